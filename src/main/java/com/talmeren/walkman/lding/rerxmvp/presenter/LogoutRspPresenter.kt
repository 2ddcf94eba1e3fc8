/*
 * Sends a logout request whose only payload is a fixed sourceType, and passes the LogoutRsp on to
 * the view. requestLogoutRspList builds the JSON body and gives it to ModelImpl with this
 * presenter as the callback. It then registers the subscription via addDisposable, and ModelImpl
 * calls onSuccess or onError.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.LogoutRsp
import com.talmeren.walkman.lding.entity.request.JsonDataLogout
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class LogoutRspPresenter(mView: VMContract.LogoutRspView, context: Context) :
    BasePresenter<VMContract.LogoutRspView, LogoutRsp>(mView, context), VMContract.LogoutRspPresenter {

    companion object {
        @Volatile
        private var mInstance: LogoutRspPresenter? = null

        /**
         * Each call builds a new presenter and overwrites mInstance, so callers always receive a
         * fresh object tied to the view passed in.
         */
        fun getPresenter(mView: VMContract.LogoutRspView, context: Context): LogoutRspPresenter {
            mInstance = LogoutRspPresenter(mView, context)
            return mInstance!!
        }
    }

    private val iLogoutRspInteractor by lazy { ModelImpl() }

    override fun requestLogoutRspList(context: Context) {
        val jsonDataLogout = JsonDataLogout()
        jsonDataLogout.sourceType = "3"
        val body = Gson().toJson(jsonDataLogout).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(iLogoutRspInteractor.requestLogoutRspList(this, body, context))

    }

    override fun onSuccess(data: LogoutRsp) {
        super.onSuccess(data)
        mView!!.updateLogoutRspSuccess(data)
    }

    /**
     * Errors reach only the base handler; unlike success, the view receives no callback here.
     */
    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
    }
}
