/*
 * Forwards an RxJava 1 stream of ScenicLineRsp to a VMContract.RequestCallback: one onSuccess per
 * value, then onCompleted or onError.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.ScenicLineRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class ScenicLineRspSubscriber(private val callback: VMContract.RequestCallback<ScenicLineRsp>) : Subscriber<ScenicLineRsp>() {
    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // The error is passed on with this request's label and then printed.
        callback.onError(e, "api:ScenicLineRsp:getScenicLineRspObservable");
        e.printStackTrace()
    }

    override fun onNext(scenicLineRsp: ScenicLineRsp) {
        callback.onSuccess(scenicLineRsp)
    }

}
