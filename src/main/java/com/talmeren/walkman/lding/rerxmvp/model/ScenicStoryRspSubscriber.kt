/*
 * Adapts an RxJava 1 Subscriber for ScenicStoryRsp to a VMContract.RequestCallback, forwarding
 * each emitted value, the completion and any error.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.ScenicStoryRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class ScenicStoryRspSubscriber(private val callback: VMContract.RequestCallback<ScenicStoryRsp>) : Subscriber<ScenicStoryRsp>() {
    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // The Throwable is forwarded unchanged with this request's label, then printed.
        callback.onError(e, "api:ScenicStoryRsp:getScenicStoryRspObservable");
        e.printStackTrace()
    }

    override fun onNext(scenicStoryRsp: ScenicStoryRsp) {
        callback.onSuccess(scenicStoryRsp)
    }

}
