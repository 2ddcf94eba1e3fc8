/*
 * Loads the city list and forwards the result to the view. requestCityRspList sends no request
 * body, only this presenter as the callback and the context. The subscription is registered in two
 * places. onSuccess and onError run the base handling and then call updateCityRspSuccess or
 * updateCityRspError.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context
import com.talmeren.walkman.lding.entity.ApiRsp
import com.talmeren.walkman.lding.entity.CityListRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl
import com.talmeren.walkman.library.load.conn.LoadingApp

class CityRspPresenter(mView: VMContract.CityRspView, context: Context) :
    BasePresenter<VMContract.CityRspView, ApiRsp<CityListRsp>>(mView, context),
    VMContract.CityRspPresenter {

    companion object {
        @Volatile
        private var mInstance: CityRspPresenter? = null
        fun getPresenter(mView: VMContract.CityRspView, context: Context): CityRspPresenter {
            // Each call replaces mInstance with a newly built presenter.
            mInstance = CityRspPresenter(mView, context)
            return mInstance!!
        }
    }

    /**
     * The model is created on first use and shared by all later requests from this presenter.
     */
    private val iCityRspInteractor by lazy {
        ModelImpl()
    }


    override fun requestCityRspList(context: Context) {
        // Tracked both by this presenter and by the app-wide home disposables
        iCityRspInteractor.requestCityRspList(this, context).also {
            addDisposable(it)
            LoadingApp.addHomeDisposable(it)
        }
    }

    /**
     * The view receives the ApiRsp wrapper as it arrived from the model.
     */
    override fun onSuccess(data: ApiRsp<CityListRsp>) {
        super.onSuccess(data)
        this.mView!!.updateCityRspSuccess(data)
    }

    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        this.mView!!.updateCityRspError(throwable)
    }
}
