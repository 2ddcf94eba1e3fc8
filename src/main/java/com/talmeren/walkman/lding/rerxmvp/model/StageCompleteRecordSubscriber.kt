/*
 * Adapts an RxJava 1 Subscriber of StageCompleteRecord to a VMContract.RequestCallback, forwarding
 * responses, completion and errors one to one.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.research.StageCompleteRecord
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class StageCompleteRecordSubscriber(
    private val callBack: VMContract.RequestCallback<StageCompleteRecord>
) : Subscriber<StageCompleteRecord>() {

    override fun onCompleted() {
        callBack.onCompleted()
    }

    override fun onError(e: Throwable) {
        // Errors reach the callback with a fixed label, and under the Rx contract onCompleted is
        // not called afterwards.
        callBack.onError(e, "api:stageCompleteRecord")
        e.printStackTrace()
    }

    override fun onNext(response: StageCompleteRecord) {
        callBack.onSuccess(response)
    }
}
