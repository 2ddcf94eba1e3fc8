/*
 * Runs a two-sided spoken-translation screen. A tap on one side opens a speech socket; onOpen
 * sends START, the server's CONNECTED reply starts the recorder, and onAudioData streams base64
 * frames while isWrite is set. Recognised text, translation and MP3 chunks come back through
 * onMessage: text goes into a per-utterance database row keyed by messageId, which the paged list
 * reloads, and audio goes to the stream player. stopRecord sends FINISH, and FINISH_ACK closes the
 * socket and removes empty rows. The flags isLeftAction, isRightAction, socketIsConnect and
 * isWrite are shared by the click handlers, the recorder callbacks and the socket callbacks.
 */
package com.talmeren.walkman.lding.ui.ai

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.PathUtils
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityAiChatTranslationBinding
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
import com.talmeren.walkman.lding.utils.ai.AESUtils
import com.talmeren.walkman.lding.utils.ai.AiAudioStreamPlayer
import com.talmeren.walkman.lding.utils.ai.AudioRecorderManager
import com.talmeren.walkman.lding.utils.deleteAiData
import com.talmeren.walkman.lding.utils.encodeBase64
import com.talmeren.walkman.lding.utils.setGone
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.userId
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
import org.libpag.PAGFile

/**
 * Acts as recorder callback, socket callback and MediaPlayer completion listener at once, so all
 * three event sources read and change the same fields below.
 */
