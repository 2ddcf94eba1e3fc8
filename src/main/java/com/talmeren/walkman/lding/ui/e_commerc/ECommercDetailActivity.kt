/*
 * Shows one shop product's detail page: it reads a product id from the launching intent, asks
 * ECommercModel for details, top reviews and coupon data, and fills the page as each LiveData
 * value arrives. The details observer starts the coupon request, so the coupon observer always
 * runs after details are set and can subtract the coupon from the selected style's price. Four
 * inner adapters render styles, service guarantees, expandable text rows and detail images. The
 * style adapter's selIndex is the one shared selection, read by the price, stock and dialog code.
 * The style dialog writes its choice back through its confirm listener.
 */
package com.talmeren.walkman.lding.ui.e_commerc

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityECommercDetailBinding
import com.talmeren.walkman.databinding.ItemECommercBottomBinding
import com.talmeren.walkman.databinding.ItemECommercServiceBinding
import com.talmeren.walkman.databinding.ItemECommercTypeBinding
import com.talmeren.walkman.databinding.ItemGoodsImBinding
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.net.e_commerc.ECommercModel
import com.talmeren.walkman.lding.net.e_commerc.OtherTextData
import com.talmeren.walkman.lding.net.e_commerc.ProductStyleData
import com.talmeren.walkman.lding.net.e_commerc.ServiceGuaranteesData
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.formatAmount
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.utils.setInvisible
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.ToastUtils
import com.ms.banner.Transformer
import com.ms.banner.holder.BannerViewHolder

import me.jessyan.autosize.AutoSizeConfig

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Layout comes from view binding, and data comes from ECommercModel's LiveData. The base-class
 * hooks at the bottom mostly return fixed values or do nothing.
 */
class ECommercDetailActivity : BaseActivity() {
    /**
     * Nullable because it is built in initView, which is where both productId and this activity's
     * context are passed to it.
     */
    private var eCommercEvaluationAdapter: ECommercEvaluationAdapter? = null

    /**
     * Inflated on first access; initView calls setContentView with its root before any view is
     * touched.
     */
    private val binding: ActivityECommercDetailBinding by lazy {
        ActivityECommercDetailBinding.inflate(layoutInflater)
    }

    /**
     * The view model is scoped to this activity, so its LiveData values outlive view re-creation
     * within that scope.
     */
    private val eCommercModel: ECommercModel by viewModels()

    /**
     * Lazy, so the extra is read only once the intent exists. A missing extra gives an empty id,
     * which is still sent to every request.
     */
    private val productId: String by lazy {
        intent.getStringExtra("productId") ?: ""
    }
    /**
     * Empty until details arrive. The call button checks for this, so a tap before loading does
     * nothing.
     */
    private var callPhoneNumber: String = ""

    private val goodsDetailImgAdapter by lazy {
        GoodsDetailImgAdapter()
    }
    /**
     * Holds selIndex, the currently chosen style. Every price, stock and dialog path reads it, so
     * it must stay within the range of productStyle.
     */
    private val shopTypeListAdapter: ShopTypeListAdapter by lazy {
        ShopTypeListAdapter()
    }

    private val shopServiceAdapter by lazy {
        ShopServiceAdapter()
    }

    private val shopBottomAdapter by lazy {
        ShopBottomAdapter()
    }

    /**
     * Makes the banner square by setting its height to the screen width. The page counter's top
     * margin is that width minus getDp(43F). For example, a 1080 width with getDp(43F) at 129
     * gives a margin of 951, which places the counter just above the banner's bottom edge.
     */
    private fun initViewHeight() {
        val bannerLayout = binding.eCommercDetailBanner.layoutParams as RelativeLayout.LayoutParams
        bannerLayout.height = AutoSizeConfig.getInstance().screenWidth
        binding.eCommercDetailBanner.layoutParams = bannerLayout

        val bannerNumLayout = binding.tvBannerNum.layoutParams as RelativeLayout.LayoutParams
        bannerNumLayout.topMargin = AutoSizeConfig.getInstance().screenWidth - getDp(43F)
        binding.tvBannerNum.layoutParams = bannerNumLayout
    }

