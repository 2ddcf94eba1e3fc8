/*
 * Relays RxJava 1 events for FunnyAllListRsp to a VMContract.RequestCallback, so presentation code
 * sees success, failure and completion without Rx types.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.funny.FunnyAllListRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getFunnyAllList response through to the callback; errors are labelled getFunnyAllList.
 */
class FunnyAllListSubscriber(private val callback: VMContract.RequestCallback<FunnyAllListRsp>) : Subscriber<FunnyAllListRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // Reports to the callback first, then prints; a throwing callback skips the print.
        callback.onError(e, "api:getFunnyAllList")
        e.printStackTrace()
    }

    override fun onNext(t: FunnyAllListRsp) {
        callback.onSuccess(t)
    }
}
