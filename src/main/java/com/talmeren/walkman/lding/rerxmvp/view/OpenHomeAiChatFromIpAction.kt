/*
 * Starts HomeAiChatActivity with an extra-free explicit intent from the host activity; the
 * fragment must still be attached when invoked.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import android.content.Intent

import com.talmeren.walkman.lding.ui.ai.HomeAiChatActivity

class OpenHomeAiChatFromIpAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().startActivity(
            Intent(
                fragment.requireActivity(),
                HomeAiChatActivity::class.java
            )
        )
    }
}
