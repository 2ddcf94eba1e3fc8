/*
 * Shows the details of one e-commerce order, identified by the "orderId" intent extra, and links
 * to the review, logistics, customer-service and after-sales screens. initView sets the binding's
 * root as the content view and observes the view model's order-detail data. On each emission it
 * fills every view and rebinds the click listeners, and only after that observer is registered
 * does it request the details. A second observer handles the result of an after-sales application.
 * onResume fetches again only once a first result exists, so the order is refreshed when the user
 * comes back from a launched screen.
 */
package com.talmeren.walkman.lding.ui.e_commerc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.talmeren.walkman.databinding.ActivityECommercMyOrderBinding
import com.talmeren.walkman.lding.net.e_commerc.ECommercModel
import com.talmeren.walkman.lding.net.e_commerc.OrderDetails
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.formatAmount
import com.talmeren.walkman.lding.utils.dp
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.vise.log.ViseLog

class ECommercMyOrderActivity : BaseActivity() {
    private val eCommercModel: ECommercModel by viewModels()
    /**
     * A missing extra becomes an empty string, which is passed unchanged to getOrderDetails and to
     * every screen this activity launches.
     */
    private val orderId by lazy { intent.getStringExtra("orderId") ?: "" }
    private val binding by lazy { ActivityECommercMyOrderBinding.inflate(layoutInflater) }

