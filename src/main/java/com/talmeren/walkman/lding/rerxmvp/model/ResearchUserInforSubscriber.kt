/*
 * Adapts RxJava 1 events for ResearchUserInforRsp to a VMContract.RequestCallback; it keeps no
 * state but the callback and does no work beyond forwarding.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.research.ResearchUserInforRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getResearchUserInfor response through to the callback; errors are labelled getResearchUserInfor.
 */
class ResearchUserInforSubscriber(private val callback: VMContract.RequestCallback<ResearchUserInforRsp>) : Subscriber<ResearchUserInforRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // Callback first, then the trace; an exception from the callback skips the trace.
        callback.onError(e, "api:getResearchUserInfor")
        e.printStackTrace()
    }

    override fun onNext(t: ResearchUserInforRsp) {
        callback.onSuccess(t)
    }
}
