/*
 * Adapts RxJava 1 events for HomeIconRsp to a VMContract.RequestCallback, making one callback call
 * per Rx notification.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.funny.HomeIconRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getJGQIcon response through to the callback; errors are labelled getJGQIcon.
 */
class JGQIconSubscriber(private val callback: VMContract.RequestCallback<HomeIconRsp>) : Subscriber<HomeIconRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // Callback first; a throw from it prevents the stack trace print.
        callback.onError(e, "api:getJGQIcon")
        e.printStackTrace()
    }

    override fun onNext(t: HomeIconRsp) {
        callback.onSuccess(t)
    }
}
