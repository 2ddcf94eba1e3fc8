/*
 * Drives a phone-number login screen that asks the server to send a verification code, then opens
 * the code-entry screen. Each edit of the phone field runs a TextWatcher that toggles the clear
 * icon and the get-code background and trims input past num characters. The area-code dialog
 * rewrites areaCode, which changes both the watcher's rules and the number sent. Tapping the
 * get-code view validates the input, then calls SendCodeRspPresenter, whose callbacks arrive in
 * updateSendCodeRspSuccess or updateSendCodeRspError. The companion flags are process-wide, so
 * they keep their values across instances of this screen.
 */
package com.talmeren.walkman.lding.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.SendCodeRsp
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.SendCodeRspPresenter
import com.talmeren.walkman.lding.utils.HideUtil
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.RegexUtil
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.AccountAlertDialogFragment
import com.talmeren.walkman.lding.widget.dialog.DialogAreaCode
import com.talmeren.walkman.library.router.UiPage
import com.vise.log.ViseLog
import kotlinx.coroutines.Job

class LoginIdentityActivity : BaseActivity(), VMContract.SendCodeRspView {
    companion object{
        const val LOGINIDENTITY_CODE_UPDATE = 0
        const val BROADCAST_LOGINIDENTITY_CODE_UPDATE = "LOGINIDENTITY.PROGRESS.CODE_UPDATE"
        /**
         * Cleared on every send-code result; nothing in this class sets it to true.
         */
        var isLoginIdentityGoin = false
        /**
         * Set to true once the field holds a usable number (11 digits with the default area code,
         * or any digits with another code), and cleared only after a successful send.
         */
        var isLoginIdentityChangePhone = false
    }
    override var TAG: String = "TAG: LoginIdentityActivity...."
    /**
     * 设置ContentView的布局ID
     */
    override fun getContentViewLayoutId(): Int = R.layout.activity_login

