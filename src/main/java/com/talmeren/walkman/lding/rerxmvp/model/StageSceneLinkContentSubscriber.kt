/*
 * Relays StageSceneLinkContentRsp values, errors and completion from an RxJava 1 stream to a
 * VMContract.RequestCallback. Errors carry a fixed tag naming the request and are printed.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class StageSceneLinkContentSubscriber(val callBack: VMContract.RequestCallback<StageSceneLinkContentRsp>) :
    Subscriber<StageSceneLinkContentRsp>() {
    override fun onCompleted() {
        callBack.onCompleted()
    }

    override fun onError(e: Throwable) {
        callBack.onError(e, "api:getStageSceneLinkContent")
        e.printStackTrace()
    }

    override fun onNext(t: StageSceneLinkContentRsp) {
        callBack.onSuccess(t)
    }
}
