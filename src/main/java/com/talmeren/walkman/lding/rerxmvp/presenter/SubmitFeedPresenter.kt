/*
 * Sends a feedback submission through ModelImpl and reports the outcome to a SubmitFeedView.
 * submitFeed passes the type, content, contact phone and image path to the model, with the
 * presenter itself as the first argument, and registers the returned value through addDisposable.
 * The onSuccess and onError overrides run the base handling first, then call the matching view
 * method.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.QuestionRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl

class SubmitFeedPresenter(mView: VMContract.SubmitFeedView,context: Context) : BasePresenter<VMContract.SubmitFeedView, QuestionRsp>(mView,context), VMContract.SubmitFeedPresenter {

    private val model by lazy { ModelImpl() }

    companion object{

        @Volatile private  var mInstance:SubmitFeedPresenter ?= null

        /**
         * Each call builds a fresh presenter and overwrites mInstance, so a caller never gets back
         * an earlier instance.
         */
        fun getPresenter(mView: VMContract.SubmitFeedView,context: Context): SubmitFeedPresenter{

            mInstance = SubmitFeedPresenter(mView,context)
            return mInstance!!
        }
    }

    override fun submitFeed(context: Context,type: String, content: String, contactPhone: String, imagePath: String) {
        addDisposable(model.submitFeedback(this,type,content,contactPhone,imagePath,context))
    }

    override fun onSuccess(data: QuestionRsp) {
        super.onSuccess(data)
        mView!!.submitFeedbackSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.submitFeedbackError(throwable)
    }
}
