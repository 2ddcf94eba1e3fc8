/*
 * Adapts an RxJava 1 Subscriber for ScenicDetailsRsp to a VMContract.RequestCallback, forwarding
 * each value, the completion and any error without changing them.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.ScenicDetailsRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class ScenicDetailsRspSubscriber(private val callback: VMContract.RequestCallback<ScenicDetailsRsp>) : Subscriber<ScenicDetailsRsp>() {
    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // The error reaches the callback with a fixed request label before the stack trace is
        // printed.
        callback.onError(e, "api:ScenicDetailsRsp:getScenicDetailsRspObservable");
        e.printStackTrace()
    }

    override fun onNext(scenicDetailsRsp: ScenicDetailsRsp) {
        callback.onSuccess(scenicDetailsRsp)
    }

}
