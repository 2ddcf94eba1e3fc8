/*
 * Forwards straight to the activity's scrollBottom and does nothing else.
 */
package com.talmeren.walkman.lding.ui.ai

private fun scrollBottomAfterImage(activity: AiChatActivity) {
    activity.scrollBottom()
}
