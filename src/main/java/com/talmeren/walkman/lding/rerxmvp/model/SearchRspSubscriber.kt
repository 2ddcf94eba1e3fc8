/*
 * Relays an RxJava 1 SearchRsp stream to a VMContract.RequestCallback and asks the shared
 * ModelImpl to stop loading once a result or an error arrives.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.SearchRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

class SearchRspSubscriber(private val callback: VMContract.RequestCallback<SearchRsp>, private val modelImpl:ModelImpl) : Subscriber<SearchRsp>() {

    /**
     * onCompleted leaves loading alone, so a stream that completes without emitting a value never
     * calls stopLoading here.
     */
    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        callback.onError(e, "api:SearchRsp:getSearchRspObservable");
        e.printStackTrace()
        modelImpl.stopLoading()
    }

    override fun onNext(searchRsp: SearchRsp) {
        callback.onSuccess(searchRsp)
        modelImpl.stopLoading()
    }

}
