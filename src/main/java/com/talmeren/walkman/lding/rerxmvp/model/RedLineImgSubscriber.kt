/*
 * Relays RxJava 1 notifications for RedLineImgRsp to a VMContract.RequestCallback so callers
 * handle the result without Rx types.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.redline.RedLineImgRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getRedLineImg response through to the callback; errors are labelled getRedLineImg.
 */
class RedLineImgSubscriber(private val callback: VMContract.RequestCallback<RedLineImgRsp>) : Subscriber<RedLineImgRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        callback.onError(e, "api:getRedLineImg")
        e.printStackTrace()
    }

    override fun onNext(t: RedLineImgRsp) {
        // Once per emitted RedLineImgRsp, in emission order.
        callback.onSuccess(t)
    }
}
