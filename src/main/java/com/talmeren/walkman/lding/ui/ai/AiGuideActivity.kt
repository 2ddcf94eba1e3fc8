/*
 * Shows a guide screen whose buttons open museum, university, poetry and earth features or return
 * to the home tab, and whose location label reflects whether location can be used. Each onResume
 * runs checkPenmLocatService, which records in penmType whether the fine-location permission or
 * the device location service is missing. The location button then requests the permission or
 * opens the service settings, and the home button works only when penmType is -1 and a cached
 * location exists. Once both become available again, a fresh location request is made and the
 * EventBus handler copies the result into LoadingApp fields and the label.
 */
package com.talmeren.walkman.lding.ui.ai

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.baidu.location.BDLocation
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityAiGuideBinding
import com.talmeren.walkman.lding.config.event.EventMessageLocation
import com.talmeren.walkman.lding.entity.City
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.view.home.PoetryGuideActivity
import com.talmeren.walkman.lding.ui.ProgramActivity
import com.talmeren.walkman.lding.ui.museum.MuseumListActivity
import com.talmeren.walkman.lding.ui.unity.UnityEarthActivity
import com.talmeren.walkman.lding.ui.unity.UnityInitActivity
import com.talmeren.walkman.lding.ui.university.UniversityActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.BDLocationUtils
import com.talmeren.walkman.lding.utils.DoubleClickHelper
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.Permissionly
import com.talmeren.walkman.lding.utils.SpfsUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.isChinaVIP
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.talmeren.walkman.lding.widget.dialog.UnityEarthRoute
import com.talmeren.walkman.lding.widget.dialog.VipEquityDialog
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.router.UiPage
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.vise.log.ViseLog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AiGuideActivity : BaseActivity() {

    /**
     * Location state set by checkPenmLocatService: 0 when the permission is missing, 1 when the
     * permission is granted but the location service is off, -1 when both are available. It starts
     * at -1, but onResume overwrites it before the user can tap anything.
     */
    private var penmType: Int = -1
    /**
     * Created on first access; initView sets binding.root as the content view, so every listener
     * below is attached to the views that are actually displayed.
     */
    private val binding: ActivityAiGuideBinding by lazy { ActivityAiGuideBinding.inflate(layoutInflater) }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_ai_guide
    }

    override fun getHttpData(context: Context?) {
    }

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun initView() {
        setContentView(binding.root)
        binding.aiGuideBack.setOnClickListener { finish() }
        binding.aiGuideBwg.setOnClickListener {
            val intent = Intent(this, MuseumListActivity::class.java)
            startActivity(intent)
        }

        binding.aiGuideSchool.setOnClickListener {
            // With a music status of 0 or 1, the stored "play_view" value is cleared and command 7
            // is broadcast before the university page opens. The earth and poetry buttons only
            // send command 1, and only for status 0.
            if (MusicService.current_status == 0 || MusicService.current_status == 1) {
                KVUtils.getInstance()!!.putString("play_view", "")
                sendBroadcastOnCommand(this, 7)
            }
            UiPage.init(this)!!.with(this, UniversityActivity::class.java, false)
        }

        binding.aiGuideEarth.setOnClickListener {
            if (MusicService.current_status == 0) {
                sendBroadcastOnCommand(this, 1)
            }
            val loginState = KVUtils.getInstance()!!.getString("LOGIN_STATE_K", "")
            // Only these two login-state values lead anywhere; any other stored value, including
            // the empty default, makes the tap do nothing.
            if (loginState == "USE_STATE_ACTIVATE") {
                // A running Earth process gets the token and opens UnityEarthActivity directly;
                // otherwise UnityInitActivity is started first.
                if (getProcess()) {
                    val token = SpfsUtils.readString(this, "ACCESS_TOKEN")
                    val eintent = Intent(this, UnityEarthActivity::class.java)
                    // A missing token is passed as an empty string rather than null.
                    eintent.putExtra("token", token ?: "")
                    startActivity(eintent)
                } else {
                    val eintent = Intent(this, UnityInitActivity::class.java)
                    startActivity(eintent)
                }

            } else if (loginState == "USE_STATE_UN_ACTIVATE") {
                //没激活
                if (isChinaVIP()) {
                    openUnityEarth(this)
                } else {
                    VipEquityDialog.getInstance("首页")?.show(supportFragmentManager, "VipEquityDialog")
                }
            }
        }
        binding.aiGuideReseale.setOnClickListener {
            if (MusicService.current_status == 0) {
                sendBroadcastOnCommand(this, 1)
            }
            val intent = Intent(this, PoetryGuideActivity::class.java)
            startActivity(intent)
        }

        binding.aiGuideToHome.setOnClickListener {
            // Nothing happens, with no message, while location is unavailable or no location has
            // been cached yet.
            if (penmType == -1) {
                if (LoadingApp.bdLocation != null) {
                    val bdLocation = LoadingApp.bdLocation as BDLocation
                    // The selected city carries only latitude, longitude and the normalized city
                    // name; the other fields are null.
                    val city = AppUtilsLy.checkCityEnd(bdLocation.city)
                    val selCity = City(
                        null, bdLocation.latitude.toString(),
                        bdLocation.longitude.toString(), city, null, null
                    )
                    LoadingApp.homeSelCity = selCity
                    val intent = Intent(this, ProgramActivity::class.java)
                    intent.putExtra("switchTabToHome", true)
                    startActivity(intent)
                    // Closes the headset product screen as well as this one, so the home tab is
                    // shown without those screens left behind it.
                    ActivityUtils.finishActivity(AiHeadsetProductActivity::class.java)
                    finish()
                }
            }
        }

        binding.aiGuideLocation.setOnClickListener {
            // The button only acts while something is missing; penmType picks which fix
            // allowAllowPermission-style handling applies in allowPermission.
            if (penmType != -1) {
                allowPermission()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        checkPenmLocatService()
    }


    /**
     * 检测权限
     */
    private fun checkPenmLocatService() {
        val checkFloatPermission =
            Permissionly.checkOp(this, 2, Manifest.permission.ACCESS_FINE_LOCATION)
        val locationServiceEnable = Permissionly.isLocationEnabledService()
        if (!checkFloatPermission) {
            binding.aiGuideLocation.text = "点击开启定位"
            penmType = 0
        } else if (!locationServiceEnable) {
            binding.aiGuideLocation.text = "点击开启定位"
            penmType = 1
        } else {
            // A non -1 value here means an earlier resume found location unavailable and the user
            // has since enabled it. penmType must be reset before refLocation, because refLocation
            // returns early unless it is -1.
            if (penmType != -1) {
                //权限刚刚开启
                penmType = -1
                refLocation()
            }
            // The label shows the cached city; if no location is cached yet, the label keeps its
            // previous text.
            if (LoadingApp.bdLocation != null) {
                val bdLocation = LoadingApp.bdLocation as BDLocation
                binding.aiGuideLocation.text = AppUtilsLy.checkCityEnd(bdLocation.city)
            }
        }
    }

    /**
     * 主动刷新定位信息
     */
    private fun refLocation() {
        if (penmType != -1) {
            return
        }
        // Resetting the counter to 0 lets myEventBusMessage accept the next location result.
        LoadingApp.locationCount = 0
        BDLocationUtils.get().requestLocation()
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(location: EventMessageLocation) {
        // Only code 51 is handled; any other code is ignored.
        when (location.code) {
            51 -> {
                val locat = location.location
                // Results are applied only while the counter is 0, the value both refLocation and
                // the permission grant set before requesting a location.
                if (LoadingApp.locationCount == 0) {
                    ViseLog.e("首页刷新位置信息")
                    LoadingApp.userLat = locat.latitude.toString()
                    LoadingApp.userLng = locat.longitude.toString()
                    LoadingApp.userCity = AppUtilsLy.checkCityEnd(locat.city)//用户所在城市
                    LoadingApp.userCityCode = locat.cityCode
                    LoadingApp.userProvince = locat.province
                    binding.aiGuideLocation.text = AppUtilsLy.checkCityEnd(locat.city)
                }
            }
        }
    }

    /**
     * 获取权限，定位等
     */
    private fun allowPermission() {
        // Case 0 asks for coarse and fine location through an interceptor that explains the
        // request; case 1 sends the user to the system location-service page. Case -1 does
        // nothing.
        when (penmType) {
            0 -> {
                //无授权
                XXPermissions.with(this)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .interceptor(PermissionInterceptor("旅途随身听申请位置信息权限，用于获取您的位置并提供附近景点"))
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            // all is true only when every requested permission was granted; a
                            // partial grant starts no location request.
                            if (all) {
                                LoadingApp.locationCount = 0
                                BDLocationUtils.get().requestLocation()
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            // When the denial is permanent, the app's permission settings page is
                            // opened after the toast, since a new request would not show a dialog;
                            // otherwise only a toast is shown.
                            if (never) {
                                ToastUtils.show("被永久拒绝授权，请手动授予定位权限")
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(this@AiGuideActivity, permissions)
                            } else {
                                ToastUtils.show("获取权限失败")
                            }
                        }
                    })
            }
            1 -> {
                //手动开启打开定位
                Permissionly.getLocationServicePage(this)
            }
        }
    }

    override fun onWidgetClick(v: View?) {
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    /**
     * Returns true only if a running process of this app is named "com.talmeren.walkman:Earth". A
     * null process list gives false.
     */
    private fun getProcess(): Boolean {
        val aq = Utils.getApp()
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val procInfos = aq.runningAppProcesses
        var resid = false
        if (procInfos != null) {
            for (i in procInfos) {
                if (i.processName == "com.talmeren.walkman:Earth") {
                    resid = true
                }
            }
        }
        return resid
    }

    private fun openUnityEarth(context: FragmentActivity) {
        // Repeated taps are ignored, so the dialog or the external app is opened once per tap
        // burst.
        if (!DoubleClickHelper.needIgnoreClick()) {
            // EARTH_OPEN true with the earth app installed opens that app. If the flag is true but
            // the app is missing, the flag is cleared and the route dialog is shown. If the flag
            // is false, the dialog is shown directly.
            if (KVUtils.getInstance()!!.getBoolean("EARTH_OPEN", false)) {
                if (AppUtilsLy.checkEarthInstalled(context)) {
                    AppUtilsLy.openEarthApp(this)
                } else {
                    //没安装
                    KVUtils.getInstance()!!.putBoolean("EARTH_OPEN", false)
                    val route = UnityEarthRoute.getInstance()
                    if (route != null) {
                        // The dialog is told whether the earth app is currently installed, so it
                        // can choose its route.
                        route.setEarthRouteType(AppUtilsLy.checkEarthInstalled(context))
                        route.show(context.supportFragmentManager, "unity_earth")
                    }
                }
            } else {
                val route = UnityEarthRoute.getInstance()
                if (route != null) {
                    route.setEarthRouteType(AppUtilsLy.checkEarthInstalled(context))
                    route.show(context.supportFragmentManager, "unity_earth")
                }
            }
        }
    }
}
