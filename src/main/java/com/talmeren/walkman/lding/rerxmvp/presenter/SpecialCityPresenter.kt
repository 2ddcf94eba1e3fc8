/*
 * Requests the city list for a special topic. getSpecialCityList puts sourceType "3" and the given
 * specialId into a map, Gson serialises it to a JSON body, and the body goes to
 * ModelImpl.getSpecialCityList together with this presenter. The returned subscription is kept
 * through addDisposable. onSuccess and onError call the base implementation before handing the
 * SpecialCityRsp or the throwable to the view.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.special.SpecialCityRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 城市专题
 */
class SpecialCityPresenter(mView: VMContract.SpecialCityView, context: Context) : BasePresenter<VMContract.SpecialCityView, SpecialCityRsp>(mView, context), VMContract.SpecialCityPresenter {

    /**
     * Lazily created, so the model exists only after the first request.
     */
    private val model: ModelImpl by lazy {
        ModelImpl()
    }

    override fun getSpecialCityList(context: Context, specialId: String) {
        val map = HashMap<String, String>()
        map["sourceType"] = "3"
        map["specialId"] = specialId
        // With specialId "12" the body is a JSON object holding sourceType "3" and specialId "12";
        // HashMap does not fix key order.
        val body = Gson().toJson(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.getSpecialCityList(this, body, context))
    }

    override fun onSuccess(data: SpecialCityRsp) {
        super.onSuccess(data)
        // mView!! throws if the base class holds no view when the result arrives.
        mView!!.getSpecialCityListSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.getSpecialCityListError(throwable)
    }

    companion object {
        @Volatile
        private var mInstance: SpecialCityPresenter? = null

        fun getPresenter(mView: VMContract.SpecialCityView, context: Context): SpecialCityPresenter {
            // Each call replaces mInstance with a new presenter bound to the given view.
            mInstance = SpecialCityPresenter(mView, context)
            return mInstance!!
        }
    }
}
