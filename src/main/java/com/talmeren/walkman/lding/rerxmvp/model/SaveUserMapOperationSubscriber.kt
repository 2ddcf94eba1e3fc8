/*
 * Passes every event of an RxJava 1 stream of UserMapOperationRsp to a VMContract.RequestCallback
 * without filtering or transforming it.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.research.UserMapOperationRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class SaveUserMapOperationSubscriber(
    private val callBack: VMContract.RequestCallback<UserMapOperationRsp>,
) :
    Subscriber<UserMapOperationRsp>() {

    override fun onCompleted() {
        callBack.onCompleted()
    }

    override fun onError(e: Throwable) {
        callBack.onError(e, "api:saveUserMapOperation")
        e.printStackTrace()
    }

    override fun onNext(response: UserMapOperationRsp) {
        // Called once per emitted response, so a stream that emits several responses produces
        // several onSuccess calls.
        callBack.onSuccess(response)
    }
}
