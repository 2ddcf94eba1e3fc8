/*
 * Fetches product info for a view. getProductInfo builds a fixed JSON body and hands it, with this
 * presenter, to a lazily built ModelImpl. The subscription that comes back goes to addDisposable.
 * The onSuccess and onError overrides each run the base version first and then call the matching
 * view method.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.ProductInfoRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class ProductInfoPresenter (mView: VMContract.ProductInfoView, context: Context): BasePresenter<VMContract.ProductInfoView, ProductInfoRsp>(mView, context),
    VMContract.ProductInfoPresenter {

    /**
     * ModelImpl is created on first access, not when the presenter is constructed.
     */
    private val model by lazy {
        ModelImpl()
    }
    /**
     * @descript 查询产品信息
     */
    override fun getProductInfo(context: Context) {
        val mapJson = HashMap<String,String>()
        mapJson["sourceType"] = "3"
        // Gson turns the one-entry map into {"sourceType":"3"}, and the value stays a JSON string.
        val params: String = Gson().toJson(mapJson)
        val body = params.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.getProductInfo(this, body, context))
    }

    override fun onSuccess(data: ProductInfoRsp) {
        super.onSuccess(data)
        // mView!! throws NullPointerException if mView is null when the result arrives.
        mView!!.productInfoSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.productInfoError(throwable)
    }

    companion object {

        @Volatile
        private var mInstance: ProductInfoPresenter? = null

        /**
         * Each call builds a new presenter and stores it in mInstance, replacing any earlier one.
         * The returned value is never null despite the nullable type.
         */
        fun getPresenter(mView: VMContract.ProductInfoView, context: Context): ProductInfoPresenter? {
            mInstance = ProductInfoPresenter(mView, context)
            return mInstance
        }

    }
}
