/*
 * Requests a paged list of scenic areas for a city, optionally near a coordinate, and reports
 * either the result or the failure to the view. getPresenter creates the instance.
 * requestScenicRspList builds a JsonDataScenic, turns it into a JSON RequestBody, and gives it to
 * ModelImpl with this presenter as the callback. The returned Subscription is registered twice,
 * once with addDisposable and once with LoadingApp.addHomeDisposable. Results arrive in onSuccess
 * and errors in onError, and both forward to the view.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.ScenicRsp
import com.talmeren.walkman.lding.entity.request.JsonDataScenic
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import rx.Subscription

class ScenicRspPresenter: BasePresenter<VMContract.ScenicRspView, ScenicRsp>, VMContract.ScenicRspPresenter {

    companion object {
        /**
         * 获取Presenter实例
         */
        @Volatile
        private var mInstance: ScenicRspPresenter? = null

        fun getPresenter(mView: VMContract.ScenicRspView?, context: Context?): ScenicRspPresenter? {
            mInstance = ScenicRspPresenter(mView, context)
            return mInstance
        }
    }

    private val iScenicRspInteractor by lazy {
        ModelImpl()
    }

    /**
     * The context argument is nullable but is unwrapped with !!, so callers must pass a non-null
     * Context even though the signature allows null.
     */
    internal constructor(mView: VMContract.ScenicRspView?, context: Context?) : super(mView, context!!)

    override fun requestScenicRspList(context: Context, cityName: String, lat: String, lng: String,
                                      page: Int, pageSize: Int) {
        //初始化请求json数据填充
        val rqDataToJson = JsonDataScenic()
        rqDataToJson.setCityName(cityName)
        // An empty lat or lng leaves that field at its JsonDataScenic default instead of setting
        // an empty string; for example lat "" with lng "120.1" sets only lng.
        if(lat.isNotEmpty()) {
            rqDataToJson.setLat(lat)
        }
        if(lng.isNotEmpty()) {
            rqDataToJson.setLng(lng)
        }
        rqDataToJson.setPage(page)
        rqDataToJson.setPageSize(pageSize)
        rqDataToJson.setSourceType("3")
        rqDataToJson.setCoorType("2")
        //将对象转成Json串
        val jsonObject = Gson().toJson(rqDataToJson)
        val body: RequestBody = jsonObject.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val subscription: Subscription? = this.iScenicRspInteractor
                .requestScenicRspList(this, body, context)
        // The model call returns a nullable Subscription, and it must be non-null here because it
        // is unwrapped before being registered.
        this.addDisposable(subscription!!)
        LoadingApp.addHomeDisposable(subscription)
    }

    override fun onSuccess(data: ScenicRsp) {
        super.onSuccess(data)
        this.mView!!.updateScenicRspSuccess(data)
    }

    /**
     * Unlike the other presenters' onError, this one also passes the throwable to the view through
     * updateScenicRspError.
     */
    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        this.mView!!.updateScenicRspError(throwable)
    }
}
