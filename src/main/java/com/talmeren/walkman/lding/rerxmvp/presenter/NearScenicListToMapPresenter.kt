/*
 * Requests scenic spots near a coordinate and hands the NearScenicListToMapRsp to the view. Both
 * request methods put string values into a HashMap, serialise it with Gson as a JSON body, and
 * send it through the same ModelImpl call with this presenter as the callback. Each subscription
 * is registered via addDisposable, and onSuccess calls the base handler followed by the view.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.NearScenicListToMapRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class NearScenicListToMapPresenter(mView: VMContract.NearScenicListToMapView, context: Context) :
    BasePresenter<VMContract.NearScenicListToMapView, NearScenicListToMapRsp>(
        mView,
        context
    ), VMContract.NearScenicListToMapPresenter {
    companion object {
        @Volatile
        private var mInstance: NearScenicListToMapPresenter? = null

        fun getPresenter(
            mView: VMContract.NearScenicListToMapView,
            context: Context
        ): NearScenicListToMapPresenter {
            mInstance = NearScenicListToMapPresenter(mView, context)
            return mInstance!!
        }
    }

    private val model by lazy { ModelImpl() }

    override fun getNearScenicListToMap(context: Context,lat:String,lng:String) {
        // Values stay strings, so lat "30.5" and lng "114.3" serialise as
        // {"sourceType":"3","lat":"30.5","lng":"114.3"} with quoted coordinates; HashMap does not
        // fix the key order.
        val map = HashMap<String, String>()
        map["sourceType"] = "3"
        map["lat"] = lat
        map["lng"] =lng
        val body = Gson().toJson(map).toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        addDisposable(model.getNearScenicListToMap(this, body, context))
    }

    /**
     * Same request plus a targetCoordinates entry passed through unchanged, so the model call is
     * identical and only the body differs.
     */
    fun getNearScenicListToMapWithTarget(context: Context,lat:String,lng:String,targetCoordinates : String) {
        val map = HashMap<String, String>()
        map["sourceType"] = "3"
        map["lat"] = lat
        map["lng"] =lng
        map["targetCoordinates"] = targetCoordinates
        val body = Gson().toJson(map).toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        addDisposable(model.getNearScenicListToMap(this, body, context))
    }



    override fun onSuccess(data: NearScenicListToMapRsp) {
        super.onSuccess(data)
        mView!!.getNearScenicListToMapSuccess(data)
    }


}
