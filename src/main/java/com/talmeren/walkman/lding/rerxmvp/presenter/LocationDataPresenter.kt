/*
 * Uploads one location record for a user as a JSON body and tells the LocationDataView when it
 * succeeds. The response type is Any, and onSuccess ignores the payload, calling the view without
 * arguments after the base handling. onError is not overridden, so failures reach only
 * BasePresenter and the view gets no callback.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class LocationDataPresenter(mView: VMContract.LocationDataView, context: Context) :
    BasePresenter<VMContract.LocationDataView, Any>(mView, context),VMContract.LocationDataPresenter {

    companion object {
        private @Volatile var mInstance: LocationDataPresenter? = null

        fun getPresenter(
            mView: VMContract.LocationDataView,
            context: Context
        ): LocationDataPresenter {
            mInstance =
                LocationDataPresenter(mView, context)
            return mInstance!!
        }
    }

    private val model: ModelImpl by lazy { ModelImpl() }

    override fun addLocationData(userId: String, locationData: String, id: String, context: Context) {
        val map= HashMap<String,String>()
        // field_1 is always "3"; id goes to field_2 and locationData to field_4, all as strings.
        map["field_1"]="3"
        map["field_2"]=id
        map["field_4"]=locationData
        map["userId"]=userId
        val requestBody=Gson().toJson(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.addLocationData(this,requestBody,context))
    }

    override fun onSuccess(data: Any) {
        super.onSuccess(data)
        mView!!.addLocationDataSuccess()
    }

}
