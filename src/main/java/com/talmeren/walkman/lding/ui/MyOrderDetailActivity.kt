/*
 * Shows the details of a single order, taken from either an `orderNo` string extra or an `Order`
 * parcelable extra. When `orderNo` is non-empty, `initView` posts it as a JSON body to
 * `getOrderByOrderNo` inside `safeLaunch`. On success, it passes the nested `orderDetail` to
 * `setData`. Otherwise, the parcelable order, if there is one, goes straight to `setData`.
 * `setData` fills the text fields and the two images, and wires the more-info section, which opens
 * a guide screen or a scene list depending on `productCategory`.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityPaidDetailBinding
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.OrderDetail
import com.talmeren.walkman.lding.entity.Order
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.view.home.toJson
import com.talmeren.walkman.lding.utils.safeLaunch
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.router.UiPage

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class MyOrderDetailActivity : BaseActivity() {
    val binding : ActivityPaidDetailBinding by lazy { ActivityPaidDetailBinding.inflate(layoutInflater) }

    override fun getContentViewLayoutId() = R.layout.activity_paid_detail

    override fun isBindEventBus() = false

    override fun isShowFloat() = false

    override fun isApplyStatusBarTranslucency() = false

    override fun isResultOK() = false

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = null

    override fun initView() {
        setContentView(binding.root)
        val order = intent.getParcelableExtra<Order>("order")
        val orderNo = intent.getStringExtra("orderNo")

        binding.toolbar.toolbarTitle.text = getString(R.string.text_my_order)
        binding.toolbar.ivToolbarBack.setOnClickListener { finish() }

        // `orderNo` takes priority over the `order` extra. When both are missing, only the toolbar
        // is filled in.
        if(!orderNo.isNullOrEmpty()) {
            safeLaunch({
                // The body is a one-key JSON object holding `orderNo`, sent as UTF-8
                // `application/json`.
                val body: RequestBody = mapOf(
                    "orderNo" to orderNo
                ).toJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                // A null from `getAppDefault` or from the call itself skips `setData` through the
                // safe calls. A response with `success` false is also left without any message.
                RetrofitManager.getAppDefault()?.getOrderByOrderNo(body)?.let {
                    if (it.success) {
                        // `content` is cast to `OrderDetail`, so any other content type throws a
                        // `ClassCastException` inside the `safeLaunch` block.
                        setData(((it.content) as OrderDetail).orderDetail)
                    }
                }
            })
        } else {
            order?.let { setData(it) }
        }
    }

    fun setData(order: Order) {
        // The price is formatted with two decimals, so 9.5 becomes "￥9.50". `String.format` uses
        // the default locale here, so the decimal separator follows the device settings.
        binding.tvMoney.text = "￥" + String.format("%.2f", order.totalCashPrice)
        // An `expireDay` of zero or below is treated as no expiry, and both period fields show the
        // always-effective text. For 30, `tvPeriod` shows 30 through `text_num_day` and
        // `tvPeriodType` shows the product's `expireTime`.
        if (order.expireDay > 0){
            binding.tvPeriod.text = getString(R.string.text_num_day, order.expireDay.toString())
            binding.tvPeriodType.text = order.product.expireTime
        } else {
            binding.tvPeriod.text = getString(R.string.text_always_effective)
            binding.tvPeriodType.text = getString(R.string.text_always_effective)
        }

        val effectiveEquity = order.product.isEffectiveEquity
        // An `isEffectiveEquity` of 1 gets grey text, and any other value gets the red-toned
        // colour.
        if (effectiveEquity == 1) {
            binding.tvPeriodType.setTextColor(Color.parseColor("#FF7D7C85"))
        } else {
            binding.tvPeriodType.setTextColor(Color.parseColor("#FFDB5C42"))
        }

        // Only `orderState` 3 is shown as canceled. Every other state is shown as complete.
        if (order.orderState == 3) {
            binding.tvOrderStatus.text = getString(R.string.text_transaction_canceled)
        } else {
            binding.tvOrderStatus.text = getString(R.string.text_complete)
        }
        binding.tvOrderName.text = order.productName
        binding.tvOrderID.text = order.orderNo
        binding.tvOrderTime.text = order.time
        binding.tvPayType.text = order.payType
        binding.tvPayTime.text = order.payTime
        binding.tvSceneSample.text = order.product.productName
        binding.tvAudioNum.text = order.product.audioNumStr
        Glide.with(this)
            .load(order.product.coverImg)
            .into(binding.ivOrder)
        Glide.with(this)
            .load(order.product.productContentImg)
            .into(binding.ivSceneSample)
        // The more-info section is hidden for `productCategory` 3 and for canceled orders (state
        // 3).
        binding.clMoreInfo.setVisible(!(order.productCategory == 3 || order.orderState == 3))
        binding.clMoreInfo.setOnClickListener(View.OnClickListener {
            order?.let {
                // A click on an order whose product is null or whose `isEffectiveEquity` is not 1
                // only shows the invalid-order toast and opens nothing.
                if (it.product == null || it.product.isEffectiveEquity != 1) {
                    ToastUtils.showShort(R.string.text_invalid_order)
                    return@OnClickListener
                }
                // Category 0 opens `GuideActivity` with the scenic id, name and show type.
                // Categories 1 and 2 open `SceneListActivity` with the product. Any other category
                // does nothing.
                when (it.productCategory) {
                    0 -> {
                        // Sets "order_list_detail" as the source label on `LoadingApp` before the
                        // guide screen is opened.
                        LoadingApp.setBuriedPointSource("order_list_detail")
                        val extras = Bundle()
                        extras.putString("scenicId", order.product.guideScenic?.scenicId)
                        extras.putString("scenicName", order.product.guideScenic?.scenicName)
                        // When `guideScenic` is null, `showType` becomes null and `toString` puts
                        // the string "null" into the extras.
                        extras.putString("showType", order.product.guideScenic?.showType.toString())
                        UiPage.init(this)?.withBunld(this, GuideActivity::class.java, extras, false)
                    }

                    1, 2 -> {
                        SceneListActivity.start(this, order.product)
                    }
                }
            }
        })
    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun onWidgetClick(v: View?) {

    }

    override fun getHttpData(context: Context?) {

    }

    override fun toggleOverridePendingTransition() = false
}
