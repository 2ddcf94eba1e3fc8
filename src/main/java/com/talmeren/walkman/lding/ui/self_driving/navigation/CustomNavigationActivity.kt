/*
 * Runs a navigation screen that embeds the navi SDK's guide view and adds a commentary and music
 * panel and a push-to-talk AI assistant on top of it. Location updates go to
 * calculateWhetherItIsWithinRange, which passes matching route markers to playControl on
 * mediaPlayer. Music plays on mediaPlayerOther through playOtherControl, and checkPlayType
 * switches the panel between the two tabs. playVoiceId and playerOtherId hold the id of the track
 * loaded in each player, or -1, and most controls read them to choose between resuming and
 * loading. Holding the talk view streams microphone audio over a socket for recognition, and the
 * final text is posted as a streamed chat request whose deltas are appended to the answer view.
 */
package com.talmeren.walkman.lding.ui.self_driving.navigation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.baidu.mapapi.utils.SpatialRelationUtil
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.baidu.navisdk.adapter.IBNRouteGuideManager
import com.baidu.navisdk.adapter.IBNTTSManager
import com.baidu.navisdk.adapter.IBNaviListener
import com.baidu.navisdk.adapter.IBNaviViewListener
import com.baidu.navisdk.adapter.struct.BNGuideConfig
import com.baidu.navisdk.adapter.struct.BNRoadCondition
import com.baidu.navisdk.adapter.struct.BNaviLocation
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityDrivingBinding
import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.talmeren.walkman.lding.net.ai.AiSpeechData
import com.talmeren.walkman.lding.net.ai.SocketClient
import com.talmeren.walkman.lding.net.self_driving.SelfDrivingModel
import com.talmeren.walkman.lding.net.self_driving.SelfDrivingRouteMarker
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.invisible
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DensityUtil
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.SpfsUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.ai.AESUtils
import com.talmeren.walkman.lding.utils.ai.AiAudioStreamPlayer
import com.talmeren.walkman.lding.utils.ai.AudioRecorderThread
import com.talmeren.walkman.lding.utils.ai.VibratorUtil
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.dialog.travel.BaiduNavigationSettingDialog
import com.talmeren.walkman.lding.widget.dialog.travel.DrivingMapLineDialog
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.vise.log.ViseLog
import io.noties.markwon.Markwon
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import me.jessyan.autosize.utils.AutoSizeUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSource
import kotlin.math.abs

/**
 * Acts as the touch listener of the talk view, the socket callback for recognition events, and the
 * recorder listener that forwards audio chunks. Activity lifecycle, configuration, permission and
 * result callbacks are passed on to the guide manager.
 */
class CustomNavigationActivity : BaseActivity(), View.OnTouchListener, SocketClient.SocketCallback, AudioRecorderThread.AudioRecoRderListener, AudioRecorderThread.AudioRecordIsVolume {

    internal val binding: ActivityDrivingBinding by lazy { ActivityDrivingBinding.inflate(layoutInflater) }
    private val selfDrivingModel: SelfDrivingModel by viewModels()
    /**
     * Created in initView and set to null in onDestroy after its own onDestroy(false), so every
     * use goes through a safe call.
     */
    private var mRouteGuideManager: IBNRouteGuideManager? = null

    /**
     * Plays route commentary. It is built in initListener and released, then set to null, by
     * endNaviation or onDestroy.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Plays background music, with the same create and release points as mediaPlayer.
     */
    private var mediaPlayerOther: MediaPlayer? = null

    /**
     * 段落播放
     */
    private var navigationRoutePlanMarker: ArrayList<SelfDrivingRouteMarker>? = null
    /**
     * Marker shown on the commentary tab and replayed by the panel buttons. initListener sets it
     * to the first route marker, and playControl replaces it.
     */
    private var currentMarker: SelfDrivingRouteMarker? = null
    /**
     * Last music item passed to playOtherControl. It supplies the title and picture when the music
     * tab is selected.
     */
    private var currentOther: SelfDrivingRouteMarker? = null
    private var nextMarker: SelfDrivingRouteMarker? = null //当前播放的下一条信息
    /**
     * Null when the model returns no list or an empty one, so the random picks below never index
     * into an empty list.
     */
    private var tourRouteMusicData: ArrayList<SelfDrivingRouteMarker>? = null
    /**
     * Set by the settings dialog's confirm callback, and passed back into the dialog the next time
     * it opens.
     */
    var mediaVolume = 1.0f //音量大小

    /**
     * 自驾路线
     */
    private val leisureMusicTime by lazy {
        // Idle seconds before music starts after commentary ends. With the default of 60,
        // checkTabTwoPlayer waits 61 one-second steps.
        intent.getIntExtra("leisureMusicTime", 60)
    } //空闲拉取音乐的时间
    private val routeId by lazy {
        // Falls back to an empty string when the intent has no extra. It is forwarded unchanged to
        // the share screen.
        intent.getStringExtra("routeId") ?: ""
    } //路线id
    /**
     * True while the commentary tab is selected. onLocationChange runs the range check only while
     * it is true, so the music tab stops commentary from being triggered by location.
     */
    private var isNaviationPlay = true
    /**
     * Sent as conversationId in every chat request body, and reset in initListener.
     */
    var conversationId = ""

    //播放控制
    private var playerOtherId = -1
    /**
     * Like playerOtherId above, holds the id of the track loaded in its player, or -1. Completion
     * resets it to -1, and the range check skips the marker whose id equals it.
     */
    private var playVoiceId = -1 //标记播放完成

    //位置数据
    private var naviLocationData: BNaviLocation? = null

    /**
     * Also sent as isOpenSound, 1 or 0, in the chat body. While true, a new question first stops
     * any text-to-audio stream.
     */
    var aiIsPlayVoice = true //true语音播放结果  false 文字返回结果
    /**
     * Cleared at the start of each chat request.
     */
    val mMessage = StringBuilder()
    var messageId = ""
    val gson = Gson()
    internal val markwon by lazy { Markwon.create(this) }
    /**
     * Created on first use. The panel toggle and onDestroy release it, and startVoice and
     * createSse stop its playback.
     */
    internal val aiAudioStreamPlayer by lazy {
        AiAudioStreamPlayer()
    }

    /**
     * True from ACTION_DOWN until ACTION_UP. The permission callback starts recording only while
     * it is still true, so a finger lifted before the grant starts nothing.
     */
    var isTouch = false
    /**
     * Set during a press when the finger has moved more than 30 dp vertically. When set at
     * FINISH_ACK, the recognized text is dropped instead of being sent to chat.
     */
    var isDel = false
    /**
     * Single socket client for speech recognition. Its callbacks come back to onOpen, onMessage,
     * onClosed and onFailure below.
     */
    private val socketClient: SocketClient by lazy { SocketClient() }
    /**
     * Recorder started on START_ACK. It returns base64 chunks through updateBase64Data.
     */
    private val audioRecorder: AudioRecorderThread by lazy { AudioRecorderThread() }
    /**
     * Loop guard for processNextEvent. Clearing it ends the read loop after the current select
     * step.
     */
    var isReading = false
    /**
     * Vertical touch position at ACTION_DOWN, used as the origin of the slide distance.
     */
    private var mDy = 0
    var times = 0
    var messageLength = 0
    /**
     * While false, touch events are consumed without recording, and ACTION_UP sets it back to
     * true.
     */
    private var isVoiceTouch = true
    /**
     * Holds recognized sentences that are complete. It is cleared on START_ACK and sent as the
     * question on FINISH_ACK.
     */
    private val stringBuilder: StringBuilder = StringBuilder()
    /**
     * True while recording. A coroutine in startVoice checks it every 100 ms and calls voiceStop
     * once ACTION_UP clears it.
     */
    internal var voiceRecorder = false
    /**
     * Current chat request. Callbacks compare their own call against it by identity, so a call
     * that a newer question replaced does not clear the newer one.
     */
    private var chatCall: Call? = null