    /**
     * Each observer is registered before its matching request is sent, so the first result is
     * always handled. The details result then triggers the coupon request.
     */
    override fun initView() {
        setContentView(binding.root)
        initViewHeight()

        // One adapter instance is reused for every top-reviews emission.
        eCommercEvaluationAdapter = ECommercEvaluationAdapter(productId = productId, context = this)

        // Assigning paintFlags replaces all existing flags, leaving only strike-through on the
        // original price.
        binding.tvOriginPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

        //获取优惠券
        eCommercModel.eCommercShopProductUseCouponData.observe(this) {
            // The coupon row appears only when the user has at least one usable coupon. The text
            // still shows maxCouponAmount either way.
            binding.reYhj.setVisible(it.userCoupon.isNotEmpty())
            binding.tvYhj.text = "可使用${it.maxCouponAmount}元优惠券 数量有限用完为止"

            // The coupon request is only made from the details observer, so after that request the
            // details value is already set. The estimate uses the selected style's currentPrice minus
            // maxCouponAmount. For example, 59.9 − 10 = 49.9 before formatAmount.
            binding.tvPayPrice.text = "预计到手 ¥${
                (eCommercModel.eCommercShopProductDetailsData.value!!.shopProductDetails.productStyle[shopTypeListAdapter.selIndex].currentPrice - it.maxCouponAmount).formatAmount()
            }"
        }

