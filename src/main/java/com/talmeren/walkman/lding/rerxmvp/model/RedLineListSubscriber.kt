/*
 * Forwards RxJava 1 events for RedLineOverviewRsp to a VMContract.RequestCallback; under the Rx
 * contract the callback gets onSuccess per item, then onCompleted or onError.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.redline.RedLineOverviewRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getRedLineList response through to the callback; errors are labelled getRedLineList.
 */
class RedLineListSubscriber(private val callback: VMContract.RequestCallback<RedLineOverviewRsp>) : Subscriber<RedLineOverviewRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // The Throwable goes to the callback unchanged before its trace is printed.
        callback.onError(e, "api:getRedLineList")
        e.printStackTrace()
    }

    override fun onNext(t: RedLineOverviewRsp) {
        callback.onSuccess(t)
    }
}
