/*
 * Asks the server about the app build for a given version and channel and hands the reply to an
 * ApkVersionRspView. requestApkVersionRspList fills a JsonDataApkVersion, serializes it with Gson
 * and passes it, with this presenter, to a lazily created ModelImpl. It registers the result via
 * addDisposable. A success is forwarded to the view, while onError only runs the base handling.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.ApkVersionRsp
import com.talmeren.walkman.lding.entity.request.JsonDataApkVersion
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class ApkVersionRspPresenter : BasePresenter<VMContract.ApkVersionRspView, ApkVersionRsp>,
    VMContract.ApkVersionRspPresenter {
    private val iApkVersionRspInteractor: ModelImpl by lazy { ModelImpl() }

    constructor(mView: VMContract.ApkVersionRspView, context: Context) : super(mView, context)

    override fun requestApkVersionRspList(context: Context, appVersion: String, appChannel: String) {
        // Uses a typed request object instead of a map, so the JSON keys come from
        // JsonDataApkVersion's field names. sourceType is fixed to "3".
        val jsonDataApkVersion = JsonDataApkVersion()
        jsonDataApkVersion.appVersion = appVersion
        jsonDataApkVersion.appChannel = appChannel
        jsonDataApkVersion.sourceType = "3"
        val json = Gson().toJson(jsonDataApkVersion)
        val requestBody = json.toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(iApkVersionRspInteractor.requestApkVersionRspList(this, requestBody, context))
    }

    override fun onSuccess(data: ApkVersionRsp) {
        super.onSuccess(data)
        mView!!.updateApkVersionRspSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
    }

    companion object {
        @Volatile
        private var mInstance: ApkVersionRspPresenter? = null
        /**
         * Replaces mInstance with a fresh presenter on each call.
         */
        fun getPresenter(mView: VMContract.ApkVersionRspView, context: Context): ApkVersionRspPresenter {
            mInstance = ApkVersionRspPresenter(mView, context)
            return mInstance!!
        }
    }
}
