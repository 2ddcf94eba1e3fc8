/*
 * Routes an RxJava 1 stream of QuestionRsp into a VMContract.RequestCallback, so the request's
 * response, completion or failure reaches the caller.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.QuestionRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class SubmitFeedbackSubscriber(
    private val callBack: VMContract.RequestCallback<QuestionRsp>
) : Subscriber<QuestionRsp>() {

    override fun onCompleted() {
        callBack.onCompleted()
    }

    override fun onError(e: Throwable) {
        callBack.onError(e, "api:submitFeedback")
        e.printStackTrace()
    }

    override fun onNext(response: QuestionRsp) {
        // The response is passed on as received, with no check of its content.
        callBack.onSuccess(response)
    }
}
