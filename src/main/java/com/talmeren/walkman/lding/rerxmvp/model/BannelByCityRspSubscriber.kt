/*
 * Forwards each BannelByCityRsp event from an RxJava 1 stream unchanged to the callback given at
 * construction. On error it adds a fixed tag naming the request, then prints the stack trace.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.BannelByCityRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class BannelByCityRspSubscriber : Subscriber<BannelByCityRsp> {
    var callback: VMContract.RequestCallback<BannelByCityRsp>

    constructor(callback: VMContract.RequestCallback<BannelByCityRsp>) {
        this.callback = callback
    }

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        callback.onError(e, "api:BannelByCityRsp:getBannelByCityRspObservable")
        e.printStackTrace()
    }

    override fun onNext(bannelByCityRsp: BannelByCityRsp) {
        callback.onSuccess(bannelByCityRsp)
    }
}
