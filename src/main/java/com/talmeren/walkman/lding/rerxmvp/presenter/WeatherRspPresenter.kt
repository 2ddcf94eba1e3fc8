/*
 * Builds a weather request for a city and passes its outcome to a WeatherRspView.
 * requestWeatherRspList turns the city into a JSON body and hands it to ModelImpl together with
 * this presenter. It then records the returned subscription with both the presenter and
 * LoadingApp. onSuccess and onError run the base handling first, then pass the data or error on to
 * the view.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.WeatherRsp
import com.talmeren.walkman.lding.entity.request.JsonDataWeather
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class WeatherRspPresenter(mView: VMContract.WeatherRspView, context: Context) :
    BasePresenter<VMContract.WeatherRspView, WeatherRsp>(mView, context), VMContract.WeatherRspPresenter {

    /**
     * Created on the first request and reused for every later one.
     */
    private val iWeatherRspInteractor: ModelImpl by lazy { ModelImpl() }

    override fun onSuccess(data: WeatherRsp) {
        super.onSuccess(data)
        mView!!.updateWeatherRspSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.updateWeatherRspError(throwable)
    }

    override fun requestWeatherRspList(context: Context, cityName: String) {

        val jsonDataWeather = JsonDataWeather()
        jsonDataWeather.cityName = cityName
        jsonDataWeather.sourceType = "3"
        val jsonDataJson = Gson().toJson(jsonDataWeather)
        val body =
            jsonDataJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        // The subscription is recorded in two places: the presenter's own list through
        // addDisposable, and LoadingApp's home list.
        val subscription = iWeatherRspInteractor.requestWeatherRspList(this, body, context)
        addDisposable(subscription)
        LoadingApp.addHomeDisposable(subscription)
    }

    companion object {

        @Volatile
        private var mInstance: WeatherRspPresenter? = null

        fun getPresenter(mView: VMContract.WeatherRspView, context: Context): WeatherRspPresenter? {

            // Each call builds a fresh presenter for the given view and overwrites mInstance, so
            // the returned value is never null.
            mInstance = WeatherRspPresenter(mView, context)
            return mInstance
        }
    }
}
