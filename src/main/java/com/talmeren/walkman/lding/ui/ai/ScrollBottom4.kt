package com.talmeren.walkman.lding.ui.ai

/**
 * Delegates to scrollBottom; the event parser invokes that on the main dispatcher.
 */
fun scrollBottom4(activity: HomeAiChatActivity){
    activity.scrollBottom()
}
