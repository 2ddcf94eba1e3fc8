/*
 * Forwards ResearchStageListRsp events from an RxJava 1 stream to the callback given at
 * construction. Errors are tagged "api:getStageList" and printed.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.research.ResearchStageListRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class StageListSubscriber(val callBack: VMContract.RequestCallback<ResearchStageListRsp>) :
    Subscriber<ResearchStageListRsp>() {
    override fun onCompleted() {
        callBack.onCompleted()
    }

    override fun onError(e: Throwable) {
        callBack.onError(e, "api:getStageList")
        e.printStackTrace()
    }

    override fun onNext(t: ResearchStageListRsp) {
        callBack.onSuccess(t)
    }
}
