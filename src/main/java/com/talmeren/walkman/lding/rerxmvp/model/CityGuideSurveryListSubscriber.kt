/*
 * Forwards RxJava 1 events for CityGuideSurveryRsp to a VMContract.RequestCallback; under the Rx
 * contract onCompleted and onError are terminal and exclusive, so the callback gets one or the
 * other.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.CityGuideSurveryRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getCityGuideSurveryList response through to the callback; errors are labelled getCityGuideSurveryList.
 */
class CityGuideSurveryListSubscriber(private val callback: VMContract.RequestCallback<CityGuideSurveryRsp>) : Subscriber<CityGuideSurveryRsp>() {

    override fun onCompleted() {
        // Relayed with no argument; the callback learns only that the stream ended normally.
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        callback.onError(e, "api:getCityGuideSurveryList")
        e.printStackTrace()
    }

    override fun onNext(t: CityGuideSurveryRsp) {
        callback.onSuccess(t)
    }
}
