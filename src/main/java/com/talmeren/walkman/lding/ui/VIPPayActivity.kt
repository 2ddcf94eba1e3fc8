/*
 * Shows the membership purchase screen, with a horizontal list of products, a list of detail
 * images and two mirrored pay bars, each with its own pay button and agreement checkbox. The
 * productLiveData observer is the hub. On each emission it refreshes the paid-state view, rewires
 * both pay buttons and rebinds the product list. Item clicks move the single selected flag and
 * recompute price, coupon and checkbox display. Pay clicks send visitors to login; otherwise they
 * create a signing order for continuous-pay products or a plain order, and the order observers
 * pass the results to the WeChat launcher. The global pay-status and user-info streams feed back
 * into the same views, and the selected flag on the product items is the shared state each path
 * reads.
 */
package com.talmeren.walkman.lding.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityVipPayBinding
import com.talmeren.walkman.databinding.ItemVipCategoryBinding
import com.talmeren.walkman.lding.entity.CreatOrderRsp
import com.talmeren.walkman.lding.entity.ProductDetail
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.formatAmount
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.utils.isChinaVIP
import com.talmeren.walkman.lding.utils.isPermanentVIP
import com.talmeren.walkman.lding.utils.isVIP
import com.talmeren.walkman.lding.utils.isVisitor
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.pay.WxSubscribeLauncher
import com.talmeren.walkman.lding.widget.CustomSlowEndInterpolator
import com.talmeren.walkman.library.router.UiPage
import com.tencent.mm.opensdk.modelpay.PayReq
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.delay

import me.jessyan.autosize.utils.AutoSizeUtils

class VIPPayActivity : BaseActivity() {
    /**
     * Inflated lazily on first access. initView sets it as the content view, so other binding use
     * must come after initView.
     */
    val binding by lazy { ActivityVipPayBinding.inflate(layoutInflater) }
    /**
     * Scoped to this activity through viewModels(), so it outlives configuration changes and is
     * shared by all the observers below.
     */
    val vm: VIPViewModel by viewModels()
    /**
     * Both adapters are created once per activity and reused on every productLiveData emission.
     */
    val vipCategoryAdapter: VipCategoryAdapter by lazy { VipCategoryAdapter() }
    val vIPDetailAdapter: VIPDetailAdapter by lazy { VIPDetailAdapter() }
    override fun initView() {
        setContentView(binding.root)
        binding.ivBack.setOnClickListener {
            this.finish()
        }

        // The VIP label shows for either membership flag. The name line is prefilled from locally
        // stored level text and expiry time until userInfoLiveData delivers its own values.
        binding.tvVipText.setVisible(isVIP() || isChinaVIP())
        if (isVIP() || isChinaVIP()) {
            val KVUtils = KVUtils.getInstance()
            binding.tvNameMemberVip.text =
                KVUtils?.getString("USE_INFO_VIPSTR", "") + " " + KVUtils?.getString(
                    "USE_INFO_VIP_EXPIRE_TIME", ""
                )
        }
        // Each wrapper row toggles its own checkbox and copies the new state to the other, so the
        // top-bar and bottom-bar agreement boxes always agree, whichever one a pay button reads.
        binding.lcbOval.setOnClickListener {
            binding.cbOval.isChecked = !binding.cbOval.isChecked
            binding.cbOval1.isChecked = binding.cbOval.isChecked

        }
        binding.lcbOval1.setOnClickListener {
            binding.cbOval1.isChecked = !binding.cbOval1.isChecked
            binding.cbOval.isChecked = binding.cbOval1.isChecked

        }
        // The thresholds are converted from dp on each scroll event. For example, a scrollY past
        // the 88 dp value but under the 370 dp value shows reTopView and leaves rePayView1 hidden.
        binding.nestVip.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val y = 88f.getDp()
            val y1 = 370f.getDp()
            binding.reTopView.setVisible(scrollY > y)
            binding.rePayView1.setVisible(scrollY > y1)
        }

        // Both membership agreement links open the same page in WebViewActivity, with the title
        // extra passed as given.
        binding.tvVipXy2.setOnClickListener {
            UiPage.init(this)?.withBunld(this, WebViewActivity::class.java, Bundle().apply {
                this.putString("title", "5")
                this.putString("url", "https://www.vip-agreements.example/productionXy/VIPAgreementSst")
            }, false)
        }
        binding.tvVipXy1.setOnClickListener {
            UiPage.init(this)?.withBunld(this, WebViewActivity::class.java, Bundle().apply {
                this.putString("title", "5")
                this.putString("url", "https://www.vip-agreements.example/productionXy/VIPAgreementSst")
            }, false)
        }

