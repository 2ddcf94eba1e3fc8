/*
 * Asks the model for one survey's details and passes the result to the view.
 * getCityGuideSurveryById builds a JSON body, gives it to ModelImpl with this presenter as the
 * callback, and hands the returned disposable to addDisposable. The model later calls onSuccess or
 * onError. Each of these runs the BasePresenter handling first and then notifies the view.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.CityGuideSurveryDetailRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class CityGuideSurveryByIdPresenter(mView: VMContract.CityGuideSurveryByIdView, context: Context) :
    BasePresenter<VMContract.CityGuideSurveryByIdView, CityGuideSurveryDetailRsp>(mView, context),
    VMContract.CityGuideSurveryByIdPresenter {

    companion object {
        @Volatile
        private var mInstance: CityGuideSurveryByIdPresenter? = null
        fun getPresenter(
            mView: VMContract.CityGuideSurveryByIdView,
            context: Context
        ): CityGuideSurveryByIdPresenter {
            // Each call builds a new presenter, so mInstance only holds the one made most
            // recently.
            mInstance = CityGuideSurveryByIdPresenter(mView, context)
            return mInstance!!
        }
    }

    /**
     * The model is built on the first request and reused by later requests from this presenter.
     */
    private val model by lazy {
        ModelImpl()
    }

    override fun getCityGuideSurveryById(context: Context, surveryId: String) {
        val map = HashMap<String, String>()
        map["surveryId"] = surveryId
        map["sourceType"] = "3"
        // With surveryId "42", Gson produces a JSON object such as
        // {"surveryId":"42","sourceType":"3"}, and HashMap does not fix the key order.
        val json = Gson().toJson(map)
        val body: RequestBody =
            json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        this.model.getCityGuideSurveryById(this, body, context).also { addDisposable(it) }
    }

    override fun onSuccess(data: CityGuideSurveryDetailRsp) {
        super.onSuccess(data)
        // The base handling runs before the view update.
        this.mView!!.updateCityGuideSurveryByIdSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        this.mView!!.updateCityGuideSurveryByIdError(throwable)
    }
}
