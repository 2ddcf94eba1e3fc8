package com.talmeren.walkman.lding.ui

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.mapapi.map.BaiduMap
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.ui.utils.RouterUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.widget.ScrollLayout
import com.google.android.material.tabs.TabLayout
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Job

class GuideActivity : BaseActivity(), View.OnClickListener, VMContract.ScenicDetailsRspView, VMContract.SaveUserPositionRspView, VMContract.InfoRspView,
    VMContract.ScenicLineRspView, VMContract.GuideDataView, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapClickListener, TabLayout.OnTabSelectedListener, VMContract.LocationDataView,VMContract.FloorListView, GuideFloorCheck, VMContract.DownLoadScenicByScenicIdView, DownloadTaskListener, VMContract.SaveGuideCollectView {
    private var checkMultiFloor = false
    private lateinit var flBottomSplay: RelativeLayout
    private var guideIsStop = false
    private var imageShowDialog: Dialog? = null
    private var imageShowJob: Job? = null
    private var isItemClick = false
    private lateinit var ivAutomatic: ImageView
    private lateinit var ivPlay: ImageView
    private lateinit var ivPlayerIcon: ImageView
    lateinit var mScrollLayout: ScrollLayout
    private var position = 0
    private var playMarkerBd: String? = null
    companion object {
        /**
         * Companion fields are shared by every instance of this activity and outlive any single
         * one, so state left here carries over to the next instance.
         */
        private var isClickMarker = false
        private var scenicSmallMarker: ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker> = ArrayList()
        private var circleSmallBdNew: CopyOnWriteArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker> = CopyOnWriteArrayList()
        private var playerList: ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker> = ArrayList()
        private var tabType: String = ""
    }

    /**
     * 展示单个语音
     */
    fun playVoiceMusic(position: Int,markerBd:String?,isItemClick:Boolean, isMarkerClick:Boolean) {
        this.position = position
        this.isItemClick = isItemClick
        this.playMarkerBd = markerBd
        flBottomSplay.visibility = View.VISIBLE
        ivPlay.setImageResource(R.mipmap.ic_s_play)
        //判断是否为最新的
        if (MusicService.song!= null && MusicService.song!!.resourceType != null && MusicService.song!!.resourceType == 5) {
            // When the current song has resourceType 5, command 2 goes out before the command for
            // the new index.
            sendBroadcastOnCommand(2)
        }
        if(!ivAutomatic.isSelected){
            RouterUtils.flushScenicSongBd(playerList, tabType)
        }
        // Plays started from the list leave the scroll layout open; other plays hide it.
        if(!isItemClick){
            if (mScrollLayout.isShow) {
                mScrollLayout.hideView()
            }
        }
        if (MusicService.current_status == 0) {
            // Pressing the same index toggles playback of the current track, but a pending
            // multi-floor check forces the restart branch instead.
            if(MusicService.current_number == position && !checkMultiFloor){
                // Every entry is reset to status 2 with zero progress before the chosen one is
                // marked, so at most one entry carries another status.
                for(num in 0 until playerList.size){
                    playerList[num].audio!!.playStatus = 2
                    playerList[num].audio!!.playProgress = 0
                }
                MusicService.current_number = position
                // position must be a valid index into playerList, and every entry's audio must be
                // non-null, or these lines throw.
                playerList[MusicService.current_number].audio!!.playStatus = 1
                playerList[MusicService.current_number].audio!!.playProgress = 0
                sendBroadcastOnCommand(1)
                ivPlay.setImageResource(R.mipmap.ic_s_play_pause)
            }else{
                MusicService.current_number = position
                sendBroadcastOnCommand(0)
                ivPlay.setImageResource(R.mipmap.ic_s_play)
                checkOtherPlayStatus()
                if(isMarkerClick) {
                    // Only plays triggered from a marker are reported, with empty strings for a
                    // missing audio id or name.
                    guidePlayBuriedPoint(playerList[MusicService.current_number].audio?.audioId ?:"", playerList[MusicService.current_number].audio?.audioName?:"",false,playerList[MusicService.current_number].markerId, playerList[MusicService.current_number].markerName)
                }
            }
        } else if (MusicService.current_status == 1  ) {
            if(MusicService.current_number == position && !checkMultiFloor){
                sendBroadcastOnCommand(3)
                playerList[MusicService.current_number].audio!!.playStatus = 0
                ivPlay.setImageResource(R.mipmap.ic_s_play)
            }else{
                for(num in 0 until playerList.size){
                    playerList[num].audio!!.playStatus = 2
                    playerList[num].audio!!.playProgress = 0
                }
                MusicService.current_number = position
                playerList[MusicService.current_number].audio!!.playStatus = 0
                sendBroadcastOnCommand(0)
                checkOtherPlayStatus()
                if(isMarkerClick) {
                    guidePlayBuriedPoint(playerList[MusicService.current_number].audio?.audioId ?:"", playerList[MusicService.current_number].audio?.audioName?:"",false, playerList[MusicService.current_number].markerId, playerList[MusicService.current_number].markerName)
                }
            }
        } else {
            for(num in 0 until playerList.size){
                playerList[num].audio!!.playStatus = 2
                playerList[num].audio!!.playProgress = 0
            }
            MusicService.current_number = position
            playerList[MusicService.current_number].audio!!.playStatus = 0
            playerList[MusicService.current_number].audio!!.playProgress = 0
            sendBroadcastOnCommand(0)
            checkOtherPlayStatus()
            if(isMarkerClick) {
                guidePlayBuriedPoint(playerList[MusicService.current_number].audio?.audioId ?:"", playerList[MusicService.current_number].audio?.audioName?:"",false,playerList[MusicService.current_number].markerId, playerList[MusicService.current_number].markerName)
            }
        }
        // The multi-floor flag applies to one call only, so it is cleared on every path.
        checkMultiFloor = false
    }
    // Sends a playback control command to MusicService
    private fun sendBroadcastOnCommand(command: Int) {
        val intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        // Only commands 0 and 4 carry the target index under "number"; the receiver gets no index
        // for the others.
        if (command == 0 || command == 4) {
            intent.putExtra("number", MusicService.current_number)
        }
        applicationContext.sendBroadcast(intent)

    }
    //判断是否需要点亮 其他图片亮灯显示 ---播放完后联动处理;isItemClick为点击列表播放此段语音不用展示
    private fun checkOtherPlayStatus() {
        //判断是否为顺序播放或者自动播放
        if ((ivAutomatic.isSelected) && !isItemClick && circleSmallBdNew.isNotEmpty() && circleSmallBdNew[0].pictureUrl != null && !isClickMarker) {
            // No image dialog is opened while the scroll layout is showing.
            if(mScrollLayout.isShow){
                return
            }
            // The first queued circle marker is shown, so its markerName and markerId must be
            // non-null when pictureUrl is set.
            imageShowDialog(circleSmallBdNew[0].pictureUrl!!,circleSmallBdNew[0].markerName!!,circleSmallBdNew[0].markerId!!,circleSmallBdNew[0].copyright,circleSmallBdNew[0].modelUrl,circleSmallBdNew[0].subModel)
        }else{
            // 点击点，并且展示图片
           clickMarkerImgBd()
        }
    }

    /**
     * 点击点进入图片展示
     */
    private fun clickMarkerImgBd() {
        var dataIndex = -1
        var isFindIndex = false
        // A list iterator is used so previousIndex() gives the index of the element just returned
        // by next().
        val iterator = scenicSmallMarker.listIterator()
        while (iterator.hasNext()) {
            val marker = iterator.next()
            // A match on either markerId or markerName counts; while isItemClick is true nothing
            // matches, so list plays never open an image.
            if ((marker.markerId == playMarkerBd || marker.markerName == playMarkerBd) && marker.pictureUrl != null && !isItemClick) {
                dataIndex = iterator.previousIndex()
                isFindIndex = true
                break
            }
        }
        if(isFindIndex && dataIndex != -1) {
            if(mScrollLayout.isShow){
                return
            }
            // Skip while continuous playback of this scenic spot is active
            val statue = AppUtilsLy.getContinuouslyStatue()
            if(statue.isContinuous && statue.type == 4 && statue.id.contains(getScenicId())){
                return
            }
            imageShowDialog(scenicSmallMarker[dataIndex].pictureUrl!!, scenicSmallMarker[dataIndex].markerName!!, scenicSmallMarker[dataIndex].markerId!!, scenicSmallMarker[dataIndex].copyright, scenicSmallMarker[dataIndex].modelUrl, scenicSmallMarker[dataIndex].subModel)
        }
    }

    /**
     * Shows the image of the marker of the current audio
     */
    private fun checkOtherPlayPictureStatus() {
        if(mScrollLayout.isShow){return}
        // A selected player icon suppresses the image for the current track.
        if (!ivPlayerIcon.isSelected) {
            // Skip while continuous playback of this scenic spot is active
            val statue = AppUtilsLy.getContinuouslyStatue()
            if(statue.isContinuous && statue.type == 4 && statue.id.contains(getScenicId())){
                return
            }
            // current_number must index playerList, and that entry needs non-null pictureUrl,
            // markerName and markerId.
            imageShowDialog(playerList[MusicService.current_number].pictureUrl!!, playerList[MusicService.current_number].markerName!!, playerList[MusicService.current_number].markerId!!, playerList[MusicService.current_number].copyright, playerList[MusicService.current_number].modelUrl,playerList[MusicService.current_number].subModel)
        }
    }

    override fun onStop() {
        super.onStop()
        guideIsStop = true
        // The pending image job is cancelled and the dialog dismissed so neither outlives the
        // visible activity.
        imageShowJob?.cancel()
        imageShowDialog?.dismiss()
    }


}
