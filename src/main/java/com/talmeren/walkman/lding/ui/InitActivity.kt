/*
 * Runs the launch screen: it either shows a privacy dialog or starts the ad flow, then opens
 * ProgramActivity or hands an authorization result back to the caller. On a first launch, or when
 * not authorized, DialogPrivacy is shown after one second; a ConvertMessage with code 2 then sets
 * up the SDKs off the main thread and calls addAMPSParams. Otherwise addAMPSParams runs directly.
 * It fetches an ad switch through InitModel, then either loads a splash ad or jumps after a delay,
 * with a three-second fallback. The canJumpImmediately flag, set in onResume and cleared in
 * onPause, holds back navigation after an ad is dismissed while the screen is in the background.
 */
package com.talmeren.walkman.lding.ui

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.arialyy.aria.core.Aria
import com.baidu.location.LocationClient
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.common.BaiduMapSDKException
import com.baidu.mapapi.map.OverlayUtil
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.convert.ConvertMessage
import com.talmeren.walkman.lding.net.InitModel
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.ChannelUtils
import com.talmeren.walkman.lding.utils.DateUtil
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.SpManager
import com.talmeren.walkman.lding.utils.SpfsUtils
import com.talmeren.walkman.lding.utils.isAnchor
import com.talmeren.walkman.lding.utils.pay.WxPaySubscribeHelper
import com.talmeren.walkman.lding.widget.dialog.DialogPrivacy
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.taskly.utils.AMPSSDKUtils
import com.talmeren.walkman.library.taskly.utils.JPushManager
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import com.vise.log.ViseLog
import com.vise.log.inner.LogcatTree
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.adscope.amps.ad.splash.AMPSSplashAd
import xyz.adscope.amps.ad.splash.AMPSSplashLoadEventListener
import xyz.adscope.amps.common.AMPSError
import xyz.adscope.amps.config.AMPSRequestParameters

class InitActivity : AppCompatActivity() {
    /**
     * Scoped to this activity; addAMPSParams observes its appVersionData and then calls getVersion
     * to fill it.
     */
    private val initModel: InitModel by viewModels()

