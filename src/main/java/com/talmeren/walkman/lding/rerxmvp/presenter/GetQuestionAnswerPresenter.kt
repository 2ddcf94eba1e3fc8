/*
 * Sends a user's answer to a question and relays the result to a view. getQuestionAnswer packs the
 * fields into a JSON body and passes it, with this presenter as callback, to ModelImpl, whose
 * returned subscription goes to addDisposable. onSuccess and onError run the base handling first,
 * then forward to the view.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.QuestionAnswerRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 *
 * Describe: 获取QA回答Presenter
 */
class GetQuestionAnswerPresenter(mView: VMContract.GetQuestionAnswerView, context: Context)
    : BasePresenter<VMContract.GetQuestionAnswerView,QuestionAnswerRsp>(mView, context), VMContract.GetQuestionAnswerPresenter {

    override fun getQuestionAnswer(context: Context,questionId: String,answer: String, lan: String) {
        //请求参数
        val map: HashMap<String, String> = HashMap()
        map["sourceType"] = "3"
        // Values are stored as given, so questionId "q7" serializes as "questionId":"q7", and
        // every value becomes a JSON string.
        map["questionId"] = questionId
        map["answer"] = answer
        map["lan"] = lan

        val body = Gson().toJson(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        addDisposable(model.getQuestionAnswer(this,body,context))

    }

    /**
     * 获取QA回答成功
     */
    override fun onSuccess(data: QuestionAnswerRsp) {
        super.onSuccess(data)
        // The !! throws if getMView() returns null when the callback fires.
        getMView()!!.getQuestionAnswerSuccess(data)
    }

    /**
     * 获取QA回答失败
     */
    override fun onError(throwable: Throwable,api:String) {
        super.onError(throwable,api)
        getMView()!!.getQuestionAnswerError(throwable)
    }

    companion object {
        @Volatile
        private var mInstance: GetQuestionAnswerPresenter? = null

        /**
         * get GetQuestionAnswerPresenter instance
         */
        fun getPresenter(mView: VMContract.GetQuestionAnswerView, context: Context): GetQuestionAnswerPresenter {

            // Every call builds a fresh presenter and overwrites mInstance, so no earlier instance
            // is reused.
            mInstance = GetQuestionAnswerPresenter(mView, context)

            return mInstance!!
        }
    }

    private val model: ModelImpl by lazy { ModelImpl() }

}
