/*
 * Posts one answered question, with its ids and the user's answer, and reports the outcome to an
 * AnswerSubjectRecordView. saveAnswerSubjectRecord puts the fields into a map and serializes it
 * with Gson. It passes the body and this presenter to a lazily built ModelImpl and registers the
 * returned handle through addDisposable. The view hears back only through onSuccess and onError,
 * and each of these calls the base version first.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.research.AnswerSubjectRecordRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class AnswerSubjectRecordPresenter : BasePresenter<VMContract.AnswerSubjectRecordView, AnswerSubjectRecordRsp>,
    VMContract.AnswerSubjectRecordPresenter {
    constructor(mView: VMContract.AnswerSubjectRecordView, context: Context) : super(mView, context)

    private val model: ModelImpl by lazy {
        ModelImpl()
    }

    override fun saveAnswerSubjectRecord(context: Context, subjectId: String, userAnswer: String, footstepsId: String, sceneContentId: String, isCorrect: String) {
        // Every value is sent as a string, so Gson writes, for example, "subjectId":"12" rather
        // than a number. Key order in the JSON follows HashMap iteration, not the order of the put
        // calls.
        val hashMap = hashMapOf<String, Any>()
        hashMap.put("sourceType", "3")
        hashMap.put("subjectId", subjectId)
        hashMap.put("userAnswer", userAnswer)
        hashMap.put("footstepsId", footstepsId)
        hashMap.put("sceneContentId", sceneContentId)
        val json = Gson().toJson(hashMap)
        val requestBody = json.toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.saveAnswerSubjectRecord(this, requestBody, context))
    }

    override fun onSuccess(data: AnswerSubjectRecordRsp) {
        super.onSuccess(data)
        mView!!.saveAnswerSubjectRecordSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.saveAnswerSubjectRecordError(throwable)
    }


    companion object {
        @Volatile
        private var mInstance: AnswerSubjectRecordPresenter? = null
        /**
         * Each call builds a new presenter and overwrites mInstance, so mInstance only ever holds
         * the latest one.
         */
        fun getPresenter(mView: VMContract.AnswerSubjectRecordView, context: Context): AnswerSubjectRecordPresenter {
            mInstance = AnswerSubjectRecordPresenter(mView, context)
            return mInstance!!
        }

    }
}
