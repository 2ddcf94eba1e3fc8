/*
 * Converts RxJava 1 events for RedLineDetailRsp into VMContract.RequestCallback calls; under the
 * Rx contract the callback sees onSuccess per item and then a single terminal call.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.redline.RedLineDetailRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getOneRedLineDetails response through to the callback; errors are labelled getOneRedLineDetails.
 */
class OneRedLineDetailsSubscriber(private val callback: VMContract.RequestCallback<RedLineDetailRsp>) : Subscriber<RedLineDetailRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // The callback runs first; if it throws, printStackTrace is not reached.
        callback.onError(e, "api:getOneRedLineDetails")
        e.printStackTrace()
    }

    override fun onNext(t: RedLineDetailRsp) {
        callback.onSuccess(t)
    }
}
