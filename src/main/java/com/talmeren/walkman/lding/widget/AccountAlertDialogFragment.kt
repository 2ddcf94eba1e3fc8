/*
 * Shows a centered dialog with no title bar, holding a title, a description, and confirm and
 * cancel buttons, built from the title and desc that getInstance puts into the arguments. The
 * caller configures it through the setter methods before showing it, because onViewCreated reads
 * those fields once when the view is built; changes made later do not reach the current views. For
 * one fixed title, the description is replaced by built-in text with two clickable spans. Each
 * span opens WebViewActivity through UiPage with a title code and a URL. A confirm tap runs
 * okListener when one is set, and otherwise dismisses the dialog.
 */
package com.talmeren.walkman.lding.widget

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogAccountAlertBinding
import com.talmeren.walkman.lding.ui.WebViewActivity
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.library.router.UiPage
import com.vise.log.ViseLog

class AccountAlertDialogFragment : DialogFragment() {
    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    lateinit var bind: DialogAccountAlertBinding

    var okListener:(() -> Unit)? = null

    var tipIconVisible = false
    var cancelViewVisible = false
    var canceledOnTouchOutside = false
    var cancelText = ""
    var confirmText = ""

    companion object {
        /**
         * desc may be null, which leaves the description empty. An empty title hides the title
         * view.
         */
        fun getInstance(title:String,desc:String?): AccountAlertDialogFragment {
            val fragment = AccountAlertDialogFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("desc", desc)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        bind = DialogAccountAlertBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
       val title = arguments?.getString("title")
        bind.tvTitle.text = title
        setVisible(bind.tvTitle, !title.isNullOrEmpty())
        if (title == "用户协议与隐私条款"){
            val spanStr = SpannableStringBuilder()
            spanStr.append("为保障您的个人信息，登录功能需您阅读并同意")
            spanStr.append("《用户协议》")
            spanStr.append("、")
            spanStr.append("《隐私政策》")
            val userAgreement:ClickableSpan = object:ClickableSpan(){
                override fun onClick(widget: View) {
                    ViseLog.e("用户协议")
                    val bundle = Bundle()
                    bundle.putString("title", "1")
                    bundle.putString("url", "https://www.app-host.example/productionXy/UserAgreementSst")
                    UiPage.init(requireActivity())
                        ?.withBunld(requireActivity(), WebViewActivity::class.java, bundle, false)
                }
            }
            val privacy:ClickableSpan = object :ClickableSpan(){
                override fun onClick(widget: View) {
                    ViseLog.e("隐私协议")
                    val bundle = Bundle()
                    bundle.putString("title", "2")
                    bundle.putString("url", "https://www.app-host.example/productionXy/PrivacyAgreementSst")
                    UiPage.init(requireActivity())
                        ?.withBunld(requireActivity(), WebViewActivity::class.java, bundle, false)
                }
            }
            // The last 13 characters are 《用户协议》 (6), 、 (1) and 《隐私政策》 (6). So length-13 to
            // length-7 covers the user agreement, and the last 6 characters cover the privacy
            // policy. Changing any of the appended strings means changing these offsets.
            spanStr.setSpan(userAgreement,spanStr.length-13,spanStr.length-7,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            spanStr.setSpan(privacy,spanStr.length-6,spanStr.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            bind.tvDesc.text = spanStr
            // LinkMovementMethod is what lets taps reach the ClickableSpans, and a transparent
            // highlight hides the selection color on tap.
            bind.tvDesc.movementMethod = LinkMovementMethod.getInstance()
            bind.tvDesc.highlightColor = Color.TRANSPARENT
        }else{
            bind.tvDesc.text = arguments?.getString("desc")
        }

        if (cancelText.isNotEmpty()){
            bind.tvCancel.text = cancelText
        }
        if (confirmText.isNotEmpty()){
            bind.confirmView.text = confirmText
        }
        bind.confirmView.setOnClickListener {
            // invoke() returns Unit, which is not null, so the elvis operator only dismisses when
            // okListener is null. A listener that is set must dismiss the dialog itself if the
            // dialog should close.
            okListener?.invoke()?:dismiss()
        }
        setVisible(bind.alertView,tipIconVisible)
        // After setCancelTouch, touches outside the dialog no longer cancel it.
        if (canceledOnTouchOutside){
            dialog?.setCanceledOnTouchOutside(false)
        }
        setVisible(bind.cancelView,cancelViewVisible)
        bind.cancelView.setOnClickListener {
            dismiss()
        }
    }

    fun setTipIconVisible(){
        tipIconVisible = true
    }

    fun setCancelTouch(){
        canceledOnTouchOutside = true
    }

    fun setCancelVisible(){
        cancelViewVisible = true
    }

    fun setBottomText(cancelText:String,confirmText:String){
        this.cancelText = cancelText
        this.confirmText = confirmText
    }

    fun setConfirmListener(confirmListener:() -> Unit){
        this.okListener = confirmListener
    }
}
