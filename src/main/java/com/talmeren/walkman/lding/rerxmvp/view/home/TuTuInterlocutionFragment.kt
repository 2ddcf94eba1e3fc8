/*
 * Runs a chat screen where the user asks a remote assistant questions by typing, by tapping
 * suggested questions or by holding a button to record speech, and shows the answers in a list as
 * they arrive. Typed and suggested questions first go through a compliance check presenter, and
 * recorded audio goes to a question-and-answer presenter that returns the recognized text. Either
 * path ends in sendAiMessage, which appends the question and a waiting entry to aiList and sends
 * the text over a bound WebSocketService. Socket callbacks then fill the last aiList entry, a
 * coroutine redraws it as the text grows, and a final request fetches an answer audio URL for
 * playback. The isTouch flag blocks new questions until sendStatue restores it, and a preference
 * flag picks Chinese or English text throughout.
 */
package com.talmeren.walkman.lding.rerxmvp.view.home

import android.app.Dialog
import android.content.ComponentName
import android.content.ServiceConnection
import android.media.MediaRecorder
import android.os.IBinder
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.AiRsp
import com.talmeren.walkman.lding.entity.ImageAndTextDetailRsp
import com.talmeren.walkman.lding.net.WebSocketService
import com.talmeren.walkman.lding.rerxmvp.adapter.AiAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.AiVoiceInterface
import com.talmeren.walkman.lding.rerxmvp.adapter.AiVoiceRecommedAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.DialogRecommedAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.opensource.svgaplayer.SVGAImageView
import java.util.ArrayList
import kotlinx.coroutines.Job
import android.text.TextUtils
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.talmeren.walkman.lding.net.MessageQueueData
import com.talmeren.walkman.lding.rerxmvp.presenter.GetQuestionAnswerPresenter
import com.talmeren.walkman.lding.utils.KVUtils
import com.vise.log.ViseLog
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.text.format.DateFormat
import com.talmeren.walkman.lding.rerxmvp.presenter.ImageAndTextDetailPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.UserSetModePresenter
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Locale
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import com.talmeren.walkman.lding.rerxmvp.presenter.CheckCompliancePresenter
import com.talmeren.walkman.lding.ui.LoginIdentityActivity
import com.talmeren.walkman.lding.utils.HideUtil
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.research.LocalCacheUtils
import com.talmeren.walkman.library.router.UiPage
import me.jessyan.autosize.utils.AutoSizeUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.talmeren.walkman.lding.rerxmvp.presenter.UserAnswerModeTipRecordPresenter
import java.util.Random
import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import android.view.MotionEvent
import com.talmeren.walkman.lding.entity.QuestionRsp
import com.talmeren.walkman.lding.rerxmvp.presenter.QuestAndAnswerPresenter
import com.talmeren.walkman.lding.net.ChatData
import com.talmeren.walkman.lding.utils.userId
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import com.talmeren.walkman.lding.entity.CheckComplianceRsp
import com.talmeren.walkman.lding.entity.QuestionAnswerRsp
import com.talmeren.walkman.lding.entity.openai.AiUserModeRsp
import com.talmeren.walkman.lding.rerxmvp.presenter.UserCurrentAnswerModePresenter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.lding.utils.AppUtilsLy

// This file shows part 7 of 10 of the TuTuInterlocutionFragment class. This part handles
// touch dragging on the voice-recording panel, stopping and sending a recorded voice,
// and the question-and-answer result callbacks. The members it uses from other parts:
//   private fun getReDel(): RelativeLayout
//   private fun getLinVoiceTime(): LinearLayout
//   private fun getEditVoice(): EditText
//   private fun getReMoveView(): RelativeLayout
//   private fun startVoice()
//   private fun stopVoice()
//   internal fun getReIsScroll(): RelativeLayout
//   internal fun scrollBtoom()
//   private fun longClickVoice(type: Int)
//   private fun sendAiMessage(message: String, questionId: String, answerMode: String, selectId: String)
//   private fun showComplianceMessage(str: String)
class TuTuInterlocutionFragment : BaseFragment(), View.OnTouchListener, VMContract.QuestionAndAnswerView, VMContract.GetQuestionAnswerView, AiVoiceInterface,VMContract.ImageAndTextDetailView,VMContract.CheckComplianceView, VMContract.UserSetModeView, VMContract.UserCurrentAnswerModeView, VMContract.UserAnswerModeTipRecordView {

    /**
     * Coroutine that animates the waiting entry and enforces the 20-second timeout in
     * sendAiMessage; socket messages, socket failures and request errors cancel it.
     */
    private var adminJob: Job? = null
    lateinit var aiAdapter: AiAdapter
    private var aiVoiceRecommedAdapter: AiVoiceRecommedAdapter? = null
    private var animationView: SVGAImageView? = null
    /**
     * Milliseconds spent waiting for the first socket reply. Each tick of adminJob adds 500, and
     * it is reset to 0 when a question is sent or when the wait times out at 20000.
     */
    private var connerTime = 0
    private var dialogRecommedAdapter: DialogRecommedAdapter? = null
    /**
     * Hides the answer-mode guide after six seconds; it is cancelled when the guide is hidden
     * early.
     */
    private var guideJob: Job? = null
    /**
     * Check marks and rows of the mode selection dialog, kept in fields so hideDialog can restyle
     * them after the server confirms a mode change.
     */
    private var imSel: ImageView? = null
    private var imSel2: ImageView? = null


    /**
     * True between the socket's onOpen and its onClosed or onFailure. socketSendMessage sends only
     * while it holds, and onFailure uses it to tell a failed connect from a dropped connection.
     */
    private var isConner = false
    /**
     * Set while the drag on the record button is in the cancel zone. voiceStop deletes the
     * recording instead of sending it when this is true, then clears it.
     */
    private var isDel = false
    /**
     * Cleared for each new question and set by the first successful send, so the 500 ms loop in
     * sendAiMessage sends each question only once.
     */
    private var isSend = false
    /**
     * Follows the fragment's visibility as reported by onHiddenChanged; initTUtU does nothing
     * while it is false.
     */
    private var isShow = false

    //-----------------↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓-------------------↓↓↓↓↓↓↓↓↓↓Ai语音↓↓↓↓↓↓↓↓↓↓↓↓↓-------------------↓↓↓↓↓↓↓↓↓↓-----------------------↓↓↓↓↓↓↓↓↓↓


    private var isShowModeTip = 0
    //输入框提示弹框是否显示
    private var isShowsetTip: Int = 0
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Y position of the last handled touch event, so each ACTION_MOVE works with the distance
     * moved since the previous one.
     */
    private var mDy = 0
    private var modelPromptDialog: Dialog? = null

    //-----------切换模式--------------------
    //模式选择弹框
    private var modelSelDialog: Dialog? = null
    private var reModelOne: RelativeLayout? = null
    private var reModelTwo: RelativeLayout? = null
    // 消息队列协程任务
    private var scheduledMessagesQueueJob: Job? = null
    /**
     * Cursor range read in afterTextChanged to find the character to remove when the input grows
     * past num.
     */
    private var selectionEnd = 0
    private var selectionStart = 0

    //延时八秒后显示大模型提示弹框的任务
    private var showModelPromptTimerJob: Job? = null
    private var socketMessageJob: Job? = null
    /**
     * Suggested questions from the detail response. The same list is given to the adapters in both
     * languages.
     */
    private var stringRecommedList: List<ImageAndTextDetailRsp.ContentDTO.AiTitle>? = null
    /**
     * Latest text seen in onTextChanged, checked against num in afterTextChanged.
     */
    private var temp: CharSequence? = null
    /**
     * The per-second counter and the 100 ms level meter of an active recording. Both loops end
     * when isRecording turns false, and stopVoice also cancels them.
     */
    private var timeCountJob: Job? = null
    private var voiceCountJob: Job? = null
    /**
     * Layout params of the timer panel, captured once in initAI and changed in place during drags.
     * Setting them back on the view applies each change.
     */
    private lateinit var voiceParams: RelativeLayout.LayoutParams
    private var voicePlayer: DialogueAudioPlayerUtil? = null
    /**
     * Seconds recorded so far. The timer loop stops the recording at 60, and stopVoice resets the
     * count to 0.
     */
    private var voiceTimeCount = 0
    //-----大模型------
    var webSocketService: WebSocketService? = null
    /**
     * Animation URLs from the detail response. Index 0 is loaded when idle or after an answer, and
     * index 1 while a question is pending.
     */
    var tutuGifs: List<String>? = null
    private val reAi: RelativeLayout by lazy {
        requireView().findViewById(R.id.re_ai)
    }
    private val re_root: RelativeLayout by lazy {
        requireView().findViewById(R.id.re_root)
    }
    private val reGuideVoice: RelativeLayout by lazy {
        requireView().findViewById(R.id.re_guide_voice)
    }
    private val voiceBack: TextView by lazy {
        requireView().findViewById(R.id.voice_back)
    }
    private val voiceXre: PullRecyclerView by lazy {
        requireView().findViewById(R.id.voice_xre)
    }
    private val reInput: RelativeLayout by lazy {
        requireView().findViewById(R.id.re_input)
    }
    private val reDel: RelativeLayout by lazy {
        requireView().findViewById(R.id.re_del)
    }
    private val reAudioLz: RelativeLayout by lazy {
        requireView().findViewById(R.id.re_audio_lz)
    }

    //倒计时
    private val linVoiceTime: LinearLayout by lazy {
        requireView().findViewById(R.id.lin_voice_time)
    }
    private val tvVoiceTime: TextView by lazy {
        requireView().findViewById(R.id.tv_voice_time)
    }
    private val voiceNum: ImageView by lazy {
        requireView().findViewById(R.id.voice_num)
    }

    //提问中的动画
    private val imGif: FrameLayout by lazy {
        requireView().findViewById(R.id.im_gif)
    }
    /**
     * Fourteen meter frames indexed by the recording level, from 0 for silence up to 13 at full
     * amplitude.
     */
    private val voiceImages: IntArray = intArrayOf(
        R.mipmap.voice_ams, R.mipmap.voice_ams2,
        R.mipmap.voice_ams3, R.mipmap.voice_ams4,
        R.mipmap.voice_ams5, R.mipmap.voice_ams6,
        R.mipmap.voice_ams7, R.mipmap.voice_ams8,
        R.mipmap.voice_ams9, R.mipmap.voice_ams10,
        R.mipmap.voice_ams11, R.mipmap.voice_ams12,
        R.mipmap.voice_ams13, R.mipmap.voice_ams14
    )

