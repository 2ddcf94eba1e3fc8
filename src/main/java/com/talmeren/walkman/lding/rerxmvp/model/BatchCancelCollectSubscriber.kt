/*
 * Forwards each Rx event of the batch collect cancel to the matching RequestCallback method. The
 * response arrives as a SubmitActivateOrderRsp, and errors carry the api tag.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.SubmitActivateOrderRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the batchCancelCollect response through to the callback; errors are labelled batchCancelCollect.
 */
class BatchCancelCollectSubscriber(private val callback: VMContract.RequestCallback<SubmitActivateOrderRsp>) : Subscriber<SubmitActivateOrderRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        callback.onError(e, "api:batchCancelCollect")
        e.printStackTrace()
    }

    override fun onNext(t: SubmitActivateOrderRsp) {
        callback.onSuccess(t)
    }
}
