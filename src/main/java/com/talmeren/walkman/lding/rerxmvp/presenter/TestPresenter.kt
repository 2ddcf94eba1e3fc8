/*
 * Builds a JSON request body from a JsonDataTest object, sends it through ModelImpl, and forwards
 * the TestRsp or the error to a TestRspView. The model is created lazily on the first request, and
 * the presenter passes itself to the model along with the body. Its onSuccess and onError
 * overrides run the base handling first, then call the view.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.TestRsp
import com.talmeren.walkman.lding.entity.request.JsonDataTest
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class TestPresenter(mView: VMContract.TestRspView,context: Context): BasePresenter<VMContract.TestRspView, TestRsp>(mView,context), VMContract.TestPresenter {

    companion object{

        @Volatile private  var mInstance: VMContract.TestPresenter ?= null

        /**
         * Returns a new presenter on every call, typed as the contract interface, after storing it
         * in mInstance.
         */
        fun getPresenter(mView: VMContract.TestRspView,context: Context):VMContract.TestPresenter{

            mInstance = TestPresenter(mView,context)
            return mInstance!!
        }
    }

    private val testRspInteractor by lazy { ModelImpl() }

    override fun requestTestRspData(context: Context) {

        val test  = JsonDataTest()
        test.name = "测试"

        val json = Gson().toJson(test)

        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(testRspInteractor.requestGetTest(this, body,context))
    }

    override fun onSuccess(data: TestRsp)  {
        super.onSuccess(data)
        // The !! throws if mView is null when this runs.
        mView!!.updataTestRspSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.requestTestError(throwable)
    }
}
