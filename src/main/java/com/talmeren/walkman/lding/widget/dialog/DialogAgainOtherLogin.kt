/*
 * Shows a two-button prompt that cannot be cancelled. Either button resets the stored session and
 * profile to a visitor state and posts an EventBus message; the confirm button also opens the
 * login screen first. getInstance hands out at most one instance at a time and records the
 * application context that clearData needs for removing the token. Dismissal and view teardown
 * empty that static slot and reset LoadingApp.loginOutDialogIsAdd, so a later request can create a
 * new dialog.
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

class DialogAgainOtherLogin : DialogFragment(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //设置无标题
        dialog?.let {
            it.window?.let {
                it.requestFeature(Window.FEATURE_NO_TITLE)
            }
            // Outside touches and the back key are both blocked, so only the two buttons close the
            // dialog.
            it.setCanceledOnTouchOutside(false)//可不可以取消事件
            it.setCancelable(false)//屏蔽返回键后退
        }
        return inflater.inflate(R.layout.dialog_again_other_login, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val view = view!!
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById<View>(R.id.tv_commit).setOnClickListener(this);

    }

    /**
     * Unlike onDismiss and onDestroyView, this resets only the flag and leaves the static slot
     * unchanged.
     */
    override fun onDetach() {
        super.onDetach()
        LoadingApp.loginOutDialogIsAdd = false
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
        // Cancel still logs the user out locally; it differs from confirm only in that it does not
        // open LoginActivity.
        if (v.id == R.id.tv_cancel) {
            clearData()
            EventBus.getDefault().post(EventMessage(34))
            dismiss()
        } else if (v.id == R.id.tv_commit) {

            val page = UiPage.init(requireContext())!!
            page.with(requireActivity(), LoginActivity::class.java, false)

            clearData()
            EventBus.getDefault().post(EventMessage(34))
            dismiss()
        }
    }

    /**
     * Removes the login-state key and the profile keys only if they exist, then sets the VIP flag
     * to false and the login state to the visitor value. play_view is not touched here.
     */
    private fun clearData() {
        KVUtils.getInstance()?.putInt("anther_type", 0)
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
        KVUtils.getInstance()!!.putBoolean("USE_STATE_CHINA_VIP", false)
        KVUtils.getInstance()!!.putString("LOGIN_STATE_K", "USE_STATE_VISITOR")
        // The stored context is force-unwrapped, so this throws if getInstance was last given a
        // null context.
        SpfsUtils.remove(DialogAgainOtherLogin.context!!, "ACCESS_TOKEN")
        RetrofitManager.reSetRetrofitManager()
    }

    companion object {
        private var dialogFragment: DialogAgainOtherLogin? = null
        private var context: Context? = null

        @JvmStatic
        fun getInstance(contexts: Context?): DialogAgainOtherLogin? {
            context = contexts?.applicationContext
            // Returns null while an instance is still held, so a caller must null-check before
            // showing it; the slot is cleared in onDismiss or onDestroyView.
            return if (dialogFragment == null) {
                dialogFragment = DialogAgainOtherLogin()
                dialogFragment
            } else {
                null
            }
        }

    }

}
