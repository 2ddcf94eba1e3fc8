/*
 * Connects an RxJava 1 request for CityGuideSurveryDetailRsp to a VMContract.RequestCallback,
 * mapping onNext to onSuccess and passing completion and errors straight through.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.CityGuideSurveryDetailRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getCityGuideSurveryById response through to the callback; errors are labelled getCityGuideSurveryById.
 */
class CityGuideSurveryByIdSubscriber(private val callback: VMContract.RequestCallback<CityGuideSurveryDetailRsp>) : Subscriber<CityGuideSurveryDetailRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // The error reaches the callback before printStackTrace, so a callback that throws leaves
        // the trace unprinted.
        callback.onError(e, "api:getCityGuideSurveryById")
        e.printStackTrace()
    }

    override fun onNext(t: CityGuideSurveryDetailRsp) {
        callback.onSuccess(t)
    }
}
