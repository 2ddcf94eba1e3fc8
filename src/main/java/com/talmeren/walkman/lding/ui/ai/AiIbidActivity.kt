/*
 * Runs a live interpretation screen: it records microphone audio, streams it over a socket to a
 * speech service, and saves each recognized sentence and its translation as a row in a local
 * database, which a paged list on screen reads back. A tap on the action button opens the socket.
 * onOpen sends START with the language pair, the CONNECTED reply starts recording, and onAudioData
 * then sends numbered base64 frames. RECOGNIZED_TEXT and TRANSLATION messages rewrite the row
 * whose id matches the shared messageId, using two builders that hold the committed text, and
 * every write triggers a list refresh. Stopping sends FINISH, and FINISH_ACK closes the socket and
 * prunes empty rows for this scene.
 */
package com.talmeren.walkman.lding.ui.ai

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingConfig
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityAiIbidBinding
import com.talmeren.walkman.databinding.ItemAiIbidBinding
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.dao.XFAiData
import com.talmeren.walkman.lding.dao.XFAiPagingViewModel
import com.talmeren.walkman.lding.entity.XunFeiLanguage
import com.talmeren.walkman.lding.net.ai.AiSpeechData
import com.talmeren.walkman.lding.net.ai.SocketClient
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.invisible
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DateUtil
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.SpfsUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.ai.AESUtils
import com.talmeren.walkman.lding.utils.ai.AIWriteAudioPlayUtils
import com.talmeren.walkman.lding.utils.ai.AudioRecorderManager
import com.talmeren.walkman.lding.utils.encodeBase64
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.userId
import com.talmeren.walkman.lding.widget.dialog.XFAiSelLaunchDialogFragment
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vise.log.ViseLog
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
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

