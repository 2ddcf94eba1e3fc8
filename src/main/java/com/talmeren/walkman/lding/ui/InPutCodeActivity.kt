/*
 * Collects a six-digit verification code for a phone number, submits it to log in, and runs a
 * 60-second resend countdown. initView reads the phone number and the stored area code. It
 * registers three broadcast receivers that copy countdown ticks from other screens onto the same
 * views, then starts a local coroutine countdown. The input listener keeps `codes` set only to a
 * completed entry. Commit sends the area code, phone and code through the login presenter, and
 * retry asks for a new code. Send-code success restarts the countdown only after a retry, and
 * login success stores the profile and token before finishing.
 */
package com.talmeren.walkman.lding.ui

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.entity.LoginRsp
import com.talmeren.walkman.lding.entity.SendCodeRsp
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.LoginRspPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.SendCodeRspPresenter
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.RegexUtils
import com.talmeren.walkman.lding.utils.SpfsUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.registerReceiverCompat
import com.talmeren.walkman.lding.widget.split_edit.VerificationCodeInputView
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.vise.log.ViseLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**********
 * class desc：登录模块
 */
class InPutCodeActivity : BaseActivity(), VMContract.SendCodeRspView, VMContract.LoginRspView {

    /**
     * 发送验证码成功后，返回60s
     */
    val tvTimeCode by lazy { findViewById<TextView>(R.id.tv_time_code) }

    /**
     * 重新获取验证码
     */
    val tvReacquire by lazy { findViewById<TextView>(R.id.tv_reacquire) }

    /**
     * 登录
     */
    val tvCommit by lazy { findViewById<TextView>(R.id.tv_commit) }

    /**
     * Countdown container; every tick makes this visible and ll_fl2_retry invisible, and the two
     * swap when the count reaches 0.
     */
    val ll_fl1 by lazy { findViewById<LinearLayout>(R.id.ll_fl1) }

    /**
     * Retry container; clicking it or tv_reacquire_retry requests a new code.
     */
    val ll_fl2_retry by lazy { findViewById<LinearLayout>(R.id.ll_fl2_retry) }

    /**
     * Handle of the running countdown; toGetCode cancels it before launching another so two
     * countdowns never write the same views, and onDestroy cancels it.
     */
    private var workLife: Job? = null
    private var phone: String? = null

    /**
     * Read in initView with -1 when the extra is absent; nothing else in this class reads it.
     */
    private var isFromLogin: Int? = null

    val hidePhoneText by lazy { findViewById<TextView>(R.id.hide_phone_text) }

    val etSplitEdit by lazy { findViewById<VerificationCodeInputView>(R.id.et_splitEdit) }

    /**
     * Assigned in bindBroadcastReceiver from initView; onDestroy unregisters all three, so
     * initView must have run first or the lateinit access throws.
     */
    private lateinit var codeupdateLoginReceiver: CodeupdateLoginReceiver
    private lateinit var codeupdateLoginIdentityReceiver: CodeupdateLoginIdentityReceiver
    private lateinit var codeupdateInputReceiver: CodeupdateInputReceiver

    override fun toggleOverridePendingTransition(): Boolean {
        return true
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode {
        return BaseAppCompatActivity.TransitionMode.FADE
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_inputcode
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun getHttpData(context: Context?) {
    }

    override fun initView() {
        addOnClickListeners(R.id.rl_close, R.id.tv_commit, R.id.tv_time_code, R.id.ll_fl2_retry, R.id.tv_reacquire_retry)
        // The retry and commit handlers use phone!!, so they expect this extra to be present; if
        // it is absent the header text is simply not set.
        phone = intent.getStringExtra("phone")
        isFromLogin = intent.getIntExtra("isFromLogin", -1)
        val area_code = KVUtils.getInstance()!!.getString("phone_area_code", "")
        phone?.let {
            hidePhoneText.text = "已发送验证码至" + area_code + RegexUtils.hiddenPhone(it)
        }
        //广播接收
        bindBroadcastReceiver();
        // Starts only the local countdown; no send-code request is made here.
        initToGetCode();
        etSplitEdit.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            // Fires once every box is filled; the whole entry is kept and the commit button gets
            // the active background.
            override fun onComplete(content: String) {
                codes = content
                tvCommit.background = getDrawable(R.drawable.bg_login_blue)
            }

            // Any edit clears codes, so a partly edited entry can never be submitted.
            override fun onInput() {
                codes = ""
                tvCommit.background = getDrawable(R.drawable.x_textview)
            }
        })
    }

