/*
 * Converts RxJava 1 events for SpecialContentRsp into VMContract.RequestCallback calls; under the
 * Rx contract onSuccess may repeat, and then one terminal call follows.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.special.SpecialContentRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getSpecialContentById response through to the callback; errors are labelled getSpecialContentById.
 */
class SpecialContentByIdSubscriber(private val callback: VMContract.RequestCallback<SpecialContentRsp>) : Subscriber<SpecialContentRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        callback.onError(e, "api:getSpecialContentById")
        e.printStackTrace()
    }

    override fun onNext(t: SpecialContentRsp) {
        // Runs once for each emitted SpecialContentRsp.
        callback.onSuccess(t)
    }
}
