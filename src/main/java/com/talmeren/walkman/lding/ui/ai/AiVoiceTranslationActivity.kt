/*
 * Runs a push-to-talk voice translation screen. Pressing the action button stops any streamed
 * playback and asks SocketClient to connect. onOpen sends START with both language codes, and the
 * CONNECTED event starts the recorder if the button is still held. Each recorder frame goes out as
 * a base64 SEND_AUDIO event, and release sends a final frame and FINISH. Recognized text and
 * translation events are written through the DAO as one row per messageId under the
 * "VoiceTranslation" model, and refreshing the paging adapter shows them. Translated MP3 chunks
 * are streamed to AIWriteAudioPlayUtils, while saved MP3 files can be replayed from a row through
 * one shared MediaPlayer.
 */
package com.talmeren.walkman.lding.ui.ai

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.PathUtils
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityAiVoiceTranslationBinding
import com.talmeren.walkman.databinding.ItemVoiceTranslationBinding
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.dao.XFAiData
import com.talmeren.walkman.lding.dao.XFAiPagingViewModel
import com.talmeren.walkman.lding.net.ai.AiSpeechData
import com.talmeren.walkman.lding.net.ai.SocketClient
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.encodeBase64
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.SpfsUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.userId
import com.talmeren.walkman.lding.utils.ai.AESUtils
import com.talmeren.walkman.lding.utils.ai.AIWriteAudioPlayUtils
import com.talmeren.walkman.lding.utils.ai.AudioRecorderManager
import com.talmeren.walkman.lding.widget.dialog.AiDialogFragment
import com.talmeren.walkman.lding.widget.dialog.XFAiSelLaunchDialogFragment
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vise.log.ViseLog
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.Ref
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

/**
 * 语音翻译
 */
