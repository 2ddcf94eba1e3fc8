/*
 * Runs a two-language live conversation screen that streams microphone audio over a socket and
 * shows the server's recognition and translation results as left or right chat bubbles. Audio is
 * sent as Base64 JSON frames. Incoming recognition, translation and translated-audio events are
 * written to a database table through DBHelp's xFAiDao under the "FreeConversation" type, and a
 * paging adapter reads that table back. A session starts when the action button, or a loud enough
 * volume reading while disconnected, asks SocketClient to connect; onOpen then sends START,
 * CONNECTED starts the recorder, and stopRecord sends FINISH, whose FINISH_ACK closes the socket
 * and deletes empty rows. Rows are created and later updated by messageId, so messageId,
 * isAllMessage, tempLg and the two string builders are shared state that READY, START_ACK and
 * CONNECTED reset. Tapping a row plays that message's saved mp3 through one shared MediaPlayer.
 */
package com.talmeren.walkman.lding.ui.ai

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.PathUtils
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityAiFreeDialogueBinding
import com.talmeren.walkman.databinding.ItemAiFreeDialogueBinding
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.dao.XFAiData
import com.talmeren.walkman.lding.dao.XFAiPagingViewModel
import com.talmeren.walkman.lding.net.ai.AiSpeechData
import com.talmeren.walkman.lding.net.ai.SocketClient
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.SpfsUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.decodeBase64
import com.talmeren.walkman.lding.utils.encodeBase64
import com.talmeren.walkman.lding.utils.setGone
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.userId
import com.talmeren.walkman.lding.utils.ai.AESUtils
import com.talmeren.walkman.lding.utils.ai.AIWriteAudioPlayUtils
import com.talmeren.walkman.lding.utils.ai.AudioRecorderManager
import com.talmeren.walkman.lding.widget.dialog.AiDialogFragment
import com.talmeren.walkman.lding.widget.dialog.RecordSwitchModelDialog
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
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSource
import org.libpag.PAGFile

