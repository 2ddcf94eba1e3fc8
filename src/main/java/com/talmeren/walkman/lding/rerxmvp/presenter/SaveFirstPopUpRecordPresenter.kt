/*
 * Saves a first pop-up record and reports back to a view. saveFirstPopUpRecord takes no caller
 * data, since its body is fixed at sourceType "3". The model call receives this presenter.
 * onSuccess and onError forward the FirstPopUpRecordRsp or the throwable to the view after the
 * base handling.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.funny.FirstPopUpRecordRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class SaveFirstPopUpRecordPresenter(mView: VMContract.SaveFirstPopUpRecordView, context: Context) :
    BasePresenter<VMContract.SaveFirstPopUpRecordView, FirstPopUpRecordRsp>(mView, context),
    VMContract.SaveFirstPopUpRecordPresenter {
    private val model: ModelImpl by lazy { ModelImpl() }

    companion object {
        @Volatile
        private var mInstance: SaveFirstPopUpRecordPresenter? = null

        /**
         * A new presenter is created per call, bound to the given view and context; mInstance
         * keeps only the latest one.
         */
        fun getPresenter(mView: VMContract.SaveFirstPopUpRecordView, context: Context): SaveFirstPopUpRecordPresenter {
            mInstance = SaveFirstPopUpRecordPresenter(mView, context)
            return mInstance!!
        }
    }

    override fun saveFirstPopUpRecord(context: Context) {
        val params = HashMap<String, String>()
        params["sourceType"] = "3"
        val body = Gson().toJson(params).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // The disposable is handed to the base class through addDisposable rather than kept in
        // this presenter.
        addDisposable(model.saveFirstPopUpRecord(this, body, context))
    }

    override fun onSuccess(data: FirstPopUpRecordRsp) {
        super.onSuccess(data)
        // The !! throws if the base class's view reference is null.
        mView!!.saveFirstPopUpRecordSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.saveFirstPopUpRecordError(throwable)
    }
}
