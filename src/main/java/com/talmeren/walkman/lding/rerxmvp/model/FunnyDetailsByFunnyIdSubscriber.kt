/*
 * Bridges an RxJava 1 request for FunnyDetailsByFunnyIdRsp to a VMContract.RequestCallback: onNext
 * maps to onSuccess, while onCompleted and onError pass through, the latter with a label.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.funny.FunnyDetailsByFunnyIdRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getFunnyDetailsByFunnyId response through to the callback; errors are labelled getFunnyDetailsByFunnyId.
 */
class FunnyDetailsByFunnyIdSubscriber(private val callback: VMContract.RequestCallback<FunnyDetailsByFunnyIdRsp>) : Subscriber<FunnyDetailsByFunnyIdRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // Callback before printStackTrace, so an exception thrown by the callback leaves the trace
        // unprinted.
        callback.onError(e, "api:getFunnyDetailsByFunnyId")
        e.printStackTrace()
    }

    override fun onNext(t: FunnyDetailsByFunnyIdRsp) {
        callback.onSuccess(t)
    }
}
