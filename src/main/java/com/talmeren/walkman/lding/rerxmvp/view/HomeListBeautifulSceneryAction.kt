/*
 * Opens BeautifulSceneryListenActivity after clearing the stored play_view value and broadcasting
 * command 7 through the fragment.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import android.content.Intent

import com.talmeren.walkman.lding.ui.BeautifulSceneryListenActivity
import com.talmeren.walkman.lding.utils.KVUtils

class HomeListBeautifulSceneryAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        // The !! throws if KVUtils has no instance; the value is cleared before the broadcast and
        // the launch.
        KVUtils.getInstance()!!.putString("play_view", "")
        fragment.sendBroadcastOnCommand(
            fragment.requireActivity(),
            7
        )
        fragment.requireActivity().startActivity(
            Intent(
                fragment.requireActivity(),
                BeautifulSceneryListenActivity::class.java
            )
        )
    }
}
