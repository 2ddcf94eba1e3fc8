package com.talmeren.walkman.lding.ui

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.baidu.mapapi.utils.SpatialRelationUtil
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.music.utils.AutoHistoryClUtil
import com.talmeren.walkman.lding.music.utils.AutoHistoryUtil
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.ui.utils.RouterUtils
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.android.material.tabs.TabLayout
import com.vise.log.ViseLog
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GuideActivity : BaseActivity(), View.OnClickListener,
    VMContract.ScenicDetailsRspView, VMContract.SaveUserPositionRspView, VMContract.InfoRspView,
    VMContract.ScenicLineRspView, VMContract.GuideDataView, BaiduMap.OnMarkerClickListener,
    BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapClickListener, TabLayout.OnTabSelectedListener,
    VMContract.LocationDataView,VMContract.FloorListView, GuideFloorCheck,VMContract.DownLoadScenicByScenicIdView,DownloadTaskListener,
    VMContract.SaveGuideCollectView
{
    // These fields are shared by every GuideActivity instance and keep their values across
    // activity recreation within the process.
    companion object {
        private var countAoto = 0
        private var isAutoCircleIn = false
        private var isClickMarker = false
        private var scenicSmallMarker = ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()//scenic small Marker
        private var scenicSmallMarkerBb = ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()//scenic small bb  Marker
        //算法一：在半径-范围圆内、比较所规定数的最小距离集合
        private var circleSmallBdNew = CopyOnWriteArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()// 圈内 --- 定位
        private var circleSmallBdFW = CopyOnWriteArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()// 圈内 --- 定位
        private var playerList = ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()
        private var tabType = ""
        /**
         * markerId to index in playerList, rebuilt on every fix.
         */
        private var mapSong = HashMap<String,Int>() // ---定义Map合集
    }

    private var distanceBD = 0.0
    private var isCheckMap = false
    private var lineShow = false
    private lateinit var scenicChangeView : RelativeLayout //入景点 -- 逻辑代码
    private var guideIsStop = false
    private lateinit var ivAutomatic : ImageView //开启，关闭 --- 定位
    private var isFirstLocBd = false
    private var circleMarkerListBd = ArrayList<String>() // -- 定位--圈
    // In-circle markers from the previous fix.
    private var lsList = ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()   // -- 定位--算法
    /**
     *   百度
     */
    private fun showAlphaRoundViewBd(point: BDLocation) {
        // In look-model mode, location fixes are ignored entirely.
        if (LoadingApp.isLookModelView) return
        scenicSmallMarkerBb.clear()
        scenicSmallMarkerBb.addAll(scenicSmallMarker)
        if (ivAutomatic.isSelected) {
            ViseLog.e("asads")
            if (getLocationLoading().visibility == View.VISIBLE){
                locationLoadingPlay(false)
            }
            ViseLog.e("定位成功: "+point.latitude+"-----"+point.longitude+"-----"+scenicSmallMarkerBb.size)

            // showAlphaRoundViewBdMain is only queued on the main thread, so it runs after this
            // method returns. It is cancelled with the activity's lifecycle.
            lifecycleScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    showAlphaRoundViewBdMain(mContext)
                }
            }

            if (scenicSmallMarkerBb.isNotEmpty()){
                //计算圈内marker
                (0 until scenicSmallMarkerBb.size).forEach { i->
                    distanceBD = DistanceUtil.getDistance(LatLng(point.latitude, point.longitude), LatLng(
                        scenicSmallMarkerBb[i].audioCoorBaidu?.get(0)!!, scenicSmallMarkerBb[i].audioCoorBaidu?.get(1)!!))
                    scenicSmallMarkerBb[i].distance = distanceBD.toFloat()
                }
                scenicSmallMarkerBb.sortWith { o1, o2 -> o1.distance!!.compareTo(o2.distance!!) }

                circleSmallBdNew.clear()
                circleSmallBdFW.clear()
                // Keeps at most the three nearest markers. For example, markers at 40, 120, 15,
                // 300 and 80 m give 15, 40 and 80 m. The size checks against scenicSmallMarker
                // match the copy's size.
                if (scenicSmallMarkerBb.size>=3) {
                    circleSmallBdFW.add(scenicSmallMarkerBb[0])
                    circleSmallBdFW.add(scenicSmallMarkerBb[1])
                    circleSmallBdFW.add(scenicSmallMarkerBb[2])
                }else if(scenicSmallMarker.size==2){
                    circleSmallBdFW.add(scenicSmallMarkerBb[0])
                    circleSmallBdFW.add(scenicSmallMarkerBb[1])
                }else if(scenicSmallMarker.size==1){
                    circleSmallBdFW.add(scenicSmallMarkerBb[0])
                }
                //算法一：在半径-范围圆内、比较所规定数的最小距离集合
                if (circleSmallBdFW.isEmpty()) return
                // Nothing is redrawn while a line is shown or the guide is stopped.
                if (!lineShow && !guideIsStop) {
                    if (MusicService.current_status!=0) {
                        drawWhile()
                    }else{
                        checkUICircleBd(circleSmallBdFW)
                    }
                }
                var count = 0
                for (i in circleSmallBdFW.indices) {
                        // When audioRely is 1, the area is a polygon built from [lat, lng] pairs
                        // in audioAreaBaidu. Any other value means a circle, and the point counts
                        // as inside only if it is strictly closer than audioRadiu.
                        val boo = if (circleSmallBdFW[i].audioRely == 1) {
                            //多边形
                            val p = ArrayList<LatLng>()
                            circleSmallBdFW[i].audioAreaBaidu?.forEach { polygonPoint->
                                p.add(LatLng(polygonPoint[0], polygonPoint[1]))
                            }
                            SpatialRelationUtil.isPolygonContainsPoint(p, LatLng(point.latitude, point.longitude))
                        }else{
                            //圆形半径
                            circleSmallBdFW[i].distance!! < circleSmallBdFW[i].audioRadiu!!
                        }
                        if (boo) {
                            circleSmallBdNew.add(circleSmallBdFW[i])
                            count++
                        }
                }
                ViseLog.d("在几个圈内："+count)
                // Outside every candidate area, the ClUtil history is reset, so re-entering an
                // area can trigger playback again.
                if (count == 0) {
                    ViseLog.d("出圈清除历史："+circleSmallBdNew.size)
                    circleSmallBdNew.clear()
                    scenicChangeView.visibility = View.GONE
                    //定位规则中：出圈后清除历史
                    AutoHistoryClUtil.ins()?.removeAll()
                }
                //--- 定位--圈 清空
                mapSong.clear()
                //--- 定位--圈 处理-----
                circleMarkerListBd.clear()
                (0 until scenicSmallMarker.size).forEach { i->
                    for (index in playerList.indices) {
                        if (scenicSmallMarker[i].markerId.equals(playerList[index].markerId, false)) {
                            // add(i, …) inserts at position i, so it throws unless the list
                            // already holds i entries. That means every earlier scenicSmallMarker
                            // must have matched a playerList entry. Ids are compared
                            // case-sensitively.
                            circleMarkerListBd.add(i,playerList[index].markerId!!)
                            val k = index
                            // Maps markerId to its index in playerList. If playerList repeats a
                            // markerId, the last index wins.
                            mapSong[scenicSmallMarker[i].markerId!!] = k
                        }
                    }
                }
                // mapSong and circleMarkerListBd have already been rebuilt at this point, even
                // when no area contains the point.
                if (circleSmallBdNew.isEmpty()){
                    if (MusicService.current_status!=0) {
                        AutoHistoryUtil.ins()?.removeAll()
                    }
                    return
                }
                // circleSmallBdNew keeps the ascending order, so index 0 is the nearest containing
                // marker. Its distance is measured again here, and a point exactly on the radius
                // counts as inside.
                val boo = if (circleSmallBdNew[0].audioRely == 1){
                    //多边形
                    val p = ArrayList<LatLng>()
                    circleSmallBdNew[0].audioAreaBaidu?.forEach { polygonPoint->
                        p.add(LatLng(polygonPoint[0], polygonPoint[1]))
                    }
                    SpatialRelationUtil.isPolygonContainsPoint(p, LatLng(point.latitude, point.longitude))
                }else{
                    //圆形半径
                    val distance = DistanceUtil.getDistance(LatLng(point.latitude, point.longitude), LatLng(
                        circleSmallBdNew[0].audioCoorBaidu?.get(0)!!, circleSmallBdNew[0].audioCoorBaidu?.get(1)!!
                    )).toFloat()
                    distance <= circleSmallBdNew[0].audioRadiu!!
                }

                if (isFirstLocBd) {
                    val song = MusicService.song
                    if (song != null) {
                        for (index in circleSmallBdNew.indices) {
                            if (boo) {
                                if (song.markerId == circleSmallBdNew[0].markerId) {
                                    // The current song enters both histories only when its marker
                                    // is the nearest containing one and status is 0 or 1.
                                    if (MusicService.current_status == 1 || MusicService.current_status == 0) {
                                        AutoHistoryClUtil.ins()!!.addHistory(song)
                                        AutoHistoryUtil.ins()!!.addHistory(song)
                                    }
                                }
                            }
                        }

                    }
                }
                RouterUtils.flushScenicSongBd(playerList,tabType)

                // For a single area, a change of nearest marker since the last fix clears the
                // whole AutoHistoryUtil history. For several areas, only songs whose markers
                // differ are removed.
                if (circleSmallBdNew.size == 1) {
                    if (lsList.isNotEmpty()) {
                        if (circleSmallBdNew[0].markerId != lsList[0].markerId) {
                            //出圈更新
                            AutoHistoryUtil.ins()?.removeAll()
                        }
                    }
                }else if (circleSmallBdNew.size > 1) {
                    (circleSmallBdNew.indices).forEach { i->
                        (lsList.indices).forEach { i2 ->
                            if (circleSmallBdNew[i].markerId != lsList[i2].markerId) {
                                //出圈更新
                               AutoHistoryUtil.ins()?.remove(LoadingApp.songList[mapSong[circleSmallBdNew[i].markerId!!]!!])
                            }

                        }
                    }
                }
                // Saves this fix's in-circle markers so the next fix can detect which ones were
                // left. This must come after the comparison above.
                lsList.clear()
                lsList.addAll(circleSmallBdNew)
                //手动定位进入到范围内播放-添加进入历史
                if (circleSmallBdNew.isNotEmpty()){
                    if (isCheckMap) {
                        // The size check keeps current_number within songList before reading it.
                        if (LoadingApp.songList.size > MusicService.current_number) {
                            AutoHistoryClUtil.ins()!!.addHistory(LoadingApp.songList[MusicService.current_number])
                            AutoHistoryUtil.ins()!!.addHistory(LoadingApp.songList[MusicService.current_number])
                        }
                    }
                }
                scenicChangeView.visibility = View.GONE
                //拷贝队列出圈，并在圈范围内播放
                if (boo && MusicService.current_status==0) {
                    //播放历史删除圆心点
                    for (avl in AutoHistoryUtil.list) {
                        // Removing while iterating is allowed here because a CopyOnWriteArrayList
                        // iterator walks a snapshot. With a plain ArrayList this would throw
                        // ConcurrentModificationException.
                        for (circleBd in circleSmallBdNew) {
                            if (avl.markerId == circleBd.markerId) {
                                circleSmallBdNew.remove(circleBd)
                            }
                        }
                    }
                    if (circleSmallBdNew.isEmpty()){return}
                    val indexNext = mapSong[circleSmallBdNew[0].markerId!!]
                    var isNextHis = false
                    for (aus in AutoHistoryUtil.list) {
                        // indexNext must be present in mapSong and within LoadingApp.songList.
                        if (aus.markerId == LoadingApp.songList[indexNext!!].markerId) {
                            isNextHis = true
                            break
                        }
                    }
                    if (!isNextHis) {
                        // The prompt appears only when the nearest unheard marker's song is not
                        // already in the play history.
                        showNewScenicBd(circleSmallBdNew[0],indexNext!!)
                    }
                    // Records how many candidate areas contain this point.
                    isAutoCircleIn = count > 0
                    countAoto = count
                    return
                }
                // When this point is inside and status is 0, the method has already returned. The
                // else branch below handles only "inside and status 1". This branch covers being
                // outside with a nonzero status, or being inside with a status other than 0 or 1.
                if (boo || MusicService.current_status!=0){
                    if (!boo || MusicService.current_status!=1) {
                        //播放历史删除圆心点
                        for (avl in AutoHistoryUtil.list) {
                            for (circleBd in circleSmallBdNew) {
                                if (avl.markerId == circleBd.markerId) {
                                    circleSmallBdNew.remove(circleBd)
                                }
                            }
                        }
                        var isNoStop = false
                        for (i in 0 until AutoHistoryClUtil.list.size) {
                            // Reads the id of the first scenic marker, so circleMarkerListBd must
                            // not be empty here. If that id is in AutoHistoryClUtil and in-circle
                            // markers remain after the history filter, this fix ends without
                            // playing.
                            if (AutoHistoryClUtil.list[i].markerId == circleMarkerListBd[0]) {
                                if (circleSmallBdNew.isEmpty()) {
                                    isNoStop = false
                                    break
                                }
                                isNoStop = true
                            }
                        }
                        if (isNoStop) return
                        isAutoCircleIn = count > 0
                        countAoto = count

                        if (boo){
                            if (AutoHistoryUtil.list.isNotEmpty()) {
                                var isNextHis = false
                                for (avl in AutoHistoryUtil.list) {
                                    if (circleSmallBdNew.isEmpty()) break
                                    if (avl.markerId == circleSmallBdNew[0].markerId) {
                                        isNextHis = true
                                        break
                                    }
                                }

                                if (!isNextHis) {
                                    isClickMarker = false
                                    if (circleSmallBdNew.isNotEmpty()) {
                                        val index = mapSong[circleSmallBdNew[0].markerId!!]
                                        if (index != null) {
                                            // The map is centred on baiduCoor, not on the audio
                                            // centre audioCoorBaidu.
                                            locationGuide(
                                                LatLng(
                                                    circleSmallBdNew[0].baiduCoor?.get(0)!!,
                                                    circleSmallBdNew[0].baiduCoor?.get(1)!!
                                                )
                                            )
                                            playVoiceMusic(
                                                index,
                                                circleMarkerListBd[index],
                                                false
                                            )
                                        }
                                    }
                                }
                            }else{
                                isClickMarker = false
                                if (circleSmallBdNew.isNotEmpty()) {
                                    val index = mapSong[circleSmallBdNew[0].markerId!!]
                                    if (index != null) {
                                        locationGuide(
                                            LatLng(
                                                circleSmallBdNew[0].baiduCoor?.get(0)!!,
                                                circleSmallBdNew[0].baiduCoor?.get(1)!!
                                            )
                                        )
                                        playVoiceMusic(
                                            index,
                                            circleMarkerListBd[index],
                                            false
                                        )
                                    }
                                }
                            }
                        }
                        return
                    }else{
                        var isNoStop = false
                        for (avl in AutoHistoryUtil.list) {
                            for (circleBd in circleSmallBdNew) {
                                if (avl.markerId == circleBd.markerId) {
                                    circleSmallBdNew.remove(circleBd)
                                }
                            }
                        }
                        for (i in 0 until AutoHistoryClUtil.list.size) {
                            if (AutoHistoryClUtil.list[i].markerId == circleMarkerListBd[0]) {
                                isNoStop = true
                            }
                        }
                        if (isNoStop) return
                        isAutoCircleIn = count > 0
                        countAoto = count

                        if (circleSmallBdNew.isEmpty()) return
                        if (AutoHistoryUtil.list.isNotEmpty()) {
                            var isNextHis = false
                            for (avl in AutoHistoryUtil.list) {
                                if (avl.markerId == circleSmallBdNew[0].markerId) {
                                    isNextHis = true
                                    break
                                }
                            }
                            // Switches to another marker's audio only when the point lies inside
                            // exactly one area.
                            if (!isNextHis && count == 1) {
                                isClickMarker = false
                                //播放其他景点音乐
                                if (circleSmallBdNew.isNotEmpty()) {
                                    val index = mapSong[circleSmallBdNew[0].markerId!!]
                                    if (index != null) {
                                        locationGuide(
                                            LatLng(
                                                circleSmallBdNew[0].baiduCoor?.get(0)!!,
                                                circleSmallBdNew[0].baiduCoor?.get(1)!!
                                            )
                                        )
                                        playVoiceMusic(index, circleMarkerListBd[index], false)
                                    }
                                }
                            }
                        }else{
                            // With an empty history, the nearest remaining marker plays
                            // immediately.
                            isClickMarker = false
                            val index = mapSong[circleSmallBdNew[0].markerId!!]
                            if (index != null) {
                                locationGuide(
                                    LatLng(
                                        circleSmallBdNew[0].baiduCoor?.get(0)!!,
                                        circleSmallBdNew[0].baiduCoor?.get(1)!!
                                    )
                                )
                                playVoiceMusic(index, circleMarkerListBd[index], false)
                            }
                        }
                    }
                }
            }
        }else{
            // When automatic mode is off, the scenic change view stays hidden.
            scenicChangeView.visibility = View.GONE
        }
    }

}
