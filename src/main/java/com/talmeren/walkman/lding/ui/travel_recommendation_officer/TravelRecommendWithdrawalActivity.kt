/*
 * Runs a withdrawal request screen that submits an amount, a name and a verification code once a
 * WeChat account is bound. initView registers observers on the model's bind-status, bind-result
 * and withdrawal-result data, then asks for the current bind status. Text watchers and bind
 * results each set a boolean flag and call changeWithdrawalStatue, which enables the submit card
 * only when all four flags hold. Binding launches WeChat auth, and the returned code arrives
 * through GlobalLiveData.wxAuthCode and is forwarded to appBindWx. Sending a code goes through
 * SendCodeRspPresenter, and a successful reply starts a countdown on the get-code text.
 */
package com.talmeren.walkman.lding.ui.travel_recommendation_officer

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityTravelRecommendationWithdrawalBinding
import com.talmeren.walkman.lding.entity.SendCodeRsp
import com.talmeren.walkman.lding.net.TravelRecommendModel
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.SendCodeRspPresenter
import com.talmeren.walkman.lding.utils.CountDownTimerUtils
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.pay.WxSubscribeLauncher
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.vise.log.ViseLog

/**
 * Description: 游旅官提现申请页
 */
class TravelRecommendWithdrawalActivity : BaseActivity(),
    VMContract.SendCodeRspView {
    /**
     * A new timer is created on each successful code send and only the latest one is cancelled in
     * onDestroy.
     */
    private var timer: CountDownTimerUtils? = null
    /**
     * Inflated on first access, which happens in initView when it is passed to setContentView.
     */
    private val binding by lazy {
        ActivityTravelRecommendationWithdrawalBinding.inflate(layoutInflater)
    }

    private val travelRecommendModel: TravelRecommendModel by viewModels()
    /**
     * These four flags are the gate for the submit card, and every writer of them calls
     * changeWithdrawalStatue right after changing one.
     */
    private var isInputPrice = false
    private var isInputName = false
    private var isBindWx = false
    private var isInputCode = false
    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_travel_recommendation_withdrawal
    }

    override fun initView() {
        setContentView(binding.root)
        // Falls back to 0.0 when the extra is missing, so any amount above zero then fails the
        // balance check on click.
        val cashAmount = intent.getDoubleExtra("cashBalance", 0.0)
        visible(binding.bindView)
        gone(binding.bindSuccess)
        binding.bindWx.setEnabled(!isBindWx)
        // The non-null assertion means a null emission on isBindWx would throw here.
        travelRecommendModel.isBindWx.observe(this) {
            isBindWx = it!!
            binding.tvBindwx.setText(if (isBindWx) "已完成绑定" else "去绑定微信")
            binding.bindWx.setEnabled(!isBindWx)
            changeWithdrawalStatue()
        }
        // Receives the result of appBindWx, and only success marks the account as bound, while
        // failure just shows the server message.
        travelRecommendModel.bindWxData.observe(this) {
            if (it.success) {
                isBindWx = true
                binding.tvBindwx.setText(if (isBindWx) "已完成绑定" else "去绑定微信")
                binding.bindWx.setEnabled(!isBindWx)
                changeWithdrawalStatue()
            } else {
                ToastUtils.show(it.message)
            }
        }
        // The loading dialog shown before applyWithdrawal is dismissed here whether the request
        // succeeded or failed.
        travelRecommendModel.applyWithdrawalData.observe(this) {
            AppLoadingDialog.getInstance().dismiss()
            if (it.success) {
                gone(binding.bindView)
                visible(binding.bindSuccess)
                binding.cardSuccessBu.setOnClickListener {
                    finish()
                }
            } else {
                ToastUtils.show(it.message)
            }
        }
        // Called after the observers above are registered, so the bind status it produces updates
        // the label and the submit gate.
        travelRecommendModel.getAPPIsBindWx()
        binding.tvPhone.text = getPhone()
        // The card starts disabled with the same colour changeWithdrawalStatue uses for the
        // disabled state.
        binding.cardWithdrawal.setCardBackgroundColor(Color.parseColor("#FFB7CA"))
        binding.cardWithdrawal.setEnabled(false)
        // TwoDecimalFilter rejects a second decimal point and any edit that would leave more than
        // two digits after the point.
        binding.inputPrice.filters = arrayOf<InputFilter>(TwoDecimalFilter())
        binding.inputPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The flag only tracks whether the field is non-empty and says nothing about
                // whether the text parses as a number.
                if (s != null) {
                    isInputPrice = s.length > 0
                }
                changeWithdrawalStatue()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        binding.inputName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    isInputName = s.length > 0
                }
                changeWithdrawalStatue()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        binding.inputCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    isInputCode = s.length > 0
                }
                changeWithdrawalStatue()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        binding.cardWithdrawal.setOnClickListener {
            // With cashBalance 100.0, an input of 150 shows the toast, while an input of 100
            // passes and sends the request.
            var price = binding.inputPrice.text.toString().toDouble()
            if (price > cashAmount) {
                ToastUtils.show("请核实提现金额是否正确")
            } else {
                AppLoadingDialog.getInstance().show(this)
                travelRecommendModel.applyWithdrawal(
                    price,
                    binding.inputName.text.toString(), binding.inputCode.text.toString()
                )
            }
        }
        binding.bindWx.setOnClickListener {
            ViseLog.e("去绑定")
            WxSubscribeLauncher.openAuth()
        }
        // LiveData replays its last value to new observers, which is why onDestroy clears this
        // value before the screen goes away.
        GlobalLiveData.wxAuthCode.observe(this, {
            it?.let {
                ViseLog.e("接收到微信code")
                travelRecommendModel.appBindWx(it)
            }
        })

        binding.tvGetCode.setOnClickListener {
            // The same stored phone key is read by getPhone, and the literal "3" is passed
            // unchanged to the presenter.
            var phone = KVUtils.getInstance()?.getString("USE_INFO_PHONE", "")!!
            val presenter: SendCodeRspPresenter? =
                SendCodeRspPresenter.getPresenter(this, this)
            presenter?.requestSendCodeRspList(this, phone, "3")
        }
        binding.travelBlackBack.setOnClickListener {
            finish()
        }
    }

    /**
     * All four conditions must be true, so clearing any one field or an unbound account disables
     * the card again.
     */
    private fun changeWithdrawalStatue() {
        if (isInputPrice && isInputName && isInputCode && isBindWx) {
            binding.cardWithdrawal.setEnabled(true)
            binding.cardWithdrawal.setCardBackgroundColor(Color.parseColor("#FF1D48"))
        } else {
            binding.cardWithdrawal.setEnabled(false)
            binding.cardWithdrawal.setCardBackgroundColor(Color.parseColor("#FFB7CA"))
        }
    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun onWidgetClick(view: View?) {

    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun getHttpData(context: Context?) {

    }

    // Masks the middle digits of the stored phone number
    private fun getPhone(): String {
        // For "12345678901", characters 4 to 7 are masked, giving "1234****901", while strings of
        // nine characters or fewer are returned as they are.
        var phone = KVUtils.getInstance()?.getString("USE_INFO_PHONE", "")!!
        phone = if (phone.length > 9) {
            phone.substring(0, 4) + "****" + phone.substring(8, phone.length)
        } else {
            phone
        }
        return phone
    }

    override fun updateSendCodeRspError(throwable: Throwable?) {

    }

    override fun updateSendCodeRspSuccess(sendCodeRsp: SendCodeRsp?) {
        // Only a non-null reply with state 200 starts the countdown, and any other reply shows its
        // message, or an empty string when the reply or its message is null.
        if (sendCodeRsp != null && sendCodeRsp.state == 200) {
            getCodeSuccess()
        } else {
            ToastUtils.show(sendCodeRsp?.message.orEmpty())
        }
    }

    private fun getCodeSuccess() {
        // Counts down 60000 ms in 1000 ms steps on the get-code text.
        timer = CountDownTimerUtils(binding.tvGetCode, 60000, 1000)
        timer?.start()
    }

    override fun onDestroy() {
        // Clears the shared auth code so a later instance observing it does not receive this one
        // and bind again.
        GlobalLiveData.wxAuthCode.value = null
        timer?.cancel()
        super.onDestroy()
    }
}
