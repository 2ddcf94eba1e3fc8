/*
 * Forwards the events of an RxJava 1 stream of StageRecordRsp to a VMContract.RequestCallback,
 * with one callback call per event.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.research.StageRecordRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class SaveStageRecordSubscriber(
    private val callBack: VMContract.RequestCallback<StageRecordRsp>,
) : Subscriber<StageRecordRsp>() {

    override fun onCompleted() {
        callBack.onCompleted()
    }

    override fun onError(e: Throwable) {
        // Under the Rx contract the callback receives either this or onCompleted, never both.
        callBack.onError(e, "api:saveStageRecord")
        e.printStackTrace()
    }

    override fun onNext(response: StageRecordRsp) {
        callBack.onSuccess(response)
    }
}
