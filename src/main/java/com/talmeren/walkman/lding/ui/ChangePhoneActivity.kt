/*
 * Runs a two-step phone-number change: first the stored number is verified with an SMS code, then
 * a new number is bound with a second code. Each click in onWidgetClick goes to one of three
 * presenters. Their callbacks (updateSendCodeRspSuccess, checkOldPhoneSuccess and
 * changePhoneSuccess) update the screen. The shared flag isBindView chooses which request each
 * button sends: it is 0 while the old number is checked and becomes 1 once that check returns
 * state 200. The new number is always sent as selAreaCode followed by the typed digits. A
 * successful change stores the new number and token and closes the screen.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.ChangePhoneRsp
import com.talmeren.walkman.lding.entity.CheckOldPhoneRsp
import com.talmeren.walkman.lding.entity.SendCodeRsp
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.ChangePhonePresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.CheckOldPhonePresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.SendCodeRspPresenter
import com.talmeren.walkman.lding.rerxmvp.view.home.toJson
import com.talmeren.walkman.lding.utils.CountDownTimerUtils
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.SpfsUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.safeLaunch
import com.talmeren.walkman.lding.widget.AccountAlertDialogFragment
import com.talmeren.walkman.lding.widget.ConfirmChangePhoneDialog
import com.talmeren.walkman.lding.widget.dialog.DialogAreaCode
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.vise.log.ViseLog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Implements three view contracts, so this one activity receives the results of the send-code,
 * check-old-phone and change-phone presenters.
 */
