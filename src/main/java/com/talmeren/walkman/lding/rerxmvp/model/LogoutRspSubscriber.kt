/*
 * Relays an RxJava 1 LogoutRsp stream to a VMContract.RequestCallback and tells the shared
 * ModelImpl to stop loading once a response or an error arrives.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.LogoutRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class LogoutRspSubscriber(private val callback: VMContract.RequestCallback<LogoutRsp>, private val modelImpl:ModelImpl) : Subscriber<LogoutRsp>() {


    /**
     * Completion only notifies the callback; stopLoading runs from onNext and onError, after the
     * callback.
     */
    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        callback.onError(e, "api:LogoutRsp:getLogoutRspObservable");
        e.printStackTrace()
        modelImpl.stopLoading()
    }

    override fun onNext(logoutRsp: LogoutRsp) {
        callback.onSuccess(logoutRsp)
        modelImpl.stopLoading()
    }

}
