/*
 * Sends a phone-and-code login request and routes the resulting LoginRsp back to the view.
 * requestLoginRspList serialises a JsonDataLogin to a JSON body, hands it to ModelImpl with this
 * presenter as the callback, and registers the returned subscription through addDisposable. The
 * model then drives onSuccess or onError, and each one calls the base handler before the matching
 * view method.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.LoginRsp
import com.talmeren.walkman.lding.entity.request.JsonDataLogin
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Context is force-unwrapped when passed to the base class, so constructing with a null context
 * throws at once, while a null view is accepted here.
 */
class LoginRspPresenter(mView: VMContract.LoginRspView?, context: Context?) :
    BasePresenter<VMContract.LoginRspView, LoginRsp>(mView, context!!), VMContract.LoginRspPresenter {

    companion object {
        @Volatile
        private var mInstance: LoginRspPresenter? = null

        fun getPresenter(mView: VMContract.LoginRspView?, context: Context?): LoginRspPresenter {
            mInstance = LoginRspPresenter(mView, context)
            return mInstance!!
        }
    }

    private val iLoginRspInteractor by lazy { ModelImpl() }

    override fun requestLoginRspList(context: Context, phone: String, code: String) {
        val jsonDataLogin = JsonDataLogin()
        jsonDataLogin.phone = phone
        jsonDataLogin.code = code
        jsonDataLogin.sourceType = "3"
        val body = Gson().toJson(jsonDataLogin).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // The double-bang requires ModelImpl to return a non-null subscription; a null one throws
        // before anything is registered.
        addDisposable(iLoginRspInteractor.requestLoginRspList(this, body, context)!!)
    }

    override fun onSuccess(data: LoginRsp) {
        super.onSuccess(data)
        mView!!.updateLoginRspSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.updateLoginRspError(throwable)
    }
}
