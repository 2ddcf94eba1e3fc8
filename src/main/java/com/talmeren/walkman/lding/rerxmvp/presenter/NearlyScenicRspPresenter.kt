/*
 * Fetches scenic spots near a position and within a city, then gives the NearlyScenicRsp to the
 * view. requestNearlyScenicRspList fills a JsonDataNearlyScenic, serialises it with Gson, and
 * passes the body to ModelImpl with this presenter as the callback. The resulting subscription is
 * tracked both by this presenter and by LoadingApp's home list. onSuccess calls the base handler
 * and then the view, while onError stops at the base handler.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.NearlyScenicRsp
import com.talmeren.walkman.lding.entity.request.JsonDataNearlyScenic
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class NearlyScenicRspPresenter(mView: VMContract.NearlyScenicRspView, context: Context) :
    BasePresenter<VMContract.NearlyScenicRspView, NearlyScenicRsp>(
        mView,
        context
    ), VMContract.NearlyScenicRspPresenter {

    companion object {
        @Volatile
        private var mInstance: NearlyScenicRspPresenter? = null

        fun getPresenter(
            mView: VMContract.NearlyScenicRspView,
            context: Context
        ): NearlyScenicRspPresenter {
            mInstance = NearlyScenicRspPresenter(mView, context)
            return mInstance!!
        }
    }


    private val iNearlyScenicRspInteractor by lazy { ModelImpl() }

    override fun requestNearlyScenicRspList(
        context: Context,
        lat: Double,
        lng: Double,
        cityName: String
    ) {
        // lat and lng arrive as Double, so Gson writes them as JSON numbers rather than the quoted
        // strings the map-based presenters send.
        val jsonDataNearlyScenic = JsonDataNearlyScenic()
        jsonDataNearlyScenic.lat = lat
        jsonDataNearlyScenic.lng = lng
        jsonDataNearlyScenic.coorType = "2"
        jsonDataNearlyScenic.sourceType = "3"
        jsonDataNearlyScenic.cityName = cityName
        val body = Gson().toJson(jsonDataNearlyScenic).toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        // The same subscription object is registered twice, once with the presenter and once with
        // LoadingApp.
        val subscription = iNearlyScenicRspInteractor.requestNearlyScenicRspList(this, body, context)
        addDisposable(subscription)
        LoadingApp.addHomeDisposable(subscription)
    }

    override fun onSuccess(data: NearlyScenicRsp) {
        super.onSuccess(data)
        mView!!.updateNearlyScenicRspSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
    }


}
