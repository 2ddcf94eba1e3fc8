/*
 * Forwards QuestionRsp events from an RxJava 1 stream to the callback given at construction.
 * Errors are tagged "api:questionAndAnswer" and printed.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.QuestionRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class QuestionAndAnswerSubscriber(val callBack: VMContract.RequestCallback<QuestionRsp>) :
    Subscriber<QuestionRsp>() {
    override fun onCompleted() {
        callBack.onCompleted()
    }

    override fun onError(e: Throwable) {
        callBack.onError(e, "api:questionAndAnswer")
        e.printStackTrace()
    }

    override fun onNext(t: QuestionRsp) {
        callBack.onSuccess(t)
    }
}
