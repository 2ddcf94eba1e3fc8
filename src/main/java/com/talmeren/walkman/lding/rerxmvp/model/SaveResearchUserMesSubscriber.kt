/*
 * Bridges an RxJava 1 Subscriber of SaveUserPositionRsp to a VMContract.RequestCallback, passing
 * each response, the completion and any error straight through.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.SaveUserPositionRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class SaveResearchUserMesSubscriber(
    private val callBack: VMContract.RequestCallback<SaveUserPositionRsp>,
) :
    Subscriber<SaveUserPositionRsp>() {

    override fun onCompleted() {
        callBack.onCompleted()
    }

    override fun onError(e: Throwable) {
        // Tags the error with a fixed label for this request, then prints the trace after the
        // callback returns.
        callBack.onError(e, "api:SaveUserPositionRsp")
        e.printStackTrace()
    }

    override fun onNext(response: SaveUserPositionRsp) {
        callBack.onSuccess(response)
    }
}