class ChangePhoneActivity : BaseActivity(), VMContract.SendCodeRspView, VMContract.CheckOldPhoneView,
    VMContract.ChangePhoneView {

    val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    val tvPhone: TextView by lazy { findViewById(R.id.tv_phone) }
    val tvGetcode: TextView by lazy { findViewById(R.id.tv_getcode) }
    val tvSubmit: TextView by lazy { findViewById(R.id.tv_submit) }
    val reCheckPhone: RelativeLayout by lazy { findViewById(R.id.re_check_phone) }
    val reChangePhone: RelativeLayout by lazy { findViewById(R.id.re_change_phone) }
    val editNewPhone: EditText by lazy { findViewById(R.id.edit_new_phone) }
    val editCodePhone: EditText by lazy { findViewById(R.id.edit_code_phone) }
    val tvAreacode: TextView by lazy { findViewById(R.id.tv_areacode) }
    /**
     * Maximum character count for editNewPhone, enforced in its afterTextChanged.
     */
    private var num = 11
    var timer: CountDownTimerUtils? = null
    /**
     * Step flag: 0 means the stored number is being verified, 1 means a new number is being bound.
     */
    private var isBindView = 0
    override fun initBundleData(extras: Bundle?) {

    }

    /**
     * Always starts on step one: the old-number panel is visible, the new-number panel is hidden,
     * and submit stays disabled until a code is typed.
     */
    override fun initView() {
        isBindView = 0
        tvTitle.text = "为了您的账号安全，请验证手机号"
        reCheckPhone.visibility = View.VISIBLE
        reChangePhone.visibility = View.GONE
        tvPhone.text = getPhone()
        if (isBindView == 0) {
            tvGetcode.isClickable = true
            tvGetcode.setTextColor(Color.parseColor("#0066FF"))
        }

        tvSubmit.isClickable = false
        // Submit is enabled whenever the code field has any text; the exact length of 6 is checked
        // only on click.
        editCodePhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(cs: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(cs: CharSequence, start: Int, before: Int, count: Int) {
                if (cs.length > 0) {
                    tvSubmit.isClickable = true
                    tvSubmit.background = getDrawable(R.drawable.bg_login_blue)
                } else {
                    tvSubmit.isClickable = false
                    tvSubmit.background = getDrawable(R.drawable.x_textview)
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        editNewPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The full current text is kept so afterTextChanged can compare its length with
                // num.
                temp = s
                if (s.isNotEmpty()) {
                    tvGetcode.isClickable = true
                    tvGetcode.setTextColor(Color.parseColor("#0066FF"))
                } else {
                    tvGetcode.isClickable = false
                    tvGetcode.setTextColor(Color.parseColor("#0066FF"))
                }

            }

            override fun afterTextChanged(s: Editable) {

                selectionStart = editNewPhone.selectionStart
                selectionEnd = editNewPhone.selectionEnd
                // Drop the character just typed once the input exceeds the allowed length
                if (temp!!.length > num) {
                    // Example: with num at 11, typing a 12th character puts the cursor at 12, so
                    // delete(11, 12) removes just that character.
                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionStart
                    editNewPhone.setText(s)
                    // setText moves the cursor, so it is put back. The delete ran this watcher
                    // again, which stored the cursor's place after the delete in selectionStart.
                    editNewPhone.setSelection(tempSelection)
                }
            }
        })

        addOnClickListeners(R.id.ll_back_account)
        addOnClickListeners(R.id.tv_getcode)
        addOnClickListeners(R.id.tv_submit)
        addOnClickListeners(R.id.tv_areacode)
    }

    private fun getPhone(): String {
        // Reads the stored full number, defaulting to an empty string, so the result is shown
        // masked but never null from this default.
        var str = KVUtils.getInstance()?.getString("USE_INFO_PHONE", "")
        str?.let {
            // Numbers of 9 characters or fewer are shown unchanged. Example: "13812345678" gives
            // "1381" + "****" + "678" = "1381****678", hiding indices 4 to 7.
            if (str?.length!! > 9) {
                str = str?.substring(0, 4) + "****" + str?.substring(8, str?.length!!)
            }
        }
        return str!!
    }

    private var dialogAreaCode: DialogAreaCode? = null //dialog
    var selAreaCode = ""
    /**
     * The dialog instance is created once and reused; each opening passes the current selection,
     * which is empty for +86.
     */
    private fun showAreaCodeDialog() {
        if (dialogAreaCode == null) {
            dialogAreaCode = DialogAreaCode()
        }
        dialogAreaCode!!.setCurrentCode(selAreaCode)

        dialogAreaCode!!.setPhoneAreaCodeInterface(object : DialogAreaCode.PhoneAreaCode {
            override fun areaCode(code: String) {
                // +86 is stored as an empty selAreaCode, so those numbers are sent without a
                // prefix, and only they get the 11-digit check in the get-code branch.
                if (code != "+86") {
                    selAreaCode = code
                    num = 11
                } else {
                    selAreaCode = ""
                    num = 11
                }
                tvAreacode.text = code
            }
        })

        dialogAreaCode!!.show(supportFragmentManager, "areacode")
    }

    override fun onWidgetClick(view: View?) {
        when (view!!.id) {
            R.id.ll_back_account -> {
                finish()
            }
            R.id.tv_areacode -> {
                showAreaCodeDialog()
            }
            R.id.tv_getcode -> {
                // In step one the code goes to the stored unmasked number with "2" as the third
                // argument; in step two it goes to selAreaCode plus the typed number with null.
                if (isBindView == 0) {
                    val phone = KVUtils.getInstance()?.getString("USE_INFO_PHONE", "")!!
                    val sendcodePresenter = SendCodeRspPresenter.getPresenter(this, this)
                    sendcodePresenter?.requestSendCodeRspList(this, phone, "2")
                } else {
                    if (selAreaCode.isEmpty() && editNewPhone.text.toString().trim().length != 11) {
                        ToastUtils.show("请输入正确的手机号码!")
                        return
                    }

                    val sendcodePresenter = SendCodeRspPresenter.getPresenter(this, this)
                    sendcodePresenter?.requestSendCodeRspList(this, selAreaCode + editNewPhone.text.toString().trim(), null)
                }
            }
            R.id.tv_submit -> {
                if (isBindView == 0) {
                    // Both steps reject any code that is not exactly 6 characters after trimming,
                    // before a request is made.
                    if (editCodePhone.text.toString().trim().length != 6) {
                        ToastUtils.show("请输入正确位数的验证码!")
                        return
                    }
                    val phone = KVUtils.getInstance()?.getString("USE_INFO_PHONE", "")!!
                    val checkPresenter = CheckOldPhonePresenter.getPresenter(this, this)
                    checkPresenter!!.checkOldPhoneCode(this, phone, editCodePhone.text.toString().trim())
                } else {
                    if (editCodePhone.text.toString().trim().length != 6) {
                        ToastUtils.show("请输入正确位数的验证码!")
                        return
                    }
                    val checkPresenter = ChangePhonePresenter.getPresenter(this, this)
                    // The number is built the same way as for the get-code request, so the code is
                    // checked against the number it was sent to.
                    checkPresenter!!.changePhone(this, selAreaCode + editNewPhone.text.toString().trim(), editCodePhone.text.toString().trim())
                }
            }
        }
    }

    private var temp: CharSequence? = null
    private var selectionStart = 0
    private var selectionEnd = 0
    /**
     * On state 200 a 60-second countdown ticking every 1000 ms starts on tvGetcode. State 7003
     * shows an alert whose confirm closes the screen and returns before the toast. Every other
     * non-null response, 200 included, is toasted.
     */
    override fun updateSendCodeRspSuccess(dataRsp: SendCodeRsp?) {
        if (dataRsp?.state == 200) {
            timer = CountDownTimerUtils(tvGetcode, 60000L, 1000)
            timer?.start()
        }
        if (dataRsp?.state == 7003) {
            val dialog = AccountAlertDialogFragment.getInstance("提示", dataRsp.message)
            dialog.dialog?.setCanceledOnTouchOutside(false)
            dialog.setConfirmListener { finish() }
            dialog.show(supportFragmentManager, "")
            return
        }
        if (dataRsp != null) {
            ToastUtils.show(dataRsp.message)
        }
    }

    /**
     * Request failures are not reported here; the screen stays as it was.
     */
    override fun updateSendCodeRspError(throwable: Throwable?) {

    }

    /**
     * Cancels the countdown so it does not keep running against tvGetcode after the activity is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    /**
     * State 200 saves the area code and the phone returned by the server, then finishes. State
     * 7002 shows an alert that closes the screen. State 7004 asks for confirmation. Any other
     * state only shows its message.
     */
    override fun changePhoneSuccess(dataRsp: ChangePhoneRsp) {
        if (dataRsp.state == 200) {
            KVUtils.getInstance()!!.putString("phone_area_code", selAreaCode)
            KVUtils.getInstance()?.putString("USE_INFO_PHONE", dataRsp.content?.phone)!!
            ToastUtils.show(dataRsp.message!!)

            val token = dataRsp.content?.access_token
            if (token != null) {
                SpfsUtils.write(LoadingApp.getContext(), "ACCESS_TOKEN", token)
                // Called only after the new token has been written under ACCESS_TOKEN.
                RetrofitManager.reSetRetrofitManager()
                ViseLog.d("access_token updated")
            }
            finish()
            return
        }
        when (dataRsp.state) {
            7002 -> {
                val dialog = AccountAlertDialogFragment.getInstance("提示", dataRsp.message)
                dialog.dialog?.setCanceledOnTouchOutside(false)
                dialog.setConfirmListener { finish() }
                dialog.show(supportFragmentManager, "")
            }
            7004 -> {
                val dialog = ConfirmChangePhoneDialog.getInstance(dataRsp.message)
                dialog.setConfirmListener {
                    // The confirm request sends confirmationNo and the full number as JSON. Its
                    // response is passed back into this method, so a 200 from it takes the success
                    // path and another 7004 asks again.
                    dialog.safeLaunch {
                        val param = mapOf(
                            "confirmationNo" to dataRsp.content?.confirmationNo,
                            "phone" to selAreaCode + editNewPhone.text.toString().trim()
                        )
                        val toJosn = param.toJson
                        val body = toJosn.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val change = RetrofitManager.getAppDefault()?.confirmChangePhone(body)
                        change?.let { it1 -> changePhoneSuccess(it1) }
                    }
                }
                dialog.show(supportFragmentManager, "")
            }
            else -> {
                ToastUtils.show(dataRsp.message!!)
            }
        }

    }

    override fun changePhoneError(throwable: Throwable?) {

    }


    /**
     * On state 200 the screen switches to step two. The flag becomes 1, the panels swap and the
     * code field is cleared. Get-code stays disabled until the new-number watcher sees text. The
     * step-one countdown is cancelled so the button label is not overwritten. The message is
     * toasted whatever the state.
     */
    override fun checkOldPhoneSuccess(dataRsp: CheckOldPhoneRsp) {
        if (dataRsp.state == 200) {
            isBindView = 1
            reCheckPhone.visibility = View.GONE
            reChangePhone.visibility = View.VISIBLE
            editCodePhone.setText("")
            tvGetcode.isClickable = false
            tvGetcode.text = "获取验证码"
            tvTitle.text = "更换绑定后可使用新手机号登录旅途随身听"
            tvGetcode.setTextColor(Color.parseColor("#0066FF"))
            tvSubmit.text = "确认绑定"
            timer?.cancel()
        }
        ToastUtils.show(dataRsp.message!!)
    }

    override fun checkOldPhoneError(throwable: Throwable?) {

    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_change_phone
    }

    /**
     * Nothing is fetched when the screen opens; every request starts from a click.
     */
    override fun getHttpData(context: Context) {

    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

}
