package com.talmeren.walkman.lding.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Circle
import com.baidu.mapapi.map.CircleOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.Polygon
import com.baidu.mapapi.map.PolygonOptions
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.model.LatLng
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.entity.ScenicLineRsp
import com.talmeren.walkman.lding.music.entity.Song
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.music.utils.HistoryUtil
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.RouteUtils
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.ui.utils.BDCircleData
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.android.material.tabs.TabLayout
import com.vise.log.ViseLog
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * These lists, colors and maps are file-level, so they outlive any single GuideActivity and are
 * shared by every instance.
 */
private var scenicSmallMarkerBb=ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()
private var circleSmallBdFW=CopyOnWriteArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()
/**
 * Both fill colors use the same 55 alpha so the areas stay see-through over the map. An entry with
 * state 0 is drawn white, and any other state is drawn blue.
 */
private  val parseColorBlue = Color.parseColor("#551d80ff")
private val parseColorWhite= Color.parseColor("#55FFFFFF")
/**
 * Holds the drawn overlays in the same order as the entries passed to circlebgBd. The update path
 * matches them by this index.
 */
private var overlayList=ArrayList<Overlay>()
/**
 * Only a marker with an entry here can be highlighted in checkUICircleBd.
 */
private var mapSong=HashMap<String,Int>()

