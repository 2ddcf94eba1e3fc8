/*
 * Shows a checkout screen for one unit of a single product style passed in through Intent extras,
 * lets the user choose a delivery address, coupons and a remark, then requests a prepaid order and
 * passes the returned data to the WeChat pay SDK. initView wires everything: it observes the
 * address, coupon and prepay LiveData of ECommercModel and starts the address and coupon loads.
 * The pay button builds a PrepayOrderBody from the extras, checkIds and remarkStr. The prepay
 * observer calls pay, which keeps the response in payDataRsp so a retry can resend it. The outcome
 * arrives through GlobalLiveData.vipPayStatue, which swaps the order view for a result view styled
 * by showBoth or hideA.
 */
package com.talmeren.walkman.lding.ui.e_commerc

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.activity.viewModels

import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityECommercCreateOrderBinding
import com.talmeren.walkman.lding.net.e_commerc.ECommercModel
import com.talmeren.walkman.lding.net.e_commerc.ECommercPrepayOrderData
import com.talmeren.walkman.lding.net.e_commerc.PrepayOrderBody
import com.talmeren.walkman.lding.net.e_commerc.ShopProductUseCouponData
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.formatAmount
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.pay.WxSubscribeLauncher
import com.tencent.mm.opensdk.modelpay.PayReq

class ECommercCreateOrderActivity : BaseActivity() {

    /**
     * Inflated on first access; initView passes its root to setContentView, so the layout comes
     * from this binding.
     */
    val binding by lazy {
        ActivityECommercCreateOrderBinding.inflate(layoutInflater)
    }
    /**
     * Each extra is read once on first use; missing strings become "" and missing prices become
     * 0f, so the screen still renders with empty fields.
     */
    private val productId by lazy { intent.getStringExtra("productId") ?: "" }
    private val goodsName by lazy { intent.getStringExtra("goodsName") ?: "" }
    private val styleName by lazy { intent.getStringExtra("styleName") ?: "" }
    private val styleId by lazy { intent.getStringExtra("styleId") ?: "" }
    val currentPrice by lazy { intent.getFloatExtra("currentPrice", 0.0f) }
    private val styleImage by lazy { intent.getStringExtra("styleImage") ?: "" }
    val expressFee by lazy { intent.getFloatExtra("expressFee", 0.0f) }
    /**
     * Order remark edited through the dialog on tvOrderInfo; an empty string means no remark and
     * is sent as is.
     */
    var remarkStr = ""

    /**
     * Coupons currently applied. It stays null until the coupon observer finds defaults with a
     * positive total or the coupon dialog confirms a selection.
     */
    var checkIds: ArrayList<ShopProductUseCouponData>? = null
    /**
     * Comma-joined userCouponId values; rebuilt from checkIds on every pay click.
     */
    private var couponIds = ""
    val eCommercModel: ECommercModel by viewModels()
    /**
     * Last prepay response, kept so the retry button in showBoth can call pay again without a new
     * request.
     */
    private var payDataRsp: ECommercPrepayOrderData? = null

