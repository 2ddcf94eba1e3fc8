/*
 * Loads one page of question records. questionRecord builds a JSON body from a fixed sourceType,
 * the caller's page and a fixed page size. It sends the body with this presenter through a lazily
 * built ModelImpl and registers the returned subscription with addDisposable. Success and error
 * both pass through the base handler first and then go to the view.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.QuestionRecordRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * @Package: com.talmeren.walkman.lding.rerxmvp.presenter
 */
class QuestionRecordPresenter (mView: VMContract.QuestionRecordView, context: Context): BasePresenter<VMContract.QuestionRecordView, QuestionRecordRsp>(mView, context),
    VMContract.QuestionRecordPresenter {

    private val model by lazy {
        ModelImpl()
    }
    /**
     * page is sent exactly as given. For page "2" the body holds "sourceType":"3", "page":"2" and
     * "pageSize":"20", all as JSON strings, with the key order following HashMap iteration.
     */
    override fun questionRecord(context: Context, page: String) {
        val mapJson = HashMap<String,String>()
        mapJson["sourceType"] = "3"
        mapJson["page"] = page
        // The page size is fixed at 20 and goes out as a string, not a JSON number.
        mapJson["pageSize"] = "20"
        val params: String = Gson().toJson(mapJson)
        val body = params.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.questionRecord(this, body, context))
    }
    override fun onSuccess(data: QuestionRecordRsp) {
        super.onSuccess(data)
        mView!!.questionRecordSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.questionRecordError(throwable)
    }

    companion object {

        @Volatile
        private var mInstance: QuestionRecordPresenter? = null

        /**
         * Each call creates a new presenter and overwrites mInstance. The returned value is never
         * null.
         */
        fun getPresenter(mView: VMContract.QuestionRecordView, context: Context): QuestionRecordPresenter? {
            mInstance = QuestionRecordPresenter(mView, context)
            return mInstance
        }

    }
}
