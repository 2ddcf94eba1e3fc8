package com.talmeren.walkman.lding.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Overlay
import com.talmeren.walkman.lding.config.music.MusicEvent
import com.talmeren.walkman.lding.entity.RecommendGuide
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.MarkerUtil
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus

class GuideActivity : BaseActivity(), View.OnClickListener, VMContract.ScenicDetailsRspView,
    VMContract.SaveUserPositionRspView,
    VMContract.InfoRspView, VMContract.ScenicLineRspView, VMContract.GuideDataView, BaiduMap.OnMarkerClickListener,
    BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapClickListener, TabLayout.OnTabSelectedListener, VMContract.LocationDataView,
    VMContract.FloorListView, GuideFloorCheck, VMContract.DownLoadScenicByScenicIdView, DownloadTaskListener,
    VMContract.SaveGuideCollectView {

    // 当前方向
    private var mCurrentDirection = 0f

    // 上次方向
    private var lastX = 0f

    companion object {

        var isAutoCircleIn = false

        var isClickMarker = false

        var overlayList = arrayListOf<Overlay>()

        // 播放器刷新
        class StatusChangedReceiver : BroadcastReceiver() {

            override fun onReceive(context: Context, intent: Intent) {
                // A missing "status" extra reads as -1. Every status except 6 is stored as the
                // service's current status, so -1 is stored too.
                val status = intent.getIntExtra("status", -1)
                if (status != 6) {
                    MusicService.current_status = status
                }
                // A null KVUtils instance gives a null resourceType. The marker and audio-id
                // updates below are then skipped, but the MusicEvent is still posted.
                val resourceType = KVUtils.instance?.getInt("RESOURCE_TYPE", -1)
                // The status-to-event mapping is not one-to-one: 0→0, 1→1, 2→3 and 3→2. Other
                // statuses post nothing.
                when (status) {
                    0 -> {
                        MarkerUtil.clearSearchMarker()
                        EventBus.getDefault().post(MusicEvent(0))
                        /**
                         * classic
                         */
                        if (resourceType != null) {
                            // Markers change only for resource type 0 and only when the playing
                            // song belongs to this scenic. All markers are set to 2 first, so
                            // exactly one marker, the current one, ends up at 0. Every marker must
                            // have a non-null audio or this throws.
                            if (resourceType == 0 && scenicId == MusicService.song?.scenicId) {
                                for (markerDTO in playerList) {
                                    markerDTO.audio!!.playStatus = 2
                                }
                                // With an empty playerList, size - 1 is -1, so no marker is
                                // touched for a non-negative current_number.
                                if (MusicService.current_number <= playerList.size - 1) {
                                    playerList[MusicService.current_number].audio!!.playStatus = 0
                                }
                            }
                        }
                        /**
                         * 更新推荐导览当前AudioId
                         */
                        if (resourceType != null) {
                            if (resourceType == 0) {
                                // This indexes LoadingApp.songList, not playerList, with the same
                                // current_number.
                                if (MusicService.current_number <= LoadingApp.songList.size - 1) {
                                    val recommendGuide: RecommendGuide? = LoadingApp.recommendGuide
                                    // The recommended-guide audio id changes only when that guide
                                    // is for this scenic.
                                    if (recommendGuide != null && recommendGuide.scenicId == scenicId) {
                                        LoadingApp.recommendCurrentAudioId =
                                            LoadingApp.songList[MusicService.current_number].audioId!!
                                    }
                                }
                            }
                        }
                    }
                    1 -> {
                        EventBus.getDefault().post(MusicEvent(1))
                        /**
                         * classic
                         */
                        if (resourceType != null) {
                            if (resourceType == 0 && scenicId == MusicService.song?.scenicId) {
                                for (markerDTO in playerList) {
                                    markerDTO.audio!!.playStatus = 2
                                }
                                if (MusicService.current_number <= playerList.size - 1) {
                                    playerList[MusicService.current_number].audio!!.playStatus = 1
                                }
                            }
                        }
                    }
                    2 -> {
                        EventBus.getDefault().post(MusicEvent(3))
                        if (MusicService.song != null) {
                            /**
                             * classic
                             */
                            if (resourceType != null) {
                                if (resourceType == 0 && scenicId == MusicService.song!!.scenicId) {
                                    for (markerDTO in playerList) {
                                        markerDTO.audio!!.playStatus = 2
                                        if (MusicService.current_number <= playerList.size - 1) {
                                            playerList[MusicService.current_number].audio!!.playProgress =
                                                0
                                        }
                                    }
                                    if (MusicService.current_number < playerList.size && MusicService.current_number <= playerList.size - 1) {
                                        playerList[MusicService.current_number].audio!!.playStatus = 2
                                    }
                                }
                            }
                        }
                    }
                    3 -> {
                        // Status 3 is the only branch that sets current_status again after the
                        // shared assignment above.
                        MusicService.current_status = 3
                        EventBus.getDefault().post(MusicEvent(2))
                        /**
                         * 播放完成 把之前播放进度清除
                         */
                        if (resourceType != null) {
                            if (resourceType == 0 && scenicId == MusicService.song?.scenicId) {
                                if (MusicService.current_number <= playerList.size - 1) {
                                    // A finished track keeps status 3 with its progress cleared,
                                    // so a replay starts from 0.
                                    playerList[MusicService.current_number].audio!!.playStatus = 3
                                    playerList[MusicService.current_number].audio!!.playProgress = 0
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * map
         */
        var mapSong = hashMapOf<String, Int>()

        /**
         * 自动播放
         */
        var countAoto = 0

    }

    inner class MySensorEventListener : SensorEventListener {

        override fun onSensorChanged(sensorEvent: SensorEvent?) {
            // getOrientation needs a 3x3 rotation matrix, which takes 9 floats.
            val R = FloatArray(9)
            val values = FloatArray(3)
            SensorManager.getRotationMatrixFromVector(R, sensorEvent!!.values)
            SensorManager.getOrientation(R, values)
            // The azimuth in degrees lies in -180..180. A wrap from 179 to -179 counts as a
            // 358-degree change and is posted.
            val x = Math.toDegrees(values[0].toDouble()).toFloat()
            // lastX moves on every event. From 10.0, a reading of 10.8 posts nothing, and the next
            // reading is then compared with 10.8. A slow turn of under 1 degree per event is never
            // posted.
            if (Math.abs(x - lastX) > 1.0) {
                mCurrentDirection = x
                EventBus.getDefault().post(MusicEvent(22, direction = mCurrentDirection))
            }
            lastX = x
        }

        /**
         * Accuracy changes are ignored.
         */
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

}
