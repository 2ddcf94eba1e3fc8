/*
 * Runs a chat screen where the user asks questions in three ways: typing, tapping a recommended
 * question, or holding a button to record voice. Typed and picked questions go through
 * CheckCompliancePresenter, and recordings are sent to QuestAndAnswerPresenter. Both routes end in
 * sendAiMessage, which adds a user row and a waiting row to aiList, connects the bound
 * WebSocketService and runs a 500 ms loop that sends the question and animates the waiting text.
 * Socket frames then overwrite that last row, and an "ok" frame finishes it and asks
 * GetQuestionAnswerPresenter for the answer's audio. isTouch locks new input from each send until
 * sendStatue, and the stored "ai_voice_launch" flag picks Chinese (true, the default) or English
 * for every label and request.
 */
package com.talmeren.walkman.lding.ui.ai

import android.app.Dialog
import android.content.ServiceConnection
import android.media.MediaRecorder
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.AiRsp
import com.talmeren.walkman.lding.entity.ImageAndTextDetailRsp
import com.talmeren.walkman.lding.net.WebSocketService
import com.talmeren.walkman.lding.rerxmvp.adapter.AiAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.AiVoiceInterface
import com.talmeren.walkman.lding.rerxmvp.adapter.AiVoiceRecommedAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.DialogRecommedAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.opensource.svgaplayer.SVGAImageView
import kotlinx.coroutines.Job
import android.content.ComponentName
import android.os.IBinder
import android.text.TextUtils
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.talmeren.walkman.lding.net.MessageQueueData
import com.talmeren.walkman.lding.rerxmvp.presenter.GetQuestionAnswerPresenter
import com.talmeren.walkman.lding.utils.KVUtils
import com.vise.log.ViseLog
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import kotlinx.coroutines.launch
import android.text.format.DateFormat
import com.talmeren.walkman.lding.rerxmvp.presenter.ImageAndTextDetailPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.UserSetModePresenter
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import kotlinx.coroutines.delay
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Locale
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.DefaultItemAnimator
import com.talmeren.walkman.lding.rerxmvp.presenter.CheckCompliancePresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.UserAnswerModeTipRecordPresenter
import com.talmeren.walkman.lding.ui.LoginIdentityActivity
import com.talmeren.walkman.lding.utils.HideUtil
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.research.LocalCacheUtils
import com.talmeren.walkman.library.router.UiPage
import java.util.ArrayList
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import java.util.Random
import android.Manifest
import android.content.pm.PackageManager
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import me.jessyan.autosize.utils.AutoSizeUtils
import android.view.View.GONE
import android.view.View.VISIBLE
import com.talmeren.walkman.lding.entity.QuestionRsp
import com.talmeren.walkman.lding.net.ChatData
import com.talmeren.walkman.lding.rerxmvp.presenter.QuestAndAnswerPresenter
import com.talmeren.walkman.lding.utils.userId
import com.google.gson.Gson
import android.annotation.SuppressLint
import com.talmeren.walkman.lding.entity.CheckComplianceRsp
import com.talmeren.walkman.lding.entity.QuestionAnswerRsp
import com.talmeren.walkman.lding.entity.openai.AiUserModeRsp
import com.talmeren.walkman.lding.rerxmvp.presenter.UserCurrentAnswerModePresenter
import kotlinx.coroutines.Dispatchers
import android.content.Intent
import android.graphics.Color
import android.view.Window
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy

// AI question screen: sets up the voice-input views, their listeners and the guide-text timer.
// The members below are declared in the other parts of this class and are used here:
//   val voiceBack: TextView
//   val voiceXre: PullRecyclerView
//   val reInput: RelativeLayout
//   val reDel: RelativeLayout
//   val linVoiceTime: LinearLayout
//   val linVoiceModel: RelativeLayout
//   val imVioce: ImageView
//   val editVoice: EditText
//   val imSend: TextView
//   val imVoiceLogin: TextView
//   val imVoiceClick: TextView
//   val imLaunchChange: ImageView
//   val voiceOnOff: ImageView
//   val reMove: RelativeLayout
//   val voiceMoveXre: RecyclerView
//   val linGuideText: LinearLayout
//   val reIsScroll: RelativeLayout
//   val re_root: RelativeLayout
//   fun changeToEn()
//   fun changeToZh()
//   fun recommedDialog()
//   fun resetInPutHeight(keyboardHeight: Int)
//   fun voiceP()
//   fun inputTypeChange(type: Int)
//   fun showModelSelDialog()
class AiQuestionActivity : BaseActivity(), View.OnTouchListener, VMContract.QuestionAndAnswerView, VMContract.GetQuestionAnswerView, AiVoiceInterface, VMContract.ImageAndTextDetailView, VMContract.CheckComplianceView, VMContract.UserSetModeView, VMContract.UserCurrentAnswerModeView, VMContract.UserAnswerModeTipRecordView {

    /**
     * Scroll container that scrollBtoom moves to the bottom after each new or changed chat row.
     */
    private val aiNsv: NestedScrollView by lazy { findViewById(R.id.ai_nsv) }
    /**
     * Shown by socketSendMessage once a question is actually sent over the socket, and hidden
     * again by sendStatue and initAI.
     */
    internal val reIsScroll: RelativeLayout by lazy { findViewById(R.id.re_isScroll) }
    private val re_root: RelativeLayout by lazy { findViewById(R.id.re_root) }
    /**
     * Assigned only in showModelSelDialog. hideDialog reads it with !! only after checking
     * modelSelDialog, which is set in the same method.
     */
    private lateinit var imSel: ImageView
    private val reAi: RelativeLayout by lazy { findViewById(R.id.re_ai) }
    private lateinit var imSel2: ImageView
    private val reGuideVoice: RelativeLayout by lazy { findViewById(R.id.re_guide_voice) }
    private val voiceBack: TextView by lazy { findViewById(R.id.voice_back) }
    private val voiceXre: PullRecyclerView by lazy { findViewById(R.id.voice_xre) }
    private val reInput: RelativeLayout by lazy { findViewById(R.id.re_input) }
    private val reDel: RelativeLayout by lazy { findViewById(R.id.re_del) }
    /**
     * Recording overlay. longClickVoice shows it in states 0 and 2 and hides it in state 1.
     */
    private val reAudioLz: RelativeLayout by lazy { findViewById(R.id.re_audio_lz) }
    private val linVoiceTime: LinearLayout by lazy { findViewById(R.id.lin_voice_time) }
    private val tvVoiceTime: TextView by lazy { findViewById(R.id.tv_voice_time) }
    private val voiceNum: ImageView by lazy { findViewById(R.id.voice_num) }
    private val imGif: FrameLayout by lazy { findViewById(R.id.im_gif) }
    private val linVoiceModel: RelativeLayout by lazy { findViewById(R.id.lin_voice_model) }
    private val tvVoiceModel: TextView by lazy { findViewById(R.id.tv_voice_model) }
    private val tvModelGuide: TextView by lazy { findViewById(R.id.tv_model_guide) }
    /**
     * Level frames for the recording meter. startVoice picks one by scaling the recorder's peak
     * amplitude to an index 0..2.
     */
    private val voiceImages = intArrayOf(R.drawable.ic_voice_1, R.drawable.ic_voice_2, R.drawable.ic_voice_3)
    private val imVioce: ImageView by lazy { findViewById(R.id.im_vioce) }
    private val editVoice: EditText by lazy { findViewById(R.id.edit_voice) }
    private val imSend: TextView by lazy { findViewById(R.id.im_send) }
    private val tvMore: TextView by lazy { findViewById(R.id.tv_more) }
    private val tvCanaleVoice: TextView by lazy { findViewById(R.id.tv_canale_voice) }
    private val imVoiceLogin: TextView by lazy { findViewById(R.id.im_voice_login) }
    private val imVoiceClick: TextView by lazy { findViewById(R.id.im_voice_click) }
    /**
     * Arms the hold-to-talk button. It is cleared when a recording ends without a finger lift, by
     * the 60 s timeout or a failed start, so that the following ACTION_UP is consumed and only
     * re-arms it.
     */
    private var isVoiceTouch = false
    /**
     * Set in initAI to the disk cache path plus "/voice/". startVoice appends the file name, so
     * the value must end with a separator.
     */
    private var audioSaveDir = ""
    private val imLaunchChange: ImageView by lazy { findViewById(R.id.im_launch_change) }
    private val voiceOnOff: ImageView by lazy { findViewById(R.id.voice_on_off) }
    private val reKeybord: RelativeLayout by lazy { findViewById(R.id.re_keybord) }
    private val reVoiceList: RelativeLayout by lazy { findViewById(R.id.re_voice_list) }
    private val reMove: RelativeLayout by lazy { findViewById(R.id.re_move) }
    private val voiceMoveXre: RecyclerView by lazy { findViewById(R.id.voice_move_xre) }
    private val reMoveView: RelativeLayout by lazy { findViewById(R.id.re_move_view) }
    private val linGuideText: LinearLayout by lazy { findViewById(R.id.lin_guide_text) }
    lateinit var aiAdapter: AiAdapter

    /**
     * Chat rows shown by aiAdapter. In this code type 2 is the user's message, type 0 a waiting
     * row and type 1 an AI row. The last element is always the row that socket frames, timeouts
     * and failures write into.
     */
    var aiList = ArrayList<AiRsp>()
    /**
     * False from the moment a question is submitted until sendStatue runs. While false, onTouch,
     * the send button, the recommendation lists, the language toggle and the input-mode toggle
     * ignore the user.
     */
    var isTouch = true
    /**
     * Set by sendAiMessage before the socket is used. The "ok" and failure paths stamp it on the
     * reply row so getQuestionAnswerSuccess can find that row later.
     */
    lateinit var questionId: String
    /**
     * Either "zh" or "en". It is written by changeToZh or changeToEn, which initAI calls before
     * any request, and it is sent with every compliance check, upload and socket message.
     */
    lateinit var launchStr: String

    /**
     * Animation URLs from the detail response. Index 0 is loaded when idle or after a reply, and
     * index 1 while a question is waiting.
     */
    var tutuGifs: List<String>? = null
    private var isShowsetTip = 0 //询问是否设置
    private var isShowModeTip = 0 //询问是否提醒
    /**
     * Maximum length of the typed question. Both language methods set it to 400, and
     * afterTextChanged trims input that goes past it.
     */
    private var num = 0
    lateinit var linearLayoutManager: LinearLayoutManager

