/*
 * Requests the list of survey themes. getThemeList sends a JSON body that holds only the fixed
 * sourceType to the lazily created ModelImpl, together with the presenter itself, and registers
 * the returned value with addDisposable. onSuccess and onError run the base handling before
 * passing the ResearchThemeListRsp or the throwable to the ThemeListView.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.research.ResearchThemeListRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * @function:获取调查问卷课题列表
 */
class ThemeListPresenter(mView: VMContract.ThemeListView, context: Context) : BasePresenter<VMContract.ThemeListView, ResearchThemeListRsp>(mView,context), VMContract.ThemeListPresenter {

    private val model by lazy { ModelImpl() }

    companion object{

        @Volatile
        private  var mInstance:ThemeListPresenter ?= null

        /**
         * No existing instance is reused: each call constructs a new presenter bound to the given
         * view and context.
         */
        fun getPresenter(mView: VMContract.ThemeListView,context: Context): ThemeListPresenter{

            mInstance = ThemeListPresenter(mView,context)
            return mInstance!!
        }
    }

    override fun getThemeList(context: Context) {
        val map = HashMap<String,String>()
        map["sourceType"] = "3"
        // Serializes to {"sourceType":"3"}.
        val json = Gson().toJson(map)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.getThemeList(this,body,context))
    }

    override fun onSuccess(data: ResearchThemeListRsp)  {

        super.onSuccess(data)

        mView!!.getThemeListSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.getThemeListError(throwable)
    }
}
