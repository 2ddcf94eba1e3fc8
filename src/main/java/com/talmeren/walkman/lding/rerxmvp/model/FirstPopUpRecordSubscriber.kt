/*
 * Bridges an RxJava 1 stream of FirstPopUpRecordRsp to a VMContract.RequestCallback. Every emitted
 * value goes to onSuccess, and the terminal event is forwarded as it arrives.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.funny.FirstPopUpRecordRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class FirstPopUpRecordSubscriber(private val callback: VMContract.RequestCallback<FirstPopUpRecordRsp>) : Subscriber<FirstPopUpRecordRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // The Throwable reaches the callback unchanged, together with this request's fixed label.
        callback.onError(e, "api:saveFirstPopUpRecord");
        e.printStackTrace()
    }

    override fun onNext(t: FirstPopUpRecordRsp) {
        callback.onSuccess(t)
    }

}
