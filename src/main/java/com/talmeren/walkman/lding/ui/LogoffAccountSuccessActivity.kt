/*
 * Shown after deactivation is confirmed, it lets the user withdraw the request through
 * cancelLogOff. The cancelLogOff flag connects the withdraw call with finish. Until a withdraw
 * returns state 200, any exit through finish, whether from the toolbar or elsewhere, clears
 * UserInfo and opens ProgramActivity. After a successful withdraw, confirming the notice dialog
 * finishes without clearing the data.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.config.UserInfo
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.safeLaunch
import com.talmeren.walkman.lding.widget.AccountAlertDialogFragment

class LogoffAccountSuccessActivity : BaseActivity() {

    /**
     * Becomes true only on a state-200 withdraw response, and finish reads it to decide whether
     * the session is kept.
     */
    var cancelLogOff = false

    val cancelView by lazy {
        findViewById<TextView>(R.id.cancel_logoff)
    }

    val titleView by lazy {
        findViewById<TextView>(R.id.toolbar_title)
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode {
        return BaseAppCompatActivity.TransitionMode.FADE
    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_logoff_account_success
    }

    override fun initView() {

        titleView.text = "注销成功"

        // The whole toolbar view acts as the back control.
        findViewById<View>(R.id.toolbar).setOnClickListener {
            finish()
        }

        cancelView.setOnClickListener {
            safeLaunch({
                // A null API instance, a null response or a state other than 200 leaves the screen
                // unchanged with no message.
                val response = RetrofitManager.getAppDefault()?.cancelLogOff()
                response?.let { rsp ->
                    if (rsp.state == 200) {
                        // Set before the dialog is shown, so the dialog's finish, or any later
                        // one, skips clearing the user data.
                        cancelLogOff = true
                        val dialogFragment = AccountAlertDialogFragment.getInstance(
                            title = "", desc = "注销申请已撤回，欢迎继续使用"
                        )
                        dialogFragment.setConfirmListener {
                            finish()
                        }
                        dialogFragment.show(supportFragmentManager, "")
                    }
                }
            })
        }
    }

    override fun getHttpData(context: Context?) {

    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return true
    }

    /**
     * Example: tapping the toolbar with no withdraw leaves cancelLogOff false, so UserInfo is
     * cleared and ProgramActivity starts before this screen closes.
     */
    override fun finish() {
        if (!cancelLogOff) {
            UserInfo.clearData()
            startActivity(Intent(this, ProgramActivity::class.java))
        }
        super.finish()
    }

    override fun onWidgetClick(v: View?) {

    }
}
