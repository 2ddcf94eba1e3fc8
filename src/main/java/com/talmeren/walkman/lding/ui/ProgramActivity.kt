/*
 * Hosts the two-tab main screen (home and me) and runs app-wide startup work. On create it
 * registers with the Aria download manager, then initView caches location, binds the music
 * service, registers a broadcast receiver, sends presenter requests and attaches view-model
 * observers. Dialogs from the update check, VIP popups and tour-guide events wait in dialogQueue
 * and are shown one at a time. Completed downloads queue in zipTaskList and are unzipped one after
 * another, with state written back into each task's JSON and posted over EventBus. Music
 * callbacks, network changes and push payloads are relayed to other screens, and onDestroy undoes
 * the bindings.
 */
package com.talmeren.walkman.lding.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.database.ContentObserver
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadTaskListener
import com.arialyy.aria.core.task.DownloadTask
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.AppConfig
import com.talmeren.walkman.lding.config.UserInfo
import com.talmeren.walkman.lding.config.buried.BuriedPointReceiver
import com.talmeren.walkman.lding.config.convert.ConvertMessage
import com.talmeren.walkman.lding.config.convert.ConvertMessageTwo
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.config.event.EventMessageLocation
import com.talmeren.walkman.lding.config.event.EventMessageThree
import com.talmeren.walkman.lding.config.event.EventMessageTwo
import com.talmeren.walkman.lding.config.event.EventMessageZip
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.entity.ApkVersionRsp
import com.talmeren.walkman.lding.entity.DownLoadDataRsp
import com.talmeren.walkman.lding.entity.HomePopupData
import com.talmeren.walkman.lding.entity.InfoRsp
import com.talmeren.walkman.lding.entity.OffLinePackagerSwitchRsp
import com.talmeren.walkman.lding.entity.PublicParamRsp
import com.talmeren.walkman.lding.entity.research.UploadResourcesRsp
import com.talmeren.walkman.lding.jpush.PushInfoData
import com.talmeren.walkman.lding.location.GuideLocationManager
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.net.city_walk.CityWalkModel
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.ApkVersionRspPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.InfoRspPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.OffLinePackagerSwitchPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.PublicParamRspPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.UploadResourcesPresenter
import com.talmeren.walkman.lding.rerxmvp.view.HomeFragment
import com.talmeren.walkman.lding.rerxmvp.view.MeFragment
import com.talmeren.walkman.lding.rerxmvp.view.switcher.FragmentSwitcher
import com.talmeren.walkman.lding.ui.city_raiders.CityThematicActivity
import com.talmeren.walkman.lding.ui.city_walk.CityWalkActionActivity
import com.talmeren.walkman.lding.ui.self_driving.SelfDrivingListActivity
import com.talmeren.walkman.lding.ui.sightsearch.SightSearchActivity
import com.talmeren.walkman.lding.ui.travel_recommendation_officer.TravelRecommendationOfficerActivity
import com.talmeren.walkman.lding.ui.utils.CountDownHelper
import com.talmeren.walkman.lding.ui.utils.DownloadOfflineUtils
import com.talmeren.walkman.lding.utils.ActivityUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.BDLocationUtils
import com.talmeren.walkman.lding.utils.ChannelUtils
import com.talmeren.walkman.lding.utils.GPS_Interface
import com.talmeren.walkman.lding.utils.GPS_Presenter
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.isVisitor
import com.talmeren.walkman.lding.utils.registerReceiverCompat
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.userId
import com.talmeren.walkman.lding.widget.dialog.DialogTourGuide
import com.talmeren.walkman.lding.widget.dialog.LoginDialog
import com.talmeren.walkman.library.download.ZipProgressUtil
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.router.UiPage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.vise.log.ViseLog
import com.ycbjie.ycupdatelib.AppUpdateUtils
import com.ycbjie.ycupdatelib.UpdateFragment

import java.io.File
import java.util.LinkedList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.jessyan.autosize.internal.CustomAdapt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements several presenter view contracts, so presenters report results back through the
 * Success/Error methods below. Most results are written to KVUtils, meVm or GlobalLiveData for
 * other screens to read.
 */
