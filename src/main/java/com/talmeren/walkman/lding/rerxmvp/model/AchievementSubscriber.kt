/*
 * Adapts the RxJava 1 Subscriber events to VMContract.RequestCallback for the achievement request.
 * Each emitted response goes to onSuccess, completion goes to onCompleted, and failures go to
 * onError with the api tag.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.research.ResearchAchievementRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getAchievement response through to the callback; errors are labelled getAchievement.
 */
class AchievementSubscriber(private val callback: VMContract.RequestCallback<ResearchAchievementRsp>) : Subscriber<ResearchAchievementRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        callback.onError(e, "api:getAchievement")
        // The trace is printed after the callback has been told.
        e.printStackTrace()
    }

    override fun onNext(t: ResearchAchievementRsp) {
        callback.onSuccess(t)
    }
}
