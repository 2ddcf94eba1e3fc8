package com.talmeren.walkman.lding.ui.city_walk

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.ActivityUtils
import com.talmeren.walkman.databinding.CityWalkInfoViewBinding
import com.talmeren.walkman.databinding.CityWalkTagMarkerBinding
import com.talmeren.walkman.lding.net.city_walk.CityWalkContentDialogData
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailMarker
import com.talmeren.walkman.lding.net.city_walk.DishesImg
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.ui.city_walk.city_walk_two.CityWalkTwoContentDialog
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.MusicPlayerManager
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.utils.setVisible
import kotlinx.coroutines.launch
import org.libpag.PAGFile
import org.libpag.PAGView

class CityWalkDetailActivity : BaseActivity(),
    BaiduMap.OnMapLoadedCallback, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapClickListener {

    private var mBaiduMap: BaiduMap? = null
    private var markerRes: ImageView? = null

    private var pageIndex = 0
    private var penmType = 0


    private var playVoiceId: String? = null
    /**
     * One info view is shared by every marker, so getInfoWindowView resets all its fields and
     * click listeners on each call.
     */
    private val infoView: CityWalkInfoViewBinding by lazy { CityWalkInfoViewBinding.inflate(LayoutInflater.from(this)) }
    fun setTempInfoData(){
        infoTempData = null
    }
    private var infoTempData:CityWalkDetailMarker? = null
    private fun getInfoWindowView(img: Bitmap, infoData: CityWalkDetailMarker, isPlayer: Boolean): View {
        infoTempData = infoData
        if (isPlayer) {
            playVoiceId = infoData.markerId
        }
        infoView.infoIm.setImageBitmap(img)
        infoView.infoName.text = infoData.markerName
        if (isV2()){
            infoView.infoType.text = when(infoData.markerType){
                1->"景区"
                2->"博物馆"
                3->"美食"
                4->"休闲娱乐"
                else->"其他"
            }
        }else{
            infoView.infoType.text = if(infoData.markerType!=-1)getType(infoData.markerType) else infoData.text
        }
        //距离
        infoView.infoDistance.setVisible(this.penmType==-1&&infoData.baiduCoor!=null)
        infoData.baiduCoor?.let {
            val s = AppUtilsLy.getDistanceStr(it)
            infoView.infoDistance.text = "距离我$s"
            infoData.distance = s
        }
        val params = infoView.infoGoto.layoutParams as LinearLayout.LayoutParams
        // A markerType of -1 marks an AI recommendation. It has no audio and no content dialog,
        // and its navigate button gets 192dp instead of 93dp.
        params.width = if(infoData.markerType!=-1)getDp(93f) else getDp(192f)
        infoView.infoGoto.layoutParams = params
        infoView.playAudio.setVisible(isShow = infoData.markerType!=-1)
        infoView.tvAiRecommend.setVisible(isShow = infoData.markerType==-1)
        val pagPlayViewAudio = infoView.infoPag
        audioControlAnim(pagPlayViewAudio,isAnim = isPlayer)
        infoView.playAudio.setBackgroundResource(if (isPlayer) com.talmeren.walkman.R.drawable.city_walk_info_play_bac else com.talmeren.walkman.R.drawable.city_walk_info_bu_bac)
        infoView.infoPlayAudio.text = if (isPlayer) "播放中" else "听讲解"
        infoView.infoPlayAudio.setTextColor(if (isPlayer) Color.parseColor("#FC6E07") else Color.parseColor("#10adff"))

        infoView.reContent.setOnClickListener {
            if (infoData.markerType!=-1)
                this@CityWalkDetailActivity.showContentDialog(infoData)
        }
        infoView.infoIm.setOnClickListener {
            if (infoData.markerType!=-1)
                this@CityWalkDetailActivity.showContentDialog(infoData)
        }
        //播放音频
        infoView.playAudio.setOnClickListener {
            // Same marker playing pauses it, the same marker paused resumes it, and any other
            // marker starts its own audio from the start. playVoiceId only changes when a window
            // is drawn with isPlayer true.
            if (MusicPlayerManager.isPlaying() && playVoiceId == infoData.markerId) {
                MusicPlayerManager.pause(true)
                showInfoWindows(infoData, false)
            } else  {
                if (playVoiceId == infoData.markerId)
                    MusicPlayerManager.resume(true)
                else
                    MusicPlayerManager.playUrl(infoData.audioUrl?:"",true)
                showInfoWindows(infoData, true)
            }
        }
        //导航
        infoView.infoGoto.setOnClickListener {
            val baiduCoor = infoData.baiduCoor
            if (baiduCoor != null) {
                // Navigating inside the current city stops audio and clears the stored marker.
                if (isCurrectCity){
                    setTempInfoData()
                    MusicPlayerManager.stop(true)
                }
                AppUtilsLy.startCityWalkNavigate(isCurrectCity, "",
                    infoData.markerName, null,
                    baiduCoor, false, cityDetailBody?.cityName?:"",this)
            }
        }
        return infoView.root
    }
    private fun audioControlAnim(pagPlayViewAudio: PAGView, isAnim: Boolean = false) {
        pagPlayViewAudio.setVisible(isAnim)
        if (isAnim) {
            val files =  PAGFile.Load(assets, "city_walk_audio_play.pag")
            pagPlayViewAudio.composition = files
            // A negative repeat count keeps the animation looping while playback is shown.
            pagPlayViewAudio.repeatCount = -1
            pagPlayViewAudio.play()
        } else {
            pagPlayViewAudio.stop()
        }
    }
    private fun showContentDialog(infoData: CityWalkDetailMarker){
        if (isV2()){
            // Uses the fragment manager of whatever activity is on top, cast to FragmentActivity.
            CityWalkTwoContentDialog.getInstance(infoData,if (infoData.markerType==3) 1 else 2)?.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager,"")
        }else {
            val recommendedDishes =
                if (infoData.markerType == 3) infoData.recommendedDishes ?: ArrayList() else infoData.pictureUrl?.let {
                    ArrayList<DishesImg>().apply {
                        it.forEach {
                            add(DishesImg(it, ""))
                        }
                    }
                } ?: ArrayList<DishesImg>()
            CityWalkContentDialogFragment.getInstance(
                data = CityWalkContentDialogData(
                    type = if (infoData.markerType == 3) 3 else 2,
                    recommendedDishes = recommendedDishes,
                    name = infoData.markerName,
                    titleDes = if (infoData.distance != null && penmType == -1) "${infoData.address ?: ""}，距离${infoData.distance}" else "${infoData.address ?: ""}",
                    desList = if (infoData.markerType == 3) "${infoData.description ?: ""}" else "${infoData.text ?: ""}",
                    scenic = infoData.scenic,
                    openTime = "营业时间：${infoData.businessHours}",
                    text = "${infoData.text ?: ""}",
                    businessHours = infoData.businessHours,
                    ticketInfo = infoData.ticketInfo,
                    pricePerPerson = infoData.pricePerPerson,
                    baiduCoor = infoData.baiduCoor
                ),
                height = if (infoData.markerType == 3) getDp(if (recommendedDishes.isNotEmpty()) 614f else 458f) else getDp(
                    476f
                )
            )?.also {
                it.setConfirmListener { }
                it.show(supportFragmentManager, "")
            }
        }
    }
    override fun onMapLoaded() {
        customiconLocation()
        updateGesture()
    }
    private val allOverlays = ArrayList<OverlayOptions>()
    private var mapMarkers = ArrayList<Marker>()
    private var mapOverlay: List<Overlay>? = null
    private var markerLatLngList = ArrayList<LatLng>()

    internal val mContainer: CityWalkTagMarkerBinding by lazy { CityWalkTagMarkerBinding.inflate(LayoutInflater.from(this)) }
    internal val tabTypeList = ArrayList<Int>()
    internal fun drawMarker(cityWalkDetailMarkers: ArrayList<CityWalkDetailMarker>?) {
        // Icon overlays go away as a batch here and name-tag markers one by one below, so neither
        // mode's markers survive a redraw.
        mBaiduMap?.removeOverLays(mapOverlay)

        allOverlays.clear()
        mapMarkers.forEach {
            it.remove()
        }
        mapMarkers.clear()
        markerLatLngList.clear()
        // An empty tab list leaves the map cleared with nothing drawn. Otherwise pageIndex must be
        // a valid index into tabTypeList.
        if (tabTypeList.isEmpty())
            return
        val intValue = tabTypeList[pageIndex]
        // true 时绘制图标标记，否则绘制带名称的推荐标签
        val show = if (isV2()){
            // V2 draws icons for every tab value except 2. V1 draws them only for tab value 0.
            intValue != 2
        }else{
            tabTypeList[pageIndex] == 0
        }
        if (show){
            if (markerRes == null)
                // One ImageView is reused. Its image must be set before fromView snapshots it for
                // each marker.
                markerRes = ImageView(this)
            cityWalkDetailMarkers?.forEach {
                markerRes?.setImageResource(if (isV2()) com.talmeren.walkman.R.mipmap.city_walk_two_audio_marker else getTypeRes(it.markerType))
                if (it.baiduCoor != null) {
                    // Index 0 is passed as latitude and index 1 as longitude.
                    val mLatLng = LatLng(it.baiduCoor!![0], it.baiduCoor!![1])
                    val option: OverlayOptions = MarkerOptions()
                        .position(mLatLng)
                        .icon(AppUtilsLy.fromView(markerRes as View))
                        .title(it.markerId).anchor(0.5f, 1f).zIndex(91)
                        .perspective(false).clickable(true).draggable(false)
                    allOverlays.add(option)
                }
            }
            // Icon markers carry only markerId as title, with no extraInfo.
            mapOverlay = mBaiduMap?.addOverlays(allOverlays)
        }else{
            cityWalkDetailMarkers?.forEach {
                // Name-tag markers are skipped when they have no pictures.
                if (it.baiduCoor != null && !it.pictureUrl.isNullOrEmpty()) {
                    val mLatLng = LatLng(it.baiduCoor!![0], it.baiduCoor!![1])
                    // The full marker data rides on the marker under "markerData".
                    val extraInfo = Bundle().apply { putParcelable("markerData", it) }
                    val option: OverlayOptions = MarkerOptions()
                        .position(mLatLng)
                        .icon(makeIcon(it.markerName))
                        .title(it.markerId).anchor(0.5f, 1f).zIndex(91)
                        .perspective(false).extraInfo(extraInfo).clickable(true).draggable(false)
                    val marker = mBaiduMap?.addOverlay(option) as Marker
                    marker.title = it.markerId
                    mapMarkers.add(marker)
                    markerLatLngList.add(mLatLng)
                }
            }
            mapMarkers.forEach {
                // One coroutine per marker, tied to the activity lifecycle, so unfinished drawing
                // is cancelled on destroy.
                lifecycleScope.launch {
                   drawMarkerBlock(it,this@CityWalkDetailActivity)
                }
            }
        }

    }

    private fun makeIcon(name: String): BitmapDescriptor {
        // The shared container is rewritten on every call, so each icon must be built before the
        // next name is set.
        mContainer.markerImg.setImageResource(com.talmeren.walkman.R.mipmap.city_recommend_holder)
        mContainer.tvContext.text = name
        return AppUtilsLy.fromView(mContainer.root)
    }

    companion object{
        /**
         * Held in the companion object, so the value is shared by every instance of this activity.
         */
        private var isCurrectCity = false
    }
}
