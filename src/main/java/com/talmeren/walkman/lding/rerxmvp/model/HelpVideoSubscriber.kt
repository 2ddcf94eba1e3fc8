/*
 * Relays RxJava 1 notifications for HelpVideoRsp to a VMContract.RequestCallback; the callback is
 * the only state and is fixed at construction.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.HelpVideoRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getHelpVideo response through to the callback; errors are labelled getHelpVideo.
 */
class HelpVideoSubscriber(private val callback: VMContract.RequestCallback<HelpVideoRsp>) : Subscriber<HelpVideoRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        callback.onError(e, "api:getHelpVideo")
        e.printStackTrace()
    }

    override fun onNext(t: HelpVideoRsp) {
        // Runs once for every emitted HelpVideoRsp.
        callback.onSuccess(t)
    }
}
