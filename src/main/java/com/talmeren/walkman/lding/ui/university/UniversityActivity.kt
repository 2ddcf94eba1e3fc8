/*
 * Shows two pages of UniversityFragment in a ViewPager, each tied to a TabLayout tab whose custom
 * view marks selection with a text style and an underline. initView builds the adapter, both
 * fragments and their tab views, then links pager and tabs; the custom views are set only after
 * setupWithViewPager, because that call rebuilds the tabs from the adapter. An AppBar state
 * listener swaps the header tab row for the top tab row and moves the tab strip's top margin as
 * the bar collapses or expands. setTopImg loads the header picture with Glide, and both back icons
 * finish the activity.
 */
package com.talmeren.walkman.lding.ui.university

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.net.UniversityModel
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.view.UniversityFragment
import com.talmeren.walkman.lding.utils.DensityUtil
import com.talmeren.walkman.lding.widget.CustomFragmentPagerAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.meltavio.gui.pullrecyclerview.AppBarStateChangeListener

class UniversityActivity : BaseActivity(), TabLayout.OnTabSelectedListener {
    val slidingViewPager: ViewPager by lazy { findViewById<ViewPager>(R.id.slidingViewPager) }
    val tabTitle: TabLayout by lazy { findViewById<TabLayout>(R.id.tab_title) }

