/*
 * Adapts RxJava 1 events for ChangePhoneRsp to a VMContract.RequestCallback, so the caller handles
 * success, failure and completion without touching Rx types.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.ChangePhoneRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the changePhone response through to the callback; errors are labelled changePhone.
 */
class ChangePhoneSubscriber(private val callback: VMContract.RequestCallback<ChangePhoneRsp>) : Subscriber<ChangePhoneRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // The callback is told first; if it throws, printStackTrace is not reached.
        callback.onError(e, "api:changePhone")
        e.printStackTrace()
    }

    override fun onNext(t: ChangePhoneRsp) {
        callback.onSuccess(t)
    }
}