    /**
     * 0 selects simplified mode and 1 detailed mode. The value is sent as a string with every
     * question and decides whether minWords or maxWords goes to the socket.
     */
    private var voiceModelType: Int = 0//声纹类型
    private var mMediaRecorder: MediaRecorder? = null         // 录音实例
    private var isRecording: Boolean = false                // 是否录音标志
    private lateinit var voiceFilePath: String // 语音文件路径
    private lateinit var voiceFileName: String // 语音文件名

    /**
     * Maximum input length kept by the text watcher; both language switches set it to 400.
     */
    private var num = 0
    private val linVoiceModel: RelativeLayout by lazy {
        requireView().findViewById(R.id.lin_voice_model)
    }
    private val tvVoiceModel: TextView by lazy {
        requireView().findViewById(R.id.tv_voice_model)
    }
    private val tvModelGuide: TextView by lazy {
        requireView().findViewById(R.id.tv_model_guide)
    }


    private val imVioce: ImageView by lazy {
        requireView().findViewById(R.id.im_vioce)
    }
    private val editVoice: EditText by lazy {
        requireView().findViewById(R.id.edit_voice)
    }
    private val imSend: TextView by lazy {
        requireView().findViewById(R.id.im_send)
    }

    //展开问题
    private val tvMore: TextView by lazy {
        requireView().findViewById(R.id.tv_more)
    }

    //取消音频播放
    private val tvCanaleVoice: TextView by lazy {
        requireView().findViewById(R.id.tv_canale_voice)
    }

    //进入语音模式
    private val imVoiceLogin: TextView by lazy {
        requireView().findViewById(R.id.im_voice_login)
    }

    //按住说话
    private val imVoiceClick: TextView by lazy {
        requireView().findViewById(R.id.im_voice_click)
    }

    //切换语音播报
    private val imLaunchChange: ImageView by lazy {
        requireView().findViewById(R.id.im_launch_change)
    }

    //语音播报关闭、开启
    private val voiceOnOff: ImageView by lazy {
        requireView().findViewById(R.id.voice_on_off)
    }

    //切换键盘输入弹出
    private val reKeybord: RelativeLayout by lazy {
        requireView().findViewById(R.id.re_keybord)
    }

    //语音播放、暂停列表
    private val reVoiceList: RelativeLayout by lazy {
        requireView().findViewById(R.id.re_voice_list)
    }

    //cancel
    private val reMove: RelativeLayout by lazy {
        requireView().findViewById(R.id.re_move)
    }
    private val voiceMoveXre: RecyclerView by lazy {
        requireView().findViewById(R.id.voice_move_xre)
    }

    //切换语音识别加载进度条
    private val reMoveView: RelativeLayout by lazy {
        requireView().findViewById(R.id.re_move_view)
    }

    //文字输入模式
    private val linGuideText: LinearLayout by lazy {
        requireView().findViewById(R.id.lin_guide_text)
    }

    /**
     * Folder for recordings. It ends in a slash so that startVoice can append the file name
     * directly.
     */
    private lateinit var audioSaveDir: String

    /**
     * True once the recording permission is known to be granted. The voice button switches to
     * voice input only after this is set.
     */
    private var audioP = false
    /**
     * Chat entries shown by aiAdapter. The types used here are 2 for the user's question, 0 for
     * the waiting entry, and 1 for an answer or the greeting.
     */
    var aiList = ArrayList<AiRsp>()
    /**
     * Blocks new questions: it is cleared when one is submitted and set again by sendStatue. While
     * it is false, taps, sends, language switches and recording are ignored.
     */
    var isTouch = false
    /**
     * Language code, "zh" or "en", sent with every request; set by changeToZh and changeToEn.
     */
    lateinit var launchStr: String

    private val aiNsv: NestedScrollView by lazy {
        requireView().findViewById(R.id.ai_nsv)
    }

    //移动视图点击后返回底部
    private val reIsScroll: RelativeLayout by lazy {
        requireView().findViewById(R.id.re_isScroll)
    }

    private lateinit var enTitle: String
    private lateinit var title: String

    /**
     * True from sending a question until the first socket message or a timeout. It keeps adminJob
     * looping and tells onFailure whether any answer text has arrived.
     */
    private var isTimer = false

    /**
     * Server id of the question being answered. It is copied onto the answer entry so
     * getQuestionAnswerSuccess can attach the audio URL to it.
     */
    lateinit var questionId: String
    /**
     * Position in aiList whose answer audio is playing, or -1 for none. Uses check it against -1
     * or against the list bounds first.
     */
    private var voicePlayItem = 0
    /**
     * Registers webSocketCallback as soon as the service binds, so socket events reach this
     * fragment from then on.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            webSocketService = (service as WebSocketService.LocalBinder).service
            webSocketService!!.setWebSocketCallback(webSocketCallback)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            webSocketService = null
        }
    }
    /**
     * Id taken from each server message and sent back in the next ChatData. It starts as "2" and
     * becomes empty when a message carries no id.
     */
    private var roleId = "2"

    /**
     * Each callback does its work on the UI thread through runOnUiThread, because it touches
     * views, aiList and the adapter.
     */
    private val webSocketCallback: WebSocketService.WebSocketCallback = object : WebSocketService.WebSocketCallback{
        override fun onMessage(s: String) {
            requireActivity().runOnUiThread(Runnable {
                if (!TextUtils.isEmpty(s)) {
                    // Each message is parsed as JSON into MessageQueueData. A dataComplete of
                    // "close" only logs, "ok" ends the answer, and any other message with text
                    // replaces the text of the last entry.
                    val messageQueueData: MessageQueueData =
                        JSONObject.parseObject(s, MessageQueueData::class.java)
                    if ("close" != messageQueueData.dataComplete) {
                        // The first reply ends the waiting phase. Setting isTimer to false stops
                        // adminJob's loop, and the last entry becomes an answer (type 1).
                        isTimer = false
                        roleId = messageQueueData.id ?: ""
                        aiList[aiList.size - 1].type = 1
                        if (messageQueueData.dataComplete != null && "ok" == messageQueueData.dataComplete) {
                            // A finished answer stops the redraw loop and closes the socket. It
                            // then switches back to the idle animation, restarts the eight-second
                            // mode-prompt timer, marks the entry done with its question id,
                            // unlocks input and requests the answer's audio URL.
                            if (socketMessageJob != null) {
                                socketMessageJob!!.cancel()
                                socketMessageJob = null
                            }
                            if (webSocketService != null) {
                                webSocketService!!.close()
                            }
                            if (tutuGifs != null) {
                                loadGif(
                                    tutuGifs!![0],

                                    )
                            }
                            showModelPromptTimer(true)
                            aiList[aiList.size - 1].questionId = questionId
                            aiList[aiList.size - 1].isSuccess = true
                            sendStatue()
                            GetQuestionAnswerPresenter.getPresenter(this@TuTuInterlocutionFragment,requireActivity())!!.getQuestionAnswer(
                                requireActivity(), questionId,
                                aiList[aiList.size - 1].message!!, launchStr
                            )
                        } else if (messageQueueData.text != null) {
                            // The text overwrites the entry's message rather than appending to it.
                            // The waiting loop and any earlier redraw loop are stopped before a
                            // new loop starts.
                            if (adminJob != null) {
                                adminJob!!.cancel()
                                adminJob = null
                            }
                            if (socketMessageJob != null) {
                                socketMessageJob!!.cancel()
                                socketMessageJob = null
                            }
                            aiList[aiList.size - 1]
                                .message = messageQueueData.text
                            // 按字数增量刷新正在输出的回答
                            socketMessageJob = lifecycleScope.launch {
                                // shownWords starts at maxWords, so this loop's first redraw waits
                                // until the text is at least maxWords + minWords long. For
                                // example, maxWords 300 and minWords 100 give 400.
                                var shownWords = maxWords
                                while (true) {
                                    // Stops when the activity is destroyed, so the loop no longer
                                    // touches its views.
                                    if (requireActivity().isDestroyed) {
                                        if (socketMessageJob != null) {
                                            socketMessageJob!!.cancel()
                                            socketMessageJob = null
                                        }
                                        break
                                    }
                                    // Waits until the text is at least minWords longer than
                                    // shownWords. With shownWords = -1 and minWords = 100, the first
                                    // redraw comes once the length reaches 99.
                                    if (minWords > aiList[aiList.size - 1].message!!
                                            .length - shownWords
                                    ) {
                                        delay(200)
                                        continue
                                    }
                                    if (!aiList[aiList.size - 1].isSuccess) {
                                        // minWords / 10 is integer division, giving 10. At length
                                        // 150 shownWords becomes 140, so the next redraw waits for
                                        // length 240, after which shownWords becomes 230. Redraws
                                        // therefore come about every 90 characters.
                                        if (shownWords < aiList[aiList.size - 1].message!!
                                                .length - minWords / 10
                                        ) {
                                            shownWords =
                                                aiList[aiList.size - 1].message!!.length -
                                                        minWords / 10
                                        }
                                    }
                                    aiAdapter!!.notifyItemChanged(aiAdapter!!.itemCount - 1)
                                    scrollBtoom()
                                    delay(200)
                                }
                            }
                        }
                        // Redraws the last row on every message as well, whether or not the loop
                        // above redraws it.
                        aiAdapter!!.notifyItemChanged(aiAdapter!!.itemCount - 1)
                        scrollBtoom()
                    } else {
                        ViseLog.e("服务端长连接断开...")
                    }
                }
            })

        }

        override fun onOpen() {
            requireActivity().runOnUiThread(Runnable {
                isConner = true
            })
        }

        // A closed socket stops the redraw loop but leaves the entry's text as it is.
        override fun onClosed() {
            requireActivity().runOnUiThread(Runnable {
                isConner = false
                if (socketMessageJob != null) {
                    socketMessageJob!!.cancel()
                    socketMessageJob = null
                }
            })
        }
        override fun onFailure() {
            requireActivity().runOnUiThread(Runnable {
                // Not connected means the connect attempt failed. It retries only while the last
                // entry is still waiting (type 0).
                if (!isConner) {
                    //断网
                    if (aiList[aiList.size - 1].type == 0) {
                        if (webSocketService != null) {
                            webSocketService!!.connectSocket()
                        }
                    }
                } else {
                    // A connected socket failed. isTimer tells whether no answer text had arrived,
                    // which shows an error entry, or whether a partial answer exists, which is
                    // kept and has its audio requested.
                    if (socketMessageJob != null) {
                        socketMessageJob!!.cancel()
                        socketMessageJob = null
                    }
                    isConner = false
                    if (isTimer) {
                        //超时
                        isTimer = false
                        if (adminJob != null) {
                            adminJob!!.cancel()
                            adminJob = null
                        }
                        aiList[aiList.size - 1].type = 1
                        aiList[aiList.size - 1].error = true
                        if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                            aiList[aiList.size - 1]
                                .message = "问题请求失败请重试"
                        } else {
                            aiList[aiList.size - 1]
                                .message =
                                "The question request failed.Please try again."
                        }
                    } else {//请求结果失败
                        // Setting isSuccess to true stops the redraw loop from moving shownWords
                        // any further.
                        aiList[aiList.size - 1].isSuccess = true
                        GetQuestionAnswerPresenter.getPresenter(this@TuTuInterlocutionFragment,requireActivity())!!.getQuestionAnswer(
                            requireActivity(), questionId,
                            aiList[aiList.size - 1].message!!, launchStr
                        )
                    }
                    // Both branches then tag the entry with the question id, return to the idle
                    // animation, unlock input and close the socket.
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
            })
        }
    }