class AiFreeDialogueActivity : BaseActivity(),AudioRecorderManager.AudioDataCallback,
    SocketClient.SocketCallback, MediaPlayer.OnCompletionListener, AIWriteAudioPlayUtils.AudioPlayListener {
    private val binding by lazy { ActivityAiFreeDialogueBinding.inflate(layoutInflater) }

    /**
     * Read by onAudioData on every recorder callback: while true, frames go out with status 0 or
     * 1; once stopRecord clears it, any frame the recorder still delivers is sent as a status 2
     * (final) frame.
     */
    private val isWrite =
        AtomicBoolean(false)//分片状态

    private val socketClient by lazy {
        SocketClient()
    }
    private var audioRecorderManager: AudioRecorderManager? = null
    /**
     * Set true in onOpen and false in onClosed and onFailure; it gates sending of status 0/1
     * frames and the volume-triggered connect in onAudioVolume.
     */
    private var socketIsConnect = false
    /**
     * Sequence number put in each frame, reset to 0 in onOpen, so the frames of one connection
     * carry seq "0", "1", "2" and so on.
     */
    private var audioDataCount = 0
    /**
     * Stays 0 until the first frame of a connection is sent, so only that frame carries status 0.
     */
    private var audioNum = 0
    /**
     * Language codes for the two sides, restored in initView from the "FreeConversation" KV entry
     * stored as "left;right", default "en;zh".
     */
    private var lgLeft: String = "en"
    private var lgRight: String = "zh"
    /**
     * True from the start click until stopRecord; it blocks language changes and decides whether
     * CONNECTED starts recording.
     */
    private var isAction = false
    /**
     * Makes a loud volume reading trigger only one connection attempt; onClosed clears it.
     */
    private var isDbAction = false

    private val pagingViewModel: XFAiPagingViewModel by viewModels {
        PagingViewModelFactory()
    }
    /**
     * Rows are matched by messageId, so the repeated text updates written for one message re-bind
     * the same bubble instead of adding a new one; equals decides whether it redraws.
     */
    private val chatDiffCallBack = object : DiffUtil.ItemCallback<XFAiData>() {
        override fun areItemsTheSame(oldItem: XFAiData, newItem: XFAiData): Boolean =
            oldItem.messageId == newItem.messageId

        override fun areContentsTheSame(oldItem: XFAiData, newItem: XFAiData): Boolean =
            oldItem == newItem
    }
    private val freeDialogueAdapter: FreeDialogueAdapter by lazy { FreeDialogueAdapter() }//适配器
    /**
     * Set when a row's play button is tapped, so page updates stop auto-scrolling away from that
     * row; startRecord clears it.
     */
    private var isClickPlayer = false
    private var mediaPlayer: MediaPlayer? = null
    /**
     * messageId of the row whose audio the MediaPlayer is playing; bind animates only that row,
     * and onCompletion clears it.
     */
    private var isPlayingId = ""
    /**
     * Passed to AudioRecorderManager.getInstance only when a new manager is created, so a change
     * applies from the next startRecord.
     */
    private var recordModel = 1//录音模式
    /**
     * Id of the row being filled. It is emptied on READY and START_ACK, so the next recognized
     * text inserts a new row.
     */
    private var messageId: String = ""
    /**
     * Holds only the final (type 0) recognized text of the current row; partial text is written to
     * the row after this prefix but is never kept here. stringBuilderTranslation does the same for
     * the translation.
     */
    private val stringBuilder = StringBuilder()
    private val stringBuilderTranslation = StringBuilder()
    /**
     * False while the last recognized segment is still partial; while it is false, incoming text
     * keeps updating the same row even if the server's messageId changes.
     */
    private var isAllMessage = true
    private var tempLg = ""//当前那个消息未发送完成

    override fun initView() {
        setContentView(binding.root)
        // Taking index 1 needs a ";" in the stored value; the default and both language pickers
        // always write one.
        val sOriginalData =
            KVUtils.instance?.getString("FreeConversation", "en;zh") ?: "en;zh"
        lgLeft = sOriginalData.split(";")[0]//左侧翻译原语言选择
        lgRight = sOriginalData.split(";")[1]//右侧翻译原语言选择
        //对话列表设置
        val layoutManager = object : LinearLayoutManager(this) {}
        // reverseLayout alone keeps rows pinned to the bottom edge (with stackFromEnd too, the two
        // cancel). scrollBy with Int.MAX_VALUE just scrolls as far as the list allows.
        layoutManager.stackFromEnd = false
        layoutManager.isAutoMeasureEnabled = true
        layoutManager.reverseLayout = true
        binding.aiFreeDialogueList.layoutManager = layoutManager
        binding.aiFreeDialogueList.adapter = freeDialogueAdapter
            //关闭条目加载动画
        (binding.aiFreeDialogueList.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        binding.aiFreeDialogueList.itemAnimator = null
        // submitData suspends until the next PagingData replaces the current one, so each emission
        // is submitted in its own coroutine.
        pagingViewModel.xFAiData.observe(this) {
            lifecycleScope.launch {
                freeDialogueAdapter.submitData(it)
            }
        }
        // After each page update, unless the user has tapped play, the list is scrolled on the
        // next frame so the newest message stays in view.
        freeDialogueAdapter.addOnPagesUpdatedListener {
            if (!isClickPlayer) {//点击的时候关闭
                binding.aiFreeDialogueList.apply {
                    post {
                        scrollBy(0, Int.MAX_VALUE)
                    }
                }
            }
        }
        socketClient.setSocketCallback(this)
        // Starting only changes the state and asks the socket to connect; recording begins later,
        // when CONNECTED arrives and isAction is still true.
        binding.aiFreeDialogueAction.setOnClickListener {
            if (isAction) {//已经开始对话时，点击结束
                stopRecord()
            } else {
                isAction = true
                binding.aiFreeDialogueAction.setImageResource(R.mipmap.ai_free_dialogue_end)
                socketClient.setSocketUrl("xf/speech/rtasrdmx", isNewAi = true)
            }
        }
        binding.aiFreeDialogueClear.setOnClickListener {
            AiDialogFragment.getInstance("温馨提示","是否要清空自由对话记录").apply {
                this.setCancelVisible()
                setConfirmListener {
                    //清空
                    this@AiFreeDialogueActivity.lifecycleScope.launch(Dispatchers.IO) {
                        DBHelp.getInstance()?.xFAiDB?.xFAiDao()
                            ?.deleteAllByModelNoSave("FreeConversation")
                    }
                    dismiss()
                }
            }.show(supportFragmentManager,"")
        }
        //语种set
        GlobalLiveData.xfLauncherData.value?.let { it ->
            val dataLgLeft =
                it.freeConversation.filter { it.hint == lgLeft }
            val dataLgRight =
                it.freeConversation.filter { it.hint == lgRight }
            if (dataLgLeft.isNotEmpty()) {
                binding.aiFreeDialogueLaunchLeft.text = dataLgLeft.get(0).name
            }
            if (dataLgRight.isNotEmpty()) {
                binding.aiFreeDialogueLaunchRight.text = dataLgRight.get(0).name
            }
        }
        binding.aiFreeDialogueLaunchLeft.setOnClickListener {//左侧语种选择
            if (isAction) {
                //当对话进行时，禁止语种切换
                return@setOnClickListener
            }
            XFAiSelLaunchDialogFragment.getInstance("FreeConversation",lgLeft).apply {
                setConfirmListener { lg, lgName ->
                    lgLeft = lg
                    binding.aiFreeDialogueLaunchLeft.text = lgName
                    KVUtils.instance?.encode("FreeConversation", "$lgLeft;$lgRight")
                    dismiss()
                }
            }.show(supportFragmentManager, "")
        }
        binding.aiFreeDialogueLaunchRight.setOnClickListener {//右侧
            if (isAction) {
                //当对话进行时，禁止语种切换
                return@setOnClickListener
            }
            XFAiSelLaunchDialogFragment.getInstance("FreeConversation",lgRight).apply {
                setConfirmListener { lg, lgName ->
                    lgRight = lg
                    binding.aiFreeDialogueLaunchRight.text = lgName
                    KVUtils.instance?.encode("FreeConversation", "$lgLeft;$lgRight")
                    dismiss()
                }
            }.show(supportFragmentManager, "")
        }
        binding.aiFreeDialogueBack.setOnClickListener {
            finish()
        }
        binding.tvSwitchNoise.setOnClickListener {
            // Only the stored mode changes here; an existing recorder keeps its mode.
            RecordSwitchModelDialog.getInstance(recordModel).apply {
                setConfirmListener { model, _ ->
                    //改变录音模式
                    recordModel = model
                }
            }.show(supportFragmentManager,"")
        }
    }

    /**
     * Despite the name, this reloads the adapter from the database so updated row text appears;
     * the page-update listener in initView then does the scrolling.
     */
    private fun scrollBottom() {
        freeDialogueAdapter.refresh()
    }

    /**
     * Frames are built as raw JSON strings. Example: after onOpen, the first frame has seq "0" and
     * status 0, the second seq "1" and status 1, and a frame arriving after stopRecord has status
     * 2.
     */
    override fun onAudioData(bs: ByteArray?, size: Int) {
        //获取录音数据
        if (isWrite.get()) {//发送消息
            if (socketIsConnect) {
                if (audioNum == 0){
                    socketClient.send("{\"event\":\"SEND_AUDIO\",\"seq\":\"${audioDataCount++}\",\"status\":0,\"data\":\"${bs?.encodeBase64()}\"}")
                    audioNum +=1
                }else{
                    socketClient.send("{\"event\":\"SEND_AUDIO\",\"seq\":\"${audioDataCount++}\",\"status\":1,\"data\":\"${bs?.encodeBase64()}\"}")
                }
            }
        } else {
            //发送最后一帧音频, 告诉服务端音频已经发完了
            ViseLog.e("发送最后一帧")
            socketClient.send("{\"event\":\"SEND_AUDIO\",\"seq\":\"${audioDataCount++}\",\"status\":2,\"data\":\"${bs?.encodeBase64()}\"}")
        }
    }

    /**
     * Connects by voice: with no open socket, a reading above -40 dB, such as -35.0, starts one
     * connection, and isDbAction blocks further attempts until onClosed.
     */
    override fun onAudioVolume(db: Double, volume: Int) {
        if (!socketIsConnect) {//无连接时
            if (db > -40.0 && !isDbAction) {
                isDbAction = true
                socketClient.setSocketUrl("xf/speech/rtasrdmx", isNewAi = true)
                ViseLog.e("$db---开始新的连接")
            }
        }
    }

    /**
     * A recorder is created only when none exists, so repeated CONNECTED events don't start a
     * second one; the activity registers itself for audio and volume callbacks after recording
     * starts.
     */
    private fun startRecord() {
        isWrite.set(true)
        isClickPlayer = false
        if (audioRecorderManager == null){
            audioRecorderManager = AudioRecorderManager.getInstance(this@AiFreeDialogueActivity,recordModel)//录音服务
            audioRecorderManager?.startRecord()//开始录音
            audioRecorderManager?.registerCallBack(this)
        }
    }

    /**
     * isWrite is cleared before the recorder stops, so any late frame goes out as the final one.
     * FINISH asks the server to end. The button reset is posted to the UI thread because this is
     * also called from socket callbacks.
     */
    private fun stopRecord() {
        isWrite.set(false)
        audioRecorderManager?.apply {
            stopRecord()//结束录音
            audioRecorderManager = null
        }
        socketClient.send("{\"event\":\"FINISH\"}")
        this.runOnUiThread {
            isAction = false
            binding.aiFreeDialogueAction.setImageResource(R.mipmap.ai_free_dialogue_action)
        }
    }

    override fun onMessage(text: String?) {
        // Every server event has the same shape: event, messageId and a data object whose fields
        // depend on the event.
        val data: AiSpeechData =
            Gson().fromJson(text, object : TypeToken<AiSpeechData>() {}.type)
        when (data.event) {
            "READY" -> {
                //服务端准备完成，重置消息状态
                messageId = ""
                isAllMessage = true
                tempLg = ""
            }

            "START_ACK" -> {
                //成功开始识别
                messageId = ""
                tempLg = ""
                isAllMessage = true
            }

            "RECOGNIZED_TEXT" -> {
                //实时转写结果
                if (data.data.lg != lgLeft && data.data.lg != lgRight){
                    return
                }
                // A new row is inserted only when the id changes and the previous segment
                // finished. isMe is true when the language equals lgLeft: with "en"/"zh", a first
                // "zh" result makes a right-hand row with empty text.
                if (messageId != data.messageId && isAllMessage){//新的消息，插入新条目
                    //清空原文和译文
                    stringBuilder.clear()
                    stringBuilderTranslation.clear()
                    DBHelp.getInstance()!!.xFAiDB.xFAiDao()
                        .insertChat(XFAiData(0,
                            userId(),
                            data.data.lg == lgLeft,
                            "",
                            "",
                            messageType = "FreeConversation",
                            messageId = data.messageId))
                }
                // The new id is adopted only after a finished segment, so a partial segment keeps
                // writing into the row it started.
                if (isAllMessage) {
                    messageId = data.messageId
                }

                // Example: builder "Hello" and partial " wor" make the row show "Hello wor"; a
                // final " world" then makes the builder and the row "Hello world".
                if (data.data.type == 0) {
                    //本段识别完成
                    if (!isAllMessage){
                        // The row is closed only if the final segment has the same language as the
                        // pending partial: tempLg "en" then final "en" gives true, while final
                        // "zh" leaves it false.
                        isAllMessage = tempLg.isNotEmpty() && tempLg == data.data.lg
                    }
                    stringBuilder.append(data.data.recognizedText)
                    // The side (isMe) follows the language of the final segment. For example, with
                    // lgLeft "en", a row first guessed as right-hand becomes left-hand once a
                    // final "en" segment arrives. Only the newest FreeConversation row is checked,
                    // and when none exists the update simply matches no row.
                    if (DBHelp.getInstance()!!.xFAiDB.xFAiDao().getLatestChat(userId(), "FreeConversation")?.firstOrNull()?.isMe != (data.data.lg == lgLeft)){
                        DBHelp.getInstance()!!.xFAiDB.xFAiDao().upDataMessageIsMe(userId(), "FreeConversation",data.data.lg == lgLeft,messageId)
                    }
                    DBHelp.getInstance()!!.xFAiDB.xFAiDao().upDataMessage(userId(), "FreeConversation",
                        stringBuilder.toString(),messageId)
                } else {
                    //此条还未完成
                    tempLg = data.data.lg
                    isAllMessage = false
                    DBHelp.getInstance()!!.xFAiDB.xFAiDao().upDataMessage(userId(), "FreeConversation",
                        "${stringBuilder}${data.data.recognizedText}",messageId)
                }
                // Database writes above happen on the callback thread; only the reload is moved to
                // the UI thread.
                this@AiFreeDialogueActivity.runOnUiThread {
                    scrollBottom()
                }
            }

            "TRANSLATION" -> {
                //实时翻译结果
                if (data.data.type == 0) {
                    stringBuilderTranslation.append(data.data.dst)
                    DBHelp.getInstance()!!.xFAiDB.xFAiDao()
                        .upDataTranslationMessage(userId(),
                            "FreeConversation",
                            stringBuilderTranslation.toString(),
                            messageId)
                } else {
                    DBHelp.getInstance()!!.xFAiDB.xFAiDao().upDataTranslationMessage(userId(), "FreeConversation",
                        "${stringBuilderTranslation}${data.data.dst}",messageId)
                }
                this@AiFreeDialogueActivity.runOnUiThread {
                    scrollBottom()
                }
            }

            "TRANSLATION_MP3" -> {
                //翻译结果音频
                isAudioPlaySuccess = false

                // A new message id restarts stream playback under that id; chunks for the same id
                // call setPlayTime instead, and then every chunk is written to the stream.
                if (data.messageId != aiAudioStream.messageId ?: ""){
                    aiAudioStream.play(data.messageId,"FreeConversation")
                }else{
                    aiAudioStream.setPlayTime()
                }
                aiAudioStream.write(data.data.content)
                this@AiFreeDialogueActivity.runOnUiThread {
                    scrollBottom()
                }
            }

            "FINISH_ACK" -> {
                // Server finished: playback stops, the socket closes, and rows left with no text
                // are deleted.
                aiAudioStream.stop()
                socketClient.close()
                //识别结束，删除空消息
                DBHelp.getInstance()!!.xFAiDB.xFAiDao()
                    .deleteEmptyMessage("FreeConversation")
            }

            "ERROR" -> {
                // On an error the same cleanup runs, and stopRecord also resets the action button.
                DBHelp.getInstance()!!.xFAiDB.xFAiDao()
                    .deleteEmptyMessage("FreeConversation")
                socketClient.close()
                aiAudioStream.stop()
                stopRecord()
            }

            "CONNECTED" -> {

                // Runs on the UI thread. It resets per-message state and starts recording only if
                // the user hasn't stopped the session while connecting.
                this@AiFreeDialogueActivity.runOnUiThread {
                    aiAudioStream.setAudioPlayListener(this)
                    stringBuilder.clear()
                    stringBuilderTranslation.clear()
                    isAllMessage = true
                    tempLg = ""
                    if (isAction) {
                        startRecord()
                    }
                }
            }
        }
    }

    /**
     * Counters are reset so each connection starts with seq 0 and a status 0 frame; START sends
     * lgLeft as the language hint and lgRight as the target.
     */
    override fun onOpen() {
        //客户端需发送 START 指令开启实时语音翻译服务
        audioDataCount = 0
        audioNum = 0
        socketIsConnect = true
        socketClient.send("{\"event\":\"START\",\"langHint\":\"$lgLeft\",\"targetLang\":\"$lgRight\",\"scene\":\"FreeConversation\"}")
    }

    /**
     * Clearing isDbAction allows the next loud reading to connect again.
     */
    override fun onClosed() {
        ViseLog.e("关闭连接")
        isDbAction = false
        socketIsConnect = false
    }

    /**
     * The socket closes, a toast is shown, and stopRecord puts the button back to its start state.
     */
    override fun onFailure() {
        socketClient.close()
        socketIsConnect = false
        this.runOnUiThread {
            ToastUtils.show("连接失败")
        }
        stopRecord()
    }

    /**
     * FINISH is sent only while connected; the player and the audio stream are then released, the
     * socket is closed and recording stops.
     */
    override fun onDestroy() {
        super.onDestroy()
        //释放音频资源
        if(socketIsConnect)
        socketClient.send("{\"event\":\"FINISH\"}")
        mediaPlayer?.apply {
            stop()
            release()
        }
        aiAudioStream.release()
        socketClient.close()
        stopRecord()
    }

    //录音适配器
    inner class FreeDialogueAdapter :
        PagingDataAdapter<XFAiData, FreeDialogueHolder>(chatDiffCallBack, workerDispatcher = Dispatchers.Main.immediate) {

        //创建视图持有者
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FreeDialogueHolder {
            return FreeDialogueHolder(
                ItemAiFreeDialogueBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }

        //绑定视图并设置
        override fun onBindViewHolder(holder: FreeDialogueHolder, position: Int) {
            getItem(position)?.let {
                holder.bind(it, position)
            }
        }
    }

    /**
     * Starts stream playback for messageId and posts the text: isMe sends it from lgLeft to
     * lgRight, otherwise the reverse. The Authorization header comes from the saved ACCESS_TOKEN,
     * and "ax" is AESUtils.encrypt of the path, current time and a random string.
     */
    private fun createSse(message: String,messageId: String,isMe: Boolean) {
        aiAudioStream.play(messageId,"FreeConversation")
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBody =
            "{\"text\":\"$message\",\"from\":\"${if (isMe)lgLeft else lgRight}\",\"to\":\"${if(isMe)lgRight else lgLeft}\",\"scene\":\"FreeConversation\"}".toRequestBody(
                mediaType
            )
        val request = Request.Builder()
            .addHeader("Authorization",
                SpfsUtils.readString(LoadingApp.context, "ACCESS_TOKEN") ?: "")
            .addHeader("ax", AESUtils.encrypt("{${"${AppUtilsLy.appAiUrl()}xf/tts/stream".replace(
                AppUtilsLy.getAiChatEncryptStr(), ""
            )}}|{${System.currentTimeMillis()}}|{${AESUtils.generateRandomString()}}"))
            .url("${AppUtilsLy.appAiUrl()}xf/tts/stream")
            .post(requestBody)
            .build()
        // The call is kept in chatCall so the response handler can cancel it and clear it.
        val chatClient =
            okHttpClient.newCall(request)
        this.chatCall = chatClient
        chatClient.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                //连接异常
                ViseLog.e("连接服务端时出现异常---${e.message}")
                isReading = false
                this@AiFreeDialogueActivity.runOnUiThread {
                    ToastUtils.show("连接服务端时出现异常")
                }
            }

            override fun onResponse(call: Call, response: Response) {
                //连接成功
                if (response.isSuccessful) {
                    //处理接收的消息
                    isReading = true
                    val bufferedSource = response.body?.source()
                    try {
                        if (bufferedSource != null) {
                            processNextEvent(bufferedSource, messageId)
                        }
                    } catch (e: Exception) {
                        this@AiFreeDialogueActivity.isReading = false
                        chatCall?.cancel()
                        chatCall = null
                        ViseLog.e("连接服务端时出现异常---${e.message}")
                        this@AiFreeDialogueActivity.runOnUiThread {
                            ToastUtils.show("连接服务端时出现异常")
                        }
                    }finally {
                        ViseLog.e("SSE连接关闭")
                        this@AiFreeDialogueActivity.isReading = false
                        chatCall?.cancel()
                        chatCall = null
                    }
                } else {
                    // A non-success response only shows a toast, and isReading is left unchanged.
                    this@AiFreeDialogueActivity.runOnUiThread {
                        ToastUtils.show("连接服务端时出现异常")
                    }
                }
            }
        })
    }

    //Holder视图持有者
    inner class FreeDialogueHolder(private val binding: ItemAiFreeDialogueBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: XFAiData, position: Int) {
            binding.apply {
                // isMe picks both the left-hand background and ALIGN_PARENT_START; otherwise the
                // right-hand background and ALIGN_PARENT_END are used.
                freeDialogueItemBac.setBackgroundResource(if (item.isMe) R.drawable.ai_free_dialogue_item_bac else R.drawable.ai_free_dialogue_item_right_bac)//左边背景
                freeDialogueItemBac.layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                ).apply {//左右边判断
                    addRule(
                        if (item.isMe) RelativeLayout.ALIGN_PARENT_START else RelativeLayout.ALIGN_PARENT_END,
                        -1
                    )
                }
                // The divider and translation text are shown only once the row has a translation.
                freeDialogueItemLine.setVisible(item.messageTranslation.isNotEmpty())
                freeDialogueItemTranslationText.setVisible(item.messageTranslation.isNotEmpty())
                freeDialogueItemText.text = item.messageInput
                freeDialogueItemTranslationText.text = item.messageTranslation
                freeDialoguePlay.setGone(item.messageTranslation.isEmpty())
                // The animation is loaded, set to its end frame and set to repeat without limit;
                // it plays only on the row whose id equals isPlayingId.
                freeDialoguePlay.setComposition(PAGFile.Load(assets, "ai_voice_blue.pag"))
                freeDialoguePlay.setProgress(freeDialoguePlay.duration().toDouble())
                freeDialoguePlay.setRepeatCount(-1)
                if (this@AiFreeDialogueActivity.isPlayingId != item.messageId) {
                    freeDialoguePlay.stop()
                } else {
                    freeDialoguePlay.play()
                }
                // Example: messageId "abc" gives
                // ".../ai/chatAudio/FreeConversation/FreeConversation_abc.mp3" under the app's
                // external files path.
                val audioPath =
                    "${PathUtils.getExternalAppFilesPath()}/ai/chatAudio/FreeConversation/FreeConversation_${item.messageId}.mp3"
                freeDialoguePlay.setVisible(File(audioPath).exists())
                // One MediaPlayer is created on first tap and reused. It is stopped if playing,
                // reset, given the new file and prepared asynchronously; the prepared listener
                // starts it, and the reload re-binds rows so the tapped one animates.
                freeDialoguePlay.setOnClickListener {
                    //播放
                    if (File(audioPath).exists()) {
                        isClickPlayer = true
                        if (this@AiFreeDialogueActivity.mediaPlayer == null) {
                            mediaPlayer = MediaPlayer().apply {
                                this.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                this.setOnPreparedListener {
                                    mediaPlayer?.start()
                                }
                                this.setOnCompletionListener(this@AiFreeDialogueActivity)
                            }
                        }
                        if (mediaPlayer!!.isPlaying) {
                            mediaPlayer?.stop()
                        }
                        isPlayingId = item.messageId
                        mediaPlayer?.reset()
                        mediaPlayer?.setDataSource(audioPath)
                        mediaPlayer?.prepareAsync()
                        scrollBottom()
                    }
                }
            }
        }
    }

    private var isReading = false
    private var chatCall: Call? = null
    /**
     * One-day connect and read timeouts keep a long-running stream from being cut off by a
     * timeout.
     */
    private val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(1,TimeUnit.DAYS)
        .readTimeout(1,TimeUnit.DAYS)
        .build()

    //停止播放回调
    override fun onCompletion(mp: MediaPlayer?) {
        isPlayingId = ""
        scrollBottom()
    }

    /**
     * Created on first use and shared by socket audio events, createSse and onDestroy's release.
     */
    private val aiAudioStream by lazy { AIWriteAudioPlayUtils() }//处理音频流播放

    /**
     * Loops while isReading, blocking the calling thread on each IO coroutine pass. Unless tag
     * holds a line carried over, each pass reads up to 8 bytes as the next line. An "event: mp3"
     * line writes tag, minus its first 6 characters, to the stream; "event: end" ends the loop and
     * playback.
     */
    private fun processNextEvent(
        bufferedSource: BufferedSource,
        messageIdS: String
    ) {
        val buffer = Buffer()
        // 解析响应内容
        // 在这里处理流式响应内容
        var tag: String? = null
        while (this.isReading) {
            runBlocking {
                lifecycleScope.launch(Dispatchers.IO) {
                    if (bufferedSource.exhausted()) {
                        return@launch
                    }
                    val line: String? = if (tag.isNullOrEmpty()) {
                        // 读取前先检查
                        bufferedSource.read(buffer, 8)
                        buffer.readUtf8()
                    } else {
                        tag
                    }
                    line?.substring(7, if (line.length > 8) line.length else 8)?.let {
                        tag = buffer.readUtf8(Integer.parseInt(it).toLong())
                    }

                    if (line == "event: mp3") {
                        //音频流输出---处理音频输出
                        aiAudioStream.write(tag?.substring(6, tag?.length ?: 0) ?: "")
                    }else if (line == "event: end"){
                        this@AiFreeDialogueActivity.isReading = false
                        aiAudioStream.stop()
                    }
                }.join()
            }
        }
    }

    /**
     * False from the arrival of translated audio until the stream player reports completion.
     */
    private var isAudioPlaySuccess = true//是否播放完成

    override fun audioPlayComplete() {//音频播放结束
            ViseLog.e("播放完成，继续识别")
            isAudioPlaySuccess = true
    }

    /**
     * The remaining BaseActivity hooks return fixed values or have empty bodies; initView itself
     * sets the binding root as the content view.
     */
    override fun getContentViewLayoutId(): Int = R.layout.activity_ai_free_dialogue

    override fun getHttpData(context: Context?) {}

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = null

    override fun initBundleData(bundle: Bundle?) {}

    override fun isApplyStatusBarTranslucency(): Boolean = false

    override fun isBindEventBus(): Boolean = false

    override fun isResultOK(): Boolean = false

    override fun isShowFloat(): Boolean = false

    override fun onWidgetClick(view: View?) {}

    override fun toggleOverridePendingTransition(): Boolean = false
}
