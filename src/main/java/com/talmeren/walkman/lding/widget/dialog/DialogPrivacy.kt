/*
 * Shows a centered consent dialog for the user agreement and the privacy policy, and acts on the
 * user's choice. A companion object keeps one dialog instance and the hosting Activity.
 * getInstance records the activity and returns the shared dialog, and onActivityCreated wires the
 * four click targets and fills in the activity if it is missing. onDestroy clears each reference
 * only while it still belongs to this fragment. Accepting saves the consent flag through SpManager
 * and posts ConvertMessage(2) on EventBus. Declining closes the dialog and finishes the stored
 * activity. The two link views pass a title and a url to WebViewActivity through UiPage.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.convert.ConvertMessage
import com.talmeren.walkman.lding.ui.WebViewActivity
import com.talmeren.walkman.lding.utils.SpManager
import com.talmeren.walkman.library.router.UiPage

import me.jessyan.autosize.utils.AutoSizeUtils

import org.greenrobot.eventbus.EventBus

/**
 * 提示用户服务协议和隐私政策的弹窗
 */
class DialogPrivacy : DialogFragment(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_privacy, container, false)
    }

    /**
     * Window setup runs here: the width is 308 dp converted to pixels and the height wraps the
     * content. Turning off both cancel paths means Back and outside taps are ignored, so the
     * confirm and cancel buttons are the only way to close it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        if (dialog != null) {
            if (dialog.window != null) {
                dialog.window?.attributes?.gravity = Gravity.CENTER
                dialog.window?.setLayout(
                    AutoSizeUtils.dp2px(
                        this.activity,
                        308f
                    ), ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
        }
        // This is the layout returned by onCreateView, so it is present at this point.
        val root = view!!
        val btnConfirm: View = root.findViewById(R.id.btn_confirm)
        btnConfirm.setOnClickListener(this)
        val btnCancel: View = root.findViewById(R.id.btn_cancel)
        btnCancel.setOnClickListener(this)
        val tvUserAgreement: View = root.findViewById(R.id.tv_user_agreement)
        tvUserAgreement.setOnClickListener(this)
        val tvPrivacyPolicy: View = root.findViewById(R.id.tv_privacy_policy)
        tvPrivacyPolicy.setOnClickListener(this)
        // Fills the companion activity when it is null, for example after onDestroy cleared it.
        if (DialogPrivacy.activity == null) {
            DialogPrivacy.activity = requireActivity()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity checks stop an older fragment being destroyed from wiping a newer dialog or
        // a different activity.
        if (dialogFragment === this) {
            dialogFragment = null
        }
        if (DialogPrivacy.activity === this.activity) {
            DialogPrivacy.activity = null
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_cancel -> {
                dismiss()
                // Dismisses first, then blocks the calling thread for 200 ms, then finishes the
                // activity stored in the companion. That reference must not be null here.
                SystemClock.sleep(200)
                DialogPrivacy.activity!!.finish()
            }
            R.id.btn_confirm -> {
                // The consent flag is written before the event is posted, and the dialog is
                // dismissed only after both steps.
                SpManager.getInstance()!!.setAuthorizeOk(context) //存储用户阅读协议
                EventBus.getDefault()
                    .post(ConvertMessage(2))
                dismiss()
            }
            R.id.tv_user_agreement -> {
                val bundle = Bundle()
                // The title value "1" marks the user agreement and "2" marks the privacy policy.
                // Both bundles go to UiPage with WebViewActivity as the target.
                bundle.putString("title", "1")
                bundle.putString(
                    "url",
                    "https://www.tour-app.example/productionXy/UserAgreementSst"
                )
                UiPage.init(DialogPrivacy.activity!!)!!
                    .withBunld(requireActivity(), WebViewActivity::class.java, bundle, false)
            }
            R.id.tv_privacy_policy -> {
                val bundle = Bundle()
                bundle.putString("title", "2")
                bundle.putString(
                    "url",
                    "https://www.tour-app.example/productionXy/PrivacyAgreementSst"
                )
                UiPage.init(DialogPrivacy.activity!!)!!
                    .withBunld(requireActivity(), WebViewActivity::class.java, bundle, false)
            }
            else -> {
            }
        }
    }

    companion object {
        private var activity: Activity? = null
        private var dialogFragment: DialogPrivacy? = null

        fun getInstance(activity: Activity): DialogPrivacy? {
            // The stored activity is overwritten on every call, even when the existing dialog is
            // returned.
            this.activity = activity
            // This is double-checked creation. Unlike the other dialogs, it returns the existing
            // instance rather than null. The field is cleared only in onDestroy, so until then
            // every call returns that same instance.
            if (dialogFragment == null) {
                synchronized(DialogPrivacy::class.java) {
                    if (dialogFragment == null) {
                        dialogFragment = DialogPrivacy()
                        return dialogFragment
                    }
                }
            }
            return dialogFragment
        }
    }
}
