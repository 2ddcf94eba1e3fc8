/*
 * Sends a map-operation save request made of theme, stage and dialogue identifiers plus a
 * completion flag, then forwards the reply to the view. saveUserMapOperation packs these values,
 * with the fixed sourceType, into a JSON object of strings. It passes that body to the model with
 * this presenter as receiver and registers the result with addDisposable. onSuccess and onError
 * run the base handling first, then hand the UserMapOperationRsp or the throwable to the view.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.research.UserMapOperationRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class UserMapOperationPresenter : BasePresenter<VMContract.UserMapOperationView, UserMapOperationRsp>,
    VMContract.UserMapOperationPresenter {
    private val model: ModelImpl by lazy { ModelImpl() }

    constructor(mView: VMContract.UserMapOperationView, context: Context) : super(mView, context)

    override fun saveUserMapOperation(
        context: Context,
        themeId: String,
        stageId: String,
        dialogueId: String,
        completeFlag: Int
    ) {

        val map: HashMap<String, String> = HashMap()
        map["themeId"] = themeId
        map["stageId"] = stageId
        map["dialogueId"] = dialogueId
        // The Int flag is sent as a string, so completeFlag 1 becomes "completeFlag":"1" in the
        // JSON rather than a number.
        map["completeFlag"] = completeFlag.toString()
        map["sourceType"] = "3"
        val requestBody: RequestBody =
            Gson().toJson(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // Passing this routes the model's outcome into onSuccess or onError below.
        addDisposable(model.saveUserMapOperation(this, json = requestBody, context = context))
    }

    override fun onSuccess(data: UserMapOperationRsp) {
        super.onSuccess(data)
        // mView is asserted non-null, so the view must still be attached when the result arrives.
        mView!!.saveUserMapOperationSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.saveUserMapOperationError(throwable)
    }

    companion object {
        @Volatile
        private var mInstance: UserMapOperationPresenter? = null
        fun getPresenter(
            mView: VMContract.UserMapOperationView,
            context: Context
        ): UserMapOperationPresenter {
            // Each call creates a fresh presenter, and mInstance keeps only the newest one.
            mInstance = UserMapOperationPresenter(mView = mView, context = context)
            return mInstance!!
        }
    }
}