class AiVoiceTranslationActivity : BaseActivity(), View.OnTouchListener, AudioRecorderManager.AudioDataCallback,
    SocketClient.SocketCallback, MediaPlayer.OnCompletionListener {
    /**
     * True after a row's play button is tapped, which stops the pages-updated listener from
     * auto-scrolling; the next ACTION_DOWN clears it.
     */
    private var isClickPlayer = false
    private val binding by lazy {
        ActivityAiVoiceTranslationBinding.inflate(layoutInflater)
    }
    /**
     * Lets onAudioVolume open only one new connection while disconnected; onClosed clears it.
     */
    private var isDbAction = false
    /**
     * Atomic because onAudioData reads it from the recorder callback. It is true from CONNECTED
     * until release, and while it is false the next frame is sent as the final one (status 2).
     */
    private val isWrite = AtomicBoolean(false)
    @Volatile
    private var isTouching = false
    /**
     * Value of the seq field of SEND_AUDIO; onOpen resets it to 0 and every sent frame, including
     * the final one, increments it.
     */
    private var audioDataCount = 0
    private var audioRecorderManager: AudioRecorderManager? = null
    private val socketClient by lazy {
        SocketClient()
    }
    /**
     * Set true in onOpen and false in onClosed and onFailure; while it is false, onAudioData drops
     * frames unless isWrite is false.
     */
    private var socketIsConnect = false
    /**
     * Language codes: lgLeft is sent as langHint and lgRight as targetLang in START, and
     * recognized text in lgLeft is stored as the user's own side.
     */
    var lgLeft = "en"
    var lgRight = "zh"
    override fun getContentViewLayoutId() = R.layout.activity_ai_voice_translation

    /**
     * The scene string matches the model name used for every DAO insert, update and delete in this
     * class.
     */
    private val pagingViewModel: XFAiPagingViewModel by viewModels { PagingViewModelFactory("VoiceTranslation") }
    /**
     * Rows are matched by messageId, so the row inserted on the first RECOGNIZED_TEXT of a message
     * is updated in place as its text and translation grow.
     */
    private val chatDiffCallBack = object : DiffUtil.ItemCallback<XFAiData>() {
        override fun areItemsTheSame(oldItem: XFAiData, newItem: XFAiData): Boolean {
            return oldItem.messageId == newItem.messageId
        }

        override fun areContentsTheSame(oldItem: XFAiData, newItem: XFAiData): Boolean {
            return oldItem == newItem
        }
    }
    /**
     * Referenced from initView, the scroll helper and the holders, so the lazy instance is created
     * once and shared.
     */
    private val voiceTranslationAdapter by lazy {
        VoiceTranslationAdapter()
    }
    /**
     * messageId of the row whose saved MP3 is playing in mediaPlayer, or empty when none is; bind
     * animates the play icon only on that row.
     */
    private var isPlayingId = ""
    override fun initView() {
        setContentView(binding.root)
        // 获取对话翻译语言
        val voiceTranslation =
            KVUtils.getInstance()?.getString("VoiceTranslation", "en;zh") ?: "en;zh"
        // The stored pair is "left;right", so the default "en;zh" gives lgLeft "en" and lgRight
        // "zh".
        lgLeft = voiceTranslation.split(";")[0]
        lgRight = voiceTranslation.split(";")[1]
        binding.aiVoiceTranslationList.adapter = voiceTranslationAdapter
        // 设置 LinearLayoutManager 使其从底部开始堆叠
        val layoutManager = object : LinearLayoutManager(this@AiVoiceTranslationActivity) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                // 分页数据刷新时可能出现索引越界，忽略本次布局异常
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: IndexOutOfBoundsException) {
                    ViseLog.e(e.message)
                }
            }
        }
        // reverseLayout places adapter position 0 at the bottom, so the list grows upward from
        // there.
        layoutManager.stackFromEnd = false
        layoutManager.reverseLayout = true
        binding.aiVoiceTranslationList.layoutManager = layoutManager
        // 设置适配器
        binding.aiVoiceTranslationList.adapter = voiceTranslationAdapter

        // 获取 RecyclerView 默认的动画
        val animator = binding.aiVoiceTranslationList.itemAnimator as DefaultItemAnimator
        //关闭闪烁动画
        animator.supportsChangeAnimations = false
        // 设置 RecyclerView 的动画为 null 关闭所有动画
        binding.aiVoiceTranslationList.itemAnimator = null
        // Each new PagingData from the view model is handed to the adapter in its own coroutine on
        // the activity's lifecycle scope.
        pagingViewModel.xFAiData.observe(this) {
            lifecycleScope.launch {
                voiceTranslationAdapter.submitData(it)
            }
        }
        // After each page update the scroll is posted to the next frame and scrolls as far as
        // possible, unless the user has just tapped a row to replay audio.
        voiceTranslationAdapter.addOnPagesUpdatedListener {
            if (!isClickPlayer) {
                binding.aiVoiceTranslationList.post {
                    binding.aiVoiceTranslationList.scrollBy(0, Int.MAX_VALUE)
                }
            }
        }
        socketClient.setSocketCallback(this)
        binding.aiVoiceTranslationAction.setOnTouchListener(this)
        // Labels come from the launcher list: the first entry whose hint equals the code supplies
        // the name. If no entry matches, the label keeps its layout text.
        GlobalLiveData.xfLauncherData.value?.let {
            val leftList = it.voiceTranslation.filter { item ->
                item.hint == lgLeft
            }
            val rightList = it.voiceTranslation.filter { item ->
                item.hint == lgRight
            }
            if (leftList.isNotEmpty()) {
                binding.aiVoiceTranslationLaunchLeft.text = leftList[0].name
            }
            if (rightList.isNotEmpty()) {
                binding.aiVoiceTranslationLaunchRight.text = rightList[0].name
            }
        }
        // The chosen code is saved as the pair before the label is updated. It only reaches the
        // server in the START sent by the next onOpen.
        binding.aiVoiceTranslationLaunchLeft.setOnClickListener {
            val selVoiceTranslationDialog =
                XFAiSelLaunchDialogFragment.getInstance("VoiceTranslation", lgLeft)
            selVoiceTranslationDialog.setConfirmListener { launch, _ ->
                lgLeft = launch
                KVUtils.getInstance()?.putString("VoiceTranslation", "${lgLeft};${lgRight}")
                //更新显示的语言
                GlobalLiveData.xfLauncherData.value?.let {
                    val leftList = it.voiceTranslation.filter { item ->
                        item.hint == lgLeft
                    }
                    if (leftList.isNotEmpty()) {
                        binding.aiVoiceTranslationLaunchLeft.text = leftList[0].name
                    }

                }
                selVoiceTranslationDialog.dismiss()
            }
            selVoiceTranslationDialog.show(supportFragmentManager, "")
        }
        // Mirrors the left picker for the target language, keeping lgLeft unchanged in the saved
        // pair.
        binding.aiVoiceTranslationLaunchRight.setOnClickListener {
            val selVoiceTranslationDialog =
                XFAiSelLaunchDialogFragment.getInstance("VoiceTranslation", lgRight)
            selVoiceTranslationDialog.setConfirmListener { launch, _ ->
                lgRight = launch
                KVUtils.getInstance()?.putString("VoiceTranslation", "${lgLeft};${lgRight}")
                //更新显示的语言
                GlobalLiveData.xfLauncherData.value?.let {
                    val rightList = it.voiceTranslation.filter { item ->
                        item.hint == lgRight
                    }
                    if (rightList.isNotEmpty()) {
                        binding.aiVoiceTranslationLaunchRight.text = rightList[0].name
                    }

                }
                selVoiceTranslationDialog.dismiss()
            }
            selVoiceTranslationDialog.show(supportFragmentManager, "")
        }
        // After confirmation, deleteAllByModelNoSave runs for this scene on the IO dispatcher.
        binding.aiVoiceTranslationClear.setOnClickListener {
            val aiDialogFragment = AiDialogFragment.getInstance("温馨提示", "是否要清空语音翻译记录")
            aiDialogFragment.setCancelVisible()
            aiDialogFragment.setConfirmListener {
                lifecycleScope.launch(Dispatchers.IO) {
                    DBHelp.getInstance()?.xFAiDB?.xFAiDao()?.deleteAllByModelNoSave("VoiceTranslation")
                }
            }
            aiDialogFragment.show(supportFragmentManager, "")
        }
        binding.aiVoiceTranslationBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Starting creates a recorder only when none exists and registers this activity for its audio
     * and volume callbacks. Stopping clears isWrite, stops the recorder, drops the reference,
     * sends FINISH and resets the button UI on the main thread. The UI reset is posted because
     * this is also called from socket callbacks (CONNECTED, ERROR, onFailure).
     */
    private fun startOrStopVoice(isStart: Boolean = false) {
        if (isStart) {
            isWrite.set(true)
            if (audioRecorderManager == null) {
                audioRecorderManager = AudioRecorderManager.getInstance(this, 1)
                audioRecorderManager?.startRecord()
                audioRecorderManager?.registerCallBack(this)
            }
        } else {
            isWrite.set(false)
            if (audioRecorderManager != null) {
                audioRecorderManager?.stopRecord()
                audioRecorderManager = null
            }
            socketClient.send("""{"event":"FINISH"}""")
            runOnUiThread {
                binding.aiVoiceTranslationAction.setImageResource(R.mipmap.ai_voice_translation_voice)
                binding.aiVoiceTranslationBottomBac.gone()
                binding.aiVoiceTranslationAudioPag.stop()
            }
        }
    }

    /**
     * Returns true for every event so the button keeps getting the move, up and cancel events
     * after ACTION_DOWN.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                isTouching = true
                isClickPlayer = false
                aiAudioStream.stopPlay()
                // Only the connection is requested here; recording starts when the server sends
                // CONNECTED, and onMessage then calls startOrStopVoice with the current
                // isTouching.
                socketClient.setSocketUrl("xf/speech/rtasrdmx", null, true)
                binding.aiVoiceTranslationAction.setImageResource(R.mipmap.ai_voice_translation_voice_touch)
                binding.aiVoiceTranslationBottomBac.visible()

                binding.aiVoiceTranslationAudioPag.setComposition(PAGFile.Load(assets, "ai_voice_white.pag"))
                binding.aiVoiceTranslationAudioPag.setRepeatCount(-1);
                binding.aiVoiceTranslationAudioPag.play()
            }

            MotionEvent.ACTION_MOVE -> {

            }

            // Releasing or cancelling the touch ends the session through startOrStopVoice(false).
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isTouching = false
                startOrStopVoice(false)
            }
        }
        return true
    }

    /**
     * Only refreshes the adapter so the latest DAO writes are reloaded; the actual scroll happens
     * in the pages-updated listener set in initView.
     */
    private fun scrollBottom() {
        voiceTranslationAdapter.refresh()
    }

    /**
     * While recording and connected, the first frame is sent with status 0 and later frames with
     * status 1. Once isWrite is false, one frame is sent with status 2 whether or not the socket
     * is connected. Example: three frames, then release, send seq "0" status 0, "1" status 1, "2"
     * status 1 and "3" status 2. A null buffer puts the text null inside the quotes of the data
     * field.
     */
    override fun onAudioData(bs: ByteArray?, size: Int) {
        if (isWrite.get()) {
            if (socketIsConnect) {
                if (audioNum == 0) {
                    socketClient.send(
                        """{"event":"SEND_AUDIO","seq":"${audioDataCount++}","status":${0},"data":"${
                            if (bs != null) encodeBase64(
                                bs
                            ) else null
                        }"}"""
                    )
                    audioNum++
                } else {
                    socketClient.send(
                        """{"event":"SEND_AUDIO","seq":"${audioDataCount++}","status":${1},"data":"${
                            if (bs != null) encodeBase64(
                                bs
                            ) else null
                        }"}"""
                    )

                }

            }
        } else {
            ViseLog.e("发送最后一帧")
            socketClient.send(
                """{"event":"SEND_AUDIO","seq":"${audioDataCount++}","status":${
                    2
                },"data":"${if (bs != null) encodeBase64(bs) else null}"}"""
            )
        }
    }

    /**
     * When disconnected, a level above -40 dB opens a new connection once. isDbAction blocks
     * repeats until onClosed.
     */
    override fun onAudioVolume(db: Double, volume: Int) {
        if (socketIsConnect.not() && db > -40 && isDbAction.not()) {
            isDbAction = true
            socketClient.setSocketUrl("xf/speech/rtasrdmx", null, true)
            ViseLog.e("${db}---开始新的连接")
        }
    }

    /**
     * Marks whether the first (status 0) frame has gone out on the current connection; onOpen
     * resets it.
     */
    private var audioNum = 0
    /**
     * Hold the finished (type 0) recognized text and translation of the current messageId; partial
     * results are never appended here.
     */
    private val stringBuilder = StringBuilder()
    private val stringBuilderTranslation = StringBuilder()

    /**
     * 消息id
     */
    private var messageId = ""
    /**
     * Parses each socket message into AiSpeechData and dispatches on its event, writing to the DAO
     * directly from this callback.
     */
    override fun onMessage(text: String?) {
        val aiSpeechData = Gson().fromJson<AiSpeechData>(text, object : TypeToken<AiSpeechData>() {}.type)
        when (aiSpeechData.event) {
            "READY" -> {
                messageId = ""
            }

            "CONNECTED" -> {
                this.runOnUiThread {
                    stringBuilder.clear()
                    stringBuilderTranslation.clear()
                }
                startOrStopVoice(isTouching)
            }

            "START_ACK" -> {
                messageId = ""
            }

            "RECOGNIZED_TEXT" -> {
                // Text whose lg matches neither selected language is ignored.
                if (aiSpeechData.data.lg == lgLeft || aiSpeechData.data.lg == lgRight) {
                    // A new messageId starts a new row: both builders are cleared and an empty row
                    // is inserted. The third argument is true when the text is in lgLeft.
                    if (messageId != aiSpeechData.messageId) {
                        stringBuilder.clear()
                        stringBuilderTranslation.clear()
                        DBHelp.getInstance()!!.xFAiDB.xFAiDao().insertChat(
                            XFAiData(
                                0,
                                userId(), aiSpeechData.data.lg == lgLeft, "", "", "VoiceTranslation",
                                aiSpeechData.messageId
                            )
                        )
                    }
                    messageId = aiSpeechData.messageId
                    // Type 0 text is kept; any other type is shown only as a suffix after the kept
                    // text, so the next partial replaces it. Example: with "Hello" kept, partial
                    // "wor" stores "Hellowor", then final "world" keeps and stores "Helloworld".
                    if (aiSpeechData.data.type == 0) {
                        stringBuilder.append(aiSpeechData.data.recognizedText)
                        DBHelp.getInstance()!!.xFAiDB.xFAiDao().upDataMessage(
                            userId(), "VoiceTranslation",
                            stringBuilder.toString(), aiSpeechData.messageId
                        )
                    } else {
                        DBHelp.getInstance()!!.xFAiDB.xFAiDao().upDataMessage(
                            userId(), "VoiceTranslation",
                            stringBuilder.toString() + aiSpeechData.data.recognizedText,
                            aiSpeechData.messageId
                        )
                    }
                    runOnUiThread {
                        scrollBottom()
                    }
                }
            }

            "TRANSLATION" -> {
                // Uses the same kept-plus-partial scheme for the translation of the event's
                // messageId; the translation builder is cleared only when recognized text starts a
                // new messageId.
                if (aiSpeechData.data.type == 0) {
                    stringBuilderTranslation.append(aiSpeechData.data.dst)
                    DBHelp.getInstance()!!.xFAiDB.xFAiDao().upDataTranslationMessage(
                        userId(), "VoiceTranslation",
                        stringBuilderTranslation.toString(), aiSpeechData.messageId
                    )
                } else {
                    DBHelp.getInstance()!!.xFAiDB.xFAiDao().upDataTranslationMessage(
                        userId(), "VoiceTranslation",
                        stringBuilderTranslation.toString() + aiSpeechData.data.dst,
                        aiSpeechData.messageId
                    )
                }
                runOnUiThread {
                    scrollBottom()
                }
            }

            "TRANSLATION_MP3" -> {
                // The first chunk for a new messageId starts a fresh stream for it; later chunks
                // for the same id call setPlayTime. Every chunk's content is then written. A null
                // stream messageId counts as empty.
                if (aiSpeechData.messageId != (aiAudioStream.messageId ?: "")) {
                    aiAudioStream.play(aiSpeechData.messageId, "VoiceTranslation")
                } else {
                    aiAudioStream.setPlayTime()
                }

                aiAudioStream.write(aiSpeechData.data.content)
                runOnUiThread {
                    scrollBottom()
                }
            }

            "FINISH_ACK" -> {
                // The server has acknowledged FINISH, so the stream and socket are closed and
                // deleteEmptyMessage runs for the scene.
                aiAudioStream.stop()
                socketClient.close()
                DBHelp.getInstance()!!.xFAiDB.xFAiDao().deleteEmptyMessage("VoiceTranslation")
            }

            "ERROR" -> {
                // Same cleanup as FINISH_ACK, and recording is also stopped.
                aiAudioStream.stop()
                socketClient.close()
                DBHelp.getInstance()!!.xFAiDB.xFAiDao().deleteEmptyMessage("VoiceTranslation")
                startOrStopVoice(false)
            }
        }
    }

    /**
     * Resets the frame counters for the new connection before START, so the first frame is again
     * seq "0" with status 0. With the defaults START carries langHint "en" and targetLang "zh".
     */
    override fun onOpen() {
        audioDataCount = 0
        audioNum = 0
        socketIsConnect = true
        socketClient.send("""{"event":"START","langHint":"${lgLeft}","targetLang":"${lgRight}","scene":"VoiceTranslation"}""")
    }

    override fun onClosed() {
        ViseLog.e("关闭连接")
        // Clearing isDbAction lets a loud enough volume reading open the next connection.
        isDbAction = false
        socketIsConnect = false
    }

    /**
     * Closes the socket, shows a toast on the main thread and stops recording, which also sends
     * FINISH.
     */
    override fun onFailure() {
        socketClient.close()
        socketIsConnect = false
        runOnUiThread {
            ToastUtils.show("连接失败")
        }
        startOrStopVoice(false)
    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun isBindEventBus() = false

    override fun isShowFloat() = false

    override fun isApplyStatusBarTranslucency() = false

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = null

    override fun toggleOverridePendingTransition() = false

    override fun isResultOK() = false

    override fun onWidgetClick(view: View) {

    }

    /**
     * Stops recording first; that also sends FINISH. Then releases the player and audio stream,
     * sends FINISH again if still connected and closes the socket before the base class is
     * destroyed.
     */
    override fun onDestroy() {
        startOrStopVoice(false)
        mediaPlayer?.stop()
        mediaPlayer?.release()
        aiAudioStream.release()
        if (socketIsConnect) {
            socketClient.send("""{"event":"FINISH"}""")
        }
        socketClient.close()
        super.onDestroy()
    }

    override fun getHttpData(context: Context?) {
    }

    /**
     * The worker dispatcher is Dispatchers.Main.immediate, so diffing of page updates runs on the
     * main thread.
     */
    inner class VoiceTranslationAdapter :
        PagingDataAdapter<XFAiData, VoiceTranslationHolder>(
            chatDiffCallBack, workerDispatcher = Dispatchers.Main.immediate
        ) {
        override fun onBindViewHolder(holder: VoiceTranslationHolder, position: Int) {
            getItem(position)?.also { holder.bind(it, position) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoiceTranslationHolder {
            return VoiceTranslationHolder(
                ItemVoiceTranslationBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    inner class VoiceTranslationHolder(private val binding: ItemVoiceTranslationBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The translation line and text are hidden while the translation is empty. The play button
         * shows only if the MP3 for this messageId exists under the external app files path.
         */
        fun bind(item: XFAiData, position: Int) {
            binding.voiceTranslationItemText.text = item.messageInput
            binding.voiceTranslationItemLine.setVisible(item.messageTranslation.isNotEmpty())
            binding.voiceTranslationItemTranslationText.setVisible(item.messageTranslation.isNotEmpty())
            binding.voiceTranslationItemTranslationText.text = item.messageTranslation
            val playFile =
                PathUtils.getExternalAppFilesPath() + "/ai/chatAudio/VoiceTranslation/VoiceTranslation_${item.messageId}.mp3"
            binding.voiceTranslationPlay.setVisible(File(playFile).exists())
            binding.voiceTranslationPlay.setComposition(
                PAGFile.Load(
                    assets, "ai_voice_blue.pag"
                )
            )
            binding.voiceTranslationPlay.setProgress(binding.voiceTranslationPlay.duration().toDouble());
            binding.voiceTranslationPlay.setRepeatCount(-1)
            // Only the row whose messageId equals isPlayingId loops its animation; every other
            // bound row is stopped.
            if (isPlayingId != item.messageId) {
                binding.voiceTranslationPlay.stop()
            } else {
                binding.voiceTranslationPlay.play()
            }
            // Reuses one lazily created MediaPlayer. Streamed playback is stopped, the player is
            // stopped if playing and reset, then loaded with this file and prepared
            // asynchronously; the prepared listener starts it. Setting isPlayingId and refreshing
            // rebinds rows so only this one animates, and onCompletion clears it.
            binding.voiceTranslationPlay.setOnClickListener {
                if (File(playFile).exists()) {
                    isClickPlayer = true
                    aiAudioStream.stopPlay()
                    if (mediaPlayer == null) {
                        mediaPlayer = MediaPlayer()
                        mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                        mediaPlayer?.setOnPreparedListener {
                            mediaPlayer?.start()
                        }
                        mediaPlayer?.setOnCompletionListener(this@AiVoiceTranslationActivity)
                    }
                    if (mediaPlayer!!.isPlaying) {
                        mediaPlayer?.stop()
                    }
                    isPlayingId = item.messageId
                    mediaPlayer?.reset()
                    mediaPlayer?.setDataSource(playFile)
                    mediaPlayer?.prepareAsync()
                    scrollBottom()
                }
            }
        }
    }

    /**
     * Read and connect timeouts are both one day.
     */
    private val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(1, TimeUnit.DAYS)
        .readTimeout(1, TimeUnit.DAYS)
        .build()
    /**
     * The call of the current text-to-speech stream; it is cancelled and cleared when the stream
     * ends or fails.
     */
    private var chatCall: Call? = null
    /**
     * Keeps processNextEvent reading; it is set on a successful response and cleared on failure,
     * end of stream or any read error.
     */
    internal var isReading = false
    private var mediaPlayer: MediaPlayer? = null

    /**
     * One streaming player shared by the socket's TRANSLATION_MP3 chunks, the text-to-speech
     * stream and replay taps, which stop it.
     */
    internal val aiAudioStream by lazy {
        AIWriteAudioPlayUtils()
    }
    /**
     * Restarts the stream for messageId and posts the text to xf/tts/stream. me=true translates
     * lgLeft to lgRight, otherwise the reverse: with en/zh and me=false, from is "zh" and to is
     * "en". Authorization is the stored ACCESS_TOKEN or empty. The ax header encrypts the request
     * URL with AppUtilsLy.aiChatEncryptStr removed, the current millis and a random string, each
     * in braces and joined by "|".
     */
    private fun createSse(message: String, messageId: String, me: Boolean) {
        aiAudioStream.stop()
        aiAudioStream.play(messageId, "VoiceTranslation")
        val json = JSONObject()
            .put("text", message)
            .put("from", if (me) lgLeft else lgRight)
            .put("to", if (me) lgRight else lgLeft)
            .put("scene", "VoiceTranslation")
            .toString()
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBody = json.toRequestBody(mediaType)
        val request: Request = Request.Builder()
            .addHeader("Authorization", SpfsUtils.readString(LoadingApp.context, "ACCESS_TOKEN") ?: "")
            .addHeader(
                "ax", AESUtils.encrypt(
                    "{${
                        (AppUtilsLy.appAiUrl() + "xf/tts/stream").replace(
                            AppUtilsLy.aiChatEncryptStr, ""
                        )
                    }}" + "|" + "{${System.currentTimeMillis()}}" + "|" + "{${
                        AESUtils.generateRandomString()
                    }}"
                )
            )
            .url(AppUtilsLy.appAiUrl() + "xf/tts/stream")
            .post(requestBody)
            .build()

        val call = okHttpClient.newCall(request)
        chatCall = call
        // Both callbacks run off the main thread, so toasts are posted to it. A non-successful
        // response only shows a toast and leaves isReading and chatCall as they were.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                ViseLog.e("连接服务端时出现异常---" + e.message)
                isReading = false
                runOnUiThread {
                    ToastUtils.show("连接服务端时出现异常")
                }
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    isReading = true
                    val source = response.body?.source()
                    source?.let {
                        // processNextEvent blocks this OkHttp thread until the stream ends.
                        // Whether it ends normally or throws, the finally block clears isReading
                        // and cancels the call.
                        try {
                            processNextEvent(it, messageId)
                        } catch (e: Exception) {
                            isReading = false
                            chatCall?.cancel()
                            chatCall = null
                            ViseLog.e("连接服务端时出现异常---" + e.message)
                            this@AiVoiceTranslationActivity.runOnUiThread {
                                ToastUtils.show("连接服务端时出现异常")
                            }
                        } finally {
                            ViseLog.e("SSE连接关闭")
                            isReading = false
                            chatCall?.cancel()
                            chatCall = null
                        }
                        return
                    }
                    ViseLog.e("SSE连接关闭")
                    isReading = false
                    chatCall?.cancel()
                    chatCall = null
                    return
                }
                runOnUiThread {
                    ToastUtils.show("连接服务端时出现异常")
                }
                return
            }
        })
    }

    /**
     * Each pass launches an IO coroutine that reads one line and joins it inside runBlocking, so
     * lines are handled one at a time. data lines are concatenated with no separator until an
     * empty line ends the event. Example: "data: ab", "data: cd", "" writes "abcd". The data goes
     * to the stream only if it still belongs to messageIdS, and a null line (end of stream) stops
     * the loop.
     */
    private fun processNextEvent(source: BufferedSource, messageIdS: String) {
        val buffer = Buffer()
        val stringBuffer = Ref.ObjectRef<String>()
        while (isReading) {
            // 强制切换到IO上
            runBlocking {
                lifecycleScope.launch(Dispatchers.IO) {
                    // 按行读取SSE数据，空行表示一个事件结束
                    val line = source.readUtf8Line()
                    when {
                        line == null -> isReading = false
                        line.startsWith("event:") -> stringBuffer.element = line.removePrefix("event:").trim()
                        line.startsWith("data:") -> buffer.writeUtf8(line.removePrefix("data:").trim())
                        line.isEmpty() -> {
                            val data = buffer.readUtf8()
                            if (data.isNotEmpty() && aiAudioStream.messageId == messageIdS) {
                                aiAudioStream.write(data)
                            }
                            stringBuffer.element = null
                        }
                    }
                }.join()
            }
        }
        return
    }

    /**
     * Clears the playing id and refreshes the adapter so the finished row's animation stops when
     * rows are rebound.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        isPlayingId = ""
        scrollBottom()
    }
}
