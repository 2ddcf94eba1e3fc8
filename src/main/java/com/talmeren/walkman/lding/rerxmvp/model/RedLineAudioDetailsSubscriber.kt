/*
 * Connects an RxJava 1 stream of RedLineAudioDetailRsp to a VMContract.RequestCallback, mapping
 * onNext to onSuccess and passing completion and errors through.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.redline.RedLineAudioDetailRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getRedLineAudioDetails response through to the callback; errors are labelled getRedLineAudioDetails.
 */
class RedLineAudioDetailsSubscriber(private val callback: VMContract.RequestCallback<RedLineAudioDetailRsp>) : Subscriber<RedLineAudioDetailRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // The callback is notified first; if it throws, printStackTrace never runs.
        callback.onError(e, "api:getRedLineAudioDetails")
        e.printStackTrace()
    }

    override fun onNext(t: RedLineAudioDetailRsp) {
        callback.onSuccess(t)
    }
}
