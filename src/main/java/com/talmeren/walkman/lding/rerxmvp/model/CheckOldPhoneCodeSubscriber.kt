/*
 * Turns RxJava 1 notifications for CheckOldPhoneRsp into VMContract.RequestCallback calls, one to
 * one, adding only a label on errors and a printed stack trace.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.CheckOldPhoneRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the checkOldPhoneCode response through to the callback; errors are labelled checkOldPhoneCode.
 */
class CheckOldPhoneCodeSubscriber(private val callback: VMContract.RequestCallback<CheckOldPhoneRsp>) : Subscriber<CheckOldPhoneRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // Callback first, then the trace; a throwing callback skips the trace.
        callback.onError(e, "api:checkOldPhoneCode")
        e.printStackTrace()
    }

    override fun onNext(t: CheckOldPhoneRsp) {
        callback.onSuccess(t)
    }
}
