/*
 * Forwards AiUserModeRsp events from an RxJava 1 stream to the callback given at construction.
 * Errors are tagged "api:getUserSetMode" and printed.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.openai.AiUserModeRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class UserSetModeSubscriber(val callBack: VMContract.RequestCallback<AiUserModeRsp>) :
    Subscriber<AiUserModeRsp>() {
    override fun onCompleted() {
        callBack.onCompleted()
    }

    override fun onError(e: Throwable) {
        callBack.onError(e, "api:getUserSetMode")
        e.printStackTrace()
    }

    override fun onNext(t: AiUserModeRsp) {
        callBack.onSuccess(t)
    }
}
