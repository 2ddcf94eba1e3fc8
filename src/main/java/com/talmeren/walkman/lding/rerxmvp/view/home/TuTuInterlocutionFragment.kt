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
import com.talmeren.walkman.lding.R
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

/**
 * One fragment instance is the view for every VMContract interface listed, the AiVoiceInterface
 * target and the touch listener. Any state shared between these callbacks lives in the fields
 * below.
 */
class TuTuInterlocutionFragment : BaseFragment(), View.OnTouchListener, VMContract.QuestionAndAnswerView, VMContract.GetQuestionAnswerView, AiVoiceInterface, VMContract.ImageAndTextDetailView, VMContract.CheckComplianceView, VMContract.UserSetModeView, VMContract.UserCurrentAnswerModeView, VMContract.UserAnswerModeTipRecordView {

    /**
     * Keeping the Job lets its coroutine be cancelled later. Null means none has been launched
     * yet. The other Job fields follow the same rule.
     */
    private var adminJob: Job? = null
    /**
     * Reading a lateinit property before it has been assigned throws
     * UninitializedPropertyAccessException. That applies to this adapter, the layout manager, the
     * socket service and the other lateinit fields here. Assign them before any callback can use
     * them.
     */
    lateinit var aiAdapter: AiAdapter
    private var aiVoiceRecommedAdapter: AiVoiceRecommedAdapter? = null
    private var animationView: SVGAImageView? = null
    private var connerTime = 0
    private var dialogRecommedAdapter: DialogRecommedAdapter? = null
    private var guideJob: Job? = null
    private var imSel: ImageView? = null
    private var imSel2: ImageView? = null
    private var isConner = false
    private var isDel = false
    private var isSend = false
    private var isShow = false
    private var isShowModeTip = 0
    private var isShowsetTip = 0
    lateinit var linearLayoutManager: LinearLayoutManager
    private var mDy = 0
    private var modelPromptDialog: Dialog? = null
    private var modelSelDialog: Dialog? = null
    private var reModelOne: RelativeLayout? = null
    private var reModelTwo: RelativeLayout? = null
    private var scheduledMessagesQueueJob: Job? = null
    private var selectionEnd = 0
    private var selectionStart = 0
    private var showModelPromptTimerJob: Job? = null
    private var socketMessageJob: Job? = null
    /**
     * Use a read-only list type for any list assigned here. Mutating it through this reference is
     * not possible.
     */
    private lateinit var stringRecommedList: List<ImageAndTextDetailRsp.ContentDTO.AiTitle>
    private var temp: CharSequence? = null
    private var timeCountJob: Job? = null
    private var voiceCountJob: Job? = null
    private lateinit var voiceParams: RelativeLayout.LayoutParams
    private var voicePlayer: DialogueAudioPlayerUtil? = null
    private var voiceTimeCount = 0
    lateinit var webSocketService: WebSocketService

    lateinit var tutuGifs: List<String>
    /**
     * Each view below is looked up once per fragment instance, on first read. It must not be read
     * before the fragment has a view, because requireView() throws then. After that first read it
     * keeps pointing at the view it found, even if the fragment's view is later rebuilt.
     */
    private val reAi: RelativeLayout by lazy { requireView().findViewById<RelativeLayout>(R.id.reAi) }
    private val re_root: RelativeLayout by lazy { requireView().findViewById<RelativeLayout>(R.id.re_root) }
    private val reGuideVoice: View by lazy { requireView().findViewById<View>(R.id.reGuideVoice) }
    private val voiceBack: ImageView by lazy { requireView().findViewById<ImageView>(R.id.voiceBack) }
    private val voiceXre: RelativeLayout by lazy { requireView().findViewById<RelativeLayout>(R.id.voiceXre) }
    private val reInput: RelativeLayout by lazy { requireView().findViewById<RelativeLayout>(R.id.reInput) }
    private val reDel: RelativeLayout by lazy { requireView().findViewById<RelativeLayout>(R.id.reDel) }
    private val reAudioLz: RelativeLayout by lazy { requireView().findViewById<RelativeLayout>(R.id.reAudioLz) }
    private val linVoiceTime: LinearLayout by lazy { requireView().findViewById<LinearLayout>(R.id.linVoiceTime) }
    private val tvVoiceTime: TextView by lazy { requireView().findViewById<TextView>(R.id.tvVoiceTime) }
    private val voiceNum: TextView by lazy { requireView().findViewById<TextView>(R.id.voiceNum) }
    private val imGif: ImageView by lazy { requireView().findViewById<ImageView>(R.id.imGif) }

