/*
 * Plays one video from an intent URL in a looping ExoPlayer whose network reads go through a disk
 * cache, with its own play/pause, mute and seek controls in place of the player's controller. The
 * "isFullScreen" extra fixes the orientation and picks the portrait or landscape binding.
 * initLayoutByOrientation must run before initPlayer, because it assigns the lateinit view fields
 * that the player setup attaches listeners to. A main-looper runnable polls the player every 500
 * ms and maps its position onto a 0–1000 seek bar, and releasing the bar maps back to a time.
 * onStop pauses and stops polling, onRestart resumes both, and onDestroy stops polling before
 * releasing the player.
 */
package com.talmeren.walkman.lding.ui.architectural_beauty_video

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityGuideVideoBinding
import com.talmeren.walkman.databinding.ActivityGuideVideoLandBinding
import com.talmeren.walkman.lding.net.GuideScenicExtraData
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.ExoPlayerCache
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.library.load.conn.LoadingApp

class GuideVideoActivity : BaseActivity() {

    private val binding: ActivityGuideVideoBinding by lazy { ActivityGuideVideoBinding.inflate(layoutInflater) }
    /**
     * Inflated only when isFullScreen is true, because initLayoutByOrientation is the only place
     * that reads it.
     */
    private val bindingLand: ActivityGuideVideoLandBinding by lazy {
        ActivityGuideVideoLandBinding.inflate(
            layoutInflater
        )
    }
    /**
     * These lateinit fields point into whichever binding is active. They are reassigned each time
     * initLayoutByOrientation runs.
     */
    private lateinit var playerView: PlayerView
    private lateinit var player: ExoPlayer
    private var isFullScreen: Boolean = false
    private lateinit var seekBar: SeekBar
    private lateinit var guideVideoControl: ImageView
    private lateinit var guideVideoAudio: ImageView
    private lateinit var backActivity: TextView
    private lateinit var videoControlView: LinearLayout
    /**
     * Assigned only in the portrait branch, so every read of it is guarded by !isFullScreen.
     */
    private lateinit var imGoGuide: ImageView

    /**
     * Null when the extra is absent. That hides the go-to-guide button, and the touch handler then
     * never shows it.
     */
    private val guideScenicExtraData: GuideScenicExtraData? by lazy {
        this.intent.getParcelableExtra<GuideScenicExtraData>(
            "guideScenicExtraData"
        )
    }

    /**
     * Runs when the activity gets a configuration change without being recreated. isFullScreen has
     * not changed, so the same binding is set again and the view fields are reassigned.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        this.initLayoutByOrientation()
    }

    override fun isBindEventBus(): Boolean {
        return false
    }


    override fun initBundleData(bundle: Bundle?) {
    }

    /**
     * The order matters here. The orientation is requested first, then the layout assigns the view
     * fields that initPlayer uses, and polling starts last because updateProgressUI reads player.
     */
    override fun initView() {
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        isFullScreen = this.intent.getBooleanExtra("isFullScreen", false)
        this.toggleFullScreen()
        // A missing URL becomes an empty string, which is still passed to MediaItem.fromUri.
        val videoUrl = this.intent.getStringExtra("videoUrl") ?: ""
        this.initLayoutByOrientation()
        this.initPlayer(videoUrl)
        this.startProgressUpdate()
    }

