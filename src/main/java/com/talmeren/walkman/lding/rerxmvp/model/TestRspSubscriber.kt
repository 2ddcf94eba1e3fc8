/*
 * Forwards TestRsp events from an RxJava 1 stream to the callback given at construction. On error
 * it passes a fixed tag naming the request, then prints the stack trace.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.TestRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class TestRspSubscriber : Subscriber<TestRsp> {
    var callBack: VMContract.RequestCallback<TestRsp>

    constructor(callBack: VMContract.RequestCallback<TestRsp>) {
        this.callBack = callBack
    }

    override fun onCompleted() {
        callBack.onCompleted()
    }

    override fun onError(e: Throwable) {
        callBack.onError(
            e,
            "api:TestRsp:getTestRspObservable"
        )
        e.printStackTrace()
    }

    override fun onNext(t: TestRsp) {
        callBack.onSuccess(t)
    }
}
