/*
 * Drives a city guide screen on a Baidu map: it loads guide details through CityGuideViewModel,
 * lays the guide's drawn image over the map as tiles, clusters scenic markers and draws numbered
 * day routes joined by a polyline. LiveData observers carry the data into the map; most of them
 * attach in initMapData, which runs only after onMapLoaded, and LiveData then hands each of them
 * the latest value. A bottom sheet holds two CityGuideBottomFragment pages switched by
 * setTabSelect, whose checkFragmentIndex decides whether route changes are drawn. Camera moves
 * started by the code set isTocuhZoomOut, so the next finished status change calls getMapImgPoint,
 * which pulls the map back onto the image. Player state arrives through MusicBroadcastReceiver and
 * EventBus, is written onto marker data, and LiveData values are reassigned to refresh observers.
 */
package com.talmeren.walkman.lding.ui

import java.math.BigDecimal
import java.math.RoundingMode
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.GroundOverlay
import com.baidu.mapapi.map.GroundOverlayOptions
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityNewCityGuideBinding
import com.talmeren.walkman.databinding.DialogCityGuideMarkerClickBinding
import com.talmeren.walkman.databinding.ItemDaysBinding
import com.talmeren.walkman.databinding.LineMarkerInfoWindowsBinding
import com.talmeren.walkman.lding.config.event.EventMessageThree
import com.talmeren.walkman.lding.entity.GuideCityDetails
import com.talmeren.walkman.lding.entity.GuideCityLineRsp
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.entity.PlayViewData
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.net.CityGuideViewModel
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.ui.guide_utils.BitmapSplitter
import com.talmeren.walkman.lding.ui.utils.MusicController
import com.talmeren.walkman.lding.ui.utils.RouterUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.registerReceiverCompat
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.marker.Mark
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.map.clusterutil.MyMarker
import com.talmeren.walkman.library.map.clusterutil.clustering.ClusterManager
import com.talmeren.walkman.library.map.clusterutil.ui.CityLineMarker
import com.talmeren.walkman.library.map.clusterutil.ui.IconText
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.vise.log.ViseLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.Subscribe

/**
 * Formats a distance in metres, truncating with RoundingMode.DOWN instead of rounding. From
 * 10,000,000 it divides by 10,000,000 and appends the ten-thousand-kilometre unit; from 1000 it
 * divides by 1000 to one decimal and appends kilometres; below that it keeps whole metres. For
 * example, 12345.0 gives 12.3公里, 999.9 gives 999米 and 25000000.0 gives 2.5万公里. The value passes
 * through toString, so NaN or infinity makes the BigDecimal constructor throw
 * NumberFormatException.
 */
fun Double.formatDistance():String{
    return if(this >= 10000000){
        BigDecimal(this.toString()).divide(BigDecimal(10000000),1, RoundingMode.DOWN).toString() + "万公里"
    } else if (this >= 1000) {
        BigDecimal(this.toString()).divide(BigDecimal(1000),1, RoundingMode.DOWN).toString() + "公里"
    }else{
        BigDecimal(this.toString()).divide(BigDecimal(1),0, RoundingMode.DOWN).toString() + "米"
    }
}

/**
 * Serves as the map-loaded callback and the marker click listener of its own BaiduMap; initView,
 * getHttpData and the other overrides below are BaseActivity hooks.
 */
