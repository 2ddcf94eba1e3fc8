/*
 * Forwards LogOffRsp events from an RxJava 1 stream to a VMContract.RequestCallback. Errors get a
 * fixed tag naming the request, and their stack trace is printed.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.LogOffRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class LogOffRspSubscriber : Subscriber<LogOffRsp> {
    var callback: VMContract.RequestCallback<LogOffRsp>

    constructor(callback: VMContract.RequestCallback<LogOffRsp>) {
        this.callback = callback
    }

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        callback.onError(e, "api:LogOffRsp:getLogOffRspObservable")
        e.printStackTrace()
    }

    override fun onNext(logOffRsp: LogOffRsp) {
        callback.onSuccess(logOffRsp)
    }
}