    //语音相关
    private var isRecording = false
    /**
     * Created lazily by startVoice. It is released and set to null by stopVoice or abandonVoice,
     * so each recording starts with a fresh recorder.
     */
    private var mMediaRecorder: MediaRecorder? = null
    /**
     * Seconds recorded so far. The timer loop shows it and stops at 60, and stopVoice resets it to
     * 0.
     */
    private var voiceTimeCount = 0
    /**
     * Index in aiList of the row whose audio is playing, with -1 meaning none. Every use first
     * checks the range, because the list can change while audio plays.
     */
    private var voicePlayItem = 0


    /**
     * Plays a reply's audio. Its listener, set up in initAI, toggles the playing animation on the
     * row at voicePlayItem.
     */
    var voicePlayer: DialogueAudioPlayerUtil? = null //音频播放控制器
    /**
     * Path of the current recording. It is emptied when stopping fails or the recording is
     * cancelled, and voiceStop treats an empty path as nothing to send.
     */
    private lateinit var voiceFilePath: String  // 文件路径
    private lateinit var voiceFileName: String  // 文件名
    /**
     * Whether RECORD_AUDIO is granted. While false, onResume and the mode toggle ask for it again
     * instead of letting the user record.
     */
    private var audioP = false
    /**
     * 0 for keyboard input, 1 for hold-to-talk. It changes only through inputTypeChange.
     */
    private var inputType = 0
    /**
     * Milliseconds the waiting loop has run for the current question. It grows by 500 per tick,
     * and at 20000 (40 ticks) the question times out.
     */
    private var connerTime = 0

    //倒计时
    private var isTimer = false

    /**
     * Latest text seen by onTextChanged. afterTextChanged compares its length with num.
     */
    private var temp: CharSequence? = null
    private var selectionStart = 0
    private var selectionEnd = 0
    /**
     * Word limits from getUserSetModeSuccess. socketSendMessage sends minWords in mode 0 and
     * maxWords otherwise, and both stay 0 until that response arrives.
     */
    private var maxWords = 0
    private var minWords = 0
    private var voiceModelType: Int =0 //0 精简模式   1进化模式
    /**
     * Mode the user last asked for in a dialog. hideDialog copies it into voiceModelType only
     * after the server confirms the change.
     */
    private var requestedModelType = 0

    //删除手势
    private var isDel = false
    /**
     * Limits each question to one socket send. sendAiMessage clears it, and socketSendMessage sets
     * it on the first successful send while the waiting loop keeps calling.
     */
    private var isSend = false
    /**
     * Y coordinate of the previous touch event. Each ACTION_MOVE works on the change since that
     * event and then updates it.
     */
    private var mDy = 0
    /**
     * Socket open state, kept by onOpen and onClosed. socketSendMessage sends nothing while it is
     * false.
     */
    private var isConner = false


    private var title = ""
    private var enTitle = ""
    /**
     * Waiting texts. sendAiMessage picks one at random for each question's waiting row.
     */
    private var awaitList: List<ImageAndTextDetailRsp.ContentDTO.AiTitle>? = null
    /**
     * Default questions, shown both in the inline list and in the recommendation dialog.
     */
    private var stringRecommedList: List<ImageAndTextDetailRsp.ContentDTO.AiTitle>? = null
    private var modelSelDialog: Dialog? = null
    private var modelPromptDialog: Dialog? = null
    private lateinit var reModelOne: RelativeLayout
    private lateinit var reModelTwo: RelativeLayout

    private var aiVoiceRecommedAdapter: AiVoiceRecommedAdapter? = null

    private var dialogRecommedAdapter: DialogRecommedAdapter? = null

    /**
     * Layout params of linVoiceTime and reDel, captured in initAI. onTouch changes their margins
     * and widths to drag the bubble and cancel area, and voiceStop puts them back.
     */
    private lateinit var voiceParams: RelativeLayout.LayoutParams
    private lateinit var delParams: RelativeLayout.LayoutParams

    /**
     * The waiting loop started by sendAiMessage. It is cancelled when a new question starts, when
     * text frames arrive, on timeout, on failure and in onDestroy.
     */
    private var adminJob: Job? = null

    /**
     * Per-second counter loop of the current recording.
     */
    private var timeCountJob: Job? = null

    /**
     * 100 ms meter loop of the current recording.
     */
    private var voiceCountJob: Job? = null
    /**
     * Runs closeWebSocketAfterDelay. It is restarted on each text frame and cancelled on "ok", on
     * close and on failure.
     */
    private var socketMessageJob: Job? = null
    private var scheduledMessagesQueueJob: Job? = null

    /**
     * Eight-second countdown before the mode prompt dialog appears.
     */
    private var showModelPromptTimerJob: Job? = null

    /**
     * Timer that hides the guide text six seconds after it is shown.
     */
    private var guideJob: Job? = null
    /**
     * Each callback hands its work to runOnUiThread, so aiList, the adapter and the views are
     * changed only on the main thread.
     */
    private val webSocketCallback = object : WebSocketService.WebSocketCallback {
        override fun onMessage(text: String) {
            runOnUiThread {
                if (!TextUtils.isEmpty(text)) {
                    // Frames are JSON read with fastjson. A dataComplete of "close" is only
                    // logged, and any other frame updates the last row.
                    val messageQueueData = JSONObject.parseObject(text, MessageQueueData::class.java)
                    if (messageQueueData.dataComplete != "close") {
                        isTimer = false
                        // The frame id is kept in roleId, and socketSendMessage sends it back with
                        // the next question.
                        roleId = messageQueueData.id!!
                        // Any non-close frame turns the waiting row into an AI row. Clearing
                        // isTimer makes the dot loop stop at its next check.
                        aiList[aiList.size - 1].type = 1
                        // "ok" ends the answer. The socket is closed, the idle animation returns,
                        // the mode-prompt countdown restarts, the row is stamped with questionId
                        // and marked successful, and input unlocks. The final text is then sent to
                        // GetQuestionAnswerPresenter, whose reply getQuestionAnswerSuccess matches
                        // back to this row.
                        if (messageQueueData.dataComplete != null && messageQueueData.dataComplete == "ok"
                        ) {
                            if (socketMessageJob != null) {
                                socketMessageJob!!.cancel()
                                socketMessageJob = null
                            }
                            if (webSocketService != null) {
                                webSocketService!!.close()
                            }
                            if (tutuGifs != null) {
                                loadGif(tutuGifs!![0])
                            }
                            showModelPromptTimer(true)
                            aiList[aiList.size - 1].questionId = questionId
                            aiList[aiList.size - 1].success = true
                            sendStatue()
                            GetQuestionAnswerPresenter.getPresenter(this@AiQuestionActivity, this@AiQuestionActivity)!!
                                .getQuestionAnswer(this@AiQuestionActivity, questionId, aiList[aiList.size - 1].message!!, launchStr)
                        } else {
                            // Each text frame replaces the row's message instead of appending to
                            // it, and restarts closeWebSocketAfterDelay. The earlier job is
                            // cancelled first so two never run at once. A frame with neither "ok" nor text
                            // only refreshes the row.
                            if (messageQueueData.text != null) {
                                if (adminJob != null) {
                                    adminJob!!.cancel()
                                    adminJob = null
                                }
                                if (socketMessageJob != null) {
                                    socketMessageJob!!.cancel()
                                    socketMessageJob = null
                                }
                                aiList[aiList.size - 1].message = messageQueueData.text
                                socketMessageJob = lifecycleScope.launch {
                                    closeWebSocketAfterDelay()
                                }
                            }
                        }
                        // Only the last row is redrawn, because every frame writes to it.
                        aiAdapter!!.notifyItemChanged(aiAdapter!!.itemCount - 1)
                        scrollBtoom()
                    } else {
                        ViseLog.e("服务端长连接断开...")
                    }
                }
            }
        }

        // socketSendMessage needs isConner, so the waiting loop keeps retrying every 500 ms until
        // this runs.
        override fun onOpen() {
            runOnUiThread {
                isConner = true
            }
        }

        // Once the socket closes, a pending closeWebSocketAfterDelay job is no longer needed and
        // is dropped.
        override fun onClosed() {
            runOnUiThread {
                isConner = false
                if (socketMessageJob != null) {
                    socketMessageJob!!.cancel()
                    socketMessageJob = null
                }
            }
        }

        // If the socket never opened and the last row is still waiting, it reconnects. If it was
        // open and no frame had arrived yet (isTimer), the row becomes an error row. If text had
        // already arrived, that partial text is kept as the answer and its audio is requested.
        // Both of the last two then refresh the row, restore the idle animation, unlock input and
        // close the socket. If the socket never opened and the row is no longer waiting, nothing
        // happens.
        override fun onFailure() {
            runOnUiThread {
                if (!isConner) {
                    if (aiList[aiList.size - 1].type == 0) {
                        if (webSocketService != null) {
                            webSocketService!!.connectSocket()
                        }
                    }
                } else {
                    if (socketMessageJob != null) {
                        socketMessageJob!!.cancel()
                        socketMessageJob = null
                    }
                    isConner = false
                    if (isTimer) {
                        isTimer = false
                        if (adminJob != null) {
                            adminJob!!.cancel()
                            adminJob = null
                        }
                        aiList[aiList.size - 1].type = 1
                        aiList[aiList.size - 1].error = true
                        if (KVUtils.instance!!.getBoolean("ai_voice_launch", true)) {
                            aiList[aiList.size - 1].message = "问题请求失败请重试"
                        } else {
                            aiList[aiList.size - 1].message = "The question request failed.Please try again."
                        }
                    } else {
                        aiList[aiList.size - 1].success = true
                        GetQuestionAnswerPresenter.getPresenter(this@AiQuestionActivity, this@AiQuestionActivity)!!.getQuestionAnswer(
                            this@AiQuestionActivity,
                            questionId,
                            aiList[aiList.size - 1].message!!,
                            launchStr
                        )
                    }
                    aiList[aiList.size - 1].questionId = questionId
                    aiAdapter!!.notifyItemChanged(aiAdapter!!.itemCount - 1)
                    if (tutuGifs != null) {
                        loadGif(tutuGifs!![0])
                    }
                    scrollBtoom()
                    sendStatue()
                    if (webSocketService != null) {
                        webSocketService!!.close()
                    }
                }
            }
        }
    }

    /**
     * initWebSocket binds to WebSocketService. On connect this gets the service from its
     * LocalBinder and installs webSocketCallback, and on disconnect it clears the reference, so
     * later calls go through ?. or null checks.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            webSocketService = (service as WebSocketService.LocalBinder).service
            webSocketService!!.setWebSocketCallback(webSocketCallback)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            webSocketService = null
        }
    }


    /**
     * 控制webtoscket
     */
    internal var webSocketService: WebSocketService? = null

    private var roleId = ""
    private var animationView: SVGAImageView? = null

