/*
 * Saves the user's chosen answer mode while a loading dialog is on screen, then reports the
 * outcome to the view. The dialog opens before the request is built, and both onSuccess and
 * onError dismiss it, so it closes whether the request succeeds or fails. The JSON body holds the
 * fixed sourceType and the answerMode string. The model call receives this presenter, and its
 * result is registered with addDisposable.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.openai.AiUserModeRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class UserCurrentAnswerModePresenter : BasePresenter<VMContract.UserCurrentAnswerModeView, AiUserModeRsp>,
    VMContract.UserCurrentAnswerModePresenter {
    private val model: ModelImpl by lazy { ModelImpl() }

    constructor(mView: VMContract.UserCurrentAnswerModeView, context: Context) : super(mView, context)

    override fun saveUserCurrentAnswerMode(context: Context, answerMode: String) {

        // Shown first, on the same shared dialog instance that both callbacks dismiss.
        AppLoadingDialog.getInstance().show(context)
        val map: HashMap<String, String> = HashMap()
        map["sourceType"] = "3"
        // Sent as given, so answerMode "x" yields {"sourceType":"3","answerMode":"x"} in some key
        // order.
        map["answerMode"] = answerMode
        val requestBody: RequestBody =
            Gson().toJson(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.savetUserCurrentAnswerMode(this, json = requestBody, context = context))
    }

    override fun onSuccess(data: AiUserModeRsp) {
        super.onSuccess(data)
        // Dismissed before the view is told, so the view's handler runs with the dialog already
        // closed.
        AppLoadingDialog.getInstance().dismiss()
        mView!!.saveUserCurrentAnswerModeSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        AppLoadingDialog.getInstance().dismiss()
        // mView is asserted non-null with !!, so the view must still be attached when an error
        // arrives.
        mView!!.saveUserCurrentAnswerModeError(throwable)
    }

    companion object {
        @Volatile
        private var mInstance: UserCurrentAnswerModePresenter? = null
        fun getPresenter(mView: VMContract.UserCurrentAnswerModeView, context: Context):
                UserCurrentAnswerModePresenter {
            // This replaces mInstance with a new presenter on every call rather than reusing one.
            mInstance = UserCurrentAnswerModePresenter(mView = mView, context = context)
            return mInstance!!
        }
    }
}
