/*
 * Fetches the detail of a single line by lineId. getOneRedLineDetails builds a JSON body, passes
 * it with this presenter as the callback to ModelImpl, and tracks the returned disposable through
 * addDisposable. The response arrives in onSuccess or onError, and each calls the base version
 * first and then the matching view method.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.redline.RedLineDetailRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
*
* 单个红线详情
**/
class RedLineDetailPresenter(mView: VMContract.OneRedLineDetailsView, context: Context) : BasePresenter<VMContract.OneRedLineDetailsView, RedLineDetailRsp>(mView, context), VMContract.OneRedLineDetailsPresenter {
    companion object {
        @Volatile
        private var mInstance: RedLineDetailPresenter? = null

        // 每次调用都会创建新的实例并保存
        fun getPresenter(mView: VMContract.OneRedLineDetailsView, context: Context): RedLineDetailPresenter =
                RedLineDetailPresenter(mView, context).apply { mInstance = this }
    }
    private val model: ModelImpl by lazy { ModelImpl() }
    override fun getOneRedLineDetails(context: Context, lineId: String) {
        val map = hashMapOf<String, String>()
        // Both values are strings, so lineId is sent as a JSON string even when it holds only
        // digits, for example {"lineId":"12"}.
        map["sourceType"] = "3"
        map["lineId"] = lineId
        val bodyJson = Gson().toJson(map)
        val body =
            bodyJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.getOneRedLineDetails(this, body,context))
    }


    /**
     * 更新视图
     * @param data RedLineDetailRsp
     */
    override fun onSuccess(data: RedLineDetailRsp) {
        super.onSuccess(data)
        // Calling super first keeps the base handling ahead of the view update. mView must be
        // non-null here, or !! throws.
        mView!!.getOneRedLineDetailsSuccess(data)
    }

    /**
     * 更新视图
     * @param throwable Throwable
     */
    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.getOneRedLineDetailsError(throwable)
    }

}
