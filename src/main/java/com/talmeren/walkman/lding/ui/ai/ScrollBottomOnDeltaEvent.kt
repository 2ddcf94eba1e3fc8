/*
 * Calls scrollBottom on the given activity and does nothing else.
 */
package com.talmeren.walkman.lding.ui.ai

fun scrollBottomOnDeltaEvent(activity: HomeAiChatActivity){
    activity.scrollBottom()
}
