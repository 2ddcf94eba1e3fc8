/*
 * Loads the funny banner data and delivers it to a FunnyBannerView. getFunnyBanner serialises a
 * one-field map to JSON and hands that body, this presenter and the context to ModelImpl. It also
 * registers the resulting disposable. Success and failure both pass through the base presenter
 * first, then reach the view's matching success or error method.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.funny.FunnyBannerRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class FunnyBannerPresenter(mView: VMContract.FunnyBannerView, context: Context) :
    BasePresenter<VMContract.FunnyBannerView, FunnyBannerRsp>(mView,context), VMContract.FunnyBannerPresenter {

    /**
     * Not created until getFunnyBanner first reads it.
     */
    private val model: ModelImpl by lazy {
        ModelImpl()
    }

    override fun getFunnyBanner(context: Context) {
        var map = HashMap<String, String>()
        map["sourceType"] = "3"
        // With only sourceType set, Gson always yields {"sourceType":"3"}, sent as UTF-8 JSON.
        var tempData = Gson().toJson(map)
        var body: RequestBody? = null
        body = tempData.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.getFunnyBanner(this, body,context))
    }

    override fun onSuccess(data: FunnyBannerRsp) {
        super.onSuccess(data)
        // The !! means a null view makes this throw NullPointerException after the base onSuccess
        // has already run.
        getMView()!!.getFunnyBannerSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        getMView()!!.getFunnyBannerError(throwable)
    }

    companion object {

        @Volatile
        private var mInstance: FunnyBannerPresenter? = null
        /**
         * A fresh presenter is built on each call; mInstance just holds the latest one.
         */
        fun getPresenter(mView: VMContract.FunnyBannerView, context: Context): FunnyBannerPresenter? {
            mInstance = FunnyBannerPresenter(mView,context)
            return mInstance
        }
    }
}
