/*
 * Starts the AMPS SDK with a fixed app id and name, debug logging off and an AMPSPrivacyConfig
 * subclass that overrides nothing. The result comes back through the callback. Success logs and
 * resets the launcher badge count to 0 through JPushInterface. Failure only logs the error
 * message, with no retry and nothing rethrown.
 */
package com.talmeren.walkman.library.taskly.utils

import android.content.Context
import cn.jpush.android.api.JPushInterface
import com.vise.log.ViseLog
import xyz.adscope.amps.AMPSSDK
import xyz.adscope.amps.common.AMPSError
import xyz.adscope.amps.config.AMPSPrivacyConfig
import xyz.adscope.amps.init.AMPSInitConfig
import xyz.adscope.amps.init.inter.IAMPSInitCallback

/**
 * 加载融合sdk
 */
object AMPSSDKUtils {
    fun initAMPSSDK(context: Context) {
        AMPSSDK.init(
            context,
            AMPSInitConfig.Builder()
                .setAppId("YOUR_AMPS_APP_ID")
                .setAppName("walkman")
                .openDebugLog(false) //开启后可以查看调试日志
                .setAMPSPrivacyConfig(object : AMPSPrivacyConfig() {})
                .build(),  //初始化回调
            object : IAMPSInitCallback {
                // 初始化成功
                override fun successCallback() {
                    // The badge reset uses the context passed to initAMPSSDK, which the callback
                    // keeps.
                    ViseLog.e("AMPSS---SURRESS")
                    //清空未读消息数量
                    JPushInterface.setBadgeNumber(context, 0)
                }

                // 初始化失败
                override fun failCallback(ampsError: AMPSError) {
                    ViseLog.e("AMPSS---ERROR" + ampsError.message)
                }
            })
    }
}
