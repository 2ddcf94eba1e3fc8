/*
 * Forwards each Rx event of the batch footmark clearing to the matching RequestCallback method.
 * The response arrives as a SubmitActivateOrderRsp, and errors carry the api tag.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.SubmitActivateOrderRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the batchClearFootmark response through to the callback; errors are labelled batchClearFootmark.
 */
class BatchClearFootmarkSubscriber(private val callback: VMContract.RequestCallback<SubmitActivateOrderRsp>) : Subscriber<SubmitActivateOrderRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        callback.onError(e, "api:batchClearFootmark")
        e.printStackTrace()
    }

    override fun onNext(t: SubmitActivateOrderRsp) {
        callback.onSuccess(t)
    }
}
