/*
 * Submits user feedback text and reports a successful reply to a FeedbackRspView.
 * requestFeedbackRspList fills a JsonDataFeedback with the content and a fixed sourceType and
 * serialises it with Gson. It sends the result through ModelImpl with this presenter as the
 * callback, and the disposable goes to addDisposable. A success reaches the view through
 * onSuccess, while errors are handled only by the base class.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.FeedbackRsp
import com.talmeren.walkman.lding.entity.request.JsonDataFeedback
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class FeedbackRspPresenter(mView: VMContract.FeedbackRspView, context: Context) :
    BasePresenter<VMContract.FeedbackRspView, FeedbackRsp>(
        mView,
        context
    ), VMContract.FeedbackRspPresenter {
    /**
     * The same ModelImpl type the other presenters use, created lazily on the first request.
     */
    private val iFeedbackRspInteractor by lazy { ModelImpl() }

    override fun requestFeedbackRspList(context: Context, content: String) {
        var body: RequestBody
        var jsonData = JsonDataFeedback()
        jsonData.content = content
        jsonData.sourceType = "3"
        body = Gson().toJson(jsonData)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // The cast hands this presenter to the model as its callback, so the reply comes back into
        // onSuccess or onError.
        var disposable = iFeedbackRspInteractor.requestFeedbackRspList(
            this@FeedbackRspPresenter as VMContract.RequestCallback<FeedbackRsp>, body, context
        )
        addDisposable(disposable)
    }

    override fun onSuccess(data: FeedbackRsp) {
        super.onSuccess(data)
        mView!!.updateFeedbackRspSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        // Only the base handler sees the failure; the view gets no error callback from this
        // presenter.
        super.onError(throwable, api)
    }

    companion object {
        @Volatile
        private var mInstance: FeedbackRspPresenter? = null
        fun getPresenter(
            mView: VMContract.FeedbackRspView,
            context: Context
        ): FeedbackRspPresenter {
            // Creates a new presenter on each call and overwrites mInstance with it.
            mInstance =
                FeedbackRspPresenter(mView, context)
            return mInstance as FeedbackRspPresenter
        }
    }
}
