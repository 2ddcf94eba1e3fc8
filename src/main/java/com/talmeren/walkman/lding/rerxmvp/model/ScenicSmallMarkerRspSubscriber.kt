/*
 * Passes the ScenicSmallMarkerRsp values of an RxJava 1 stream to a VMContract.RequestCallback.
 * Completion and errors are forwarded the same way, unchanged.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.ScenicSmallMarkerRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class ScenicSmallMarkerRspSubscriber(private val callback: VMContract.RequestCallback<ScenicSmallMarkerRsp>) : Subscriber<ScenicSmallMarkerRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // The error is forwarded with a fixed label naming this request, then its stack trace is
        // printed.
        callback.onError(e, "api:ScenicSmallMarkerRsp:getScenicSmallMarkerRspObservable");
        e.printStackTrace()
    }

    override fun onNext(scenicSmallMarkerRsp: ScenicSmallMarkerRsp) {
        callback.onSuccess(scenicSmallMarkerRsp)
    }

}
