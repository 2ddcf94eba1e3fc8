/*
 * Passes the feedback result from an RxJava 1 stream to a VMContract.RequestCallback and, after a
 * value or an error, tells the shared ModelImpl to stop loading.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.FeedbackRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class FeedbackRspSubscriber : Subscriber<FeedbackRsp> {
    var callback: VMContract.RequestCallback<FeedbackRsp>
    private var model: ModelImpl

    constructor(
        callback: VMContract.RequestCallback<FeedbackRsp>,
        model: ModelImpl
    ) {
        this.callback = callback
        this.model = model
    }

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        callback.onError(e, "api:FeedbackRsp:getFeedbackRspObservable")
        e.printStackTrace()
        // Called on error too, so loading ends even when the request fails; onCompleted leaves it
        // alone.
        model.stopLoading()
    }

    override fun onNext(feedbackRsp: FeedbackRsp) {
        callback.onSuccess(feedbackRsp)
        model.stopLoading()
    }
}
