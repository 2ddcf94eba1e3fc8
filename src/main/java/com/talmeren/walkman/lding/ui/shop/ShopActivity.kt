/*
 * Builds the shop screen from a tab strip and a ViewPager2 of ShopSceneListFragment pages, one
 * page for each entry of the scene_type_name string array. TabLayoutMediator links the two, so
 * selecting a tab or swiping a page moves the other to match. A tab listener bolds the selected
 * tab's text and returns the tab being left to normal weight. The search field and button here do
 * not search; both open ProductSearchActivity. An optional "type" intent extra chooses which page
 * shows first.
 */
package com.talmeren.walkman.lding.ui.shop

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityShopBinding
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class ShopActivity : BaseActivity() {
    val binding by lazy { ActivityShopBinding.inflate(layoutInflater) }
    /**
     * Tab labels; their count also sets how many pages the pager has.
     */
    val tabItem by lazy { resources.getStringArray(R.array.scene_type_name) }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_shop
    }

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun initView() {
        setContentView(binding.root)
        binding.toolbar.toolbarTitle.text = "商品店铺"
        binding.toolbar.ivToolbarBack.setOnClickListener {
            finish()
        }
        // When TabLayoutMediator is attached below, it removes these tabs and builds one tab per
        // pager page, with labels taken from tabItem by position.
        for (type in tabItem) {
            val tab = binding.tabLayout.newTab()
            tab.text = type
            binding.tabLayout.addTab(tab)
        }

        binding.etSearch.setOnClickListener {
            this.startActivity(Intent(this, ProductSearchActivity::class.java))
        }
        binding.tvSearch.setOnClickListener {
            this.startActivity(Intent(this, ProductSearchActivity::class.java))
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (null == tab) return
                // Turning the text into a plain trimmed string drops the previous span, so only
                // the new style applies.
                val t = tab.text.toString().trim()
                val span = SpannableString(t).apply {
                    setSpan(StyleSpan(Typeface.BOLD), 0, t.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                tab.text = span
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (null == tab) return
                val t = tab.text.toString().trim()
                val span = SpannableString(t).apply {
                    setSpan(StyleSpan(Typeface.NORMAL), 0, t.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                tab.text = span
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // The adapter must be set before the mediator is attached, because attach fails on a
        // ViewPager2 that has no adapter.
        binding.viewPager2.adapter = FragmentAdapter(this)

        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            tab.text = tabItem[position]
        }.attach()
        // Without the extra, the first page is shown; the jump is made without a scroll animation.
        val type = intent.getIntExtra("type", 0)
        binding.viewPager2.setCurrentItem(type, false)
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

    /**
     * Declared inner so that getItemCount can read the activity's tabItem.
     */
    inner class FragmentAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int {
            return tabItem.size
        }

        override fun createFragment(position: Int): Fragment {
            // Positions 0 to 2 each get the fragment for their own index. Any later position,
            // which exists only if tabItem has more than three entries, gets instance(0).
            return when (position) {
                0 -> ShopSceneListFragment.instance(0)
                1 -> ShopSceneListFragment.instance(1)
                2 -> ShopSceneListFragment.instance(2)
                else -> ShopSceneListFragment.instance(0)
            }
        }
    }
}
