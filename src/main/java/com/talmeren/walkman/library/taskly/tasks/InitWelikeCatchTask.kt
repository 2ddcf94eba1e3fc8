/*
 * Sets up the app's third-party SDKs as a startup task, but only when SpManager reports isGoApp as
 * false and isAuthorize as true; otherwise it writes one error log and does nothing else. Inside
 * that branch the steps run in a fixed order: storage, map and location, analytics, screen
 * adaptation, logging, download, WeChat, the AMPS SDK and JPush. Every SDK call reads
 * LoadingApp.context, not the context given to the constructor. The screen adaptation listener
 * stays registered and picks the design height from the current orientation on each adaptation.
 */
package com.talmeren.walkman.library.taskly.tasks

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import com.arialyy.aria.core.Aria
import com.baidu.location.LocationClient
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.common.BaiduMapSDKException
import com.baidu.mapapi.map.OverlayUtil
import com.talmeren.walkman.lding.utils.SpManager
import com.talmeren.walkman.lding.utils.pay.WxPaySubscribeHelper
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.taskly.task.MainTask
import com.talmeren.walkman.library.taskly.utils.AMPSSDKUtils
import com.talmeren.walkman.library.taskly.utils.JPushManager
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import com.vise.log.ViseLog
import com.vise.log.inner.LogcatTree
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener

/**
 * 非首次启动且用户同意隐私授权后，初始化各第三方SDK
 */
class InitWelikeCatchTask(mContext: Context) : MainTask() {
    /**
     * Used only by the log line in the else branch.
     */
    var TAG = "TAG: InitWelikeCatchTask...."

    init {
        // Hands the constructor context to MainTask; run() itself never reads it.
        setMContext(mContext)
    }

    override fun run() {
        // Both flags use !!, so a null SpManager instance or null LoadingApp.context throws here
        // before any SDK is touched.
        val goApp = SpManager.instance!!.isGoApp(LoadingApp.context!!)
        val authorize = SpManager.instance!!.isAuthorize(LoadingApp.context!!)
        if (!goApp && authorize) {
            //初始化MMKV
            MMKV.initialize(LoadingApp.context!!)
            //初始化百度地图
            SDKInitializer.setAgreePrivacy(LoadingApp.context, true)
            try {
                // A BaiduMapSDKException is only logged, so the coordinate type and the remaining
                // SDKs are still set up after a failed map initialize.
                SDKInitializer.initialize(LoadingApp.context)
            } catch (e: BaiduMapSDKException) {
                Log.e("初始化地图", e.toString())
            }
            SDKInitializer.setCoordType(CoordType.BD09LL)
            LocationClient.setAgreePrivacy(true)
            OverlayUtil.setOverlayUpgrade(true)

            UMConfigure.setLogEnabled(false)
            UMConfigure.preInit(LoadingApp.context, "YOUR_UMENG_APPKEY", null)
            // preInit comes first and init follows with the same app key and a phone device type.
            UMConfigure.init(
                LoadingApp.context,
                "YOUR_UMENG_APPKEY",
                null,
                UMConfigure.DEVICE_TYPE_PHONE,
                ""
            )

            AutoSize.initCompatMultiProcess(LoadingApp.context)
            val instance = AutoSizeConfig.getInstance()
            instance.setCustomFragment(true)
            // Runs before each adaptation: landscape gives a horizontal base and a 375 dp design
            // height, and portrait gives a vertical base and 812 dp, so rotating the screen
            // changes the design size.
            instance.onAdaptListener = object : onAdaptListener {
                override fun onAdaptBefore(target: Any, activity: Activity) {
                    //使用以下代码, 可以解决横竖屏切换时的屏幕适配问题
                    if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        instance.setVertical(false)
                        AutoSizeConfig.getInstance().designHeightInDp = 375
                    } else {
                        instance.setVertical(true)
                        AutoSizeConfig.getInstance().designHeightInDp = 812
                    }
                    android.util.Log.e("开始适配", instance.isVertical.toString())
                }

                override fun onAdaptAfter(target: Any, activity: Activity) {
                }
            }
            instance.isUseDeviceSize = true
            instance.setLog(false)
            // Adaptation is based on height, which is why the listener above sets designHeightInDp
            // rather than a width.
            instance.isBaseOnWidth = false
            instance.isExcludeFontScale = true
            // Sets the starting value; each onAdaptBefore call then resets it from the
            // orientation.
            instance.setVertical(true)
            ViseLog.getLogConfig()
                .configAllowLog(false)
                .configShowBorders(true) //配置边框提醒样式
                .configTagPrefix("旅途随身听")
                .configShowBorders(true)
                .configFormatTag("%d{HH:mm:ss:SSS} %t %c{-5}") //配置输出格式
                .configLevel(Log.VERBOSE)
            ViseLog.plant(LogcatTree())
            Aria.init(LoadingApp.context)
            WxPaySubscribeHelper.initWxSdk(LoadingApp.context)
            //融合SDK
            AMPSSDKUtils.initAMPSSDK(LoadingApp.context!!)
            // 极光推送初始化
            JPushManager.init(LoadingApp.context!!)
        } else {
            Log.e(TAG, "首次启动或者没有同意隐私授权,不让初始化百度SDK")
        }
    }

    override fun needWait(): Boolean {
        return true
    }
}