    /**
     * Despite the name, this flips nothing. It locks the orientation to match the current
     * isFullScreen value.
     */
    private fun toggleFullScreen() {
        requestedOrientation = if (!isFullScreen) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    private fun initLayoutByOrientation() {
        if (!isFullScreen) {
            this.setContentView(binding.root)
            playerView = binding.guidePlayerView
            seekBar = binding.guideVideoSeekBar
            guideVideoControl = binding.guideVideoPlay
            guideVideoAudio = binding.guideVideoAudio
            backActivity = binding.guideVideoBack
            videoControlView = binding.videoControlView
            // When homeGo is true, the back label is the short form. Otherwise it names the guide
            // it returns to.
            val homeGo = intent.getBooleanExtra("homeGo", false)
            imGoGuide = binding.imGoGuide
            binding.imGoGuide.setVisible(guideScenicExtraData != null)
            backActivity.text = if (homeGo) "返回" else "返回导览"
            binding.imGoGuide.setOnClickListener {
                LoadingApp.setBuriedPointSource("scenic_video") //景区视频页面
                // The !! calls are reached only when the button is visible, and it is made visible
                // only when guideScenicExtraData is non-null.
                AppUtilsLy.goToTheNavigationPage(
                    this,
                    guideScenicExtraData!!.scenicId,
                    guideScenicExtraData!!.scenicName,
                    guideScenicExtraData!!.showType,
                    false,
                    null,
                    false,
                    true,
                    null,
                    false,
                    false,
                )
            }
        } else {
            this.setContentView(bindingLand.root)
            playerView = bindingLand.guidePlayerView
            seekBar = bindingLand.guideVideoSeekBar
            guideVideoControl = bindingLand.guideVideoPlay
            guideVideoAudio = bindingLand.guideVideoAudio
            backActivity = bindingLand.guideVideoBack
            videoControlView = bindingLand.videoControlView
            backActivity.text = "退出全屏"
        }
        // Set in both branches, so the back or exit-fullscreen text always closes the activity.
        backActivity.setOnClickListener {
            finish()
        }
    }

    private fun initPlayer(videoUrl: String) {
        val cache = ExoPlayerCache.getCache(this)
        // Reads are served from the shared cache and fall back to HTTP. FLAG_IGNORE_CACHE_ON_ERROR
        // makes a failed cache read go upstream instead of failing playback.
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(
                DefaultHttpDataSource.Factory().setUserAgent("ExoPlayerCache")
            )
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        player = ExoPlayer.Builder(this)
            .setMediaSourceFactory(DefaultMediaSourceFactory(cacheDataSourceFactory))
            .build()
        // isMute starts true, so this first call flips it to false and playback starts at volume
        // 1. Because isClick is false, nothing is saved.
        toggleMute()
        // REPEAT_MODE_ONE loops the single item.
        player.setRepeatMode(Player.REPEAT_MODE_ONE)
        playerView.player = player
        playerView.useController = false
        playerView.hideController()
        val mediaItem = MediaItem.fromUri(videoUrl)
        player.setMediaItem(mediaItem)
        player.prepare()
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    Player.STATE_BUFFERING -> {
                        this@GuideVideoActivity.onVideoLoading()
                    }

                    Player.STATE_READY -> {
                        // The scale is fixed at 1000 steps so that progress is a fraction of
                        // duration. For example, 30000 ms of a 120000 ms video gives 250.
                        seekBar.max = 1000
                        // Auto-starts when ready unless the activity is stopped. This keeps a
                        // READY state reached after buffering in the background from resuming
                        // playback.
                        this@GuideVideoActivity.onVideoStartPlay()
                    }

                    Player.STATE_ENDED -> {
                        this@GuideVideoActivity.onVideoPlayEnd()
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
            }
        })
        // Chooses the action from the player's real isPlaying state rather than from the icon.
        guideVideoControl.setOnClickListener {
            if (player.isPlaying) {
                this@GuideVideoActivity.pausePlay()
            } else {
                this@GuideVideoActivity.startPlay()
            }
        }
        guideVideoAudio.setOnClickListener {
            // Passes isClick = true so the value from before the flip is written to KVUtils.
            this@GuideVideoActivity.toggleMute(true)
        }
        // Returning true consumes every touch. Only ACTION_DOWN toggles the overlay, showing or
        // hiding the controls, the back text and, in portrait with extra data, the guide button,
        // all together.
        playerView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (videoControlView.visibility != View.VISIBLE) {
                    videoControlView.visible()
                    backActivity.visible()
                    if (!isFullScreen && guideScenicExtraData != null) {
                        imGoGuide.visible()
                    }
                } else {
                    videoControlView.gone()
                    backActivity.gone()
                    if (!isFullScreen && guideScenicExtraData != null) {
                        imGoGuide.gone()
                    }
                }
            }
            true
        }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Reverses the 0–1000 mapping. With duration 120000 and progress 250, it seeks to
                // 120000 * 250 / 1000 = 30000 ms.
                val seekToMs = (player.duration * seekBar.progress) / 1000
                player.seekTo(seekToMs)
            }
        })
    }

    private fun startProgressUpdate() {
        updateHandler.post(updateRunnable)
    }

    /**
     * Posts on the main looper, so updateProgressUI touches the player and the views on the UI
     * thread.
     */
    private val updateHandler = android.os.Handler(android.os.Looper.getMainLooper())
    private val updateRunnable = object : Runnable {
        override fun run() {
            updateProgressUI()
            // Re-posts itself, so it runs until removeCallbacks is called in onStop or onDestroy.
            updateHandler.postDelayed(this, 500) // 每500ms更新一次
        }
    }

    private fun updateProgressUI() {
        val duration = player.duration
        val currentPosition = player.currentPosition
        val bufferedPosition = player.bufferedPosition
        // Duration is not positive until the media length is known, and the guard also keeps the
        // division by zero from happening. For example, position 45000 of 90000 gives progress
        // 500.
        if (duration > 0) {
            val progress = (currentPosition * 1000 / duration).toInt()
            seekBar.progress = progress
        }
    }

    private fun onVideoLoading() {
    }

    /**
     * Set by onStop and cleared by onRestart. onVideoStartPlay reads it to hold back auto-play
     * while the activity is not visible.
     */
    private var isStop = false

    private fun onVideoStartPlay() {
        if (!isStop) {
            startPlay()
        }
    }

    private fun onVideoPlayEnd() {
        guideVideoControl.setImageResource(R.mipmap.guide_video_play)
    }

    fun startPlay() {
        player.play()
        guideVideoControl.setImageResource(R.mipmap.guide_video_pause)
    }

    fun pausePlay() {
        player.pause()
        guideVideoControl.setImageResource(R.mipmap.guide_video_play)
    }

    /**
     * Stops and releases the player. The instance cannot be used afterwards, which is why polling
     * is removed before this call.
     */
    fun releasePlayer() {
        player.stop()
        player.release() // 释放播放器资源
    }

    var isMute: Boolean = true
    /**
     * Flips isMute, then sets both the icon and the volume from the new value, 0 when muted and 1
     * otherwise.
     */
    fun toggleMute(isClick: Boolean = false) {
        if (isClick) {
            KVUtils.getInstance()?.putBoolean("cityWalkToggleMute", isMute)
        }
        isMute = !isMute
        guideVideoAudio.setImageResource(if (isMute) R.mipmap.guide_viode_noaudio else R.mipmap.guide_video_audio)
        player.volume = if (isMute) 0f else 1f
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    /**
     * Pauses and stops polling while the activity is hidden. isStop also covers a READY state that
     * arrives later.
     */
    override fun onStop() {
        super.onStop()
        isStop = true
        pausePlay()
        updateHandler.removeCallbacks(updateRunnable)
    }

    /**
     * Resumes unconditionally, even if the user had paused before leaving, and restarts polling.
     */
    override fun onRestart() {
        super.onRestart()
        isStop = false
        startPlay()
        startProgressUpdate()
    }

    /**
     * The runnable is removed before the release so a pending tick cannot query a released player.
     */
    override fun onDestroy() {
        updateHandler.removeCallbacks(updateRunnable)
        releasePlayer()
        super.onDestroy()
    }

    /**
     * Content is set from the bindings in initLayoutByOrientation, not from a layout id.
     */
    override fun getContentViewLayoutId(): Int {
        return -1
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun onWidgetClick(view: View) {
    }

    override fun getHttpData(context: Context) {
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }


}
