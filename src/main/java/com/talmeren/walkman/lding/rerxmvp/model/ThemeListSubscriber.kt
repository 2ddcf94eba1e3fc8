/*
 * Forwards ResearchThemeListRsp events from an RxJava 1 stream to the callback given at
 * construction. Errors are tagged "api:getThemeList" and printed.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.research.ResearchThemeListRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class ThemeListSubscriber(val callBack: VMContract.RequestCallback<ResearchThemeListRsp>) :
    Subscriber<ResearchThemeListRsp>() {
    override fun onCompleted() {
        callBack.onCompleted()
    }

    override fun onError(e: Throwable) {
        callBack.onError(e, "api:getThemeList")
        e.printStackTrace()
    }

    override fun onNext(t: ResearchThemeListRsp) {
        callBack.onSuccess(t)
    }
}
