/*
 * Requests the survey list for one uuid and forwards the outcome to the view.
 * getCityGuideSurveryList turns the uuid and a fixed sourceType into a JSON request body. It then
 * starts the model call with this presenter as the callback and records the returned disposable.
 * onSuccess and onError run the BasePresenter logic, then call the matching update method on the
 * view.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.CityGuideSurveryRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class CityGuideSurveryListPresenter(mView: VMContract.CityGuideSurveryListView, context: Context) :
    BasePresenter<VMContract.CityGuideSurveryListView, CityGuideSurveryRsp>(mView, context),
    VMContract.CityGuideSurveryListPresenter {

    companion object {
        @Volatile
        private var mInstance: CityGuideSurveryListPresenter? = null
        fun getPresenter(
            mView: VMContract.CityGuideSurveryListView,
            context: Context
        ): CityGuideSurveryListPresenter {
            // A fresh presenter is returned on every call, and any earlier one stored in mInstance
            // is replaced.
            mInstance = CityGuideSurveryListPresenter(mView, context)
            return mInstance!!
        }
    }

    /**
     * ModelImpl is created lazily, when the first list request is made.
     */
    private val model by lazy {
        ModelImpl()
    }

    override fun getCityGuideSurveryList(context: Context, uuid: String) {
        val map = HashMap<String, String>()
        map["uuid"] = uuid
        map["sourceType"] = "3"
        // For uuid "u1", the body is a JSON object such as {"uuid":"u1","sourceType":"3"}.
        val json = Gson().toJson(map)
        val body: RequestBody =
            json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        this.model.getCityGuideSurveryList(this, body, context).also { addDisposable(it) }
    }

    override fun onSuccess(data: CityGuideSurveryRsp) {
        super.onSuccess(data)
        this.mView!!.updateCityGuideSurveryListSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        // The error reaches the view only after the base handling runs.
        this.mView!!.updateCityGuideSurveryListError(throwable)
    }
}
