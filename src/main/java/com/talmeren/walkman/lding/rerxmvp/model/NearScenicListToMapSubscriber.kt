/*
 * Relays RxJava 1 notifications for NearScenicListToMapRsp to a VMContract.RequestCallback,
 * letting the caller consume the result without Rx types.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.NearScenicListToMapRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getNearScenicListToMap response through to the callback; errors are labelled getNearScenicListToMap.
 */
class NearScenicListToMapSubscriber(private val callback: VMContract.RequestCallback<NearScenicListToMapRsp>) : Subscriber<NearScenicListToMapRsp>() {

    override fun onCompleted() {
        // Terminal under the Rx contract; the callback receives either this or onError, not both.
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        callback.onError(e, "api:getNearScenicListToMap")
        e.printStackTrace()
    }

    override fun onNext(t: NearScenicListToMapRsp) {
        callback.onSuccess(t)
    }
}
