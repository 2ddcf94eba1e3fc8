/*
 * Asks the user to confirm logging out and runs the logout through LogoutRspPresenter, with this
 * fragment receiving the result. On state 200 or 401, updateLogoutRspSuccess removes the push
 * alias and tags, resets stored user data to the visitor state, broadcasts command 117, toasts,
 * dismisses and finishes the stored SettingActivity; any other state only toasts. The companion
 * holds one dialog and the last SettingActivity passed to getInstance, and both are released in
 * the lifecycle callbacks.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.entity.LogoutRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.LogoutRspPresenter
import com.talmeren.walkman.lding.ui.SettingActivity
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.SpfsUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.taskly.utils.JPushManager

import org.greenrobot.eventbus.EventBus

/**
 * 退出登录弹框
 */
class DialogLogout : DialogFragment(), View.OnClickListener, VMContract.LogoutRspView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = dialog
        if (dialog != null) {
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog.setCanceledOnTouchOutside(false)
            // Neither the back key nor an outside touch closes it; only cancel or a handled logout
            // result dismisses it.
            dialog.setCancelable(false)
        }
        return inflater.inflate(R.layout.dialog_logout, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<View>(R.id.tv_commit_logout).setOnClickListener(this)
        requireView().findViewById<View>(R.id.tv_cancel_logout).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_cancel_logout) {
            dismiss()
        } else if (v.id == R.id.tv_commit_logout) {
            // The hosting activity is passed to the request, and its result arrives in
            // updateLogoutRspSuccess.
            val presenter = LogoutRspPresenter.getPresenter(this, requireContext())
            presenter!!.requestLogoutRspList(requireActivity())
        }
    }

    /**
     * 退出登录成功回调
     * 清除本地数据
     * @param logoutRsp
     */
    override fun updateLogoutRspSuccess(logoutRsp: LogoutRsp) {
        // 401 is handled like 200, so the local logout runs for either state.
        if (logoutRsp.state == 200 || logoutRsp.state == 401) {
            //取消激光推送设置别名和标签
            JPushManager.deleteAlias(LoadingApp.context)
            JPushManager.cleanAllTags(LoadingApp.context)

            //清除本地数据（重置用户状态）
            clearData()

            KVUtils.getInstance()!!.putString("play_view", "")
            // This is sent after local data is cleared; sendBroadcastOnCommand puts 117 under the
            // "command" extra.
            sendBroadcastOnCommand(LoadingApp.context, 117)
            ToastUtils.show(logoutRsp.message!!)
            dismiss()
            // Finishes the SettingActivity last passed to getInstance, if it is still held.
            settingActivity?.finish()
        } else {
            ToastUtils.show(logoutRsp.message!!)
        }
        // This is posted after both branches, so listeners hear of every result, successful or
        // not.
        EventBus.getDefault().post(EventMessage(73.toShort()))
    }

    private fun clearData() {
        // Removes the login and profile keys only where present, then writes LOGIN_STATE_K as
        // USE_STATE_VISITOR, so after this call the key always holds the visitor value whatever it
        // held before.
        KVUtils.getInstance()?.putInt("anther_type", 0)
        KVUtils.getInstance()!!.putString("play_view", "")

        if (KVUtils.getInstance()!!.containsKey("LOGIN_STATE_K")) {
            KVUtils.getInstance()!!.removeString("LOGIN_STATE_K")
        }
        if (KVUtils.getInstance()!!.containsKey("USE_INFO_HEADURL")) {
            KVUtils.getInstance()!!.removeString("USE_INFO_HEADURL")
        }
        if (KVUtils.getInstance()!!.containsKey("USE_INFO_USERNAME")) {
            KVUtils.getInstance()!!.removeString("USE_INFO_USERNAME")
        }
        if (KVUtils.getInstance()!!.containsKey("USE_INFO_PHONE")) {
            KVUtils.getInstance()!!.removeString("USE_INFO_PHONE")
        }
        KVUtils.getInstance()!!.putString("LOGIN_STATE_K", "USE_STATE_VISITOR")
        KVUtils.getInstance()!!.putBoolean("USE_STATE_CHINA_VIP", false)
        // The stored ACCESS_TOKEN is removed before RetrofitManager is reset.
        SpfsUtils.remove(LoadingApp.context, "ACCESS_TOKEN")
        RetrofitManager.reSetRetrofitManager()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Frees the companion slot so that getInstance can create a new dialog.
        dialogFragment = null
    }

    override fun onDestroyView() {
        dialogFragment = null
        // Dropping the stored activity here keeps the companion from holding it after the dialog's
        // view is gone.
        settingActivity = null
        super.onDestroyView()
    }

    companion object {

        private var settingActivity: SettingActivity? = null
        private var dialogFragment: DialogLogout? = null
        /**
         * The activity is stored on every call, even when null is returned because a dialog is
         * already held; the success path uses this stored activity, which is cleared when the
         * dialog view is destroyed.
         */
        fun getInstance(context: SettingActivity): DialogLogout? {
            settingActivity = context
            // Only an empty slot yields a new dialog; otherwise null is returned and the caller
            // should not show anything.
            if (dialogFragment == null) {
                dialogFragment = DialogLogout()
                return dialogFragment
            }
            return null
        }
    }

    private fun sendBroadcastOnCommand(context: Context, cmd: Int) {
        // The broadcast is implicit: any receiver registered for this action gets the intent with
        // the integer under "command".
        val intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", cmd)
        context.sendBroadcast(intent)
    }
}
