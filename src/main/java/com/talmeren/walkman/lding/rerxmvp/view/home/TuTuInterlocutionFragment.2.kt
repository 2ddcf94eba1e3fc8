package com.talmeren.walkman.lding.rerxmvp.view.home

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
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.GetQuestionAnswerPresenter
import com.talmeren.walkman.lding.utils.KVUtils
import com.vise.log.ViseLog
import com.meltavio.gui.pullrecyclerview.PullRecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * tutu交互
 */
class TuTuInterlocutionFragment : BaseFragment(), View.OnTouchListener,
    VMContract.QuestionAndAnswerView, VMContract.GetQuestionAnswerView, AiVoiceInterface,
    VMContract.ImageAndTextDetailView, VMContract.CheckComplianceView,
    VMContract.UserSetModeView, VMContract.UserCurrentAnswerModeView,
    VMContract.UserAnswerModeTipRecordView {
    /**
     * These lazy lookups call requireView, so they throw if first read while the fragment has no
     * view.
     */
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
    private var adminJob: Job? = null

    //提问中的动画
    private val imGif: FrameLayout by lazy {
        requireView().findViewById(R.id.im_gif)
    }
    private val linVoiceModel: RelativeLayout by lazy {
        requireView().findViewById(R.id.lin_voice_model)
    }
    private val tvVoiceModel: TextView by lazy {
        requireView().findViewById(R.id.tv_voice_model)
    }
    private val tvModelGuide: TextView by lazy {
        requireView().findViewById(R.id.tv_model_guide)
    }
    private val voiceImages: IntArray = intArrayOf(
        R.mipmap.voice_ams, R.mipmap.voice_ams2,
        R.mipmap.voice_ams3, R.mipmap.voice_ams4,
        R.mipmap.voice_ams5, R.mipmap.voice_ams6,
        R.mipmap.voice_ams7, R.mipmap.voice_ams8,
        R.mipmap.voice_ams9, R.mipmap.voice_ams10,
        R.mipmap.voice_ams11, R.mipmap.voice_ams12,
        R.mipmap.voice_ams13, R.mipmap.voice_ams14
    )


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

    //语音存储路径
    private var audioSaveDir: String? = ""

    //判断直接播放读文字
    private var isVoiceTouch = true
    private var aiAdapter: AiAdapter? = null
    var aiList = ArrayList<AiRsp>()

    // 判断问答状态
    var isTouch = true
    /**
     * Passed as the language argument of every getQuestionAnswer call.
     */
    var launchStr = "zh"
    private var num = 400

    private val aiNsv: NestedScrollView by lazy {
        requireView().findViewById(R.id.ai_nsv)
    }

    //移动视图点击后返回底部
    private val reIsScroll: RelativeLayout by lazy {
        requireView().findViewById(R.id.re_isScroll)
    }

    //模式说明旁白
    private var enTitle = ""
    private var title = ""


    /**
     * Set by onOpen. It separates a failure before connecting (reconnect) from one mid-stream
     * (finish or error).
     */
    private var isConner = false
    /**
     * True until the first non-close message of a request arrives.
     */
    private var isTimer = true

    //标志该问答id
    var questionId = ""

    //播放录音下标
    private var voicePlayItem = -1

    private var webSocketService: WebSocketService? = null
    /**
     * Registers the fragment's callback as soon as the service binds. webSocketService is null
     * before binding and after a disconnect.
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

    private var roleId: String = ""

    private val webSocketCallback: WebSocketService.WebSocketCallback = object : WebSocketService.WebSocketCallback{
        override fun onMessage(s: String?) {
            // Socket callbacks are moved to the UI thread before touching views or aiList.
            // requireActivity throws if the fragment is detached when the callback arrives.
            requireActivity().runOnUiThread(Runnable {
                if (!TextUtils.isEmpty(s)) {
                    val messageQueueData: MessageQueueData =
                        JSONObject.parseObject(s, MessageQueueData::class.java)
                    if ("close" != messageQueueData.dataComplete) {
                        // Any non-close message clears isTimer. A later failure is then handled as
                        // a failed result rather than a timeout.
                        isTimer = false
                        roleId = messageQueueData.id ?: ""
                        // Every branch assumes aiList is non-empty and that its last item is the
                        // reply being filled in. An empty list throws here.
                        aiList[aiList.size - 1].type = 1
                        // "ok" marks the end of the stream. The refresh loop is stopped and the
                        // socket closed before the final answer is handed to the presenter.
                        if (messageQueueData.dataComplete != null && "ok" == messageQueueData.dataComplete) {
                            if (socketMessageJob != null) {
                                socketMessageJob!!.cancel()
                                socketMessageJob = null
                            }
                            if (webSocketService != null) {
                                webSocketService!!.close()
                            }
                            if (tutuGifs != null) {
                                // tutuGifs must hold at least one entry when non-null. A non-null
                                // empty list throws on index 0.
                                loadGif(
                                    tutuGifs!![0],

                                    )
                            }
                            showModelPromptTimer(true)
                            aiList[aiList.size - 1].questionId = questionId
                            aiList[aiList.size - 1].isSuccess = true
                            sendStatue()
                            // Requires the last item's message to be non-null, because it is sent
                            // as the question text.
                            GetQuestionAnswerPresenter.getPresenter(this@TuTuInterlocutionFragment,requireActivity())!!.getQuestionAnswer(
                                requireActivity(), questionId,
                                aiList[aiList.size - 1].message!!, launchStr
                            )
                        } else if (messageQueueData.text != null) {
                            // A new text message cancels adminJob and any running refresh loop, so
                            // only one loop ever updates the last item.
                            if (adminJob != null) {
                                adminJob!!.cancel()
                                adminJob = null
                            }
                            if (socketMessageJob != null) {
                                socketMessageJob!!.cancel()
                                socketMessageJob = null
                            }
                            // The message is replaced with the received text, not appended to it.
                            aiList[aiList.size - 1]
                                .message = messageQueueData.text
                            // 按字数增量刷新正在输出的回答
                            socketMessageJob = lifecycleScope.launch {
                                while (true) {
                                    // Stops the loop once the activity is gone, so requireActivity
                                    // and the adapter are not touched after teardown.
                                    if (requireActivity().isDestroyed) {
                                        if (socketMessageJob != null) {
                                            socketMessageJob!!.cancel()
                                            socketMessageJob = null
                                        }
                                        break
                                    }
                                    // Waits until the text is at least minWords longer than
                                    // maxWords. With maxWords = -1 and minWords = 100, the first
                                    // redraw comes once the length reaches 99.
                                    if (minWords > aiList[aiList.size - 1].message!!
                                            .length - maxWords
                                    ) {
                                        delay(200)
                                        continue
                                    }
                                    if (!aiList[aiList.size - 1].isSuccess) {
                                        // minWords / 10 is integer division, giving 10. At length
                                        // 150 maxWords becomes 140, so the next redraw waits for
                                        // length 240, after which maxWords becomes 230. Redraws
                                        // therefore come about every 90 characters.
                                        if (maxWords < aiList[aiList.size - 1].message!!
                                                .length - minWords / 10
                                        ) {
                                            maxWords =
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
                        // Runs after every non-close message, whichever branch was taken.
                        aiAdapter!!.notifyItemChanged(aiAdapter!!.itemCount - 1)
                        scrollBtoom()
                    } else {
                        // A "close" marker is only logged and leaves the list untouched.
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

        // Closing stops the refresh loop but keeps whatever text was already shown.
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
                // No open event yet. The socket is reconnected only while the last item is still
                // type 0, i.e. has no reply.
                if (!isConner) {
                    //断网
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
                    // isTimer still true means no message arrived before the failure, so it is
                    // reported as a request error.
                    if (isTimer) {
                        //超时
                        isTimer = false
                        if (adminJob != null) {
                            adminJob!!.cancel()
                            adminJob = null
                        }
                        aiList[aiList.size - 1].type = 1
                        aiList[aiList.size - 1].error = true
                        // The flag defaults to true, which selects the Chinese error text.
                        if (KVUtils.getInstance()!!.getBoolean("ai_voice_launch", true)) {
                            aiList[aiList.size - 1]
                                .message = "问题请求失败请重试"
                        } else {
                            aiList[aiList.size - 1]
                                .message =
                                "The question request failed.Please try again."
                        }
                    } else {//请求结果失败
                        // Part of the answer already arrived. It is marked successful and
                        // submitted as the final answer.
                        aiList[aiList.size - 1].isSuccess = true
                        GetQuestionAnswerPresenter.getPresenter(this@TuTuInterlocutionFragment,requireActivity())!!.getQuestionAnswer(
                            requireActivity(), questionId,
                            aiList[aiList.size - 1].message!!, launchStr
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
            })
        }
    }
    private var socketMessageJob: Job? = null
    var tutuGifs: List<String>? = null


    /**
     * maxWords is the length threshold the refresh loop compares against. It starts at -1 so the
     * first redraw needs minWords characters.
     */
    private var maxWords = -1
    private var minWords = 100
}
