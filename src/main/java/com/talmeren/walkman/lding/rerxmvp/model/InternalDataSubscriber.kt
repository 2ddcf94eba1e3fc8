/*
 * Forwards RxJava 1 events for InternalAttarctionsData to a VMContract.RequestCallback; each item
 * is passed to onSuccess as emitted, with no wrapping.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.InternalAttarctionsData
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getInternalData response through to the callback; errors are labelled getInternalData.
 */
class InternalDataSubscriber(private val callback: VMContract.RequestCallback<InternalAttarctionsData>) : Subscriber<InternalAttarctionsData>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // The error object is handed over unchanged alongside the label, and its trace is printed
        // afterwards.
        callback.onError(e, "api:getInternalData")
        e.printStackTrace()
    }

    override fun onNext(t: InternalAttarctionsData) {
        callback.onSuccess(t)
    }
}