        //商品详情
        eCommercModel.eCommercShopProductDetailsData.observe(this) {
            //获取优惠券
            eCommercModel.getShopProductUseCoupon(productId)

            // The price, stock and dialog code in this observer first use style 0, then use
            // shopTypeListAdapter.selIndex once the user picks a style.
            binding.tvTitle.text = it.shopProductDetails.name
            binding.tvInfo.text = it.shopProductDetails.recommendation
            // The sold count appears only above 50: a value of 51 shows 已售51+, while exactly 50
            // stays hidden.
            binding.tvSoldNum.setVisible(it.shopProductDetails.initialSales.toInt() > 50)
            binding.tvSoldNum.text = "已售${it.shopProductDetails.initialSales}+"
            // The first style fills the initial prices, so productStyle must hold at least one
            // item or first() throws.
            binding.tvShopPrice.text = it.shopProductDetails.productStyle.first().currentPrice.formatAmount()
            binding.tvOriginPrice.text = "￥${it.shopProductDetails.productStyle.first().originalPrice.formatAmount()}"
            // This is the coupon-free estimate. The coupon observer overwrites it after
            // getShopProductUseCoupon returns.
            binding.tvPayPrice.text =
                "预计到手 ¥${it.shopProductDetails.productStyle.first().currentPrice.formatAmount()}"

            // These five updates share one condition: status 1 and first-style stock not 0.
            // setInvisible and setVisible get opposite arguments so the buy label and the
            // unavailable label swap.
            binding.tvPay.setInvisible(it.shopProductDetails.status == 1 && it.shopProductDetails.productStyle.first().stock != 0)
            binding.tvPayPrice.setInvisible(it.shopProductDetails.status == 1 && it.shopProductDetails.productStyle.first().stock != 0)
            binding.tvPayNo.setVisible(!(it.shopProductDetails.status == 1 && it.shopProductDetails.productStyle.first().stock != 0))
            binding.rePay.isEnabled = it.shopProductDetails.status == 1 && it.shopProductDetails.productStyle.first().stock != 0
            binding.rePay.setBackgroundResource(if (it.shopProductDetails.status == 1 && it.shopProductDetails.productStyle.first().stock != 0) {
                R.drawable.e_commerc_pay_bac
            } else {
                R.drawable.e_commerc_pay_un_bac
            })

            // Status 0 wins over stock, so an off-shelf product shows that text even when it has
            // stock. A status other than 0 or 1 with stock shows empty text while still blocking
            // purchase.
            binding.tvPayNo.text = if (it.shopProductDetails.status == 0) {
                "商品已下架"
            } else if (it.shopProductDetails.productStyle.first().stock == 0) {
                "暂时无货"
            } else {
                ""
            }

            // The call button forwards this value to ContactCustomerServiceActivity.
            callPhoneNumber = it.customerServiceHotline

            // Rebuilds the banner pages and resets the counter to 1/n.
            xBannerView(it.shopProductDetails.carouselImages)

            // The adapter is reassigned on each emission. setData replaces the styles but leaves
            // selIndex as it was.
            binding.shopTypeList.adapter = shopTypeListAdapter
            shopTypeListAdapter.setData(it.shopProductDetails.productStyle)

            // Shows the style count, e.g. three styles give 共3款.
            binding.tvTypeNum.text = "共${it.shopProductDetails.productStyle.size}款"

            // Null detail images leave the image list without data.
            loadShopImg(it.shopProductDetails.detailImages)

            // The service row is hidden when there are no guarantees, so its click listener cannot
            // be reached then.
            binding.shopServiceList.adapter = shopServiceAdapter
            shopServiceAdapter.setData(it.shopProductDetails.serviceGuarantees)
            binding.reService.setVisible(it.shopProductDetails.serviceGuarantees.isNotEmpty())

            binding.shopBottomList.adapter = shopBottomAdapter
            shopBottomAdapter.setData(it.shopProductDetails.otherText)

            // This capture is what the service dialog receives. It stays fixed to this emission's
            // list.
            val list = it.shopProductDetails.serviceGuarantees

            // Mode 1 opens the dialog for guarantees. It passes the selected style's stock and
            // item, the current estimate text, and the coupon amount, which is null if coupon data
            // has not loaded.
            binding.reService.setOnClickListener { _ ->
                ECommercTypeDialog.getInstance()?.also { dialog ->
                    dialog.setECommercDialogData(productId,
                        binding.tvTitle.text.toString(),
                        1,
                        list,
                        it.shopProductDetails.productStyle[shopTypeListAdapter.selIndex].stock,
                        eCommercModel.eCommercShopProductUseCouponData.value?.maxCouponAmount,
                        binding.tvPayPrice.text.toString(),
                        shopTypeListAdapter.items[shopTypeListAdapter.selIndex],
                        eCommercModel.eCommercShopProductDetailsData.value!!.shopProductDetails)
                    // The dialog comes from getInstance(); when that returns null, the tap does
                    // nothing.
                    dialog.show(supportFragmentManager, "")
                }
            }

            // Mode 0 opens the style picker. It passes all styles and the current selIndex, with
            // an empty text and a null item.
            binding.rePay.setOnClickListener { _ ->
                ECommercTypeDialog.getInstance()?.also { dialog ->
                    dialog.setECommercDialogData(productId,
                        binding.tvTitle.text.toString(),
                        0,
                        it.shopProductDetails.productStyle,
                        shopTypeListAdapter.selIndex,
                        eCommercModel.eCommercShopProductUseCouponData.value?.maxCouponAmount,
                        "",
                        null,
                        eCommercModel.eCommercShopProductDetailsData.value!!.shopProductDetails)
                    // Rebinding both the old and new rows moves the highlight; notifying only the
                    // new row would leave two rows highlighted.
                    dialog.setConfirmListener { selIndex ->
                        val lastIndex = shopTypeListAdapter.selIndex
                        shopTypeListAdapter.selIndex = selIndex
                        shopTypeListAdapter.notifyItemChanged(lastIndex)
                        shopTypeListAdapter.notifyItemChanged(selIndex)

                        // Prices come from this emission's productStyle, indexed by the dialog's
                        // choice.
                        binding.tvShopPrice.text = it.shopProductDetails.productStyle[selIndex].currentPrice.formatAmount()
                        binding.tvOriginPrice.text = "￥${it.shopProductDetails.productStyle[selIndex].originalPrice.formatAmount()}"
                        // The coupon is subtracted only once coupon data exists, e.g. 120 − 20
                        // gives 100 before formatAmount. Otherwise the plain current price is
                        // shown.
                        binding.tvPayPrice.text = if (eCommercModel.eCommercShopProductUseCouponData.value != null) {
                            "预计到手 ¥${
                                (it.shopProductDetails.productStyle[selIndex].currentPrice - eCommercModel.eCommercShopProductUseCouponData.value!!.maxCouponAmount).formatAmount()
                            }"
                        } else {
                            "预计到手 ¥${it.shopProductDetails.productStyle[selIndex].currentPrice.formatAmount()}"
                        }


                        // This repeats the details observer's purchasability rule, but for the
                        // chosen style instead of the first.
                        binding.tvPay.setInvisible(it.shopProductDetails.status == 1 && it.shopProductDetails.productStyle[selIndex].stock != 0)
                        binding.tvPayPrice.setInvisible(it.shopProductDetails.status == 1 && it.shopProductDetails.productStyle[selIndex].stock != 0)
                        binding.tvPayNo.setVisible(!(it.shopProductDetails.status == 1 && it.shopProductDetails.productStyle[selIndex].stock != 0))
                        binding.rePay.isEnabled = it.shopProductDetails.status == 1 && it.shopProductDetails.productStyle[selIndex].stock != 0
                        binding.rePay.setBackgroundResource(if (it.shopProductDetails.status == 1 && it.shopProductDetails.productStyle[selIndex].stock != 0) {
                            R.drawable.e_commerc_pay_bac
                        } else {
                            R.drawable.e_commerc_pay_un_bac
                        })

                        // Same precedence as before: off-shelf text first, then out-of-stock for
                        // the chosen style, else empty.
                        binding.tvPayNo.text = if (it.shopProductDetails.status == 0) {
                            "商品已下架"
                        } else if (it.shopProductDetails.productStyle[selIndex].stock == 0) {
                            "暂时无货"
                        } else {
                            ""
                        }
                    }
                    // Shown with an empty tag, the same as the other dialogs on this page.
                    dialog.show(supportFragmentManager, "")
                }
            }

