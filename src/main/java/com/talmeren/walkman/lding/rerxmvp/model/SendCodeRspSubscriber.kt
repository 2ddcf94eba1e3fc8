/*
 * Forwards RxJava 1 SendCodeRsp events to a VMContract.RequestCallback, which is typed as
 * nullable, and stops ModelImpl loading on a value or an error.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.SendCodeRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * callback is dereferenced with !! in every handler, so it must be non-null when any event
 * arrives.
 */
class SendCodeRspSubscriber(private val callback: VMContract.RequestCallback<SendCodeRsp>?, private val modelImpl:ModelImpl) : Subscriber<SendCodeRsp>() {

    override fun onCompleted() {
        callback!!.onCompleted()
    }

    override fun onError(e: Throwable) {
        callback!!.onError(e, "api:SendCodeRsp:getSendCodeRspObservable");
        e.printStackTrace()
        modelImpl.stopLoading()
    }

    override fun onNext(sendCodeRsp: SendCodeRsp) {
        callback!!.onSuccess(sendCodeRsp)
        modelImpl.stopLoading()
    }

}