    private val adsFl: FrameLayout by lazy { findViewById(R.id.adsFl) } //广告容器
    /**
     * Null until addAMPSSplashAd runs; kept so onDestroy can release the ad.
     */
    private var mSplashAd: AMPSSplashAd? = null
    /**
     * True only between onResume and onPause. If an ad is dismissed while this is false,
     * jumpWhenCanClick just sets it, and the next onResume performs the navigation.
     */
    private var canJumpImmediately = false
    /**
     * Set once an ad load starts, so the three-second timer in addAMPSParams does not navigate
     * away while the ad is loading.
     */
    private var isAddAMPSSplashAd: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_init)

        try {
            ImmersionBar.with(this).statusBarDarkFont(true).init() //修改电量、网络、等文字颜色
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Lets myEventBusMessage receive ConvertMessage; it is unregistered in onDestroy.
        EventBus.getDefault().register(this)

        LoadingApp.isNotifyPermission = true


        LoadingApp.isLookModelView = false

        initView()


    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Releases the splash ad with the activity; after nulling, later callbacks that use
        // mSplashAd?. do nothing.
        mSplashAd?.destroy()
        mSplashAd = null
    }


    private fun initView() {
        //启动时间
        Log.e("启动时间：", DateUtil.myNowSystemtime())
        // Both flags are read before the coroutine starts. A first launch or a missing
        // authorization selects the dialog branch.
        val isFristApp = SpManager.getInstance()!!.isGoApp(this) //是否第一次
        val isAuthorize = SpManager.getInstance()!!.isAuthorize(this) //是否云授权

        lifecycleScope.launch(Dispatchers.Main) {
            if (isFristApp || !isAuthorize) {
                delay(1000)

                // Clears the first-launch flag before the dialog shows, so a later launch takes
                // this branch only while isAuthorize is false.
                SpManager.getInstance()!!.setFirstApp(this@InitActivity)
                val dialogPrivacy =
                    DialogPrivacy.getInstance(this@InitActivity)
                dialogPrivacy?.let {
                    AppUtilsLy.showDialogFragmentSafe(
                        it,
                        this@InitActivity.supportFragmentManager
                    )
                }
            } else {
                // This branch skips the SDK setup in myEventBusMessage and goes straight to the ad
                // flow.
                addAMPSParams()
                // Defaults an empty login state to visitor; earthAuthorization relies on this
                // value to return an empty Authorization.
                if (KVUtils.getInstance()?.getString("LOGIN_STATE_K", "")
                        .isNullOrEmpty()
                ) {
                    KVUtils.getInstance()?.putString("LOGIN_STATE_K", "USE_STATE_VISITOR")
                }
                // Written on every launch that skips the dialog; myEventBusMessage writes the same
                // value.
                KVUtils.getInstance()?.putString("AUDITION_TIME", "300000")
            }
        }
    }

    fun addAMPSParams() {
        // Reset so the timeout below reflects only this run.
        isAddAMPSSplashAd = false
        // Anchor builds skip the ad switch and navigate after one second.
        if (isAnchor()) {
            lifecycleScope.launch {
                delay(1000)
                jump()
            }
        } else {
            // The activity is the lifecycle owner, so the observer goes away with it. A null
            // response is ignored, which leaves the three-second timer to navigate.
            initModel.appVersionData.observe(this@InitActivity) { res ->
                if (res != null) {
                    ViseLog.e("广告开关：" + res.isShowAdSwitchAZ)
                    // Only the value 1 shows an ad; any other value navigates after one second.
                    if (res.isShowAdSwitchAZ == 1) {
                        //显示广告
                        addAMPSSplashAd()
                    } else {
                        //不显示广告
                        lifecycleScope.launch {
                            delay(1000)
                            jump()
                        }
                    }
                }
            }

            // A missing channel is sent as an empty string.
            val channel: String = ChannelUtils.getChannel(this) ?: ""
            val version = AppUtilsLy.getVersionCode(this)
            ViseLog.e("开始获取广告开关")
            initModel.getVersion(version.toString(), channel)

            // 超时未加载广告则直接跳转
            lifecycleScope.launch {
                // Fallback: if no ad started within three seconds (a late or null response, or the
                // switch is off), navigate. With the switch off, the one-second jump runs first;
                // at three seconds jump sees isFinishing and returns.
                delay(3000)
                ViseLog.e("时间到 是否加载广告 ：$isAddAMPSSplashAd")
                if (!isAddAMPSSplashAd) {
                    jump()
                }
            }
        }
    }

    private fun addAMPSSplashAd() {

        // Set before loading so the timeout does not fire while the ad is loading. The ad request
        // carries its own 5000 ms timeout.
        isAddAMPSSplashAd = true

        val mAMPSRequestParameters = AMPSRequestParameters.Builder()
            .setSpaceId("133945") // 广告填充区域ID
            .setTimeOut(5000) // 单位毫秒(ms)
            .setWidth(AutoSizeConfig.getInstance().screenWidth)
            .setHeight(AutoSizeConfig.getInstance().screenHeight)
            .build()


        mSplashAd = AMPSSplashAd(this, mAMPSRequestParameters,
            object : AMPSSplashLoadEventListener {

                override fun onAmpsAdShow() {
                    ViseLog.e("onAmpsAdShow")
                }

                override fun onAmpsAdDismiss() {
                    ViseLog.e("onAmpsAdDismiss")
                    // Dismissal goes through jumpWhenCanClick, so it does not navigate while the
                    // screen is paused.
                    jumpWhenCanClick()
                }

                override fun onAmpsAdLoaded() {
                    ViseLog.e("onAmpsAdLoaded")
                    // The ad is shown into adsFl only after it has loaded.
                    mSplashAd?.show(adsFl)
                }

                override fun onAmpsAdClicked() {
                    ViseLog.e("onAmpsAdClicked")
                }

                override fun onAmpsAdFailed(p0: AMPSError?) {
                    ViseLog.e(p0?.message ?: "")
                    // A failed load navigates at once instead of waiting for the timer.
                    jump()
                }
            })

        (mSplashAd as AMPSSplashAd).loadAd()
    }


    /**
     * Has two modes, chosen by the "earthAuthorization" extra. When the extra is absent or empty,
     * it starts ProgramActivity and forwards pushData (null becomes ""). Otherwise it returns an
     * authorization result to the caller. Both modes finish this activity.
     */
    private fun earthAuthorization() {
        //判断 如果没有云授权权限
        if (intent.getStringExtra("earthAuthorization").isNullOrEmpty()) {
            val pushDataStr = intent.getStringExtra("pushData")
            ViseLog.e("启动页---------$pushDataStr")
            // 不需要授权直接跳转
            val intent1 = Intent(this@InitActivity, ProgramActivity::class.java)
            intent1.putExtra("pushData", pushDataStr.orEmpty())
            startActivity(intent1)
            finish()
        } else {
            // 云授权：返回授权码，游客返回空串
            val resultIntent = Intent()
            // Visitors get an empty Authorization. Otherwise the cached token is sent if one
            // exists; with no token the result has no Authorization extra.
            if (KVUtils.getInstance()?.getString("LOGIN_STATE_K", "") == "USE_STATE_VISITOR") {
                resultIntent.putExtra("Authorization", "")
            } else {
                //判断是否有缓存授权码
                val token = SpfsUtils.readString(
                    this@InitActivity, "ACCESS_TOKEN"
                )
                if (token != null) {
                    resultIntent.putExtra("Authorization", token)
                }
            }

            // RESULT_OK is returned even when no token was added.
            this@InitActivity.setResult(Activity.RESULT_OK, resultIntent)
            this@InitActivity.finish()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(convertMessage: ConvertMessage) {
        // Only code 2 is handled; other codes are ignored.
        when (convertMessage.code) {
            2 -> {
                // The SDK setup runs on the IO dispatcher to keep it off the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    //MMKV
                    MMKV.initialize(LoadingApp.context)
                    //百度
                    SDKInitializer.setAgreePrivacy(LoadingApp.context, true)
                    try {
                        // A map SDK init failure is logged and setup continues.
                        SDKInitializer.initialize(LoadingApp.context) {}
                    } catch (e: BaiduMapSDKException) {
                        ViseLog.e("初始化百度地图：$e")
                    }
                    SDKInitializer.setCoordType(CoordType.BD09LL)

                    LocationClient.setAgreePrivacy(true)
                    OverlayUtil.setOverlayUpgrade(true)

                    //友盟
                    UMConfigure.setLogEnabled(false)
                    // preInit is called before init.
                    UMConfigure.preInit(LoadingApp.context, "YOUR_UMENG_APP_KEY", null)
                    UMConfigure.init(
                        LoadingApp.context,
                        "YOUR_UMENG_APP_KEY",
                        null,
                        UMConfigure.DEVICE_TYPE_PHONE,
                        ""
                    )

                    //屏幕适配
                    AutoSize.initCompatMultiProcess(LoadingApp.context)
                    val autoSizeConfig: AutoSizeConfig? =
                        AutoSizeConfig.getInstance().setCustomFragment(true)
                            ?.setOnAdaptListener(object : onAdaptListener {
                                // Runs before each adaptation: landscape uses a 375 dp design
                                // height, portrait uses 812 dp.
                                override fun onAdaptBefore(target: Any, activity: Activity) {
                                    if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                        AutoSizeConfig.getInstance().setVertical(false)
                                            ?.setDesignHeightInDp(375)
                                    } else {
                                        AutoSizeConfig.getInstance().setVertical(true)
                                            ?.setDesignHeightInDp(812)
                                    }
                                }

                                override fun onAdaptAfter(target: Any, activity: Activity) {}
                            })

                    // Scales by height rather than width, and uses the full device size.
                    autoSizeConfig?.setUseDeviceSize(true)?.setLog(true)?.setBaseOnWidth(
                        false) //是否按照宽度进行等比例适配 ( true 按照宽度进行适配,false 按照高度进行适配)

                    autoSizeConfig?.setExcludeFontScale(true)?.setVertical(true)

                    //日志初始化
                    ViseLog.getLogConfig()?.configAllowLog(false) //是否输出日志
                        ?.configShowBorders(true) //是否排版显示
                        ?.configTagPrefix("旅途随身听") //设置标签前缀
                        ?.configFormatTag("%d{HH:mm:ss:SSS} %t %c{-5}")
                        ?.configLevel(Log.VERBOSE) //设置日志过滤级别
                    // Logging is configured with configAllowLog(false) before this tree is
                    // planted.
                    ViseLog.plant(LogcatTree())

                    //aria下载初始化
                    Aria.init(LoadingApp.context)
                    //微信
                    WxPaySubscribeHelper.initWxSdk(LoadingApp.context)

                    //广告总初始化
                    AMPSSDKUtils.initAMPSSDK(LoadingApp.context)


                    //推送初始化
                    JPushManager.init(LoadingApp.context)

                    //时长
                    KVUtils.getInstance()?.putString("AUDITION_TIME", "300000")
                    //登录状态
                    if (KVUtils.getInstance()?.getString("LOGIN_STATE_K", "").isNullOrEmpty()) {
                        KVUtils.getInstance()?.putString("LOGIN_STATE_K", "USE_STATE_VISITOR")
                    }
                    // Switches back to the main thread because addAMPSParams observes LiveData and
                    // launches UI work.
                    withContext(Dispatchers.Main) { addAMPSParams() }
                }
            }
        }
    }

    //点击返回键不会摧毁
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed, so it cannot close the launch screen; other keys keep their
        // default handling.
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * 倒计时结束后是否立即跳转
     */
    private fun jumpWhenCanClick() {
        // Navigates only if the screen is resumed; otherwise it arms the flag for onResume.
        if (canJumpImmediately) {
            earthAuthorization()
        } else {
            canJumpImmediately = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Completes a navigation that was deferred while paused, then marks the screen as able to
        // jump.
        if (canJumpImmediately) {
            jumpWhenCanClick()
        }
        canJumpImmediately = true

    }

    override fun onPause() {
        super.onPause()
        // Any ad dismissal that arrives while paused is deferred.
        canJumpImmediately = false
    }

    fun jump() {
        // Once earthAuthorization has finished the activity, later calls from other timers or
        // callbacks return here.
        if (isFinishing) return
        earthAuthorization()
    }

}
