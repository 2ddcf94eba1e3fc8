/*
 * Requests guide markers for a scenic area and floor, and hands the response or error to a
 * GuideDataView. getGuideMarkers turns its arguments into a JSON body of string values and passes
 * it, with this presenter as callback, to ModelImpl. It registers the subscription through
 * addDisposable, and the model later reaches onSuccess or onError.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 *
 * Describe: 获取导览标记Presenter
 */
class GuideMarkersPresenter(mView: VMContract.GuideDataView, context: Context)
    : BasePresenter<VMContract.GuideDataView,GuideDataRsp>(mView, context), VMContract.GuideDataPresenter {

    override fun getGuideMarkers(context: Context, scenicId: String,floorId:String?, isEn: Int) {
        //请求参数
        val map: HashMap<String, String> = HashMap()
        map["sourceType"] = "3"
        map["scenicId"] = scenicId
        // String concatenation turns a null floorId into the text "null", while "F2" stays "F2",
        // so the key is always present.
        map["floorId"] = floorId+""
        // isEn is sent as text, so 1 becomes "1".
        map["isEn"] = isEn.toString()

        val body = Gson().toJson(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        addDisposable(model.getGuideMarkers(this,body,context))
    }

    /**
     * 获取引导数据成功
     */
    override fun onSuccess(data: GuideDataRsp) {
        super.onSuccess(data)
        getMView()!!.guideDataSuccress(data)
    }

    /**
     * 获取引导数据失败
     */
    override fun onError(throwable: Throwable,api:String) {
        super.onError(throwable,api)
        getMView()!!.guideDataError(throwable)
    }

    companion object {
        @Volatile
        var mInstance: GuideMarkersPresenter? = null

        /**
         * get GuideMarkersPresenter instance
         */
        fun getPresenter(mView: VMContract.GuideDataView, context: Context): GuideMarkersPresenter {

            // mInstance is public here, and each call replaces it with the new presenter.
            mInstance = GuideMarkersPresenter(mView, context)

            return mInstance!!
        }
    }

    private val model: ModelImpl by lazy { ModelImpl() }
}
