/*
 * Relays CooperContactRsp values, errors and completion from an RxJava 1 stream to the callback
 * given at construction. On error it also passes a fixed tag naming the request and prints the
 * stack trace.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.CooperContactRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class CooperContactRspSubscriber : Subscriber<CooperContactRsp> {
    var callback: VMContract.RequestCallback<CooperContactRsp>

    constructor(callback: VMContract.RequestCallback<CooperContactRsp>) {
        this.callback = callback
    }

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        callback.onError(e, "api:CooperContactRsp:getCooperContactRspObservable")
        e.printStackTrace()
    }

    override fun onNext(cooperContactRsp: CooperContactRsp) {
        callback.onSuccess(cooperContactRsp)
    }
}
