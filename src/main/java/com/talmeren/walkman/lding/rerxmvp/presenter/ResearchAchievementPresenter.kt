/*
 * Requests research achievement data and passes the result to a view. getAchievement sends a JSON
 * body that holds only sourceType, handing it and this presenter to the model. The returned
 * disposable is registered with the base class. onSuccess and onError call the base handler before
 * forwarding to the view.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.research.ResearchAchievementRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class ResearchAchievementPresenter(mView: VMContract.ResearchAchievementView, context: Context) :
    BasePresenter<VMContract.ResearchAchievementView, ResearchAchievementRsp>(mView, context),
    VMContract.ResearchAchievementPresenter {
    /**
     * Built lazily, on the first getAchievement call.
     */
    private val model: ModelImpl by lazy { ModelImpl() }

    companion object {
        @Volatile
        private var mInstance: ResearchAchievementPresenter? = null

        fun getPresenter(mView: VMContract.ResearchAchievementView, context: Context): ResearchAchievementPresenter {
            mInstance = ResearchAchievementPresenter(mView, context)
            return mInstance!!
        }
    }

    override fun getAchievement(context: Context) {
        val params = HashMap<String, String>()
        params["sourceType"] = "3"
        // Yields the body {"sourceType":"3"}, with the value as a string, sent as UTF-8 JSON.
        val body = Gson().toJson(params).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.getAchievement(this, body, context))
    }

    override fun onSuccess(data: ResearchAchievementRsp) {
        super.onSuccess(data)
        mView!!.getAchievementSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        // The !! throws when the base class's view reference is null, after the base error
        // handling has already run.
        mView!!.getAchievementError(throwable)
    }
}
