/*
 * Runs a bottom login dialog in two stages, a phone-number view and a verification-code view,
 * which share one inflated layout and are swapped by visibility. Tapping the get-code button
 * checks the input and asks SendCodeRspPresenter for a code, and a 200 reply in
 * updateSendCodeRspSuccess switches to the code view and starts a countdown coroutine. Entering
 * six characters and committing calls LoginRspPresenter, and on success updateLoginRspSuccess
 * stores profile, entitlement, activation and token values in KVUtils and SpfsUtils, then
 * dismisses. The area code is saved under "phone_area_code" when a code reply arrives, and the
 * retry and commit handlers read it back, so a code request must come before either of them. A
 * companion field holds at most one instance at a time.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ActivityUtils
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.LoginRsp
import com.talmeren.walkman.lding.entity.SendCodeRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.LoginRspPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.SendCodeRspPresenter
import com.talmeren.walkman.lding.ui.LoginIdentityActivity
import com.talmeren.walkman.lding.ui.WebViewActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.HideUtil
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.RegexUtil
import com.talmeren.walkman.lding.utils.RegexUtils
import com.talmeren.walkman.lding.utils.SpfsUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.router.UiPage
import com.vise.log.ViseLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Serves as the view for both presenters, which report results back through the four update
 * callbacks below.
 */
class LoginDialog : DialogFragment(), VMContract.SendCodeRspView, VMContract.LoginRspView {
    private var loginDialogCodeClose: TextView? = null
    companion object {
        /**
         * Holds the instance handed out by getInstance; onDismiss and onDestroyView set it back to
         * null so that a later call can create a new dialog.
         */
        private var dialogFragment: LoginDialog? = null
        /**
         * Creates and returns a dialog only when none is held; while one is held it returns null,
         * so callers must null-check the result before showing it.
         */
        fun getInstance(): LoginDialog? {
            if (dialogFragment == null) {
                dialogFragment = LoginDialog()
                return dialogFragment
            }
            return null
        }
    }
    /**
     * The running countdown from toGetCode, kept so that a new request can cancel the old timer
     * before starting another.
     */
    private var workLife: Job? = null

    /**
     * Set to true when the retry link asks for a new code.
     */
    var isRetryCode = false

    /**
     * Cursor range and the latest text snapshot, filled by the phone watcher and used in
     * afterTextChanged to trim input longer than num.
     */
    private var selectionStart = 0
    private var selectionEnd = 0
    private var temp: CharSequence? = null
    private var loginDialogClose: TextView? = null
    /**
     * An empty value means +86, which the picker maps to "". In that case the 11-digit rule and
     * regex check apply; any other code skips them and is prefixed to the number.
     */
    var areaCode = ""
    /**
     * Maximum phone length enforced by afterTextChanged; the picker callback sets it to 11 in both
     * branches.
     */
    var num = 11
    /**
     * Latest phone field text, refreshed on every change and read with !! by the retry, commit and
     * success handlers.
     */
    private var phone: String? = null
    private lateinit var dialogAreaCode: DialogAreaCode

    private var linPhoneView: LinearLayout? = null
    private var linCodeView: LinearLayout? = null
    private var hidePhoneText: TextView? = null

    var llFl1: LinearLayout? = null
    var tvReacquire: TextView? = null
    var ll_fl2_retry: LinearLayout? = null
    var tvTimeCode: TextView? = null


