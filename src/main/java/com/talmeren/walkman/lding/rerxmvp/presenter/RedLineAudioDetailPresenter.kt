/*
 * Loads the detail of one audio item by its id. getRedLineAudioDetails stores the caller's refresh
 * flag, posts a JSON body through ModelImpl and registers the disposable. onSuccess later returns
 * the response together with that stored flag, so the flag is state shared between the request and
 * its callback. onError passes only the throwable.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.redline.RedLineAudioDetailRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
*
* 单个红线音频详情
**/
class RedLineAudioDetailPresenter(mView: VMContract.RedLineAudioDetailsView, context: Context) : BasePresenter<VMContract.RedLineAudioDetailsView, RedLineAudioDetailRsp>(mView, context), VMContract.RedLineAudioDetailsPresenter {
    companion object {
        @Volatile
        private var mInstance: RedLineAudioDetailPresenter? = null

        // 每次调用都会创建新的实例并保存
        fun getPresenter(mView: VMContract.RedLineAudioDetailsView, context: Context): RedLineAudioDetailPresenter =
                RedLineAudioDetailPresenter(mView, context).apply { mInstance = this }
    }
    /**
     * Holds the flag from the most recent call. If two requests overlap, both responses are
     * reported with the later call's value.
     */
    private var isRefData = false

    private val model: ModelImpl by lazy { ModelImpl() }
    override fun getRedLineAudioDetails(context: Context, redAudioId: String, isRefData: Boolean) {
        this.isRefData = isRefData
        val map = hashMapOf<String, String>()
        map["sourceType"] = "3"
        map["redAudioId"] = redAudioId
        // With redAudioId "a1" the body is {"sourceType":"3","redAudioId":"a1"}, although the key
        // order follows HashMap iteration rather than insertion.
        val bodyJson = Gson().toJson(map)
        val body =
            bodyJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.getRedLineAudioDetails(this, body,context))
    }


    /**
     * 更新视图
     * @param data RedLineAudioDetailRsp
     */
    override fun onSuccess(data: RedLineAudioDetailRsp) {
        super.onSuccess(data)
        mView!!.getRedLineAudioDetailsSuccess(data,isRefData)
    }

    /**
     * 更新视图
     * @param throwable Throwable
     */
    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.getRedLineAudioDetailsError(throwable)
    }
}
