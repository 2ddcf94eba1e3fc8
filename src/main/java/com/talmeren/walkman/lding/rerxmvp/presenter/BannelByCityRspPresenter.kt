/*
 * Requests the banners for a city and passes them to a BannelByCityRspView.
 * requestBannelByCityRspList builds a JsonDataBannel from the city name and sourceType "3" and
 * serializes it with Gson. A lazily created ModelImpl makes the call and returns an rx
 * Subscription. That subscription goes both to this presenter's addDisposable and to
 * LoadingApp.addHomeDisposable. Results return through onSuccess and onError, each of which calls
 * the base version before the view.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.BannelByCityRsp
import com.talmeren.walkman.lding.entity.request.JsonDataBannel
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import rx.Subscription

class BannelByCityRspPresenter : BasePresenter<VMContract.BannelByCityRspView, BannelByCityRsp>,
    VMContract.BannelByCityRspPresenter {

    private val iBannelByCityRspInteractor: ModelImpl by lazy { ModelImpl() }

    constructor(mView: VMContract.BannelByCityRspView, context: Context) : super(mView, context)

    override fun requestBannelByCityRspList(context: Context, cityName: String) {
        //      初始化请求参数
        val jsonDataBannel = JsonDataBannel()
        jsonDataBannel.cityName = cityName
        jsonDataBannel.sourceType = "3"

        val json = Gson().toJson(jsonDataBannel)
        val requestBody = json.toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull())
        //      调用接口
        val bannelByCityRspList: Subscription = iBannelByCityRspInteractor.requestBannelByCityRspList(this, requestBody, context)
        addDisposable(bannelByCityRspList)
        // The second registration lets LoadingApp's home-level collection hold this request as
        // well as the presenter.
        LoadingApp.addHomeDisposable(bannelByCityRspList)

    }

    override fun onSuccess(data: BannelByCityRsp) {
        super.onSuccess(data)
        mView!!.updateBannelByCityRspSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.updateBannelByCityRspError(throwable)
    }

    companion object {
        @Volatile
        private var mInstance: BannelByCityRspPresenter? = null
        fun getPresenter(mView: VMContract.BannelByCityRspView, context: Context): BannelByCityRspPresenter {
            mInstance = BannelByCityRspPresenter(mView, context)
            return mInstance!!
        }
    }

}
