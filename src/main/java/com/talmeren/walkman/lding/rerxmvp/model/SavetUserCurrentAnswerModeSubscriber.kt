/*
 * Hands each event of an RxJava 1 stream of AiUserModeRsp to a VMContract.RequestCallback,
 * labelling errors with this request's name.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.openai.AiUserModeRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class SavetUserCurrentAnswerModeSubscriber(
    private val callBack: VMContract.RequestCallback<AiUserModeRsp>,
) : Subscriber<AiUserModeRsp>() {

    override fun onCompleted() {
        callBack.onCompleted()
    }

    override fun onError(e: Throwable) {
        // The answer-mode tip subscriber uses the same response type, so only this label tells the
        // two requests' errors apart.
        callBack.onError(e, "api:savetUserCurrentAnswerMode")
        e.printStackTrace()
    }

    override fun onNext(response: AiUserModeRsp) {
        callBack.onSuccess(response)
    }
}
