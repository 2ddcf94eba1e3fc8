/*
 * Bridges an RxJava 1 stream of CheckComplianceRsp to a VMContract.RequestCallback; under the Rx
 * contract the callback gets onSuccess per item, then either onCompleted or onError.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.CheckComplianceRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the checkCompliance response through to the callback; errors are labelled checkCompliance.
 */
class CheckComplianceSubscriber(private val callback: VMContract.RequestCallback<CheckComplianceRsp>) : Subscriber<CheckComplianceRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // The label lets the callback tell this failure apart from the failures of other requests.
        callback.onError(e, "api:checkCompliance")
        e.printStackTrace()
    }

    override fun onNext(t: CheckComplianceRsp) {
        callback.onSuccess(t)
    }
}
