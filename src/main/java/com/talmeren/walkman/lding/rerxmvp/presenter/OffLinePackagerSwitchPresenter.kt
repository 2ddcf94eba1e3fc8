/*
 * Requests the offline package switch state and reports the OffLinePackagerSwitchRsp, or the
 * failure, to the view. getOffLinePackagerSwitch sends a JSON body holding only the fixed
 * sourceType through ModelImpl with this presenter as the callback, and registers the subscription
 * via addDisposable. The model then triggers onSuccess or onError, and each one calls the base
 * handler before the view.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.OffLinePackagerSwitchRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class OffLinePackagerSwitchPresenter(mView: VMContract.OffLinePackagerSwitchView, context: Context) :
    BasePresenter<VMContract.OffLinePackagerSwitchView, OffLinePackagerSwitchRsp>(
        mView,
        context
    ), VMContract.OffLinePackagerSwitchPresenter {
    companion object {
        @Volatile
        private var mInstance: OffLinePackagerSwitchPresenter? = null

        fun getPresenter(
            mView: VMContract.OffLinePackagerSwitchView,
            context: Context
        ): OffLinePackagerSwitchPresenter {
            mInstance = OffLinePackagerSwitchPresenter(mView, context)
            return mInstance!!
        }
    }

    private val model by lazy { ModelImpl() }

    override fun getOffLinePackagerSwitch(context: Context) {
        // Serialises to {"sourceType":"3"}; no other fields are sent.
        val map = HashMap<String, String>()
        map["sourceType"] = "3"
        val body = Gson().toJson(map).toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        addDisposable(model.getOffLinePackagerSwitch(this, body, context))
    }


    override fun onSuccess(data: OffLinePackagerSwitchRsp) {
        super.onSuccess(data)
        mView!!.getOffLinePackagerSwitchSuccess(data)
    }

    /**
     * mView is force-unwrapped, so a view cleared before the failure arrives makes this throw a
     * NullPointerException.
     */
    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.getOffLinePackagerSwitchError(throwable)
    }

}
