/*
 * Loads one page of downloadable scenic entries, filtered by city and scenic name, and passes it
 * to a DownLoadScenicView. getOLDownLoadScenicList turns the filters and paging values into a JSON
 * body. It sends the body through ModelImpl with this presenter as the callback and registers the
 * disposable. onSuccess and onError run the base handler and then the matching view method.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.DownLoadScenicListRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class DownLoadScenicPresenter(mView: VMContract.DownLoadScenicView, context: Context) :
    BasePresenter<VMContract.DownLoadScenicView, DownLoadScenicListRsp>(
        mView,
        context
    ), VMContract.DownLoadScenicPresenter {
    private val model by lazy { ModelImpl() }
    override fun getOLDownLoadScenicList(
        context: Context,
        page: Int,
        cityName: String,
        scenicName: String
    ) {
        var map: MutableMap<String, String>
        map = HashMap()
        map["sourceType"] = "3"
        // The page number is sent as a string, so page 2 becomes "page":"2", next to a fixed
        // "pageSize":"15".
        map["page"] = page.toString()
        map["pageSize"] = "15"
        // Both filters are always put in the map, so an empty name is sent as "" rather than left
        // out of the body.
        map["cityName"] = cityName
        map["scenicName"] = scenicName
        var body = Gson().toJson(map)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.getOLDownLoadScenicList(
            this@DownLoadScenicPresenter as VMContract.RequestCallback<DownLoadScenicListRsp>, body, context))
    }

    override fun onSuccess(data: DownLoadScenicListRsp) {
        super.onSuccess(data)
        // The !! throws if the base class holds no view when the page arrives.
        mView!!.getOLDownLoadScenicListSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.getOLDownLoadScenicListError(throwable)
    }

    companion object {
        @Volatile
        private var mInstance: DownLoadScenicPresenter? = null
        fun getPresenter(
            mView: VMContract.DownLoadScenicView,
            context: Context
        ): DownLoadScenicPresenter {
            // Each call creates a fresh presenter and replaces mInstance; no earlier instance is
            // reused.
            mInstance =
                DownLoadScenicPresenter(mView, context)
            return mInstance as DownLoadScenicPresenter
        }
    }
}
