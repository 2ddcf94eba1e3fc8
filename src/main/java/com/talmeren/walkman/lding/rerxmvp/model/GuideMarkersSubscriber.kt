/*
 * Adapts RxJava 1 events for GuideDataRsp to a VMContract.RequestCallback, passing each through
 * without filtering or transformation.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getGuideMarkers response through to the callback; errors are labelled getGuideMarkers.
 */
class GuideMarkersSubscriber(private val callback: VMContract.RequestCallback<GuideDataRsp>) : Subscriber<GuideDataRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // The callback is told before the stack trace is printed; if it throws, the print is
        // skipped.
        callback.onError(e, "api:getGuideMarkers")
        e.printStackTrace()
    }

    override fun onNext(t: GuideDataRsp) {
        callback.onSuccess(t)
    }
}
