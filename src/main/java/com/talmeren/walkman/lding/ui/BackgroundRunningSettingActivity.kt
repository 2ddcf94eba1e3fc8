/*
 * Shows the background-playback settings screen: the battery-optimization exemption, the
 * notification permission, a Huawei-only guide to startup management, and a switch between
 * playback services. onResume asks the system and SpManager for the current state each time, so
 * the buttons are correct again after the user returns from a system screen. Switching the player
 * goes through a confirm dialog, a one-time guard flag and an SpManager toggle. It then posts
 * MusicEvent(24), which this activity's own subscriber turns into an app relaunch.
 */
package com.talmeren.walkman.lding.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.music.MusicEvent
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.SpManager
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.AccountAlertDialogFragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.vise.log.ViseLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BackgroundRunningSettingActivity : BaseActivity() {


    /**
     * The views are looked up lazily on first access, so none of them may be touched before the
     * layout from getContentViewLayoutId has been set.
     */
    private val clickBatteryOptimization: TextView by lazy { findViewById<TextView>(R.id.click_battery_optimization) }
    private val clickNotification: TextView by lazy { findViewById<TextView>(R.id.click_background_running) }
    internal val clickCheckPlayer: TextView by lazy { findViewById<TextView>(R.id.click_check_player) }
    private val tvTitleSetting: TextView by lazy { findViewById<TextView>(R.id.tv_title_setting) }
    private val reHuawei: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.re_huawei) }
    /**
     * This is worked out once, when the activity is constructed; the match ignores case, so
     * "HUAWEI" and "Huawei" both count.
     */
    private val isHuawei = Build.MANUFACTURER.equals("huawei", ignoreCase = true)

    override fun getContentViewLayoutId(): Int = R.layout.activity_background_running

    override fun getHttpData(context: Context?) {
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = null

    override fun initBundleData(extras: Bundle?) {
    }

    override fun initView() {
        // The title reads "Background playback optimization".
        tvTitleSetting.text = "后台播放优化"
        // The Huawei startup-management row is shown only when the manufacturer matched above, and
        // is hidden on every other device.
        if (isHuawei) {
            reHuawei.setVisible(true)
        } else {
            reHuawei.setVisible(false)
        }
        // These five ids all go to onWidgetClick, which branches on the clicked view's id.
        addOnClickListeners(
                R.id.click_battery_optimization, R.id.click_background_running, R.id.ll_back_setting, R.id.click_huawei, R.id.click_check_player
        )
    }

    override fun isBindEventBus(): Boolean {
        return true;
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false;
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun onWidgetClick(view: View?) {

        when (view?.id) {
            R.id.click_battery_optimization -> {

                // The whitelist request is sent only when the app is not exempt yet; once it is
                // exempt, isBatteryState also disables this button.
                val ok = startBatteryOptimization()
                if (!ok) {
                    //请求加入白名单
                    val intent = Intent()
                    val packageName: String = packageName
                    intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                    // The request intent takes the app as a "package:<name>" URI built from this
                    // activity's own package name.
                    intent.data = Uri.parse("package:$packageName")
                    startActivity(intent)

                }
            }
            R.id.click_background_running -> {
                // The permission result is not used here; onResume rereads the permission and
                // redraws the button.
                notificationPermissions();
            }
            R.id.click_huawei -> {
                checkHuaweiSpecialSettings()
            }
            R.id.click_check_player -> {

                // The dialog has an empty title and warns that switching the playback service
                // restarts the app so that the new service takes effect.
                val instance = AccountAlertDialogFragment.getInstance("", "切换播放服务，切换后应用会自动重启，重启后新的播放服务生效")
                instance.setCancelTouch()
                instance.setCancelVisible()
                instance.setBottomText("取消", "去切换")
                instance.setConfirmListener {

                    // Only the first confirm tap goes on; nothing in this class resets isClickN,
                    // so later taps are ignored until the process restarts.
                    if (isClickN)
                        return@setConfirmListener
                    else
                        isClickN = true

                    sendBroadcastOnCommand(this@BackgroundRunningSettingActivity, 7)
                    ToastUtils.longToast("应用即将重启，重启后切换的服务生效")

                    // The coroutine runs in the dialog fragment's lifecycleScope, so it is
                    // cancelled if that fragment is destroyed before the delays end.
                    instance.lifecycleScope.launch {

                        delay(500)

                        // The stored flag is flipped: if it reads true, false is written, and if
                        // it reads false, true is written.
                        if (SpManager.getInstance()!!.isCheckPlayer(this@BackgroundRunningSettingActivity)) {
                            SpManager.getInstance()!!.checkPlayer(this@BackgroundRunningSettingActivity, false)
                        } else {
                            SpManager.getInstance()!!.checkPlayer(this@BackgroundRunningSettingActivity, true)
                        }
                        val checkPlayer = SpManager.getInstance()!!.isCheckPlayer(this@BackgroundRunningSettingActivity)
                        // The label shows "switch back" when the flag is now true and "switch"
                        // otherwise, the same rule onResume uses.
                        clickCheckPlayer.setText(if (checkPlayer) "切回" else "切换")

                        // With the earlier 500 ms, the restart event is posted about 1500 ms after
                        // the confirm tap.
                        delay(1000)

                        ViseLog.e("发送重启消息")
                        // Code 24 is handled by myEventBusMessage below, which relaunches the app.
                        EventBus.getDefault().post(MusicEvent(24))
                    }
                }
                instance.show(supportFragmentManager, "")
            }
            R.id.ll_back_setting -> {
                finish()
            }
        }
    }

    /**
     * This runs on the main thread; only code 24 does anything, and every other MusicEvent code is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(musicEvent: MusicEvent) {
        when (musicEvent.code.toInt()) {
            24 -> {
                ViseLog.e("收到重启消息")
                // The true argument asks AppUtils to kill the current process after starting the
                // app again.
                AppUtils.relaunchApp(true)
            }
        }
    }

    /**
     * This guard is set by the player-switch confirm listener to block a second switch.
     */
    var isClickN = false



    // 华为设备：引导到启动管理页面
    private fun checkHuaweiSpecialSettings() {
        // On devices that are not Huawei this method does nothing.
        if (isHuawei) {
            val instance = AccountAlertDialogFragment.getInstance("华为设备特别提示", "请前往设置->电池->启动管理，允许本应用的后台活动")
            instance.setCancelTouch()
            instance.setCancelVisible()
            instance.setBottomText("取消", "去设置")
            instance.setConfirmListener {

                val intent = Intent()
                // The explicit component targets the system manager's startup-list screen; if the
                // device lacks it, startActivity throws and the catch shows an "open failed"
                // toast.
                intent.component = ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")
                try {
                    instance.startActivity(intent)
                } catch (e: Exception) {
                    ToastUtils.show("打开失败")
                }
            }
            instance.show(supportFragmentManager, "")
        }
    }



    private fun notificationPermissions() {
        // Both callbacks are empty, so the result is shown only through the state check in
        // onResume.
        XXPermissions.with(this)
                .permission("android.permission.NOTIFICATION_SERVICE")
                .request(object : OnPermissionCallback {

                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {

                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    }

                })
    }

    /**
     * The battery, notification and player states are reread on every resume, so changes made in
     * system screens show up on return.
     */
    override fun onResume() {
        super.onResume()
        isBatteryState()
        isNotifationState()

        val checkPlayer = SpManager.getInstance()!!.isCheckPlayer(this@BackgroundRunningSettingActivity)
        clickCheckPlayer.setText(if (checkPlayer) "切回" else "切换")

    }

    /**
     * When the app is exempt, the button is disabled with an "off" label and the "opened"
     * background; otherwise it is enabled and invites the user to turn optimization off.
     */
    private fun isBatteryState() {
        val ok = startBatteryOptimization()
        if (ok) {
            clickBatteryOptimization.isEnabled = false
            clickBatteryOptimization.setText("已关闭")
            clickBatteryOptimization.setBackgroundResource(R.drawable.guide_back_opens_bac)

        } else {
            clickBatteryOptimization.isEnabled = true
            clickBatteryOptimization.setText("去关闭")
            clickBatteryOptimization.setBackgroundResource(R.drawable.guide_back_open_bac)
        }
    }

    private fun isNotifationState() {

        // This uses the same enabled, text and background pattern as isBatteryState, keyed on the
        // permission check.
        if (checkNotificationPermissions()) {
            clickNotification.isEnabled = false
            clickNotification.setText("已打开")
            clickNotification.setBackgroundResource(R.drawable.guide_back_opens_bac)
        } else {
            clickNotification.isEnabled = true
            clickNotification.setText("去打开")
            clickNotification.setBackgroundResource(R.drawable.guide_back_open_bac)
        }
    }

    private fun checkNotificationPermissions(): Boolean {
        // It checks the same permission string that notificationPermissions requests, so the
        // request and the displayed state agree.
        return XXPermissions.isGranted(this, "android.permission.NOTIFICATION_SERVICE")
    }

    /**
     * This only asks PowerManager and starts nothing; it returns true when the app's package is
     * exempt from battery optimizations.
     */
    private fun startBatteryOptimization(): Boolean {
        val packageName: String = packageName
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(packageName)
    }
}
