/*
 * Relays RxJava 1 events for SpecialCityRsp to a VMContract.RequestCallback, passing the response
 * to onSuccess as emitted.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.special.SpecialCityRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getSpecialCityList response through to the callback; errors are labelled getSpecialCityList.
 */
class SpecialCityListSubscriber(private val callback: VMContract.RequestCallback<SpecialCityRsp>) : Subscriber<SpecialCityRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // The callback is told before printStackTrace; if it throws, no trace is printed.
        callback.onError(e, "api:getSpecialCityList")
        e.printStackTrace()
    }

    override fun onNext(t: SpecialCityRsp) {
        callback.onSuccess(t)
    }
}
