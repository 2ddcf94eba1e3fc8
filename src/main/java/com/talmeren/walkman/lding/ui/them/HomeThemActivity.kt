/*
 * Shows a theme page: a header tinted with the theme colour from the intent, a looping PAG
 * animation, a small satellite map with one marker per scenic spot, and a list of the same spots.
 * initView builds the header and the map. Once the map has loaded, it starts observing the
 * companion LiveData and then asks ThemeModel to fetch the detail. The observer fills the caption,
 * markers and list. Marker and list taps both open the navigation page. scenicMap links markers
 * back to their data through scenicId, and onDestroy resets the shared LiveData to null.
 */
package com.talmeren.walkman.lding.ui.them

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.PoiTagType
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.api.RetrofitManager
import com.talmeren.walkman.lding.entity.ThemeDetailContent
import com.talmeren.walkman.lding.entity.ThemeScenicData
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.ui.utils.ThemeMapMarkerView
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.img.RoundImageView
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * 专题
 */
class HomeThemActivity : BaseActivity() {
    /**
     * Only triggers the request; the result lands in the companion themeDetailData, not in a field
     * of the model.
     */
    private val themeModel: ThemeModel by viewModels()

    private val themScroll: NestedScrollView by lazy {
        findViewById<NestedScrollView>(
            R.id.them_scroll
        )
    }

    private val themBac: View by lazy {
        findViewById<View>(
            R.id.them_bac
        )
    }
    private val themMapView: View by lazy {
        findViewById<View>(
            R.id.them_map_view
        )
    }
    private val themScenicList: RecyclerView by lazy {
        findViewById<RecyclerView>(
            R.id.them_scenic_list
        )
    }
    private val themTitle: TextView by lazy {
        findViewById<TextView>(
            R.id.them_title
        )
    }
    private val tvThemTutu: TextView by lazy {
        findViewById<TextView>(
            R.id.tv_them_tutu
        )
    }
    private val reBackTitle: RelativeLayout by lazy {
        findViewById<RelativeLayout>(
            R.id.re_back_title
        )
    }
    private val reThem: RelativeLayout by lazy {
        findViewById<RelativeLayout>(
            R.id.re_them
        )
    }
    private val pagThemTutu: PAGView by lazy {
        findViewById<PAGView>(
            R.id.pag_them_tutu
        )
    }


    /**
     * A single drawable that moves between themBac and reBackTitle as the page scrolls. initView
     * replaces these placeholder colours with the theme colour on top.
     */
    private val themGradientDrawable =
        GradientDrawable().apply {
            orientation =
                GradientDrawable.Orientation.TOP_BOTTOM
            colors = intArrayOf(Color.parseColor("#f2f2f2"), Color.parseColor("#f2f2f2"))
        }
    val themeMapMarkerView: ThemeMapMarkerView by lazy {
        ThemeMapMarkerView(this)
    }

    //专题id
    private val themeId: String by lazy {
        // A missing extra gives an empty id, which is still passed to getThemeDetail.
        intent.getStringExtra("themeId") ?: ""
    }
/**
 * Becomes true once scrollY passes 2. It stops the animation from replaying and keeps each
 * background swap to one run per crossing.
 */
private var isScroll = false;
    private var smallBaiduMap: BaiduMap? = null
    /**
     * Keyed by scenicId, the same string stored as each marker's title, so a marker click can find
     * its scenic.
     */
    val scenicMap = HashMap<String, ThemeScenicData>()
    private val smallMapView: MapView by lazy { findViewById<MapView>(R.id.them_map_view) }
    /**
     * Each drawMapMarker call appends the marker positions; smallMapBoundsShow reads only the
     * first two.
     */
    private val mapBounds = ArrayList<LatLng>()
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before the content is set, so this comes before
        // super.onCreate; the big-map button relies on it for its shared-element transition.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        val themName = intent.getStringExtra("themeName") ?: ""
        val themColor = intent.getStringExtra("themeColor") ?: "#f2f2f2"
        // Example: themeColor "#3366ff" gives a top-to-bottom fade from #3366ff to #f2f2f2;
        // without the extra, both ends are #f2f2f2.
        themGradientDrawable.colors =
            intArrayOf(Color.parseColor(themColor), Color.parseColor("#f2f2f2"))
        themBac.background = themGradientDrawable
        // Line breaks in the theme name are removed so the title shows on one line.
        themTitle.text = themName.replace("\n", "")
        // The detail request is sent from the map-loaded callback set up here, so the map must be
        // initialised first.
        initMap()
        pagThemTutu.composition = PAGFile.Load(assets, "them_tutu.pag")
        // Each play runs once; the listener below restarts it, which makes a loop with pauses.
        pagThemTutu.setRepeatCount(1)
        pagThemTutu.addListener(object : PAGView.PAGViewListener {
            override fun onAnimationCancel(p0: PAGView) {

            }

            override fun onAnimationEnd(p0: PAGView) {
                // Cycle: the animation ends, the code waits 2000 ms, then plays again only if the
                // page is still scrolled to the top.
                lifecycleScope.launch () {
                    delay(2000)
                    if (!isScroll) {
                        pagThemTutu.play()
                    }
                }
            }

            override fun onAnimationRepeat(p0: PAGView) {
                }

            override fun onAnimationStart(p0: PAGView) {

            }

            override fun onAnimationUpdate(p0: PAGView) {

            }

        })
        pagThemTutu.play()
        themScenicList.adapter = themScenicAdapter


