/*
 * Runs a push-to-talk simultaneous interpretation screen with two hold buttons, one for Chinese
 * and one for the chosen other language, and a list of recognized and translated text. startVoice
 * sets the direction, points the shared socket client at the translation/si path and starts a
 * one-second watchdog coroutine. When the socket reports open, onOpen adds a placeholder row and
 * sends START; START_ACK is answered with NEW_ROUND, and NEW_ROUND_ACK stores the roundId and
 * starts the recorder, whose base64 chunks go out as SEND_AUDIO. RECOGNIZED_TEXT and
 * TRANSLATED_TEXT fill the row tagged with that roundId, and TRANSLATED_TTS feeds the stream
 * player. Releasing the button, or 60 watchdog ticks, ends the loop in voiceStop, which sends
 * FINISH; FINISH_ACK then tidies the last row. List and view changes from socket events go through
 * runOnUiThread.
 */
package com.talmeren.walkman.lding.ui.ai

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.PathUtils
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.net.ai.AiSimultaneousData
import com.talmeren.walkman.lding.net.ai.AiSpeechData
import com.talmeren.walkman.lding.net.ai.SocketClient
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.ai.AiAudioStreamPlayer
import com.talmeren.walkman.lding.utils.ai.AudioRecorderThread
import com.talmeren.walkman.lding.widget.dialog.AiSimActionDialog
import com.talmeren.walkman.lding.widget.pop.AiSimPop
import com.talmeren.walkman.lding.widget.pop.AiSimTipPop
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vise.log.ViseLog
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * Ai同声翻译
 */
