/*
 * Asks the model for upload resources and reports the result to an UploadResourcesView.
 * getUploadResources builds a single-field JSON body holding the fixed sourceType and passes it,
 * with the presenter itself, to a ModelImpl created on first use. The returned value is handed to
 * addDisposable. onSuccess and onError call the base implementation first, then the matching view
 * method.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.research.UploadResourcesRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class UploadResourcesPresenter(mView: VMContract.UploadResourcesView, context: Context) : BasePresenter<VMContract.UploadResourcesView, UploadResourcesRsp>(mView,context), VMContract.UploadResourcesPresenter {

    private val model by lazy { ModelImpl() }

    companion object{

        @Volatile
        private  var mInstance:UploadResourcesPresenter ?= null

        fun getPresenter(mView: VMContract.UploadResourcesView, context: Context): UploadResourcesPresenter{

            mInstance = UploadResourcesPresenter(mView,context)
            return mInstance!!
        }
    }

    override fun getUploadResources(context: Context) {
        val map = HashMap<String,String>()
        map["sourceType"] = "3"
        val json = Gson().toJson(map)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.getUploadResources(this,body,context))
    }

    override fun onSuccess(data: UploadResourcesRsp)  {

        // The base handling runs before the view is notified. mView must be non-null here, since
        // !! throws otherwise.
        super.onSuccess(data)

        mView!!.uploadResourcesSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.uploadResourcesError(throwable)
    }
}
