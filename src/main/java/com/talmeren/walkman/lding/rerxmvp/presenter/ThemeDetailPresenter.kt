/*
 * Fetches the details of one survey theme. getThemeDetails serializes the theme id and a fixed
 * sourceType into a JSON body, then hands that body and the presenter itself to the model, which
 * is created lazily on first use. onSuccess and onError run the base handling and then pass the
 * ThemeDetailsRsp or the throwable to the ThemeDetailView.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.research.ThemeDetailsRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * @function:调查问卷课题详情数据
 */
class ThemeDetailPresenter(mView: VMContract.ThemeDetailView, context: Context) : BasePresenter<VMContract.ThemeDetailView, ThemeDetailsRsp>(mView,context), VMContract.ThemeDrtailPresenter {

    private val model by lazy { ModelImpl() }

    companion object{

        @Volatile
        private  var mInstance:ThemeDetailPresenter ?= null

        fun getPresenter(mView: VMContract.ThemeDetailView,context: Context):ThemeDetailPresenter{

            mInstance = ThemeDetailPresenter(mView,context)
            return mInstance!!
        }
    }

    override fun getThemeDetails(context: Context,themeId:String) {
        val map = HashMap<String,String>()
        map["themeId"] = themeId
        map["sourceType"] = "3"
        // For themeId "42" the body is a JSON object such as {"themeId":"42","sourceType":"3"}.
        // HashMap does not fix key order, so the two fields may appear in either order.
        val json = Gson().toJson(map)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.getThemeDetails(this, body,context))
    }

    override fun onSuccess(data: ThemeDetailsRsp)  {
        super.onSuccess(data)
        mView!!.themeDetailSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.themeDetailError(throwable)
    }
}
