/*
 * Verifies the code sent to the current phone number and reports the result to a view.
 * checkOldPhoneCode builds the same phone, code and sourceType JSON shape as the phone change
 * request and passes it, with this presenter, to ModelImpl, then registers the returned
 * disposable. onSuccess and onError forward to the view after the base methods.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.CheckOldPhoneRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class CheckOldPhonePresenter(
    mView: VMContract.CheckOldPhoneView,
    context: Context
) : BasePresenter<VMContract.CheckOldPhoneView, CheckOldPhoneRsp>(mView, context),
    VMContract.CheckOldPhonePresenter {
    private val model: ModelImpl by lazy { ModelImpl() }

    override fun checkOldPhoneCode(context: Context,phone: String,code: String) {
        val map = HashMap<String, Any>()
        map["phone"] = phone
        map["code"] = code
        map["sourceType"] = "3"
        // The charset in the media type makes OkHttp encode the Gson string as UTF-8 for the
        // request body.
        val body: RequestBody = Gson().toJson(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val disposable = model.checkOldPhoneCode(this, body, context)
        addDisposable(disposable)
    }

    override fun onSuccess(data: CheckOldPhoneRsp) {
        super.onSuccess(data)
        mView!!.checkOldPhoneSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.checkOldPhoneError(throwable)
    }

    companion object {
        @Volatile private var mInstance: CheckOldPhonePresenter? = null
        fun getPresenter(
            mView: VMContract.CheckOldPhoneView,
            context: Context
        ): CheckOldPhonePresenter? {
            // mInstance is replaced by a new presenter on every call, so no instance is reused.
            mInstance = CheckOldPhonePresenter(
                mView,
                context
            )
            return mInstance
        }

    }
}
