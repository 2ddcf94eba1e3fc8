/*
 * Connects an RxJava 1 stream of ImageAndTextDetailRsp to a VMContract.RequestCallback; under the
 * Rx contract the callback gets onSuccess per item, then onCompleted or onError, not both.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.ImageAndTextDetailRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getImageAndTextDetail response through to the callback; errors are labelled getImageAndTextDetail.
 */
class ImageAndTextDetailSubscriber(private val callback: VMContract.RequestCallback<ImageAndTextDetailRsp>) : Subscriber<ImageAndTextDetailRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // Order matters here: a callback that throws stops printStackTrace from running.
        callback.onError(e, "api:getImageAndTextDetail")
        e.printStackTrace()
    }

    override fun onNext(t: ImageAndTextDetailRsp) {
        callback.onSuccess(t)
    }
}