            // Tapping the style count opens the same mode-0 picker as the buy button, with the
            // same arguments.
            binding.tvTypeNum.setOnClickListener { _ ->
                ECommercTypeDialog.getInstance()?.also { dialog ->
                    dialog.setECommercDialogData(productId,
                        binding.tvTitle.text.toString(),
                        0,
                        it.shopProductDetails.productStyle,
                        shopTypeListAdapter.selIndex,
                        eCommercModel.eCommercShopProductUseCouponData.value?.maxCouponAmount,
                        "",
                        null,
                        eCommercModel.eCommercShopProductDetailsData.value!!.shopProductDetails)
                    // Same steps as the buy button's confirm listener: move the highlight,
                    // recompute prices, then the purchase state for the chosen index.
                    dialog.setConfirmListener { selIndex ->
                        val lastIndex = shopTypeListAdapter.selIndex
                        shopTypeListAdapter.selIndex = selIndex
                        shopTypeListAdapter.notifyItemChanged(lastIndex)
                        shopTypeListAdapter.notifyItemChanged(selIndex)

                        // Reads prices from the captured details rather than from the adapter's
                        // items.
                        binding.tvShopPrice.text = it.shopProductDetails.productStyle[selIndex].currentPrice.formatAmount()
                        binding.tvOriginPrice.text = "￥${it.shopProductDetails.productStyle[selIndex].originalPrice.formatAmount()}"
                        // Uses the coupon-adjusted estimate when coupon data is present and the
                        // plain price otherwise.
                        binding.tvPayPrice.text = if (eCommercModel.eCommercShopProductUseCouponData.value != null) {
                            "预计到手 ¥${
                                (it.shopProductDetails.productStyle[selIndex].currentPrice - eCommercModel.eCommercShopProductUseCouponData.value!!.maxCouponAmount).formatAmount()
                            }"
                        } else {
                            "预计到手 ¥${it.shopProductDetails.productStyle[selIndex].currentPrice.formatAmount()}"
                        }


                        // Purchase state depends on status 1 and non-zero stock of the chosen
                        // style.
                        binding.tvPay.setInvisible(it.shopProductDetails.status == 1 && it.shopProductDetails.productStyle[selIndex].stock != 0)
                        binding.tvPayPrice.setInvisible(it.shopProductDetails.status == 1 && it.shopProductDetails.productStyle[selIndex].stock != 0)
                        binding.tvPayNo.setVisible(!(it.shopProductDetails.status == 1 && it.shopProductDetails.productStyle[selIndex].stock != 0))
                        binding.rePay.isEnabled = it.shopProductDetails.status == 1 && it.shopProductDetails.productStyle[selIndex].stock != 0
                        binding.rePay.setBackgroundResource(if (it.shopProductDetails.status == 1 && it.shopProductDetails.productStyle[selIndex].stock != 0) {
                            R.drawable.e_commerc_pay_bac
                        } else {
                            R.drawable.e_commerc_pay_un_bac
                        })

                        // Same precedence of messages as the other selection paths.
                        binding.tvPayNo.text = if (it.shopProductDetails.status == 0) {
                            "商品已下架"
                        } else if (it.shopProductDetails.productStyle[selIndex].stock == 0) {
                            "暂时无货"
                        } else {
                            ""
                        }
                    }
                    // Opens the picker after the listener is attached, so a confirm always reaches
                    // it.
                    dialog.show(supportFragmentManager, "")
                }
            }
        }
        // Sent after the details observer is registered; its result also starts the coupon
        // request.
        eCommercModel.getShopProductDetails(productId)

        //顶部评论列表
        eCommercModel.eCommercShopProductTopReviewsData.observe(this) {
            // A total of 0 leaves only the 商品评价 label, while 12 shows 商品评价 12.
            binding.tvEvaluationNum.text = "商品评价 ${if (it.reviewsTotal == 0) {
                ""
            } else {
                it.reviewsTotal
            }}"

            // The review list is hidden when there are no top reviews, though the adapter still
            // receives the empty list.
            binding.shopEvaluationList.setVisible(it.topReviews.isNotEmpty())
            binding.shopEvaluationList.adapter = eCommercEvaluationAdapter
            eCommercEvaluationAdapter?.setData(it.topReviews)
        }
        // Top reviews are requested separately from details, and the two may arrive in either
        // order.
        eCommercModel.getShopProductTopReviews(productId)

        // Selecting a style row inline follows the same rules as the dialog, but reads from the
        // adapter's items instead of the details value.
        shopTypeListAdapter.setOnItemClickListener(object : BaseViewBindingAdapter.OnItemClickListener<ProductStyleData> {
            override fun onItemClick(item: ProductStyleData, position: Int) {
                // The previous index is saved before overwriting so both rows can be rebound.
                val lastIndex = shopTypeListAdapter.selIndex
                shopTypeListAdapter.selIndex = position
                shopTypeListAdapter.notifyItemChanged(lastIndex)
                shopTypeListAdapter.notifyItemChanged(position)

                // Displayed prices follow the tapped row's item.
                binding.tvShopPrice.text = shopTypeListAdapter.items[position].currentPrice.formatAmount()
                binding.tvOriginPrice.text = "￥${shopTypeListAdapter.items[position].originalPrice.formatAmount()}"

                // The coupon is subtracted only when coupon data has loaded.
                binding.tvPayPrice.text =
                    if (eCommercModel.eCommercShopProductUseCouponData.value != null) {
                        "预计到手 ¥${
                            (shopTypeListAdapter.items[position].currentPrice - eCommercModel.eCommercShopProductUseCouponData.value!!.maxCouponAmount).formatAmount()
                        }"
                    } else {
                        "预计到手 ¥${shopTypeListAdapter.items[position].currentPrice.formatAmount()}"
                    }

                // The safe calls mean that with no details loaded the status check fails, so the
                // style counts as not purchasable.
                val isCanPay =
                    eCommercModel.eCommercShopProductDetailsData.value?.shopProductDetails?.status == 1 && shopTypeListAdapter.items[position].stock != 0

                // The buy label, estimate, unavailable label, enabled state and background all
                // follow isCanPay.
                binding.tvPay.setInvisible(isCanPay)
                binding.tvPayPrice.setInvisible(isCanPay)
                binding.tvPayNo.setVisible(!isCanPay)
                binding.rePay.isEnabled = isCanPay
                binding.rePay.setBackgroundResource(if (isCanPay) {
                    R.drawable.e_commerc_pay_bac
                } else {
                    R.drawable.e_commerc_pay_un_bac
                })

                // Off-shelf text is chosen before out-of-stock, matching the other selection
                // paths.
                binding.tvPayNo.text = if (eCommercModel.eCommercShopProductDetailsData.value?.shopProductDetails?.status == 0) {
                    "商品已下架"
                } else if (shopTypeListAdapter.items[position].stock == 0) {
                    "暂时无货"
                } else {
                    ""
                }
            }
        })

        // The rows act as an accordion with at most one open row; openIndex −1 means all rows are
        // closed.
        shopBottomAdapter.setOnItemClickListener(object : BaseViewBindingAdapter.OnItemClickListener<OtherTextData> {
            override fun onItemClick(item: OtherTextData, position: Int) {
                // Tapping the open row, e.g. row 2 with openIndex 2, closes it. Tapping row 4
                // instead opens row 4 and rebinds row 2 so it closes.
                val lastIndex = shopBottomAdapter.openIndex
                if (lastIndex == position) {
                    shopBottomAdapter.openIndex = -1
                    shopBottomAdapter.notifyItemChanged(position)
                } else {
                    shopBottomAdapter.openIndex = position
                    shopBottomAdapter.notifyItemChanged(lastIndex)
                    shopBottomAdapter.notifyItemChanged(position)
                }
            }

        })

        // The hotline is passed to the contact screen as the phone extra, only after details have
        // supplied it.
        binding.tvCallPhone.setOnClickListener {
            if (callPhoneNumber.isNotEmpty()) {
                val intent = Intent(this, ContactCustomerServiceActivity::class.java)
                intent.putExtra("phone", callPhoneNumber)
                startActivity(intent)
            }
        }

        // Opens the full review list only when the loaded total is positive. A missing value
        // counts as 0 and shows a toast.
        binding.tvAllEvaluation.setOnClickListener {
            if ((eCommercModel.eCommercShopProductTopReviewsData.value?.reviewsTotal ?: 0) > 0) {
                val intent = Intent(this, ECommercEvaluationActivity::class.java)
                intent.putExtra("productId", productId)
                startActivity(intent)
            } else {
                ToastUtils.show("暂时没有评价")
            }
        }

        // The back control simply finishes this activity.
        binding.eCommercDetailBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Runs on the main thread. Only code 18 is handled: it asks for coupon data again, and the
     * coupon observer then redraws the coupon row and estimate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventLoginMessage(eventMessage: EventMessage) {
        when (eventMessage.code) {
            18 -> eCommercModel.getShopProductUseCoupon(productId)

            else -> {}
        }
    }

    /**
     * The adapter is attached only when a list is present, so a null list leaves earlier images in
     * place.
     */
    private fun loadShopImg(imgs: ArrayList<String>?) {
        if (imgs != null) {
            // Assigned inside the check, so the adapter is attached only when there is data.
            binding.webShopImg.adapter = goodsDetailImgAdapter
            goodsDetailImgAdapter.setData(imgs)
        }
    }

    /**
     * The counter starts at 1 of the list size. For an empty list it reads 1/0.
     */
    private fun xBannerView(bannerData: List<String>) {
        binding.tvBannerNum.text = "1/${bannerData.size}"
        // Autoplay is turned off, so the 4000 ms delay is set but not used for now. Every page is
        // built by ECommercDetailViewHoder.
        binding.eCommercDetailBanner.setPages(bannerData, ECommercDetailViewHoder(bannerData)).setBannerAnimation(Transformer.Default)
            .setBannerStyle(6)
            .setDelayTime(4000) //自动轮播时间
            .setAutoPlay(false) //自动轮播
            .start()

        // Only page selection is handled; scroll callbacks are left empty.
        binding.eCommercDetailBanner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Positions start at 0, so position 2 of 5 pages shows 3/5.
                binding.tvBannerNum.text = "${position + 1}/${bannerData.size}"
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Builds each banner page. A tap on a page opens the image dialog with the full list and the
     * tapped image.
     */
    inner class ECommercDetailViewHoder(private val datas: List<String>) : BannerViewHolder<String> {
        override fun createView(context: Context?, position: Int, data: String?): View {
            // Inflated with a null parent, so the banner container decides the final layout.
            val view = LayoutInflater.from(context).inflate(R.layout.banner_headset_product, null)

            // The page image is loaded here and is also the tap target.
            val bannerImg = view.findViewById<ImageView>(R.id.banner_headset_img)

            // The shared page layout has a description field, which this screen hides.
            view.findViewById<TextView>(R.id.tv_description).gone()

            // Glide loads the image URL into the page view.
            Glide.with(bannerImg.context).load(data).into(bannerImg)

            // The tap is on the image view rather than on the whole page.
            bannerImg.setOnClickListener {
                ECommercImgDialog.getInstance()?.also { dialog ->
                    dialog.setImageData(datas as ArrayList<String>, data ?: "")
                    // Shown only when getInstance() returns a dialog.
                    dialog.show(supportFragmentManager, "")
                }
            }
            return view
        }
    }

    /**
     * Draws the style rows. A row counts as selected when its position equals selIndex.
     */
    inner class ShopTypeListAdapter : BaseViewBindingAdapter<ProductStyleData, ItemECommercTypeBinding>(
        ItemECommercTypeBinding::inflate) {

        /**
         * Starts at 0, matching the first() style used when details arrive.
         */
        var selIndex = 0

        /**
         * Every visual state is set in both branches, so recycled rows never keep the previous
         * row's highlight.
         */
        override fun bindItem(binding: ItemECommercTypeBinding, item: ProductStyleData, position: Int) {
            binding.tvName.text = item.styleName
            Glide.with(binding.typeIm.context).load(item.styleImage).into(binding.typeIm)
            // The selected row gets the highlighted background and other rows get the plain one.
            binding.itemRoot.setBackgroundResource(if (selIndex == position) {
                R.drawable.item_e_commerc_type_bac
            } else {
                R.drawable.item_e_commerc_type_bac_un
            })

            // A null typeface puts unselected rows back to the default font.
            binding.tvName.typeface = if (selIndex == position) {
                Typeface.DEFAULT_BOLD
            } else {
                null
            }

            // Text colour follows the same selection test as the background and typeface.
            binding.tvName.setTextColor(if (selIndex == position) {
                Color.parseColor("#10ADFF")
            } else {
                Color.parseColor("#43444C")
            })
        }
    }

    /**
     * Draws the guarantee rows, each an icon and a name.
     */
    inner class ShopServiceAdapter : BaseViewBindingAdapter<ServiceGuaranteesData, ItemECommercServiceBinding>(
        ItemECommercServiceBinding::inflate) {

        override fun bindItem(binding: ItemECommercServiceBinding, item: ServiceGuaranteesData, position: Int) {
            // Icons are loaded at a fixed 14dp square through the override.
            Glide.with(binding.itemIm.context).load(item.icon).override(getDp(14F), getDp(14F)).into(binding.itemIm)
            binding.tvName.text = item.name
        }
    }

    /**
     * Draws the expandable title and content rows driven by openIndex.
     */
    inner class ShopBottomAdapter : BaseViewBindingAdapter<OtherTextData, ItemECommercBottomBinding>(
        ItemECommercBottomBinding::inflate) {

        /**
         * Holds −1 or the position of the single expanded row.
         */
        var openIndex = -1

        /**
         * Binds title and content together; visibility then decides whether the content shows.
         */
        override fun bindItem(binding: ItemECommercBottomBinding, item: OtherTextData, position: Int) {
            binding.tvName.text = item.title
            binding.tvContent.text = item.content

            // viewBottom is first set from whether this row is the last one.
            binding.viewBottom.setInvisible(position != items.size - 1)

            // Content and the arrow both follow openIndex: the up arrow means open, the down arrow
            // means closed.
            binding.tvContent.setVisible(openIndex == position)
            binding.imArrow.setImageResource(if (openIndex == position) {
                R.mipmap.e_commerc_arrow_top
            } else {
                R.mipmap.e_commerc_arrow_bottom
            })

            // Only when viewBottom is still visible after the last-row step is it set again, this
            // time from whether this row is open.
            if (binding.viewBottom.isVisible) {
                binding.viewBottom.setInvisible(openIndex != position)
            }
        }
    }

    /**
     * Draws the detail images one per row, showing default_image until each one loads.
     */
    inner class GoodsDetailImgAdapter : BaseViewBindingAdapter<String, ItemGoodsImBinding>(
        ItemGoodsImBinding::inflate) {

        override fun bindItem(binding: ItemGoodsImBinding, item: String, position: Int) {
            // The placeholder fills the row until Glide finishes loading.
            Glide.with(binding.goodsImg.context).load(item).placeholder(R.drawable.default_image).into(binding.goodsImg)
        }
    }

    /**
     * Left empty because productId is read lazily from the intent instead.
     */
    override fun initBundleData(savedInstanceState: Bundle?) {
    }

    /**
     * Returns true. myEventLoginMessage is the only event handler in this activity.
     */
    override fun isBindEventBus(): Boolean {
        return true
    }

    /**
     * The view comes from binding.root in initView rather than from a layout id.
     */
    override fun getContentViewLayoutId(): Int {
        return -1
    }

    /**
     * Returns false; this activity turns off the base class's float option.
     */
    override fun isShowFloat(): Boolean {
        return false
    }

    /**
     * Returns false for status bar translucency.
     */
    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    /**
     * Returns false for the result flag.
     */
    override fun isResultOK(): Boolean {
        return false
    }

    /**
     * Empty, because clicks are wired through the listeners set in initView.
     */
    override fun onWidgetClick(v: View?) {
    }

    /**
     * Empty, because initView sends all three requests itself.
     */
    override fun getHttpData(context: Context?) {
    }

    /**
     * Returns null, giving no transition mode.
     */
    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    /**
     * Returns false, so no transition override is used.
     */
    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }
}
