/*
 * Bridges RxJava 1 notifications for SceneContentRsp to a VMContract.RequestCallback, making one
 * callback call per notification.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.research.SceneContentRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getSceneContent response through to the callback; errors are labelled getSceneContent.
 */
class SceneContentSubscriber(private val callback: VMContract.RequestCallback<SceneContentRsp>) : Subscriber<SceneContentRsp>() {

    override fun onCompleted() {
        // Terminal under the Rx contract; no further onSuccess is expected after it.
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        callback.onError(e, "api:getSceneContent")
        e.printStackTrace()
    }

    override fun onNext(t: SceneContentRsp) {
        callback.onSuccess(t)
    }
}
