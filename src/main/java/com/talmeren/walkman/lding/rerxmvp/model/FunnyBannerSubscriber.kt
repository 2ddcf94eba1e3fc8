/*
 * Converts RxJava 1 notifications for FunnyBannerRsp into VMContract.RequestCallback calls; under
 * the Rx contract, onSuccess may come zero or more times before one terminal call.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.funny.FunnyBannerRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getFunnyBanner response through to the callback; errors are labelled getFunnyBanner.
 */
class FunnyBannerSubscriber(private val callback: VMContract.RequestCallback<FunnyBannerRsp>) : Subscriber<FunnyBannerRsp>() {

    override fun onCompleted() {
        // Terminal; under the Rx contract no more onSuccess is expected after it.
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        callback.onError(e, "api:getFunnyBanner")
        e.printStackTrace()
    }

    override fun onNext(t: FunnyBannerRsp) {
        callback.onSuccess(t)
    }
}
