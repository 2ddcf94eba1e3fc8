/*
 * Runs a live speech translation screen. Tapping the action button marks a session active and
 * points the shared socket client at the real-time translation endpoint. The socket's open
 * callback sends a START message with the chosen source language and Chinese as the target.
 * Recording starts only after START_ACK. Each base64 audio chunk is sent as SEND_AUDIO, and the
 * server's recognized text, translated text and TTS audio fill two scrolling panes and the stream
 * player. Pausing sends FINISH, and FINISH_ACK, ERROR, close or failure stop the animation and
 * reset the indicators.
 */
package com.talmeren.walkman.lding.ui.ai

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.AiLanguages
import com.talmeren.walkman.lding.net.ai.AiSpeechData
import com.talmeren.walkman.lding.net.ai.SocketClient
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.ai.AiAudioStreamPlayer
import com.talmeren.walkman.lding.utils.ai.AudioRecorderThread
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.pop.AiTranslationPop
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import me.jessyan.autosize.utils.AutoSizeUtils
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * 实时翻译
 */
class AiRealTimeTranslationActivity : BaseActivity(), SocketClient.SocketCallback,
    AudioRecorderThread.AudioRecoRderListener, AudioRecorderThread.AudioRecordIsVolume {
    /**
     * Index into aiTranslationList, read both for the on-screen language name and for the fromLang
     * hint in onOpen, so the first entry is the default.
     */
    private var popType: Int = 0        // 翻译语言类型
    private var aiTranslationPop: AiTranslationPop? = null
    private var aiTranslationList: List<AiLanguages>? = null
    private var voiceRecorder: Boolean = false
    private var times = 0
    /**
     * True from the start tap until a pause, ERROR or failure; while true, the language menu stays
     * shut and volume callbacks may show the speech animation.
     */
    private var isAction = false // 是否处于操作

    private val aiTrPop: TextView by lazy { findViewById(R.id.ai_tr_pop) }
    private val tvTrStr: TextView by lazy { findViewById(R.id.tv_tr_str) }
    private val nesTrInput: NestedScrollView by lazy { findViewById(R.id.nes_tr_input) }
    private val tvTrInputText: TextView by lazy { findViewById(R.id.tv_tr_input_text) }
    private val tvTrInputLabel: TextView by lazy { findViewById(R.id.tv_tr_input_label) }
    private val nesTrOut: NestedScrollView by lazy { findViewById(R.id.nes_tr_out) }
    private val tvTrOutText: TextView by lazy { findViewById(R.id.tv_tr_out_text) }
    private val tvTrLoad: TextView by lazy { findViewById(R.id.tv_tr_load) }
    private val aiActionTr: TextView by lazy { findViewById(R.id.ai_action_tr) }
    private val pagSpeech: PAGView by lazy { findViewById(R.id.pag_speech) }
    /**
     * One shared client instance; initView registers this activity as its callback.
     */
    private val socketClient: SocketClient by lazy { SocketClient.getInstance()!! }
    private val audioRecorder: AudioRecorderThread by lazy { AudioRecorderThread() }
    private val aiAudioStreamPlayer: AiAudioStreamPlayer by lazy { AiAudioStreamPlayer.getStreamPlayer() }

    /**
     * Holds only completed recognized sentences, while stringOutBuilder collects all translated
     * text; START_ACK clears both.
     */
    private val stringBuilder = StringBuilder()
    private val stringOutBuilder = StringBuilder()

    override fun initView() {
        socketClient.setSocketCallback(this)
        tvTrStr.text = "当收听到英文时，会自动翻译成中文进行播放"
        // The safe cast leaves the list null when the global value is not a list, and the language
        // menu click then does nothing.
        val launcherList = (GlobalLiveData.aiLauncherList.value as? List<AiLanguages>)
        if (launcherList != null) aiTranslationList = launcherList
        addOnClickListeners(R.id.ai_translation_back, R.id.ai_tr_pop, R.id.ai_action_tr)
    }

    override fun getHttpData(context: Context?) {
    }

    /**
     * 播放收音动画
     */
    private fun playAnim(isStop: Boolean = false) {
        pagSpeech.setVisible(!isStop)
        if (isStop) {
            pagSpeech.stop()
        } else {
            // Each start loads the composition again from assets before playing.
            pagSpeech.setComposition(PAGFile.Load(assets, "ai_speech_anim.pag"))
            pagSpeech.setRepeatCount(-1)
            pagSpeech.play()
        }
    }

    override fun onWidgetClick(view: View?) {
        when (view?.id) {
            R.id.ai_translation_back -> finish()
            // 语言类型切换
            R.id.ai_tr_pop -> {
                if (isAction) return
                val mAiTranslationList = aiTranslationList ?: return
                aiTranslationPop = AiTranslationPop(this, popType) { mutableMap ->
                    popType = mutableMap.first
                    aiTrPop.text = "（${mutableMap.second}）"
                    // The callback pair carries the chosen index first and its display text
                    // second. For example, picking index 2 sets popType to 2, so the next START
                    // sends the hint of entry 2.
                    val languageName = mAiTranslationList[popType].name
                    tvTrInputLabel.text = "${languageName}输入"

                    tvTrStr.text = "当收听到${languageName}时，会自动翻译成中文进行播放。"
                    aiTranslationPop?.dismiss()
                }
                aiTranslationPop!!.showAsDropDown(
                    aiTrPop,
                    0,
                    AutoSizeUtils.dp2px(this, 12f)
                )
            }
            R.id.ai_action_tr -> {
                // The same button toggles between pause and start, depending on isAction.
                if (isAction) {
                    voiceStop()
                } else {
                    startVoice()
                    isAction = true
                    aiActionTr.text = "暂停"
                    // Recording does not start here; it waits for START_ACK in onMessage.
                    socketClient.setSocketUrl("translation/realTime")
                    // Stopping before playing resets the player before the new session's TTS
                    // chunks arrive.
                    aiAudioStreamPlayer.stop()
                    aiAudioStreamPlayer.play()
                }
            }
        }
    }


    private fun startVoice() {
        times = 0
        voiceRecorder = true
    }

    private fun voiceStop() {
        isAction = false
        aiActionTr.text = "开始翻译"
        audioRecorder.stopRecording()
        // The socket stays open after FINISH and is closed only when FINISH_ACK arrives.
        socketClient.send("{\"event\":\"FINISH\"}")
    }

    /**
     * Socket, recorder and player are released before the base class tears down.
     */
    override fun onDestroy() {
        socketClient.close()
        audioRecorder.stopRecording()
        aiAudioStreamPlayer.release()
        super.onDestroy()
    }

    override fun onMessage(strData: String?) {
        strData ?: return
        val gson = Gson()
        val data: AiSpeechData = gson.fromJson(strData, object : TypeToken<AiSpeechData>() {}.type)
        // Events not listed here are ignored.
        when (data.event) {
            "START_ACK" -> {
                // 收到启动通用后再去发启动语音流
                runOnUiThread {
                    // The animation is set up and then hidden at once; pagSpeech shows again only
                    // when recordIsVolume reports voice during an active session.
                    visible(tvTrLoad)
                    playAnim()
                    gone(pagSpeech)
                }
                // Each session's panes build from empty, but the views keep the old text until the
                // first new message.
                stringBuilder.clear()
                stringOutBuilder.clear()
                audioRecorder.setAudioRecoRderListener(this)
                audioRecorder.setAudioRecordVolumeListener(this)
                audioRecorder.startRecording()
            }
            "RECOGNIZED_TEXT" -> {
                runOnUiThread {
                    // A partial result is shown after the committed sentences without being
                    // stored. Only sentence-end text is appended for good. For example, committed
                    // "Hello. " plus partial "how ar" shows "Hello. how ar", and a final "how are
                    // you" is then kept.
                    val isSentence = data.data.isSentenceEnd
                    val text = if (isSentence) {
                        stringBuilder.append(data.data.recognizedText)
                        stringBuilder.toString()
                    } else {
                        "${stringBuilder}${data.data.recognizedText}"
                    }
                    tvTrInputText.text = text
                    // Posted so the scroll runs after the new text is laid out.
                    nesTrInput.post { nesTrInput.fullScroll(View.FOCUS_DOWN) }
                }
            }
            "TRANSLATED_TEXT" -> {
                runOnUiThread {
                    stringOutBuilder.append(data.data.text)
                    tvTrOutText.text = "${stringOutBuilder}"
                    nesTrOut.post { nesTrOut.fullScroll(View.FOCUS_DOWN) }
                }
            }
            "TRANSLATED_TTS" -> {
                // 播放收到的语音
                aiAudioStreamPlayer.write(data.data.audioChunk)
            }
            "FINISH_ACK" -> {
                // Tells the player that no more chunks are coming, then closes the socket and
                // hides the loading and animation views.
                aiAudioStreamPlayer.socketIsStop()
                socketClient.close()
                runOnUiThread {
                    gone(tvTrLoad)
                    playAnim(true)
                }
            }
            "ERROR" -> {
                // Does the same reset as a pause, and also stops recording and shows the server's
                // message.
                socketClient.close()
                audioRecorder.stopRecording()
                runOnUiThread {
                    isAction = false
                    aiActionTr.text = "开始翻译"
                    gone(tvTrLoad)
                    playAnim(true)
                    ToastUtils.show(data.data.message)
                }
            }
        }
    }


    /**
     * socket-是否打开
     */
    override fun onOpen() {
        val mAiTranslationList = aiTranslationList!!
        // toLang is always "zh", whatever the chosen source language.
        val dataStr =
            "{\"event\":\"START\",\"data\": {\"fromLang\":\"${mAiTranslationList[popType].hint}\",\"toLang\":\"zh\"}}"
        socketClient.send(dataStr)
    }

    /**
     * socket-是否关闭
     */
    override fun onClosed() {
        // Only the indicators are reset here; isAction and the button text keep their values,
        // unlike in onFailure.
        runOnUiThread {
            gone(tvTrLoad)
            playAnim(true)
        }
    }

    /**
     * socket-连接失败
     */
    override fun onFailure() {
        // A failed connection resets the session state, so the next tap starts a new session.
        audioRecorder.stopRecording()
        runOnUiThread {
            isAction = false
            aiActionTr.text = "开始翻译"
            gone(tvTrLoad)
            playAnim(true)
        }
    }

    /**
     * 录音数据回调，发送到socket
     */
    override fun updateBase64Data(data: String) {
        // Base64 output contains no quotes or backslashes, so the chunk can be placed in the JSON
        // string without escaping.
        val dataOut =
            "{\"event\":\"SEND_AUDIO\",\"data\":{\"audioChunk\":\"${data}\"}}"
        socketClient.send(dataOut)
    }

    override fun recordIsVolume(isVolume: Boolean) {
        // Late volume callbacks after a pause are dropped so the animation does not reappear.
        if (!isAction) return
        runOnUiThread {
            if (isVolume) {
                visible(pagSpeech)
            } else {
                gone(pagSpeech)
            }
        }

    }

    /**
     * Hooks for the base activity: no float, status bar translucency, EventBus binding or
     * transition override.
     */
    override fun isShowFloat(): Boolean = false

    override fun isResultOK(): Boolean = false

    override fun isApplyStatusBarTranslucency(): Boolean = false

    override fun isBindEventBus(): Boolean = false

    override fun initBundleData(savedInstanceState: Bundle?) {}

    override fun getContentViewLayoutId(): Int = R.layout.activity_ai_realtime_translation

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = null

    override fun toggleOverridePendingTransition(): Boolean = false

}
