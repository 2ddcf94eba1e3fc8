/*
 * Builds the age-group list request and routes its result to an AgeGroupListView. getAgeGroupList
 * serializes a fixed body and passes it, together with this presenter, to a lazily created
 * ModelImpl, then registers the returned handle through addDisposable. onSuccess and onError each
 * call the base version before forwarding to the view. getPresenter makes a fresh presenter on
 * every call.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.research.AgeGroupListRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class AgeGroupListPresenter : BasePresenter<VMContract.AgeGroupListView, AgeGroupListRsp>,
    VMContract.AgeGroupListPresenter {
    /**
     * Created on the first request, not when the presenter is constructed.
     */
    private val model: ModelImpl by lazy {
        ModelImpl()
    }

    constructor(mView: VMContract.AgeGroupListView, context: Context) : super(mView, context)

    override fun getAgeGroupList(context: Context) {
        // The body is always {"sourceType":"3"}; the context argument is only passed on to the
        // model.
        val hashMap = hashMapOf<String, Any>()
        hashMap.put("sourceType", "3")
        val json = Gson().toJson(hashMap)
        val requestBody = json.toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.getAgeGroupList(this, requestBody, context))
    }

    override fun onSuccess(data: AgeGroupListRsp) {
        super.onSuccess(data)
        // The !! throws NullPointerException if mView is null when the result arrives.
        mView!!.ageGroupListSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.ageGroupListError(throwable)
    }

    companion object {
        @Volatile
        private var mInstance: AgeGroupListPresenter? = null
        fun getPresenter(mView: VMContract.AgeGroupListView, context: Context): AgeGroupListPresenter {
            mInstance = AgeGroupListPresenter(mView, context)
            return mInstance!!
        }

    }

}
