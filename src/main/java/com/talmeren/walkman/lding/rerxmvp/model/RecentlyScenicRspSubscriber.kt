/*
 * Turns RxJava 1 events for RecentlyScenicRsp into calls on a VMContract.RequestCallback: one
 * onSuccess per emitted item, followed by a single onCompleted or onError.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.RecentlyScenicRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class RecentlyScenicRspSubscriber(private val callback: VMContract.RequestCallback<RecentlyScenicRsp>) : Subscriber<RecentlyScenicRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // Nothing is retried here; the Throwable goes to the callback unchanged, with this label.
        callback.onError(e, "api:RecentlyScenicRsp:getRecentlyScenicRspObservable");
        e.printStackTrace()
    }

    override fun onNext(recentlyScenicRsp: RecentlyScenicRsp) {
        callback.onSuccess(recentlyScenicRsp)
    }

}
