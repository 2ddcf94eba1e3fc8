/*
 * Feeds the SaveUserPositionRsp values of an RxJava 1 Observable into a
 * VMContract.RequestCallback. Each value goes to onSuccess, and the end of the stream goes to
 * onCompleted or onError.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.SaveUserPositionRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class SaveUserPositionRspSubscriber(private val callback: VMContract.RequestCallback<SaveUserPositionRsp>) : Subscriber<SaveUserPositionRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // The label names this request, and the stack trace is printed after the callback returns.
        callback.onError(e, "api:SaveUserPositionRsp:getSaveUserPositionRspObservable");
        e.printStackTrace()
    }

    override fun onNext(saveUserPositionRsp: SaveUserPositionRsp) {
        callback.onSuccess(saveUserPositionRsp)
    }

}
