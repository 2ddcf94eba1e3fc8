/*
 * Fetches the floor list for a scenic id and delivers it to a FloorListView. getFloorList takes
 * the id before the context, unlike the sibling presenters. It builds a JSON body of scenicId and
 * sourceType, hands it to ModelImpl with this presenter as the callback and registers the
 * disposable. onSuccess and onError call the base handler first, then the matching view method.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.FloorListRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class FloorListPresenter(mView: VMContract.FloorListView, context: Context) :
    BasePresenter<VMContract.FloorListView, FloorListRsp>(
        mView,
        context
    ), VMContract.FloorListPresenter {
    private val model by lazy { ModelImpl() }
    override fun getFloorList(scenicId: String, context: Context) {
        var map: MutableMap<String, String>
        map = HashMap()
        map["scenicId"] = scenicId
        map["sourceType"] = "3"
        // Yields a body such as {"scenicId":"12","sourceType":"3"}, with key order following
        // HashMap iteration.
        var body = Gson().toJson(map)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.getFloorList(
            this@FloorListPresenter as VMContract.RequestCallback<FloorListRsp>, body, context))
    }

    override fun onSuccess(data: FloorListRsp) {
        super.onSuccess(data)
        // The !! throws if the base class holds no view when the list arrives.
        mView!!.getFloorListSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.getFloorListError(throwable)
    }

    companion object {
        @Volatile
        private var mInstance: FloorListPresenter? = null
        fun getPresenter(
            mView: VMContract.FloorListView,
            context: Context
        ): FloorListPresenter {
            // Returns a new presenter on every call, replacing whatever mInstance held before.
            mInstance =
                FloorListPresenter(mView, context)
            return mInstance as FloorListPresenter
        }
    }
}
