package com.talmeren.walkman.lding.ui

import android.view.View
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.model.LatLng
import com.talmeren.walkman.lding.entity.PlayViewData
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.widget.dialog.DialogMapRoute
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.vise.log.ViseLog

class GuideActivity : BaseActivity(), View.OnClickListener, VMContract.ScenicDetailsRspView,
        VMContract.SaveUserPositionRspView, VMContract.InfoRspView, VMContract.ScenicLineRspView,
        VMContract.GuideDataView, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLoadedCallback,
        BaiduMap.OnMapClickListener, TabLayout.OnTabSelectedListener, VMContract.LocationDataView,
        VMContract.FloorListView, GuideFloorCheck, VMContract.DownLoadScenicByScenicIdView, DownloadTaskListener,
        VMContract.SaveGuideCollectView {

    companion object{

        /**
         * These are companion fields, so every GuideActivity instance shares them and they outlive
         * any one instance.
         */
        private var isMuseum = false
        /**
         * Must be assigned before savePlay or the buried-point methods run; reading it earlier
         * throws UninitializedPropertyAccessException.
         */
        internal lateinit var scenicId: String
        var scenicName: String = ""

    }

    private var isGuideEn = false


    var visualCenterLatLng: LatLng? = null


    private var imgUrl: String? = null

    fun guidePlayBuriedPoint(
            playId: String,
            playName: String,
            isOtherAudio: Boolean = false,
            markerId: String? = null,
            markerName: String? = null
    ) {
        // Other audio is reported without marker name and id.
        if (isOtherAudio) AppUtilsLy.playScenicAudioBuriedPoint(scenicId,scenicName,playId,playName)
        else AppUtilsLy.playScenicAudioBuriedPoint(scenicId, scenicName, playId, playName, markerName, markerId)
    }

    fun guideClickBuriedPoint(operateStr: String) {
        scenicId
        scenicName
    }

    fun toMapAppDialog(){
        // Does nothing until a visual centre has been set.
        visualCenterLatLng?.let {
            DialogMapRoute.getInstance()?.let { dealog ->
                dealog.setMapRouteData(null,it,scenicName)
                dealog.show(supportFragmentManager,"")
            }
        }
    }

    /**
     * 保存悬浮球
     */
    private fun savePlay() {
        var playViewJson = KVUtils.getInstance()!!.getString("play_view")
        // First save: the record is built entirely from this screen's state, with showType "0".
        if (playViewJson.isNullOrEmpty()){
            ViseLog.e("保存悬浮球3 $isGuideEn")
            val playViewData = PlayViewData().apply {
                this.scenicName = GuideActivity.scenicName
                this.scenicId = GuideActivity.scenicId
                this.showType = "0"
                this.img = imgUrl
                this.en = isGuideEn
                this.museum = isMuseum
            }
            KVUtils.getInstance()!!.putString("play_view",Gson().toJson(playViewData))
        } else {
            playViewJson = KVUtils.getInstance()!!.getString("play_view")
            // The !! throws if the stored JSON parses to null.
            val playViewDataJson = GsonFactory.getSingletonGson()
                    .fromJson<PlayViewData>(playViewJson, object : TypeToken<PlayViewData>() {}.type)!!
            val playViewData = PlayViewData().apply {
                // Only the English guide replaces the stored name; id, showType and img are kept,
                // while en and museum always take the current values.
                this.scenicName = if (isGuideEn) GuideActivity.scenicName else playViewDataJson.scenicName
                this.scenicId = playViewDataJson.scenicId
                this.showType = playViewDataJson.showType
                this.img = playViewDataJson.img
                this.en = isGuideEn
                this.museum = isMuseum
            }
            KVUtils.getInstance()!!.putString("play_view",Gson().toJson(playViewData))
            ViseLog.e("保存悬浮球1")
            // The current song's picture becomes the image, or "" if it has none; only the branch
            // below uses it.
            MusicService.song?.let { song ->
                imgUrl = song.pictureUrl ?: ""
            }
            // If songs are queued and the stored scenic differs from the playing song's, the
            // record just written is overwritten with this scenic.
            if (LoadingApp.songList.isNotEmpty() && playViewDataJson.scenicId != MusicService.song?.scenicId){
                ViseLog.e("保存悬浮球2")
                playViewData.apply {
                    this.scenicName = GuideActivity.scenicName
                    this.scenicId = GuideActivity.scenicId
                    this.showType = "0"
                    this.img = imgUrl
                    this.en = isGuideEn
                    this.museum = isMuseum
                }
            KVUtils.getInstance()!!.putString("play_view",Gson().toJson(playViewData))
            }
        }
    }


}
