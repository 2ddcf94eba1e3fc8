package com.talmeren.walkman.lding.ui.city_walk

import android.annotation.SuppressLint
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.blankj.utilcode.util.ActivityUtils
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.RadioStationStationList
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.utils.MusicPlayerManager
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.dp
import com.talmeren.walkman.lding.utils.setVisible
import com.vise.log.ViseLog
import java.util.ArrayList
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("SetTextI18n")
class CityWalkDetailActivity : BaseActivity(),
    BaiduMap.OnMapLoadedCallback, BaiduMap.OnMarkerClickListener, BaiduMap.OnMapClickListener {

    private val updateHandler = Handler(Looper.getMainLooper())
    private var mBaiduMap: BaiduMap? = null
    private var isLongTime = false

    //媒体播放器
    private var mediaPlayer: MediaPlayer? = null
    private var radioJob: Job? = null

    private var showRecommendJob: Job? = null

    private var allRadioAudioList: ArrayList<RadioStationStationList>? = null
    private val cityWalkRecommendAdapter: CityWalkRecommendAdapter by lazy { CityWalkRecommendAdapter() }
    private var isScaledUp: Boolean = false
    private var isJobSuccess: Boolean? = null

    private fun radioJob() {
        radioJob = lifecycleScope.launch {
            repeat(60) {
                delay(1000L)
            }
            // After sixty one-second waits, a random station plays only if radioJob is still set,
            // since cancelRadioJob clears it.
            if (radioJob != null) {
                setRadioViewStatue(true, true)
                allRadioAudioList?.let {
                    // A null list skips playback, but an empty list makes Random.nextInt throw.
                    val randomIndex = Random.nextInt(it.size)//获取随机值
                    val randomRadioAudio =
                        it[randomIndex]
                    MusicPlayerManager.playUrl(randomRadioAudio.audioUrl, isRadio = true)
                    radioAudioData.value = (randomRadioAudio)
                }
            }
        }
    }

    private fun cancelRadioJob() {
        radioJob?.cancel()
        radioJob = null
        //再延时5秒
        lifecycleScope.launch {
            repeat(5) {
                delay(1000L)
            }
            setRadioViewStatue(false)
        }
    }

    private val updateRunnable = object : Runnable {
        override fun run() {
            updateMapData()
            // Reposts itself every second only while isScope and isV2() hold; otherwise it stops
            // after one update. onStop removes any pending post.
            if (isScope && isV2()) {
                updateHandler.postDelayed(this, 1000L)
            }
        }
    }

    private fun updateGesture() {
        mBaiduMap?.uiSettings.apply {
            this?.setCompassEnabled(false)
            this?.setOverlookingGesturesEnabled(false)
        }
        binding.mapView.apply {
            setLogoPosition(LogoPosition.logoPostionRightTop)
            showZoomControls(false) // 隐藏缩放按钮
        }
    }

    private fun zoomIn() {
        // Zoom moves one level per tap; at or past 22 (or 4 for zoomOut) only a toast is shown.
        if (mBaiduMap!!.mapStatus.zoom >= 22f) {
            ToastUtils.show(resources.getString(R.string.guide_maximum_level))
        } else {
            mBaiduMap?.animateMapStatus(
                MapStatusUpdateFactory.zoomTo(
                    mBaiduMap?.mapStatus!!.zoom + 1
                )
            )
        }
    }

    private fun zoomOut() {
        if (mBaiduMap!!.mapStatus.zoom <= 4f) {
            ToastUtils.show(resources.getString(R.string.guide_smallest_level))
        } else {
            mBaiduMap?.animateMapStatus(
                MapStatusUpdateFactory.zoomTo(
                    mBaiduMap?.mapStatus!!.zoom - 1
                )
            )
        }
    }

    private fun showOrHideRecommend(isShow: Boolean = true) {
        binding.apply {
            cityWalkRecommendTran.setImageResource(
                if (isShow) R.mipmap.city_walk_detail_recommend_all_tran else R.mipmap.city_walk_detail_recommend_tran
            )
            val drawable =
                resources.getDrawable(
                    if (isShow)
                        R.mipmap.city_walk_detail_recommend_arrow_top
                    else {
                        R.mipmap.city_walk_detail_recommend_arrow
                    }
                )
            tvCityWalkRecommend.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            recommendListIds.setVisible(isShow)
            val params = fmTools.layoutParams as RelativeLayout.LayoutParams
            // The tools bar sits 16dp up when the list is shown and 44dp up when it is hidden.
            params.topMargin = if (isShow) (-16f).dp else (-44f).dp
            fmTools.layoutParams = params
        }
    }


    private fun jobSuccess() {
        isJobSuccess = true
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer().apply {
                setAudioStreamType(AudioManager.STREAM_MUSIC)
            }
            // Playback starts only once prepareAsync finishes.
            mediaPlayer?.setOnPreparedListener { player: MediaPlayer? ->
                mediaPlayer?.start()
            } // 设置播放器准备就绪的监听器

            // With an empty audio URL the player exists but nothing is prepared or played.
            if (tutuRecommendAudio.isNotEmpty()) {
                mediaPlayer?.reset()
                mediaPlayer?.setDataSource(this@CityWalkDetailActivity, Uri.parse(tutuRecommendAudio))
                mediaPlayer?.prepareAsync()
            }
        } else {
            if (tutuRecommendAudio.isNotEmpty()) {
                mediaPlayer?.reset()
                mediaPlayer?.setDataSource(this@CityWalkDetailActivity, Uri.parse(tutuRecommendAudio))
                mediaPlayer?.prepareAsync()
            }
        }
        // Each call flips isScaledUp, so the recommendation panel alternates between shown and
        // hidden.
        showOrHideRecommend(!isScaledUp)
        isScaledUp = !isScaledUp
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    private fun showRecommend(time: Int = 10) {
        // isLongTime is true only for the 180 countdown.
        isLongTime = time == 180
        // The previous countdown is cancelled so only one recommendation job runs at a time.
        showRecommendJob?.cancel()
        showRecommendJob = null
        showRecommendJob = lifecycleScope.launch {
            showRecommendJob(time, this@CityWalkDetailActivity)
        }
    }


    companion object {
        /**
         * These live in the companion object, so they are shared by every instance and survive
         * activity recreation.
         */
        private var isCurrectCity: Boolean = false
        private var tutuRecommendAudio: String = ""
    }

    override fun onResume() {
        super.onResume()
        checkPenmLocatService()
        binding.mapView.onResume()
        // Periodic updates start only for V2 in the current city, when both autoAudioMode and
        // isRadioStation equal 1.
        if (isV2() && isCurrectCity) {
            if ((GlobalLiveData.cityWalkUserSettings.value?.autoAudioMode) == 1) {
                if ((GlobalLiveData.cityWalkUserSettings.value?.isRadioStation) == 1) {
                    updateHandler.post(updateRunnable)
                }
            }
        }
    }


    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        updateHandler.removeCallbacks(updateRunnable)
        mBaiduMap?.setMyLocationEnabled(false)
        mediaPlayer?.also {
            // stop is guarded so that release always runs, even if the player is in a state where
            // stop throws.
            try {
                if (it.isPlaying) {
                    it.stop()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            it.release()
        }
        mediaPlayer = null
        showRecommendJob?.cancel()
        showRecommendJob = null
        // Temporary state is kept while this activity is still on top; otherwise the info window
        // is hidden, temp data is reset and the shared music player is released.
        if (ActivityUtils.getTopActivity() is CityWalkDetailActivity) {
            ViseLog.e("是当前activity不处理")
        } else {
            ViseLog.e("不是当前 清楚零时变量")
            hideInfoWindow(3)
            setTempInfoData()
            //直接释放掉
            MusicPlayerManager.release()
        }
        stopLocInForground()
    }
}
