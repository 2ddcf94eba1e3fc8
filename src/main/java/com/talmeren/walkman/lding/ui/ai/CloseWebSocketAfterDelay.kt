/*
 * A suspending extension on the question screen ends a streaming reply after a fixed wait and
 * marks the newest list entry as complete.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.rerxmvp.presenter.GetQuestionAnswerPresenter
import kotlinx.coroutines.delay

// Waits 21 seconds, then closes the socket, finishes the last answer and requests it from the server.
suspend fun AiQuestionActivity.closeWebSocketAfterDelay() {
    // The range 0..20 is inclusive, giving 21 one-second delays; cancelling the coroutine during a
    // delay skips everything below.
    for (i in 0..20) {
        delay(1000)
    }

    if (webSocketService != null) {
        webSocketService!!.close()
    }
    if (tutuGifs != null) {
        loadGif(tutuGifs!![0])
    }

    showModelPromptTimer(true)


    // This needs a non-empty aiList, or the index -1 throws.
    aiList[aiList.size - 1].questionId = questionId
    aiList[aiList.size - 1].success = true

    aiAdapter!!.notifyItemChanged(aiAdapter!!.itemCount - 1)
    scrollBtoom()
    sendStatue()
    // The newest entry's message must be non-null, or the !! throws.
    GetQuestionAnswerPresenter.getPresenter(
        this@closeWebSocketAfterDelay,
        this@closeWebSocketAfterDelay
    )!!.getQuestionAnswer(
        this@closeWebSocketAfterDelay,
        questionId,
        aiList[aiList.size - 1].message!!,
        launchStr
    )


}
