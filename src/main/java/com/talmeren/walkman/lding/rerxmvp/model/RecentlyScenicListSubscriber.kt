/*
 * Adapts RxJava 1 events for FootMarkGuideListRsp to a VMContract.RequestCallback;
 * CollectGuideListSubscriber and FootMarkGuideListSubscriber relay the same type with different
 * error labels.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.FootMarkGuideListRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getRecentlyScenicList response through to the callback; errors are labelled getRecentlyScenicList.
 */
class RecentlyScenicListSubscriber(private val callback: VMContract.RequestCallback<FootMarkGuideListRsp>) : Subscriber<FootMarkGuideListRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // Only this label marks a failure as coming from this request rather than those two.
        callback.onError(e, "api:getRecentlyScenicList")
        e.printStackTrace()
    }

    override fun onNext(t: FootMarkGuideListRsp) {
        callback.onSuccess(t)
    }
}
