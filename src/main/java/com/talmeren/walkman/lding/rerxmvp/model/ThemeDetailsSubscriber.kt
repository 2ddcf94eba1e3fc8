/*
 * Forwards ThemeDetailsRsp events from an RxJava 1 stream to the callback given at construction.
 * Errors are tagged "api:getThemeDetail" and printed.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.research.ThemeDetailsRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class ThemeDetailsSubscriber(val callBack: VMContract.RequestCallback<ThemeDetailsRsp>) :
    Subscriber<ThemeDetailsRsp>() {
    override fun onCompleted() {
        callBack.onCompleted()
    }

    override fun onError(e: Throwable) {
        callBack.onError(e, "api:getThemeDetail")
        e.printStackTrace()
    }

    override fun onNext(t: ThemeDetailsRsp) {
        callBack.onSuccess(t)
    }
}
