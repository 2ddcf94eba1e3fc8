/*
 * Adapts RxJava 1 notifications for QuestionAnswerRsp to a VMContract.RequestCallback; the
 * subscriber's only state is that callback, set once in the constructor.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.QuestionAnswerRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getQuestionAnswer response through to the callback; errors are labelled getQuestionAnswer.
 */
class QuestionAnswerSubscriber(private val callback: VMContract.RequestCallback<QuestionAnswerRsp>) : Subscriber<QuestionAnswerRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // Callback before printing, so a callback exception leaves the stack trace unprinted.
        callback.onError(e, "api:getQuestionAnswer")
        e.printStackTrace()
    }

    override fun onNext(t: QuestionAnswerRsp) {
        callback.onSuccess(t)
    }
}
