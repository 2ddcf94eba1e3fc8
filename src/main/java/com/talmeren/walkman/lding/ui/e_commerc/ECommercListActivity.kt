/*
 * Shows a shop screen: a banner carousel in a list header above a two-column grid of products,
 * both filled from ECommercModel LiveData. initView wires everything: it inflates the header,
 * sizes the banner card, registers observers, then requests banners and page 1. Pull-to-refresh
 * and load-more change the shared mPage counter before each request, and the product observer
 * reads mPage to decide between replacing and appending. Tapping a banner image or a product opens
 * ECommercDetailActivity with that item's productId, and onStart/onStop pause and resume the
 * carousel.
 */
package com.talmeren.walkman.lding.ui.e_commerc

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityECommercListBinding
import com.talmeren.walkman.lding.net.e_commerc.ECommercModel
import com.talmeren.walkman.lding.net.e_commerc.ECommercShopBannerData
import com.talmeren.walkman.lding.net.e_commerc.ShopProductListData
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.formatAmount
import com.talmeren.walkman.lding.utils.dp
import com.talmeren.walkman.lding.utils.NetworkUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.img.RoundImageView
import com.ms.banner.Banner
import com.ms.banner.Transformer
import com.ms.banner.holder.BannerViewHolder
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import me.jessyan.autosize.AutoSizeConfig

class ECommercListActivity : BaseActivity() {

    private val binding by lazy { ActivityECommercListBinding.inflate(layoutInflater) }
    private val eCommercModel: ECommercModel by viewModels()
    /**
     * Assigned in initView from the list header, so it exists only after initView has run.
     */
    private lateinit var eCommercBanner: Banner
    private lateinit var cardBanner: CardView
    /**
     * The page last requested; the product observer reads it when a response arrives, so it must
     * be set before each request.
     */
    private var mPage = 1
    private val ecommercShopAdapter: EcommercShopAdapter by lazy { EcommercShopAdapter() }
    override fun onWidgetClick(view: View?) {

    }