class AiIbidActivity : BaseActivity(), AudioRecorderManager.AudioDataCallback, SocketClient.SocketCallback,
    AIWriteAudioPlayUtils.AudioPlayListener {
    private val binding by lazy { ActivityAiIbidBinding.inflate(layoutInflater) }
    /**
     * Decides which frame onAudioData sends: ongoing frames while true, and the closing status-2
     * frame once stopRecord clears it.
     */
    private val isWrite = AtomicBoolean(false)
    /**
     * True while a session is running; it flips the action button between start and stop and locks
     * both language pickers.
     */
    private var isAction = false
    /**
     * Stops onAudioVolume from opening a second socket before the current attempt closes; onClosed
     * clears it.
     */
    private var isDbAction = false
    private var socketIsConnect = false
    /**
     * Zero until the first frame of a connection is sent, so only that frame carries status 0;
     * onOpen resets it.
     */
    private var audioNum = 0
    private val socketClient by lazy { SocketClient() }
    private var audioRecorderManager: AudioRecorderManager? = null
    var lgLeft = "en"
    var lgRight = "zh"
    /**
     * Sequence number for audio frames; it restarts at 0 on each onOpen and increases by one per
     * frame, the closing frame included.
     */
    private var audioDataCount = 0
    private var isPlayVoice = true
    /**
     * The ViewModel factory and the paging source are both keyed by the same scene string that is
     * used for every database call here.
     */
    private val pagingViewModel: XFAiPagingViewModel by viewModels { PagingViewModelFactory("SimultaneousInterpretation") }
    /**
     * Rows count as the same item when their messageId matches, so a database update to one
     * message rebinds its row instead of adding a new one.
     */
    private val chatDiffCallBack = object : DiffUtil.ItemCallback<XFAiData>() {
        override fun areItemsTheSame(oldItem: XFAiData, newItem: XFAiData): Boolean =
            oldItem.messageId == newItem.messageId

        override fun areContentsTheSame(oldItem: XFAiData, newItem: XFAiData): Boolean =
            oldItem == newItem
    }
    val ibidlogueAdapter by lazy { IbidAdapter() }
    /**
     * Id of the row being filled. An empty value forces the next RECOGNIZED_TEXT to insert a fresh
     * row, whatever id it carries.
     */
    private var messageId = ""
    /**
     * Committed recognized text of the current message; stringBuilderTranslation holds the
     * committed translation. Both are cleared when a new messageId arrives or on CONNECTED.
     */
    private val stringBuilder = StringBuilder()
    private val stringBuilderTranslation = StringBuilder()
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(1, TimeUnit.DAYS)
        .readTimeout(1, TimeUnit.DAYS)
        .build()
    var isReading: Boolean = false
    /**
     * Plays translation audio and keeps the messageId of its current playback, which
     * TRANSLATION_MP3 compares to decide between starting a new playback and extending the current
     * one.
     */
    val aiAudioStream by lazy { AIWriteAudioPlayUtils() }
    private var chatCall: Call? = null
    private var isAudioPlaySuccess = true

    override fun initView() {
        setContentView(binding.root)
        // The pair is stored as "left;right" and must contain the ';', because index 1 is read
        // directly. For example, "en;zh" gives lgLeft "en" and lgRight "zh". The pickers below
        // write back in the same format.
        val string = KVUtils.getInstance()?.getString("SimultaneousInterpretation", "en;zh") ?: "en;zh"
        lgLeft = string.split(";")[0]
        lgRight = string.split(";")[1]

        val layoutManager = LinearLayoutManager(this).apply {
            reverseLayout = true // 反转数据，最新数据显示在底部
        }
        binding.aiIbidList.layoutManager = layoutManager

        val horizontalDividerItemDecoration = HorizontalDividerItemDecoration.Builder(this)
            // 绘制分割线资源id
            .drawable(R.drawable.chat_item_decoration)
            .build()
        binding.aiIbidList.addItemDecoration(horizontalDividerItemDecoration)
        binding.aiIbidList.adapter = ibidlogueAdapter
        (binding.aiIbidList.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        binding.aiIbidList.itemAnimator = null
        val flow = pagingViewModel.xFAiData
        flow.observe(this) { pagingData ->
            lifecycleScope.launch {
                ibidlogueAdapter.submitData(pagingData)
            }
        }
        binding.aiIbidPlay.setImageResource(if (isPlayVoice) R.mipmap.ai_text_translation_play else R.mipmap.ai_text_translation_play_un)
        // Runs after every paging update. The post delays the scroll until the list has laid out
        // the new pages, and the background appears only when the list has rows.
        ibidlogueAdapter.addOnPagesUpdatedListener {
            binding.aiIbidList.post {
                binding.aiIbidList.scrollBy(0, Int.MAX_VALUE)
                binding.aiIbidListBac.setVisible(ibidlogueAdapter.itemCount > 0)
            }
        }
        socketClient.setSocketCallback(this)
        // Start only marks the session active and opens the socket; recording begins later, when
        // the server answers CONNECTED. Stop goes through stopRecord, which sends FINISH.
        binding.aiIbidAction.setOnClickListener {
            if (isAction) {
                stopRecord()
            } else {
                isAction = true
                binding.aiIbidAction.setImageResource(R.mipmap.ai_ibid_bu_end)
                binding.aiIbidBu.visible()
                binding.aiIbidSel.invisible()
                socketClient.setSocketUrl("xf/speech/rtasrdmx", null, true)
            }
        }
        // Shows display names for the stored codes by taking the first launcher entry whose hint
        // equals the code. With no match, the label keeps its layout text.
        val value = (GlobalLiveData.xfLauncherData.value as? XunFeiLanguage)
        value?.let {
            val leftMatches = value.simultaneousInterpretation.filter { it.hint == lgLeft }
            val rightMatches = value.simultaneousInterpretation.filter { it.hint == lgRight }
            if (leftMatches.isNotEmpty()) {
                binding.aiIbidLaunchLeft.text = leftMatches[0].name
            }
            if (rightMatches.isNotEmpty()) {
                binding.aiIbidLaunchRight.text = rightMatches[0].name
            }
        }
        // Blocked while a session runs, since the language pair is sent only once, in the START
        // message of onOpen.
        binding.aiIbidLaunchLeft.setOnClickListener {
            if (isAction) return@setOnClickListener
            val instance =
                XFAiSelLaunchDialogFragment.getInstance(
                    "SimultaneousInterpretation",
                    lgLeft
                )
            instance.setConfirmListener { title, hint ->
                binding.aiIbidLaunchLeft.text = title
                lgLeft = hint
                KVUtils.getInstance()?.putString("SimultaneousInterpretation", "$lgLeft;$lgRight")

            }
            instance.show(supportFragmentManager, "")
        }
        binding.aiIbidLaunchRight.setOnClickListener {
            if (isAction) return@setOnClickListener
            val instance =
                XFAiSelLaunchDialogFragment.getInstance(
                    "SimultaneousInterpretation",
                    lgRight
                )
            instance.setConfirmListener { title, hint ->
                binding.aiIbidLaunchRight.text = title
                lgRight = hint
                KVUtils.getInstance()?.putString("SimultaneousInterpretation", "$lgLeft;$lgRight")
            }
            instance.show(supportFragmentManager, "")
        }
        // Rebuilds the paging flow with single-item pages and no placeholders. If a session is
        // active it also ends it on the server and closes the socket. Clearing messageId makes the
        // next recognized text open a new row, and the refresh after 500 ms lets the new flow emit
        // first.
        binding.aiIbidSel.setOnClickListener {
            // 点击查看新的数据
            lifecycleScope.launch(Dispatchers.IO) {
                val pagingConfig = PagingConfig(
                    pageSize = 1, // 每页加载 1 条数据
                    enablePlaceholders = false, // 不显示占位符
                    prefetchDistance = 20 // 预加载距离
                )
                // 通知 ViewModel 更新显示相关数据的 Flow
                pagingViewModel.initParm(
                    DBHelp.getInstance()!!,
                    userId = userId(),
                    pagingConfig = pagingConfig,
                    type = "SimultaneousInterpretation",
                    fileId = ""
                )
                if(isAction){
                    socketClient.send("{\"event\":\"FINISH\"}")
                    socketClient.close()
                }
                chatCall?.cancel()
                chatCall = null
                isReading = false
                messageId = ""
                lifecycleScope.launch {
                    // 等待 Flow 更新完成后，切换回主线程更新 UI
                    delay(500)
                    withContext(Dispatchers.Main) {
                        scrollBottom()
                    }
                }
            }
        }
        binding.aiIbidHis.setOnClickListener {
            startActivity(Intent(this, AiIbidHistoryActivity::class.java))
        }
        binding.aiIbidPlay.setOnClickListener {
            if (isPlayVoice) {
                isPlayVoice = false
                binding.aiIbidPlay.setImageResource(R.mipmap.ai_text_translation_play_un)
            } else {
                isPlayVoice = true
                binding.aiIbidPlay.setImageResource(R.mipmap.ai_text_translation_play)
            }
        }
        binding.aiIbidBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Invalidates the paging source so the list reloads from the database; the actual scroll
     * happens in the pages-updated listener in initView.
     */
    fun scrollBottom() = ibidlogueAdapter.refresh()

    /**
     * Frame status follows the session. Trace after onOpen: first frame seq "0" status 0, next seq
     * "1" status 1, and so on; once isWrite is false a frame goes out as status 2, without the
     * connection check the other two have.
     */
    override fun onAudioData(bs: ByteArray?, size: Int) {
        if (isWrite.get()) {
            if (socketIsConnect) {
                if (audioNum == 0) {
                    val send =
                        "{\"event\":\"SEND_AUDIO\",\"seq\":\"${audioDataCount++}\",\"status\":0,\"data\":\"${
                            bs?.encodeBase64()
                        }\"}"
                    socketClient.send(send)
                    audioNum++
                } else {
                    val send =
                        "{\"event\":\"SEND_AUDIO\",\"seq\":\"${audioDataCount++}\",\"status\":1,\"data\":\"${
                            bs?.encodeBase64()
                        }\"}"
                    socketClient.send(send)
                }
            }
        } else {
            ViseLog.e("发送最后一帧")
            socketClient.send("{\"event\":\"SEND_AUDIO\",\"seq\":\"${audioDataCount++}\",\"status\":2,\"data\":\"${bs?.encodeBase64()}\"}")
        }
    }

    /**
     * Opens a new socket when the level rises above -40 dB while no socket is connected. For
     * example, -35 reconnects once, and -50 does nothing. isDbAction keeps later loud callbacks
     * from reconnecting again until onClosed runs.
     */
    override fun onAudioVolume(db: Double, volume: Int) {
        if (!socketIsConnect) {
            if (db > -40 && !isDbAction) {
                isDbAction = true
                socketClient.setSocketUrl("xf/speech/rtasrdmx", null, true)
                ViseLog.e("$db---开始新的连接")
            }
        }
    }

    /**
     * Creates the recorder only when none exists, so a repeated CONNECTED keeps the running
     * recorder and only sets isWrite again.
     */
    private fun startRecord() {
        isWrite.set(true)
        if (audioRecorderManager == null) {
            audioRecorderManager =
                AudioRecorderManager.getInstance(this@AiIbidActivity, 1)
            audioRecorderManager?.startRecord()
            audioRecorderManager?.registerCallBack(this@AiIbidActivity)
        }
    }

    /**
     * isWrite is cleared first so any callback that still arrives sends the closing frame.
     * runOnUiThread is needed because socket callbacks also call this method.
     */
    private fun stopRecord() {
        isWrite.set(false)
        if (audioRecorderManager != null) {
            audioRecorderManager?.stopRecord()
            audioRecorderManager = null
        }
        socketClient.send("{\"event\":\"FINISH\"}")
        isAction = false
        runOnUiThread {
            binding.aiIbidAction.setImageResource(R.mipmap.ai_ibid_bu)
            binding.aiIbidSel.visible()
        }
    }


    /**
     * Every server message is parsed into AiSpeechData, and its event string picks the branch.
     * Events with no branch are ignored.
     */
    override fun onMessage(text: String?) {
        val aiSpeechData =
            Gson().fromJson<AiSpeechData>(text, object : TypeToken<AiSpeechData>() {}.type)
        when (aiSpeechData.event) {
            "CONNECTED" -> {
                runOnUiThread {
                    aiAudioStream.setAudioPlayListener(this)//播放
                    stringBuilder.clear()
                    stringBuilderTranslation.clear()
                }
                startRecord()
            }

            "RECOGNIZED_TEXT" -> {
                // Results in a language other than the selected pair are dropped. isMe below marks
                // rows spoken in the left language.
                if (aiSpeechData.data.lg != lgLeft && aiSpeechData.data.lg != lgRight) {
                    return
                }
                val t = messageId
                // A new server messageId starts a new sentence: the builders reset and an empty
                // row is inserted, which the updates below then fill.
                if (t != aiSpeechData.messageId) {
                    stringBuilder.clear()
                    stringBuilderTranslation.clear()
                    DBHelp.getInstance()!!.xFAiDB.xFAiDao().insertChat(
                        XFAiData(
                            userId = userId(),
                            isMe = aiSpeechData.data.lg == lgLeft,
                            messageInput = "",
                            messageTranslation = "",
                            messageType = "SimultaneousInterpretation",
                            messageId = aiSpeechData.messageId,
                            createTime = System.currentTimeMillis()
                        )
                    )
                }
                messageId = aiSpeechData.messageId
                // Type 0 text is appended to the builder for good, while other types are only
                // shown after it. Trace: builder "Hello", partial " wor" stores "Hello wor" with
                // the builder unchanged; then type 0 " world" makes the builder and the row "Hello
                // world".
                if (aiSpeechData.data.type == 0) {
                    stringBuilder.append(aiSpeechData.data.recognizedText)
                    DBHelp.getInstance()!!.xFAiDB.xFAiDao()
                        .upDataMessage(
                            userId(),
                            "SimultaneousInterpretation",
                            stringBuilder.toString(),
                            aiSpeechData.messageId
                        )
                } else {
                    DBHelp.getInstance()!!.xFAiDB.xFAiDao()
                        .upDataMessage(
                            userId(),
                            "SimultaneousInterpretation",
                            stringBuilder.toString() + aiSpeechData.data.recognizedText,
                            aiSpeechData.messageId
                        )
                }
                runOnUiThread {
                    scrollBottom()
                }
            }

            "TRANSLATION_MP3" -> {
                // When voice playback is off, audio chunks are dropped. A chunk for a new
                // messageId starts a new playback, and a chunk for the current one calls
                // setPlayTime before its data is written.
                if (!isPlayVoice) return
                isAudioPlaySuccess = false
                if (aiSpeechData.messageId != (aiAudioStream.messageId ?: "")) {
                    aiAudioStream.play(
                        aiSpeechData.messageId,
                        "SimultaneousInterpretation"
                    )
                } else {
                    aiAudioStream.setPlayTime()
                }
                aiAudioStream.write(aiSpeechData.data.content)
                runOnUiThread {
                    scrollBottom()
                }
            }

            "ERROR" -> {
                // On a server error, empty rows for this scene are removed, the socket and
                // playback stop, and stopRecord resets the UI.
                DBHelp.getInstance()!!.xFAiDB.xFAiDao()
                    .deleteEmptyMessage(
                        "SimultaneousInterpretation"
                    )
                socketClient.close()
                aiAudioStream.stop()
                stopRecord()
            }

            "READY" -> {
                messageId = ""
            }

            "TRANSLATION" -> {
                // Uses the same commit-or-preview rule as recognized text, applied to dst. It
                // neither inserts a row nor filters by language, so it updates only a row already
                // created for that messageId.
                if (aiSpeechData.data.type == 0) {
                    stringBuilderTranslation.append(aiSpeechData.data.dst)
                    DBHelp.getInstance()!!.xFAiDB.xFAiDao()
                        .upDataTranslationMessage(
                            userId(),
                            "SimultaneousInterpretation",
                            stringBuilderTranslation.toString(),
                            aiSpeechData.messageId
                        )
                } else {
                    DBHelp.getInstance()!!.xFAiDB.xFAiDao()
                        .upDataTranslationMessage(
                            userId(),
                            "SimultaneousInterpretation",
                            stringBuilderTranslation.toString() + aiSpeechData.data.dst,
                            aiSpeechData.messageId
                        )
                }

                runOnUiThread {
                    scrollBottom()
                }

            }

            "START_ACK" -> {
                //接收 start 指令的响应
                messageId = ""
            }

            "FINISH_ACK" -> {
                //接收 finish 指令的响应
                socketClient.close()//最后关闭连接
                // After the final acknowledgement, playback stops and rows left empty by the
                // session are deleted.
                aiAudioStream.stop()
                DBHelp.getInstance()!!.xFAiDB.xFAiDao()
                    .deleteEmptyMessage(
                        "SimultaneousInterpretation"
                    )
            }
        }

    }

    /**
     * Resets the frame counters so the new connection starts at seq 0 with status 0, then sends
     * START. langHint is the left code and targetLang the right one.
     */
    override fun onOpen() {
        audioDataCount = 0
        audioNum = 0
        socketIsConnect = true
        val send =
            "{\"event\":\"START\",\"langHint\":\"${lgLeft}\",\"targetLang\":\"${lgRight}\",\"scene\":\"SimultaneousInterpretation\"}"
        socketClient.send(send)
    }

    /**
     * Clearing isDbAction lets onAudioVolume open a new connection on the next loud sample.
     */
    override fun onClosed() {
        ViseLog.e("关闭连接")
        isDbAction = false
        socketIsConnect = false
    }

    /**
     * A failed connection is closed, reported with a toast, and the session is stopped so the UI
     * returns to its idle state.
     */
    override fun onFailure() {
        socketClient.close()
        socketIsConnect = false
        runOnUiThread {
            ToastUtils.show("连接失败")
        }
        stopRecord()
    }

    /**
     * The empty-row cleanup runs on its own thread to keep database work off the main thread.
     * FINISH is sent only while connected, before the socket closes, and super.onDestroy runs
     * last.
     */
    override fun onDestroy() {
        Thread {
            DBHelp.getInstance()!!.xFAiDB.xFAiDao().deleteEmptyMessage(
                "SimultaneousInterpretation"
            )
        }.start()
        aiAudioStream.release()
        if (socketIsConnect) {
            socketClient.send("{\"event\":\"FINISH\"}")
        }
        socketClient.close()
        stopRecord()
        super.onDestroy()
    }

    private fun createSse(message: String, messageId: String, me: Boolean) {
        if (!isPlayVoice) return
        aiAudioStream.stop()
        aiAudioStream.play(
            messageId,
            "SimultaneousInterpretation"
        )
        val path = AppUtilsLy.appAiUrl() + "xf/tts/stream"
        val readString =
            SpfsUtils.readString(LoadingApp.context, "ACCESS_TOKEN")
        val json =
            "{\"text\":\"" + message + "\"," +
                    "\"from\":\"" +
                    (if (me) lgLeft else lgRight) +
                    "\",\"to\":\"" +
                    (if (me) lgRight else lgLeft) +
                    "\"," +
                    "\"scene\":\"SimultaneousInterpretation\"}"
        val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val request: Request = Request.Builder()
            .addHeader("Authorization", readString ?: "")
            .addHeader(
                "ax",
                AESUtils.encrypt(
                    "{" + path.replace(AppUtilsLy.getAiChatEncryptStr(), "") + "}|{" +
                            System.currentTimeMillis() + "}|{" +
                            AESUtils.generateRandomString() + "}"
                )
            )
            .url(path)
            .post(requestBody)
            .build()
        chatCall = okHttpClient.newCall(request)
        chatCall?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                //request error
                isReading = false
                ViseLog.e("连接服务端时出现异常---${e.message}")
                runOnUiThread {
                    ToastUtils.show("连接服务端时出现异常")
                }
            }

            @Override
            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    isReading = true
                    val source: BufferedSource? = response.body?.source()
                    try {
                        source?.apply {
                            processNextEvent(this, messageId)
                        }
                    } catch (e: Exception) {
                        isReading = false
                        chatCall?.cancel()
                        chatCall = null
                        ViseLog.e("连接服务端时出现异常---${e.message}")
                        runOnUiThread {
                            ToastUtils.show(("连接服务端时出现异常"))
                        }
                    } finally {
                        ViseLog.e("SSE连接关闭")
                        isReading = false
                        chatCall?.cancel()
                        chatCall = null
                    }
                } else {
                    runOnUiThread {
                        ToastUtils.show("连接服务端时出现异常")
                    }
                }
            }
        })
    }

    private fun processNextEvent(source: BufferedSource, messageIdS: String) {
        val buffer = Buffer()
        // 保存当前事件的类型
        val currentLineRef = Ref.ObjectRef<String?>()
        while (isReading) {
            runBlocking {
                val mJob = lifecycleScope.launch(Dispatchers.IO) {
                    val line = source.readUtf8Line()
                    if (line == null) {
                        isReading = false
                        return@launch
                    }
                    when {
                        line.startsWith("event:") -> currentLineRef.element = line.substring(6).trim()
                        line.startsWith("data:") -> buffer.writeUtf8(line.substring(5).trim())
                        line.isEmpty() && buffer.size > 0 -> {
                            val data = buffer.readUtf8()
                            if (aiAudioStream.messageId == messageIdS) {
                                aiAudioStream.write(data)
                            }
                            currentLineRef.element = null
                        }
                    }
                }
                mJob.join()
                // The scope is cancelled when the screen is destroyed, which ends reading.
                if (mJob.isCancelled) isReading = false
            }
        }
    }

    /**
     * 音频播放完毕
     */
    override fun audioPlayComplete() {
        // Marks that the current translation audio has finished playing; it is set back to false
        // when the next TRANSLATION_MP3 chunk arrives.
        ViseLog.e("播放完成，继续识别")
        isAudioPlaySuccess = true
    }

    /**
     * The remaining BaseActivity hooks either return fixed values or do nothing on this screen.
     */
    override fun getContentViewLayoutId(): Int = R.layout.activity_ai_ibid

    override fun getHttpData(context: Context?) {}

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = null

    override fun initBundleData(bundle: Bundle?) {}

    override fun isApplyStatusBarTranslucency(): Boolean = false

    override fun isBindEventBus(): Boolean = false

    override fun isResultOK(): Boolean = false

    override fun isShowFloat(): Boolean = false

    override fun onWidgetClick(view: View?) {}

    override fun toggleOverridePendingTransition(): Boolean = false

    /**
     * Diffing runs on Main.immediate, so updates apply on the main thread without an extra
     * dispatch; rows are matched through chatDiffCallBack.
     */
    inner class IbidAdapter : PagingDataAdapter<XFAiData, IbidHolder>(chatDiffCallBack, workerDispatcher = Dispatchers.Main.immediate) {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): IbidHolder {
            val ibidHolder =
                ItemAiIbidBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return IbidHolder(ibidHolder)
        }

        /**
         * getItem returns null for a placeholder, and such a row is left unbound.
         */
        override fun onBindViewHolder(holder: IbidHolder, position: Int) {
            val item = getItem(position)
            if (item != null) {
                holder.bind(item, position)
            }
        }
    }

    inner class IbidHolder(private val binding: ItemAiIbidBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: XFAiData, position: Int) {
            // The divider line is always hidden. The translation shows only when it has text, and
            // the time is cleared when createTime is null.
            binding.aiIbidItemLine.gone()

            binding.aiIbidItemTranslation.setVisible(item.messageTranslation.isNotEmpty())

            binding.aiIbidItemInput.text = item.messageInput
            binding.aiIbidItemTranslation.text = item.messageTranslation
            binding.aiIbidItemTime.text = item.createTime?.let { DateUtil.myNowTodauSystemtime(Date(it)) } ?: ""
        }
    }
}
