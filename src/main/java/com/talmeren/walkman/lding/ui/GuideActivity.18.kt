package com.talmeren.walkman.lding.ui

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.entity.ScenicLineContentDTO
import com.talmeren.walkman.lding.location.GuideLocationManager
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.music.utils.AutoHistoryClUtil
import com.talmeren.walkman.lding.music.utils.AutoHistoryUtil
import com.talmeren.walkman.lding.music.utils.HistoryUtil
import com.talmeren.walkman.lding.rerxmvp.adapter.GuideLineAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.ui.ai.CameraActivity
import com.talmeren.walkman.lding.ui.utils.DownloadOfflineUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.isVisitor
import com.talmeren.walkman.lding.widget.ScrollLayout
import com.talmeren.walkman.lding.widget.dialog.LoginDialog
import com.talmeren.walkman.lding.widget.dialog.VipEquityDialog
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.map.clusterutil.clustering.view.ClusterMarkerData
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Job

class GuideActivity : BaseActivity(),
    View.OnClickListener,
    VMContract.ScenicDetailsRspView,
    VMContract.SaveUserPositionRspView,
    VMContract.InfoRspView,
    VMContract.ScenicLineRspView,
    VMContract.GuideDataView,
    BaiduMap.OnMarkerClickListener,
    BaiduMap.OnMapLoadedCallback,
    BaiduMap.OnMapClickListener,
    TabLayout.OnTabSelectedListener,
    VMContract.LocationDataView,
    VMContract.FloorListView, GuideFloorCheck,
    VMContract.DownLoadScenicByScenicIdView,
    DownloadTaskListener,
    VMContract.SaveGuideCollectView {

    private lateinit var ivAutomatic: ImageView
    var jumpLineAnimation: Boolean = false
    private lateinit var flBottomSplay: RelativeLayout
    private var lineShow: Boolean = false
    private var line: Int = 0


    var mBaiduMap: BaiduMap? = null
    lateinit var mScrollLayout: ScrollLayout

    private lateinit var ivPart: ImageView
    var isTocuhZoomOut = false // 地图拖拽或缩放
    private lateinit var lin_bottom_icon: LinearLayout

    private var guideLineData: ArrayList<ScenicLineContentDTO>? = null


    private var lineAdapter: GuideLineAdapter? = null
    private lateinit var guideLineList: RecyclerView
    private var circleMarkerListBd: ArrayList<String> = ArrayList()

    private var checkEnOrZhDialog: Dialog? = null

    private var isGuideEn = false  //是否是英文模式

    private var isCheckEn = false
    private var workLife2: Job? = null
    /**
     * Registered as a field initializer so it exists before the activity starts. The result is
     * ignored.
     */
    private val getSelScenicData: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    private var latLngListBd: ArrayList<LatLng> = ArrayList()
    private var latLngMarkBd: ArrayList<Int> = ArrayList()

    companion object {
        private var scenicSmallMarker = ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()

        @JvmField
        var markerList: ArrayList<ClusterMarkerData> = ArrayList()

        @JvmField
        var smallMarkerListInner: ArrayList<ClusterMarkerData> = ArrayList()

        internal var scenicId: String = ""

        private var mapSong = HashMap<String, Int>()
    }
    private val internalMarkerList = HashMap<String, GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()


    internal fun resultToCamera() {
        getSelScenicData.launch(Intent(this, CameraActivity::class.java))
    }

    private fun setAudioTypeStatue(isCheck: Boolean = false) {
        // Picks the audio-type icon from the scenic's anchor-audio setting.
        AppUtilsLy.getAnchorAudioByScenic(Companion.scenicId).apply {
            getIvAudioType().setImageResource(if (this) R.mipmap.guide_default_audio_icon else R.mipmap.guide_anchor_audio_icon)


        }
        // With isCheck, command 0 is sent only when status is 0 or 1, the current song has an
        // anchorAudioUrl, and it belongs to this scenic.
        if (isCheck) if ((MusicService.current_status == 0 || MusicService.current_status == 1) && if (MusicService.song?.anchorAudioUrl.isNullOrEmpty()) false else true) {
            MusicService.song?.scenicId?.let {
                if (it == Companion.scenicId) sendBroadcastOnCommand(0)
            }
        }
    }

    /**
     * The dialog object is reused, but its content view is inflated again on every call, so the
     * listeners below always see the current isGuideEn.
     */
    private fun showCheckEnOrZhDialog() {
        if (checkEnOrZhDialog == null) {
            checkEnOrZhDialog = Dialog(this, R.style.single_dialog)
        }
        val view =
            LayoutInflater.from(this).inflate(R.layout.dialog_guide_check_launch, null)
        val tvCancel: TextView = view.findViewById(R.id.tv_cancel)
        val tvCommit: TextView = view.findViewById(R.id.tv_commit)
        val tvContent: TextView = view.findViewById(R.id.tv_content)
        // The prompt offers the other language: in English mode it asks about Chinese, otherwise
        // about English.
        tvContent.text = if (isGuideEn) {
            "确定进入中文导览吗，确定后将终止当前的讲解\nAre you sure you want to enter the Chinese tour? Once confirmed, the current commentary will be terminated."
        } else {
            "确定进入英文导览吗，确定后将终止当前的讲解\nAre you sure you want to enter the English tour? Once confirmed, the current commentary will be terminated."
        }

        tvCancel.setOnClickListener {
            checkEnOrZhDialog!!.dismiss()
        }
        tvCommit.setOnClickListener {
            checkEnOrZhDialog!!.dismiss()
            KVUtils.getInstance()!!.putString("play_view", "")
            sendBroadcastOnCommand(7)
            // Auto guide is switched off and its history cleared before restarting, so auto-guide
            // state from one language does not carry into the other.
            if (ivAutomatic.isSelected) {
                GuideLocationManager.stopLocation()
                ivAutomatic.isSelected = false
                LoadingApp.setAutoGuide(false)
                clearCircleMap()
                mapSong.clear()
                circleMarkerListBd.clear()
                //移除自动讲解数据
                AutoHistoryUtil.ins()?.removeAll()
                AutoHistoryClUtil.ins()?.removeAll()
                HistoryUtil.ins()?.removeAll()

            }

            checkEnOrZh()

        }

        // The content view is set after show() and the window is stretched to full screen, so the
        // layout fills the whole screen.
        checkEnOrZhDialog!!.setCancelable(false)
        checkEnOrZhDialog!!.show()
        val window = checkEnOrZhDialog!!.window!!
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = layoutParams
        window.setContentView(view)
        window.setWindowAnimations(R.style.LoadingDialog)
    }

    /**
     * Companion lists are static and outlive this instance, so they are cleared here or the
     * restarted activity would start with the old language's markers.
     */
    private fun checkEnOrZh() {
        scenicSmallMarker.clear()

        markerList.clear()
        LoadingApp.songList.clear()
        smallMarkerListInner.clear()
        internalMarkerList.clear()
        removeMapDrawerOveray()
        isGuideEn = !isGuideEn
        // The same intent is relaunched with the flipped language flag. finish() runs before
        // startActivity, and NO_ANIMATION hides the swap.
        this.intent.putExtra("isEn", isGuideEn)
        this.intent.putExtra("scenicId", scenicId)
        val intent = this.intent
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

        disLPlay()
        isCheckEn = true
        finish()
        startActivity(intent)
    }

    /**
     * 绘制线路
     */
    private fun drawableLine() {
        jumpLineAnimation = false
        if (mScrollLayout.isShow()) mScrollLayout.hideView()
        lin_bottom_icon.visibility = View.GONE
        workLife2?.cancel()
        workLife2 = null
        lineShow = true
        flBottomSplay.visibility = View.GONE
        // The bottom bar is shown again only when status is 0 or 1 and the song's resourceType is
        // 0, 1 or 4. Other types leave it hidden.
        if (MusicService.current_status == 0 || MusicService.current_status == 1) {
            if (MusicService.song != null) {
                if (MusicService.song!!.resourceType != 1 && MusicService.song!!.resourceType != 0 &&
                    MusicService.song!!.resourceType != 4
                ) {
                } else {
                    flBottomSplay.visibility = View.VISIBLE
                }
            }
        }
        if (ivPart.isSelected) {
            closePartView()
        }
        // line indexes both guideLineData and the adapter. A null lineIcon throws through !!.
        if (AppUtilsLy.isValidContextForGlide(this) && guideLineData != null) {
            val utils = lineAdapter
            utils!!.setCurrectPosition(line)
            guideLineList.scrollToPosition(line)

            val url =
                if (DownloadOfflineUtils.isScenicOffline(scenicId)) {
                    DownloadOfflineUtils.getScenicLineImg(scenicId)
                        ?: AppUtilsLy.checkImgBaseRrl(guideLineData?.get(line)?.lineIcon!!)
                } else {
                    AppUtilsLy.checkImgBaseRrl(guideLineData?.get(line)?.lineIcon!!)
                }
            Glide.with(this).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        ToastUtils.show("" + guideLineData!![line].lineName)
                        val lineCoorBaidu = guideLineData?.get(line)?.lineCoorBaidu!!
                        // Both lists are cleared before refilling so a redraw does not append.
                        // They stay parallel: the mark at index i belongs to the point at index i.
                        latLngListBd.clear()
                        latLngMarkBd.clear()
                        lineCoorBaidu.forEach {
                            // pos is "lat,lng", e.g. "30.25,120.16" gives LatLng(30.25, 120.16). A
                            // missing or non-numeric part throws.
                            val latLng = it.pos?.split(",")
                            latLngListBd.add(LatLng(latLng!![0].toDouble(), latLng[1].toDouble()))
                            latLngMarkBd.add(it.mark)


                        }

                        addPolylinesBd(latLngListBd, resource, latLngMarkBd)

                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
        }
    }


    private fun locationGuide(point: LatLng) {
        // Marks the map as moved (drag or zoom) before the animated recentre.
        isTocuhZoomOut = true

        var builder = MapStatus.Builder()
        builder.target(point)

        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))

    }

    /**
     * Returns true when access is blocked and a dialog was shown. Visitors get the login dialog,
     * and buyers pass. Others pass only when isAudition is non-zero, otherwise the VIP dialog is
     * shown.
     */
    internal fun activateTimeFinish(isAudition: Int): Boolean {
        if (isVisitor()) {
            LoginDialog.getInstance()?.show(supportFragmentManager, "LoginDialog")
            return true
        } else if (hasPurchased()) {
            return false
        } else {
            if (isAudition == 0) {
                VipEquityDialog.getInstance("导览页")?.show(supportFragmentManager, "VipEquityDialog")
                return true
            } else {
                return false
            }
        }
    }

    /**
     * Same check without the audition exception: anyone who is neither a visitor nor a buyer gets
     * the VIP dialog and true.
     */
    private fun activateTimeFinish(): Boolean {
        if (isVisitor()) {
            LoginDialog.getInstance()?.show(supportFragmentManager, "LoginDialog")
            return true
        }

        if (hasPurchased()) {
            return false
        }

        VipEquityDialog.getInstance("导览页")?.show(supportFragmentManager, "VipEquityDialog")
        return true
    }




}
