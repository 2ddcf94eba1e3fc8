/*
 * Handles the account-logoff flow: it shows the stored phone number masked, sends a verification
 * code to it, and submits a 6-digit code to the logoff presenter. When a code request started by a
 * tap succeeds, a coroutine counts down from 60 and broadcasts each second. The inner receiver
 * turns those broadcasts into the get-code button's text and enabled state. isRetryCode links each
 * tap to the response that should start a countdown. The receiver is registered in initView and
 * unregistered in onDestroy.
 */
package com.talmeren.walkman.lding.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.LogOffRsp
import com.talmeren.walkman.lding.entity.SendCodeRsp
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.LogOffRspPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.SendCodeRspPresenter
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.registerReceiverCompat
import com.vise.log.ViseLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LogoffAccountActivity : BaseActivity(), VMContract.SendCodeRspView,
    VMContract.LogOffRspView {

    val etCode: EditText by lazy { findViewById(R.id.et_code) }
    val tvNextStep: TextView by lazy { findViewById(R.id.tv_next_step) }
    val tvPhone: TextView by lazy { findViewById(R.id.tv_phone) }
    val tvGetCode: TextView by lazy { findViewById(R.id.tv_get_code) }

    private var phone: String? = null
    var isRetryCode = false
    private lateinit var codeupdateLogoffReceiver: CodeupdateLogoffReceiver

    /**
     * Hides four middle digits for display. For example, "01234567890" (11 characters) keeps
     * substring(0,4) "0123" and substring(8) "890", giving "0123****890". A value of 9 or fewer
     * characters is returned unmasked. It is called only after initView has found a stored phone.
     */
    private fun getPhone(): String {
        var  phone = KVUtils.getInstance()?.getString("USE_INFO_PHONE", "")
        if (phone!!.length > 9){
            var phoneS =phone.substring(0,4)
            var phoneE =phone.substring(8,phone.length)
            phone =phoneS+"****"+phoneE
        }
        return phone
    }

    override fun initView() {
        // The raw number is kept for the requests, and only the text shown on screen is masked.
        phone = KVUtils.getInstance()?.getString("USE_INFO_PHONE")
        if (phone != null) {
            tvPhone.text = getPhone()
        }
        addOnClickListeners(R.id.ll_back_logoff)
        tvGetCode.setOnClickListener(this)
        tvNextStep.setOnClickListener(this)
        // The blue background appears only at exactly 6 characters. The button stays clickable
        // either way, and onWidgetClick checks the length again.
        etCode.addTextChangedListener(object  : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length == 6){
                    tvNextStep.background = getDrawable(R.drawable.bg_login_blue)
                }else
                    tvNextStep.background = getDrawable(R.drawable.x_textview)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // This registration is matched by the unregisterReceiver call in onDestroy.
        bindBroadcastReceiver()

    }

    private fun bindBroadcastReceiver() {
        codeupdateLogoffReceiver = CodeupdateLogoffReceiver()
        val intentFilter = IntentFilter(BROADCAST_LOGOFF_CODE_UPDATE)
        registerReceiverCompat(this,codeupdateLogoffReceiver,intentFilter)
    }

    override fun getHttpData(context: Context?) {
    }

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_logoff_account
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(codeupdateLogoffReceiver)
    }

    override fun onWidgetClick(view: View?) {
        when (view!!.id) {
            R.id.ll_back_logoff -> {
                finish()
            }
            R.id.tv_get_code -> {
                // A tap does nothing when no phone is stored. Setting the flag marks this request
                // as one whose success should start the countdown.
                phone?.let {
                    isRetryCode = true
                    SendCodeRspPresenter.getPresenter(this, mContext)?.requestSendCodeRspList(this, it, null)
                }
            }
            R.id.tv_next_step -> {
                if (etCode.text.toString().length == 6) {
                    // The unmasked phone and the entered code are sent; the `!!` throws if no
                    // phone is stored.
                    LogOffRspPresenter.getPresenter(this, mContext!!)?.requestLogOffRspList(this,phone!!,etCode.text.toString())
                }else{
                   ToastUtils.show("请输入6位验证码")
                }
            }
        }
    }

    override fun updateSendCodeRspSuccess(sendCodeRsp: SendCodeRsp?) {
        // Only a response with state 200 while the flag is set starts the countdown. Any non-null
        // response has its message toasted. The flag is cleared at the end in every case, so a
        // later response cannot restart the countdown by itself.
        if (sendCodeRsp != null){
            //请求成功
            if (sendCodeRsp.state == 200) {
                if (isRetryCode) {
                    toGetCode()
                    isRetryCode = false
                }
                ViseLog.d("SendCodeRsp:"+sendCodeRsp.message)
            }
        }
        if (sendCodeRsp != null) {
            ToastUtils.show(sendCodeRsp.message)
        }
        isRetryCode = false

    }

    private fun toGetCode() {
        lifecycleScope.launch {
            // This sends 61 broadcasts (60, 59, … 0), the first after one second. Because it runs
            // in lifecycleScope, it stops when the activity is destroyed.
            for(i in 60 downTo 0){
                delay(1000)
                sendServiceBroadcast(LOGOFF_CODE_UPDATE,i)
            }
        }
    }

    /**
     * A failed code request gives the user no feedback.
     */
    override fun updateSendCodeRspError(throwable: Throwable?) {
    }

    override fun updateLogOffRspSuccess(logOffRsp: LogOffRsp) {
        if (logOffRsp.state == 200){
            ToastUtils.show(logOffRsp.message!!)
            // A logOffApplying of 0 leads to LogoffAccountFinishActivity. Any other value,
            // including missing content, leads to LogoffAccountSuccessActivity. Both receive
            // equityDesc as "desc", and this screen then finishes.
            if (logOffRsp.content?.logOffApplying == 0){
                startActivity(Intent(this, LogoffAccountFinishActivity::class.java).putExtra("desc",logOffRsp.content?.equityDesc))
            }else{
                startActivity(Intent(this, LogoffAccountSuccessActivity::class.java).putExtra("desc",logOffRsp.content?.equityDesc))
            }

            finish()
        }else{
            ToastUtils.show(logOffRsp.message!!)
        }


    }

    /**
     * 发送广播
     *
     * @param metaData 广播类型
     * @param content  倒计时秒数
     */
    private fun sendServiceBroadcast(metaData: Int, content: Int) {
        var intent: Intent? = null
        when (metaData) {
            LOGOFF_CODE_UPDATE -> {
                val strAction: String
                run {
                    strAction = BROADCAST_LOGOFF_CODE_UPDATE
                }
                strAction.also { intent = Intent(it) }
                // The "content" extra carries the broadcast type, which the receiver compares with
                // LOGOFF_CODE_UPDATE; the seconds travel under "codeTime".
                intent!!.putExtra("content", metaData)
                intent!!.putExtra("codeTime",content)
            }
        }
        // The intent stays null only when metaData matches no case in the when above.
        if (intent != null) {
            sendBroadcast(intent)
        } else {
            Log.w("LogoffAccountActivity", "广播intent是null")
        }
    }
    companion object {

        const val LOGOFF_CODE_UPDATE = 0

        const val BROADCAST_LOGOFF_CODE_UPDATE = "LOGOFF.PROGRESS.CODE_UPDATE"

        /**
         * Lives in the companion object, so it is shared by all instances and holds the last
         * countdown value received.
         */
        var codeTime = 0
    }

    /**
     * It is an inner class so it can update this activity's tvGetCode.
     */
    inner class CodeupdateLogoffReceiver: BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            val content = intent.getIntExtra("content", 0)
            if (content == LOGOFF_CODE_UPDATE) {
                // The value is -1 when the extra is missing.
                codeTime = intent.getIntExtra("codeTime", -1)
                ViseLog.d("codeTime: $codeTime")
                // The button is updated unless both login flags are true. Each tick shows the
                // seconds left and disables the button, and at 0 it is re-enabled with the retry
                // text.
                if (!LoginActivity.isLoginGoIn || !LoginIdentityActivity.isLoginIdentityGoin) {
                    tvGetCode.text = "${codeTime}S后重新获取"
                    tvGetCode.isEnabled = false
                    if (codeTime == 0) {
                        tvGetCode.isEnabled = true
                        tvGetCode.text = "重新获取"
                    }
                }
            }
        }
    }
}