    /**
     * The entered verification code while the field holds 6 or more characters, otherwise empty.
     */
    var codes = ""

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the companion field here lets getInstance build a fresh dialog next time.
        dialogFragment = null
    }

    override fun onDestroyView() {
        dialogFragment = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BooomDialog)
    }

    override fun onResume() {
        super.onResume()
        // Sizes the window to the full AutoSize screen width and a height of 350dp. This runs in
        // onResume because the dialog window exists by then.
        dialog!!.window?.setLayout(
            AutoSizeConfig.getInstance().screenWidth, AutoSizeUtils.dp2px(this.activity, 350f),
        )
    }

    /**
     * Colors every occurrence of targetStr, resuming each search at the end of the last match. For
     * example, with "abab" and "ab" it adds spans 0–2 and 2–4.
     */
    private fun setTargetTextColor(tv: TextView, fullText: String, targetStr: String, color: Int) {
        val ssb = SpannableString(fullText)
        var start = fullText.indexOf(targetStr, 0)
        while (start != -1) {
            val end = start + targetStr.length
            ssb.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = fullText.indexOf(targetStr, end)
        }
        tv.text = ssb
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.dialog_bottom_login, container, false)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        linPhoneView = view.findViewById(R.id.lin_phone_view)
        loginDialogClose = view.findViewById(R.id.login_dialog_close)
        loginDialogCodeClose = view.findViewById(R.id.login_dialog_code_close)
        /**
         * 页面1
         */

        val etInputPhone = view.findViewById<EditText>(R.id.et_input_phone)
        val ivClearPhone = view.findViewById<ImageView>(R.id.iv_clear_phone)
        val tvAreacode = view.findViewById<TextView>(R.id.tv_areacode)
        val tvGetVerificationCode = view.findViewById<TextView>(R.id.tv_get_verification_code)

        val cbOval = view.findViewById<CheckBox>(R.id.cb_oval)
        val tvUserAgreement = view.findViewById<TextView>(R.id.tv_user_agreement)
        val tvPrivacyPolicy = view.findViewById<TextView>(R.id.tv_privacy_policy)
        val tvRange = view.findViewById<TextView>(R.id.tv_title)


        // Colors the trailing phrase of the title text.
        setTargetTextColor(tvRange,"当前操作需要您登录","需要您登录",Color.parseColor("#FF6F10"))
        tvUserAgreement.paint.flags = tvUserAgreement.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        tvPrivacyPolicy.paint.flags = tvPrivacyPolicy.paint.flags or Paint.UNDERLINE_TEXT_FLAG

        etInputPhone.inputType = InputType.TYPE_CLASS_NUMBER
        // Shows the keyboard on touch and returns false, so the EditText still handles the touch
        // itself, for example placing the cursor.
        etInputPhone.setOnTouchListener { _, _ -> HideUtil.showSoftInputFromWindow(ActivityUtils.getTopActivity(),etInputPhone)
            false }
        etInputPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Updates the clear icon and the button background. With no area code: 11 digits shows
            // the icon and the blue button, fewer shows the icon and the grey button, and more
            // hides the icon with a grey button. Example: "1380013800" (10 digits) stays grey.
            // With an area code, any non-empty text turns the button blue. Both enabling paths set
            // LoginIdentityActivity.isLoginIdentityChangePhone.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                temp = s;
                phone = etInputPhone.text.toString();
                if (TextUtils.isEmpty(phone)){
                    ivClearPhone.visibility = View.GONE;
                    return
                }
                if (areaCode.isEmpty()) {
                    if (phone!!.length == 11) {
                        LoginIdentityActivity.isLoginIdentityChangePhone = true;
                        ivClearPhone.visibility = View.VISIBLE;
                        tvGetVerificationCode.background = activity?.getDrawable(R.drawable.bg_login_blue_dialog)
                    } else {
                        if (phone!!.length < 11) {
                            ivClearPhone.visibility = View.VISIBLE;
                            tvGetVerificationCode.background = activity?.getDrawable(R.drawable.x_textview2)
                        } else {
                            ivClearPhone.visibility = View.GONE;
                            tvGetVerificationCode.background = activity?.getDrawable(R.drawable.x_textview2)
                        }
                    }
                } else {
                    if (phone!!.isNotEmpty()) {
                        LoginIdentityActivity.isLoginIdentityChangePhone = true;
                        ivClearPhone.visibility = View.VISIBLE;
                        tvGetVerificationCode.background = activity?.getDrawable(R.drawable.bg_login_blue_dialog)
                    } else {
                        if (phone!!.isEmpty()){
                            ivClearPhone.visibility = View.GONE;
                            tvGetVerificationCode.background = activity?.getDrawable(R.drawable.x_textview2)
                        }

                    }
                }

            }

            // Keeps the length at num or below. When the text is longer and the cursor is past 0,
            // it deletes the character before the cursor. Example: typing a 12th digit at the end
            // gives cursor 12, so range 11–12 is removed. The setText call runs this watcher
            // again, but 11 is not over num, so it does not recurse.
            override fun afterTextChanged(s: Editable) {
                selectionStart = etInputPhone.selectionStart;
                selectionEnd = etInputPhone.selectionEnd;
                if (selectionStart > 0 && temp!!.length > num) {
                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionStart
                    etInputPhone.setText(s)
                    etInputPhone.setSelection(tempSelection)
                }
            }
        })

        // Creates the area-code picker once and reuses it on later taps. It passes in the current
        // code and shows the picker on the top activity's fragment manager.
        tvAreacode.setOnClickListener {
            if (!::dialogAreaCode.isInitialized) {
                dialogAreaCode = DialogAreaCode()
            }
            dialogAreaCode.apply {
                setCurrentCode(this@LoginDialog.areaCode)
                setPhoneAreaCodeInterface(object : DialogAreaCode.PhoneAreaCode {
                    override fun areaCode(code: String) {
                        // "+86" is stored as an empty areaCode, so domestic numbers are sent
                        // without a prefix and are checked against the 11-digit rule.
                        if (code == "+86") {
                            this@LoginDialog.num = 11
                            this@LoginDialog.areaCode =""
                        } else {
                            this@LoginDialog.num = 11
                            this@LoginDialog.areaCode = code
                        }
                        tvAreacode.text = code
                    }
                })
            }.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager, "areacode")
        }

        // Resets the field, the icon and the button together, because clearing the text triggers
        // the watcher's empty branch, which hides only the icon.
        ivClearPhone.setOnClickListener {
            etInputPhone.text.clear()
            ivClearPhone.visibility = View.GONE
            tvGetVerificationCode.background = activity?.getDrawable(R.drawable.x_textview2)
        }

        // First removes focus and hides the keyboard, then checks in order: the field is
        // non-empty, the agreement box is ticked, and, for domestic numbers only,
        // RegexUtil.isPhone. A number with a non-empty areaCode is sent as areaCode + phone with
        // no format check.
        tvGetVerificationCode.setOnClickListener {
            //反焦点 ，以及输入框失焦关闭键盘
            etInputPhone.isFocusable = false
            etInputPhone.isFocusableInTouchMode = false
            HideUtil.hideSoftKeyboard(ActivityUtils.getTopActivity())

            if (etInputPhone.text.length == 0) {
                ToastUtils.show("请输入手机号")
                return@setOnClickListener
            }


            if (!cbOval.isChecked) {
                ToastUtils.show("请先阅读并同意相关协议")
                return@setOnClickListener
            }
            if (areaCode.isEmpty()) {
                if (RegexUtil.isPhone(etInputPhone.text.toString())) {
                    val mPhone = etInputPhone.text.toString()
                    SendCodeRspPresenter.getPresenter(this, context)?.requestSendCodeRspList(
                        this@LoginDialog.requireContext(),
                        areaCode + mPhone,
                        null
                    )
                } else {
                    ToastUtils.show("请输入正确的手机号")
                }
            } else {
                val mPhone = etInputPhone.text.toString()
                SendCodeRspPresenter.getPresenter(this, context)?.requestSendCodeRspList(
                    this@LoginDialog.requireContext(),
                    areaCode + mPhone,
                    null
                )
            }

        }

        // Opens the agreement page in WebViewActivity, passing title "1"; the privacy link below
        // passes "2".
        tvUserAgreement.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("title", "1");
            bundle.putString(
                "url",
                "https://www.app-host.example/productionXy/UserAgreementSst"
            )
            UiPage.init(this.requireActivity())?.withBunld(this.requireActivity(), WebViewActivity::class.java, bundle, false)
        }

        tvPrivacyPolicy.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("title", "2");
            bundle.putString(
                "url",
                "https://www.app-host.example/productionXy/PrivacyAgreementSst"
            )
            UiPage.init(this.requireActivity())?.withBunld(this.requireActivity(), WebViewActivity::class.java, bundle, false)
        }

        // Views of the second stage, the code entry; they are shown after a successful code
        // request.
        linCodeView = view.findViewById(R.id.lin_code_view)


        hidePhoneText = view.findViewById(R.id.hide_phone_text);

        llFl1 = view.findViewById(R.id.ll_fl1)
        tvReacquire = view.findViewById(R.id.tv_reacquire)
        ll_fl2_retry = view.findViewById(R.id.ll_fl2_retry)
        tvTimeCode = view.findViewById(R.id.tv_time_code)

        val tvReacquireRetry = view.findViewById<TextView>(R.id.tv_reacquire_retry)
        val etSplitEdit = view.findViewById<EditText>(R.id.et_splitEdit)
        val tvCommit = view.findViewById<TextView>(R.id.tv_commit);


        etSplitEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val code = etSplitEdit.text.toString().length;
                // codes holds the field at 6 or more characters and is cleared below 6, so commit
                // sends only a complete entry.
                if (code>=6){
                    codes = etSplitEdit.text.toString()
                    tvCommit.background =activity?.getDrawable(R.drawable.bg_login_blue_dialog)
                } else {
                    codes = ""
                    tvCommit.background =activity?.getDrawable(R.drawable.x_textview2)
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })


        // Requests a new code using the area code saved at the last code reply, not the current
        // areaCode field, combined with the phone text last typed.
        tvReacquireRetry.setOnClickListener {
            val codeAreaCode = KVUtils.getInstance()!!.getString("phone_area_code", "")
            isRetryCode = true;
            SendCodeRspPresenter.getPresenter(this, context)?.requestSendCodeRspList(
                this@LoginDialog.requireContext(),
                codeAreaCode + phone!!,
                null
            )


        }
        // Sends login only when codes is exactly 6 characters. Because codes is filled at 6 or
        // more, a 7-character entry reaches the toast branch.
        tvCommit.setOnClickListener {
            val codeAreaCode = KVUtils.getInstance()!!.getString("phone_area_code", "")
           if (codes.length == 6) {
               LoginRspPresenter.getPresenter(this, context)?.requestLoginRspList(
                   this@LoginDialog.requireContext(),
                   codeAreaCode +phone!!,
                   codes
               )
           } else {
                ToastUtils.show("请输入6位验证码")
           }
        }

        loginDialogClose?.setOnClickListener {
            dismiss()
        }

        // Returns to the phone view without cancelling the countdown, so the timer keeps running
        // while the phone view is shown.
        loginDialogCodeClose?.setOnClickListener {
            linCodeView?.gone()
            linPhoneView?.visible()
        }
        return view
    }

    /**
     * Cancels any earlier timer, then loops from 60 down to 0 on the IO dispatcher, waiting one
     * second before each step. The label therefore first shows "60S" after about 1 second and
     * reaches "0S" after about 61. Each step switches to Main to update views. At 0, and again
     * after the loop, the timer row is hidden and the retry row is shown. lifecycleScope ties the
     * job to the fragment's lifecycle.
     */
    private fun toGetCode() {
        if (workLife != null) {
            workLife!!.cancel()
        }
        workLife = lifecycleScope.launch(Dispatchers.IO) {
            for (second in 60 downTo 0) {
                delay(1000);
                withContext(Dispatchers.Main) {
                    tvTimeCode?.setText("${second}S")
                    tvTimeCode?.setTextColor(Color.parseColor("#10ADFF"));
                    tvTimeCode?.setEnabled(false)
                    tvReacquire?.setEnabled(false)
                    tvReacquire?.setText(R.string.get_code)
                    llFl1?.visibility = View.VISIBLE
                    ll_fl2_retry?.visibility = View.INVISIBLE
                    if (second == 0) {
                        llFl1?.visibility = View.INVISIBLE
                        ll_fl2_retry?.visibility = View.VISIBLE
                    }
                }
            }
            withContext(Dispatchers.Main) {
                llFl1?.visibility = View.INVISIBLE
                ll_fl2_retry?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Saves the area code before checking the reply state, so any non-null reply overwrites the
     * stored value. Only state 200 swaps to the code view, shows the masked number and starts the
     * countdown. A toast with the server message appears for every non-null reply.
     */
    override fun updateSendCodeRspSuccess(sendCodeRsp: SendCodeRsp?) {
        KVUtils.getInstance()!!.putString("phone_area_code", areaCode)
        if (sendCodeRsp?.state == 200) {
            linCodeView?.visible()
            linPhoneView?.gone()

            if (phone != null) {
                hidePhoneText?.text = "已发送验证码至${areaCode}${RegexUtils.hiddenPhone(phone!!)}"
            }
            toGetCode()
        }
        sendCodeRsp?.let { ToastUtils.show("${it.message}") }
    }

    /**
     * A failed send request leaves the dialog unchanged and shows no message.
     */
    override fun updateSendCodeRspError(throwable: Throwable?) {

    }

    /**
     * Shows the server message, then acts only on state 200 with non-null content.
     */
    override fun updateLoginRspSuccess(loginRsp: LoginRsp?) {
        loginRsp?.let { ToastUtils.show(it.message!!) }
        if (loginRsp?.state == 200){
            val content = loginRsp.content
            if (content != null) {
                val codeAreaCode = KVUtils.getInstance()!!.getString("phone_area_code", "")
                KVUtils.getInstance()?.putString("USE_INFO_HEADURL", content.headUrl);
                KVUtils.getInstance()?.putString("USE_INFO_USERNAME", content.userName);
                // Stores the phone prefixed with the area code saved at the last code reply.
                KVUtils.getInstance()?.putString("USE_INFO_PHONE", "$codeAreaCode$phone");
                KVUtils.getInstance()?.putString("USE_INFO_USERID", content.userId);


                /**
                 * 登录状态
                 */


                val lists = content.equityList
                if (lists != null){
                    // The flag is true only if some entry has isGn equal to 1 and productCategory
                    // equal to 2. Example: entries (1,2) and (0,2) give true; (1,3) alone gives
                    // false.
                    val list1 = lists.filter { abc -> abc.isGn.toInt() == 1}
                    val list2 =  list1.filter { xyz ->  xyz.productCategory == 2}

                    ViseLog.e("登录权益判断："+list2.toString()+ "--"+list2.isNotEmpty())
                    // Written only when equityList is non-null; otherwise the stored flag keeps
                    // its previous value.
                    KVUtils.getInstance()?.putBoolean("USE_STATE_CHINA_VIP",list2.isNotEmpty());
                }


                // isActivate values other than 0 and 1 leave LOGIN_STATE_K unchanged.
                when (content.isActivate) {
                    0 -> {
                         KVUtils.getInstance()?.putString("LOGIN_STATE_K","USE_STATE_UN_ACTIVATE");
                    }
                    1 -> {
                        KVUtils.getInstance()?.putString("LOGIN_STATE_K","USE_STATE_ACTIVATE");
                    }
                }
                AppUtilsLy.sendJPushRegistrationIdReceiver(null);
                // The token is saved, Retrofit is rebuilt and the dialog is dismissed only when
                // access_token is non-null; otherwise the dialog stays open after the profile
                // fields are written.
                content.access_token?.let{
                    SpfsUtils.write(LoadingApp.context, "ACCESS_TOKEN",it)
                    ViseLog.d("access_token saved")
                    RetrofitManager.reSetRetrofitManager(true);
                    dismiss()
                }
            }

        }
    }

    /**
     * Any login transport failure shows one fixed toast and leaves the code view as it is.
     */
    override fun updateLoginRspError(throwable: Throwable?) {
        ToastUtils.show("登录失败")
    }
}
