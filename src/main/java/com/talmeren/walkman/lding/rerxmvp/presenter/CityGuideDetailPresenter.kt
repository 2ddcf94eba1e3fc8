/*
 * Requests the guide details for one city by name and passes the response to the view.
 * getCityGuideDetail serializes cityName and sourceType "3" to JSON and hands the body, with this
 * presenter, to ModelImpl, then records the returned disposable. On success it calls
 * updateCityGuideDetailSuccess and on failure updateCityGuideDetailError, each after the base
 * handling.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.CityGuideDetailRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class CityGuideDetailPresenter(
    mView: VMContract.CityGuideDetailView,
    context: Context
) : BasePresenter<VMContract.CityGuideDetailView, CityGuideDetailRsp>(mView, context),
    VMContract.CityGuideDetailPresenter {
    private val model: ModelImpl by lazy { ModelImpl() }

    override fun getCityGuideDetail(context:Context,cityName :String) {
        val map = HashMap<String, Any>()
        // For cityName "Paris", the body reads like {"cityName":"Paris","sourceType":"3"},
        // whatever the key order.
        map["cityName"] = cityName
        map["sourceType"] = "3"
        val body: RequestBody = Gson().toJson(map).toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        val disposable = model.getCityGuideDetail(this, body, context)
        addDisposable(disposable)
    }

    override fun onSuccess(data: CityGuideDetailRsp) {
        super.onSuccess(data)
        mView!!.updateCityGuideDetailSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        // The throwable reaches the view unchanged; the api name goes only to the base method.
        mView!!.updateCityGuideDetailError(throwable)
    }

    companion object {
        @Volatile private var mInstance: CityGuideDetailPresenter? = null
        fun getPresenter(
            mView: VMContract.CityGuideDetailView,
            context: Context
        ): CityGuideDetailPresenter? {
            // Each call replaces mInstance with a new presenter.
            mInstance = CityGuideDetailPresenter(
                mView,
                context
            )
            return mInstance
        }

    }
}
