package com.talmeren.walkman.lding.ui

import android.app.Dialog
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.mapapi.map.BaiduMap
import com.talmeren.walkman.lding.config.AppGlobalConsts
import com.talmeren.walkman.lding.entity.ScenicDetailsRsp
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.rerxmvp.presenter.GuideMarkersPresenter
import com.talmeren.walkman.lding.ui.guided_tours.GuideScendData
import com.talmeren.walkman.lding.ui.utils.RouterUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.widget.ScrollLayout
import com.talmeren.walkman.lding.widget.dialog.DialogAutoClose
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.android.material.tabs.TabLayout
import com.vise.log.ViseLog
import java.util.ArrayList
import kotlinx.coroutines.Job

// Excerpt of GuideActivity: this part handles the back key (closing the scroll panel,
// dialogs, the evaluation view, or stepping back through guide pages and leaving the
// guide), and loads the guide markers once scenic details arrive.
// Members used here but declared in other parts:
//   private fun checkMap()
//   private fun savePlay()
//   fun guideClickBuriedPoint(operateStr: String)
//   private fun hideEvaluationView(): Boolean
//   private fun setScenicDetails(scenicDetails: ScenicDetailsRsp, isFloorOpen: Boolean)
//   private fun sendBroadcastOnCommand(command: Int)
//   private fun hasPurchased(): Boolean
//   private fun dismissImageDialog()
//   override fun finish()
//   companion object (Companion), with its internal scenicId
class GuideActivity : BaseActivity(), View.OnClickListener, VMContract.ScenicDetailsRspView,
    VMContract.SaveUserPositionRspView, VMContract.InfoRspView, VMContract.ScenicLineRspView,
    VMContract.GuideDataView, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLoadedCallback,
    BaiduMap.OnMapClickListener,
    TabLayout.OnTabSelectedListener, VMContract.LocationDataView, VMContract.FloorListView,
    GuideFloorCheck, VMContract.DownLoadScenicByScenicIdView, DownloadTaskListener,
    VMContract.SaveGuideCollectView {
    private var isGuideEn: Boolean = false   // 导览英文
    private lateinit var mScrollLayout: ScrollLayout
    private var guideFloorId: String = ""  // 楼层

    private var imageShowJob: Job? = null
    private lateinit var ivAutomatic: ImageView // 自动播放的按钮
    private var guideScendData: ArrayList<GuideScendData> = ArrayList()

    private lateinit var flBottomSplay: RelativeLayout

    private var imageShowDialog: Dialog? = null

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (mScrollLayout.isShow()) {// 是否是展开状态
                mScrollLayout.hideView()
                return true
            } else {
                // The image dialog and its pending show job are cleared without returning, so the
                // same key press still goes on to the steps below.
                if (null != imageShowDialog) {
                    dismissImageDialog()
                }
                imageShowJob?.cancel()

                if (hideEvaluationView()) return true

                if (ivAutomatic.isSelected) {  // 自动模式
                    // guideScendData works as a stack of guide pages. With one entry or none left,
                    // auto mode asks through DialogAutoClose instead of leaving the guide.
                    if (guideScendData.size <= 1) {
                        val dialogAutoClose = DialogAutoClose.getInstance(this, isGuideEn)
                        dialogAutoClose?.show(this.supportFragmentManager, "DialogAutoClose")
                    } else {
                        // Drops the top page; checkMap redraws the map for the page now on top.
                        guideScendData.removeAt(guideScendData.size - 1)
                        checkMap()
                    }
                } else {
                    // While a new-city guide track is the current song, all of the stop-playback
                    // steps below are skipped.
                    var isSaveGuide = MusicService.song?.resourceType == RouterUtils.MediaType.NEW_CITY_GUIDE.type
                    if (!isSaveGuide) {
                        if (hasPurchased()) {
                            // 底部播放条可见时只处理当前播放，不再走后面的停止逻辑
                            run stopPlay@{
                                // Only status 0 or 1 with the bottom play bar visible takes this
                                // path; otherwise a guide audio started from the funny page is
                                // cleared and the speed is reset.
                                if (MusicService.current_status == 0
                                    || MusicService.current_status == 1
                                ) {
                                    if (flBottomSplay.visibility == View.VISIBLE) {
                                        if (LoadingApp.isFunnyDetailOpen()) {
                                            AppUtilsLy.saveSpeed("1.0", "")
                                            // 设置播放页面为空
                                            KVUtils.getInstance()!!.putString("play_view", "")
                                            sendBroadcastOnCommand(7)
                                        } else {
                                            savePlay()
                                        }
                                        // Returns only from the run block, so the code below still
                                        // runs: the guide page is popped or the activity finishes
                                        // after the current playback is saved.
                                        return@stopPlay
                                    }
                                }
                                if (LoadingApp.isFunnyToGuideIsPlayGuideAudio()) {
                                    KVUtils.getInstance()!!.putString("play_view", "")
                                    sendBroadcastOnCommand(7)
                                }
                                AppUtilsLy.saveSpeed("1.0", "")
                            }
                        } else {
                            sendBroadcastOnCommand(7)
                        }
                    }
                    AppGlobalConsts.setSecond(false)
                    if (guideScendData.size <= 1) {
                        guideClickBuriedPoint("点击退出导览页")
                        finish()
                    } else {
                        guideScendData.removeAt(guideScendData.size - 1)
                        checkMap()
                    }

                }

            }
            // Every back press reaches this point once the panel check passes, so it is always
            // consumed here. Only other keys and other actions go to super.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun updateScenicDetailsRspSuccess(
        scenicDetailsRsp: ScenicDetailsRsp,
        isFloorOpen: Boolean
    ) {
        // guideFloorId is read after setScenicDetails, so the markers are requested for whatever
        // floor is set by then.
        setScenicDetails(scenicDetailsRsp, isFloorOpen)
        ViseLog.e("请求markers---" + guideFloorId)

        val presenter =
            GuideMarkersPresenter.getPresenter(this as VMContract.GuideDataView, this)
        presenter?.getGuideMarkers(
            this,
            scenicId,
            guideFloorId,
            if (isGuideEn) 1 else 0
        )
    }

}
