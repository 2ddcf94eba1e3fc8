/*
 * Passes the app version result from an RxJava 1 stream to a VMContract.RequestCallback and, on
 * either a value or an error, tells the shared ModelImpl to stop loading.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.ApkVersionRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class ApkVersionRspSubscriber : Subscriber<ApkVersionRsp> {
    var callback: VMContract.RequestCallback<ApkVersionRsp>
    private var model: ModelImpl

    constructor(
        callback: VMContract.RequestCallback<ApkVersionRsp>,
        model: ModelImpl
    ) {
        this.callback = callback
        this.model = model
    }

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        callback.onError(e, "api:ApkVersionRsp:getApkVersionRspObservable")
        e.printStackTrace()
        // stopLoading is called here as well as in onNext so that a failed request also ends
        // loading; onCompleted does not call it.
        model.stopLoading()
    }

    override fun onNext(apkVersionRsp: ApkVersionRsp) {
        callback.onSuccess(apkVersionRsp)
        model.stopLoading()
    }
}
