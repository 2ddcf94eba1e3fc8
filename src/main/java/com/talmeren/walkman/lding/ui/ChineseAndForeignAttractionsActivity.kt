/*
 * Shows a collapsing header above a tabbed ViewPager of attraction lists, in one of two variants
 * chosen by the int extra "JGtype". initView sets the variant's title and artwork, shows a loading
 * dialog and asks the view model for data. When sceneLivedata emits, it builds one fragment and
 * one custom tab view per response entry, links the tabs to the pager and registers this activity
 * as the tab listener. Tab selection then restyles the tabs and swaps the header artwork, reading
 * listData, which is set only by that first emission. EventBus messages show or hide the
 * back-to-top button and re-expand the app bar.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.entity.ChinaAndForeignRsp
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.view.ChinaAndForeignFragment
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.CustomFragmentPagerAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.vise.log.ViseLog
import com.meltavio.gui.pullrecyclerview.AppBarStateChangeListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChineseAndForeignAttractionsActivity : BaseActivity(),TabLayout.OnTabSelectedListener {
    /**
     * Left empty; clicks are handled by the listeners that initView installs.
     */
    override fun onWidgetClick(view: View?) {

    }
    val toolbar:Toolbar by lazy { findViewById(R.id.toolbar) }
    val collToobar:CollapsingToolbarLayout by lazy { findViewById(R.id.collapsing_toobar) }
    val appBar:AppBarLayout by lazy { findViewById(R.id.center_appbar_layout) }
    val slidingViewPager:ViewPager by lazy { findViewById(R.id.slidingViewPager) }
    val tabTitle: TabLayout by lazy {findViewById(R.id.tab_title)}
    val avatarMax:ImageView by lazy {findViewById(R.id.avatar_max)}
    val imTitleBottom:ImageView by lazy {findViewById(R.id.im_title_bottom)}
    val imTop:ImageView by lazy {findViewById(R.id.im_top)}
        /**
         * Created anew on every LiveData emission, so each emission rebuilds the pages from
         * scratch.
         */
        private lateinit var  customFragmentPagerAdapter:CustomFragmentPagerAdapter
      /**
       * Parallel to the adapter's pages: entry i becomes the custom view of tab i.
       */
      private val tabViewItem = arrayListOf<View>()
      val vm: Vm by viewModels()
    /**
     * Must be assigned before any tab selection, because onTabSelected reads it; the observer in
     * initView is the only place that assigns it.
     */
    private lateinit var listData:ChinaAndForeignRsp
    private var JGtype=2 //2 海外 1国内
    private var jsonUrl="https://www.travel-assets.example/imgs/bannerJson/guoneiyou.json"
    private var tabName=""

    override fun initView() {
        // A missing extra defaults to 2; any value other than 1 or 2 matches neither branch, so
        // tabName stays empty and no artwork is set.
        JGtype=   intent.getIntExtra("JGtype",2)
       when(JGtype){
           1->{
               jsonUrl="https://www.travel-assets.example/imgs/bannerJson/guoneiyou.json"
               tabName="中国四季游"
               imTitleBottom.setImageResource(R.mipmap.china_c_title_bac)
               slidingViewPager.setBackgroundResource(R.mipmap.china_c_list_bac)
           }
           2->{
               jsonUrl="https://www.travel-assets.example/imgs/bannerJson/guowaiyou.json"
               tabName="海外风景名胜"
               imTitleBottom.setImageResource(R.mipmap.china_hw_title_bac)
           }
       }
        // The title comes from the JGtype branch; the later assignment of tabName from the
        // response does not touch the toolbar.
        toolbar.title="$tabName"
        collToobar.setExpandedTitleColor(Color.parseColor("#663216"))
        collToobar.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD)
        collToobar.setCollapsedTitleTextColor(Color.parseColor("#000000"))
        // Must come before the observer's supportActionBar!! call, which would otherwise throw.
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.mipmap.china_back)
        toolbar.setNavigationOnClickListener { finish() }
        // Only EXPANDED and COLLAPSED swap the navigation icon; any other state keeps the current
        // one.
        appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {

            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State) {
                if (state === State.EXPANDED) {
                    toolbar.setNavigationIcon(R.mipmap.china_back)
                } else if (state === State.COLLAPSED) {
                    toolbar.setNavigationIcon(R.mipmap.ic_back_left)
                }
            }
        })
        //获取数据
        AppLoadingDialog.getInstance().show(this)
        vm.getData(JGtype)

        //收集数据
        vm.sceneLivedata.observe(this)
        {
            listData=it
            AppLoadingDialog.getInstance().dismiss()
            ViseLog.e("" + it.titleName!!)
            tabName=it.titleName!!
            supportActionBar!!.setDisplayShowHomeEnabled(true)

            customFragmentPagerAdapter = CustomFragmentPagerAdapter(supportFragmentManager)
            // Clears the adapter and the tab views so that a later emission cannot append pages to
            // earlier ones.
            customFragmentPagerAdapter.cleanFrag()
            tabViewItem.clear()
            val tabCount:Int
            if(it.value!=null){
                // Loads the first entry's image into the header, matching tab 0, which starts out
                // selected.
                Glide.with(this).load(AppUtilsLy.checkImgBaseRrl(it.value!![0].tabImg!!)).diskCacheStrategy(DiskCacheStrategy.ALL).into(avatarMax)
            }
            // A null value gives a count of 0, so no pages or tabs are built.
            tabCount=it.value?.size ?: 0
            for(i in 0 until  tabCount){
                val aFragment: ChinaAndForeignFragment = ChinaAndForeignFragment().newInstance(""+i,it.value!![i].listData!!,it.value!![i].tabDes!!,JGtype)
                var tabName=""
                var styleId=0
                // Both branches use the same name; only the style differs, so the initially
                // selected first tab is drawn with the selected appearance.
                if(i==0){
                    tabName=it.value!![i].tabName!!
                    styleId=R.style.china_tab_text_sel
                }else{
                    tabName=it.value!![i].tabName!!
                    styleId=R.style.china_tab_text_ensel
                }
                customFragmentPagerAdapter.addFrag(aFragment, tabName)
                tabViewItem.add(tabIcon(tabName,R.drawable.china_tab,styleId))
            }
            //现在将数据绑定到控件上
            slidingViewPager.setAdapter(customFragmentPagerAdapter)
            // Keeps every page alive; for example, with 4 tabs up to 4 pages stay retained on each
            // side of the current one.
            slidingViewPager.setOffscreenPageLimit(customFragmentPagerAdapter.getCount());
            slidingViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                // Keeps the tab strip in step with swipes by selecting the tab at the new page
                // position.
                override fun onPageSelected(position: Int) {
                    //设置对应标签被选中
                    val tabAt = tabTitle.getTabAt(position)
                    tabAt!!.select()
                }
            })
            // 自动关联ViewPager
            tabTitle.setupWithViewPager(slidingViewPager)
            // 处理自定义标签
            for (index in 0 until tabViewItem.size) {
                tabTitle.getTabAt(index)!!.setCustomView(tabViewItem[index])
            }
            // Added after the custom views exist, because both tab callbacks dereference
            // customView with !!.
            tabTitle.addOnTabSelectedListener(this);
            //回到顶部
            imTop.setOnClickListener {
                // Code 56 is posted for other subscribers; this activity's handler does not act on
                // 56.
                EventBus.getDefault().post(EventMessage(56))
            }
        }
    }
    //设置标题
    private fun tabIcon(name:String,iconID:Int,styleId:Int): View {
       // Inflated with no parent, so the view is handed to the tab unattached.
       val linearLayout=LayoutInflater.from(this).inflate(R.layout.chin_tab_view,null)
        val  tabText=linearLayout!!.findViewById<TextView>(R.id.tab_text)
        tabText.text=name
        tabText.setTextAppearance(this,styleId);
        val  tabImg=linearLayout!!.findViewById<ImageView>(R.id.tab_img)
        tabImg.setImageResource(iconID)
        return linearLayout
    }

    override fun isResultOK(): Boolean {
        return false
    }
    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_chinese_and_foreign
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun toggleOverridePendingTransition(): Boolean {
     return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
      return false
    }

    /**
     * Left empty; loading goes through vm.getData in initView instead.
     */
    override fun getHttpData(context: Context?) {

    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun isShowFloat(): Boolean {
        return true
    }


    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Restores the unselected appearance on the tab that loses selection.
        val img:TextView?=tab!!.customView!!.findViewById(R.id.tab_text)
        img!!.setTextAppearance(this,R.style.china_tab_text_ensel)
    }
    /**
     * Moves the pager, hides the back-to-top button and applies the selected style. It then loads
     * the header image of the entry at the tab's position; for example, selecting tab 2 loads
     * listData.value[2].tabImg.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        slidingViewPager.setCurrentItem(tab!!.position);
        imTop.visibility= View.GONE
        val img:TextView?=tab!!.customView!!.findViewById(R.id.tab_text)
        img!!.setTextAppearance(this,R.style.china_tab_text_sel)
        if (listData.value!=null){
            Glide.with(this).load(AppUtilsLy.checkImgBaseRrl(listData.value!![tab!!.position].tabImg!!)).diskCacheStrategy(DiskCacheStrategy.ALL).into(avatarMax)
        }
        // Per-tab artwork applies only when JGtype is 1; positions past 3 keep the previous
        // images. JGtype 2 keeps the images set once in initView.
        if(JGtype==1) {
            when (tab!!.position) {
                0 -> {
                    imTitleBottom.setImageResource(R.mipmap.china_c_title_bac)
                    slidingViewPager.setBackgroundResource(R.mipmap.china_c_list_bac)
                }
                1 -> {
                    imTitleBottom.setImageResource(R.mipmap.china_x_title_bac)
                    slidingViewPager.setBackgroundResource(R.mipmap.china_x_list_bac)
                }
                2 -> {
                    imTitleBottom.setImageResource(R.mipmap.china_q_title_bac)
                    slidingViewPager.setBackgroundResource(R.mipmap.china_q_list_bac)
                }
                3 -> {
                    imTitleBottom.setImageResource(R.mipmap.china_d_title_bac)
                    slidingViewPager.setBackgroundResource(R.mipmap.china_d_list_bac)
                }
            }
        }
    }
    /**
     * Delivered on the main thread, since it changes views. Codes other than 54, 55 and 57 are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventMessage(eventMessage: EventMessage){
        when(eventMessage.code){
            54->{//显示
                imTop.visibility=View.VISIBLE
            }
            55->{//隐藏
                imTop.visibility=View.GONE
            }
            57->{//展开顶部栏
                // The cast assumes the app bar sits directly inside a CoordinatorLayout.
                val layoutParams: CoordinatorLayout.LayoutParams = appBar.getLayoutParams() as (CoordinatorLayout.LayoutParams)
                var behavior = layoutParams.behavior
                // Only an AppBarLayout.Behavior is reset to offset 0 before the animated expand;
                // with any other behavior or none, code 57 does nothing.
                if (behavior != null && behavior is AppBarLayout.Behavior) {
                    (behavior as AppBarLayout.Behavior).setTopAndBottomOffset(0)
                    appBar.setExpanded(true, true)
                }
            }
        }
    }
}
