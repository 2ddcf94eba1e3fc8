/*
 * Bridges an RxJava 1 request for OffLinePackagerSwitchRsp to a VMContract.RequestCallback; onNext
 * becomes onSuccess, and the terminal events pass through unchanged apart from the error label.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.OffLinePackagerSwitchRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getOffLinePackagerSwitch response through to the callback; errors are labelled getOffLinePackagerSwitch.
 */
class OffLinePackagerSwitchSubscriber(private val callback: VMContract.RequestCallback<OffLinePackagerSwitchRsp>) : Subscriber<OffLinePackagerSwitchRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        callback.onError(e, "api:getOffLinePackagerSwitch")
        e.printStackTrace()
    }

    override fun onNext(t: OffLinePackagerSwitchRsp) {
        // Once per emitted item, before onCompleted.
        callback.onSuccess(t)
    }
}