    /**
     * Visitors see only the login prompt. Signed-in users (activated or not) get the input bar,
     * the mode button and a request for their saved mode, and any other stored value leaves the
     * layout as inflated. The loading dialog shown here is dismissed by the detail response,
     * success or error.
     */
    override fun initView() {
        // Visitors only see the login prompt; signed-in users get the input and their answer mode
        when (KVUtils.instance?.getString("LOGIN_STATE_K", "")) {
            "USE_STATE_VISITOR" -> {
                imVoiceLogin.visibility = View.VISIBLE
                reInput.visibility = View.GONE
                linVoiceModel.visibility = View.GONE
            }
            "USE_STATE_ACTIVATE", "USE_STATE_UN_ACTIVATE" -> {
                imVoiceLogin.visibility = View.GONE
                reInput.visibility = View.VISIBLE
                linVoiceModel.visibility = View.VISIBLE
                UserSetModePresenter.getPresenter(this, this)!!.getUserSetMode(this)
            }
        }
        AppLoadingDialog.getInstance().show(this)
        initAI()
        ImageAndTextDetailPresenter.getPresenter(this, this)!!.getImageAndTextDetail(this)
    }

    /**
     * The scroll is posted so it runs after pending layout, which lets newly added or grown rows
     * count toward the bottom.
     */
    fun scrollBtoom() {
        aiNsv.post(Runnable { aiNsv.fullScroll(View.FOCUS_DOWN) })
    }

