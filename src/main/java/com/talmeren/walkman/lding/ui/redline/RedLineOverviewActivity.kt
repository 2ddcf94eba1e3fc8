/*
 * Shows a detail screen with a collapsing header image above two titled tabs. initView asks
 * RedLineImgPresenter for the image data, then adds an AppBar listener that pushes the tab strip
 * down and shows a top bar once the header collapses. getRedLineImgSuccess is called back with the
 * result; it loads the header image with Glide and fills the ViewPager, which the SmartTabLayout
 * then follows. The lazy view fields look up views on first use, so they need the content layout
 * to be inflated first. Both back controls close the screen.
 */
package com.talmeren.walkman.lding.ui.redline

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.redline.RedLineImgRsp
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.RedLineImgPresenter
import com.talmeren.walkman.lding.rerxmvp.view.RedLineOverviewFragment
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.widget.TitledFragmentPagerAdapter
import com.google.android.material.appbar.AppBarLayout
import com.het.smarttab.SmartTabLayout
import com.meltavio.gui.pullrecyclerview.AppBarStateChangeListener

import me.jessyan.autosize.utils.AutoSizeUtils

/**
 *  红线详情信息
 */
class RedLineOverviewActivity : BaseActivity(), VMContract.RedLineImgView {

    val mAppBar: AppBarLayout by lazy { findViewById(R.id.appbar) }
    val topImg: ImageView by lazy { findViewById(R.id.top_img) }
    val reTab: RelativeLayout by lazy { findViewById(R.id.re_tab) }
    val reTopV: RelativeLayout by lazy { findViewById(R.id.re_top_v) }
    val tabTitle: SmartTabLayout by lazy { findViewById(R.id.tab_title) }
    val slidingViewPager: ViewPager by lazy { findViewById(R.id.slidingViewPager) }
    /**
     * Created again on each successful response, so every load builds a fresh adapter.
     */
    private lateinit var customFragmentPagerAdapter: TitledFragmentPagerAdapter
    private lateinit var tabOneFragment: RedLineOverviewFragment
    private lateinit var tabTwoFragment: RedLineOverviewFragment

    /**
     * 上面伸缩view的params
     */
    private lateinit var topViewParams: RelativeLayout.LayoutParams


    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_redline_overview
    }

    override fun initView() {
        // The activity is both the context and the view that receives the callbacks; the !! throws
        // if no presenter is returned.
        val presenter = RedLineImgPresenter.getPresenter(this, this)
        presenter!!.getRedLineImg(this)

        //获取上面的伸缩view参数 再通过appbar偏移量设置
        topViewParams = reTab.layoutParams as RelativeLayout.LayoutParams
        //appbar滑动监听
        mAppBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State) {
                if (state == State.EXPANDED) {
                    topViewParams.topMargin = 0
                    //展开状态
                    reTopV.visibility = View.GONE
                } else if (state == State.COLLAPSED) {
                    // In the collapsed state, the tab strip moves down by 78 dp, converted to
                    // pixels for this screen, which leaves room for the top bar shown next.
                    topViewParams.topMargin = AutoSizeUtils.dp2px(this@RedLineOverviewActivity, 78f)
                    //折叠状态
                    reTopV.visibility = View.VISIBLE
                } else {
                    topViewParams.topMargin = 0
                    //中间状态
                    reTopV.visibility = View.GONE
                }
                // The params object is assigned back because changing topMargin alone does not ask
                // the view to lay out again.
                reTab.layoutParams = topViewParams

            }
        })
        // Both the back icon and the back text go to onWidgetClick, which finishes the activity
        // for either one.
        addOnClickListeners(R.id.im_back)
        addOnClickListeners(R.id.tv_back)

    }

    override fun onWidgetClick(view: View) {
        when (view.id) {
            R.id.im_back -> finish()
            R.id.tv_back -> finish()
        }
    }

    override fun getRedLineImgSuccess(dataRsp: RedLineImgRsp) {
        val content = dataRsp.content
        // With null content, neither the header image nor the tabs are set up.
        if (content != null) {
            // Glide is skipped when this context is not valid for Glide, but the tabs are still
            // built.
            if (AppUtilsLy.isValidContextForGlide(this)) {
                // The empty-string prefix turns the checked URL into a String; the !! throws if
                // redLineTopImg is null.
                Glide.with(this)
                    .load("" + AppUtilsLy.checkImgBaseRrl(content.redLineTopImg!!))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(topImg)
            }

            customFragmentPagerAdapter = TitledFragmentPagerAdapter(supportFragmentManager)
            customFragmentPagerAdapter.cleanFrag()
            // Both tabs get the same detail image and differ only by index, 0 for details and 1
            // for the catalog.
            tabOneFragment = RedLineOverviewFragment().newInstance(0, content.redLineIntroDetailImg!!)
            tabTwoFragment = RedLineOverviewFragment().newInstance(1, content.redLineIntroDetailImg!!)
            customFragmentPagerAdapter.addFrag(tabOneFragment, "详情")
            customFragmentPagerAdapter.addFrag(tabTwoFragment, "目录")
            slidingViewPager.adapter = customFragmentPagerAdapter
            // With the limit equal to the page count, which is 2 here, both fragments stay in
            // memory while the user switches tabs.
            slidingViewPager.offscreenPageLimit = customFragmentPagerAdapter.count
            slidingViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {

                }
            })
            // Bound after the adapter is set so the tab layout can read the page titles.
            tabTitle.setViewPager(slidingViewPager)

        }
    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun getHttpData(context: Context?) {

    }

    override fun getRedLineImgError(throwable: Throwable?) {

    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }
}
