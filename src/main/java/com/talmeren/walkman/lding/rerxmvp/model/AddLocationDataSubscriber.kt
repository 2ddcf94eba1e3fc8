package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the addLocationData response through to the callback; errors are labelled addLocationData.
 */
class AddLocationDataSubscriber(private val callback: VMContract.RequestCallback<Any>) : Subscriber<Any>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        callback.onError(e, "api:addLocationData")
        e.printStackTrace()
    }

    override fun onNext(t: Any) {
        callback.onSuccess(t)
    }
}
