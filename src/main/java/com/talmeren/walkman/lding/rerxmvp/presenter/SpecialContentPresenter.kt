/*
 * Fetches the content of one special topic by id. getSpecialContent packs sourceType "3" and
 * specialId into a map, serialises it with Gson into a JSON request body and passes it, with this
 * presenter and the context, to ModelImpl.getSpecialContentById; addDisposable keeps the resulting
 * subscription. onSuccess and onError run the base behaviour first and then pass the
 * SpecialContentRsp or the throwable on to the view. getPresenter builds a new presenter on every
 * call.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.special.SpecialContentRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 专题内容
 */
class SpecialContentPresenter(
        mView: VMContract.SpecialContentView,
        context: Context
) : BasePresenter<VMContract.SpecialContentView, SpecialContentRsp>(mView, context), VMContract.SpecialContentPresenter {

    /**
     * Lazy, so ModelImpl is only constructed on the first getSpecialContent call.
     */
    private val model by lazy { ModelImpl() }

    override fun getSpecialContent(context: Context, specialId: String) {
        val map = HashMap<String, String>()
        map["sourceType"] = "3"
        map["specialId"] = specialId
        // The map becomes a JSON object, for example sourceType "3" and specialId "7", sent with a
        // UTF-8 JSON media type.
        val body = Gson().toJson(map).toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
        )

        addDisposable(model.getSpecialContentById(this, body, context))
    }

    override fun onSuccess(data: SpecialContentRsp) {
        super.onSuccess(data)
        // Base handling runs before the view is told; the view must still be set or !! throws.
        mView!!.getSpecialContentSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.getSpecialContentError(throwable)
    }


    companion object {
        @Volatile
        private var mInstance: SpecialContentPresenter? = null

        fun getPresenter(
                mView: VMContract.SpecialContentView,
                context: Context
        ): SpecialContentPresenter {
            // mInstance is overwritten here, so it always refers to the most recently created
            // presenter.
            mInstance = SpecialContentPresenter(mView, context)
            return mInstance!!
        }
    }
}
