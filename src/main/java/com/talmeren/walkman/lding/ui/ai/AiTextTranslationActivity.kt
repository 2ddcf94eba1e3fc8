/*
 * Screen that sends typed text to a streaming translation endpoint, then shows and speaks the
 * result. initView wires the controls; the action button clears old audio, calls createSse and
 * locks the UI. createSse posts the text with the chosen language pair, and processNextEvent
 * parses the server-sent event stream on OkHttp's callback thread, sending translated text to the
 * view through runOnUiThread and audio deltas into aiAudioStream. isReading and chatCall are
 * shared by the UI thread, the callback and the parser, and they decide when the read loop ends.
 * The language pair is kept in lgLeft and lgRight and persisted under the "TextTranslation" key.
 */
package com.talmeren.walkman.lding.ui.ai

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityAiTextTranslationBinding
import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.talmeren.walkman.lding.net.ai.XFTranslation
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.SpfsUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.ai.AESUtils
import com.talmeren.walkman.lding.utils.ai.AiAudioStream
import com.talmeren.walkman.lding.widget.dialog.AiDialogFragment
import com.talmeren.walkman.lding.widget.dialog.XFAiSelLaunchDialogFragment
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vise.log.ViseLog
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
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
import org.json.JSONObject
import org.libpag.PAGFile

class AiTextTranslationActivity : BaseActivity(), MediaPlayer.OnCompletionListener {
    private val binding by lazy { ActivityAiTextTranslationBinding.inflate(layoutInflater) }
    /**
     * Created lazily on first use, so the stream object exists only once a translation is
     * requested or the screen is destroyed.
     */
    private val aiAudioStream by lazy {
        AiAudioStream.getStream("TextTranslation")
    }

    /**
     * One player is created on the first play tap and reused after that; onDestroy releases it.
     */
    private var mediaPlayer: MediaPlayer? = null

    private var lgLeft = "en"//原始语言
    private var lgRight = "zh"//转换语言

    override fun isResultOK(): Boolean {
        return false
    }

    override fun getHttpData(context: Context) {
    }

    override fun getContentViewLayoutId(): Int {
       return R.layout.activity_ai_text_translation
    }

    override fun initBundleData(bundle: Bundle?) {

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

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun initView() {
        setContentView(binding.root)
        // The pair is stored as "left;right". With the default "en;zh", the split gives lgLeft
        // "en" and lgRight "zh".
        val lg = KVUtils.getInstance()?.getString("TextTranslation","en;zh")
            ?: "en;zh"
        lgLeft = lg.split(";")[0]
        lgRight = lg.split(";")[1]

        binding.aiTextTranslationPlay.setComposition(PAGFile.Load(assets, "text_translation_play.pag"))
        //先把声音走动效设置为最后一帧
        binding.aiTextTranslationPlay.setProgress(binding.aiTextTranslationPlay.duration().toDouble())
        // A repeat count of -1 keeps the animation looping while audio plays; onCompletion stops
        // it and parks it on the last frame again.
        binding.aiTextTranslationPlay.setRepeatCount(-1)
        binding.aiTextTranslationPlay.setOnClickListener {
            val path = PathUtils.getExternalAppFilesPath() + "/ai/chatAudio/TextTranslation/TextTranslation.mp3"
            // The tap does nothing until an mp3 exists in the TextTranslation audio folder.
            if (File(path).exists()) {
                binding.aiTextTranslationPlay.play()
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer().apply {
                        setAudioStreamType(AudioManager.STREAM_MUSIC)
                    }
                    // prepareAsync below returns at once, so playback starts only from this
                    // listener once preparation finishes.
                    mediaPlayer?.setOnPreparedListener {
                        mediaPlayer?.start()
                    }
                    mediaPlayer?.setOnCompletionListener(this@AiTextTranslationActivity)
                }
                // A tap while audio is playing restarts the file from the beginning: stop, reset,
                // set the source, then prepare again.
                if (mediaPlayer!!.isPlaying) {
                    mediaPlayer?.stop()
                }
                mediaPlayer?.reset()
                mediaPlayer?.setDataSource(path)
                mediaPlayer?.prepareAsync()
            }
        }

        binding.aiTextTranslationClear.setOnClickListener {
            val dialog = AiDialogFragment.getInstance("温馨提示","是否要清空文本翻译记录")
            dialog.setCancelVisible()
            dialog.setConfirmListener {
                // Removes the audio files kept for the last translation, so the play button has
                // nothing to replay until a new request runs.
                FileUtils.deleteFilesInDir(File(PathUtils.getExternalAppFilesPath()+"/ai/chatAudio/TextTranslation"))
                reSetUiStatue(true)
                dialog.dismiss()
            }
            dialog.show(supportFragmentManager,"")
        }

        binding.aiTextTranslationAction.setOnClickListener {
            // Blank or whitespace-only input sends nothing and leaves the UI unlocked.
            if (binding.aiTextTranslationEdit.text.toString().trim().isEmpty()) {
                return@setOnClickListener
            }
            this@AiTextTranslationActivity.lifecycleScope.launch {
                // Earlier audio is deleted so that a replay cannot play the previous translation.
                FileUtils.deleteFilesInDir(File(PathUtils.getExternalAppFilesPath()+"/ai/chatAudio/TextTranslation"))
            }
            binding.aiTextTranslationStr.setText("")
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.stop()
            }
            createSse(binding.aiTextTranslationEdit.text.toString())
            // Locks input, copy and play until a done or error event, or a failed request, turns
            // them back on.
            reSetUiStatue(false)
        }
        val xfLauncherData =
            GlobalLiveData.xfLauncherData.value
        // Each button's label becomes the name of the first launcher entry whose hint equals the
        // stored code; with no match, the label from the layout stays.
        xfLauncherData?.let {
            val leftLg = xfLauncherData.textTranslation.filter {
                it.hint == lgLeft
            }
            val rightLg = xfLauncherData.textTranslation.filter {
                it.hint == lgRight
            }

            if (leftLg.isNotEmpty()) {
                binding.aiTextTranslationLaunchLeft.text = leftLg[0].name
            }
            if (rightLg.isNotEmpty()) {
                binding.aiTextTranslationLaunchRight.text = rightLg[0].name
            }
        }

