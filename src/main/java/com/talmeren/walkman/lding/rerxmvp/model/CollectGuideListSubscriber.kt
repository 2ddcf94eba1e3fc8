/*
 * Adapts an RxJava 1 stream of FootMarkGuideListRsp to a VMContract.RequestCallback;
 * FootMarkGuideListSubscriber and RecentlyScenicListSubscriber relay the same response type.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.FootMarkGuideListRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getCollectGuideList response through to the callback; errors are labelled getCollectGuideList.
 */
class CollectGuideListSubscriber(private val callback: VMContract.RequestCallback<FootMarkGuideListRsp>) : Subscriber<FootMarkGuideListRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // This label is what separates failures here from those of the other FootMarkGuideListRsp
        // subscribers.
        callback.onError(e, "api:getCollectGuideList")
        e.printStackTrace()
    }

    override fun onNext(t: FootMarkGuideListRsp) {
        callback.onSuccess(t)
    }
}
