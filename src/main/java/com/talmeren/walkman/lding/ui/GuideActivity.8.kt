package com.talmeren.walkman.lding.ui

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.music.utils.HistoryUtil
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.library.map.clusterutil.clustering.view.ClusterMarkerData
import com.talmeren.walkman.library.map.clusterutil.ui.IconJuHe
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch

class GuideActivity : BaseActivity(),
    View.OnClickListener,
    VMContract.ScenicDetailsRspView,
    VMContract.SaveUserPositionRspView,
    VMContract.InfoRspView,
    VMContract.ScenicLineRspView,
    VMContract.GuideDataView,
    BaiduMap.OnMarkerClickListener,
    BaiduMap.OnMapLoadedCallback,
    BaiduMap.OnMapClickListener,
    TabLayout.OnTabSelectedListener,
    VMContract.LocationDataView,
    VMContract.FloorListView,
    GuideFloorCheck,
    VMContract.DownLoadScenicByScenicIdView,
    DownloadTaskListener,
    VMContract.SaveGuideCollectView {

    private var iconJuHe: IconJuHe? = null
    private val listPlayingBitmapDescriptor = arrayListOf<BitmapDescriptor>()
    private val playingResource = arrayListOf<Int>()

    private fun setMarkerStatues3() {
        lifecycleScope.launch {
            // History is walked oldest to newest, so later entries overwrite earlier icons on the
            // same marker. The last entry is the current point and is applied last. An empty
            // history changes no icons and only refreshes internal markers.
            for (posi in 0 until HistoryUtil.list.size) {
                for (i in markerList.indices) {
                    var bitmapDescriptor: BitmapDescriptor? = null
                    var b = false
                    // 是否在路线中
                    val isLinePoint = markerList[i].markerIds.any {
                        it.markerId == HistoryUtil.list[posi].markerId
                    }

                    if (isLinePoint) {
                        // 是否为当前（最后）语音点
                        if (posi != HistoryUtil.list.size - 1 && HistoryUtil.list[posi].markerId != HistoryUtil.list[HistoryUtil.list.size - 1].markerId) {
                            bitmapDescriptor = if (markerList[i].markerType == "ssc") {
                                iconJuHe!!.makeIcon(R.mipmap.marker_scend_guide_complete, markerList[i].markerName, IS_SHOW_MARKER, markerList[i].isShowMarker, false, markerList[i].isAudition)
                            } else {
                                iconJuHe!!.makeIcon(R.mipmap.ic_blue_earphone, markerList[i].markerName, IS_SHOW_MARKER, markerList[i].isShowMarker, false, markerList[i].isAudition)
                            }
                            // 当前语音点 首次进入
                            if (internalMarkerList[markerList[i].marker.title] != null) {
                                bitmapDescriptor = null
                            }
                        }

                        // The last history entry marks the point now playing. It gets the animated
                        // frames instead of a static icon.
                        if (posi == HistoryUtil.list.size - 1) {
                            bitmapDescriptor?.clearCache() // 清除热点图
                            bitmapDescriptor = null
                            val markerName = markerList[i].markerName
                            // 静音
                            if (!ivScenic.isSelected) {
                                markerPlaying(markerName, IS_SHOW_MARKER, "", 0) // audition 0 关闭 1 开启 静音
                            } else {
                                markerPlaying(markerName, IS_SHOW_MARKER, markerList[i].isShowMarker, markerList[i].isAudition)
                            }

                            b = true // 是否初始化当前语音点动画
                            // 当前语音点 首次进入
                            if (internalMarkerList[markerList[i].marker.title] != null) {
                                b = false
                                bitmapDescriptor = null
                            }
                        }
                    }

                    // b is true only for the current point that is not an internal marker. The
                    // animation cycles every 30 ms and sits at zIndex 91, above the finished
                    // markers at 90.
                    if (bitmapDescriptor == null && b) {
                        markerList[i].marker.icons = listPlayingBitmapDescriptor
                        markerList[i].marker.interval = 30
                        markerList[i].marker.zIndex = 91
                    }
                    if (bitmapDescriptor != null) {
                        markerList[i].marker.zIndex = 90
                        markerList[i].marker.icon = bitmapDescriptor
                    }
                }
            }
            refInternalMarker(true)
        }
    }

    /**
     * Rebuilds the shared animation frames for one marker name. iconJuHe must be set before this
     * is called.
     */
    private fun markerPlaying(markerName: String, isShowMarker: Boolean, showMarker: String, audition: Int) {
        // The 20 frame ids are filled only once. Their order is the animation order.
        if (playingResource.isEmpty()) {
            playingResource.add(R.drawable.guide_marker_playing)
            playingResource.add(R.drawable.guide_marker_playing1)
            playingResource.add(R.drawable.guide_marker_playing2)
            playingResource.add(R.drawable.guide_marker_playing3)
            playingResource.add(R.drawable.guide_marker_playing4)
            playingResource.add(R.drawable.guide_marker_playing5)
            playingResource.add(R.drawable.guide_marker_playing6)
            playingResource.add(R.drawable.guide_marker_playing7)
            playingResource.add(R.drawable.guide_marker_playing8)
            playingResource.add(R.drawable.guide_marker_playing9)
            playingResource.add(R.drawable.guide_marker_playing10)
            playingResource.add(R.drawable.guide_marker_playing11)
            playingResource.add(R.drawable.guide_marker_playing12)
            playingResource.add(R.drawable.guide_marker_playing13)
            playingResource.add(R.drawable.guide_marker_playing14)
            playingResource.add(R.drawable.guide_marker_playing15)
            playingResource.add(R.drawable.guide_marker_playing16)
            playingResource.add(R.drawable.guide_marker_playing17)
            playingResource.add(R.drawable.guide_marker_playing18)
            playingResource.add(R.drawable.guide_marker_playing19)
        }
        // Each previous frame is cleared and recycled before the list is rebuilt, so every call
        // replaces all earlier frames.
        if (listPlayingBitmapDescriptor.isNotEmpty()) {
            for (i in listPlayingBitmapDescriptor.indices) {
                listPlayingBitmapDescriptor[i].clearCache()
                listPlayingBitmapDescriptor[i].recycle()
            }
        }
        listPlayingBitmapDescriptor.clear()
        for (i in playingResource.indices) {
            listPlayingBitmapDescriptor.add(
                iconJuHe!!.makeIcon(
                    playingResource[i],
                    markerName,
                    isShowMarker,
                    showMarker,
                    true,
                    audition
                )
            )
        }
    }

    companion object {
        @JvmField
        var IS_SHOW_MARKER = true
        @JvmField
        var markerList = arrayListOf<ClusterMarkerData>()
    }

    private lateinit var ivScenic: ImageView

    /**
     * Keyed by marker title, matching marker.title in setMarkerStatues3.
     */
    private val internalMarkerList = hashMapOf<String, GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()
}