    /**
     * Layout params of the cancel strip reDel. Its topMargin and width follow the drag, and
     * voiceStop resets topMargin to 0.
     */
    private lateinit var delParams: RelativeLayout.LayoutParams
    /**
     * Waiting texts. sendAiMessage picks one at random for the waiting entry and needs this list
     * to be loaded.
     */
    private var awaitList: List<ImageAndTextDetailRsp.ContentDTO.AiTitle>? = null

    /**
     * Word limits from the user settings. socketSendMessage sends minWords in simplified mode and
     * maxWords otherwise, and the redraw loop uses both as thresholds. Both stay 0 until
     * getUserSetModeSuccess sets them.
     */
    private var maxWords = 0
    private var minWords = 0

    //记录输入类型 0:文字输入, 1:语音输入
    private var inputType = 0
    /**
     * False after the 60-second limit stops a recording, so the finger's later moves and lift are
     * ignored. ACTION_UP sets it back to true.
     */
    private var isVoiceTouch = false

    /**
     * The login state stored in KVUtils picks the controls. Activated and not-yet-activated users
     * get the input bar and mode label, and their mode settings are fetched; visitors get only the
     * login button; any other value changes nothing. Then initAI sets up the screen, and the
     * detail request loads the greeting, suggestions and animations.
     */
    override fun initView() {
        val instance = KVUtils.getInstance()
        if (instance != null) {
            when (instance.getString("LOGIN_STATE_K", "")) {
                "USE_STATE_ACTIVATE", "USE_STATE_UN_ACTIVATE" -> {
                    imVoiceLogin.visibility=View.GONE
                    reInput.visibility = View.VISIBLE
                    linVoiceModel.visibility = View.VISIBLE
                    UserSetModePresenter.getPresenter(
                        this,
                        requireActivity()
                    )!!.getUserSetMode(requireActivity())
                }
                "USE_STATE_VISITOR" ->{
                    //游客无法开启语音登录
                    imVoiceLogin.visibility=View.VISIBLE
                    reInput.visibility = View.GONE
                    linVoiceModel.visibility = View.GONE
                }
                else -> {}
            }
        }
        initAI()
        ImageAndTextDetailPresenter.getPresenter(this, requireActivity())!!.getImageAndTextDetail(requireActivity())
    }


