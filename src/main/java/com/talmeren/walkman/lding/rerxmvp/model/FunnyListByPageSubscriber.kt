/*
 * Forwards RxJava 1 events for FunnyListByPageRsp to a VMContract.RequestCallback; it keeps no
 * paging state of its own, and each emitted item goes straight to onSuccess.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.funny.FunnyListByPageRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getFunnyListByPage response through to the callback; errors are labelled getFunnyListByPage.
 */
class FunnyListByPageSubscriber(private val callback: VMContract.RequestCallback<FunnyListByPageRsp>) : Subscriber<FunnyListByPageRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        callback.onError(e, "api:getFunnyListByPage")
        e.printStackTrace()
    }

    override fun onNext(t: FunnyListByPageRsp) {
        // Once per emitted item, in emission order.
        callback.onSuccess(t)
    }
}
