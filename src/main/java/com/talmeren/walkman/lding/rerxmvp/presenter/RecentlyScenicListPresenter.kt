/*
 * Requests the list of recently visited scenic spots. getRecentlyScenicList builds a JSON body and
 * passes it, with this presenter as the callback, to ModelImpl. It then registers the returned
 * disposable through addDisposable. The response comes back through onSuccess or onError, and each
 * runs the base handling first before forwarding the result to the view.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.FootMarkGuideListRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
*
* 最近景点去过列表
**/
class RecentlyScenicListPresenter(mView: VMContract.RecentlyScenicListView, context: Context) : BasePresenter<VMContract.RecentlyScenicListView, FootMarkGuideListRsp>(mView, context), VMContract.RecentlyScenicListPresenter {
    companion object {
        @Volatile
        private var mInstance: RecentlyScenicListPresenter? = null

        // 每次调用都会创建新的实例并保存
        fun getPresenter(mView: VMContract.RecentlyScenicListView, context: Context): RecentlyScenicListPresenter =
                RecentlyScenicListPresenter(mView, context).apply { mInstance = this }
    }
    /**
     * The model is created on the first request and reused by later calls on this presenter.
     */
    private val model: ModelImpl by lazy { ModelImpl() }
    override fun getRecentlyScenicList(context: Context) {
        val map = hashMapOf<String, String>()
        map["sourceType"] = "3"
        // With its single entry, the map serializes to the body {"sourceType":"3"}.
        val bodyJson = Gson().toJson(map)
        val body =
            bodyJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.getRecentlyScenicList(this, body,context ))
    }


    /**
     * 更新视图
     * @param data FootMarkGuideListRsp
     */
    override fun onSuccess(data: FootMarkGuideListRsp) {
        super.onSuccess(data)
        // mView must be non-null when the callback arrives, because !! throws otherwise.
        mView!!.getRecentlyScenicListSuccess(data)
    }

    /**
     * 更新视图
     * @param throwable Throwable
     */
    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.getRecentlyScenicListError(throwable)
    }
}
