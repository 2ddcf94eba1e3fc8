/*
 * Shows self-driving routes as four list pages in a ViewPager2 linked to a TabLayout, and starts
 * the navigation SDK if it is not yet initialised. initView builds the pages, the pager adapter,
 * the custom tab views and the listeners. When a page is selected, that page's scrollY decides,
 * through checkViewPage and setTopBacRes, which top background is shown. The navigation SDK
 * reports back through a listener. Only on initSuccess does it set up TTS, keep GPS on, start
 * location monitoring and apply the navigation settings, in that order. The "my self driving"
 * button opens a login dialog for visitors and MySelfDrivingActivity for everyone else.
 */
package com.talmeren.walkman.lding.ui.self_driving

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.baidu.navisdk.adapter.IBNOuterSettingParams.BNavSettingItem
import com.baidu.navisdk.adapter.IBaiduNaviManager.INaviInitListener
import com.baidu.navisdk.adapter.struct.BNTTsInitConfig
import com.baidu.navisdk.adapter.struct.BNaviInitConfig
import com.baidu.navisdk.comapi.setting.BNCommSettingManager
import com.blankj.utilcode.util.ActivityUtils
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivitySelfDrivingListBinding
import com.talmeren.walkman.databinding.SelfDrivingTabBinding
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity.TransitionMode
import com.talmeren.walkman.lding.utils.isVisitor
import com.talmeren.walkman.lding.utils.setInvisible
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.dialog.LoginDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.vise.log.ViseLog

/**
 * Each page is a SelfDrivingListFragment, and this activity reads that fragment's scrollY to drive
 * its top background.
 */
class SelfDrivingListActivity : BaseActivity() {

    /**
     * Inflated on first access, which is the setContentView call at the start of initView.
     */
    private val binding by lazy { ActivitySelfDrivingListBinding.inflate(layoutInflater) }

    /**
     * Holds the pages in tab order, so list index equals pager position and tab position.
     */
    private var fragmentList: ArrayList<SelfDrivingListFragment> = arrayListOf()

