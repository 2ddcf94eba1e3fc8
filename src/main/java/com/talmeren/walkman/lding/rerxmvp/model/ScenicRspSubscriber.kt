/*
 * Relays RxJava 1 ScenicRsp events to a VMContract.RequestCallback, which the constructor accepts
 * as nullable.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.ScenicRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Every handler dereferences callback with !!, so a null callback throws on the first event
 * received.
 */
class ScenicRspSubscriber(private val callback: VMContract.RequestCallback<ScenicRsp>?) : Subscriber<ScenicRsp>() {
    override fun onCompleted() {
        callback!!.onCompleted()
    }

    override fun onError(e: Throwable) {
        callback!!.onError(e, "api:ScenicRsp:getScenicRspObservable");
        e.printStackTrace()
    }

    override fun onNext(scenicRsp: ScenicRsp) {
        callback!!.onSuccess(scenicRsp)
    }

}
