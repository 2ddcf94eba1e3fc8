/*
 * Hands the NearlyScenicRsp values, completion and errors of an RxJava 1 stream straight to a
 * VMContract.RequestCallback without transforming them.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.NearlyScenicRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class NearlyScenicRspSubscriber(private val callback: VMContract.RequestCallback<NearlyScenicRsp>) : Subscriber<NearlyScenicRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // Under the RxJava contract only one of onError and onCompleted runs, so the callback gets
        // a single terminal signal.
        callback.onError(e, "api:NearlyScenicRsp:getNearlyScenicRspObservable");
        e.printStackTrace()
    }

    override fun onNext(nearlyScenicRsp: NearlyScenicRsp) {
        callback.onSuccess(nearlyScenicRsp)
    }

}