class AiTalksTranslationActivity : BaseActivity(), AudioRecorderManager.AudioDataCallback,
    SocketClient.SocketCallback, MediaPlayer.OnCompletionListener{
    /**
     * Frames sent since the last onOpen; while it is 0 the next frame gets status 0, and every
     * later frame gets status 1.
     */
    private var audioNum = 0
    /**
     * Sequence number written into each SEND_AUDIO frame; it is post-incremented per frame and
     * reset in onOpen, so each connection starts again at seq "0".
     */
    private var audioDataCount = 0
    private var audioRecorderManager: AudioRecorderManager? = null
    /**
     * True from onOpen until onClosed or onFailure; onAudioData sends ordinary frames only while
     * it is set, and stopRecord uses it to decide whether it removes empty rows itself.
     */
    private var socketIsConnect = false
    /**
     * Set by startRecord and cleared by stopRecord, but read in the recorder callback, so the
     * atomic keeps the value visible across threads; once it is false the next frame goes out as
     * the final one (status 2).
     */
    private val isWrite = AtomicBoolean(false)
    private val socketClient by lazy { SocketClient() }
    /**
     * Set when a row's play button is tapped so that the page updates caused by the refresh do not
     * jump the list; startRecord clears it.
     */
    private var isClickPlayer = false
    /**
     * Which side is speaking; each button returns early while the other side is set, so at most
     * one is true. It also decides isMe for the new row and the language direction sent in onOpen.
     */
    private var isLeftAction = false
    private var isRightAction = false
    /**
     * Language code of the left side, overwritten in initView from the stored pair and later by
     * the picker dialog.
     */
    var lgLeft = "en"
    /**
     * Idle label of the left button, rebuilt as the prompt prefix plus the language name whenever
     * a name is known.
     */
    var lgLeftName = "点击说英文"
    var lgRight = "zh"
    var lgRightName = "点击说中文"
    /**
     * The factory gets the scene key "DialogueTranslation", the same key every DAO call here uses,
     * so the list holds only this scene's rows.
     */
    private val pagingViewModel: XFAiPagingViewModel by viewModels { PagingViewModelFactory("DialogueTranslation") }
    /**
     * The in-flight TTS stream call, kept so the response handlers can cancel it and drop the
     * reference.
     */
    private var chatCall: Call? = null
    /**
     * Keeps processNextEvent looping; set true on a successful response and false at end of
     * stream, on failure or on an exception.
     */
    internal var isReading = false
    private val binding by lazy {
        ActivityAiChatTranslationBinding.inflate(layoutInflater)
    }
    /**
     * Rows are matched by messageId, so new text for the same utterance rebinds its existing row
     * instead of adding one; contents are compared with XFAiData's equals.
     */
    private val chatDiffCallBack = object : DiffUtil.ItemCallback<XFAiData>() {
        override fun areItemsTheSame(oldItem: XFAiData, newItem: XFAiData): Boolean {
            return oldItem.messageId == newItem.messageId
        }

        override fun areContentsTheSame(oldItem: XFAiData, newItem: XFAiData): Boolean {
            return oldItem == newItem
        }
    }
    private val talksTranslatioAdapter by lazy { TalksTranslatioAdapter() }
    /**
     * messageId of the row whose MP3 is playing; bind animates only that row's play icon, and
     * onCompletion clears it.
     */
    private var isPlayingId = ""
    /**
     * Id of the row receiving the current recognition and translation updates, assigned in
     * startRecord from the row count.
     */
    private var messageId = ""
    /**
     * Holds only committed (type 0) recognised segments; interim text is shown appended to it but
     * not kept. Cleared per utterance in startRecord.
     */
    private val stringBuilder = StringBuilder()
    /**
     * The same accumulation for translated text from TRANSLATION events.
     */
    private val stringBuilderTranslation = StringBuilder()
    private var mediaPlayer: MediaPlayer? = null
    /**
     * One-day connect and read timeouts keep the client from cutting off a long streamed response.
     */
    private val okHttpClient = OkHttpClient.Builder() //构造client
        .connectTimeout(1, TimeUnit.DAYS)
        .readTimeout(1, TimeUnit.DAYS) //设置读取超时时间
        .build()
    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_ai_chat_translation
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun onWidgetClick(view: View?) {

    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun initView() {
        setContentView(binding.root)
        // The pair is stored as "left;right" and both halves are read by index; with nothing
        // stored, the default "en;zh" gives lgLeft "en" and lgRight "zh".
        val languageLables = KVUtils.getInstance()?.getString("DialogueTranslation","en;zh")?:"en;zh"
        lgLeft = languageLables.split(";")[0]
        lgRight = languageLables.split(";")[1]
        // Catches the IndexOutOfBoundsException that a layout pass can throw when the paged data
        // changes under it, and prints it instead of crashing.
        val linearLayoutManager = object : LinearLayoutManager(this) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            }
        }
        linearLayoutManager.stackFromEnd = false
        // With reverseLayout the adapter's first item is placed at the bottom of the list.
        linearLayoutManager.reverseLayout = true
        binding.aiChatTranslationList.layoutManager = linearLayoutManager
        binding.aiChatTranslationList.adapter = talksTranslatioAdapter
        (binding.aiChatTranslationList.itemAnimator as DefaultItemAnimator)?.supportsChangeAnimations = false
        // Removing the animator makes the frequent refreshes during recognition redraw rows
        // without change animations.
        binding.aiChatTranslationList.itemAnimator = null
        // Each new PagingData replaces the adapter contents; submitData suspends, so it runs in a
        // coroutine.
        pagingViewModel.xFAiData.observe(this) {
            lifecycleScope.launch {
                talksTranslatioAdapter.submitData(it)
            }
        }
        // After each page update the list scrolls by Int.MAX_VALUE, as far as it can go, unless
        // the update came from tapping play; post waits until layout has run.
        talksTranslatioAdapter.addOnPagesUpdatedListener {
            if (!isClickPlayer) {
                binding.aiChatTranslationList.post {
                    binding.aiChatTranslationList.scrollBy(0, Int.MAX_VALUE)
                }
            }
        }
        socketClient.setSocketCallback(this)
        // Confirming deletes all stored rows for this scene inside the dialog's own coroutine
        // scope, then dismisses the dialog.
        binding.aiChatTranslationClear.setOnClickListener {
            val aiDialogFragment = AiDialogFragment.getInstance("温馨提示", "是否要清空对话翻译记录")
            aiDialogFragment.setCancelVisible()
            aiDialogFragment.setConfirmListener {
                aiDialogFragment.lifecycleScope.launch {
                    deleteAiData("DialogueTranslation")
                    aiDialogFragment.dismiss()
                }
            }
            aiDialogFragment.show(supportFragmentManager, "")
        }
        // If launcher data is already loaded, the stored codes are matched by hint against its
        // dialogueTranslation entries to show their names; without a match the default labels
        // stay.
        GlobalLiveData.xfLauncherData.value?.run {
            val dbLeftSelect = dialogueTranslation.filter { it.hint == lgLeft }
            val dbRightSelect = dialogueTranslation.filter { it.hint == lgRight }
            if (dbLeftSelect.isNotEmpty()) {
                binding.aiChatTranslationLaunchLeft.text = dbLeftSelect[0].name
                lgLeftName = "点击说${dbLeftSelect[0].name}"
            }
            if (dbRightSelect.isNotEmpty()) {
                binding.aiChatTranslationLaunchRight.text = dbRightSelect[0].name
                lgRightName = "点击说${dbRightSelect[0].name}"
            }
            binding.tvAiChatTranslationLeftAction.text = lgLeftName
            binding.tvAiChatTranslationRightAction.text = lgRightName
        }
        // Language changes are refused while either side is recording.
        binding.aiChatTranslationLaunchLeft.setOnClickListener {
            if (isLeftAction || isRightAction) {
                return@setOnClickListener
            }
            val xFAiSelLaunchDialogFragment =
                XFAiSelLaunchDialogFragment.getInstance("DialogueTranslation", lgLeft)
            // The picker returns a language code (hint) and a display name; only the in-memory
            // fields and labels change here.
            xFAiSelLaunchDialogFragment.setConfirmListener { hint, name ->
                lgLeft = hint
                lgLeftName = "点击说$name"
                binding.aiChatTranslationLaunchLeft.text = name
                binding.tvAiChatTranslationLeftAction.text = lgLeftName
                xFAiSelLaunchDialogFragment.dismiss()
            }
            xFAiSelLaunchDialogFragment.show(supportFragmentManager, "")
        }
        binding.aiChatTranslationLaunchRight.setOnClickListener {
            if (isLeftAction || isRightAction) {
                return@setOnClickListener
            }
            val xFAiSelLaunchDialogFragment =
                XFAiSelLaunchDialogFragment.getInstance("DialogueTranslation", lgRight)
            xFAiSelLaunchDialogFragment.setConfirmListener { hint, name ->
                lgRight = hint
                lgRightName = "点击说$name"
                binding.aiChatTranslationLaunchRight.text = name
                binding.tvAiChatTranslationRightAction.text = lgRightName
                xFAiSelLaunchDialogFragment.dismiss()
            }
            xFAiSelLaunchDialogFragment.show(supportFragmentManager, "")
        }
        binding.aiChatTranslationBack.setOnClickListener {
            finish()
        }
        // Both button animations are loaded with infinite repeat; they run only after play() is
        // called when that side starts speaking.
        binding.tvAiChatTranslationLeftActionPag.composition =
            PAGFile.Load(assets, "ai_voice_black.pag")
        binding.tvAiChatTranslationLeftActionPag.progress = binding.tvAiChatTranslationLeftActionPag.duration().toDouble()
        binding.tvAiChatTranslationLeftActionPag.setRepeatCount(ValueAnimator.INFINITE)
        binding.tvAiChatTranslationRightActionPag.composition =
            PAGFile.Load(assets, "ai_voice_black.pag")
        binding.tvAiChatTranslationRightActionPag.progress = binding.tvAiChatTranslationRightActionPag.duration().toDouble()
        binding.tvAiChatTranslationRightActionPag.setRepeatCount(ValueAnimator.INFINITE)
        // Tapping the active side stops recording, and tapping this side while the other records
        // does nothing. Otherwise this side becomes the speaker, its animation plays, the other
        // side turns grey, and a speech socket is opened; recording itself begins only on the
        // server's CONNECTED event.
        binding.aiChatTranslationLeftAction.setOnClickListener {
            if (isRightAction) {
                return@setOnClickListener
            }
            if (isLeftAction) {
                stopRecord()
            } else {
                isRightAction = false
                isLeftAction = true
                binding.tvAiChatTranslationLeftAction.text = "点击停止"
                binding.tvAiChatTranslationRightAction.setTextColor(Color.parseColor("#7D7F8E"))
                binding.tvAiChatTranslationLeftActionPag.composition =
                    PAGFile.Load(assets, "ai_voice_black.pag")
                binding.tvAiChatTranslationLeftActionPag.progress = binding.tvAiChatTranslationLeftActionPag.duration().toDouble()
                binding.tvAiChatTranslationLeftActionPag.setRepeatCount(ValueAnimator.INFINITE)
                binding.tvAiChatTranslationLeftActionPag.play()
                binding.tvAiChatTranslationRightActionPag.stop()
                binding.tvAiChatTranslationRightActionPag.composition =
                    PAGFile.Load(assets, "ai_voice_grey.pag")
                binding.tvAiChatTranslationRightActionPag.progress = binding.tvAiChatTranslationRightActionPag.duration().toDouble()
                binding.tvAiChatTranslationRightActionPag.setRepeatCount(ValueAnimator.INFINITE)
                binding.aiChatTranslationLeftAction.setBackgroundResource(R.mipmap.ai_talks_buttom_bu_bac)
                // The opened socket leads to onOpen, which sends lgLeft as the source and lgRight
                // as the target because isLeftAction is now true.
                socketClient.setSocketUrl("xf/speech/rtasr", null, true)
            }
        }
        binding.aiChatTranslationRightAction.setOnClickListener {
            if (isLeftAction) {
                return@setOnClickListener
            }
            if (isRightAction) {
                stopRecord()
            } else {
                isLeftAction = false
                isRightAction = true
                binding.tvAiChatTranslationLeftAction.setTextColor(Color.parseColor("#7D7F8E"))
                binding.tvAiChatTranslationLeftActionPag.stop()
                binding.tvAiChatTranslationLeftActionPag.composition =
                    PAGFile.Load(assets, "ai_voice_grey.pag")
                binding.tvAiChatTranslationLeftActionPag.progress = binding.tvAiChatTranslationLeftActionPag.duration().toDouble()
                binding.tvAiChatTranslationLeftActionPag.setRepeatCount(ValueAnimator.INFINITE)
                binding.tvAiChatTranslationRightActionPag.composition =
                    PAGFile.Load(assets, "ai_voice_black.pag")
                binding.tvAiChatTranslationRightActionPag.progress = binding.tvAiChatTranslationRightActionPag.duration().toDouble()
                binding.tvAiChatTranslationRightActionPag.setRepeatCount(ValueAnimator.INFINITE)
                binding.tvAiChatTranslationRightActionPag.play()
                binding.aiChatTranslationRightAction.setBackgroundResource(R.mipmap.ai_talks_buttom_bu_bac)
                binding.tvAiChatTranslationRightAction.text = "点击停止"
                // With isRightAction set, onOpen sends lgRight as the source and lgLeft as the
                // target.
                socketClient.setSocketUrl("xf/speech/rtasr", null, true)
            }
        }
        // The button shows the current speaker mode; each tap flips the mode and reads it back.
        binding.aiChatTranslationAudio.isSelected = AppUtilsLy.isSpeaker()
        binding.aiChatTranslationAudio.setOnClickListener {
            AppUtilsLy.setSpeakerphoneMode(this, !AppUtilsLy.isSpeaker())
            binding.aiChatTranslationAudio.isSelected = AppUtilsLy.isSpeaker()
        }
    }
    /**
     * Called on CONNECTED. A recorder and a new row are created only when no recorder exists, so a
     * repeated CONNECTED during a session only re-enables isWrite.
     */
    private fun startRecord() {
        isClickPlayer = false
        isWrite.set(true)
        if (audioRecorderManager == null) {
            lifecycleScope.launch(Dispatchers.IO) {
                // Example: with three rows already stored for this user and scene, messageId
                // becomes "DialogueTranslation_3". This database work runs on IO at the same time
                // as the recorder start below.
                messageId = "DialogueTranslation_${DBHelp.getInstance()!!.xFAiDB.xFAiDao()
                    .getPageChatsAll(userId(),"DialogueTranslation")!!.size}"
                // The stream player restarts with the new messageId and scene before any audio for
                // this utterance is written to it.
                aiAudioStream.stop()
                aiAudioStream.play(messageId,"DialogueTranslation")
                stringBuilder.clear()
                stringBuilderTranslation.clear()
                // The empty placeholder row records the speaker through isMe = isLeftAction;
                // recognition events then fill its text by messageId.
                DBHelp.getInstance()!!.xFAiDB.xFAiDao()
                    .insertChat(
                        XFAiData(
                            userId = userId(),
                            isMe = isLeftAction,
                            messageInput = "",
                            messageTranslation = "",
                            messageId = messageId,
                            messageType = "DialogueTranslation"
                        )
                    )
            }
            // Once registered, the recorder delivers frames to onAudioData and levels to
            // onAudioVolume.
            audioRecorderManager = AudioRecorderManager.getInstance(this, 1)
            audioRecorderManager?.startRecord()
            audioRecorderManager?.registerCallBack(this)
        }
    }

    /**
     * Clearing isWrite first makes any further recorder callback send the final status 2 frame. It
     * is called from taps, socket callbacks and onDestroy, so the UI reset is posted to the main
     * thread.
     */
    private fun stopRecord() {
        isWrite.set(false)
        audioRecorderManager?.run {
            stopRecord()
            audioRecorderManager = null
        }
        socketClient.send("{\"event\":\"FINISH\"}")
        // The row inserted in startRecord may never receive recognised text, so empty rows for
        // this scene are removed here when no socket is connected; otherwise FINISH_ACK does it.
        if (!socketIsConnect) {
            lifecycleScope.launch(Dispatchers.IO) {
                DBHelp.getInstance()!!.xFAiDB.xFAiDao()
                    .deleteEmptyMessage("DialogueTranslation")
            }
        }
        // Returns both buttons to idle: flags cleared, animations stopped and reloaded,
        // backgrounds and text colours reset, and labels back to the language prompts.
        runOnUiThread {
            isLeftAction = false
            isRightAction = false
            binding.tvAiChatTranslationLeftActionPag.stop()
            binding.tvAiChatTranslationRightActionPag.stop()
            binding.tvAiChatTranslationLeftActionPag.composition =
                PAGFile.Load(assets, "ai_voice_black.pag")
            binding.tvAiChatTranslationLeftActionPag.progress = binding.tvAiChatTranslationLeftActionPag.duration().toDouble()
            binding.tvAiChatTranslationLeftActionPag.setRepeatCount(ValueAnimator.INFINITE)
            binding.tvAiChatTranslationRightActionPag.composition =
                PAGFile.Load(assets, "ai_voice_black.pag")
            binding.tvAiChatTranslationRightActionPag.progress = binding.tvAiChatTranslationRightActionPag.duration().toDouble()
            binding.tvAiChatTranslationRightActionPag.setRepeatCount(ValueAnimator.INFINITE)
            binding.aiChatTranslationRightAction.setBackgroundResource(R.mipmap.ai_chat_bu_bac)
            binding.aiChatTranslationLeftAction.setBackgroundResource(R.mipmap.ai_chat_bu_bac)
            binding.tvAiChatTranslationLeftAction.setTextColor(resources.getColor(R.color.app_text_color))
            binding.tvAiChatTranslationRightAction.setTextColor(resources.getColor(R.color.app_text_color))
            binding.tvAiChatTranslationLeftAction.text = lgLeftName
            binding.tvAiChatTranslationRightAction.text = lgRightName
        }
    }
    /**
     * Reloads the paging data from the database; the page-update listener in initView then scrolls
     * the list unless isClickPlayer is set.
     */
    internal fun scrollBottom() {
        talksTranslatioAdapter.refresh()
    }

    /**
     * Diffing runs on Dispatchers.Main.immediate instead of a background worker, so updates are
     * computed and applied on the main thread.
     */
    inner class TalksTranslatioAdapter :
        PagingDataAdapter<XFAiData, TalksTranslatioHolder>(chatDiffCallBack, workerDispatcher = Dispatchers.Main.immediate) {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): TalksTranslatioHolder {
            return TalksTranslatioHolder(
                ItemAiFreeDialogueBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        override fun onBindViewHolder(holder: TalksTranslatioHolder, position: Int) {
            // getItem returns null for positions not loaded yet, and those rows are left unbound.
            getItem(position)?.run {
                holder.bind(this, position)
            }
        }
    }

    inner class TalksTranslatioHolder(private val binding: ItemAiFreeDialogueBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: XFAiData, position: Int) {
            // The left speaker's rows (isMe) get one background aligned to the start, the other
            // side's rows another aligned to the end.
            binding.freeDialogueItemBac.setBackgroundResource(if (item.isMe) R.drawable.ai_free_dialogue_item_bac else R.drawable.ai_talks_item_tight_bac)
            binding.freeDialogueItemBac.layoutParams = (binding.freeDialogueItemBac.layoutParams as RelativeLayout.LayoutParams).apply {
                // a recycled view may still carry the opposite alignment
                removeRule(if (item.isMe) RelativeLayout.ALIGN_PARENT_END else RelativeLayout.ALIGN_PARENT_START)
                addRule(if (item.isMe) RelativeLayout.ALIGN_PARENT_START else RelativeLayout.ALIGN_PARENT_END)
            }
            // The divider and the translation text show only once translation text exists.
            binding.freeDialogueItemLine.setVisible(item.messageTranslation.isNotEmpty())
            binding.freeDialogueItemTranslationText.setVisible(item.messageTranslation.isNotEmpty())
            binding.freeDialogueItemText.text = item.messageInput
            binding.freeDialogueItemTranslationText.text = item.messageTranslation
            // The play control is first hidden for an empty translation, then set again from
            // whether the MP3 exists, so the file check decides.
            binding.freeDialoguePlay.setGone(item.messageTranslation.isEmpty())
            binding.freeDialoguePlay.composition =
                PAGFile.Load(assets, "ai_voice_yellow.pag")
            binding.freeDialoguePlay.progress = binding.freeDialoguePlay.duration().toDouble()
            binding.freeDialoguePlay.setRepeatCount(ValueAnimator.INFINITE)
            // Only the row matching isPlayingId animates; the others are stopped explicitly
            // because recycled views may still be playing.
            if (isPlayingId != item.messageId) {
                binding.freeDialoguePlay.stop()
            } else {
                binding.freeDialoguePlay.play()
            }
            // Example: messageId "DialogueTranslation_3" gives
            // ".../ai/chatAudio/DialogueTranslation/DialogueTranslation_DialogueTranslation_3.mp3"
            // under the app's external files path.
            val aiVoicePath = "${PathUtils.getExternalAppFilesPath()}/ai/chatAudio/DialogueTranslation/DialogueTranslation_${item.messageId}.mp3"
            binding.freeDialoguePlay.setVisible(File(aiVoicePath).exists())
            // Replaying a row stops the streaming player first, then reuses one MediaPlayer for
            // every row.
            binding.freeDialoguePlay.setOnClickListener {
                if (File(aiVoicePath).exists()) {
                    isClickPlayer = true
                    scrollBottom()
                    aiAudioStream.stopPlay()
                    // The player is built once; its prepared listener starts playback, and on
                    // completion it calls the activity's onCompletion.
                    if (mediaPlayer == null) {
                        mediaPlayer = MediaPlayer()
                        mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                        mediaPlayer?.setOnPreparedListener {
                            mediaPlayer?.start()
                        }
                        mediaPlayer?.setOnCompletionListener(this@AiTalksTranslationActivity)
                    }
                    if (mediaPlayer!!.isPlaying) {
                        mediaPlayer?.stop()
                    }
                    // reset returns the player to idle so setDataSource accepts a new file;
                    // prepareAsync then fires the prepared listener, which starts playback.
                    mediaPlayer?.reset()
                    isPlayingId = item.messageId
                    mediaPlayer?.setDataSource(aiVoicePath)
                    mediaPlayer?.prepareAsync()
                    // This refresh comes after isPlayingId is set, so the rebind animates the
                    // tapped row.
                    scrollBottom()
                }
            }
        }
    }

    /**
     * Receives streamed translation audio through write, from TRANSLATION_MP3 messages and from
     * the SSE reader.
     */
    private val aiAudioStream by lazy {
        AiAudioStreamPlayer()
    }

    /**
     * Frames go out with status 0 first and status 1 after that, then status 2 once isWrite is
     * cleared. Example: after onOpen the frames carry seq "0" status 0, seq "1" status 1, seq "2"
     * status 1; the first callback after stopRecord goes out with the next seq and status 2.
     * Frames that arrive while recording but before the socket connects are dropped.
     */
    override fun onAudioData(bs: ByteArray?, size: Int) {
        if (isWrite.get()) {
            if (socketIsConnect) {
                if (audioNum == 0) {
                    val json =
                        "{\"event\":\"SEND_AUDIO\",\"seq\":\"${audioDataCount++}\",\"status\":0,\"data\":\"${
                            bs?.encodeBase64()
                        }\"}"
                    socketClient.send(json)
                    audioNum++
                } else {
                    val json =
                        "{\"event\":\"SEND_AUDIO\",\"seq\":\"${audioDataCount++}\",\"status\":1,\"data\":\"${
                            bs?.encodeBase64()
                        }\"}"
                    socketClient.send(json)
                }
            }
        } else {
            // The final frame is sent without checking socketIsConnect.
            ViseLog.e("发送最后一帧")
            val json =
                "{\"event\":\"SEND_AUDIO\",\"seq\":\"${audioDataCount++}\",\"status\":2,\"data\":\"${
                    bs?.encodeBase64()
                }\"}"
            socketClient.send(json)
        }
    }

    /**
     * Blocks repeated reconnects from a run of loud frames until onClosed clears it.
     */
    private var isDbAction = false
    /**
     * While recording with the socket closed, input louder than -40 dB opens one new connection.
     * The CONNECTED reply then only sets isWrite again, because the recorder already exists.
     */
    override fun onAudioVolume(db: Double, volume: Int) {
        if (!socketIsConnect && db > -40 && !isDbAction) {
            isDbAction = true
            socketClient.setSocketUrl("xf/speech/rtasr", null, true)
            ViseLog.e("$db---开始新的连接")
        }
    }

    /**
     * Each message is parsed into AiSpeechData and dispatched on its event; DAO writes run on
     * whichever thread SocketClient calls back on, and list refreshes are posted to the UI thread.
     */
    override fun onMessage(text: String?) {
        val responseMessage =
            Gson().fromJson<AiSpeechData>(text, object : TypeToken<AiSpeechData>() {}.type)
        when (responseMessage.event) {
            "CONNECTED" -> {
                if (isLeftAction || isRightAction) {
                    startRecord()
                }
            }

            "READY" -> {

            }

            "RECOGNIZED_TEXT" -> {
                responseMessage.data.lg
                // Type 0 is a committed segment and is appended to stringBuilder; any other type
                // is interim and is stored after the committed text without being kept. Example:
                // committed "Hello" and interim " wor" store "Hello wor", then a final " world"
                // stores "Hello world".
                if (responseMessage.data.type == 0) {
                    stringBuilder.append(responseMessage.data.recognizedText)
                    DBHelp.getInstance()!!.xFAiDB.xFAiDao()
                        .upDataMessage(
                            userId(),
                            "DialogueTranslation",
                            stringBuilder.toString(),
                            messageId
                        )
                } else {
                    DBHelp.getInstance()!!.xFAiDB.xFAiDao()
                        .upDataMessage(
                            userId(),
                            "DialogueTranslation",
                            (stringBuilder.toString() + responseMessage.data.recognizedText),
                            messageId
                        )
                }
                runOnUiThread {
                    scrollBottom()
                }
            }

            "TRANSLATION" -> {
                // The same commit-or-preview rule applies to the translated text in dst.
                if (responseMessage.data.type == 0) {
                    stringBuilderTranslation.append(responseMessage.data.dst)
                    DBHelp.getInstance()!!.xFAiDB.xFAiDao()
                        .upDataTranslationMessage(
                            userId(),
                            "DialogueTranslation",
                            stringBuilderTranslation.toString(),
                            messageId
                        )
                } else {
                    DBHelp.getInstance()!!.xFAiDB.xFAiDao()
                        .upDataTranslationMessage(
                            userId(),
                            "DialogueTranslation",
                            stringBuilderTranslation.toString() + responseMessage.data.dst,
                            messageId
                        )
                }
                runOnUiThread {
                    scrollBottom()
                }
            }

            "ERROR" -> {
                // On error the empty rows are removed, the socket is closed, and recording and the
                // stream player are stopped.
                DBHelp.getInstance()!!.xFAiDB.xFAiDao()
                    .deleteEmptyMessage("DialogueTranslation")
                socketClient.close()
                stopRecord()
                aiAudioStream.socketIsStop()
                aiAudioStream.stop()
                runOnUiThread {

                }
            }

            "START_ACK" -> {

            }

            "FINISH_ACK" -> {
                // Ends the utterance: the socket closes (onClosed then clears the flags), rows for
                // this scene left empty are removed, and the stream player is stopped.
                socketClient.close()
                DBHelp.getInstance()!!.xFAiDB.xFAiDao()
                    .deleteEmptyMessage("DialogueTranslation")
                aiAudioStream.socketIsStop()
                aiAudioStream.stop()
                runOnUiThread {
                    scrollBottom()
                }
            }
            "TRANSLATION_MP3" -> {
                // Translation audio content is passed to the stream player as it arrives.
                aiAudioStream.write(responseMessage.data.content)
            }
        }
    }

    /**
     * A new connection resets the frame counters so the next frame has status 0, then sends START
     * with the speaking side's language as the source. Example: with the pair en;zh, a left
     * speaker sends langHint "en" and targetLang "zh", and a right speaker sends "zh" and "en".
     */
    override fun onOpen() {
        audioDataCount = 0
        audioNum = 0
        socketIsConnect = true
        socketClient.send("{\"event\":\"START\",\"langHint\":\"${if (isLeftAction) lgLeft else lgRight}\",\"targetLang\":\"${if (isLeftAction) lgRight else lgLeft}\",\"scene\":\"DialogueTranslation\"}")
    }

    /**
     * Clearing isDbAction lets onAudioVolume open a new connection again.
     */
    override fun onClosed() {
        ViseLog.e("关闭连接")
        isDbAction = false
        socketIsConnect = false
    }

    /**
     * A failed connection shows a toast, then ends the recording session and resets the buttons.
     */
    override fun onFailure() {
        socketClient.close()
        socketIsConnect = false
        runOnUiThread {
            ToastUtils.show("连接失败")
        }
        stopRecord()
    }

    override fun getHttpData(context: Context?) {

    }

    /**
     * Releases both players, sends FINISH if the socket is connected, closes the socket, and stops
     * any running recorder.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.stop()
        mediaPlayer?.release()
        aiAudioStream.release(false)
        if (socketIsConnect) {
            socketClient.send("{\"event\":\"FINISH\"}")
        }
        socketClient.close()
        stopRecord()
    }

    /**
     * Requests synthesized speech for message as an event stream, with from and to chosen by me
     * just as the socket languages are. The Authorization header takes the stored ACCESS_TOKEN, or
     * an empty string if none is stored. The ax header is an AES-encrypted string built from the
     * endpoint URL with AppUtilsLy.aiChatEncryptStr removed, the current time and a random string.
     */
    private fun createSse(
        message: String,
        messageId: String,
        me: Boolean
    ) {
        aiAudioStream.stop()
        aiAudioStream.play(messageId,"DialogueTranslation")
        //创建请求输入流json类型对象
        val requestBody =
            "{\"text\":\"${message}\",\"from\":\"${if (me) lgLeft else lgRight}\",\"to\":\"${if (me) lgRight else lgLeft}\",\"scene\":\"DialogueTranslation\"}".toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
            )
        //发送请求获取响应
        val request = Request.Builder()
            .addHeader("Authorization", SpfsUtils.readString(LoadingApp.context,"ACCESS_TOKEN") ?: "")
            .addHeader("ax",AESUtils.encrypt("{${"${AppUtilsLy.appAiUrl()}xf/tts/stream".replace(
                AppUtilsLy.aiChatEncryptStr, "")}}|{${System.currentTimeMillis()}}|{${AESUtils.generateRandomString()}}"))
            .url("${AppUtilsLy.appAiUrl()}xf/tts/stream")
            .post(requestBody)
            .build()
        // The call is kept in chatCall so the response handlers can cancel it; enqueue runs both
        // callbacks on OkHttp's threads, so toasts are posted to the UI thread.
        chatCall = okHttpClient.newCall(request)
        chatCall?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // 请求失败处理
                ViseLog.e("连接服务端时出现异常---${e.message}")
                isReading = false
                runOnUiThread {
                    ToastUtils.show("连接服务端时出现异常")
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // On success the body is read in place by processNextEvent until the stream ends;
                // any other status only shows a toast.
                if (response.isSuccessful) {
                    isReading = true
                    val source = response.body?.source()
                    try {
                        source?.run {
                            processNextEvent(this, messageId)
                        }
                    } catch (e: Exception) {
                        isReading = false
                        chatCall?.cancel()
                        chatCall = null
                        ViseLog.e("连接服务端时出现异常---${e.message}")
                        runOnUiThread {
                            ToastUtils.show("连接服务端时出现异常")
                        }
                    } finally {
                        // Runs after both a normal end and an exception, so the stream player is
                        // always told the stream stopped and the call is cleared.
                        aiAudioStream.socketIsStop()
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

    /**
     * Reads the event stream line by line. Each pass blocks on a coroutine that reads one line on
     * IO and joins it, so lines are handled one at a time and in order. Lines starting with event:
     * set the type, data: lines are trimmed and joined, a blank line flushes the joined data, and
     * a null line ends the loop. Example: "data: ab", "data: cd", "" writes "abcd" to the player
     * and empties the buffer.
     */
    private fun processNextEvent(source: BufferedSource, messageIdS: String) {
        val buffer = Buffer()
        val eventType = Ref.ObjectRef<String>()
        while (isReading) {
            runBlocking {
                val readEventDataJob = lifecycleScope.launch(Dispatchers.IO) {
                    // reads one SSE line; a blank line ends the event and hands its data to the player
                    val line = source.readUtf8Line()
                    if (line == null) {
                        isReading = false
                    } else if (line.startsWith("event:")) {
                        eventType.element = line.removePrefix("event:").trim()
                    } else if (line.startsWith("data:")) {
                        buffer.writeUtf8(line.removePrefix("data:").trim())
                    } else if (line.isEmpty() && buffer.size > 0) {
                        ViseLog.e("$messageIdS---${eventType.element}")
                        aiAudioStream.write(buffer.readUtf8())
                    }
                }
                readEventDataJob.join()
            }
        }
    }

    /**
     * Clearing isPlayingId and refreshing stops the row's animation once playback ends.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        isPlayingId = ""
        scrollBottom()
    }
}
