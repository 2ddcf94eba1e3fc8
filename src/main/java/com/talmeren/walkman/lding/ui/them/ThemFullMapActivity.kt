/*
 * Shows a full-screen satellite map of a theme's scenic spots, entered and left through a
 * shared-element transition on the map view. Once the map reports it has loaded, the activity
 * reads the theme detail from HomeThemActivity.themeDetailData and adds one marker per scenic
 * spot. It then fetches each spot's image to redraw that marker and fits the camera to the first
 * spots. Each marker carries its scenic id as its title, which links it to scenicMap. Tapping a
 * marker selects it, restyles all markers and shows a bottom panel, and a map tap or back closes
 * that panel before the screen is left.
 */
package com.talmeren.walkman.lding.ui.them

import android.graphics.drawable.Drawable
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.PoiTagType
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.utils.DistanceUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.ThemeDetailContent
import com.talmeren.walkman.lding.entity.ThemeScenicData
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.base.RouteUtils
import com.talmeren.walkman.lding.ui.utils.ThemeMapMarkerView
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.Permissionly
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.dialog.DialogMapRoute
import com.talmeren.walkman.library.load.conn.LoadingApp
import me.jessyan.autosize.utils.AutoSizeUtils
import java.text.DecimalFormat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ThemFullMapActivity : BaseActivity(),BaiduMap.OnMapLoadedCallback {

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? =null

    override fun getContentViewLayoutId(): Int = R.layout.activity_them_full_map
    override fun initBundleData(bundle: Bundle?) {
    }
    override fun isShowFloat(): Boolean =true

    override fun isBindEventBus(): Boolean = false
    override fun getHttpData(context: Context) {
    }

    override fun isApplyStatusBarTranslucency()=false

    override fun toggleOverridePendingTransition(): Boolean = false


    /**
     * Sets up the postponed shared-element enter transition for the view named "map", which must
     * match the name used on the launching screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The platform requires window features to be requested before content is set, so this
        // precedes super.onCreate.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        super.onCreate(savedInstanceState)
        // Holds the enter transition until the map view is about to draw, so the shared element
        // animates into a laid-out view.
        ActivityCompat.postponeEnterTransition(this)
        ViewCompat.setTransitionName(themBigMapView,"map")
        scheduleStartPostponedTransition(themBigMapView)
    }


    //在要start的动画的view上设置监听
    private fun scheduleStartPostponedTransition(sharedElement: View) {
        sharedElement.viewTreeObserver
            .addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Removing the listener first makes the transition start only once, on the
                    // first pre-draw.
                    sharedElement.viewTreeObserver.removeOnPreDrawListener(this)
                    ActivityCompat.startPostponedEnterTransition(this@ThemFullMapActivity)
                    return true
                }
            })
    }

    private fun goBack(){
        // Reapplies the transition name so finishAfterTransition can animate the map view back to
        // the calling screen.
        ViewCompat.setTransitionName(themBigMapView,"map")
        ActivityCompat.finishAfterTransition(this)
    }


    /**
     * Resolves the same id as bigMapView, typed as a plain View for the transition calls.
     */
    private val themBigMapView: View by lazy { findViewById<View>(R.id.them_big_map_view) }
    private val bigMapView: MapView by lazy { findViewById(R.id.them_big_map_view) }
    private val reRouteGuide: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.re_route_theme) }
    private val themeScenicLock: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.theme_scenic_lock) }
    private val scenicImg: ImageView by lazy { findViewById<ImageView>(R.id.scenic_img_theme) }
    private val scenicName: TextView by lazy { findViewById<TextView>(R.id.scenic_name_theme) }
    private val scenicJl: TextView by lazy { findViewById<TextView>(R.id.scenic_jl_theme) }

    private var bigBaiduMap:BaiduMap?=null
    /**
     * Builds marker bitmaps from a scenic item, an optional image and the selected id.
     */
    private val themeMapMarkerView by lazy { ThemeMapMarkerView(this) }
    /**
     * Markers are appended in scenicList order, so the position of a marker here equals the loop
     * index used in drawMapMarker's image callback.
     */
    private val mapMarkers=ArrayList<Marker>()
    /**
     * Keyed by scenicId; a repeated id keeps the last item.
     */
    private val scenicMap=HashMap<String,ThemeScenicData>()
    /**
     * Marker positions in list order, used only to fit the camera.
     */
    private val mapBounds=ArrayList<LatLng>()
    private val decimalFormat = DecimalFormat("#.00")
    /**
     * -1 means location is usable, 0 means the location op check failed, 1 means the location
     * service is off; set in checkPenLocateService.
     */
    private var penType=-1
    /**
     * Id of the marker whose panel is open, or null when none is selected.
     */
    private var selScenicId:String?=null
    /**
     * Spot most recently tapped, read by the panel's route and navigation buttons.
     */
    private var scenicData:ThemeScenicData?=null


    override fun initView() {
        initMap()
        addOnClickListeners(R.id.big_map_back,R.id.route_map_theme,
            R.id.route_guide_theme,R.id.re_route_theme)
    }

    /**
     * Returns at once when the detail or its scenicList is null or empty, because elvis binds
     * tighter than ==.
     */
    private fun drawMapMarker(detailContent: ThemeDetailContent?) {
        if (detailContent?.scenicList?.size ?:0==0)return
        lifecycleScope.launch {
            detailContent?.scenicList?.let {
                for ((index,item)in it.withIndex()){
                    scenicMap[item.scenicId]=item
                    // Each spot gets a marker anchored near its lower left. zIndex 220-index draws
                    // earlier spots above later ones, e.g. the first spot at 220 and the third at
                    // 218.
                    val mBuilder = MarkerOptions()
                    val latLng = LatLng(item.lat,item.lng)
                    mapBounds.add(latLng)
                    mBuilder.position(latLng)
                        .icon(themeMapMarkerView.makeIcon(item,null,null))
                        .flat(false).anchor(0.2f, 1f)
                        .title(item.scenicName)
                        .zIndex(220-index)
                        .clickable(true)
                        .draggable(false)
                    // The title set above is replaced by the scenic id, which is the key the click
                    // listener and updateMarkerData use to find the spot.
                    val marker=bigBaiduMap?.addOverlay(mBuilder) as Marker
                    marker.title=item.scenicId
                    mapMarkers.add(marker)
                    if (item.imgUrl!=null){
                        lifecycleScope.launch{
                            Glide.with(this@ThemFullMapActivity).load(AppUtilsLy.checkImgBaseRrl(item.imgUrl))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(object : CustomTarget<Drawable>(){
                                    override fun onLoadCleared(placeholder: Drawable?) { }
                                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                        // Stores the drawable on the item so later restyles in
                                        // updateMarkerData keep the image.
                                        item.markerRes=resource
                                        scenicMap[item.scenicId]=item
                                        // Redraws this marker with the image, highlighted if it
                                        // became selected before the image arrived.
                                        mapMarkers[index].icon=themeMapMarkerView.makeIcon(item,resource,selScenicId)
                                    }
                                })
                        }
                    }
                }
            }
            // Runs after all markers are added, without waiting for the image loads.
            smallMapBoundsShow()
        }
    }

    private fun smallMapBoundsShow() {
        if (mapBounds.isEmpty())return
        // The bounds update receives four padding values derived from 42 dp, e.g. 0, 252, 126 and
        // 63 px when 42 dp is 126 px.
        val dp42=AutoSizeUtils.dp2px(this,42.0f)
        // at most the first 10 points are fitted into the view
        val liveBounds = if (mapBounds.size<=10){ mapBounds.subList(0,mapBounds.size) } else{mapBounds.subList(0,10)}
        bigBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(
            LatLngBounds.Builder().include(liveBounds).build(),0,dp42*2,dp42,dp42/2))
    }

    /**
     * Configures gestures, registers the load callback and wires marker and map taps to the route
     * panel.
     */
    private fun initMap(){
        bigBaiduMap=bigMapView.map
        bigBaiduMap?.setDEMEnable(true)
        updateGesture()
        bigBaiduMap?.setOnMapLoadedCallback(this)
        bigBaiduMap?.setOnMarkerClickListener {marker->
            scenicData=scenicMap[marker?.title]
            scenicData?.let {
                // Distance is shown only when penType is -1 and is left unchanged when no last
                // location is stored in LoadingApp.
                setVisible(scenicJl,penType==-1)
                if (penType==-1){
                    val bdLocation=LoadingApp.bdLocation
                    if (bdLocation!=null){
                        val myLocation=LatLng(bdLocation.latitude,bdLocation.longitude)
                        val myPosition=LatLng(it.lat,it.lng)
                        val distance=DistanceUtil.getDistance(myLocation,myPosition)
                        // For example, 1500 m becomes "1.50" with the kilometre unit, while 999.7
                        // m is truncated to "999" metres.
                        val finalDistance=if(distance>=1000)
                            "${decimalFormat.format(distance/1000)}公里" else "${distance.toInt()}米"
                        scenicJl.text="距您直线$finalDistance"
                    }
                }
                Glide.with(this@ThemFullMapActivity).load(""+it.imgUrl).into(scenicImg)
                scenicName.text=it.scenicName
                openRouteView(it.scenicId)
            }
            true
        }
        bigBaiduMap?.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(latLng: LatLng?) {
                // A tap on empty map closes the panel only while it is shown.
                if (reRouteGuide.visibility==View.VISIBLE)closeRouteView()
            }
            override fun onMapPoiClick(mapPoi: MapPoi?) { }
        })
    }

    /**
     * Selects and restyles only ids present in scenicMap, and runs the show call only when the
     * panel is not already visible.
     */
    private fun openRouteView(toString: String) {
        if (scenicMap[toString]!=null){
            selScenicId=toString
            updateMarkerData()
        }
        if (reRouteGuide.visibility==View.VISIBLE)return
        RouteUtils.startMapIconBottomShow(this,reRouteGuide)
    }
    private fun closeRouteView() {
        // Clears the selection so every marker returns to its unselected icon before the panel is
        // hidden.
        if (selScenicId!=null && scenicMap[selScenicId]!=null){
            selScenicId=null
            updateMarkerData()
        }
        RouteUtils.startMapIconBottomHide(this,reRouteGuide)
    }

    /**
     * Rebuilds every marker's icon and z-order from scenicMap. The selected spot gets 300, above
     * every unselected value of 220 or less.
     */
    private fun updateMarkerData() {
        var index=0
        for (item in scenicMap.values){
            // Finds the marker for this spot through the scenic id stored in its title.
            val select = mapMarkers.filter { it.title==item.scenicId }
            select[0].zIndex=if (item.scenicId==selScenicId) 300 else 220-index
            select[0].icon=themeMapMarkerView.makeIcon(item,item.markerRes,selScenicId)
            index++
        }
    }



    private fun checkPenLocateService(){
        // 2 is the app-op code for GPS
        val type=Permissionly.checkOp(this,2,"android.permission.ACCESS_FINE_LOCATION")
        val server=Permissionly.isLocationEnabledService()
        // A failed op check takes precedence over a disabled location service, e.g. both failing
        // gives 0.
        penType=if (!type) 0 else if (!server) 1 else -1
    }


    /**
     * Only zoom and pan gestures stay on; rotation, tilt, fling, double-tap zoom and the compass
     * are turned off. Travel POI tags are shown.
     */
    private fun updateGesture() {
        val mUiSettings=bigBaiduMap?.uiSettings
        mUiSettings?.setZoomGesturesEnabled(true)//双指缩放
        mUiSettings?.setScrollGesturesEnabled(true)//双指滑动
        mUiSettings?.setRotateGesturesEnabled(false)//双指旋转
        mUiSettings?.setOverlookingGesturesEnabled(false)//俯视
        mUiSettings?.setFlingEnable(false)//惯性滑动
        mUiSettings?.setEnlargeCenterWithDoubleClickEnable(false)//双击放大
        mUiSettings?.setCompassEnabled(false)//指南针
        bigMapView.setLogoPosition(LogoPosition.logoPostionleftBottom)//logo
        bigMapView.showScaleControl(false)//地图标尺
        bigMapView.showZoomControls(false)//缩放按钮
        bigBaiduMap?.setPoiTagEnable(PoiTagType.Travel,true)
    }

    override fun onPause() {
        super.onPause()
        // The map view follows the activity lifecycle, so these calls must stay paired with the
        // activity's own.
        bigMapView.onPause()
    }
    override fun onResume() {
        super.onResume()
        bigMapView.onResume()
        // Rechecked on each resume so a change to location settings takes effect on the next
        // marker tap.
        checkPenLocateService()
    }

    override fun onDestroy() {
        // Overlays are cleared before the map view is destroyed.
        bigBaiduMap?.clear()
        bigMapView.onDestroy()
        super.onDestroy()
    }

    override fun isResultOK(): Boolean =false

    override fun onWidgetClick(view: View?) {
        when(view?.id){
            // Opens the route dialog with the tapped spot as destination and no explicit start
            // point.
            R.id.route_map_theme->{
                scenicData?.let {
                    DialogMapRoute.getInstance()?.apply {
                        setMapRouteData(null, LatLng(it.lat,it.lng),it.scenicName)
                        show(supportFragmentManager,"")
                    }
                }
            }
            // Both the guide button and the panel itself open navigation for the tapped spot;
            // isSeparateUnlock is true only when the spot's value is 1.
            R.id.route_guide_theme,R.id.re_route_theme->{
                scenicData?.let {
                    AppUtilsLy.goToTheNavigationPage(this, it.scenicId,
                        it.scenicName, it.showType.toString(),
                        isSeparateUnlock = it.isSeparateUnlock == 1)
                }
            }
            // Back closes an open panel first and leaves the screen only when no panel is shown.
            R.id.big_map_back->{
                if (reRouteGuide.visibility==View.VISIBLE){
                    closeRouteView()
                }else goBack()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the down event of the back key is consumed; other keys go to the default
            // handling.
            if (event?.action == KeyEvent.ACTION_DOWN){
                if (reRouteGuide.visibility==View.VISIBLE){
                    closeRouteView()
                }else goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Switches to satellite tiles, then after a 500 ms delay draws markers from the shared theme
     * detail.
     */
    override fun onMapLoaded() {
        bigBaiduMap?.mapType=BaiduMap.MAP_TYPE_SATELLITE
        lifecycleScope.launch {
            delay(500)
            val detail =
                HomeThemActivity.themeDetailData.value as ThemeDetailContent?
            drawMapMarker(detail)
        }
    }

}
