/*
 * Saves a guide collect entry for a scenicId and reports to a view. saveGuideCollect builds a JSON
 * body from sourceType and the caller's scenicId, then sends it through the model with this
 * presenter. The success callback receives a SubmitActivateOrderRsp, the response type this
 * presenter is parameterized with.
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

class SaveGuideCollectPresenter(mView: VMContract.SaveGuideCollectView, context: Context) :
    BasePresenter<VMContract.SaveGuideCollectView, SubmitActivateOrderRsp>(mView, context),
    VMContract.SaveGuideCollectPresenter {
    private val model: ModelImpl by lazy { ModelImpl() }

    companion object {
        @Volatile
        private var mInstance: SaveGuideCollectPresenter? = null

        fun getPresenter(mView: VMContract.SaveGuideCollectView, context: Context): SaveGuideCollectPresenter {
            mInstance = SaveGuideCollectPresenter(mView, context)
            return mInstance!!
        }
    }

    override fun saveGuideCollect(context: Context, scenicId: String) {
        val params = HashMap<String, String>()
        params["sourceType"] = "3"
        // With scenicId "42" the body is {"sourceType":"3","scenicId":"42"}. The value is neither
        // checked nor trimmed here.
        params["scenicId"] = scenicId
        val body = Gson().toJson(params).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.saveGuideCollect(this, body, context))
    }

    override fun onSuccess(data: SubmitActivateOrderRsp) {
        super.onSuccess(data)
        mView!!.saveGuideCollectSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        // Throws if the view reference in the base class is null, after the base error handling
        // has run.
        mView!!.saveGuideCollectError(throwable)
    }
}
