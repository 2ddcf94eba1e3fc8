/*
 * Fetches research user information and reports it to a view. The request body carries only
 * sourceType, and the model receives it together with this presenter. The returned disposable is
 * registered through addDisposable. Results and errors reach the view only after the base class's
 * own handling.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.research.ResearchUserInforRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class ResearchUserInforPresenter(mView: VMContract.ResearchUserInforView, context: Context) :
    BasePresenter<VMContract.ResearchUserInforView, ResearchUserInforRsp>(mView, context),
    VMContract.ResearchUserInforPresenter {
    private val model: ModelImpl by lazy { ModelImpl() }

    companion object {
        /**
         * Volatile makes a write to mInstance from one thread visible to others, though
         * getPresenter still replaces it on every call.
         */
        @Volatile
        private var mInstance: ResearchUserInforPresenter? = null

        fun getPresenter(mView: VMContract.ResearchUserInforView, context: Context): ResearchUserInforPresenter {
            mInstance = ResearchUserInforPresenter(mView, context)
            return mInstance!!
        }
    }

    override fun getResearchUserInfor(context: Context) {
        val params = HashMap<String, String>()
        params["sourceType"] = "3"
        // Gson turns the one-entry map into {"sourceType":"3"}.
        val body = Gson().toJson(params).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.getResearchUserInfor(this, body, context))
    }

    override fun onSuccess(data: ResearchUserInforRsp) {
        super.onSuccess(data)
        // Throws if the base class's view reference is null.
        mView!!.getResearchUserInforSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.getResearchUserInforError(throwable)
    }
}
