/*
 * Hands RxJava 1 events for CreatOrderRsp to a VMContract.RequestCallback one for one, adding an
 * error label and a printed stack trace.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.CreatOrderRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the creatOrder response through to the callback; errors are labelled creatOrder.
 */
class CreatOrderSubscriber(private val callback: VMContract.RequestCallback<CreatOrderRsp>) : Subscriber<CreatOrderRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // The callback runs before the trace is printed; if it throws, no trace appears.
        callback.onError(e, "api:creatOrder")
        e.printStackTrace()
    }

    override fun onNext(t: CreatOrderRsp) {
        callback.onSuccess(t)
    }
}
