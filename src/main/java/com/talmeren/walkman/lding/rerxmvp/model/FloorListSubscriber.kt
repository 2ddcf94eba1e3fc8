/*
 * Maps RxJava 1 notifications for FloorListRsp onto VMContract.RequestCallback methods; the
 * subscriber keeps only the callback and does no work of its own.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.FloorListRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getFloorList response through to the callback; errors are labelled getFloorList.
 */
class FloorListSubscriber(private val callback: VMContract.RequestCallback<FloorListRsp>) : Subscriber<FloorListRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        callback.onError(e, "api:getFloorList")
        e.printStackTrace()
    }

    override fun onNext(t: FloorListRsp) {
        // Runs once for each emitted FloorListRsp, before any terminal call.
        callback.onSuccess(t)
    }
}
