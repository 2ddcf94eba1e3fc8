/*
 * Requests internal-attraction data for one scenic ID and marker ID, and relays the
 * InternalAttarctionsData result or the error to the InternalAttractionsView. getInternalData
 * builds a three-entry string map, serializes it to a UTF-8 JSON body and passes it to ModelImpl
 * with this presenter as the callback target, then registers the returned disposable. The
 * overrides run the base handling before calling the view.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.InternalAttarctionsData
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class InternalAttractionsPresenter(mView: VMContract.InternalAttractionsView, context: Context) :
    BasePresenter<VMContract.InternalAttractionsView, InternalAttarctionsData>(mView, context),VMContract.InternalAttractionsPresenter {
        companion object {
            private @Volatile var mInstance: InternalAttractionsPresenter? =null
            fun getPresenter(mView: VMContract.InternalAttractionsView, context: Context):InternalAttractionsPresenter{
                mInstance= InternalAttractionsPresenter(mView,context)
                return mInstance!!
            }
        }
    private val  model: ModelImpl by lazy {  ModelImpl() }
    override fun getInternalData(context: Context, scenicId: String, markerId: String) {
        val map= HashMap<String,String>()
        map["scenicId"]=scenicId
        map["markerId"]=markerId
        map["sourceType"]="3"
        // With scenicId "12" and markerId "7", the body holds
        // {"scenicId":"12","markerId":"7","sourceType":"3"}, though key order follows HashMap
        // iteration and is not fixed.
        val requestBody=Gson().toJson(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.getInternalData(this,requestBody,context))
    }

    override fun onSuccess(data: InternalAttarctionsData) {
        super.onSuccess(data)
        mView!!.internalSuccress(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.internalError(throwable)
    }
}
