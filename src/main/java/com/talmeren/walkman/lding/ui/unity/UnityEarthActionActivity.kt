/*
 * Shows an entry screen whose action button routes the user toward the 3D earth view according to
 * a stored login state. A tap first broadcasts command 1 if MusicService.current_status is 0, then
 * reads "LOGIN_STATE_K". A visitor gets the login dialog. An unactivated user either opens the
 * earth route or sees the VIP dialog, depending on isChinaVIP. An activated user goes straight to
 * UnityEarthActivity when the ":Earth" process is already running, and otherwise through
 * UnityInitActivity, which starts the same screen after a short delay.
 */
package com.talmeren.walkman.lding.ui.unity

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityUnityEarthActionBinding
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DoubleClickHelper
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.SpfsUtils
import com.talmeren.walkman.lding.utils.isChinaVIP
import com.talmeren.walkman.lding.widget.dialog.LoginDialog
import com.talmeren.walkman.lding.widget.dialog.UnityEarthRoute
import com.talmeren.walkman.lding.widget.dialog.VipEquityDialog

class UnityEarthActionActivity : BaseActivity() {
    private val binding by lazy {
        ActivityUnityEarthActionBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setContentView(binding.getRoot())
        binding.tvActionUntiyEarth.setOnClickListener {
            to3DEarth()
        }
        binding.unityEarthActionBack.setOnClickListener {
            finish()
        }
    }

    private fun to3DEarth() {
        // Command 1 is broadcast only when the status is exactly 0, and this happens before the
        // login-state branching, so it runs even for visitors.
        if (MusicService.current_status == 0) {
            sendBroadcastOnCommand(this, 1)
        }
        // Any stored value other than the three listed, including the "" default when nothing is
        // saved, matches no branch and the tap does nothing; the dialog branches cast the top
        // activity to FragmentActivity, which throws if it is not one.
        when (KVUtils.getInstance()!!.getString("LOGIN_STATE_K", "")) {
            "USE_STATE_VISITOR" -> LoginDialog.getInstance()?.show((ActivityUtils.getTopActivity() as FragmentActivity).getSupportFragmentManager(), "LoginDialog")
            "USE_STATE_UN_ACTIVATE" -> {
                if (isChinaVIP()) {
                    openUnityEarth()
                } else {
                    VipEquityDialog.getInstance("首页")?.show((ActivityUtils.getTopActivity() as FragmentActivity).getSupportFragmentManager(), "VipEquityDialog")
                }
            }

            "USE_STATE_ACTIVATE" -> {
                // Earth process already alive: open it directly, otherwise go through the init screen
                if (getProcess()) {
                    val token = SpfsUtils.readString(this, "ACCESS_TOKEN")
                    val earth = Intent(this@UnityEarthActionActivity, UnityEarthActivity::class.java)
                    // orEmpty keeps the extra non-null, so a missing ACCESS_TOKEN arrives as ""
                    // rather than null.
                    earth.putExtra("token", token.orEmpty())
                    startActivity(earth)
                } else {
                    val intent = Intent(this, UnityInitActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    override fun onWidgetClick(view: View) {

    }

    private fun openUnityEarth() {
        // A click that DoubleClickHelper marks to ignore returns before any flag is read or any
        // dialog is shown.
        if (DoubleClickHelper.needIgnoreClick()) return
        // EARTH_OPEN true means the external earth app should be launched directly, but only if it
        // is still installed.
        if (KVUtils.getInstance()!!.getBoolean("EARTH_OPEN", false)) {
            if (AppUtilsLy.checkEarthInstalled(this)) {
                AppUtilsLy.openEarthApp(this)
            } else {
                // The flag is cleared when the app has gone missing, so the next tap goes straight
                // to the route dialog through the else branch.
                KVUtils.getInstance()!!.putBoolean("EARTH_OPEN", false)
                // getInstance may return null, in which case no dialog appears.
                UnityEarthRoute.getInstance()?.let {
                    // Installation is queried again here rather than reusing the check above, so
                    // the dialog is told the current install state.
                    it.setEarthRouteType(AppUtilsLy.checkEarthInstalled(this))
                    it.show(
                        getSupportFragmentManager(),
                        "unity_earth"
                    )
                }
            }
        } else {
            UnityEarthRoute.getInstance()?.let {
                it.setEarthRouteType(AppUtilsLy.checkEarthInstalled(this))
                it.show(getSupportFragmentManager(), "unity_earth")
            }
        }
    }

    // Whether the separate ":Earth" process of the app is currently running
    private fun getProcess(): Boolean {
        val am = Utils.getApp().getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcessInfos = am.runningAppProcesses
        var isRunning = false
        // runningAppProcesses can be null, and then the method reports false.
        if (runningAppProcessInfos != null) {
            for (runningAppProcessInfo in runningAppProcessInfos) {
                // The process name must match exactly. The loop keeps scanning after a match, but
                // the result stays true once set.
                if (runningAppProcessInfo.processName == "com.talmeren.walkman:Earth") {
                    isRunning = true
                }
            }
        }
        return isRunning
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_unity_earth_action
    }

    override fun getHttpData(context: Context?) {

    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun isShowFloat(): Boolean {
        return true
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

}
