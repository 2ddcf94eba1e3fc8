/*
 * Builds a JSON request for image-and-text detail data, hands it to ModelImpl with this presenter
 * as the callback target, and relays the typed result or the error to the ImageAndTextDetailView.
 * A request starts with getImageAndTextDetail, and the returned disposable is registered through
 * addDisposable from BasePresenter. Both onSuccess and onError run the base handling before
 * notifying the view.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.ImageAndTextDetailRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class ImageAndTextDetailPresenter(mView: VMContract.ImageAndTextDetailView, context: Context) :
    BasePresenter<VMContract.ImageAndTextDetailView, ImageAndTextDetailRsp>(mView, context),VMContract.ImageAndTextDetailPresenter {

    companion object {
        private @Volatile var mInstance: ImageAndTextDetailPresenter? =null
        /**
         * Each call builds a new presenter and overwrites mInstance, so no earlier instance is
         * ever reused.
         */
        fun getPresenter(mView: VMContract.ImageAndTextDetailView, context: Context):ImageAndTextDetailPresenter{
            mInstance= ImageAndTextDetailPresenter(mView,context)
            return mInstance!!
        }
    }
    private val model:ModelImpl by lazy {  ModelImpl() }
    override fun getImageAndTextDetail(context: Context) {
        val map= HashMap<String,String>()
        map["sourceType"]="3"
        // The body is only {"sourceType":"3"}, sent with a UTF-8 JSON media type.
        val toRequestBody= Gson().toJson(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.getImageAndTextDetail(this,toRequestBody,context))
    }

    override fun onSuccess(data: ImageAndTextDetailRsp) {
        super.onSuccess(data)
        mView!!.getImageAndTextDetailSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.getImageAndTextDetailError(throwable)
    }
}