        binding.aiTextTranslationLaunchLeft.setOnClickListener {
            val dialogAiSel = XFAiSelLaunchDialogFragment.getInstance("TextTranslation",lgLeft)
            dialogAiSel.setConfirmListener { hit,name ->
                if (hit == lgRight) {
                    lgRight = lgLeft
                    lgLeft = hit
                    binding.aiTextTranslationLaunchRight.text = binding.aiTextTranslationLaunchLeft.text.toString()
                    binding.aiTextTranslationLaunchLeft.text = name
                } else {
                    lgLeft = hit
                    binding.aiTextTranslationLaunchLeft.text = name
                }
                // The pair is saved after every choice, so initView restores it on the next
                // launch.
                KVUtils.getInstance()?.putString("TextTranslation",lgLeft+";"+lgRight)
                ViseLog.e("lgLeft=$lgLeft------lgRight=$lgRight")
                dialogAiSel.dismiss()
            }
            dialogAiSel.show(supportFragmentManager,"")
        }

        binding.aiTextTranslationLaunchRight.setOnClickListener {
            val dialogAiSel = XFAiSelLaunchDialogFragment.getInstance("TextTranslation",lgRight)
            dialogAiSel.setConfirmListener { hit,name ->
                if (hit == lgLeft) {
                    lgLeft = lgRight
                    lgRight = hit
                    binding.aiTextTranslationLaunchLeft.text = binding.aiTextTranslationLaunchRight.text.toString()
                    binding.aiTextTranslationLaunchRight.text = name
                } else {
                    lgRight = hit
                    binding.aiTextTranslationLaunchRight.text = name
                }
                KVUtils.getInstance()?.putString("TextTranslation",lgLeft+";"+lgRight)
                ViseLog.e("lgLeft=$lgLeft------lgRight=$lgRight")
                dialogAiSel.dismiss()
            }
            dialogAiSel.show(supportFragmentManager,"")
        }

        binding.aiTextTranslationCopy.setOnClickListener {
            AppUtilsLy.copyTextToClipboard(this@AiTextTranslationActivity,binding.aiTextTranslationStr.text.toString())
        }

        binding.aiTextTranslationBack.setOnClickListener {
            finish()
        }

