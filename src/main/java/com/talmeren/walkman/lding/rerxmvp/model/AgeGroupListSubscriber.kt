/*
 * Bridges the age group request to a RequestCallback: responses go to onSuccess, completion to
 * onCompleted, and errors to onError with their tag.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.research.AgeGroupListRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getAgeGroupList response through to the callback; errors are labelled getAgeGroupList.
 */
class AgeGroupListSubscriber(private val callback: VMContract.RequestCallback<AgeGroupListRsp>) : Subscriber<AgeGroupListRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // In RxJava, onError and onCompleted are exclusive terminal events, so the callback gets
        // only one of them.
        callback.onError(e, "api:getAgeGroupList")
        e.printStackTrace()
    }

    override fun onNext(t: AgeGroupListRsp) {
        callback.onSuccess(t)
    }
}
