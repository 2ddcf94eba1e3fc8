/*
 * A phone-number login screen that collects a number and an optional area code, checks that the
 * agreement box is ticked, and asks SendCodeRspPresenter to send a verification code. The
 * presenter calls back updateSendCodeRspSuccess, which opens InPutCodeActivity when the response
 * state is 200. A TextWatcher on the phone field turns the clear icon and the send button's
 * background on and off and trims input longer than num. areaCode, which is set from
 * DialogAreaCode, decides whether the 11-digit RegexUtil check applies. A coroutine countdown held
 * in workLife broadcasts the remaining seconds and is cancelled in onDestroy.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.SendCodeRsp
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.SendCodeRspPresenter
import com.talmeren.walkman.lding.utils.ActivityUtils
import com.talmeren.walkman.lding.utils.DoubleClickHelper
import com.talmeren.walkman.lding.utils.HideUtil
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.RegexUtil
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.AccountAlertDialogFragment
import com.talmeren.walkman.lding.widget.dialog.DialogAreaCode
import com.talmeren.walkman.library.router.UiPage
import com.vise.log.ViseLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements SendCodeRspView so the presenter created in onWidgetClick can report the send-code
 * result back through updateSendCodeRspSuccess and updateSendCodeRspError.
 */
class LoginActivity : BaseActivity(),VMContract.SendCodeRspView {

    override var TAG: String = "TAG: LoginActivity...."
    override fun onWidgetClick(v: View?) {
        // v is force-unwrapped, so this must only be reached with a real view; the ids handled are
        // the ones registered in initView.
        when(v!!.id){
            R.id.ll_login, R.id.ll_layout->{
                // Clearing both focus flags takes focus off the phone field before HideUtil hides
                // the keyboard for the two container layouts.
                etInputPhone.isFocusable = false
                etInputPhone.isFocusableInTouchMode = false
                HideUtil.hideKeyBroadX(this, llLayout, llLogin)
            }
            R.id.tv_areacode->{
                showAreaCodeDialog()
            }
            R.id.tv_get_verification_code -> {
                etInputPhone.isFocusable = false
                etInputPhone.isFocusableInTouchMode = false
                HideUtil.hideKeyBroadX(this, llLayout, llLogin)
                val phone = etInputPhone.text
                // The checks run in order (empty number, consent checkbox, then format), and the
                // first one that fails shows a toast and returns without any request.
                if (phone.isEmpty()) {
                    ToastUtils.show("请输入手机号")
                    return
                }
                if (!cbOval.isChecked) {
                    ToastUtils.show("请先阅读并同意相关协议")
                    return
                }
                // An empty areaCode stands for +86, so only then must the number pass
                // RegexUtil.isPhone; with another code any non-empty text is sent. The request
                // joins code and number, so "+852" and "91234567" give "+85291234567", and an
                // empty code sends the bare number.
                if(areaCode.isEmpty()) {
                    if (!RegexUtil.isPhone(etInputPhone.text.toString())) {
                        ToastUtils.show("请输入正确的手机号")
                        return
                    }else{
                        val phoneValue = etInputPhone.text.toString()
                        SendCodeRspPresenter.getPresenter(this, mContext)
                            ?.requestSendCodeRspList(this, "$areaCode$phoneValue",null) //获取验证码
                    }
                }else{
                    val phoneValue = etInputPhone.text.toString()
                    SendCodeRspPresenter.getPresenter(this, mContext)
                        ?.requestSendCodeRspList(this, "$areaCode$phoneValue",null) //获取验证码
                }

            }
            // Clearing the text fires the TextWatcher, which hides the clear icon again.
            R.id.iv_clear_phone -> etInputPhone.text.clear()
            R.id.rl_close -> {
                // Closing records the visitor state under LOGIN_STATE_K, the same key onRestart
                // reads, and then opens ProgramActivity tagged with FROM_TYPE.
                KVUtils.getInstance()?.putString("LOGIN_STATE_K", "USE_STATE_VISITOR")
                val bundle = Bundle()
                bundle.putString("FROM_TYPE", "LoginActivity")
                UiPage.init(this)?.withBunld(this, ProgramActivity::class.java, bundle, true)
            }

            R.id.tv_user_agreement -> {
                val bundle = Bundle()
                bundle.putString("title", "1")
                bundle.putString("url", "https://www.agreements.example/productionXy/UserAgreementSst")
                UiPage.init(this)?.withBunld(this, WebViewActivity::class.java, bundle, false)
            }
            R.id.tv_privacy_policy -> {
                val bundle = Bundle()
                bundle.putString("title", "2")
                bundle.putString("url", "https://www.agreements.example/productionXy/PrivacyAgreementSst")
                UiPage.init(this)?.withBunld(this, WebViewActivity::class.java, bundle, false)
            }
        }
    }