    private fun startVoice() {
        // Reuses a recorder left from an earlier run or creates a new one; stopVoice releases it
        // and sets it to null.
        if (mMediaRecorder == null) {
            mMediaRecorder = MediaRecorder()
        }
        try {
            mMediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
            mMediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.AMR_WB)
            mMediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB)
            // The file name is the current time to the second plus ".amr", so two recordings
            // started in the same second get the same path.
            voiceFileName = DateFormat.format(
                "yyyyMMdd_HHmmss",
                Calendar.getInstance(Locale.CHINA)
            )
                .toString() + ".amr"
            voiceFilePath = audioSaveDir + voiceFileName
            ViseLog.e(voiceFilePath)
            mMediaRecorder?.setOutputFile(voiceFilePath)
            mMediaRecorder?.prepare()
            mMediaRecorder?.start()
        } catch (e: IllegalStateException) {
            ViseLog.i("failed!" + e.message)
        } catch (e: IOException) {
            ViseLog.i("failed!" + e.message)
        }
        isRecording = true
        // Counts up once per second. The label is updated before the delay, so it reads 1” at
        // once, and the check after the delay stops the recording once the count has reached 60.
        timeCountJob = lifecycleScope.launch {
            while (isRecording) {
                ViseLog.d("正在录音")
                voiceTimeCount++
                tvVoiceTime.text = "${voiceTimeCount}”"
                delay(1000)
                // 录音超时结束录音并根据是否需要发送来进行对应操作
                if (voiceTimeCount >= 60) {
                    ViseLog.d("录音超时结束录音根据是否需要发送来进行对应操作")
                    // Setting isVoiceTouch to false makes onTouch ignore the rest of this press
                    // until the finger lifts.
                    isVoiceTouch = false
                    voiceStop()
                }
            }
        }

        voiceCountJob = lifecycleScope.launch {
            while (isRecording) {
                // 返回采样振幅
                if (mMediaRecorder != null) {
                    // getMaxAmplitude returns a peak from 0 to 32767, which this maps to 0..13.
                    // For example, 16384 gives 13 * 16384 / 32767 = 6, which picks the seventh
                    // frame.
                    val recorderGrade: Int = 13 * mMediaRecorder!!.getMaxAmplitude() / 32767
                    voiceNum.setImageResource(voiceImages[recorderGrade])
                }
                delay(100)
            }
        }
    }

    private fun stopVoice() {
        //结束录音
        try {
            // A RuntimeException from stop is handled by resetting and releasing the recorder,
            // deleting the file and emptying voiceFilePath; voiceStop treats the empty path as a
            // failed recording.
            mMediaRecorder!!.stop()
            mMediaRecorder!!.release()
            mMediaRecorder = null
        } catch (e: RuntimeException) {
            ViseLog.e(e.toString())
            mMediaRecorder!!.reset()
            mMediaRecorder!!.release()
            mMediaRecorder = null
            val file = File(voiceFilePath!!)
            if (file.exists()) {
                file.delete()
            }
            voiceFilePath = ""
        }
        // Clearing isRecording ends both loops, and the cancel calls stop them without waiting for
        // their next check.
        isRecording = false
        voiceCountJob?.cancel()
        timeCountJob?.cancel()
        ViseLog.d("结束录音")
        voiceTimeCount = 0
        tvVoiceTime.text = "${voiceTimeCount}”"
    }

    /**
     * Posting defers the scroll until after the pending layout, so rows that were just added or
     * grew are inside the scroll range.
     */
    internal fun scrollBtoom() {
        aiNsv.post {
            aiNsv.fullScroll(ScrollView.FOCUS_DOWN)
        }
    }


    /**
     * Binds the socket service, applies the saved language, prepares the recording folder, sets up
     * both lists and attaches the screen's listeners; initView calls it before the detail request.
     */
    private fun initAI() {
        initWebSocket()

        reIsScroll.visibility = View.GONE


        // Arms the hold-to-talk button.
        isVoiceTouch = true
        if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch",true)){
            imLaunchChange.setImageResource(R.mipmap.voice_launch_change)
            changeToZh()
        }else{
            imLaunchChange.setImageResource(R.mipmap.voice_launch_change_en)
            changeToEn()
        }
        imSend.setEnabled(false)
        editVoice.setEnabled(true)
        // The voice folder under the cache path is created if it does not exist yet.
        audioSaveDir = LocalCacheUtils.getDiskCachePath(requireActivity()) + "/voice/"
        val f = File(audioSaveDir)
        if (!f.exists()) {
            f.mkdirs()
        }
        inputType = 0
        inputTypeChange(0)
        // Keeps the params objects themselves. onTouch and voiceStop edit their margins and widths
        // and assign them back to apply the change.
        voiceParams = linVoiceTime.layoutParams as RelativeLayout.LayoutParams
        delParams = reDel.layoutParams as RelativeLayout.LayoutParams
        linearLayoutManager = object : LinearLayoutManager(requireActivity()) {}
        // Stacking from the end keeps the newest messages at the bottom.
        linearLayoutManager!!.setStackFromEnd(true)
        voiceXre.setLayoutManager(linearLayoutManager)
        voicePlayer = DialogueAudioPlayerUtil()
        voiceXre.setIsRefreshEnabled(false)
        voiceXre.setIsLoadMoreEnabled(false)
        (voiceXre.itemAnimator as DefaultItemAnimator).setSupportsChangeAnimations(false)
        aiAdapter = AiAdapter(this)
        voiceXre.addFooterView(requireActivity(), R.layout.foot_ai_empty)
        voiceXre.setAdapter(aiAdapter)
        val voiceMoveXreLinearLayoutManager = object : LinearLayoutManager(requireActivity()) {}
        voiceMoveXre.setLayoutManager(voiceMoveXreLinearLayoutManager)
        aiVoiceRecommedAdapter = AiVoiceRecommedAdapter()
        voiceMoveXre.setAdapter(aiVoiceRecommedAdapter)
        HideUtil.initHide(requireActivity())
        imVioce.setOnClickListener {
            if (isTouch) {
                // In text mode a tap only checks the microphone permission until audioP is true. A
                // tap that just finds the permission granted does not switch yet; the next one
                // opens voice input. In voice mode a tap returns to text input.
                if (inputType == 0) {
                    if (!audioP) {
                        voiceP()
                    } else {
                        inputTypeChange(if (inputType == 0) 1 else 0)

                    }

                } else {
                    inputTypeChange(if (inputType == 0) 1 else 0)

                }
            }
        }
        imVoiceClick.setOnTouchListener(this)

        // Touching the field returns to text input and raises the keyboard. Returning false lets
        // the EditText handle the touch as well.
        editVoice.setOnTouchListener { _, _ ->
            if (isTouch) {
                inputTypeChange(0)
                HideUtil.showSoftInputFromWindow(requireActivity(), editVoice)
            }
            false
        }
        voiceXre.setOnTouchListener({ _, _ ->
            HideUtil.hideSoftKeyboard(requireActivity(), editVoice)
            false
        })
        // Enables the send button only while the field has text, and swaps its background to
        // match.
        editVoice.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                temp = s
                if (TextUtils.isEmpty(editVoice.text.toString())) {
                    imSend.setEnabled(false)
                    imSend.setBackgroundResource(R.drawable.voice_send_bac)
                } else {
                    imSend.setEnabled(true)
                    imSend.setBackgroundResource(R.drawable.voice_send_bac2)

                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Example with num 400: typing a 401st character with the cursor at the end removes
            // the character before the cursor, which brings the text back to 400.
            override fun afterTextChanged(s: Editable) {
                selectionStart = editVoice.selectionStart
                selectionEnd = editVoice.selectionEnd
                // Drop the last typed character once the text is longer than num
                if (temp!!.length > num) {
                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionStart
                    // setText moves the cursor, so it is put back right after. The delete ran
                    // this watcher again, which stored the cursor's place after the delete in
                    // selectionStart.
                    editVoice.setText(s)
                    editVoice.setSelection(tempSelection)
                }
            }
        })
        // Send locks input, shows the loading dialog and sends the trimmed text for a compliance
        // check; checkComplianceSuccess then continues to sendAiMessage.
        imSend.setOnClickListener {
            if (isTouch) {
                isTouch = false
                editVoice.setEnabled(false)
                AppLoadingDialog.getInstance().show(requireActivity())
                CheckCompliancePresenter.getPresenter(this,requireActivity())!!.checkCompliance(requireActivity(), editVoice.text.toString().trim(), launchStr, "",voiceModelType.toString())
            }

        }
        // Suggested questions take the same locked compliance path. They send the text in the
        // current language together with the item's id.
        aiVoiceRecommedAdapter!!.setOnItemClickListener({ _, _, item ->
            run {
                if (isTouch) {
                    isTouch = false

                    editVoice.setEnabled(false)
                    val localText2Send:String
                    if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch",true)){
                        localText2Send = item.text!!
                    } else {
                        localText2Send = item.enText!!
                    }
                    AppLoadingDialog.getInstance().show(requireActivity())
                    CheckCompliancePresenter.getPresenter(this,requireActivity())!!.checkCompliance(requireActivity(), localText2Send, launchStr, item.id!!,voiceModelType.toString())

                }
            }
        })
        // Runs on every layout pass. Example: if the root is 1800 px tall and 56dp converts to 168
        // px, the reference height is 1968. A visible frame ending at 1968 then gives 0, and one
        // ending at 1200 gives 768 px for the keyboard.
        reInput.getViewTreeObserver().addOnGlobalLayoutListener {
            // Height covered by the soft keyboard, measured from the visible window frame
            val r = Rect()
            re_root.getWindowVisibleDisplayFrame(r)
            val screenHeight = re_root.height + AutoSizeUtils.dp2px(requireActivity(), 56F)
            val heightDifference = screenHeight - r.bottom
            resetInPutHeight(heightDifference)
        }
        // Toggles the auto-play preference "ai_voice_key" (on by default) and shows the matching
        // icon and a toast in the current language.
        voiceOnOff.setOnClickListener {
            if (KVUtils.getInstance()!!.getBoolean("ai_voice_key", true)) {
                KVUtils.getInstance()!!.putBoolean("ai_voice_key", false)
                voiceOnOff.setImageResource(R.mipmap.voice_audio_off)
                if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch",true)){
                    ToastUtils.show("已关闭回复内容自动播放!")
                }else{
                    ToastUtils.show("Automatic voice playback is turned off")
                }
            } else {
                KVUtils.getInstance()!!.putBoolean("ai_voice_key", true)
                voiceOnOff.setImageResource(R.mipmap.voice_audio_on)
                if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch",true)){
                    ToastUtils.show("已开启回复内容自动播放")
                }else{
                    ToastUtils.show("Automatic voice playback is turned on")
                }
            }
        }
        // Visitors open the login screen with these bundle flags.
        imVoiceLogin.setOnClickListener {
            val bun = Bundle()
            bun.putBoolean("UNLOCK_VIEW", false)
            bun.putString("FROM_TYPE", "AiQuestionActivity")
            UiPage.init(requireActivity())?.withBunld(requireActivity(), LoginIdentityActivity::class.java, bun, false)
        }
        reMove.setOnClickListener {
            if (isTouch) {
                recommedDialog()
            }
        }
        // The language switch flips "ai_voice_launch" (true means Chinese) and relabels the
        // screen. It is ignored while a question is pending.
        imLaunchChange.setOnClickListener {
            if (isTouch) {
                if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch",true)){
                    KVUtils.getInstance()!!.putBoolean("ai_voice_launch",false)
                    imLaunchChange.setImageResource(R.mipmap.voice_launch_change_en)
                    changeToEn()
                }else{
                    KVUtils.getInstance()!!.putBoolean("ai_voice_launch",true)
                    imLaunchChange.setImageResource(R.mipmap.voice_launch_change)
                    changeToZh()
                }
            }
        }
        // Opens the answer-mode dialog without checking isTouch, so it also works while a question
        // is pending.
        linVoiceModel.setOnClickListener {
            showModelSelDialog()

        }
        // Player callbacks drive the speaker animation on the playing row: it turns on when the
        // audio has loaded, and turns off with voicePlayItem reset to -1 when playback completes.
        voicePlayer!!.setOnSeekListener(object : DialogueAudioPlayerUtil.OnSeekListener {
            override fun OnSeek(p: Int) {
            }

            override fun onComplete() {
                if (aiList.size > voicePlayItem && voicePlayItem >= 0) {
                    aiList[voicePlayItem].setVoicePlayAnim(false)
                    aiAdapter!!.notifyItemChanged(voicePlayItem)
                    voicePlayItem = -1
                }
            }

            override fun loadComplete() {
                if (aiList.size > voicePlayItem && voicePlayItem >= 0) {
                    aiList[voicePlayItem].setVoicePlayAnim(true)
                    aiAdapter!!.notifyItemChanged(voicePlayItem)
                }
            }
        })
    }

    /**
     * Showing records tip type "0" on the server and displays the mode guide for six one-second
     * delays, then makes it INVISIBLE so the layout keeps its space. Hiding cancels that timer and
     * removes the guide with GONE.
     */
    private fun hideOrShowGuide(isShow : Boolean){
        if(isShow){
            var userAnswerModeTipRecordPresenter = UserAnswerModeTipRecordPresenter.getPresenter(this,requireActivity())!!
            //保存用户设置模式提示记录
            userAnswerModeTipRecordPresenter.saveUserAnswerModeTipRecord(requireActivity(),"0")

            linGuideText.visibility = View.VISIBLE
            guideJob = lifecycleScope.launch{
                repeat(6){
                    delay(1000)
                }
                linGuideText.visibility = View.INVISIBLE
            }
        }else{
            guideJob?.cancel()
            linGuideText.visibility = View.GONE
        }
    }

    /**
     * Stops playback when the fragment stops and clears the playing row's animation.
     */
    override fun onStop() {
        super.onStop()
        voicePlayer?.let {
            it.stop()
            if(aiList.size > voicePlayItem && voicePlayItem >= 0) {
                aiList[voicePlayItem].setVoicePlayAnim(false)
                aiAdapter!!.notifyItemChanged(voicePlayItem)
                voicePlayItem = -1
            }
        }
    }

    /**
     * Sets the request language and every label to English. The suggestion list is set again, and
     * the chat is redrawn only when it holds more than the greeting, so existing rows redraw for
     * the new language.
     */
    private fun changeToEn(){
        launchStr = "en"
        num = 400
        imVoiceLogin.text = "Ask Tutu a question"
        editVoice.hint = "Enter your question here…"
        imVoiceClick.text = "Hold to talk"
        imSend.text = "send"
        tvCanaleVoice.text = "Swipe up to cancel"
        tvMore.text = "More"
        tvModelGuide.text = "Set the answer mode here."
        if(voiceModelType == 0){
            tvVoiceModel.text = "Simplified Mode"
        }else{
            tvVoiceModel.text = "Detailed Mode"
        }
        aiVoiceRecommedAdapter?.let {
            if(stringRecommedList != null){
                it.setDatas(stringRecommedList!!)
            }
        }
        aiAdapter?.let {
            if(it.itemCount > 1){
                aiAdapter!!.notifyDataSetChanged()
            }
        }

    }

    /**
     * Chinese counterpart of changeToEn, with the same limit of 400 characters.
     */
    private fun changeToZh(){
        launchStr = "zh"
        num = 400
        imVoiceLogin.text = "向TA提问"
        editVoice.hint = "在这里输入问题..."
        imVoiceClick.text = "按住说话"
        imSend.text = "发送"
        tvCanaleVoice.text = "手指上滑，取消发送"
        tvMore.text = "更多"
        if(voiceModelType == 0){
            tvVoiceModel.text = "精简模式"
        }else{
            tvVoiceModel.text = "进化模式"
        }
        tvModelGuide.text = "可在这里设置回答模式"
        aiVoiceRecommedAdapter?.let {
            if(stringRecommedList != null){
                it.setDatas(stringRecommedList!!)
            }
        }
        aiAdapter?.let {
            if(it.itemCount > 1){
                aiAdapter!!.notifyDataSetChanged()
            }
        }

    }

    /**
     * Builds the chat from scratch. It clears aiList, adds one greeting entry of type 1 in the
     * current language, and stores the suggestions, waiting texts, titles and animation URLs. The
     * loading dialog is dismissed whether or not the response succeeded.
     */
    override fun getImageAndTextDetailSuccess(dataRsp: ImageAndTextDetailRsp) {
        AppLoadingDialog.getInstance().dismiss()
        if(dataRsp.success){
            dataRsp.content?.let {
                tutuGifs = it.tuTuBannerImgs
                tutuGifs?.let{ gif ->
                    if(gif.isNotEmpty()){
                        loadGif(gif[0])
                    }
                }

                awaitList = it.aiWaiTTexts
                aiList.clear()
                val rsp = AiRsp()
                //判断语言
                val isZh = KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)
                stringRecommedList = it.aiDefaultQuestions!!
                rsp.adminMessage = it.aiReplyTip!!.text
                rsp.enAdminMessage = it.aiReplyTip!!.enText
                title = it.aiTitle!!.text!!
                enTitle = it.aiTitle!!.enText!!
                if(isZh){
                    rsp.message = it.aiDefaultSalutation!!.text
                    rsp.enMessage = it.aiDefaultSalutation!!.text
                    aiVoiceRecommedAdapter!!.setDatas(stringRecommedList)
                }else{
                    rsp.message = it.aiDefaultSalutation!!.enText
                    rsp.enMessage = it.aiDefaultSalutation!!.enText
                    aiVoiceRecommedAdapter!!.setDatas(stringRecommedList)
                }
                rsp.type = 1
                aiList.add(rsp)
                aiAdapter!!.setDatas(aiList)
            }
        }
    }

    /**
     * Random.nextInt(size) returns 0..size-1, so the result is a valid index for a non-empty list;
     * nextInt throws IllegalArgumentException when size is 0.
     */
    private fun getRandom(size : Int):Int{
        val random = Random()
        val randomNum = random.nextInt(size)
        if(randomNum >= size){
            return size-1
        }
        return randomNum
    }

    /**
     * Shows all suggested questions in a bottom sheet. The adapter is created once and reused by
     * later openings. Picking an item follows the same compliance path as typing, then closes the
     * sheet.
     */
    private fun recommedDialog(){
        val dialog = Dialog(requireActivity(), R.style.single_dialog)
        val view = LayoutInflater.from(requireActivity())
            .inflate(R.layout.dialog_voice_recommed, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val cc = view.findViewById<ImageView>(R.id.im_close)
        val xre = view.findViewById<PullRecyclerView>(R.id.xre_recommed)

        if(KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)){
            tvTitle.text = "途途为您推荐以下问题："
        }else{
            tvTitle.text = "Question list："
        }

        xre.setLinearLayout(true)//线性的
        if(dialogRecommedAdapter == null) {
            dialogRecommedAdapter = DialogRecommedAdapter()
        }
        xre.setIsRefreshEnabled(false)
        xre.setIsLoadMoreEnabled(false)
        xre.setAdapter(dialogRecommedAdapter)
        if(KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)){
            dialogRecommedAdapter!!.setDatas(stringRecommedList)
        }else{
            dialogRecommedAdapter!!.setDatas(stringRecommedList)
        }

        xre.setOnItemClickListener { _, _, rsp: ImageAndTextDetailRsp.ContentDTO.AiTitle ->
            if(isTouch){
                isTouch = false
                editVoice.isEnabled = false
                var msg = if(KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) rsp.text!! else rsp.enText!!
                AppLoadingDialog.getInstance().show(requireActivity())
                CheckCompliancePresenter.getPresenter(this, requireActivity())!!
                    .checkCompliance(requireActivity(),msg,launchStr,rsp.id!!,voiceModelType.toString())
                dialog.dismiss()
            }
        }

        cc.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
        val params: WindowManager.LayoutParams = dialog.window!!.attributes
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = params
        dialog.window!!.setContentView(view)
        dialog.window!!.setWindowAnimations(R.style.BottomDialog)

        dialog.setOnDismissListener {
            HideUtil.hideSoftKeyboard(requireActivity(), editVoice)
        }
    }

    /**
     * Acts only on changes of state: the keyboard closing while the spacer is shown, or opening
     * while the spacer is hidden. Height changes while the spacer stays visible are ignored.
     */
    private fun resetInPutHeight(keybordHeight: Int) {
        if(keybordHeight == 0 && reKeybord.visibility == View.VISIBLE){
            reKeybord.visibility = View.GONE
            // When the keyboard closes, the mode-prompt timer restarts and the list scrolls three
            // times, 100 ms apart, to follow the layout as it settles.
            showModelPromptTimer(true)
            lifecycleScope.launch{
                var delayNum = 0
                while (delayNum < 3){
                    delay(100)
                    scrollBtoom()
                    delayNum++
                }
            }
        }else if(keybordHeight > 0 && reKeybord.visibility == View.GONE){
            val layoutHeight = reKeybord.layoutParams
            // The spacer is the keyboard height minus 56dp, the same 56dp that the layout listener
            // adds to the root height. For example, 768 px with 168 px for 56dp gives 600 px.
            layoutHeight.height = keybordHeight - AutoSizeUtils.dp2px(requireActivity(), 56f)
            reKeybord.layoutParams = layoutHeight
            reKeybord.visibility = View.VISIBLE
            // When the keyboard opens, the mode prompt is paused and the field takes focus after
            // 100 ms.
            showModelPromptTimer(false)
            scrollBtoom()

            lifecycleScope.launch{
                delay(100)
                editVoice.requestFocus()
            }

        }

    }

    /**
     * Showing the fragment refreshes the login-dependent controls. Hiding it stops any playing
     * answer audio and resets its row.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isShow = !hidden
        if(isShow){
            initTUtU()
        }else{
            if(voicePlayer != null){
                if(voicePlayer!!.isPlaying()){
                    voicePlayer!!.stop()
                    if(aiList.size > voicePlayItem && voicePlayItem >= 0){
                        aiList[voicePlayItem].voicePlayAnim = false
                        aiAdapter!!.notifyItemChanged(voicePlayItem)
                        voicePlayItem = -1
                    }
                }
            }

        }
    }

    /**
     * initTUtU returns at once unless isShow is true, and only onHiddenChanged sets isShow.
     */
    override fun onResume() {
        super.onResume()
        initTUtU()

    }

    /**
     * Same visibility rules as initView, but any other login state leaves the views unchanged. It
     * fetches the mode settings of logged-in users each time it runs.
     */
    private fun initTUtU(){
        if(!isShow)return
        when(KVUtils.getInstance()?.getString("LOGIN_STATE_K","")){
            "USE_STATE_VISITOR",
                -> {
                imVoiceLogin.visibility = android.view.View.VISIBLE
                reInput.visibility = android.view.View.GONE
                linVoiceModel.visibility = android.view.View.GONE
            }
            "USE_STATE_UN_ACTIVATE",
            "USE_STATE_ACTIVATE" -> {
                imVoiceLogin.visibility = android.view.View.GONE
                reInput.visibility = android.view.View.VISIBLE
                linVoiceModel.visibility = android.view.View.VISIBLE
                UserSetModePresenter.getPresenter(this,requireActivity())!!.getUserSetMode(requireActivity())
            }
        }

    }

    /**
     * Only records a granted permission, or asks for it; it never switches the input mode itself.
     */
    private fun voiceP() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            audioP = true
        } else {
            allowPermission()
        }
    }

    /**
     * Asks for the microphone through XXPermissions with an explanation interceptor. audioP
     * becomes true only when all requested permissions are granted, and a permanent denial opens
     * the app's permission settings.
     */
    private fun allowPermission() {
        XXPermissions.with(this)
            .permission(Permission.RECORD_AUDIO)
            .interceptor(PermissionInterceptor("旅途随身听申请麦克风权限，用于提供录音功能"))
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    audioP = all
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        if(KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) ToastUtils.show("被永久拒绝授权，请手动授予录音权限") else ToastUtils.show("If authorization is permanently denied, manually grant recording permissions")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(requireActivity(), permissions)
                    } else {
                        if(KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) ToastUtils.show("获取权限失败") else ToastUtils.show("Failed to get permissions")
                    }
                }
            })
    }

    /**
     * 0文字输入 1语音输入
     */
    private fun inputTypeChange(type: Int) {
        // Type 1 hides the keyboard and shows the hold-to-talk button in place of the field and
        // the send button; type 0 restores them. Other values only update inputType.
        inputType = type
        when (inputType) {
            0 -> {
                imVioce.setImageResource(R.mipmap.voice_action)
                imVoiceClick.visibility = View.GONE
                imSend.visibility = View.VISIBLE
                editVoice.visibility = View.VISIBLE
            }

            1 -> {
                //调收起键盘方法
                HideUtil.hideSoftKeyboard(requireActivity(), editVoice)
                imVioce.setImageResource(R.mipmap.voice_action_sel)
                imVoiceClick.visibility = View.VISIBLE
                imSend.visibility = View.GONE
                editVoice.visibility = View.GONE
            }

        }

    }


    /** 0按住谈话 1松手发送 2松手取消发送 */
    private fun longClickVoice(type: Int) {
        // State 1 hides the recording panel but leaves reMoveView as it is, so voiceStop sets that
        // itself. States 0 and 2 differ in background drawables and prompt text, with 2 showing
        // the cancel look.
        when (type) {
            0 -> {
                reMoveView.visibility = View.GONE
                reAudioLz.visibility = View.VISIBLE
                reGuideVoice.visibility = View.VISIBLE
                reDel.setBackgroundResource(R.drawable.voice_del_bac)
                linVoiceTime.setBackgroundResource(R.drawable.voice_ams_bac)
                if(KVUtils.getInstance()!!.getBoolean("ai_voice_launch",true)){
                    imVoiceClick.text = "松开结束"
                    tvCanaleVoice.text = "上滑取消发送"
                }else{
                    imVoiceClick.text = "Release to send"
                    tvCanaleVoice.text = "Swipe up to cancel"
                }
                imVoiceClick.setBackgroundResource(R.drawable.voice_audio_bu_bac)
            }

            1 -> {
                reAudioLz.visibility = View.GONE
                reGuideVoice.visibility = View.GONE
                reDel.setBackgroundResource(R.drawable.voice_del_bac)
                linVoiceTime.setBackgroundResource(R.drawable.voice_ams_bac)
                imVoiceClick.setBackgroundResource(R.drawable.voice_audio_bu_bac)
                if(KVUtils.getInstance()!!.getBoolean("ai_voice_launch",true)){
                    imVoiceClick.text = "按住说话"
                    tvCanaleVoice.text = "上滑取消发送"
                }else{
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
                if(KVUtils.getInstance()!!.getBoolean("ai_voice_launch",true)){
                    imVoiceClick.text = "松开取消发送"
                    tvCanaleVoice.text = "松开取消发送"
                }else{
                    imVoiceClick.text = "Release to cancel"
                    tvCanaleVoice.text = "Release to cancel"
                }


            }
        }
    }

    /**
     * Stops recording and puts the panel and the cancel strip back at 96dp and 0. It then drops
     * the file if the finger lifted in the cancel zone, reports a failure if stopVoice emptied the
     * path, or otherwise uploads the file and locks input until questionAndAnswerSuccess or
     * questionAndAnswerError calls sendStatue.
     */
    private fun voiceStop() {
        stopVoice()
        voiceParams!!.topMargin = AutoSizeUtils.dp2px(requireActivity(), 96f)
        linVoiceTime.setLayoutParams(voiceParams)
        delParams!!.topMargin = 0
        reDel.setLayoutParams(delParams)
        if (isDel) {
            val file = File(voiceFilePath!!)
            if (file.exists()) {
                file.delete()
            }
            voiceFilePath = ""
            ViseLog.e("在取消按钮处抬起,不执行发送数据")
            reMoveView.visibility = View.VISIBLE
        } else if (TextUtils.isEmpty(voiceFilePath)) {
            ViseLog.e("录音失败,不执行发送数据")
            reMoveView.visibility = View.VISIBLE
        } else {//主动发送给服务器
            //表示结束
            QuestAndAnswerPresenter.getPresenter(this, requireActivity())!!.questionAndAnswer(requireActivity(), launchStr, voiceModelType.toString(), voiceFilePath!!)
            isTouch = false
            editVoice.isEnabled = false
            ViseLog.e("执行发送数据$voiceFilePath")
        }
        // Resets the button to its idle look in all three cases and clears isDel for the next
        // press.
        longClickVoice(1)
        isDel = false
    }

    /**
     * Unlocks input after a request ends and hides the scroll-back button. It is called on
     * success, refusal, error and timeout.
     */
    internal fun sendStatue() {
        isTouch = true
        editVoice.isEnabled = true
        reMoveView.visibility = View.VISIBLE
        reIsScroll.visibility = View.GONE
    }

    /**
     * Receives the speech upload result and stores the tip flags. Non-compliant speech shows a
     * refusal, an empty recognition unlocks input quietly, and otherwise the recognized text is
     * sent as the question.
     */
    override fun questionAndAnswerSuccess(dataRsp: QuestionRsp) {
        if (dataRsp.success) {
            dataRsp.content?.let {
                isShowModeTip = it.isShowModeTip
                isShowsetTip = it.isShowsetTip
                if (it.isCompliance == 0) {//不合规
                    sendStatue()
                    //不合规提示
                    showComplianceMessage(it.noComplianceMes!!)
                }else{
                    //判断语音内容是否为空
                    if (TextUtils.isEmpty(it.recognitionResults)){
                        sendStatue()
                        return
                    }
                    //合规
                    sendAiMessage(it.recognitionResults!!, it.questionId!!, voiceModelType.toString())
                }
            }
        } else {
            sendStatue()
            ToastUtils.show(dataRsp.message!!)
        }
    }


    /**
     * Handles the hold-to-talk button and consumes every event. Dragging down toward the panel
     * keeps the send state, and dragging up past the cancel strip switches to cancel. Margins
     * clamp at 87dp going down and at 44dp going up.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        //这个是AI聊天按钮
        if (!isTouch) {//当为true的时候表示恢复到大按钮阶段
            return true
        }
        when (event.action) {
            // Starts recording: resets the strip to 35dp width and full opacity, shows the
            // recording look and stores the starting y.
            MotionEvent.ACTION_DOWN -> {
                if (!isVoiceTouch) {
                    return true
                }
                scrollBtoom()
                mDy = event.y.toInt()
                delParams!!.width = AutoSizeUtils.dp2px(requireActivity(), 35f)
                reDel.layoutParams = delParams
                reDel.alpha = 1.0f
                longClickVoice(0)
                startVoice()
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isVoiceTouch) {
                    return true
                }
                // dy is the distance moved since the previous handled event. The clamped branches
                // return before mDy is updated, so the next dy is measured from the last unclamped
                // position.
                val dy = event.y.toInt() - mDy
                if (dy > 0) {//向下滚动
                    // At 87dp or more, the panel is pinned at 87dp with the strip at the top,
                    // which is the send state.
                    if (voiceParams!!.topMargin >= AutoSizeUtils.dp2px(requireActivity(), 87f)) {// 距离过大则不进行下拉动画状态
                        delParams!!.topMargin = 0
                        delParams!!.width = AutoSizeUtils.dp2px(requireActivity(), 35f)
                        reDel.layoutParams = delParams
                        voiceParams!!.topMargin = AutoSizeUtils.dp2px(requireActivity(), 87f)
                        linVoiceTime.setLayoutParams(voiceParams)
                        isDel = false
                        return true
                    }
                    voiceParams!!.topMargin += dy
                    linVoiceTime.setLayoutParams(voiceParams)
                    if (delParams!!.topMargin > 0) {
                        delParams!!.topMargin = delParams!!.topMargin - dy
                        reDel.layoutParams = delParams
                    } else {
                        delParams!!.topMargin = 0
                        delParams!!.width = AutoSizeUtils.dp2px(requireActivity(), 35f)
                        reDel.alpha = 1.0f
                        reDel.layoutParams = delParams
                    }
                    if (voiceParams!!.topMargin >= delParams!!.topMargin + reDel.height) {//表示已经超出 温馨提示的高度,
                        isDel = false
                        longClickVoice(0)
                        reDel.alpha = 1.0f
                        delParams!!.width = AutoSizeUtils.dp2px(requireActivity(), 35f)
                        reDel.layoutParams = delParams
                    } else {
                        if (voiceParams!!.topMargin - delParams!!.topMargin > 0) {//表示出现空隙
                            //获取当前的距离 计算出宽度与透明度
                            val voiceParamsTopMarginTemp = voiceParams!!.topMargin - delParams!!.topMargin
                            // Worked example: with a gap of 20 px and 35dp equal to 105 px, the
                            // strip narrows by 20 px while it is wider than 35dp, and its alpha
                            // becomes 20/105 ≈ 0.19.
                            if (reDel.width - voiceParamsTopMarginTemp > AutoSizeUtils.dp2px(requireActivity(), 35f)) {//宽度仍大于35dp,则调整宽度
                                delParams!!.width = reDel.width - voiceParamsTopMarginTemp
                                reDel.layoutParams = delParams
                                reDel.alpha = voiceParamsTopMarginTemp.toFloat() / AutoSizeUtils.dp2px(requireActivity(), 35f)
                            } else {
                                delParams!!.width = AutoSizeUtils.dp2px(requireActivity(), 35f)
                                reDel.layoutParams = delParams
                                reDel.alpha = 1.0f
                            }
                        }
                        isDel = true
                        longClickVoice(2)
                    }
                }
                if (dy < 0) {//向上滚动
                    if (voiceParams!!.topMargin <= AutoSizeUtils.dp2px(requireActivity(), 44f)) {//表示距离过高,不再进行,上滑动画状态
                        // Pinned at 44dp with the strip at the same margin, the press is in the
                        // cancel state.
                        delParams!!.topMargin = AutoSizeUtils.dp2px(requireActivity(), 44f)
                        reDel.layoutParams = delParams
                        voiceParams!!.topMargin = AutoSizeUtils.dp2px(requireActivity(), 44f)
                        linVoiceTime.setLayoutParams(voiceParams)
                        isDel = true
                        longClickVoice(2)
                        return true
                    }
                    voiceParams!!.topMargin += dy
                    linVoiceTime.setLayoutParams(voiceParams)
                    delParams!!.topMargin = delParams!!.topMargin - dy
                    reDel.layoutParams = delParams
                    if (voiceParams!!.topMargin <= delParams!!.topMargin + reDel.height) { //拉动高度小于或者等于绿色的高度
                        if (voiceParams!!.topMargin - delParams!!.topMargin > 0) {//发现有空隙
                            // temp is 35dp minus the gap, so a smaller gap widens the strip more.
                            // Widening only happens while the strip is between 35dp and the panel
                            // width less 26dp.
                            val voiceParamsTopMarginTemp = AutoSizeUtils.dp2px(requireActivity(), 35f) - (voiceParams!!.topMargin - delParams!!.topMargin)
                            if (voiceParamsTopMarginTemp > 0
                                    && reDel.width >= AutoSizeUtils.dp2px(requireActivity(), 35f)
                                    && reDel.width <= linVoiceTime.width - AutoSizeUtils.dp2px(requireActivity(), 26f)) {
                                delParams!!.width = reDel.width + voiceParamsTopMarginTemp//移动的距离加上一开始的宽度
                                reDel.layoutParams = delParams
                                reDel.alpha = (voiceParams!!.topMargin - delParams!!.topMargin).toFloat() / AutoSizeUtils.dp2px(requireActivity(), 35f)
                            }
                        } else {
                            // With no gap, the strip is fully transparent and stretched to the
                            // panel width less 26dp.
                            reDel.alpha = 0f
                            delParams!!.width = linVoiceTime.width - AutoSizeUtils.dp2px(requireActivity(), 26f)
                            reDel.layoutParams = delParams
                        }
                        isDel = true
                        longClickVoice(2)
                    } else {
                        isDel = false
                        longClickVoice(0)
                    }
                }
                mDy = event.y.toInt()
            }
            MotionEvent.ACTION_UP -> {
                // A press already stopped by the 60-second limit only re-arms isVoiceTouch here.
                if (!isVoiceTouch) {
                    isVoiceTouch = true
                    return true
                }
                scrollBtoom()
                voiceStop()

            }
        }
        // Returning true consumes the events, so the button gets no click or long-click handling.
        return true
    }

    /**
     * Starts one question. It stops any earlier waiting and playback, connects the socket, and
     * adds the question (type 2) and a random waiting entry (type 0) that carries the answer mode.
     * It then loops every 500 ms until the first reply or 20000 ms. An empty message only unlocks
     * input.
     */
    private fun sendAiMessage(message: String, questionId: String, answerMode: String, selectId: String = "") {
        if (!TextUtils.isEmpty(message)) {
            adminJob?.let {
                it.cancel()
                adminJob = null
            }
            connerTime = 0
            this.questionId = questionId
            voicePlayer?.let {
                it.stop()
                if (aiList.size > voicePlayItem && voicePlayItem >= 0) {
                    aiList[voicePlayItem].voicePlayAnim = false
                    aiAdapter.notifyItemChanged(voicePlayItem)
                    voicePlayItem = -1
                }
            }

            reMoveView.visibility = View.GONE
            // The connect request is made before the entries are added; socketSendMessage sends
            // only after onOpen has set isConner.
            webSocketService?.connectSocket()
            tutuGifs?.let {
                // tutuGifs[1] is the animation shown while waiting, so tutuGifs needs at least two
                // entries here.
                loadGif(it[1])
            }
            val aiRsp = AiRsp()
            aiRsp.message = message
            aiRsp.type = 2
            aiList.add(aiRsp)
            aiAdapter.datas = aiList
            scrollBtoom()

            /***添加等待时发送的信息**/
            val await = awaitList!!
            // await must not be empty, because getRandom passes its size to nextInt.
            val index = getRandom(await.size)
            val aiRsp1 = AiRsp()
            aiRsp1.message = await[index].text
            aiRsp1.enMessage = await[index].enText
            aiRsp1.type = 0
            aiRsp1.voiceModel = answerMode.toInt()
            aiList.add(aiRsp1)
            aiAdapter.datas = aiList
            scrollBtoom()

            val mMessage = if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                await[index].text
            } else {
                await[index].enText
            }

            isSend = false
            isTimer = true
            adminJob = lifecycleScope.launch {
                while (isTimer) {
                    // 20000 ms is 40 ticks of 500 ms, about 20 seconds without any socket message.
                    // After that, the waiting entry becomes an error answer and input is unlocked.
                    if (connerTime >= 20000) {
                        connerTime = 0
                        isTimer = false
                        adminJob?.let {
                            it.cancel()
                            adminJob = null
                        }
                        aiList[aiList.size - 1].type = 1
                        aiList[aiList.size - 1].error = true
                        if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                            aiList[aiList.size - 1].message = "问题请求失败请重试"
                        } else {
                            aiList[aiList.size - 1].message = "The question request failed.Please try again."
                        }
                        aiList[aiList.size - 1].questionId = questionId
                        aiAdapter.notifyItemChanged(aiAdapter.itemCount - 1)
                        tutuGifs?.let {
                            loadGif(it[0])
                        }
                        scrollBtoom()
                        sendStatue()
                        webSocketService?.close()
                    } else {
                        // Each tick tries the send again. It goes out once the socket is open, and
                        // only the first time, because of isSend.
                        socketSendMessage(message)
                        val message = if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                            aiList[aiAdapter.itemCount - 1].message
                        } else {
                            aiList[aiAdapter.itemCount - 1].enMessage
                        }
                        // Cycles the waiting text through one, two and three trailing dots and
                        // back, one step per 500 ms tick, so a full cycle takes 2 seconds. The
                        // comparison reads the field for the current language, and both fields are
                        // written.
                        if (message == mMessage) {
                            aiList[aiAdapter.itemCount - 1].message = "$mMessage•"
                            aiList[aiAdapter.itemCount - 1].enMessage = "$mMessage•"
                        } else if (message == "$mMessage•") {
                            aiList[aiAdapter.itemCount - 1].message = "$mMessage••"
                            aiList[aiAdapter.itemCount - 1].enMessage = "$mMessage••"
                        } else if (message == "$mMessage••") {
                            aiList[aiAdapter.itemCount - 1].message = "$mMessage•••"
                            aiList[aiAdapter.itemCount - 1].enMessage = "$mMessage•••"
                        } else if (message == "$mMessage•••") {
                            aiList[aiAdapter.itemCount - 1].message = mMessage
                            aiList[aiAdapter.itemCount - 1].enMessage = mMessage
                        }
                        aiAdapter.notifyItemChanged(aiAdapter.itemCount - 1)
                    }
                    delay(500)
                    connerTime += 500
                }
            }
            // Pauses the mode prompt while the answer is pending; the "ok" message or closing the
            // keyboard restarts it.
            showModelPromptTimer(false)
        } else {
            isTouch = true
        }
    }

    /**
     * The room id is the user id followed by "_3". The word limit is minWords in simplified mode
     * (voiceModelType 0) and maxWords otherwise, and roleId from the last message goes back to the
     * server.
     */
    private fun socketSendMessage(message: String) {
        if (isConner && webSocketService != null && !isSend) {
            isSend = true
            reIsScroll.visibility = View.VISIBLE
            val roomId = "${userId()}_3"
            val chatData = ChatData(
                message,
                roomId,
                if (voiceModelType == 0) {
                    minWords.toString()
                } else {
                    maxWords.toString()
                },
                roleId,
                launchStr
            )
            webSocketService!!.send(Gson().toJson(chatData))
        }
    }

    /**
     * Only clears the animation. voicePlayItem keeps its value so onPlay can tell whether the same
     * row was tapped again.
     */
    private fun stopItemVoice() {
        if (voicePlayItem != -1) {
            aiList[voicePlayItem].voicePlayAnim = false
            aiAdapter.notifyItemChanged(voicePlayItem)
        }
    }

    /**
     * Tapping the playing row again stops playback and sets -1. Tapping another row starts that
     * row's path, and loadComplete turns its animation on. Empty paths are ignored.
     */
    override fun onPlay(path: String, po: Int) {
        if (TextUtils.isEmpty(path))
            return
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
     * Stops the coroutines and the recorder, releases the player, closes and unbinds the socket
     * and clears the animation view before the superclass teardown.
     */
    override fun onDestroy() {
        timeCountJob?.cancel()
        voiceCountJob?.cancel()
        isRecording = false
        mMediaRecorder?.release()
        mMediaRecorder = null
        guideJob?.cancel()
        adminJob?.cancel()
        scheduledMessagesQueueJob?.cancel()
        voicePlayer!!.onDestroyed()
        stopWebSocket()
        animationView?.let {
            it.clear()
            animationView = null
        }
        super.onDestroy()
    }

    /**
     * Ends the waiting phase the way a first reply does, then sets the last entry to the given
     * text on the main thread and redraws it. The default empty text leaves the entry blank.
     */
    private fun scheduledMessagesQueue(message: String = "") {
        isTimer = false
        adminJob?.cancel()
        adminJob = null
        aiList[aiList.size - 1].message = ""
        scheduledMessagesQueueJob = lifecycleScope.launch(Dispatchers.Main) {
            // Put the received answer into the last (waiting) item and refresh it
            aiList[aiList.size - 1].message = message
            aiAdapter.notifyItemChanged(aiList.size - 1)
            scrollBtoom()
        }
    }

    /**
     * Walks aiList from the newest entry back and gives the answer audio URL to the first entry
     * with a matching questionId, then stops. A response without content or URL, or with no match,
     * changes nothing.
     */
    override fun getQuestionAnswerSuccess(dataRsp: QuestionAnswerRsp) {
        if (dataRsp.success) {
            val data = dataRsp.content
            if (data != null) {
                if (data.answerAudioUrl != null) {
                    val aiPos: Int = aiList.size - 1
                    for (i in aiPos downTo 0) {
                        if (aiList[i].questionId == data.questionId) {
                            aiList[i].voiceUrl = data.answerAudioUrl
                            aiAdapter!!.notifyItemChanged(i)
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * On a failed speech upload, shows a toast in the current language, stops the waiting loop,
     * removes a trailing waiting entry and unlocks input.
     */
    override fun questionAndAnswerError(throwable: Throwable?) {
        if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
            ToastUtils.show("请求失败")
        } else {
            ToastUtils.show("This question request failed")
        }
        adminJob?.cancel()
        // Drops the newest (last) entry only when it is a waiting entry.
        if (aiList.isNotEmpty() && aiList[aiList.size - 1].type == 0) {
            aiList.removeAt(aiList.size - 1)
        }
        aiAdapter!!.setDatas(aiList)
        scrollBtoom()
        sendStatue()
    }

    override fun getImageAndTextDetailError(throwable: Throwable?) {
        AppLoadingDialog.getInstance().dismiss()
    }

    /**
     * Handles the tip flags the same way as questionAndAnswerSuccess. A compliant question goes to
     * sendAiMessage with the server's text and id, and the input is cleared; a failed response
     * shows its message.
     */
    override fun checkComplianceSuccess(dataRsp: CheckComplianceRsp) {
        AppLoadingDialog.getInstance().dismiss()
        if (dataRsp.success) {
            if (dataRsp.content != null) {
                isShowModeTip=dataRsp.content!!.isShowModeTip
                isShowsetTip=dataRsp.content!!.isShowsetTip
                if (dataRsp.content!!.isCompliance == 0) {
                    sendStatue()
                    showComplianceMessage(dataRsp.content!!.noComplianceMes!!)
                } else {
                    sendAiMessage(
                        dataRsp.content!!.questionContent!!,
                        dataRsp.content!!.questionId!!,
                        voiceModelType.toString()
                    )
                    editVoice.setText("")
                }
            }
        } else {
            sendStatue()
            ToastUtils.show(dataRsp.message!!)
        }
    }

    /**
     * Unlocks input and closes the loading dialog after a failed compliance request.
     */
    override fun checkComplianceError(throwable: Throwable?) {
        sendStatue()
        AppLoadingDialog.getInstance().dismiss()
    }

    /**
     * Clears the input and shows a non-cancelable centered dialog with the server's refusal text.
     * In English mode the title and button text are replaced; otherwise the layout's own text
     * stays.
     */
    private fun showComplianceMessage(str: String) {
        editVoice.setText("")
        val dialog = Dialog(this.requireActivity(), R.style.single_dialog)
        val view = LayoutInflater.from(this.requireActivity())
            .inflate(R.layout.dialog_voice_compliance, null)
        val tv_title: TextView = view.findViewById(R.id.tv_title)
        val tv_message: TextView = view.findViewById(R.id.tv_message)
        val tv_close: TextView = view.findViewById(R.id.tv_close)

        if (!(KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true))) {
            tv_title.setText("Caution!！")
            tv_close.setText("OK")
        }

        tv_message.text = str
        tv_close.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCancelable(false)
        dialog.show()
        val window = dialog.window!!
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = lp
        dialog.window!!.setContentView(view)
        dialog.window!!.setWindowAnimations(R.style.MyCenterDialog)
        dialog.setOnDismissListener {
            HideUtil.hideSoftKeyboard(this.requireActivity(), editVoice)
        }
    }

    /**
     * Builds a new dialog each time and stores its views in fields. Choosing a row records
     * requestedModelType and saves it on the server, and saveUserCurrentAnswerModeSuccess then
     * applies it through hideDialog. An open guide is hidden first.
     */
    private fun showModelSelDialog() {
        if (linGuideText.visibility==View.VISIBLE){
            hideOrShowGuide(false)
        }
        modelSelDialog = Dialog(this.requireActivity(), R.style.single_dialog)
        val view = LayoutInflater.from(this.requireActivity())
            .inflate(R.layout.dialog_voice_model_sel, null)
        reModelOne = view.findViewById(R.id.re_model_one)
        imSel = view.findViewById(R.id.im_sel)
        reModelTwo = view.findViewById(R.id.re_model_two)
        imSel2 = view.findViewById(R.id.im_sel2)
        val im_close: ImageView = view.findViewById(R.id.im_close)
        val tv_title: TextView = view.findViewById(R.id.tv_title)
        val tv_jjmodel_str: TextView = view.findViewById(R.id.tv_jjmodel_str)
        val tv_jjmodel_content: TextView = view.findViewById(R.id.tv_jjmodel_content)
        val tv_jhmodel_str: TextView = view.findViewById(R.id.tv_jhmodel_str)
        val tv_jhmodel_content: TextView = view.findViewById(R.id.tv_jhmodel_content)
        if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
            tv_title.setText("选择回答模式")
            tv_jjmodel_str.setText("精简模式")
            tv_jjmodel_content.setText("回答速度较快，内容简要精炼")
            tv_jhmodel_str.setText("进化模式")
            tv_jhmodel_content.setText("回答内容更详尽，但需要一些等待时间")
        } else {
            tv_title.setText("Choose the answer mode.")
            tv_jjmodel_str.setText("Simplified Mode")
            tv_jjmodel_content.setText("The answer in Simple Mode is fast and concise.")
            tv_jhmodel_str.setText("Detailed Mode")
            tv_jhmodel_content.setText("The answer in Detailed Mode is informative, please be patient.")
        }

        // Highlights the current mode and refreshes the label; values other than 0 and 1 leave
        // both unchanged.
        if (voiceModelType == 0) {
            imSel!!.visibility = View.VISIBLE
            imSel2!!.visibility = View.GONE
            reModelOne!!.setBackgroundResource(R.drawable.voice_model_one_bac)
            reModelTwo!!.setBackgroundResource(R.drawable.voice_model_two_bac)
            if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                tvVoiceModel.setText("精简模式")
            } else {
                tvVoiceModel.setText("Simplified Mode")
            }
        } else if (voiceModelType == 1) {
            imSel!!.visibility = View.GONE
            imSel2!!.visibility = View.VISIBLE
            reModelOne!!.setBackgroundResource(R.drawable.voice_model_two_bac)
            reModelTwo!!.setBackgroundResource(R.drawable.voice_model_one_bac)
            if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                tvVoiceModel.setText("进化模式")
            } else {
                tvVoiceModel.setText("Detailed Mode")
            }
        }
        reModelOne!!.setOnClickListener{
            requestedModelType = 0
            UserCurrentAnswerModePresenter.getPresenter(this, requireActivity())!!.saveUserCurrentAnswerMode(requireActivity(),"0")
        }
        reModelTwo!!.setOnClickListener{
            requestedModelType = 1
            UserCurrentAnswerModePresenter.getPresenter(this, requireActivity())!!.saveUserCurrentAnswerMode(requireActivity(),"1")
        }
        im_close.setOnClickListener {
            modelSelDialog!!.dismiss()
        }
        modelSelDialog!!.show()
        val window = modelSelDialog!!.window!!
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        modelSelDialog!!.window!!.attributes = lp
        modelSelDialog!!.window!!.setContentView(view)
        modelSelDialog!!.window!!.setWindowAnimations(R.style.MyCenterDialog)
        modelSelDialog!!.setOnDismissListener {
            HideUtil.hideSoftKeyboard(this.requireActivity(), editVoice)
        }
    }

    /**
     * Only a confirmed save changes voiceModelType. A failed save shows the server message and
     * leaves the dialog open.
     */
    override fun saveUserCurrentAnswerModeSuccess(dataRsp: AiUserModeRsp) {
        if (dataRsp.success){
            hideDialog()
        }else{
            ToastUtils.show(dataRsp.message!!)
        }
    }

    /**
     * Mode the user last asked for, held until the server confirms it.
     */
    private var requestedModelType = 0

    /**
     * Sets voiceModelType to the mode just saved, updates the label and toast text to match, then closes
     * both the selection and prompt dialogs if they exist.
     */
    private fun hideDialog() {
        if (requestedModelType == 1) {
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
            // Restyles the selection rows when the selection dialog has been built; choices made
            // in the prompt dialog also end here.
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
        if (modelSelDialog != null) {
            modelSelDialog!!.dismiss()
        }
        if (modelPromptDialog != null) {
            modelPromptDialog!!.dismiss()
        }
    }

    //开启时延时八秒显示大模型提示弹框，关闭时取消计时
    @SuppressLint("SetTextI18n")
    internal fun showModelPromptTimer(isRunning: Boolean) {
        // Stopping cancels a pending prompt. Starting first cancels any earlier one, so at most
        // one is pending, and schedules the prompt 8000 ms later only when isShowModeTip is 1.
        if (!isRunning) {
            ViseLog.e("不让倒计时")
            if (showModelPromptTimerJob != null) {
                showModelPromptTimerJob!!.cancel()
                showModelPromptTimerJob = null
            }
        } else {
            ViseLog.e("倒计时")
            showModelPromptTimerJob?.cancel()
            if (isShowModeTip == 1) {
                showModelPromptTimerJob = lifecycleScope.launch {
                    delay(8000L)
                    showModelPromptDialog()
                }
            }
        }
    }

    //显示大模型提示弹框，isShowModeTip为0时不显示
    @SuppressLint("SetTextI18n")
    private fun showModelPromptDialog() {
        // Choosing Detailed mode requests mode 1 the same way the selection dialog does. Showing
        // the dialog records tip type "1", and closing it shows the mode guide when isShowsetTip
        // is 0.
        if (isShowModeTip == 0) return
        modelPromptDialog = Dialog(requireActivity(), R.style.single_dialog)
        val rootView: View = LayoutInflater.from(requireActivity())
            .inflate(R.layout.dialog_voice_model_prompt, null)
        val imClose = rootView.findViewById<ImageView>(R.id.im_close)
        val tvJhmodel = rootView.findViewById<TextView>(R.id.tv_jhmodel)
        val tvDqModel = rootView.findViewById<TextView>(R.id.tv_dqmodel)
        val tvTitle = rootView.findViewById<TextView>(R.id.tv_title)
        val tvContent = rootView.findViewById<TextView>(R.id.tv_content)
        if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
            tvTitle.text = "途途的进化模式，可以提供更精彩的回答，快试试吧"
            tvContent.text = "(进化模式回答较详尽，等待回复可能需要更多时间~)"
            tvJhmodel.text = "进化模式"
            tvDqModel.text = "继续当前模式"
        } else {
            tvTitle.text = "Detailed Mode offers better answers.have a try!"
            tvContent.text = "(The answer in Detailed Mode is informative, please be patient~)"
            tvJhmodel.text = "Detailed Mode"
            tvDqModel.text = "Continue current mode"
        }
        tvJhmodel.setOnClickListener {
            requestedModelType = 1
            UserCurrentAnswerModePresenter.getPresenter(this, requireActivity())!!
                .saveUserCurrentAnswerMode(requireActivity(), "1")
        }
        tvDqModel.setOnClickListener {
            modelPromptDialog!!.dismiss()
        }
        imClose.setOnClickListener {
            modelPromptDialog!!.dismiss()
        }
        modelPromptDialog!!.show()
        val window = modelPromptDialog!!.window
        val lp = window!!.attributes
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT // 设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT // 高度设置为wrap_content
        modelPromptDialog!!.window!!.attributes = lp
        modelPromptDialog!!.window!!.setContentView(rootView)
        modelPromptDialog!!.window!!.setWindowAnimations(R.style.MyCenterDialog)

        UserAnswerModeTipRecordPresenter.getPresenter(this, requireActivity())!!
            .saveUserAnswerModeTipRecord(
                requireActivity(),
                "1"
            )

        modelPromptDialog!!.setOnDismissListener {
            HideUtil.hideSoftKeyboard(requireActivity(), editVoice)
            if (isShowsetTip == 0) {
                hideOrShowGuide(true)
            }
        }
    }

    /**
     * BIND_AUTO_CREATE starts the service if it is not running; the callback is attached in
     * onServiceConnected.
     */
    private fun initWebSocket() {
        requireActivity().bindService(
            Intent(requireActivity(), WebSocketService::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    /**
     * Closes the socket before unbinding the service that initWebSocket bound.
     */
    private fun stopWebSocket() {
        if (webSocketService != null) {
            webSocketService!!.close()
        }
        requireActivity().unbindService(serviceConnection)
    }

    override fun getContentViewLayoutId(): Int = R.layout.activity_aiquestion

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun getHttpData(baseActivity: Context?) {
    }

    override fun onWidgetClick(view: View?) {
    }

    override fun isBindEventBusHere(): Boolean {
        return false
    }

    override fun getQuestionAnswerError(throwable: Throwable?) {
    }

    /**
     * Loads the saved mode, word limits and tip flags. When isShowModeTip is 1, the prompt dialog
     * opens at once rather than after the eight-second timer.
     */
    override fun getUserSetModeSuccess(dataRsp: AiUserModeRsp) {
        if (dataRsp.success) {
            dataRsp.content?.run {
                voiceModelType = this.userSetMode
                this@TuTuInterlocutionFragment.maxWords = this.maxWords
                this@TuTuInterlocutionFragment.minWords = this.minWords
                this@TuTuInterlocutionFragment.isShowModeTip = this.isShowModeTip
                this@TuTuInterlocutionFragment.isShowsetTip = this.isShowsetTip
                if (this@TuTuInterlocutionFragment.isShowModeTip == 1) {
                    showModelPromptDialog()
                }
                when (voiceModelType) {
                    0 -> {
                        if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                            tvVoiceModel.text = "精简模式"
                        } else {
                            tvVoiceModel.text = "Simplified Mode"
                        }
                    }
                    1 -> {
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

    override fun getUserSetModeError(throwable: Throwable?) {
    }

    override fun saveUserAnswerModeTipRecordModeSuccess(dataRsp: AiUserModeRsp) {
    }

    override fun saveUserAnswerModeTipRecordError(throwable: Throwable?) {
    }

    override fun saveUserCurrentAnswerModeError(throwable: Throwable?) {
    }

    /**
     * Creates the animation view once and inserts it at childCount - 1, just below the top child
     * of imGif. Later calls only load a new URL through Glide, and the load is skipped when the
     * activity is not a valid context for Glide.
     */
    internal fun loadGif(gifUrl: String?) {
        if (animationView == null) {
            animationView = SVGAImageView(requireActivity())
            animationView!!.loops = 0
            animationView!!.setBackgroundColor(Color.TRANSPARENT)
            // 放在最上层子view之下
            imGif.addView(
                animationView,
                imGif.childCount - 1
            )
        }
        if (AppUtilsLy.isValidContextForGlide(requireActivity())) {
            Glide.with(this)
                .load(AppUtilsLy.checkImgBaseRrl(gifUrl))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(animationView!!)
        }
    }

}