    /**
     * One-second progress loop started by updateProgress. It is cancelled in endNaviation and
     * onDestroy.
     */
    private var musicProgressJob: Job? = null
    /**
     * Current text-to-audio request. The panel toggle, createSse and onDestroy cancel it.
     */
    private var aiTextToAudioCall: Call? = null
    /**
     * Loop guard for processTextToAudioNextEvent, following the same pattern as isReading.
     */
    private var isTextToAudioReading = false

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_driving
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun initBundleData(bundle: Bundle) {}

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun onWidgetClick(view: View) {}

    override fun getHttpData(context: Context) {}

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    /**
     * Sets the layout, attaches the guide view with a custom bottom bar, calls initListener to
     * build the players and listeners, and wires the panel buttons. It ends by selecting the
     * commentary tab.
     */
    override fun initView() {
        setContentView(binding.root)
        val bundle = Bundle()
        // Passed to the guide view through BNGuideConfig.params.
        bundle.putBoolean("is_support_full_screen", true)
        val config: BNGuideConfig = BNGuideConfig.Builder()
            .addBottomBarView(object : IBNRouteGuideManager.NaviAddViewCallback {
                override fun getAddedView(): View {
                    // Inflated bar whose settings button opens the volume dialog. The bar is
                    // transparent and fills its slot, so only its own children are visible over
                    // the map.
                    val view: View = LayoutInflater.from(this@CustomNavigationActivity).inflate(R.layout.baidu_custom_bottom_bar, null)
                    val baiduTihuan: View = view.findViewById(R.id.baidu_setting)
                    baiduTihuan.findViewById<ImageView>(R.id.baidu_setting).setOnClickListener {
                        val baiduNavigationSettingDialog = BaiduNavigationSettingDialog.getInstance(mediaVolume)
                        baiduNavigationSettingDialog.setConfirmListener { volume -> mediaVolume = volume }
                        // Shown with the fragment manager of whatever activity is on top, which
                        // the cast requires to be a FragmentActivity.
                        baiduNavigationSettingDialog.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager, "")
                    }
                    view.setBackgroundColor(Color.TRANSPARENT)
                    val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    view.layoutParams = params
                    return view
                }
            }).params(bundle).build()
        mRouteGuideManager = BaiduNaviManagerFactory.getRouteGuideManager()
        // Index 0 places the guide view below the overlay views that are already in the root, so
        // the music panel, tips and AI panel draw over the map. initListener, called next, relies
        // on mRouteGuideManager being set here.
        binding.root.addView(mRouteGuideManager?.onCreate(this, config), 0)
        //监听
        initListener()
        //震动
        VibratorUtil.init(this)
        //ai引导语
        if (!KVUtils.getInstance()!!.getBoolean("mapTipIsShow", false)) {
            // Shown until it is closed once. The close handler stores the flag, so later launches
            // skip the tip.
            binding.reMapTips.visible()
            binding.closMapTip.setOnClickListener {
                KVUtils.getInstance()!!.putBoolean("mapTipIsShow", true)
                binding.reMapTips.gone()
            }
        }
        // A tap on the full panel shrinks it into the small bar, and a tap on the small bar
        // expands it again.
        binding.drivingMapSmall.setOnClickListener { musicViewControl(true) }
        binding.linMapMusicSmallView.setOnClickListener { musicViewControl(false) }
        binding.drivingMapMusicSmallTitle.text = "下一讲解 "
        //途途AI面板切换
        binding.mapDrivingAi.setOnClickListener {
            // Closing the AI panel cancels any running chat and text-to-audio requests, releases
            // the stream player, closes the socket and stops recording. While the panel is
            // visible, onLocationChange skips the range check, so no commentary is triggered
            // during a conversation.
            if (binding.reMapAi.visibility == View.VISIBLE) {
                if (isReading) {
                    chatCall?.cancel()
                    chatCall = null
                }
                if (isTextToAudioReading) {
                    isTextToAudioReading = false
                    aiTextToAudioCall?.cancel()
                    aiTextToAudioCall = null
                }
                aiAudioStreamPlayer.release()
                socketClient.close()
                audioRecorder.stopRecording()
                binding.mapDrivingAi.setImageResource(R.mipmap.navigation_tutu_icon)
                binding.reMapAi.gone()
                binding.mapDrivingShare.visible()
            } else {
                // Opening the panel pauses both players, so the assistant is not heard over them,
                // and resets the greeting texts to centred placeholders.
                if (mediaPlayer != null && mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.pause()
                }
                if (mediaPlayerOther != null && mediaPlayerOther?.isPlaying == true) {
                    mediaPlayerOther?.pause()
                }
                binding.drivingMapMusicControl.setImageResource(R.mipmap.driving_map_play_icon)
                binding.mapDrivingAi.setImageResource(R.mipmap.navigation_exceit_tutu_icon)
                binding.tvMapAiQuestion.text = "你好 我是途途AI"
                binding.tvMapAiQuestion.gravity = Gravity.CENTER_HORIZONTAL
                binding.tvMapAiAnswer.gravity = Gravity.CENTER_HORIZONTAL
                binding.tvMapAiAnswer.text = "有需要我帮忙的可以直接跟我说"
                binding.reMapAi.visible()
                binding.mapDrivingShare.invisible()
            }
        }
        // Only on the commentary tab does a tap open the route dialog for currentMarker.
        binding.reMapMusicView.setOnClickListener {
            if (binding.tvMapMusicTabOne.isSelected){
                val drivingMapLineDialog = DrivingMapLineDialog.getInstance(currentMarker)
                drivingMapLineDialog?.show(supportFragmentManager, "")
            }
        }
        // Opens the share screen for this route without finishing the navigation.
        binding.mapDrivingShare.setOnClickListener {
            startActivity(Intent(this@CustomNavigationActivity, NavigationRouteShareActivity::class.java).also {
                it.putExtra("routeId", routeId)
            })
        }
        binding.tvMapMusicTabOne.setOnClickListener { checkPlayType() }
        binding.tvMapMusicTabTwo.setOnClickListener { checkPlayType(false, false) }
        // Initial state: selects the commentary tab, which resumes nothing because no track is
        // loaded yet.
        checkPlayType(true, true)
    }

    /**
     * 切换讲解与音乐标签
     * @param isMarkPlay true 讲解  false 音乐
     */
    private fun checkPlayType(isMarkPlay: Boolean = true, isFirstStatue: Boolean = false) {
        // Music tab. It resumes the loaded track when playerOtherId is set, and otherwise starts a
        // random one from tourRouteMusicData (an empty list is kept as null, so nothing plays).
        if (!isMarkPlay) {
            // When a music item exists and playVoiceId is not -1, playerOtherId is set to that
            // item's id. The branch below then resumes mediaPlayerOther instead of loading a
            // random track.
            val other = currentOther
            if (other != null && playVoiceId != -1) {
                playerOtherId = other.id
            }
            // Pausing commentary first means only one player sounds after the switch.
            if (mediaPlayer != null && mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
                binding.drivingMapMusicControl.setImageResource(R.mipmap.driving_map_play_icon)
            }
            // A loaded track resumes where it was paused. Otherwise a random item is loaded, and
            // its onPrepared handler starts it.
            if (playerOtherId != -1) {
                binding.drivingMapMusicControl.setImageResource(R.mipmap.driving_map_pause_icon)
                mediaPlayerOther?.start()
            } else {
                tourRouteMusicData?.let { musicList ->
                    val randomIndex = Random.nextInt(musicList.size)
                    playOtherControl(musicList[randomIndex])
                }
            }
            // Shows the first picture URL, or the bundled logo when the item has none.
            if (currentOther?.pictureUrl.isNullOrEmpty()) {
                Glide.with(this).load(R.mipmap.map_music_logo).into(binding.drivingMapMusicIm)
            } else {
                Glide.with(this).load("${currentOther?.pictureUrl?.first()}").placeholder(R.mipmap.map_music_logo).into(binding.drivingMapMusicIm)
            }
            binding.drivingMapMusicName.text = currentOther?.markerName ?: ""
            binding.drivingMapMusicSmallTitle.text = "当前讲解 "
            binding.drivingMapMusicSmallName.text = currentOther?.markerName ?: ""
        } else {
            // Commentary branch, following the same pattern: playVoiceId keeps the loaded marker's
            // id, and music is paused.
            val marker = currentMarker
            if (marker != null && playVoiceId != -1) {
                playVoiceId = marker.id
            }
            if (mediaPlayerOther != null && mediaPlayerOther?.isPlaying == true) {
                mediaPlayerOther?.pause()
                binding.drivingMapMusicControl.setImageResource(R.mipmap.driving_map_play_icon)
            }
            // The icon is set to play and the progress bar to 0 before a possible resume. With
            // nothing loaded, the panel stays in its stopped state.
            binding.drivingMapMusicControl.setImageResource(R.mipmap.driving_map_play_icon)
            binding.drivingMapMusicProgress.progress = 0
            if (playVoiceId != -1) {
                binding.drivingMapMusicControl.setImageResource(R.mipmap.driving_map_pause_icon)
                mediaPlayer?.start()
            }
            if (currentMarker?.pictureUrl.isNullOrEmpty()) {
                Glide.with(this).load(R.mipmap.map_music_logo).into(binding.drivingMapMusicIm)
            } else {
                Glide.with(this).load(currentMarker?.pictureUrl?.first() ?: "").placeholder(R.mipmap.map_music_logo).into(binding.drivingMapMusicIm)
            }
            binding.drivingMapMusicName.text = currentMarker?.markerName ?: ""
            binding.drivingMapMusicSmallTitle.text = "当前讲解 "
            binding.drivingMapMusicSmallName.text = currentMarker?.markerName ?: ""
        }
        // Recorded for onLocationChange. The lines below switch the underline, selection,
        // background and secondary button to match the selected tab.
        isNaviationPlay = isMarkPlay
        binding.tvMapMusicTabOneLine.setVisible(isMarkPlay)
        binding.tvMapMusicTabTwoLine.setVisible(!isMarkPlay)
        binding.tvMapMusicTabOne.isSelected = isMarkPlay
        binding.tvMapMusicTabTwo.isSelected = !isMarkPlay
        binding.imMusicBac.setImageResource(if (isMarkPlay) R.mipmap.driving_map_music_bac else R.mipmap.driving_map_music_type_bac)
        // Secondary button: replay on the commentary tab, next track on the music tab. Its click
        // handler in initListener reads the tab selection to pick the action.
        binding.drivingMapMusicTypeControl.text = if (isMarkPlay) "重播" else "下一曲"
        val drawable: Drawable = resources.getDrawable(if (isMarkPlay) R.mipmap.map_music_retry else R.mipmap.map_music_next)
        binding.drivingMapMusicTypeControl.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    }

    /**
     * Runs when guidance ends or the back key is pressed. It destroys the guide view, stops the
     * progress loop, stops and releases both players and finishes with RESULT_OK. Setting the
     * players to null makes the later release calls in onDestroy do nothing.
     */
    private fun endNaviation() {
        mRouteGuideManager?.onDestroy(false)
        musicProgressJob?.cancel()
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        mediaPlayerOther?.stop()
        mediaPlayerOther?.release()
        mediaPlayerOther = null
        setResult(Activity.RESULT_OK)
        finish()
    }


    /**
     * With isSmall true, animates the full panel into the small bar. With false, animates the
     * reverse. In each case the selected state moves to the name view that becomes visible.
     */
    private fun musicViewControl(isSmall: Boolean = false) {
        if (isSmall) {
            binding.drivingMapMusicName.isSelected = false
            animateViewToTarget(binding.reMapMusicView, binding.linMapMusicSmallView) {
                binding.reMapMusicView.invisible() // 隐藏源视图
                binding.linMapMusicSmallView.visible()
                // The animation leaves the source at 0.3 scale, moved and fully transparent.
                // Resetting it keeps the next animation from starting in that state.
                binding.reMapMusicView.apply { //恢复初始状态（以便下次重用）
                    scaleX = 1f
                    scaleY = 1f
                    translationX = 0f
                    translationY = 0f
                    alpha = 1f
                }
                binding.drivingMapMusicSmallName.isSelected = true
            }
        } else {
            binding.drivingMapMusicSmallName.isSelected = false
            animateViewToTarget(binding.linMapMusicSmallView, binding.reMapMusicView) {
                binding.linMapMusicSmallView.invisible() // 隐藏源视图
                binding.reMapMusicView.visible()
                binding.linMapMusicSmallView.apply { //恢复初始状态（以便下次重用）
                    scaleX = 1f
                    scaleY = 1f
                    translationX = 0f
                    translationY = 0f
                    alpha = 1f
                }
                binding.drivingMapMusicName.isSelected = true
            }
        }
    }

    /**
     * 封装的动画方法
     */
    private fun animateViewToTarget(sourceView: View, targetView: View, onEnd: () -> Unit) {
        // Moves, shrinks and fades sourceView toward targetView over 300 ms, then calls onEnd. The
        // caller makes the views visible or invisible; this method does not.
        val sourceLoc = IntArray(2)
        val targetLoc = IntArray(2)
        sourceView.getLocationOnScreen(sourceLoc)
        targetView.getLocationOnScreen(targetLoc)
        // Offset between the two views' top-left screen corners. For example, a source at (40,
        // 1600) and a target at (40, 1800) give a move of (0, 200).
        val deltaX = targetLoc[0] - sourceLoc[0]
        val deltaY = targetLoc[1] - sourceLoc[1]
        val scaleX = ObjectAnimator.ofFloat(sourceView, View.SCALE_X, 0.3f)
        val scaleY = ObjectAnimator.ofFloat(sourceView, View.SCALE_Y, 0.3f)
        val translateX = ObjectAnimator.ofFloat(sourceView, View.TRANSLATION_X, deltaX.toFloat())
        val translateY = ObjectAnimator.ofFloat(sourceView, View.TRANSLATION_Y, deltaY.toFloat())
        val alphaAnim = ObjectAnimator.ofFloat(sourceView, View.ALPHA, 0f)
        val animatorSet = AnimatorSet().apply {
            playTogether(scaleX, scaleY, translateX, translateY, alphaAnim)
            duration = 300
            addListener(object: Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // onEnd runs only from onAnimationEnd. A cancelled animation leaves both views as
                // they are.
                override fun onAnimationEnd(animation: Animator) {
                    onEnd()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        animatorSet.start()
    }

    /**
     * 监听
     */
    private fun initListener() {
        // Music list updates replace tourRouteMusicData, and the request for the list is sent
        // right after the observer is registered.
        selfDrivingModel.tourRouteMusicData.observe(this) { data ->
            tourRouteMusicData = data.musicList?.takeIf { it.isNotEmpty() }
        }
        selfDrivingModel.getSelfDrivingTourRouteMusic()
        // Reads the route markers once. Later changes to the global value are not observed here,
        // but completion writes back to it.
        navigationRoutePlanMarker = GlobalLiveData.navigationRoutePlanMarker.value
        // The first marker becomes currentMarker and the second becomes nextMarker. A single
        // marker leaves nextMarker null.
        if (!navigationRoutePlanMarker.isNullOrEmpty()) {
            if (navigationRoutePlanMarker!!.size > 0) {
                currentMarker = navigationRoutePlanMarker!![0]
                binding.drivingMapMusicSmallName.text = navigationRoutePlanMarker!![0].markerName
                if (currentMarker?.pictureUrl.isNullOrEmpty()) {
                    Glide.with(this).load(R.mipmap.map_music_logo).into(binding.drivingMapMusicIm)
                } else {
                    Glide.with(this).load(currentMarker?.pictureUrl?.first() ?: "").placeholder(R.mipmap.map_music_logo).into(binding.drivingMapMusicIm)
                }
                binding.drivingMapMusicName.text = currentMarker?.markerName
                binding.drivingMapMusicSmallTitle.text = "下一讲解 "
                binding.drivingMapMusicSmallName.text = currentMarker?.markerName
            }
            if (navigationRoutePlanMarker!!.size > 1) {
                nextMarker = navigationRoutePlanMarker!![1]
            }
        }
        conversationId = ""

        //录音
        binding.tvMapAiTouch.setOnTouchListener(this)
        // Recognition events from the socket go to this activity's SocketCallback methods.
        socketClient.setSocketCallback(this)


        // While a navigation voice prompt plays, any player that is playing drops to 0.2 volume.
        // Both players return to full volume when the prompt ends or fails.
        BaiduNaviManagerFactory.getTTSManager().setOnTTSStateChangedListener(object : IBNTTSManager.IOnTTSPlayStateChangedListener {
            override fun onPlayStart() {
                if (mediaPlayer != null && mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.setVolume(0.2f, 0.2f)
                }
                if (mediaPlayerOther != null && mediaPlayerOther?.isPlaying == true) {
                    mediaPlayerOther?.setVolume(0.2f, 0.2f)
                }
            }

            override fun onPlayEnd(p0: String) {
                mediaPlayer?.setVolume(1f, 1f)
                mediaPlayerOther?.setVolume(1f, 1f)
            }

            override fun onPlay(p0: String?): Boolean {
                return false
            }

            override fun onPlayError(p0: Int, p1: String) {
                mediaPlayer?.setVolume(1f, 1f)
                mediaPlayerOther?.setVolume(1f, 1f)
            }
        })
        // Of these callbacks, only onLocationChange and onNaviGuideEnd act.
        mRouteGuideManager?.setNaviListener(object : IBNaviListener() {
            override fun onDayNightChanged(style: IBNaviListener.DayNightMode) {

            }

            override fun onGuideViewModeChanged(mode: Int) {

            }

            override fun onArriveDestination() {

            }

            override fun onArrivedWayPoint(index: Int) {

            }

            override fun onVoiceModeChanged(mode: Int) {

            }

            override fun onRemainInfoUpdate(remainDistance: Int, remainTime: Int) {
            }

            override fun onRoadConditionInfoUpdate(progress: Double, items: List<BNRoadCondition>) {

            }

            override fun onDiyVoiceModeChanged(mode: Int) {

            }

            // Every update is stored, so the chat body can include the position. The range check
            // runs on the UI thread only while the commentary tab is selected and the AI panel is
            // hidden.
            override fun onLocationChange(naviLocation: BNaviLocation) {
                naviLocationData = naviLocation
                ViseLog.e("位置有更新:${naviLocation.latitude}")
                if (isNaviationPlay) {
                    runOnUiThread {
                        if (binding.reMapAi.visibility != View.VISIBLE) {
                            calculateWhetherItIsWithinRange(naviLocation)
                        }
                    }
                }
            }

            // End of guidance closes the screen the same way as the back key does.
            override fun onNaviGuideEnd() {
                endNaviation()
            }
        })

        mRouteGuideManager?.setNaviViewListener(object : IBNaviViewListener {
            // Moves the custom view: its bottom margin becomes 290 dp while the overview is shown
            // and 190 dp otherwise.
            override fun onFullViewButtonClick(show: Boolean) {
                ViseLog.e("全览按钮点击${show}")
                val diyCustomView = binding.linCustomView.layoutParams as RelativeLayout.LayoutParams
                diyCustomView.setMargins(DensityUtil.dp2px(this@CustomNavigationActivity, 10f), 0, 0, DensityUtil.dp2px(this@CustomNavigationActivity, if (show) 290f else 190f))
                binding.linCustomView.layoutParams = diyCustomView
            }

            override fun onFloatViewClicked() {

            }

            // Any bottom bar action resets the custom view to its 190 dp bottom margin.
            override fun onBottomBarClick(action: IBNaviViewListener.Action) {
                ViseLog.e("继续导航按钮")
                val diyCustomView = binding.linCustomView.layoutParams as RelativeLayout.LayoutParams
                diyCustomView.setMargins(DensityUtil.dp2px(this@CustomNavigationActivity, 10f), 0, 0, DensityUtil.dp2px(this@CustomNavigationActivity, 190f))
                binding.linCustomView.layoutParams = diyCustomView
            }
        })

        // 实例化音频播放器
        mediaPlayer = MediaPlayer().apply {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            // Sets the progress maximum to the track length in milliseconds, which is the unit
            // updateProgress writes.
            setOnPreparedListener {
                mediaPlayer?.start()
                val total = mediaPlayer?.duration ?: 0
                binding.drivingMapMusicProgress.max = total
                // A track starting cancels any idle-music countdown from checkTabTwoPlayer.
                jobCancel = true
                checkTabPlayerJob?.cancel()
                checkTabPlayerJob = null
            }
            // On completion, starts the idle-music countdown and marks every marker with the
            // finished id as completed, so the range check never plays it again. The list is
            // written back to the global value so other observers see the marks.
            setOnCompletionListener {
                checkTabTwoPlayer()
                navigationRoutePlanMarker?.let { markers ->
                    markers.forEachIndexed { index, marker -> //标记已播放完成
                        if (marker.id == playVoiceId) {
                            markers[index].isPlayCompletion = true
                        }
                    }
                    GlobalLiveData.navigationRoutePlanMarker.value = markers
                }
                // Clearing the id means the next press of the control button loads currentMarker
                // again, instead of resuming.
                playVoiceId = -1
                // While the full panel is visible, the small bar shows the upcoming marker, if
                // there is one.
                if (binding.reMapMusicView.visibility == View.VISIBLE) {
                    if (nextMarker != null) {
                        binding.drivingMapMusicSmallTitle.text = "下一讲解 "
                        binding.drivingMapMusicSmallName.text = nextMarker?.markerName
                    }
                }
                binding.drivingMapMusicControl.setImageResource(R.mipmap.driving_map_play_icon)
            }
        }
        // Music player. Its completion handler loads another random item, so music continues until
        // something pauses it.
        mediaPlayerOther = MediaPlayer().apply {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setOnPreparedListener {
                mediaPlayerOther?.start()
                val total = mediaPlayerOther?.duration ?: 0
                binding.drivingMapMusicProgress.max = total
                jobCancel = true
                checkTabPlayerJob?.cancel()
                checkTabPlayerJob = null
            }
            setOnCompletionListener {
                playerOtherId = -1
                binding.drivingMapMusicControl.setImageResource(R.mipmap.driving_map_play_icon)
                tourRouteMusicData?.let { musicList ->
                    val randomIndex = Random.nextInt(musicList.size)
                    playOtherControl(musicList[randomIndex])
                }
            }
        }
        // Started once here, after both players exist, because the loop reads them every second.
        updateProgress()
        // On the commentary tab, clearing playVoiceId makes playControl take its loading branch,
        // so currentMarker restarts from the beginning. On the music tab, a random item is loaded.
        binding.drivingMapMusicTypeControl.setOnClickListener {
            if (binding.tvMapMusicTabOne.isSelected) {
                playVoiceId = -1
                currentMarker?.let { marker -> playControl(marker, nextMarker, false) }
            } else {
                tourRouteMusicData?.let { musicList ->
                    val randomIndex = Random.nextInt(musicList.size)
                    playOtherControl(musicList[randomIndex])
                }
            }
        }
        // Play or pause for the selected tab. A playing track pauses. A loaded one resumes. With
        // nothing loaded, currentMarker or a random music item is loaded.
        binding.drivingMapMusicControl.setOnClickListener {
            if (binding.tvMapMusicTabOne.isSelected) {
                if (mediaPlayer != null && mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.pause()
                    binding.drivingMapMusicControl.setImageResource(R.mipmap.driving_map_play_icon)
                } else {
                    if (playVoiceId != -1) {
                        binding.drivingMapMusicControl.setImageResource(R.mipmap.driving_map_pause_icon)
                        mediaPlayer?.start()
                    } else {
                        currentMarker?.let { marker -> playControl(marker, nextMarker, false) }
                    }
                }
            } else {
                if (mediaPlayerOther != null && mediaPlayerOther?.isPlaying == true) {
                    mediaPlayerOther?.pause()
                    binding.drivingMapMusicControl.setImageResource(R.mipmap.driving_map_play_icon)
                } else {
                    if (playerOtherId != -1) {
                        binding.drivingMapMusicControl.setImageResource(R.mipmap.driving_map_pause_icon)
                        mediaPlayerOther?.start()
                    } else {
                        tourRouteMusicData?.let { musicList ->
                            val randomIndex = Random.nextInt(musicList.size)
                            playOtherControl(musicList[randomIndex])
                        }
                    }
                }
            }
        }
    }

    /**
     * A countdown coroutine checks this only once, before its wait. Cancelling checkTabPlayerJob
     * is what stops a countdown that is already waiting.
     */
    private var jobCancel = false
    private var checkTabPlayerJob: Job? = null


    /**
     * Once a second, copies the position of the selected tab's player into the progress bar while
     * it plays. For example, 90 s into a 240000 ms track, the bar reads 90000 of 240000.
     */
    private fun updateProgress() {
        // 启动协程，每秒更新一次进度
        musicProgressJob = lifecycleScope.launch(Dispatchers.Main) {
            // Ends only when the job is cancelled or the lifecycle scope closes. The delay is
            // where cancellation takes effect.
            while (true) {
                val mediaPlayerPlaying = if (binding.tvMapMusicTabOne.isSelected) {
                    mediaPlayer?.isPlaying == true
                } else {
                    mediaPlayerOther?.isPlaying == true
                }
                if (mediaPlayerPlaying) {
                    if (binding.tvMapMusicTabOne.isSelected) {
                        if (mediaPlayer != null && mediaPlayer?.isPlaying == true) {
                            mediaPlayer?.currentPosition?.also {
                                binding.drivingMapMusicProgress.progress = it
                            }
                        }
                    } else {
                        if (mediaPlayerOther != null && mediaPlayerOther?.isPlaying == true) {
                            mediaPlayerOther?.currentPosition?.also {
                                binding.drivingMapMusicProgress.progress = it
                            }
                        }
                    }
                }
                // 等待一秒钟
                delay(1000L)
            }
        }
    }

    /**
     * 计算是否在当前段落范围内
     */
    private fun calculateWhetherItIsWithinRange(location: BNaviLocation) {
        // Checks every marker against the location, starting a marker that matches, is not loaded
        // and has not completed. audioScopeType 1 uses a polygon test, and every other value uses
        // a circle test.
        navigationRoutePlanMarker?.forEachIndexed { index, marker -> //判断播放范围
            val isFastPlayer = when (marker.audioScopeType) { //1面播放，其余点播放
                1 -> {// 定义点集合
                    if (!marker.audioAreaBaidu.isNullOrEmpty()) {
                        // Each area entry is read as a latitude then longitude pair to build the
                        // polygon.
                        val polygonPoints = ArrayList<LatLng>()
                        marker.audioAreaBaidu?.forEach {
                            polygonPoints.add(LatLng(it[0].toDouble(), it[1].toDouble()))
                        }
                        SpatialRelationUtil.isPolygonContainsPoint(polygonPoints, LatLng(location.latitude, location.longitude))
                    } else {
                        false
                    }
                }

                else -> {
                    if (!marker.audioCoorBaidu.isNullOrEmpty()) {
                        val currentLocation = LatLng(location.latitude, location.longitude)
                        // Circle centre from the first two coordinate values. DistanceUtil returns
                        // metres, so a radius of 200 with a location 150 m away counts as inside.
                        val circleCenter = LatLng(marker.audioCoorBaidu[0].toDouble(), marker.audioCoorBaidu[1].toDouble())
                        DistanceUtil.getDistance(currentLocation, circleCenter) < marker.audioRadiu.toFloat()
                    } else {
                        false
                    }
                }
            }
            if (isFastPlayer) {
                // Passes the following marker as the next one, or null for the last marker. With 3
                // markers, index 2 gives null.
                val nextMarkerData = if (index == navigationRoutePlanMarker!!.size - 1) null else navigationRoutePlanMarker!![index + 1]
                // Leaves out the loaded marker, so repeated updates inside one area do not restart
                // it, and markers that have already completed.
                if (playVoiceId != marker.id && !marker.isPlayCompletion) { //不重复以及是否没有播放完成
                    playControl(marker, nextMarkerData, true)
                }
            }
        }
    }

    /**
     * 播放控制
     * @param isNavigationAction 是否由导航位置触发
     */
    private fun playControl(marker: SelfDrivingRouteMarker, nextMarker: SelfDrivingRouteMarker?, isNavigationAction: Boolean = false) {
        // currentMarker and nextMarker are updated before the checks below, so they change even
        // when the call returns without loading.
        currentMarker = marker
        this.nextMarker = nextMarker
        // Same marker: a manual call stops a playing track, and a location call does nothing.
        if (playVoiceId == marker.id) { //是否重复播放
            if (!isNavigationAction) {
                if (mediaPlayer != null && mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.stop()
                }
            }
        } else {
            // A location-triggered marker does not interrupt commentary that is playing. Manual
            // calls do interrupt it.
            if (isNavigationAction) { //导航行为控制
                if (mediaPlayer != null && mediaPlayer?.isPlaying == true) {
                    ViseLog.e("正在播放，未播放完成上一条")
                    return
                }
            }
            // Loading branch: records the id, updates the panel, and reloads the player. reset is
            // needed before setDataSource on a player that has been used before.
            playVoiceId = marker.id
            binding.drivingMapMusicControl.setImageResource(R.mipmap.driving_map_pause_icon)
            if (marker.pictureUrl.isEmpty()) {
                Glide.with(this).load(R.mipmap.map_music_logo).into(binding.drivingMapMusicIm)
            } else {
                Glide.with(this).load(marker.pictureUrl.first() ?: "").placeholder(R.mipmap.map_music_logo).into(binding.drivingMapMusicIm)
            }
            binding.drivingMapMusicName.text = marker.markerName
            binding.drivingMapMusicSmallTitle.text = "当前讲解 "
            binding.drivingMapMusicSmallName.text = marker.markerName
            mediaPlayer?.reset()
            mediaPlayer?.setDataSource(this, marker.audioUrl.toUri())
            // Returns at once. The onPrepared handler in initListener starts playback.
            mediaPlayer?.prepareAsync() // 准备播放器，异步模式
        }
    }

    /**
     * Called when commentary completes. It replaces any earlier countdown, and if the switch is on
     * (it is on by default) and both players are idle, it waits leisureMusicTime + 1 seconds
     * before moving to music.
     */
    private fun checkTabTwoPlayer(){
        jobCancel = true
        checkTabPlayerJob?.cancel()
        checkTabPlayerJob = null
        if (KVUtils.getInstance()?.getBoolean("map_other_music_switch", true) ?: true) {//开启
            // Both checks need non-null players, because a null player makes the comparison with
            // false fail.
            if (mediaPlayer?.isPlaying == false && mediaPlayerOther?.isPlaying == false) {
                jobCancel = false
                checkTabPlayerJob = lifecycleScope.launch {
                    ViseLog.e("开始计时$leisureMusicTime")
                    if (jobCancel) {
                        return@launch
                    }
                    // With the default 60, this runs 61 one-second delays, 61 s in total.
                    repeat(leisureMusicTime + 1) {
                        delay(1000L)   // 非阻塞地等待 1 秒
                        ViseLog.e("计时中")
                    }
                    ViseLog.e("结束，准备播放")
                    // Music starts only if commentary is still idle. checkPlayType(false) already
                    // loads a random item when none is loaded, which sets playerOtherId, so the
                    // next line loads one only if that did not happen.
                    if (mediaPlayer?.isPlaying == false) {
                        checkPlayType(false)
                        if (playerOtherId == -1) tourRouteMusicData?.let { musicList ->
                            val randomIndex = Random.nextInt(musicList.size)
                            playOtherControl(musicList[randomIndex])
                        }
                    }
                }
            }
        }
    }


    /**
     * The same track id toggles pause/start. A new id reloads the player asynchronously, and
     * onPrepared starts it.
     */
    private fun playOtherControl(marker: SelfDrivingRouteMarker) {
        // The same id toggles pause and start without touching the control icon. A new id takes
        // the loading branch below.
        currentOther = marker
        if (playerOtherId == marker.id) {
            if (mediaPlayerOther != null && mediaPlayerOther?.isPlaying == true) {
                mediaPlayerOther?.pause()
            } else {
                mediaPlayerOther?.start()
            }
        } else {
            playerOtherId = marker.id
            binding.drivingMapMusicControl.setImageResource(R.mipmap.driving_map_pause_icon)
            if (currentOther?.pictureUrl.isNullOrEmpty()) {
                Glide.with(this).load(R.mipmap.map_music_logo).into(binding.drivingMapMusicIm)
            } else {
                Glide.with(this).load("${currentOther?.pictureUrl?.first()}").placeholder(R.mipmap.map_music_logo).into(binding.drivingMapMusicIm)
            }
            binding.drivingMapMusicName.text = marker.markerName
            binding.drivingMapMusicSmallTitle.text = "当前播放 "
            binding.drivingMapMusicSmallName.text = marker.markerName
            // Same reset, load and prepareAsync order as playControl. The music player's
            // onPrepared starts the track.
            mediaPlayerOther?.reset()
            mediaPlayerOther?.setDataSource(this, marker.audioUrl.toUri())
            mediaPlayerOther?.prepareAsync() // 准备播放器，异步模式
        }
    }

    /**
     * The guide view follows the activity lifecycle, so each callback from here on is passed to
     * the guide manager after the superclass call.
     */
    override fun onStart() {
        super.onStart()
        mRouteGuideManager?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mRouteGuideManager?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mRouteGuideManager?.onPause()
    }

    override fun onStop() {
        super.onStop()
        mRouteGuideManager?.onStop()
    }

    /**
     * Stops the progress loop, cancels AI requests and recording, and releases both players before
     * the superclass call. The guide manager is destroyed afterwards and set to null.
     */
    override fun onDestroy() {
        musicProgressJob?.cancel()
        if (isReading) {
            chatCall?.cancel()
            chatCall = null
        }
        if (isTextToAudioReading) {
            isTextToAudioReading = false
            aiTextToAudioCall?.cancel()
            aiTextToAudioCall = null
        }
        aiAudioStreamPlayer.release()
        socketClient.close()
        audioRecorder.stopRecording()
        mediaPlayer?.release()
        mediaPlayer = null
        mediaPlayerOther?.release()
        mediaPlayerOther = null
        super.onDestroy()
        mRouteGuideManager?.onDestroy(false)
        //释放地图资源
        mRouteGuideManager = null
    }

    /**
     * Back on key-down ends navigation through endNaviation and consumes the event. Other keys
     * keep their default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    endNaviation()
                    return true
                }
            }

            else -> {}
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mRouteGuideManager?.onConfigurationChanged(newConfig)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mRouteGuideManager?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mRouteGuideManager?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 与服务器建立sse连接
     */
    private fun createSse(url: String, input: String) {
        // In voice mode, stops the old answer's audio and its stream, because a new question
        // replaces them.
        if (aiIsPlayVoice) {
            aiAudioStreamPlayer.stopPlay()
            isTextToAudioReading = false
            aiTextToAudioCall?.cancel()
            aiTextToAudioCall = null
        }
        // Cancels a chat that is still reading, so only the newest question streams into the
        // answer view.
        run {
            if (isReading) {
                isReading = false
                chatCall?.cancel()
                chatCall = null
            }
        }
        mMessage.clear()
        runOnUiThread {
            binding.tvMapAiQuestion.text = input
        }
        // JSON built by string joining. gson.toJson escapes and quotes the question, so 你好 becomes
        // "text":"你好". A known location adds lat and lng numbers.
        var body = ""
        if (naviLocationData == null) {
            body = "{" + "\"input\": {\"text\":${gson.toJson(input)}},\"isOpenSound\": \"${if (aiIsPlayVoice) 1 else 0}\"," + "\"conversationId\": \"${conversationId}\"" + "}"
        } else {
            body = "{" + "\"input\": {\"text\":${gson.toJson(input)}},\"conversationId\": \"${conversationId}\"," + "\"isOpenSound\": \"${if (aiIsPlayVoice) 1 else 0}\"," + "\"location\": {\"lat\": ${naviLocationData?.latitude} ," + "\"lng\": ${naviLocationData?.longitude} }" + "}"
        }
        val requestBody = body.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // One-day timeouts keep a long-lived stream from being cut off while it waits for more
        // data.
        val client = OkHttpClient.Builder().connectTimeout(1, TimeUnit.DAYS).readTimeout(1, TimeUnit.DAYS) // 设置读取超时时间
            .build()
        // Authorization is the stored access token, or an empty string without one. The ax header
        // is AESUtils.encrypt of the request URL with aiChatEncryptStr removed, the current time
        // in milliseconds and a random string, joined by |.
        val request = Request.Builder().addHeader("Authorization", SpfsUtils.readString(LoadingApp.context, "ACCESS_TOKEN") ?: "").addHeader(
            "ax", AESUtils.encrypt(
                "{${(AppUtilsLy.appAiHost() + url).replace(AppUtilsLy.aiChatEncryptStr, "")}" + "}|{${System.currentTimeMillis()}}|{${AESUtils.generateRandomString()}}"
            )
        ).url(AppUtilsLy.appAiHost() + url)
            .post(requestBody).build()
        ViseLog.e(body)
        chatCall = client.newCall(request)
        // Callbacks run on a background thread, so view updates inside them go through
        // runOnUiThread.
        chatCall!!.enqueue(object : Callback {

            // A failed connection only clears the reading flag. The answer view is left as it was.
            override fun onFailure(call: Call, e: IOException) {
                // 处理失败情况
                ViseLog.e("连接服务端时出现异常---" + e.message)
                isReading = false
                lifecycleScope.launch(Dispatchers.Main) {
                    isReading = false
                }
            }

            // A successful response is read on this callback thread until processNextEvent's loop
            // ends. The finally block then clears the reading state and the matching chatCall.
            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    ViseLog.e("建立SSE连接")
                    isReading = true
                    messageLength = 0
                    val source = response.body?.source()
                    try {
                        if (source != null) {
                            try {
                                processNextEvent(source)
                            } catch (re: Exception) {
                                // A parse or stream error stops reading. The network message is
                                // shown only when this call is still the current one.
                                isReading = false
                                call.cancel()
                                // A call that a newer question replaced ends quietly and leaves the newer one alone.
                                if (chatCall === call) {
                                    chatCall = null
                                    runOnUiThread {
                                        binding.tvMapAiQuestion.text = "网络状态不佳，请重新提问！"
                                        binding.tvMapAiAnswer.text = ""
                                    }
                                }
                                ViseLog.e("连接服务端时出现异常---" + re.message)
                            }
                        }
                    } finally {
                        // Runs after a normal end as well as after an error, so the call is always
                        // cancelled here and cleared only if no newer call replaced it.
                        ViseLog.e("SSE连接关闭")
                        isReading = false
                        call.cancel()
                        if (chatCall === call) chatCall = null
                    }
                } else {
                    // A response that is not successful is logged and closed, and reading is
                    // marked as stopped on the main thread.
                    ViseLog.e(response.message)
                    response.close()
                    lifecycleScope.launch(Dispatchers.Main) {
                        isReading = false
                    }
                }
            }
        })
    }


    /**
     * 对返回不同情况的处理
     */
    @Throws(InterruptedException::class)
    private fun processNextEvent(source: BufferedSource) {
        // Reads the stream step by step with select against AppUtilsLy.options. dataBuffer
        // collects data lines, and type holds the event type of the current block.
        val dataBuffer = Buffer()
        var type: String? = null
        // Each pass handles one select result. Another thread setting isReading to false ends the
        // loop after the current step.
        while (isReading) {
            runBlocking {
                // Each step runs on the IO dispatcher while runBlocking blocks this thread until
                // it finishes. An exception in the step fails runBlocking and reaches the catch in
                // onResponse.
                val job = launch(Dispatchers.IO) {
                    when (source.select(AppUtilsLy.options)) {
                        in 0..2 -> {
                            // Options 0 to 2 end a block: the collected text is taken from the
                            // buffer and used only when the block's type was message_delta.
                            val readUtf8 = dataBuffer.readUtf8()
                            // also returns the old type and then clears it, so the type applies to
                            // one block only. For example, type message_delta matches here, and
                            // type is null afterwards.
                            if (type.also { type = null } == "message_delta") {
                                val read = gson.fromJson<AiCommonDelta>(readUtf8.replace("\n", ""), object : TypeToken<AiCommonDelta>() {}.type)
                                runOnUiThread {
                                    binding.tvMapAiAnswer.append(read.content)
                                }
                            }
                        }

                        in 3..4 -> {
                            // Options 3 and 4 add a newline and then copy the bytes up to the next
                            // CRLF element into the buffer. The extra select reads what follows,
                            // and its result is not used.
                            dataBuffer.writeByte('\n'.code)
                            source.readFully(dataBuffer, source.indexOfElement(AppUtilsLy.CRLF))
                            source.select(AppUtilsLy.options)
                        }

                        in 5..6 -> {
                            // Options 5 and 6 take the rest of the line as the block type, and an
                            // empty line clears it.
                            val line = source.readUtf8LineStrict()
                            type = if (line.isNotEmpty()) line else null
                        }

                        else -> {
                            // No match: skips to the next CRLF element and selects again. With no
                            // CRLF element left, reading stops.
                            val index = source.indexOfElement(AppUtilsLy.CRLF)
                            if (index != -1L) {
                                source.skip(index)
                                source.select(AppUtilsLy.options)
                            } else {
                                isReading = false
                            }
                        }
                    }
                }
                job.join()
            }

        }
    }

    /**
     * 根据返回id获取当前对应的语音包
     */
    @Throws(GeneralSecurityException::class)
    fun createTTSSse(messageId: String) {
        // Requests the audio stream for one answer by its messageId, using the same token and ax
        // header scheme as createSse.
        val body = "{\"messageId\":\"$messageId\"}"
        val requestBody = body.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val client = OkHttpClient.Builder().connectTimeout(1, TimeUnit.DAYS).readTimeout(1, TimeUnit.DAYS) // 设置读取超时时间
            .build()
        val request = Request.Builder().url(AppUtilsLy.appAiHost() + "audio/streamTts")
            .addHeader("Authorization", SpfsUtils.readString(LoadingApp.context, "ACCESS_TOKEN").toString()).addHeader(
                "ax", AESUtils.encrypt(
                    "{${(AppUtilsLy.appAiHost() + "audio/streamTts").replace(AppUtilsLy.aiChatEncryptStr, "")}" + "}|{${System.currentTimeMillis()}}|{${AESUtils.generateRandomString()}}"
                )
            ).post(requestBody).build()
        ViseLog.e("body:${body}")
        // Stored so that the panel toggle, createSse and onDestroy can cancel it.
        aiTextToAudioCall = client.newCall(request)
        aiTextToAudioCall!!.enqueue(object : Callback {

            // A failed connection clears the loop flag and the stored call, and plays nothing.
            override fun onFailure(call: Call, e: IOException) {
                // 处理失败情况
                e.printStackTrace()
                ViseLog.e("连接服务端时出现异常---" + e.message + "--")
                isTextToAudioReading = false
                aiTextToAudioCall?.cancel()
                aiTextToAudioCall = null
            }

            override fun onResponse(call: Call, response: Response) {
                // A successful stream is written into aiAudioStreamPlayer until the loop ends. The
                // finally block then tells the player the stream has stopped and stops it.
                if (response.isSuccessful) {
                    ViseLog.e("建立SSE连接")
                    isTextToAudioReading = true
                    val source = response.body?.source()
                    try {
                        if (source != null) {
                            try {
                                processTextToAudioNextEvent(source, messageId)
                            } catch (re: Exception) {
                                isTextToAudioReading = false
                                aiTextToAudioCall?.cancel()
                                aiTextToAudioCall = null
                                ViseLog.e("连接服务端时出现异常---" + re.message)
                            }
                        }
                    } finally {
                        ViseLog.e("SSE连接关闭")
                        aiAudioStreamPlayer.socketIsStop()
                        isTextToAudioReading = false
                        aiTextToAudioCall?.cancel()
                        aiTextToAudioCall = null
                        aiAudioStreamPlayer.stop()
                    }
                } else {
                    // A response that is not successful is only logged, and the response is not
                    // closed here.
                    ViseLog.e("连接服务时出现异常")
                }
            }
        })
    }

    /**
     * Same stream parser as processNextEvent, except that delta content goes to the audio player
     * and every step runs on the calling thread.
     */
    private fun processTextToAudioNextEvent(source: BufferedSource, messageId: String) {
        // Playback for this messageId starts before any data arrives, and the writes below feed
        // it.
        aiAudioStreamPlayer.play(messageId)
        val dataBuffer = Buffer()
        var typez: String? = null
        while (isTextToAudioReading) {
            try {
                // An exception in any step is caught at the bottom of the loop, which clears the
                // flag and the stored call, so the loop ends.
                val select = source.select(AppUtilsLy.options)
                when (select) {
                    in 0..2 -> {
                        isTextToAudioReading = true
                        /** 服务数据  */
                        val readUtf8 = dataBuffer.readUtf8()
                        // typez is not cleared after use, so every data block that follows one
                        // message_delta type line is written until another type line arrives.
                        if (typez == "message_delta") {
                            val read = gson.fromJson<AiCommonDelta>(readUtf8.replace("\n", ""), object : TypeToken<AiCommonDelta>() {}.type)
                            aiAudioStreamPlayer.write(read.content)
                        }
                    }

                    in 3..4 -> {//分解数据
                        // Same data step as in processNextEvent: a newline, the bytes up to CRLF,
                        // then a select whose result is not used.
                        dataBuffer.writeByte('\n'.code)
                        source.readFully(dataBuffer, source.indexOfElement(AppUtilsLy.CRLF))
                        source.select(AppUtilsLy.options)
                    }

                    in 5..6 -> {
                        val type = source.readUtf8LineStrict()
                        if (type.isNotEmpty()) {
                            typez = type
                        } else {
                            typez = null
                        }
                    }

                    -1 -> {
                        // -1 means no option matched. Skipping to the next CRLF element continues,
                        // and a stream with none left ends the loop.
                        val index = source.indexOfElement(AppUtilsLy.CRLF)
                        if (index != -1L) {
                            source.skip(index)
                            source.select(AppUtilsLy.options)
                        } else {
                            isTextToAudioReading = false
                        }
                    }

                    else -> {
                        throw AssertionError()
                    }
                }
            } catch (e: Exception) {
                ViseLog.e("异常推出" + e.message)
                isTextToAudioReading = false
                aiTextToAudioCall?.cancel()
                aiTextToAudioCall = null
            }
        }
    }

    /**
     * Press-and-hold recording: down starts it, moving more than 30 dp vertically marks it as
     * cancelled, and up ends it. It returns true for every event so that this view keeps receiving
     * the rest of the gesture.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!isVoiceTouch) {
                    return true
                }
                isTouch = true
                // Origin of the slide. Each move compares against it, so moving back within 30 dp
                // clears isDel again.
                mDy = event.y.toInt()
                VibratorUtil.vibrate(200)
                //开始录音方法
                startVoice()
            }

            MotionEvent.ACTION_MOVE -> {
                if (!isVoiceTouch) {
                    return true
                }
                // For example, with 30 dp equal to 90 px, moving from y 500 to y 380 is 120 px, so
                // isDel becomes true.
                isDel = abs(event.y.toInt() - mDy) > AutoSizeUtils.dp2px(this, 30f)
            }

            MotionEvent.ACTION_UP -> {
                if (!isVoiceTouch) {
                    isVoiceTouch = true
                    return true
                }
                // Clearing voiceRecorder lets the polling coroutine in startVoice call voiceStop
                // within about 100 ms.
                isTouch = false
                voiceRecorder = false
                VibratorUtil.vibrate(200)
            }
        }
        return true
    }

    /**
     * Stops capture, then sends FINISH. The server's FINISH_ACK reply is what starts the chat
     * request.
     */
    fun voiceStop() {
        audioRecorder.stopRecording()
        socketClient.send("{\"event\":\"FINISH\"}")
    }

    /**
     * Asks for microphone permission on every press. Recording is prepared only if the permission
     * is granted while the finger is still down.
     */
    private fun startVoice() {
        XXPermissions.with(this).permission(Permission.RECORD_AUDIO).interceptor(PermissionInterceptor("旅途随身听申请麦克风权限，用于提供录音功能")).request(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, all: Boolean) {
                if (isTouch) {
                    isDel = false
                    aiAudioStreamPlayer.stopPlay()
                    times = 0
                    voiceRecorder = true
                    binding.tvMapAiQuestion.text = ""
                    binding.tvMapAiAnswer.text = ""
                    binding.tvMapAiQuestion.gravity = Gravity.START
                    binding.tvMapAiAnswer.gravity = Gravity.START
                    // Points the socket at the recognition path. onOpen then sends START, and
                    // recording begins only when START_ACK arrives.
                    socketClient.setSocketUrl("audio/streamAsr")
                    // Waits for the finger to lift, then ends recording. It is tied to the
                    // lifecycle scope, so it stops with the activity.
                    lifecycleScope.launch {
                        // 松手后结束录音
                        while (voiceRecorder) {
                            delay(100L)
                        }
                        voiceStop()
                    }
                }
            }

            // A permanent denial opens the system settings page for the permission. Any other
            // denial only shows a message.
            override fun onDenied(permissions: List<String>, never: Boolean) {
                if (never) {
                    ToastUtils.show("被永久拒绝授权，请手动授予录音权限")
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.startPermissionActivity(this@CustomNavigationActivity, permissions)
                } else {
                    ToastUtils.show("获取权限失败")
                }
            }
        })
    }

    override fun onFailure() {

    }

    /**
     * Handles recognition events decoded from JSON. Events with other names are ignored.
     */
    override fun onMessage(text: String?) {
        text?.let { res ->
            val data = gson.fromJson<AiSpeechData>(res, object : TypeToken<AiSpeechData>() {}.type)
            when (data.event) {
                "START_ACK" -> {// 启动录音线程
                    // A new session starts with an empty question, and recording starts only after
                    // the server acknowledges START.
                    stringBuilder.clear()
                    audioRecorder.setAudioRecoRderListener(this)
                    audioRecorder.setAudioRecordVolumeListener(this)
                    audioRecorder.startRecording()
                }

                "FINISH_ACK" -> {
                    // Sends the question only if it is not blank and was not cancelled by sliding.
                    // createSse runs its view updates through runOnUiThread, so it can run on the
                    // IO dispatcher.
                    lifecycleScope.launch(Dispatchers.IO) {
                        if (stringBuilder.toString().trim().isNotEmpty() && !isDel) {
                            createSse("chat/plainChat", stringBuilder.toString())
                        }
                    }
                    socketClient.close()
                }

                "RECOGNIZED_TEXT" -> {
                    // A finished sentence is stored in stringBuilder. A partial one is only shown
                    // after the stored text, and the next batch replaces it. For example, stored
                    // 今天 with partial 天气 shows 今天天气.
                    val s = if (data.data.isSentenceEnd) { //判断是否为一分句的尾部batch
                        stringBuilder.append(data.data.recognizedText)
                        stringBuilder.toString()
                    } else {
                        "${stringBuilder.toString()}${data.data.recognizedText}"
                    }
                    lifecycleScope.launch(Dispatchers.Main) {
                        binding.tvMapAiQuestion.text = s
                    }
                }

                "ERROR" -> {
                    // On an error, closes the socket, stops recording and shows the error event's
                    // text field in the question view.
                    socketClient.close()
                    audioRecorder.stopRecording()
                    lifecycleScope.launch(Dispatchers.Main) {
                        binding.tvMapAiQuestion.text = data.data.recognizedText
                    }
                }
            }
        }
    }

    override fun onClosed() {

    }

    /**
     * Sends START with a zh language hint as soon as the socket opens.
     */
    override fun onOpen() {
        socketClient.send("{\"event\": \"START\",\"data\": {\"langHints\": [\"zh\"]}}")
    }

    /**
     * Wraps each base64 chunk from the recorder in a SEND_AUDIO event. The base64 alphabet has no
     * quotes, so it can be placed in the JSON without escaping.
     */
    override fun updateBase64Data(data: String) {
        socketClient.send("{\"event\":\"SEND_AUDIO\",\"data\":{\"audioChunk\":\"$data\"}}")
    }

    override fun recordIsVolume(isVolume: Boolean) {

    }
}
