package com.talmeren.walkman.lding.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.entity.ScenicDetailsRsp
import com.talmeren.walkman.lding.location.GuideLocationManager
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.rerxmvp.presenter.FloorListPresenter
import com.talmeren.walkman.lding.ui.guided_tours.GuideScendData
import com.talmeren.walkman.lding.ui.utils.DownloadOfflineUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.ScrollLayout
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.android.material.tabs.TabLayout
import com.vise.log.ViseLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.libpag.PAGFile
import org.libpag.PAGView

// Excerpt of GuideActivity: this part handles applying a loaded scenic-details
// response to the screen, covering the map bounds, compass, collection icon,
// automatic-guide controls and floor list. Members used here but declared in
// other parts:
//   private val ivScenicWalking: ImageView
//   val reFloor: ShadowLayout
//   private fun checkEnIcon(type: Int, isSel: Boolean)
//   fun removeLoading()
//   private fun setFloorList(dataRsp: FloorListRsp)
//   private fun refrashUI()
//   private fun clearCircleMap()
//   fun setAudioTypeStatue(z: Boolean = false)
//   fun groundoverlay(s: String?, s1: String?, z: Boolean = false)
//   fun setUpMapBd(isClick: Boolean)
//   private fun isScenics(): Boolean
//   private fun closePartView()
//   private fun setMuseumStyle(museumStyel: Boolean)
//   companion object members showType and scenicId
//   fun startLocInForeground()
//   fun stopLocInForground()
class GuideActivity : BaseActivity(), View.OnClickListener, VMContract.ScenicDetailsRspView,
    VMContract.SaveUserPositionRspView, VMContract.InfoRspView, VMContract.ScenicLineRspView,
    VMContract.GuideDataView, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLoadedCallback,
    BaiduMap.OnMapClickListener, TabLayout.OnTabSelectedListener, VMContract.LocationDataView,
    VMContract.FloorListView, GuideFloorCheck, VMContract.DownLoadScenicByScenicIdView, DownloadTaskListener,
    VMContract.SaveGuideCollectView {

    companion object {
        var angle: Int = 0
            private set
        private var isMuseum: Boolean = false
        var isShowMarkerImg: Int = 0
            private set
        private var scenicDetailsRsp: ScenicDetailsRsp? = null
        lateinit var scenicName: String
        private var isChinaScenic = true
        private var scenicSmallMarkerBb = ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()
    }

    private var mMapBaiduView: MapView? = null
    var mBaiduMap: BaiduMap? = null
    private var mapCenter: LatLngBounds? = null
    var visualCenterLatLng: LatLng? = null
    lateinit var mScrollLayout: ScrollLayout
    private lateinit var tvTitleMap: TextView
    private lateinit var tvCompassTip: View
    private lateinit var ivDownloadOffine: ImageView
    private lateinit var ivCollection: ImageView
    private lateinit var ivCompass: View
    private lateinit var ivAutomatic: ImageView
    private lateinit var ivScenicSpots: ImageView
    private lateinit var ivPart: ImageView
    private lateinit var imMuseumAi: PAGView
    var maxLevel = 0f
    private var zoomLevel = 0f
    private var currentLevel = 0f
    private var multiFloorLevel: Float = 0.0f
    var scenicScopeBd1 = 0.0
    var scenicScopeBd2 = 0.0
    var scenicScopeBd3 = 0.0
    var scenicScopeBd4 = 0.0
    private var guideScendData = ArrayList<GuideScendData>()
    var isTocuhZoomOut = false
    private var imgUrl: String? = null
    private var isCollected: Int = 0
    private var isCheckMap: Boolean = false
    private lateinit var tabName: String
    private var guideFloorId: String? = null
    private var mLatLngList = ArrayList<LatLng>()
    private var isReportingLog: Boolean = false
    private lateinit var compassView: View
    private var isPurchased: Boolean = false //是否已购买
    private var isGuideEn = false
    private var isOpenAuto = false

    private fun setScenicDetails(scenicDetails: ScenicDetailsRsp, isFloorOpen: Boolean) {
        // Cleared before the state check, so even a failed response leaves the small-marker list
        // empty.
        scenicSmallMarkerBb.clear()
        ViseLog.e("拿到导览详情数据")
        // Only state 200 is applied. Any other state leaves the current screen unchanged.
        if (scenicDetails.state == 200) {
            scenicDetailsRsp = scenicDetails
            // The offline download entry shows only for scenics with an offline package, and only
            // when isGuideEn is false.
            setVisible(ivDownloadOffine,scenicDetails.content?.isOfflinePackage ==1 && !isGuideEn)
            isChinaScenic = scenicDetails.content?.type == 1
            tvTitleMap.text = scenicDetailsRsp!!.content!!.scenicName
            LoadingApp.setBuriedPointGuideName(scenicDetailsRsp!!.content!!.scenicName?:"")
            isCollected = scenicDetails.content!!.isCollected
            isPurchased = scenicDetails.content!!.isSeparateUnlockEquity == 1

            refrashUI()
            // isShowMarkerImg and angle are required, so a missing value throws.
            isShowMarkerImg = scenicDetails.content?.isShowMarkerImg!!
            angle = scenicDetails.content?.angle!!
            // A museum shows the AI animation instead of the walking icon, so the two are never
            // visible together.
            setVisible(ivScenicWalking,(scenicDetails.content?.scenicType?:"") != "博物馆" && !isGuideEn)
            val type = scenicDetails.content?.scenicType?:""
            setVisible(imMuseumAi,type == "博物馆" && !isGuideEn)
            if (scenicDetails.content?.scenicType?:"" == "博物馆" && !isGuideEn)
            {
                // Loads the animation from assets each time a museum's details arrive.
                imMuseumAi.composition = PAGFile.Load(assets,"museum_ai_photo.pag")
                imMuseumAi.repeatCount = -1
                // 开始动画
                imMuseumAi.play()
                AppUtilsLy.museumPageViewBuriedPoint(scenicId,scenicName)
            }else{
                imMuseumAi.stop()
            }
            if (angle > 0){
                compassView.visible()
                ivCompass.animate().rotation(angle.toFloat()).start()
                // The compass tip hides itself 5 seconds (5 * 1000 ms) after the compass appears.
                tvCompassTip.postDelayed({
                    tvCompassTip.gone()
                },5 * 1000)
                val builder = MapStatus.Builder()
                // Turns the compass angle into a map rotation in the range -180..180. For example,
                // 90 gives -90 and 270 gives 360 - 270 = 90.
                val rotate =if (angle <= 180) -angle else 360 - angle
                builder.rotate(rotate.toFloat())
                mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
            }else{
                compassView.gone()
            }
            setAudioTypeStatue()
            // 0 means not collected. Any other value shows the selected icon.
            if (isCollected == 0) {
                ivCollection.setImageResource(R.mipmap.ic_guide_collection)
            } else {
                ivCollection.setImageResource(R.mipmap.ic_guide_collection_sel)
            }
            // A floor switch only recenters on the visual centre. Bounds, zoom levels, guide
            // controls and the floor list from the first load stay as they are.
            if (isFloorOpen) {
                // visualCentralCoor is "lat,lng". Fewer than two parts or a non-numeric part
                // throws.
                val split = scenicDetails.content!!.visualCentralCoor!!.split(",")
                val latLng = LatLng(split[0].toDouble(), split[1].toDouble())
                val builder = MapStatus.Builder()
                builder.target(latLng)
                mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
            } else {
                // The museum style follows museumFlag, not the scenicType text used above.
                isMuseum = scenicDetails.content?.museumFlag==1
                isReportingLog = scenicDetails.content!!.isReportingLog
                val imgUrl = scenicDetails.content!!.imgUrl!!
                this.imgUrl = imgUrl
                scenicDetailsRsp = scenicDetails

                (scenicDetails.content!!.scenicScopeBd)!![0].also {
                    scenicScopeBd1 = it[0]
                    scenicScopeBd2 = it[1]
                }
                (scenicDetails.content!!.scenicScopeBd)!![1].also {
                    scenicScopeBd3 = it[0]
                    scenicScopeBd4 = it[1]
                }
                val imgUrlMode = scenicDetails.content?.drawUrl

                mMapBaiduView!!.visibility = View.VISIBLE

                val latLng1 = LatLng(scenicScopeBd1, scenicScopeBd2)
                val latLng2 = LatLng(scenicScopeBd3, scenicScopeBd4)
                val builder = LatLngBounds.Builder().include(latLng2).include(latLng1)
                mapCenter = builder.build()
                // toString() turns a null showType into "null", which matches neither branch
                // below.
                showType = scenicDetails.content?.showType.toString()

                // These are the four corners of the rectangle spanned by the two scope points, in
                // order around it. Each full load appends four more points, because the list is
                // not cleared here.
                mLatLngList.add(LatLng(scenicScopeBd1, scenicScopeBd2))
                mLatLngList.add(LatLng(scenicScopeBd3, scenicScopeBd2))
                mLatLngList.add(LatLng(scenicScopeBd3, scenicScopeBd4))
                mLatLngList.add(LatLng(scenicScopeBd1, scenicScopeBd4))
                currentLevel = scenicDetails.content?.appCurrentLevel!!.toFloat()
                // appZoomLevel is "min,max". For example, "3,21" gives zoomLevel 3 and maxLevel
                // 21.
                zoomLevel = scenicDetails.content?.appZoomLevel!!.split(",")[0].toFloat()
                maxLevel = scenicDetails.content?.appZoomLevel!!.split(",")[1].toFloat()
                // First fits the map to the scope bounds. With showType "1" this is then replaced
                // by a zoom onto the visual centre at currentLevel.
                mBaiduMap!!.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(mapCenter))
                val split = scenicDetails.content!!.visualCentralCoor!!.split(",")
                visualCenterLatLng = LatLng(split[0].toDouble(), split[1].toDouble())
                if (showType == "1"){
                    mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(visualCenterLatLng, currentLevel))
                    // The IO launch immediately hops back to Main, so applyScenicDetailsOnMain
                    // runs after this method returns. By then isTocuhZoomOut is already true and
                    // the zoom below has been issued.
                    lifecycleScope.launch(Dispatchers.IO) {
                        withContext(Dispatchers.Main){
                            applyScenicDetailsOnMain(scenicDetails)
                        }
                    }
                    isTocuhZoomOut = true
                    mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(visualCenterLatLng, currentLevel))
                    removeLoading()
                }else if(showType == "2") {
                    // The ground overlay is drawn only when drawUrl is present. With isShowMap 1
                    // the base map stays visible under it, otherwise the base tiles are hidden.
                    if (imgUrlMode != null) {
                        if (scenicDetails.content!!.isShowMap == 1) {
                            mBaiduMap?.mapType = BaiduMap.MAP_TYPE_NORMAL
                        } else {
                            mBaiduMap?.mapType = BaiduMap.MAP_TYPE_NONE
                        }
                        groundoverlay(scenicDetails.content?.drawUrl, scenicDetails.content!!.floorId)
                    }
                }
                // Any guideType other than "0" is manual guiding, so location is stopped and the
                // automatic controls are hidden.
                if (scenicDetails.content!!.guideType == "0") { //获取指路导览类型 guideType： 0：自动指路
                    isOpenAuto = true
                    ivAutomatic.visibility = View.VISIBLE
                    ivScenicSpots.visibility = View.VISIBLE
                    // With more than one sub-area, auto guiding is dropped when the visitor is
                    // outside the scenic range.
                    if (guideScendData.size > 1) {
                        if (!guideScendData[0].isAutoGuide) {
                            setUpMapBd(false)
                        } else if (!isScenics()) {
                            ViseLog.e("进入子景区不在范围内")
                            stopLocInForground()
                            ivAutomatic.isSelected = false
                            LoadingApp.setAutoGuide(false)
                            checkEnIcon(2, false)
                            clearCircleMap()
                        }
                    } else {
                        // This branch reads index 0 directly, so an empty guideScendData list
                        // throws here.
                        if (!guideScendData[0].isAutoGuide) {
                            if (!isCheckMap) {
                                lifecycleScope.launch {
                                    setUpMapBd(false)
                                }
                            }
                        } else {
                            if (isCheckMap) {
                                // Location is started only when automatic guiding is not already
                                // selected, so a repeated load does not restart it.
                                if (!ivAutomatic.isSelected) {
                                    startLocInForeground()
                                    if (mScrollLayout.isShow) {
                                        mScrollLayout.hideView()
                                    }
                                    if (ivPart.isSelected) {  //如果展开手风琴页面 则关闭
                                        closePartView()
                                    }
                                    ivAutomatic.isSelected = true
                                    LoadingApp.setAutoGuide(true)
                                    checkEnIcon(2, true)
                                    KVUtils.getInstance()?.putInt("AUDIO_PLAYER_POSITION", -2)
                                }
                            }

                        }
                    }
                } else {
                    isOpenAuto = false
                    //手动指路先关闭定位
                    GuideLocationManager.stopLocation()
                    mBaiduMap?.isMyLocationEnabled = false
                    ivAutomatic.visibility = View.GONE
                    ivScenicSpots.visibility = View.GONE
                    ToastUtils.show(resources.getString(R.string.guide_click_manually_to_listen_to_the_explanation))
                    tabName = resources.getString(R.string.guide_spots)
                }
                ViseLog.e("最大: $maxLevel-----最小: $zoomLevel-----当前: $currentLevel")
                // The multi-floor zoom starts from the initial zoom level.
                multiFloorLevel = currentLevel
                setMuseumStyle(isMuseum)
                if (scenicDetails.content!!.isFloor == 1) {
                    guideFloorId = scenicDetails.content!!.floorId
                    reFloor.visibility = View.VISIBLE
                    // A downloaded scenic reads its floors from local data. If the offline flag is
                    // set but no floor data is stored, the !! throws.
                    if (DownloadOfflineUtils.isScenicOffline(scenicId)){
                        //本地查找楼层
                        setFloorList(DownloadOfflineUtils.getFloorData(scenicId)!!)
                    }else{
                        //网络加载楼层
                        FloorListPresenter.getPresenter(this, this)!!.getFloorList(scenicId,this)
                    }
                } else {
                    reFloor.visibility = View.GONE
                }
            }
        }
    }
}
