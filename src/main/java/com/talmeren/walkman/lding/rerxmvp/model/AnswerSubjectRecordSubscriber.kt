/*
 * Adapts an RxJava 1 Subscriber for AnswerSubjectRecordRsp to a VMContract.RequestCallback. Each
 * emitted response goes to onSuccess, and the end of the stream goes to onCompleted or onError.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.research.AnswerSubjectRecordRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class AnswerSubjectRecordSubscriber (private val callback: VMContract.RequestCallback<AnswerSubjectRecordRsp>) : Subscriber<AnswerSubjectRecordRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // The error is forwarded with a fixed request label, and then its stack trace is printed.
        callback.onError(e, "api:saveAnswerSubjectRecord");
        e.printStackTrace()
    }

    override fun onNext(t: AnswerSubjectRecordRsp) {
        callback.onSuccess(t)
    }

}
