package com.talmeren.walkman.lding.ui.ai

import android.app.Dialog
import android.content.ServiceConnection
import android.media.MediaRecorder
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.talmeren.walkman.lding.R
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

/**
 * The activity is the touch listener and the callback target for every contract listed here, so it
 * must implement the methods of each interface itself.
 */
class AiQuestionActivity : BaseActivity(), View.OnTouchListener, VMContract.QuestionAndAnswerView, VMContract.GetQuestionAnswerView, AiVoiceInterface, VMContract.ImageAndTextDetailView, VMContract.CheckComplianceView, VMContract.UserSetModeView, VMContract.UserCurrentAnswerModeView, VMContract.UserAnswerModeTipRecordView {
    /**
     * Each view below is looked up on first read and then cached. Reading one before the layout is
     * set makes the lookup return null, and the non-null property throws. The cached view is not
     * looked up again if the layout is replaced.
     */
    private val aiNsv: View by lazy { findViewById<View>(R.id.aiNsv) }
    private val reIsScroll: View by lazy { findViewById<View>(R.id.reIsScroll) }
    private val re_root: View by lazy { findViewById<View>(R.id.re_root) }
    /**
     * Unlike the lazily found views, these two are lateinit and must be assigned before first use.
     */
    private lateinit var imSel: ImageView
    private val reAi: View by lazy { findViewById<View>(R.id.reAi) }
    private lateinit var imSel2: ImageView
    private val reGuideVoice: View by lazy { findViewById<View>(R.id.reGuideVoice) }
    private val voiceBack: View by lazy { findViewById<View>(R.id.voiceBack) }
    private val voiceXre: View by lazy { findViewById<View>(R.id.voiceXre) }
    private val reInput: View by lazy { findViewById<View>(R.id.reInput) }
    private val reDel: View by lazy { findViewById<View>(R.id.reDel) }
    private val reAudioLz: View by lazy { findViewById<View>(R.id.reAudioLz) }
    private val linVoiceTime: View by lazy { findViewById<View>(R.id.linVoiceTime) }
    private val tvVoiceTime: View by lazy { findViewById<View>(R.id.tvVoiceTime) }
    private val voiceNum: View by lazy { findViewById<View>(R.id.voiceNum) }
    private val imGif: View by lazy { findViewById<View>(R.id.imGif) }
    private val linVoiceModel: View by lazy { findViewById<View>(R.id.linVoiceModel) }
    private val tvVoiceModel: View by lazy { findViewById<View>(R.id.tvVoiceModel) }
    private val tvModelGuide: View by lazy { findViewById<View>(R.id.tvModelGuide) }
    /**
     * Frames play in array order, so any index into this array must stay within 0..2.
     */
    private val voiceImages = intArrayOf(R.drawable.ic_voice_1, R.drawable.ic_voice_2, R.drawable.ic_voice_3)
    private val imVioce: View by lazy { findViewById<View>(R.id.imVioce) }
    private val editVoice: View by lazy { findViewById<View>(R.id.editVoice) }
    private val imSend: View by lazy { findViewById<View>(R.id.imSend) }
    private val tvMore: View by lazy { findViewById<View>(R.id.tvMore) }
    private val tvCanaleVoice: View by lazy { findViewById<View>(R.id.tvCanaleVoice) }
    private val imVoiceLogin: View by lazy { findViewById<View>(R.id.imVoiceLogin) }
    private val imVoiceClick: View by lazy { findViewById<View>(R.id.imVoiceClick) }
    private var isVoiceTouch = false
    private var audioSaveDir = ""
    private val imLaunchChange: View by lazy { findViewById<View>(R.id.imLaunchChange) }
    private val voiceOnOff: View by lazy { findViewById<View>(R.id.voiceOnOff) }
    private val reKeybord: View by lazy { findViewById<View>(R.id.reKeybord) }
    private val reVoiceList: View by lazy { findViewById<View>(R.id.reVoiceList) }
    private val reMove: View by lazy { findViewById<View>(R.id.reMove) }
    private val voiceMoveXre: View by lazy { findViewById<View>(R.id.voiceMoveXre) }
    private val reMoveView: View by lazy { findViewById<View>(R.id.reMoveView) }
    private val linGuideText: View by lazy { findViewById<View>(R.id.linGuideText) }
    /**
     * Reading any of these public lateinit members before assignment throws.
     */
    lateinit var aiAdapter: AiAdapter
    lateinit var aiList: ArrayList<AiRsp>
    var isTouch = false
    lateinit var questionId: String
    lateinit var launchStr: String
    lateinit var tutuGifs: List<String>
    private var isShowsetTip = 0
    private var isShowModeTip = 0
    private var num = 0
    lateinit var linearLayoutManager: LinearLayoutManager

    //语音
    private var isRecording = false
    /**
     * lateinit, so the recorder must be created before any call on it. isRecording is a separate
     * flag and does not reflect the recorder's own state.
     */
    private lateinit var mMediaRecorder: MediaRecorder
    private var voiceTimeCount = 0
    private var voicePlayItem = 0
    private lateinit var voicePlayer: DialogueAudioPlayerUtil
    private lateinit var voiceFilePath: String  // 文件路径
    private lateinit var voiceFileName: String  // 文件名
    private var audioP = false
    private var inputType = 0
    private var connerTime = 0

    //倒计时
    private var isTimer = false

    private var temp: CharSequence? = null
    private var selectionStart = 0
    private var selectionEnd = 0
    private var maxWords = 0
    private var minWords = 0
    private var voiceModelType = 0

    //删除手势
    private var isDel = false
    private var isSend = false
    private var mDy = 0
    private var isConner = false


    private lateinit var title: String
    private lateinit var enTitle: String
    private lateinit var awaitList: List<ImageAndTextDetailRsp.ContentDTO.AiTitle>
    private lateinit var stringRecommedList: List<ImageAndTextDetailRsp.ContentDTO.AiTitle>

    /**
     * Dialogs, their row views and adapters must be built before they are shown or bound.
     */
    private lateinit var modelSelDialog: Dialog
    private lateinit var modelPromptDialog: Dialog
    private lateinit var reModelOne: RelativeLayout
    private lateinit var reModelTwo: RelativeLayout
    private lateinit var aiVoiceRecommedAdapter: AiVoiceRecommedAdapter
    private lateinit var dialogRecommedAdapter: DialogRecommedAdapter

    private lateinit var voiceParams: RelativeLayout.LayoutParams
    private lateinit var delParams: RelativeLayout.LayoutParams


    /**
     * These jobs are lateinit, so cancelling or checking one that was never launched throws
     * UninitializedPropertyAccessException. Test ::name.isInitialized first where a job may not
     * have started.
     */
    private lateinit var adminJob: Job
    private lateinit var timeCountJob: Job
    private lateinit var voiceCountJob: Job
    private lateinit var socketMessageJob: Job
    private lateinit var scheduledMessagesQueueJob: Job
    private lateinit var showModelPromptTimerJob: Job
    private lateinit var guideJob: Job

    /**
     * The service is only usable once assigned; reading it earlier throws.
     */
    private lateinit var webSocketCallback: WebSocketService.WebSocketCallback
    private lateinit var serviceConnection: ServiceConnection
    lateinit var webSocketService: WebSocketService
    private lateinit var roleId: String

    private lateinit var animationView: SVGAImageView

}