    override fun onDestroy() {
        // Cancelled first so the countdown stops writing to views of a destroyed activity.
        workLife?.cancel()
        //在执行onDestroy()的方法中取消注册广播
        unregisterReceiver(codeupdateLoginReceiver);
        unregisterReceiver(codeupdateLoginIdentityReceiver);
        unregisterReceiver(codeupdateInputReceiver);
        ViseLog.e("都反注册")
        super.onDestroy()
    }

    private fun bindBroadcastReceiver() {
        //动态注册广播
        codeupdateLoginReceiver = CodeupdateLoginReceiver()
        val filter = IntentFilter("LOGIN.PROGRESS.CODE_UPDATE")
        registerReceiverCompat(this, codeupdateLoginReceiver, filter)

        codeupdateLoginIdentityReceiver = CodeupdateLoginIdentityReceiver()
        val filterIdentity = IntentFilter("LOGINIDENTITY.PROGRESS.CODE_UPDATE")
        registerReceiverCompat(this, codeupdateLoginIdentityReceiver, filterIdentity)

        codeupdateInputReceiver = CodeupdateInputReceiver()
        val filterInputReceiver =
                IntentFilter(BROADCAST_INPUT_CODE_UPDATE)
        registerReceiverCompat(this, codeupdateInputReceiver, filterInputReceiver)

    }

