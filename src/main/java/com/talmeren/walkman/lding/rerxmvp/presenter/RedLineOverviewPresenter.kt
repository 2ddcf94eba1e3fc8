/*
 * Sends a paged red-line list request and hands the outcome to a list view. getRedLineList
 * serializes the request fields to JSON and passes the body and this presenter to the model.
 * onSuccess and onError run the base handling first, then forward to the view.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.redline.RedLineOverviewRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class RedLineOverviewPresenter(mView: VMContract.RedLineListView, context: Context) :
    BasePresenter<VMContract.RedLineListView, RedLineOverviewRsp>(mView, context),
    VMContract.RedLineListPresenter {
    private val model: ModelImpl by lazy { ModelImpl() }

    companion object {
        @Volatile
        private var mInstance: RedLineOverviewPresenter? = null

        /**
         * Every call builds a new presenter and overwrites mInstance, so an earlier instance is
         * never returned.
         */
        fun getPresenter(mView: VMContract.RedLineListView, context: Context): RedLineOverviewPresenter {
            mInstance = RedLineOverviewPresenter(mView, context)
            return mInstance!!
        }
    }

    override fun getRedLineList(context: Context, page: String) {
        val params = HashMap<String, String>()
        params["sourceType"] = "3"
        params["page"] = page
        params["pageSize"] = "10"
        // For page "2" the body is {"sourceType":"3","page":"2","pageSize":"10"}. Every value is a
        // JSON string, and HashMap does not fix the key order.
        val body = Gson().toJson(params).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.getRedLineList(this, body, context))
    }

    override fun onSuccess(data: RedLineOverviewRsp) {
        super.onSuccess(data)
        mView!!.getRedLineListSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.getRedLineListError(throwable)
    }
}
