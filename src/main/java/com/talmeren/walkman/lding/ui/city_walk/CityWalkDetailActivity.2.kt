package com.talmeren.walkman.lding.ui.city_walk

import android.content.Intent
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener
import com.baidu.mapapi.map.BaiduMap.OnMapLoadedCallback
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.RadioStationStationList
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailMarker
import com.talmeren.walkman.lding.net.city_walk.CityWalkRecommendBody
import com.talmeren.walkman.lding.net.city_walk.CityWalkUserSettings
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.ui.ai.HomeAiChatActivity
import com.talmeren.walkman.lding.utils.BDLocationUtils
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.MusicPlayerManager
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.userId
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.vise.log.ViseLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.random.Random

class CityWalkDetailActivity : BaseActivity(), OnMapLoadedCallback,
    OnMarkerClickListener, OnMapClickListener {
    private var latitudeBd = 0.0
    private var longitudeBd = 0.0
    private var cityWalkRouteOverlay: CityWalkRouteOverlay? = null
    private var infoTempData: CityWalkDetailMarker? = null

    private var mBaiduMap: BaiduMap? = null
    private var mapOverlay: MutableList<Overlay?>? = null

    //是否已完成首次路线绘制
    private var isFirstDrawerRoute = false

    private var behavior: BottomSheetBehavior<RelativeLayout>? = null
    private var allRadioAudioList: ArrayList<RadioStationStationList>? = null
    var isJobSuccess: Boolean? = null
    private var isLongTime = false
    private var isScaledUp = false
    private var lastClickTime = 0L
    var showRecommendJob: Job? = null
    private var tempBehaviorState: Int? = null
    private var isFirstPlayCityDes = false
    private val areaPlayIds = ArrayList<String>()

    /**
     * These LiveData objects are static and outlive the activity. Their observers here are bound
     * to this activity's lifecycle.
     */
    companion object {
        private var isCurrectCity = false
        val radioAudioData = MutableLiveData<RadioStationStationList?>()
        val drawableMarkerData = MutableLiveData<ArrayList<CityWalkDetailMarker>?>()
        val infoWindowData = MutableLiveData<CityWalkDetailMarker?>()
        val routeDetailData = MutableLiveData<ArrayList<CityWalkDetailMarker>?>()
        val titleStatueView = MutableLiveData<Int>()
        private var cityWalkCityName = ""
    }

    override fun initView() {
        setContentView(getBinding().root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        KVUtils.getInstance()?.putString("navigate_bus_city_name", getCityDetailBody()?.cityName?: "")
        
        getBinding().tabBac.setImageResource(if(isV2()) R.mipmap.city_walk_two_detail_drag_top_bac
        else R.mipmap.city_walk_detail_drag_top_bac)
        // isCurrectCity and cityWalkCityName live in the companion object, so they are shared by
        // all instances and must be reset on each initView.
        isCurrectCity = getCityWalkCityId()!=null
        // Per-screen flags and played area ids are reset here so a new visit starts with no prior
        // state.
        isFirstDrawerRoute = false
        isFirstPlayCityDes = true
        areaPlayIds.clear()
        setWifiWakeMode()
        setPowerWakeMode()
        initNotification()
        LoadingApp.getBdLocation()?.let {
            latitudeBd = it.latitude
            longitudeBd = it.longitude
        }
        // A fresh location is requested only when none is cached. latitudeBd and longitudeBd stay
        // 0.0 until one exists.
        if (LoadingApp.getBdLocation() == null) BDLocationUtils.get().requestLocation()
        val bu:CityWalkUserSettings?  = GlobalLiveData.cityWalkUserSettings.getValue()
        mBaiduMap = getBinding().mapView.map
        cityWalkRouteOverlay = CityWalkRouteOverlay(this, mBaiduMap)
        mBaiduMap?.setOnMapLoadedCallback(this)
        mBaiduMap?.setOnMarkerClickListener(this)
        mBaiduMap?.setOnMapClickListener(this)
        titleStatueView.value = 0
        setMapUserSetting(bu)
        baiduSensor()
        initLocClient()
        setMyLocation(LoadingApp.getBdLocation())

        behavior = BottomSheetBehavior.from(getBinding().bottomSheet)
        setBottomSheet()
        setBottomSheetData()
        getBinding().cityWalkRecommendList.adapter = getCityWalkRecommendAdapter()

        getCityWalkModel().cityWalkRecommendData.observe(this) {
            ViseLog.e(it.toString())
            getCityWalkRecommendAdapter().setData(it.items)
            // An empty result stops the pending recommend job so it never acts on an empty list.
            if (it.items.isEmpty()) {
                showRecommendJob?.cancel()
                showRecommendJob = null
            }
            
        }
        titleStatueView.observe(this){
            setStatueView(it)
        }
        val cityDetailBody = getCityDetailBody()
        // The initial request passes true as the last argument, while user-triggered requests pass
        // false.
        if(cityDetailBody!=null && checkPenmLocatService()==-1){
            ViseLog.e("获取推荐数据")
            getCityWalkModel().cityWalkRecommend(
        CityWalkRecommendBody(cityDetailBody.cityId,
            userId(), cityDetailBody.lat,
                    cityDetailBody.lng, 3, true))
        }
        cityWalkCityName = getCityDetailBody()?.cityName?:""
        //检查推荐
        getBinding().tvCheckRecommend.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Requests are throttled to one every 3000 ms. A click at 0 ms sends, one at 2500 ms
            // is ignored, and one at 3000 ms sends.
            if (currentTime - lastClickTime >= 3000) {
                lastClickTime = currentTime
                getCityDetailBody()?.let {
                    ViseLog.e("ai推荐请求")
                    getCityWalkModel().cityWalkRecommend(CityWalkRecommendBody(it.cityId,
                        userId(), it.lat, it.lng, 3,false))
                }
            }

        }
        //展示/隐藏推荐
        getBinding().tvCityWalkRecommend.setOnClickListener {
            // When showing, any pending recommend job is cancelled first. With no items the panel
            // stays hidden and isScaledUp is not flipped.
            if(!isScaledUp){
                showRecommendJob?.cancel()
                showRecommendJob = null
                if(getCityWalkRecommendAdapter().items.isEmpty()){
                    ToastUtils.show("途途暂时还没发现你可能感兴趣的美食或景区哦，你可以通过设置添加更多兴趣标签")
                    return@setOnClickListener
                }
            }else if(!isLongTime){
                getCityDetailBody()?.let {
                    ViseLog.e("ai推荐请求")
                    getCityWalkModel().cityWalkRecommend(CityWalkRecommendBody(it.cityId,
                        userId(), it.lat, it.lng,3,false))
                }
            }
            showOrHideRecommend(!isScaledUp)
            isScaledUp = !isScaledUp
        }

        //返回
        getBinding().cityWalkDetailBack.setOnClickListener {
           finishActivity()
        }
        //放大缩小地图
        getBinding().cityMapJia.setOnClickListener {
            zoomIn()
        }
        getBinding().cityMapJian.setOnClickListener {
            zoomOut()
        }
        //定位
        getBinding().fmLocation.setOnClickListener {
            restarlocation()
        }

        getBinding().toolsSearch.setOnClickListener {
            // My-location display is turned off before the search screen opens.
            mBaiduMap?.setMyLocationEnabled(false)
            Intent(this,CityWalkSearchActivity::class.java).apply {
                putExtra("city",getCityDetailBody()?.cityName)
                 putExtra("cityWalkCityId",getCityWalkCityId())
                 putExtra("isV2",isV2())
                startActivity(this)
            }

        }
        infoWindowData.observe(this){
            ViseLog.e("收到${it?.markerName}")
            // In V2 a null marker closes the info window. In other modes null does nothing.
            if(isV2() && it == null) hideInfoWindow(1)
            it?.let {marker->
                marker.baiduCoor?.let {
                    // In non-V2 mode the first marker only moves the map when no city walk city id
                    // is set. After that the flag is consumed and later markers always move it.
                    if(isV2() || !isFirstPlayCityDes){
                        setMapLatLngStatus(LatLng(it[0], it[1]))
                    }else{
                        if(getCityWalkCityId()==null){
                            setMapLatLngStatus(LatLng(it[0], it[1]))
                        }
                        isFirstPlayCityDes = false
                    }
                }
                // Tapping the marker whose info window is already open toggles its audio between
                // pause and resume. A different marker starts its own audio, and only if it has an
                // audioUrl.
                if(infoTempData!=null&&infoTempData?.markerId==marker.markerId){
                    ViseLog.e("有infowindow")
                    if(MusicPlayerManager.isPlaying()){
                         showInfoWindows(marker,false)
                         MusicPlayerManager.pause(true)
                     }else{
                          showInfoWindows(marker,true)
                          MusicPlayerManager.resume(true)
                      }
                }else{
                    ViseLog.e("没有infowindow")
                    showInfoWindows(marker,true)
                    marker.audioUrl?.let {url-> MusicPlayerManager.playUrl(url,true)  }
                }
            }
        }

        //设置
        getBinding().toolsSetting.setOnClickListener {
             CityWalkSettingDialogFragment.getInstance(isV2())?.apply {
                setConfirmListener { setMapUserSetting(it) }
                 show(supportFragmentManager, "")
            }
        }
        routeDetailData.observe(this){
            if (it == null) {
                tempBehaviorState?.let {
                    behavior?.state = it
                }
                // Clearing this flag lets the next route zoom to its span again and refill the
                // temp info data.
                isFirstDrawerRoute = false
                cityWalkRouteOverlay?.removeFromMap()
                restarlocation(false)
                //路线移除后重新绘制标记点
                lifecycleScope.launch {
                    drawMarkIng(drawableMarkerData.value)
                }
            } else if (it.isNotEmpty()) {
                hideInfoWindow(2)
                ViseLog.e("清楚marker")
                // Every marker and overlay is cleared before the route is drawn. This is why they
                // are redrawn from drawableMarkerData once the route is removed.
                mBaiduMap?.clear()
                mapOverlay?.clear()
                mapOverlay = null
                // The first marker is left out of the route overlay, so 5 route markers draw as 4
                // route points. The cast holds because the standard library's toMutableList
                // returns an ArrayList.
                val routeList = it.drop(1).toMutableList() as ArrayList<CityWalkDetailMarker>
                cityWalkRouteOverlay?.setData(routeList)
                cityWalkRouteOverlay?.addToMap()
                cityWalkRouteOverlay?.setMarkerImg()
                // Zooming to the route span happens only on the first draw after a reset. Later
                // route updates keep the user's camera.
                if(!isFirstDrawerRoute){
                    cityWalkRouteOverlay?.zoomToSpan()
                }
                // The sheet state is saved before it is shrunk from expanded to half-expanded, so
                // the null branch above can restore it when the route goes away.
                tempBehaviorState = behavior?.state
                if(behavior?.state == BottomSheetBehavior.STATE_EXPANDED)behavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                if(!isFirstDrawerRoute){
                    isFirstDrawerRoute = true
                    setTempInfoData()
                }
            }
        }

        drawableMarkerData.observe(this){
            lifecycleScope.launch {
                drawMarkIng(it)
            }
        }

      //音乐播放完毕
        MusicPlayerManager.setOnPlayCompleteListener2 {
            // jobSuccess runs only when isJobSuccess is explicitly false. Null skips it.
            isJobSuccess?.let {
                if(!it)jobSuccess()
            }
            infoTempData?.let {
                showInfoWindows(it,false)
            }
        }
        MusicPlayerManager.setOnErrorListener {
            infoTempData?.let {
                showInfoWindows(it,false)
            }
        }
        getBinding().fmAi.setOnClickListener {
            Intent(this,HomeAiChatActivity::class.java).apply {
                putExtra("cityWalkAiChat",true)
                startActivity(this)
            }
        }

        //电台
        getBinding().imRadioHide.setOnClickListener {
            setRadioViewStatue(!(getBinding().linRadioInfo.isVisible))
        }
        getBinding().tvRadioName.setOnClickListener {
            if(getBinding().linRadioInfo.isVisible){
                showRadioDialog()
            }
        }
        getBinding().tvCityWalkRadio.setOnClickListener {
            if(getBinding().linRadioInfo.isVisible){
                showRadioDialog()
            }else{
                setRadioViewStatue(!(getBinding().linRadioInfo.isVisible))
            }
        }
        getBinding().fmRadioControl.setOnClickListener {
            if(getBinding().linRadioInfo.isVisible){
                showRadioDialog()
            }else{
                setRadioViewStatue(!(getBinding().linRadioInfo.isVisible))
            }
        }
        //获取电台列表
        getCityWalkModel().citywalkRadioStationData.observe(this){
            // The list is rebuilt on each emission by flattening every category's stations,
            // replacing the previous list.
            val radioAudioList = arrayListOf<RadioStationStationList>()
            it.forEach {radioData->
                radioData.categoryList.forEach {  radioList ->
                    radioAudioList.addAll(radioList.stationList)
                }
            }
            allRadioAudioList = radioAudioList
        }
        ViseLog.e("电台数据获取cityWalkCityId=${getCityWalkCityId()}------cityDetailBody=${getCityDetailBody()}")
        getCityWalkModel().getCitywalkRadioStation(getCityWalkCityId()?:getCityDetailBody()?.cityId?:"")
        radioAudioData.observe(this){
            ViseLog.e("11电台开始播放"+MusicPlayerManager.isPlaying())
            getBinding().tvRadioName.text = it?.title ?: "点击播放"
            if(it!=null&&MusicPlayerManager.isPlaying()){
                radioAudioControlAnim(getBinding().pagPlay,getBinding().imPlay,true)
            }else{
                radioAudioControlAnim(getBinding().pagPlay,getBinding().imPlay,false)
            }
        }

        //电台开始播放
        MusicPlayerManager.setOnRadioPlayListener {
            ViseLog.e("电台开始播放"+MusicPlayerManager.isPlaying())
            if(radioAudioData.value!=null&&MusicPlayerManager.isPlaying()){
                radioAudioControlAnim(getBinding().pagPlay,getBinding().imPlay,true)
            }else{
                radioAudioControlAnim(getBinding().pagPlay,getBinding().imPlay,false)
            }
        }
        //清除电台状态
        MusicPlayerManager.setOnTuTuRadioListener {
            // Clearing radioAudioData also resets the radio title and animation through its
            // observer.
            radioAudioData.value = null
            setRadioViewStatue(false)
            cancelRadioJob()
        }
        //电台播放完毕，随机播放下一个电台
        MusicPlayerManager.setOnRadioPlayCompleteListener {
            // Picks a random station in 0..size-1. When the list is null or empty, nothing plays
            // next.
            allRadioAudioList?.takeIf { it.isNotEmpty() }?.let { list ->
                list[Random.nextInt(list.size)].apply {
                    MusicPlayerManager.playUrl(audioUrl, isRadio = true)
                    radioAudioData.value = this
                    setRadioViewStatue(true)
                    cancelRadioJob()
                }
            }
        }

    }
}
