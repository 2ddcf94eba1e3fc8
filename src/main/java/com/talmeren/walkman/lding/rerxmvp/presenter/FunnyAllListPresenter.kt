/*
 * Fetches the full funny list and reports it to a FunnyAllListView. getFunnyAllList sends a JSON
 * body with only the source type, passing this presenter to ModelImpl alongside it. The returned
 * disposable is kept with the base presenter. The onSuccess and onError overrides call super
 * before the view, so the base handling always runs first.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.funny.FunnyAllListRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class FunnyAllListPresenter(mView: VMContract.FunnyAllListView, context: Context) :
    BasePresenter<VMContract.FunnyAllListView, FunnyAllListRsp>(mView,context), VMContract.FunnyAllListPresenter {

    /**
     * Lazy, so the model is created on the first getFunnyAllList call.
     */
    private val model: ModelImpl by lazy {
        ModelImpl()
    }

    override fun getFunnyAllList(context: Context) {
        var map = HashMap<String, String>()
        map["sourceType"] = "3"
        // No paging fields are added, and the body is always {"sourceType":"3"}.
        var tempData = Gson().toJson(map)
        var body: RequestBody? = null
        body = tempData.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.getFunnyAllList(this, body,context))
    }

    override fun onSuccess(data: FunnyAllListRsp) {
        super.onSuccess(data)
        getMView()!!.getFunnyAllListSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        // The throwable goes to the view unchanged; the api argument is used only by the base
        // handler.
        getMView()!!.getFunnyAllListError(throwable)
    }

    companion object {

        @Volatile
        private var mInstance: FunnyAllListPresenter? = null
        /**
         * Every call returns a newly built presenter and replaces the stored one.
         */
        fun getPresenter(mView: VMContract.FunnyAllListView, context: Context): FunnyAllListPresenter? {
            mInstance = FunnyAllListPresenter(mView,context)
            return mInstance
        }
    }
}
