package com.talmeren.walkman.lding.ui

import android.app.Dialog
import android.content.IntentFilter
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.entity.ScenicLineContentDTO
import com.talmeren.walkman.lding.entity.ScenicLineRsp
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.rerxmvp.adapter.GuideLineAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.ui.guided_tours.GuideScendData
import com.talmeren.walkman.lding.utils.registerReceiverCompat
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.android.material.tabs.TabLayout
import com.vise.log.ViseLog
import org.greenrobot.eventbus.EventBus

class GuideActivity : BaseActivity(), View.OnClickListener,
    VMContract.ScenicDetailsRspView,
    VMContract.SaveUserPositionRspView,
    VMContract.InfoRspView, VMContract.ScenicLineRspView,
    VMContract.GuideDataView,

    BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapClickListener, TabLayout.OnTabSelectedListener,
    VMContract.LocationDataView, VMContract.FloorListView, GuideFloorCheck, VMContract.DownLoadScenicByScenicIdView,
    DownloadTaskListener,
    VMContract.SaveGuideCollectView {

    internal var isTocuhZoomOut = false//点击和滑动地图

    private var guideFloorId: String = ""//楼层Id
    private var isMultiFloor: Boolean = false//有多个楼层


    /**
     * Index into guideLineData for the selected line. It is kept when the list is collapsed.
     */
    private var line = 0//路线的位置position 0 默认
    private var lineSize = 0//路线数量
    private var isDialogClick = false

    private var statusChangedReceiver: StatusChangedReceiver? = null

    private var multiFloorData: ArrayList<GuideScendData> = ArrayList()

    internal var mBaiduMap: BaiduMap? = null

    private var playMarkerBd: String? = null

    var position = 0
    private var imageShowDialog: Dialog? = null
    private var internalMarker: Marker? = null

    private lateinit var ivPlay: ImageView
    private lateinit var ivPlayerIcon: ImageView
    private lateinit var ivItinerary: ImageView
    private lateinit var ivAutomatic: ImageView

    private var guideLineData: ArrayList<ScenicLineContentDTO>? = null
    private var lineAdapter: GuideLineAdapter? = null
    private lateinit var imLineArrow: ImageView
    private lateinit var guideLineList: RecyclerView
    private var lineShow = false//路线是否显示
    private lateinit var flBottomSplay: RelativeLayout

    private fun setScenicLineData(scenicLineRsp: ScenicLineRsp) {
        if (isMuseum) return//博物馆模式没有路线
        // content!! throws if the response has no content list. An empty list hides the itinerary
        // button instead.
        if (scenicLineRsp.content!!.isNotEmpty()) {
            //路线数据
            if (lineAdapter == null) {
                lineAdapter = GuideLineAdapter(this)
                guideLineList.adapter = lineAdapter
                // The listener is attached once, when the adapter is first built. While
                // itAwayOrNot is set, a tap only collapses the list and restores the highlight to
                // the current line, and selects nothing. Otherwise the tapped row becomes the
                // current line and is drawn.
                lineAdapter!!.setOnItemClickListener { _, position, _ ->
                    if (lineAdapter!!.itAwayOrNot) {
                        imLineArrow.setRotation(0f)
                        lineAdapter!!.setAwayOrNot(false, guideLineData!!)
                        lineAdapter!!.setCurrectPosition(line)
                    } else {
                        line = position
                        drawableLine()
                    }
                }
            }

            //缓存当前楼层的路线数据
            if (isMultiFloor) {
                val size = multiFloorData.size
                // Only the first entry whose floorId matches the current floor gets the cached
                // response.
                for (i in 0 until size) {
                    if (guideFloorId == multiFloorData[i].floorId) {
                        multiFloorData[i].scenicLineCache = true
                        multiFloorData[i].scenicLineRsp = scenicLineRsp
                        break
                    }
                }
            }

            guideLineData = scenicLineRsp.content

            lineAdapter!!.setDatas(guideLineData)

            lineSize = scenicLineRsp.content!!.size//路线的 数量
            if (lineSize == 0) {
                ivItinerary.visibility = View.GONE
            } else {
                ivItinerary.visibility = View.VISIBLE
            }
        } else {
            ivItinerary.visibility = View.GONE
        }
    }

    /**
     * Toggles auto guide. Turning it off also clears the map circles. Turning it on while
     * ivPlayerIcon is selected posts event 22 and leaves auto guide off.
     */
    private fun checkOpenAutomatic() {
        if (ivAutomatic.isSelected) {
            stopLocInForground()
            ivAutomatic.isSelected = false
            LoadingApp.isAutoGuide = false
            checkEnIcon(2, false)
            clearCircleMap()
        } else {
            if (ivPlayerIcon.isSelected) {
                EventBus.getDefault().post(EventMessage(22.toShort()))
            } else {
                guideClickBuriedPoint("点击自动开关按钮（开启）")
                // Reset before event 17 is posted, so the resulting flow starts with the flag
                // cleared.
                isDialogClick = false
                EventBus.getDefault().post(EventMessage(17.toShort()))
            }
        }
    }

    private fun bindBroadcastReceiver() {
        statusChangedReceiver = StatusChangedReceiver()
        val intent = IntentFilter()
        // Only broadcasts with exactly this action string reach statusChangedReceiver.
        intent.addAction("MusicService.ACTTION_UPDATE.MUSICWALK")
        registerReceiverCompat(this, statusChangedReceiver!!, intent)
    }

    private fun internalBigShow(marker: Marker) {
        // The flag is set before the animation starts, so the camera move is marked as a
        // touch-driven one.
        isTocuhZoomOut = true
        val builder = MapStatus.Builder()
        builder.target(marker.position)
        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
    }

    /**
     * Branches on MusicService.current_status: 0 is playing, 1 is paused, anything else starts
     * fresh from a stopped state. position must be a valid index into playerList, or the lookups
     * below throw.
     */
    internal fun playVoiceInner(position: Int, markerBd: String?, marker: Marker) {
        //1.记录当前markerBd
        internalMarker = marker
        this.position = position

        //2.当前为类型5的资源时 先通知服务
        if (MusicService.song != null && MusicService.song!!.resourceType == 5) {
            sendBroadcastOnCommand(2)
        }

        this.playMarkerBd = markerBd //点击当前对象（保存）
        var isReallyPlay = 0
        flBottomSplay.visibility = View.VISIBLE
        // The play icon is reset only when another marker is tapped. A tap on the current marker
        // leaves the icon to the branches below.
        if (MusicService.song?.markerId != markerBd) {
            ivPlay.setImageResource(R.mipmap.ic_s_play)
        }
        ViseLog.e(markerBd + " != " + MusicService.song?.markerId)
        if (MusicService.current_status == 0) {
            if (markerBd != MusicService.song?.markerId) {
                //播放状态 ,点击的不是当前播放
                MusicService.current_number = position
                sendBroadcastOnCommand(0)
                val bd1 = playerList[MusicService.current_number].audio?.audioId ?: ""
                val bd2 = playerList[MusicService.current_number].audio?.audioName ?: ""
                guidePlayBuriedPoint(bd1, bd2, false, playerList[MusicService.current_number].markerId,
                        playerList[MusicService.current_number].markerName)
                ivPlay.setImageResource(R.mipmap.ic_s_play)
                internalBigShow(marker)
            }
            // Re-tapping the marker that is already playing pauses it (command 1) only while the
            // line panel is shown. Otherwise the tap just selects it.
            if (lineShow) {
                if (markerBd == MusicService.song?.markerId) {
                    sendBroadcastOnCommand(1)
                    ivPlay.setImageResource(R.mipmap.ic_s_play_pause)
                }
            }
        } else if (MusicService.current_status == 1) {
            if (markerBd != MusicService.song?.markerId) {
                //暂停状态 ,点击的不是当前播放
                MusicService.current_number = position
                sendBroadcastOnCommand(0)
                val bd1 = playerList[MusicService.current_number].audio?.audioId ?: ""
                val bd2 = playerList[MusicService.current_number].audio?.audioName ?: ""
                guidePlayBuriedPoint(bd1, bd2, false, playerList[MusicService.current_number].markerId,
                        playerList[MusicService.current_number].markerName)
                ivPlay.setImageResource(R.mipmap.ic_s_play)
                internalBigShow(marker)
            }
            if (lineShow) {
                if (markerBd == MusicService.song?.markerId) {
                    sendBroadcastOnCommand(3)
                    ivPlay.setImageResource(R.mipmap.ic_s_play)
                }
            }
        } else {
            internalBigShow(marker)//动画效果

            //清空状态，只可播放一个
            val size = playerList.size
            // Resets every entry to status 2 with zero progress so that only the tapped one is
            // marked as playing. Every entry must have a non-null audio, or this throws.
            for (i in 0 until size) {
                playerList[i].audio!!.playStatus = 2
                playerList[i].audio!!.playProgress = 0
            }

            MusicService.current_number = position
            playerList[MusicService.current_number].audio!!.playStatus = 0 //播放
            playerList[MusicService.current_number].audio!!.playProgress = 0
            sendBroadcastOnCommand(0)
            val bd1 = playerList[MusicService.current_number].audio?.audioId ?: ""
            val bd2 = playerList[MusicService.current_number].audio?.audioName ?: ""
            guidePlayBuriedPoint(bd1, bd2, false, playerList[MusicService.current_number].markerId,
                    playerList[MusicService.current_number].markerName)

            // Only this stopped-state path sets the flag, so the image dialog below opens only
            // when playback starts from a stop, never when switching or resuming.
            isReallyPlay = 1//为1表示 从停止状态开始播放
        }

        //刷新marker状态
        setMarkerStatues2()

        if (lineShow) {
            if (isReallyPlay == 1) {
                //弹出图片dialog
                imageShowDialog(playerList[position].pictureUrl
                        ?: "", playerList[position].markerName ?: "",
                        markerBd!!, playerList[position].copyright, playerList[position].modelUrl, playerList[position].subModel)
            }
        }
    }

    /**
     * These are shared by all instances and outlive any one activity. A stale isMuseum value makes
     * setScenicLineData skip its lines.
     */
    companion object {
        //博物馆模式
        private var isMuseum = false

        private var playerList = ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()
    }
}
