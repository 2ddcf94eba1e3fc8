/*
 * Forwards InfoRsp values, errors and completion from an RxJava 1 stream to the callback given at
 * construction. Errors carry a fixed tag naming the request and are also printed.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.InfoRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class InfoRspSubscriber : Subscriber<InfoRsp> {
    var callback: VMContract.RequestCallback<InfoRsp>

    constructor(callback: VMContract.RequestCallback<InfoRsp>) {
        this.callback = callback
    }

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        callback.onError(e, "api:InfoRsp:getInfoRspObservable")
        e.printStackTrace()
    }

    override fun onNext(infoRsp: InfoRsp) {
        callback.onSuccess(infoRsp)
    }
}