    override fun initView() {
        setContentView(binding.root)
        binding.tvGoodsNum.text = "X1"
        // Each prepay result from the model goes straight to the WeChat payment flow.
        eCommercModel.eCommercPrepayOrderData.observe(this) {
            pay(it)
        }
        binding.tvPay.setOnClickListener {
            // The address comes from the model's last emission; without one the click only shows a
            // toast and no order is requested.
            val address = eCommercModel.eCommercUserAddressData.value?.userAddress
            if (address == null) {
                ToastUtils.show("填写收货地址")
                return@setOnClickListener
            }
            // Reset first so a previous click's coupons never leak into this body when checkIds is
            // now null or empty.
            couponIds = ""
            val ids = ArrayList<String>()
            var itemCouponPrice = 0f
            checkIds?.forEach {
                itemCouponPrice += it.amount
                ids.add(it.userCouponId)
            }
            // Example: coupons "a" (10) and "b" (5) give couponIds "a,b" and itemCouponPrice 15.
            if (checkIds != null && checkIds!!.isNotEmpty()) {
                couponIds = ids.joinToString(",")
            }
            val couponPrice = itemCouponPrice.toString()

            // Amounts are sent as Float.toString text. With price 99, coupons 15 and fee 8,
            // couponPrice is "15.0" and realPrice is "92.0".
            val realPrice = (currentPrice - itemCouponPrice + expressFee).toString()

            // Copies the displayed total, which the coupon logic keeps up to date, into the result
            // view before payment starts.
            binding.tvPaySuccesPrice.text = binding.tvGoodsAllPrice.text.toString()


            // The quantity is fixed at 1, and currentPrice fills both price fields. The address id
            // is force-unwrapped; the null check above covers the userAddress.
            val body = PrepayOrderBody(
                productId,
                styleId,
                currentPrice.toString(),
                1,
                currentPrice.toString(),
                couponPrice,
                realPrice,
                couponIds,
                eCommercModel.eCommercUserAddressData.value!!.userAddress!!.userAddressId!!,
                remarkStr
            )
            eCommercModel.prepayOrder(body)
        }
        Glide.with(this).load(styleImage).into(binding.goodsImg)
        binding.tvGoodsName.text = goodsName
        binding.tvStyleName.text = styleName
        binding.tvGoodsPrice.text = formatAmount(currentPrice)

        // A zero fee shows the free-shipping text instead of a price.
        binding.tvFreightPrice.text = if (expressFee == 0f) "免运费" else "¥${formatAmount(expressFee)}"

        binding.tvOrderPrice.text = "¥${formatAmount(currentPrice)}"
        // Initial total before coupons load: price plus fee. The coupon observer overwrites it.
        binding.tvGoodsAllPrice.text = formatAmount(currentPrice + expressFee)
        // Each address emission toggles between the add-address row and the filled address row and
        // sets the pay button colour. It also re-registers both click listeners, replacing the
        // previous ones.
        eCommercModel.eCommercUserAddressData.observe(this) {
            binding.reAddAddress.setVisible(it.userAddress == null)
            binding.reAddress.setVisible(it.userAddress != null)
            binding.tvPay.renderProxy.setBackgroundColor(Color.parseColor(if (it.userAddress != null) "#10ADFF" else "#ABE2FF"))
            val userAddress = it.userAddress
            if (userAddress != null) {
                binding.tvAddress.text = "${userAddress.province} ${userAddress.city} ${userAddress.district} ${userAddress.street} ${userAddress.detailAddress}"
                binding.tvAddressInfo.text = "${userAddress.receiverName} ${userAddress.receiverPhone}"
            }
            // Both rows open the same dialog with mode 0 and the current address, or null.
            // Confirming reloads the address, which re-runs this observer.
            fun initAddAddress() {
                it.userAddress.let { address ->
                    val eCommercAddAddressDialog = ECommercAddAddressDialog.getInstance()
                    // getInstance returns a nullable dialog; when it is null the click does
                    // nothing.
                    eCommercAddAddressDialog?.let { d ->
                        d.setDialogInfo(0, address)
                        d.setConfirmListener {
                            eCommercModel.getUserAddress()
                        }
                        d.show(supportFragmentManager, "")
                    }
                }
            }
            binding.reAddAddress.setOnClickListener {
                initAddAddress()
            }
            binding.reAddress.setOnClickListener {
                initAddAddress()
            }
        }
        // Starts the load whose result feeds the observer above.
        eCommercModel.getUserAddress()

        eCommercModel.eCommercShopProductUseCouponData.observe(this) {
            val drawable = resources.getDrawable(R.mipmap.e_commerc_yhj_icon)
            val userCoupon = it.userCoupon

            // No usable coupons: plain grey text with no icon. checkIds keeps whatever value it
            // had.
            if (it.userCoupon.isEmpty()) {
                binding.tvOrderYhj.setTextColor(Color.parseColor("#7D7F8E"))
                binding.tvOrderYhj.text = "暂无优惠券"
                binding.tvOrderYhj.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else {
                val list = ArrayList<ShopProductUseCouponData>()
                var itemCouponPrice = 0f
                // Only coupons flagged isDefault == 1 are preselected. Example: defaults of 10 and
                // 5 on a price of 99 with fee 8 give a total of 92.
                it.userCoupon.forEach {
                    if (it.isDefault == 1) {
                        list.add(it)
                        itemCouponPrice += it.amount
                    }
                }
                // When the defaults sum to zero, nothing is applied and checkIds is left
                // unchanged. The text shows the count of all usable coupons with the icon, as a
                // prompt to choose.
                if (itemCouponPrice > 0) {
                    checkIds = list
                    binding.tvOrderYhj.text = "-¥${formatAmount(itemCouponPrice)}"
                    binding.tvOrderYhj.setTextColor(Color.parseColor("#13C51B"))
                    binding.tvOrderYhj.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    binding.tvGoodsAllPrice.text = formatAmount(currentPrice - itemCouponPrice + expressFee)
                } else {
                    binding.tvGoodsAllPrice.text = formatAmount(currentPrice + expressFee)
                    binding.tvOrderYhj.setTextColor(Color.parseColor("#FE0000"))
                    binding.tvOrderYhj.text = "${eCommercModel.eCommercShopProductUseCouponData.value!!.userCoupon.size}张可用"
                    binding.tvOrderYhj.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                }
            }

            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

            // Opens the coupon picker with the current selection and the full list. The listener
            // is bound to this emission's userCoupon list.
            binding.tvOrderYhj.setOnClickListener { view ->
                val eCommercOrderYhjDialog = ECommercCouponDialog.getInstance()
                eCommercOrderYhjDialog?.let { d ->
                    d.setDialogInfo(checkIds, userCoupon)
                    d.setConfirmListener {
                        // The dialog result replaces the selection outright; null or empty clears
                        // the discount and shows the count again.
                        checkIds = it
                        val drawable = d.resources.getDrawable(R.mipmap.e_commerc_yhj_icon)
                        if (!checkIds.isNullOrEmpty()) {
                            var itemCouponPrice = 0f
                            checkIds?.forEach {
                                itemCouponPrice += it.amount
                            }
                            binding.tvOrderYhj.text = "-¥${formatAmount(itemCouponPrice)}"
                            binding.tvOrderYhj.setTextColor(Color.parseColor("#13C51B"))
                            binding.tvOrderYhj.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                            binding.tvGoodsAllPrice.text = formatAmount(currentPrice - itemCouponPrice + expressFee)
                        } else {
                            binding.tvGoodsAllPrice.text = formatAmount(currentPrice + expressFee)
                            binding.tvOrderYhj.setTextColor(Color.parseColor("#FE0000"))
                            binding.tvOrderYhj.text = "${eCommercModel.eCommercShopProductUseCouponData.value!!.userCoupon.size}张可用"
                            binding.tvOrderYhj.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                        }

                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    }
                    d.show(supportFragmentManager, "")
                }
            }
        }
        // Coupons are loaded per productId; an empty id is still sent.
        eCommercModel.getShopProductUseCoupon(productId)

        // Opens the same dialog class in mode 1 with the current remark.
        binding.tvOrderInfo.setOnClickListener { view ->
            val eCommercAddAddressDialog = ECommercAddAddressDialog.getInstance()
            eCommercAddAddressDialog?.let { d ->
                d.setDialogInfo(1, null, remarkStr)
                d.setConfirmListener {
                    remarkStr = it
                    // Non-empty remarks show bold and dark; an empty remark restores the grey
                    // placeholder.
                    binding.tvOrderInfo.typeface = if (it.isNotEmpty()) {
                        Typeface.DEFAULT_BOLD
                    } else {
                        null
                    }
                    binding.tvOrderInfo.setTextColor(Color.parseColor(if (it.isNotEmpty()) "#222222" else "#A0A4B4"))
                    binding.tvOrderInfo.text = if (it.isEmpty()) "选填，如有特殊要求请备注" else it
                }
                d.show(supportFragmentManager, "")
            }
        }

        // The left button on the result view only closes the screen.
        binding.tvPaySuccessLeft.setOnClickListener {
            finish()
        }

        GlobalLiveData.vipPayStatue.observe(this) {
            it?.also {
                binding.reOrderView.gone()
                binding.rePayStateView.visible()
                // Clears the old retry or view-order handler before one of the helpers installs a
                // new one.
                binding.tvPaySuccessRight.setOnClickListener(null)
                // 1 means the payment succeeded; 0 and 2 show the failure state
                when (it) {
                    0 -> {
                        showBoth()
                    }

                    1 -> {
                        hideA()
                    }

                    2 -> {
                        showBoth()
                    }
                }
                // Resetting to null keeps LiveData from redelivering the same status to a later
                // observer. The also block skips that null emission.
                GlobalLiveData.vipPayStatue.value = null
            }
        }
    }

    /**
     * Failure state: both buttons are visible and the right one retries with payDataRsp, doing
     * nothing if no prepay response arrived.
     */
    private fun showBoth() {
        binding.tvPaySuccessLeft.visibility = View.VISIBLE
        binding.tvPaySuccessRight.visibility = View.VISIBLE
        binding.tvPaySuccessRight.setOnClickListener {
            payDataRsp?.also {
                pay(it)
            }
        }
        binding.tvPaySuccessRight.text = "重新支付"
        val drawable = resources.getDrawable(R.mipmap.e_commerc_pay_error_icon)
        binding.payStateStr.text = "支付失败"
        binding.payStateStr.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

        // Width -1 is MATCH_PARENT. This assumes constraintRoot sits inside a RelativeLayout,
        // otherwise the cast throws.
        val layoutParams = (binding.constraintRoot.layoutParams as RelativeLayout.LayoutParams).apply {
            this.width = -1
        }
        binding.constraintRoot.layoutParams = layoutParams
    }

    /**
     * Success state: only the right button, which opens the order list with the orderId from
     * payDataRsp and closes this screen.
     */
    private fun hideA() {
        binding.tvPaySuccessLeft.visibility = View.GONE
        binding.tvPaySuccessRight.visibility = View.VISIBLE
        binding.tvPaySuccessRight.text = "查看订单"
        binding.tvPaySuccessRight.setOnClickListener {
            startActivity(Intent(this, ECommercMyOrderActivity::class.java).apply {
                putExtra("orderId", payDataRsp?.orderId)
            })
            finish()
        }
        val drawable = resources.getDrawable(R.mipmap.e_commerc_pay_success_icon)
        binding.payStateStr.text = "购买成功"
        binding.payStateStr.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        // Narrows the result container to a fixed width from getDp(176f), while the failure state
        // stretches it to the parent.
        val layoutParams = (binding.constraintRoot.layoutParams as RelativeLayout.LayoutParams).apply {
            this.width = getDp(176f)
        }
        binding.constraintRoot.layoutParams = layoutParams
    }

    /**
     * Maps every field of the prepay response one-to-one onto a WeChat PayReq. The response is
     * stored first, so a retry reuses the same signed data.
     */
    private fun pay(dataRsp: ECommercPrepayOrderData) {
        payDataRsp = dataRsp
        val req = PayReq().apply {
            appId = dataRsp.appId
            partnerId = dataRsp.partnerId
            prepayId = dataRsp.prepayId
            packageValue = dataRsp.packageStr
            nonceStr = dataRsp.nonceStr
            timeStamp = dataRsp.timeStamp
            sign = dataRsp.paySign
            signType = dataRsp.signType
        }
        WxSubscribeLauncher.startWxAppPay(req)
    }

    /**
     * Data loads are started in initView, so this hook has no work.
     */
    override fun getHttpData(context: Context?) {

    }

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun onWidgetClick(view: View?) {

    }

    /**
     * Returns -1 because the layout is set from binding in initView.
     */
    override fun getContentViewLayoutId(): Int {
        return -1
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    /**
     * Opts this screen into the base class's event-bus registration.
     */
    override fun isBindEventBus(): Boolean = true

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }
}
