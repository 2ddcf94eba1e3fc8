/*
 * Loads the details of one strategy within a special topic. getSpecialStrategyDetails sends
 * sourceType "3" and the strategyId as a Gson-built JSON body to
 * ModelImpl.getSpecialStrategyDetails, passing this presenter and the context, and registers the
 * returned subscription with addDisposable. The onSuccess and onError overrides let BasePresenter
 * handle the result first, then forward the SpecialStrategyDetailsRsp or the throwable to the
 * view. Instances come from getPresenter, which always builds a new one.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.special.SpecialStrategyDetailsRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 专题攻略详情
 */
class SpecialStrategyDetailsPresenter(mView: VMContract.SpecialStrategyDetailsView,
                                      context: Context) : BasePresenter<VMContract.SpecialStrategyDetailsView, SpecialStrategyDetailsRsp>(mView, context), VMContract.SpecialStrategyDetailsPresenter {
    /**
     * Created lazily on first use by getSpecialStrategyDetails.
     */
    private val model by lazy { ModelImpl() }

    override fun onSuccess(data: SpecialStrategyDetailsRsp) {
        super.onSuccess(data)
        // mView!! throws if no view is attached when the response is delivered.
        mView!!.getSpecialStrategyDetailsSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.getSpecialStrategyDetailsError(throwable)
    }

    override fun getSpecialStrategyDetails(context: Context, strategyId: String) {
        val map = HashMap<String, String>()
        map["sourceType"] = "3"
        // The key here is strategyId, not specialId as in the other topic presenters.
        map["strategyId"] = strategyId
        val body = Gson().toJson(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.getSpecialStrategyDetails(this, body, context))
    }


    companion object {
        @Volatile
        private var mInstance: SpecialStrategyDetailsPresenter? = null
        fun getPresenter(mView: VMContract.SpecialStrategyDetailsView,
                         context: Context): SpecialStrategyDetailsPresenter {
            // Every call replaces the stored mInstance with a presenter bound to the new view.
            mInstance = SpecialStrategyDetailsPresenter(mView, context)
            return mInstance!!
        }
    }
}