class AiSimultaneousInterpretationActivity : BaseActivity(), SocketClient.SocketCallback, AudioRecorderThread.AudioRecoRderListener, AiAudioStreamPlayer.AudioPlayListener,
    View.OnTouchListener {

    /**
     * Views are looked up lazily on first access, so none of these may be touched before the
     * layout is set.
     */
    private val aiSimList by lazy { findViewById<RecyclerView>(R.id.ai_sim_list) }
    private val aiActionSim by lazy { findViewById<TextView>(R.id.ai_action_sim) }
    private val aiActionSimMore by lazy { findViewById<TextView>(R.id.ai_action_sim_more) }
    private val aiSimSetting by lazy { findViewById<ImageView>(R.id.ai_sim_setting) }
    private val reActionSimMore by lazy { findViewById<RelativeLayout>(R.id.re_action_sim_more) }

    /**
     * These PAG views show the looping recording animation over the matching button; playVoiceAnim
     * shows, starts, stops and hides them.
     */
    private val pagActionSimMore by lazy { findViewById<PAGView>(R.id.pag_action_sim_more) }
    private val pagActionSim by lazy { findViewById<PAGView>(R.id.pag_action_sim) }
    private val reActionSim by lazy { findViewById<RelativeLayout>(R.id.re_action_sim) }

    /**
     * Kept so the picker's callback can dismiss itself, and so opening the picker can dismiss the
     * one-time tip.
     */
    private var aiSimPop: AiSimPop? = null
    private var aiSimTipPop: AiSimTipPop? = null
    /**
     * The !! makes the first access throw if getInstance returns null.
     */
    private val socketClient by lazy { SocketClient.getInstance()!! }
    private val audioRecorder by lazy { AudioRecorderThread() }
    /**
     * The first element is the Chinese code, the second the other language's code, the third that
     * language's label for the button and rows. The Chinese button sends first to second, the
     * other button second to first. The picker replaces the whole triple.
     */
    private var socketSendData = Triple("zh", "en", "英文")
    /**
     * True when the Chinese button started the current session. START, NEW_ROUND and error
     * handling read it to pick the direction and the animation to stop.
     */
    private var isFromLang = true
    /**
     * Empty until the first NEW_ROUND_ACK; every SEND_AUDIO chunk carries the value held here.
     */
    private var roundId = ""
    /**
     * Each change here is followed by setDatas or notifyItemChanged so the list redraws.
     */
    private var adapterDatas = ArrayList<AiSimultaneousData>()
    private val aiAudioStreamPlayer by lazy { AiAudioStreamPlayer.getStreamPlayer() }
    /**
     * stringBuilder holds the recognized sentences of the current round that are already complete,
     * and stringOutBuilder holds all translated text of the round. Both are cleared on
     * NEW_ROUND_ACK. An empty stringBuilder at FINISH_ACK means nothing was recognized.
     */
    private val stringBuilder = StringBuilder()
    private val stringOutBuilder = StringBuilder()
    private val simultaneousInterpretationAdapter by lazy { SimultaneousInterpretationAdapter() }
    /**
     * True between onOpen and onClosed or onFailure; onDestroy sends FINISH only while it is set.
     */
    private var socketIsConnect = false
    /**
     * True while a button is held. ACTION_UP, an ERROR event or the 60-tick watchdog clear it, and
     * the watchdog loop notices on its next tick.
     */
    private var voiceRecorder = false
    private var voiceJob: Job? = null
    /**
     * Seconds counted by the watchdog loop in startVoice, reset on each press.
     */
    private var times = 0
    /**
     * Created on the first replay tap and reused for every later replay until onDestroy releases
     * it.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * While false, ACTION_DOWN is ignored and the next ACTION_UP only sets it back to true.
     */
    private var isVoiceTouch = true
    private var isAction = false
    private var isMirrored = false

    override fun initBundleData(bundle: Bundle?) {}

    override fun getContentViewLayoutId() = R.layout.activity_ai_simultaneous_interpretation

    override fun isApplyStatusBarTranslucency() = false

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        aiSimList.adapter = simultaneousInterpretationAdapter
        (aiSimList.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        // With no item animator, the frequent notifyItemChanged calls from streamed text redraw
        // rows in place without change animations.
        aiSimList.itemAnimator = null
        simultaneousInterpretationAdapter.setDatas(adapterDatas)
        // Routes socket events to onMessage, onOpen, onClosed and onFailure below.
        socketClient.setSocketCallback(this)
        isVoiceTouch = true
        // Both buttons share one touch listener; onTouch tells them apart by view id.
        reActionSim.setOnTouchListener(this)
        reActionSimMore.setOnTouchListener(this)
        visible(aiActionSim)
        visible(aiActionSimMore)
        aiActionSimMore.text = "按住说${socketSendData.third}"
        // The flag is written before the dialog is shown, so the help dialog appears only on the
        // first launch even if it is closed without confirming. Confirming opens the tip popup
        // under the settings icon, shifted left so it ends 140dp before the icon's right edge.
        KVUtils.getInstance()!!.apply {
            if (!getBoolean("AI_SIM_TIP_POP", false)) {
                putBoolean("AI_SIM_TIP_POP", true)
                AiSimActionDialog.getInstance()?.let {
                    it.show(supportFragmentManager, "sim")
                    it.setConfirmListener {
                        aiSimTipPop = AiSimTipPop(this@AiSimultaneousInterpretationActivity).apply {
                            showAsDropDown(
                                aiSimSetting, aiSimSetting.measuredWidth - AutoSizeUtils.dp2px(this@AiSimultaneousInterpretationActivity, 140f),
                                AutoSizeUtils.dp2px(this@AiSimultaneousInterpretationActivity, 6f)
                            )
                        }
                    }
                }
            }
        }
        addOnClickListeners(R.id.ai_sim_back, R.id.ai_sim_setting, R.id.tv_ai_simultaneous_help)
    }

    override fun getHttpData(c: Context?) {
    }

    override fun isBindEventBus() = false

    override fun isResultOK() = false

    override fun isShowFloat() = false

    override fun onDestroy() {
        // Order on teardown: stop replay, tell the server the session is finished while the socket
        // is still connected, close it, then stop recording and release the stream player.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        if (socketIsConnect) socketClient.send("{\"event\":\"FINISH\"}")
        socketClient.close()
        audioRecorder.stopRecording()
        aiAudioStreamPlayer.release()
        super.onDestroy()
    }

    override fun onWidgetClick(view: View?) {
        when (view?.id) {
            R.id.ai_sim_back -> finish()
            R.id.tv_ai_simultaneous_help -> AiSimActionDialog.getInstance()?.let {
                it.show(supportFragmentManager, "sim")
            }
            R.id.ai_sim_setting -> {
                // The picker gets the current target code to mark the current choice. The new
                // triple only affects the next START or NEW_ROUND, because those messages read
                // socketSendData when they are built.
                aiSimPop = AiSimPop(this, socketSendData.second) {
                    socketSendData = it
                    visible(aiActionSim)
                    visible(aiActionSimMore)
                    aiActionSimMore.text = "按住说${socketSendData.third}"
                    aiSimPop?.dismiss()
                }.apply {
                    showAsDropDown(aiSimSetting, aiSimSetting.measuredWidth - AutoSizeUtils.dp2px(this@AiSimultaneousInterpretationActivity, 92f), AutoSizeUtils.dp2px(this@AiSimultaneousInterpretationActivity, 6f))
                }
                // Opening the picker also closes the first-run tip if it is still showing.
                aiSimTipPop?.dismiss()
            }
        }
    }

    protected override fun toggleOverridePendingTransition() = false

    protected override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = null

    /**
     * Each message is parsed into AiSpeechData and handled by its event name; an event not listed
     * here is ignored.
     */
    override fun onMessage(text: String?) {
        text ?: return
        val data: AiSpeechData = Gson().fromJson(text, object : TypeToken<AiSpeechData>() {}.type)
        when (data.event) {
            "START_ACK" -> {
                // Same direction rule as the START sent from onOpen, so the round uses the
                // language pair of the button that was pressed.
                if (isFromLang)
                    socketClient.send(
                        "{\"event\":\"NEW_ROUND\"," +
                                "\"data\": {" +
                                "\"fromLang\":\"" + socketSendData.first + "\"," +
                                "\"toLang\":\"" + socketSendData.second + "\"" +
                                "}" +
                                "}"
                    )
                else
                    socketClient.send(
                        "{\"event\":\"NEW_ROUND\"," +
                                "\"data\": {" +
                                "\"fromLang\":\"" + socketSendData.second + "\"," +
                                "\"toLang\":\"" + socketSendData.first + "\"" +
                                "}" +
                                "}"
                    )
            }
            "NEW_ROUND_ACK" -> {
                // The last row, the placeholder added in onOpen, is tagged with the new roundId so
                // later text events can find it.
                roundId = data.data.roundId
                aiAudioStreamPlayer.setMessageId(roundId)
                adapterDatas.last().roundId = data.data.roundId
                // Cleared on the UI thread, where they are also appended, so clearing can't
                // interleave with a text update.
                runOnUiThread {
                    stringBuilder.clear()
                    stringOutBuilder.clear()
                }
                aiAudioStreamPlayer.setAudioPlayListener(this)
                audioRecorder.setAudioRecoRderListener(this)
                // Recording starts only after NEW_ROUND_ACK, so every SEND_AUDIO chunk already
                // carries the roundId stored above. A release that came first skips it.
                if (voiceRecorder) audioRecorder.startRecording()
            }
            "RECOGNIZED_TEXT" -> {
                // Partial results are shown as the completed text plus the partial piece; only a
                // sentence end is appended for good. Example: builder "Hello ", partial "wor"
                // shows "Hello wor"; an end with "world." makes the builder "Hello world.".
                runOnUiThread {
                    // 是否是当前对话内容
                    val messageInput = if (data.data.isSentenceEnd) {
                        stringBuilder.append(data.data.recognizedText).toString()
                    } else {
                        "${stringBuilder}${data.data.recognizedText}"
                    }
                    // The last row is retagged first, so the filter always finds at least that
                    // row. The index is the first row with this roundId, which is the last row
                    // unless an earlier row has the same id.
                    adapterDatas.last().roundId = data.data.roundId
                    val updataValue = adapterDatas.filter { it.roundId == data.data.roundId }
                    val index = if (updataValue.isEmpty()) adapterDatas.lastIndex else adapterDatas.indexOf(updataValue[0])
                    adapterDatas[index].messageInput = messageInput
                    simultaneousInterpretationAdapter.notifyItemChanged(index)
                    // Posted so the scroll runs after the list lays out the changed row; the huge
                    // offset scrolls to the bottom.
                    aiSimList.post { aiSimList.scrollBy(0, Int.MAX_VALUE) }
                }
            }
            "TRANSLATED_TEXT" -> {
                runOnUiThread {
                    // 是否是当前对话内容
                    stringOutBuilder.append(data.data.text)
                    adapterDatas.last().roundId = data.data.roundId
                    val updataValue = adapterDatas.filter { it.roundId == data.data.roundId }
                    val index = if (updataValue.isEmpty()) adapterDatas.lastIndex else adapterDatas.indexOf(updataValue[0])
                    adapterDatas[index].messageTranslation = stringOutBuilder.toString()
                    simultaneousInterpretationAdapter.notifyItemChanged(index)
                    aiSimList.post { aiSimList.scrollBy(0, Int.MAX_VALUE) }
                }
            }
            "TRANSLATED_TTS" -> {
                // The end flag first marks the socket stream as finished for the player and then
                // stops it; other events pass one audio chunk to the player. Replay in the adapter
                // looks for a file named with the same AI_SIM_VOICE prefix passed to play and the
                // roundId passed to setMessageId.
                if (data.data.end) {
                    aiAudioStreamPlayer.socketIsStop()
                    aiAudioStreamPlayer.stop()
                } else {
                    aiAudioStreamPlayer.write(data.data.audioChunk)
                }
            }
            "INTERRUPTION" -> {
                // 中断事件
                ViseLog.e("中断此轮对话，等待发起下一轮对话")
            }
            "FINISH_ACK" -> {
                // 判断是否一句话都没说
                aiAudioStreamPlayer.socketIsStop()
                // The session is over on the server side. If the last row still shows the
                // listening placeholder or has no input, it is dropped, and a toast reports that
                // nothing was recognized.
                socketClient.close()
                runOnUiThread {
                    val size = adapterDatas.size
                    if (size >= 1 && (adapterDatas[size - 1].messageInput.endsWith("聆听中...") || adapterDatas[size - 1].messageInput.isEmpty())) {
                        adapterDatas.removeAt(size - 1)
                        simultaneousInterpretationAdapter.setDatas(adapterDatas)
                        aiSimList.post { aiSimList.scrollBy(0, Int.MAX_VALUE) }
                    }
                    if (stringBuilder.toString().isEmpty()) {
                        ToastUtils.showSim("我没听清，请靠近试试")
                    }
                }
            }
            "ERROR" -> {
                // Clearing voiceRecorder ends the watchdog loop. voiceStop runs with isTimeout
                // false, so it removes an unused placeholder row instead of sending FINISH.
                socketClient.close()
                audioRecorder.stopRecording()
                voiceRecorder = false
                runOnUiThread {
                    voiceStop(isFromLang, false)
                    ToastUtils.show(data.data.message)
                }
            }
        }
    }

    /**
     * The placeholder row is added before START is sent (both on the UI thread), so later events
     * always have a last row to fill. The Chinese side uses isMe = true, which is view type 0 in the adapter.
     */
    override fun onOpen() {
        socketIsConnect = true
        // Mirrors START_ACK: the Chinese button sends first to second, the other button swaps
        // them.
        if (isFromLang) {
            runOnUiThread {
                adapterDatas.add(AiSimultaneousData(true, "中文聆听中...", "", socketSendData.third, ""))
                simultaneousInterpretationAdapter.setDatas(adapterDatas)
                aiSimList.post { aiSimList.scrollBy(0, Int.MAX_VALUE) }
                socketClient.send(
                    "{\"event\":\"START\"," +
                            "\"data\": {" +
                            "\"fromLang\":\"" + socketSendData.first + "\"," +
                            "\"toLang\":\"" + socketSendData.second + "\"" +
                            "}" +
                            "}"
                )
            }
        } else {
            runOnUiThread {
                adapterDatas.add(AiSimultaneousData(false, "${socketSendData.third}聆听中...", "", socketSendData.third, ""))
                simultaneousInterpretationAdapter.setDatas(adapterDatas)
                aiSimList.post { aiSimList.scrollBy(0, Int.MAX_VALUE) }
                socketClient.send(
                    "{\"event\":\"START\"," +
                            "\"data\": {" +
                            "\"fromLang\":\"" + socketSendData.second + "\"," +
                            "\"toLang\":\"" + socketSendData.first + "\"" +
                            "}" +
                            "}"
                )
            }
        }
    }

    override fun onClosed() {
        // Only the flag changes here; the UI is reset by FINISH_ACK, ERROR or onFailure.
        socketIsConnect = false
    }

    override fun onFailure() {
        // On a failed connection the flag is cleared, the recording UI is reset, any unused
        // placeholder row is removed and a toast is shown.
        socketClient.close()
        socketIsConnect = false
        runOnUiThread {
            voiceStop(isFromLang, false)
            ToastUtils.show("连接失败")
        }
    }

    /**
     * Called by the recorder for each chunk. The chunk is inserted into the JSON text as is, which
     * only works because base64 contains no quotes or backslashes.
     */
    override fun updateBase64Data(data: String) {
        socketClient.send(
            "{\"event\":\"SEND_AUDIO\"," +
                    "\"data\":{" +
                    "\"roundId\":\"" + roundId + "\"," +
                    "\"audioChunk\":\"" + data + "\"" +
                    "}" +
                    "}"
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The cast holds because this listener is only set on the two RelativeLayout buttons.
        val reAction = v as RelativeLayout
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                if (!isVoiceTouch) {
                    isVoiceTouch = true
                    return true
                }
                // Only the flag is cleared; within a second the watchdog loop exits and calls
                // voiceStop with isTimeout true, which sends FINISH.
                voiceRecorder = false
            }
            MotionEvent.ACTION_DOWN -> {
                if (!isVoiceTouch) return true
                // The Chinese direction is chosen when the touched view is the Chinese button.
                // Returning true consumes ACTION_DOWN, so the matching ACTION_UP reaches this
                // listener.
                startVoice(reAction.id == reActionSim.id)
            }
        }
        return true
    }

    override fun audioPlayComplete() {
    }

    /**
     * With isStop true the chosen animation is stopped and hidden; otherwise the view is shown and
     * the composition is loaded again from assets before playing.
     */
    private fun playVoiceAnim(isStop: Boolean = false, isChinese: Boolean = false) {
        if (isStop) {
            if (isChinese) {
                pagActionSim.stop()
                gone(pagActionSim)
            } else {
                pagActionSimMore.stop()
                gone(pagActionSimMore)
            }
        } else {
            if (isChinese) {
                visible(pagActionSim)
                pagActionSim.setComposition(PAGFile.Load(assets, "ai_voice_inputing_anim.pag"))
                pagActionSim.setRepeatCount(-1)
                pagActionSim.play()
            } else {
                visible(pagActionSimMore)
                pagActionSimMore.setComposition(PAGFile.Load(assets, "ai_voice_inputing_anim.pag"))
                pagActionSimMore.setRepeatCount(-1)
                pagActionSimMore.play()
            }
        }
    }

    private fun startVoice(isChinese: Boolean = false) {
        // A still-active watchdog from an earlier press is cancelled first. A cancelled job throws
        // at delay and never reaches its own voiceStop, so it is called here, before isFromLang is
        // overwritten, so that it stops the old animation and sends FINISH.
        if (voiceJob?.isActive == true) {
            voiceJob?.cancel()
            voiceStop(isFromLang, true)
        }
        mediaPlayer?.stop()
        isFromLang = isChinese
        // Stops any playback from the last round and starts the stream player under the
        // AI_SIM_VOICE name for the new round.
        aiAudioStreamPlayer.stop()
        aiAudioStreamPlayer.play("", "AI_SIM_VOICE")
        socketClient.setSocketUrl("translation/si")
        playVoiceAnim(isChinese = isChinese)
        // Hides only the label of the pressed button so its animation shows in its place.
        if (isChinese) gone(aiActionSim) else gone(aiActionSimMore)
        // 每秒检查一次是否仍在录音，60秒后超时结束
        times = 0
        voiceRecorder = true
        // The watchdog ticks once a second while the button is held. After 60 ticks (about 60
        // seconds) it clears the flag itself, and either way the loop ends in a timeout-style
        // voiceStop that sends FINISH. The job runs in lifecycleScope, so it is cancelled with the
        // activity.
        voiceJob = lifecycleScope.launch {
            while (voiceRecorder) {
                ViseLog.e("正在录音")
                delay(1000)
                times ++
                if (times >= 60) voiceRecorder = false
            }
            ViseLog.e("录音超时结束录音根据是否需要发送来进行对应操作")
            voiceStop(isChinese, true)
        }
    }

    private fun voiceStop(isChinese: Boolean = false, isTimeout: Boolean = false) {
        // Both labels are reset and shown again, and the recorder is stopped, whichever path led
        // here.
        playVoiceAnim(true, isChinese)
        isAction = false
        visible(aiActionSim)
        visible(aiActionSimMore)
        aiActionSim.text = "按住说中文"
        aiActionSimMore.text = "按住说${socketSendData.third}"
        audioRecorder.stopRecording()
        // On the timeout path, cleanup of the last row waits for FINISH_ACK. Otherwise, for an
        // error or a failed connection, an unused placeholder row is removed here. A row that
        // already has input is kept, and the method returns early after marking the stream
        // finished.
        if (isTimeout) {
            socketClient.send("{\"event\":\"FINISH\"}")
        } else {
            if (adapterDatas.size >= 1 && (adapterDatas[adapterDatas.size - 1].messageInput.endsWith("聆听中...") || adapterDatas[adapterDatas.size - 1].messageInput.isEmpty())) {
                adapterDatas.removeAt(adapterDatas.size - 1)
                simultaneousInterpretationAdapter.setDatas(adapterDatas)
                aiSimList.post { aiSimList.scrollBy(0, Int.MAX_VALUE) }
            } else {
                aiAudioStreamPlayer.socketIsStop()
                return
            }
        }
        aiAudioStreamPlayer.socketIsStop()
    }

    /**
     * Rows with isMe set, the Chinese side, get view type 0 and the input layout; all others get
     * type 1 and the translation layout.
     */
    inner class SimultaneousInterpretationAdapter : BaseRecyclerAdapter<AiSimultaneousData>() {
        override fun getItemLayoutId(viewType: Int): Int {
            return if (viewType == 0) {
                R.layout.item_simultaneous_interpretation_input
            } else {
                R.layout.item_simultaneous_interpretation_translation
            }
        }

        override fun getItemViewType(position: Int): Int {
            return if (datas[position].isMe) {
                0
            } else {
                1
            }
        }

        /**
         * Both branches bind the input and the translation text. The play icon is first cleared
         * because holders are reused between rows, and it is added back only when a translation
         * exists.
         */
        override fun setUpData(holder: BaseRecyclerAdapter.CommonHolder?, position: Int, viewType: Int, data: AiSimultaneousData) {
            when (viewType) {
                0 -> {
                    val simMeContent = getView<TextView>(holder, R.id.tv_ai_sim_me_content)
                    val aiSimTranslation = getView<TextView>(holder, R.id.ai_sim_translation)
                    simMeContent.text = data.messageInput
                    aiSimTranslation.text = data.messageTranslation
                    val audioPlayView = resources.getDrawable(R.mipmap.ai_sim_play_voice)
                    aiSimTranslation.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    if (data.messageTranslation.isNotEmpty()) {
                        aiSimTranslation.setCompoundDrawablesWithIntrinsicBounds(null, null, audioPlayView, null)
                        // 播放语音
                        aiSimTranslation.setOnClickListener {
                            val audioPath = "${PathUtils.getExternalAppFilesPath()}/ai/chatAudio/AI_SIM_VOICE_${data.roundId}.mp3"
                            val audioFile = File(audioPath)
                            if (audioFile.exists()) {
                                if (mediaPlayer == null) {
                                    mediaPlayer = MediaPlayer()
                                    mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                    mediaPlayer?.setOnPreparedListener {
                                        mediaPlayer?.start()
                                    }
                                }
                                if (mediaPlayer!!.isPlaying) mediaPlayer?.stop()
                                mediaPlayer?.reset()
                                mediaPlayer?.setDataSource(audioPath)
                                mediaPlayer?.prepareAsync()
                            }
                        }
                    }
                    audioPlayView.setBounds(0, 0, audioPlayView.intrinsicWidth, audioPlayView.intrinsicHeight)
                }
                else -> {
                    val simAiResponse = getView<TextView>(holder, R.id.tv_ai_sim_respond_content)
                    val aiSimTranslation = getView<TextView>(holder, R.id.ai_sim_translation_from)
                    simAiResponse.text = data.messageInput
                    aiSimTranslation.text = data.messageTranslation
                    val audioPlayView = resources.getDrawable(R.mipmap.ai_sim_play_voice)
                    aiSimTranslation.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    if (data.messageTranslation.isNotEmpty()) {
                        aiSimTranslation.setCompoundDrawablesWithIntrinsicBounds(null, null, audioPlayView, null)
                        // 播放语音
                        aiSimTranslation.setOnClickListener {
                            val audioPath = "${PathUtils.getExternalAppFilesPath()}/ai/chatAudio/AI_SIM_VOICE_${data.roundId}.mp3"
                            val audioFile = File(audioPath)
                            if (audioFile.exists()) {
                                if (mediaPlayer == null) {
                                    mediaPlayer = MediaPlayer()
                                    mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                    mediaPlayer?.setOnPreparedListener {
                                        mediaPlayer?.start()
                                    }
                                }
                                if (mediaPlayer!!.isPlaying) {
                                    mediaPlayer?.stop()
                                }
                                mediaPlayer?.reset()
                                mediaPlayer?.setDataSource(audioPath)
                                mediaPlayer?.prepareAsync()
                            }
                        }
                    }
                    audioPlayView.setBounds(0, 0, audioPlayView.intrinsicWidth, audioPlayView.intrinsicHeight)
                }
            }
        }
    }

}
