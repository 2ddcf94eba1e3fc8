/*
 * Reports the completion record for a stage within a scene. stageCompleteRecord places sourceType
 * "3", stageId and sceneId in a map, serialises it with Gson into a JSON body and passes it, with
 * this presenter and the context, to ModelImpl.stageCompleteRecord, keeping the subscription
 * through addDisposable. onSuccess and onError call the base implementation and then hand the
 * StageCompleteRecord or the throwable to the view. getPresenter creates a new presenter each
 * time.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.research.StageCompleteRecord
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 阶段完成记录
 */
class StageCompleteRecordPresenter(mView: VMContract.StageCompleteRecordView, context: Context) : BasePresenter<VMContract.StageCompleteRecordView, StageCompleteRecord>(mView, context), VMContract.StageCompleteRecordPresenter {

    /**
     * The model is lazily built on the first stageCompleteRecord call.
     */
    private val model by lazy { ModelImpl() }

    override fun stageCompleteRecord(context: Context, stageId: String, sceneId: String) {
        val map = HashMap<String, String>()
        map["sourceType"] = "3"
        map["stageId"] = stageId
        map["sceneId"] = sceneId
        // Both ids go into the same flat JSON object, e.g. sourceType "3", stageId "4", sceneId
        // "9".
        val body = Gson().toJson(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        addDisposable(model.stageCompleteRecord(this, body, context))
    }

    override fun onSuccess(data: StageCompleteRecord) {
        super.onSuccess(data)
        // The !! throws if the view is missing when the record arrives.
        mView!!.stageCompleteRecordSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.stageCompleteRecordError(throwable)
    }

    companion object {
        @Volatile
        private var mInstance: StageCompleteRecordPresenter? = null

        fun getPresenter(mView: VMContract.StageCompleteRecordView, context: Context): StageCompleteRecordPresenter {
            // A new presenter replaces mInstance on each call; no earlier instance is returned.
            mInstance = StageCompleteRecordPresenter(mView, context)
            return mInstance!!
        }
    }
}
