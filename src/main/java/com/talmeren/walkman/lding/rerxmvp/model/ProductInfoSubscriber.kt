/*
 * Relays RxJava 1 events for ProductInfoRsp to a VMContract.RequestCallback without transforming,
 * filtering or caching the response.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.ProductInfoRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getProductInfo response through to the callback; errors are labelled getProductInfo.
 */
class ProductInfoSubscriber(private val callback: VMContract.RequestCallback<ProductInfoRsp>) : Subscriber<ProductInfoRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // The label and the untouched Throwable go to the callback, then the trace is printed.
        callback.onError(e, "api:getProductInfo")
        e.printStackTrace()
    }

    override fun onNext(t: ProductInfoRsp) {
        callback.onSuccess(t)
    }
}
