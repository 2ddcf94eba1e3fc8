/*
 * Fetches one page of collected guides and reports the result to the view. getCollectGuideList
 * packs the page number with a fixed sourceType and page size into a JSON body. It passes that
 * body to ModelImpl, naming this presenter as the callback, and records the disposable. onSuccess
 * and onError call the base logic first and then the view's get...Success or get...Error method.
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

class CollectGuideListPresenter(mView: VMContract.CollectGuideListView, context: Context) :
    BasePresenter<VMContract.CollectGuideListView, FootMarkGuideListRsp>(mView, context),
    VMContract.CollectGuideListPresenter {

    companion object {
        @Volatile
        private var mInstance: CollectGuideListPresenter? = null
        fun getPresenter(
            mView: VMContract.CollectGuideListView,
            context: Context
        ): CollectGuideListPresenter {
            // Every call creates a new presenter, so mInstance is only the latest one.
            mInstance = CollectGuideListPresenter(mView, context)
            return mInstance!!
        }
    }

    /**
     * The model is instantiated on the first page request.
     */
    private val model by lazy {
        ModelImpl()
    }

    /**
     * page is sent as given, with no check that it is numeric or positive.
     */
    override fun getCollectGuideList(context: Context, page: String) {
        val map = HashMap<String, String>()
        map["sourceType"] = "3"
        map["page"] = page
        // Every request asks for pages of 100 items, so for page "1" the body is a JSON object
        // such as {"sourceType":"3","page":"1","pageSize":"100"}.
        map["pageSize"] = "100"
        val json = Gson().toJson(map)
        val body: RequestBody =
            json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        this.model.getCollectGuideList(this, body, context).also { addDisposable(it) }
    }

    override fun onSuccess(data: FootMarkGuideListRsp) {
        super.onSuccess(data)
        // The base handling runs before the view is notified.
        this.mView!!.getCollectGuideListSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        this.mView!!.getCollectGuideListError(throwable)
    }
}