        // Both auto-renew agreement links open the same page with the same title extra.
        binding.tvVipXy3.setOnClickListener {
            UiPage.init(this)?.withBunld(this, WebViewActivity::class.java, Bundle().apply {
                this.putString("title", "8")
                this.putString("url", "https://www.vip-agreements.example/productionXy/autoRenewServiceAgreement")
            }, false)
        }

        binding.tvVipXy31.setOnClickListener {
            UiPage.init(this)?.withBunld(this, WebViewActivity::class.java, Bundle().apply {
                this.putString("title", "8")
                this.putString("url", "https://www.vip-agreements.example/productionXy/autoRenewServiceAgreement")
            }, false)
        }

        binding.recycleImg.adapter = vIPDetailAdapter
        // Requests the product list; its results are handled by the productLiveData observer
        // registered just after.
        vm.getProductDetail()
        // Runs on every emission, including the self-assignment in the pay-status observer. Each
        // time, it sets the click listeners, adapter, layout manager and list data again.
        // updateVipView runs first and reads the selected flag from the current items.
        vm.productLiveData.observe(this) {
            updateVipView(isPermanentVIP())
            // Visitors go to the login page. Signed-in users act on the first product whose
            // selected flag is set, and nothing happens when none is selected.
            binding.tvPay2.setOnClickListener {
                if (!isVisitor()) {
                    vm.productLiveData.value!!.firstOrNull { it.selected }?.let {
                        // Continuous-pay products need the agreement box checked, which creates a
                        // signing order and records the click; otherwise a toast asks the user to
                        // read and tick the agreement. Other products go straight to createOrder
                        // with the coupon id, or null when there is no coupon.
                        if (it.isContinuousPay == 1) {
                            if (binding.cbOval.isChecked) {
                                vm.createSignOrder(it.sellPrice, it.productId)
                                AppUtilsLy.positionClickBuriedPoint(32, it.productId)
                            } else {
                                ToastUtils.show("「请先阅读并勾选协议」")
                            }
                            return@setOnClickListener
                        }
                        vm.createOrder(it.sellPrice, it.productId, it.coupon?.userCouponId)
                        AppUtilsLy.positionClickBuriedPoint(32, it.productId)
                    }
                    return@setOnClickListener
                }
                UiPage.init(
                    this
                )?.withBunld(
                    this,
                    LoginIdentityActivity::class.java,
                    Bundle().apply {
                        putBoolean("UNLOCK_VIEW", false)
                        putString("FROM_TYPE", "MeFragment")
                    },
                    false
                )
            }
            // Same flow as tvPay2, but gated on cbOval1, the checkbox in the other pay bar; the
            // row listeners above keep both boxes in step.
            binding.tvPay1.setOnClickListener {
                if (!isVisitor()) {
                    vm.productLiveData.value!!.firstOrNull { it.selected }?.let {
                        if (it.isContinuousPay == 1) {
                            if (binding.cbOval1.isChecked) {
                                vm.createSignOrder(it.sellPrice, it.productId)
                                AppUtilsLy.positionClickBuriedPoint(32, it.productId)
                            } else {
                                ToastUtils.show("「请先阅读并勾选协议」")
                            }
                            return@setOnClickListener
                        }
                        vm.createOrder(it.sellPrice, it.productId, it.coupon?.userCouponId)
                        AppUtilsLy.positionClickBuriedPoint(32, it.productId)
                    }
                    return@setOnClickListener
                }
                UiPage.init(
                    this
                )?.withBunld(
                    this,
                    LoginIdentityActivity::class.java,
                    Bundle().apply {
                        putBoolean("UNLOCK_VIEW", false)
                        putString("FROM_TYPE", "MeFragment")
                    },
                    false
                )
            }

            // Clears any fling listener left on the list before the adapter and layout manager are
            // set again.
            binding.recyclerView.onFlingListener = null
            binding.recyclerView.adapter = vipCategoryAdapter
            vipCategoryAdapter.setData(it!!)
            binding.recyclerView.layoutManager = LinearLayoutManager(
                this, RecyclerView.HORIZONTAL, false
            )
            vipCategoryAdapter.setOnItemClickListener(object :
                BaseViewBindingAdapter.OnItemClickListener<ProductDetail.ProductDetailX> {
                // Moves the single selected flag to the tapped item and rebinds the whole list so
                // that card colors follow. It then rebuilds both pay bars for that item.
                override fun onItemClick(item: ProductDetail.ProductDetailX, position: Int) {
                    binding.recyclerView.smoothScrollToPosition(position)
                    vm.productLiveData.value?.forEach {
                        it.selected = false
                    }
                    item.selected = true
                    vipCategoryAdapter.notifyDataSetChanged()
                    binding.tvPay2.isEnabled = item.canPurchase
                    binding.tvPay1.isEnabled = item.canPurchase
                    // Products that cannot be bought hide both checkboxes and show a dimmed
                    // already-member label on both buttons, which are disabled just above.
                    if (!item.canPurchase) {
                        binding.cbOval.gone()
                        binding.cbOval1.gone()
                        binding.tvPay2.text = "已开通会员"
                        binding.tvPay2.setTextColor(Color.parseColor("#CCFFFFFF"))
                        binding.tvPay1.text = "已开通会员"
                        binding.tvPay1.setTextColor(Color.parseColor("#CCFFFFFF"))
                    } else {
                        binding.cbOval.visible()
                        binding.cbOval1.visible()
                        binding.vipXy.visible()
                        binding.vipXy1.visible()

                        binding.mothLx.setVisible(item.isContinuousPay == 1)
                        binding.mothLx1.setVisible(item.isContinuousPay == 1)

                        // Checkboxes show only for continuous-pay items and are always reset to
                        // unchecked, so switching products requires agreeing again.
                        binding.cbOval.setVisible(item.isContinuousPay == 1)
                        binding.cbOval.isChecked = false
                        binding.cbOval1.setVisible(item.isContinuousPay == 1)
                        binding.cbOval1.isChecked = false

                        // 显示优惠券
                        binding.tvCoupon.setVisible(item.coupon != null)
                        binding.tvCoupon1.setVisible(item.coupon != null)

                        binding.tvPay2.setBackgroundResource(if (item.coupon == null) R.drawable.vip_pay_bu_bac else R.drawable.vip_pay_bu_bac2)
                        binding.tvPay2.text =
                            "￥${item.sellPrice} 立即购买"
                        binding.tvPay1.setBackgroundResource(if (item.coupon == null) R.drawable.vip_pay_bu_bac else R.drawable.vip_pay_bu_bac2)
                        binding.tvPay1.text =
                            "￥${item.sellPrice} 立即购买"
                        // With a coupon, the label strikes through the original price and the
                        // buttons show the discounted price. Example: sellPrice "30" and amount 5
                        // give "¥30 使用5元优惠券" with its first three characters "¥30" struck, and the
                        // buttons show 25.0 passed through formatAmount.
                        item.coupon?.let {
                            val strOriginPrice = "¥${item.sellPrice}"
                            val Couponamount = it.amount

                            val couponBuy = "¥${item.sellPrice} 使用${Couponamount}元优惠券"

                            val priceLen = strOriginPrice.length

                            val fullPriceWithCoupon = couponBuy
                            val spannable2 = SpannableString(fullPriceWithCoupon)

                            // 划线样式
                            val strikethroughSpan2 = StrikethroughSpan()
                            spannable2.setSpan(
                                strikethroughSpan2,
                                0,
                                priceLen,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            binding.tvCoupon.text = spannable2
                            binding.tvCoupon1.text = spannable2

                            binding.tvPay2.text = "￥${
                                item.sellPrice.toDouble().minus(it.amount.toDouble()).formatAmount()
                            } 立即购买"

                            binding.tvPay1.text = "￥${
                                item.sellPrice.toDouble().minus(it.amount.toDouble()).formatAmount()
                            } 立即购买"

                        }
                        binding.tvPay2.setTextColor(Color.parseColor("#ffffff"))
                        binding.tvPay1.setTextColor(Color.parseColor("#ffffff"))
                    }
                    // Runs last so that the signed label for an auto-renewing user overrides the
                    // price text set above.
                    setPayButtonStatue(item)
                    vIPDetailAdapter.setDatas(item.detailImg)
                }
            })
            // The first detail images come from the first product in the list, whichever product
            // is selected.
            it.firstOrNull()?.let {
                it.detailImg?.let { vIPDetailAdapter.setDatas(it.toMutableList()) }
            }
        }

        // Each created order is turned into a WeChat pay request by pay.
        vm.orderLiveData.observe(this) {
            pay(it!!)
        }

        // Passes the mini program user name and path from the signing response to
        // WxSubscribeLauncher.launchContract.
        vm.signOrderLiveData.observe(this) {
            WxSubscribeLauncher.launchContract(it.miniprogramUsername, it.miniprogramPath)
        }

        // Status 1 drops the coupon of the selected product and reassigns productLiveData to
        // itself, which reruns that observer so prices are rebuilt without the coupon. The status
        // is then reset to null, which fires this observer again but stops at the null check, so
        // each status is handled once.
        GlobalLiveData.vipPayStatue.observe(this) {
            if (it == null) return@observe
            if (it == 1) {
                vm.productLiveData.value?.forEach {
                    if (it.selected) {
                        it.coupon = null
                    }
                }
                vm.productLiveData.value = vm.productLiveData.value
            }
            GlobalLiveData.vipPayStatue.value = null
        }
        GlobalLiveData.userInfoLiveData.observe(this@VIPPayActivity) {
            if (it == null) return@observe
            binding.tvVipText.setVisible(isVIP() || isChinaVIP())
            // The expiry time is appended only for auto-renewing users, and a missing expiry time
            // becomes an empty string.
            binding.tvNameMemberVip.text = if (it.isAutomaticRenewal == 1) {
                "${it.levDesc} ${it.expireTime ?: ""}"
            } else {
                it.levDesc
            }
            binding.tvName.text = it.userName
            binding.nameVip.text = it.userName
            Glide.with(this@VIPPayActivity).load(it.headUrl)
                .circleCrop()
                .into(binding.ivHead)
            updateVipView(isPermanentVIP())
        }
    }

    /**
     * Only continuous-pay products are affected, and only when user info is present. Then both
     * buttons are enabled unless isAutomaticRenewal is 1, so a caller's earlier disable can be
     * undone here. Without user info nothing changes.
     */
    private fun setPayButtonStatue(t: ProductDetail.ProductDetailX) {
        if (t.isContinuousPay == 1) {
            // 连续订阅商品：已签约时禁用购买按钮
            GlobalLiveData.userInfoLiveData.value?.let {
                binding.tvPay2.isEnabled = it.isAutomaticRenewal != 1
                binding.tvPay1.isEnabled = it.isAutomaticRenewal != 1
                if (it.isAutomaticRenewal == 1) {
                    binding.tvPay2.text = "已签约"
                    binding.tvPay2.setTextColor(Color.parseColor("#CCFFFFFF"))
                    binding.tvPay1.text = "已签约"
                    binding.tvPay1.setTextColor(Color.parseColor("#CCFFFFFF"))
                }
            }
        }
    }

    /**
     * Copies the order response field by field into a WeChat PayReq: packageStr goes to
     * packageValue and paySign to sign.
     */
    private fun pay(dataRsp: CreatOrderRsp.ContentDTO) {
        val request = PayReq()
        request.appId = dataRsp.appId
        request.partnerId = dataRsp.partnerId
        request.prepayId = dataRsp.prepayId
        request.packageValue = dataRsp.packageStr
        request.nonceStr = dataRsp.nonceStr
        request.timeStamp = dataRsp.timeStamp
        request.sign = dataRsp.paySign
        request.signType = dataRsp.signType
        WxSubscribeLauncher.startWxAppPay(request)
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = null


    override fun onWidgetClick(view: View) {

    }

    /**
     * Shared by all card bindings so that the price animation plays once per activity instance
     * rather than on every rebind.
     */
    private var isFirstNumAnim: Boolean = false

    /**
     * Binds product cards. Each card's look depends only on the item's selected flag, so callers
     * change selection on the items and then call notifyDataSetChanged.
     */
    inner class VipCategoryAdapter() :
        BaseViewBindingAdapter<ProductDetail.ProductDetailX, ItemVipCategoryBinding>(
            ItemVipCategoryBinding::inflate
        ) {
        /**
         * Holds the one running price animation so that a new animation or onDestroy can cancel
         * it.
         */
        private var animator: Animator? = null
        /**
         * Maps product fields to a type number and tests continuous pay first. Example: a category
         * 3, non-permanent, 30-day product gives 5 when isDiscount is 1 and 2 otherwise. Any
         * combination not listed, such as a permanent category 3 product, gives 0.
         */
        fun getVipType(item: ProductDetail.ProductDetailX): Int {
            if (item.isContinuousPay == 1) return 6
            if (item.productCategory == 3) {
                if (item.isPermanent != 1) {
                    if (item.expireDay == 365) return 1
                    if (item.expireDay == 30) return if (item.isDiscount == 1) 5 else 2
                    if (item.expireDay == 7) return 7
                    if (item.expireDay == 90) return 8
                }
            } else if (item.productCategory == 2) {
                if (item.isPermanent == 1) return 3
                if (item.expireDay == 365) return 4
            }
            return 0
        }
        @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
        override fun bindItem(
            binding: ItemVipCategoryBinding,
            item: ProductDetail.ProductDetailX,
            position: Int
        ) {
            // Selected and unselected cards differ only in background and text colors, set here on
            // each bind.
            binding.reVipCard.setBackgroundResource(if (item.selected) R.mipmap.vip_card_bac_sel else R.mipmap.vip_card_bac)
            binding.tvProductName.setTextColor(if (item.selected) Color.parseColor("#842B08") else Color.parseColor("#222222"))
            binding.tvDl.setTextColor(if (item.selected) Color.parseColor("#842B08") else Color.parseColor("#222222"))

            binding.tvSalePrice.setTextColor(if (item.selected) Color.parseColor("#842B08") else Color.parseColor("#222222"))
            binding.tvOriginPrice.setTextColor(
                Color.parseColor(
                    if (item.selected) {
                        "#C17152"
                    } else {
                        "#7D7F8E"
                    }
                )
            )

            binding.tvPeriod.setTextColor(Color.parseColor(if (item.selected) "#ffffff" else "#FF6103"))
            binding.tvPeriod.setBackgroundResource(if (item.selected) R.drawable.vip_card_bottom_bac_sel else R.drawable.vip_card_bottom_bac)

            // Margins are reset on each bind because views are recycled. Inner cards get 0 left
            // and 8 dp right, the first card 14 dp left and the last 14 dp right, and a single
            // card gets 14 dp on both sides.
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = AutoSizeUtils.dp2px(this@VIPPayActivity, 8f)

            if (position == 0) {
                layoutParams.leftMargin = AutoSizeUtils.dp2px(this@VIPPayActivity, 14f)
            }
            if (position == itemCount - 1) {
                layoutParams.rightMargin = AutoSizeUtils.dp2px(this@VIPPayActivity, 14f)
            }
            binding.root.layoutParams = layoutParams
            binding.tvProductName.text = item.productName
            val isLimit = item.isLimitedTimeOffer == 1

            // The struck original price shows for limited-time offers or whenever crossedPrice is
            // non-empty.
            binding.tvOriginPrice.setVisible(isLimit || !item.crossedPrice.isNullOrEmpty())

            binding.tvPeriod.text = item.ext2

            // The bold font is loaded from assets on every bind for both price views.
            binding.tvSalePrice.typeface = Typeface.createFromAsset(
                assets, "app_text_bold.otf"
            )

            binding.tvOriginPrice.typeface = Typeface.createFromAsset(
                assets, "app_text_bold.otf"
            )

            binding.tvOriginPrice.text = "￥${item.crossedPrice}"
            binding.tvOriginPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvSalePrice.text = item.sellPrice


            // The first bound item with expireDay 1095 counts down from crossedPrice to sellPrice,
            // but only when both parse as whole numbers. Example: "298" and "198" animate from 298
            // to 198, while "19.9" fails toIntOrNull and the sale price stays static. The flag is
            // set even when parsing fails, so later binds don't retry.
            if (!isFirstNumAnim && item.expireDay == 1095) {
                isFirstNumAnim = true
                val originPrice = item.crossedPrice
                if (originPrice != null && item.sellPrice.toIntOrNull() != null && originPrice.toIntOrNull() != null) {
                    binding.tvSalePrice.text = item.crossedPrice
                    numberAnim(binding.tvSalePrice, originPrice.toInt(), item.sellPrice.toInt())
                }
            }
        }

        /**
         * 数字变动
         */
        fun numberAnim(tvNumber: TextView, startNum: Int, endNum: Int) {
            // Cancelling first keeps a single animator writing to the price views.
            if (animator != null) {
                cancelNumberAnim()
            }
            // Counts from startNum to endNum over one second after a 200 ms start delay, paced by
            // the slow-end interpolator. Each frame writes the current integer into tvNumber.
            val valueAnimator = ValueAnimator.ofInt(startNum, endNum)
            valueAnimator.setDuration(1000)
            valueAnimator.interpolator = CustomSlowEndInterpolator()
            valueAnimator.addUpdateListener { animation ->
                tvNumber.text = (animation.getAnimatedValue() as Int).toString()
            }
            animator = valueAnimator
            animator?.startDelay = 200
            animator?.start()
        }


        /**
         * 取消数字变动
         */
        fun cancelNumberAnim() {
            // Dropping the reference after cancelling lets the next numberAnim call skip
            // cancellation.
            animator?.cancel()
            animator = null
        }
    }

    /**
     * Shows the detail image URLs as a plain list. Each item view is cast to ImageView, and its
     * padding is cleared before Glide loads the URL.
     */
    inner class VIPDetailAdapter : BaseRecyclerAdapter<String>() {

        override fun setUpData(
            holder: CommonHolder?,
            position: Int,
            viewType: Int,
            data: String?
        ) {
            (holder?.itemView as ImageView).setPadding(0, 0, 0, 0)
            // RESOURCE caching keeps only the decoded, transformed image on disk, not the original
            // download.
            Glide.with(holder.itemView).load(data)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(
                    (holder.itemView as ImageView)
                )
        }

        override fun getItemLayoutId(viewType: Int): Int = R.layout.item_img
    }

    /**
     * Stops the price animation so that its update listener no longer writes to the card after the
     * activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        vipCategoryAdapter.cancelNumberAnim()
    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun getContentViewLayoutId(): Int = R.layout.activity_vip_pay

    override fun isApplyStatusBarTranslucency(): Boolean = false

    override fun isBindEventBus(): Boolean = true

    override fun getHttpData(context: Context?) {

    }

    override fun isShowFloat(): Boolean = false
    override fun isResultOK(): Boolean = false

    override fun toggleOverridePendingTransition(): Boolean = false

    /**
     * Sets both pay bars and the product list for the selected product from one flag, and does
     * nothing when no product is selected. When vip is true, the buttons are disabled and show the
     * member label, and the list is hidden. When vip is false, the price and coupon texts are
     * rebuilt as in the item click handler.
     */
    fun updateVipView(vip: Boolean) {
        vm.productLiveData.value?.firstOrNull {
            it.selected
        }?.let {
            binding.tvPay2.isEnabled = !vip
            binding.tvPay1.isEnabled = !vip
            binding.reVipYg.setVisible(vip)
            binding.tvCoupon.setVisible(it.coupon != null)
            binding.tvCoupon1.setVisible(it.coupon != null)
            if (vip) {
                // Posted so that the margin is computed after layout, once the image matrix
                // reflects the displayed scale.
                binding.reVipYg.post() {
                    initViewMargin()
                }
                binding.tvPay2.setBackgroundResource(R.drawable.vip_pay_bu_bac2)
                binding.tvPay1.setBackgroundResource(R.drawable.vip_pay_bu_bac2)
                binding.cbOval.gone()
                binding.cbOval1.gone()
                binding.tvPay2.text = "已开通会员"
                binding.tvPay2.setTextColor(Color.parseColor("#CCffffff"))

                binding.tvPay1.text = "已开通会员"
                binding.tvPay1.setTextColor(Color.parseColor("#CCffffff"))

                binding.tvSalePrice.text = it.sellPrice
                binding.tvOriginPrice.text = "￥${it.crossedPrice}"
                binding.tvOriginPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                binding.recyclerView.setVisible(false)
            } else {
                // Unchecking both boxes makes the user agree again whenever this non-member view
                // is rebuilt.
                binding.cbOval.isChecked = false
                binding.cbOval1.isChecked = false
                binding.tvCoupon.setVisible(it.coupon != null)
                binding.tvCoupon1.setVisible(it.coupon != null)

                binding.tvPay2.setBackgroundResource(R.drawable.vip_pay_bu_bac)
                binding.tvPay2.text = "￥${it.sellPrice} 立即购买"
                binding.tvPay1.setBackgroundResource(R.drawable.vip_pay_bu_bac)
                binding.tvPay1.text = "￥${it.sellPrice} 立即购买"
                // Builds the same coupon text as the item click path. With sellPrice "99" and
                // amount 10 the label is "¥99 使用10元优惠券" with "¥99" struck, and both buttons show
                // 89.0 through formatAmount.
                it.coupon?.let { coupon ->

                    val strOriginPrice = "¥${it.sellPrice}"
                    val Couponamount = coupon.amount

                    val couponBuy = "¥${it.sellPrice} 使用${Couponamount}元优惠券"

                    val priceLen = strOriginPrice.length

                    val fullPriceWithCoupon = couponBuy
                    val spannable2 = SpannableString(fullPriceWithCoupon)

                    // 划线样式
                    val strikethroughSpan2 = StrikethroughSpan()
                    spannable2.setSpan(
                        strikethroughSpan2,
                        0,
                        priceLen,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    binding.tvCoupon.text = spannable2
                    binding.tvCoupon1.text = spannable2

                    binding.tvPay2.text = "￥${
                        it.sellPrice.toDouble().minus(coupon.amount.toDouble()).formatAmount()
                    } 立即购买"
                    binding.tvPay1.text = "￥${
                        it.sellPrice.toDouble().minus(coupon.amount.toDouble()).formatAmount()
                    } 立即购买"

                }

                binding.vipXy.visible()
                binding.vipXy1.visible()
                binding.cbOval.visible()
                binding.cbOval1.visible()

                binding.mothLx.setVisible(it.isContinuousPay == 1)
                binding.mothLx1.setVisible(it.isContinuousPay == 1)
                binding.cbOval.setVisible(it.isContinuousPay == 1)
                binding.cbOval1.setVisible(it.isContinuousPay == 1)
                binding.recyclerView.setVisible(true)
            }
            // Runs last so that a signed continuous-pay subscription overrides the labels set in
            // either branch.
            setPayButtonStatue(it)
        }

    }

    /**
     * Reads the vertical scale from the displayed image matrix and scales the 96 dp offset by it.
     * Example: if 96f.getDp() is 288 and the scale is 0.5, topMargin becomes 144.
     */
    private fun initViewMargin() {
        val imageMatrix = binding.imVipYj.imageMatrix
        val values = FloatArray(9)
        imageMatrix.getValues(values)
        val imgScaleY = values[Matrix.MSCALE_Y]
        val layoutParams = binding.linYjP.layoutParams as RelativeLayout.LayoutParams
        // 按图片的纵向缩放比例调整上边距
        layoutParams.topMargin = (96f.getDp() * imgScaleY).toInt()
        binding.linYjP.layoutParams = layoutParams
    }

    /**
     * Calls block up to times times and stops once it returns less than 1000; otherwise it waits
     * maxDelay ms before the next call. Example: results 5000, 3000 and then 0 mean three calls
     * and two waits. With the default times, it keeps going until the block drops below 1000.
     */
    private suspend fun retryIO(
        times: Int = Int.MAX_VALUE,
        maxDelay: Long = 1000,
        block: () -> Long
    ) {
        repeat(times) { index ->
            val timeMills = block()
            if (timeMills < 1000) return

            delay(maxDelay)
        }
    }

    @Throws(ParseException::class)
    private fun updateTime(endTime: String?, tv_day: TextView, tv_time: TextView): Long {
        @SuppressLint("SimpleDateFormat") val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        val d1: Date = df.parse(endTime!!)!!
        val d2 =
            Date(System.currentTimeMillis())
        //毫秒ms
        val diff = d1.time - d2.time
        if (diff <= 0) return 0
        // Example: a diff of 90061000 ms gives day 1, hour 1, min "01" and sec "01", so tv_time
        // shows "1:01:01"; the hour is not zero-padded.
        val dd = 24 * 60 * 60 * 1000L //一天的毫秒数
        val hh = 60 * 60 * 1000L //一小时的毫秒数
        val mm = 60 * 1000L //一分钟的毫秒数
        // 分、秒不足两位时补零
        val day = diff / dd
        val hour = diff % dd / hh
        val hour1 = diff % hh
        val minValue = hour1 / mm
        val min: Any = if (minValue < 10) "0$minValue" else minValue
        val secValue = diff % mm / 1000
        val sec: Any = if (secValue < 10) "0$secValue" else secValue
        tv_day.text = "$day"
        tv_time.text = "$hour:$min:$sec"

        return diff
    }
}
