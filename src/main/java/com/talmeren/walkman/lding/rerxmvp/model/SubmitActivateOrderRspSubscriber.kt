/*
 * Hands the SubmitActivateOrderRsp stream from RxJava 1 to a VMContract.RequestCallback and calls
 * stopLoading on the shared ModelImpl whenever a response or an error is delivered.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.SubmitActivateOrderRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class SubmitActivateOrderRspSubscriber (private val callback: VMContract.RequestCallback<SubmitActivateOrderRsp>, private val modelImpl:ModelImpl) : Subscriber<SubmitActivateOrderRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        callback.onError(e, "api:SubmitActivateOrderRsp:getSubmitActivateOrderRspObservable");
        e.printStackTrace()
        // stopLoading runs after the callback on both the value path and the error path;
        // onCompleted does not call it.
        modelImpl.stopLoading()
    }

    override fun onNext(submitActivateOrderRsp: SubmitActivateOrderRsp) {
        callback.onSuccess(submitActivateOrderRsp)
        modelImpl.stopLoading()
    }

}
