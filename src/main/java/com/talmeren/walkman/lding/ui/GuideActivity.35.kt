package com.talmeren.walkman.lding.ui

import android.animation.Animator
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.net.NetworkInfo
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.arialyy.aria.core.download.DownloadTaskListener
import com.arialyy.aria.core.task.DownloadTask
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.ScreenUtils
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.entity.InfoRsp
import com.talmeren.walkman.lding.entity.SaveUserPositionRsp
import com.talmeren.walkman.lding.entity.ScenicDetailsRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.ui.guided_tours.GuideScendData
import com.talmeren.walkman.lding.ui.utils.BDCircleData
import com.talmeren.walkman.lding.utils.noOpDelegate
import com.talmeren.walkman.lding.widget.DisplayUtils
import com.talmeren.walkman.library.map.clusterutil.clustering.view.ClusterMarkerData
import com.google.android.material.tabs.TabLayout
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

class GuideActivity : BaseActivity(),
    View.OnClickListener,
    VMContract.ScenicDetailsRspView,
    VMContract.SaveUserPositionRspView,
    VMContract.InfoRspView, VMContract.ScenicLineRspView,
    VMContract.GuideDataView,
    BaiduMap.OnMarkerClickListener,
    BaiduMap.OnMapLoadedCallback,
    BaiduMap.OnMapClickListener,
    TabLayout.OnTabSelectedListener,
    VMContract.LocationDataView,
    VMContract.FloorListView,
    GuideFloorCheck,
    VMContract.DownLoadScenicByScenicIdView, DownloadTaskListener, VMContract.SaveGuideCollectView {


    /**
     * These fields live in the companion object, so they are shared by every instance and outlive
     * any single screen. A new instance starts with whatever the last one left unless clearAllList
     * runs.
     */
    companion object {
        var dataRsp: GuideDataRsp? = null
        var isShowMarkerImg = 0 //是否展示图片
        internal lateinit var scenicId: String
        lateinit var scenicName: String
        var scenicDetailsRsp: ScenicDetailsRsp? = null
        var angle: Int = 0;//那个方向
        lateinit var showType: String
        var longitudeBd = 0.0
        var latitudeBd = 0.0
        var isEn = false //是否是外语播报。
        var isChinaScenic = true //是否是中国景区
        var isMuseum = false
        var scenicSmallMarker: java.util.ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker> = arrayListOf() //景区小标点 外
        private var scenicSmallMarkerBb: java.util.ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker> = arrayListOf() //景区小标点 外
        /**
         * CopyOnWriteArrayList lets these lists be iterated while another path adds or removes
         * items. Each iteration sees a snapshot and never throws ConcurrentModificationException.
         */
        var circleSmallBdNew = CopyOnWriteArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>() //百度的marker列表
        var circleSmallBdFW = CopyOnWriteArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>() //百度的marker列表 虚拟
        @JvmField
        var markerList: java.util.ArrayList<ClusterMarkerData> = arrayListOf()  //景区聚合 外
        @JvmField
        var smallMarkerListInner: java.util.ArrayList<ClusterMarkerData> = arrayListOf() //景区小标点 内
        var playerList: java.util.ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker> = arrayListOf() //播放列表
        var tabType: String = ""

        var anchorId: String = ""
        private var overlayList: ArrayList<Overlay> = arrayListOf()
        private var mapSong: HashMap<String, Int> = HashMap()
    }

    private fun dismissImageDialog() {
        imageShowView?.findViewById<ImageView>(R.id.iv_close)?.run {
            gone(this)
        }
        imageShowView?.findViewById<TextView>(R.id.tv_title)?.run {
            gone(this)
        }
        imageShowView?.findViewById<TextView>(R.id.tv_copyright)?.run {
            gone(this)
        }
        imageShowView?.findViewById<ImageView>(R.id.zoom_image)?.run {
            // The image travels half the screen height minus 25 dp. For example, on a 2000 px tall
            // screen where dip2px gives 75 px, it moves 1000 - 75 = 925 px down.
            animate()
                ?.translationY(ScreenUtils.getAppScreenHeight() / 2 - DisplayUtils.dip2px(this@GuideActivity, 25F))
                ?.scaleX(0f)
                ?.scaleY(0f)
                ?.setDuration(500)
                ?.setListener(object : Animator.AnimatorListener by noOpDelegate() {
                    // The dialog is dismissed only when the animation ends, so the shrink stays
                    // visible. noOpDelegate fills in the other listener callbacks. Setting the
                    // field to null lets a later call start fresh instead of dismissing a stale
                    // dialog.
                    override fun onAnimationEnd(animation: Animator) {
                        imageShowDialog?.dismiss()
                        imageShowDialog = null
                    }
                })
                ?.start()
        }


    }


    /**
     * The result is set before super.finish() so the caller receives RESULT_OK on every exit path,
     * including the back button.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }



    /**
     * Empties both the per-instance collections and the shared companion lists. The shared lists
     * have to be cleared here, or markers and playlists from a previous scenic area would carry
     * over into the next visit.
     */
    private fun clearAllList() {
        listPlayingBitmapDescriptor.clear()
        angleLatLngs.clear()
        multiFloorData.clear()
        guideScendData.clear()
        latLngListNewBd.clear()
        lineListBd.clear()
        linesOverlay.clear()
        newBounds.clear()
        mLatLngList.clear()
        circleMarkerListBd.clear()
        lsList.clear()
        bdcircleData.clear()
        latLngListBd.clear()
        latLngMarkBd.clear()
        scenicSmallMarker.clear()
        scenicSmallMarkerBb.clear()
        circleSmallBdNew.clear()
        circleSmallBdFW.clear()
        markerList.clear()
        smallMarkerListInner.clear()
        playerList.clear()
        overlayList.clear()
        mapSong.clear()
        playerOtherList.clear()
        tabViewItem.clear()
        scendGuideList.clear()
        markerTagList.clear()
        internalMarkerList.clear()
        markerTag.clear()
    }

    /**
     * Both branches touch the same views, so switching from museum to scenic style and back fully
     * restores each look. In museum mode the indicator colour is made transparent and the
     * appearance comes from the drawable alone.
     */
    private fun setMuseumStyle(museumStyel: Boolean) {
        if (museumStyel) {
            gone(ivScenic)
            gone(linGuideHelp)
            tabTitle.apply {
                setSelectedTabIndicatorColor(Color.TRANSPARENT)
                setSelectedTabIndicator(resources.getDrawable(R.drawable.tab_museum_style, null))
            }
            im_showTab.setImageResource(R.mipmap.guide_museum_play_icon)
            guidePlayViewBac.setBackgroundResource(R.drawable.guide_museum_audio_bac)
            guidePlayViewTopBac.setBackgroundResource(R.drawable.bg_oval_museum)
            ivPlayerIcon.setBackgroundResource(R.drawable.bl_lx_museum)
            clPlayingInfo.setBackgroundResource(R.drawable.guide_bottom_control_museum_bac)
            ivVolume.setImageResource(R.mipmap.guide_museum_volum_icon)
            tvChangeSpeed.setBackgroundResource(R.drawable.guide_typeone_museum_bac)
        } else {
            visible(ivScenic)
            visible(linGuideHelp)
            tabTitle.apply {
                setSelectedTabIndicatorColor(
                    resources.getColor(R.color.app_theme_color)
                )
                setSelectedTabIndicator(resources.getDrawable(R.drawable.tab_style, null))
            }
            im_showTab.setImageResource(R.mipmap.tab_show_button)
            guidePlayViewBac.setBackgroundResource(R.drawable.guide_audio_bac)
            guidePlayViewTopBac.setBackgroundResource(R.drawable.bg_oval_white)
            ivPlayerIcon.setBackgroundResource(R.drawable.bg_lx_university)
            clPlayingInfo.setBackgroundResource(R.drawable.guide_bottom_control_bac)
            ivVolume.setImageResource(R.mipmap.ic_setting_volume)
            tvChangeSpeed.setBackgroundResource(R.drawable.guide_typeone_bac_sel)
        }
    }

    private val listPlayingBitmapDescriptor: ArrayList<BitmapDescriptor> = arrayListOf()
    private lateinit var ivScenic: ImageView
    private lateinit var ivPlayerIcon: ImageView
    private lateinit var im_showTab: ImageView
    private lateinit var tabTitle: TabLayout
    /**
     * These are nullable because the image dialog exists only while it is shown. Code that reads
     * them must use safe calls.
     */
    private  var imageShowView: View?=null
    private  var imageShowDialog: Dialog?=null
    private var angleLatLngs: ArrayList<LatLng> = arrayListOf()
    private var multiFloorData: ArrayList<GuideScendData> = arrayListOf()
    private var guideScendData: ArrayList<GuideScendData> = arrayListOf()
    private var latLngListNewBd: ArrayList<LatLng> = arrayListOf()
    private var lineListBd: ArrayList<Overlay> = arrayListOf()
    private var linesOverlay: ArrayList<Overlay> = arrayListOf()
    private val newBounds = ArrayList<LatLng>()
    private var mLatLngList: ArrayList<LatLng> = arrayListOf()
    private var circleMarkerListBd: ArrayList<String> = arrayListOf()
    private var lsList: ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker> = arrayListOf()
    private val bdcircleData: ArrayList<BDCircleData> = arrayListOf()
    private var latLngListBd: ArrayList<LatLng> = arrayListOf()
    private var latLngMarkBd: ArrayList<Int> = arrayListOf()
    private var tabViewItem: ArrayList<View> = arrayListOf()
    private var playerOtherList: ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideAudio> = arrayListOf()
    private var scendGuideList: ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker.Scenic> = arrayListOf()
    private val markerTagList = HashMap<String, GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()

    private val internalMarkerList = HashMap<String, GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()
    private val markerTag: ArrayList<Marker> = arrayListOf()

    /**
     * findViewById runs on first access, so this must not be read before the content view is set.
     * After that the same View is reused.
     */
    private val guidePlayViewBac: View by lazy {
        this@GuideActivity.findViewById(R.id.rl_audio_info)
    }

    private val guidePlayViewTopBac: View by lazy {
        this@GuideActivity.findViewById(R.id.gudie_play_bac)
    }

    /**
     * Failures and unused callbacks from these presenters and downloads are ignored here. Nothing
     * on screen changes when they fire.
     */
    override fun addLocationDataSuccess() {}

    override fun getContentViewLayoutId(): Int = R.layout.navigation_page

    override fun getFloorListError(throwable: Throwable?) {}

    override fun getOLDownLoadScenicByScenicIdError(throwable: Throwable?) {}

    override fun guideDataError(throwable: Throwable?) {}

    override fun initBundleData(bundle: Bundle?) {}

    override fun isApplyStatusBarTranslucency(): Boolean = false

    override fun isBindEventBus(): Boolean = true

    override fun isResultOK(): Boolean = false

    override fun isShowFloat(): Boolean = false

    override fun onNetworkStateChanged(
        networkConnected: Boolean,
        currentNetwork: NetworkInfo?,
        lastNetwork: NetworkInfo?
    ) {
    }

    override fun onNoSupportBreakPoint(task: DownloadTask?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTaskCancel(task: DownloadTask?) {}

    override fun onTaskPre(task: DownloadTask?) {}

    override fun onWidgetClick(view: View?) {}

    override fun toggleOverridePendingTransition(): Boolean = true

    override fun updateInfoRspError(throwable: Throwable) {}

    override fun updateInfoRspSuccess(infoRsp: InfoRsp) {}

    override fun updateSaveUserPositionRspSuccess(saveUserPositionRsp: SaveUserPositionRsp) {}

}
