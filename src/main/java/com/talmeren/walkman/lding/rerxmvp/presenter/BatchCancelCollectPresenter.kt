/*
 * Sends a list of ids to the model's batchCancelCollect call and reports the outcome to a
 * BatchCancelCollectView. batchCancelCollect serializes the ids with a fixed sourceType. It gives
 * the body and this presenter to a lazily created ModelImpl and registers the returned handle
 * through addDisposable. The reply is typed as SubmitActivateOrderRsp and reaches the view through
 * onSuccess or onError after the base handling.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.SubmitActivateOrderRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class BatchCancelCollectPresenter : BasePresenter<VMContract.BatchCancelCollectView, SubmitActivateOrderRsp>,
    VMContract.BatchCancelCollectPresenter {
    constructor(mView: VMContract.BatchCancelCollectView, context: Context) : super(mView, context)

    private val model: ModelImpl by lazy {
        ModelImpl()
    }

    override fun batchCancelCollect(context: Context, ids: ArrayList<Long>) {
        val hashMap = hashMapOf<String, Any>()
        hashMap.put("sourceType", "3")
        // Gson writes the list as a JSON array: ids [3, 8] gives {"sourceType":"3","ids":[3,8]},
        // though key order may vary. An empty list still sends "ids":[].
        hashMap.put("ids", ids)
        val json = Gson().toJson(hashMap)
        val requestBody = json.toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.batchCancelCollect(this, requestBody, context))
    }

    override fun onSuccess(data: SubmitActivateOrderRsp) {
        super.onSuccess(data)
        mView!!.batchCancelCollectSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.batchCancelCollectError(throwable)
    }


    companion object {
        @Volatile
        private var mInstance: BatchCancelCollectPresenter? = null
        fun getPresenter(mView: VMContract.BatchCancelCollectView, context: Context): BatchCancelCollectPresenter {
            mInstance = BatchCancelCollectPresenter(mView, context)
            return mInstance!!
        }

    }
}
