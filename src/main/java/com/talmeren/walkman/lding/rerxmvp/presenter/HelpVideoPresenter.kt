/*
 * Fetches the help video data and reports it to a HelpVideoView. getHelpVideo sends a JSON body
 * holding only sourceType through ModelImpl, with this presenter as callback, and hands the
 * subscription to addDisposable. onSuccess and onError each call the base method before the
 * matching view callback.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.HelpVideoRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 *
 * Describe: 帮助视频Presenter
 */
class HelpVideoPresenter(mView: VMContract.HelpVideoView, context: Context)
    : BasePresenter<VMContract.HelpVideoView,HelpVideoRsp>(mView, context), VMContract.HelpVideoPresenter {

    /**
     * 请求帮助视频
     */
    override fun getHelpVideo(context: Context) {

        //请求参数
        val map: HashMap<String, String> = HashMap()
        // The body carries no other fields, so it serializes as {"sourceType":"3"}.
        map["sourceType"] = "3"

        val body = Gson().toJson(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        addDisposable(model.getHelpVideo(this,body,context))
    }

    /**
     * 获取帮助视频成功
     */
    override fun onSuccess(data: HelpVideoRsp) {
        super.onSuccess(data)
        // The view is reached with !!, so a null view at response time throws.
        getMView()!!.helpVideoSuccess(data)
    }

    /**
     * 获取帮助视频失败
     */
    override fun onError(throwable: Throwable,api:String) {
        super.onError(throwable,api)
        getMView()!!.helpVideoError(throwable)
    }

    companion object {
        @Volatile
        private var mInstance: HelpVideoPresenter? = null

        /**
         * get HelpVideoPresenter instance
         */
        fun getPresenter(mView: VMContract.HelpVideoView, context: Context): HelpVideoPresenter {

            mInstance = HelpVideoPresenter(mView, context)

            return mInstance!!
        }
    }

    /**
     * ModelImpl is created lazily on the first getHelpVideo call and then reused by this
     * presenter.
     */
    private val model: ModelImpl by lazy { ModelImpl() }
}
