/*
 * Lists the products of one category in a pull-to-refresh list; the category comes from the type
 * argument set by instance. onViewCreated attaches a linear layout manager and ProductAdapter,
 * wires item clicks and the pull listener, and loads page 1. Refresh and load-more adjust page and
 * call getData, which posts the query and merges the results into allData. page and allData belong
 * to the fragment, so they outlast a destroyed view, and the reset to page 1 on each new view
 * makes the next successful response replace the kept rows.
 */
package com.talmeren.walkman.lding.ui.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.FragmentShopSceneBinding
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.Product
import com.talmeren.walkman.lding.rerxmvp.view.home.getToJson
import com.talmeren.walkman.lding.utils.safeLaunch
import com.talmeren.walkman.lding.widget.DisplayUtils
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class ShopSceneListFragment : Fragment() {

    lateinit var binding: FragmentShopSceneBinding
    /**
     * Created with the fragment, not with the view, so the same adapter is reattached to each new
     * recycler view and is what getAdapter returns.
     */
    private val adapter = ProductAdapter()
    var page = 1
    val pageSize = 10

    //0 一站式 1 城市,2 乡土
    val type: Int? by lazy { arguments?.getInt("type") }
    /**
     * Products from all loaded pages; the whole list is passed to setDatas after each successful
     * response.
     */
    val allData = mutableListOf<Product>()

    companion object {
        // Stores type in arguments, where the lazy type property reads it; if arguments are never
        // set, type is null.
        fun instance(type: Int): ShopSceneListFragment {
            val fragment = ShopSceneListFragment()
            fragment.arguments = Bundle().apply {
                putInt("type", type)
            }
            return fragment
        }
    }

    fun getAdapter(): ProductAdapter {
        return adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentShopSceneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.yPullRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.yPullRecyclerView.adapter = adapter
        // Records the literal source marker, then opens ShopProductDetailActivity from the host
        // activity with the item's isCanPurchase and skuNum.
        adapter.setOnItemClickListener { _, _, item ->
            LoadingApp.setBuriedPointShopSource("商品列表")
            val bundle = Bundle()
            bundle.putInt("isCanPurchase", item.isCanPurchase)
            bundle.putString("skuNum", item.skuNum)
            ShopProductDetailActivity.start(requireActivity(), bundle)
        }
        binding.yPullRecyclerView.setOnPullLoadMoreListener(object : PullRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                page = 1
                getData()
            }

            // Increments before requesting; the error path in getData steps it back if the call
            // fails.
            override fun onLoadMore() {
                page++
                getData()
            }
        })
        // Each new view starts again from page 1, which also clears the retained list.
        page = 1
        getData()
    }

    /**
     * Posts productCategory set to type, with page and pageSize, as JSON. It completes the pull
     * state before clearing allData on a page-1 response, then sets no-more from hasMore and
     * appends productList. A failed request lowers page by one only when it is above 1, so a
     * failed load-more from page 2 returns to 1 and the next pull requests 2 again.
     */
    fun getData() {
        safeLaunch(block = {
            val queryMap =
                mapOf(
                    "productCategory" to type,
                    "page" to page,
                    "pageSize" to pageSize
                )
            val body = queryMap.getToJson()
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val rsp = RetrofitManager.getAppDefault()!!.getApplicationProductList(body)
            binding.yPullRecyclerView.setPullLoadMoreCompleted()
            binding.yPullRecyclerView.setNoMore(!rsp.content!!.hasMore)
            if (page == 1)
                allData.clear()
            allData.addAll(rsp.content!!.productList)
            adapter.setDatas(allData)
        }, onError = {
            if (page > 1)
                page--
            binding.yPullRecyclerView.setPullLoadMoreCompleted()
        })
    }

    /**
     * Binds an item_shop_scene row: the name, description, numStr, a validity period, the ￥ price
     * and a cover image.
     */
    class ProductAdapter : BaseRecyclerAdapter<Product>() {
        override fun setUpData(
            holder: CommonHolder,
            position: Int,
            viewType: Int,
            product: Product
        ) {
            holder.itemView.apply {
                this.findViewById<TextView>(R.id.tv_scene_sample).text = product.productName
                this.findViewById<TextView>(R.id.tv_sub_title).text = product.description
                this.findViewById<TextView>(R.id.tv_audio_num).text = product.numStr
                // An expireDay of 0 shows the text_period label followed by the fixed literal. Any
                // other value is appended with a day suffix, so 30 gives the label plus 30天.
                when (product.expireDay) {
                    0 -> {
                        this.findViewById<TextView>(R.id.tv_period_type).text =
                            context.getString(R.string.text_period) + "永久有效"
                    }

                    else -> {
                        this.findViewById<TextView>(R.id.tv_period_type).text =
                            context.getString(R.string.text_period) + "${product.expireDay}天"
                    }
                }
                this.findViewById<TextView>(R.id.tv_price).text = "￥${product.getSellPrice()}"
                val ivCoverImg = this.findViewById<ImageView>(R.id.iv_scene_sample)
                ivCoverImg?.apply {
                    // Center-crops first and then rounds the corners by 8 passed through
                    // DisplayUtils.dip2px, so the rounding applies to the cropped image.
                    Glide.with(this)
                        .load(product.coverImg)
                        .transform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(DisplayUtils.dip2px(this.context, 8f))
                            )
                        ).into(this)
                }
            }
        }

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_shop_scene
        }
    }
}
