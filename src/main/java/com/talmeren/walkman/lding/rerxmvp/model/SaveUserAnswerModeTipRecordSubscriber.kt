/*
 * Relays an RxJava 1 stream of AiUserModeRsp to a VMContract.RequestCallback, mapping onNext to
 * onSuccess and passing completion and errors on unchanged.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.openai.AiUserModeRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class SaveUserAnswerModeTipRecordSubscriber(
    private val callBack: VMContract.RequestCallback<AiUserModeRsp>
) : Subscriber<AiUserModeRsp>() {

    override fun onCompleted() {
        callBack.onCompleted()
    }

    override fun onError(e: Throwable) {
        // The fixed label lets a shared callback tell this request's failures apart; the trace is
        // printed afterwards.
        callBack.onError(e, "api:saveUserAnswerModeTipRecord")
        e.printStackTrace()
    }

    override fun onNext(response: AiUserModeRsp) {
        callBack.onSuccess(response)
    }
}
