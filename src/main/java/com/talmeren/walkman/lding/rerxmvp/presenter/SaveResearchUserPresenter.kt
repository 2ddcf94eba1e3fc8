/*
 * Saves research-user settings and reports the outcome to a SaveResearchUserView.
 * saveResearchUserMes fills a string map according to type and always adds sourceType "3". It
 * serializes the map with Gson and passes the body and this presenter to
 * ModelImpl.saveResearchUserMes, then registers the result through addDisposable. onSuccess and
 * onError call the base class before notifying the view.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.SaveUserPositionRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class SaveResearchUserPresenter(mView: VMContract.SaveResearchUserView, context: Context) :
    BasePresenter<VMContract.SaveResearchUserView, SaveUserPositionRsp>(mView, context), VMContract.SaveResearchUserPresenter {
    private val model: ModelImpl by lazy {
        ModelImpl()
    }
    companion object {
        @Volatile
        private var mInstance: SaveResearchUserPresenter? = null
        fun getPresenter(mView: VMContract.SaveResearchUserView, context: Context): SaveResearchUserPresenter {

            mInstance =
                SaveResearchUserPresenter(
                    mView,
                    context
                )

            return mInstance!!
        }
    }
    // type selects which fields are sent: 1 = profile data, 2..5 = a single switch value
    override fun saveResearchUserMes (context: Context, nickname: String, gender: String, age_id: String, type: Int) {
        val map = HashMap<String,String>()
        // The three string parameters double as switch values: type 2 sends nickname, type 3 sends
        // gender, and types 4 and 5 send age_id. Any other type adds nothing in this block, so
        // only sourceType is sent.
        when (type) {
            1 -> {
                map["nickname"] = nickname
                map["gender"] = gender
                map["ageId"] = age_id
            }
            2 -> { map["isOpenAcousticsOutside"] = nickname }
            3 -> { map["isOpenAcousticsInside"] = gender }
            4 -> {map["isOpenAcousticsOperation"] = age_id}
            5 -> {map["isOpenAutomatic"] = age_id}
        }
        map["sourceType"] = "3"
        // For example, type 3 with gender "1" yields
        // {"isOpenAcousticsInside":"1","sourceType":"3"}; HashMap gives no fixed key order.
        var requestJson = Gson().toJson(map)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(model.saveResearchUserMes(this, requestJson, context))
    }
    override fun onSuccess(data: SaveUserPositionRsp) {
        super.onSuccess(data)
        // The !! throws if the view reference held by the base presenter is null.
        mView!!.saveResearchUserSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        mView!!.saveResearchUserError(throwable)
    }
}
