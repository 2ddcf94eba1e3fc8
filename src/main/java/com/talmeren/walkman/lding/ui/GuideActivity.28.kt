package com.talmeren.walkman.lding.ui

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.arialyy.aria.core.download.DownloadTaskListener
import com.baidu.mapapi.map.BaiduMap
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.ui.utils.DownloadOfflineUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.setVisible
import com.google.android.material.tabs.TabLayout
import com.vise.log.ViseLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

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
    VMContract.FloorListView,
    GuideFloorCheck,
    VMContract.DownLoadScenicByScenicIdView,
    DownloadTaskListener,
    VMContract.SaveGuideCollectView {

    private var imageShowDialog: Dialog? = null
    private var imageShowJob: Job? = null
    private var imageShowView: View? = null

    private var guideIsStop = false

    override fun guideDataSuccress(dataRsp: GuideDataRsp) {
        setGuideData(dataRsp)
    }

    /**
     * 展示图片
     */
    private fun imageShowDialog(
        url: String?,
        markerName: String,
        markerId: String,
        copyright: String?,
        modelUrl: String?,
        subModel: MutableList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker.SubModels>?
    ) {
        ViseLog.e("------------------------------显示图片-------------------------------------")
        // Any earlier dialog is closed first, so a stopped guide or an empty url still clears the
        // previous image instead of leaving it on screen.
        if (imageShowDialog != null) {
            imageShowDialog?.dismiss()
            imageShowDialog = null
        }

        if (guideIsStop) {//导览停止时，显示图片需要直接返回
            return
        }

        if (TextUtils.isEmpty(url)) {
            return
        }

        // Cancels the previous auto-close timer; otherwise its remaining delay would close this
        // new dialog early.
        imageShowJob?.cancel()

        imageShowDialog = Dialog(this, R.style.ImageDialog)
        imageShowView = LayoutInflater.from(this).inflate(R.layout.dialog_show_image, null)
        val imageView = imageShowView!!.findViewById<ImageView>(R.id.zoom_image)
        val imageClose = imageShowView!!.findViewById<ImageView>(R.id.iv_close)
        val tvTitle = imageShowView!!.findViewById<TextView>(R.id.tv_title)
        val tvShowModel = imageShowView!!.findViewById<TextView>(R.id.tv_show_model)
        val tvCopyRight = imageShowView!!.findViewById<TextView>(R.id.tv_copyright)

        tvCopyRight.text = ""
        // The model button shows whenever modelUrl is non-null, even if it is empty.
        tvShowModel.setVisible(modelUrl != null)
        if (!TextUtils.isEmpty(copyright)) {
            //如果有版权则修改为版权
            tvCopyRight.text = copyright
        }

        // A null local path for an offline scenic falls back to the network url. RESOURCE caches
        // only the decoded image, not the source data.
        Glide.with(imageView)
            .load(
                //离线景区优先使用本地图片，找不到时使用网络地址
                if (DownloadOfflineUtils.isScenicOffline(scenicId)) {
                    DownloadOfflineUtils.getScenicMarkerImg(scenicId, markerId)
                        ?: AppUtilsLy.checkImgBaseRrl("$url")
                } else {
                    AppUtilsLy.checkImgBaseRrl("$url")
                }
            )
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(imageView)
        tvTitle.text = markerName + ""

        // Closes the dialog after 5 seconds. The job runs in lifecycleScope, so it ends with the
        // activity.
        imageShowJob = lifecycleScope.launch {
            delay(5 * 1000)
            if (imageShowDialog != null) {
                dismissImageDialog()
            }
            if (imageShowJob != null) {
                imageShowJob?.cancel()
            }
        }

        tvShowModel.setOnClickListener {
            startActivity(Intent(this, DrawerModelActivity::class.java).also {
                it.putExtra("markerName", markerName)
                it.putExtra("modelUrl", modelUrl)
                it.putExtra("modelName", markerId)
                it.putExtra("scenicId", scenicId)
                // subModels is sent as a JSON string, and only when the list has items.
                if (!subModel.isNullOrEmpty()) {
                    it.putExtra("subModels", GsonUtils.toJson(subModel))
                }

            })
        }


        // Only the close button calls targetMap(); the 5-second timer closes the dialog without
        // it.
        imageClose.setOnClickListener { // 移除当前的view

            imageShowJob?.cancel()
            dismissImageDialog()
            targetMap()
        }

        // Back key and outside touches cannot close the dialog; only the close button or the timer
        // can.
        imageShowDialog!!.setCancelable(false)
        imageShowDialog!!.show()
        // Full-screen centred layout with a translucent black background, applied after show().
        val window: Window = imageShowDialog!!.window!!
        val lp: WindowManager.LayoutParams = window.attributes
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        imageShowDialog!!.window!!.attributes = lp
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

}