    val universityTab: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.university_tab) }
    val universityTopTab: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.university_top_tab) }
    val appBar: AppBarLayout by lazy { findViewById<AppBarLayout>(R.id.appbar) }
    public val topImg: ImageView by lazy { findViewById<ImageView>(R.id.top_img) }

    protected override fun isResultOK(): Boolean {
        return false
    }

    private var customFragmentPagerAdapter: CustomFragmentPagerAdapter? = null

    /**
     * Custom tab views in page order; the view at index i is attached to tab i once the tabs
     * exist.
     */
    private var tabViewItem = ArrayList<View>()
    private var gwFragment: UniversityFragment? = null
    private var gnFragment: UniversityFragment? = null

    protected override fun getContentViewLayoutId(): Int {
        return R.layout.activity_university
    }

    private val universityModel: UniversityModel by viewModels()

    public override fun initView() {
        customFragmentPagerAdapter =
            CustomFragmentPagerAdapter(supportFragmentManager)

        customFragmentPagerAdapter!!.cleanFrag()

        tabViewItem.clear()


        // 添加监听器
        appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            public override fun onStateChanged(
                appBarLayout: AppBarLayout?,
                state: AppBarStateChangeListener.State
            ) {
                // The margin is reset to 18dp on every state change and raised to 56.5dp only when
                // collapsed, so the expanded and middle states both end at 18dp.
                val tabTitleParams = tabTitle.getLayoutParams() as RelativeLayout.LayoutParams
                tabTitleParams.setMargins(
                    0,
                    DensityUtil.dp2px(this@UniversityActivity, 18f),
                    0,
                    0
                )
                // States are enum constants, so an identity check is enough to tell them apart.
                if (state === AppBarStateChangeListener.State.EXPANDED) {
                    //展开状态
                    visible(universityTab)  // 高亮的Tab
                    gone(universityTopTab)  // 最上面minHeight的Tab
                } else if (state === AppBarStateChangeListener.State.COLLAPSED) {
                    //折叠状态
                    tabTitleParams.setMargins(
                        0,
                        DensityUtil.dp2px(this@UniversityActivity, 56.5f),
                        0,
                        0
                    )
                    gone(universityTab)
                    visible(universityTopTab)
                } else {
                    visible(universityTab)  // 高亮的Tab
                    gone(universityTopTab)  // 最上面minHeight的Tab
                }
                // The params are set back on the view so the changed margin takes effect.
                tabTitle.setLayoutParams(tabTitleParams)
            }
        })



        //国内名校
        gnFragment=UniversityFragment().newInstance(1)
        // Page 0 gets type 1 and the selected style, so its underline shows at start, matching the
        // pager's first page.
        customFragmentPagerAdapter!!.addFrag(gnFragment!!, "国内名校")
        tabViewItem.add(
            tabIcon(
                "国内名校",
                R.style.university_tab_text_sel, 1
            )
        )
        //国际名校
        gwFragment=UniversityFragment().newInstance(2)
        // Page 1 gets type 2 and the unselected style, so its underline starts hidden.
        customFragmentPagerAdapter!!.addFrag(gwFragment!!, "国际名校")
        tabViewItem.add(
            tabIcon(
                "国际名校",
                R.style.university_tab_text_ensel, 2
            )
        )

        slidingViewPager.adapter = customFragmentPagerAdapter
        // With two pages, the limit is 2, so both fragments stay alive while the user switches
        // between them.
        slidingViewPager.offscreenPageLimit = customFragmentPagerAdapter!!.count
        slidingViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Keeps the tab row in step with swipes; it needs a tab at every page position, or the
            // `!!` throws.
            override fun onPageSelected(position: Int) {
                val tab: TabLayout.Tab? = tabTitle.getTabAt(position)
                tab!!.select()
            }
        })
        tabTitle.setupWithViewPager(slidingViewPager)

        // Registered after setupWithViewPager, so the selection made while the tabs are built does
        // not reach onTabSelected, whose cast needs a custom view.
        tabTitle.addOnTabSelectedListener(this)

        // Each tab must exist at index i; with two pages and two views, indexes 0 and 1 match.
        for (i in 0 until tabViewItem.size) {
            val tab: TabLayout.Tab? = tabTitle.getTabAt(i)
            tab!!.customView = tabViewItem[i]

        }
        addOnClickListeners(R.id.im_back, R.id.im_back2)
    }

    public override fun getHttpData(context: Context?) {

    }

    public override fun initBundleData(extras: Bundle?) {}


    public override fun onWidgetClick(view: View?) {
        // Expects a non-null view; only the two back icons registered in initView are handled.
        when (view!!.getId()) {
            //返回键
            R.id.im_back, R.id.im_back2 -> {
                finish()
            }

        }
    }


    protected override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    protected override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    protected override fun isBindEventBus(): Boolean {
        return true
    }

    /**
     * Inflates one tab view with the given text style. The underline is shown only for type 1; for
     * example, type 2 leaves it hidden.
     */
    private fun tabIcon(name: String, styleId: Int, type: Int): View {
        val view: View = LayoutInflater.from(this).inflate(R.layout.university_tab_view, null)
        val textView: TextView = view.findViewById<View>(R.id.tab_text) as TextView
        textView.text = name
        textView.setTextAppearance(this, styleId)

        val line: View = view.findViewById<View>(R.id.tab_line) as View
        // The line is hidden first, so any type other than 1 ends with no underline.
        gone(line)

        if (type == 1) {
            visible(line)
        }
        return view
    }


    /**
     * Moves the pager to the chosen tab, then restyles that tab's custom view. The cast needs the
     * custom view set in initView.
     */
    public override fun onTabSelected(tab: TabLayout.Tab?) {
        slidingViewPager.setCurrentItem(tab!!.position)
        val view: View = tab.customView as View

        val tab_text: TextView = view.findViewById<View>(R.id.tab_text) as TextView
        val tab_line: View = view.findViewById<View>(R.id.tab_line) as View
        visible(tab_line)
        tab_text.setTextAppearance(this, R.style.university_tab_text_sel)
    }

    /**
     * Undoes onTabSelected's styling: it hides the underline and applies the unselected text
     * style.
     */
    public override fun onTabUnselected(tab: TabLayout.Tab?) {
        val view: View = tab!!.customView as View
        val tab_text: TextView = view.findViewById<View>(R.id.tab_text) as TextView
        val tab_line: View = view.findViewById<View>(R.id.tab_line) as View
        gone(tab_line)
        tab_text.setTextAppearance(this, R.style.university_tab_text_ensel)
    }

    public override fun onTabReselected(tab: TabLayout.Tab?) {}

    protected override fun isShowFloat(): Boolean {
        return false
    }

    /**
     * Public so the header picture can be set from outside the activity; the image is loaded into
     * topImg, and DiskCacheStrategy.ALL keeps both the source and the transformed image in the
     * disk cache.
     */
    public fun setTopImg(contenTtopImg: String) {
        Glide.with(this)
            .load("" + contenTtopImg)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(topImg)
    }

    protected override fun toggleOverridePendingTransition(): Boolean {
        return false
    }
}
