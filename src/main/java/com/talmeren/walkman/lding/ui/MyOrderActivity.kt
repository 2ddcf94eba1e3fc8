/*
 * Shows an order list screen with two tabs. `initView` inflates the binding and registers two
 * `MyOrderFragment` instances, built with arguments 0 and 1, with a `FragmentSwitcher` on
 * `fl_container_order`. It then selects tab 0. Both tab header clicks go through `switchToTab`,
 * which uses `currentIndex` as the only record of the selected tab and restyles both headers on
 * each change.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View

import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityCommonListBinding
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.view.switcher.FragmentSwitcher
import com.talmeren.walkman.lding.ui.shop.MyOrderFragment
import com.talmeren.walkman.lding.utils.setVisible

class MyOrderActivity : BaseActivity() {
    override fun getContentViewLayoutId() = R.layout.activity_common_list

    override fun isBindEventBus() = false

    override fun isShowFloat() = false

    override fun isApplyStatusBarTranslucency() = false

    override fun isResultOK() = false

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = null

    val binding by lazy { ActivityCommonListBinding.inflate(layoutInflater) }

    private var fragmentSwitcher: FragmentSwitcher? = null

    /**
     * A value of -1 means no tab is selected yet, so the first `switchToTab(0)` call in `initView`
     * gets past the equality guard.
     */
    private var currentIndex = -1

    override fun initView() {
        setContentView(binding.root)
        fragmentSwitcher = FragmentSwitcher(supportFragmentManager, R.id.fl_container_order)
        // The fragments are added in the same 0, 1 order that `switchToTab` passes as the index: 0
        // is the `tvScene` tab and 1 is the `tvGoods` tab.
        fragmentSwitcher!!.addFragment(MyOrderFragment.instance(0), "0")
        fragmentSwitcher!!.addFragment(MyOrderFragment.instance(1), "1")
        switchToTab(0)
        binding.viewBack.setOnClickListener {
            finish()
        }
        binding.tvScene.setOnClickListener {
            switchToTab(0)
        }
        binding.tvGoods.setOnClickListener {
            switchToTab(1)
        }
    }

    private fun switchToTab(tabIndex: Int) {
        // A click on the tab that is already selected returns here, so the fragment is not
        // switched again and the styles are not reapplied.
        if (tabIndex == currentIndex) return
        currentIndex = tabIndex
        fragmentSwitcher?.switchToFragment(tabIndex)

        // The selected header gets blue text, a bold typeface and a visible underline, while the
        // other header gets dark grey text, the default typeface and a hidden line. For example,
        // `switchToTab(1)` makes `tvGoods` blue and bold with `lineGoods` shown.
        binding.tvScene.setTextColor(if (tabIndex == 0) Color.parseColor("#10ADFF") else Color.parseColor("#222222"))
        binding.tvGoods.setTextColor(if (tabIndex == 1) Color.parseColor("#10ADFF") else Color.parseColor("#222222"))

        binding.lineScene.setVisible(tabIndex == 0)
        binding.lineGoods.setVisible(tabIndex == 1)
        binding.tvScene.setTypeface(if (tabIndex == 0) Typeface.DEFAULT_BOLD else null)
        binding.tvGoods.setTypeface(if (tabIndex == 1) Typeface.DEFAULT_BOLD else null)
    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun onWidgetClick(v: View?) {

    }

    override fun getHttpData(context: Context?) {

    }

    override fun toggleOverridePendingTransition() = false
}
