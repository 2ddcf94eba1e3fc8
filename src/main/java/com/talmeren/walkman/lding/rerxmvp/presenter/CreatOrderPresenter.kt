/*
 * Sends a create-order request and passes the outcome to a VipCreatOrderView. creatOrder packs the
 * two price strings and a fixed sourceType into a JSON body. It gives that body to ModelImpl with
 * this presenter as the callback and registers the returned disposable. The reply then arrives in
 * onSuccess or onError, each of which runs the base handler before the matching view method.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.CreatOrderRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class CreatOrderPresenter(mView: VMContract.VipCreatOrderView, context: Context) :
    BasePresenter<VMContract.VipCreatOrderView, CreatOrderRsp>(
        mView,
        context
    ), VMContract.VipCreatOrderPresenter {
    /**
     * Created on the first request and reused by later requests from this presenter.
     */
    private val model by lazy { ModelImpl() }
    override fun creatOrder(
        context: Context,
        priceId: String,
        totalPrice: String,
        num: String,
        totalCashPrice: String
    ) {
        var map: MutableMap<String, String>
        map = HashMap()
        map["totalPrice"] = totalPrice
        map["totalCashPrice"] = totalCashPrice
        map["sourceType"] = "3"
        // Every value is a string, so the body looks like
        // {"totalPrice":"10.00","totalCashPrice":"8.00","sourceType":"3"}, with key order set by
        // HashMap iteration.
        var body = Gson().toJson(map)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.creatOrder(
            this@CreatOrderPresenter as VMContract.RequestCallback<CreatOrderRsp>, body, context))
    }

    override fun onSuccess(data: CreatOrderRsp) {
        super.onSuccess(data)
        mView!!.creatOrderSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.creatOrderError(throwable)
    }

    companion object {
        @Volatile
        private var mInstance: CreatOrderPresenter? = null
        fun getPresenter(
            mView: VMContract.VipCreatOrderView,
            context: Context
        ): CreatOrderPresenter {
            // Builds a new presenter on every call and overwrites mInstance, so two calls return
            // two distinct objects.
            mInstance =
                CreatOrderPresenter(mView, context)
            return mInstance as CreatOrderPresenter
        }
    }
}