class GuideActivity : BaseActivity(), View.OnClickListener, VMContract.ScenicDetailsRspView,
    VMContract.SaveUserPositionRspView, VMContract.InfoRspView, VMContract.ScenicLineRspView,
    VMContract.GuideDataView,BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLoadedCallback,
    BaiduMap.OnMapClickListener, TabLayout.OnTabSelectedListener, VMContract.LocationDataView,
    VMContract.FloorListView, GuideFloorCheck, VMContract.DownLoadScenicByScenicIdView,
    DownloadTaskListener, VMContract.SaveGuideCollectView {

    private lateinit var ivPart: ImageView
    private lateinit var scenicChangeView: RelativeLayout
    private lateinit var navigationPartMenu: LinearLayout


    var mBaiduMap: BaiduMap? = null


    private val bdcircleData=ArrayList<BDCircleData>()

    // Resets every nearby point to state 0, so nothing is highlighted.
    private fun drawWhile(){
        bdcircleData.clear()
        for (index in 0..<circleSmallBdFW.size){
            bdcircleData.add(
                BDCircleData(circleSmallBdFW.get(index),0)
            )
        }
        circlebgBd(bdcircleData)
    }
    // Highlights at most one point. It is the first whose markerId has an entry in mapSong and
    // equals the markerId of the last history song, and only while MusicService.current_status is
    // 0. The parameter shadows the file-level list.
    private fun checkUICircleBd(circleSmallBdFW: CopyOnWriteArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>) {
        // Empty history leaves nothing to highlight, so every point is drawn white.
        if (HistoryUtil.getList().lastIndex!=-1) {
            // Stays -1 when no point matches, which leaves every entry at state 0.
            var index=-1
            for (index1 in 0..<circleSmallBdFW.size) {
                // markerId must be non-null here, or the lookup throws.
                if (mapSong[circleSmallBdFW[index1].markerId!!]!=null&&(HistoryUtil.getList()[HistoryUtil.getList().lastIndex] as Song).markerId == circleSmallBdFW.get(index1).markerId&&MusicService.current_status==0) {
                    index = index1
                    break
                }
            }
            bdcircleData.clear()
            for (index1 in 0..<circleSmallBdFW.size) {
                bdcircleData.add(BDCircleData(circleSmallBdFW[index1],if(index1==index) 1 else 0))
            }

        }else{
            drawWhile()
            return
        }
        circlebgBd(bdcircleData)
    }

    // Draws the nearby-point overlays (circles or polygons), or updates the existing ones in place
    private fun circlebgBd(bdCircle:ArrayList<BDCircleData>) {
        // On the first draw, an audioRely of 0 gives a circle and anything else gives a polygon.
        // Each overlay keeps its markerId and state in extraInfo, so later calls can tell whether
        // it changed.
        if (overlayList.isEmpty()) {
            for (index in 0..<bdCircle.size) {
                if (bdCircle[index].scenicSmallMarkerBb!=null&& (bdCircle[index].scenicSmallMarkerBb!!.audioRely==0)) {
                    val color = if (bdCircle[index].parseColorBlue==0) parseColorWhite else parseColorBlue
                    val bundle = Bundle()
                    bundle.putString("markerId",bdCircle[index].scenicSmallMarkerBb!!.markerId)
                    bundle.putInt("circleColor",bdCircle[index].parseColorBlue)
                    // audioCoorBaidu holds latitude at index 0 and longitude at index 1. Both
                    // values and audioRadiu must be non-null.
                    val mCircle = CircleOptions().center(
                        LatLng(
                            bdCircle[index].scenicSmallMarkerBb!!.audioCoorBaidu?.get(0)!!,
                            bdCircle[index].scenicSmallMarkerBb!!.audioCoorBaidu?.get(1)!!
                        )
                    ).radius(bdCircle[index].scenicSmallMarkerBb!!.audioRadiu!!).fillColor(color).zIndex(80)
                        .stroke(Stroke(5f, color)).extraInfo(bundle)
                    val addOverlay = mBaiduMap!!.addOverlay(mCircle)
                    overlayList.add(addOverlay)
                } else
                {
                    val list=ArrayList<LatLng>()
                    // Each audioAreaBaidu point is read as latitude, then longitude. A null area
                    // gives an empty point list.
                    bdCircle[index].scenicSmallMarkerBb?.audioAreaBaidu?.forEach {
                        list.add(LatLng(it[0].toDouble(),it[1].toDouble()))
                    }
                    val color = if (bdCircle[index].parseColorBlue==0) parseColorWhite else parseColorBlue
                    val bundle = Bundle()
                    bundle.putString("markerId",bdCircle[index].scenicSmallMarkerBb!!.markerId)
                    bundle.putInt("circleColor",bdCircle[index].parseColorBlue)
                    val mCircle = PolygonOptions().points(list).fillColor(color).zIndex(80).stroke(Stroke(5f, color)).extraInfo(bundle)
                    overlayList.add(mBaiduMap!!.addOverlay(mCircle))
                }
            }
        }else{
            // A changed count cannot be matched by position, so all overlays are removed and
            // redrawn from scratch.
            if (bdCircle.size!=overlayList.size){
                ViseLog.d("附近点数量和之前不一样")
                mBaiduMap!!.removeOverLays(overlayList)
                overlayList.clear()
                circlebgBd(bdCircle)
            }else{
                ViseLog.d("数量和之前一样")
                for(index in 0..<overlayList.size) {
                    // Entries are compared by position with the existing overlays. This branch
                    // expects a Circle.
                    if (bdCircle[index].scenicSmallMarkerBb==null||bdCircle[index].scenicSmallMarkerBb!!.audioRely!=1) {
                        if (overlayList[index] is Circle) {
                            val mCircle = overlayList[index] as Circle
                            // Same state and same markerId mean the overlay already looks right,
                            // so it is left alone.
                            if (mCircle.extraInfo.getInt("circleColor") == (bdCircle[index].parseColorBlue)
                                && mCircle.extraInfo.getString("markerId") == bdCircle[index].scenicSmallMarkerBb!!.markerId
                            ) {
                                continue
                            }
                            ViseLog.e("数量和之前一样$index")
                            val color =
                                if (bdCircle[index].parseColorBlue==0) parseColorWhite else parseColorBlue
                            val bundle = Bundle()
                            bundle.putString("markerId",bdCircle[index].scenicSmallMarkerBb!!.markerId)
                            bundle.putInt("circleColor",bdCircle[index].parseColorBlue)
                            // Updated in place rather than re-added, so the overlay keeps its
                            // position in overlayList.
                            mCircle.center =
                                LatLng(
                                    bdCircle[index].scenicSmallMarkerBb!!.audioCoorBaidu?.get(0)!!,
                                    bdCircle[index].scenicSmallMarkerBb!!.audioCoorBaidu?.get(1)!!
                                )
                            mCircle.radius = bdCircle[index].scenicSmallMarkerBb!!.audioRadiu!!
                            mCircle.fillColor = color
                            mCircle.stroke = Stroke(5f, color)
                            mCircle.extraInfo=bundle
                        } else {
                            // The overlay kind differs from what was drawn, so everything is
                            // rebuilt. The return stops the loop from running on against the
                            // rebuilt list.
                            mBaiduMap!!.removeOverLays(overlayList)
                            overlayList.clear()
                            circlebgBd(bdCircle)
                            return
                        }
                    } else{
                        // Polygon case, with the same skip and update rules as the circle case.
                        if (overlayList[index] is Polygon){
                            val mCircle = overlayList[index] as Polygon
                            if (mCircle.extraInfo.getInt("circleColor") == (bdCircle[index].parseColorBlue)
                                && mCircle.extraInfo.getString("markerId") == bdCircle[index].scenicSmallMarkerBb!!.markerId
                            ) {
                                continue
                            }
                            ViseLog.d("数量和之前一样$index")
                            val color =
                                if (bdCircle[index].parseColorBlue==0) parseColorWhite else parseColorBlue
                            val bundle = Bundle()
                            bundle.putString("markerId",bdCircle[index].scenicSmallMarkerBb!!.markerId)
                            bundle.putInt("circleColor",bdCircle[index].parseColorBlue)

                            val list=ArrayList<LatLng>()
                            bdCircle[index].scenicSmallMarkerBb?.audioAreaBaidu?.forEach {
                                list.add(LatLng(it[0].toDouble(),it[1].toDouble()))
                            }
                            mCircle.points=list
                            mCircle.fillColor = color
                            mCircle.stroke = Stroke(5f, color)
                            mCircle.extraInfo = bundle
                        }else{
                            mBaiduMap!!.removeOverLays(overlayList)
                            overlayList.clear()
                            circlebgBd(bdCircle)
                            return
                        }


                    }

                }
            }
        }

    }

    /**
     * 展示附近点
     * */
    private fun showNewScenicBd(smallMarkerDTO: GuideDataRsp.ContentDTO.GuideTab.GuideMarker,let:Int) {
        // The change view shows only while MusicService.current_status is 0 and this marker is the
        // song at index let in LoadingApp.songList. In that state, let must be a valid index.
        if (MusicService.current_status==0) {
            if(smallMarkerDTO.markerId==LoadingApp.songList[let].markerId) scenicChangeView.visibility=View.VISIBLE
            else scenicChangeView.visibility=View.GONE
        }else{
            scenicChangeView.visibility=View.GONE
        }
    }


    /**
     * 底部弹出地图片区view
     */
    private fun openPartView() {
        // Open and close mirror each other by setting the selection state, the icon at 3 and the
        // bottom menu animation.
        ivPart.isSelected = true
        checkEnIcon(3, true)
        RouteUtils.startMapIconBottomShow(this, navigationPartMenu)
    }

    /**
     * 关闭底部弹出地图片区view
     */
    private fun closePartView() {
        ivPart.isSelected = false
        checkEnIcon(3, false)
        RouteUtils.startMapIconBottomHide(this, navigationPartMenu)
    }


    override fun updateScenicLineRspSuccess(scenicLineRsp: ScenicLineRsp) {
        setScenicLineData(scenicLineRsp)
    }
}