    override fun initView() {
        setContentView(binding.root)
        initNaviation()
        // Emptying the list first means a repeated initView rebuilds four pages instead of
        // appending four more.
        fragmentList.clear()
        // Fixed mode with fill gravity gives the four tabs equal shares of the strip's width
        // instead of letting it scroll.
        binding.mySelDrivingTab.tabMode = TabLayout.MODE_FIXED
        binding.mySelDrivingTab.tabGravity = TabLayout.GRAVITY_FILL
        // Pages are created in the order 1, 0, 3, 2, so position 0 holds newInstance(1) and
        // position 3 holds newInstance(2). The titles in the mediator below are chosen by
        // position, not by these arguments.
        fragmentList.add(SelfDrivingListFragment.newInstance(1))
        fragmentList.add(SelfDrivingListFragment.newInstance(0))
        fragmentList.add(SelfDrivingListFragment.newInstance(3))
        fragmentList.add(SelfDrivingListFragment.newInstance(2))
        // createFragment hands back these same instances. A page the pager restored from saved
        // state is found by its pager tag in onPageSelected, falling back to fragmentList[position].
        binding.mySelDrivingViewPager.adapter =
            SelfDrivingPagerAdapter(this, fragmentList, fragmentList.size)
        // With the limit equal to the page count, every page stays inside the offscreen window, so
        // the pager keeps all four attached.
        binding.mySelDrivingViewPager.offscreenPageLimit = fragmentList.size
        binding.mySelDrivingViewPager.registerOnPageChangeCallback(object :
            OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // This callback only forwards to super, as does onPageScrollStateChanged below.
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

            }

            // FragmentStateAdapter tags each fragment "f" plus its item id, and the default item
            // id is the position, so position 2 looks up "f2".
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                checkViewPage(
                    (supportFragmentManager.findFragmentByTag("f$position") as? SelfDrivingListFragment)
                        ?: fragmentList.get(position)
                )
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })

        // The mediator calls this block once for each page when attach runs, and each tab gets its
        // own inflated custom view.
        TabLayoutMediator(binding.mySelDrivingTab, binding.mySelDrivingViewPager) { tab, position ->
            val tabView = SelfDrivingTabBinding.inflate(layoutInflater)
            // Any position above 3 gets an empty title. With four pages, that case never occurs.
            tabView.tvSelfDrivingTab.text = when(position) {
                0 -> "热门路线"
                1 -> "最新路线"
                2 -> "文化探索"
                3 -> "自然风光"
                else -> ""
            }
            // Every tab starts with the unselected colour and the default typeface. Only position
            // 0 is then restyled.
            tabView.tvSelfDrivingTab.setTextColor(Color.parseColor("#43444C"))
            tabView.tvSelfDrivingTab.typeface = null
            // The selection listener is added after attach, so it never sees the first selection
            // of tab 0. Tab 0 is styled as selected here instead.
            if (position == 0) {
                tabView.tvSelfDrivingTab.setTextColor(Color.parseColor("#222222"))
                tabView.tvSelfDrivingTab.typeface = Typeface.DEFAULT_BOLD
            }
            // The selection icon starts visible on tab 0 only.
            tabView.selfDrivingTabIcon.setVisible(position == 0)
            tab.customView = tabView.root
            // The tag records the tab's position, which matches the page index.
            tab.tag = position
        }.attach()

        // Restyles the custom tab view by finding its children by id. If a tab has no custom view,
        // the safe calls make this do nothing.
        binding.mySelDrivingTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.tv_self_driving_tab)?.setTextColor(Color.parseColor("#222222"))
                tab.customView?.findViewById<ImageView>(R.id.self_driving_tab_icon)?.visible()
                tab.customView?.findViewById<TextView>(R.id.tv_self_driving_tab)?.setTypeface(Typeface.DEFAULT_BOLD)
            }

            // This reverses onTabSelected: it restores the unselected colour, hides the icon and
            // clears the bold typeface.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.tv_self_driving_tab)?.setTextColor(Color.parseColor("#43444C"))
                tab.customView?.findViewById<ImageView>(R.id.self_driving_tab_icon)?.gone()
                tab.customView?.findViewById<TextView>(R.id.tv_self_driving_tab)?.setTypeface(null)
            }

            // Reselecting the current tab changes nothing.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        binding.selfDrivingBack.setOnClickListener {
            finish()
        }
        binding.mySelfDriving.setOnClickListener {
            // Visitors get the login dialog, shown on the top activity's fragment manager. If
            // getInstance returns null, no dialog is shown.
            if (isVisitor()) {
                LoginDialog.getInstance()?.show(
                    (ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager,
                    "loginDialog"
                )
            } else {
                // For users who are not visitors, the button opens their own self-driving list.
                startActivity(Intent(this, MySelfDrivingActivity::class.java))

            }
        }
    }


    /**
     *
     * isTop 为 true 时显示顶部背景，false 时隐藏
     *
     */
    fun setTopBacRes(isTop: Boolean = true) {
        // setInvisible takes the negated flag, so isTop=false hides famTop and famTopTran.
        // famLongTop follows isTop directly.
        binding.famTop.setInvisible(!isTop)
        binding.famTopTran.setInvisible(!isTop)
        binding.famLongTop.setVisible(isTop)

    }

    /**
     * 传入fragment ，获取滚动距离，滚动距离大于0时隐藏顶部背景，等于0显示初始化状态
     */

    private fun checkViewPage(selfDrivingListFragment: SelfDrivingListFragment) {
        // Only a positive scroll switches the background. A scrollY of zero or less keeps the
        // initial state.
        if (selfDrivingListFragment.scrollY > 0) {
            setTopBacRes(false)
        } else {
            setTopBacRes()
        }

    }

    /**
     * The page count comes from size, not from fragments.size. size must not exceed the list
     * length, because createFragment indexes into the list directly.
     */
    class SelfDrivingPagerAdapter(
        fa: FragmentActivity,
        private val fragments: ArrayList<SelfDrivingListFragment>,
        val size: Int
    ) : FragmentStateAdapter(fa) {

        override fun getItemCount(): Int {
            return size
        }

        /**
         * Returns the pre-built instance at this position rather than creating a new fragment.
         */
        override fun createFragment(position: Int): Fragment {
            return fragments.get(position)
        }


    }

    /**
     * These overrides answer BaseActivity hooks with fixed values. They give a layout id, no
     * transition type or transition toggle, no status-bar translucency, no result flag, no float
     * and no event bus. The data, bundle and click hooks do nothing.
     */
    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_self_driving_list
    }

    override fun getOverridePendingTransitionType(): TransitionMode? {
        return null
    }

    override fun getHttpData(context: Context?) {
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun onWidgetClick(view: View?) {
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    /**
     * Returns at once when the SDK reports itself initialised, so only the first entry into this
     * screen starts the asynchronous init. Its outcome arrives later through the listener.
     */
    private fun initNaviation() {

        if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited) {
            return;
        }
        //导航SDK功能初始化
        val params = BNaviInitConfig.Builder()
            .naviInitListener(object : INaviInitListener {
                // A status of 0 is logged as successful key verification. Any other status is
                // logged together with its message.
                override fun onAuthResult(status: Int, msg: String) {
                    ViseLog.e(if (0 == status) "key校验成功!" else "key校验失败, $msg")
                }

                override fun initStart() {
                    ViseLog.e("initStart")
                }

                // The TTS, GPS, location and settings calls run only in this branch. If init
                // fails, none of them happen.
                override fun initSuccess() {
                    ViseLog.e("initSuccess cuid = ${BaiduNaviManagerFactory.getBaiduNaviManager().cuid}")

                    initTTS()
                    BaiduNaviManagerFactory.getBaiduNaviManager().setGpsNeverClose(true)
                    BaiduNaviManagerFactory.getBaiduNaviManager().startLocationMonitor()
                    initUserConfig()
                }

                // A failure is only logged. Nothing here retries the init.
                override fun initFailed(errCode: Int) {
                    ViseLog.e("initFailed = $errCode")
                }
            }).build()

        // The SDK receives the application context rather than this activity.
        BaiduNaviManagerFactory.getBaiduNaviManager()
            .init(applicationContext, params)
    }

    /**
     * Runs only from initSuccess. Each setting call fetches the professional settings manager
     * again from the factory.
     */
    private fun initUserConfig() {

        //实现个性化设置
        // 导航时屏幕是否常亮
        BNCommSettingManager.getInstance()
            .setPowerSaveMode(2)
        //设置底部工具栏功能按钮显示与隐藏
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager()
            .enableBottomBarOpen(false)
        //设置更多功能开关。
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager()
            .enableMoreSettings(false)
        //设置更多按钮
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager()
            .setBottomMoreBtnEnable(true)
        //设置图面是否自动缩放
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager()
            .setAutoScale(true, 1)
        //设置模型样式
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager()
            .setGuideViewMode(1, 1);
        //设置全览画面样式
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager()
            .setFullViewMode(3, 1);
        //设置日夜模式
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager().setDayNightMode(
            1,
            1
        )
        //是否显示躲避拥堵气泡提示按钮
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager()
            .setAvoidanceNotificationVisible(true)
        //设置算路时是否显示避拥堵tip
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager()
            .setAvoidanceReminderVisible(true)
        //设置导航HUD高速开关
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager().setHighwayEnable(true)
        //设置导航HUD路名开关
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager().setRoadNameEnable(true)
        //设置导航顶部车道线开关
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager().setLaneLineEnable(true)
        //设置导航中下方剩余距离&剩余时间信息的显示模式，包括标题和文字量纲
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager().setMeasurementEnable(true)
        // Like the calls around it, this passes true to a switch on the professional settings
        // manager.
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager()
            .setShowMainAuxiliaryOrBridge(true)
        //设置实时路况
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager().setRealRoadCondition(true)
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager().setShowRemindDialog(true)

        //设置是否显示放大路口图
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager()
            .setShowRoadEnlargeView(true, 1)

        BaiduNaviManagerFactory.getProfessionalNaviSettingManager()
            .setUgcButtonEnable(false)
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager()
            .setVoiceButtonVisible(false)
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager()
            .setYawSoundEnable(true)
        // Maps setting-page items to their visibility. Only FUNC_DAY_NIGHT and FUNC_NAVI_ANGLE are
        // set to true, and the other eight listed items are set to false.
        val map: MutableMap<BNavSettingItem, Boolean> = HashMap()
        map[BNavSettingItem.FUNC_BLUETOOTH_SOUND] = false
        map[BNavSettingItem.FUNC_DAY_NIGHT] = true
        map[BNavSettingItem.FUNC_DIY_SPEAK] = false
        map[BNavSettingItem.FUNC_GROUP_SHORTCUT] = false
        map[BNavSettingItem.FUNC_HD_NAVI_SETTING_ITEM] = false
        map[BNavSettingItem.FUNC_NAVI_ANGLE] = true
        map[BNavSettingItem.FUNC_NAVI_SCALE] = false
        map[BNavSettingItem.FUNC_ROAD_CONDITION_SWITCH] = false

        map[BNavSettingItem.FUNC_ROUTE_PREFER] = false
        map[BNavSettingItem.FUNC_VOICE_SELECTOR] = false
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager()
            .setSettingPageItemVisible(map)
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager()
            .setRefreshButtonVisible(false)
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager()
            .setShowCarLogoToEndRedLine(true, 1)
        // Passing false to setIsAutoQuitWhenArrived means the SDK is not asked to leave navigation
        // on arrival.
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager()
            .setIsAutoQuitWhenArrived(false)
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager().setStartByFullView(true)
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager()
            .setSettingButtonVisible(false)
    }

    /**
     * Runs only from initSuccess. It builds a TTS config on the application context and hands it
     * to the SDK's TTS manager.
     */
    private fun initTTS() {
        //TTS初始化参数
        val params = BNTTsInitConfig.Builder()
            .context(applicationContext)
            .appId("YOUR_TTS_APP_ID")
            .appKey("YOUR_TTS_APP_KEY")
            .secretKey("YOUR_TTS_SECRET_KEY")
            .authSn("YOUR_TTS_AUTH_SN").build()
        //初始化TTS引擎
        BaiduNaviManagerFactory.getTTSManager().initTTS(params)
    }

}
