/*
 * Requests the list of popular scenic spots and delivers it to a HotScenicRspView.
 * requestHotScenicRspList fills a JsonDataHotScenic request object, serializes it with Gson and
 * sends it through ModelImpl, named iHotScenicRspInteractor here, with the subscription passed to
 * addDisposable. Successful responses reach the view after the base onSuccess, while errors only
 * go through the base onError.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.HotScenicRsp
import com.talmeren.walkman.lding.entity.request.JsonDataHotScenic
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 *
 * Describe: HotScenicRspPresenter
 */
class HotScenicRspPresenter (mView: VMContract.HotScenicRspView, context: Context)
    : BasePresenter<VMContract.HotScenicRspView,HotScenicRsp>(mView, context), VMContract.HotScenicRspPresenter {

    override fun requestHotScenicRspList(context: Context) {

        //请求参数
        val hotScenic: JsonDataHotScenic = JsonDataHotScenic()
        // Only sourceType is set, and Gson writes the object's non-null fields into the body.
        hotScenic.sourceType = "3"

        val body = Gson().toJson(hotScenic).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        addDisposable(iHotScenicRspInteractor.requestHotScenicRspList(this,body,context))
    }

    /**
     * 获取热门景点成功
     */
    override fun onSuccess(data: HotScenicRsp) {
        super.onSuccess(data)
        getMView()!!.updateHotScenicRspSuccess(data)
    }

    /**
     * The view gets no error callback here, because the override only delegates to the base class.
     */
    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
    }

    companion object {
        @Volatile
        private var mInstance: HotScenicRspPresenter? = null

        /**
         * get HotScenicRspPresenter instance
         */
        fun getPresenter(mView: VMContract.HotScenicRspView, context: Context): HotScenicRspPresenter {

            mInstance = HotScenicRspPresenter(mView, context)

            return mInstance!!
        }
    }

    private val iHotScenicRspInteractor: ModelImpl by lazy { ModelImpl() }

}
