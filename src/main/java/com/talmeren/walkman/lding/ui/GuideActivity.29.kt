package com.talmeren.walkman.lding.ui

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.RouteUtils
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.rerxmvp.view.GuideAudioTabFragment
import com.talmeren.walkman.lding.rerxmvp.view.ScenicAreaEvaluationFragment
import com.talmeren.walkman.lding.ui.guided_tours.GuideScendData
import com.talmeren.walkman.lding.utils.isVIP
import com.talmeren.walkman.lding.widget.CustomFragmentPagerAdapter
import com.talmeren.walkman.lding.widget.ScrollLayout
import com.talmeren.walkman.library.map.clusterutil.MyMarker
import com.talmeren.walkman.library.map.clusterutil.clustering.ClusterManager
import com.google.android.material.tabs.TabLayout
import com.vise.log.ViseLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GuideActivity : BaseActivity(),View.OnClickListener,
    VMContract.ScenicDetailsRspView, VMContract.SaveUserPositionRspView,
    VMContract.InfoRspView, VMContract.ScenicLineRspView,
    VMContract.GuideDataView, BaiduMap.OnMarkerClickListener,
    BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapClickListener,TabLayout.OnTabSelectedListener,
    VMContract.LocationDataView, VMContract.FloorListView,GuideFloorCheck,
    VMContract.DownLoadScenicByScenicIdView, DownloadTaskListener,VMContract.SaveGuideCollectView{

    private lateinit var audioViewPager: ViewPager
    private var customFragmentPagerAdapter: CustomFragmentPagerAdapter? = null
    private lateinit var im_showTab: ImageView
    private var isShowMarkerBu: Boolean = false
    private var isTocuhZoomOut: Boolean = false
    private lateinit var lin_bottom_icon: LinearLayout
    private lateinit var llMapIcon: RelativeLayout
    private var mBaiduMap: BaiduMap? = null
    private lateinit var mScrollLayout: ScrollLayout
    private var position: Int = 0
    private lateinit var tabTitle: TabLayout
    private var tabName = ""

    private var redlineOpenId: String ? =null

    //其它的语音列表
    private var playerOtherList = arrayListOf< GuideDataRsp.ContentDTO.GuideTab.GuideAudio>()

    private var scenicEvaluationFragment: ScenicAreaEvaluationFragment?=null //景区评价


    private var mClusterManager: ClusterManager<MyMarker>? = null

    private var maxLevel = 0f
    private var tabViewItem: ArrayList<View> = arrayListOf()

    private var isPurchased:Boolean = false //是否购买，该标识为了给未登录用户显示起来
    //用于判断接受到的数据是否是多楼层，以便存储
    private var isMultiFloor:Boolean =  false
    private var multiFloorData: ArrayList<GuideScendData> = arrayListOf()
    private var guideFloorId:String ? = null

    private fun setGuideData(guideDataRsp: GuideDataRsp) {
        ViseLog.e("拿到marker所有数据")
        dataRsp = guideDataRsp
        // A multi-floor response is cached on the first floor whose floorId matches guideFloorId;
        // if none matches, nothing is cached.
        if (isMultiFloor){
            for (i in multiFloorData.indices){
                if (guideFloorId == multiFloorData[i].floorId){
                    multiFloorData[i].guideDataCache = true
                    multiFloorData[i].guideDataRsp = dataRsp
                    break
                }
            }


        }
        // Old markers are cleared before any new ones are set, so markers from a previous response
        // or floor don't remain.
        mClusterManager!!.clearItems()
        dataRsp?.let { content->
            content.content?.let {
                // Runs on the IO dispatcher without being awaited; the tab and map setup below
                // continues on the main thread in parallel.
                lifecycleScope.launch(Dispatchers.IO) {
                    loadGuideContent(it,this@GuideActivity)
                }
                if (llMapIcon.visibility== View.GONE){
                    RouteUtils.startMapIconLeftMenuAnimNavig(this,llMapIcon)
                }

                // playerList is shared through the companion object, so it is emptied before
                // setMarkers and the tab loop run.
                playerList.clear()
                it.tabs?.let {
                    tabViewItem.clear()
                    playerOtherList.clear()
                    // A new adapter is built on every response, so the pages always come from the
                    // latest data only.
                    customFragmentPagerAdapter = CustomFragmentPagerAdapter(supportFragmentManager)
                    customFragmentPagerAdapter!!.cleanFrag()
                    for (indexTabs in it.indices){
                        if (it[indexTabs].tabType=="0"){
                            //景点
                            setMarkers(it[indexTabs].markers)
                            ViseLog.e("添加景点tab")
                            tabType = it[indexTabs].tabType!!
                            // Checked after setMarkers, so the scenic tab is added only when
                            // playerList has entries at this point.
                            if (playerList.isNotEmpty()){
                                ViseLog.e("添加景点tab2")
                                val fragtabImg = GuideAudioTabFragment().newInstance(it[indexTabs].tabType!!,0
                                    ,playerList,
                                    arrayListOf(),isShowMarkerImg.toString(),"")
                                // Only the first scenic tab name is kept, and later responses keep
                                // it while tabName is non-empty; museums always use the pavilion
                                // label.
                                if (tabName.isEmpty()){
                                    tabName = it[indexTabs].tabName!!
                                }
                                if (isMuseum){
                                    tabName = resources.getString(R.string.guide_pavilion)
                                }
                                customFragmentPagerAdapter!!.addFrag(fragtabImg,"$tabName(${playerList.size})"
                                    ,it[indexTabs].markerId)


                                tabViewItem.add(
                                    tabIcon("$tabName(${playerList.size})", R.drawable.tab_img_0)
                                )


                                fragtabImg.setRecycle(mScrollLayout)
                            }

                        }else{
                            //其他配景
                            if (it[indexTabs].childAudio!!.isNotEmpty()){
                                // Only the first non-empty, non-"0" tab's audio goes into
                                // playerOtherList.
                                if (playerOtherList.isEmpty()){
                                    playerOtherList.addAll(it[indexTabs].childAudio!! )
                                }

                                val fragment = GuideAudioTabFragment().newInstance(
                                    it[indexTabs].tabType!!,if (it[indexTabs].tabType=="1"){1}else{2}
                                    ,arrayListOf(),
                                    it[indexTabs].childAudio!! as ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideAudio>,
                                    it[indexTabs].explainShowImg?:"0","")

                                customFragmentPagerAdapter!!.addFrag(fragment,"${it[indexTabs].tabName!!}(${it[indexTabs].childAudio!!.size})",
                                    it[indexTabs].markerId)

                                if (it[indexTabs].tabType=="1"){
                                    tabViewItem.add(
                                        tabIcon("${it[indexTabs].tabName!!}(${it[indexTabs].childAudio!!.size})", R.drawable.tab_img_1)
                                    )
                                }else{
                                    tabViewItem.add(
                                        tabIcon("${it[indexTabs].tabName!!}(${it[indexTabs].childAudio!!.size})", R.drawable.tab_img_2)
                                    )
                                }

                                fragment.setRecycle(mScrollLayout)
                            }
                        }
                    }
                    updatePlayingMarkerAudio()
                    audioViewPager.adapter = customFragmentPagerAdapter

                    // Keeps every page alive, so fragments are not destroyed when swiping between
                    // tabs.
                    audioViewPager.offscreenPageLimit = customFragmentPagerAdapter!!.count
                    audioViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener(){
                        override fun onPageSelected(position: Int) {
                            tabTitle.getTabAt(position)!!.select()
                        }

                    })
                    // True only when at least one tab was built; this decides whether the bottom
                    // icons and issue bar show.
                    isShowMarkerBu = tabViewItem.isNotEmpty()

                    tabTitle.addOnTabSelectedListener(this)
                    // setupWithViewPager rebuilds the tabs from the adapter's page titles, so
                    // custom tab views must be set after this call or they are lost.
                    tabTitle.setupWithViewPager(audioViewPager)

                    // Tab i gets tabViewItem[i] because tab views and fragments are appended in
                    // the same order, once per tab that has audio.
                    for (indexTabItem in tabViewItem.indices){
                        tabTitle.getTabAt(indexTabItem)!!.customView = tabViewItem[indexTabItem]
                        if (indexTabItem==0){
                            //设置博物馆的样式
                            if (isMuseum){
                                tabTitle.getTabAt(indexTabItem)!!.customView?.findViewById<TextView>(R.id.tv_museum_title)?.setTextColor(
                                    Color.parseColor("#99481F"))
                                tabTitle.getTabAt(indexTabItem)!!.customView?.findViewById<TextView>(R.id.tv_museum_title)?.setBackgroundResource(
                                    R.drawable.guide_museum_tab_sel_icon)
                            }else{

                                tabTitle.getTabAt(indexTabItem)!!.customView?.findViewById<TextView>(R.id.tab_text)?.setTextColor(
                                    Color.parseColor("#262626"))
                            }
                        }

                    }
                    if (isMuseum){
                        // Museums open on the second tab when there are at least two.
                        if (tabViewItem.size>=2){
                            audioViewPager.currentItem = 1
                        }
                    }
                }
                // Reset so the evaluation view is rebuilt; the intro is requested only when not in
                // English.
                scenicEvaluationFragment = null
                if (!isEn()){
                    scenicEvaluationViewModel.getScenicIntro(scenicId)
                }

                if (isShowMarkerBu){
                    lin_bottom_icon.visibility = View.VISIBLE
                    linIssue.visibility = View.VISIBLE
                }else{
                    lin_bottom_icon.visibility = View.GONE
                    linIssue.visibility = View.GONE

                    // Users who are not VIP and have not purchased still see the bottom bar, but
                    // without the tab toggle.
                    if (!isVIP()&&!isPurchased){
                        lin_bottom_icon.visibility = View.VISIBLE
                        gone(im_showTab)
                    }


                }
                // 有红线打开的景点时，把地图移动到该景点
                lifecycleScope.launch {
                    // Moves the map to the first marker whose markerId equals redlineOpenId;
                    // nothing happens when redlineOpenId is null or no marker matches.
                    redlineOpenId?.let {
                        for (indexMarkers in playerList.indices){
                            val scenicMarker = playerList[indexMarkers]
                            if (scenicMarker.markerId.equals(redlineOpenId)){
                                // baiduCoor[0] is used as latitude and [1] as longitude; a marker
                                // with fewer than two values throws here.
                                val mylat = LatLng(scenicMarker.baiduCoor!![0], scenicMarker.baiduCoor!![1])
                                // Set before the animation starts so the zoom is flagged as
                                // triggered by code.
                                isTocuhZoomOut = true
                                val mapStatusBuilder = MapStatus.Builder()
                                mapStatusBuilder.target(mylat)
                                // The view zooms to maxLevel, which starts at 0f until it is
                                // assigned.
                                mapStatusBuilder.zoom(maxLevel)
                                mBaiduMap?.animateMapStatus(
                                    MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build())
                                )
                                break
                            }
                        }
                    }
                }

            }
        }
    }


    companion object {
        private var isShowMarkerImg:Int = 0 //1=配景有markerImg，2排景没有图片
        /**
         * Holds the type of the last "0" tab seen and is shared by every instance.
         */
        var tabType = "" //0景点，1配景
        /**
         * Static, so the list survives this activity and is visible to other classes.
         */
        var playerList = arrayListOf<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>() //该景点下的语音列表
        private var dataRsp: GuideDataRsp? = null //语音导览data
        private var isEn: Boolean = false //是否是英文
        private var isMuseum: Boolean = false //是否是博物馆
    }
}
