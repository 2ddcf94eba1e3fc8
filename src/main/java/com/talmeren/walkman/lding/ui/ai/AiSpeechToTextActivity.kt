/*
 * Records speech, streams it to a recognition socket and shows the transcript, then can send that
 * transcript for an AI summary that streams back as server-sent events. After the user starts, the
 * socket handshake (the START sent from onOpen, answered by START_ACK) begins recording; each
 * audio chunk from the recorder goes out as SEND_AUDIO, and RECOGNIZED_TEXT events build the
 * transcript. Ending sends FINISH, and the socket closes on FINISH_ACK. The summary request runs
 * on an OkHttp callback thread: a loop drives coroutine steps that parse the event stream. It
 * shares isReading, chatCall and mMessage with the UI thread.
 */
package com.talmeren.walkman.lding.ui.ai

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.talmeren.walkman.lding.net.ai.AiCommonError
import com.talmeren.walkman.lding.net.ai.AiSpeechData
import com.talmeren.walkman.lding.net.ai.SocketClient
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.SpfsUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.ai.AESUtils
import com.talmeren.walkman.lding.utils.ai.AudioRecorderThread
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vise.log.ViseLog

import io.noties.markwon.Markwon

import java.io.IOException
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import okio.Buffer
import okio.BufferedSource

/**
 * Acts as both the socket's callback and the recorder's listener, so socket events and audio
 * chunks arrive here directly.
 */
