package com.talmeren.walkman.lding.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.FileTileProvider
import com.baidu.mapapi.map.GroundOverlay
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Tile
import com.baidu.mapapi.map.TileOverlay
import com.baidu.mapapi.map.TileOverlayOptions
import com.baidu.mapapi.map.UiSettings
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.lding.entity.ScenicDetailsRsp
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.ui.guide_utils.BitmapSplitter
import com.google.android.material.tabs.TabLayout
import com.vise.log.ViseLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSizeConfig
import java.io.File
import java.util.Date

class GuideActivity : BaseActivity(), View.OnClickListener, VMContract.ScenicDetailsRspView,
    VMContract.SaveUserPositionRspView,
    VMContract.InfoRspView, VMContract.ScenicLineRspView, VMContract.GuideDataView,
    BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapClickListener,
    TabLayout.OnTabSelectedListener, VMContract.LocationDataView,
    VMContract.FloorListView, GuideFloorCheck, VMContract.DownLoadScenicByScenicIdView,
    DownloadTaskListener, VMContract.SaveGuideCollectView {

    private fun groundoverlay(
        drawUrl: String?,
        floorId: String?,
        walkingDrawer: Boolean = false,
    ) {
        // Stored before the load starts: onResourceReady compares its own floorId with
        // walkingDrawerFloorId and drops images that arrive after a floor switch.
        walkingDrawerUrl = drawUrl
        walkingDrawerFloorId = floorId


        // 加载手绘图并拆分铺到地图上
        lifecycleScope.launch {
            // Old overlays and the previous Glide target are cleared first, so an empty or null
            // url leaves the map with no hand-drawn layer.
            removeMapDrawerOveray()
            if (drawUrl.isNullOrEmpty()) return@launch

            val target = object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // 楼层已切换则丢弃旧图
                    if (floorId != walkingDrawerFloorId) return
                    // Drawables that are not a BitmapDrawable cannot be split and are ignored.
                    val bitmap = (resource as? BitmapDrawable)?.bitmap ?: return
                    // 旋转后重绘时用外接矩形作为范围
                    val corners =
                        if (walkingDrawer && angleLatLngs.isNotEmpty()) angleLatLngs else mLatLngList
                    val builder = LatLngBounds.Builder()
                    corners.forEach { builder.include(it) }
                    drawSplitterGroundOverlay(bitmap, builder.build())
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            }
            // Kept so the next call's releaseGlideRes can cancel this request before it delivers.
            customTarget = target
            Glide.with(applicationContext).load(drawUrl).into(target)
        }

        // Only the first draw runs drawerLook; a walking redraw reuses angleLatLngs and the
        // current camera.
        if (!walkingDrawer) {
            drawerLook()
        }

    }

    private val groundOverlays = mutableListOf<GroundOverlay>()
    private fun drawSplitterGroundOverlay(
        fullBitmap: Bitmap,
        fullBounds: LatLngBounds
    ) {
        // 自动选择拆分方式
        val infos = BitmapSplitter.autoSplit(fullBitmap, fullBounds)

        infos.forEach {
            val desc = com.baidu.mapapi.map.BitmapDescriptorFactory.fromBitmap(it.bitmap)
            val options = com.baidu.mapapi.map.GroundOverlayOptions()
                .image(desc)
                .positionFromBounds(it.bounds)
                .anchor(0.5f, 0.5f)
                .transparency(1f)
            // mBaiduMap must be non-null here, otherwise the cast throws.
            val overlay = mBaiduMap?.addOverlay(options) as GroundOverlay
            groundOverlays += overlay
            // Each piece is recycled right after its overlay is added, so infos must not be read
            // again; it is cleared below.
            if (!it.bitmap.isRecycled) it.bitmap.recycle()
        }


        infos.clear()

        // 修正视角仰角
        mBaiduMap?.setMapStatus(
            MapStatusUpdateFactory.newMapStatus(
                MapStatus.Builder()
                    .overlook(0f)
                    .build()
            )
        )
    }

    /** 清空所有已加的 GroundOverlay（相当于清空图层） */
    private fun clearAllTiles() {
        // overlay.image may be null, and both calls are then skipped.
        groundOverlays.forEach { overlay ->
            overlay.remove()
            // 手动释放 GroundOverlay 持有的图片（取不到就跳过）
            overlay.image?.recycle()
            overlay.image?.clearCache()
        }
        groundOverlays.clear()
    }
    var customTarget: CustomTarget<Drawable>? = null
    private fun releaseGlideRes() {
        customTarget?.let { Glide.with(applicationContext).clear(it) }
        customTarget = null
        // lifecycleScope runs on the main thread, which Glide requires for clearMemory.
        Glide.get(applicationContext).clearMemory()
        System.gc()
    }

    private fun walkingDrawer() {
        groundoverlay(walkingDrawerUrl, walkingDrawerFloorId, walkingDrawer = true)
    }

    private fun removeMapDrawerOveray() {
        clearAllTiles()
        releaseGlideRes()
    }

    private var angleLatLngs: ArrayList<LatLng> = arrayListOf()
    private var isAngleReset = false


    private fun drawerLook() {

        lifecycleScope.launch {

            // Gestures stay off until showPerfectStatue finishes and turns them back on.
            uiSettingEnabl(false)

            delay(500)


            // The rotated bounding box is computed once per value of isAngleReset; angle lives in
            // the companion object and is shared by every instance.
            if (angle > 0 && !isAngleReset) {
                // mLatLngList needs at least four corners in the order 0 left-bottom, 1 left-top,
                // 2 right-top, 3 right-bottom.
                val leftTopScreenLocation =
                    mBaiduMap?.projection!!.toScreenLocation(mLatLngList[1])
                val rightTopScreenLocation =
                    mBaiduMap?.projection!!.toScreenLocation(mLatLngList[2])
                val rightBottomScreenLocation =
                    mBaiduMap?.projection!!.toScreenLocation(mLatLngList[3])
                val leftBottomScreenLocation =
                    mBaiduMap?.projection!!.toScreenLocation(mLatLngList[0])

                val yArrays = intArrayOf(
                    leftTopScreenLocation.y,
                    rightTopScreenLocation.y,
                    rightBottomScreenLocation.y,
                    leftBottomScreenLocation.y
                )
                // After sorting, index 0 is the smallest and index 3 the largest, e.g. y values
                // 120, 80, 300, 340 give 80 and 340.
                yArrays.sort()


                val minY0 = yArrays[0]
                val minY3 = yArrays[3]

                val xArrays = intArrayOf(
                    leftTopScreenLocation.x,
                    rightTopScreenLocation.x,
                    rightBottomScreenLocation.x,
                    leftBottomScreenLocation.x
                )
                xArrays.sort()

                val minX0 = xArrays[0]
                val minX3 = xArrays[3]
                angleLatLngs.clear()
                isAngleReset = true
                // The four points follow mLatLngList's order (left-bottom, left-top, right-top,
                // right-bottom), so they can replace it as overlay corners.
                angleLatLngs.add(mBaiduMap?.projection!!.fromScreenLocation(Point(minX0, minY3)))
                angleLatLngs.add(mBaiduMap?.projection!!.fromScreenLocation(Point(minX0, minY0)))
                angleLatLngs.add(mBaiduMap?.projection!!.fromScreenLocation(Point(minX3, minY0)))
                angleLatLngs.add(mBaiduMap?.projection!!.fromScreenLocation(Point(minX3, minY3)))
            }

            showPerfectStatue()

        }


    }

    var isTocuhZoomOut = false

    // 位移到合适的点
    private suspend fun showPerfectStatue() {
        newBounds.clear()

        val leftTopScreenLocation = mBaiduMap?.projection!!.toScreenLocation(mLatLngList[1])
        val rightTopScreenLocation = mBaiduMap?.projection!!.toScreenLocation(mLatLngList[2])
        val rightBottomScreenLocation = mBaiduMap?.projection!!.toScreenLocation(mLatLngList[3])
        val leftBottomScreenLocation = mBaiduMap?.projection!!.toScreenLocation(mLatLngList[0])

        if (angle > 0) {

            mBaiduMap!!.animateMapStatus(
                MapStatusUpdateFactory.newLatLngZoom(
                    visualCenterLatLng,
                    currentLevel
                )
            )

        } else {
            var wid = rightTopScreenLocation.x - leftTopScreenLocation.x
            var height = leftBottomScreenLocation.y - leftTopScreenLocation.y

            // Prevents division by zero in the ratios below when the corners share a screen column
            // or row.
            if (wid == 0) {
                wid += 1
            }

            if (height == 0) {
                height += 1
            }

            var isVertical = false

            // Integer ratio scaled by 100, e.g. screen width 1080 over wid 540 gives 200; with
            // height 1920 over 1280 giving 150, isVertical is false.
            val tilWidth =
                AutoSizeConfig.getInstance().screenWidth * 100 / wid
            val tilHeigh =
                AutoSizeConfig.getInstance().screenHeight * 100 / height

            isVertical = tilWidth < tilHeigh

            ViseLog.e("屏幕宽高比和手绘图的:" + tilWidth + " ---- " + tilHeigh)


            // These two points are the only inputs to the bounds used for the camera animation;
            // which sides they come from depends on isVertical.
            newBounds.add(
                mBaiduMap?.projection!!.fromScreenLocation(
                    if (isVertical) Point(
                        ((rightTopScreenLocation.x - leftTopScreenLocation.x) / 2).toInt(),
                        ((leftTopScreenLocation.y).toInt())
                    ) else Point(
                        ((leftTopScreenLocation.x).toInt()),
                        (leftBottomScreenLocation.y - leftTopScreenLocation.y) / 2
                    )
                )
            )
            newBounds.add(
                mBaiduMap?.projection!!.fromScreenLocation(
                    if (isVertical) Point(
                        ((rightBottomScreenLocation.x - leftBottomScreenLocation.x) / 2 + 10)
                            .toInt(), (leftBottomScreenLocation.y.toInt())
                    ) else
                        Point(
                            ((rightBottomScreenLocation.x.toInt())),
                            ((rightBottomScreenLocation.y - rightTopScreenLocation.y) / 2 + 10)
                        )
                )
            )

            isTocuhZoomOut = true
            mBaiduMap!!.animateMapStatus(
                MapStatusUpdateFactory.newLatLngBounds(
                    LatLngBounds.Builder()
                        .include(newBounds[0])
                        .include(newBounds[1])
                        .build()
                )
            )

            // Gestures stay disabled during this wait, while the bounds animation runs.
            delay(500)

            isTocuhZoomOut = true

        }


        // Reached from both branches, pairing with uiSettingEnabl(false) in drawerLook.
        uiSettingEnabl(true)

    }


    //开关地图手势
    private fun uiSettingEnabl(isOPen: Boolean) {
        // mUiSettingsBaidu must already be set, otherwise this throws.
        mUiSettingsBaidu!!.setAllGesturesEnabled(isOPen)
        mUiSettingsBaidu!!.setZoomGesturesEnabled(isOPen)

        if (isOPen) {
            updateGesture()

        }
    }


    //start-------------------BAIDU
    private val TILE_TMP = 0
    private val MAX_LEVEL = 0
    private val MIN_LEVEL = 0
    var scenicScopeBd1 = 0.0
    var scenicScopeBd2 = 0.0
    var scenicScopeBd3 = 0.0
    var scenicScopeBd4 = 0.0

    private var currentLevel: Float = 0f


    var mBaiduMap: BaiduMap? = null
    private var mUiSettingsBaidu: UiSettings? = null
    private var mTileOverlay: TileOverlay? = null

    private lateinit var mLatLngList: ArrayList<LatLng>

    private val newBounds: ArrayList<LatLng> = arrayListOf()

    //END-------------------BAIDU

    private var walkingDrawerUrl: String? = null
    private var walkingDrawerFloorId: String? = null

    var visualCenterLatLng: LatLng? = null


    private fun useOMCMapBaidu(scenicDetailsRsp: ScenicDetailsRsp) {
        val scenicId = scenicDetailsRsp.content?.scenicId
        val url = scenicDetailsRsp.content?.drawUrl

        //地图范围
        val boundsLeft = com.baidu.mapapi.model.LatLng(scenicScopeBd1, scenicScopeBd2)
        val boundsRight = com.baidu.mapapi.model.LatLng(scenicScopeBd3, scenicScopeBd4)

        var mOfflineTile: Tile? = null
        val bounds =
            com.baidu.mapapi.model.LatLngBounds.Builder().include(boundsLeft).include(boundsRight)
                .build()
        mTileOverlay =
            mBaiduMap?.addTileLayer(
                TileOverlayOptions().setPositionFromBounds(bounds)
                    .setMaxTileTmp(TILE_TMP)
                    .tileProvider(object : FileTileProvider() {
                        override fun getTile(arg0: Int, arg1: Int, arg2: Int): Tile {
                            // The timestamp makes each remote url unique so HTTP caches do not
                            // serve an old tile; the path is drawUrl, scenicId, arg2, then
                            // arg0_arg1.png.
                            val yunUrl = "$url$scenicId/$arg2/${arg0}_${arg1}.png?v=${Date().time}"

                            val tileCache =
                                "${filesDir.toString()}/tileCache/$scenicId/$arg2-$arg0-$arg1.png"

                            // Tiles already stored under filesDir are decoded from disk without a
                            // network request.
                            val bitmap = if (File(tileCache).exists()) {
                                BitmapFactory.decodeFile(tileCache)
                            } else {
                                com.talmeren.walkman.lding.widget.marker.Mark.getBitmap(
                                    yunUrl,
                                    this@GuideActivity,
                                    "$arg2-$arg0-$arg1",
                                    "$scenicId"
                                )
                            }


                            // Throws if the tile could not be decoded or fetched, since bitmap is
                            // forced non-null.
                            mOfflineTile = Tile(
                                bitmap!!.width,
                                bitmap.height,
                                com.talmeren.walkman.lding.widget.marker.Mark.toRawData(bitmap)
                            )
                            // Recycled only after its raw data is read into the Tile.
                            bitmap.recycle()
                            return mOfflineTile!!
                        }

                        override fun getMaxDisLevel(): Int {
                            return MAX_LEVEL
                        }

                        override fun getMinDisLevel(): Int {
                            return MIN_LEVEL
                        }

                    })
            )
    }



    companion object {
        var angle = 0
    }
}
