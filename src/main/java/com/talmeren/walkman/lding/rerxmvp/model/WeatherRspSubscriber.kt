/*
 * Adapts an RxJava 1 Subscriber for WeatherRsp to a VMContract.RequestCallback, forwarding each
 * value, the completion and any error.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.WeatherRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class WeatherRspSubscriber(private val callback: VMContract.RequestCallback<WeatherRsp>) : Subscriber<WeatherRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // The error is reported with this request's label, then printed.
        callback.onError(e, "api:WeatherRsp:getWeatherRspObservable");
        e.printStackTrace()
    }

    override fun onNext(weatherRsp: WeatherRsp) {
        callback.onSuccess(weatherRsp)
    }

}
