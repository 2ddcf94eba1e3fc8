/*
 * Shows a prompt that cannot be cancelled. Its single button opens the login screen, resets the
 * stored session and profile to a visitor state, and posts an EventBus message. The companion
 * object keeps at most one instance: getInstance creates a dialog only while its static slot is
 * empty, and it records the application context that clearData needs later. Each teardown callback
 * empties that slot and resets LoadingApp.loginOutDialogIsAdd, so a later request can build a new
 * dialog.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.ui.LoginActivity
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.SpfsUtils
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.router.UiPage
import org.greenrobot.eventbus.EventBus

class DialogAgainLogin : DialogFragment(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //设置无标题
        dialog?.let {
            it.window?.let {
                it.requestFeature(Window.FEATURE_NO_TITLE)
            }
            // Outside touches and the back key are both disabled, so the button is the only way
            // out.
            it.setCanceledOnTouchOutside(false)//可不可以取消事件
            it.setCancelable(false)//屏蔽返回键后退
        }
        return inflater.inflate(R.layout.dialog_again_login, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view!!.findViewById<View>(R.id.tv_commit_again).setOnClickListener(this)
    }

    /**
     * onDetach, onDismiss and onDestroyView all perform the same reset, so the slot is freed
     * whichever of them runs.
     */
    override fun onDetach() {
        super.onDetach()
        LoadingApp.loginOutDialogIsAdd = false
        dialogFragment = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        LoadingApp.loginOutDialogIsAdd = false
        dialogFragment = null
    }

    override fun onDestroyView() {
        LoadingApp.loginOutDialogIsAdd = false
        dialogFragment = null
        super.onDestroyView()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_commit_again) {
            val page = UiPage.init(requireContext())!!
            page.with(requireActivity(), LoginActivity::class.java, false)

            clearData()
            EventBus.getDefault().post(EventMessage(34))
            dismiss()
        }
    }

    /**
     * Removes the login-state key and the profile keys only if they exist. It then writes the
     * visitor value to LOGIN_STATE_K, clears the VIP flag and removes the access token. Whatever
     * was stored before, the store ends in the same visitor state.
     */
    private fun clearData() {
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
        // Uses the context stored by getInstance; if that call got a null context, the !! throws
        // here.
        SpfsUtils.remove(DialogAgainLogin.context!!, "ACCESS_TOKEN")
        RetrofitManager.reSetRetrofitManager()
    }

    companion object {
        private var dialogFragment: DialogAgainLogin? = null
        private var context: Context? = null

        @JvmStatic
        fun getInstance(contexts: Context?): DialogAgainLogin? {
            context = contexts?.applicationContext
            // A second call while a dialog is still held returns null, so callers must check the
            // result before showing it.
            return if (dialogFragment == null) {
                dialogFragment = DialogAgainLogin()
                dialogFragment
            } else {
                null
            }
        }

    }

}
