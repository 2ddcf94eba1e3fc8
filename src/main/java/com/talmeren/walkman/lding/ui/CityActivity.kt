/*
 * Shows a city picker with two tabs, each backed by a CityListFragment, plus search entries that
 * open CitySearchActivity. Both the ViewPager2 adapter and the TabLayoutMediator read tabItem, so
 * its size sets the page count and its entries set the tab titles. A tab listener bolds the
 * selected title and restores plain text on the unselected one. When the search screen returns
 * RESULT_OK, its "city" extra is passed back to this activity's caller and the activity finishes.
 */
package com.talmeren.walkman.lding.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityCityBinding
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class CityActivity : BaseActivity() {

    val binding by lazy { ActivityCityBinding.inflate(layoutInflater) }
    /**
     * Order matters here: index 0 and index 1 line up with the fragment created for each page and
     * with the titles the mediator assigns.
     */
    val tabItem = mutableListOf<String>("国内", "国外")

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_city
    }

    override fun initView() {
        setContentView(binding.root)


        binding.ivToolbarBack.setOnClickListener {
            finish()
        }

        binding.tvSearch.setOnClickListener {
            startSearchActivity()
        }

        binding.tvSearch1.setOnClickListener {
            startSearchActivity()
        }

        for (s in tabItem) {
            val tab = binding.tabLayout.newTab()
            tab.text = s
            binding.tabLayout.addTab(tab)
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.apply {
                    val text: String = this.text.toString().trim()

                    // A bold StyleSpan over the whole trimmed text makes the selected title bold
                    // without changing the label's wording.
                    val ss = SpannableString(text)
                    val span = StyleSpan(Typeface.BOLD)
                    ss.setSpan(span, 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    this.text = ss

                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.apply {
                    // Calling toString() drops the span, so the title goes back to normal weight.
                    this.text = this.text.toString().trim()

                }
            }
        })

        binding.viewPager2.adapter = FragmentAdapter(this)
        // attach() rebuilds the tabs from the pager adapter and names each one from tabItem by
        // position, so the tabs added in the loop above are replaced once the pager is connected.
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            tab.text = tabItem[position]
        }.attach()

    }

    inner class FragmentAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int {
            return tabItem.size
        }

        override fun createFragment(position: Int): Fragment {
            // Any position above 1 falls back to the first list, but getItemCount keeps such
            // positions out of reach while tabItem has two entries.
            return when (position) {
                0 -> CityListFragment.instance(0)
                1 -> CityListFragment.instance(1)
                else -> CityListFragment.instance(0)
            }
        }

    }



    override fun onWidgetClick(view: View?) {

    }

    override fun getHttpData(context: Context) {

    }

    private fun startSearchActivity() {
        getSelectCity.launch(Intent(this, CitySearchActivity::class.java))
    }

    /**
     * The launcher is registered in a property initializer so it exists before the activity
     * starts, as the result API requires. A result other than OK leaves this screen open.
     */
    private val getSelectCity: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                Intent().apply {
                    // The chosen city is returned to the caller under the same "city" key the
                    // search screen used.
                    putExtra("city", it.data!!.getParcelableExtra<Parcelable>("city"))
                    setResult(Activity.RESULT_OK, this)
                }
                finish()
            }
        }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }
}
