/*
 * Requests a funny list page by page and passes each result to a FunnyListByPageView.
 * getFunnyListByPage turns the source type plus the caller's page and page size into a JSON body.
 * It hands that body and this presenter to ModelImpl and keeps the returned disposable. Both
 * callbacks run the base presenter's handling before the view's matching method.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.funny.FunnyListByPageRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class FunnyListByPagePresenter(mView: VMContract.FunnyListByPageView, context: Context) :
    BasePresenter<VMContract.FunnyListByPageView, FunnyListByPageRsp>(mView,context), VMContract.FunnyListByPagePresenter {

    /**
     * Created on the first page request.
     */
    private val model: ModelImpl by lazy {
        ModelImpl()
    }

    override fun getFunnyListByPage(context: Context, page: Int, pageSize: Int) {
        var map = HashMap<String, String>()
        map["sourceType"] = "3"
        // The Int values are turned into strings and are not checked, so zero or negative numbers
        // go out unchanged. page 1 with pageSize 20 gives
        // {"sourceType":"3","page":"1","pageSize":"20"}.
        map["page"] = "$page"
        map["pageSize"] = "$pageSize"
        var tempData = Gson().toJson(map)
        var body: RequestBody? = null
        body = tempData.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.getFunnyListByPage(this, body,context))
    }

    override fun onSuccess(data: FunnyListByPageRsp) {
        super.onSuccess(data)
        getMView()!!.getFunnyListByPageSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        // A null view makes getMView()!! throw NullPointerException here.
        getMView()!!.getFunnyListByPageError(throwable)
    }

    companion object {

        @Volatile
        private var mInstance: FunnyListByPagePresenter? = null
        /**
         * Each call overwrites mInstance with a newly built presenter and returns it.
         */
        fun getPresenter(mView: VMContract.FunnyListByPageView, context: Context): FunnyListByPagePresenter? {
            mInstance = FunnyListByPagePresenter(mView,context)
            return mInstance
        }
    }
}