    /**
     * MediaRecorder has to be configured in this order: source, format, encoder, output file,
     * prepare, start. Any IllegalStateException or IOException along the way abandons the
     * recording.
     */
    private fun startVoice() {
        if (mMediaRecorder == null) {
            mMediaRecorder = MediaRecorder()
        }
        try {
            mMediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
            mMediaRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.AMR_WB)
            mMediaRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB)
            // The file name is the local time to the second plus ".amr", placed in audioSaveDir.
            voiceFileName = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)).toString() + ".amr"
            voiceFilePath = audioSaveDir + voiceFileName
            ViseLog.e(voiceFilePath)
            mMediaRecorder!!.setOutputFile(voiceFilePath)
            mMediaRecorder!!.prepare()
            mMediaRecorder!!.start()
        } catch (e: IllegalStateException) {
            ViseLog.i("failed!" + e.message)
            abandonVoice()
            return
        } catch (e: IOException) {
            ViseLog.i("failed!" + e.message)
            abandonVoice()
            return
        }
        // isRecording turns true only after start succeeds. Both loops below run while it stays
        // true and end when stopVoice clears it.
        isRecording = true
        // The count goes up before it is shown, so "1”" appears right away. After the 60th second
        // it waits one more second, sees voiceTimeCount >= 60 and calls voiceStop, which sends the
        // recording. isVoiceTouch is cleared first so the later finger lift is ignored.
        timeCountJob = lifecycleScope.launch {
            while (isRecording) {
                ViseLog.d("正在录音")
                tvVoiceTime.setText("${++voiceTimeCount}”")
                delay(1_000)
                if (voiceTimeCount >= 60) {
                    ViseLog.d("录音超时结束录音根据是否需要发送来进行对应操作")
                    isVoiceTouch = false
                    voiceStop()
                }
            }
        }
        voiceCountJob = lifecycleScope.launch {
            while (isRecording) {
                mMediaRecorder?.let {
                    // maxAmplitude reports the peak since the previous call, on a 0..32767 scale,
                    // so polling every 100 ms gives the peak of each interval. Scaling by the frame
                    // count over 32768 spreads the frames evenly, e.g. 16384 * 3 / 32768 = 1, which
                    // shows ic_voice_2.
                    val num = it.maxAmplitude * voiceImages.size / 32768         //录音分贝数
                    voiceNum.setImageResource(voiceImages[num])
                }
                delay(100)
            }
        }
    }

    /**
     * Called when the recorder fails to start. The recorder is released without stop, isVoiceTouch
     * is cleared so the coming ACTION_UP only re-arms the button, and the press UI goes back to
     * idle.
     */
    private fun abandonVoice() {
        mMediaRecorder?.release()
        mMediaRecorder = null
        isVoiceTouch = false
        longClickVoice(1)
        reMoveView.visibility = VISIBLE
    }

    /**
     * MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for example
     * after a very short press. The catch then deletes the partial file and empties voiceFilePath,
     * which voiceStop reads as nothing to send. The loops are cancelled and the counter returns to
     * "0”".
     */
    private fun stopVoice() {
        try {
            mMediaRecorder!!.stop()
            mMediaRecorder!!.release()
            mMediaRecorder = null
        } catch (e: RuntimeException) {
            ViseLog.e(e.toString())
            mMediaRecorder!!.reset()
            mMediaRecorder!!.release()
            mMediaRecorder = null
            val file: File = File(voiceFilePath!!)
            if (file.exists()) {
                file.delete()
            }
            voiceFilePath = ""
        }
        isRecording = false
        voiceCountJob?.cancel()
        timeCountJob?.cancel()
        ViseLog.d("结束录音")
        voiceTimeCount = 0
        tvVoiceTime.setText("${voiceTimeCount}”")
    }


    /**
     * Builds the chat and recommendation lists and wires every listener. Setting the language
     * early matters because it sets launchStr, which every later request sends. The drag params
     * are read from the layout before any touch can change them.
     */
    private fun initAI(){
        aiAdapter = AiAdapter(this)
        reIsScroll.setVisibility(View.GONE)
        voiceP()
        isVoiceTouch = true

        // The stored flag defaults to true, which means Chinese.
        if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)){
            imLaunchChange.setImageResource(R.mipmap.voice_launch_change)
            changeToZh()
        }else{
            imLaunchChange.setImageResource(R.mipmap.voice_launch_change_en)
            changeToEn()
        }

        // Send stays disabled until the text watcher sees a non-empty field.
        imSend.setEnabled(false)
        editVoice.setEnabled(true)

        // Recordings are written to a "voice" folder under the disk cache, created here if it does
        // not exist.
        audioSaveDir =
            LocalCacheUtils.getDiskCachePath(this) + "/voice/"
        val audioDir = File(audioSaveDir)
        if (!audioDir.exists()) {
            audioDir.mkdirs()
        }

        inputType = 0
        inputTypeChange(0)
        voiceParams = linVoiceTime.getLayoutParams() as RelativeLayout.LayoutParams
        delParams = reDel.getLayoutParams() as RelativeLayout.LayoutParams

        // stackFromEnd keeps a short conversation pinned to the bottom of the list.
        linearLayoutManager = object : LinearLayoutManager(this) {}
        linearLayoutManager!!.stackFromEnd = true
        voiceXre.setLayoutManager(linearLayoutManager)
        voicePlayer = DialogueAudioPlayerUtil()

        // Pull actions are off. Change animations are turned off below, so the repeated
        // notifyItemChanged on the last row during waiting and streaming redraws it in place
        // without a cross-fade.
        voiceXre.setIsRefreshEnabled(false)
        voiceXre.setIsLoadMoreEnabled(false)
        (voiceXre.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false


        voiceXre.addFooterView(this, R.layout.foot_ai_empty)
        voiceXre.adapter = aiAdapter

        val voiceMoveXreLinearLayoutManager = object : LinearLayoutManager(this) {}
        voiceMoveXre.layoutManager = voiceMoveXreLinearLayoutManager
        aiVoiceRecommedAdapter = AiVoiceRecommedAdapter()
        voiceMoveXre.adapter = aiVoiceRecommedAdapter

        HideUtil.initHide(this)
        // In keyboard mode without microphone permission, a tap only asks for permission. With
        // permission it switches to hold-to-talk, and from hold-to-talk it switches back to the
        // keyboard.
        imVioce.setOnClickListener {
            if (isTouch){
                if (inputType == 0){
                    if (!audioP){
                        voiceP()
                    }else{
                        inputTypeChange(if (inputType == 0) 1 else 0)
                    }
                }else{
                    inputTypeChange(if (inputType == 0) 1 else 0)
                }

            }

        }
        imVoiceClick.setOnTouchListener(this)
        // Touching the field switches to keyboard mode and opens the soft keyboard. Returning
        // false lets the EditText still place the cursor.
        editVoice.setOnTouchListener(View.OnTouchListener { view, motionEvent ->
            if (isTouch){
                inputTypeChange(0)
                HideUtil.showSoftInputFromWindow(this,editVoice)
            }

            false
        })
        // Touching the chat list hides the keyboard. Returning false leaves scrolling to the list.
        voiceXre.setOnTouchListener{view, motionEvent ->
            HideUtil.hideSoftKeyboard(this,editVoice)
            false
        }

        editVoice.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                temp = charSequence
                if (TextUtils.isEmpty(editVoice.text.toString())){
                    imSend.setEnabled(false)
                    imSend.setBackgroundResource(R.drawable.voice_send_bac)
                }else{
                    imSend.setEnabled(true)
                    imSend.setBackgroundResource(R.drawable.voice_send_bac2)
                }
            }

            // When the text goes past num, one character before the cursor is removed and the text
            // is set again. For example, typing a 401st character at the end gives selectionStart
            // 401, so delete(400, 401) leaves 400 characters and the re-entered watcher no longer
            // trims.
            override fun afterTextChanged(s: Editable) {
                selectionStart = editVoice.getSelectionStart()
                selectionEnd = editVoice.getSelectionEnd()
                // Trim input that goes past the length limit
                if (temp!!.length > num) {
                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionStart
                    editVoice.setText(s)
                    editVoice.setSelection(tempSelection)
                }
            }
        })

        // Locks input and sends the trimmed text for a compliance check with an empty selection
        // id. checkComplianceSuccess or checkComplianceError unlocks input again.
        imSend.setOnClickListener {
            if (isTouch){
                isTouch = false
                editVoice.setEnabled(false)
                AppLoadingDialog.getInstance().show(this)
                CheckCompliancePresenter.getPresenter(this,this)!!.checkCompliance(this,editVoice.text.toString().trim(),launchStr,""
                    ,voiceModelType.toString())
            }



        }

        // A recommended question is sent in the current language, with its id as the selection id,
        // through the same compliance check as typed text.
        aiVoiceRecommedAdapter!!.setOnItemClickListener { view, pos, item ->
            if (isTouch){
                isTouch = false
                editVoice.setEnabled(false)
                var text : String
                text = if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)){
                    item.text!!
                }else{
                    item.enText!!
                }
                AppLoadingDialog.getInstance().show(this@AiQuestionActivity)
                CheckCompliancePresenter.getPresenter(this@AiQuestionActivity,this@AiQuestionActivity)!!.
                checkCompliance(this@AiQuestionActivity,text,launchStr,item.id!!,voiceModelType.toString())
            }
        }

        // Runs on every layout pass. The keyboard height is the root height minus the bottom of
        // the visible frame: a 2000 px root with the visible frame ending at 1200 px gives 800.
        // resetInPutHeight acts only when the keyboard opens or closes.
        reInput.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            re_root.getWindowVisibleDisplayFrame(r)
            val screenHeight: Int = re_root.getHeight()

            val keyboardHeight = screenHeight - r.bottom
            resetInPutHeight(keyboardHeight)
        }

        // Flips the stored "ai_voice_key" flag (default true), swaps the icon and shows a toast in
        // the current language. This click changes only the flag and its display.
        voiceOnOff.setOnClickListener {
            if (KVUtils.getInstance()!!.getBoolean("ai_voice_key",true)){
                KVUtils.getInstance()!!.putBoolean("ai_voice_key", false)
                voiceOnOff.setImageResource(R.mipmap.voice_audio_off)
                if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)){
                    ToastUtils.show("已关闭回复内容自动播放!")
                }else{
                    ToastUtils.show("Automatic voice playback is turned off")
                }

            }else{
                KVUtils.getInstance()!!.putBoolean("ai_voice_key", true)
                voiceOnOff.setImageResource(R.mipmap.voice_audio_on)
                if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)){
                    ToastUtils.show("已开启回复内容自动播放")
                }else{
                    ToastUtils.show("Automatic voice playback is turned on")
                }
            }
        }

        // Opens the login screen and tells it which screen it came from. onRestart re-reads the
        // login state when the user comes back.
        imVoiceLogin.setOnClickListener {
            val bundle: Bundle = Bundle()
            bundle.putBoolean("UNLOCK_VIEW", false)
            bundle.putString("FROM_TYPE", "AiQuestionActivity")
            UiPage.init(this)?.withBunld(this,LoginIdentityActivity::class.java, bundle,false)
        }

        reMove.setOnClickListener {
            if (isTouch){
                recommedDialog()
            }
        }

        voiceBack.setOnClickListener {
            finish()
        }

        // The language can only change while no question is in progress. The new choice is stored
        // and all labels are switched.
        imLaunchChange.setOnClickListener {

            if (isTouch){
                if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)){
                    KVUtils.getInstance()!!.putBoolean("ai_voice_launch", false)
                    imLaunchChange.setImageResource(R.mipmap.voice_launch_change_en)
                    changeToEn()
                }else{
                    KVUtils.getInstance()!!.putBoolean("ai_voice_launch", true)
                    imLaunchChange.setImageResource(R.mipmap.voice_launch_change)
                    changeToZh()
                }
            }
        }

        linVoiceModel.setOnClickListener {
            showModelSelDialog()
        }

        // The row at voicePlayItem shows its playing animation once audio has loaded. On
        // completion the animation stops and the index resets to -1. The range checks skip stale
        // indexes.
        voicePlayer!!.setOnSeekListener(object : DialogueAudioPlayerUtil.OnSeekListener{
            override fun OnSeek(per_100: Int) {
            }

            override fun loadComplete() {
                if (aiList.size > voicePlayItem && voicePlayItem >= 0){
                    aiList[voicePlayItem].voicePlayAnim = true
                    aiAdapter!!.notifyItemChanged(voicePlayItem)
                }
            }

            override fun onComplete() {
                if (aiList.size > voicePlayItem && voicePlayItem >= 0){
                    aiList[voicePlayItem].voicePlayAnim = false
                    aiAdapter!!.notifyItemChanged(voicePlayItem)
                    voicePlayItem = -1
                }
            }

        })
    }

    /**
     * Showing the guide records tip state "0" with the server, then hides the text after six
     * one-second delays. The timer hides it with INVISIBLE, keeping its space, while an explicit
     * hide cancels the timer and uses GONE.
     */
    private fun hideOrShowGuide(isShow: Boolean){
        if (isShow){
            UserAnswerModeTipRecordPresenter.getPresenter(this,this)!!.saveUserAnswerModeTipRecord(this,"0")
            linGuideText.visibility = View.VISIBLE

            // Hide the guide text again after six seconds
            guideJob = lifecycleScope.launch {
                repeat(6){
                    delay(1000L)
                }
                linGuideText.visibility = View.INVISIBLE
            }
        }else{
            guideJob?.cancel()
            linGuideText.visibility = View.GONE
        }
    }

    /**
     * Stops playback when the screen leaves view and clears that row's animation, so no row looks
     * like it is still playing on return.
     */
    override fun onStop() {
        super.onStop()
        if (voicePlayer != null) {
            voicePlayer!!.stop()
            if (aiList.size > voicePlayItem && voicePlayItem >= 0) {
                aiList[voicePlayItem].voicePlayAnim = false
                aiAdapter!!.notifyItemChanged(voicePlayItem)
                voicePlayItem = -1
            }
        }
    }

    /**
     * Sets launchStr to "en", so later requests ask for English. The recommendations are refilled,
     * and the whole chat redraws once it holds more than the greeting row, so existing rows show
     * their English text.
     */
    private fun changeToEn() {
        launchStr = "en"
        num = 400
        imVoiceLogin.text = "Ask Tutu a question"
        voiceBack.text = enTitle
        editVoice.hint = "Enter your question here…"
        imVoiceClick.text = "Hold to talk"
        imSend.text = "send"
        tvCanaleVoice.text = "Swipe up to cancel"
        tvMore.text = "More"
        tvModelGuide.text = "Set the answer mode here."
        if (voiceModelType == 0){
            tvVoiceModel.text = "Simplified Mode"
        }else{
            tvVoiceModel.text = "Detailed Mode"
        }

        if (aiVoiceRecommedAdapter != null && stringRecommedList != null) {
            aiVoiceRecommedAdapter!!.setDatas(stringRecommedList!!)
        }
        if ((aiAdapter?.itemCount ?: 0) > 1) {
            aiAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Chinese counterpart of changeToEn. Requests now carry "zh", and the same lists are
     * refreshed.
     */
    private fun changeToZh() {
        launchStr = "zh"
        num = 400
        imVoiceLogin.text = "向TA提问"
        voiceBack.text = title
        editVoice.hint = "在这里输入问题..."
        imVoiceClick.text = "按住说话"
        imSend.text = "发送"
        tvCanaleVoice.text = "手指上滑，取消发送"
        tvMore.text = "更多"
        if (voiceModelType == 0){
            tvVoiceModel.text = "精简模式"
        }else{
            tvVoiceModel.text = "进化模式"
        }
        tvModelGuide.text = "可在这里设置回答模式"
        voiceBack.text = title

        if (aiVoiceRecommedAdapter != null && stringRecommedList != null) {
            aiVoiceRecommedAdapter!!.setDatas(stringRecommedList!!)
        }
        if ((aiAdapter?.itemCount ?: 0) > 1) {
            aiAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Resets the chat to one greeting row in the current language. The row's message and enMessage
     * both hold that language's salutation, and the reply tip is kept in both languages. It also
     * stores the animations, waiting texts, default questions and both titles, and starts the idle
     * animation. An unsuccessful response leaves everything as it was.
     */
    override fun getImageAndTextDetailSuccess(dataRsp: ImageAndTextDetailRsp) {
        AppLoadingDialog.getInstance().dismiss()
        if (dataRsp.success) {
            dataRsp.content?. let {
                tutuGifs = it.tuTuBannerImgs
                tutuGifs?.let {
                    loadGif(it.get(0))
                }
                awaitList = it.aiWaiTTexts

                aiList.clear()
                val rsp = AiRsp()
                val launch: Boolean = KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)
                stringRecommedList = it.aiDefaultQuestions!!
                rsp.adminMessage = it.aiReplyTip!!.text
                rsp.enAdminMessage = it.aiReplyTip!!.enText
                title = it.aiTitle!!.text!!
                enTitle = it.aiTitle!!.enText!!
                if (launch) {
                    rsp.message = it.aiDefaultSalutation!!.text
                    rsp.enMessage = it.aiDefaultSalutation!!.text
                    voiceBack.text = title
                    aiVoiceRecommedAdapter!!.setDatas(stringRecommedList)
                } else {
                    rsp.message = it.aiDefaultSalutation!!.enText
                    rsp.enMessage = it.aiDefaultSalutation!!.enText
                    voiceBack.text = enTitle
                    aiVoiceRecommedAdapter!!.setDatas(stringRecommedList)
                }
                rsp.type = 1

                aiList.add(rsp)

                aiAdapter!!.setDatas(aiList)
            }
        }
    }

    /**
     * Random.nextInt(size) returns 0..size-1 and throws for a size of zero or less, so callers
     * must pass a non-empty size. sendAiMessage calls it only for a non-empty list.
     */
    private fun getRandom(size: Int): Int {
        var nextInt = Random().nextInt(size)
        if(nextInt >= size) {
            nextInt = size - 1
        }
        return nextInt
    }


    /**
     * Builds a new bottom dialog on each call but reuses one DialogRecommedAdapter. Picking a
     * question locks input, runs the same compliance check as the inline list and closes the
     * dialog. Closing the dialog in any way hides the keyboard.
     */
    private fun recommedDialog() {
        val dialog = Dialog(this, R.style.single_dialog)
        val dialogView =
            LayoutInflater.from(this).inflate(R.layout.dialog_voice_recommed, null)
        val tvTitle = dialogView.findViewById<TextView>(R.id.tv_title)
        val imClose = dialogView.findViewById<ImageView>(R.id.im_close)
        val xreRecommed = dialogView.findViewById<PullRecyclerView>(R.id.xre_recommed)
        if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
            tvTitle.text = "途途为您推荐以下问题："
        } else {
            tvTitle.text = "Question list："
        }

        xreRecommed.setLinearLayout(true)

        if (dialogRecommedAdapter == null) {
            dialogRecommedAdapter = DialogRecommedAdapter()
        }
        xreRecommed.setIsRefreshEnabled(false)
        xreRecommed.setIsLoadMoreEnabled(false)
        xreRecommed.setAdapter(dialogRecommedAdapter)
        val launch: Boolean = KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)
        if (launch) {
            dialogRecommedAdapter!!.setDatas(stringRecommedList)
        } else {
            dialogRecommedAdapter!!.setDatas(stringRecommedList)
        }
        xreRecommed.setOnItemClickListener { view, position, voiceAnswer: ImageAndTextDetailRsp.ContentDTO.AiTitle ->
            run {
                if (isTouch) {
                    isTouch = false
                    editVoice.isEnabled = false
                    val launch = KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)
                    val text = if (launch) {
                        voiceAnswer.text!!
                    } else {
                        voiceAnswer.enText!!
                    }
                    AppLoadingDialog.getInstance().show(this@AiQuestionActivity)
                    CheckCompliancePresenter.getPresenter(this@AiQuestionActivity,this@AiQuestionActivity)!!
                        .checkCompliance(this@AiQuestionActivity, text, launchStr,voiceAnswer.id!!, voiceModelType.toString() )
                    dialog.dismiss()
                }
            }
        }
        imClose.setOnClickListener {
            run {
                dialog.dismiss()
            }
        }
        dialog.show()
        val window = dialog.window
        val layoutParams = window!!.attributes
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = layoutParams
        dialog.window!!.setContentView(dialogView)
        dialog.window!!.setWindowAnimations(R.style.BottomDialog)
        dialog.setOnDismissListener(DialogInterface.OnDismissListener {
            HideUtil.hideSoftKeyboard(this, editVoice)
        })
    }

    /**
     * reKeybord is a spacer that takes the keyboard's height, so the input bar sits above the
     * keyboard. For example, a height of 800 makes it 800 px tall. When the keyboard opens, the
     * mode-prompt countdown pauses and focus returns to the field after 100 ms. When it closes,
     * the countdown restarts and the list scrolls three times, 100 ms apart, while the layout
     * settles.
     */
    private fun resetInPutHeight(keyboardHeight: Int) {

        if (keyboardHeight == 0 && reKeybord.visibility == View.VISIBLE) {
            reKeybord.visibility = View.GONE
            showModelPromptTimer(true)
            lifecycleScope.launch {
                for (item in 0..2){
                    delay(100)
                    scrollBtoom()
                }
            }
        } else if (keyboardHeight > 0 && reKeybord.visibility == View.GONE) {
            val layoutParams = reKeybord.layoutParams
            layoutParams.height = keyboardHeight
            reKeybord.layoutParams = layoutParams
            reKeybord.visibility = View.VISIBLE
            showModelPromptTimer(false)
            scrollBtoom()
            lifecycleScope.launch {
                delay(100)
                editVoice.requestFocus()
            }
        }
    }

    /**
     * Reapplies the login-dependent layout after returning to this screen, for example from the
     * login page, and fetches the answer mode once signed in.
     */
    override fun onRestart() {
        super.onRestart()
        when (KVUtils.instance?.getString("LOGIN_STATE_K", "")) {
            "USE_STATE_ACTIVATE", "USE_STATE_UN_ACTIVATE" -> {
                imVoiceLogin.visibility = View.GONE
                reInput.visibility = View.VISIBLE
                linVoiceModel.visibility = View.VISIBLE
                UserSetModePresenter.getPresenter(this, this)!!.getUserSetMode(this)
            }
            "USE_STATE_VISITOR" -> {
                imVoiceLogin.visibility = View.VISIBLE
                reInput.visibility = View.GONE
                linVoiceModel.visibility = View.GONE
            }
        }
    }

    /**
     * Binds the socket service on every resume and asks again for the microphone if it is still
     * missing.
     */
    override fun onResume() {
        super.onResume()
        this.initWebSocket()
        if (!audioP) {
            voiceP()
        }
    }

    /**
     * Sets audioP at once if RECORD_AUDIO is granted. Otherwise it asks through XXPermissions with
     * an explanation interceptor, and audioP becomes true only if every requested permission is
     * granted. A permanent denial shows a toast and opens the app's permission settings, and any
     * other denial just shows a toast.
     */
    private fun voiceP() {
        if (ContextCompat.checkSelfPermission(
                this@AiQuestionActivity,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            audioP = true
        } else {
            XXPermissions.with(this@AiQuestionActivity)
                .permission(Permission.RECORD_AUDIO)
                .interceptor(PermissionInterceptor("旅途随身听申请麦克风权限，用于提供录音功能"))
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        audioP = all
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        if (never) {
                            if (KVUtils.instance!!.getBoolean("ai_voice_launch", true)) {
                                ToastUtils.show("被永久拒绝授权，请手动授予录音权限")
                            } else ToastUtils.show("If authorization is permanently denied, manually grant recording permissions")
                            XXPermissions.startPermissionActivity(
                                this@AiQuestionActivity,
                                permissions
                            )
                        } else {
                            if (KVUtils.instance!!.getBoolean("ai_voice_launch", true)) {
                                ToastUtils.show("获取权限失败")
                            } else ToastUtils.show("Failed to get permissions")
                        }
                    }
                })
        }
    }

    /**
     * 0 shows the text field and send button, and 1 hides them behind the hold-to-talk button and
     * closes the keyboard. Any other value only stores inputType.
     */
    private fun inputTypeChange(type: Int) {
        inputType = type
        when (type) {
            0 -> {
                imVioce.setImageResource(R.mipmap.voice_action)
                imVoiceClick.visibility = View.GONE
                imSend.visibility = View.VISIBLE
                editVoice.visibility = View.VISIBLE
            }
            1 -> {
                HideUtil.hideSoftKeyboard(this@AiQuestionActivity, editVoice)
                imVioce.setImageResource(R.mipmap.voice_action_sel)
                imVoiceClick.visibility = View.VISIBLE
                imSend.visibility = View.GONE
                editVoice.visibility = View.GONE
            }
        }
    }

    /**
     * Three press states: 0 for recording with the normal look, 2 for recording over the cancel
     * area with the cancel backgrounds and "release to cancel" text, and 1 for back at rest. Any
     * other value changes nothing.
     */
    private fun longClickVoice(type: Int) {
        when (type) {
            0 -> {
                reMoveView.visibility = View.GONE
                reAudioLz.visibility = View.VISIBLE
                reGuideVoice.visibility = View.VISIBLE
                reDel.setBackgroundResource(R.drawable.voice_del_bac)
                linVoiceTime.setBackgroundResource(R.drawable.voice_ams_bac)
                imVoiceClick.setBackgroundResource(R.drawable.voice_audio_bu_bac)
                if (KVUtils.instance!!.getBoolean("ai_voice_launch", true)) {
                    imVoiceClick.text = "松开结束"
                    tvCanaleVoice.text = "上滑取消发送"
                } else {
                    imVoiceClick.text = "Release to send"
                    tvCanaleVoice.text = "Swipe up to cancel"
                }
            }

            1 -> {
                reAudioLz.visibility = View.GONE
                reGuideVoice.visibility = View.GONE
                reDel.setBackgroundResource(R.drawable.voice_del_bac)
                linVoiceTime.setBackgroundResource(R.drawable.voice_ams_bac)
                imVoiceClick.setBackgroundResource(R.drawable.voice_audio_bu_bac)
                if (KVUtils.instance!!.getBoolean("ai_voice_launch", true)) {
                    imVoiceClick.text = "按住说话"
                    tvCanaleVoice.text = "上滑取消发送"
                } else {
                    imVoiceClick.text = "Hold to talk"
                    tvCanaleVoice.text = "Swipe up to cancel"
                }
            }

            2 -> {
                reMoveView.visibility = View.GONE
                reAudioLz.visibility = View.VISIBLE
                reGuideVoice.visibility = View.VISIBLE
                reDel.setBackgroundResource(R.drawable.voice_del_bacs)
                linVoiceTime.setBackgroundResource(R.drawable.voice_ams_bacs)
                imVoiceClick.setBackgroundResource(R.drawable.voice_audio_bu_bac_cancle)
                if (KVUtils.instance!!.getBoolean("ai_voice_launch", true)) {
                    imVoiceClick.text = "松开取消发送"
                    tvCanaleVoice.text = "松开取消发送"
                } else {
                    imVoiceClick.text = "Release to cancel"
                    tvCanaleVoice.text = "Release to cancel"
                }
            }

            else -> {}
        }
    }


    /**
     * Attached only to the hold-to-talk button. Returning true for every event keeps ACTION_MOVE
     * and ACTION_UP coming to this view, and while a question is in progress every event is
     * swallowed.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (!isTouch) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!isVoiceTouch) {
                    return true
                }
                // A press records the start Y, resets the cancel area to its 35dp width and full
                // opacity, switches to the recording look and starts recording.
                scrollBtoom()
                //记录Y坐标
                mDy = event.y.toInt()
                //按下，开始录音
                delParams!!.width = AutoSizeUtils.dp2px(this@AiQuestionActivity, 35f)
                reDel.setLayoutParams(delParams)
                reDel.setAlpha(1.0f)
                longClickVoice(0)
                startVoice()
            }
            MotionEvent.ACTION_MOVE -> {
                //移动，根据Y方向的位移更新取消区域的动画
                if (!isVoiceTouch) return true
                // Positive values mean the finger moved down since the last event, and negative
                // values mean it moved up.
                val mScrollD = event.y.toInt() - mDy
                if (mScrollD > 0) {
                    // Moving down is capped once the bubble's top margin reaches 87dp. The cancel
                    // area snaps back to the top at 35dp and the press counts as a normal send.
                    if (voiceParams!!.topMargin >= AutoSizeUtils.dp2px(
                            this@AiQuestionActivity, 87f
                        )
                    ) {
                        //定格
                        delParams!!.topMargin = 0
                        delParams!!.width = AutoSizeUtils.dp2px(this@AiQuestionActivity, 35f)
                        reDel.setLayoutParams(delParams)
                        voiceParams!!.topMargin = AutoSizeUtils.dp2px(this@AiQuestionActivity, 87f)
                        linVoiceTime.setLayoutParams(voiceParams)
                        isDel = false
                        return true
                    } else {
                        //更新view的Params让其跟随用户的移动
                        voiceParams!!.topMargin = voiceParams!!.topMargin + mScrollD
                        linVoiceTime.setLayoutParams(voiceParams)
                        if (delParams!!.topMargin > 0) {
                            delParams!!.topMargin = delParams!!.topMargin - mScrollD
                            reDel.setLayoutParams(delParams)
                        } else {
                            delParams!!.topMargin = 0
                            delParams!!.width = AutoSizeUtils.dp2px(this@AiQuestionActivity, 35f)
                            reDel.setAlpha(1.0f)
                            reDel.setLayoutParams(delParams)
                        }
                        // When the bubble's top is below the bottom of the cancel area, the press
                        // is back to a normal send.
                        if (voiceParams!!.topMargin >= delParams!!.topMargin + reDel.height) {
                            isDel = false
                            //更改状态为普通
                            longClickVoice(0)
                            reDel.setAlpha(1.0f)
                            delParams!!.width = AutoSizeUtils.dp2px(this@AiQuestionActivity, 35f)
                            reDel.setLayoutParams(delParams)
                        } else {
                            // Otherwise the cancel area narrows by the overlap, and its alpha is
                            // the overlap over 35dp. For example, with 35dp as 105 px, a 21 px
                            // overlap gives an alpha of 0.2. If narrowing would go below 35dp, it
                            // is held at 35dp and fully opaque.
                            if (voiceParams!!.topMargin - delParams!!.topMargin > 0) {
                                val topMargin = voiceParams!!.topMargin - delParams!!.topMargin
                                if (reDel.width - topMargin > AutoSizeUtils.dp2px(
                                        this@AiQuestionActivity, 35f
                                    )
                                ) {
                                    delParams!!.width = reDel.width - topMargin
                                    reDel.setLayoutParams(delParams)
                                    reDel.setAlpha(
                                        topMargin.toFloat() / AutoSizeUtils.dp2px(
                                            this@AiQuestionActivity, 35f
                                        )
                                    )
                                } else {
                                    delParams!!.width =
                                        AutoSizeUtils.dp2px(this@AiQuestionActivity, 35f)
                                    reDel.setLayoutParams(delParams)
                                    reDel.setAlpha(1.0f)
                                }
                            }
                            isDel = true
                            longClickVoice(2)
                        }
                    }
                }
                // Moving up is capped once the bubble's top margin reaches 44dp. Both views snap
                // to 44dp and the press stays in cancel mode.
                if (mScrollD < 0) {
                    //判断当前是不是在发送取消区域且没有越过取消区域
                    if (voiceParams!!.topMargin <= AutoSizeUtils.dp2px(
                            this@AiQuestionActivity, 44f
                        )
                    ) {
                        //定格取消按钮位置
                        delParams!!.topMargin = AutoSizeUtils.dp2px(this@AiQuestionActivity, 44f)
                        reDel.setLayoutParams(delParams)
                        voiceParams!!.topMargin = AutoSizeUtils.dp2px(this@AiQuestionActivity, 44f)
                        linVoiceTime.setLayoutParams(voiceParams)
                        isDel = true
                        longClickVoice(2)
                        return true
                    } else {
                        //更新view的Params让其跟随用户的移动
                        voiceParams!!.topMargin = voiceParams!!.topMargin + mScrollD
                        linVoiceTime.setLayoutParams(voiceParams)
                        delParams!!.topMargin = delParams!!.topMargin - mScrollD
                        reDel.setLayoutParams(delParams)
                        // While overlapping, the cancel area widens by 35dp minus the overlap,
                        // within the range from 35dp to the bubble's width minus 26dp. Once the
                        // bubble reaches or passes the cancel area's top, the area goes
                        // transparent at full width. Either way, lifting the finger now cancels.
                        if (voiceParams!!.topMargin <= delParams!!.topMargin + reDel.height) {
                            if (voiceParams!!.topMargin - delParams!!.topMargin > 0) {
                                val topMargin = AutoSizeUtils.dp2px(
                                    this@AiQuestionActivity, 35f
                                ) - (voiceParams!!.topMargin - delParams!!.topMargin)
                                if (topMargin > 0 && reDel.width >= AutoSizeUtils.dp2px(
                                        this@AiQuestionActivity, 35f
                                    ) && reDel.width <= (linVoiceTime.width
                                            - AutoSizeUtils.dp2px(this@AiQuestionActivity, 26f))
                                ) {
                                    delParams!!.width = reDel.width + topMargin
                                    reDel.setLayoutParams(delParams)
                                    reDel.setAlpha(
                                        (voiceParams!!.topMargin - delParams!!.topMargin).toFloat() / AutoSizeUtils.dp2px(
                                            this@AiQuestionActivity, 35f
                                        )
                                    )
                                }
                            } else {
                                reDel.setAlpha(0f)
                                delParams!!.width = linVoiceTime.width - AutoSizeUtils.dp2px(
                                    this@AiQuestionActivity, 26f
                                )
                                reDel.setLayoutParams(delParams)
                            }
                            isDel = true
                            longClickVoice(2)
                        } else {
                            //松开取消还原
                            isDel = false
                            //更改状态改变背景
                            longClickVoice(0)
                        }
                    }
                }
                // The baseline moves to this event so the next move is measured from here.
                mDy = event.y.toInt()
            }

            // A lift with the button disarmed, after a timeout or a failed start, only re-arms the
            // button. Otherwise recording stops and voiceStop decides whether to send.
            MotionEvent.ACTION_UP -> {
                if (!isVoiceTouch) {
                    isVoiceTouch = true
                    return true
                }
                scrollBtoom()
                voiceStop()
            }
        }
        return true
    }

    /**
     * Stops recording and puts the bubble back at 96dp and the cancel area at 0. The 87dp and 44dp
     * caps in onTouch are measured from these rest positions.
     */
    private fun voiceStop() {
        stopVoice()
        voiceParams!!.topMargin = AutoSizeUtils.dp2px(this, 96f)
        linVoiceTime.layoutParams = voiceParams
        delParams!!.topMargin = 0
        reDel.layoutParams = delParams
        // isDel means the finger was lifted over the cancel area, and an empty path means the
        // recording failed: either way the recording is deleted and not sent.
        if (isDel || voiceFilePath.isEmpty()) {
            val file = File(voiceFilePath!!)
            if (file.exists()) {
                file.delete()
            }
            voiceFilePath = ""
            ViseLog.e("\u5728\u53d6\u6d88\u6309\u94ae\u5904\u62ac\u8d77,\u4e0d\u6267\u884c\u53d1\u9001\u6570\u636e")
            reMoveView.visibility = VISIBLE
        } else {
            // The recording is uploaded. questionAndAnswerSuccess or questionAndAnswerError
            // handles the result, and input stays locked until then.
            QuestAndAnswerPresenter.getPresenter(this, this)!!.questionAndAnswer(
                this,
                launchStr,
                voiceModelType.toString(),
                voiceFilePath!!
            )
            isTouch = false
            editVoice.isEnabled = false
            ViseLog.e("\u6267\u884c\u53d1\u9001\u6570\u636e$voiceFilePath")
        }
        // Every path returns the button to its idle look and clears the cancel flag for the next
        // press.
        longClickVoice(1)
        isDel = false
    }

    /**
     * Unlocks input after any question ends, whether answered, rejected, failed or timed out. It
     * shows the "more" button again and hides the sending indicator.
     */
    internal fun sendStatue(){
        isTouch=true
        editVoice.isEnabled = true
        reMoveView.visibility = VISIBLE
        reIsScroll.visibility = GONE
    }

    /**
     * Handles the voice upload result. A non-compliant question shows the server's message, and an
     * empty recognition result just unlocks input. Otherwise the recognized text and the server's
     * question id go to sendAiMessage with the current mode. The tip flags from the response are
     * kept for the mode-prompt logic.
     */
    override fun questionAndAnswerSuccess(dataRsp: QuestionRsp) {
        if (dataRsp.success) {
            dataRsp.content?.let {
                isShowModeTip=it.isShowModeTip
                isShowsetTip=it.isShowsetTip
                if (it.isCompliance==0){
                    sendStatue()
                    showComplianceMessage(it.noComplianceMes!!)
                }else{
                    if (TextUtils.isEmpty(it.recognitionResults)){
                        sendStatue()
                    }else{
                        val recognitionResults = it.recognitionResults!!
                        val answerModeStr=voiceModelType.toString()
                        val questionId=it.questionId!!
                        sendAiMessage(recognitionResults, questionId,answerModeStr)
                    }
                }
            }
        } else {
            sendStatue()
            ToastUtils.show(dataRsp.message!!)
        }
    }

    /**
     * Starts one question. It cancels any earlier waiting loop, resets the 20 s budget, stops
     * playback, connects the socket and switches to the waiting animation. Then it adds the user's
     * row (type 2) and a waiting row (type 0), and starts a loop that sends once the socket is
     * open and animates the waiting text. Only the last row is ever updated afterwards.
     */
    private fun sendAiMessage(message: String, questionId: String = "",answerMode:String="0",selectId:String="") {
        if (!TextUtils.isEmpty(message)) {
            if (adminJob != null) {
                adminJob!!.cancel()
                adminJob = null
            }
            connerTime=0
            this@AiQuestionActivity.questionId = questionId
            //点击发送消息时，如果右正在播放的，停掉
            if (voicePlayer != null) {
                voicePlayer!!.stop()
                if (aiList.size > voicePlayItem && voicePlayItem >= 0) {
                    aiList[voicePlayItem].voicePlayAnim = false
                    aiAdapter.notifyItemChanged(voicePlayItem)
                    voicePlayItem = -1
                }
            }
            reMoveView.visibility = GONE
            webSocketService?.connectSocket()
            tutuGifs?.let { loadGif(it[1]) }
            //添加我的消息
            val myRsp = AiRsp()
            myRsp.message = message
            myRsp.type = 2
            aiList.add(myRsp)
            aiAdapter.setDatas(aiList)
            scrollBtoom()
            //添加等待动画消息
            val await = awaitList.orEmpty()
            val awaitItem = if (await.isEmpty()) null else await[getRandom(await.size)]
            val watingRsp = AiRsp()
            watingRsp.message = awaitItem?.text ?: ""
            watingRsp.enMessage = awaitItem?.enText ?: ""
            watingRsp.type = 0
            // The row records the answer mode it was asked in, parsed from "0" or "1".
            watingRsp.voiceModel = answerMode.toInt()
            //添加动画数据
            aiList.add(watingRsp)
            aiAdapter.setDatas(aiList)
            scrollBtoom()
            //开始发送socket消息
            val strAwaitText = if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                awaitItem?.text ?: ""
            } else {
                awaitItem?.enText ?: ""
            }
            isSend=false
            isTimer=true
            // Every 500 ms the loop tries to send, then steps the row through text, text•, text••,
            // text••• and back to text. Once a socket frame replaces the message, no case matches,
            // the dots stop and isTimer ends the loop. After 40 ticks (20000 ms) without a first
            // frame, the question times out.
            adminJob = lifecycleScope.launch {
                while (isTimer) {
                    if (connerTime < 20000){
                        socketSendMessage(message)
                        //修改动画
                        val stopMessage= if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                            aiList[aiAdapter.itemCount - 1].message
                        } else {
                            aiList[aiAdapter.itemCount - 1].enMessage
                        }
                        when(stopMessage){
                            strAwaitText->{
                                aiList[aiAdapter.itemCount - 1].message = "$strAwaitText\u2022"
                                aiList[aiAdapter.itemCount - 1].enMessage = "$strAwaitText\u2022"
                            }
                            "$strAwaitText\u2022"->{
                                aiList[aiAdapter.itemCount - 1].message = "$strAwaitText\u2022\u2022"
                                aiList[aiAdapter.itemCount - 1].enMessage = "$strAwaitText\u2022\u2022"
                            }
                            "$strAwaitText\u2022\u2022"->{
                                aiList[aiAdapter.itemCount - 1].message = "$strAwaitText\u2022\u2022\u2022"
                                aiList[aiAdapter.itemCount - 1].enMessage = "$strAwaitText\u2022\u2022\u2022"
                            }
                            "$strAwaitText\u2022\u2022\u2022"->{
                                aiList[aiAdapter.itemCount - 1].message = strAwaitText
                                aiList[aiAdapter.itemCount - 1].enMessage = strAwaitText
                            }
                        }
                        aiAdapter.notifyItemChanged(aiAdapter.itemCount - 1)
                        delay(500L)
                        connerTime += 500
                    }else{
                        //超时 显示重试
                        connerTime=0
                        isTimer=false
                        if (adminJob != null) {
                            adminJob!!.cancel()
                            adminJob = null
                        }
                        aiList[aiList.size - 1].type = 1
                        aiList[aiList.size - 1].error = true
                        aiList[aiList.size - 1].message = if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                            "\u95ee\u9898\u8bf7\u6c42\u5931\u8d25\u8bf7\u91cd\u8bd5"
                        } else {
                            "The question request failed.Please try again."
                        }
                        aiList[aiList.size - 1].questionId = questionId
                        aiAdapter.notifyItemChanged(aiAdapter.itemCount - 1)
                        tutuGifs?.let { loadGif(it[0]) }
                        scrollBtoom()
                        sendStatue()
                        webSocketService?.close()
                    }

                }
            }
            // The mode-prompt countdown stays paused while waiting. The "ok" frame or the keyboard
            // closing restarts it.
            showModelPromptTimer(false)
        } else {
            // An empty message sends nothing and only restores isTouch.
            isTouch = true
        }
    }

    /***
     * 通过socket请求数据
     * */
    private fun socketSendMessage(message: String) {
        // Sends only when the socket is open, the service is bound and this question has not been
        // sent yet. The payload carries the message, the user id with "_3" appended, the word
        // limit for the current mode, the last frame's roleId and the language, serialized with
        // Gson.
        if (isConner && webSocketService != null && !isSend) {
            isSend=true
            reIsScroll.visibility = VISIBLE
            val selectId = "${userId()}_3"
            val chatData = ChatData(
                message,
                selectId, if (voiceModelType==0){minWords.toString()}else{maxWords.toString()},
                roleId, launchStr
            )
            webSocketService!!.send(Gson().toJson(chatData))
        }
    }

    /**
     * Clears the animation on the playing row but leaves voicePlayItem alone, so onPlay can still
     * tell whether the same row was tapped.
     */
    private fun stopItemVoice() {
        if (voicePlayItem != -1) {
            aiList[voicePlayItem].voicePlayAnim = false
            aiAdapter.notifyItemChanged(voicePlayItem)
        }
    }

    /**
     * Called by the adapter when a row's audio is tapped. Tapping the row that is playing stops it
     * and clears the index, and tapping another row starts loading its audio. The animation itself
     * starts in the player's loadComplete.
     */
    override fun onPlay(path: String, po: Int) {
        if (TextUtils.isEmpty(path)) {
            return
        }
        stopItemVoice()
        if (voicePlayItem == po) {
            voicePlayer!!.stop()
            voicePlayItem = -1
        } else {
            voicePlayItem = po
            voicePlayer!!.initPlay(path)
        }
    }


    /**
     * Cancels the running loops before stopping the player and unbinding the socket service, then
     * clears the animation view. Work left in lifecycleScope is cancelled with the lifecycle
     * anyway.
     */
    override fun onDestroy() {
        timeCountJob?.cancel()
        voiceCountJob?.cancel()
        guideJob?.cancel()
        adminJob?.cancel()
        scheduledMessagesQueueJob?.cancel()
        voicePlayer!!.onDestroyed()
        stopWebSocket()
        animationView?.let {
            it.clear()
            animationView=null
        }
        super.onDestroy()
    }

    /**
     * Ends the waiting loop and blanks the last row, then on the main dispatcher fills in message
     * when it is not empty and redraws that row.
     */
    private fun scheduledMessagesQueue(message: String = ""){
        isTimer=false
        adminJob?.let {
            it.cancel()
            adminJob = null
        }
        aiList[aiList.size-1].message = ""
        scheduledMessagesQueueJob = lifecycleScope.launch(Dispatchers.Main) {
            if (message.isNotEmpty()) {
                aiList[aiList.size - 1].message = message
                aiAdapter?.notifyItemChanged(aiList.size - 1)
            }
        }

    }

    /**
     * Attaches the answer audio URL to the newest row whose questionId matches. The search goes
     * from the end and stops at the first match, so older rows of a repeated id are not touched.
     * Rows are stamped with the id by the "ok" and failure paths before this request is made.
     */
    override fun getQuestionAnswerSuccess(dataRsp: QuestionAnswerRsp) {
        dataRsp.run {
            if (success){
                content?.run {
                    answerAudioUrl?.let {
                        for (i in aiList.lastIndex downTo 0) {
                            val aiRsp = aiList[i]
                            if (aiRsp.questionId==questionId){
                                aiRsp.voiceUrl = answerAudioUrl
                                aiAdapter!!.notifyItemChanged(i)
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The voice upload failed. It shows a toast in the current language, stops the waiting loop,
     * redraws the list, scrolls and unlocks input.
     */
    override fun questionAndAnswerError(throwable: Throwable?) {
        if (KVUtils.instance!!.getBoolean("ai_voice_launch", true)) ToastUtils.show("请求失败") else ToastUtils.show("This question request failed")
        adminJob?.cancel()
        // Drops the last entry only if it is a waiting row. A failed upload adds no row of its own.
        if (aiList.lastOrNull()?.type == 0) {
            aiList.removeAt(aiList.size-1)
        }
        aiAdapter!!.setDatas(aiList)
        scrollBtoom()
        sendStatue()
    }


    /**
     * The loading dialog from initView is closed, and the chat stays empty.
     */
    override fun getImageAndTextDetailError(throwable: Throwable?) {
        AppLoadingDialog.getInstance().dismiss()
    }

    /**
     * Handles the result for typed and picked questions. The loading dialog closes and the tip
     * flags are kept. A non-compliant question unlocks input and shows the server's message.
     * Otherwise the server's version of the question and its id go to sendAiMessage and the field
     * is cleared. An unsuccessful response unlocks input and shows its message.
     */
    override fun checkComplianceSuccess(dataRsp: CheckComplianceRsp) {
        AppLoadingDialog.getInstance().dismiss()
        dataRsp.run {
            if (success){
                content?.run {
                    this@AiQuestionActivity.isShowModeTip = isShowModeTip
                    this@AiQuestionActivity.isShowsetTip = isShowsetTip
                    if (isCompliance == 0){ //合规判断
                        sendStatue()
                        showComplianceMessage(noComplianceMes!!)
                    }else{
                        sendAiMessage(questionContent!!,questionId!!,voiceModelType.toString())
                        editVoice.setText("")
                    }
                }
            }else{
                sendStatue()
                ToastUtils.show(message!!)
            }
        }
    }

    override fun checkComplianceError(throwable: Throwable?) {
        sendStatue()
        AppLoadingDialog.getInstance().dismiss()
    }

    /**
     * Clears the field and shows a modal notice that only its button can close. The English title
     * and button are set here, and the Chinese ones come from the layout.
     */
    private fun showComplianceMessage(str:String){
        editVoice.setText("")
        val dialog = Dialog(this, R.style.single_dialog)
        val dialogView: View = LayoutInflater.from(this).inflate(R.layout.dialog_voice_compliance, null)
        val tvTitle: TextView = dialogView.findViewById(R.id.tv_title)
        val tvMessage: TextView = dialogView.findViewById(R.id.tv_message)
        val tvClose: TextView = dialogView.findViewById(R.id.tv_close)

        if(!KVUtils.instance!!.getBoolean("ai_voice_launch", true)){
            tvTitle.text = "Caution!！"
            tvClose.text = "OK"
        }

        tvMessage.text = str
        tvClose.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.show()
        val window = dialog.window!!
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = lp
        dialog.window!!.setContentView(dialogView)
        dialog.window!!.setWindowAnimations(R.style.MyCenterDialog)
        dialog.setOnDismissListener {
            HideUtil.hideSoftKeyboard(this@AiQuestionActivity, editVoice)
        }
    }

    //显示模式选择提示框
    @SuppressLint("SetTextI18n")
    private fun showModelSelDialog() {
        // The guide text is hidden first because the dialog opens over it. The selection views are
        // stored in fields so hideDialog can update them after the server confirms a change.
        if (linGuideText.visibility == View.VISIBLE) hideOrShowGuide(false)
        modelSelDialog = Dialog(this, R.style.single_dialog)
        val dialogView: View = LayoutInflater.from(this).inflate(R.layout.dialog_voice_model_sel, null)
        reModelOne = dialogView.findViewById(R.id.re_model_one)
        imSel = dialogView.findViewById(R.id.im_sel)

        reModelTwo = dialogView.findViewById(R.id.re_model_two)
        imSel2 = dialogView.findViewById(R.id.im_sel2)
        val imClose: ImageView = dialogView.findViewById(R.id.im_close)
        val tvTitle: TextView = dialogView.findViewById(R.id.tv_title)
        val tvJJModelStr:TextView = dialogView.findViewById(R.id.tv_jjmodel_str)
        val tvJJModelContent:TextView = dialogView.findViewById(R.id.tv_jjmodel_content)
        val tvJHModelStr:TextView = dialogView.findViewById(R.id.tv_jhmodel_str)
        val tvJHModelContent:TextView = dialogView.findViewById(R.id.tv_jhmodel_content)


        if (KVUtils.instance!!.getBoolean("ai_voice_launch", true)){
            tvTitle.text = "选择回答模式"
            tvJJModelStr.text = "精简模式"
            tvJJModelContent.text = "回答速度较快，内容简要精炼"
            tvJHModelStr.text = "进化模式"
            tvJHModelContent.text = "回答内容更详尽，但需要一些等待时间"
        }else{
            tvTitle.text = "Choose the answer mode."
            tvJJModelStr.text = "Simplified Mode"
            tvJJModelContent.text = "The answer in Simple Mode is fast and concise."
            tvJHModelStr.text = "Detailed Mode"
            tvJHModelContent.text = "The answer in Detailed Mode is informative, please be patient."
        }

        // Highlights the current mode and refreshes the mode label in the current language.
        when(voiceModelType){
            0->{
                imSel!!.visibility = View.VISIBLE
                imSel2!!.visibility = View.GONE
                reModelOne!!.setBackgroundResource(R.drawable.voice_model_one_bac)
                reModelTwo!!.setBackgroundResource(R.drawable.voice_model_two_bac)
                if (KVUtils.instance!!.getBoolean("ai_voice_launch", true)){
                    tvVoiceModel.text = "精简模式"
                }else{
                    tvVoiceModel.text = "Simplified Mode"
                }
            }

            1->{
                imSel!!.visibility = View.GONE
                imSel2!!.visibility = View.VISIBLE
                reModelOne!!.setBackgroundResource(R.drawable.voice_model_two_bac)
                reModelTwo!!.setBackgroundResource(R.drawable.voice_model_one_bac)

                if (KVUtils.instance!!.getBoolean("ai_voice_launch", true)){
                    tvVoiceModel.text = "进化模式"
                }else{
                    tvVoiceModel.text = "Detailed Mode"
                }
            }
        }
        // A click does not change voiceModelType here. It records the requested mode and sends "0"
        // or "1" to the presenter, and the result arrives in saveUserCurrentAnswerModeSuccess.
        reModelOne!!.setOnClickListener {
            requestedModelType = 0
            UserCurrentAnswerModePresenter.getPresenter(this,this@AiQuestionActivity)!!.saveUserCurrentAnswerMode(this@AiQuestionActivity,"0")
        }

        reModelTwo!!.setOnClickListener {
            requestedModelType = 1
            UserCurrentAnswerModePresenter.getPresenter(this,this@AiQuestionActivity)!!.saveUserCurrentAnswerMode(this@AiQuestionActivity,"1")
        }
        imClose.setOnClickListener {
            modelSelDialog!!.dismiss()
        }

        // The dialog is shown first, and then its window is set to a full-width, centered layout
        // with the dialog's view as content.
        modelSelDialog!!.show()
        val window = modelSelDialog!!.window
        val lp = window!!.attributes
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        modelSelDialog!!.window!!.attributes = lp
        modelSelDialog!!.window!!.setContentView(dialogView)
        modelSelDialog!!.window!!.setWindowAnimations(R.style.MyCenterDialog)
        modelSelDialog!!.setOnDismissListener {
            HideUtil.hideSoftKeyboard(this@AiQuestionActivity, editVoice)
        }
    }

    /**
     * Runs after a mode change is saved. Only on success does hideDialog apply requestedModelType,
     * and on failure the server's message is shown and the mode stays as it was.
     */
    override fun saveUserCurrentAnswerModeSuccess(dataRsp: AiUserModeRsp) {
        dataRsp.run {
            if (success){
                hideDialog()
            }else{
                ToastUtils.show(message!!)
            }
        }
    }

    /**
     * Sets voiceModelType to the requested mode, 0 (simplified) or 1 (detailed), and updates the
     * label and the toast to match. The selection images are only touched while the mode dialog exists,
     * because imSel and imSel2 are read with !!.
     */
    private fun hideDialog() {

        if (requestedModelType == 1) {
            //精简模式改为 进化模式
            voiceModelType = 1
            if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                tvVoiceModel.text = "进化模式"
            } else {
                tvVoiceModel.text = "Detailed Mode"
            }
            if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                ToastUtils.show("已切换至进化模式")
            } else {
                ToastUtils.show("Switched to Detailed Mode")
            }
            if (modelSelDialog != null) {
                imSel!!.visibility = View.GONE

                imSel2!!.visibility = View.VISIBLE
                reModelOne!!.setBackgroundResource(R.drawable.voice_model_two_bac)
                reModelTwo!!.setBackgroundResource(R.drawable.voice_model_one_bac)
            }
        } else {

            if (modelSelDialog != null) {
                imSel!!.visibility = View.VISIBLE

                imSel2!!.visibility = View.GONE

                reModelOne!!.setBackgroundResource(R.drawable.voice_model_one_bac)
                reModelTwo!!.setBackgroundResource(R.drawable.voice_model_two_bac)
            }
            voiceModelType = 0
            if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                tvVoiceModel.text = "精简模式"
            } else {
                tvVoiceModel.text = "Simplified Mode"
            }

            if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                ToastUtils.show("已切换至精简模式")
            } else {
                ToastUtils.show("Switched to Simplified Mode")
            }
        }

        // Both dialogs can request a mode change, so both are dismissed.
        modelSelDialog?.dismiss()
        modelPromptDialog?.dismiss()

    }

    /**
     * false cancels the countdown. true restarts it, but only when isShowModeTip is 1, and shows
     * the mode prompt after 8000 ms of no pause. sendAiMessage and the keyboard opening pause it,
     * and an "ok" frame or the keyboard closing restarts it.
     */
    internal fun showModelPromptTimer(isRunning: Boolean) {
        if (!isRunning) {
            ViseLog.e("不让倒计时")
            showModelPromptTimerJob?.cancel()
            showModelPromptTimerJob = null
            return
        } else {
            ViseLog.e("倒计时")
            showModelPromptTimerJob?.cancel()
            if (isShowModeTip == 1) {
                showModelPromptTimerJob = lifecycleScope.launch {
                    delay(8000)
                    showModelPromptDialog()
                }
            }

        }
    }

    /**
     * isShowModeTip is checked again because it may have changed during the countdown. Choosing
     * the detailed mode requests mode 1, and hideDialog closes this dialog once that is saved.
     * Showing the dialog records tip state "1". On dismiss, if isShowsetTip is 0, the guide text
     * pointing at the mode button appears.
     */
    private fun showModelPromptDialog() {
        if (isShowModeTip == 0) {
            return
        }
        modelPromptDialog = Dialog(this, R.style.single_dialog)
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_voice_model_prompt, null)
        val imClose = view.findViewById<ImageView>(R.id.im_close)
        val tvJhmodel = view.findViewById<TextView>(R.id.tv_jhmodel)
        val tvDqmodel = view.findViewById<TextView>(R.id.tv_dqmodel)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
            tvTitle.text = "途途的进化模式，可以提供更精彩的回答，快试试吧"
            tvContent.text = "(进化模式回答较详尽，等待回复可能需要更多时间~)"
            tvJhmodel.text = "进化模式"
            tvDqmodel.text = "继续当前模式"
        } else {
            tvTitle.text = "Detailed Mode offers better answers.have a try!"
            tvContent.text = "(The answer in Detailed Mode is informative, please be patient~)"
            tvJhmodel.text = "Detailed Mode"
            tvDqmodel.text = "Continue current mode"
        }



        tvJhmodel.setOnClickListener {
            requestedModelType = 1
            UserCurrentAnswerModePresenter.getPresenter(
                this@AiQuestionActivity,
                this@AiQuestionActivity
            )!!.saveUserCurrentAnswerMode(this@AiQuestionActivity, "1")
        }
        tvDqmodel.setOnClickListener {
            modelPromptDialog!!.dismiss()
        }
        imClose.setOnClickListener {
            modelPromptDialog!!.dismiss()
        }

        modelPromptDialog!!.show()
        val window: Window = modelPromptDialog!!.window!!
        val params = window.attributes

        params.gravity = Gravity.CENTER
        // 设置宽度占满全屏 可以分别设置高度和宽度
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT

        window.attributes = params
        window.setContentView(view)
        window.setWindowAnimations(R.style.MyCenterDialog)
        UserAnswerModeTipRecordPresenter.getPresenter(this, this@AiQuestionActivity)!!
            .saveUserAnswerModeTipRecord(this@AiQuestionActivity, "1")

        modelPromptDialog!!.setOnDismissListener {
            HideUtil.hideSoftKeyboard(this@AiQuestionActivity, editVoice)
            if (isShowsetTip == 0) {
                hideOrShowGuide(true)
            }
        }

    }

    /**
     * BIND_AUTO_CREATE starts the service if needed. serviceConnection receives the binder and
     * installs the socket callback.
     */
    private fun initWebSocket() {
        // 绑定服务
        val intent = Intent(this, WebSocketService::class.java)
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Closes the socket before unbinding, so the service holds no open connection for this screen.
     */
    private fun stopWebSocket() {
        // 在Activity或其他需要断开连接的地方调用
        webSocketService?.close()
        unbindService(serviceConnection)
    }

    /**
     * BaseActivity configuration: no custom transition, no result, no translucent status bar, no
     * floating view, no EventBus, and activity_aiquestion as the layout.
     */
    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }


    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_aiquestion
    }


    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }


    override fun initBundleData(bundle: Bundle?) {
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun onWidgetClick(view: View) {
    }

    override fun getQuestionAnswerError(throwable: Throwable?) {

    }

    override fun getHttpData(context: Context?) {
    }


    /**
     * Loads the user's answer mode, word limits and tip flags. When isShowModeTip is 1 the mode
     * prompt opens at once instead of waiting for the countdown. The mode label is then set for
     * modes 0 and 1, and other values leave it unchanged.
     */
    override fun getUserSetModeSuccess(dataRsp: AiUserModeRsp) {

        if (dataRsp.success) {
            dataRsp.content?.run {
                voiceModelType = userSetMode
                this@AiQuestionActivity.maxWords = this.maxWords
                this@AiQuestionActivity.minWords = this.minWords
                this@AiQuestionActivity.isShowModeTip = this.isShowModeTip
                this@AiQuestionActivity.isShowsetTip = this.isShowsetTip
                if (this@AiQuestionActivity.isShowModeTip == 1) {
                    showModelPromptDialog()
                }

                when (voiceModelType) {

                    0 //精简模式
                    -> {
                        if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                            tvVoiceModel.text = "精简模式"
                        } else {
                            tvVoiceModel.text = "Simplified Mode"
                        }

                    }

                    1 //详细模式
                    -> {
                        if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                            tvVoiceModel.text = "进化模式"
                        } else {
                            tvVoiceModel.text = "Detailed Mode"
                        }

                    }
                }
            }
        }
    }

    /**
     * On failure the mode, word limits and tip flags keep their current values.
     */
    override fun getUserSetModeError(throwable: Throwable?) {

    }


    override fun saveUserCurrentAnswerModeError(throwable: Throwable?) {

    }

    override fun saveUserAnswerModeTipRecordModeSuccess(dataRsp: AiUserModeRsp) {

    }

    override fun saveUserAnswerModeTipRecordError(throwable: Throwable?) {

    }

    /**
     * Creates the animation view once and inserts it at index childCount - 1, so the container's
     * existing last child stays drawn above it. Each call then loads the given URL with Glide and
     * full disk caching, but only while this activity is a valid Glide context.
     */
    internal fun loadGif(gifUrl: String) {
        if (animationView == null) {
            animationView = SVGAImageView(this)
            animationView!!.loops = 0
            animationView!!.setBackgroundColor(Color.TRANSPARENT)

            imGif.addView(animationView, imGif.childCount - 1)
        }
        if (AppUtilsLy.isValidContextForGlide(this)) {
            Glide.with(this).load(AppUtilsLy.checkImgBaseRrl(gifUrl)).diskCacheStrategy(DiskCacheStrategy.ALL).into(animationView!!)
        }
    }

}