    override fun initBundleData(extras: Bundle?) {

    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode {
        return BaseAppCompatActivity.TransitionMode.FADE
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun initView() {
        // Every id listed here is routed to onWidgetClick; an id missing from this list gets no
        // click handling there.
        addOnClickListeners(R.id.ll_layout,R.id.ll_login,R.id.tv_get_verification_code,R.id.rl_close,
            R.id.iv_clear_phone,R.id.tv_user_agreement,R.id.tv_privacy_policy,R.id.tv_areacode)
        // This adds the underline bit and keeps the paint's other flags.
        tvUserAgreement.paint.flags = tvUserAgreement.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        tvPrivacyPolicy.paint.flags = tvPrivacyPolicy.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        initPhone()
    }

    /**
     * Each view is looked up once, on first access, so none of these may be read before the
     * activity's layout has been inflated.
     */
    val llLayout by lazy { findViewById<LinearLayout>(R.id.ll_layout) }
    val llLogin by lazy { findViewById<LinearLayout>(R.id.ll_login) }
    val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    val etInputPhone by lazy { findViewById<EditText>(R.id.et_input_phone) }
    val ivClearPhone by lazy { findViewById<ImageView>(R.id.iv_clear_phone) }
    val tvGetVerificationCode by lazy { findViewById<TextView>(R.id.tv_get_verification_code) }
    val cbOval by lazy { findViewById<CheckBox>(R.id.cb_oval) }
    val tvUserAgreement by lazy { findViewById<TextView>(R.id.tv_user_agreement) }
    val tvPrivacyPolicy by lazy { findViewById<TextView>(R.id.tv_privacy_policy) }
    val tvAreacode by lazy { findViewById<TextView>(R.id.tv_areacode) }

    //监听手机号码输入变化
    private var selectionStart: Int = 0
    private var selectionEnd: Int = 0

    //最大输入手机号码为11位
    private var num = 11
    /**
     * The last text passed to onTextChanged, which afterTextChanged reads to decide whether to
     * trim.
     */
    private var temp: CharSequence? = null
    /**
     * Kept empty for +86 (see the dialog callback), so an empty value means the mainland rules
     * apply.
     */
    private var areaCode = "" //区号
    private fun initPhone() {
        etInputPhone.inputType = InputType.TYPE_CLASS_NUMBER //默认弹出数字键盘
        // Returning false lets the EditText still handle the touch itself after the keyboard is
        // shown.
        etInputPhone.setOnTouchListener { v, event ->
            HideUtil.showSoftInputFromWindow(this@LoginActivity, etInputPhone)
            return@setOnTouchListener false
        }
        etInputPhone.addTextChangedListener(object : TextWatcher {
            // With no area code, exactly 11 characters sets isLoginChangePhone and shows the blue
            // button; 10 characters keeps the plain background; more than 11 hides the clear icon
            // until afterTextChanged trims. With an area code, any non-empty text enables the blue
            // button.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                temp = s
                phone = etInputPhone.text.toString()
                if (TextUtils.isEmpty(phone)) {
                    ivClearPhone.visibility = View.GONE
                } else {
                    if(areaCode.isEmpty()){
                        if(phone!!.length == 11){
                            isLoginChangePhone = true
                            ivClearPhone.visibility = View.VISIBLE
                            tvGetVerificationCode.background = getDrawable(R.drawable.bg_login_blue)
                        }else{
                            if(phone!!.length < 11) {
                                ivClearPhone.visibility = View.VISIBLE
                                tvGetVerificationCode.background = getDrawable(R.drawable.x_textview)
                            }else{
                                ivClearPhone.visibility = View.GONE
                                tvGetVerificationCode.background = getDrawable(R.drawable.x_textview)
                            }
                        }
                    }else{
                        if (phone!!.length>0){
                            isLoginChangePhone = true
                            ivClearPhone.visibility = View.VISIBLE
                            tvGetVerificationCode.background = getDrawable(R.drawable.bg_login_blue)
                        } else if(phone!!.length == 0){
                            ivClearPhone.visibility = View.GONE
                            tvGetVerificationCode.background = getDrawable(R.drawable.x_textview)
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // When the text exceeds num, this deletes from the character before the cursor to the
            // selection end, writes the text back and restores the cursor. Setting the text runs
            // this watcher again, but then temp is within the limit, so nothing more is deleted.
            override fun afterTextChanged(s: Editable) {
                selectionStart = etInputPhone.selectionStart //光标开始位置
                selectionEnd = etInputPhone.selectionEnd //光标结束位置
                if (temp!!.length > num) {
                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionStart
                    etInputPhone.text = s //将修改后的编辑框内容重新填值到编辑框中
                    etInputPhone.setSelection(tempSelection) //光标返回编辑前的位置
                }
            }
        })
    }

    /**
     * Mirrors the field's text and is refreshed on every onTextChanged.
     */
    var phone: String? = null

    private var dialogAreaCode: DialogAreaCode? = null

    companion object {
     /**
      * Static flags shared across instances: set true once the number becomes sendable and cleared
      * after a successful send, and in toGetCode it decides whether the previous countdown is
      * cancelled.
      */
     var isLoginChangePhone:Boolean= false
     var isLoginGoIn:Boolean = false
     const val BROADCAST_LOGIN_CODE_UPDATE = "LOGIN.PROGRESS.CODE_UPDATE"
     const val CODE_UPDATE = 1
     const val LOGIN_CODE_UPDATE = 0
    }

    override fun onResume() {
        super.onResume()
        HideUtil.initHide(this)
    }

    override fun onRestart() {
        super.onRestart()
        // On returning to this screen, either of the two activated states stored under
        // LOGIN_STATE_K makes the screen finish itself.
        val lOGIN_STATE_K = KVUtils.getInstance()!!.getString("LOGIN_STATE_K", "")
        if (lOGIN_STATE_K == "USE_STATE_ACTIVATE" || lOGIN_STATE_K == "USE_STATE_UN_ACTIVATE")
            finish()

    }

    /**
     * 显示电话区号弹窗
     */
    private fun showAreaCodeDialog() {
        // One dialog instance is created lazily and reused; the listener is set again on every
        // show. Picking "+86" stores an empty areaCode, which turns the 11-digit check back on,
        // while the label still shows the code as picked.
        if (dialogAreaCode == null)
            dialogAreaCode = DialogAreaCode()
        dialogAreaCode!!.setCurrentCode(areaCode)
        dialogAreaCode!!.setPhoneAreaCodeInterface(object : DialogAreaCode.PhoneAreaCode {
            override fun areaCode(areaCode: String) {
                this@LoginActivity.areaCode = if(areaCode!="+86"){
                    num = 11
                    areaCode
                } else{
                    num = 11
                    ""
                }
                tvAreacode.text = areaCode
            }
        })
        dialogAreaCode!!.show(supportFragmentManager, "areacode")
    }


    /**
     * The countdown job started by toGetCode, kept so it can be cancelled.
     */
    private var workLife: Job? = null

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Every back-key event is consumed. Only a key-up that DoubleClickHelper counts as a
        // second press sends the task to the back and finishes all activities.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP && DoubleClickHelper.isOnDoubleClick()){
                moveTaskToBack(false)
                ActivityUtils.finishAllActivity()
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onDestroy() {
       workLife?.cancel()
        super.onDestroy()
    }

    private fun showCheckDialog() {
        // Confirming ticks the consent checkbox. Any exception while building or showing the
        // dialog is caught and ignored.
        try {
            val dialog = AccountAlertDialogFragment.getInstance("用户协议与隐私条款","为保障您的个人信息，登录功能需您阅读并同意《用户协议》、《隐私政策》")
            dialog.setCancelVisible()
            dialog.setBottomText("不同意", "同意")
            dialog.setConfirmListener {
                cbOval.isChecked=true
                dialog.dismiss()
            }
            dialog.show(supportFragmentManager, "")
        } catch (e: Exception) {
        }
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return true
    }
    /**
     * 获取验证码成功
     * @param sendCodeRsp
     */
    override fun updateSendCodeRspSuccess(sendCodeRsp: SendCodeRsp?) {
        // The area code is stored before the state is checked, so it is saved even when sending
        // fails. The phone extra holds the typed number without the code.
        KVUtils.getInstance()!!.putString("phone_area_code", areaCode)
        val bundle = Bundle()
        bundle.putString("phone", etInputPhone.text.toString())
        bundle.putString("FROM_TYPE", "LoginActivity")
        bundle.putInt("isFromLogin", 0) //验证码登陆
        // Success needs a non-null response with state 200. The message is still shown as a toast
        // for any non-null response.
        if (sendCodeRsp != null && sendCodeRsp.state == 200) {
            isLoginGoIn = true
            isLoginChangePhone = false
            UiPage.init(this)?.withBunld(this, InPutCodeActivity::class.java, bundle, false)
        } else {
            isLoginGoIn = false
        }
        if (sendCodeRsp != null) {
            ToastUtils.show(sendCodeRsp.message)
        }
        ViseLog.d("SendCodeRsp:${sendCodeRsp?.message}")
    }

    /**
     * Last second value the countdown reached; -1 until the first tick.
     */
    var timeDown:Int = -1

    /**
     * 发送广播
     * @param content
     * @param codeTime
     */
    fun sendServiceBroadcast(content: Int, codeTime: Int) {
        var intent: Intent? = null
        // Only LOGIN_CODE_UPDATE (0) builds an intent carrying content and codeTime; any other
        // content value logs a warning and sends nothing.
        when (content) {
            LOGIN_CODE_UPDATE -> {
                intent = Intent(BROADCAST_LOGIN_CODE_UPDATE)
                intent.putExtra("content", content)
                intent.putExtra("codeTime", codeTime)

            }
            else -> {
            }
        }
        if (intent != null) {
            sendBroadcast(intent)
        } else {
            Log.w("InPutCodeActivity", "广播intent是null")
        }
    }

    private fun toGetCode() {
        // The earlier countdown job is cancelled only when isLoginChangePhone is true.
        if(isLoginChangePhone){
            workLife?.cancel()
        }
        workLife = lifecycleScope.launch(Dispatchers.IO) {
            // Counts from 60 down to 0, which is 61 ticks: the first arrives after one second and
            // the last after 61 seconds. Each tick switches to Main to set timeDown and send the
            // broadcast, and lifecycleScope also stops the loop when the activity is destroyed.
            for (i in 60 downTo 0){
                delay(1000L)
                withContext(Dispatchers.Main) {
                    timeDown = i
                    withContext(Dispatchers.Main) {
                        sendServiceBroadcast(LOGIN_CODE_UPDATE,i)
                    }
                }
            }
            withContext(Dispatchers.Main) {
            }
        }
    }


    /**
     * 获取验证码过程错误
     * @param throwable
     */
    override fun updateSendCodeRspError(throwable: Throwable?) {
    }

    override fun getHttpData(context: Context?) {
    }


    override fun toggleOverridePendingTransition(): Boolean {
        return true
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

}