class ProgramActivity : BaseActivity(),
        VMContract.InfoRspView,
        VMContract.ApkVersionRspView,
        VMContract.PublicParamRspView,
        MusicService.Callback,
        GPS_Interface,
        VMContract.UploadResourcesView,
        DownloadTaskListener,
        VMContract.OffLinePackagerSwitchView,
        CustomAdapt {

    override var TAG = "TAG: ProgramActivity...."

    /**
     * Activity-scoped model. It supplies the city-walk, VIP popup, bubble and offline-package data
     * observed in initView, and it receives the purchase and research flags from
     * updateInfoRspSuccess.
     */
    val meVm: MeFragment.MeModel by viewModels()

    /**
     * Used only once a city-walk companion is active, to load user settings.
     */
    internal val cityWalkModel: CityWalkModel by viewModels()

    override fun getContentViewLayoutId(): Int = R.layout.activity_program

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode {
        return BaseAppCompatActivity.TransitionMode.FADE
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return true
    }

    /**
     * These lookups resolve on first access. Each cast throws if the id is missing from the layout
     * or belongs to a different view type.
     */
    private val tabHome by lazy { findViewById<View>(R.id.home_tab_home) as ImageView }
    private val tabCityWalk by lazy { findViewById<View>(R.id.home_tab_city_walk) as ImageView }
    private val tabMy by lazy { findViewById<View>(R.id.home_tab_my) as ImageView }
    private val homeBubble by lazy { findViewById<View>(R.id.home_bubble) as ImageView }
    private val homeBottomTabCardBac by lazy { findViewById<View>(R.id.home_bottom_tab_card_bac) as ImageView }
    private val bottomSpace by lazy { findViewById<View>(R.id.bottom_space)  }
    internal val reVipView by lazy { findViewById<View>(R.id.re_vip_view) as RelativeLayout }
    internal val homeVipTime by lazy { findViewById<View>(R.id.home_vip_time) as TextView }
    internal val vipBuIcon by lazy { findViewById<View>(R.id.vip_bu_icon) as ImageView }

    //在城行走进行
    private fun isShowCityWalk(isShowCityWalk: Boolean = false) {
        if (isShowCityWalk) {
            homeBottomTabCardBac.setImageResource(R.mipmap.home_bottom_tab_card_bac)
        } else {
            homeBottomTabCardBac.setImageResource(R.mipmap.home_bottom_tab_card_bac2)
        }
        bottomSpace.setVisible(!isShowCityWalk)
        tabCityWalk.setVisible(isShowCityWalk)
    }

    override fun onNetworkStateChanged(
            networkConnected: Boolean,
            currentNetwork: NetworkInfo?,
            lastNetwork: NetworkInfo?
    ) {
        // Switching to a mobile connection stops every Aria download task. Nothing in this method
        // restarts them when the network changes again.
        super.onNetworkStateChanged(networkConnected, currentNetwork, lastNetwork)
        if (currentNetwork != null) {
            if (currentNetwork.type == ConnectivityManager.TYPE_MOBILE){//切换到移动网络
                ViseLog.e("切换到移动网络")
                Aria.download(this@ProgramActivity).stopAllTask()
            }
        }
        // Connectivity is posted with code 4 on every change, whatever the network type and even
        // when currentNetwork is null.
        EventBus.getDefault().post(EventMessageTwo(4, networkConnected))
        ViseLog.d(TAG + ": 网络状态：networkConnected:" + networkConnected)
    }

    /**
     * Built on the first call to updateHomePopupTime and reused by later calls.
     */
    private var countDownHelper: CountDownHelper? = null

    override fun initView() {
        //广播
        bindBroadcastReceiver()

        // 获取当前位置信息并缓存
        val myLocation = AppUtilsLy.location
        // The location is read once, at initView, and copied into LoadingApp fields so other
        // screens can read it without asking again.
        LoadingApp.userLng = myLocation.userLng
        LoadingApp.userLat = myLocation.userLat
        LoadingApp.userCity = myLocation.userCity
        LoadingApp.userCityCode = myLocation.userCityCode
        LoadingApp.userProvince = myLocation.userProvince

        // On every creation of this screen the stored speed value is reset to 1.0 and play_view is
        // cleared.
        AppUtilsLy.saveSpeed("1.0", "")
        KVUtils.getInstance()!!.putString("play_view", "")

        // This activity is both the context and the GPS_Interface listener, so GPS switch changes
        // arrive in gpsSwitchState. The presenter is released in onDestroy.
        gps_presenter = GPS_Presenter(this, this)

        // 设置点击事件监听器
        tabHome.setOnClickListener(this)
        tabMy.setOnClickListener(this)
        addOnClickListeners(R.id.tv_play_list)

        //初始化首页与我的页面，默认显示首页
        initFragmentSwitcher()

        //启动后台播放服务
        bindMusicService()
        //离线包开关获取
        OffLinePackagerSwitchPresenter.getPresenter(this, this)!!.getOffLinePackagerSwitch(this)
        // 杀进程再开时间
        if (LoadingApp.isFirstUpdateStart) {
            // The flag is cleared before the request, so later creations of this activity skip the
            // version check until something sets the flag back to true.
            LoadingApp.isFirstUpdateStart = false
            // 获取appChannel
            val appChannel = ChannelUtils.getChannel(this)
            // 获取ApkVersionRsp
            val presenter = ApkVersionRspPresenter.getPresenter(this, this)
            // appChannel!! requires the channel lookup to return a value. The response arrives in
            // updateApkVersionRspSuccess.
            presenter?.requestApkVersionRspList(this, AppUtilsLy.getVersionCode(this).toString(), appChannel!!)

            ViseLog.d("appChannel: $appChannel")
        }
        //根据来源页面切换Tab或跳转
        when (intent.getStringExtra("FROM_TYPE")) {
            LoginActivity::class.java.simpleName -> {
                switchToTab(0)
            }
            ProgramActivity::class.java.simpleName -> {
                switchToTab(0)
            }
            HomeFragment::class.java.simpleName -> {
                switchToTab(0)
            }
            MeFragment::class.java.simpleName -> {
                switchToTab(1)
            }
            GuideActivity::class.java.simpleName -> {
                val b = Bundle()
                // Only UNLOCK_VIEW is forwarded to GuideActivity, and it defaults to false when
                // absent.
                b.putBoolean("UNLOCK_VIEW", intent.getBooleanExtra("UNLOCK_VIEW", false))
                UiPage.init(this)?.withBunld(this, GuideActivity::class.java, b, false)
            }
            HotScenicActivity::class.java.simpleName -> {
                UiPage.init(this)?.with(this, HotScenicActivity::class.java, false)
            }
            SightSearchActivity::class.java.simpleName -> {
                UiPage.init(this)?.with(this, SightSearchActivity::class.java, false)
            }
        }

        setResearchAudioType()

        //获取字体资源
        val presenter = UploadResourcesPresenter.getPresenter(this, this)
        // presenter!! requires the presenter to be created. The font URLs arrive in
        // uploadResourcesSuccess.
        presenter!!.getUploadResources(this)

        //在城行走状态
        meVm.cityWalkTwoHomeData.observe(this) { data ->
            if (data != null) {
                isShowCityWalk(data.isCompanion == 1)
                if (data.isCompanion == 1) {
                    //在城行走进行，请求数据，初始化数据，点击进入跳转
                    //得到当前相伴状态 接口必须首先进行
                    val userSettings = cityWalkModel.userSettings
                    // The observer is attached with an empty body, and the settings result is not
                    // consumed here. getUserSettings is called after the observer is attached.
                    userSettings.observe(this) { }
                    cityWalkModel.getUserSettings()
                    tabCityWalk.setOnClickListener {
                        // CityWalkActionActivity is not started directly; its start is passed as
                        // the callback to AppUtilsLy.userStateActivate.
                        AppUtilsLy.userStateActivate(
                            "",
                            this
                        ) {
                            startActivity(Intent(this, CityWalkActionActivity::class.java))
                        }
                    }
                }
            }
        }

        //会员弹窗
        meVm.vipSaleLiveData.observe(this) {
            ViseLog.e("会员弹窗无")
            val popupActivityDetail = it.popupActivityDetail

            if (popupActivityDetail != null) {
                if (popupActivityDetail.jumpType == 0) {
                    ViseLog.e("会员弹窗开始")
                    if (popupActivityDetail.isPriorityShowPopupOrFloat == 2) {
                        // countdownHour is stored in seconds: 2 hours gives 2*60*60 = 7200.
                        // updateHomePopupTime reads this value back.
                        KVUtils.getInstance()!!.putInt("home_popup_time", popupActivityDetail.countdownHour * 60 * 60)
                        if (popupActivityDetail.isFloating == 1) {
                            lifecycleScope.launch {
                                reVipView.setVisible(true)
                                updateHomePopupTime()
                            }
                        }
                    } else {
                        // This branch does not write home_popup_time. The float shown after
                        // confirm counts from the previously stored value, or from the 7200-second
                        // default.
                        val dialogFragment =
                            VIPSaleDialogFragment.getInstance(popupActivityDetail)
                        dialogFragment.setConfirmListener { _, _ ->
                            dialogFragment.dismiss()
                            if (popupActivityDetail.isFloating == 1) {
                                reVipView.setVisible(true)
                                updateHomePopupTime()
                            }
                        }
                        // The dialog is queued rather than shown, so it waits behind any dialog
                        // already on screen.
                        dialogQueue.add(dialogFragment)
                        showNextDialogFragment()
                    }
                } else {
                    val guideDialog = HomeJumpPageDialogFragment.getInstance(popupActivityDetail)
                    guideDialog.setConfirmListener {
                        guideDialog.dismiss()
                        pushAppInsetIntent(popupActivityDetail)
                    }
                    dialogQueue.add(guideDialog)
                    showNextDialogFragment()
                }
            }
        }
        //悬浮小图标重新打开VIPsale弹窗
        reVipView.setOnClickListener {
            meVm.vipSaleLiveData.value?.let { sales ->
                sales.popupActivityDetail?.let {
                    val dialog = VIPSaleDialogFragment.getInstance(it,true)
                    dialog.setConfirmListener { _, _ ->
                        dialog.dismiss()
                        reVipView.setVisible(true)
                    }
                    reVipView.gone()
                    AppUtilsLy.showDialogFragmentSafe(dialog as DialogFragment, supportFragmentManager)
                }
            }

        }

        //气泡显示
        meVm.bubbleData.observe(this) {
            homeBubble.setVisible(it.isShowBubble == 1)
            if (it.isShowBubble == 1) {
                var count = KVUtils.getInstance()!!.getInt("BUBBLE_COUNT", 0)
                if (count >= 3) homeBubble.gone()
                if (count <= 3)
                    KVUtils.getInstance()!!.putInt("BUBBLE_COUNT", ++count)
            }
        }
        // The request is sent after the bubble observer above is attached.
        meVm.getNavigationBubble()
        //初始化数据库
        DBHelp.getInstance()!!.initDB()
        DBHelp.getInstance()!!.initXFAiDB()
        //清除讯飞大模型上下文
        clearChats()
        //清除大模型音频播放数据
        KVUtils.getInstance()?.putString("AI_AUDIO_STATUE", null)
        //推送跳转
        pushIntent(intent)
    }

    /** 更新首页会员悬浮倒计时*/
    fun updateHomePopupTime() {
        val countdownTime = KVUtils.getInstance()!!.getInt("home_popup_time", 60 * 60 * 2)
        if (countDownHelper == null) countDownHelper = CountDownHelper(homeVipTime, {
            runOnUiThread { homeVipTime.gone() }
            countDownHelper?.stop()
        })
        countDownHelper?.reset(countdownTime)
        countDownHelper?.start(countdownTime)
    }

    /**
     * pushData is JSON for PushInfoData. jumpType "1" picks a native page by jumpPageType, and "2"
     * opens the web page at jumpUrl. Any other jumpType, or an unmatched page type, does nothing.
     */
    private fun pushIntent(intents: Intent) {
        val dataString = intents.getStringExtra("pushData")
        ViseLog.e("首页---------$dataString")
        if (!dataString.isNullOrEmpty()) {
            val gson = Gson()
            val type = object : TypeToken<PushInfoData>() {}.type
            // Malformed JSON, or JSON that parses to null, makes the method return without
            // navigating.
            val pushInfo = try { gson.fromJson<PushInfoData?>(dataString, type) } catch (e: Exception) { null } ?: return
            // Push targets are opened through the app's launch intent with its class replaced.
            // NEW_TASK | CLEAR_TOP clears the activities above the target if it is already in the
            // task. Empty, missing or unparsable pushData does nothing.
            val intent = packageManager.getLaunchIntentForPackage(packageName)
            intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            when (pushInfo.jumpType) {
                "1" -> {
                    when (pushInfo.jumpPageType) {
                        "10" -> {  //城市专题
                            // Visitors go to LoginIdentityActivity instead of the topic page. Page
                            // type "3" uses the same check.
                            if (isVisitor()) {
                                intent?.setClassName(
                                    this, "com.talmeren.walkman.lding.ui.LoginIdentityActivity"
                                )
                                startActivity(intent)
                            } else {
                                intent?.setClassName(
                                    this, "com.talmeren.walkman.lding.ui.city_raiders.CityThematicActivity"
                                )
                                intent?.putExtra("cityMustVisit", pushInfo.jumpTargetId)
                                startActivity(intent)
                            }
                        }
                        "11" ->{  //自驾列表
                            intent?.setClassName(
                                this, "com.talmeren.walkman.lding.ui.self_driving.SelfDrivingListActivity")
                            startActivity(intent)
                        }
                        "12" ->{  //文旅推荐官
                            intent?.setClassName(this,
                                "com.talmeren.walkman.lding.ui.travel_recommendation_officer.TravelRecommendationOfficerActivity")
                            startActivity(intent)
                        }
                        "2" -> {
                            intent?.setClassName(
                                this, "com.talmeren.walkman.lding.ui.GuideActivity"
                            )
                            intent?.putExtra("scenicId", pushInfo.jumpTargetId)
                            intent?.putExtra("scenicName", pushInfo.scenicName)
                            intent?.putExtra("showType", pushInfo.showType)
                            startActivity(intent)
                        }
                        "3" -> {
                            if (isVisitor()) {
                                intent?.setClassName(
                                    this, "com.talmeren.walkman.lding.ui.LoginIdentityActivity"
                                )
                                startActivity(intent)
                            } else {
                                intent?.setClassName(
                                    this, "com.talmeren.walkman.lding.ui.city_walk.CityWalkActionActivity"
                                )
                                startActivity(intent)
                            }
                        }
                    }
                }
                "2" -> {
                    intent?.setClassName(
                        this, "com.talmeren.walkman.lding.ui.BannerH5Activity"
                    )
                    intent?.putExtra("url", pushInfo.jumpUrl)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Uses the same page-type table as pushIntent, but for popup data. It builds a fresh explicit
     * Intent with no extra flags and adds page type "13" for web links. Null data or an unmatched
     * type does nothing.
     */
    fun pushAppInsetIntent(jumpData: HomePopupData.PopupActivityDetail?) {
        jumpData?.let {
            val intent = Intent()
            when (jumpData.jumpPageType) {
                "10" -> {  //城市专题
                    if (isVisitor()) {
                        intent.setClass(this, LoginIdentityActivity::class.java)
                        startActivity(intent)
                    } else {
                        intent.setClass(this, CityThematicActivity::class.java)
                        intent.putExtra("cityMustVisit", jumpData.jumpTargetId)
                        startActivity(intent)
                    }
                }
                "11" -> {  //自驾列表
                    intent.setClass(this, SelfDrivingListActivity::class.java)
                    startActivity(intent)
                }
                "12" -> {  //文旅推荐官
                    intent.setClass(this, TravelRecommendationOfficerActivity::class.java)
                    startActivity(intent)
                }
                "2" -> {  //讲解导览
                    intent.setClass(this, GuideActivity::class.java)
                    intent.putExtra("scenicId", jumpData.scenicId)
                    intent.putExtra("scenicName", jumpData.scenicName)
                    intent.putExtra("showType", jumpData.showType)
                    startActivity(intent)
                }
                "3" -> {  //在城行走
                    if (isVisitor()) {
                        intent.setClass(this, LoginIdentityActivity::class.java)
                        startActivity(intent)
                    } else {
                        intent.setClass(this, CityWalkActionActivity::class.java)
                        startActivity(intent)
                    }
                }
                "13" -> {  //小程序或H5链接
                    intent.setClass(this, BannerH5Activity::class.java)
                    intent.putExtra("url", jumpData.jumpUrl)
                    startActivity(intent)
                }
            }
        }
    }

    private fun clearChats() {
        // Runs on the IO dispatcher, so the deletion may finish after initView has returned.
        lifecycleScope.launch(Dispatchers.IO) {
            DBHelp.getInstance()?.clearXFAiChats()
        }
    }

    //处理弹窗展示
    val dialogQueue = LinkedList<DialogFragment>()
    /**
     * The head is shown only while this activity is the current one and no DialogFragment is
     * attached to supportFragmentManager. Otherwise nothing is dequeued, and the waiting dialogs
     * stay until the next call, which is either another add or the detach of the dialog being
     * shown.
     */
    private fun showNextDialogFragment() {
        try {
            if (ActivityUtils.currentActivity() is ProgramActivity) {
                if (supportFragmentManager
                        .fragments
                        .find { it is DialogFragment } == null
                    && dialogQueue.isNotEmpty()
                ) {
                    // Cleared whenever a queued dialog goes up, and set again by the delayed
                    // branch once a call finds nothing to show.
                    dialogPoolIsOver = false
                    val shown = dialogQueue.poll()
                    shown?.let { it1 ->
                        AppUtilsLy.showDialogFragmentSafe(it1, supportFragmentManager)
                    }
                    // The callback is registered recursively, so child fragment detaches also
                    // arrive. Only the detach of the exact instance shown, compared by identity,
                    // unregisters it and shows the next dialog. Without that check, any detaching
                    // fragment would advance the queue.
                    val callback = object : FragmentManager.FragmentLifecycleCallbacks() {
                        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                            super.onFragmentDetached(fm, f)
                            if (f !== shown) return
                            fm.unregisterFragmentLifecycleCallbacks(this)
                            showNextDialogFragment()
                        }
                    }
                    supportFragmentManager.registerFragmentLifecycleCallbacks(callback, true)
                } else {
                    // Reached both when the queue is empty and when another dialog is already up.
                    // In either case dialogPoolIsOver becomes true after one second.
                    lifecycleScope.launch {
                        delay(1000)
                        ViseLog.e("结束弹窗")
                        dialogPoolIsOver = true
                        if (KVUtils.getInstance()?.getBoolean("AI_DIALOG_ISOPEN", true) == true
                            && GlobalLiveData.isTuTuAiHeadphones.value == true && !aiDialogIsShow) {
                            ViseLog.e(6)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            ViseLog.e("dialogFragment显示异常!!!!")
        }
    }


    //首页vip弹窗dialog管理
    private fun dealVIPSaleDialog() {
        val myLocation = AppUtilsLy.location
        ViseLog.e("弹窗管理 城市: " + myLocation.userCity)
        meVm.getPopupActivity(myLocation.userCity)
    }

    //研学音频播放方式，值为"0"时关闭
    private fun setResearchAudioType() {
        val audioW = KVUtils.getInstance()!!.getString("research_audio_w", "1")
        val audioN = KVUtils.getInstance()!!.getString("research_audio_n", "1")
        val audioKey = KVUtils.getInstance()!!.getString("research_audio_key", "1")
        AppConfig.RESEARCH_BACKGEOUND_PLAYER = audioW != "0"
        AppConfig.RESEARCH_BACKGEOUND_INNER_PLAYER = audioN != "0"
        AppConfig.RESEARCH_SOUNDPOOL_PLAYER = audioKey != "0"
    }

    //bind music service
    var mMyService: MusicService? = null
    private var isBindService = false
    /**
     * gpsOpen is not forwarded; subscribers receive only code 0, not whether GPS is on or off.
     */
    override fun gpsSwitchState(gpsOpen: Boolean) {
        ViseLog.e("收到gps信息")
        EventBus.getDefault().post(EventMessage(0))
    }


    /**
     * On connect, the binder is cast to MusicService.MyBinder and this activity is set as the
     * service callback. That callback is what calls the do*Back methods below.
     */
    private var sconnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder) {
            mMyService = (service as MusicService.MyBinder).service
            mMyService?.setCallback(this@ProgramActivity)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            ViseLog.d(TAG + "name：" + name)
        }
    }
    /**
     * Starts with APP_BURIED_POINT, and bindBroadcastReceiver adds JPUSH_DATA, so one receiver
     * gets both actions.
     */
    private val buriedFilter = IntentFilter("APP_BURIED_POINT")
    private val mGpsMonitor: ContentObserver = object : ContentObserver(null) {}
    private var gps_presenter: GPS_Presenter? = null
    private fun bindMusicService() {
        val service = Intent(this, MusicService::class.java)
        // The service is bound through applicationContext, so onDestroy unbinds through the same
        // context. isBindService records whether binding succeeded, and unbinding is attempted
        // only then.
        isBindService = applicationContext.bindService(service, sconnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Each playback callback reposts max and progress over EventBus under its own code. Only
     * doStoryBack forwards tabType; the others send an empty string.
     */
    override fun doPlayerBack(max: Int, progress: Int) {
        try {
            EventBus.getDefault().post(EventMessageThree(23, max, progress, ""))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun doCityPlayerBack(max: Int, progress: Int) {
        try {
            EventBus.getDefault().post(EventMessageThree(38, max, progress, ""))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun doCityDetailPlayerBack(max: Int, progress: Int) {
        try {
            EventBus.getDefault().post(EventMessageThree(39, max, progress, ""))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun doStoryBack(max: Int, progress: Int, tabType: String) {
        try {
            EventBus.getDefault().post(EventMessageThree(24, max, progress, tabType))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun doInnerBack(max: Int, progress: Int) {
        try {
            EventBus.getDefault().post(EventMessageThree(41, max, progress, ""))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun doFunnyBack(max: Int, progress: Int) {
        try {
            EventBus.getDefault().post(EventMessageThree(64, max, progress, ""))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun doRedmineBack(max: Int, progress: Int) {
        try {
            EventBus.getDefault().post(EventMessageThree(65, max, progress, ""))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike the other playback callbacks, this post is not wrapped in try/catch.
     */
    override fun doPlayerProgressCallback(max: Int, progress: Int) {
        EventBus.getDefault()
            .post(EventMessageThree(84, max, progress, ""))
    }

    private var fragmentSwitcher: FragmentSwitcher? = null
    /**
     * Kept as a field so the HomeFragment instance added at index 0 can be referenced elsewhere.
     */
    val firstFragment = HomeFragment()
    /**
     * Starting at -1 lets the first switchToTab(0) pass the same-index check.
     */
    private var currentIndex = -1 // 当前选中的Tab索引

    /**
     * Indexes follow the order fragments are added, 0 for home and 1 for me. switchToTab and the
     * tab icons depend on that order.
     */
    private fun initFragmentSwitcher() {
        // 初始化FragmentSwitcher
        fragmentSwitcher = FragmentSwitcher(supportFragmentManager, R.id.fl_container)

        // 添加Fragment
        fragmentSwitcher?.addFragment(firstFragment, HomeFragment::class.java.simpleName)
        fragmentSwitcher?.addFragment(MeFragment(), MeFragment::class.java.simpleName)

        // 默认显示第一个Fragment
        switchToTab(0)
    }

    /**
     * Repeating the current index returns at once. Icons are chosen from the index, so 0
     * highlights home, 1 highlights me, and any other index highlights neither.
     */
    private fun switchToTab(tabIndex: Int) {
        if (tabIndex == currentIndex) return

        currentIndex = tabIndex
        fragmentSwitcher?.switchToFragment(tabIndex)
        tabHome.setImageResource(
            if (tabIndex == 0) R.mipmap.home_bottom_tab_home_sel
            else R.mipmap.home_bottom_tab_home
        )
        tabMy.setImageResource(
            if (tabIndex == 1) R.mipmap.home_bottom_tab_my_sel
            else R.mipmap.home_bottom_tab_my
        )
    }

    private var exitTime: Long = 0
    /**
     * A first back press, or one more than 2000 ms after the last toast, shows a toast and records
     * the time. A second press within 2000 ms moves the task to the background instead of
     * finishing the activity. For example, presses at 0 and 1500 ms send the app back, while
     * presses at 0 and 2500 ms show the toast again.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode== KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(
                    applicationContext,
                    "\u518D\u6309\u4E00\u6B21\u5207\u6362\u5230\u684C\u9762",
                    Toast.LENGTH_SHORT
                ).show()
                exitTime = System.currentTimeMillis()
            } else {
                moveTaskToBack(true)
            }
            // Back key-down events are always consumed here, so the base class's back handling
            // never sees them.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

   /**
    * Only state 200 with content and a non-null updateUrl queues the update fragment. Every other
    * state, 20011 included, shows the message as a toast when there is one.
    */
   override fun updateApkVersionRspSuccess(apkVersionRsp: ApkVersionRsp) {
       // Built from the version name and code. For example, name 3.1.0 and code 42 give
       // cctiwalk_3.1.0_42.
       val destFileDirPath: String =
           "cctiwalk_" + AppUtilsLy.getVersionName(
               this
           ) + "_" + AppUtilsLy.getVersionCode(this)

       // Sets the shared download path on AppUpdateUtils before the fragment is created.
       AppUpdateUtils.APP_UPDATE_DOWN_APK_PATH = "cctiwalk" + File.separator + "downApk"
       when (apkVersionRsp.state) {
           200 -> {
               val content = apkVersionRsp.content
               if (content != null) {
                   val apkUtrl = content.updateUrl

                   val updateInfo = content.description

                   val isForce = content.isForcedUpdate == 1
                   ViseLog.e("下载地址：$apkUtrl")
                   if (apkUtrl != null) {
                       val fragment = UpdateFragment.showFragment(
                           this,
                           isForce,
                           apkUtrl,
                           destFileDirPath,
                           updateInfo,
                           "com.talmeren.walkman",
                           null,
                           content.versionName,
                           content.isDownloadType
                       )
                       // Queued so the update prompt never overlaps a popup already on screen.
                       dialogQueue.add(fragment)
                       showNextDialogFragment()
                   }
               }
           }
           20011 -> apkVersionRsp.message?.let { ToastUtils.show(it) }
           else ->
               apkVersionRsp.message?.let { ToastUtils.show(it) }
       }
   }

    /**
     * Writes happen only for state 200, and such a response must carry content and
     * content.auditionScenic because both are force-unwrapped. The stored keys are read by other
     * screens.
     */
    override fun updatePublicParamRspSuccess(publicParamRsp: PublicParamRsp) {
        when (publicParamRsp.state) {
            200 -> {
                KVUtils.getInstance()?.let {
                    it.putString(
                        "PHONE_NUMBER",
                        publicParamRsp.content!!.customerServiceTelephone
                    )
                }
                KVUtils.getInstance()?.let {
                    it.putString(
                        "PUBLICPARAM_GUGONG",
                        publicParamRsp.content!!.auditionScenic!!.scenicId
                    )
                }
                KVUtils.getInstance()?.let {
                    it.putString(
                        "PUBLICPARAM_VIPDES",
                        publicParamRsp.content!!.defaultDescription
                    )
                }
                ViseLog.d(TAG + ":PHONE_NUMBER:" + publicParamRsp.content!!.customerServiceTelephone)
            }
            else -> {
            }
        }
    }


    var buriedPointReceiver: BuriedPointReceiver? = null
    /**
     * The receiver is registered here from initView and unregistered in onDestroy; the two calls
     * must stay paired.
     */
    private fun bindBroadcastReceiver() {
        buriedPointReceiver = BuriedPointReceiver()
        buriedFilter.addAction("JPUSH_DATA")
        registerReceiverCompat(this, buriedPointReceiver!!, buriedFilter)
    }

    fun unregistReceiver() {
        unregisterReceiver(buriedPointReceiver)
    }

    /**
     * Listeners and bindings are torn down before super.onDestroy. The LoadingApp, KV, location
     * and guide cleanup runs after it.
     */
    override fun onDestroy() {
        disLPlay()
        unregistReceiver()
        gps_presenter?.onDestroy()
        sendBroadcastOnCommand(this, 117)
        if (isBindService) {
            applicationContext.unbindService(sconnection)
            isBindService = false
        }
        super.onDestroy()
        LoadingApp.disposeHome()
        // The Recently key is removed on every destroy of this screen, so its value does not
        // outlive the screen.
        if (KVUtils.getInstance()!!.containsKey("Recently")) {
            KVUtils.getInstance()!!.removeString("Recently")
        }
        //关闭定位
        BDLocationUtils.get().stopLocation()
        //关闭导服定位
        GuideLocationManager.destroy()
        ViseLog.d("Application...........onDestroy")
    }

    override fun onStop() {
        super.onStop()
        contentResolver.unregisterContentObserver(mGpsMonitor)
    }

    /**
     * Every resume refetches user info, public parameters and offline package info, and sets
     * isHomeResumeRef, which updateInfoRspSuccess clears.
     */
    override fun onResume() {
        super.onResume()
        isHomeResumeRef = true
        //请求用户信息
        getInfor()
        //请求公共信息
        PublicParamRspPresenter.getPresenter(this, this)!!.requestPublicParamRspList(this)
        //弹窗请求回调  离线包信息
        meVm.getOfflinePackageInfo()
    }


    private var isHomeResumeRef = false
    /**
     * 监听EvenBus传递的用户数据，更新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    fun myEventBusMessage(convertMessage: ConvertMessageTwo) {
        if (convertMessage.code.toInt() == 1) {//城市漫游
            guide_scenicId = convertMessage.scenicId
            guide_scenicName = convertMessage.scenicName
            guide_showType = convertMessage.showType
            val dialog = DialogTourGuide.getInstance(this, guide_scenicId, guide_scenicName, guide_showType, convertMessage.isSeparateUnlock == 1, convertMessage.audioNum)
            if (dialog != null) {
                dialogQueue.add(dialog)
            }
            showNextDialogFragment()
        }
    }


    private var zipIsRunning = false

    /**
     * Requests user info only for the two logged-in states, and only when a userId exists. Any
     * other stored value, including the empty default, clears userInfoLiveData. A null KVUtils
     * instance makes it return without doing anything.
     */
    private fun getInfor() {
        val stateValue = KVUtils.getInstance()?.getString("LOGIN_STATE_K", "") ?: return
        when (stateValue) {
            "USE_STATE_UN_ACTIVATE", "USE_STATE_ACTIVATE" -> { //未激活或激活
                val userId = userId()
                if (userId != null) {
                    InfoRspPresenter.getPresenter(
                        this@ProgramActivity, this@ProgramActivity
                    )!!.requestInfoRspList(
                        this@ProgramActivity, userId
                    )
                }
            }
            else -> { //未登录
                GlobalLiveData.userInfoLiveData.value = null
            }
        }
    }

    /**
     * The popup request is skipped while the VIP float is visible, so a shown float is not
     * followed by another sale dialog.
     */
    override fun getHttpData(context: Context?) {
        //会员悬浮图标已显示时不再弹窗
        if (reVipView.visibility==View.VISIBLE) return
        //调用弹窗
        dealVIPSaleDialog()
    }

    /**
     * Stores the flags from a successful user-info response. Integer flags become true only when
     * they equal 1. isActivate 0 or 1 rewrites LOGIN_STATE_K, which getInfor reads on the next
     * resume; any other value leaves it unchanged.
     */
    override fun updateInfoRspSuccess(infoRsp: InfoRsp) {
        infoRsp.content?.let { content ->
            KVUtils.getInstance()?.putInt("anther_type", content.isAnchor)
            content.equityList?.let { equityList ->
                val chinaVipList = equityList.filter { it.productCategory == 2 && it.isGn == 1 }
                KVUtils.getInstance()?.putBoolean("USE_STATE_CHINA_VIP", chinaVipList.isNotEmpty())
                KVUtils.getInstance()?.putString("USE_INFO_VIPSTR", content.levDesc)
            }
            // The expiry is cleared first and filled only for auto-renewal accounts, so no earlier
            // value survives a response without auto-renewal.
            KVUtils.getInstance()?.putString("USE_INFO_VIP_EXPIRE_TIME", "")
            if (content.isAutomaticRenewal == 1) {
                KVUtils.getInstance()?.putString("USE_INFO_VIP_EXPIRE_TIME", content.expireTime ?: "")
            }
            when (content.isActivate) {
                0 -> {
                    KVUtils.getInstance()?.putString("LOGIN_STATE_K", "USE_STATE_UN_ACTIVATE")
                }
                1 -> {
                    KVUtils.getInstance()?.putString("LOGIN_STATE_K", "USE_STATE_ACTIVATE")
                    KVUtils.getInstance()?.putString("USE_INFO_VIPSTR", content.levDesc)
                }
            }
            meVm.purchasedLiveData.value = content.isPurchasedContent == 1
            meVm.researchAvailable.value = content.isGiveResearch == 1
            meVm.readLineAvailable.value = content.isGiveRedLine == 1
            GlobalLiveData.researchAvailable.value = content.isGiveResearch == 1
            GlobalLiveData.readLineAvailable.value = content.isGiveRedLine == 1
            UserInfo.isGiveResearch = content.isGiveResearch == 1
            UserInfo.isPermanent = content.isPermanent == 1
            GlobalLiveData.userInfoLiveData.value = content
            KVUtils.getInstance()?.putString("URL_EARTH_HTML", content.earthAppDownloadAddr)
            if (isHomeResumeRef) {
                isHomeResumeRef = false
            }
        }
    }

    override fun updateInfoRspError(throwable: Throwable) {
    }

    /**
     * 监听EvenBus传递的用户数据，更新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    fun myEventBusMessage2(eventMessage: EventMessage) {
        // Code 32 refetches user info, and code 81 hides the VIP float for visitors. Other codes
        // are ignored.
        when (eventMessage.code.toInt()) {
            32 -> {
                getInfor()
            }
            81 -> {
                if (isVisitor()) reVipView.gone()
            }

        }
    }

    private var guide_scenicId: String = ""

    /**
     * 监听EvenBus传递的用户数据，更新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    fun myEventBusMessage(convertMessage: ConvertMessage) {
        // Code 0 shows LoginDialog directly, bypassing dialogQueue.
        if (convertMessage.code.toInt() == 0) {
            val dialog = LoginDialog.getInstance()
            dialog?.show(supportFragmentManager, "loginDialog")
        }
    }

    /**
     * 监听EvenBus传递的用户数据，更新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    fun myEventBusMessage(location: EventMessageLocation) {
        // Code 51 passes the city through AppUtilsLy.checkCityEnd and then asks meVm whether that
        // city has a companion.
        if (location.code.toInt() == 51) {
            val bdLocation = location.location
            val city = bdLocation.city
            val checkCityEnd = AppUtilsLy.checkCityEnd(city)
            //先查询是否在相伴城市，在调用创建设置ableUserSettings
            meVm.getIsCompanion(checkCityEnd)
        }

    }

    private var guide_scenicName: String = ""

    private var guide_showType: String = ""

    override fun onWidgetClick(view: View?) {
        // view!! requires a non-null view. Only the home and me tab ids switch tabs.
        when (view!!.id) {
            R.id.home_tab_home -> {
                ViseLog.e("切换主页")
                switchToTab(0)
            }
            R.id.home_tab_my -> {
                switchToTab(1)
            }
        }
    }

    protected override fun isApplyStatusBarTranslucency(): Boolean {
        return true
    }

    /**
     * With isBaseOnWidth false, AutoSize scales this screen against the 812 dp design height
     * returned by getSizeInDp.
     */
    override fun isBaseOnWidth(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return true
    }

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun getSizeInDp(): Float {
        return 812f
    }


    /**
     * Registers this activity with Aria so the DownloadTaskListener callbacks reach it. Stale
     * completed records are pruned before checkZipTask runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoadingApp.isFirstNearlyStart = true
        Aria.download(this).register()
        //获取已经下载完成的任务
        setCompleteData()
        checkZipTask()
    }

    /**
     * 设置完成的数据
     */
    private fun setCompleteData() {
        val allCompleteTask = Aria.download(this).allCompleteTask
        if (allCompleteTask != null) {
            val size = allCompleteTask.size
            for (i in 0 until size) {
                if (!TextUtils.isEmpty(allCompleteTask[i].str)) {
                    val rsp = GsonFactory.getSingletonGson().fromJson(allCompleteTask[i].str, DownLoadDataRsp::class.java)!!
                    //直接判断本地文件是否存在，如果不存在了，直接取消这个记录
                    if (!DownloadOfflineUtils.isScenicOffline(rsp.scenicId!!)) {
                        ViseLog.e("B数据库有记录  但是本地文件被清理  删除记录跳出循环")
                        Aria.download(this).load(allCompleteTask[i].id).removeRecord()
                    }
                }
            }
        }
    }

    override fun onPre(task: DownloadTask?) {

    }

    override fun onTaskPre(task: DownloadTask?) {

    }

    override fun onTaskStart(task: DownloadTask?) {

    }

    override fun onTaskResume(task: DownloadTask?) {

    }

    override fun onTaskStop(task: DownloadTask?) {

    }


    override fun onTaskCancel(task: DownloadTask?) {

    }

    override fun onTaskFail(task: DownloadTask?, e: java.lang.Exception?) {

    }

    override fun onNoSupportBreakPoint(task: DownloadTask?) {

    }

    /**
     * 下载完成回调
     */
    override fun onTaskComplete(task: DownloadTask?) {
        zipTaskList.add(task!!)
        if (!zipIsRunning) checkZipTask()
    }

    /**
     * Always takes index 0. The head stays in the list until its zipSuccess removes it, so the
     * list holds both the running task and the waiting ones.
     */
    private fun checkZipTask() {
        if (zipTaskList.size > 0) {
            ViseLog.e("开始解压队列中第一个资源")
            val task = zipTaskList[0]
            zipAction(task)
        }
    }

    override fun onTaskRunning(task: DownloadTask?) {

    }

    override fun onWait(task: DownloadTask?) {

    }

    private val zipTaskList: ArrayList<DownloadTask> = ArrayList()

    /**
     * Unzips the task's file into the offline root path, creating the parent directory of that
     * path first. Each listener callback makes its state changes inside runOnUiThread, so
     * zipIsRunning, zipTaskList and the entity updates are touched on the main thread.
     */
    private fun zipAction(task: DownloadTask) {
        val file = File(DownloadOfflineUtils.getRootPath() + "/")
        val parentFile = file.parentFile
        if (!parentFile.exists()) {
            parentFile.mkdirs()
        }
        ZipProgressUtil.UnZipFile(
            task.entity.filePath,
            file.path,
            object : ZipProgressUtil.ZipListener {
                override fun zipStart() {
                    ViseLog.e("开始解压")
                    runOnUiThread {
                        zipIsRunning = true
                        // Marks the record as unzipping in its JSON, saves the entity, and posts
                        // code 69 so listeners can show the state.
                        val rsp = GsonFactory.getSingletonGson().fromJson(task.entity.str, DownLoadDataRsp::class.java)!!
                        rsp.isZip = true
                        task.entity.str = GsonFactory.getSingletonGson().toJson(rsp)
                        task.entity.update()
                        task.let { EventBus.getDefault().post(EventMessageZip(69, it)) }
                    }
                }

                override fun zipSuccess() {
                    ViseLog.e("解压成功")
                    // The downloaded archive is deleted once its contents have been extracted.
                    File(task.entity.filePath).delete()
                    runOnUiThread {

                        val rsp = GsonFactory.getSingletonGson().fromJson(task.entity.str, DownLoadDataRsp::class.java)!!
                        rsp.isZip = false
                        rsp.isComplete = true
                        task.entity.str = GsonFactory.getSingletonGson().toJson(rsp)
                        task.entity.update()
                        task.let { EventBus.getDefault().post(EventMessageZip(71, it)) }

                        // Removes the finished head, clears the running flag and starts the next
                        // queued task.
                        if (zipTaskList.size > 0) {
                            zipTaskList.removeAt(0)
                        }
                        zipIsRunning = false
                        checkZipTask()
                    }
                }

                override fun zipProgress(progress: Int) {
                    ViseLog.e("解压中： $progress")
                    runOnUiThread {
                        zipIsRunning = true
                        // Each progress tick parses and re-serialises the JSON, saves the entity
                        // with the new percent, and posts code 70.
                        val rsp = GsonFactory.getSingletonGson().fromJson(task.entity.str, DownLoadDataRsp::class.java)!!
                        rsp.isZip = true
                        rsp.percent = progress
                        task.entity.str = GsonFactory.getSingletonGson().toJson(rsp)
                        task.entity.update()
                        EventBus.getDefault()
                            .post(EventMessageZip(70, task))
                    }
                }

                override fun zipFail() {
                    ViseLog.e("解压失败")
                    runOnUiThread {
                        // Only the running flag is cleared. The failed task stays at index 0, so
                        // the next checkZipTask, triggered by a later onTaskComplete, retries it
                        // first.
                        zipIsRunning = false
                    }
                }
            })
    }

    /**
     * 离线包下载切换+数量
     * @param dataRsp
     */
    override fun getOffLinePackagerSwitchSuccess(dataRsp: OffLinePackagerSwitchRsp) {
        // Both values are stored only when the response succeeds and has content.
        if (dataRsp.success) {
            dataRsp.content?.apply {
                KVUtils.getInstance()!!.putInt(
                    "offline_packager_num",
                    this.scenicOfflineDownloadCount
                )//离线包的数量
                KVUtils.getInstance()!!.putInt(
                    "offline_packager_switch",
                    this.offlinePackageSwitch
                )//离线包的开关
            }
        }
    }

    /**
     * 离线包下载切换+数量
     * @param throwable
     */
    override fun getOffLinePackagerSwitchError(throwable: Throwable?) {

    }

    /**
     * Push extras are handled again for the reused instance. A switchTabToHome extra returns the
     * user to tab 0.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            pushIntent(intent)
            if (intent.getBooleanExtra("switchTabToHome", false)) {
                switchToTab(0)
            }
        }
    }

    /**
     * 字体文件回调
     */
    override fun uploadResourcesSuccess(dataRsp: UploadResourcesRsp) {
        // Resources with id "1" are stored as Resources_Bold and id "2" as Resources_Regular;
        // other ids are only logged. When content is present, typefaceResource must be non-null.
        if (dataRsp.success) {
            dataRsp.content?.apply {
                for (i in 0 until this.typefaceResource!!.size) {
                    if (this.typefaceResource!![i].id == "1")
                        KVUtils.getInstance()!!.putString(
                            "Resources_Bold",
                            this.typefaceResource!![i].typefaceUploadUrl
                        )
                    if (this.typefaceResource!![i].id == "2")
                        KVUtils.getInstance()!!.putString(
                            "Resources_Regular",
                            this.typefaceResource!![i].typefaceUploadUrl
                        )
                    lifecycleScope.launch {
                        ViseLog.d(TAG + ": typeface " + typefaceResource!![i].typefaceUploadUrl)
                    }
                }
            }
        }
    }

    /**
     * 字体文件回调
     */
    override fun uploadResourcesError(throwable: Throwable?) {

    }

    private var aiDialogIsShow = false
    private var recentlyIsShow = false
    /**
     * Set by showNextDialogFragment: false while a queued dialog is shown, and true one second
     * after a call that shows nothing.
     */
    private var dialogPoolIsOver = false
}
