/*
 * Sends a voice question for answering. questionAndAnswer passes the language, answer mode and
 * voice file path straight to a lazily built ModelImpl, with no JSON body built here. The returned
 * subscription goes to addDisposable. Outcomes pass through the onSuccess and onError overrides,
 * which run the base handling before calling the view.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.QuestionRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl

/**
 * @Package: com.talmeren.walkman.lding.rerxmvp.presenter
 */
class QuestAndAnswerPresenter (mView: VMContract.QuestionAndAnswerView, context: Context): BasePresenter<VMContract.QuestionAndAnswerView, QuestionRsp>(mView, context),
    VMContract.QuestionAndAnswerPresenter {

    private val model by lazy {
        ModelImpl()
    }
    /**
     * The arguments reach the model unchanged, but context moves from first position to last in
     * that call.
     */
    override fun questionAndAnswer(context: Context, lan: String, answerMode: String, voicePath: String) {
        addDisposable(model.questionAndAnswer(this, lan, answerMode, voicePath, context))
    }

    override fun onSuccess(data: QuestionRsp) {
        super.onSuccess(data)
        mView!!.questionAndAnswerSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        // mView!! throws NullPointerException if the view is null when the error arrives.
        mView!!.questionAndAnswerError(throwable)
    }

    companion object {

        @Volatile
        private var mInstance: QuestAndAnswerPresenter? = null

        /**
         * Each call builds a new presenter and replaces mInstance. The returned value is never
         * null.
         */
        fun getPresenter(mView: VMContract.QuestionAndAnswerView, context: Context): QuestAndAnswerPresenter? {
            mInstance = QuestAndAnswerPresenter(mView, context)
            return mInstance
        }

    }
}
