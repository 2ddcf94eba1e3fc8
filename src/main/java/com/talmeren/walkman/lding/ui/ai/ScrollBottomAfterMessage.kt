/*
 * Calls the given activity's scrollBottom and does nothing else.
 */
package com.talmeren.walkman.lding.ui.ai

private fun scrollBottomAfterMessage(activity: AiChatActivity) {
    activity.scrollBottom()
}
