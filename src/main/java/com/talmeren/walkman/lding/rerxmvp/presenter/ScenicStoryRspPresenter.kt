/*
 * Loads the stories for one scenic area and delivers them to the view. A request fills a
 * JsonDataScenicStory with the scenic id and source type and converts it to JSON with Gson. It
 * wraps the JSON as an application/json RequestBody and passes it to ModelImpl with this presenter
 * as the callback, and the returned handle is registered through addDisposable. The response comes
 * back through onSuccess to updateScenicStoryRspSuccess, while onError does nothing beyond calling
 * BasePresenter.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.ScenicStoryRsp
import com.talmeren.walkman.lding.entity.request.JsonDataScenicStory
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ScenicStoryRspPresenter : BasePresenter<VMContract.ScenicStoryRspView, ScenicStoryRsp>, VMContract.ScenicStoryRspPresenter {

    companion object {
        /**
         * 获取Presenter实例
         */
        @Volatile
        private var mInstance: ScenicStoryRspPresenter? = null

        fun getPresenter(mView: VMContract.ScenicStoryRspView, context: Context): ScenicStoryRspPresenter? {
            mInstance = ScenicStoryRspPresenter(mView, context)
            return mInstance
        }
    }

    private val iScenicStoryRspInteractor by lazy {
        ModelImpl()
    }

    internal constructor(mView: VMContract.ScenicStoryRspView, context: Context) : super(mView, context)

    override fun requestScenicStoryRspList(context: Context, scenicId: String) {
        //初始化请求json数据填充
        val rqDataToJson = JsonDataScenicStory()
        rqDataToJson.scenicId = scenicId
        rqDataToJson.sourceType = "3"
        //将对象转成Json串
        val jsonObject = Gson().toJson(rqDataToJson)
        val body: RequestBody = jsonObject.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        this.addDisposable(this.iScenicStoryRspInteractor
                .requestScenicStoryRspList(this, body, context))
    }

    /**
     * The base class handles the data first and then the view is told; mView must be set by then,
     * since it is unwrapped with !!.
     */
    override fun onSuccess(data: ScenicStoryRsp) {
        super.onSuccess(data)
        this.mView!!.updateScenicStoryRspSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
    }
}
