/*
 * Requests one page of foot-mark guide entries and hands the result to a FootMarkGuideListView.
 * getFootMarkGuideList turns a few fixed fields and the caller's page into a JSON body, then gives
 * that body and this presenter to ModelImpl. The disposable that comes back is kept through
 * addDisposable. onSuccess and onError first run the base presenter's handling, then call the
 * matching view method.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.FootMarkGuideListRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class FootMarkGuideListPresenter(mView: VMContract.FootMarkGuideListView, context: Context) :
    BasePresenter<VMContract.FootMarkGuideListView, FootMarkGuideListRsp>(mView,context), VMContract.FootMarkGuideListPresenter {

    /**
     * Built on first use, so no ModelImpl exists until the first request is made.
     */
    private val model: ModelImpl by lazy {
        ModelImpl()
    }

    override fun getFootMarkGuideList(context: Context, page: String) {
        var map = HashMap<String, String>()
        map["sourceType"] = "3"
        // page is sent exactly as given, and pageSize is fixed at 100. For page "2", Gson gives an
        // object such as {"sourceType":"3","page":"2","pageSize":"100"}, with every value quoted
        // and key order left to HashMap.
        map["page"] = "$page"
        map["pageSize"] = "100"
        var tempData = Gson().toJson(map)
        var body: RequestBody? = null
        body = tempData.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.getFootMarkGuideList(this, body, context))
    }

    override fun onSuccess(data: FootMarkGuideListRsp) {
        super.onSuccess(data)
        // getMView()!! throws NullPointerException if the base presenter holds no view when the
        // result arrives.
        getMView()!!.getFootMarkGuideListSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        getMView()!!.getFootMarkGuideListError(throwable)
    }

    companion object {

        @Volatile
        private var mInstance: FootMarkGuideListPresenter? = null
        /**
         * Each call builds a new presenter and overwrites mInstance, so a presenter made by an
         * earlier call is never returned again.
         */
        fun getPresenter(mView: VMContract.FootMarkGuideListView, context: Context): FootMarkGuideListPresenter? {
            mInstance = FootMarkGuideListPresenter(mView,context)
            return mInstance
        }
    }
}
