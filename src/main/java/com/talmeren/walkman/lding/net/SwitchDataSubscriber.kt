/*
 * Turns the server's switch response into stored Tencent Cloud flags through SpManager, then
 * publishes the response content to GlobalLiveData. The automaticSwitchingDNSwitch value picks the
 * branch: 1 turns the automatic flag on, 2 defers to the stored "anther_type" value and the manual
 * flag, and 0 or any other value turns both flags off. Errors are only printed, so a failed
 * request changes no flag and publishes nothing.
 */
package com.talmeren.walkman.lding.net

import com.talmeren.walkman.lding.entity.ApiRsp
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.SpManager
import com.talmeren.walkman.library.load.conn.LoadingApp
import rx.Subscriber

class SwitchDataSubscriber : Subscriber<ApiRsp<com.talmeren.walkman.lding.entity.SwitchData>>() {

    override fun onCompleted() {

    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onNext(data: ApiRsp<com.talmeren.walkman.lding.entity.SwitchData>) {
        when (data.content.automaticSwitchingDNSwitch) {
            0 -> {
                SpManager.instance?.setSwitchToTencentCloud(LoadingApp.getContext(), false)
                SpManager.instance?.setHandSwitchToTencentCloud(LoadingApp.getContext(), false)
            }
            1 -> {
                // Only the automatic flag is set here; the manual flag keeps whatever value it
                // already had.
                SpManager.instance?.setSwitchToTencentCloud(LoadingApp.getContext(), true)
            }
            2 -> {
                val anthertype =
                    KVUtils.getInstance()?.getInt(
                        "anther_type",
                        0
                    )
                // Example: anther_type 1 turns the automatic flag on whatever the manual flag
                // holds, while the default 0 falls through to the manual check.
                if (anthertype == 1) {
                    SpManager.instance?.setSwitchToTencentCloud(LoadingApp.getContext(), true)
                } else {
                    if (SpManager.instance?.isHandSwitchToTencentCloud(LoadingApp.getContext()) != false) {
                        // a manual switch (or no SpManager) leaves the settings untouched
                    } else {
                        // Reached only when the manual flag reads false, so both flags end up
                        // false.
                        SpManager.instance?.setSwitchToTencentCloud(LoadingApp.getContext(), false)
                        SpManager.instance?.setHandSwitchToTencentCloud(
                            LoadingApp.getContext(),
                            false
                        )
                    }
                }

            }
            else -> {
                SpManager.instance?.setSwitchToTencentCloud(LoadingApp.getContext(), false)
                SpManager.instance?.setHandSwitchToTencentCloud(LoadingApp.getContext(), false)
            }
        }

        GlobalLiveData.switchData.value = data.content
    }

}
