/*
 * Asks for the details of one funny item by its id and forwards the answer to a
 * FunnyDetailsByFunnyIdView. getFunnyDetailsByFunnyId puts the fixed source type and the given id
 * into a map and encodes it as JSON. It then gives the body and this presenter to ModelImpl and
 * keeps the disposable. onSuccess and onError run the base handling before telling the view.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.funny.FunnyDetailsByFunnyIdRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class FunnyDetailsByFunnyIdPresenter(mView: VMContract.FunnyDetailsByFunnyIdView, context: Context) :
    BasePresenter<VMContract.FunnyDetailsByFunnyIdView, FunnyDetailsByFunnyIdRsp>(mView,context), VMContract.FunnyDetailsByFunnyIdPresenter {

    /**
     * Lazily built, on the first details request.
     */
    private val model: ModelImpl by lazy {
        ModelImpl()
    }

    override fun getFunnyDetailsByFunnyId(context: Context, funnyId: String) {
        var map = HashMap<String, String>()
        map["sourceType"] = "3"
        // funnyId is a non-null String and goes in as is. For id "15" the body is
        // {"sourceType":"3","funnyId":"15"}, and an empty id is sent as an empty string.
        map["funnyId"] = "$funnyId"
        var tempData = Gson().toJson(map)
        var body: RequestBody? = null
        body = tempData.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.getFunnyDetailsByFunnyId(this, body,context))
    }

    override fun onSuccess(data: FunnyDetailsByFunnyIdRsp) {
        super.onSuccess(data)
        getMView()!!.getFunnyDetailsByFunnyIdSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        // Only the throwable reaches the view, after the base onError has seen it together with
        // api.
        getMView()!!.getFunnyDetailsByFunnyIdError(throwable)
    }

    companion object {

        @Volatile
        private var mInstance: FunnyDetailsByFunnyIdPresenter? = null
        /**
         * Always constructs a new presenter, so callers never receive a previously built one.
         */
        fun getPresenter(mView: VMContract.FunnyDetailsByFunnyIdView, context: Context): FunnyDetailsByFunnyIdPresenter? {
            mInstance = FunnyDetailsByFunnyIdPresenter(mView,context)
            return mInstance
        }
    }
}
