/*
 * Runs a paged product search and shows the results in a pull-to-refresh list. Each request posts
 * the keyword, page and page size as a JSON body. The editor's search key and the search button
 * both start again at page one. Pull-down refresh repeats the last keyword from page one, and
 * load-more asks for the next page of that keyword. The mPage, searchContent and adapterData
 * fields are shared by these paths and by the request callbacks, so mPage must be set before
 * searchResult is called. Tapping a result opens the product detail screen with its purchase flag
 * and sku number.
 */
package com.talmeren.walkman.lding.ui.shop

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityProductSearchBinding
import com.talmeren.walkman.databinding.LayoutEmptySearchBinding
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.Product
import com.talmeren.walkman.lding.entity.ShopProduct
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.view.home.toJson
import com.talmeren.walkman.lding.utils.safeLaunch
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class ProductSearchActivity : BaseActivity() {
    val binding: ActivityProductSearchBinding by lazy {
        ActivityProductSearchBinding.inflate(
            layoutInflater
        )
    }
    val searchAdapter = ShopSceneListFragment.ProductAdapter()
    /**
     * Holds every page loaded so far, and the whole list is handed to the adapter after each
     * successful response.
     */
    val adapterData = mutableListOf<Product>()
    /**
     * Page number for the next request: it starts at 1 and is changed by refresh, load-more and
     * the error rollback.
     */
    var mPage = 1
    var pageSize = 10
    /**
     * Keyword of the last request, reused by refresh and load-more so that paging stays on the
     * same query.
     */
    var searchContent = ""

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_product_search
    }

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun initView() {
        setContentView(binding.root)
        binding.toolbar.toolbarTitle.text = "搜索商品"
        binding.toolbar.ivToolbarBack.setOnClickListener {
            finish()
        }
        binding.recyclerView.adapter = searchAdapter
        binding.recyclerView.setEmptyView(LayoutEmptySearchBinding.inflate(layoutInflater).root)
        binding.recyclerView.setOnPullLoadMoreListener(object : PullRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                mPage = 1
                searchResult(searchContent)
            }

            override fun onLoadMore() {
                // Raised before the request is sent; if the request fails, the error handler
                // lowers it again.
                mPage++
                searchResult(searchContent)
            }
        })
        searchAdapter.setOnItemClickListener { view, position, data ->
            LoadingApp.setBuriedPointShopSource("商品列表")
            val bundle = Bundle()
            bundle.putInt("isCanPurchase", data.isCanPurchase)
            bundle.putString("skuNum", data.skuNum)
            ShopProductDetailActivity.start(this, bundle)
        }
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 用户单击搜索按钮
                mPage = 1
                val keyword = binding.etSearch.text.toString()
                // The page was already reset above, so an empty keyword sends no request and
                // leaves the list as it was.
                if (keyword.isNotEmpty()) {
                    searchResult(keyword)
                }
                // Returning true consumes the search action; other editor actions go on to default
                // handling.
                true
            } else {
                false
            }
        }
        binding.tvSearch.setOnClickListener {
            mPage = 1
            val keyword = binding.etSearch.text.toString()
            if (keyword.isNotEmpty()) {
                searchResult(keyword)
            }
        }
    }

    private fun searchResult(key: String) {
        searchContent = key
        // If the request fails, the page number is stepped back, but not below 1, so the next
        // load-more asks for the same page again; for example, a failure on page 3 leaves mPage at
        // 2.
        safeLaunch({
            val body = mapOf(
                "searchWord" to key,
                "page" to mPage,
                "pageSize" to pageSize
            ).run {
                this.toJson.toRequestBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )
            }
            val result = RetrofitManager.appDefault!!.getApplicationProductList(body)
            // The pull indicator is stopped before the success check, so it also ends when the
            // response reports failure.
            binding.recyclerView.setPullLoadMoreCompleted()
            if (result.success) {
                // Page one replaces the list and later pages are appended: with pageSize 10, a
                // first search plus two load-mores holds up to 30 products.
                if (mPage == 1) {
                    adapterData.clear()
                }
                // The response content is cast to ShopProduct, and its productList supplies the
                // new rows.
                val list = result.content as ShopProduct
                adapterData.addAll(list.productList)
                searchAdapter.setDatas(adapterData)
            }
        }, onError = {
            if (mPage > 1)
                mPage--
            binding.recyclerView.setPullLoadMoreCompleted()
        })
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun getHttpData(context: Context?) {
    }

    override fun onWidgetClick(view: View?) {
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

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }
}
