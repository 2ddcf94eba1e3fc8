/*
 * Forwards the RxJava 1 events of the guide-collect request, which answers with
 * SubmitActivateOrderRsp, to a VMContract.RequestCallback of the same type.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.SubmitActivateOrderRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class GuideCollectSubscriber(private val callback: VMContract.RequestCallback<SubmitActivateOrderRsp>) : Subscriber<SubmitActivateOrderRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // Only the error path adds a label; onNext and onCompleted pass nothing extra.
        callback.onError(e, "api:saveGuideCollect");
        e.printStackTrace()
    }

    override fun onNext(t: SubmitActivateOrderRsp) {
        callback.onSuccess(t)
    }

}
