/*
 * Fetches the stage list for a theme and delivers the response or the error to a StageListView.
 * getStageList turns themeId plus sourceType "3" into a JSON request body. It sends the body
 * through ModelImpl.getStageList with this presenter as the callback and keeps the disposable via
 * addDisposable. Both result callbacks call the base implementation before notifying the view.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.research.ResearchStageListRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class StageListPresenter(mView:VMContract.StageListView,context: Context) : BasePresenter<VMContract.StageListView,ResearchStageListRsp>(mView,context), VMContract.StageListPresenter {



    /**
     * lazy creates the ModelImpl on the first request, not when the presenter is constructed.
     */
    private val model: ModelImpl by lazy { ModelImpl() }

    override fun getStageList(context: Context, themeId: String) {
        val params  = HashMap<String, String>()
        params["themeId"] = themeId
        params["sourceType"] = "3"
        val requestBody = Gson().toJson(params).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.getStageList(this, requestBody,context))
    }

    override fun onSuccess(data: ResearchStageListRsp) {
        super.onSuccess(data)
        mView!!.getStageListSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.getStageListError(throwable)
    }


    companion object {
        @Volatile
        private var mInstance: StageListPresenter? = null
        /**
         * This is not a cached singleton: every call returns a fresh presenter, and mInstance only
         * holds the latest one.
         */
        fun getPresenter(mView: VMContract.StageListView, context: Context) = StageListPresenter(mView,context).also {
            mInstance = it
        }
    }

}
