/*
 * Shows the last step of account deactivation, with an optional description passed in through the
 * intent's "desc" extra. The back area and cancel both just close the screen. Confirm opens an
 * AccountAlertDialogFragment as a second check. Its confirm listener calls logOffConfirm through
 * RetrofitManager via safeLaunch on the dialog. A response with state 200 opens
 * LogoffAccountSuccessActivity and finishes this screen, and the response message is toasted
 * whatever the state.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.safeLaunch
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.AccountAlertDialogFragment

class LogoffAccountFinishActivity : BaseActivity() {

    /**
     * These lazy lookups resolve on first read, so they must not be touched before the layout from
     * getContentViewLayoutId is set.
     */
    val tvCancel by lazy {
        findViewById<TextView>(R.id.tv_cancel)
    }

    val tvConfirm by lazy {
        findViewById<TextView>(R.id.tv_confirm)
    }

    val descView by lazy {
        findViewById<View>(R.id.desc_view)
    }

    val tvDesc by lazy {
        findViewById<TextView>(R.id.tv_desc)
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode {
        return BaseAppCompatActivity.TransitionMode.FADE
    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_logoff_account_finish
    }

    override fun initView() {
        // The ids handled in onWidgetClick match these three registrations, all with this activity
        // as the listener.
        addOnClickListeners(R.id.ll_back_logoff)

        tvCancel.setOnClickListener(this)

        tvConfirm.setOnClickListener(this)

        // 注销说明文字，为空时隐藏说明区域
        val desc = intent.getStringExtra("desc")

        // A null or empty extra hides the whole description block, and setting a null text leaves
        // tvDesc empty.
        descView.setVisible(!desc.isNullOrEmpty())
        tvDesc.text = desc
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

    override fun onWidgetClick(v: View?) {

        // v is asserted non-null, so a click delivered with a null view throws here.
        when (v!!.id) {
            R.id.ll_back_logoff -> {
                finish()
            }
            R.id.tv_cancel -> {
                finish()
            }
            R.id.tv_confirm -> {
                // 二次确认
                val dialogFragment = AccountAlertDialogFragment.getInstance(
                    title = "提示",desc = "确定要注销账号吗，注销后将不可恢复"
                )
                dialogFragment.setCancelVisible()
                dialogFragment.setTipIconVisible()
                dialogFragment.setConfirmListener {
                    // safeLaunch is called on the dialog fragment rather than on the activity, and
                    // the request runs inside it.
                    dialogFragment.safeLaunch({
                        // A null API instance or a null response skips everything below, so no
                        // navigation and no toast happen.
                        val response = RetrofitManager.getAppDefault()?.logOffConfirm()
                        response?.let { rsp ->
                            if (rsp.state == 200) {

                                val intent =
                                    Intent(
                                        this@LogoffAccountFinishActivity,
                                        LogoffAccountSuccessActivity::class.java
                                    )
                                startActivity(intent)
                                finish()
                            }
                            // This runs for every non-null response, so failure messages are shown
                            // as well as the success message.
                            ToastUtils.show(rsp.message)
                        }
                    })
                }
                dialogFragment.show(supportFragmentManager,"")
            }
        }
    }
}
