/*
 * Shows a bottom sheet that lists products and lets the user pick one. It then creates an order
 * for the chosen item and either starts a WeChat payment or, for a free item, posts a success
 * event itself. Selecting a row calls updatePayView, which styles the pay button and sets
 * freeOrder. Tapping pay calls viewModel.createOrder. The order response reaches the orderLiveData
 * observer, which hands the order number and freeOrder to the host activity before choosing
 * between the event and pay.
 */
package com.talmeren.walkman.lding.ui.shop

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.text.inSpans
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogFragmentProductBinding
import com.talmeren.walkman.databinding.ItemProdutListBinding
import com.talmeren.walkman.lding.config.event.EventMessageStr
import com.talmeren.walkman.lding.entity.CreatOrderRsp
import com.talmeren.walkman.lding.entity.ProductDetail
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.ui.VIPViewModel
import com.talmeren.walkman.lding.utils.pay.WxSubscribeLauncher
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.DisplayUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import org.greenrobot.eventbus.EventBus

/**
 * The items' mutable selected flags are rewritten in place by this dialog, so the caller's objects
 * see the new selection.
 */
class ProductDialog(val productDetailList: List<ProductDetail.ProductDetailX> = emptyList()) : DialogFragment() {

    lateinit var binding: DialogFragmentProductBinding
    val viewModel by viewModels<VIPViewModel>()
    /**
     * True when the last price given to updatePayView was zero or below. It is read when the order
     * response arrives to skip WeChat payment.
     */
    var freeOrder:Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Makes the dialog window full width and 430dp tall, anchors it to the bottom and clears
        // the window background so only the inflated layout is drawn.
        val window = dialog?.window
        if (window != null) {
            window!!.decorView.setPadding(0, 0, 0, 0)
            val lp = window!!.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = DisplayUtils.dip2px(window!!.context, 430f)
            lp.gravity = Gravity.BOTTOM
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window!!.attributes = lp
        }

        binding = DialogFragmentProductBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivClose.setOnClickListener {
            this.dismiss()
        }

        // Syncs the pay button with an item the caller preselected. With none selected, the button
        // keeps its layout defaults and freeOrder stays false.
        productDetailList.find { it.selected }?.let { selectedItem ->
            updatePayView(selectedItem.isCanPurchase == 1, selectedItem.sellPrice)
        }

        // The adapter gets a new list holding the same item objects, so flags cleared through
        // productDetailList in the click handler show up in the adapter.
        val list = productDetailList.toMutableList()
        val adapter =
            object : BaseViewBindingAdapter<ProductDetail.ProductDetailX, ItemProdutListBinding>(
                ItemProdutListBinding::inflate, list
            ) {
                override fun bindItem(
                    binding: ItemProdutListBinding,
                    item: ProductDetail.ProductDetailX,
                    position: Int
                ) {
                    binding.clBg.isSelected = item.selected
                    // The first row shows numStr as its count text, and every later row shows
                    // description.
                    if (position == 0) {
                        binding.tvAudioNum.text = item.numStr
                    } else {
                        binding.tvAudioNum.text = item.description
                    }
                    binding.tvSceneSample.text = item.productName

                    // An expireDay of 0 gets the always-effective label. Otherwise the period
                    // label is followed by the day count, so 30 gives the label plus "30天".
                    if (item.expireDay == 0) {
                        binding.tvPeriodType.text = getString(R.string.text_always_effective)
                    } else {
                        binding.tvPeriodType.text = getString(R.string.text_period)+item.expireDay + "天"
                    }

                    binding.tvPrice.text = "￥" + item.sellPrice
                    // All three limited-offer views share one flag and are shown or hidden
                    // together.
                    binding.tvSale.setVisible(item.isLimitedTimeOffer == 1)
                    binding.tvOriginPrice.setVisible(item.isLimitedTimeOffer == 1)
                    binding.viewInvalid.setVisible(item.isLimitedTimeOffer == 1)
                    binding.tvOriginPrice.text = "￥" + item.crossedPrice
                }
            }

        binding.recyclerView.setAdapter(adapter)
        adapter.setOnItemClickListener(object :
            BaseViewBindingAdapter.OnItemClickListener<ProductDetail.ProductDetailX> {
            override fun onItemClick(item: ProductDetail.ProductDetailX, position: Int) {
                // Keeps single selection: every flag is cleared, the tapped item is set, and the
                // whole list is redrawn.
                for (i in productDetailList) {
                    i.selected = false
                }
                item.selected = true
                adapter.notifyDataSetChanged()
                updatePayView(item.isCanPurchase == 1, item.sellPrice)
            }
        })
        // Orders only the selected item, and only if it is purchasable. If the selected item has
        // isCanPurchase other than 1, the tap does nothing.
        binding.llPay.setOnClickListener {
            productDetailList.filter {
                it.isCanPurchase == 1
            }.find {
                it.selected
            }?.let {
                // 创建订单
                viewModel.createOrder(it.sellPrice,it.productId)
            }

        }

        // The host must be ShopProductDetailActivity. The order number and free flag are stored
        // there before the free-or-paid branch runs.
        viewModel.orderLiveData.observe(this) {dataRsp ->
            (activity as ShopProductDetailActivity).apply {
                orderNo = dataRsp.orderno
                freeOrder = this@ProductDialog.freeOrder
            }
            if(freeOrder){
                EventBus.getDefault().post(EventMessageStr(0, "wxPaySuccess"))
            }else{
                pay(dataRsp)
            }
        }
    }

    fun updatePayView(canPurchase: Boolean, price: String) {
        binding.llPay.isSelected = canPurchase
        // Set whether or not the item can be purchased. For example, "0.00" parses to 0.0, so
        // freeOrder is true and the label reads "免费领取". "9.9" gives "立即支付".
        freeOrder = price.toDouble()<=0
        if (canPurchase) {
            val payBy = if(price.toDouble()>0) "立即支付" else "免费领取"
            binding.tvPayPrice.text = SpannableStringBuilder().apply {
                inSpans(ForegroundColorSpan(Color.parseColor("#FFFF3D15"))) {
                    append("￥$price ")
                }
                inSpans(ForegroundColorSpan(Color.parseColor("#FF17171A"))) {
                    append("$payBy ")
                }
            }
        } else {
            // Items that cannot be purchased show the grey "已有权益" text instead of a price.
            binding.tvPayPrice.text = "已有权益 "
            binding.tvPayPrice.setTextColor(Color.parseColor("#9E9E9E"))
        }
    }

    /**
     * Copies the order response fields one-to-one into a WeChat PayReq and hands it to
     * WxSubscribeLauncher. No payment result is handled in this method.
     */
    private fun pay(dataRsp: CreatOrderRsp.ContentDTO) {
        val request = PayReq().apply {
            appId = dataRsp.appId
            partnerId = dataRsp.partnerId
            prepayId = dataRsp.prepayId
            packageValue = dataRsp.packageStr
            nonceStr = dataRsp.nonceStr
            timeStamp = dataRsp.timeStamp
            sign = dataRsp.paySign
            signType = dataRsp.signType
        }
        WxSubscribeLauncher.startWxAppPay(request)
    }
}
