package com.talmeren.walkman.lding.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.widget.CustomFragmentPagerAdapter
import com.talmeren.walkman.lding.widget.ScrollLayout
import com.talmeren.walkman.library.map.clusterutil.clustering.MarkerNameAndId
import com.talmeren.walkman.library.map.clusterutil.clustering.view.ClusterMarkerData
import com.google.android.material.tabs.TabLayout

class GuideActivity : BaseActivity(), View.OnClickListener, VMContract.ScenicDetailsRspView,
    VMContract.SaveUserPositionRspView, VMContract.InfoRspView, VMContract.ScenicLineRspView,
    VMContract.GuideDataView, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLoadedCallback,
    BaiduMap.OnMapClickListener, TabLayout.OnTabSelectedListener, VMContract.LocationDataView, VMContract.FloorListView, GuideFloorCheck, VMContract.DownLoadScenicByScenicIdView, DownloadTaskListener
    , VMContract.SaveGuideCollectView {

    companion object {
        /**
         * This flag is shared by all instances. It picks both the inflated layout and the view ids
         * looked up later, so it must not change between inflating tabs and styling them.
         */
        private var isMuseum = false
        @JvmField
        var smallMarkerListInner: ArrayList<ClusterMarkerData> = ArrayList()
    }

    lateinit var audioViewPager: ViewPager
    var isTocuhZoomOut = false
    var mBaiduMap: BaiduMap? = null
    lateinit var mScrollLayout: ScrollLayout


    /**
     * 展示tab
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab throws here; the pager is moved to the same index as the tab.
        audioViewPager.currentItem = tab!!.position
        if (isMuseum) {
            tab.customView?.findViewById<TextView>(R.id.tv_museum_title)?.setTextColor(Color.parseColor("#99481F"))
            tab.customView?.findViewById<TextView>(R.id.tv_museum_title)?.setBackgroundResource(R.drawable.guide_museum_tab_sel_icon)
        } else
            tab.customView?.findViewById<TextView>(R.id.tab_text)?.setTextColor(Color.parseColor("#262626"))
        if (mScrollLayout.isShow()) {
            // The tab position is used as the adapter index, so tabs and pages must stay in the
            // same order. The map only follows the tab while the scroll layout is shown.
            showTabToMarker((audioViewPager.adapter as CustomFragmentPagerAdapter).getTabId(tab.position))
        }
    }

    /**
     * 将地图移动到与tab对应的标记点
     */
    private fun showTabToMarker(tabId: String) {
        for (i in 0 until smallMarkerListInner.size) {
            // Only each cluster marker's first id is compared with the tab id, and the scan stops
            // at the first match. If nothing matches, the map does not move.
            if (tabId == (smallMarkerListInner[i].markerIds[0] as MarkerNameAndId).markerId) {
                // The flag is set before the animated move starts.
                isTocuhZoomOut = true
                mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newLatLng(smallMarkerListInner[i].marker.position))
                break
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        /**
         *图标恢复默认
         */
        if (isMuseum) {
            tab?.customView?.findViewById<TextView>(R.id.tv_museum_title)?.setTextColor(Color.parseColor("#999999"))
            tab?.customView?.findViewById<TextView>(R.id.tv_museum_title)?.setBackgroundResource(R.drawable.guide_museum_tab_unsel_icon)
        } else {
            tab?.customView?.findViewById<TextView>(R.id.tab_text)?.setTextColor(Color.parseColor("#999999"))
        }
    }

    /**
     * 展示播放语音的title头和icon
     */
    private fun tabIcon(name: String, iconID: Int): View {
        val view:View
        //根据不同的类型设置不同的UI页面
        if (isMuseum) {
             // Inflated with no parent, so layout params on the root are not applied.
             view = LayoutInflater.from(this).inflate(R.layout.guide_museum_tab, null)
        } else
             view= LayoutInflater.from(this).inflate(R.layout.icon_view, null)
        // In museum mode iconID is ignored; only the title is set.
        if (isMuseum) {
            view.findViewById<TextView>(R.id.tv_museum_title).text = name
        } else {
            view.findViewById<TextView>(R.id.tab_text).text = name
            view.findViewById<ImageView>(R.id.tab_img).setImageResource(iconID)
        }
        return view
    }

}
