/*
 * Forwards RxJava 1 events for QuestionTypesRsp to a VMContract.RequestCallback, making one
 * callback call for each Rx notification.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.QuestionTypesRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getQuestionTypes response through to the callback; errors are labelled getQuestionTypes.
 */
class QuestionTypesSubscriber(private val callback: VMContract.RequestCallback<QuestionTypesRsp>) : Subscriber<QuestionTypesRsp>() {

    override fun onCompleted() {
        // Terminal; under the Rx contract, onError is not called after it.
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        callback.onError(e, "api:getQuestionTypes")
        e.printStackTrace()
    }

    override fun onNext(t: QuestionTypesRsp) {
        callback.onSuccess(t)
    }
}
