/*
 * Requests the public parameter list. requestPublicParamRspList fills a JsonDataPublicParam with a
 * fixed sourceType and serialises it with Gson into a JSON request body. It passes that body and
 * this presenter to a lazily built ModelImpl and gives the returned subscription to addDisposable.
 * A successful response reaches the view after the base onSuccess runs, while onError only runs
 * the base handling and never calls the view.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.PublicParamRsp
import com.talmeren.walkman.lding.entity.request.JsonDataPublicParam
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * @Package: com.talmeren.walkman.lding.rerxmvp.presenter
 */
class PublicParamRspPresenter (
    mView: VMContract.PublicParamRspView,
    context: Context
): BasePresenter<VMContract.PublicParamRspView, PublicParamRsp>(mView, context),
    VMContract.PublicParamRspPresenter {

    private val iPublicParamRspInteractor by lazy {
        ModelImpl()
    }
    /**
     * @descript 查询请求参数
     */
    override fun requestPublicParamRspList(context: Context) {
        val jsonDataPublicParam = JsonDataPublicParam()
        // sourceType is the only field set here, so every other field of JsonDataPublicParam is
        // serialised with whatever value it already holds.
        jsonDataPublicParam.apply {
            sourceType = "3"
        }
        val params: String = Gson().toJson(jsonDataPublicParam)
        // The media type string is well formed, so toMediaTypeOrNull yields a non-null JSON type
        // with a UTF-8 charset.
        val body = params.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(iPublicParamRspInteractor.requestPublicParamRspList(this, body, context))
    }
    override fun onSuccess(data: PublicParamRsp) {
        super.onSuccess(data)
        mView!!.updatePublicParamRspSuccess(data)
    }

    /**
     * Only the base handler sees the error, so the view gets no callback on failure.
     */
    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
    }

    companion object {

        @Volatile
        private var mInstance: PublicParamRspPresenter? = null

        /**
         * Each call creates a fresh presenter and overwrites mInstance with it. The returned value
         * is never null.
         */
        fun getPresenter(mView: VMContract.PublicParamRspView, context: Context): PublicParamRspPresenter? {
            mInstance = PublicParamRspPresenter(mView, context)
            return mInstance
        }

    }
}
