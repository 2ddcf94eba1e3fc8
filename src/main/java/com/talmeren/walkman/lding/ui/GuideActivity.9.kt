package com.talmeren.walkman.lding.ui

import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.music.utils.HistoryUtil
import com.talmeren.walkman.lding.net.ai.AiBotModel
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.widget.ShadowLayout
import com.talmeren.walkman.lding.widget.marker.AmapMarkUtils
import com.talmeren.walkman.library.map.clusterutil.clustering.view.ClusterMarkerData
import com.talmeren.walkman.library.map.clusterutil.ui.IconJuHe
import com.google.android.material.tabs.TabLayout
import com.vise.log.ViseLog
import java.util.ArrayList

class GuideActivity : BaseActivity(), View.OnClickListener, VMContract.ScenicDetailsRspView,
    VMContract.SaveUserPositionRspView, VMContract.InfoRspView, VMContract.ScenicLineRspView,
    VMContract.GuideDataView, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLoadedCallback,
    BaiduMap.OnMapClickListener, TabLayout.OnTabSelectedListener,
    VMContract.LocationDataView, VMContract.FloorListView , GuideFloorCheck ,
    VMContract.DownLoadScenicByScenicIdView ,DownloadTaskListener, VMContract.SaveGuideCollectView {
    companion object {
        @JvmField
        var IS_SHOW_MARKER = true
        @JvmField
        var smallMarkerListInner = ArrayList<ClusterMarkerData>()
    }

    lateinit var floorArrow: ImageView
    lateinit var floorDown: ImageView
    private var iconJuHe: IconJuHe? = null
    lateinit var reFloor: ShadowLayout
    lateinit var xreFloor: RecyclerView
    private lateinit var ivScenic: ImageView
    private var lineShow: Boolean = false
    private val listPlayingBitmapDescriptor = ArrayList<BitmapDescriptor>()
    private val aiBotModel: AiBotModel by lazy { AiBotModel() }

    /**
     * 刷新内部景点的图标
     */
    private fun refInternalMarker(isPlay:Boolean) {
        ViseLog.e("刷新内部景点marker $isPlay")
        var s: String
        var intValue: Int
        // An empty history has lastIndex -1, so return before list[lastIndex] is read. Only the
        // last history entry is ever compared below.
        if (HistoryUtil.list.lastIndex == -1) return
        if (isPlay) {
            for (i in smallMarkerListInner.indices) {
                // Each ClusterMarkerData needs at least one entry in markerIds, because
                // markerIds[0] throws on an empty list. Only the marker matching the latest
                // history entry gets the playing icon. Every other marker is reset to its play
                // icon.
                if (HistoryUtil.list[HistoryUtil.list.lastIndex].markerId == smallMarkerListInner[i].markerIds[0].markerId){
                    if (lineShow){
                        // When ivScenic is not selected, the label text is blank and the audition
                        // value is 0. Otherwise the marker's own values are used.
                        if (!ivScenic.isSelected){
                            s = ""
                            intValue = 0
                        }else{
                            s = smallMarkerListInner[i].isShowMarker
                            intValue = smallMarkerListInner[i].isAudition
                        }

                        markerPlaying(
                            smallMarkerListInner[i].markerName,
                            IS_SHOW_MARKER,
                            s,
                            intValue
                        )
                        // Replaces the single icon with the frames in listPlayingBitmapDescriptor,
                        // switching between them at an interval of 30.
                        smallMarkerListInner[i].marker.setIcons(listPlayingBitmapDescriptor)
                        smallMarkerListInner[i].marker.setInterval(30)
                    }else{
                        AmapMarkUtils.addInnerPause(
                            this,
                            smallMarkerListInner[i].innerImg,
                            smallMarkerListInner[i].marker,
                            smallMarkerListInner[i].markerName,
                            smallMarkerListInner[i].isShowMarker,
                            IS_SHOW_MARKER,
                            true,
                            iconJuHe
                        )

                    }

                }else{
                    AmapMarkUtils.addInnerPlay(
                        this,
                        smallMarkerListInner[i].innerImg,
                        smallMarkerListInner[i].marker,
                        smallMarkerListInner[i].markerName,
                        smallMarkerListInner[i].isShowMarker ,
                        IS_SHOW_MARKER,false,smallMarkerListInner[i],iconJuHe = iconJuHe
                    )
                }
            }
        }else {
            for (i in smallMarkerListInner.indices) {
                if (HistoryUtil.list[HistoryUtil.list.lastIndex].markerId == smallMarkerListInner[i].markerIds[0].markerId){
                    if (lineShow){
                        // The icon for the latest marker depends on the service status. Status 1
                        // and status 3 get special icons, and any other status resets the marker
                        // to its play icon.
                        when(MusicService.current_status){
                            1->{
                                if (!ivScenic.isSelected){
                                    s = ""
                                    intValue = 0
                                }else{
                                    s = smallMarkerListInner[i].isShowMarker
                                    intValue = smallMarkerListInner[i].isAudition
                                }
                                // iconJuHe must be set before this branch runs, or the !! throws a
                                // NullPointerException.
                                smallMarkerListInner[i].marker.setIcon(iconJuHe!!.makeIcon(R.mipmap.ic_pause,smallMarkerListInner[i].markerName,
                                    IS_SHOW_MARKER,s,true,intValue))
                            }
                            3->{
                                // Markers of type "ssc" get the guide-complete image, and all
                                // others get the blue earphone image.
                                smallMarkerListInner[i].marker.setIcon(if (smallMarkerListInner[i].markerType == "ssc") iconJuHe!!.makeIcon(R.mipmap.marker_scend_guide_complete,smallMarkerListInner[i].markerName,IS_SHOW_MARKER,smallMarkerListInner[i].isShowMarker,false,smallMarkerListInner[i].isAudition) else iconJuHe!!.makeIcon(R.mipmap.ic_blue_earphone,smallMarkerListInner[i].markerName,
                                    IS_SHOW_MARKER,smallMarkerListInner[i].isShowMarker,false,smallMarkerListInner[i].isAudition))
                            }
                            else->{
                                AmapMarkUtils.addInnerPlay(
                                    this,
                                    smallMarkerListInner[i].innerImg,
                                    smallMarkerListInner[i].marker,
                                    smallMarkerListInner[i].markerName,
                                    smallMarkerListInner[i].isShowMarker,
                                    IS_SHOW_MARKER, false, smallMarkerListInner[i], iconJuHe = iconJuHe
                                )
                            }
                        }
                    }else{
                        // Outside line mode the latest marker still goes through addInnerPlay, but
                        // with the extra flags set to true.
                        AmapMarkUtils.addInnerPlay(
                            this,
                            smallMarkerListInner[i].innerImg,
                            smallMarkerListInner[i].marker,
                            smallMarkerListInner[i].markerName,
                            smallMarkerListInner[i].isShowMarker,
                            IS_SHOW_MARKER, true, smallMarkerListInner[i], true ,iconJuHe
                        )
                    }
                } else{
                    AmapMarkUtils.addInnerPlay(
                        this,
                        smallMarkerListInner[i].innerImg,
                        smallMarkerListInner[i].marker,
                        smallMarkerListInner[i].markerName,
                        smallMarkerListInner[i].isShowMarker,
                        IS_SHOW_MARKER,false,smallMarkerListInner[i],iconJuHe = iconJuHe
                    )
                }
            }
        }

    }

    private fun requestPermissionsMore():Boolean{
        // Returns true only when background location is already granted. This method only checks;
        // it requests nothing.
        return ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_BACKGROUND_LOCATION") == PackageManager.PERMISSION_GRANTED
    }



}
