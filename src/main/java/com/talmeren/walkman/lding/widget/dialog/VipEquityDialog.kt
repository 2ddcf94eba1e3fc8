/*
 * Shows a centered, non-cancelable VIP offer dialog, loads its product through VIPViewModel and
 * starts payment for it. onCreateView wires everything: it observes the first-launch product, then
 * requests it. The secondary button may swap the view to a retention offer, which arrives on a
 * second LiveData. The pay button reads whichever offer is showing and creates either a sign order
 * or a normal order; the order results hand off to WxSubscribeLauncher and close the dialog. A
 * companion field keeps at most one instance alive until dismissal or view teardown.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ItemVipEquityBinding
import com.talmeren.walkman.lding.entity.CreatOrderRsp
import com.talmeren.walkman.lding.entity.ProductDetail
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.ui.VIPPayActivity
import com.talmeren.walkman.lding.ui.VIPViewModel
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.utils.pay.WxSubscribeLauncher
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.textview.CustomTypefaceSpan
import com.talmeren.walkman.lding.widget.textview.TextSizeSpSpan
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.vise.log.ViseLog

class VipEquityDialog : DialogFragment() {

    /**
     * False while the first offer is shown and true after switching to the retention offer. It
     * decides which LiveData the pay button reads and makes the secondary button simply dismiss.
     */
    private var isNextDialog = false

    companion object {
        /**
         * Holds the live instance. getInstance returns null while one exists, so callers must
         * null-check; onDismiss and onDestroyView reset it.
         */
        private var dialogFragment: VipEquityDialog? = null

        private var vipTriggerPage = ""

        fun getInstance(
            triggerPage: String
        ): VipEquityDialog? {
            // Overwritten on every call, even when null is returned.
            vipTriggerPage = triggerPage
            if (dialogFragment == null) {
                dialogFragment = VipEquityDialog()
                return dialogFragment
            }
            return null
        }
    }

    /**
     * Copied from the first-launch product's isRetentionSwitchOpen. It stays false until that data
     * arrives, so an early tap on the secondary button only dismisses.
     */
    private var isOpenNext = false

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dialogFragment = null
    }

    override fun onDestroyView() {
        // Clearing here as well as in onDismiss lets getInstance build a new dialog once the view
        // is gone, whichever callback runs.
        dialogFragment = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onResume() {
        super.onResume()
        // The window exists by onResume, so the 320 x 439 dp size is applied here on every resume.
        dialog?.window?.setLayout(320f.getDp(), 439f.getDp())
        dialog?.setCanceledOnTouchOutside(false)
        isCancelable = false
    }

    private val vm by viewModels<VIPViewModel>()

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_vip_equity, container, false)
        dialog?.window?.setGravity(Gravity.CENTER)
        dialog?.setCanceledOnTouchOutside(false)
        isCancelable = false

        val vipEquityIcons = root.findViewById<RecyclerView>(R.id.vip_equity_icons)
        val tvVipEquityPay = root.findViewById<TextView>(R.id.tv_vip_equity_pay)
        val tvScondStr = root.findViewById<TextView>(R.id.scond_str)

        val reVipTwo = root.findViewById<RelativeLayout>(R.id.re_vip_two)
        val tvOneDayPrice = root.findViewById<TextView>(R.id.tv_one_day_price)
        val tvOneDayTime = root.findViewById<TextView>(R.id.tv_one_day_time)

        val reVipOne = root.findViewById<RelativeLayout>(R.id.re_vip_one)
        val tvVipDialogMore = root.findViewById<TextView>(R.id.vip_dialog_more)

        // Initial layout follows isNextDialog, which is false for a fresh instance.
        reVipTwo.setVisible(isNextDialog)
        reVipOne.setVisible(!isNextDialog)

        val tvNext = root.findViewById<TextView>(R.id.tv_next)
        tvNext.text = if (isNextDialog) "残忍拒绝" else "再想想"
        tvNext.setOnClickListener {
            if (isNextDialog) {
                dismiss()
            } else {
                if (isOpenNext) {
                    // The retention offer is shown at most twice per app session
                    if (LoadingApp.vipRetainDialogCount < 2) {
                        // The counter lives in LoadingApp, so it is shared by every instance of
                        // this dialog.
                        LoadingApp.vipRetainDialogCount++
                        isNextDialog = true
                        // Pay stays disabled and the prices show placeholders until
                        // productVipDialogRetain emits and re-enables it.
                        tvVipEquityPay.isEnabled = false
                        tvVipEquityPay.text = "立即支付 ¥-- /天"
                        tvOneDayTime.text = "--"
                        tvOneDayPrice.text = "--"
                        // isNextDialog is already true here, so this always sets the decline
                        // label.
                        tvNext.text = if (isNextDialog) "残忍拒绝" else "再想想"
                        reVipTwo.setVisible(isNextDialog)
                        reVipOne.setVisible(!isNextDialog)
                        vm.getRetainProductDetail()
                    } else {
                        dismiss()
                    }
                } else {
                    dismiss()
                }
            }
        }

        vipEquityIcons.adapter = vipEquityIconAdapter
        tvVipEquityPay.isEnabled = false
        vm.productVipDialogDetail.observe(this) {
            if (it == null) return@observe
            // Retention is allowed only when the switch value is exactly 1.
            isOpenNext = it.isRetentionSwitchOpen == 1

            val list = ArrayList<VipEquityIconData>()
            var i = 0
            // i tracks the intro position. With 5 intro items and 3 icons, the icon indexes are 0,
            // 1, 2, 0, 0.
            it.productIntro?.forEach {
                // Items past the icon list fall back to the first icon
                list.add(VipEquityIconData(icons[if (i > icons.size - 1) 0 else i], it.title, it.des))
                i++
            }

            vipEquityIconAdapter.setData(list)
            tvVipEquityPay.isEnabled = true
            // Plan type 1 gets a monthly headline built here. Any other type gets the yearly
            // two-line text from setPriceText.
            if (it.popUpPlanType == 1) {
                val s1 =
                    if (it.productDetail.isContinuousPay == 1) "包月仅需 ¥" + it.productDetail.sellPrice
                    else "月会员仅需 ¥" + it.productDetail.sellPrice
                val s2 =
                    if (it.productDetail.isContinuousPay == 1) "包月仅需 ¥"
                    else "月会员仅需 ¥"
                val s3 = it.productDetail.sellPrice

                var txt: SpannableString = SpannableString(s1)
                // start is always 0 because s1 begins with s2. For sellPrice "9.9" the prefix is 6
                // characters, so end is 6 and the price span covers 6 to 9.
                var start = s1.indexOf(s2)
                var end = s1.indexOf(s3)
                if (start != -1) {
                    txt.setSpan(TextSizeSpSpan(16f), start, start + s2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (end != -1) {
					// The typeface is loaded from assets again on each emission.
					val typeface = Typeface.createFromAsset(requireContext().assets, "vip_num_text.ttf")
                    txt.setSpan(CustomTypefaceSpan(typeface), end, end + s3.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    txt.setSpan(TextSizeSpSpan(22f), end, end + s3.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                tvVipEquityPay.text = txt
            } else {
                setPriceText(tvVipEquityPay, it)
            }
        }
        vm.getFirstLaunchProductDetail()

        // Emits after getRetainProductDetail; this fills the retention layout and the pay label.
        vm.productVipDialogRetain.observe(this) {
            if (it == null) return@observe
            tvVipEquityPay.isEnabled = true
            val s: String
            if (it.popUpPlanType == 1) {
                tvScondStr.text = "仅需"
                // An expireDay of 1 gets a 24-hour wording; any other value is shown as a day
                // count.
                s = if (it.productDetail.expireDay == 1) "购买后24小时内有效" else ("购买后${it.productDetail.expireDay}天内有效")
            } else {
                tvScondStr.text = "包月仅需"
                s = "可随时取消"
            }

            tvOneDayTime.text = s
            tvOneDayPrice.text = it.productDetail.sellPrice
            // Plan type 1 is priced per day, others per month.
            val s3 = if (it.popUpPlanType == 1) "/天" else "/月"
            val cost = "立即支付 ¥" + it.productDetail.sellPrice + s3
            val s2 = it.productDetail.sellPrice
            val s1 = "立即支付 ¥"

            val txt = SpannableString(cost)
            var start = txt.indexOf(s1)
            // The prefix holds no digits, so the first match is the price itself. For sellPrice
            // "3", end is 6 and the span covers 6 to 7.
            var end = txt.indexOf(s2)
            if (start != -1) {
                txt.setSpan(TextSizeSpSpan(16f), start, start + s1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (end != -1) {
                val typeface = Typeface.createFromAsset(requireContext().assets, "vip_num_text.ttf")
                txt.setSpan(CustomTypefaceSpan(typeface), end, end + s2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                txt.setSpan(TextSizeSpSpan(22f), end, end + s2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            tvVipEquityPay.text = txt
        }

        // A normal order result goes straight to pay, which also dismisses.
        vm.orderLiveData.observe(this) {
            pay(it)
        }

        // A sign order result carries a mini program username and path for the contract flow. The
        // dialog closes after launching it.
        vm.signOrderLiveData.observe(this) {
            WxSubscribeLauncher.launchContract(it.miniprogramUsername, it.miniprogramPath)
            dismiss()
        }

        tvVipEquityPay.setOnClickListener {
            ViseLog.e("直接支付")
            // If the chosen LiveData has not emitted yet, product is null and the tap does
            // nothing.
            val product = if (isNextDialog) vm.productVipDialogRetain.value?.productDetail
            else vm.productVipDialogDetail.value?.productDetail
            product?.also {
				// Continuous-pay products go through a sign order, which passes no coupon. Others
				// create a normal order with the coupon id when one exists.
				if (it.isContinuousPay == 1) {
					vm.createSignOrder(it.sellPrice, it.productId)
				} else {
					vm.createOrder(it.sellPrice, it.productId, it.coupon?.userCouponId)
				}
            }
        }

        tvVipDialogMore.setOnClickListener {
            val context = requireContext()
            val intent = Intent(context, VIPPayActivity::class.java)
            context.startActivity(intent)
            // dismissAllowingStateLoss does not throw if the fragment's state has already been
            // saved.
            dismissAllowingStateLoss()
        }

        return root
    }

    /**
     * 特惠年会员 ¥{sellPrice}/年
     * ¥{crossedPrice}/年
     */
    private fun setPriceText(tv: TextView, it: ProductDetail.Content) {
        // Builds two lines: the sale price per year, then the crossed price. For sellPrice 98 and
        // crossedPrice 198, the prefix spans 0 to 7, "98" spans 7 to 9, and the crossed line
        // starts at 12.
        val cost = "特惠年会员 ¥" + it.productDetail.sellPrice.toString() + "/年\n¥" + it.productDetail.crossedPrice + "/年"
        val txt = SpannableString(cost)
        val s1 = it.productDetail.sellPrice.toString()
        val s2 = "¥" + it.productDetail.crossedPrice + "/年"
        val s3 = "特惠年会员 ¥"

        var start = cost.indexOf(s3)
        // The prefix has no digits, so the first match of the sale price is the one right after
        // it.
        var end = cost.indexOf(s1)
        val end2 = cost.indexOf(s2)
        if (start != -1) {
            txt.setSpan(
                TextSizeSpSpan(16f),
                start,
                start + s3.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (end != -1) {
            val typeface = Typeface.createFromAsset(requireContext().assets, "vip_num_text.ttf")
            txt.setSpan(CustomTypefaceSpan(typeface), end, end + s1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            txt.setSpan(TextSizeSpSpan(22f), end, end + s1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The crossed line is shrunk to 11sp and struck through.
        if (end2 != -1) {
            txt.setSpan(
                TextSizeSpSpan(11f),
                end2,
                end2 + s2.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            txt.setSpan(StrikethroughSpan(), end2, end2 + s2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tv.text = txt
    }

    private fun pay(dataRsp: CreatOrderRsp.ContentDTO) {
        // Copies each field of the order response into a WeChat SDK PayReq, one for one, with the
        // package string going to packageValue.
        val req = PayReq()
        req.appId = dataRsp.appId
        req.partnerId = dataRsp.partnerId
        req.prepayId = dataRsp.prepayId
        req.packageValue = dataRsp.packageStr
        req.nonceStr = dataRsp.nonceStr
        req.timeStamp = dataRsp.timeStamp
        req.sign = dataRsp.paySign
        req.signType = dataRsp.signType

        WxSubscribeLauncher.startWxAppPay(req)
        // The dialog closes as soon as the request is handed off; it does not wait for a payment
        // result.
        dismiss()
    }

    /**
     * Picked by intro position in the first-launch observer; positions past the end use index 0.
     */
    private val icons = arrayListOf(
        R.mipmap.vip_equity_scenic,
        R.mipmap.vip_equity_line,
        R.mipmap.vip_equity_img
    )

    /**
     * Lazy, so it is created on first access when onCreateView assigns it to the RecyclerView.
     */
    private val vipEquityIconAdapter by lazy { VipEquityIconAdapter() }

    /**
     * Binds each item's icon resource, title and description to one row.
     */
    inner class VipEquityIconAdapter :
        BaseViewBindingAdapter<VipEquityIconData, ItemVipEquityBinding>(ItemVipEquityBinding::inflate) {
        override fun bindItem(binding: ItemVipEquityBinding, item: VipEquityIconData, position: Int) {
            binding.vipEquityIm.setImageResource(item.res)
            binding.tvVipEquityTitle.text = item.title
            binding.tvVipEquityContent.text = item.content
        }
    }

    /**
     * res is a drawable resource id from icons; title and content come from a product intro entry.
     */
    data class VipEquityIconData(val res: Int, val title: String, val content: String)
}
