/*
 * Fetches the user's set mode and delivers it to the view. getUserSetMode posts a JSON body
 * holding only the fixed sourceType and passes it to the model with this presenter. The result is
 * registered with addDisposable. onSuccess and onError then run the base handling and forward the
 * AiUserModeRsp or the throwable to the view.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.openai.AiUserModeRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class UserSetModePresenter : BasePresenter<VMContract.UserSetModeView, AiUserModeRsp>,
    VMContract.UserSetModePresenter {
    private val model: ModelImpl by lazy { ModelImpl() }

    constructor(mView: VMContract.UserSetModeView, context: Context) : super(mView, context)

    override fun getUserSetMode(context: Context) {
        val map: HashMap<String, String> = HashMap()

        // This is the only field, so the JSON body is exactly {"sourceType":"3"}.
        map["sourceType"] = "3"
        val requestBody: RequestBody =
            Gson().toJson(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.getUserSetMode(this, json = requestBody, context = context))
    }

    override fun onSuccess(data: AiUserModeRsp) {
        super.onSuccess(data)
        // mView is asserted non-null with !!, so the view must still be attached when the reply
        // arrives.
        mView!!.getUserSetModeSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.getUserSetModeError(throwable)
    }

    companion object {
        @Volatile
        private var mInstance: UserSetModePresenter? = null
        fun getPresenter(mView: VMContract.UserSetModeView, context: Context):
                UserSetModePresenter {
            // Builds a new presenter each time and overwrites the stored one.
            mInstance = UserSetModePresenter(mView = mView, context = context)
            return mInstance!!
        }
    }
}
