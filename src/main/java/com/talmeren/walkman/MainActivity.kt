/*
 * Hosts a video playback screen that takes its video and cover-picture URLs from the launching
 * Intent and passes them, with its player views, to VideoPlayerHelper. initView wires everything:
 * it reads the extras, records the screen size, captures the video layout's height after the first
 * layout pass, and broadcasts a command to MusicService when current_status is 0. It then builds
 * the helper and starts playback. Clicks on either play button call playVideo again, onRestart
 * calls display, and onDestroy tears the player down, so these steps expect initView to have
 * assigned videoPlayerHelper first.
 */
package com.talmeren.walkman

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.VideoPlayerHelper
import com.talmeren.walkman.lding.widget.MySeekBar
import com.talmeren.walkman.lding.widget.VideoSurfaceView
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.vise.log.ViseLog

import me.jessyan.autosize.AutoSizeConfig

class MainActivity : BaseActivity() {
    private var videoPlayerHelper: VideoPlayerHelper? = null

    /**
     * Both URLs are null when the Intent lacks the extra and are passed to the helper as they are.
     */
    private var video_url: String? = null
    private var pic_url: String? = null
    var screenHeight = 0
    var screenWidth = 0
    /**
     * Holds 0 until the first global layout pass reports videoLayout's measured height.
     */
    private var layout_hei = 0

    /**
     * Each lazy view is looked up on first read, so none may be read before the activity's layout
     * is inflated.
     */
    val surfaceViews : VideoSurfaceView by lazy {
        findViewById(R.id.surfaceViews)
    }
    val seek_progress : MySeekBar by lazy {
        findViewById(R.id.seek_progress)
    }
    val videoPlay : ImageView by lazy {
        findViewById(R.id.video_play)
    }


    val video_loading : ProgressBar by lazy {
        findViewById(R.id.video_loading)
    }

    val voice_loading : ProgressBar by lazy {
        findViewById(R.id.voice_loading)
    }

    val videoLayout : RelativeLayout by lazy {
        findViewById(R.id.videoLayout)
    }

    val re_play : RelativeLayout by lazy {
        findViewById(R.id.re_play)
    }


    val video_play_full : ImageView by lazy {
        findViewById(R.id.video_play_full)
    }

    val seek_progress_full : MySeekBar by lazy {
        findViewById(R.id.seek_progress_full)
    }


    val video_bac : ImageView by lazy {
        findViewById(R.id.video_bac)
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun getHttpData(context: Context?) {

    }

    override fun onCreate(view: Bundle?) {
        super.onCreate(view)
        //保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    }


    override fun initBundleData(bundleExtras: Bundle?) {

    }

    override fun initView() {

        video_url = intent.getStringExtra("video_url")
        pic_url = intent.getStringExtra("pic_url")

        // Copies AutoSizeConfig's screen dimensions into screenWidth and screenHeight.
        reMeasure()
        videoLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself before reading the height, so it runs only once.
                videoLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                layout_hei = videoLayout.measuredHeight
            }

        })

        // Pause background music while the video plays
        if (MusicService.current_status == 0) {
            // With any other status, no broadcast is sent.
            sendBroadcastOnCommand(1)
        }

        videoPlayerHelper = VideoPlayerHelper(
            this, surfaceViews, seek_progress,
            videoPlay, video_url, video_loading, video_bac,
            pic_url, video_play_full, seek_progress_full, re_play
        )


        // Playback starts here and is started again by the play buttons through onWidgetClick.
        this.videoPlayerHelper!!.playVideo()

        initEvent()
    }

    private fun sendBroadcastOnCommand(command: Int) {
        // The receiver matches this action string exactly, so it must stay in step with
        // MusicService's filter.
        val intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        when (command) {
            // Commands 0 and 4 also carry MusicService.current_number; command 7 only logs, and
            // other commands send just the command extra.
            0, 4 -> {
                intent.putExtra("number", MusicService.current_number)
                ViseLog.d(
                    "music-----: sendBroadcast:下一首 number: " + MusicService.current_number + " "
                )
            }
            7 -> {
                ViseLog.d("music-----:: COMMAND_STOPNOTIFY")
            }
        }
        // The broadcast goes through LoadingApp.context, not through this activity.
        LoadingApp.context.sendBroadcast(intent)
    }


    override fun isBindEventBus(): Boolean {
        return false
    }

    private fun reMeasure() {
        screenWidth = AutoSizeConfig.getInstance().screenWidth
        screenHeight = AutoSizeConfig.getInstance().screenHeight
    }

    private fun initEvent() {
        // Each registered id routes its clicks to onWidgetClick, where videoLayout matches no
        // branch.
        addOnClickListeners(R.id.back)
        addOnClickListeners(R.id.video_play_full)
        addOnClickListeners(R.id.video_play)
        addOnClickListeners(R.id.videoLayout)
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun onWidgetClick(view: View?) {
        // A null view throws here.
        when (view!!.id) {
            R.id.back -> finish()
            R.id.video_play, R.id.video_play_full -> videoPlayerHelper!!.playVideo()
        }
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back finishes the activity on key down and consumes the event; all other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The helper is assigned only in initView, hence the check.
        if (videoPlayerHelper != null) {
            videoPlayerHelper!!.destroyPlayer()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Runs when the user returns to the stopped activity, handing the player back to display.
        videoPlayerHelper!!.display()
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }
}
