/*
 * Builds the shared map layer for city-walk screens: point markers on a Baidu map, optional route
 * cards with play buttons, and an info window that shows a marker's picture and drives its audio
 * through MusicPlayerManager. Subclasses must assign mBaiduMap before calling drawMarker, which
 * dereferences it with !!, or setMarkerClick. Glide loads each picture off the main flow, and the
 * sequence counters drop any result that arrives after a newer request. The player callbacks,
 * infoTempData, isPlayComplete and playVoiceId together decide which label and animation the
 * rebuilt window shows.
 */
package com.talmeren.walkman.lding.ui.city_walk

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.CityWalkInfoNavigateViewBinding
import com.talmeren.walkman.lding.net.city_walk.CityWalkContentDialogData
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailMarker
import com.talmeren.walkman.lding.net.city_walk.DishesImg
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.adapter.invisible
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.MusicPlayerManager
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.utils.setVisible
import com.gyf.immersionbar.ImmersionBar
import me.jessyan.autosize.utils.AutoSizeUtils
import org.libpag.PAGFile
import org.libpag.PAGView

open class NavigateBaseActivity : AppCompatActivity() {
    /**
     * Marker whose window view was last built. hideInfoWindow clears it, and the player callbacks
     * use it to redraw that window.
     */
    private var infoTempData: CityWalkDetailMarker? = null

    /**
     * A single binding is reused for every info window, so each rebuild overwrites the same views
     * and click listeners.
     */
    private val infoView by lazy {
        CityWalkInfoNavigateViewBinding.inflate(layoutInflater, null, false)
    }

    /**
     * When the intent extra is absent this is false, and drawRouteMarker draws nothing.
     */
    private val isRouteNavigate by lazy {
        intent.getBooleanExtra("isRouteNavigate", false)
    }

    var mBaiduMap: BaiduMap? = null
    /**
     * Set true by the completion and error callbacks and false once playback is prepared. It picks
     * the window label and whether a tap replays or resumes.
     */
    var isPlayComplete = false
    /**
     * Only read in this class: it gates replay after playback has finished, and while false the
     * tap shows a toast instead.
     */
    var isInArea = false
    private var mInfoWindow: InfoWindow? = null
    /**
     * Each addInfoWindows call increments this and captures the value. If marker A's image arrives
     * with seq 1 after marker B's call made it 2, A's result is ignored.
     */
    private var infoLoadSeq = 0
    private var routeDrawSeq = 0

    /**
     * Marker id of the audio started from a window built with isPlayer true; compared on each play
     * tap.
     */
    var playVoiceId = ""