        // A scrollY from 0 to 2 counts as the top. At the top, the gradient sits behind the big
        // header and the title bar is transparent; past it, the gradient moves to the title bar
        // and the animation pauses.
        themScroll.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY <= 2) {
                if (isScroll) {
                    isScroll = false;
                    reBackTitle.background = null
                    themBac.background = themGradientDrawable
                    pagThemTutu.play()
                }
            } else {
                if (!isScroll) {
                    isScroll = true;
                    reBackTitle.background = themGradientDrawable
                    themBac.background = null
                    pagThemTutu.pause()
                }
            }
        }

        // Uses the same navigation arguments as the marker click: id, name, showType as text, and
        // an unlock flag that is true only when isSeparateUnlock is 1.
        themScenicAdapter.setOnItemClickListener { view, position, data ->
            AppUtilsLy.goToTheNavigationPage(
                this,
                "${data?.scenicId}",
                data?.scenicName!!,
                data.showType.toString(),
                false,
                null,
                false,
                data.isSeparateUnlock == 1
            )

        }
        // Closed by the first value the observer accepts, whether null or not.
        AppLoadingDialog.getInstance().show(this)
        // Both ids are routed to onWidgetClick.
        addOnClickListeners(R.id.them_back, R.id.im_big_map)
    }

    /**
     * Adds one marker per scenic, records its id and position in scenicMap and mapBounds, then
     * frames the camera. An empty or null list leaves the map untouched.
     */
    private fun drawMapMarker(themeDetailData: ThemeDetailContent?) {
        val scenicSize = themeDetailData?.scenicList?.size ?: 0
        if (scenicSize == 0) {
            return
        }
        lifecycleScope.launch {
            for ((index, scenicData) in themeDetailData?.scenicList.orEmpty().withIndex()) {
                scenicMap[scenicData.scenicId] = scenicData
                val pointMapCenter = LatLng(scenicData.lat, scenicData.lng)
                mapBounds.add(pointMapCenter)
                // Anchor (0.2, 1.0) puts the icon's bottom edge, a fifth of the way in, on the
                // point. zIndex 220 - index gives the first scenic 220 and the second 219, so
                // earlier entries draw above later ones.
                val markerOptions = MarkerOptions().position(pointMapCenter)
                    .icon(themeMapMarkerView.makeIcon(scenicData, null, null))
                    .flat(false)
                    .anchor(0.2f, 1.0f)
                    .title(scenicData.scenicName)
                    .zIndex(220 - index)
                    .clickable(true)
                    .draggable(false)
                // The title given in the options is then replaced by scenicId, which the marker
                // click uses as its key into scenicMap.
                val marker = smallBaiduMap?.addOverlay(markerOptions) as Marker
                marker.title = scenicData.scenicId
                // The marker first shows an icon with no image. When Glide delivers the picture,
                // the icon is rebuilt with it and the drawable is kept in markerRes.
                scenicData.imgUrl?.let {
                    lifecycleScope.launch {
                        Glide.with(this@HomeThemActivity).load(AppUtilsLy.checkImgBaseRrl(it))
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(object :CustomTarget<Drawable>(){
                                override fun onLoadCleared(placeholder: Drawable?) {
                                }
                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                    scenicData.markerRes = resource
                                    scenicMap[scenicData.scenicId] = scenicData
                                    marker.icon = themeMapMarkerView.makeIcon(scenicData, resource, null)
                                }
                            })
                    }
                }
            }
            // Runs after the loop has added every marker; image loads that finish later only swap
            // icons and do not move the camera.
            smallMapBoundsShow()
        }
    }

    companion object {
        /**
         * Held in the companion, so every instance of this activity shares one value. It is reset
         * to null in onDestroy.
         */
        val themeDetailData =
            MutableLiveData<ThemeDetailContent?>()
    }


    class ThemeModel : ViewModel() {
        /**
         * viewModelScope runs on the main dispatcher, so assigning value directly delivers to the
         * observer on the UI thread.
         */
        fun getThemeDetail(themeId: String) {
            viewModelScope.launch {
                try {
                    val result =
                        RetrofitManager.getAppDefault()!!.apiService.getThemeDetail(themeId)
                    // On failure null is set instead, so the observer still fires.
                    themeDetailData.value = result.content
                } catch (e: Exception) {
                    // Request failures set null so the loading dialog closes
                    themeDetailData.value = null
                }
            }
        }
    }

    private fun initMap() {
        smallBaiduMap = smallMapView.map
        smallBaiduMap?.setDEMEnable(true)
        updateGesture();
        // Order inside the callback: switch to satellite, capture the current value, subscribe,
        // then fire the request. observe redelivers whatever is already set, so cachedData is
        // captured before subscribing.
        smallBaiduMap?.setOnMapLoadedCallback {
            smallBaiduMap?.setMapType(BaiduMap.MAP_TYPE_SATELLITE)
            val cachedData = themeDetailData.value
            themeDetailData.observe(this) {
                // A value cached before this page subscribed belongs to another theme page.
                if (it != null && it === cachedData) return@observe

                // A null value only closes the dialog; the caption, markers and list stay as they
                // were.
                AppLoadingDialog.getInstance().dismiss()
                if (it != null) {
                    tvThemTutu.text = it.text
                    it.fontColor?.let { it1 -> tvThemTutu.setTextColor(Color.parseColor(it1)) }
                    drawMapMarker(it)
                    themScenicAdapter.setDatas(it.scenicList)
                }
            }
            themeModel.getThemeDetail(themeId)
        }

        smallBaiduMap?.setOnMapTouchListener {
            // Stops the scrolling parents from intercepting, so dragging on the map pans it
            // instead of scrolling the page.
            smallMapView.parent?.requestDisallowInterceptTouchEvent(true)
        }
        // Returns true to consume the click. A marker whose title is not in scenicMap does
        // nothing.
        smallBaiduMap?.setOnMarkerClickListener { marker ->

            val scenicData = scenicMap[marker?.title]
            scenicData?.let {
                AppUtilsLy.goToTheNavigationPage(
                    this,
                    "${it.scenicId}",
                    it.scenicName,
                    it.showType.toString(),
                    false,
                    null,
                    false,
                    it.isSeparateUnlock == 1
                )
            }
            true
        }
    }
    /**
     * Allows pinch zoom and panning, turns off rotation, tilt, fling, double-tap zoom and the
     * compass, hides the scale and zoom controls, and shows travel point-of-interest labels.
     */
    private fun updateGesture() {
        val mUiSettings = smallBaiduMap?.uiSettings
        mUiSettings?.isZoomGesturesEnabled = true
        mUiSettings?.isScrollGesturesEnabled = true
        mUiSettings?.isRotateGesturesEnabled = false
        mUiSettings?.isOverlookingGesturesEnabled = false
        mUiSettings?.setFlingEnable(false)
        mUiSettings?.setEnlargeCenterWithDoubleClickEnable(false)
        mUiSettings?.setCompassEnabled(false)
        smallMapView.setLogoPosition(LogoPosition.logoPostionleftBottom)
        //隐藏比例尺控件
        smallMapView.showScaleControl(false)
        //隐藏缩放控件
        smallMapView.showZoomControls(false)
        smallBaiduMap?.setPoiTagEnable(PoiTagType.Travel, true)
    }
    /**
     * 设置缩放级别
     */
     fun smallMapBoundsShow() {
        // With no recorded positions, the camera is left where it is.
        if (mapBounds.isEmpty()) {
            return
        }
        // With p = 42 dp in pixels, the paddings passed are 0, 2p, p and p/2; at density 3, p is
        // 126, giving 0, 252, 126 and 63.
        val paddingLeft = AutoSizeUtils.dp2px(this, 42.0f)
        smallBaiduMap?.animateMapStatus(
            MapStatusUpdateFactory.newLatLngBounds(
                LatLngBounds.Builder().include(
                    mapBounds.subList(
                        0,
                        if (mapBounds.size <= 2) mapBounds.size else 2
                    )
                ).build(),
                0,
                paddingLeft * 2,
                paddingLeft,
                paddingLeft / 2
            )
        )
    }

    override fun onPause() {
        super.onPause()
        // The MapView must receive the activity's lifecycle calls itself.
        smallMapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        smallMapView.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Pausing while hidden; onRestart resumes playback.
        pagThemTutu.pause()
    }

    override fun onRestart() {
        super.onRestart()
        pagThemTutu.play()
        lifecycleScope.launch {
            // The camera is reframed on the first two points half a second after the page returns.
            delay(500)
            smallMapBoundsShow()
        }
    }

    override fun onDestroy() {
        // Clears the shared value so the next theme page does not start out holding this page's
        // content.
        themeDetailData.value = null
        if (smallBaiduMap != null) {
            smallBaiduMap?.clear()
        }
        pagThemTutu.stop()
        smallMapView.onDestroy()
        super.onDestroy()
    }

    override fun onWidgetClick(view: View?) {
        when (view?.id) {
            R.id.them_back -> {
                finish()
            }
            R.id.im_big_map -> {
                // themMapView is passed as the shared element named "map", which uses the
                // transition feature requested in onCreate.
                val intent = Intent(this, ThemFullMapActivity::class.java)
                val activityOptionsCompat =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this, themMapView, "map")
                ActivityCompat.startActivity(this, intent, activityOptionsCompat.toBundle())
            }
        }
    }

    private
    val themScenicAdapter: ThemScenicAdapter by lazy { ThemScenicAdapter() }


    /**
     * Binds each scenic row: image through Glide, name, and address. The count label is visible
     * only when audioNum is above 0; for example, audioNum 3 shows "3处讲解". A null audioNum hides
     * it.
     */
    inner class ThemScenicAdapter :
        BaseRecyclerAdapter<ThemeScenicData>() {
        override fun getItemLayoutId(viewType: Int): Int {
            return com.talmeren.walkman.R.layout.item_them_scenic
        }

        override fun setUpData(
            holder: BaseRecyclerAdapter.CommonHolder,
            position: Int,
            viewType: Int,
            data: ThemeScenicData?
        ) {
            val themScenicBg = getView(holder, R.id.im_them_scenic) as RoundImageView
            val themScenicName = getView(holder, R.id.tv_them_scenic_name) as TextView
            val themScenicAddress = getView(holder, R.id.tv_them_scenic_address) as TextView
            val liveTvThem = getView(holder, R.id.tv_them_scenic_num) as TextView
            Glide.with(themScenicBg.context).load(data?.imgUrl).into(themScenicBg)
            themScenicName.text = data?.scenicName
            themScenicAddress.text = data?.scenicAddr
            setVisible(liveTvThem, (data?.audioNum ?: 0) > 0)
            data?.audioNum?.let { liveTvThem.text = "${it}处讲解" }
        }
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_home_them
    }

    override fun initBundleData(bundle: Bundle?) {
    }
    override fun getHttpData(context: Context) {}
    override fun isApplyStatusBarTranslucency(): Boolean = false

    override fun isBindEventBus(): Boolean = true

    override fun isShowFloat(): Boolean = true

    override fun isResultOK(): Boolean = false

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun toggleOverridePendingTransition(): Boolean = false


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // Back on key-down finishes the page directly; every other key goes to the default
        // handling.
        return if ((keyCode == KeyEvent.KEYCODE_BACK) && (event?.action == KeyEvent.ACTION_DOWN)) {
            finish()
            true
        } else super.onKeyDown(keyCode, event)
    }
}
