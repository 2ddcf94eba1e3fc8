/*
 * Forwards QuestionRecordRsp events from an RxJava 1 stream to the callback given at construction.
 * Errors are tagged "api:questionRecord" and printed.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.QuestionRecordRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class QuestionRecordSubscriber(val callBack: VMContract.RequestCallback<QuestionRecordRsp>) :
    Subscriber<QuestionRecordRsp>() {
    override fun onCompleted() {
        callBack.onCompleted()
    }

    override fun onError(e: Throwable) {
        callBack.onError(e, "api:questionRecord")
        e.printStackTrace()
    }

    override fun onNext(t: QuestionRecordRsp) {
        callBack.onSuccess(t)
    }
}
