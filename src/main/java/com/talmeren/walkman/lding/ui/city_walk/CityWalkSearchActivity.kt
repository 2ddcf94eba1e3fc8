/*
 * Shows a map screen where the user types a keyword, runs a Baidu POI search limited to the city
 * passed in the intent, and browses the hits in a list under the map. A search starts from the
 * keyboard action or the search button and goes through searchMap, which sends an asynchronous
 * request whose answer arrives in poiListener. That listener builds SearchInfo rows, pairs each
 * POI with a city-walk marker of the same name where one exists, and hands the rows to the inner
 * adapter. Tapping a row pans the map and opens one reused info window, whose view controls audio
 * playback through MusicPlayerManager and starts navigation. The window, its inflated view,
 * infoTempData and playVoiceId are shared state that the window code, the playback callback and
 * the adapter all read and rewrite.
 */
package com.talmeren.walkman.lding.ui.city_walk

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiCitySearchOption
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.baidu.mapapi.utils.DistanceUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityCityWalkSearchBinding
import com.talmeren.walkman.databinding.CityWalkInfoViewBinding
import com.talmeren.walkman.databinding.ItemCityWalkSearchBinding
import com.talmeren.walkman.lding.config.event.EventMessageLocation
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailMarker
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.BDLocationUtils
import com.talmeren.walkman.lding.utils.HideUtil
import com.talmeren.walkman.lding.utils.MusicPlayerManager
import com.talmeren.walkman.lding.utils.Permissionly
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.utils.visible
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.library.load.conn.LoadingApp

import me.jessyan.autosize.utils.AutoSizeUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGFile
import org.libpag.PAGView

class CityWalkSearchActivity : BaseActivity() {
    /**
     * Created once in initView and destroyed and set to null in onDestroy, so searchMap does
     * nothing once the activity is being destroyed.
     */
    private var mPoiSearch: PoiSearch? = null
    /**
     * The marker whose data was last written into the info window; getInfoWindowView sets it and
     * hideInfoWindow clears it, and the playback-complete callback redraws the window from it.
     */
    private var infoTempData: CityWalkDetailMarker? = null
    /**
     * One InfoWindow is reused for every marker, so at most one window is on the map at a time;
     * later calls move it and swap its view instead of adding another.
     */
    private var mInfoWindow: InfoWindow? = null
    private var mBaiduMap: BaiduMap? = null

    private val binding by lazy { ActivityCityWalkSearchBinding.inflate(layoutInflater) }
    /**
     * Stays null when the extra is absent, and a null value makes the window's navigate button
     * refuse with a toast.
     */
    private val cityWalkCityId by lazy { intent.getStringExtra("cityWalkCityId")  }
    private val isV2 by lazy { intent.getBooleanExtra("isV2",false)  }
    /**
     * Falls back to an empty string when the extra is missing, and is passed unchanged as the city
     * of every search.
     */
    private val cityName by lazy { intent.getStringExtra("city") ?:"" }
    /**
     * Holds the keyword of the last search, not the live text, so list highlighting follows what
     * was searched; clearing the field resets it to empty.
     */
    private var searchContent = ""
    private var poiListener: OnGetPoiSearchResultListener = object : OnGetPoiSearchResultListener {
        override fun onGetPoiResult(poiResult: PoiResult?) {
            // The loading dialog is dismissed in every result callback that does anything, whether
            // or not the search found something.
            AppLoadingDialog.getInstance().dismiss()

            // A null result, a null POI list or a not-found error hides the bottom view and
            // empties the list; any other error code with a non-null list still goes on to build
            // rows.
            if (poiResult == null || poiResult.allPoi == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                showMap()
                cityWalkSearchAdapter.setData(arrayListOf())
                return
            }

            val searchInfos = arrayListOf<SearchInfo>()

            // Distance text is shown only when location permission is granted and the location
            // service is on, which checkPenmLocatService reports as -1.
            val isPenm = checkPenmLocatService() == -1
            for (i in 0 until poiResult.allPoi.size) {
                val poiInfo = poiResult.allPoi[i]
                // POIs without coordinates are dropped, so the list can be shorter than the result
                // page.
                if (poiInfo.location != null) {
                    val latlng = LatLng(poiInfo.location.latitude, poiInfo.location.longitude)
                    // Without a cached device location the distance falls back to 0.0, and with
                    // isPenm false that value is never shown.
                    val distance = LoadingApp.getBdLocation()?.let {
                        // 1.1 将两个经纬度点存入LatLng对象中
                        val latLng = latlng
                        val latLng2 = LatLng(it.latitude, it.longitude)
                        // 1.2 计算这两个经纬度点的距离
                        val distance = DistanceUtil.getDistance(latLng, latLng2)
                        distance
                    } ?: 0.0

                    searchInfos.add(
                        SearchInfo(
                            CityWalkDetailActivity.allMarkerList.value?.find { it.markerName == poiInfo.name }, poiInfo.tag ?: "",poiInfo.address ?: "",latlng, poiInfo.name ?: "",
                            if (isPenm) AppUtilsLy.formatDistanceKM(distance) else "")
                    )
                }
            }
            // Sorting on the boolean puts false before true, so POIs that matched a marker come
            // first; sortedBy is stable, so for example rows [unmatched A, matched B, unmatched C]
            // become [B, A, C] with the search order kept inside each group.
            val sortedBy = searchInfos.sortedBy {
                it.markerData == null
            }
            // Passing true makes the bottom view visible; showMap with no argument hides it.
            showMap(true)
            cityWalkSearchAdapter.setData(sortedBy)
        }

        override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult) {
            AppLoadingDialog.getInstance().dismiss()
        }

