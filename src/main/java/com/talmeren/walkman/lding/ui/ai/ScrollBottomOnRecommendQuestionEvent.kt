/*
 * Delegates straight to the activity's scrollBottom, adding no checks of its own.
 */
package com.talmeren.walkman.lding.ui.ai

fun scrollBottomOnRecommendQuestionEvent(activity: HomeAiChatActivity){
    activity.scrollBottom()
}