    // 声纹 图片id
    private val voiceImages = intArrayOf()

    private var voiceModelType: Int = 0//声纹类型
    /**
     * lateinit, so set up the recorder before starting or stopping any recording.
     */
    private lateinit var mMediaRecorder: MediaRecorder
    private var isRecording = false // 判断是否录制
    private lateinit var voiceFilePath: String // 语音文件路径
    private lateinit var voiceFileName: String // 语音文件名

    private var num = 0

    /**
     * Same once-per-instance lookup as the views above. First access must happen while a view
     * exists.
     */
    private val linVoiceModel: LinearLayout by lazy { requireView().findViewById<LinearLayout>(R.id.linVoiceModel) }
    private val tvVoiceModel: TextView by lazy { requireView().findViewById<TextView>(R.id.tvVoiceModel) }
    private val tvModelGuide: TextView by lazy { requireView().findViewById<TextView>(R.id.tvModelGuide) }
    private val imVioce: ImageView by lazy { requireView().findViewById<ImageView>(R.id.imVioce) }
    private val editVoice: EditText by lazy { requireView().findViewById<EditText>(R.id.editVoice) }
    private val imSend: ImageView by lazy { requireView().findViewById<ImageView>(R.id.imSend) }
    private val tvMore: TextView by lazy { requireView().findViewById<TextView>(R.id.tvMore) }
    private val tvCanaleVoice: TextView by lazy { requireView().findViewById<TextView>(R.id.tvCanaleVoice) }
    private val imVoiceLogin: ImageView by lazy { requireView().findViewById<ImageView>(R.id.imVoiceLogin) }
    private val imVoiceClick: ImageView by lazy { requireView().findViewById<ImageView>(R.id.imVoiceClick) }
    private val imLaunchChange: ImageView by lazy { requireView().findViewById<ImageView>(R.id.imLaunchChange) }
    private val voiceOnOff: ImageView by lazy { requireView().findViewById<ImageView>(R.id.voiceOnOff) }
    private val reKeybord: RelativeLayout by lazy { requireView().findViewById<RelativeLayout>(R.id.reKeybord) }
    private val reVoiceList: RelativeLayout by lazy { requireView().findViewById<RelativeLayout>(R.id.reVoiceList) }
    private val reMove: RelativeLayout by lazy { requireView().findViewById<RelativeLayout>(R.id.reMove) }
    private val voiceMoveXre: RelativeLayout by lazy { requireView().findViewById<RelativeLayout>(R.id.voiceMoveXre) }
    private val reMoveView: RelativeLayout by lazy { requireView().findViewById<RelativeLayout>(R.id.reMoveView) }
    private val linGuideText: LinearLayout by lazy { requireView().findViewById<LinearLayout>(R.id.linGuideText) }

    private lateinit var audioSaveDir: String

    private var audioP = false

    /**
     * This is java.util.ArrayList, the same type Kotlin's ArrayList aliases on the JVM, so it is
     * mutable in place.
     */
    lateinit var aiList: ArrayList<AiRsp>
    var isTouch = false
    lateinit var launchStr: String

    /**
     * The scroll container and its companion layout follow the same lazy rule, so read them only
     * after the view is created.
     */
    private val aiNsv: NestedScrollView by lazy { requireView().findViewById<NestedScrollView>(R.id.aiNsv) }
    private val reIsScroll: RelativeLayout by lazy { requireView().findViewById<RelativeLayout>(R.id.reIsScroll) }

    private lateinit var enTitle: String
    private lateinit var title: String

    private var isTimer = false

    lateinit var questionId: String
    private var voicePlayItem = 0

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        }

        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }

    private lateinit var roleId: String

    private val webSocketCallback: WebSocketService.WebSocketCallback = object : WebSocketService.WebSocketCallback {
    }

    private lateinit var delParams: RelativeLayout.LayoutParams
    private lateinit var awaitList: List<ImageAndTextDetailRsp.ContentDTO.AiTitle>

    /**
     * Both word limits start at 0 until assigned.
     */
    private var maxWords = 0
    private var minWords = 0

    private var inputType = 0
    private var isVoiceTouch = false

}
