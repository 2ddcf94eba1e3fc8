/*
 * Shows a paged list of recommended products and three scene entries that open ShopActivity with a
 * type extra of 0, 1 or 2. Pulling down or up changes page and calls getHttpData, which posts a
 * JSON query and merges the response into adapterData before handing it to the adapter. page and
 * adapterData are the state shared by the pull listener, the request and its error path.
 */
package com.talmeren.walkman.lding.ui.shop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityShopRemommendBinding
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.Product
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.view.home.getToJson
import com.talmeren.walkman.lding.utils.safeLaunch
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class ShopRecommendActivity : BaseActivity() {

    val binding: ActivityShopRemommendBinding by lazy {
        ActivityShopRemommendBinding.inflate(layoutInflater)
    }
    val adapter by lazy { Adapter() }
    /**
     * Page number of the next request, starting at 1: refresh resets it to 1, load-more raises it
     * before the call, and a failed call steps it back.
     */
    var page = 1
    val pageSize = 10
    /**
     * Holds the products of all loaded pages. It is cleared only when a page-1 response arrives,
     * so a failed refresh leaves the old rows in place.
     */
    val adapterData = mutableListOf<Product>()

    override fun initBundleData(mBundle: Bundle?) {

    }

    override fun onWidgetClick(v: View?) {
    }

    override fun initView() {
        setContentView(binding.root)
        binding.toolbar.toolbarTitle.text = getString(R.string.text_shop_title)
        binding.toolbar.ivToolbarBack.setOnClickListener {
            finish()
        }

        binding.recyclerView.adapter = adapter
        // The three scene images differ only in the type extra (0, 1 or 2) that ShopActivity
        // receives.
        binding.ivOneScene.setOnClickListener {
            val intent = Intent(this, ShopActivity::class.java)
            intent.putExtra("type", 0)
            startActivity(intent)
        }
        binding.ivCityScene.setOnClickListener {
            val intent = Intent(this, ShopActivity::class.java)
            intent.putExtra("type", 1)
            startActivity(intent)
        }
        binding.ivCountryScene.setOnClickListener {
            val intent = Intent(this, ShopActivity::class.java)
            intent.putExtra("type", 2)
            startActivity(intent)
        }
        binding.recyclerView.setOnPullLoadMoreListener(object : PullRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                page = 1
                getHttpData(this@ShopRecommendActivity)
            }

            // Increments first so getHttpData requests the following page; if that request fails,
            // the error path undoes this step.
            override fun onLoadMore() {
                page++
                getHttpData(this@ShopRecommendActivity)
            }
        })
        // Records the literal source marker through LoadingApp, then opens the detail screen with
        // the item's isCanPurchase and skuNum in a Bundle.
        adapter.setOnItemClickListener { _, _, item ->
            LoadingApp.setBuriedPointShopSource("商品列表")
            val bundle = Bundle()
            bundle.putInt("isCanPurchase", item.isCanPurchase)
            bundle.putString("skuNum", item.skuNum)
            ShopProductDetailActivity.start(this, bundle)
        }
    }

    /**
     * Sends isRecommend 1 with the current page and pageSize as a JSON body. On success, a page-1
     * response clears adapterData first, the pull state is completed, no-more is set when hasMore
     * is false, and the new products are appended. On failure, page drops by one when above 1, so
     * a failed load-more from page 3 returns to 2 and the next pull asks for 3 again.
     */
    override fun getHttpData(context: Context) {
        safeLaunch(block = {
            val queryMap = mapOf(
                "isRecommend" to 1,
                "page" to page,
                "pageSize" to pageSize
            )
            val body = queryMap.getToJson().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val rsp = RetrofitManager.getAppDefault()!!.getApplicationProductList(body)
            if (page == 1)
                adapterData.clear()
            binding.recyclerView.setPullLoadMoreCompleted()
            binding.recyclerView.setNoMore(!rsp.content!!.hasMore)
            adapterData.addAll(rsp.content!!.productList)
            adapter.setDatas(adapterData)
        }, onError = {
            if (page > 1)
                page--
            binding.recyclerView.setPullLoadMoreCompleted()
        })
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_shop_remommend
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return true
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    /**
     * Binds one item_shop row: the name, numStr, the sell price after a ￥ sign, and the cover
     * image.
     */
    class Adapter : BaseRecyclerAdapter<Product>() {
        override fun setUpData(
            holder: CommonHolder,
            position: Int,
            viewType: Int,
            product: Product
        ) {
            holder.itemView.apply {
                this.findViewById<TextView>(R.id.tv_scene_sample).text = product.productName
                this.findViewById<TextView>(R.id.tv_audio_num).text = product.numStr
                this.findViewById<TextView>(R.id.tv_price).text = "￥${product.getSellPrice()}"
                val ivCoverImg = this.findViewById<ImageView>(R.id.iv_scene_sample)
                // The safe call skips loading when the row has no iv_scene_sample view; Glide
                // center-crops the cover into it.
                ivCoverImg?.apply {
                    Glide.with(this).load(product.coverImg).transform(CenterCrop()).into(this)
                }
            }
        }

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_shop
        }

    }
}