    /**
     * Receives both the play-button overlays and the picture-card overlays added by
     * drawRouteMarker, which removes them at the start of its next call.
     */
    val routeMarkerOverlays = arrayListOf<Overlay>()
    /**
     * Overlays returned by drawMarker, removed from the map in onDestroy.
     */
    private var mapOverlay: List<Overlay>? = null
    private lateinit var mImmersionBar: ImmersionBar
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (supportActionBar != null) {
            supportActionBar?.hide()
        }
        // A failing status bar setup is printed and does not abort onCreate.
        try {
            mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true)
            mImmersionBar.init()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Finishing and failing both mark playback done and redraw the current marker's window, so
        // its label switches to replay.
        MusicPlayerManager.onPlayCompleteListener = {
            isPlayComplete = true
            infoTempData?.let {
                showInfoWindows(it)
            }
        }
        MusicPlayerManager.onErrorListener = {
            isPlayComplete = true
            infoTempData?.let {
                showInfoWindows(it)
            }
        }
        MusicPlayerManager.onPlayPreparedListener = {
            isPlayComplete = false
        }
    }

    /**
     * The listeners live on a shared player object and capture this activity, so they are cleared
     * before it is destroyed.
     */
    override fun onDestroy() {
        MusicPlayerManager.onPlayCompleteListener = null
        MusicPlayerManager.onErrorListener = null
        MusicPlayerManager.onPlayPreparedListener = null
        if (mapOverlay != null) {
            mBaiduMap?.removeOverLays(mapOverlay!!)
        }

        super.onDestroy()
    }

    /**
     * Hiding first clears infoTempData; it is set again only when the new image arrives and the
     * view is built.
     */
    fun showInfoWindows(infoData: CityWalkDetailMarker, isPlayer: Boolean = false) {
        hideInfoWindow()
        addInfoWindows(infoData, isPlayer)
    }

    private fun addInfoWindows(infoData: CityWalkDetailMarker, isPlayer: Boolean) {
        // The value is captured here so the image callback can tell whether a newer request has
        // replaced it.
        val seq = ++infoLoadSeq
        // Loads the first picture URL, or the placeholder when the list is null or empty, and
        // falls back to the same placeholder on error.
        Glide.with(this)
            .asBitmap()
            .load(infoData.pictureUrl?.firstOrNull() ?: R.mipmap.city_recommend_holder)
            .error(Glide.with(this).asBitmap().load(R.mipmap.city_recommend_holder))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // A stale image is dropped so an older marker never replaces the window of a
                    // newer one.
                    if (seq != infoLoadSeq) return
                    // The InfoWindow is created once and later updated in place. Index 0 of
                    // baiduCoor is used as latitude and index 1 as longitude, and the negative
                    // offset lifts the window 18dp above the anchor.
                    if (mInfoWindow == null) {
                        mInfoWindow = InfoWindow(
                            getInfoWindowView(resource, infoData, isPlayer),
                            LatLng(infoData.baiduCoor!![0], infoData.baiduCoor!![1]),
                            -AutoSizeUtils.dp2px(this@NavigateBaseActivity, 18f)
                        )
                    } else {
                        mInfoWindow?.setView(getInfoWindowView(resource, infoData, isPlayer))
                        mInfoWindow?.setPosition(LatLng(infoData.baiduCoor!![0], infoData.baiduCoor!![1]))
                        mInfoWindow?.setYOffset(-AutoSizeUtils.dp2px(this@NavigateBaseActivity, 18f))
                    }
                    mInfoWindow?.setTag(infoData.id)
                    mBaiduMap?.showInfoWindow(mInfoWindow)
                }

                // Nothing to release here, because the bitmap has already been copied into the
                // view.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * The window object is kept for reuse. Clearing infoTempData stops the player callbacks from
     * reopening it.
     */
    fun hideInfoWindow() {
        infoTempData = null
        if (mInfoWindow != null) {
            mBaiduMap?.hideInfoWindow(mInfoWindow)
        }
    }

    private fun getInfoWindowView(
        img: Bitmap,
        infoData: CityWalkDetailMarker,
        isPlayer: Boolean
    ): View {
        // Recorded here rather than in showInfoWindows, so it is only set once an image has
        // loaded.
        infoTempData = infoData
        infoData.let {
            if (isPlayer)
                playVoiceId = it.markerId
        }
        infoView.infoIm.setImageBitmap(img)
        infoView.infoName.text = infoData.markerName
        infoView.infoType.text = getType(infoData.markerType)
        val pagPlayViewAudio = infoView.infoPag
        audioControlAnim(pagPlayViewAudio, isPlayer)
        // isPlayer true gives the playing label. Otherwise an unfinished playback gives the paused
        // label, and a finished one gives the replay label.
        infoView.infoPlayAudio.text =
            if (isPlayer) "播放中" else if (!isPlayComplete) "暂停中" else "重播"

        infoView.reContent.setOnClickListener {
            showContentDialog(infoData)
        }
        infoView.infoIm.setOnClickListener {
            showContentDialog(infoData)
        }
        visible(infoView.playAudio)

        // If this marker is playing, a tap pauses it. If it is this marker but not playing, a
        // finished track replays only inside the area and an unfinished one resumes. Any other
        // marker starts its own audio, with a null URL passed as an empty string.
        infoView.playAudio.setOnClickListener {
            if (MusicPlayerManager.isPlaying() && playVoiceId == infoData.markerId) {
                MusicPlayerManager.pause()
                showInfoWindows(infoData)
            } else if (playVoiceId == infoData.markerId) {
                if (isPlayComplete) {
                    if (isInArea ) {
                        MusicPlayerManager.playUrl(infoData.audioUrl ?: "")
                        showInfoWindows(infoData, true)
                    } else {
                        ToastUtils.show("需要到达讲解点附近才可以播放哦")
                    }
                } else {
                    MusicPlayerManager.resume()
                    showInfoWindows(infoData, true)
                }
            } else {
                showInfoWindows(infoData, true)
                MusicPlayerManager.playUrl(infoData.audioUrl ?: "")
            }
        }
        return infoView.root
    }

    /**
     * While playing, the PAG asset is reloaded from assets and looped. Otherwise the view is
     * hidden and stopped.
     */
    private fun audioControlAnim(pagPlayViewAudio: PAGView, isAnim: Boolean = false) {
        pagPlayViewAudio.setVisible(isAnim)
        if (isAnim) {
            val pagFile = PAGFile.Load(assets, "city_walk_audio_play.pag")
            pagPlayViewAudio.setComposition(pagFile)
            pagPlayViewAudio.setRepeatCount(-1)
            pagPlayViewAudio.play()
        } else {
            pagPlayViewAudio.stop()
        }
    }

    /**
     * Builds the dialog data from the marker. Type 3 uses recommended dishes and the description.
     * Other types wrap each picture URL as a dish with an empty second field and use the marker
     * text.
     */
    private fun showContentDialog(infoData: CityWalkDetailMarker) {
        infoData.baiduCoor?.let {
            // Writes the computed distance back into the marker, so the address line below can
            // append it.
            infoData.distance = AppUtilsLy.getDistanceStr(it)
        }

        val dishesImg = if (infoData.markerType == 3) {
            infoData.recommendedDishes ?: arrayListOf()
        } else {
            val dishes = arrayListOf<DishesImg>()
            infoData.pictureUrl?.forEach {
                dishes.add(DishesImg(it, ""))
            }
            dishes
        }
        val type = if (infoData.markerType == 3) 3 else 2
        val name = infoData.markerName
        // With an address of "X" and a distance "1km" this yields "X，距离1km". With no distance it
        // is the address alone, or empty.
        val address =
            if (infoData.distance == null) infoData.address ?: ""
            else {
                "${infoData.address ?: ""}，距离${infoData.distance}"
            }
        val text = if (infoData.markerType == 3)
            infoData.description ?: ""
        else
            infoData.text ?: ""
        val data = CityWalkContentDialogData(
            type,
            name,
            dishesImg,
            address,
            text,
            infoData.baiduCoor,
            infoData.scenic,
            "营业时间：${infoData.businessHours ?: ""}",
            infoData.text ?: "",
            infoData.businessHours,
            infoData.ticketInfo,
            infoData.pricePerPerson
        )


        // The dialog height is 394dp for type 3 without dishes, 548dp for type 3 with dishes, and
        // 397dp for every other type.
        val dialog = CityWalkContentDialogFragment.getInstance(
            if (infoData.markerType == 3) {
                getDp(if (dishesImg.isEmpty()) 394f else 548f)
            } else {
                getDp(397f)
            }, data, false
        )
        dialog?.setConfirmListener {
        }

        dialog?.show(supportFragmentManager, "")
    }

    /**
     * Overlay titles route the click. A plain markerId opens the content dialog of the last
     * matching entry in allMarkerList, and markerId plus "BU" is a route play button, which shows
     * a toast. Returning true consumes the click.
     */
    fun setMarkerClick() {
        mBaiduMap?.setOnMarkerClickListener {
            GlobalLiveData.cityWalkRouteDrawerData.value?.forEach { data ->
                if (data.markerId == it.title) {
                    val infoData = CityWalkDetailActivity.allMarkerList.value?.findLast {
                        it.markerId == data.markerId
                    }
                    infoData?.let { it1 ->
                        showContentDialog(it1)
                    }
                } else if (data.markerId + "BU" == it.title) {
                    ToastUtils.show("需要到达讲解点附近才可以播放哦")
                }
            }
            true
        }
    }

    /**
     * 讲解点道路标记
     */
    fun drawRouteMarker(currectMarker: String = "") {
        // Route cards exist only on screens opened with isRouteNavigate set.
        if (!isRouteNavigate) {
            return
        }
        mBaiduMap?.removeOverLays(routeMarkerOverlays)
        // Bumped on every redraw, so picture callbacks from an earlier draw are ignored.
        val seq = ++routeDrawSeq
        val cityWalkDetailMarkers = GlobalLiveData.cityWalkRouteDrawerData.value
        // A single TextView is rendered into a bitmap for every button icon, so all buttons look
        // the same.
        val tv = TextView(this)
        tv.width = getDp(192f)
        tv.height = getDp(28f)
        tv.gravity = Gravity.CENTER
        tv.setTextColor(Color.parseColor("#FC6E07"))
        tv.textSize = 12f
        tv.text = "播放"
        tv.setBackgroundResource(R.drawable.city_walk_info_play_bac)

        // The first route entry and the current marker, whether matched by plain id or by "BU" id,
        // are skipped. Each remaining marker gets a button at zIndex 999 right away and a picture
        // card at 995 once its image loads.
        cityWalkDetailMarkers?.forEachIndexed { index, marker ->
            if (index > 0 && currectMarker != marker.markerId && currectMarker != marker.markerId + "BU") {
                routeMarkerOverlays.add(
                    mBaiduMap?.addOverlay(
                        MarkerOptions().position(LatLng(marker.baiduCoor!![0], marker.baiduCoor!![1]))
                            .icon(AppUtilsLy.fromView(tv)).also { options ->
                                options.title(marker.markerId + "BU")
                            }.anchor(0.5f, 0.8f).yOffset(getDp(-10f)).zIndex(999).perspective(false)
                            .clickable(true)
                            .draggable(false)
                    )!!
                )

                Glide.with(this)
                    .asBitmap()
                    .load(marker.pictureUrl?.firstOrNull() ?: R.mipmap.city_recommend_holder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // Cards from a superseded draw are discarded instead of stacking on
                            // the new ones.
                            if (seq != routeDrawSeq) return
                            routeMarkerOverlays.add(
                                mBaiduMap?.addOverlay(
                                    MarkerOptions()
                                        .position(LatLng(marker.baiduCoor!![0], marker.baiduCoor!![1]))
                                        .icon(AppUtilsLy.fromView(getRouteMarkerView(resource, marker)))
                                        .also { options ->
                                            options.title(marker.markerId)
                                        }.anchor(0.5f, 0.8f)
                                        .zIndex(995).perspective(false)
                                        .clickable(true)
                                        .draggable(false)
                                )!!
                            )
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            }
        }
    }


    /**
     * 按讲解点坐标添加marker
     */
    fun drawMarker(cityWalkDetailMarkers: ArrayList<CityWalkDetailMarker>?) {
        // Route cards are redrawn first with no current marker. Each point then gets a
        // bottom-anchored type icon at zIndex 91.
        drawRouteMarker()
        val overlays: ArrayList<OverlayOptions> = ArrayList()
        // One ImageView is reused, and each marker's icon is snapshotted before the next resource
        // is set.
        val ivSelect = ImageView(this)
        cityWalkDetailMarkers?.forEach { marker ->
            ivSelect.setImageResource(getTypeRes(marker.markerType))
            overlays.add(
                MarkerOptions().position(LatLng(marker.baiduCoor!![0], marker.baiduCoor!![1]))
                    .icon(AppUtilsLy.fromView(ivSelect)).also { options ->
                        options.title(marker.markerId)
                    }.anchor(0.5f, 1.0f).zIndex(91).perspective(false).clickable(true)
                    .draggable(false)
            )
        }

        // mBaiduMap must be non-null by now. The returned overlays are kept for removal in
        // onDestroy.
        mapOverlay = mBaiduMap!!.addOverlays(overlays)
    }

    /**
     * A binding separate from infoView, so route cards never overwrite the live info window. It is
     * reused, and each card is rendered to a bitmap before the next is built.
     */
    private val routeMarkerView by lazy {
        CityWalkInfoNavigateViewBinding.inflate(layoutInflater, null, false)
    }

    internal fun getRouteMarkerView(
        img: Bitmap,
        infoData: CityWalkDetailMarker
    ): View {
        routeMarkerView.infoIm.setImageBitmap(img)
        routeMarkerView.infoName.text = infoData.markerName
        routeMarkerView.infoType.text = getType(infoData.markerType)
        invisible(routeMarkerView.playAudio)
        return routeMarkerView.root
    }

    /**
     * Returns null for types outside the listed ones, which leaves the type label empty.
     */
    private fun getType(markerType: Int): String? {
        return when (markerType) {
            12 -> "游玩线路"
            1 -> "景点"
            2 -> "博物馆"
            3 -> "美食"
            4 -> "公园"
            5 -> "文艺街区"
            6 -> "其他"
            11 -> "城市活动"
            else -> null
        }
    }

    /**
     * Unknown types fall back to the icon used for type 1.
     */
    private fun getTypeRes(markerType: Int): Int {
        return when (markerType) {
            12 -> R.mipmap.city_walk_marker_ywlx
            1 -> R.mipmap.city_walk_marker_jd
            2 -> R.mipmap.city_walk_marker_bwg
            3 -> R.mipmap.city_walk_marker_ms
            4 -> R.mipmap.city_walk_marker_gy
            5 -> R.mipmap.city_walk_marker_wyjq
            6 -> R.mipmap.city_walk_marker_qt
            11 -> R.mipmap.city_walk_marker_cshd
            else -> R.mipmap.city_walk_marker_jd
        }
    }

}
