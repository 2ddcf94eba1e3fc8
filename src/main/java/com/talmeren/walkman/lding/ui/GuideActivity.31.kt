package com.talmeren.walkman.lding.ui

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.music.entity.Song
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.ui.utils.DownloadOfflineUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.marker.AmapMarkUtils
import com.talmeren.walkman.lding.widget.progressbar.CircularProgressBar
import com.talmeren.walkman.library.map.clusterutil.MyMarker
import com.talmeren.walkman.library.map.clusterutil.clustering.Cluster
import com.talmeren.walkman.library.map.clusterutil.clustering.ClusterManager
import com.talmeren.walkman.library.map.clusterutil.clustering.view.ClusterMarkerData
import com.talmeren.walkman.library.map.clusterutil.ui.IconJuHe
import com.talmeren.walkman.library.map.clusterutil.ui.IconText
import com.google.android.material.tabs.TabLayout
import com.vise.log.ViseLog

/**
 * Guide map screen. It draws scenic, inside and tag markers on a Baidu map and ties marker taps to
 * MusicService playback.
 */
class GuideActivity : BaseActivity(), View.OnClickListener,
    VMContract.ScenicDetailsRspView, VMContract.SaveUserPositionRspView
    , VMContract.InfoRspView, VMContract.ScenicLineRspView,
    VMContract.GuideDataView, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLoadedCallback
    , BaiduMap.OnMapClickListener, TabLayout.OnTabSelectedListener, VMContract.LocationDataView, VMContract.FloorListView,
    GuideFloorCheck, VMContract.DownLoadScenicByScenicIdView, DownloadTaskListener, VMContract.SaveGuideCollectView {

    // These lists live in the companion, so they are shared by every GuideActivity instance and
    // outlive a finished activity.
    companion object {
        var markerList: ArrayList<ClusterMarkerData> = ArrayList()
        var smallMarkerListInner: ArrayList<ClusterMarkerData> = ArrayList()
        private var scenicSmallMarker = ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()
        private var playerList: ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker> = ArrayList()

        var IS_SHOW_MARKER = true
    }
    private lateinit var flBottomSplay : RelativeLayout
    lateinit var progressBar: CircularProgressBar

    var mBaiduMap: BaiduMap? = null
    private var mClusterManager: ClusterManager<MyMarker>? = null
    private var iconText: IconText? = null
    private var iconJuHe: IconJuHe? = null
    private var lineShow = false
    private var isMarkerLoadSuccess = false
    private var isShowMarkerBu = false
    private var position = 0

    private lateinit var ivModel: ImageView
    private lateinit var ivPlayerIcon : ImageView
    private lateinit var lin_bottom_icon : LinearLayout
    private lateinit var ivPart : ImageView
    private lateinit var ivPlay : ImageView
    private var modelList = ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()
    private var scendGuideList = ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker.Scenic>()
    private val markerTagList = HashMap<String, GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()
    private val internalMarkerList =
        HashMap<String, GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()
    private val markerTag = ArrayList<Marker>()
    // Must be assigned before setMarkers runs whenever the player status is 0 or 1, or the current
    // song belongs to this scenic. Otherwise reading it throws
    // UninitializedPropertyAccessException.
    private lateinit var removeAllOnlylast : List<Song>
    private fun setMarkers(markers: List<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>?) {
        val newList = ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()
        val myMarker = ArrayList<MyMarker>()
        myMarker.clear()
        scendGuideList.clear()
        smallMarkerListInner.clear()
        newList.clear()
        lin_bottom_icon.visibility = View.VISIBLE
        markerTagList.clear()
        internalMarkerList.clear()
        markerTag.clear()
        scenicSmallMarker.clear()
        modelList.clear()
        if (!markers.isNullOrEmpty()) {
            // markerList is reset only when markers arrive, so a null or empty list keeps the
            // previous entries.
            markerList.clear()
            val length = markers.size
            for (i in 0 until length) {
                // Any marker type with a modelUrl counts, and the model button shows only when at
                // least one exists.
                if (markers[i].modelUrl != null) {
                    modelList.add(markers[i])
                }
                if ((markers[i].markerType == "sc" || markers[i].markerType == "nsc" || markers[i].markerType == "ssc")
                    && markers[i].audio != null ){
                    if (markers[i].markerType == "ssc"){
                        // Every "ssc" marker with audio must carry scenic, or this throws.
                        val scenic = markers[i].scenic!!
                        scendGuideList.add(scenic)
                    }

                    // playCurrent records the index this marker gets in playerList. playerList is
                    // not cleared in this method, so indices continue after whatever the shared
                    // list already holds.
                    markers[i].playCurrent = playerList.size
                    playerList.add(markers[i])
                }
                setSearchMarkerLabel(markers[i])
            }
            ivModel.setVisible(modelList.isNotEmpty())
            ViseLog.e("开始添加音频"+playerList.size)
            // The part button shows only when some "ssc" marker with audio exists.
            if (scendGuideList.isEmpty()){
                ivPart.visibility = View.GONE
            }else{
                ivPart.visibility = View.VISIBLE
            }


            // move the "nsc" markers in front of the last remaining marker
            newList.addAll(markers)
            // Walk backwards so that removeAt does not shift the indices still to be visited.
            for (i in newList.size - 1 downTo 0) {
                if (newList[i].markerType == "nsc") {
                    newList.removeAt(i)
                }
            }
            // Each "nsc" marker goes in just before the last non-"nsc" entry, keeping their
            // relative order. Example: [A sc, B nsc, C tag, D nsc] becomes [A, C] after removal,
            // then [A, B, C], then [A, B, D, C]. If every marker is "nsc", the first fills the
            // empty list and each later one is inserted before the current last entry.
            for (i in markers.indices) {
                if (markers[i].markerType == "nsc") {
                    if (newList.isEmpty()) {
                        newList.add(markers[i])
                    } else {
                        newList.add(newList.size - 1, markers[i])
                    }
                }
            }

            for (i in 0 until newList.size) {
                if (newList[i].markerType == "tag") {
                    // Keyed by markerId, so a later tag with the same id replaces the earlier one.
                    markerTagList[newList[i].markerId!!] = newList[i]
                    if (newList[i].isRelatedInside == 1) {
                        Glide.with(this)
                            .load(AppUtilsLy.checkImgBaseRrl(newList[i].insideImg))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(object : CustomTarget<Drawable>() {
                                // The marker reaches the map and markerTag only when the image
                                // load finishes, so markerTag can still be filling after
                                // setMarkers returns, in completion order.
                                override fun onResourceReady(
                                    resource: Drawable,
                                    transition: Transition<in Drawable>?
                                ) {
                                    val addTagInnerToMap = AmapMarkUtils.addTagInnerToMap(
                                        this@GuideActivity, mBaiduMap,
                                        resource,
                                        newList[i],
                                        true,
                                        iconJuHe
                                    )
                                    markerTag.add(addTagInnerToMap)
                                }

                                // This target keeps no drawable, so there is nothing to release
                                // here.
                                override fun onLoadCleared(placeholder: Drawable?) {

                                }
                            })
                    } else {
                        (mBaiduMap!!.addOverlay(
                            MarkerOptions().position(
                                LatLng(
                                    newList[i].baiduCoor!![0],
                                    newList[i].baiduCoor!![1]
                                )
                            ) //mark的绘制
                                .icon(iconText!!.makeIcon(newList[i]))
                                .title(newList[i].markerId).zIndex(90)
                                .yOffset(50).perspective(true).clickable(true).draggable(false)
                        ) as Marker).setTitle(newList[i].markerId)
                    }
                }
                // "sc" and "ssc" markers go through the cluster manager. "nsc" markers are drawn
                // one by one with their inside image and never clustered.
                if ((newList[i].markerType == "sc" || newList[i].markerType == "nsc" || newList[i].markerType == "ssc") && newList[i].audio != null) {
                    if (newList[i].markerType == "sc" || newList[i].markerType == "ssc") {
                        // baiduCoor is read as latitude at [0] and longitude at [1]. Clustered,
                        // "nsc" and non-inside "tag" markers must have both values and a markerId.
                        val latLng =
                            LatLng(newList[i].baiduCoor!![0], newList[i].baiduCoor!![1])
                        myMarker.add(
                            MyMarker(
                                latLng,
                                newList[i].markerId!!,
                                true,
                                newList[i]
                            )
                        )
                        scenicSmallMarker.add(newList[i])
                    } else {
                        internalMarkerList[newList[i].markerId!!] = newList[i]
                        // Glide.with throws for a destroyed activity, so the load is skipped then.
                        // The marker is still recorded in internalMarkerList and
                        // scenicSmallMarker.
                        if (AppUtilsLy.isValidContextForGlide(this@GuideActivity)) {
                            // For an offline scenic the stored internal image is used, falling
                            // back to the remote insideImg when none is stored for this marker.
                            val insides: String? = if (DownloadOfflineUtils.isScenicOffline(scenicId)) {
                                val scenicInternalImg =
                                    DownloadOfflineUtils.getScenicInternalImg(scenicId, newList[i].markerId!!)
                                if (scenicInternalImg == null) {
                                    AppUtilsLy.checkImgBaseRrl(newList[i].insideImg)
                                } else {
                                    scenicInternalImg
                                }
                            } else {
                                AppUtilsLy.checkImgBaseRrl(newList[i].insideImg)
                            }
                            Glide.with(this).load(
                                insides
                            ).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(object : CustomTarget<Drawable>() {
                                    // This runs after setMarkers has returned. It reads
                                    // newList[i], which stays valid because newList is local and
                                    // is not changed after the loop.
                                    override fun onResourceReady(
                                        resource: Drawable,
                                        transition: Transition<in Drawable>?
                                    ) {
                                        val latLng =
                                            LatLng(
                                                newList[i].baiduCoor!![0],
                                                newList[i].baiduCoor!![1]
                                            )
                                        AmapMarkUtils.addInnerPlayToMapBaidu(
                                            this@GuideActivity, mBaiduMap,
                                            latLng, resource,
                                            newList[i].markerId,
                                            newList[i].markerName, newList[i].isMustVisit,
                                            IS_SHOW_MARKER,
                                            isScenicLine = false,
                                            newList[i].markerType!!,
                                            newList[i],
                                            iconJuHe
                                        )

                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {

                                    }
                                })
                        }
                        scenicSmallMarker.add(newList[i])
                    }
                }
            }
            mClusterManager!!.addItems(myMarker)
            checkLineOrMarker(true)
            mClusterManager!!.cluster()
            mClusterManager!!.setOnClusterItemClickListener(object : ClusterManager.OnClusterItemClickListener<MyMarker?> {
                override fun onClusterItemClick(item: MyMarker?): Boolean {
                    // On a route view without purchase, a tap controls playback instead of opening
                    // the marker. Tapping the playing song's marker sends command 1 (status 0) or
                    // 3 (status 1). Any other tap falls through to activateTimeFinish(0).
                    if (lineShow) {
                        if (hasPurchased()) {
                            markersClick(item!!.getTitle(), item.getPosition(), false)
                        } else {
                            when (MusicService.current_status) {
                                0 -> {
                                    if (item!!.getTitle() == MusicService.getSong()
                                            ?.getMarkerId()
                                    ) {
                                        sendBroadcastOnCommand(1)
                                        ivPlay.setImageResource(R.mipmap.ic_s_play_pause)
                                    } else {
                                        activateTimeFinish(0)
                                    }
                                }
                                1 -> {
                                    if (item!!.getTitle() == MusicService.getSong()
                                            ?.getMarkerId()
                                    ) {
                                        sendBroadcastOnCommand(3)
                                        ivPlay.setImageResource(R.mipmap.ic_s_play)
                                    } else {
                                        activateTimeFinish(0)
                                    }
                                }
                                else -> {
                                    activateTimeFinish(0)
                                }
                            }
                        }
                    } else {
                        markersClick(item!!.getTitle(), item.getPosition(), false)
                    }
                    return false
                }
            })
            mClusterManager!!.setOnClusterClickListener(object : ClusterManager.OnClusterClickListener<MyMarker?> {

                override fun onClusterClick(cluster: Cluster<MyMarker?>?): Boolean {
                    if (lineShow) {
                        if (hasPurchased()) {
                            val selectSitMarkerBeanList = cluster!!.items.toList()
                            var found = false
                            // The first markerList entry (in markerList order) that matches any
                            // item in the cluster decides. Every cluster item matching that entry
                            // is opened before the outer loop stops. No match opens nothing.
                            for (i in markerList.indices) {
                                for (j in selectSitMarkerBeanList.indices) {
                                    if (selectSitMarkerBeanList[j]!!.getTitle() == markerList[i].marker.title) {
                                        markersClick(
                                            selectSitMarkerBeanList[j]!!.getTitle(),
                                            selectSitMarkerBeanList[j]!!.getPosition(),
                                            true
                                        )
                                        found = true
                                    }
                                }
                                if (found) break
                            }
                        } else {
                            val selectSitMarkerBeanList = cluster!!.items.toList()
                            // Stays empty when no cluster item matches markerList.
                            var title = ""
                            var found = false
                            for (i in markerList.indices) {
                                for (j in selectSitMarkerBeanList.indices) {
                                    if (selectSitMarkerBeanList[j]!!.getTitle() == markerList[i].marker.title) {
                                        title = selectSitMarkerBeanList[j]!!.getTitle()
                                        found = true
                                    }
                                }
                                if (found) break
                            }
                            when (MusicService.current_status) {
                                0 -> {
                                    if (title == MusicService.getSong()
                                            ?.getMarkerId()
                                    ) {
                                        sendBroadcastOnCommand(1)
                                        ivPlay.setImageResource(R.mipmap.ic_s_play_pause)
                                    } else {
                                        activateTimeFinish(0)
                                    }
                                }
                                1 -> {
                                    if (title == MusicService.getSong()
                                            ?.getMarkerId()
                                    ) {
                                        sendBroadcastOnCommand(3)
                                        ivPlay.setImageResource(R.mipmap.ic_s_play)
                                    } else {
                                        activateTimeFinish(0)
                                    }
                                }
                                else -> {
                                    activateTimeFinish(0)
                                }
                            }
                        }
                    } else {
                        val selectSitMarkerBeanList: List<MyMarker?> = cluster!!.items.toList()
                        // If the cluster holds the current song's marker and the player is in
                        // status 0 or 1, the tap only toggles playback and opens no marker.
                        val markerCluster = selectSitMarkerBeanList.find {
                            it!!.getTitle() == MusicService.getSong()
                                ?.getMarkerId()
                        }
                        if (markerCluster != null) {
                            if (MusicService.current_status == 0
                                || MusicService.current_status == 1
                            ) {
                                if (MusicService.current_status == 0) {
                                    sendBroadcastOnCommand(1)
                                    ivPlay.setImageResource(R.mipmap.ic_s_play_pause)
                                } else {
                                    sendBroadcastOnCommand(3)
                                    ivPlay.setImageResource(R.mipmap.ic_s_play)
                                }
                                return false
                            }
                        }
                        var found = false
                        for (i in markerList.indices) {
                            for (j in selectSitMarkerBeanList.indices) {
                                if (selectSitMarkerBeanList[j]!!.getTitle() == markerList[i].marker.title) {
                                    markersClick(
                                        selectSitMarkerBeanList[j]!!.getTitle(),
                                        selectSitMarkerBeanList[j]!!.getPosition(),
                                        true
                                    )
                                    found = true
                                }
                            }
                            if (found) break
                        }
                    }
                    return false
                }
            })


            // Restores the bottom player bar only when the head of removeAllOnlylast has
            // resourceType 0 or 1. Progress is restored only in status 1, from the values
            // MusicService saved.
            if (MusicService.current_status == 0 || MusicService.current_status == 1) {
                if (removeAllOnlylast.isNotEmpty()
                    && (removeAllOnlylast[0].resourceType == 1 || removeAllOnlylast[0].resourceType == 0)) {
                    flBottomSplay.visibility = View.VISIBLE
                    if (MusicService.current_status == 0) {
                        ivPlay.setImageResource(R.mipmap.ic_s_play)
                    } else if (MusicService.current_status == 1) {
                        ivPlay.setImageResource(R.mipmap.ic_s_play_pause)
                        progressBar.max = MusicService.save_max
                        progressBar.progress =  MusicService.save_progress
                    }
                }
            }
        }
        // Final visibility of the bottom icons is decided here, overriding the VISIBLE set at the
        // start.
        if (isShowMarkerBu){
            lin_bottom_icon.visibility = View.GONE
        }else{
            lin_bottom_icon.visibility = View.VISIBLE
        }
        // True when the current song belongs to this scenic and the head of removeAllOnlylast is
        // one of the markers just set.
        var playing = false
        if (markers != null) {
            if (MusicService.getSong() != null) {
                if (MusicService.getSong()!!.scenicId == scenicId) {
                    for (i in markers.indices) {
                        if (removeAllOnlylast.isNotEmpty()){
                            if (markers[i].markerId == removeAllOnlylast[0].markerId) {
                                playing = true
                            }
                        }
                    }
                }
            }
        }
        if (playing && MusicService.current_status == 0) {
            if (MusicService.getSong() != null) {
                // Unlike the check above, resourceType 4 also shows the bar here.
                if (MusicService.getSong()!!.resourceType == 1 || MusicService.getSong()!!.resourceType == 0 || MusicService.getSong()!!.resourceType == 4) {
                    flBottomSplay.visibility = View.VISIBLE
                }
            }
        }
        if (MusicService.current_status == 0){
            val continuouslyStatue = AppUtilsLy.continuouslyStatue
            // The continuous-play icon is selected only while status is 0 and the continuous state
            // refers to this scenic.
            ivPlayerIcon.isSelected = (continuouslyStatue.id == scenicId && continuouslyStatue.isContinuous)
        }
        // Set even when markers is null or empty. In that case the lists are cleared but no map
        // overlay or cluster listener is touched.
        isMarkerLoadSuccess = true
    }

}