    /**
     * Handles LOGIN.PROGRESS.CODE_UPDATE. A missing content extra defaults to INPUT_CODE_UPDATE
     * and so counts as an update; a missing codeTime gives -1, shown as "-1S". Each tick is also
     * kept in the companion field codeLoginTime.
     */
    inner class CodeupdateLoginReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            if (intent.getIntExtra("content", INPUT_CODE_UPDATE) == INPUT_CODE_UPDATE) {
                codeLoginTime = intent.getIntExtra("codeTime", -1)
                ViseLog.d("codeTime: $codeLoginTime")
                // Views change unless both LoginActivity.isLoginGoIn and
                // LoginIdentityActivity.isLoginIdentityGoin are true.
                if (!LoginActivity.isLoginGoIn || !LoginIdentityActivity.isLoginIdentityGoin) {
                    tvTimeCode.text = (codeLoginTime).toString() + "S"
                    tvTimeCode.setTextColor(resources.getColor(R.color.color_blue))
                    tvTimeCode.isEnabled = false
                    tvReacquire.isEnabled = false
                    tvReacquire.setText(R.string.get_code)
                    ll_fl1.visibility = View.VISIBLE
                    ll_fl2_retry.visibility = View.INVISIBLE
                    // Only a value of 0 shows the retry container; any other value, -1 included,
                    // keeps the countdown shown.
                    if (codeLoginTime == 0) {
                        ll_fl1.visibility = View.INVISIBLE
                        ll_fl2_retry.visibility = View.VISIBLE
                    }
                }
                //改变ui
            }
        }
    }

    /**
     * Same handling as CodeupdateLoginReceiver for LOGINIDENTITY.PROGRESS.CODE_UPDATE, storing
     * each tick in codeLoginIdentityTime.
     */
    inner class CodeupdateLoginIdentityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            if (intent.getIntExtra("content", INPUT_CODE_UPDATE) == INPUT_CODE_UPDATE) {
                codeLoginIdentityTime = intent.getIntExtra("codeTime", -1)
                ViseLog.d("codeTime: $codeLoginIdentityTime")
                if (!LoginActivity.isLoginGoIn || !LoginIdentityActivity.isLoginIdentityGoin) {
                    tvTimeCode.text = (codeLoginIdentityTime).toString() + "S"
                    tvTimeCode.setTextColor(resources.getColor(R.color.color_blue))
                    tvTimeCode.isEnabled = false
                    tvReacquire.isEnabled = false
                    tvReacquire.setText(R.string.get_code)
                    ll_fl1.visibility = View.VISIBLE
                    ll_fl2_retry.visibility = View.INVISIBLE
                    if (codeLoginIdentityTime == 0) {
                        ll_fl1.visibility = View.INVISIBLE
                        ll_fl2_retry.visibility = View.VISIBLE
                    }

                }
                //改变ui
            }
        }
    }

    /**
     * Same handling for BROADCAST_INPUT_CODE_UPDATE, but the tick is kept only in a local value.
     */
    inner class CodeupdateInputReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            if (intent.getIntExtra("content", INPUT_CODE_UPDATE) == INPUT_CODE_UPDATE) {
                val codeTime = intent.getIntExtra("codeTime", -1)
                ViseLog.d("codeTime: $codeTime")
                if (!LoginActivity.isLoginGoIn || !LoginIdentityActivity.isLoginIdentityGoin) {
                    tvTimeCode.text = (codeTime).toString() + "S"
                    tvTimeCode.setTextColor(resources.getColor(R.color.color_blue))
                    tvTimeCode.isEnabled = false
                    tvReacquire.isEnabled = false
                    tvReacquire.setText(R.string.get_code)
                    ll_fl1.visibility = View.VISIBLE
                    ll_fl2_retry.visibility = View.INVISIBLE
                    if (codeTime == 0) {
                        ll_fl1.visibility = View.INVISIBLE
                        ll_fl2_retry.visibility = View.VISIBLE
                    }
                }
                //改变ui
            }
        }
    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun onWidgetClick(view: View?) {
        when (view!!.id) {
            R.id.ll_fl2_retry, R.id.tv_reacquire_retry -> {
                //点击重新获取验证码
                val area_code = KVUtils.getInstance()!!.getString("phone_area_code", "")
                // Marks the pending send-code request as a retry so updateSendCodeRspSuccess
                // restarts the countdown on success.
                isRetryCode=true
                // Area code and phone are joined with no separator. If getPresenter returns null
                // nothing is sent, and isRetryCode stays true until a later send-code callback.
                SendCodeRspPresenter.getPresenter(this, mContext)?.requestSendCodeRspList(
                    this,
                    area_code + phone!!,
                    null
                )
            }
            R.id.rl_close -> {
                finish()
            }
            R.id.tv_commit -> {
                val area_code = KVUtils.getInstance()!!.getString("phone_area_code", "")
                // codes is set by onComplete and cleared by onInput, so it holds only a completed
                // entry.
                if (codes.length == 6) {
                    LoginRspPresenter.getPresenter(this, mContext)?.requestLoginRspList(
                        this,
                        area_code + phone!!,
                        codes
                    )
                } else {
                    // Reached whenever no completed entry is held, including after any edit.
                    ToastUtils.show("请输入6位验证码")
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initToGetCode() {
        toGetCode()
    }

    private var codes = ""

    /**
     * Tick values here are shared across instances and outlive this activity. INPUT_CODE_UPDATE is
     * the content value every receiver accepts, and also its default.
     */
    companion object {
        var codeLoginTime = 0
        var codeLoginIdentityTime = 0
        const val INPUT_CODE_UPDATE = 0
        const val BROADCAST_INPUT_CODE_UPDATE: String = "INPUT.PROGRESS.CODE_UPDATE"
    }

    /**
     * Counts i from 60 down to 0 and waits one second before each update, so "60S" appears after
     * one second and the retry container after about 61 seconds. Delays run on the IO dispatcher
     * and view writes switch to Main. The job lives in lifecycleScope, so it also ends when the
     * activity is destroyed.
     */
    private fun toGetCode() {
        workLife?.cancel()
        workLife = lifecycleScope.launch(Dispatchers.IO) {
            for (i in 60 downTo 0) {
                delay(1000);
                withContext(Dispatchers.Main) {
                    tvTimeCode.text = (i).toString() + "S"
                    tvTimeCode.setTextColor(resources.getColor(R.color.color_blue))
                    tvTimeCode.isEnabled = false
                    tvReacquire.isEnabled = false
                    tvReacquire.setText(R.string.get_code)
                    ll_fl1.visibility = View.VISIBLE
                    ll_fl2_retry.visibility = View.INVISIBLE
                    if (i == 0) {
                        ll_fl1.visibility = View.INVISIBLE
                        ll_fl2_retry.visibility = View.VISIBLE
                    }

                }
            }
            // Repeats the i == 0 layout after the loop so the retry container is left visible.
            withContext(Dispatchers.Main) {
                ll_fl1.visibility = View.INVISIBLE
                ll_fl2_retry.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Set only by the retry click and cleared by both send-code callbacks.
     */
    var isRetryCode = false
    //发送验证码成功返回
    override fun updateSendCodeRspSuccess(sendCodeRsp: SendCodeRsp?) {
        sendCodeRsp?.let {
            ToastUtils.show(it.message)
        }
        // Restarts the countdown only for a retry answered with state 200; any other state, for
        // example 500, leaves the retry container as it was.
        if (sendCodeRsp?.state == 200 && isRetryCode) {
            toGetCode()
            isRetryCode=false
        }
        isRetryCode=false
        ViseLog.d("SendCodeRsp:" + sendCodeRsp?.message)
    }

    /**
     * Clears the flag so a later success from a request that was not a retry does not restart the
     * countdown.
     */
    public override fun updateSendCodeRspError(throwable: Throwable?) {
        isRetryCode=false
        ToastUtils.show("发送失败")
    }

    public override fun updateLoginRspError(throwable: Throwable?) {
        ToastUtils.show("登录失败")
    }

    /**
     * Acts only on state 200 with content. It stores the profile under USE_INFO_* keys, and the
     * phone is saved as area code plus number.
     */
    override fun updateLoginRspSuccess(loginRsp: LoginRsp?) {
        loginRsp?.let {
            ToastUtils.show(it.message!!)
        }
        if (loginRsp != null && loginRsp.state == 200) {
            if (loginRsp.content != null) {
                val area_code = KVUtils.getInstance()!!.getString("phone_area_code", "")
                KVUtils.getInstance()
                    ?.putString("USE_INFO_HEADURL", loginRsp.content!!.headUrl);
                KVUtils.getInstance()
                    ?.putString("USE_INFO_USERNAME", loginRsp.content!!.userName);
                KVUtils.getInstance()
                    ?.putString("USE_INFO_PHONE", area_code + phone);
                KVUtils.getInstance()
                    ?.putString("USE_INFO_USERID", loginRsp.content!!.userId);
                ///中国会员判断
                if (loginRsp.content!!.equityList != null) {
                    // Stores true when any equity entry has productCategory 2 and isGn 1; with a
                    // null list the stored flag keeps its earlier value.
                    val chinaVipList =
                        loginRsp.content!!.equityList!!.filter { it.productCategory == 2 && it.isGn == 1 }
                    ViseLog.e("登录权益判断：" + chinaVipList.toString() + "--" + chinaVipList.isNotEmpty())
                    KVUtils.getInstance()?.putBoolean(
                        "USE_STATE_CHINA_VIP",
                        chinaVipList.isNotEmpty()
                    );
                }
                ////激活判断
                when (loginRsp.content!!.isActivate) {
                    // isActivate values other than 0 and 1 leave LOGIN_STATE_K unchanged.
                    0 -> {
                        KVUtils.getInstance()?.putString("LOGIN_STATE_K", "USE_STATE_UN_ACTIVATE");
                    }
                    1 -> {
                        KVUtils.getInstance()?.putString("LOGIN_STATE_K", "USE_STATE_ACTIVATE");
                    }
                }
                // Runs before the token check, so it is called even when the response has no
                // token.
                AppUtilsLy.sendJPushRegistrationIdReceiver(null)
                // Only with a non-null access_token is the token written, the Retrofit manager
                // reset, EventMessage(18) posted and the screen finished; without a token the
                // activity stays open.
                loginRsp.content!!.access_token?.let { it1 ->
                    SpfsUtils.write(
                        LoadingApp.context,
                        "ACCESS_TOKEN",
                        it1
                    )
                    ViseLog.d("access_token saved")
                    RetrofitManager.reSetRetrofitManager();
                    EventBus.getDefault().post(EventMessage(18.toShort()))
                    finish()
                }
            }

        }

    }


}
