package com.talmeren.walkman.lding.ui

import android.app.Notification
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.location.GuideLocationManager
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.music.utils.HistoryUtil
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.widget.CustomFragmentPagerAdapter
import com.talmeren.walkman.lding.widget.ScrollLayout
import com.talmeren.walkman.library.map.clusterutil.clustering.view.ClusterMarkerData
import com.talmeren.walkman.library.map.clusterutil.ui.IconJuHe
import com.google.android.material.tabs.TabLayout
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.vise.log.ViseLog
import kotlinx.coroutines.launch

class GuideActivity : BaseActivity(), View.OnClickListener,
    VMContract.ScenicDetailsRspView,
    VMContract.SaveUserPositionRspView, VMContract.InfoRspView
    , VMContract.ScenicLineRspView, VMContract.GuideDataView, BaiduMap.OnMarkerClickListener
    , BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapClickListener, TabLayout.OnTabSelectedListener
    , VMContract.LocationDataView, VMContract.FloorListView, GuideFloorCheck, VMContract.DownLoadScenicByScenicIdView
    , DownloadTaskListener, VMContract.SaveGuideCollectView {

    companion object {
        @JvmField
        var IS_SHOW_MARKER = true

        @JvmField
        var markerList = ArrayList<ClusterMarkerData>()
    }

    private lateinit var ivPart: ImageView //部分导览

    private lateinit var ivScenic: ImageView//全部播放

    lateinit var mScrollLayout: ScrollLayout //底部scrollview
    lateinit var audioViewPager: ViewPager //适配器的viewpager

    internal var customFragmentPagerAdapter: CustomFragmentPagerAdapter? = null //播放详情左右滚动事件

    private val markerTagList = HashMap<String, GuideDataRsp.ContentDTO.GuideTab.GuideMarker>() //隐藏内容ID,内容
    private val internalMarkerList = HashMap<String, GuideDataRsp.ContentDTO.GuideTab.GuideMarker>() //mmp内容ID,内容

    internal var mBaiduMap: BaiduMap? = null
    private var iconJuHe: IconJuHe? = null

    //点击播点，跳转到对应点位
    override fun onMarkerClick(marker: Marker?): Boolean {
        // Throws if the map delivers a null marker.
        ViseLog.e("点击了marker:" + marker!!.title + "---$marker")

        // The bottom panel and the partial view are closed before the click is handled.
        if (mScrollLayout.isShow()) {
            mScrollLayout.hideView()
        }
        if (ivPart.isSelected) {
            closePartView()
        }

        // Both maps are keyed by marker title, so one click can both move the pager and launch the
        // internal-marker action.
        val mapChildDTO = markerTagList[marker.title]
        mapChildDTO?.let {
            // Returning from let only ends this block; the internalMarkerList lookup below still
            // runs.
            if (null == it.isRelatedInside()) {
                return@let
            }
            when (it.isRelatedInside()) {
                1 -> {
                    if (null != customFragmentPagerAdapter) {
                        // Throws if markerId is null while isRelatedInside() is 1.
                        val markerId = mapChildDTO.markerId!!
                        val position =
                            customFragmentPagerAdapter!!.findFragmentByTag(markerId)
                        // Jumps without animation, then collapses the scroll layout.
                        audioViewPager.setCurrentItem(position, false)
                        mScrollLayout.setToClosed()
                    }
                }
            }
        }

        val mmMarkerData = internalMarkerList[marker.title]
        mmMarkerData?.let {
            // When this returns true, the click is consumed and onMarkerClickAction is not
            // started.
            if (activateTimeFinish(it.isAudition())) {
                return true
            }
            // lifecycleScope cancels this action if the activity is destroyed first.
            lifecycleScope.launch {
                onMarkerClickAction(marker, this@GuideActivity)
            }

        }

        //返回一个boolean值，默认为false。如果设置为true，则只处理本次点击响应
        return true
    }


    private var mNotification: Notification? = null
    private fun checkNotificationPermissions(): Boolean {
        return XXPermissions.isGranted(this, "android.permission.NOTIFICATION_SERVICE")
    }

    private fun notificationPermissions() {
        XXPermissions.with(this).permission("android.permission.NOTIFICATION_SERVICE")
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // mNotification must be set before the grant arrives, or this throws. On
                    // denial, foreground location is not enabled.
                    GuideLocationManager.enableLocInForeground(mNotification!!)
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                }
            })
    }


    /**
     * 每次点击播点时根据传入值判断是否显示路线和markerName
     */

    private fun checkLineOrMarker(show: Boolean) {
        lifecycleScope.launch {
            // The same show flag is passed as both the third and fifth makeIcon arguments. The
            // label is markerNameEnd followed by markerName.
            for (i in markerList.indices) {
                // Type "ssc" uses the scenic icon; all other types use the red earphone. iconJuHe
                // must be initialized first.
                if (markerList[i].markerType == ("ssc")) {
                    markerList[i].marker.setIcon(
                        iconJuHe!!.makeIcon(
                            R.mipmap.marker_scend_guide,
                            markerList[i].markerNameEnd + markerList[i].markerName,
                            show,
                            markerList[i].isShowMarker,
                            show,
                            markerList[i].isAudition
                        )
                    )
                } else {
                    markerList[i].marker.setIcon(
                        iconJuHe!!.makeIcon(
                            R.mipmap.ic_red_earphone,
                            markerList[i].markerNameEnd + markerList[i].markerName,
                            show,
                            markerList[i].isShowMarker,
                            show,
                            markerList[i].isAudition
                        )
                    )
                }
            }

        }
    }


    /**
     * 将下方控件聚合的播点移到可视范围
     */
    private fun targetMap() {
        // The new status carries only the current target, and it throws if mBaiduMap is null.
        val mapStatus = mBaiduMap!!.mapStatus
        val builder = MapStatus.Builder()
        builder.target(mapStatus.target)
        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
    }

    /**
     * 监听播点点击并修改样式
     */
    private fun setMarkerStatues() {
        lifecycleScope.launch {
            // Later history entries overwrite icons set by earlier ones, because each pass calls
            // setIcon again. Cost grows as history size × markers × markerIds per marker. With
            // empty history only refInternalMarker runs.
            for (historyIndex in HistoryUtil.list.indices) {
                for (i in markerList.indices) {
                    var markerIcon: BitmapDescriptor? = null
                    val isIn = markerList[i].markerIds.any {
                        it.markerId == HistoryUtil.list[historyIndex].markerId
                    } //当前播放包含在上个播放队列中

                    // A history entry whose markerId equals the last entry's is skipped here, so
                    // the currently playing point never gets the completed icon. With history [A,
                    // B, A], index 0 is skipped, B gets the completed icon, and index 2 (the last)
                    // is handled by the status branch below.
                    if (isIn && historyIndex != HistoryUtil.list.lastIndex && HistoryUtil.list[historyIndex].markerId != HistoryUtil.list[HistoryUtil.list.lastIndex].markerId) {
                        markerIcon = if (markerList[i].markerType == ("ssc")) {
                            iconJuHe!!.makeIcon(
                                R.mipmap.marker_scend_guide_complete,
                                markerList[i].markerName, IS_SHOW_MARKER,
                                markerList[i].isShowMarker,
                                false,
                                markerList[i].isAudition
                            )
                        } else {
                            iconJuHe!!.makeIcon(
                                R.mipmap.ic_blue_earphone,
                                markerList[i].markerName, IS_SHOW_MARKER,
                                markerList[i].isShowMarker,
                                false,
                                markerList[i].isAudition
                            )
                        }


                        // Markers found in internalMarkerList keep their current icon: a null
                        // markerIcon skips setIcon below.
                        val partMarker = internalMarkerList[markerList[i].marker.title]
                        if (null != partMarker) {
                            markerIcon = null
                        }
                    }
                    // Only the last history entry gets a play-state icon. Status 1 gives the pause
                    // icon, 3 the completed style, and any other value the default icon.
                    if (isIn && historyIndex == HistoryUtil.list.lastIndex) {
                        when (MusicService.current_status) { //播放状态
                            1 -> {
                                markerIcon?.clearCache()
                                markerIcon = iconJuHe!!.makeIcon(
                                    R.mipmap.ic_pause,
                                    markerList[i].markerName,
                                    IS_SHOW_MARKER,
                                    if (ivScenic.isSelected) markerList[i].isShowMarker else "",
                                    true,
                                    if (ivScenic.isSelected) markerList[i].isAudition else 0
                                )
                            }

                            3 -> {
                                markerIcon?.clearCache()
                                // 播点音频
                                markerIcon = if (markerList[i].markerType == ("ssc")) {
                                    iconJuHe!!.makeIcon(
                                        R.mipmap.marker_scend_guide_complete,
                                        markerList[i].markerName,
                                        IS_SHOW_MARKER,
                                        markerList[i].isShowMarker,
                                        false,
                                        markerList[i].isAudition
                                    )
                                } else {
                                    iconJuHe!!.makeIcon(
                                        R.mipmap.ic_blue_earphone,
                                        markerList[i].markerName,
                                        IS_SHOW_MARKER,
                                        markerList[i].isShowMarker,
                                        false,
                                        markerList[i].isAudition
                                    )
                                }
                            }

                            else -> {
                                markerIcon?.clearCache()
                                markerIcon = if (markerList[i].markerType == ("ssc")) {
                                    sscTypeMarker(
                                        markerList[i]
                                    )
                                } else {
                                    iconJuHe!!.makeIcon(
                                        R.mipmap.ic_red_earphone,
                                        markerList[i].markerName,
                                        IS_SHOW_MARKER,
                                        markerList[i].isShowMarker,
                                        false,
                                        markerList[i].isAudition
                                    )
                                }
                            }
                        }

                        val partMarker = internalMarkerList[markerList[i].marker.title]
                        if (null != partMarker) {
                            markerIcon = null
                        }
                    }
                    if (markerIcon != null) {
                        // zIndex 90 is set only on markers whose icon is replaced in this pass.
                        markerList[i].marker.zIndex = 90
                        markerList[i].marker.setIcon(markerIcon)
                    }
                }
            }

            // Runs in the same coroutine after every marker update, so internal markers are
            // refreshed last.
            refInternalMarker(false)
        }
    }

    //如果是全景icon状态
    private fun sscTypeMarker(markerData: ClusterMarkerData): BitmapDescriptor {
        return iconJuHe!!.makeIcon(
            R.mipmap.marker_scend_guide,
            "${markerData.markerName}", IS_SHOW_MARKER,
            markerData.isShowMarker,
            false,
            markerData.isAudition
        )
    }

    fun setMarkerStatues2() {
        // Status 0 goes to setMarkerStatues3; every other value rebuilds icons from the play
        // history.
        if (MusicService.current_status == 0) {
            setMarkerStatues3()
        } else {
            setMarkerStatues()
        }
    }


}
