/*
 * Drives the screen that starts a city walk: a looping preview video, a bottom sheet whose confirm
 * action checks location access, and a label showing the city resolved from the device position. A
 * location fix, from the app-wide cached value or from an event bus message, is stored in
 * mBdLocation and sent to cityWalkModel, whose LiveData fills cityWalkCurrentCityCityData for both
 * this activity and the sheet. startAction reads that shared state with the global user settings
 * to build a CityWalkDetailBody and open either the tips screen or the detail screen. Lifecycle
 * callbacks pause, resume and finally release the single ExoPlayer kept in exoPlayer.
 */
package com.talmeren.walkman.lding.ui.city_walk

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import com.baidu.location.BDLocation
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityCityWalkActionBinding
import com.talmeren.walkman.lding.config.event.EventMessageLocation
import com.talmeren.walkman.lding.net.city_walk.CityWalkCurrentCityContent
import com.talmeren.walkman.lding.net.city_walk.CityWalkData
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailBody
import com.talmeren.walkman.lding.net.city_walk.CityWalkModel
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.invisible
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.BDLocationUtils
import com.talmeren.walkman.lding.utils.ExoPlayerCache
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.Permissionly
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.widget.dialog.city_walk.CityWalkActionDialog
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.vise.log.ViseLog
import me.jessyan.autosize.AutoSizeConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CityWalkActionActivity : BaseActivity() {
    internal val cityWalkModel: CityWalkModel by viewModels()
    private val binding: ActivityCityWalkActionBinding by lazy { ActivityCityWalkActionBinding.inflate(layoutInflater) }
    override fun getContentViewLayoutId(): Int = R.layout.activity_city_walk_action

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun initView() {
        setContentView(binding.root)
        // Sets the video card height to the screen width minus getDp(28f); for example, with a
        // width of 1080 and getDp(28f) returning 84, the height is 996.
        val layoutParams = binding.cardVideo.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = AutoSizeConfig.getInstance().screenWidth - getDp(28f)
        binding.cardVideo.layoutParams = layoutParams

        // Each emitted URL is handed to initPlayer, which builds a player and assigns it to
        // exoPlayer.
        cityWalkModel.cityWalkVedio.observe(this) {
            initPlayer(binding.playerView, it)
        }
        cityWalkModel.getVedio()

        // The settings are copied into GlobalLiveData because startAction reads them from there;
        // until a value arrives, startAction does nothing.
        cityWalkModel.userSettings.observe(this) {
            ViseLog.e(it.toString())
            GlobalLiveData.cityWalkUserSettings.value = it
        }
        cityWalkModel.getUserSettings()

        // The sheet is kept in a field so that later city results can be pushed into it; its
        // confirm button reruns the permission and service check.
        bottomSheetFragment = CityWalkActionFragment.getInstance()?.apply {
            setConfirmListener {
                checkPenmLocatService()
            }
            show(supportFragmentManager, "")
        }


        // Once this data is non-null, later location events and permission checks stop asking for
        // the current city again.
        cityWalkModel.cityWalkCurrentCityCityData.observe(this, {
            cityWalkCurrentCityCityData = it
            bottomSheetFragment?.cityWalkCurrentCityCityData = it
            binding.cityWalkLocation.text = it.currentCity ?: ""
            bottomSheetFragment?.setTitleInfo(it.currentCity ?: "")
        })
        binding.cityWalkActionTips.setOnClickListener {
            CityWalkActionDialog.getInstance()?.show(supportFragmentManager, "")
        }
        binding.cityWalkActionBack.setOnClickListener {
            finish()
        }

        // The tips dialog is shown once, on the first visit: the flag defaults to true and is
        // written as false right after showing.
        if (KVUtils.getInstance()?.getBoolean("isShowCityWalkTips", true) ?: true) {
            CityWalkActionDialog.getInstance()?.show(supportFragmentManager, "")
            KVUtils.getInstance()?.putBoolean("isShowCityWalkTips", false)
        }
    }

    private fun initPlayer(playerView: PlayerView, videoUrl: String) {
        visible(binding.actionVideoLoading)
        // Reads go through the shared cache first and fall back to HTTP;
        // FLAG_IGNORE_CACHE_ON_ERROR makes reads bypass the cache when a cache read fails.
        val cache = ExoPlayerCache.getCache(this)
        // Create a cache data source factory
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory().setUserAgent("ExoPlayerCache"))
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

        exoPlayer = ExoPlayer.Builder(this)
            .setMediaSourceFactory(DefaultMediaSourceFactory(cacheDataSourceFactory))
            .build()
        // The stored flag holds the state from before the last toggle, so the flip in toggleMute
        // restores the real state; with the default true, isMute becomes false and the volume is
        // 1.
        isMute = KVUtils.getInstance()?.getBoolean("cityWalkToggleMute", true) ?: true
        toggleMute()
        // With one media item, REPEAT_MODE_ALL loops the video, so playback restarts instead of
        // stopping at the end.
        exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
        playerView.player = exoPlayer
        playerView.useController = false
        playerView.hideController()
        val mediaItem = MediaItem.fromUri(videoUrl)
        exoPlayer?.setMediaItem(mediaItem)
        exoPlayer?.prepare()
        // A touch-down toggles the play/pause overlay. Returning true consumes every touch event
        // on the player view.
        playerView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (binding.cityWalkActionVideoControl.visibility != View.VISIBLE) {
                    visible(binding.cityWalkActionVideoControl)
                } else {
                    gone(binding.cityWalkActionVideoControl)
                }
            }
            true
        }
        exoPlayer?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // Only buffering, ready and ended are mapped; the idle state falls through with no
                // action.
                when (playbackState) {
                    Player.STATE_BUFFERING -> onVideoLoading()
                    Player.STATE_READY -> onVideoStartPlay()
                    Player.STATE_ENDED -> onVideoPlayEnd()
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
            }
        })

        // The overlay button acts as a play/pause switch based on whether the player is playing
        // right now.
        binding.cityWalkActionVideoControl.setOnClickListener {
            if (exoPlayer?.isPlaying == true) {
                pausePlay()
            } else {
                startPlay()
            }
        }
        binding.cityWalkActionVideoAudio.setOnClickListener {
            toggleMute(true)
        }
    }

    private fun onVideoPlayEnd() {

    }

    private fun onVideoLoading() {

    }

    /**
     * STATE_READY can fire again after each rebuffer, so this can run several times; while the
     * activity is stopped, it only hides the spinner and leaves playback paused.
     */
    private fun onVideoStartPlay() {
        gone(binding.actionVideoLoading)
        if (!isStop) {
            startPlay()
        }
    }

    /**
     * Switches the icon to pause and then hides the overlay, so after a tap the next touch on the
     * video shows it again.
     */
    fun startPlay() {
        exoPlayer?.play()
        binding.cityWalkActionVideoControl.setImageResource(R.mipmap.city_walk_action_video_pause)
        gone(binding.cityWalkActionVideoControl)
    }

    fun pausePlay() {
        exoPlayer?.pause()
        binding.cityWalkActionVideoControl.setImageResource(R.mipmap.city_walk_action_video_play)
    }

    /**
     * Nulling the field turns the later ?. calls on exoPlayer, such as the pausePlay in onStop,
     * into no-ops.
     */
    fun releasePlayer() {
        exoPlayer?.stop()
        exoPlayer?.release()
        exoPlayer = null
    }

    var isMute = true
    /**
     * Only a user tap saves a value, and it saves the state from before the flip; the volume is 0
     * when muted and 1 otherwise.
     */
    fun toggleMute(isClick: Boolean = false) {
        if (isClick) KVUtils.getInstance()?.putBoolean("cityWalkToggleMute", isMute)
        isMute = !isMute
        binding.cityWalkActionVideoAudio.setImageResource(if (isMute) R.mipmap.city_walk_action_video_naudio else R.mipmap.city_walk_action_video_audio)
        exoPlayer?.volume = if (isMute) 0f else 1f
    }

    private var exoPlayer: ExoPlayer? = null

    private var bottomSheetFragment: CityWalkActionFragment? = null

    /**
     * Runs inside the callback of AppUtilsLy.userStateActivate and only when global user settings
     * exist. With no interest tags, it opens CityWalkTipsActivity; otherwise it resets
     * recommendations and opens CityWalkDetailActivity. Both get the same extras.
     */
    fun startAction(id: String, data: CityWalkData?) {
        AppUtilsLy.userStateActivate("", this){
            GlobalLiveData.cityWalkUserSettings.value?.let {
                // cityName falls back from the chosen city to the current city and then to an
                // empty string; lat and lng stay null when no fix has been stored.
                val body = CityWalkDetailBody(
                    cityId = id,
                    cityName = data?.cityName ?: cityWalkCurrentCityCityData?.currentCity ?: "",
                    currentCity = cityWalkCurrentCityCityData?.currentCity ?: "",
                    lat = mBdLocation?.latitude,
                    lng = mBdLocation?.longitude,
                    coorType = 2
                )
                if (it.interestTags.isEmpty()) {
                    val intent = Intent(this, CityWalkTipsActivity::class.java)
                    intent.putExtra("cityDetailBody", body)
                    if (data == null) {
                        intent.putExtra("cityWalkCityId", id)
                    } else {
                        intent.putExtra("isV2", data.isV2 == 1)
                        // The current city id is passed only when it equals data.id; for example,
                        // current id "5" with data.id "5" passes "5", while data.id "7" passes
                        // null.
                        intent.putExtra("cityWalkCityId", if (cityWalkCurrentCityCityData?.cityWalkCityId == data.id) cityWalkCurrentCityCityData?.cityWalkCityId else null)
                    }
                    startActivity(intent)
                } else {
                    cityWalkModel.cityWalkRecommendReset()
                    val intent = Intent(this, CityWalkDetailActivity::class.java)
                    intent.putExtra("cityDetailBody", body)
                    if (data == null) {
                        intent.putExtra("cityWalkCityId", id)
                    } else {
                        intent.putExtra("isV2", data.isV2 == 1)
                        intent.putExtra("cityWalkCityId", if (cityWalkCurrentCityCityData?.cityWalkCityId == data.id) cityWalkCurrentCityCityData?.cityWalkCityId else null)
                    }
                    startActivity(intent)
                }
            }
        }
    }

    var cityWalkCurrentCityCityData: CityWalkCurrentCityContent? = null


    var mBdLocation: BDLocation? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(location: EventMessageLocation) {
        // Only messages with this code are used, and only while no current city has been resolved
        // yet.
        if (location.code == 51) {
            val bdLocation = location.location
            if (cityWalkCurrentCityCityData == null) setMyLocation(bdLocation)
        }
    }

    /**
     * Keeps the fix so that startAction can send lat and lng, then asks the model for the city at
     * these coordinates.
     */
    private fun setMyLocation(bdLocation: BDLocation) {
        mBdLocation = bdLocation
        cityWalkModel.getCurrentCity(bdLocation.latitude, bdLocation.longitude)
    }

    override fun getHttpData(context: Context) {
    }
    /**
     * Set in onStop and cleared in onRestart, so a READY state reached while in the background
     * does not start playback.
     */
    var isStop = false
    override fun onResume() {
        super.onResume()
        // Checking on every resume picks up a permission or location service enabled in system
        // settings while this screen was away.
        checkPenmLocatService()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // isStop is set before pausing so that a READY callback arriving later does not restart
        // the video.
        isStop = true
        pausePlay()
    }

    override fun onRestart() {
        super.onRestart()
        isStop = false
        // Playback resumes right away on return, whatever the overlay state was before leaving.
        startPlay()
    }

    override fun onDestroy() {
        // The player is released before the base teardown so that its resources are freed when the
        // activity is destroyed.
        releasePlayer()
        super.onDestroy()
    }

    /**
     * Records the check outcome: 0 means no permission, 1 means location service off, -1 means
     * both are available.
     */
    private var penmType = 0

    private fun checkPenmLocatService() {
        // The city label stays invisible while either the permission or the system location
        // service is missing.
        val checkOp = Permissionly.checkOp(this, 2, Manifest.permission.ACCESS_FINE_LOCATION)
        val locationEnabledService = Permissionly.isLocationEnabledService()
        if (!checkOp) {
            // 没有权限   检查应用有没有这个权限
            penmType = 0
            invisible(binding.cityWalkLocation)
        } else if (!locationEnabledService) {
            // 全局有没有开启定位服务
            penmType = 1
            invisible(binding.cityWalkLocation)
        } else {
            penmType = -1
            visible(binding.cityWalkLocation)
            //如果地址为空从新定位
            if (cityWalkCurrentCityCityData == null) {
                // Uses the app-wide cached fix if there is one; otherwise it requests a new one,
                // which arrives later through myEventBusMessage.
                if (LoadingApp.bdLocation != null) {
                    setMyLocation(LoadingApp.bdLocation!!)
                } else {
                    BDLocationUtils.get().requestLocation()
                }
            }
        }
    }

    override fun onWidgetClick(view: View?) {

    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return false
    }
}
