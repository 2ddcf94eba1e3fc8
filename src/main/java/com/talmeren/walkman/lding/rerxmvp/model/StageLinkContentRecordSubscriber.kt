/*
 * Turns the events of an RxJava 1 stream of StageLinkContentRecordRsp into calls on a
 * VMContract.RequestCallback, one call per event and in the same order.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.research.StageLinkContentRecordRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class StageLinkContentRecordSubscriber(
    private val callBack: VMContract.RequestCallback<StageLinkContentRecordRsp>
) : Subscriber<StageLinkContentRecordRsp>() {

    override fun onCompleted() {
        callBack.onCompleted()
    }

    override fun onError(e: Throwable) {
        // The label identifies this request to the callback, and the stack trace is printed after
        // the callback runs.
        callBack.onError(e, "api:stageLinkContentRecord")
        e.printStackTrace()
    }

    override fun onNext(response: StageLinkContentRecordRsp) {
        callBack.onSuccess(response)
    }
}
