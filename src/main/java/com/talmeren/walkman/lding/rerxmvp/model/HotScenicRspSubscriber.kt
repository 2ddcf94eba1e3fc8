/*
 * Passes HotScenicRsp results from an RxJava 1 stream to a VMContract.RequestCallback and, after a
 * value or an error, tells the shared ModelImpl to stop loading.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.HotScenicRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class HotScenicRspSubscriber : Subscriber<HotScenicRsp> {
    var callback: VMContract.RequestCallback<HotScenicRsp>
    private var model: ModelImpl

    constructor(
        callback: VMContract.RequestCallback<HotScenicRsp>,
        model: ModelImpl
    ) {
        this.callback = callback
        this.model = model
    }

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        callback.onError(e, "api:HotScenicRsp:getHotScenicRspObservable")
        e.printStackTrace()
        // Called on error as well as in onNext, so a failed request also ends loading.
        model.stopLoading()
    }

    override fun onNext(hotScenicRsp: HotScenicRsp) {
        callback.onSuccess(hotScenicRsp)
        model.stopLoading()
    }
}