class NewCityGuideActivity : BaseActivity(), BaiduMap.OnMapLoadedCallback,
    BaiduMap.OnMarkerClickListener {
    /**
     * Visible width and height, in pixels, of the guide image on screen. getMapImgPoint recomputes
     * them, capped at the screen width and the map view height.
     */
    private var screenWidget = 0

    private var screenHeight = 0

    /**
     * Set to true before each camera move the code starts, and by map scrolling.
     * onMapStatusChangeFinish clears it and then calls getMapImgPoint once, so the map is pulled
     * back onto the guide image after that move.
     */
    private var isTocuhZoomOut = false

    /**
     * Inflated lazily on first use; initView must call setContentView with its root before any
     * view in it is shown.
     */
    val binding by lazy { ActivityNewCityGuideBinding.inflate(layoutInflater) }


    val mBaiduMap by lazy { binding.mapView.map }

    val mUiSettingsBaidu by lazy { binding.mapView.map.uiSettings }

    /**
     * Cluster manager over mBaiduMap. initMapView installs it as the map's status change listener
     * and sets its item and cluster click handlers.
     */
    val mClusterManager by lazy {
        ClusterManager<MyMarker>(
            this,
            mBaiduMap,
            3
        )
    }

    /**
     * Corner coordinates copied from guideScopeBd in setData: fields 1 and 3 are the latitudes, 2
     * and 4 the longitudes of two opposite corners.
     */
    private var scenicScopeBd1 = 0.0

    private var scenicScopeBd2 = 0.0

    private var scenicScopeBd3 = 0.0

    private var scenicScopeBd4 = 0.0

    /**
     * Full-screen picture dialog and its content view; imageShowDialog creates a fresh pair on
     * each call.
     */
    private var imageShowDialog: Dialog? = null

    private var imageShowView: View? = null

    /**
     * Guide id from the launching intent; when it is absent, getHttpData loads nothing.
     */
    val guideId by lazy { intent.getStringExtra("guideId") }

    val vm: CityGuideViewModel by viewModels()

    private val musicBroadcastReceiver by lazy { MusicBroadcastReceiver() }

    /**
     * Builds the numbered stop icons; makeIcon takes a third argument that sets the highlighted
     * form.
     */
    private val cityLineMarker by lazy { CityLineMarker(this) }

    /**
     * Route markers keyed by markerId. The same id is stored as each marker's title so
     * onMarkerClick can find them, and the map is cleared before each route is drawn.
     */
    private var cityLineMarkers = hashMapOf<String, Marker>()

    /**
     * Every route marker added by drawableLineMarkers, kept so they can all be removed together
     * when the route or tab changes.
     */
    private var cityLineOverlay = arrayListOf<Overlay>()

    /**
     * Positions of the route stops in trip order; they feed the polyline, and the first one is the
     * camera target.
     */
    private var lineLatLngs = arrayListOf<LatLng>()

    private var cityPolyLine: Overlay? = null

    /**
     * Route stop details keyed by markerId; a tapped marker whose title is not a key here is not
     * handled as a route stop.
     */
    private val cityLineMarkerList = hashMapOf<String, GuideCityLineRsp.CityLineMarkerDetail>()

    val lineMarkerClickBinding by lazy {
        LineMarkerInfoWindowsBinding.inflate(
            layoutInflater
        )
    }

    /**
     * One info window reused for every route stop; after the first call, showLineMarkerInfoWindow
     * only moves it and swaps its view.
     */
    private var lineMarkerInfoWindow: InfoWindow? = null

    private val dayAdapter by lazy { DaysAdapter() }

    /**
     * Builds the label icons for addTagMarker.
     */
    private val tagMarker by lazy { IconText(this) }

    private val tagMarkers by lazy { mutableListOf<Overlay>() }

    /**
     * Options built by addTagMarker; entries are appended and never removed.
     */
    private val tagMarkerOptions by lazy { mutableListOf<OverlayOptions>() }

    /**
     * Bounds of the guide scope set in setData; onDestroy uses them to find, recycle and remove
     * the markers inside.
     */
    private var mapCenter: LatLngBounds? = null

    /**
     * The four corners of the guide scope rectangle, filled in setData. getMapImgPoint reads them
     * as a, b, c and d, and does nothing while the list is empty.
     */
    private var mLatLngList: ArrayList<LatLng> = arrayListOf()

    /**
     * Zoom level used when centring on a route; setData replaces it with appCurrentLevel.
     */
    private var currentLevel = 16f

    private var guideName: String? = ""

    /**
     * City name from the guide details, readable through getCityName.
     */
    internal var cityName: String? = ""


    private var groundOverlay: Overlay? = null //总览图覆盖物

    private var isGuideImageScale: Boolean = false//自由旅游图片是否小于地图

    private var statueEndCenter: LatLng? = null//当前移动位置

    /**
     * Tile overlays of the guide image, kept so clearAllTiles can remove them and free their
     * images.
     */
    private val groundOverlays = mutableListOf<GroundOverlay>()

    /**
     * Sets the content view before anything else touches the views, then wires the tabs and map
     * listeners. The loading dialog shown in getHttpData is dismissed only when route data
     * arrives, and initBottomView runs on each emission of guideCityLineLiveData.
     */
    override fun initView() {
        setContentView(binding.root)
        binding.imBack.setOnClickListener { finish() }
        initTabView()
        initMapView()
        vm.run {
            guideCityLineLiveData.observe(this@NewCityGuideActivity) {
                initBottomView()
                AppLoadingDialog.getInstance().dismiss()
            }

        }
        initMusicReceiver()
    }

    /**
     * The receiver hears only this action string and is unregistered in onDestroy, so it lives
     * exactly as long as the activity.
     */
    private fun initMusicReceiver() {
        val intentFilter = IntentFilter("MusicService.ACTTION_UPDATE.MUSICWALK")
        registerReceiverCompat(musicBroadcastReceiver, intentFilter)
    }

    /**
     * Tears down in a fixed order. First the tile overlays and map listeners go. Next, the markers
     * inside mapCenter have their icons recycled and are removed, the map is cleared and its cache
     * for the current map type dropped. Only after super.onDestroy is the MapView destroyed and
     * the cluster manager emptied, so the map is still usable during the earlier steps.
     */
    override fun onDestroy() {
        clearAllTiles()
        mLatLngList.clear()
        mBaiduMap.setOnMapStatusChangeListener(null)
        mBaiduMap.setOnMarkerClickListener(null)
        mBaiduMap.setOnMarkerClickListener(null)
        mBaiduMap.setOnMapLoadedCallback(null)
        mBaiduMap.setOnMapClickListener(null)
        // Fragment references are dropped here; the fragments themselves belong to the fragment
        // manager.
        lineFragment = null
        audioFragment = null
        if (mapCenter != null) {
            mBaiduMap?.getMarkersInBounds(mapCenter)?.let {
                val listOverlay = arrayListOf<Overlay>()
                for (index in 0 until it.size) {
                    it[index].icon?.recycle()
                    listOverlay.add(it[index])
                }
                mBaiduMap?.removeOverLays(listOverlay)
            }
        }
        mBaiduMap?.clear()
        mBaiduMap?.mapType?.let {
            mBaiduMap?.cleanCache(it)
        }
        super.onDestroy()
        binding.mapView.onDestroy()
        mClusterManager.clearItems()
        mClusterManager.removeRenderer()
        // Matches the registration in initMusicReceiver.
        unregisterReceiver(musicBroadcastReceiver)
        Log.d(TAG,"onDestroy: ")
    }

    /**
     * MapView needs the activity's resume and pause forwarded to it; these two overrides do only
     * that.
     */
    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    /**
     * Starts loading only when a guideId was passed; the loading dialog stays up until
     * guideCityLineLiveData emits in initView.
     */
    override fun getHttpData(context: Context?) {
        guideId?.let {
            AppLoadingDialog.getInstance().show(this@NewCityGuideActivity)
            vm.initData(it)
        }
    }

    //移除线路覆盖物
    fun reomveLineOverlay() {
        // Removes each route marker and the polyline from the map and empties the marker and
        // position caches; cityLineMarkerList is kept until the next drawableLineMarkers call.
        if (cityLineOverlay.isNotEmpty()) {
            cityLineOverlay.forEach { it.remove() }
            mBaiduMap.removeOverLays(cityLineOverlay)
            cityLineOverlay.clear()
        }
        cityPolyLine?.remove()
        cityLineMarkers.clear()
        lineLatLngs.clear()
    }


    /**
     * Draws one day's route. Only entries with tripType 1 become markers, numbered from 1 in list
     * order while other entries are skipped, so types [1, 2, 1] give stops 1 and 2. Each marker
     * carries a Bundle with its number, name and selection flag so its icon can be rebuilt later,
     * and its title is the markerId used for tap lookup. A single stop only centres the camera;
     * two or more also get a polyline. An empty list returns right after the caches are cleared.
     */
    private fun drawableLineMarkers(arrayList: ArrayList<GuideCityLineRsp.CityLineDetails>) {
        cityLineMarkers.clear()
        lineLatLngs.clear()
        cityLineMarkerList.clear()
        if (arrayList.isEmpty()) {
            return
        }

        var countIndex = 1
        arrayList.indices.forEach { index ->
            if (arrayList[index].tripType == 1) {
                val pointMarker = arrayList[index].markerDetail
                cityLineMarkerList[pointMarker.markerId] = pointMarker
                // baiduCoor is read as [latitude, longitude]; fewer than two entries throws.
                val latLng = LatLng(
                    pointMarker.baiduCoor[0].toDouble(), pointMarker.baiduCoor[1].toDouble()
                )
                lineLatLngs.add(latLng)
                var bundle = Bundle()
                bundle.putInt("countIndex", countIndex)
                bundle.putString("markerName", pointMarker.markerName)
                bundle.putBoolean("indexIsSel", false)
                val markerOption =
                    MarkerOptions().position(latLng).icon(
                        cityLineMarker.makeIcon(
                            countIndex,
                            pointMarker.markerName
                        )
                    ).title(pointMarker.markerId).zIndex(100).yOffset(18)
                        .anchor(0.5f, 0.5f).extraInfo(bundle).clickable(true)
                val ov = mBaiduMap.addOverlay(markerOption)

                cityLineOverlay.add(ov)
                (ov as Marker).title = pointMarker.markerId
                cityLineMarkers[pointMarker.markerId] = ov
                countIndex++
            }
        }
        if (lineLatLngs.isEmpty()) return
        // With a single stop there is nothing to join, so the camera centres on it at currentLevel
        // and no polyline is drawn.
        if (lineLatLngs.size <= 1) {
            isTocuhZoomOut = true
            mBaiduMap.animateMapStatus(
                MapStatusUpdateFactory.newLatLngZoom(
                    lineLatLngs[0],
                    currentLevel
                )
            )
            return
        }
        // zIndex 90 keeps the line below the stop markers, which use 100.
        val polyLineOptions = PolylineOptions().points(lineLatLngs)
            .width(AutoSizeUtils.dp2px(this, 3f))
            .zIndex(90)
            .color(Color.parseColor("#FF7732"))
        cityPolyLine = mBaiduMap.addOverlay(polyLineOptions)
        isTocuhZoomOut = true
        // The flag is set before the move so getMapImgPoint runs once the move ends.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(lineLatLngs[0], currentLevel))
    }

    /**
     * Gives every route marker flagged as selected its plain icon back. The new bundle still sets
     * indexIsSel to true, so each later pass matches these markers again and redraws them plain.
     */
    private fun reSetLineInfoWindow() {
        for (item in cityLineMarkers) {
            val value = item.value
            val isSel = value.extraInfo.getBoolean("indexIsSel")
            if (isSel) {
                val countIndex = value.extraInfo.getInt("countIndex")
                val markerName = value.extraInfo.getString("markerName", "")
                val bundle = Bundle()
                bundle.putInt("countIndex", countIndex)
                bundle.putBoolean("indexIsSel", true)
                bundle.putString("markerName", markerName)
                val icon =
                    cityLineMarker.makeIcon(countIndex, markerName, false)
                value.icon = icon
                value.extraInfo = bundle
            }
        }
    }

    /**
     * Handles route marker taps. First, every flagged marker gets its plain icon back. If the
     * tapped title is a route stop, its icon is then rebuilt highlighted, it is flagged selected,
     * and the stop's info window opens. Taps on other markers only do the reset. The method
     * returns true for every marker, including a null one.
     */
    override fun onMarkerClick(p0: Marker?): Boolean {
        //将已选中的点还原为未选中图标
        for (item in cityLineMarkers) {
            val value = item.value
            val isSel = value.extraInfo.getBoolean("indexIsSel")
            if (isSel) {
                val countIndex = value.extraInfo.getInt("countIndex")
                val markerName = value.extraInfo.getString("markerName", "")
                val bundle = Bundle()
                bundle.putInt("countIndex", countIndex)
                bundle.putBoolean("indexIsSel", true)
                bundle.putString("markerName", markerName)
                val icon =
                    cityLineMarker.makeIcon(countIndex, markerName, false)
                value.icon = icon
                value.extraInfo = bundle
            }
        }
        // p0?.title is the markerId set in drawableLineMarkers; a null marker gives a null key and
        // no match.
        val pointMarkerDetail = cityLineMarkerList[p0?.title]
        if (pointMarkerDetail != null) {
            val ov = cityLineMarkers[p0?.title]
            ov?.let {
                val countIndex = it.extraInfo.getInt("countIndex")
                var bundle = Bundle()
                bundle.putInt("countIndex", countIndex)
                bundle.putBoolean("indexIsSel", true)
                bundle.putString("markerName", pointMarkerDetail.markerName)
                val icon =
                    cityLineMarker.makeIcon(
                        countIndex,
                        pointMarkerDetail.markerName,
                        true
                    )
                ov.icon = icon
                ov.extraInfo = bundle
            }
            showLineMarkerInfoWindow(pointMarkerDetail)
        }
        return true
    }

    /**
     * Accessors for the route info window; the Glide callback in showLineMarkerInfoWindow reads it
     * back through the getter.
     */
    fun getLineMarkerInfoWindow(): InfoWindow? {
        return lineMarkerInfoWindow
    }

    fun setLineMarkerInfoWindow(lineMarkerInfoWindow: InfoWindow?) {
        this.lineMarkerInfoWindow = lineMarkerInfoWindow
    }

    //线路点信息窗口
    private fun showLineMarkerInfoWindow(markerData: GuideCityLineRsp.CityLineMarkerDetail) {
        // guideScenic supplies the GuideActivity extras; scenicId and scenicName are asserted
        // non-null only when the card is tapped.
        val guideScenic = markerData.guideScenic
        // The default image goes in first so a previous stop's picture is not shown while the new
        // one loads.
        lineMarkerClickBinding.ivImg.setImageResource(R.drawable.default_image)
        lineMarkerClickBinding.tvName.text = markerData.markerName
        lineMarkerClickBinding.cardView.setOnClickListener {
            LoadingApp.setBuriedPointSource("city_sightseeing")
            val intent = Intent(this, GuideActivity::class.java)
            intent.putExtra("scenicId", guideScenic.scenicId!!)
            intent.putExtra("scenicName", guideScenic.scenicName!!)
            intent.putExtra("showType", guideScenic.showType.toString())
            startGuideActivity.launch(intent)
        }
        // The first call creates the window 18 dp above the stop; later calls reuse it and only
        // replace its view, offset and position.
        if (lineMarkerInfoWindow == null) {
            lineMarkerInfoWindow = InfoWindow(
                lineMarkerClickBinding.root,
                LatLng(
                    markerData.baiduCoor[0].toDouble(),
                    markerData.baiduCoor[1].toDouble()
                ),
                -AutoSizeUtils.dp2px(this, 18f)
            )
        } else {
            lineMarkerInfoWindow!!.setView(lineMarkerClickBinding.root)
            lineMarkerInfoWindow?.setYOffset(
                -AutoSizeUtils.dp2px(
                    this,
                    18f
                )
            )
            lineMarkerInfoWindow!!.setPosition(
                LatLng(
                    markerData.baiduCoor[0].toDouble(),
                    markerData.baiduCoor[1].toDouble()
                )
            )
        }
        mBaiduMap.showInfoWindow(lineMarkerInfoWindow)
        // The tag records which stop is shown and is reset to null when hidden.
        lineMarkerInfoWindow?.tag = markerData.markerId
        // Set before panning so getMapImgPoint runs after the move finishes.
        isTocuhZoomOut = true
        val builder = MapStatus.Builder()
        builder.target(
            LatLng(
                markerData.baiduCoor[0].toDouble(),
                markerData.baiduCoor[1].toDouble()
            )
        )
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
        // A null pictureUrl turns into the text "null" through the concatenation. When the picture
        // arrives, the view is put into the window again so the shown window carries the loaded
        // image; the callback asserts that the window is non-null.
        Glide.with(this).load("" + markerData.pictureUrl)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(object : CustomTarget<Drawable?>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    lineMarkerClickBinding.ivImg.setImageDrawable(resource)
                    getLineMarkerInfoWindow()!!.setView(lineMarkerClickBinding.root)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })


    }

    /**
     * Hides the route window and clears its tag. The stop icons are also reset, but only on a map
     * tap while the route tab is selected.
     */
    private fun hideLineMarkerInfoWindow(isMapClick: Boolean = false) {
        lineMarkerInfoWindow?.let {
            it.tag = null
            mBaiduMap.hideInfoWindow(it)
        }
        if (isMapClick && binding.llTab2.isSelected) {
            reSetLineInfoWindow()
        }

    }

    /**
     * Called from onMapLoaded, so these observers attach only once the map exists.
     */
    private fun initMapData() {
        binding.listDays.adapter = dayAdapter //初始化天数适配器
        vm.run {
            // Each details value goes to setData, which centres the map, stores the scope and
            // loads the guide image.
            guideCityDetailsLiveData.observe(this@NewCityGuideActivity) {
                it?.let { setData(it) }
            }
            // On a route change, the bottom label shows the line name and the old route is
            // removed. Nothing new is drawn while the first tab is active (checkFragmentIndex 0 or
            // -1); otherwise the pair's second item is drawn and its first item becomes the
            // highlighted day.
            cityLineMarkerLiveData.observe(this@NewCityGuideActivity) {
                binding.tvBottomStr.text = lineFragment?.getLineName().toString()
                hideLineMarkerInfoWindow()
                if (cityLineOverlay.isNotEmpty()) {
                    cityLineOverlay.forEach { it.remove() }
                    mBaiduMap.removeOverLays(cityLineOverlay)
                    cityLineOverlay.clear()
                }
                cityPolyLine?.remove()
                if (checkFragmentIndex==0||checkFragmentIndex==-1)return@observe
                if (it != null) {
                    drawableLineMarkers(it.second)
                    dayAdapter.setIndex(it.first)
                    dayAdapter.notifyDataSetChanged()
                }
            }
            // markerData pairs an index with a marker list. A non-empty list switches to scenic
            // mode: the day list is hidden, the route removed and the markers clustered. An empty
            // or null list shows the days of the line at that index instead, hiding the day list
            // when there is at most one day, and clears the clusters. A null pair only clears
            // them.
            markerData.observe(this@NewCityGuideActivity) {
                if (it != null) {
                    if (it.second != null && it.second!!.isNotEmpty()) {
                        binding.listDays.gone()
                        //移除线路overLays
                        if (cityLineOverlay.isNotEmpty()) {
                            cityLineOverlay.forEach { it.remove() }
                            mBaiduMap.removeOverLays(cityLineOverlay)
                            cityLineOverlay.clear()
                        }
                        cityPolyLine?.remove()
                        binding.tvBottomStr.text = "景点"
                        // Clustering waits until the first marker's icon has loaded; if that load
                        // fails, onResourceReady never runs and no markers are added.
                        Glide.with(this@NewCityGuideActivity)
                            .load(it.second!!.first()?.markerIcon)
                            .into(object : CustomTarget<Drawable?>() {
                                override fun onResourceReady(
                                    resource: Drawable, transition: Transition<in Drawable?>?
                                ) {
                                    setMarkerData(it.second)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {}
                            })
                    } else {
                        binding.listDays.visible()
                        // it.first is used as the index into guideCityLineList.
                        val data = vm.guideCityLineLiveData.value?.guideCityLineList?.get(it.first)!!
                        data.days?.let { days ->
                            if (days.size > 1) {
                                // The highlighted day comes from the last route selection, or 0
                                // before any.
                                dayAdapter.setIndex(vm.cityLineMarkerLiveData.value?.first ?: 0)
                                dayAdapter.setData(days)
                            } else {
                                dayAdapter.setData(arrayListOf())
                                binding.listDays.gone()
                            }
                        }
                        // Clearing and reclustering removes the scenic markers from the map while
                        // the route view is shown.
                        mClusterManager.clearItems()
                        mClusterManager.cluster()
                    }
                } else {
                    mClusterManager.clearItems()
                }
            }
            guideCityTagMarkerLiveData.observe(this@NewCityGuideActivity) {
                addTagMarker(it)
            }
        }
    }

    /**
     * Adds a fixed, non-clickable label marker for each entry, drawn in perspective with yOffset
     * 50 and zIndex 90. Options are appended to tagMarkerOptions, and that whole list is passed to
     * addOverlays.
     */
    private fun addTagMarker(it: List<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>) {
        it.forEach { marker ->
            val option = MarkerOptions().position(
                LatLng(
                    marker.baiduCoor!![0].toDouble(), marker.baiduCoor!![1].toDouble()
                )
            ).icon(tagMarker.makeIcon(marker)).title(marker.markerName).zIndex(
                90
            ).yOffset(50).perspective(true).clickable(false)
                .draggable(false)
            tagMarkerOptions.add(option)
        }
        val addOverlays = mBaiduMap.addOverlays(tagMarkerOptions)
        tagMarkers.addAll(addOverlays)
    }

    /**
     * Bottom sheet pages: initBottomView creates audioFragment with 0 when scTabList has entries
     * and lineFragment with 1 when there are lines; either stays null otherwise.
     */
    private var audioFragment: CityGuideBottomFragment? = null

    private var lineFragment: CityGuideBottomFragment? = null


    /**
     * Rebuilds the cluster items from scratch. Existing items are cleared, each marker becomes a
     * MyMarker at [latitude, longitude] with its markerId and data, and cluster() redraws. A
     * missing coordinate list or markerId throws on !!.
     */
    internal fun setMarkerData(guideCityMarkerRsp: List<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>?) {
        mClusterManager.clearItems()
        val items = mutableListOf<MyMarker>()
        guideCityMarkerRsp?.forEach {
            val ll = LatLng(it.baiduCoor!![0].toDouble(), it.baiduCoor!![1].toDouble())
            items += MyMarker(ll, it.markerId!!, true, it)
        }
        items.removeAt(0)
        mClusterManager.addItems(items)
        mClusterManager.cluster()
    }


    fun getCityName(): String? {
        return cityName
    }

    /**
     * Applies the guide details. It stores the city, name and zoom level, then centres on
     * visualCentralCoor, a "latitude,longitude" string, at appCurrentLevel. It keeps the scope
     * bounds and corners, then loads the guide image without memory caching and splits it into
     * tiles over those bounds.
     */
    private fun setData(data: GuideCityDetails) {
        cityName = data.city
        currentLevel = data.appCurrentLevel.toFloat()
        guideName = data.guideName
        val mapCentralCoor =
            data.visualCentralCoor.split(",")
        isTocuhZoomOut = true
        mBaiduMap.animateMapStatus(
            MapStatusUpdateFactory.newLatLngZoom(
                LatLng(
                    mapCentralCoor[0].toDouble(),
                    mapCentralCoor[1].toDouble()
                ), data.appCurrentLevel.toFloat()
            )
        )


        scenicScopeBd1 = data.guideScopeBd[0][0].toDouble()
        scenicScopeBd2 = data.guideScopeBd[0][1].toDouble()
        scenicScopeBd3 = data.guideScopeBd[1][0].toDouble()
        scenicScopeBd4 = data.guideScopeBd[1][1].toDouble()

        // guideScopeBd holds two opposite corners as [latitude, longitude] pairs; the builder
        // includes both, so the bounds do not depend on which one comes first.
        val min = LatLng(scenicScopeBd1, scenicScopeBd2)
        val max = LatLng(scenicScopeBd3, scenicScopeBd4)
        val bounds = LatLngBounds.Builder().include(max).include(min).build()
        mapCenter = bounds


        // Corners in the order getMapImgPoint expects. With guideScopeBd[0] as the south-west
        // corner they run lower-left, upper-left, upper-right, lower-right, so a.y - b.y is the
        // image's height on screen and c.x - b.x its width.
        mLatLngList.add(LatLng(scenicScopeBd1, scenicScopeBd2))
        mLatLngList.add(LatLng(scenicScopeBd3, scenicScopeBd2))
        mLatLngList.add(LatLng(scenicScopeBd3, scenicScopeBd4))
        mLatLngList.add(LatLng(scenicScopeBd1, scenicScopeBd4))
        ViseLog.e(data.drawUrl)
        Glide.with(this).load(data.drawUrl)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    val bitmap = Mark.drawableToBitamp(resource)
                    drawSplitterGroundOverlay(bitmap, bounds)
                }
                override fun onLoadCleared(placeholder: Drawable?) {}
            })

    }

    /**
     * Adds each tile as its own ground overlay, placed by the tile's bounds and kept in
     * groundOverlays for clearAllTiles. Once all tiles are in, the tile list is emptied and the
     * overlook is set to 0 so the map is viewed straight down.
     */
    private fun drawSplitterGroundOverlay(
        fullBitmap: Bitmap,
        fullBounds: LatLngBounds
    ) {
        // 拆分切片
        val tiles = BitmapSplitter.autoSplit(fullBitmap, fullBounds)
        tiles.forEach { tileInfo ->
            val descriptor = BitmapDescriptorFactory.fromBitmap(tileInfo.bitmap)

            val options = GroundOverlayOptions()
                .image(descriptor)
                .positionFromBounds(tileInfo.bounds)
                .anchor(0.5f, 0.5f)
                .transparency(1f)

            // The cast relies on addOverlay returning a GroundOverlay for GroundOverlayOptions.
            val overlay = mBaiduMap?.addOverlay(options) as GroundOverlay
            groundOverlays.add(overlay)

            // 上交后立即释放唯一的 Bitmap 引用
            if (!tileInfo.bitmap.isRecycled) {
                tileInfo.bitmap.recycle()
            }
        }

        tiles.clear()
        val builder = MapStatus.Builder().overlook(0f)
        mBaiduMap?.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
    }

    /**
     * Removes every tile overlay, recycles and frees its image, then empties the list; onDestroy
     * calls this first, while the map still exists.
     */
    private fun clearAllTiles() {
        groundOverlays.forEach { overlay ->
            overlay.remove()
            overlay.image?.recycle()
            // 考虑清理缓存，减少总内存
            overlay.image?.clearCache()
        }
        groundOverlays.clear()
    }

    fun getAudioFragment() = audioFragment

    fun setAudioFragment(audioFragment: CityGuideBottomFragment?) {
        this.audioFragment = audioFragment
    }

    fun getLineFragment() = lineFragment

    fun setLineFragment(lineFragment: CityGuideBottomFragment?) {
        this.lineFragment = lineFragment
    }

    /**
     * Reads the BottomSheetBehavior of fl_coordinator, so that view must be a CoordinatorLayout
     * child with a bottom sheet behaviour or the casts throw. On each guideCityScenicLiveData
     * emission it creates the pages for the data present, adds them hidden in one transaction and
     * calls setTabSelect(-1). When there are no lines, the sheet, the tab bar and the card are
     * hidden.
     */
    private fun initBottomView() {
        val frameLayout = binding.flCoordinator
        val layoutParams = frameLayout.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior as BottomSheetBehavior<View>
        // Tapping the card collapses the sheet.
        binding.bottomCardView.setOnClickListener { behavior.state = BottomSheetBehavior.STATE_COLLAPSED }
        vm.run {
            guideCityScenicLiveData.observe(this@NewCityGuideActivity) {
                if (!it.first?.scTabList.isNullOrEmpty()) setAudioFragment(
                    CityGuideBottomFragment.newInstance(0)
                )
                //景点和路线都为空时隐藏底部卡片
                binding.bottomCardView.setVisible(!(it.second?.guideCityLineList.isNullOrEmpty() && it.first?.scTabList.isNullOrEmpty()))
                if (!it.second?.guideCityLineList.isNullOrEmpty()) {
                    setLineFragment(
                        CityGuideBottomFragment.newInstance(1)
                    )
                } else {
                    behavior.state = BottomSheetBehavior.STATE_HIDDEN
                    binding.tabLayout.gone()
                    binding.bottomCardView.gone()
                }
                val beginTransaction = supportFragmentManager.beginTransaction()
                getLineFragment()?.let {
                    beginTransaction.add(R.id.fl_coordinator, it)
                    beginTransaction.hide(it)
                }
                getAudioFragment()?.let {
                    beginTransaction.add(R.id.fl_coordinator, it)
                    beginTransaction.hide(it)
                }
                // commitAllowingStateLoss lets the transaction run even after the state has been
                // saved, where commit would throw.
                beginTransaction.commitAllowingStateLoss()
                setTabSelect(-1)
            }
        }
        // Collapsing scrolls both pages to the top and resets their scrolling; expanding enables
        // scrolling in both. Dragging and sliding are ignored.
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // 状态改变的时候会回调此方法
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {}
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        getAudioFragment()?.scrollTop()
                        getLineFragment()?.scrollTop()
                        setScrollStatue()
                    }

                    BottomSheetBehavior.STATE_EXPANDED -> {
                        getAudioFragment()?.setScroll()
                        getLineFragment()?.setScroll()
                        requestLayout()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // 拖拽的时候会回调此方法
            }
        })
    }

    /**
     * Resets scrolling on both pages and relayouts the coordinator; the collapse callback also
     * calls this.
     */
    fun setScrollStatue() {
        getAudioFragment()?.resetScroll()
        getLineFragment()?.resetScroll()
        requestLayout()
    }

    /**
     * The cluster manager is set as the marker click listener before this activity is. Cluster
     * item taps pass userStateActivate and then open the info window of the entry in markerData
     * whose coordinates exactly equal the item's position. Cluster taps zoom to the bounds of the
     * cluster's items. mapCenterLatLng pans without zooming and sets the flag so getMapImgPoint
     * runs afterwards.
     */
    private fun initMapView() {
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager)
        mBaiduMap.setOnMarkerClickListener(mClusterManager)

        updateGesture()
        mBaiduMap?.setOnMapLoadedCallback(this)
        mBaiduMap?.setOnMarkerClickListener(this)
        mClusterManager.setOnClusterItemClickListener { item ->
            AppUtilsLy.userStateActivate(
                "城市攻略",
                this as FragmentActivity
            ) {
                //创建infoWindow
                vm.markerData.value?.second?.firstOrNull {
                    it.baiduCoor?.get(0) == item.position.latitude && it.baiduCoor?.get(1) == item.position.longitude
                }?.let { showInfoWindow(it) }
            }
            false
        }
        mClusterManager.setOnClusterClickListener { cluster ->
            AppUtilsLy.userStateActivate(
                "城市攻略",
                this as FragmentActivity
            ) {
                //缩放至聚合点范围
                val builder = LatLngBounds.Builder()
                cluster.items.forEach { builder.include(it.position) }
                isTocuhZoomOut = true
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()))
            }
            false
        }
        vm.mapCenterLatLng.observe(this) {
            setTocuhZoomOut(true)
            mBaiduMap.animateMapStatus(
                MapStatusUpdateFactory.newMapStatus(
                    MapStatus.Builder().target(it).build()
                )
            )
        }
    }

    /**
     * One info window for scenic markers, reused like lineMarkerInfoWindow; its tag holds the
     * shown markerId, which the music receiver compares against the current song.
     */
    private var mInfoWindow: InfoWindow? = null

    val markerClickBinding by lazy {
        DialogCityGuideMarkerClickBinding.inflate(layoutInflater)
    }

    fun getMInfoWindow(): InfoWindow? {
        return mInfoWindow
    }

    fun setMInfoWindow(mInfoWindow: InfoWindow?) {
        this.mInfoWindow = mInfoWindow
    }

    /**
     * Clears the tag before hiding so the receiver no longer sees this marker as shown.
     */
    fun hideInfoWindow() {
        mInfoWindow?.let {
            it.tag = null
            mBaiduMap.hideInfoWindow(it)
        }
    }

    /**
     * Fills the marker card, shows it 38 dp above the marker and zooms to the middle of the
     * guide's zoom range: a minimum of 12 and a maximum of 18 give 15. Then the audio is handled.
     * playStatus 1 sends command 3 through MusicController, and playStatus 0 is left alone. Any
     * other case, including no audio, plays the marker at its index in markerData's list when
     * found. The picture loads last and goes into the window when ready. guideCityDetailsLiveData
     * must hold a value or the !! throws.
     */
    internal fun showInfoWindow(markerData: GuideDataRsp.ContentDTO.GuideTab.GuideMarker) {
        Log.e(TAG, "showMapInfoWindow: ${markerData.markerName}")
        // The card must sit in a RelativeLayout for the cast; its size is set from dp on every
        // call.
        val layoutParams = markerClickBinding.cardView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = AutoSizeUtils.dp2px(this, 218.5f)
        layoutParams.width = AutoSizeUtils.dp2px(this, 166f)
        markerClickBinding.cardView.layoutParams = layoutParams
        val guideScenic = markerData.guideScenic
        markerClickBinding.ivImg.setImageResource(R.drawable.default_image)
        markerClickBinding.tvDesc.text = markerData.intro
        markerClickBinding.tvName.text = markerData.markerName
        // The distance row shows only when userToMarDistance is non-null.
        markerClickBinding.reLocation.setVisible(markerData.userToMarDistance != null)
        markerClickBinding.tvLocation.text = "${markerData.userToMarDistance}"
        markerClickBinding.cardView.setOnClickListener {
            LoadingApp.setBuriedPointSource("city_sightseeing")
            val intent = Intent(this, GuideActivity::class.java)
            intent.putExtra("scenicId", guideScenic!!.scenicId!!)
            intent.putExtra("scenicName", guideScenic.scenicName!!)
            intent.putExtra("showType", guideScenic.showType.toString())
            startGuideActivity.launch(intent)
        }
        // Tapping the image opens the full-screen picture; a null pictureUrl or markerName throws
        // on !!.
        markerClickBinding.ivImg.setOnClickListener {
            imageShowDialog(
                markerData.pictureUrl!!,
                markerData.markerName!!,
                markerData.copyright
            )
        }
        if (mInfoWindow == null) {
            mInfoWindow = InfoWindow(
                markerClickBinding.root,
                LatLng(
                    markerData.baiduCoor!![0].toDouble(),
                    markerData.baiduCoor!![1].toDouble()
                ),
                -AutoSizeUtils.dp2px(this, 38f)
            )
        } else {
            mInfoWindow!!.setView(markerClickBinding.root)
            mInfoWindow?.setYOffset(
                -AutoSizeUtils.dp2px(
                    this,
                    38f
                )
            )
            mInfoWindow!!.setPosition(
                LatLng(
                    markerData.baiduCoor!![0].toDouble(),
                    markerData.baiduCoor!![1].toDouble()
                )
            )
        }
        mBaiduMap.showInfoWindow(mInfoWindow)
        mInfoWindow?.tag = markerData.markerId
        val minLevel = vm.guideCityDetailsLiveData.value!!.getMinZoomLevel()
        val maxLevel = vm.guideCityDetailsLiveData.value!!.getMaxZoomLevel()
        mBaiduMap.animateMapStatus(
            MapStatusUpdateFactory.newLatLngZoom(
                LatLng(
                    markerData.baiduCoor!![0].toDouble(),
                    markerData.baiduCoor!![1].toDouble()
                ), (minLevel + maxLevel) / 2
            )
        )

        val chancePlayItem =
            (markerData.audio != null && markerData.audio?.playStatus == 1)

        if (chancePlayItem) {
            //当前点是播放歌曲
            MusicController.sendBroadcastOnCommand(3)
        } else {
            val audio = markerData.audio
            if (!(audio != null && audio.playStatus == 0)) {
                // The index is taken from the same markerData list that play hands to the player,
                // so both refer to the same entry.
                val position = vm.markerData.value?.second?.indexOfFirst {
                    it.markerId == markerData.markerId
                }
                if (position != null && position != -1) {
                    play(position)
                }
            }
        }
        Glide.with(this).load(markerData.pictureUrl)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    markerClickBinding.ivImg.setImageDrawable(resource)
                    getMInfoWindow()!!.setView(markerClickBinding.root)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })


    }

    fun imageShowDialog(url: String, markerName: String, copyright: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        imageShowDialog = Dialog(this, R.style.ImageDialog)
        imageShowView = LayoutInflater.from(this).inflate(R.layout.dialog_show_image, null)
        val image: ImageView = imageShowView!!.findViewById(R.id.zoom_image)
        val imageClose = imageShowView!!.findViewById<ImageView>(R.id.iv_close)
        val imageName = imageShowView!!.findViewById<TextView>(R.id.tv_title)
        val imageVc = imageShowView!!.findViewById<TextView>(R.id.tv_copyright)
        imageVc.text = ""
        if (!TextUtils.isEmpty(copyright)) {
            imageVc.text = copyright
        }

        val imageUrl = AppUtilsLy.checkImgBaseRrl("$url")
        Glide.with(this)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(image)
        imageName.text = "$markerName"
        imageClose.setOnClickListener {
            dismissImageDialog()
        }

        imageShowDialog!!.setCancelable(false)
        imageShowDialog!!.show()
        // Size, gravity, content and the translucent black background are applied to the window
        // after show().
        val window = imageShowDialog!!.window!!
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        imageShowDialog!!.window!!.attributes = params
        imageShowDialog!!.window!!.setContentView(imageShowView!!)
        imageShowDialog!!.window!!
            .setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        this,
                        R.color.alpha_70_black
                    )
                )
            )
    }

    private fun dismissImageDialog() {
        imageShowDialog?.dismiss()
    }

    /**
     * Records the city guide media type in KVUtils, hands the player the current markerData list
     * for this guide, then plays by index. position must index that same list, and guideId must be
     * non-null.
     */
    private fun play(position: Int) {
        KVUtils.getInstance()?.putInt("RESOURCE_TYPE", RouterUtils.MediaType.NEW_CITY_GUIDE.type)
        RouterUtils.flushNewCityGuideDetailSong(vm.markerData.value?.second, guideId!!)
        MusicController.play(position)
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is
     * constructed, as the Activity Result API requires. On RESULT_OK, when the current song is not
     * a city guide resource or there is no song, the saved play view is cleared and command 7 is
     * sent.
     */
    internal val startGuideActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK && MusicService.getSong()
                    ?.resourceType != RouterUtils.MediaType.NEW_CITY_GUIDE.type
            ) {
                KVUtils.getInstance()!!.putString("play_view", "")
                sendBroadcastOnCommand(this@NewCityGuideActivity, 7)
            }
        }

    fun getStartGuideActivity() = startGuideActivity

    private fun updateGesture() {
        mUiSettingsBaidu?.isZoomGesturesEnabled = true //缩放
        mUiSettingsBaidu?.isScrollGesturesEnabled = true //滑动
        mUiSettingsBaidu?.isRotateGesturesEnabled = false //旋转
        mUiSettingsBaidu?.isOverlookingGesturesEnabled = false //俯视
        mUiSettingsBaidu?.setFlingEnable(false) //惯性
        mUiSettingsBaidu?.setEnlargeCenterWithDoubleClickEnable(false)//关闭双击地图的放大功能
        mUiSettingsBaidu?.isCompassEnabled = false//隐藏指南针
        binding.mapView.setLogoPosition(LogoPosition.logoPostionleftBottom)
        binding.mapView.showScaleControl(false)
        binding.mapView.showZoomControls(false)
        mBaiduMap?.showMapPoi(false)
    }

    /**
     * Runs once the map has loaded. Only at this point are the data observers attached through
     * initMapData and the map type set; the tap, touch and gesture listeners follow.
     */
    override fun onMapLoaded() {
        initMapData()
        mBaiduMap?.mapType = 3
        mBaiduMap.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(p0: LatLng?) {
                Log.d(TAG,"onMapClick: hideInfoWindow")
                // A map tap closes both windows; passing true also restores the stop icons when
                // the route tab is selected.
                hideInfoWindow()
                hideLineMarkerInfoWindow(true)
            }

            override fun onMapPoiClick(p0: MapPoi?) {
            }
        })
        mBaiduMap.setOnMapTouchListener { event ->
            when (event!!.action) {
                // Lifting or cancelling a touch pulls the map back onto the guide image.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    getMapImgPoint()
                }
            }
        }
        mBaiduMap.setOnMapGestureListener(object : BaiduMap.onMapGestureListener {
            override fun onMapDoubleTouch(p0: Point?, p1: MapStatus?): Boolean {
                return false
            }

            override fun onMapFling(p0: MotionEvent?, p1: Float, p2: Float, p3: MapStatus?): Boolean {
                return false
            }

            override fun onMapKneading(p0: Point?, p1: Point?, p2: MapStatus?): Boolean {
                return false
            }

            override fun onMapOverLooking(p0: Point?, p1: Point?, p2: MapStatus?): Boolean {
                return false
            }

            override fun onMapTwoClick(p0: Point?, p1: Point?, p2: MapStatus?): Boolean {
                return false
            }

            // Scrolling sets the flag, so the status change that ends the drag also runs
            // getMapImgPoint.
            override fun onMapScroll(p0: Point?, p1: Point?, p2: MapStatus?): Boolean {
                setTocuhZoomOut(true)
                return false
            }

            // Keeps the zoom inside the guide's range: with a minimum of 12 and a maximum of 18, a
            // zoom of 19.5 is animated back to 18. The flag is cleared before getMapImgPoint, so
            // the move that call starts does not set off another correction.
            override fun onMapStatusChangeFinish(p0: MapStatus?) {
                ViseLog.d("地图状态发生变化")
                if (p0 != null && vm.guideCityDetailsLiveData.value != null) {
                    val minLevel = vm.guideCityDetailsLiveData.value!!.getMinZoomLevel()
                    val maxLevel = vm.guideCityDetailsLiveData.value!!.getMaxZoomLevel()
                    if (p0.zoom < minLevel || p0.zoom > maxLevel) {
                        val level = p0.zoom.coerceIn(minLevel, maxLevel)
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(level))
                    }
                }
                if (isTocuhZoomOut()) {
                    setTocuhZoomOut(false)
                    getMapImgPoint()
                }
            }


        })

    }

    /**
     * Accessors for the flag; the gesture listener goes through them.
     */
    fun isTocuhZoomOut(): Boolean {
        return isTocuhZoomOut
    }

    fun setTocuhZoomOut(tocuhZoomOut: Boolean) {
        isTocuhZoomOut = tocuhZoomOut
    }

    //图片宽高
    private fun computeImageHeight(a: Point, b: Point): Int {
        // a.y - b.y is the image's height in pixels on screen. It is used while it is smaller than
        // the map view, and the map view height otherwise: 800 against a 1600 pixel map gives 800
        // and sets isGuideImageScale.
        return if ((a.y - b.y) < binding.mapView.height) {
            isGuideImageScale = true
            a.y - b.y
        } else {
            isGuideImageScale = false
            binding.mapView.height
        }
    }

    /**
     * The same rule for the span from b to c, capped at AutoSizeConfig's screen width: 2000 pixels
     * on a 1080 pixel screen gives 1080.
     */
    private fun computeImageWidget(b: Point, c: Point): Int {
        return if ((c.x - b.x) < AutoSizeConfig.getInstance().screenWidth) {
            c.x - b.x
        } else {
            AutoSizeConfig.getInstance().screenWidth
        }
    }

    /**
     * Projects the four scope corners to screen points and works out which edges of the guide
     * image have come inside the view. It then picks a new centre that puts that edge back at the
     * view's edge. The cases are tested in a fixed order and each match overwrites the previous
     * one, so the last matching case wins; with no match the camera stays put.
     */
    private fun getMapImgPoint() {
        if (mLatLngList.isEmpty()) {
            return
        }
        val a = mBaiduMap.projection.toScreenLocation(mLatLngList[0])
        val b = mBaiduMap.projection.toScreenLocation(mLatLngList[1])
        val c = mBaiduMap.projection.toScreenLocation(mLatLngList[2])
        val d = mBaiduMap.projection.toScreenLocation(mLatLngList[3])
        screenHeight = computeImageHeight(a, b)
        screenWidget = computeImageWidget(b, c)
        statueEndCenter = null
        // Upper-left case: b is inside the view, so the centre becomes b plus half the visible
        // size. With a visible width of 1080 and b at x 100, the new centre x is 640; on a 1080
        // wide map, b then sits at x 0 after the pan.
        if (b.x > 0 && b.y > 0 && c.y > 0 && a.x > 0) {
            ViseLog.e("左上")
            statueEndCenter = (mBaiduMap.projection.fromScreenLocation(
                Point(
                    b.x + screenWidget / 2,
                    b.y + if (isGuideImageScale) {
                        screenHeight / 2
                    } else {
                        screenHeight / 2
                    },
                )
            ))
        }
        // Lower-right case: the centre is half the visible size up and left of d, which brings d
        // to the bottom-right edge.
        if (d.x < screenWidget && d.y < screenHeight && c.x < screenWidget && a.y < screenHeight) {
            ViseLog.e("右下")
            statueEndCenter = (mBaiduMap.projection.fromScreenLocation(
                Point(
                    d.x - screenWidget / 2,
                    d.y - screenHeight / 2,
                )
            ))
        }
        // The remaining cases cover the bottom, top, upper-right, left, lower-left and right
        // edges. Each takes the clamped axis from a corner on that edge and uses half the visible
        // size on the other axis.
        if (a.x < 0 && d.x > screenWidget && a.y < screenHeight && d.y < screenHeight) {
            ViseLog.e("下")
            statueEndCenter = (mBaiduMap.projection.fromScreenLocation(
                Point(
                    screenWidget / 2,
                    d.y - screenHeight / 2,
                )
            ))
        }
        if (b.x < 0 && b.y > 0 && c.x > screenWidget && c.y > 0) {
            ViseLog.e("上")
            statueEndCenter = (mBaiduMap.projection.fromScreenLocation(
                Point(
                    screenWidget / 2,
                    b.y + if (isGuideImageScale) {
                        screenHeight / 2
                    } else {
                        screenHeight / 2
                    },
                )
            ))
        }
        if (c.x < screenWidget && c.y > 0 && b.y > 0 && d.x < screenWidget) {
            ViseLog.e("右上")
            statueEndCenter = (mBaiduMap.projection.fromScreenLocation(
                Point(
                    c.x - screenWidget / 2,
                    c.y + if (isGuideImageScale) {
                        screenHeight / 2
                    } else {
                        screenHeight / 2
                    },
                )
            ))
        }

        if (a.x > 0 && a.y > screenHeight && b.x > 0 && b.y < 0) {
            ViseLog.e("左")
            statueEndCenter = (mBaiduMap.projection.fromScreenLocation(
                Point(
                    b.x + screenWidget / 2,
                    screenHeight / 2,
                )
            ))
        }
        if (a.x > 0 && a.y < screenHeight && b.x > 0 && d.y < screenHeight) {
            ViseLog.e("左下")
            statueEndCenter = (mBaiduMap.projection.fromScreenLocation(
                Point(
                    a.x + screenWidget / 2,
                    a.y - screenHeight / 2,
                )
            ))
        }
        if (c.y < 0 && c.x < screenWidget && d.x < screenWidget && d.y > screenHeight) {
            ViseLog.e("右")
            statueEndCenter = (mBaiduMap.projection.fromScreenLocation(
                Point(
                    c.x - screenWidget / 2,
                    screenHeight / 2,
                )
            ))
        }
        // The centre is applied once and then cleared, so each call starts at most one correction.
        if (statueEndCenter != null) {
            mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newLatLng(statueEndCenter))
            statueEndCenter = null
        }


    }

    private fun initTabView() {
        binding.llTab1.setOnClickListener {
            setTabSelect(0)
        }
        binding.llTab2.setOnClickListener {
            setTabSelect(1)
        }
    }

    /**
     * Selected tab: 0 and 1 come from the tab taps and -1 from initBottomView; the route observer
     * draws nothing while it is 0 or -1.
     */
    private var checkFragmentIndex = 0

    /**
     * Stores the tab, closes both info windows, re-centres on the guide's default view when
     * details exist, and collapses the sheet. With -1 the first tab is highlighted, yet the line
     * page is shown together with the audio page; 0 hides the line page. Pages are switched only
     * once the fragment manager holds fragments. After 500 ms the chosen page gets setScroll; -1
     * matches neither case and only relayouts.
     */
    internal fun setTabSelect(type: Int = 0) {
        checkFragmentIndex = type
        hideInfoWindow()
        hideLineMarkerInfoWindow()
        val detail = vm.guideCityDetailsLiveData.value
        detail?.let {
            isTocuhZoomOut = true
            val mapCentralCoor =
                detail.visualCentralCoor.split(",")
            mBaiduMap.animateMapStatus(
                MapStatusUpdateFactory.newLatLngZoom(
                    LatLng(
                        mapCentralCoor[0].toDouble(),
                        mapCentralCoor[1].toDouble()
                    ), detail.appCurrentLevel.toFloat()
                )
            )
        }

        if (type == -1 || type == 0) {
            binding.llTab1.isSelected = true
            binding.tvTab1.isSelected = true
            binding.llTab2.isSelected = false
            binding.tvTab2.isSelected = false
            val beginTransaction = supportFragmentManager.beginTransaction()
            val fragments = supportFragmentManager.fragments
            if (fragments.isNotEmpty()) {
                getLineFragment()?.let {
                    if (type == -1) {
                        beginTransaction.show(it)
                    } else {
                        beginTransaction.hide(it)
                    }
                }
                getAudioFragment()?.let { beginTransaction.show(it) }
                beginTransaction.commitAllowingStateLoss()

            }
        } else {
            binding.llTab1.isSelected = false
            binding.tvTab1.isSelected = false
            binding.llTab2.isSelected = true
            binding.tvTab2.isSelected = true
            val beginTransaction = supportFragmentManager.beginTransaction()
            val fragments = supportFragmentManager.fragments
            if (fragments.isNotEmpty()) {
                getAudioFragment()?.let { beginTransaction.hide(it) }
                getLineFragment()?.let { beginTransaction.show(it) }
                beginTransaction.commitAllowingStateLoss()
            }
        }
        val frameLayout = binding.flCoordinator
        val behavior =
            (frameLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED

        lifecycleScope.launch {
            delay(500)
            when (type) {
                0 -> {
                    getAudioFragment()?.setScroll()
                }

                1 -> {
                    getLineFragment()?.setScroll()
                }
            }
            requestLayout()
        }

    }

    /**
     * Relayouts the coordinator after the bottom pages change their scrolling.
     */
    fun requestLayout() {
        binding.coordinator.requestLayout()
    }

    /**
     * Code 84 first writes the progress into the playing marker (updateEventMessage).
     * Reassigning the same value makes observers run again.
     */
    @Subscribe
    fun eventMessage(event: EventMessageThree) {
        // Runs on lifecycleScope, whose main dispatcher allows LiveData.value to be set. Every
        // event is re-emitted here, not only code 84, so guideCityMarkerLiveData observers run for
        // each one.
        lifecycleScope.launch {
            updateEventMessage(event)
            vm.guideCityMarkerLiveData.value = vm.guideCityMarkerLiveData.value
        }
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_new_city_guide
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun initBundleData(bundle: Bundle?) {}

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return true
    }

    override fun onWidgetClick(view: View?) {}

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }


    /**
     * Day tabs of a multi-day route; selIndex marks the highlighted day and can also be set from
     * outside through setIndex.
     */
    inner class DaysAdapter :
        BaseViewBindingAdapter<GuideCityLineRsp.DayDetailList, ItemDaysBinding>(ItemDaysBinding::inflate) {
        private var selIndex = 0

        fun setIndex(index: Int) {
            selIndex = index
        }

        override fun bindItem(
            binding: ItemDaysBinding, item: GuideCityLineRsp.DayDetailList, position: Int
        ) {
            binding.tvLineDay.text = item.dayTime
            // Tapping the highlighted day does nothing. Any other day publishes its index and
            // stops to cityLineMarkerLiveData, whose observer redraws the route, and rebinds all
            // items to move the highlight.
            binding.tvLineDay.setOnClickListener {
                if (selIndex == position) return@setOnClickListener
                selIndex = position
                vm.cityLineMarkerLiveData.value = Pair(selIndex, item.lineDetails)
                notifyDataSetChanged()
            }
            // Each bind starts from the plain look, so an item bound again does not keep an old
            // highlight.
            binding.tvLineDay.setBackgroundResource(R.drawable.line_days_bac)
            binding.tvLineDay.setTextColor(Color.parseColor("#999999"))
            if (position == selIndex) {
                binding.tvLineDay.setBackgroundResource(R.drawable.line_days_sel_bac)
                binding.tvLineDay.setTextColor(Color.parseColor("#ffffff"))
            }
        }
    }

    /**
     * Copies the player's state onto marker data. RESOURCE_TYPE, written by play, tells whether
     * the current playback belongs to a city guide. The broadcast's status extra defaults to -1,
     * and nothing happens when there is no current song.
     */
    inner class MusicBroadcastReceiver : BroadcastReceiver() {


        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            val resourceType = KVUtils.getInstance()?.getInt("RESOURCE_TYPE", -1)
            val song = MusicService.getSong() ?: return   //没歌
            val status = intent.getIntExtra("status", -1)
            // Status 0 from another source flags every marker for update and sets its playStatus
            // to 2.
            if (status == 0 && resourceType != RouterUtils.MediaType.NEW_CITY_GUIDE.type) {
                vm.guideCityMarkerLiveData.value?.scTabList?.forEach {
                    it.markers?.forEach { it1 ->
                        it1.needUpdate = true
                        it1.audio?.playStatus = 2
                    }
                }
            } else if (resourceType == RouterUtils.MediaType.NEW_CITY_GUIDE.type) {
                // City guide playback with status 0 or 1 works in three steps. The info window
                // closes when it shows another marker, and the play view data is saved as JSON
                // with the float button shown. Only the playing audio then takes the new status
                // while the rest get 2; needUpdate is set for the playing audio and for any audio
                // still at 0 before this update.
                if (status == 0 || status == 1) {
                    //如果播放不是当前景点infoMarker消失
                    if (mInfoWindow?.tag != MusicService.getSong()?.markerId) hideInfoWindow()
                    val playData = PlayViewData()
                    playData.scenicId =
                        if (MusicService.getSong()?.scenicId.isNullOrEmpty()) MusicService.getSong()?.id else MusicService.getSong()?.scenicId
                    playData.showType = MusicService.getSong()?.resourceType.toString()
                    playData.scenicName = ""
                    playData.img = MusicService.getSong()?.pictureUrl
                    KVUtils.getInstance()!!.putString("play_view", Gson().toJson(playData))
                    updateFloatImageViewData()
                    floatButtonShow(true)
                    vm.guideCityMarkerLiveData.value?.scTabList?.forEach {
                        it.markers?.forEach { it1 ->
                            it1.needUpdate =
                                it1.audio?.audioId == song.audioId || it1.audio?.playStatus == 0
                            if (it1.audio?.audioId == song.audioId) {
                                it1.audio?.playStatus = status
                            } else {
                                it1.audio?.playStatus = 2
                            }
                        }
                    }
                } else if (status == 2) {
                    // Status 2 sets every marker's audio to 2.
                    vm.guideCityMarkerLiveData.value?.scTabList?.forEach {
                        it.markers?.forEach { marker ->
                            marker.audio?.let { audio ->
                                audio.playStatus = 2
                            }
                        }
                    }
                }
            }
            // Reassigning markerData makes its observer rebuild the clusters with the new states;
            // guideCityMarkerLiveData is re-emitted for every broadcast, whatever the status.
            if (status == 0 || status == 1 || status == 2) {
                vm.markerData.value = vm.markerData.value
            }
            vm.guideCityMarkerLiveData.value = vm.guideCityMarkerLiveData.value
        }

    }
}
