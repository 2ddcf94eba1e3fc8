/*
 * Fetches recent scenic data without building a request body. requestRecentlyScenicRspList passes
 * only this presenter and the context to ModelImpl and registers the returned disposable with
 * addDisposable. Results return through onSuccess and onError, and each calls the base
 * implementation before handing the data or the throwable to the view.
 */
package com.talmeren.walkman.lding.rerxmvp.presenter

import android.content.Context

import com.talmeren.walkman.lding.entity.RecentlyScenicRsp
import com.talmeren.walkman.lding.rerxmvp.base.BasePresenter
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.model.ModelImpl

/**
*
* 最近景点Presenter
**/
class RecentlyScenicRspPresenter(mView: VMContract.RecentlyScenicRspView, context: Context) : BasePresenter<VMContract.RecentlyScenicRspView, RecentlyScenicRsp>(mView, context), VMContract.RecentlyScenicRspPresenter {
    companion object {
        @Volatile
        private var mInstance: RecentlyScenicRspPresenter? = null

        // 每次调用都会创建新的实例并保存
        fun getPresenter(mView: VMContract.RecentlyScenicRspView, context: Context): RecentlyScenicRspPresenter =
                RecentlyScenicRspPresenter(mView, context).apply { mInstance = this }
    }
    /**
     * This interactor is created lazily on the first request and is then shared by all requests
     * from this presenter.
     */
    private val iRecentlyScenicRspInteractor: ModelImpl by lazy { ModelImpl() }

    override fun requestRecentlyScenicRspList(context: Context) {
        addDisposable(iRecentlyScenicRspInteractor.requestRecentlyScenicRspList(this, context))
    }

    /**
     * 更新视图
     * @param data RecentlyScenicRsp
     */
    override fun onSuccess(data: RecentlyScenicRsp) {
        super.onSuccess(data)
        mView!!.updateRecentlyScenicRspSuccess(data)
    }

    /**
     * 更新视图
     * @param throwable Throwable
     */
    override fun onError(throwable: Throwable, api: String) {
        super.onError(throwable, api)
        // The api argument is not forwarded, so the view receives only the throwable.
        mView!!.updateRecentlyScenicRspError(throwable)
    }
}
