/*
 * Forwards to the activity's scrollBottom; it adds no logic of its own.
 */
package com.talmeren.walkman.lding.ui.ai

fun scrollBottomOnCreateEvent(activity: HomeAiChatActivity){
    activity.scrollBottom()
}
