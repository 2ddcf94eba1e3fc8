package com.talmeren.walkman.lding.ui

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.location.GuideLocationManager
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.RouteUtils
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.ui.guided_tours.GuideScendData
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.utils.isVIP
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.ScrollLayout
import com.google.android.material.tabs.TabLayout
import org.libpag.PAGFile

class GuideActivity : BaseActivity(), View.OnClickListener, VMContract.ScenicDetailsRspView,
    VMContract.SaveUserPositionRspView, VMContract.InfoRspView, VMContract.ScenicLineRspView,
    VMContract.GuideDataView, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLoadedCallback,
    BaiduMap.OnMapClickListener, TabLayout.OnTabSelectedListener, VMContract.LocationDataView,
    VMContract.FloorListView, GuideFloorCheck,
    VMContract.DownLoadScenicByScenicIdView, DownloadTaskListener,
    VMContract.SaveGuideCollectView {

    private var mBaiduMap: BaiduMap? = null
    private var lineShow: Boolean = false
    private var maxLevel: Float = 0.toFloat()//最大地图等级
    private lateinit var lin_bottom_icon: LinearLayout
    private lateinit var llMapIcon: RelativeLayout
    private lateinit var im_showTab: ImageView
    private var isShowMarkerBu: Boolean = false
    private lateinit var reLine: RelativeLayout
    private var guideScendData: ArrayList<GuideScendData> = arrayListOf()
    private var clickNumBaidu: Int = 0
    var isTocuhZoomOut: Boolean = false

    private var foregroundDialog: Dialog? = null
    private var isCheckMap = false
    private var isPurchased = false
    private lateinit var mScrollLayout: ScrollLayout
    private var clickBatteryOptimization: TextView? = null
    private var clickLocationForeground: TextView? = null
    private var clickNotification: TextView? = null
    private var mNotification: Notification? = null
    private var zoomLevel: Float = 0.toFloat()//最小等级
    private lateinit var ivPlayerIcon: ImageView
    private lateinit var ivPart: ImageView

    private fun locationLoadingPlay(isPlay: Boolean) {
        setVisible(locationLoading, isPlay)
        if (isPlay) {
            locationLoadingPag.composition = PAGFile.Load(assets, "location_loading.pag")
            // -1 keeps the loading animation looping until stop() is called.
            locationLoadingPag.repeatCount = -1
            locationLoadingPag.play()
        } else {
            locationLoadingPag.stop()

            // The permission check runs only when the loading animation stops, not when it starts.
            checkAutoGuidePermissions()
        }
    }

    /**
     * Requires mNotification to be set already, because the `!!` on it further down throws
     * otherwise. If a song from a different scenicId has status 0 or 1, the speed is reset to
     * "1.0", "play_view" is cleared and command 7 is broadcast before location starts.
     */
    private fun startLocInForeground() {
        powerStayAwake(true)
        wifiStayAwake(true)
        val song = MusicService.song
        if (song != null) {
            if ((MusicService.current_status == 1 || MusicService.current_status == 0) && song.scenicId != scenicId) {
                AppUtilsLy.saveSpeed("1.0", "")
                KVUtils.getInstance()!!.putString("play_view", "")
                sendBroadcastOnCommand(7)
            }
        }
        GuideLocationManager.startLocation()
        // Only the last entry is flagged for auto guide. An empty list is skipped.
        if (guideScendData.isNotEmpty()) {
            guideScendData[guideScendData.size - 1].autoGuide = true
        }
        GuideLocationManager.enableLocInForeground(mNotification!!)
        locationLoadingPlay(true)
        AppUtilsLy.saveContinuouslyStatue(0, false, scenicId)
        ivPlayerIcon.isSelected = false
    }

    /**
     * Does nothing while isCheckMap is set. No dialog is shown when notifications are allowed, the
     * app is exempt from battery optimization, and background location is granted. Below Q,
     * background location is not required.
     */
    private fun checkAutoGuidePermissions() {
        if (isCheckMap) {
            return
        }
        if (checkNotificationPermissions() && startBatteryOptimization()
            && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || requestPermissionsMore())
        ) {
            return
        }
        foregroundDialog = Dialog(this, R.style.single_dialog)
        val contentView: View =
            LayoutInflater.from(this).inflate(R.layout.dialog_guide_foreground, null)
        val tvCancle = contentView.findViewById<View>(R.id.tv_cancle) as ImageView
        clickBatteryOptimization =
            contentView.findViewById<View>(R.id.click_battery_optimization) as TextView
        clickLocationForeground =
            contentView.findViewById<View>(R.id.click_location_foreground) as TextView
        clickNotification = contentView.findViewById<View>(R.id.click_notification) as TextView

        //通知
        if (checkNotificationPermissions()) {
            // Rows that are already granted are disabled and get no click listener. Only missing
            // items can be tapped.
            clickNotification!!.isEnabled = false
            clickNotification!!.text = "\u5df2\u6253\u5f00"
            clickNotification!!.setBackgroundResource(R.drawable.guide_back_opens_bac)
        } else {
            clickNotification!!.isEnabled = true
            clickNotification!!.text = "\u53bb\u6253\u5f00"
            clickNotification!!.setBackgroundResource(R.drawable.guide_back_open_bac)
            clickNotification!!.setOnClickListener {
                notificationPermissions()
            }
        }
        //电池优化
        if (startBatteryOptimization()) {
            // The battery row is disabled once the app is exempt, so the settings request below is
            // only offered while optimization still applies.
            clickBatteryOptimization!!.isEnabled = false
            clickBatteryOptimization!!.text = "\u5df2\u5173\u95ed"
            clickBatteryOptimization!!.setBackgroundResource(R.drawable.guide_back_opens_bac)
        } else {
            clickBatteryOptimization!!.isEnabled = true
            clickBatteryOptimization!!.text = "\u53bb\u5173\u95ed"
            clickBatteryOptimization!!.setBackgroundResource(R.drawable.guide_back_open_bac)
            clickBatteryOptimization!!.setOnClickListener {
                val intent = Intent()
                val packageName = packageName
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                intent.data = Uri.parse("package:$packageName")
                startActivity(intent)
            }
        }
        //前台定位
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (requestPermissionsMore()) {
                clickLocationForeground!!.isEnabled = false
                clickLocationForeground!!.text = "\u5df2\u6253\u5f00"
                clickLocationForeground!!.setBackgroundResource(R.drawable.guide_back_opens_bac)
            } else {
                clickLocationForeground!!.isEnabled = true
                clickLocationForeground!!.text = "\u53bb\u6253\u5f00"
                clickLocationForeground!!.setBackgroundResource(R.drawable.guide_back_open_bac)
                clickLocationForeground!!.setOnClickListener {
                    // Apps targeting below Q request ACCESS_BACKGROUND_LOCATION directly.
                    // Otherwise an explanation is shown first, and the same request is made from
                    // its confirm button.
                    if (applicationInfo.targetSdkVersion < Build.VERSION_CODES.Q) {
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                            200
                        )
                    } else {
                        AlertDialog.Builder(this@GuideActivity)
                            .setMessage("\u4e3a\u4e86\u66f4\u597d\u7684\u4f53\u9a8c\u81ea\u52a8\u5bfc\u89c8,\u8bf7\u624b\u52a8\u5141\u8bb8\u5b9a\u4f4d\u6743\u9650\u4e3a\u59cb\u7ec8\u5141\u8bb8!")
                            .setPositiveButton("\u786e\u5b9a") { dialog, id ->
                                ActivityCompat.requestPermissions(
                                    this,
                                    arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                                    200
                                )
                            }
                            .create().show()
                    }
                }
            }
        } else {
            // Below Q, this row is always disabled because no background permission exists to
            // request.
            clickLocationForeground!!.isEnabled = false
            clickLocationForeground!!.text = "\u65e0\u9700\u6743\u9650"
            clickLocationForeground!!.setBackgroundResource(R.drawable.guide_back_opens_bac)
        }
        tvCancle.setOnClickListener {
            foregroundDialog!!.dismiss()
        }
        // Not cancelable, so only the close icon dismisses the dialog.
        foregroundDialog!!.setCancelable(false)
        foregroundDialog!!.show()
        // The size is fixed at 309 by 319 dp, converted with getDp, and centred. The attributes
        // are applied after show().
        val mWindow: Window = foregroundDialog!!.window!!
        val attributes = mWindow.attributes
        attributes.gravity = Gravity.CENTER
        attributes.width = 309.0f.getDp()
        attributes.height = 319.0f.getDp()
        foregroundDialog!!.window!!.attributes = attributes
        foregroundDialog!!.window!!.setContentView(contentView)
        foregroundDialog!!.window!!.setWindowAnimations(R.style.LoadingDialog)
    }


    /**
     * 判断是否忽略电池优化
     */
    private fun startBatteryOptimization(): Boolean {
        val packageName: String = getPackageName()
        val pManager: PowerManager =
            getSystemService(Context.POWER_SERVICE) as PowerManager
        if (pManager.isIgnoringBatteryOptimizations(packageName)) {
            return true
        } else {
            return false
        }
    }

    /**
     * maxLevel is enforced only when showType is "1". Other types zoom in one level per tap
     * without that bound, for example 17.5 to 18.5.
     */
    private fun perfomZoomIn() {
        if (Companion.showType == "1") {
            if (mBaiduMap!!.mapStatus.zoom >= maxLevel) {
                val mToast = getResources().getString(R.string.guide_maximum_level)
                ToastUtils.show(mToast)
            } else {
                isTocuhZoomOut = true
                mBaiduMap?.apply {
                    val zoom = mapStatus.zoom
                    animateMapStatus(MapStatusUpdateFactory.zoomTo(zoom + 1))
                }
            }
        } else {
            isTocuhZoomOut = true
            mBaiduMap?.apply {
                val zoom = mapStatus.zoom
                animateMapStatus(MapStatusUpdateFactory.zoomTo(zoom + 1))
            }
        }
    }

    /**
     * The zoomLevel minimum applies to every showType. A zoom equal to zoomLevel already shows the
     * toast.
     */
    private fun perfomZoomOut() {
        if (mBaiduMap!!.mapStatus.zoom <= zoomLevel) {
            val mToast = getResources().getString(R.string.guide_smallest_level)
            ToastUtils.show(mToast)
        } else {
            isTocuhZoomOut = true
            mBaiduMap?.apply {
                val zoom = mapStatus.zoom
                animateMapStatus(MapStatusUpdateFactory.zoomTo(zoom - 1))
            }
        }
    }

    /**
     * A tap that closes the scroll panel or the part view returns early and is not counted. Other
     * taps alternate by parity: the 1st, 3rd and so on hide the controls, and the 2nd, 4th and so
     * on show them again.
     */
    override fun onMapClick(latLng: LatLng) {
        if (mScrollLayout.isShow) {
            mScrollLayout.hideView()
            return
        }
        if (ivPart.isSelected) {
            closePartView()
            return
        }
        clickNumBaidu++
        //点击地图隐藏
        if (clickNumBaidu % 2 == 0) {
            if (isShowMarkerBu && !lineShow) {
                lin_bottom_icon.visibility = View.VISIBLE
            } else {
                lin_bottom_icon.visibility = View.GONE
                // Users who are neither VIP nor purchased keep the bottom bar visible, but with
                // im_showTab hidden.
                if (!isVIP() && !isPurchased) {

                    lin_bottom_icon.visibility = View.VISIBLE
                    gone(im_showTab)
                }
            }
            if (lineShow) {
                visible(reLine)
            }
            RouteUtils.startMapIconLeftMenuAnimNavig(this, llMapIcon)
        } else {
            if (lineShow) {
                gone(reLine)
            }
            lin_bottom_icon.visibility = View.GONE

            RouteUtils.startMapIconLeftMenuAnimDismissNavig(this, llMapIcon)
        }
    }

    override fun onMapPoiClick(mapPoi: MapPoi) {
        Log.e("onMapPoiClick", "onMapPoiClick")
    }
}
