/*
 * Sends a batch request to clear footmarks for a list of ids and reports the outcome to a view.
 * batchClearFootmark builds a JSON body and hands it, with this presenter, to ModelImpl, then
 * registers the returned disposable. The result comes back through onSuccess or onError, and each
 * runs the base handling first before forwarding to the view.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.SubmitActivateOrderRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class BatchClearFootmarkPresenter(
    mView: VMContract.BatchClearFootmarkView,
    context: Context
) : BasePresenter<VMContract.BatchClearFootmarkView, SubmitActivateOrderRsp>(mView, context),
    VMContract.BatchClearFootmarkPresenter {

    /**
     * The model is created on first use, so it exists only once a request is made.
     */
    private val model: ModelImpl by lazy { ModelImpl() }

    override fun batchClearFootmark(context: Context,ids: java.util.ArrayList<Long>) {
        val map = HashMap<String, Any>()
        map["sourceType"] = "3"
        map["ids"] = ids
        // With ids [5, 9], Gson produces a body such as {"sourceType":"3","ids":[5,9]}; HashMap
        // does not fix the key order.
        val body: RequestBody = Gson().toJson(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val disposable = model.batchClearFootmark(this, body, context)
        addDisposable(disposable)
    }


    override fun onSuccess(data: SubmitActivateOrderRsp) {
        super.onSuccess(data)
        mView!!.batchClearFootmarkSuccess(data)
    }


    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.batchClearFootmarkError(throwable)
    }


    companion object {
        @Volatile private var mInstance: BatchClearFootmarkPresenter? = null

        fun getPresenter(
            mView: VMContract.BatchClearFootmarkView,
            context: Context
        ): BatchClearFootmarkPresenter? {
            // Each call builds a new presenter and overwrites mInstance, so an earlier instance is
            // never reused.
            mInstance = BatchClearFootmarkPresenter(mView,context)
            return mInstance
        }

    }
}
