/*
 * Shows a collapsing header with a banner image above a tab strip and a pager with one
 * EnScenicFragment per city. The pages come from the view model's enTopImgContent. initView
 * registers an observer before calling getEnScenicTopBanner. When the data arrives, the observer
 * builds the adapter, links pager and tabs both ways, swaps in custom tab views and loads the top
 * image with Glide. Tab selection switches each custom view's tab_bac background between the
 * selected and unselected drawables. The app bar state shows the top bar and back icon only when
 * the header is fully collapsed.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.net.EnScenicModel
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.view.EnScenicFragment
import com.talmeren.walkman.lding.widget.CustomFragmentPagerAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.meltavio.gui.pullrecyclerview.AppBarStateChangeListener

class EnScenicActivity : BaseActivity(), TabLayout.OnTabSelectedListener {
    private val appBar: AppBarLayout by lazy { findViewById(R.id.appBar) }
    private val viewTop: View by lazy { findViewById(R.id.view_top) }
    private val enScenicBack: ImageView by lazy { findViewById(R.id.en_scenic_back) }
    private val enTopImg: ImageView by lazy { findViewById(R.id.en_top_img) }
    private val enTabTitle: TabLayout by lazy { findViewById(R.id.en_tab_title) }
    private val enSlidingViewPager: ViewPager by lazy { findViewById(R.id.en_slidingViewPager) }
    /**
     * Custom tab views, one per city, in the same order as the adapter's pages. tabIcon fills this
     * list in the observer, and the views are attached to tabs after setupWithViewPager.
     */
    private val tabViewItem: ArrayList<View> = ArrayList()
    private lateinit var customFragmentPagerAdapter: CustomFragmentPagerAdapter
    private val enScenicModel: EnScenicModel by viewModels()

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_en_scenic
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean { // 是否使用 EventBus
        return true
    }

    override fun getHttpData(context: Context?) {

    }

    override fun initView() {
        customFragmentPagerAdapter = CustomFragmentPagerAdapter(supportFragmentManager)
        customFragmentPagerAdapter.cleanFrag() //先把原来的清掉
        tabViewItem.clear()
        // Each emitted value builds pages from content.cityEnList. The fragment receives cityName,
        // while the page title and tab label use cityNameEn.
        enScenicModel.enTopImgContent.observe(this, Observer {
            var list = it.content.cityEnList
            var size = list.size
            for (tabCount in 0 until size) {
                var fragment = EnScenicFragment().newInstance(list[tabCount].cityName)
                customFragmentPagerAdapter.addFrag(fragment, list[tabCount].cityNameEn)
                // The loop index is passed as type, so only the first tab keeps the layout's
                // default background and starts out looking selected.
                tabViewItem.add(tabIcon(list[tabCount].cityNameEn, tabCount))
            }
            enSlidingViewPager.adapter = customFragmentPagerAdapter
            // Keeps every page alive. For example, five cities give a limit of five, so no
            // fragment is destroyed while swiping.
            enSlidingViewPager.offscreenPageLimit = customFragmentPagerAdapter.count
            // A pager swipe selects the matching tab, which then runs onTabSelected and swaps the
            // backgrounds.
            enSlidingViewPager.addOnPageChangeListener(object : SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    val tabAt = enTabTitle.getTabAt(position)
                    tabAt!!.select()
                }
            })
            enTabTitle.setupWithViewPager(enSlidingViewPager)
            enTabTitle.addOnTabSelectedListener(this)
            // Must run after setupWithViewPager, which rebuilds the tabs from the adapter titles.
            // Each tab index is expected to match an entry in tabViewItem.
            for (index in 0 until tabViewItem.size) {
                val tabAt = enTabTitle.getTabAt(index)
                tabAt!!.customView = tabViewItem[index]
            }
            var contenTtopImg = it.content.topImg
            setTopImg(contenTtopImg)
        })
        // Called after observe is registered, so the observer above receives the result.
        enScenicModel.getEnScenicTopBanner()
        appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
                // Only COLLAPSED shows the top bar and back icon. EXPANDED and any other state
                // hide them.
                if (state == State.EXPANDED) {
                    viewTop.gone()
                    enScenicBack.gone()
                } else if (state == State.COLLAPSED) {
                    viewTop.visible()
                    enScenicBack.visible()
                } else {
                    viewTop.gone()
                    enScenicBack.gone()
                }
            }
        })
        addOnClickListeners(R.id.en_im_back, R.id.en_scenic_back)
    }

    /**
     * String concatenation hands Glide a String, and a null value becomes the text "null".
     * RESOURCE caches only the decoded resource on disk, not the source data.
     */
    private fun setTopImg(contenTtopImg: String?) {
        Glide.with(this)
                .load("" + contenTtopImg)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(enTopImg)
    }

    override fun onWidgetClick(view: View?) {
        when (view?.id) {
            R.id.en_im_back,
            R.id.en_scenic_back -> finish()
        }
    }

    override fun isShowFloat(): Boolean {
        return true
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * Also moves the pager, so tab clicks and swipes stay in sync. The background swap needs the
     * custom views set in initView.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        enSlidingViewPager.currentItem = tab!!.position
        val customView = tab!!.customView
        val tab_bac = customView!!.findViewById<RelativeLayout>(R.id.tab_bac)
        tab_bac.setBackgroundResource(R.drawable.en_scenic_tab_sel)
    }

    /**
     * Resets the tab being left to the unselected background, pairing with onTabSelected.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val customView = tab!!.customView
        val tab_bac = customView!!.findViewById<RelativeLayout>(R.id.tab_bac)
        tab_bac.setBackgroundResource(R.drawable.en_scenic_tab_unsel)
    }

    /**
     * Inflates the tab layout with no parent and sets the label text and color. type is the tab
     * index, and every tab after index 0 starts with the unselected background.
     */
    private fun tabIcon(name: String, type: Int): View {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.en_scenic_tab_view, null)
        val tab_text = view.findViewById<TextView>(R.id.tab_text)
        val tab_bac = view.findViewById<RelativeLayout>(R.id.tab_bac)
        tab_text.text = name
        tab_text.setTextColor(Color.parseColor("#262626"))
        if (type > 0) {
            tab_bac.setBackgroundResource(R.drawable.en_scenic_tab_unsel)
        }
        return view
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun initBundleData(savedInstanceState: Bundle?) {

    }

    override fun isResultOK(): Boolean { //返回时是否加上result 为RESULT_OK的返回
        return false
    }
}
