/*
 * Adapts RxJava 1 events for FootMarkGuideListRsp to a VMContract.RequestCallback;
 * CollectGuideListSubscriber and RecentlyScenicListSubscriber relay the same type, differing only
 * in their error label.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.FootMarkGuideListRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getFootMarkGuideList response through to the callback; errors are labelled getFootMarkGuideList.
 */
class FootMarkGuideListSubscriber(private val callback: VMContract.RequestCallback<FootMarkGuideListRsp>) : Subscriber<FootMarkGuideListRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // Within the callback, this label is the only clue to which of those three requests
        // failed.
        callback.onError(e, "api:getFootMarkGuideList")
        e.printStackTrace()
    }

    override fun onNext(t: FootMarkGuideListRsp) {
        callback.onSuccess(t)
    }
}