    override fun initView() {
        setContentView(binding.root)
        // Every emission, including refreshes started from onResume, rewrites all fields and
        // replaces the listeners, so the listeners always capture the latest details.
        eCommercModel.eCommercOrderDetailData.observe(this) {
            Glide.with(this).load(it.orderDetails.styleImg).into(binding.goodsImg)
            binding.tvGoodsName.text = it.orderDetails.productName
            binding.tvStyleName.text = it.orderDetails.styleName
            binding.tvGoodsPrice.text = formatAmount(it.orderDetails.totalCashAmount)
            binding.tvGoodsNum.text = "共${it.orderDetails.quantity}件"
            binding.tvOrderNum.text = it.orderDetails.orderNo
            binding.tvCreateTime.text = it.orderDetails.createTime
            // The delivery and completion rows are hidden when their timestamp is null, and their
            // text falls back to empty.
            binding.reActionTime.setVisible(it.orderDetails.deliveryTime != null)
            binding.tvActionTime.text = it.orderDetails.deliveryTime ?: ""
            binding.reEndTime.setVisible(it.orderDetails.completeTime != null)
            binding.tvEndTime.text = it.orderDetails.completeTime ?: ""

            // Going by the labels set below, the status codes are 1 pending shipment, 2 shipped, 3
            // completed and 4 cancelled. The review button appears only for 3, and logistics is
            // hidden only for 1. The bottom bar is hidden for 4, but the block below shows it
            // again when an express number exists.
            binding.tvRemark.setVisible(it.orderDetails.orderStatus == 3)
            binding.tvCheckLogistics.setVisible(it.orderDetails.orderStatus != 1)
            binding.linBottom.setVisible(it.orderDetails.orderStatus != 4)
            if (it.orderDetails.orderStatus == 4) {
                // Cancelled orders that were already shipped still allow checking logistics
                if (!it.orderDetails.expressNo.isNullOrEmpty()) {
                    binding.linBottom.visible()
                    binding.tvCheckLogistics.visible()
                }
            }

            // The flag is captured now, so a click reflects this emission. A value of 1 opens the
            // existing evaluation with "isMy" set, and any other value opens the review submission
            // screen.
            val isEvaluate = it.orderDetails.isReviewed == 1
            binding.tvRemark.setOnClickListener {
                if (isEvaluate) {
                    val intent = Intent(this, ECommercEvaluationActivity::class.java)
                    intent.putExtra("orderId", orderId)
                    intent.putExtra("isMy", true)
                    startActivity(intent)
                } else {
                    val intent = Intent(this, ECommercSubmitReviewedActivity::class.java)
                    intent.putExtra("orderId", orderId)
                    startActivity(intent)
                }
            }

            // This is the bottom bar's horizontal padding by status: 102dp for pending, 44dp for
            // shipped or cancelled, and 14dp for completed or unknown codes.
            val padding = when (it.orderDetails.orderStatus) {
                1 -> {
                    102f.dp
                }

                2 -> {
                    44f.dp
                }

                3 -> {
                    14f.dp
                }

                4 -> {
                    44f.dp
                }

                else -> {
                    14f.dp
                }
            }
            binding.linBottom.setPadding(padding, 0, padding, 0)

            val orderStr = when (it.orderDetails.orderStatus) {
                1 -> {
                    "待发货"
                }

                2 -> {
                    "已发货"
                }

                3 -> {
                    "已完成"
                }

                4 -> {
                    "已取消"
                }

                else -> ""// 其他状态处理
            }
            binding.tvOrderState.text = orderStr
            // Only payType 1 is labelled WeChat Pay; every other value, including unknown ones,
            // shows Alipay.
            binding.tvPayType.text = if (it.orderDetails.payType == 1) "微信支付" else "支付宝支付"
            binding.tvGoodsAddressInfoPhone.text = getGoodsAddressInfoPhoneStr(it.orderDetails)
            // Only the region is shown, followed by a fixed mask instead of the full address.
            binding.tvGoodsAddressInfo.text = it.orderDetails.deliveryRegion + "*****"
            val customerServiceHotline = it.customerServiceHotline
            binding.tvCallPhone.setOnClickListener {
                val intent = Intent(this, ContactCustomerServiceActivity::class.java)
                intent.putExtra("phone", customerServiceHotline)
                startActivity(intent)
            }

            // The parameter is named _ so that it still refers to the order-detail emission. A
            // non-zero afterSalesStatus opens the after-sales screen directly; zero shows the
            // application dialog first.
            binding.tvSales.setOnClickListener { _ ->
                if (it.orderDetails.afterSalesStatus != 0) {
                    val intent = Intent(this, ECommercAfterSalesServiceActivity::class.java)
                    intent.putExtra("phone", customerServiceHotline)
                    intent.putExtra("orderId", orderId)
                    startActivity(intent)

                } else {
                    // If getInstance returns null, the click does nothing.
                    ECommercAfterSalesServiceDialog.getInstance(orderId)?.run {
                        setConfirmListener {
                            // A null confirm result just opens the after-sales screen. A pair
                            // submits an application behind a loading dialog, with first converted
                            // to Int and second passed through. The dialog is dismissed by the
                            // state observer below.
                            if (it == null) {
                                val intent = Intent(this@ECommercMyOrderActivity, ECommercAfterSalesServiceActivity::class.java)
                                intent.putExtra("phone", customerServiceHotline)
                                intent.putExtra("orderId", orderId)
                                this@ECommercMyOrderActivity.startActivity(intent)
                            } else {
                                AppLoadingDialog.getInstance().show(this@ECommercMyOrderActivity)
                                eCommercModel.applicationAfterSalesService(
                                    orderId,
                                    it.first.toInt(),
                                    it.second,
                                    ""
                                )
                            }
                        }
                        show(supportFragmentManager, "")
                    }
                }
            }

        }
        eCommercModel.getOrderDetails(orderId)
        binding.viewBack.setOnClickListener {
            finish()
        }
        binding.tvCheckLogistics.setOnClickListener {
            val intent = Intent(this, EcommercCheckLogisticsActivity::class.java)
            intent.putExtra("orderId", orderId)
            startActivity(intent)
        }

        // The pair's first value is the toast message and its second is the success flag. On
        // success, the hotline is read from the current detail value, or left empty if there is
        // none.
        eCommercModel.applicationAfterSalesServiceState.observe(this) {
            AppLoadingDialog.getInstance().dismiss()
            ToastUtils.show(it.first)
            if (it.second) {
                val intent = Intent(this, ECommercAfterSalesServiceActivity::class.java)
                intent.putExtra(
                    "phone",
                    eCommercModel.eCommercOrderDetailData.value?.customerServiceHotline ?: ""
                )
                intent.putExtra("orderId", orderId)
                startActivity(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume happens before any details arrive, and initView already requested them,
        // so this check skips it; later resumes fetch again.
        if (eCommercModel.eCommercOrderDetailData.value != null) {
            ViseLog.e("刷新订单")
            //刷新订单
            eCommercModel.getOrderDetails(orderId)
        }
    }

    // Masks all but the first character of the name and the middle digits of the phone number
    private fun getGoodsAddressInfoPhoneStr(orderDetails: OrderDetails): String {
        // The first character is kept and each later character becomes an asterisk, so "Alice"
        // becomes "A****". Names of length 0 or 1 are returned unchanged.
        val name = if (orderDetails.deliveryName.length > 1) {
            val sb = StringBuilder()
            for (i in 0 until orderDetails.deliveryName.length - 1) {
                sb.append("*")
            }
            orderDetails.deliveryName.replaceRange(1, orderDetails.deliveryName.length, sb.toString())
        } else {
            orderDetails.deliveryName
        }
        // Numbers longer than 9 characters keep indices 0–2 and 7 onward, with indices 3–6
        // replaced, so "13812345678" becomes "138****5678". Shorter numbers are shown as they are.
        val phone = if (orderDetails.deliveryPhone.length > 9) {
            orderDetails.deliveryPhone.substring(0, 3) + "****" + orderDetails.deliveryPhone.substring(7, orderDetails.deliveryPhone.length)
        } else {
            orderDetails.deliveryPhone
        }
        // The masked name and phone are joined by a single space.
        return "$name $phone"
    }

    override fun getHttpData(context: Context?) {

    }

    /**
     * The content view is set from the view binding in initView instead of from a layout id, and
     * the remaining overrides are no-ops or fixed false/null answers.
     */
    override fun getContentViewLayoutId(): Int {
        return -1
    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun onWidgetClick(view: View?) {

    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun isResultOK(): Boolean {
        return false

    }
}
