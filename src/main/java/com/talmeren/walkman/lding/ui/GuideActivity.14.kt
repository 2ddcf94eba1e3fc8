package com.talmeren.walkman.lding.ui

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Overlay
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.AppGlobalConsts
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.config.music.MusicEventTwo
import com.talmeren.walkman.lding.music.entity.Song
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.music.utils.HistoryUtil
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.MarkerUtil
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.ScrollLayout
import com.talmeren.walkman.lding.widget.dialog.LoginDialog
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.map.clusterutil.MyMarker
import com.talmeren.walkman.library.map.clusterutil.clustering.ClusterManager
import com.talmeren.walkman.library.map.clusterutil.clustering.view.ClusterMarkerData
import com.talmeren.walkman.library.map.clusterutil.clustering.view.DefaultClusterRenderer
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// Event-bus handling of the guide screen and clearing of the circle overlays.
// Members used here that are declared with the rest of the class:
//   private fun stopLocInForground()
//   private fun startLocInForeground()
//   fun setMarkerStatues2()
//   private fun checkEnIcon(type: Int, isSel: Boolean)
//   fun initLoading()
//   private fun initMapData()
//   private fun savePlay()
//   fun guideClickBuriedPoint(operateStr: String)
//   private fun activateTimeFinish(): Boolean
//   private fun removeMapDrawerOveray()
//   private fun closePartView()
//   fun playVoiceMusic(position: Int, title: String?, isPlayAll: Boolean, <fourth parameter with a default>)
//   private fun checkOtherPlayPictureStatus()
//   override fun finish()
//   companion member: internal val scenicId: String
class GuideActivity : BaseActivity(), View.OnClickListener, VMContract.ScenicDetailsRspView,
    VMContract.SaveUserPositionRspView, VMContract.InfoRspView, VMContract.ScenicLineRspView,
    VMContract.GuideDataView, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLoadedCallback,
    BaiduMap.OnMapClickListener, TabLayout.OnTabSelectedListener, VMContract.LocationDataView,
    VMContract.FloorListView, GuideFloorCheck, VMContract.DownLoadScenicByScenicIdView, DownloadTaskListener,
    VMContract.SaveGuideCollectView {

    /**
     * Companion state is shared by every GuideActivity instance, so overlayList and markerList
     * outlive a single screen and are seen by any later instance.
     */
    companion object{
        private var isClickMarker = false
        @JvmField
        var IS_SHOW_MARKER = true
        @JvmField
        var markerList = arrayListOf<ClusterMarkerData>()
        private var overlayList = arrayListOf<Overlay>()
    }

    private lateinit var removeAllOnlylast: MutableList<Song>
    private var workLife2: Job? = null
    private var position = 0
    private var isDialogClick = false
    private lateinit var reLine: RelativeLayout
    private var linesBreak: Boolean  = false
    private var line = 0
    private var lineListBd: ArrayList<Overlay> = ArrayList()
    private var showLine = 0
    private var linesOverlay: ArrayList<Overlay> = ArrayList()
    private lateinit var linesOverlayIcon: Marker
    private lateinit var ivScenic: ImageView
    private lateinit var ivPart: ImageView
    private lateinit var ivAutomatic: ImageView
    private lateinit var ivPlayerIcon: ImageView
    private lateinit var flBottomSplay: RelativeLayout
    private var lineShow: Boolean = false

    internal lateinit var mScrollLayout: ScrollLayout
    private var mClusterManager: ClusterManager<MyMarker>? = null

    internal var mBaiduMap: BaiduMap? = null

    /**
     * Delivered on the main thread, so the view and map calls below need no thread switch. Codes
     * not listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage2(eventMessage: EventMessage) {
        when(eventMessage.code){
            25 -> {
                checkOtherPlayPictureStatus()
            }
            48 -> {
                stopLocInForground()
                ivAutomatic.isSelected = false
                LoadingApp.autoGuide = false
                checkEnIcon(2,false)
                clearCircleMap()
            }
            37 -> {
                setMarkerStatues2()
            }
            19 -> {
                LoginDialog.getInstance()?.show(supportFragmentManager,"")
            }
            18 ->{
                removeMapDrawerOveray()
                lineShow = false
                ivScenic.isSelected = true
                checkEnIcon(0,true)
                linesBreak = true
                workLife2?.cancel()
                line = 0
                checkEnIcon(1,false)
                gone(reLine)
                // Route overlays are removed only when a line is showing. The removal runs in a
                // lifecycleScope coroutine, so it is dropped if the activity is destroyed first.
                if (showLine > 0) {
                    lifecycleScope.launch {
                        //清除导览线路覆盖物
                        mBaiduMap!!.removeOverLays(lineListBd)
                        lineListBd.clear()
                        for (polygon in linesOverlay)
                            polygon.remove()
                        //清除导览线路覆盖物
                        mBaiduMap!!.removeOverLays(linesOverlay)
                        linesOverlay.clear()
                        linesOverlayIcon.remove()
                    }
                    // Reset right away, before the launched removal runs, so a second code 18 does
                    // not start another removal of the same overlays.
                    showLine = 0
                }
                IS_SHOW_MARKER = true
                mScrollLayout.visibility = View.VISIBLE
                // Markers, renderer and map are cleared in this order before reloading. The map
                // data is loaded one second after initLoading, and the delay is cancelled with the
                // lifecycle.
                mClusterManager!!.clearItems()
                mClusterManager!!.renderer =
                    DefaultClusterRenderer(this, mBaiduMap, mClusterManager)
                mBaiduMap?.clear()
                initLoading()
                lifecycleScope.launch {
                    delay(1000)
                    initMapData()
                }
            }
            9 -> {
                // Codes 9, 16 and 36 act only while automatic guiding is on; otherwise they do
                // nothing.
                if (ivAutomatic.isSelected) { //判断自动导览打开
                    stopLocInForground()
                    ivAutomatic.isSelected = false
                    LoadingApp.autoGuide = false
                    checkEnIcon(2,false)
                    clearCircleMap()
                    AppGlobalConsts.second = false

                    // The play state is saved only when the status is 0 or 1 and the bottom player
                    // bar is visible. In every other case the speed is stored as "1.0".
                    if ((MusicService.current_status == 0) || (MusicService.current_status == 1)) {
                        if (flBottomSplay.visibility == View.VISIBLE){
                            savePlay()
                        }else{
                            AppUtilsLy.saveSpeed("1.0","") //存储倍速
                        }
                    }else{
                        AppUtilsLy.saveSpeed("1.0","") //存储倍速
                    }
                    guideClickBuriedPoint("点击退出导览页") //埋点
                    finish()
                }
            }
            16 -> {
                if (ivAutomatic.isSelected) { //判断自动导览打开
                    stopLocInForground()
                    ivPlayerIcon.isSelected = true //连续播放
                    val s = resources.getString(R.string.text_enable_continuous_playback)
                    ToastUtils.show(s) //提示连续播放开启
                    if (HistoryUtil.getList().lastIndex == -1){
                        AppUtilsLy.saveContinuouslyStatue(0,true,scenicId) //存储当前状态
                    }else{
                        AppUtilsLy.saveContinuouslyStatue(0,true,scenicId) //存储当前状态
                    }
                    //关闭自动导览
                    ivAutomatic.isSelected = false
                    LoadingApp.autoGuide = false
                    checkEnIcon(2,false)
                    clearCircleMap()
                    removeAllOnlylast.clear()
                }
            }
            36 -> {
                if (ivAutomatic.isSelected) { //判断自动导览打开
                    val s = resources.getString(R.string.text_enable_continuous_playback)
                    ToastUtils.show(s) //提示连续播放开启
                    stopLocInForground()
                    ivAutomatic.isSelected = false
                    LoadingApp.autoGuide = false
                    checkEnIcon(2,false)
                    clearCircleMap()
                    removeAllOnlylast.clear()
                }
            }
            17 -> {
                // The dialog click is logged before the activation check, so it is recorded even
                // when enabling is refused below.
                if (isDialogClick) {
                    isDialogClick = false
                    guideClickBuriedPoint("弹窗点击开启自动") //埋点
                }
                // When this returns true, automatic guiding is not enabled and no state changes
                // beyond the flag reset above.
                if (activateTimeFinish()){
                    return
                }
                //开启自动导览
                if (!ivAutomatic.isSelected) {
                    startLocInForeground()
                    if (mScrollLayout.isShow){
                        mScrollLayout.hideView()
                    }
                    if (ivPart.isSelected){
                        closePartView()
                    }
                    ivAutomatic.isSelected = true
                    LoadingApp.autoGuide = true
                    checkEnIcon(2,true)
                    KVUtils.getInstance()?.putInt("AUDIO_PLAYER_POSITION",-2)
                    MarkerUtil.clearSearchMarker()
                }
            }
            // Unlike code 17, this path enables automatic guiding without calling
            // activateTimeFinish and without clearing the search marker.
            22 -> { //停止连续播放，进入自动导览
                ivPlayerIcon.isSelected = false
                if (HistoryUtil.getList().lastIndex == -1){
                    AppUtilsLy.saveContinuouslyStatue(0,false,scenicId) //存储当前状态
                }else{
                    AppUtilsLy.saveContinuouslyStatue(0,false,scenicId) //存储当前状态
                }
                if (mScrollLayout.isShow){
                    mScrollLayout.hideView()
                }
                if (ivPart.isSelected){
                    closePartView()
                }
                startLocInForeground()
                ivAutomatic.isSelected = true
                LoadingApp.autoGuide = true
                checkEnIcon(2,true)
                KVUtils.getInstance()?.putInt("AUDIO_PLAYER_POSITION",-2)
            }
        }

    }

    /**
     * Does nothing when no circles are stored, so mBaiduMap is dereferenced only when there is
     * something to remove. The list is emptied after removal, so a second call is a no-op.
     */
    private fun clearCircleMap() {
        if (overlayList.isNotEmpty()){
            //清除圆形覆盖物
            mBaiduMap!!.removeOverLays(overlayList)
            overlayList.clear()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(musicEvent: MusicEventTwo) {
        when(musicEvent.code){
            4->{
                // This local shadows the position property. markerList[position] throws if the
                // index is outside the list.
                val position = musicEvent.position
                isClickMarker = false
                playVoiceMusic(position,markerList[position].marker.title,false)
            }
            5->{
                val position = musicEvent.position
                isClickMarker = false
                // Code 5 passes no title and plays all, so markerList is not read.
                playVoiceMusic(position,null,true)
            }
        }
    }
}
