/*
 * Launches HomeAiChatActivity from the host activity with a plain intent and no extras;
 * requireActivity throws if the fragment has been detached.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import android.content.Intent

import com.talmeren.walkman.lding.ui.ai.HomeAiChatActivity

class OpenHomeAiChatFromGreetingAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().startActivity(
            Intent(
                fragment.requireActivity(),
                HomeAiChatActivity::class.java
            )
        )
    }
}
