/*
 * Fires the switch request, subscribes SwitchDataSubscriber on the main thread, and logs any setup
 * exception instead of throwing.
 */
package com.talmeren.walkman.lding.net

import com.talmeren.walkman.lding.api.RetrofitManager
import android.util.Log
import rx.android.schedulers.AndroidSchedulers

class SwitchDnModel {

    fun getSwitchData() {
        try {
            // A null RetrofitManager.switch makes !! throw, which the catch logs.
            RetrofitManager.switch?.getSwitchData()!!.doOnSubscribe {}.subscribeOn(
                AndroidSchedulers.mainThread())
                .subscribe(SwitchDataSubscriber())
        } catch (e: Exception) {
            Log.e("SwitchDnModel", "getSwitchData failed", e)
        }
    }
}
