/*
 * Loads the content linked to a scene and passes the result or the failure to a
 * StageSceneLinkContentView. getStageSceneLinkContent serializes sceneId and sourceType "3" with
 * Gson into a UTF-8 JSON request body. It hands the body to ModelImpl.getStageSceneLinkContent
 * along with this presenter, and the returned disposable is registered through addDisposable. The
 * model calls back into onSuccess or onError, which chain to the base class and then notify the
 * view.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class StageSceneLinkContentPresenter(mView: VMContract.StageSceneLinkContentView, context: Context) : BasePresenter<VMContract.StageSceneLinkContentView, StageSceneLinkContentRsp>(mView, context), VMContract.StageSceneLinkContentPresenter {



    private val model: ModelImpl by lazy { ModelImpl() }

    override fun getStageSceneLinkContent(context: Context, sceneId: String) {
        val params  = HashMap<String, String>()
        params["sourceType"] = "3"
        params["sceneId"] = sceneId
        // The body carries exactly two keys, for example sourceType "3" and sceneId "s1" from
        // sceneId "s1".
        val requestBody = Gson().toJson(params).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.getStageSceneLinkContent(this, requestBody,context))
    }

    override fun onSuccess(data: StageSceneLinkContentRsp) {
        super.onSuccess(data)
        mView!!.getStageSceneLinkContentSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        // The view receives the raw throwable; the api argument is used only by the base handler.
        mView!!.getStageSceneLinkContentError(throwable)
    }

    companion object {
        @Volatile
        private var mInstance: StageSceneLinkContentPresenter? = null
        /**
         * Calling this again yields a different instance; mInstance is replaced each time.
         */
        fun getPresenter(mView: VMContract.StageSceneLinkContentView, context: Context) = StageSceneLinkContentPresenter(mView,context).also {
            mInstance = it
        }
    }

}
