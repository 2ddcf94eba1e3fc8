/*
 * Forwards UploadResourcesRsp events from an RxJava 1 stream to the callback given at
 * construction. Errors are tagged "api:getUploadResources" and printed.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.research.UploadResourcesRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class UploadResourcesSubscriber(val callBack: VMContract.RequestCallback<UploadResourcesRsp>) :
    Subscriber<UploadResourcesRsp>() {
    override fun onCompleted() {
        callBack.onCompleted()
    }

    override fun onError(e: Throwable) {
        callBack.onError(e, "api:getUploadResources")
        e.printStackTrace()
    }

    override fun onNext(t: UploadResourcesRsp) {
        callBack.onSuccess(t)
    }
}
