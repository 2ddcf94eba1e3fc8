/*
 * Connects an RxJava 1 stream of UserRewardRsp to a VMContract.RequestCallback, turning each
 * response into onSuccess and forwarding completion and errors.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.research.UserRewardRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class SaveUserRewardSubscriber(
    private val callBack: VMContract.RequestCallback<UserRewardRsp>,
) :
    Subscriber<UserRewardRsp>() {

    override fun onCompleted() {
        callBack.onCompleted()
    }

    override fun onError(e: Throwable) {
        callBack.onError(e, "api:saveUserReward")
        // Printing happens after the callback, so a callback that throws skips it.
        e.printStackTrace()
    }

    override fun onNext(response: UserRewardRsp) {
        callBack.onSuccess(response)
    }
}
