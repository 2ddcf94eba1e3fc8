/*
 * Forwards city list events from an RxJava 1 stream to a VMContract.RequestCallback. On error it
 * adds a fixed tag for the request, then prints the stack trace.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.ApiRsp
import com.talmeren.walkman.lding.entity.CityListRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class CityRspSubscriber : Subscriber<ApiRsp<CityListRsp>> {
    var callback: VMContract.RequestCallback<ApiRsp<CityListRsp>>

    constructor(callback: VMContract.RequestCallback<ApiRsp<CityListRsp>>) {
        this.callback = callback
    }

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        callback.onError(e, "api:CityRsp:getCityRspObservable")
        e.printStackTrace()
    }

    /**
     * The ApiRsp wrapper is handed over whole, so reading the CityListRsp inside it is left to the
     * callback.
     */
    override fun onNext(cityRsp: ApiRsp<CityListRsp>) {
        callback.onSuccess(cityRsp)
    }
}