    /**
     * Each view is looked up on first access and then cached by lazy, so it must not be read
     * before the layout is in place.
     */
    val llLayout: LinearLayout by lazy { findViewById(R.id.ll_layout) }
    val llLogin: LinearLayout by lazy { findViewById(R.id.ll_login) }
    val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    val tvTitleIentity: TextView by lazy { findViewById(R.id.tv_title_identity) }
    val etInputPhone: EditText by lazy { findViewById(R.id.et_input_phone) }
    val ivClearPhone: ImageView by lazy { findViewById(R.id.iv_clear_phone) }
    val tvGetVerificationCode: TextView by lazy { findViewById(R.id.tv_get_verification_code) }
    val cbOval: CheckBox by lazy { findViewById(R.id.cb_oval) }
    val tvUserAgreement: TextView by lazy { findViewById(R.id.tv_user_agreement) }
    val tvPrivacyPolicy: TextView by lazy { findViewById(R.id.tv_privacy_policy) }
    val tvAreacode: TextView by lazy { findViewById(R.id.tv_areacode) }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode {
        return BaseAppCompatActivity.TransitionMode.FADE
    }
    override fun isShowFloat() = false
    override fun initBundleData(bundle: Bundle?) {
    }
    override fun initView() {
        addOnClickListeners(
            R.id.ll_layout, R.id.ll_login,
            R.id.tv_get_verification_code, R.id.rl_close, R.id.iv_clear_phone,
            R.id.tv_user_agreement, R.id.tv_privacy_policy,
            R.id.tv_areacode
        )
        // ORing in the flag keeps the paint's existing flags and only adds the underline.
        tvUserAgreement.paint.flags = tvUserAgreement.paint.flags or Paint.UNDERLINE_TEXT_FLAG //下划线
        tvPrivacyPolicy.paint.flags = tvPrivacyPolicy.paint.flags or Paint.UNDERLINE_TEXT_FLAG //下划线
        initPhone()
    }
    var phone: String? = null
    private fun initPhone() {
        // Number-only input means the field holds digits alone, which is what the length checks
        // and the regex expect.
        etInputPhone.inputType = InputType.TYPE_CLASS_NUMBER
        // Returning false leaves the touch unconsumed, so the EditText still places the cursor and
        // takes focus after the keyboard is requested.
        etInputPhone.setOnTouchListener{ _, _ ->
            HideUtil.showSoftInputFromWindow(this, etInputPhone)
            false
        }
        etInputPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Kept for afterTextChanged, which compares its length against num.
                temp = charSequence
                phone = etInputPhone.text.toString()
                if (TextUtils.isEmpty(phone)) {
                    ivClearPhone.visibility = View.GONE
                } else {
                    // An empty areaCode is the default mode: the get-code view turns blue only at
                    // exactly 11 digits. For example, 10 digits keep the plain background and
                    // still show the clear icon.
                    if (areaCode.isEmpty()) {
                        if (phone!!.length == 11) {
                            isLoginIdentityChangePhone = true
                            ivClearPhone.visibility = View.VISIBLE
                            tvGetVerificationCode.background =
                                getDrawable(R.drawable.bg_login_blue)
                        } else if (phone!!.length < 11) {
                            ivClearPhone.visibility = View.VISIBLE
                            tvGetVerificationCode.background =
                                getDrawable(R.drawable.x_textview)
                        } else {
                            ivClearPhone.visibility = View.GONE
                            tvGetVerificationCode.background =
                                getDrawable(R.drawable.x_textview)
                        }
                    } else {
                        // With any other area code, any non-empty number enables the blue
                        // background, since no fixed length applies.
                        if (phone!!.isNotEmpty()) {
                            isLoginIdentityChangePhone = true
                            ivClearPhone.visibility = View.VISIBLE
                            tvGetVerificationCode.background = getDrawable(R.drawable.bg_login_blue)
                        } else if (phone!!.isEmpty()) {
                            ivClearPhone.visibility = View.GONE
                            tvGetVerificationCode.background = getDrawable(R.drawable.x_textview)
                        }
                    }
                }
            }
            override fun afterTextChanged(s: Editable) {
                selectionStart = etInputPhone.selectionStart
                selectionEnd = etInputPhone.selectionEnd
                // 超过最大长度时删除新输入的字符
                if (selectionStart > 0) {
                    if (temp!!.length > num) {
                        s.delete(selectionStart - 1, selectionEnd)
                        val tempSelection = selectionStart
                        // setText fires this watcher again. On that pass the length is back within
                        // num, so the trimming does not repeat.
                        etInputPhone.setText(s)
                        etInputPhone.setSelection(tempSelection)
                    }
                }
            }
        })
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
        return true
    }
    override fun toggleOverridePendingTransition(): Boolean {
        return true
    }
    override fun onResume() {
        super.onResume()
        HideUtil.initHide(this)
    }
    private var workLife: Job? = null
    private var temp: CharSequence? = null
    private var selectionStart = 0
    private var selectionEnd = 0
    /**
     * Maximum phone length enforced by afterTextChanged; both area-code branches set it to 11.
     */
    private var num = 11
    private fun showAreaCodeDialog() {
        // The dialog is created once and reused, and it is told the current code each time it
        // opens.
        if (dialogAreaCode == null) {
            dialogAreaCode = DialogAreaCode()
        }
        dialogAreaCode!!.setCurrentCode(areaCode)
        dialogAreaCode!!.setPhoneAreaCodeInterface(object : DialogAreaCode.PhoneAreaCode {
            override fun areaCode(code: String) {
                // Choosing "+86" stores an empty areaCode, which switches the screen back to
                // default mode: the 11-digit rule and the RegexUtil check. Any other code is
                // stored as-is and prepended to the number sent.
                areaCode = if (code == "+86") {
                    num = 11
                    ""
                } else {
                    num = 11
                    code
                }
                tvAreacode.text = code
            }
        })
        dialogAreaCode!!.show(supportFragmentManager, "areacode")
    }
    private var dialogAreaCode: DialogAreaCode? = null
    private var areaCode = ""

    override fun updateSendCodeRspSuccess(sendCodeRsp: SendCodeRsp?) {
        // The chosen area code is saved before the result is checked, so it is stored even when
        // the send fails.
        KVUtils.getInstance()!!.putString("phone_area_code", areaCode)
        val inputPhone = Bundle()
        inputPhone.putString("phone", etInputPhone.text.toString())
        inputPhone.putBoolean("UNLOCK_VIEW", intent.getBooleanExtra("UNLOCK_VIEW", false))
        inputPhone.putString("FROM_TYPE", intent.getStringExtra("FROM_TYPE"))
        inputPhone.putInt("isFromLogin", 1)
        // Only state 200 counts as success. Only then are the flags cleared and InPutCodeActivity
        // opened with the typed number, the UNLOCK_VIEW and FROM_TYPE extras passed through, and
        // isFromLogin set to 1.
        if (sendCodeRsp != null && sendCodeRsp.state == 200) {
            isLoginIdentityGoin = false
            isLoginIdentityChangePhone = false
            UiPage.init(this)?.withBunld(this, InPutCodeActivity::class.java, inputPhone, false)
        } else {
            isLoginIdentityGoin = false
        }
        // The server message is shown for both success and failure whenever a response object
        // exists.
        sendCodeRsp?.let { ToastUtils.show(it.message) }
        ViseLog.d("SendCodeRsp:${sendCodeRsp?.message}")
    }

    override fun updateSendCodeRspError(throwable: Throwable?) {
        ToastUtils.show("发送失败")
    }

    override fun onDestroy() {
        workLife?.cancel()
        super.onDestroy()
    }

    override fun onRestart() {
        super.onRestart()
        // On return to this screen, a stored login state of activated or un-activated closes it;
        // any other value, including the empty default, keeps it open.
        val isLogin = KVUtils.getInstance()!!.getString("LOGIN_STATE_K", "")
        when (isLogin) {
            "USE_STATE_ACTIVATE", "USE_STATE_UN_ACTIVATE" -> {
                finish()
            }
        }
    }
    @SuppressLint("NonConstantResourceId")
    override fun onWidgetClick(v: View?) {
        when (v!!.id) {
            R.id.rl_close -> {
                // Closing with this view records visitor state before finishing.
                KVUtils.getInstance()?.putString("LOGIN_STATE_K", "USE_STATE_VISITOR")
                finish()
            }
            R.id.ll_layout,
            R.id.ll_login -> {//键盘事件
                // Removing focusability drops focus from the field before the keyboard is hidden.
                // The field's touch listener re-shows the keyboard on the next tap.
                etInputPhone.isFocusable = false
                etInputPhone.isFocusableInTouchMode = false
                HideUtil.hideKeyBroadX(this, llLayout, llLogin)
            }
            R.id.iv_clear_phone -> {
                etInputPhone.text.clear()
                ivClearPhone.visibility = View.GONE
                // Set directly because clearing the text runs the watcher's empty branch, which
                // only hides the icon and leaves the background as it was.
                tvGetVerificationCode.background = getDrawable(R.drawable.x_textview)
            }
            R.id.tv_user_agreement -> {
                val bundle = Bundle()
                bundle.putString("title", "1")
                bundle.putString("url", "https://www.app-host.example/productionXy/UserAgreementSst")
                UiPage.init(this)?.withBunld(this, WebViewActivity::class.java,bundle,false)
            }
            R.id.tv_privacy_policy -> {
                val bundle1 = Bundle()
                bundle1.putString("title", "2")
                bundle1.putString("url", "https://www.app-host.example/productionXy/PrivacyAgreementSst")
                UiPage.init(this)?.withBunld(this, WebViewActivity::class.java,bundle1,false)
            }
            R.id.tv_get_verification_code -> {
                etInputPhone.isFocusable = false
                etInputPhone.isFocusableInTouchMode = false
                HideUtil.hideKeyBroadX(this, llLayout, llLogin)
                // Checks run in order, and only the first failing one shows its toast: empty
                // field, then unchecked agreement box, then, only with the default area code, the
                // RegexUtil phone format.
                when {
                    etInputPhone.text.isEmpty() -> {
                        ToastUtils.show("请输入手机号")
                    }
                    !cbOval.isChecked -> {
                        ToastUtils.show("请先阅读并同意相关协议")
                    }
                    areaCode.isEmpty() -> {
                        if (!RegexUtil.isPhone(etInputPhone.text.toString())) {
                            ToastUtils.show("请输入正确的手机号")
                        } else {
                            // areaCode is empty here, so the request carries the bare typed
                            // number.
                            SendCodeRspPresenter.getPresenter(this, mContext)
                                ?.requestSendCodeRspList(this, areaCode + etInputPhone.text.toString(), null)
                        }
                    }
                    else -> {
                        // With a non-default area code, the number format is not checked, and the
                        // request carries the code directly followed by the typed digits.
                        SendCodeRspPresenter.getPresenter(this, mContext)
                            ?.requestSendCodeRspList(this, areaCode + etInputPhone.text.toString(), null)
                    }
                }
            }
            R.id.tv_areacode ->{
                showAreaCodeDialog()
            }
        }
    }

    /**
     * 获取验证码 弹窗
     */
    private fun showCheckDialog() {
        try {
            val alertDialog = AccountAlertDialogFragment.getInstance(
                "用户协议与隐私条款",
                "为保障您的个人信息，登录功能需您阅读并同意《用户协议》、《隐私政策》"
            )
            alertDialog.setCancelVisible()
            alertDialog.setBottomText("不同意", "同意")
            // Agreeing ticks the agreement box for the user and dismisses the dialog.
            alertDialog.setConfirmListener {
                cbOval.isChecked = true
                alertDialog.dismiss()
            }
            alertDialog.show(supportFragmentManager, "")
        } catch (e: Exception) {
        }
    }
}
