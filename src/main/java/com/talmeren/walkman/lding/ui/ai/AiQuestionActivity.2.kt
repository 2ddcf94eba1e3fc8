package com.talmeren.walkman.lding.ui.ai

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.AiRsp
import com.talmeren.walkman.lding.net.MessageQueueData
import com.talmeren.walkman.lding.net.WebSocketService
import com.talmeren.walkman.lding.rerxmvp.adapter.AiAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.AiVoiceInterface
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.GetQuestionAnswerPresenter
import com.talmeren.walkman.lding.utils.KVUtils
import com.vise.log.ViseLog
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AiQuestionActivity : BaseActivity(), View.OnTouchListener, VMContract.QuestionAndAnswerView,
    VMContract.GetQuestionAnswerView, AiVoiceInterface,
    VMContract.ImageAndTextDetailView, VMContract.CheckComplianceView, VMContract.UserSetModeView, VMContract.UserCurrentAnswerModeView, VMContract.UserAnswerModeTipRecordView {

    private val aiNsv: NestedScrollView by lazy { findViewById(R.id.ai_nsv) }
    private val reIsScroll: RelativeLayout by lazy { findViewById(R.id.re_isScroll) }
    private val reAi: RelativeLayout by lazy { findViewById(R.id.re_ai) }
    private val reGuideVoice: RelativeLayout by lazy { findViewById(R.id.re_guide_voice) }
    private val voiceBack: TextView by lazy { findViewById(R.id.voice_back) }
    private val voiceXre: PullRecyclerView by lazy { findViewById(R.id.voice_xre) }

    var aiAdapter: AiAdapter? = null
    private val reInput: RelativeLayout by lazy { findViewById(R.id.re_input) }
    private val reDel: RelativeLayout by lazy { findViewById(R.id.re_del) }
    private val reAudioLz: RelativeLayout by lazy { findViewById(R.id.re_audio_lz) }
    private val linVoiceTime: LinearLayout by lazy { findViewById(R.id.lin_voice_time) }
    private val tvVoiceTime: TextView by lazy { findViewById(R.id.tv_voice_time) }
    private val voiceNum: ImageView by lazy { findViewById(R.id.voice_num) }
    private val imGif: FrameLayout by lazy { findViewById(R.id.im_gif) }
    private val linVoiceModel: RelativeLayout by lazy { findViewById(R.id.lin_voice_model) }
    private val tvVoiceModel: TextView by lazy { findViewById(R.id.tv_voice_model) }
    private val tvModelGuide: TextView by lazy { findViewById(R.id.tv_model_guide) }

    private val voiceImages = intArrayOf(
        R.mipmap.voice_ams,
        R.mipmap.voice_ams2,
        R.mipmap.voice_ams3,
        R.mipmap.voice_ams4,
        R.mipmap.voice_ams5,
        R.mipmap.voice_ams6,
        R.mipmap.voice_ams7,
        R.mipmap.voice_ams8,
        R.mipmap.voice_ams9,
        R.mipmap.voice_ams10,
        R.mipmap.voice_ams11,
        R.mipmap.voice_ams12,
        R.mipmap.voice_ams13,
        R.mipmap.voice_ams14
    )
    private val imVioce: ImageView by lazy { findViewById(R.id.im_vioce) }
    private val editVoice: EditText by lazy { findViewById(R.id.edit_voice) }
    private val imSend: TextView by lazy { findViewById(R.id.im_send) }
    private val tvMore: TextView by lazy { findViewById(R.id.tv_more) }
    private val tvCanaleVoice: TextView by lazy { findViewById(R.id.tv_canale_voice) }
    private val imVoiceLogin: TextView by lazy { findViewById(R.id.im_voice_login) }
    private val imVoiceClick: TextView by lazy { findViewById(R.id.im_voice_click) }
    private val imLaunchChange: ImageView by lazy { findViewById(R.id.im_launch_change) }
    private val voiceOnOff: ImageView by lazy { findViewById(R.id.voice_on_off) }
    private val reKeybord: RelativeLayout by lazy { findViewById(R.id.re_keybord) }
    private val reVoiceList: RelativeLayout by lazy { findViewById(R.id.re_voice_list) }
    private val reMove: RelativeLayout by lazy { findViewById(R.id.re_move) }
    private val voiceMoveXre: RecyclerView by lazy { findViewById(R.id.voice_move_xre) }
    private val reMoveView: RelativeLayout by lazy { findViewById(R.id.re_move_view) }
    private val linGuideText: LinearLayout by lazy { findViewById(R.id.lin_guide_text) }
    private var audioSaveDir = ""
    private var isVoiceTouch = true

    private var adminJob: Job? = null
    private var socketMessageJob: Job? = null

    var aiList = ArrayList<AiRsp>()

    var isTouch = true
    private var isConner = false
    var launchStr = "zh"
    private var num = 400
    private var maxWords = -1//话题字数
    private var minWords = 100//最小字数
    private val re_root: RelativeLayout by lazy { findViewById(R.id.re_root) }
    private var enTitle = ""
    private var title = ""
    private var isTimer = true
    var questionId: String = ""
    private var voicePlayItem: Int = -1

    /**
     * Binding hands over the service and registers webSocketCallback at once, so socket events
     * reach this activity only after the bind completes.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            webSocketService = (service as WebSocketService.LocalBinder).service
            webSocketService!!.setWebSocketCallback(webSocketCallback)
        }

        // Clearing the reference makes the later null checks skip close() and connectSocket() once
        // the service is gone.
        override fun onServiceDisconnected(name: ComponentName) {
            webSocketService = null
        }
    }

    private var roleId = ""
    var webSocketService: WebSocketService? = null
    var tutuGifs: MutableList<String>? = null
    /**
     * Socket events arrive off the main thread, so each handler re-posts through runOnUiThread and
     * aiList, the jobs and the adapter are only touched on the UI thread.
     */
    private val webSocketCallback = object : WebSocketService.WebSocketCallback {
        // Every branch writes to the last aiList entry, so a question row must already be in the
        // list before any message arrives.
        override fun onMessage(text: String) {
            runOnUiThread {
                if (!TextUtils.isEmpty(text)) {
                    val messageQueueData = JSONObject.parseObject(text, MessageQueueData::class.java)
                    // A "close" payload is only logged and changes neither the list nor the jobs.
                    if (messageQueueData.dataComplete != "close") {
                        // Clearing isTimer records that at least one reply arrived; onFailure
                        // reads it to choose between an error row and keeping the partial answer.
                        isTimer = false
                        // Every non-close message must carry an id, or the !! throws.
                        roleId = messageQueueData.id!!
                        aiList[aiList.size - 1].type = 1
                        // "ok" ends the stream. The streaming job is stopped before the socket
                        // closes, then the row is marked successful and the answer is fetched with
                        // the final message text.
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
                                // When tutuGifs is non-null it must hold at least one entry.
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
                            // it, and restarts onMessageCoroutine. The earlier job is cancelled
                            // first so two never run at once. A frame with neither "ok" nor text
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
                                    onMessageCoroutine()
                                }
                            }
                        }
                        aiAdapter!!.notifyItemChanged(aiAdapter!!.itemCount - 1)
                        scrollBtoom()
                    } else {
                        ViseLog.e("服务端长连接断开...")
                    }
                }
            }
        }

        // isConner records that the socket opened, which lets onFailure tell a failed connect from
        // a dropped stream.
        override fun onOpen() {
            runOnUiThread {
                isConner = true
            }
        }

        override fun onClosed() {
            runOnUiThread {
                isConner = false
                if (socketMessageJob != null) {
                    socketMessageJob!!.cancel()
                    socketMessageJob = null
                }
            }
        }

        // Before the socket opens, a reconnect happens only while the last row's type is still 0,
        // meaning no reply has been shown. Once any message sets type to 1, no retry happens.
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
                    // If isTimer is still true, the connection dropped before any message arrived,
                    // so the row becomes an error. Its language follows the "ai_voice_launch"
                    // flag, and the default of true gives the Chinese text.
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
                        // Otherwise some text already streamed in, so it is kept as a success and
                        // the answer is requested with it.
                        aiList[aiList.size - 1].success = true
                        GetQuestionAnswerPresenter.getPresenter(this@AiQuestionActivity, this@AiQuestionActivity)!!.getQuestionAnswer(
                            this@AiQuestionActivity,
                            questionId,
                            aiList[aiList.size - 1].message!!,
                            launchStr
                        )
                    }
                    // Both outcomes then tag the row with questionId, refresh it, reset the gif
                    // and close the socket.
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
}
