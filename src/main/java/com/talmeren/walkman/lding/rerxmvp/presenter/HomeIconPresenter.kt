/*
 * Loads the home page buttons for a city and passes them to a HomeIconView. getJGQIcon serializes
 * sourceType and cityName to JSON, asks ModelImpl with this presenter as callback, and registers
 * the resulting Subscription twice: with the presenter and with LoadingApp's home list. The result
 * comes back through onSuccess or onError, which run the base handling before notifying the view.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.funny.HomeIconRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import rx.Subscription

/**
 *
 * Describe: 首页按钮Presenter
 */
class HomeIconPresenter(mView: VMContract.HomeIconView, context: Context)
    : BasePresenter<VMContract.HomeIconView,HomeIconRsp>(mView, context), VMContract.HomeIconPresenter {

    /**
     * 获取首页按钮
     */
    override fun getJGQIcon(context: Context, cityName: String) {

        //请求参数
        val map: HashMap<String, String> = HashMap()
        map["sourceType"] = "3"
        map["cityName"] = cityName

        val body = Gson().toJson(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        // The subscription is kept in a local so the same object reaches both registrations below.
        val subscribe: Subscription = model.getJGQIcon(this,body,context)
        addDisposable(subscribe)
        LoadingApp.addHomeDisposable(subscribe)
    }


    /**
     * 获取首页按钮成功
     */
    override fun onSuccess(data: HomeIconRsp) {
        super.onSuccess(data)
        getMView()!!.homeIconSuccess(data)
    }

    /**
     * 获取首页按钮失败
     */
    override fun onError(throwable: Throwable,api:String) {
        super.onError(throwable,api)
        // A null view makes the !! throw here instead of reporting the error.
        getMView()!!.homeIconError(throwable)
    }

    companion object {
        @Volatile
        private var mInstance: HomeIconPresenter? = null

        /**
         * get HomeIconPresenter instance
         */
        fun getPresenter(mView: VMContract.HomeIconView, context: Context): HomeIconPresenter {

            // A new presenter is built on every call, and mInstance only holds the latest one.
            mInstance = HomeIconPresenter(mView, context)

            return mInstance!!
        }
    }

    private val model: ModelImpl by lazy { ModelImpl() }

}
