package com.talmeren.walkman.lding.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.arialyy.aria.core.download.DownloadTaskListener
import com.arialyy.aria.core.task.DownloadTask
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.event.EventMessageZip
import com.talmeren.walkman.lding.entity.DownLoadDataRsp
import com.talmeren.walkman.lding.entity.DtoContent
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.entity.SubmitActivateOrderRsp
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.music.utils.HistoryUtil
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.interfaces.GuideFloorCheck
import com.talmeren.walkman.lding.ui.utils.DownloadOfflineUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.MarkerUtil
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.blur.UtilBitmap
import com.talmeren.walkman.lding.utils.isVIP
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.DisplayUtils
import com.google.android.material.tabs.TabLayout
import com.hjq.gson.factory.GsonFactory
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GuideActivity : BaseActivity(), View.OnClickListener, VMContract.ScenicDetailsRspView,
    VMContract.SaveUserPositionRspView, VMContract.InfoRspView, VMContract.ScenicLineRspView,
    VMContract.GuideDataView, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapLoadedCallback,
    BaiduMap.OnMapClickListener, TabLayout.OnTabSelectedListener, VMContract.LocationDataView,
    VMContract.FloorListView, GuideFloorCheck, VMContract.DownLoadScenicByScenicIdView, DownloadTaskListener,
    VMContract.SaveGuideCollectView {

    /**
     * These are static, so they are shared by every GuideActivity instance and outlive each one.
     */
    companion object {
        private var isEn = false
        private var isMuseum = false
        private var playerList =
            java.util.ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>()
        var tabType = ""
    }

    private var downLoadRsp: DtoContent? = null//单个下载的景区
    private var isCollected =
        0//默认景区未收藏
    private lateinit var ivCollection: ImageView //收藏图标


    private lateinit var ivDownloadOffine: ImageView//离线图标
    private var isPurchased = false
    /**
     * Set only from the unzip events: 1 on start and progress, 2 on finish.
     */
    private var isZip = 0 //解压状态：1 解压中，2 已解压

    var mBaiduMap: BaiduMap? = null

    private var position = 0

    /**
     * One full turn every 18 s at constant speed, restarting forever. It is lazy, so it is built
     * on first use, after the views exist.
     */
    private val playAnimator by lazy {ObjectAnimator.ofFloat(ivPlayingScenic, View.ROTATION, 0.0F, 360.0F).apply {interpolator = LinearInterpolator(); duration = 18000; repeatCount = ValueAnimator.INFINITE; repeatMode = ObjectAnimator.RESTART}}

    /**
     * Downloading only reaches 99% here because the zip still has to be unpacked; "已下载" is set
     * only when the unzip-finished event (71) arrives.
     */
    override fun onTaskComplete(task: DownloadTask?) {
        if (downLoadRsp == null) return
        // The task entity's str holds the scenic as JSON; matching scenicId keeps other scenics'
        // downloads from changing this page's progress text.
        val rsp = GsonFactory.getSingletonGson().fromJson(task!!.entity.str, DownLoadDataRsp::class.java)
        if (rsp.scenicId == downLoadRsp!!.scenicId) {
            //缓存完成
            tvCacheCurrent.text = "下载进度：99% "
        }
    }

    override fun onTaskRunning(task: DownloadTask?) {
        if (downLoadRsp == null) return
        val rsp = GsonFactory.getSingletonGson().fromJson(task!!.entity.str, DownLoadDataRsp::class.java)
        if (rsp.scenicId == downLoadRsp!!.scenicId) {
            //下载中
            tvCacheCurrent.text = "下载进度：${task.entity.percent}%  点击暂停"
        }
    }

    /**
     * 解压进度通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(eventMessage: EventMessageZip) {
        if (downLoadRsp == null) return
        // 69 starts, 70 reports progress and 71 finishes unzipping. The subscriber already runs on
        // the main thread, so 70 can touch views directly.
        when (eventMessage.code.toInt()) {
            69 -> {    //zip解压开始
                runOnUiThread {
                    val rsp = GsonFactory.getSingletonGson().fromJson(eventMessage.task.entity.str, DownLoadDataRsp::class.java)
                    if (downLoadRsp!!.scenicId == rsp.scenicId) {
                        isZip = 1
                        tvCacheCurrent.text = "解压进度：0%"
                    }
                }
            }
            70 -> {    //zip解压进度
                val rsp = GsonFactory.getSingletonGson().fromJson(eventMessage.task.entity.str, DownLoadDataRsp::class.java)
                if (downLoadRsp!!.scenicId == rsp.scenicId) {
                    isZip = 1
                    tvCacheCurrent.text = "解压进度：${rsp.percent}%"

                }
            }
            71 -> {    //zip解压完成
                runOnUiThread {
                    val rsp = GsonFactory.getSingletonGson().fromJson(eventMessage.task.entity.str, DownLoadDataRsp::class.java)
                    if (downLoadRsp!!.scenicId == rsp.scenicId) {
                        isZip = 2
                        tvCacheCurrent.text = "已下载"
                        ivDownloadOffine.setImageResource(R.mipmap.ic_guide_cache_ok)
                        reCache.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Toggles the icon from the current state. The flag only flips when the server reports
     * success; on error it stays as it was.
     */
    override fun saveGuideCollectSuccess(dataRsp: SubmitActivateOrderRsp) {
        AppLoadingDialog.getInstance().dismiss()
        if (dataRsp.success) {
            if (isCollected == 0) {
                //已收藏
                ivCollection.setImageResource(R.mipmap.ic_guide_collection_sel)
                ToastUtils.show("已加入收藏")
                isCollected = 1
            } else {
                //未收藏
                ivCollection.setImageResource(R.mipmap.ic_guide_collection)
                ToastUtils.show("已取消收藏")
                isCollected = 0
            }
        }
    }

    override fun saveGuideCollectError(throwable: Throwable?) {
        AppLoadingDialog.getInstance().dismiss()

    }

    private fun hasPurchased(): Boolean = isVIP() || isPurchased

    private fun updatePlayingMarkerAudio() {
        // Shows the last history entry only if it is this scenic in the same language. Otherwise
        // it falls back to the first marker, or to the first other audio when there are no
        // markers.
        val isSame = HistoryUtil.list.lastOrNull()?.scenicId == scenicId && HistoryUtil.list.lastOrNull()?.isEn == isEn()
        val speed = AppUtilsLy.speed
        // The speed label is only changed for this scenic and a non-default speed. Otherwise it
        // keeps its existing text.
        if (speed.scenicId == scenicId && speed.scenicSpeed != "1.0") tvChangeSpeed.text = "${speed.scenicSpeed}x"
        var (title, markerName, picShowType) = if (isSame.not()) if (playerList.isEmpty()) Triple(playerOtherList.firstOrNull()?.audioImg, playerOtherList.firstOrNull()?.audioName, playerOtherList.firstOrNull()?.picShowType)
        else Triple(playerList.firstOrNull()?.pictureUrl, playerList.firstOrNull()?.audio?.audioName, playerList.firstOrNull()?.picShowType) else Triple(HistoryUtil.list.lastOrNull()?.pictureUrl, HistoryUtil.list.lastOrNull()?.markerName, HistoryUtil.list.lastOrNull()?.picShowType)

        // 优先使用离线缓存的图片
        MusicService.song?.let { song ->
            if (song.resourceType != 0) {
                // Offline cached images replace the chosen title image. A non-zero resourceType is
                // looked up by tab type and audio id, and zero by marker id.
                DownloadOfflineUtils.getScenicOtherImg(song.tabType ?: "", scenicId, song.audioId ?: "")?.let { title = it }
            } else {
                DownloadOfflineUtils.getScenicMarkerImg(scenicId, song.markerId ?: "")?.let { title = it }
            }
        }

        // Type 3 loads into a 40dp target and crops it with 20dp, half that size. Other types use
        // a circle crop.
        if (picShowType == 3) {
            Glide.with(ivPlayingScenic).asBitmap().load(title.orEmpty()).into(object : CustomTarget<Bitmap?>(DisplayUtils.dip2px(this, 40f), DisplayUtils.dip2px(this, 40f)) {

                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    ivPlayingScenic.setImageResource(R.mipmap.ic_logo_play_bg)
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    ivPlayingScenic.apply {
                        setImageBitmap(
                            UtilBitmap.cropBitmap(
                                resource,
                                DisplayUtils.dip2px(this@GuideActivity, 20f)
                            )
                        )
                    }
                }

            })
        } else Glide.with(ivPlayingScenic).load(title.orEmpty()).circleCrop()
            .placeholder(R.mipmap.ic_logo_play_bg)
            .into(ivPlayingScenic)

        tvPlayingScenicName.text = markerName

        val isMuseum = GuideActivity.isMuseum
        val pauseResource = if (isMuseum) R.mipmap.guide_museum_bottom_pause_icon else R.mipmap.audio_detail_control_pause
        val playResource = if (isMuseum) R.mipmap.guide_museum_bottom_play_icon else R.mipmap.ic_pause_circle
        // When the history item is not this scenic, only the icon is reset; the disc animator is
        // left as it is.
        if (isSame.not()) {
            audioPlayView.setImageResource(pauseResource)
            return
        }
        // Status 0 is the only state that spins the disc. 1 pauses it at its current angle, and
        // any other value ends it.
        when (MusicService.current_status) {
            1 -> {
                playAnimator.pause()
                audioPlayView.setImageResource(pauseResource)
            }

            0 -> {
                tvPlayingScenicName.requestFocus()
                audioPlayView.setImageResource(playResource)

                // start() runs only the first time. Later calls resume, so the rotation continues
                // from the paused angle.
                if (playAnimator.isStarted.not()) playAnimator.start() else playAnimator.resume()
            }

            else -> {
                playAnimator.end()
                audioPlayView.setImageResource(pauseResource)
            }
        }
    }

    private var playerOtherList = ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideAudio>()
    private var searchMarkerID: String? = null
    private var searchMarkerTip: Marker? = null
    /**
     * Only the searched marker gets the label. baiduCoor[0] is passed as latitude and [1] as
     * longitude, and zIndex 100 keeps the label above other overlays.
     */
    private fun setSearchMarkerLabel(targetMarker: GuideDataRsp.ContentDTO.GuideTab.GuideMarker) {
        if (targetMarker.markerId == searchMarkerID) {
            searchMarkerTip = mBaiduMap!!.addOverlay(
                MarkerOptions().position(LatLng(targetMarker.baiduCoor!![0], targetMarker.baiduCoor!![1])).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_guide_label)).zIndex(100).yOffset(-75).xOffset(10).perspective(true).clickable(false).draggable(false),
            ) as Marker
            // The factor bounces between 1.0 and 1.5, moving the label's yOffset between -75 and
            // -112 px, 500 ms each way, forever.
            val yMarkerOffSetAnim = ValueAnimator.ofFloat(1.0f, 1.5f)
            yMarkerOffSetAnim.setDuration(500).repeatMode = ValueAnimator.REVERSE
            yMarkerOffSetAnim.repeatCount = ValueAnimator.INFINITE
            yMarkerOffSetAnim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val value = animation.getAnimatedValue() as Float
                    searchMarkerTip!!.setYOffset((-75 * value).toInt())
                }
            })
            yMarkerOffSetAnim.start()
            // MarkerUtil is given the id and the label so it can find them later.
            MarkerUtil.setTargetID(searchMarkerID)
            MarkerUtil.setSearchMarkerTip(searchMarkerTip)
        }
    }
}
