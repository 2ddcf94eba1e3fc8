/*
 * Passes the UploadResourcesRsp result of the save-record request from an RxJava 1 stream to a
 * VMContract.RequestCallback.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.research.UploadResourcesRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class SaveRecordSubscriber(private val callback: VMContract.RequestCallback<UploadResourcesRsp>) : Subscriber<UploadResourcesRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // The callback receives the raw Throwable plus a fixed label, and the stack trace is
        // printed afterwards.
        callback.onError(e, "api:saveRecord");
        e.printStackTrace()
    }

    override fun onNext(t: UploadResourcesRsp) {
        callback.onSuccess(t)
    }

}
