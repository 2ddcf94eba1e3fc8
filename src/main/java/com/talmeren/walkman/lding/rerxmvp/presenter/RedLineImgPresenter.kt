/*
 * Requests the background image data for the map. getRedLineImg posts a fixed JSON body through
 * ModelImpl and registers the disposable. The result flows back through onSuccess or onError to
 * the view after the base handling runs.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.redline.RedLineImgRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
*
* 红色旅游地图红线背景图
**/
class RedLineImgPresenter(mView: VMContract.RedLineImgView, context: Context) : BasePresenter<VMContract.RedLineImgView, RedLineImgRsp>(mView, context), VMContract.RedLineImgPresenter {
    companion object {
        @Volatile
        private var mInstance: RedLineImgPresenter? = null

        // 每次调用都会创建新的实例并保存
        fun getPresenter(mView: VMContract.RedLineImgView, context: Context): RedLineImgPresenter =
                RedLineImgPresenter(mView, context).apply { mInstance = this }
    }
    /**
     * The model is created lazily on the first getRedLineImg call and kept for this presenter's
     * lifetime.
     */
    private val model: ModelImpl by lazy { ModelImpl() }
    override fun getRedLineImg(context:Context) {
        val map = hashMapOf<String, String>()
        map["sourceType"] = "3"
        // The body carries no caller input, so every call sends the same {"sourceType":"3"}.
        val bodyJson = Gson().toJson(map)
        val body =
            bodyJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.getRedLineImg(this, body,context))
    }


    /**
     * 更新视图
     * @param data RedLineImgRsp
     */
    override fun onSuccess(data: RedLineImgRsp) {
        super.onSuccess(data)
        mView!!.getRedLineImgSuccess(data)
    }

    /**
     * 更新视图
     * @param throwable Throwable
     */
    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        // Only the throwable reaches the view, while the api name is passed only to the base
        // handling.
        mView!!.getRedLineImgError(throwable)
    }
}
