/*
 * Relays SpecialStrategyDetailsRsp values, errors and completion from an RxJava 1 stream to a
 * VMContract.RequestCallback. Errors carry a fixed tag naming the request and are printed.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.special.SpecialStrategyDetailsRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class SpecialStrategyDetailsSubscriber(val callBack: VMContract.RequestCallback<SpecialStrategyDetailsRsp>) :
    Subscriber<SpecialStrategyDetailsRsp>() {
    override fun onCompleted() {
        callBack.onCompleted()
    }

    override fun onError(e: Throwable) {
        callBack.onError(e, "api:getSpecialStrategyDetails")
        e.printStackTrace()
    }

    override fun onNext(t: SpecialStrategyDetailsRsp) {
        callBack.onSuccess(t)
    }
}
