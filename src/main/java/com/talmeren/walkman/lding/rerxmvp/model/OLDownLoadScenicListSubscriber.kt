/*
 * Forwards RxJava 1 events for DownLoadScenicListRsp to a VMContract.RequestCallback;
 * OLDownLoadScenicByScenicIdSubscriber shares the response type and differs only in its error
 * label.
 */
package com.talmeren.walkman.lding.rerxmvp.model

import com.talmeren.walkman.lding.entity.DownLoadScenicListRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import rx.Subscriber

/**
 * Passes the getOLDownLoadScenicList response through to the callback; errors are labelled getOLDownLoadScenicList.
 */
class OLDownLoadScenicListSubscriber(private val callback: VMContract.RequestCallback<DownLoadScenicListRsp>) : Subscriber<DownLoadScenicListRsp>() {

    override fun onCompleted() {
        callback.onCompleted()
    }

    override fun onError(e: Throwable) {
        // Reported to the callback before the trace prints; a throwing callback skips the print.
        callback.onError(e, "api:getOLDownLoadScenicList")
        e.printStackTrace()
    }

    override fun onNext(t: DownLoadScenicListRsp) {
        callback.onSuccess(t)
    }
}