        override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult) {
            AppLoadingDialog.getInstance().dismiss()
        }

        // This older detail callback dismisses nothing, unlike the two callbacks above.
        override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult) {

        }
    }

    private val cityWalkSearchAdapter by lazy { CityWalkSearchAdapter() }


    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_city_walk_search;
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
            return null;
        }

    override fun isBindEventBus(): Boolean {
        return true;
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return false;
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun onWidgetClick(view: View) {

    }

    override fun getHttpData(context: Context?) {

    }

    override fun initView() {
        // The view-binding root is installed here, so the layout id returned above is not what
        // ends up on screen.
        setContentView(binding.root)
        initMap()
        //列表
        binding.addressList.adapter = cityWalkSearchAdapter

        // The null check keeps one search object and one registered listener even if initView runs
        // again.
        if (null == mPoiSearch) {
            //创建poi搜索对象
            mPoiSearch = PoiSearch.newInstance()
            if (null != mPoiSearch) { //设置查询回调对象
                mPoiSearch!!.setOnGetPoiSearchResultListener(poiListener)
            }
        }



        //搜索
        binding.editSearch.setOnEditorActionListener { v, actionId, event ->
                // 判断是否是"搜索"键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only an empty field is refused; a field of spaces passes and is searched as
                    // typed.
                    val searchContent = binding.editSearch.text.toString()
                    if (searchContent.length == 0) {
                        ToastUtils.show("内容不能为空!")
                        return@setOnEditorActionListener true
                    }
                    searchMap(searchContent)
                    // Returning true consumes the search action, while false for other actions
                    // leaves them to the default handling.
                    return@setOnEditorActionListener true
                }
                false
            }
        //搜索动态设置
        binding.editSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val editable = binding.editSearch.text.toString()
                    // The clear button is visible exactly while the field holds text.
                    binding.searchClear.visible = (editable.isNotEmpty())
                }

                override fun afterTextChanged(s: Editable) {}
            })

        binding.searchClear.setOnClickListener {
            binding.editSearch.setText("")
            // Resetting searchContent along with the text stops stale highlighting, and the list
            // and bottom view go back to the empty state seen before any search.
            searchContent = ""
            showMap()
            cityWalkSearchAdapter.setData(arrayListOf())
            }

        binding.tvSearch.setOnClickListener {
            if (binding.editSearch.text.toString().length == 0) {
                ToastUtils.show("内容不能为空!")
                return@setOnClickListener
            }
            searchMap(binding.editSearch.text.toString())
        }

        binding.cityMapJia.setOnClickListener { zoomIn() }
        binding.cityMapJian.setOnClickListener { zoomOut() }
        binding.fmLocation.setOnClickListener { restarlocation()}
        binding.searchBack.setOnClickListener {    finish()}

        // The player calls this when a track ends; the window is redrawn for the current marker in
        // its not-playing state, and playVoiceId is cleared so the next tap starts playback again
        // instead of resuming.
        MusicPlayerManager.onPlayCompleteListenerSearch = {
            // 当前音频播放完成
            infoTempData?.let {
                showInfoWindows(it)
            }
            playVoiceId = ""
        }


    }

    /**
     * mapview 地图
     */
    private fun initMap() {
        // The bottom view starts hidden until a search brings back results.
        showMap()
        this.mBaiduMap = binding.searchMap.map

        updateGesture()
        // The location layer is switched on and the camera moved only after the map reports it has
        // loaded.
        mBaiduMap?.setOnMapLoadedCallback {
          mBaiduMap?.isMyLocationEnabled = true
            setMyLocation()
        }
    }

    private fun showMap(isShow: Boolean = false) {
        binding.reBottomView.visible = isShow
    }

    private fun updateGesture() {
        mBaiduMap?.uiSettings?.let {
            it.isCompassEnabled = false
            it.isOverlookingGesturesEnabled = false
        }
        binding.searchMap.setLogoPosition(LogoPosition.logoPostionRightTop);
        binding.searchMap.showZoomControls(false)
    }


    /**
     * 重新定位
     */
    private fun restarlocation() {
        // Any result other than -1 means permission is missing or the location service is off, so
        // the camera is not moved.
        if (checkPenmLocatService() != -1) {
            ToastUtils.show("请开启定位权限后重试")
            return
        }

        var bdLocation = LoadingApp.getBdLocation()
        bdLocation?.let {
            val ll = LatLng(it.latitude, it.longitude)

            val builder = MapStatus.Builder()
            builder.target(ll)
            // The current zoom is carried into the new status, so only the centre changes.
            builder.zoom(mBaiduMap!!.mapStatus.zoom)
            mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
        }
    }

    /**
     * 检查定位权限和定位服务
     */
    private fun checkPenmLocatService(): Int {
        val havePembess = Permissionly.checkOp(
            this,
            2,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val isLocationEnable = Permissionly.isLocationEnabledService()
        // The permission check comes first, so with permission missing the result is 0 even when
        // the service is off; 1 means permission is granted but the service is off, and -1 means
        // both are available.
        if (!havePembess) {
            return 0
        }
        return if (!isLocationEnable) 1 else -1
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(event: EventMessageLocation) {
        // An EventMessageLocation with code 51 runs setMyLocation again, which draws the location
        // dot and centres the map.
        if (event.code == 51) {
            setMyLocation()
        }
    }

    private fun setMyLocation() {
        // When no location is cached a request is made, and the cache is read again right after;
        // if it is still null, nothing is drawn in this call.
        if (LoadingApp.getBdLocation() == null) {
            BDLocationUtils.get().requestLocation()
        }
        var bdLocation = LoadingApp.getBdLocation()
        bdLocation?.let {
            var data = MyLocationData.Builder()
                .accuracy(5f)
                .latitude(it.latitude)
                .longitude(it.longitude)
                .build()
            mBaiduMap?.setMyLocationData(data)

            val ll = LatLng(it.latitude, it.longitude)
            // Centres on the device at zoom level 19.
            mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(ll, 19f))
        }
    }

    private fun zoomIn() {
        val preZoomLevel = mBaiduMap!!.mapStatus.zoom
        // The limit is tested on the level before zooming, so a level of 21.5 passes and asks for
        // 22.5.
        if (preZoomLevel >= 22) {
            ToastUtils.show(
                resources.getString(R.string.guide_maximum_level))
            return
        }
        if (mBaiduMap != null) {
            mBaiduMap?.let {
                val curZoomLevel = it.mapStatus.zoom
                it.animateMapStatus(MapStatusUpdateFactory.zoomTo(curZoomLevel + 1))
            }
        }
    }

    private fun zoomOut() {
        val preZoomLevel = mBaiduMap!!.mapStatus.zoom
        // The same check in the other direction: a level of 4.5 passes and asks for 3.5, while 4
        // or below shows a toast.
        if (preZoomLevel <= 4) {
            ToastUtils.show( resources.getString(R.string.guide_smallest_level))
            return
        }
        if (mBaiduMap != null) {
            mBaiduMap?.let {
                val curZoomLevel = it.mapStatus.zoom
                it.animateMapStatus(MapStatusUpdateFactory.zoomTo(curZoomLevel - 1))
            }
        }
    }

    /**
     * The keyword is stored before the request so the adapter highlights it when results arrive;
     * only page 0 with up to 20 results is asked for, always limited to cityName.
     */
    private fun searchMap(keyStr: String) {
        searchContent = keyStr
        mPoiSearch?.apply {
            // Without a cached location the search has no centre; with one, the device position is
            // set as its centre.
            if (null == LoadingApp.getBdLocation()) {
                val option = PoiCitySearchOption()
                    .city(cityName) //必填
                    .keyword(keyStr) //必填
                    .pageNum(0)
                    .cityLimit(true)
                    .pageCapacity(20)
                searchInCity(option)
            }else{
                val option = PoiCitySearchOption()
                    .setCenter(LatLng(LoadingApp.getBdLocation()!!.latitude, LoadingApp.getBdLocation()!!.longitude))
                    .city(cityName) //必填
                    .keyword(keyStr) //必填
                    .pageNum(0)
                    .cityLimit(true)
                    .pageCapacity(20)
                searchInCity(option)
            }

        }
        // The keyboard is hidden right away, whether or not a search object exists.
        HideUtil.hideSoftKeyboard(this)
    }

    private fun setMapLatLngStatus(latLng:LatLng) {
        val builder = MapStatus.Builder()
        builder.target(latLng)
        // Only the target is set in the builder, so the camera pans to the point.
        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
    }

    /**
     * Maps a marker type code to a label, using one table when isV2 is true and another otherwise;
     * any code missing from the table gives null, for example 4 gives 休闲娱乐 with isV2 and 公园
     * without it.
     */
    private fun getType(markerType: Int): String? {
        var type: String? = null
        if (isV2) {
            if (markerType == 1) {
                type = "景区"
            } else if (markerType == 2) {
                type = "博物馆"
            } else if (markerType == 3) {
                type = "美食"
            } else if (markerType == 4) {
                type = "休闲娱乐"
            } else if (markerType == 5) {
                type = "其他"
            }
        }else{
            // 这个是老数据
            if (markerType == 11) {
                type = "城市活动"
            } else if (markerType == 12) {
                type = "游玩线路"
            } else if (markerType == 1) {
                type = "景点"
            } else if (markerType == 2) {
                type = "博物馆"
            } else if (markerType == 3) {
                type = "美食"
            } else if (markerType == 4) {
                type = "公园"
            } else if (markerType == 5) {
                type = "文艺街区"
            } else if (markerType == 6) {
                type = "其他"
            }
        }
        return type
    }

    /**
     * 坐标点控制
     */
    private fun showInfoWindows(infoData: CityWalkDetailMarker,isPlayer: Boolean = false) {
        // Hiding first clears infoTempData, and getInfoWindowView then sets it again; doing these
        // in the other order would leave infoTempData null and the playback-complete callback
        // would redraw nothing.
        hideInfoWindow()
        addInfoWindows(infoData,isPlayer)
    }

    private fun addInfoWindows(infoData: CityWalkDetailMarker,isPlayer: Boolean) {
        // A marker without a picture list is shown at once; in both cases baiduCoor is read as
        // latitude at index 0 and longitude at index 1, and the window is offset by -18 dp.
        if (null == infoData.pictureUrl) {
            if (null == mInfoWindow) {
                val ll = LatLng(infoData.baiduCoor!![0], infoData.baiduCoor!![1])
                val infoWindowView = getInfoWindowView(null,infoData,isPlayer)
                val yOffset = -AutoSizeUtils.dp2px(this, 18f)
                mInfoWindow = InfoWindow(infoWindowView, ll, yOffset)
            } else {
                mInfoWindow?.view = getInfoWindowView(null,infoData,isPlayer)
                mInfoWindow?.setPosition(LatLng(infoData.baiduCoor!![0], infoData.baiduCoor!![1]))
                mInfoWindow?.yOffset = -AutoSizeUtils.dp2px(this, 18f)
            }
            // The marker id is stored as the window tag each time the window is reused or created.
            mInfoWindow?.tag = infoData.markerId
            mBaiduMap?.showInfoWindow(mInfoWindow)
        } else {
            // When a picture exists, the window appears once the first image has loaded as a
            // bitmap, or without a picture if that load fails.
            Glide.with(this).asBitmap() //强制加载bitmap
                .load(infoData?.pictureUrl?.firstOrNull()?:"")
                .diskCacheStrategy(DiskCacheStrategy.ALL) //更改缓存策略
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(
                        resource: Bitmap, transition: Transition<in Bitmap?>?
                    ) {
                        if (null == mInfoWindow) {
                            val ll = LatLng(
                                infoData.baiduCoor!![0], infoData.baiduCoor!![1]
                            )
                            val infoWindowView = getInfoWindowView(resource,infoData,isPlayer)
                            val yOffset = -AutoSizeUtils.dp2px(this@CityWalkSearchActivity, 18f)
                            mInfoWindow = InfoWindow(infoWindowView, ll, yOffset)
                        } else {
                            mInfoWindow?.apply {
                                view = getInfoWindowView(resource,infoData,isPlayer)
                                setPosition(
                                    LatLng(
                                        infoData.baiduCoor!![0], infoData.baiduCoor!![1]
                                    )
                                )
                                yOffset = -AutoSizeUtils.dp2px(this@CityWalkSearchActivity, 18f)
                            }
                        }
                        mInfoWindow?.tag = infoData.markerId
                        mBaiduMap?.showInfoWindow(mInfoWindow)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        val ll = LatLng(infoData.baiduCoor!![0], infoData.baiduCoor!![1])
                        val offset = -AutoSizeUtils.dp2px(this@CityWalkSearchActivity, 18f)
                        if (null == mInfoWindow) {
                            mInfoWindow = InfoWindow(getInfoWindowView(null,infoData,isPlayer), ll, offset)
                        } else {
                            mInfoWindow?.apply {
                                view = getInfoWindowView(null,infoData,isPlayer)
                                setPosition(ll)
                                yOffset = offset
                            }
                        }
                        mInfoWindow?.tag = infoData.markerId
                        mBaiduMap?.showInfoWindow(mInfoWindow)
                    }
                })
        }
    }

    /**
     * 隐藏info 消息窗口
     */
    private fun hideInfoWindow() {
        // The InfoWindow object is hidden but kept, so the next addInfoWindows reuses it.
        infoTempData = null
        mInfoWindow?.let { mBaiduMap?.hideInfoWindow(it) }
    }

    /**
     * One inflated view is shared by every window, so each getInfoWindowView call rewrites the
     * same widgets and listeners instead of making new ones.
     */
    private val infoView by lazy { CityWalkInfoViewBinding.inflate(layoutInflater,null,false) }
    /**获取弹窗视图*/
    private fun getInfoWindowView(img: Bitmap?, infoData: CityWalkDetailMarker,isPlayer: Boolean): View {
        infoTempData = infoData
        if (isPlayer){
            // Marks this marker as the one being played, which the play button compares against to
            // choose between pause, resume and a new track.
            this.playVoiceId = infoData.markerId
        }

        //根据信息点是否包含图片信息设置视图
        infoView.infoIm.visible = (img != null)
        infoView.playAudio.visible = (img != null)
        infoView.infoGoto.layoutParams = (infoView.infoGoto.layoutParams as LinearLayout.LayoutParams).apply {
              width = (if (img != null) {  93f.getDp() }else{192f.getDp()})
        }

        infoView.reContent.layoutParams = (infoView.reContent.layoutParams as RelativeLayout.LayoutParams).apply {
                marginStart = (if (img != null) {  1f.getDp() }else{12f.getDp()})
        }
        img?.let {
            infoView.infoIm.setImageBitmap(it)
        }
        infoView.infoName.text = infoData.markerName ?: ""
        infoView.infoType.text =
            if (infoData.markerType == -1) infoData.id  else getType(infoData.markerType)
        infoView.infoDistance.text = "距离我" + infoData.distance
        // The distance line is hidden when the marker has no distance text.
        infoView.infoDistance.visible = !infoData.distance.isNullOrEmpty()


        audioControlAnim(infoView.infoPag,isPlayer)
        infoView.playAudio.setBackgroundResource(if(isPlayer) R.drawable.city_walk_info_play_bac else R.drawable.city_walk_info_bu_bac)
        infoView.infoPlayAudio.text =  if (isPlayer) "播放中" else "听讲解"
        infoView.infoPlayAudio.setTextColor(if (isPlayer)Color.parseColor("#FC6E07") else Color.parseColor("#10adff") )
        infoView.playAudio.setOnClickListener {
            // Playing the same marker pauses and redraws as not playing; the same marker while
            // paused resumes; any other marker starts its audio URL, an empty string if none; both
            // of the last two cases redraw as playing.
            if (MusicPlayerManager.isPlaying() && playVoiceId==infoData.markerId) {
                MusicPlayerManager.pause()
                showInfoWindows(infoData)
            } else {
                if (playVoiceId==infoData.markerId){
                    MusicPlayerManager.resume()
                } else {

                    MusicPlayerManager.playUrl(infoData.audioUrl?:"" )
                }
                showInfoWindows(infoData,true)
            }
        }



        infoView.infoGoto.setOnClickListener {
            // Navigation needs location permission and service, a city id from the intent and
            // marker coordinates; without coordinates a tap does nothing and shows no toast.
            if (checkPenmLocatService() != -1) {
                ToastUtils.show("请开启定位后继续")
                return@setOnClickListener
            }
            if (cityWalkCityId == null) {
                ToastUtils.show("您当前不在这个城市")
                return@setOnClickListener
            }
            infoData.baiduCoor?.let { it1 ->
                AppUtilsLy.startCityWalkNavigate(CityWalkDetailActivity.isCurrectCity,"",
                    infoData.markerName,null,it1,false,cityName,this)
            }
        }
        return infoView.root
    }

    private var playVoiceId = ""
    private fun audioControlAnim(pagPlayViewAudio: PAGView, isAnim: Boolean = false) {
        // The animation view is visible only while playing; each redraw in the playing state loads
        // the PAG asset again and restarts it.
        pagPlayViewAudio.visible = (isAnim)
        if (isAnim) {
            val pagFile: PAGFile = PAGFile.Load(assets, "city_walk_audio_play.pag")
            pagPlayViewAudio.composition = pagFile
            pagPlayViewAudio.setRepeatCount(-1)
            pagPlayViewAudio.play()
        } else {
            pagPlayViewAudio.stop()
        }
    }

    override fun onResume() {
        super.onResume()
        // The map view is told about lifecycle changes from here, as the map SDK expects.
        binding.searchMap.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.searchMap.onPause()
    }

    override fun onDestroy() {

        //释放poi检索对象
        mPoiSearch?.apply {
            destroy()
            mPoiSearch = null
        }


        // Removing the callback first keeps the player from calling back into this activity after
        // it is destroyed.
        MusicPlayerManager.onPlayCompleteListenerSearch = null
        MusicPlayerManager.release()
        mBaiduMap?.isMyLocationEnabled = false
        hideInfoWindow()
        mBaiduMap?.clear()
        // The map view is destroyed after the window is hidden and the map cleared, and before the
        // superclass teardown.
        binding.searchMap.onDestroy()
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // The location layer is off while the activity is stopped and is switched back on in
        // onRestart.
        mBaiduMap?.isMyLocationEnabled = false
    }

    override fun onRestart() {
        super.onRestart()
        mBaiduMap?.isMyLocationEnabled = true
    }

    inner class CityWalkSearchAdapter  :
        BaseViewBindingAdapter<SearchInfo, ItemCityWalkSearchBinding>(ItemCityWalkSearchBinding::inflate) {

        override fun bindItem(
            binding: ItemCityWalkSearchBinding,
            item: SearchInfo,
            position: Int,
        ) {
            // 匹配 高亮字体
            var matcherSearchText = AppUtilsLy.matcherSearchText(Color.parseColor("#10ADFF"), item.poiName, searchContent)
            binding.itemName.text = matcherSearchText
            binding.itemInfo.text = "${item.distance} ${item.address}"

            // The type label is shown when the row has a matched marker or a non-empty tag; a
            // matched marker's getType label replaces the tag.
            binding.itemType.visible = (item.markerData !=null || !(item.tyep.isNullOrEmpty()))

            binding.itemType.text = item.tyep
            item.markerData?.let {
                binding.itemType.text =getType(it.markerType)
            }
            binding.root.setOnClickListener {
                // A matched marker opens its own window and pans to its coordinates; otherwise a
                // marker is built from the POI's name, address, tag and distance, with coordinates
                // listed latitude first, so the same window code can show it.
                if (item.markerData != null) {
                    item.markerData?.let {
                        showInfoWindows(it)
                        setMapLatLngStatus(LatLng(it.baiduCoor!![0], it.baiduCoor!![1]))
                    }
                } else {
                    showInfoWindows(CityWalkDetailMarker(
                        item.tyep, item.poiName, item.poiName, -1, null, null
                        , arrayListOf(item.latlng.latitude, item.latlng.longitude)
                        , null,
                        item.address,
                        null, null, null, null, null,
                        null, null, null, null, null,
                        null, false, 0, null,
                        null, item.distance, isMarkerAudio = 0, isWaypoint = 0))
                    setMapLatLngStatus(item.latlng)
                }
            }

        }

    }
}
