package com.talmeren.walkman.lding.widget.dialog

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogAiMuseumBinding
import com.talmeren.walkman.databinding.ItemMuseumAiChatBinding
import com.talmeren.walkman.lding.dao.AiChatData
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.dao.MuseumPagingViewModel
import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.talmeren.walkman.lding.net.ai.AiSpeechData
import com.talmeren.walkman.lding.net.ai.SocketClient
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.model.GuideViewModel
import com.talmeren.walkman.lding.ui.GuideActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.SpfsUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.ai.AESUtils
import com.talmeren.walkman.lding.utils.ai.AiAudioStreamPlayer
import com.talmeren.walkman.lding.utils.ai.AudioRecorderThread
import com.talmeren.walkman.lding.utils.ai.VibratorUtil
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.userId
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.vise.log.ViseLog
import io.noties.markwon.Markwon
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import me.jessyan.autosize.utils.AutoSizeUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSource
import org.json.JSONObject
import org.libpag.PAGFile

/**
 * The fragment is its own MediaPlayer completion listener, voice button touch listener, speech
 * socket callback and receiver of recorder chunks and volume flags, so all of these callbacks act
 * on the state fields below.
 */
class MuseumAiDialog : DialogFragment(), MediaPlayer.OnCompletionListener, View.OnTouchListener, SocketClient.SocketCallback,
    AudioRecorderThread.AudioRecoRderListener, View.OnClickListener, AudioRecorderThread.AudioRecordIsVolume {
    /**
     * Assigned in onCreateView; everything that touches views, including coroutines launched later
     * from stream callbacks, depends on it having been set.
     */
    internal lateinit var museumBinding: DialogAiMuseumBinding
    /**
     * Source of the PagingData of stored chat rows that the adapter shows; rows reach the adapter
     * only through the DAO and a refresh, never directly.
     */
    private val pagingViewModel: MuseumPagingViewModel by viewModels()
    /**
     * Opens the session, uploads the image and reports upload success or failure through the
     * LiveData observed in onCreateView and sendMessage.
     */
    val vm: GuideViewModel by viewModels()
    /**
     * Kept so dismissal and the end of a stream can cancel the running reply request.
     */
    private var chatCall: Call? = null
    /**
     * Kept for the same reason for the speech request started by createTTSSse.
     */
    private var aiTextToAudioCall: Call? = null
    /**
     * Title from the upload result, drawn at the top of every reply row.
     */
    private var chatTitle = ""
    /**
     * Whole seconds the voice button has been held, shown while recording.
     */
    private var times = 0
    private val museumChatAdapter: MuseumChatAdapter by lazy { MuseumChatAdapter() }
    /**
     * messageId whose saved audio file is playing in mediaPlayer, or empty; the adapter shows the
     * moving animation only on the row with this id and the static icon on all others.
     */
    private var isPlayingId = ""
    /**
     * Rows count as the same item by messageId, so reply placeholders whose messageId is still
     * empty all match one another; contents compare by equals.
     */
    private val chatDiffCallBack = object : DiffUtil.ItemCallback<AiChatData>() {
        override fun areItemsTheSame(oldItem: AiChatData, newItem: AiChatData): Boolean {
            return oldItem.messageId == newItem.messageId
        }

        override fun areContentsTheSame(oldItem: AiChatData, newItem: AiChatData): Boolean {
            return oldItem == newItem
        }
    }
    /**
     * Stored in every chat row this dialog inserts.
     */
    private var chatModel = "MUSEUM_SCENIC"
    /**
     * Holds the recognized sentences of the current recording; cleared on START_ACK and sent as
     * the question on FINISH_ACK.
     */
    private val stringBuilder = StringBuilder()
    /**
     * Filled by the vm.sessionId observer and sent in each request; while it is still empty, the
     * retry button reopens the session instead of uploading again.
     */
    private var sessionId = ""
    /**
     * True from the start of loading until a reply stream ends or fails. Clearing it stops the
     * processNextEvent loop; while set it blocks a new recording and replay taps, and it makes the
     * page listener follow the stream instead of jumping to the newest row.
     */
    private var isReading = false
    /**
     * Loop flag for processTextToAudioNextEvent; clearing it from any thread ends that loop at its
     * next pass.
     */
    private var isTextToAudioReading = false
    /**
     * Taken from each meta_data event and sent back in every later request of this dialog.
     */
    private var conversationId = ""
    /**
     * Never reassigned in this class, so isOpenSound is sent as 1, createSse always stops earlier
     * speech, and each closed reply with a messageId gets speech.
     */
    private var aiIsPlayVoice = true
    private val gson = Gson()


    private var isClickPlayer = false


    private var messageLength = 0
    /**
     * Text of the reply being streamed; cleared in createSse before the request so one reply never
     * carries the previous one.
     */
    private val mMessage = StringBuilder()

    /**
     * Plays streamed speech; its getPath() is also the directory prefix for saved reply audio
     * files and the value handed to the dismiss listener.
     */
    private val aiAudioStreamPlayer: AiAudioStreamPlayer by lazy {
        AiAudioStreamPlayer()
    }
    /**
     * Speech recognition connection; its callbacks land in onOpen and onMessage of this dialog.
     */
    private val socketClient: SocketClient by lazy {
        SocketClient()
    }
    /**
     * Produces base64 audio chunks through updateBase64Data once START_ACK starts it.
     */
    private val audioRecorder: AudioRecorderThread by lazy {
        AudioRecorderThread()
    }
    /**
     * True only between an accepted press and its release; the permission callback checks it, so a
     * press released before permission arrives starts nothing.
     */
    private var isTouch = false
    /**
     * Y position of the press, the origin for the discard distance.
     */
    private var mDy = 0
    /**
     * Set when the finger has moved too far from the press; FINISH_ACK then drops the recognized
     * text instead of sending it.
     */
    private var isDel = false
    private var isVoiceTouch = true
    /**
     * Created on the first replay tap and reused for every later one; released on dismiss.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * The 15-step countdown started by loadingAction(false); cancelled and cleared once the upload
     * succeeds.
     */
    private var loadingJob: Job? = null
    /**
     * One-shot request to scroll, consumed by the next pages-updated callback.
     */
    private var isScrollBottom = false
    /**
     * Keeps the recording timer loop in startVoice running; cleared on release.
     */
    private var voiceRecorder = false
    /**
     * True while the user has scrolled away from the newest row, which stops automatic scrolling
     * during a stream; the gesture listener sets it, and scrolling back or a finished stream
     * clears it.
     */
    private var chatScrollIsTouch = false
    /**
     * True when closed with the photo button and false with the close button; any other dismissal
     * passes whichever value was set last, initially false.
     */
    private var isRetry = false
    private var dismissListener: ((path: String, isRetry: Boolean) -> Unit)? = null

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setConfirmListener(confirmListener: (path: String, isRetry: Boolean) -> Unit) {
        this.dismissListener = confirmListener
    }

    /**
     * The listener runs first, while aiAudioStreamPlayer.getPath() is still available. Then open
     * streams are cancelled, media released, the socket closed and recording stopped.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dismissListener?.invoke(
            aiAudioStreamPlayer.getPath(), isRetry
        )
        // Clearing the flag before cancelling also ends the reader loop at its next check.
        if (isReading) {
            isReading = false
            chatCall?.cancel()
            chatCall = null

        }
        if(isTextToAudioReading){
            isTextToAudioReading = false
            aiTextToAudioCall?.cancel()
            aiTextToAudioCall = null
        }
        mediaPlayer?.apply {
            stop()
            release()
        }
        aiAudioStreamPlayer.release()
        socketClient.close()
        audioRecorder.stopRecording()
        super.onDismiss(dialog)
        // Clearing the companion reference lets getInstance build a new dialog next time.
        dialogFragment = null
    }

    /**
     * Cleared here too, so a dialog whose view is destroyed without onDismiss does not leave
     * getInstance returning null.
     */
    override fun onDestroyView() {
        dialogFragment = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BooomDialog)
        //注意 在onCreate 方法里setStyle()
    }


    override fun onResume() {
        super.onResume()
        //获得窗体，设置宽高和位置
        val window = dialog?.window
        if (window != null) {
            // Full screen width and a fixed 688dp height, converted to pixels for this activity by
            // AutoSizeUtils.
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(
                    activity, 688f
                )
            )
        }
    }

    /**
     * Loads the image kept in the companion into the header and starts loading. The upload cannot
     * begin until openSession delivers an id, because only the sessionId observer calls
     * sendMessage. loadingAction(false) runs at once, so the loading overlay and the 15-second
     * timeout start before the session exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        museumBinding = DialogAiMuseumBinding.inflate(inflater, container, false)
        val window = dialog?.window
        window?.setGravity(Gravity.BOTTOM)
        Glide.with(requireContext()).load(imgPath ?: "").into(museumBinding.museumAiImg)
        initView()
        vm.sessionId.observe(this) {
            sessionId = it
            ViseLog.e("sessionId: $sessionId")
            sendMessage(imgPath ?: "")
        }
        vm.openSession(GuideActivity.scenicId)
        loadingAction(false)
        return museumBinding.root
    }

    private fun initView() {
        VibratorUtil.init(requireContext())
        // reverseLayout alone puts adapter position 0, the newest row, at the bottom (with
        // stackFromEnd too, the two cancel).
        val layoutManager = object : LinearLayoutManager(requireActivity()) {
            override fun supportsPredictiveItemAnimations(): Boolean = false
        }
        layoutManager.stackFromEnd = false
        layoutManager.reverseLayout = true
        museumBinding.museumChat.layoutManager = layoutManager
        museumBinding.museumChat.adapter = museumChatAdapter

        (museumBinding.museumChat.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        museumBinding.museumChat.itemAnimator = null
        // Watches drag distance to set chatScrollIsTouch without taking any touches from the list.
        museumBinding.museumChat.addOnItemTouchListener(RecyclerViewItemTouchListener(requireContext()))
        // Tolerance for treating the newest row as back at the bottom.
        val topGap = AutoSizeUtils.dp2px(requireContext(), 24f)
        museumBinding.museumChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Follow new replies again once the newest item is back at the bottom
                val newest = layoutManager.findViewByPosition(0) ?: return
                // Example: with a list 1000px tall and topGap 72px, a newest row whose bottom is
                // at 928px or lower clears the flag.
                if (recyclerView.height - newest.bottom <= topGap) chatScrollIsTouch = false
            }
        })
        // submitData suspends for as long as that generation is current, so each emission runs in
        // its own coroutine.
        pagingViewModel.aiChatsData.observe(this) {
            lifecycleScope.launch {
                museumChatAdapter.submitData(it)
            }
        }
        // Runs after each adapter update but acts only when scrollBottom set the flag. The scroll
        // is posted so it happens after the new rows are laid out; during a stream it scrolls as
        // far as possible unless the user scrolled away, otherwise it jumps to position 0, the
        // newest row.
        museumChatAdapter.addOnPagesUpdatedListener {
            if (isScrollBottom) {
                isScrollBottom = false
                museumBinding.museumChat.post {
                    if (isReading) {
                        if (!chatScrollIsTouch) museumBinding.museumChat.scrollBy(0, Int.MAX_VALUE)
                    } else {
                        museumBinding.museumChat.scrollToPosition(0)
                    }
                }
            }
        }
        museumBinding.fmMuseumVoice.setOnTouchListener(this)
        socketClient.setSocketCallback(this)
        museumBinding.museumAiClose.setOnClickListener {
            isRetry = false
            dismiss()
        }
        // Dismisses with isRetry true so the listener can tell this button from the close button.
        museumBinding.museumAiPhoto.setOnClickListener {
            isRetry = true
            dismiss()
        }
    }

    /**
     * Every call reloads the rows from the DAO through refresh; the argument only decides whether
     * the following page update scrolls. Calls with false just redraw rows, for example to switch
     * a play icon after playback ends.
     */
    internal fun scrollBottom(isScrollBo: Boolean = true) {
        isScrollBottom = isScrollBo
        museumChatAdapter.refresh()
    }

    /**
     * Registers the upload observers and then uploads. Success finishes the loading bar and starts
     * createSse with the returned URL and empty text; failure shows the error view.
     */
    private fun sendMessage(imgPath: String) {
        vm.museumAiImgPath.observe(this) {
            loadingAction(true)
            chatTitle = it.title
            createSse("", it.url)
        }
        vm.aiImageUploadError.observe(this) {
            ViseLog.e("上传图片：$it")
            loadingError(imgPath)
        }
        ViseLog.e("图片地址：$imgPath")
        vm.aiUploadImage(imgPath)
    }

    /**
     * Swaps in the error artwork and offers retry. Retry hides the error and restarts the overlay
     * and countdown. It then reopens the session when none was opened, whose observer uploads
     * again, or uploads the same path directly.
     */
    private fun loadingError(imgPath: String) {
        museumBinding.museumAiTopBac.setImageResource(R.mipmap.museum_ai_top_bac_error)
        museumBinding.reMuseumImg.setBackgroundResource(R.mipmap.museum_ai_img_bac_error)
        museumBinding.pagLoading.stop()
        museumBinding.reStatueView.visible()
        museumBinding.reLoading.gone()
        museumBinding.reError.visible()
        museumBinding.tvRetryImgload.setOnClickListener {
            museumBinding.reError.gone()
            loadingAction(false)
            if (sessionId.isEmpty()) {
                vm.openSession(GuideActivity.scenicId)
            } else vm.aiUploadImage(imgPath)
        }
    }


    /**
     * Both branches set isReading, so voice input is refused from the start of loading. With true,
     * the timeout is cancelled and the bar runs 20 steps of 100ms at 5% each, reaching 100% after
     * 2 seconds, before the overlay hides. With false, the overlay and animation show and the text
     * counts 1% per second; if nothing cancels it, after 15 seconds it reads 15% and loadingError
     * runs.
     */
    private fun loadingAction(isSuccess: Boolean) {
        isReading = true
        museumBinding.aiAudioInput.text = "内容更新中…"
        museumBinding.aiAudioInput.setTextColor(Color.parseColor("#7D7F8E"))
        if (isSuccess) {
            loadingJob?.cancel()
            loadingJob = null
            // Example: if the upload returns after 6 seconds, the text showing 6% restarts at 5%
            // and reaches 100% two seconds later.
            lifecycleScope.launch {
                val time = 20
                var progress = 0
                for (i in 0 until time) {
                    delay(100L)
                    progress++
                    museumBinding.tvLoadingProgress.text = "已加载${progress * 5}%"
                }
                museumBinding.pagLoading.stop()
                museumBinding.reStatueView.gone()
                museumBinding.reLoading.gone()
            }
        } else {
            museumBinding.museumAiTopBac.setImageResource(R.mipmap.museum_ai_top_bac)
            museumBinding.reMuseumImg.setBackgroundResource(R.mipmap.museum_ai_img_bac)
            museumBinding.reStatueView.visible()
            museumBinding.reLoading.visible()
            museumBinding.pagLoading.composition = PAGFile.Load(
                requireContext().assets, "museum_ai_ip.pag"
            )
            museumBinding.pagLoading.setRepeatCount(-1)
            museumBinding.pagLoading.setScaleMode(1)
            museumBinding.pagLoading.play()
            museumBinding.tvLoadingProgress.text = "已加载0%"
            loadingJob = lifecycleScope.launch {
                val time = 15
                var progress = 0
                for (i in 0 until time) {
                    delay(1000L)
                    progress++
                    if (loadingJob != null) {
                        museumBinding.tvLoadingProgress.text = "已加载$progress%"
                    }
                }
                // Uses the companion path, the one most recently given to getInstance.
                loadingError(imgPath ?: "")
            }
        }
    }

    /**
     * Holds the single live dialog and the image path it works on.
     */
    companion object {
        private var dialogFragment: MuseumAiDialog? = null
        private var imgPath: String? = null
        /**
         * Returns a new dialog only when none is alive and null otherwise, so callers must handle
         * null. The path is stored on every call, including ones that return null, and the live
         * dialog reads it again on timeout.
         */
        fun getInstance( imgPath: String?): MuseumAiDialog? {
            this.imgPath = imgPath
            if (dialogFragment == null) {
                dialogFragment = MuseumAiDialog()
                return dialogFragment
            }
            return null
        }
    }

    /**
     * Called when a replayed file ends; clearing the id and refreshing rows turns that row's
     * animation back into the play icon.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        isPlayingId = ""
        scrollBottom(false)
    }

    /**
     * Press and hold to talk. Down starts only when no reply is streaming. A vertical move over
     * 30dp marks the recording for discard. Up or cancel stops it and sends FINISH. Returning
     * true keeps the gesture coming to this view.
     */
    override fun onTouch(p0: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // isReading covers both the upload phase and a streaming reply.
                if (isReading) return true
                if (!isVoiceTouch) return true
                isTouch = true
                mDy = event.y.toInt()
                VibratorUtil.vibrate(200)
                startVoice()
            }

            // The distance is recomputed on each move, so returning near the start clears the
            // discard again. Example: at 3 pixels per dp the limit is 90px; a press at y 500 moved
            // to 400 discards, and moved back to 450 it does not.
            MotionEvent.ACTION_MOVE -> if (isVoiceTouch) isDel =
                abs((event.y.toInt()) - mDy) > AutoSizeUtils.dp2px(requireContext(), 30f) else return true

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!isVoiceTouch) {
                    isVoiceTouch = true
                    return true
                }
                isTouch = false
                voiceStop()
                // Ends the timer loop in startVoice after its current tick.
                voiceRecorder = false
                VibratorUtil.vibrate(200)
            }
        }
        return true
    }

    /**
     * Each socket text is parsed as AiSpeechData and handled by event; a null message is ignored,
     * and view updates are moved onto Main through lifecycleScope.
     */
    override fun onMessage(msg: String?) {
        if (msg != null) {
            val data =
                gson.fromJson<AiSpeechData>(msg, object : TypeToken<AiSpeechData>() {}.type)
            when (data.event) {
                "START_ACK" -> {
                    // A new recording starts with empty text; the recorder is started only after
                    // the server confirms START.
                    stringBuilder.clear()
                    audioRecorder.setAudioRecoRderListener(this)
                    audioRecorder.setAudioRecordVolumeListener(this)
                    audioRecorder.startRecording()
                }

                "FINISH_ACK" -> {
                    // Reads and writes the DAO on IO. Nothing is sent when the text is blank, when
                    // the recording was marked for discard, or when the newest row is still an
                    // unfinished reply; this check relies on getLastChats listing the newest row
                    // first.
                    lifecycleScope.launch(Dispatchers.IO) {
                        if (stringBuilder.trim().isEmpty() || isDel) {
                            withContext(Dispatchers.Main) {
                                museumBinding.aiAudioInput.text = "长按语音输入"
                                museumBinding.aiAudioInput.setTextColor(Color.parseColor("#A0A4B4"))
                            }
                            return@launch
                        }
                        val lastChats = DBHelp.getInstance()!!.getDB().aiChatDao().getLastChats()
                        // A reply is still pending
                        if (lastChats.isNotEmpty() && lastChats[0].from_message == "Loading...") {
                            withContext(Dispatchers.Main) {
                                ToastUtils.show("请等待当前回复完成")
                            }
                            return@launch
                        }
                        // Question row with type 1, which the adapter draws from me_message with
                        // the user bubble background.
                        DBHelp.getInstance()!!.getDB().aiChatDao().insertChat(
                            AiChatData(
                                0L, userId(), GuideActivity.scenicId, "", 1, 0, false,
                                chatModel, stringBuilder.toString(), "", "我", "", System.currentTimeMillis()
                            )
                        )
                        withContext(Dispatchers.Main) {
                            scrollBottom()
                        }
                        // createSse is called from this IO coroutine, so its runBlocking insert
                        // waits on this background thread.
                        createSse(stringBuilder.toString())
                    }
                    // Closed as soon as the coroutine is launched, not after it finishes; the next
                    // press calls setSocketUrl again.
                    socketClient.close()
                }

                "ERROR" -> {
                    // A server error ends both the connection and the recording; the text shown so
                    // far is left as it is.
                    socketClient.close()
                    audioRecorder.stopRecording()
                    lifecycleScope.launch(Dispatchers.Main) {
                        ViseLog.e("ERROR: $data")
                    }

                }

                "RECOGNIZED_TEXT" -> {
                    // Only sentence-end results are kept; a partial result is shown after the kept
                    // text but not stored. Example: with A. kept, a partial B shows A.B, and a
                    // final B. makes the kept text A.B.
                    val text = if (data.data.isSentenceEnd) {
                        stringBuilder.append(data.data.recognizedText)
                        stringBuilder.toString()
                    } else {
                        stringBuilder.toString() + data.data.recognizedText
                    }
                    lifecycleScope.launch(Dispatchers.Main) {
                        museumBinding.museumAiVoiceContent.text = text

                    }
                }
            }
        }
    }

    override fun onOpen() {
        // START with a Chinese language hint; the server's START_ACK then starts the recorder.
        socketClient.send("{\"event\": \"START\",\"data\": {\"langHints\": [\"zh\"]}}")
    }

    override fun updateBase64Data(data: String) {
        // Each recorder chunk is forwarded as it arrives, without buffering.
        socketClient.send("{\"event\":\"SEND_AUDIO\",\"data\":{\"audioChunk\":\"$data\"}}")
    }
    override fun recordIsVolume(isVolume: Boolean) {
        // Volume reports are only logged.
        lifecycleScope.launch(Dispatchers.Main) {
            ViseLog.e("recordIsVolume: $isVolume")
        }
    }

    /**
     * Diffing runs on Main.immediate, so page updates and the pages-updated listener happen on the
     * main thread. As an inner class it reads the dialog's title, playing id and reading flag
     * during binding.
     */
    inner class MuseumChatAdapter : PagingDataAdapter<AiChatData, MuseumChatAdapter.ViewHolder>(chatDiffCallBack, workerDispatcher = Dispatchers.Main.immediate) {
        private val markwon: Markwon by lazy { Markwon.create(requireContext()) }

        inner class ViewHolder(val binding: ItemMuseumAiChatBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemMuseumAiChatBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ViewHolder(binding)
        }

        /**
         * Every holder hides the audio button first, so recycled user rows never keep it. Reply
         * rows show it only when a saved file exists at getPath() plus scenicId_messageId.mp3; for
         * example, scenic 12 and message abc give getPath() + 12_abc.mp3.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val binding = holder.binding
            val data = getItem(position)!!
            binding.reAudio.gone()
            binding.tvTitle.setVisible(data.chat_type == 2)
            binding.tvTitle.text = chatTitle
            if (data.chat_type == 2) {
                binding.audioPag.composition = PAGFile.Load(
                    requireContext().assets, "museum_ai_voice_blue.pag"
                )
                binding.audioPag.setRepeatCount(-1)
                if (isPlayingId != data.messageId) {
                    binding.imAudio.visible()
                    binding.audioPag.gone()
                    binding.audioPag.stop()
                } else {
                    binding.imAudio.gone()
                    binding.audioPag.visible()
                    binding.audioPag.play()
                }
                val path =   aiAudioStreamPlayer.getPath()  + "${GuideActivity.scenicId}_${data.messageId}.mp3"
                val exits = File(path).exists()
                binding.reAudio.setVisible(exits)
                // Taps are ignored during a stream. A tap on the playing row stops it; on another
                // row the single MediaPlayer is reset to that file and starts once prepareAsync
                // finishes. Either way streamed speech stops first and rows are refreshed to move
                // the animation.
                binding.reAudio.setOnClickListener {
                    if (isReading) {
                        return@setOnClickListener
                    }
                    aiAudioStreamPlayer.stopPlay()
                    if (isPlayingId == data.messageId) {
                        if(mediaPlayer != null && mediaPlayer!!.isPlaying){
                            mediaPlayer?.stop()
                        }
                        isPlayingId = ""
                        scrollBottom(false)

                    } else {

                        if (File(path).exists()) {
                            isClickPlayer = true

                            // Created once, with the completion callback wired to this dialog.
                            if (mediaPlayer == null) {
                                mediaPlayer = MediaPlayer()
                                mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                mediaPlayer?.setOnPreparedListener {
                                    mediaPlayer?.start()
                                }
                                mediaPlayer?.setOnCompletionListener(this@MuseumAiDialog)
                            }
                            if(mediaPlayer != null && mediaPlayer!!.isPlaying){
                                mediaPlayer?.stop()
                            }
                            isPlayingId = data.messageId
                            // reset returns the player to idle, so setDataSource is allowed
                            // whatever state the previous file left it in.
                            mediaPlayer?.reset()
                            mediaPlayer?.setDataSource(path)
                            mediaPlayer?.prepareAsync()
                            scrollBottom(false)
                        }

                    }

                }
            }
            // Replies show from_message, which holds Loading... or an error message until the
            // stream writes into it; all text is rendered as Markdown.
            markwon.setMarkdown(binding.tvMessage, if (data.chat_type == 1) data.me_message else data.from_message)
            binding.reView.setBackgroundResource(if (data.chat_type == 1) R.drawable.museum_ai_chat_message_bac2 else R.drawable.museum_ai_chat_message_bac)
        }
    }

    override fun onClick(p0: View?) {
    }
    override fun onClosed() {
    }

    override fun onFailure() {

    }

    /**
     * Starts one reply: it stops any speech in progress, inserts the Loading... reply row, then
     * posts either the image URL or the question text. The insert is joined inside runBlocking so
     * the row exists before the first delta looks for it, which blocks the calling thread for that
     * time.
     */
    private fun createSse(input: String, imgUrl: String? = null) {
        lifecycleScope.launch(Dispatchers.Main) {
            museumBinding.aiAudioInput.text = "内容更新中…"
            museumBinding.aiAudioInput.setTextColor(Color.parseColor("#7D7F8E"))
        }
        if (aiIsPlayVoice) {
            aiAudioStreamPlayer.stopPlay()
            isTextToAudioReading = false
            aiTextToAudioCall?.cancel()
            aiTextToAudioCall = null
        }
        runBlocking {
            val c = lifecycleScope.launch(Dispatchers.IO) {
                // Placeholder row for the reply until the stream fills it in
                DBHelp.getInstance()!!.getDB().aiChatDao().insertChat(
                    AiChatData(
                        0L, userId(), GuideActivity.scenicId, "", 2, 0, false,
                        chatModel, "", "Loading...", "", "", System.currentTimeMillis()
                    )
                )
            }
            c.join()
        }
        mMessage.clear()
        // The signature input joins the endpoint with aiChatEncryptStr removed, the current time
        // and a random string, each in braces and separated by |; AESUtils encrypts it into the ax
        // header.
        val params = "{" + (AppUtilsLy.appAiHost() + "museum/identify").replace(AppUtilsLy.aiChatEncryptStr, "") + "}|{" + System.currentTimeMillis() + "}|{" + AESUtils.generateRandomString() + "}"
        val signature = AESUtils.encrypt(params)
        // A new client per reply with one-day timeouts, so a long stream is not cut by the read
        // timeout.
        val client = OkHttpClient.Builder().connectTimeout(1, TimeUnit.DAYS).readTimeout(1, TimeUnit.DAYS).build()
        // Only text goes through JSONObject.quote, which escapes quotes and line breaks in the
        // spoken question; the other values are inserted as they are.
        val body = if(imgUrl != null){
            "{\"image\": \"${imgUrl}\",\"museumId\": \"${GuideActivity.scenicId}\",\"conversationId\": \"${conversationId}\",\"isOpenSound\": \"${if (aiIsPlayVoice) 1 else 0}\",\"sessionId\": \"${sessionId}\"}"
        }
        else {
            "{\"text\": ${JSONObject.quote(input)},\"museumId\": \"${GuideActivity.scenicId}\",\"conversationId\": \"${conversationId}\",\"isOpenSound\": \"${if (aiIsPlayVoice) 1 else 0}\",\"sessionId\": \"${sessionId}\"}"
        }
        val requestBody: RequestBody = body.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val request = Request.Builder()
            .addHeader(
                "Authorization",
                SpfsUtils.readString(LoadingApp.context, "ACCESS_TOKEN") ?: ""
            )
            .addHeader(
                "ax",
                signature
            )
            .url(AppUtilsLy.appAiHost() +"museum/identify")
            .post(requestBody)
            .build()
        // OkHttp runs the callbacks on its own thread, and onResponse reads the whole stream there
        // before returning.
        chatCall = client.newCall(request)
        chatCall?.enqueue(object : Callback {
            // Connection failure replaces the placeholder with the error text.
            override fun onFailure(call: Call, e: IOException) {
                ViseLog.e("连接服务端时出现异常---${e.message}")
                isReading = false
                lifecycleScope.launch(Dispatchers.Main) {
                    ToastUtils.show("连接服务出错，请稍后！")
                }
                deleteLatestMessage("连接服务时出现异常")

            }

            override fun onResponse(call: Call, response: Response) {
                // On success the stream is read to its end; however it ends, finally clears
                // isReading and chatScrollIsTouch so input and auto-scroll work again.
                if (response.isSuccessful) {
                    ViseLog.e("建立SSE连接")
                    isReading = true
                    messageLength = 0
                    val source = response.body?.source()
                    if (source != null) {
                        try {
                            processNextEvent(source)
                        } catch (e: Exception) {
                            isReading = false
                            chatCall?.cancel()
                            chatCall = null
                            deleteLatestMessage("连接服务时出现异常")
                            ViseLog.e("连接服务端时出现异常---${e.message}")
                        } finally {
                            ViseLog.e("SSE连接关闭")
                            isReading = false
                            chatCall?.cancel()
                            chatCall = null
                            chatScrollIsTouch = false

                        }
                    } else {
                        ViseLog.e("SSE连接关闭")
                        isReading = false
                        chatCall?.cancel()
                        chatCall = null
                        chatScrollIsTouch = false

                    }
                } else {
                    // An HTTP error status gets the same handling as a connection failure, after
                    // closing the response.
                    ViseLog.e(response.message)
                    response.close()
                    isReading = false
                    lifecycleScope.launch(Dispatchers.Main) {
                        ToastUtils.show("连接服务出错，请稍后！")
                    }
                    deleteLatestMessage("连接服务时出现异常")
                }
            }
        })

    }

    /**
     * Loops until isReading is cleared by a closed or error event, an exception, the end of data,
     * or dismissal. Each pass runs in an IO coroutine joined by runBlocking, so the calling thread
     * waits and passes stay in order. dataBuffer collects the data of the current event and type
     * holds its name.
     */
    private fun processNextEvent(source: BufferedSource) {
        val dataBuffer = Buffer()
        var type: String? = null
        var messageIdStr = ""
        while (isReading) {
            runBlocking {
                val c = lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        // One SSE field per pass, matched against the shared select options
                        val select = source.select(AppUtilsLy.options)
                        when {
                            // Indexes 0..2 dispatch everything buffered so far by the current
                            // type, which is then cleared; readUtf8 also empties the buffer for
                            // the next event.
                            select in 0..2 -> {
                                // Line breaks are dropped, so data lines a and b, buffered as
                                // newline, a, newline, b, are handled as ab.
                                val data = dataBuffer.readUtf8().replace("\n", "")
                                when (type.also { type = null }) {
                                    "meta_data" -> {
                                        val meta = JSONObject(data)
                                        // optString keeps the previous value when a field is
                                        // missing.
                                        conversationId = meta.optString("conversationId", conversationId)
                                        messageIdStr = meta.optString("messageId", messageIdStr)
                                    }

                                    "message_delta" -> {
                                        val delta = gson.fromJson<AiCommonDelta>(data, object : TypeToken<AiCommonDelta>() {}.type)
                                        mMessage.append(delta.content)
                                        val dao = DBHelp.getInstance()!!.getDB().aiChatDao()
                                        val lastChats = dao.getLastChats()
                                        // Each delta rewrites the newest row with the whole text
                                        // so far, but only when that row is a reply; for example,
                                        // deltas "Bronze" and " mirror" leave it reading Bronze
                                        // mirror. The messageId from meta_data is copied in at the
                                        // same time.
                                        if (lastChats.isNotEmpty() && lastChats[0].chat_type == 2) {
                                            dao.updateChat(
                                                lastChats[0].copy(
                                                    from_message = mMessage.toString(),
                                                    messageId = messageIdStr
                                                )
                                            )
                                        }
                                        withContext(Dispatchers.Main) {
                                            museumBinding.aiAudioInput.text = "AI语音回复中"
                                            if (!chatScrollIsTouch) scrollBottom(true)
                                        }
                                    }

                                    "closed" -> {
                                        // Speech starts only with a messageId from meta_data; the
                                        // row refresh then lets the adapter check for its audio
                                        // file.
                                        isReading = false
                                        if (aiIsPlayVoice && messageIdStr.isNotEmpty()) createTTSSse(messageIdStr)
                                        withContext(Dispatchers.Main) {
                                            museumBinding.aiAudioInput.text = "长按语音输入"
                                            museumBinding.aiAudioInput.setTextColor(Color.parseColor("#A0A4B4"))
                                            scrollBottom(false)
                                        }
                                    }

                                    "error" -> {
                                        // The error text replaces the row only while it still says
                                        // Loading..., so a reply that already streamed some text
                                        // keeps it.
                                        isReading = false
                                        deleteLatestMessage(data)
                                    }
                                }
                            }

                            select in 3..4 -> {
                                // Puts a newline byte before each such line, then copies bytes up
                                // to the first one matching any byte of CRLF; the select after it
                                // has its result discarded.
                                dataBuffer.writeByte(10)
                                source.readFully(dataBuffer, source.indexOfElement(AppUtilsLy.CRLF))
                                source.select(AppUtilsLy.options)
                            }

                            select in 5..6 -> {
                                // readUtf8LineStrict throws when no line break follows, and the
                                // catch turns that into the end of the stream.
                                val value = source.readUtf8LineStrict()
                                type = if (value.isNotEmpty()) value else null
                            }

                            else -> {
                                // Other lines are skipped up to the next CRLF byte; with none left
                                // the loop stops.
                                val index = source.indexOfElement(AppUtilsLy.CRLF)
                                if (index != -1L) {
                                    source.skip(index)
                                    source.select(AppUtilsLy.options)
                                } else {
                                    isReading = false
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any read or parse failure stops the loop and cancels the request; this
                        // catch leaves the placeholder row unchanged.
                        ViseLog.e("SSE连接关闭")
                        isReading = false
                        chatCall?.cancel()
                        chatCall = null
                    }
                }
                c.join()
            }
        }
    }
    /**
     * Runs on IO without waiting, so it can be called from any thread; the copied row keeps its id
     * and type.
     */
    private fun deleteLatestMessage(errorMessage:String){
        lifecycleScope.launch(Dispatchers.IO) {
            // Replaces the pending reply placeholder with the error text
            val dao = DBHelp.getInstance()!!.getDB().aiChatDao()
            val lastChats = dao.getLastChats()
            if (lastChats.isNotEmpty() && lastChats[0].from_message == "Loading...") {
                dao.updateChat(lastChats[0].copy(from_message = errorMessage))
            }
        }
    }

    /**
     * Asks the server to speak one finished reply, signing the request the same way as createSse,
     * and keeps the call in aiTextToAudioCall so the next reply or dismissal can cancel it.
     */
    private fun createTTSSse(messageId: String) {

        val body = "{\"messageId\":\"$messageId\"}"
        val requestBody = body.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val client = OkHttpClient.Builder().connectTimeout(1, TimeUnit.DAYS).readTimeout(1, TimeUnit.DAYS).build()
        val request = Request.Builder().url(AppUtilsLy.appAiHost() +"audio/streamTts").addHeader(
            "Authorization", SpfsUtils.readString(LoadingApp.context, "ACCESS_TOKEN").toString()
        ).addHeader(
            "ax", AESUtils.encrypt(
                "{" + (AppUtilsLy.appAiHost() +"audio/streamTts").replace(AppUtilsLy.aiChatEncryptStr, "") + "}|{" + System.currentTimeMillis() + "}|{" + AESUtils.generateRandomString() + "}"
            )
        ).post(requestBody).build()
        ViseLog.e("body:$body")

        aiTextToAudioCall = client.newCall(request)
        aiTextToAudioCall?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {

                e.printStackTrace()
                ViseLog.e("连接服务端时出现异常---${e.message}--")
                isTextToAudioReading = false
                aiTextToAudioCall?.cancel()
                aiTextToAudioCall = null
            }

            // The stream is read on OkHttp's thread; however it ends, finally tells the player the
            // source has stopped, stops it and refreshes rows so play buttons match the files then
            // on disk.
            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    ViseLog.e("建立SSE连接")
                    isTextToAudioReading = true
                    val source = response.body?.source()
                    if (source != null) {
                        try {
                            processTextToAudioNextEvent(source, messageId)
                        } catch (e: Exception) {
                            isTextToAudioReading = false
                            aiTextToAudioCall?.cancel()
                            aiTextToAudioCall = null
                            ViseLog.e("连接服务端时出现异常---${e.message}")
                        } finally {
                            ViseLog.e("SSE连接关闭")
                            aiAudioStreamPlayer.socketIsStop()
                            isTextToAudioReading = false
                            aiTextToAudioCall?.cancel()
                            aiTextToAudioCall = null
                            aiAudioStreamPlayer.stop()
                            scrollBottom()

                        }
                    } else {
                        ViseLog.e("SSE连接关闭")
                        aiAudioStreamPlayer.socketIsStop()
                        isTextToAudioReading = false
                        aiTextToAudioCall?.cancel()
                        aiTextToAudioCall = null
                        aiAudioStreamPlayer.stop()
                        scrollBottom()
                    }

                } else {
                    // A failed status only closes the response; no row or flag changes.
                    ViseLog.e("连接服务时出现异常")
                    response.close()
                }
            }
        })
    }

    /**
     * Starts the player for this message before reading, then writes the content of each
     * message_delta to it; other event types are only logged. Unlike processNextEvent it reads
     * directly on the calling thread, and type is not cleared after dispatch, so it stays in force
     * until the next type line.
     */
    private fun processTextToAudioNextEvent(source: BufferedSource, messageId: String) {
        aiAudioStreamPlayer.play(messageId, GuideActivity.scenicId)
        aiAudioStreamPlayer.setAudioPlayListener(object : AiAudioStreamPlayer.AudioPlayListener {
            override fun audioPlayComplete() {
                isPlayingId = ""
                scrollBottom(false)
            }
        })
        val buffer = Buffer()
        var type: String? = null
        while (isTextToAudioReading) {
            try {
                // One SSE field per pass, matched against the shared select options
                val select = source.select(AppUtilsLy.options)
                // Indexes 0..2 dispatch the buffer, 3..4 and 5..6 are read as in processNextEvent,
                // and any other index except -1 throws, which the catch below turns into the end
                // of the loop.
                when {
                    select in 0..2 -> {
                        isTextToAudioReading = true
                        val data = buffer.readUtf8()
                        ViseLog.e("收到消息：$type---$data")
                        if (type == "message_delta") {
                            val delta = gson.fromJson<AiCommonDelta>(
                                data.replace("\n", ""),
                                object : TypeToken<AiCommonDelta>() {}.type
                            )
                            aiAudioStreamPlayer.write(delta.content)
                        }
                    }

                    select in 3..4 -> {
                        buffer.writeByte(10)
                        source.readFully(buffer, source.indexOfElement(AppUtilsLy.CRLF))
                        source.select(AppUtilsLy.options)
                    }

                    select in 5..6 -> {
                        val value = source.readUtf8LineStrict()
                        type = if (value.isNotEmpty()) value else null
                    }

                    select != -1 -> throw AssertionError()

                    else -> {
                        val indexOfElement = source.indexOfElement(AppUtilsLy.CRLF)
                        if (indexOfElement != -1L) {
                            source.skip(indexOfElement)
                            source.select(AppUtilsLy.options)
                        } else {
                            isTextToAudioReading = false
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure ends the loop and cancels the call; the finally in onResponse then
                // stops the player.
                ViseLog.e("异常推出${e.message}")
                isTextToAudioReading = false
                aiTextToAudioCall?.cancel()
                aiTextToAudioCall = null
            }
        }
    }

    /**
     * Stops the recorder before sending FINISH and hides the recording view; the question is sent
     * later, when FINISH_ACK arrives.
     */
    private fun voiceStop(){
        audioRecorder.stopRecording()
        socketClient.send("{\"event\":\"FINISH\"}")
        lifecycleScope.launch(Dispatchers.Main) {
            museumBinding.tvAiStr.setTextColor(Color.parseColor("#A0A4B4"))
            museumBinding.aiVoiceTranslationBottomBac.gone()
            museumBinding.aiVoiceTranslationAudioPag.stop()
        }
    }
    /**
     * Asks for the microphone on each press. The grant can arrive after the finger is lifted, so
     * it does nothing unless isTouch is still set. Otherwise it clears the discard flag, stops
     * replay and streamed speech, shows the recording view, resets the timer and points the socket
     * at the speech path; START itself goes out from onOpen.
     */
    private fun startVoice() {
        XXPermissions.with(this).permission(Manifest.permission.RECORD_AUDIO)
            .interceptor(PermissionInterceptor("旅途随身听申请麦克风权限，用于提供录音功能"))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (!isTouch) return
                    museumBinding.museumAiVoiceContent.text = "您说，我在听…"
                    isDel = false
                    mediaPlayer?.stop()
                    isPlayingId = ""
                    aiAudioStreamPlayer.stopPlay()
                    museumBinding.aiAudioInput.text = "松开发送"
                    museumBinding.tvAiStr.setTextColor(Color.parseColor("#B1E3FE"))
                    museumBinding.aiVoiceTranslationBottomBac.visible()
                    museumBinding.aiVoiceTranslationAudioPag.composition = PAGFile.Load(
                        requireContext().assets, "ai_voice_white.pag"
                    )
                    museumBinding.aiVoiceTranslationAudioPag.setRepeatCount(-1)
                    museumBinding.aiVoiceTranslationAudioPag.play()
                    times = 0
                    voiceRecorder = true
                    socketClient.setSocketUrl("audio/streamAsr")
                    museumBinding.museumAiVoiceTime.text = "语音时长0s"
                    scrollBottom()
                    // A release at 3.5s still lets the tick sleeping until 4s run, so the label
                    // ends at 4s.
                    lifecycleScope.launch {
                        // Counts the recording length while the button is held
                        while (voiceRecorder) {
                            delay(1000)
                            times++
                            museumBinding.museumAiVoiceTime.text = "语音时长${times}s"
                        }
                    }

                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        ToastUtils.show("被永久拒绝授权，请手动授予录音权限")
                        // 如果是被永久拒绝，就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(requireActivity(), permissions)
                    } else {
                        ToastUtils.show("获取权限失败")
                    }
                }
            })

    }

    /**
     * Feeds every list touch to a gesture detector and never claims the gesture, so scrolling
     * works as usual.
     */
    inner class RecyclerViewItemTouchListener(context: Context) : RecyclerView.OnItemTouchListener {
        private val gestureDetector: GestureDetectorCompat

        init {
            gestureDetector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                    // distanceY is the change since the previous scroll event, positive when the
                    // finger moves up. Above 150px in one event sets the flag, below 150 clears
                    // it, and exactly 150 leaves it; for example, a 200px step sets it and a
                    // following 20px step clears it.
                    if (distanceY < 150) {
                        chatScrollIsTouch = false
                    }
                    if (distanceY > 150) {
                        chatScrollIsTouch = true
                    }
                    return super.onScroll(e1, e2, distanceX, distanceY)
                }
            })

        }

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            gestureDetector.onTouchEvent(e)
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            gestureDetector.onTouchEvent(e)
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

}