class AiSpeechToTextActivity : BaseActivity(), SocketClient.SocketCallback,
    AudioRecorderThread.AudioRecoRderListener {
    private val aiToText by lazy { findViewById<TextView>(R.id.ai_to_text) }
    private val nesAiToText by lazy { findViewById<NestedScrollView>(R.id.nes_ai_to_text) }

    private val nesSpeech by lazy { findViewById<NestedScrollView>(R.id.nes_speech) }
    private val reCopyGnzjView by lazy { findViewById<RelativeLayout>(R.id.re_copy_gnzj_view) }
    private val linGnzj by lazy { findViewById<LinearLayout>(R.id.lin_gnzj) }
    private val tvAiSpeechGnzjText by lazy { findViewById<TextView>(R.id.tv_ai_speech_gnzj_text) }
    private val tvAiSpeechCopyGnzj by lazy { findViewById<TextView>(R.id.tv_ai_speech_copy_gnzj) }
    private val linPauseEndView by lazy { findViewById<LinearLayout>(R.id.lin_pause_end_view) }
    private val aiSpeechActionOrRetry by lazy { findViewById<TextView>(R.id.ai_speech_action_or_retry) }
    private val aiSpeechPause by lazy { findViewById<TextView>(R.id.ai_speech_pause) }


    /**
     * The !! makes the first use throw if getInstance returns null; initView is that first use.
     */
    private val socketClient by lazy { SocketClient.getInstance()!! }

    private var times = 0
    private var vioceIsPause = false
    private var voiceRecorder = false
    private val audioRecorder by lazy { AudioRecorderThread() }

    /**
     * True while the action button means start recording; false once a session has started, when
     * the same button instead resets the screen.
     */
    private var isAction = true

    /**
     * Holds only finished sentences of the transcript; partial results are never stored here.
     */
    private val stringBuilder = StringBuilder()

    /**
     * The summary request currently in flight; it is cleared only when it still refers to the call
     * that just finished.
     */
    private var chatCall: Call? = null
    private val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(1, TimeUnit.DAYS)
        .readTimeout(1, TimeUnit.DAYS)
        .build()
    /**
     * Loop flag for processNextEvent, written from the OkHttp thread, the IO coroutine and the
     * done handler; setting it false ends reading after the current step.
     */
    private var isReading = false
    /**
     * Accumulates markdown deltas of the current summary so the whole text can be re-rendered on
     * each delta.
     */
    private val mMessage = StringBuilder()
    private val markwon by lazy { Markwon.create(this) }

    /**
     * Registers the callback before any click can open the socket, so no socket event is missed.
     */
    override fun initView() {
        socketClient.setSocketCallback(this)
        addOnClickListeners(
            R.id.ai_speech_text_back, R.id.tv_ai_speech_copy, R.id.tv_ai_speech_gnzj,
            R.id.ai_speech_pause, R.id.ai_speech_end, R.id.tv_ai_speech_copy_gnzj,
            R.id.ai_speech_action_or_retry
        )
    }

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun onWidgetClick(view: View?) {
        when (view?.id) {
            R.id.ai_speech_text_back -> finish()
            R.id.tv_ai_speech_copy -> {
                AppUtilsLy.copyTextToClipboard(this, aiToText.text.toString())
            }

            R.id.tv_ai_speech_copy_gnzj -> {
                AppUtilsLy.copyTextToClipboard(this, tvAiSpeechGnzjText.text.toString())
            }

            R.id.tv_ai_speech_gnzj -> {
                // Summarises whatever transcript is currently displayed, including any trailing
                // partial sentence.
                createSse(aiToText.text.toString())
            }

            R.id.ai_speech_action_or_retry -> {
                // First press starts a session; the button is hidden and gets its retry label for
                // when it reappears after voiceStop.
                if (isAction) {
                    startVoice()
                    isAction = false
                    visible(linPauseEndView)
                    gone(aiSpeechActionOrRetry)
                    aiSpeechActionOrRetry.text = "重新记录"
                    aiSpeechPause.text = "识别中 点击暂停"
                    // Setting the URL comes last, after the UI already shows the recording state;
                    // the handshake and START_ACK then start the recorder.
                    socketClient.setSocketUrl("scenic/streamAsr")
                } else {
                    // The reset branch clears only the shown text; stringBuilder keeps its content
                    // until the next START_ACK clears it.
                    aiToText.text = ""
                    gone(linPauseEndView)
                    visible(aiSpeechActionOrRetry)
                    aiSpeechActionOrRetry.text = "点击开始"
                    gone(tvAiSpeechCopyGnzj)
                    isAction = true
                    gone(reCopyGnzjView)
                    gone(linGnzj)
                }
            }

            R.id.ai_speech_pause -> {
                // Pause and resume are chosen from the recorder's own state, so the label always
                // follows audioRecorder.isPause.
                if (audioRecorder.isPause) {
                    aiSpeechPause.text = "识别中 点击暂停"
                    vioceIsPause = false
                    audioRecorder.resumeRecording()
                } else {
                    aiSpeechPause.text = "继续"
                    vioceIsPause = true
                    audioRecorder.pauseRecording()
                }
            }

            R.id.ai_speech_end -> {
                voiceStop()
            }
        }
    }

    private fun startVoice() {
        times = 0
        voiceRecorder = true
    }

    /**
     * Stops audio first so no SEND_AUDIO follows FINISH; the socket itself is closed later when
     * FINISH_ACK arrives.
     */
    private fun voiceStop() {
        audioRecorder.stopRecording()
        socketClient.send("{\"event\":\"FINISH\"}")
        gone(linPauseEndView)
        visible(aiSpeechActionOrRetry)
        // The copy and summary row only appears when there is transcript text to act on.
        setVisible(reCopyGnzjView, aiToText.text.isNotEmpty())
    }

    override fun onDestroy() {
        // Closes the socket and stops the recorder before the base class tears down, so no further
        // callbacks drive views of a destroyed screen.
        socketClient.close()
        audioRecorder.stopRecording()
        super.onDestroy()
    }

    override fun onMessage(text: String?) {
        if (text == null) return
        // Each socket text frame is parsed as one AiSpeechData; a null frame is ignored.
        val data = Gson().fromJson<AiSpeechData>(
            text,
            object : TypeToken<AiSpeechData>() {}.type
        )
        // Events other than the four below fall through with no effect.
        when (data.event) {
            "START_ACK" -> {
                // Clearing here makes each new session start with an empty transcript.
                stringBuilder.clear()
                audioRecorder.setAudioRecoRderListener(this)
                audioRecorder.startRecording()
            }

            "RECOGNIZED_TEXT" -> {
                runOnUiThread {
                    // Only finished sentences are kept; partial results are shown after them
                    val sb = if (data.data.isSentenceEnd){
                        // Example: stringBuilder holds "Hello. " and a partial "How" shows "Hello.
                        // How" without storing it; a final "How are you?" is appended, leaving
                        // "Hello. How are you?".
                        stringBuilder.append(data.data.recognizedText)
                    }else{
                        "$stringBuilder${data.data.recognizedText}"
                    }
                    aiToText.text = sb.toString()
                    // Posting defers the scroll until the new text has been laid out, so it
                    // reaches the true bottom.
                    nesAiToText.post {
                        nesAiToText.fullScroll(NestedScrollView.FOCUS_DOWN)
                    }
                }
            }

            "FINISH_ACK" -> {
                socketClient.close()
            }

            "ERROR" -> {
                // On a server error the socket is closed and recording stopped before the message
                // is shown.
                socketClient.close()
                audioRecorder.stopRecording()
                runOnUiThread {
                    ToastUtils.show(data.data.message)
                }
            }
        }
    }

    override fun onOpen() {
        // Opens the recognition session with Chinese and English language hints; the server
        // answers with START_ACK.
        socketClient.send("{\"event\": \"START\",\"data\": {\"langHints\": [\"zh\", \"en\"]}}")
    }

    override fun onFailure() {
    }

    override fun onClosed() {
    }

    override fun getHttpData(context: Context?) {
    }

    override fun updateBase64Data(data: String) {
        // Called by the recorder for each audio chunk; the string is inserted unescaped into the
        // JSON, so it must contain no quote or backslash characters.
        socketClient.send("{\"event\":\"SEND_AUDIO\",\"data\":{\"audioChunk\":\"$data\"}}")
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_ai_speech_text
    }

    private fun createSse(text: String) {
        // The transcript is sent as a JSON object with a single text field.
        val body = Gson().toJson(mapOf("text" to text))
        val jsonMediaType = "application/json; charset=utf-8".toMediaTypeOrNull()

        // Authorization falls back to an empty value when no token is stored; ax holds an
        // encrypted string of three brace-wrapped parts joined by "|": the request URL with
        // aiChatEncryptStr removed, the current time in milliseconds and a random string.
        val request = Request.Builder()
            .addHeader(
                "Authorization",
                SpfsUtils.readString(LoadingApp.getContext(), "ACCESS_TOKEN") ?: ""
            )
            .addHeader(
                "ax",
                AESUtils.encrypt(
                    "{${
                        (AppUtilsLy.appAiHost() + "audio/summarized").replace(
                            AppUtilsLy.aiChatEncryptStr,
                            ""
                        )
                    }}|{${System.currentTimeMillis()}}|{${AESUtils.generateRandomString()}}"
                )
            )
            .url(AppUtilsLy.appAiHost() + "audio/summarized")
            .post(body.toRequestBody(jsonMediaType))
            .build()
        // Clears any text left from an earlier summary before the new stream starts.
        mMessage.clear()
        chatCall = okHttpClient.newCall(request)
        // Runs asynchronously; both callbacks arrive on an OkHttp thread, so every view change is
        // sent to the main thread.
        chatCall?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                ViseLog.e("连接服务端时出现异常---${e.message}")
                isReading = false
                runOnUiThread {
                    ToastUtils.show("连接服务端时出现异常")
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // A non-2xx status only shows a toast; the response is closed and no events are
                // read.
                if (response.isSuccessful) {
                    ViseLog.e("建立SSE连接")
                    isReading = true
                    val source = response.body?.source()
                    if (source != null) {
                        try {
                            // Blocks this OkHttp thread until the stream ends, done arrives, or
                            // the screen's scope is cancelled.
                            processNextEvent(source)
                        } catch (e: Exception) {
                            isReading = false
                            call.cancel()
                            if (chatCall === call) chatCall = null
                            ViseLog.e("连接服务端时出现异常---${e.message}")
                            runOnUiThread {
                                ToastUtils.show("连接服务端时出现异常")
                            }
                        } finally {
                            // Runs after both a normal end and an exception, so this call is always
                            // cancelled, and chatCall cleared if it still holds it, once reading stops.
                            ViseLog.e("SSE连接关闭")
                            isReading = false
                            call.cancel()
                            if (chatCall === call) chatCall = null
                        }
                    } else {
                        // With no body there is nothing to read, so the flag is reset and the
                        // stored call cancelled and dropped.
                        ViseLog.e("SSE连接关闭")
                        isReading = false
                        chatCall?.cancel()
                        chatCall = null
                    }
                } else {
                    response.close()
                    runOnUiThread {
                        ToastUtils.show("连接服务端时出现异常")
                    }
                }
            }

        })
    }

    // Reads server-sent events line by line until the stream ends or reading is stopped
    private fun processNextEvent(source: BufferedSource) {
        // Collects the payload lines of the current event until a dispatch reads them out.
        val buffer = Buffer()
        var type: String? = null
        // Each pass runs one parsing step in a coroutine and blocks until it finishes, so steps
        // never overlap.
        while (isReading) {
            runBlocking {
                var failure: Throwable? = null
                // The handler records a failure instead of letting it escape, and it is rethrown
                // after join so the catch in onResponse handles it.
                val launch = lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
                    failure = e
                }) {
                    // select consumes the first matching option in AppUtilsLy.options and returns
                    // its index, or -1 when none matches; indices 0 to 2 dispatch, 3 to 4 add a
                    // payload line, and 5 to 6 set the event type.
                    when (source.select(AppUtilsLy.options)) {
                        in 0..2 -> {
                            isReading = true
                            // readUtf8 drains the buffer, so each dispatch starts an empty
                            // payload; type is reset too, so each type line is dispatched once.
                            val data = buffer.readUtf8()
                            ViseLog.e("收到消息：$type---$data")
                            when (type.also { type = null }) {
                                "create" -> {
                                    withContext(Dispatchers.Main) {
                                        visible(linGnzj)
                                    }
                                }

                                "message_delta" -> {
                                    // Each payload line was prefixed with a newline, so removing
                                    // newlines joins the lines; two lines "{\"a\":" and "1}"
                                    // become "{\"a\":1}".
                                    val obj = data.replace("\n", "")
                                    val aiCommonDelta = Gson().fromJson<AiCommonDelta>(
                                        obj,
                                        object : TypeToken<AiCommonDelta>() {}.type
                                    )
                                    withContext(Dispatchers.Main) {
                                        // Appending on the main thread keeps mMessage changes in
                                        // order with rendering; the full accumulated text is
                                        // re-rendered each time.
                                        mMessage.append(aiCommonDelta.content)
                                        markwon.setMarkdown(
                                            tvAiSpeechGnzjText,
                                            mMessage.toString()
                                        )
                                    }
                                }

                                "done" -> {
                                    withContext(Dispatchers.Main) {
                                        // The summary's copy button appears only when the rendered
                                        // summary is not empty; mMessage is then cleared for the
                                        // next request.
                                        setVisible(
                                            tvAiSpeechCopyGnzj,
                                            tvAiSpeechGnzjText.text.toString().isNotEmpty()
                                        )
                                        mMessage.clear()
                                    }
                                    // Ends the read loop; the finally block in onResponse then
                                    // cancels this call and clears chatCall if it still holds it.
                                    isReading = false
                                }

                                "error" -> {
                                    // An error event only shows its message; reading continues
                                    // until done or the stream ends.
                                    val obj = data.replace("\n", "")
                                    val aiCommonError = Gson().fromJson<AiCommonError>(
                                        obj,
                                        object : TypeToken<AiCommonError>() {}.type
                                    )
                                    withContext(Dispatchers.Main) {
                                        ToastUtils.show("${aiCommonError.errorMessage}!")
                                    }
                                }
                            }
                            // Every dispatch, whatever its type, scrolls the summary view to the
                            // bottom.
                            withContext(Dispatchers.Main) {
                                nesSpeech.post {
                                    nesSpeech.fullScroll(NestedScrollView.FOCUS_DOWN)
                                }
                            }
                        }

                        in 3..4 -> {
                            // The newline goes in before the line, so a payload of lines "a" and
                            // "b" is buffered as "\na\nb".
                            buffer.writeByte('\n'.code)
                            // Counts the bytes up to the first byte found in AppUtilsLy.CRLF and
                            // copies exactly that many into the buffer.
                            var bufferBytes = source.indexOfElement(AppUtilsLy.CRLF)
                            source.readFully(buffer, bufferBytes)
                            // Consumes what follows the copied line; the index it returns is
                            // ignored.
                            source.select(AppUtilsLy.options)
                        }

                        in 5..6 -> {
                            val data = source.readUtf8LineStrict()
                            // An empty type line yields null, which matches no case at the next
                            // dispatch.
                            type = if (data.isNotEmpty()) data else null
                        }

                        -1 -> {
                            // An unrecognised line is skipped up to its terminator; when no
                            // terminator byte is found at all, reading stops.
                            val indexOfElement = source.indexOfElement(AppUtilsLy.CRLF)
                            if (indexOfElement != -1L) {
                                source.skip(indexOfElement)
                                source.select(AppUtilsLy.options)
                            } else {
                                isReading = false
                            }

                        }

                        else -> throw AssertionError()
                    }
                    // Pauses ten milliseconds between steps.
                    delay(10)
                }
                // Waits for the step to finish before checking for a failure or cancellation.
                launch.join()
                failure?.let { throw it }
                // The scope is cancelled when the screen is destroyed, which ends reading.
                if (launch.isCancelled) isReading = false
            }
        }
    }
}
