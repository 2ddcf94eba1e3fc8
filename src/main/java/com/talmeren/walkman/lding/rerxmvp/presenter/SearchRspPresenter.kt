/*
 * Runs a paged keyword search within a city and hands the results to the view.
 * requestSearchRspList copies searchWord, cityName, page and the source type into a
 * JsonDataSearch. It serializes that object with Gson into a UTF-8 JSON RequestBody and passes it
 * to ModelImpl with this presenter as the callback, registering the returned handle through
 * addDisposable. Success reaches the view through updateSearchRspSuccess, and errors stop at
 * BasePresenter.onError.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.SearchRsp
import com.talmeren.walkman.lding.entity.request.JsonDataSearch
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class SearchRspPresenter: BasePresenter<VMContract.SearchRspView, SearchRsp>, VMContract.SearchRspPresenter {

    companion object {
        /**
         * 获取Presenter实例
         */
        @Volatile
        private var mInstance: SearchRspPresenter? = null

        fun getPresenter(mView: VMContract.SearchRspView, context: Context): SearchRspPresenter? {
            mInstance = SearchRspPresenter(mView, context)
            return mInstance
        }
    }

    private val iSearchRspInteractor by lazy {
        ModelImpl()
    }

    internal constructor(mView: VMContract.SearchRspView, context: Context) : super(mView, context)

    override fun requestSearchRspList(context: Context, searchWord: String, cityName: String, page: Int) {
        //初始化请求json数据填充
        val rqDataToJson = JsonDataSearch()
        rqDataToJson.searchWord = searchWord
        rqDataToJson.cityName = cityName
        rqDataToJson.sourceType = "3"
        // Only the page number is sent for paging; unlike the scenic list request, no page size is
        // set here.
        rqDataToJson.page = page
        //将对象转成Json串
        val jsonObject = Gson().toJson(rqDataToJson)
        // The media type is a valid literal, so toMediaTypeOrNull yields a non-null type, and the
        // body bytes are the JSON string encoded as UTF-8.
        val body: RequestBody = jsonObject.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        this.addDisposable(this.iSearchRspInteractor
                .requestSearchRspList(this, body, context))
    }

    override fun onSuccess(data: SearchRsp) {
        super.onSuccess(data)
        this.mView!!.updateSearchRspSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
    }
}
