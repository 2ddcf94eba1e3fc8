/*
 * A thin wrapper that only invokes HomeAiChatActivity.scrollBottom on the activity.
 */
package com.talmeren.walkman.lding.ui.ai

fun scrollBottomOnFullMessageEvent(activity: HomeAiChatActivity){
    activity.scrollBottom()
}
