/*
 * Connects the RxJava 1 stream for PublicParamRsp to a VMContract.RequestCallback, forwarding
 * values, completion and errors in the order the Observable emits them.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.PublicParamRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class PublicParamRspSubscriber(private val callback: VMContract.RequestCallback<PublicParamRsp>) : Subscriber<PublicParamRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // The error is reported with a fixed request label and then printed.
        callback.onError(e, "api:PublicParamRsp:getPublicParamRspObservable");
        e.printStackTrace()
    }

    override fun onNext(publicParamRsp: PublicParamRsp) {
        callback.onSuccess(publicParamRsp)
    }

}