        // The button's selected state follows AppUtilsLy.isSpeaker(), and it is read back after
        // each toggle rather than assumed.
        binding.aiTextTranslationBlue.isSelected = AppUtilsLy.isSpeaker()
        binding.aiTextTranslationBlue.setOnClickListener {
            AppUtilsLy.setSpeakerphoneMode(this@AiTextTranslationActivity,!AppUtilsLy.isSpeaker())
            binding.aiTextTranslationBlue.isSelected = AppUtilsLy.isSpeaker()
        }
    }

    override fun onWidgetClick(view: View?) {

    }

    private var chatCall: Call? = null
    /**
     * Timeouts of one day keep OkHttp from cutting off a long-running event stream.
     */
    private val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(1, TimeUnit.DAYS)
        .readTimeout(1, TimeUnit.DAYS).build()

    /**
     * Controls the read loop in processNextEvent. It is set from the OkHttp thread and the event
     * handlers, and clearing it makes the loop exit after the current pass.
     */
    private var isReading = false

    /**
     * true returns the screen to an empty input state and hides the result views; false shows them
     * and disables input, send, copy and play while a request runs.
     */
    private fun reSetUiStatue(isReset:Boolean = false) {
        if (isReset) {
            binding.aiTextTranslationEdit.isEnabled = true
            binding.aiTextTranslationEdit.isCursorVisible = true
            binding.aiTextTranslationEdit.setText("")
            gone(binding.aiTextTranslationText)
            gone(binding.textTranslationLine)
            binding.aiTextTranslationStr.setText("")
            gone(binding.aiTextTranslationStr)
            binding.aiTextTranslationAction.isEnabled = true
            binding.aiTextTranslationAction.setImageResource(R.mipmap.ai_text_translation_bu)
        } else {
            binding.aiTextTranslationEdit.isEnabled = false
            binding.aiTextTranslationEdit.isCursorVisible = false
            visible(binding.aiTextTranslationText)
            visible(binding.textTranslationLine)
            visible(binding.aiTextTranslationStr)
            binding.aiTextTranslationAction.setImageResource(R.mipmap.ai_text_translation_ing_bu)
            binding.aiTextTranslationAction.isEnabled = false
            binding.aiTextTranslationCopy.isEnabled = false
            binding.aiTextTranslationPlay.isEnabled = false
        }
    }

    /**
     * Unlocks every control that reSetUiStatue(false) disabled, but keeps the current input and
     * result text. Callers run it on the UI thread.
     */
    private fun enableControls() {
        binding.aiTextTranslationAction.setImageResource(R.mipmap.ai_text_translation_bu)
        binding.aiTextTranslationAction.isEnabled = true
        binding.aiTextTranslationEdit.isEnabled = true
        binding.aiTextTranslationEdit.isCursorVisible = true
        binding.aiTextTranslationCopy.isEnabled = true
        binding.aiTextTranslationPlay.isEnabled = true
    }

    private fun createSse(str: String) {
        // Any earlier audio stream is stopped before the new request starts playing under the same
        // "TextTranslation" id.
        aiAudioStream.stop()
        aiAudioStream.play("TextTranslation")
        val jsonBody = JSONObject()
            .put("text", str)
            .put("from", lgLeft)
            .put("to", lgRight)
            .put("scene", "TextTranslation")
            .toString()
        // The body carries the text, source and target language codes, and the scene name as JSON.
        val requestBody = jsonBody.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val request = Request.Builder()
            .addHeader("Authorization","${SpfsUtils.readString(LoadingApp.context,"ACCESS_TOKEN") ?: ""}")
            .addHeader("ax", AESUtils.encrypt("{${(AppUtilsLy.appAiUrl()+"xf/tts/stream").replace(AppUtilsLy.aiChatEncryptStr,"")}}|{${System.currentTimeMillis()}}|{${AESUtils.generateRandomString()}}"))
            .url(AppUtilsLy.appAiUrl()+"xf/tts/stream")
            .post(requestBody).build()
        // Kept in a field so onDestroy and the response handlers can cancel the call.
        chatCall = okHttpClient.newCall(request)
        // 订阅事件流
        chatCall?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                ViseLog.e("连接服务端时出现异常---${e.message}")
                isReading = false
                runOnUiThread {
                    // A call cancelled by onDestroy is not reported over the next screen.
                    if (!isDestroyed) ToastUtils.show("连接服务端时出现异常")
                    enableControls()
                }
            }

            // The finally block runs on every successful response, including after exceptions. It
            // always cancels and clears chatCall and sets isReading to false. A non-2xx response
            // shows a toast, closes the response and turns the controls back on.
            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    // Set before the read loop starts, because processNextEvent runs only while
                    // the flag is true.
                    isReading = true
                    val src = response.body?.source()
                    try {
                        src?.let { source ->
                            processNextEvent(source)
                        }
                    } catch (e: Exception) {
                        isReading = false
                        chatCall?.cancel()
                        chatCall = null
                        ViseLog.e("连接服务端时出现异常---${e.message}")
                        runOnUiThread {
                            if (!isDestroyed) ToastUtils.show("连接服务端时出现异常")
                            enableControls()
                        }
                    } finally {
                        ViseLog.e("SSE连接关闭")
                        isReading = false
                        chatCall?.cancel()
                        chatCall = null
                    }
                } else {
                    // Closing the unused body frees the connection.
                    response.close()
                    runOnUiThread {
                        ToastUtils.show("连接服务端时出现异常")
                        enableControls()
                    }
                }
            }
        })
    }

    @Throws(InterruptedException::class)
    private fun processNextEvent(source: BufferedSource) {
        // Collects data lines until a dispatch line hands them to the current event type.
        val buffer = okio.Buffer()
        var eventType: String? = null
        while (isReading) {
            // Each pass blocks OkHttp's callback thread while it reads one line on the IO
            // dispatcher, so the loop runs line by line until isReading turns false.
            runBlocking {
                withContext(Dispatchers.IO) {
                    // 按 AppUtilsLy.options 匹配到的行前缀分别处理
                    when (source.select(AppUtilsLy.options)) {
                        in 0..2 -> {
                            isReading = true
                            // Reading drains the buffer, so every event starts with empty data.
                            val text = buffer.readUtf8()

                            ViseLog.e("收到消息：$eventType---$text")
                            // also resets eventType to null after its value is taken, so a later
                            // dispatch without a new type line matches no branch.
                            when(eventType.also { eventType = null }) {
                                "create" -> {
                                    aiAudioStream.setMessageId("TextTranslation")
                                }
                                "translation" -> {
                                    // Each data line was stored with a leading newline, so those
                                    // are removed before Gson parses the JSON.
                                    val result: XFTranslation = Gson().fromJson(text.replace("\n", ""), object : TypeToken<XFTranslation>() {}.type)
                                    runOnUiThread {
                                        binding.aiTextTranslationStr.setText(result.dst)
                                        // Scrolling is posted so it runs after the new text has
                                        // been laid out and the end is visible.
                                        binding.aiTextTranslationNest.post{
                                            binding.aiTextTranslationNest.fullScroll(View.FOCUS_DOWN)
                                        }
                                    }
                                }
                                "message_delta" -> {
                                    try {
                                        val result: AiCommonDelta = Gson().fromJson(text.replace("\n", ""), object : TypeToken<AiCommonDelta>() {}.type)
                                        // Each delta's content goes to the audio stream; a delta
                                        // that fails to parse is dropped without stopping the
                                        // loop.
                                        aiAudioStream.write(result.content)
                                    } catch (e: Exception) {
                                    }
                                }
                                "done"-> {
                                    runOnUiThread { enableControls() }
                                    // "done" and "error" do the same work: unlock the controls,
                                    // end the audio stream and stop the loop, which then lets
                                    // onResponse's finally block cancel the call.
                                    aiAudioStream.socketIsStop()
                                    aiAudioStream.stop()
                                    isReading = false
                                }
                                "error"-> {
                                    runOnUiThread { enableControls() }
                                    aiAudioStream.socketIsStop()
                                    aiAudioStream.stop()
                                    isReading = false
                                }
                            }
                        }

                        in 3..4 -> {
                            // A newline goes in before each data line. For example, two lines "a"
                            // and "b" build "\na\nb", which is why the parsers strip newlines.
                            buffer.writeByte('\n'.code)
                            // Copies bytes up to the line ending into the buffer, then the next
                            // select consumes the ending.
                            source.readFully(buffer, source.indexOfElement(AppUtilsLy.CRLF))
                            source.select(AppUtilsLy.options)
                        }
                        in 5..6 -> {
                            // The rest of the line is the event type; an empty type counts as
                            // none.
                            val type = source.readUtf8LineStrict()
                            eventType = if (type.isNotEmpty()) type else null
                        }

                        -1 -> {
                            // A line with an unknown prefix is skipped up to its line ending. If
                            // no line ending can be found, the loop ends.
                            val next = source.indexOfElement(AppUtilsLy.CRLF)
                            if (next != -1L) {
                                source.skip(next)
                                source.select(AppUtilsLy.options)
                            } else {
                                // End of stream.
                                isReading = false
                            }
                        }

                        else -> throw AssertionError()
                    }
                    // A short pause between lines; it runs inside runBlocking, so it also blocks
                    // the callback thread.
                    delay(10)
                }
            }
        }
    }

    /**
     * Returns the animation to the same final-frame idle state that initView sets.
     */
    override fun onCompletion(mp: MediaPlayer) {
        binding.aiTextTranslationPlay.stop()
        binding.aiTextTranslationPlay.setProgress(binding.aiTextTranslationPlay.duration().toDouble())
    }

    override fun onDestroy() {
        // The player is stopped and released first, then the audio stream. Cancelling the call
        // afterwards sends the network thread into onFailure or ends its read loop.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        aiAudioStream.release()
        chatCall?.cancel()
        super.onDestroy()
    }
}
