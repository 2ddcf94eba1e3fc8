/*
 * Shows one shop product, fetched by the skuNum taken from the launching intent's extras. initView
 * wires the back button and the pay bar. getHttpData posts the skuNum as JSON, keeps the returned
 * product list in productDetailList and fills the views from the entry whose skuNum matches. The
 * pay bar opens ProductDialog on that stored list, so it does nothing until a fetch has filled it,
 * and it sends visitors to the login screen instead. EventBus subscribers refetch on codes 18 and
 * 34, and react to the strings wxPaySuccess and wxPayError.
 */
package com.talmeren.walkman.lding.ui.shop

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityShopProductDetailBinding
import com.talmeren.walkman.databinding.ItemProductNotesBinding
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.config.event.EventMessageStr
import com.talmeren.walkman.lding.entity.ProductDetail
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.view.home.getToJson
import com.talmeren.walkman.lding.ui.LoginIdentityActivity
import com.talmeren.walkman.lding.utils.isVisitor
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.safeLaunch
import com.talmeren.walkman.lding.utils.setVisible
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShopProductDetailActivity : BaseActivity() {
    val binding by lazy { ActivityShopProductDetailBinding.inflate(layoutInflater) }
    /**
     * Read once, on first access; null when the extras have no "skuNum" key.
     */
    val skuNum: String? by lazy { intent.extras?.getString("skuNum") }
    override fun getContentViewLayoutId(): Int = R.layout.activity_shop_product_detail

    override fun initView() {
        setContentView(binding.root)
        binding.toolbar.toolbarTitle.text = "旅途随身听智能导览"
        binding.toolbar.ivToolbarBack.setOnClickListener {
            finish()
        }
        binding.llPay.setOnClickListener {
            // isVisitor() is compared with true, so a null result is treated like false and takes
            // the purchase branch.
            if (isVisitor() != true) {
                productDetailList?.let {
                    ProductDialog(it).show(supportFragmentManager, "")
                }
            } else {
                startActivity(Intent(this, LoginIdentityActivity::class.java))
            }
        }

    }

    /**
     * 收到事件码 18 或 34 时重新获取商品详情
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage2(eventMessage: EventMessage) {
        // Both codes lead to the same refetch, which rebinds every view from the fresh response.
        when (eventMessage.code) {
            18 -> {
                getHttpData(this)
            }
            34 -> {
                getHttpData(this)
            }

        }
    }


    /**
     * 支付结果
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payEventBusMessage(eventMessageStr: EventMessageStr) {
        when (eventMessageStr.msg) {
            "wxPaySuccess" -> {
                // Stores the activated login state before posting code 18, so any subscriber that
                // reacts to 18 can already read it.
                KVUtils.getInstance()!!.putString("LOGIN_STATE_K", "USE_STATE_ACTIVATE")
                EventBus.getDefault().post(EventMessage(18))
                // The success screen gets orderNo and freeOrder as they stand on this activity
                // when the pay event arrives.
                startActivity(Intent(this, PayProductSuccessActivity::class.java).apply {
                    putExtra("orderNo", orderNo)
                    putExtra("freeOrder", freeOrder)
                })
                // Closing here means pressing back on the success screen does not return to this
                // product page.
                finish()
            }
            "wxPayError" -> {
                ToastUtils.show("支付失败")
            }
        }

    }

    var freeOrder = false

    var orderNo: String? = null

    var productDetailList: List<ProductDetail.ProductDetailX>? = null

    override fun getHttpData(context: Context?) {
        safeLaunch({
            // For a skuNum of "A1", the request body is the JSON object {"skuNum":"A1"}.
            val body = mapOf("skuNum" to skuNum).getToJson().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val detail = RetrofitManager.getAppDefault()?.getProductDetail(body)
            productDetailList = detail?.content?.productDetailList
            // Marks the first entry as selected before the list can reach ProductDialog through
            // the pay bar.
            productDetailList?.get(0)?.selected = true
            // The views come from the entry whose skuNum matches, not necessarily the first one.
            // If no entry matches, the views keep their earlier content.
            detail?.content?.productDetailList?.find { it.skuNum == skuNum }?.also {
                // An empty or null city hides both the city text and its separator view.
                if (it.city.isNullOrEmpty()) {
                    binding.tvCity.setVisible(false)
                    binding.viewSpiltPlace.setVisible(false)
                } else {
                    binding.tvCity.text = it.city
                }
                binding.tvCountry.text = it.country
                binding.tvProductName.text = it.productName
                binding.tvAudioNum.text = it.numStr
                binding.tvDesc.text = it.description
                binding.tvDesc.setVisible(!it.description.isNullOrEmpty())
                // An expireDay of 0 shows the always-effective text after the period label; an
                // expireDay of 30 shows the label followed by "30天".
                if (it.expireDay == 0) binding.tvPeriod.text = "${getString(R.string.text_period)}${getString(R.string.text_always_effective)}" else binding.tvPeriod.text = "${getString(R.string.text_period)}${it.expireDay}天"
                binding.tvPrice.text = "￥${it.sellPrice} "
                binding.tvPrice.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC)
                /**
                 * 赠品有可能为空
                 * */
                binding.tvGift.setVisible(!it.giftContent.isNullOrEmpty())
                binding.tvGift.text = it.giftContent

                // The notes adapter is replaced only when purchaseNotes is non-null. A response
                // without notes leaves the previous list on screen.
                it.purchaseNotes?.also { list ->
                    binding.noteRecyclerView.adapter = object : BaseViewBindingAdapter<String, ItemProductNotesBinding>(ItemProductNotesBinding::inflate, list.toMutableList()) {
                        override fun bindItem(binding: ItemProductNotesBinding, item: String, position: Int) {
                            binding.tvContent.text = item
                        }
                    }
                }
                Glide.with(binding.ivSceneSample).load(it.coverImg).transform(CenterCrop()).into(binding.ivSceneSample)

                // With a sellPrice of 0, the pay button reads "免费领取 ". A later refetch with a
                // positive price does not change this text back.
                if (it.sellPrice.toDouble() <= 0) {
                    binding.tvPay.text = "免费领取 "
                }
                binding.tvPayPrice.text = "￥${it.sellPrice} "
            }
        })
    }


    override fun isBindEventBus(): Boolean = true
    override fun isShowFloat(): Boolean = true
    override fun isApplyStatusBarTranslucency(): Boolean = false
    override fun initBundleData(bundle: Bundle?) {
    }
    companion object {
        const val JUMP_TYPE = "jumpType"

        /**
         * The caller's bundle should contain "skuNum", because that is the only extra this screen
         * reads when it fetches.
         */
        fun start(context: Context, bundle: Bundle) {
            val intent = Intent(context, ShopProductDetailActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

    }


    override fun onWidgetClick(view: View?) {
    }

    override fun toggleOverridePendingTransition(): Boolean = false

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = null
    override fun isResultOK(): Boolean = false
}
