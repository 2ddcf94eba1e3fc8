/*
 * Relays each RxJava 1 event for CityGuideDetailRsp to a VMContract.RequestCallback; the
 * subscriber holds no state beyond that callback and only forwards.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.CityGuideDetailRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getCityGuideDetail response through to the callback; errors are labelled getCityGuideDetail.
 */
class CityGuideDetailSubscriber(private val callback: VMContract.RequestCallback<CityGuideDetailRsp>) : Subscriber<CityGuideDetailRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        callback.onError(e, "api:getCityGuideDetail")
        e.printStackTrace()
    }

    override fun onNext(t: CityGuideDetailRsp) {
        // Invoked once per emitted item, so an Observable emitting twice gives two onSuccess
        // calls.
        callback.onSuccess(t)
    }
}