    override fun initView() {
        setContentView(binding.root)
        binding.shopList.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.shopList.setIsLoadMoreEnabled(true)
        binding.shopList.setIsRefreshEnabled(true)
        binding.shopList.itemAnimator = null
        binding.shopList.adapter = ecommercShopAdapter
        // The header must be added before the banner and card are looked up inside headerLayout,
        // and before initViewHeight resizes the card.
        binding.shopList.addHeaderView(this, R.layout.e_commerc_list_heard_view)
        eCommercBanner = binding.shopList.headerLayout.findViewById(R.id.e_commerc_banner)
        cardBanner = binding.shopList.headerLayout.findViewById(R.id.card_banner)
        initViewHeight()
        // Observers are registered before the matching requests so that each response reaches its
        // handler.
        eCommercModel.eCommercShopBannerData.observe(this) {
            xBannerView(it)
        }
        eCommercModel.getShopBanner()
        eCommercModel.eCommercShopProductListData.observe(this){
            binding.shopList.setPullLoadMoreCompleted()
            // Page 1 replaces the adapter's items, which clears the old list on refresh; later
            // pages append.
            if (mPage == 1) {
                ecommercShopAdapter.setDatas(it.shopProductList)
            } else {
                ecommercShopAdapter.addDatas(it.shopProductList)
                // A later page with fewer than 20 items is treated as the last one, so page 3
                // returning 12 items sets noMore and stops further load-more.
                if (it.shopProductList.size < 20)
                    binding.shopList.setNoMore(true)
            }
        }
        eCommercModel.getShopProductListByPage(mPage)
        binding.shopList.setOnPullLoadMoreListener(object : PullRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                // Clears any earlier end-of-list flag so that load-more works again after a
                // refresh.
                binding.shopList.setNoMore(false)
                if (!NetworkUtils.isConnected(this@ECommercListActivity)) {
                    ToastUtils.show("网络连接失败")
                    binding.shopList.setNoMore(false)
                    binding.shopList.setPullLoadMoreCompleted()
                    return
                }
                // A refresh restarts from the first page, so the observer replaces the list.
                mPage = 1
                eCommercModel.getShopProductListByPage(mPage)
            }

            override fun onLoadMore() {
                if (!NetworkUtils.isConnected(this@ECommercListActivity)) {
                    ToastUtils.show("网络连接失败")
                    binding.shopList.setNoMore(false)
                    return
                }
                // mPage is raised only when a request is actually sent; an offline attempt leaves
                // it unchanged for the next try.
                ++mPage
                eCommercModel.getShopProductListByPage(mPage)
            }
        })
        ecommercShopAdapter.setOnItemClickListener { _, _,data->
            val intent = Intent(this, ECommercDetailActivity::class.java)
            intent.putExtra("productId", data.productId)
            startActivity(intent)

        }
        binding.eCommercBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Scales the banner card's height by 375dp divided by the screen width in pixels. With density
     * 3 and a 1080px screen, 375dp is 1125px, scaler is about 1.04, and 347dp (1041px) becomes
     * about 1084px.
     */
    private fun initViewHeight() {
        val scaler: Float =
            375f.dp.toFloat() / AutoSizeConfig.getInstance().screenWidth
        val params = cardBanner.layoutParams as LinearLayout.LayoutParams
        params.height = (347f.dp * scaler).toInt()
        cardBanner.layoutParams = params
    }





    /**
     * 轮播图
     */
    private fun xBannerView(s: List<ECommercShopBannerData>) {
        // Each banner view is built by ECommercViewHoder, and start() begins cycling the pages
        // every 4000 ms.
        eCommercBanner.setPages(s, ECommercViewHoder())
            .setBannerAnimation(Transformer.Default)
            .setBannerStyle(6)
            .setDelayTime(4000)
            .setAutoPlay(true)
            .start()
    }

    override fun onStart() {
        super.onStart()
        //开始轮播
        if (!eCommercBanner.isPrepare()) return
        if (!eCommercBanner.isStart()) {
            eCommercBanner.startAutoPlay()
        }
    }

    override fun onStop() {
        super.onStop()
        //停止轮播
        if (!eCommercBanner.isPrepare()) return
        if (eCommercBanner.isStart()) {
            eCommercBanner.stopAutoPlay()
        }

    }

    override fun getContentViewLayoutId(): Int {
        // The layout comes from the view binding set in initView, not from a layout ID.
        return -1
    }

    override fun getHttpData(context: Context?) {

    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    /**
     * Inner class, so it can start ECommercDetailActivity from this activity.
     */
    inner class ECommercViewHoder : BannerViewHolder<ECommercShopBannerData> {
        override fun createView(context: Context?, position: Int, data: ECommercShopBannerData): View {
            // Inflated with no parent; the Banner adds the returned view itself.
            val itemView = LayoutInflater.from(context).inflate(R.layout.banner_headset_product, null)
            val img = itemView.findViewById<ImageView>(R.id.banner_headset_img)
            val textView = itemView.findViewById<TextView>(R.id.tv_description)
            // The shared banner layout has a description field that this screen does not use, so
            // it is hidden.
            gone(textView)
            Glide.with(img.context).load(data.bannerImg).into(img)
            img.setOnClickListener {
                val intent = Intent(this@ECommercListActivity, ECommercDetailActivity::class.java)
                intent.putExtra("productId", data.productId)
                startActivity(intent)
            }
            return itemView
        }

    }

    /**
     * Binds a product card: image, title, current price and original price.
     */
    class EcommercShopAdapter : BaseRecyclerAdapter<ShopProductListData>() {
         /**
          * Each image gets half of the screen width minus 42dp, matching one column of the
          * two-column grid. With a 1080px screen at density 3 this is (1080 - 126) / 2 = 477px.
          */
         val imgHeight = (AutoSizeConfig.getInstance().screenWidth-42f.dp)/2
        @SuppressLint("SetTextI18n")
        override fun setUpData(holder: BaseRecyclerAdapter.CommonHolder, position: Int, viewType: Int, data: ShopProductListData) {
            val priceTv = getView(holder, R.id.tv_origin_price) as TextView
            val title = getView(holder, R.id.shop_title) as TextView
            val shopPice = getView(holder, R.id.tv_shop_price) as TextView
            val shopImg = getView(holder, R.id.shop_img) as RoundImageView
            val reImg = getView(holder, R.id.re_img) as RelativeLayout
            // The layout params are set on every bind, so recycled views keep the same image
            // height.
            reImg.layoutParams= (reImg.layoutParams as RelativeLayout.LayoutParams).apply {
                height=imgHeight
            }
            Glide.with(shopImg.context).load(data.mainImage).into(shopImg)
            title.text = data.productName
            shopPice.text = data.currentPrice.formatAmount()
            // The original price gets a yuan prefix and a strike-through to show it as the old
            // price next to the current one.
            priceTv.text= "¥${data.originalPrice.formatAmount()}"
            priceTv.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        }

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_e_commerc_shop
        }
    }

}
