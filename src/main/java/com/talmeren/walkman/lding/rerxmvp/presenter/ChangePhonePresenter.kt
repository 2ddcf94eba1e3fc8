/*
 * Submits a new phone number with its verification code and reports the outcome to the view.
 * changePhone packs phone, code and the fixed sourceType "3" into a JSON body and passes it, with
 * this presenter, to ModelImpl, then registers the disposable. onSuccess and onError call the base
 * handling first and then the matching view method.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.ChangePhoneRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ChangePhonePresenter(
    mView: VMContract.ChangePhoneView,
    context: Context
) : BasePresenter<VMContract.ChangePhoneView, ChangePhoneRsp>(mView, context),
    VMContract.ChangePhonePresenter {

    private val model: ModelImpl by lazy { ModelImpl() }

    override fun changePhone(context: Context,phone: String,code: String) {
        val map = HashMap<String, Any>()
        map["phone"] = phone
        map["code"] = code
        map["sourceType"] = "3"
        val body: RequestBody = Gson().toJson(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val disposable = model.changePhone(this, body, context)
        addDisposable(disposable)
    }

    override fun onSuccess(data: ChangePhoneRsp) {
        super.onSuccess(data)
        // mView!! throws if the view reference is null when the result arrives.
        mView!!.changePhoneSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.changePhoneError(throwable)
    }


    companion object {
        @Volatile private var mInstance: ChangePhonePresenter? = null
        fun getPresenter(
            mView: VMContract.ChangePhoneView,
            context: Context
        ): ChangePhonePresenter? {
            // A fresh presenter replaces any earlier mInstance on every call.
            mInstance = ChangePhonePresenter(
                mView,
                context
            )
            return mInstance
        }

    }
}
