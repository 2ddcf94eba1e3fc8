/*
 * Passes the login result from an RxJava 1 stream to a VMContract.RequestCallback and, after a
 * value or an error, tells the shared ModelImpl to stop loading.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.LoginRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class LoginRspSubscriber : Subscriber<LoginRsp> {
    /**
     * Declared nullable, but every handler dereferences it with !!, so it must be non-null before
     * any event arrives or a NullPointerException is thrown.
     */
    var callback: VMContract.RequestCallback<LoginRsp>?
    private var model: ModelImpl

    constructor(
        callback: VMContract.RequestCallback<LoginRsp>?,
        model: ModelImpl
    ) {
        this.callback = callback
        this.model = model
    }

    override fun onCompleted() {
        callback!!.onCompleted()
    }

    override fun onError(e: Throwable) {
        callback!!.onError(e, "api:LoginRsp:getLoginRspObservable")
        e.printStackTrace()
        model.stopLoading()
    }

    override fun onNext(loginRsp: LoginRsp) {
        callback!!.onSuccess(loginRsp)
        model.stopLoading()
    }
}
