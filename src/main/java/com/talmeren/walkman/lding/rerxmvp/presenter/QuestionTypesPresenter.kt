/*
 * Fetches question types. getQuestionTypes asks a lazily built ModelImpl for them with only this
 * presenter and the context, building no request body. It registers the returned subscription via
 * addDisposable. The overrides run the base onSuccess or onError before calling the matching view
 * method.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.QuestionTypesRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl

class QuestionTypesPresenter (mView: VMContract.QuestionTypesView, context: Context): BasePresenter<VMContract.QuestionTypesView, QuestionTypesRsp>(mView, context),
    VMContract.QuestionTypesPresenter {

    private val model by lazy {
        ModelImpl()
    }
    override fun getQuestionTypes(context: Context) {
        addDisposable(model.getQuestionTypes(this, context))
    }

    override fun onSuccess(data: QuestionTypesRsp) {
        super.onSuccess(data)
        // mView!! throws NullPointerException if the view is null when data arrives.
        mView!!.getQuestionTypesSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.getQuestionTypesError(throwable)
    }

    companion object {

        @Volatile
        private var mInstance: QuestionTypesPresenter? = null

        /**
         * Each call builds a new presenter and stores it in mInstance, replacing any earlier one.
         * The returned value is never null.
         */
        fun getPresenter(mView: VMContract.QuestionTypesView, context: Context): QuestionTypesPresenter? {
            mInstance = QuestionTypesPresenter(mView, context)
            return mInstance
        }

    }
}
