/*
 * A chat dialog pinned to the bottom of the screen for asking an AI guide about the current scenic
 * spot, by typed text, held-down voice or a picked photo. Every question is first written as a row
 * into the local chat database. A streaming request then goes out, and each streamed delta
 * rewrites rows that the paged list re-reads and draws through one view holder per chat type.
 * Answers, text-to-speech, image recognition and translation each run as a separate
 * server-sent-event stream on an OkHttp callback thread, read by near-identical select loops that
 * stop when their reading flag is cleared or their Call is cancelled. Voice goes over a socket:
 * START on open, audio chunks while recording, FINISH from voiceStop, then the recognized text is
 * submitted on FINISH_ACK.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ItemAiGuideBinding
import com.talmeren.walkman.databinding.ItemAiImgBinding
import com.talmeren.walkman.databinding.ItemAiNewConversationsBinding
import com.talmeren.walkman.databinding.ItemAiSayHelloBinding
import com.talmeren.walkman.databinding.ItemAiVideoInfoBinding
import com.talmeren.walkman.databinding.ItemHomeAiAskQuestionsBinding
import com.talmeren.walkman.databinding.ItemHomeAiRespondBinding
import com.talmeren.walkman.databinding.ItemHomeChatAnswerBinding
import com.talmeren.walkman.lding.dao.AiChatData
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.dao.GuidePagingViewModel
import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.talmeren.walkman.lding.net.ai.AiImageData
import com.talmeren.walkman.lding.net.ai.AiSpeechData
import com.talmeren.walkman.lding.net.ai.SocketClient
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.ui.GuideActivity
import com.talmeren.walkman.lding.ui.city_raiders.AiCommonDeltaTypeToken
import com.talmeren.walkman.lding.ui.city_raiders.AiSpeechDataTypeToken
import com.talmeren.walkman.lding.ui.funny.PhotoBrowserActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.userId
import com.talmeren.walkman.lding.utils.HideUtil
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.SpfsUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.ai.AESUtils
import com.talmeren.walkman.lding.utils.ai.AiAudioStreamPlayer
import com.talmeren.walkman.lding.utils.ai.AudioRecorderThread
import com.talmeren.walkman.lding.utils.ai.VibratorUtil
import com.talmeren.walkman.lding.utils.glide.MyCompressEngine
import com.talmeren.walkman.lding.utils.glide.MyImageEngine
import com.talmeren.walkman.lding.utils.glide.PictureSelectorCustomStyel
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.talmeren.walkman.lding.widget.pop.GuideAiMorePop
import com.talmeren.walkman.lding.widget.pop.GuideAiTranslationPop
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.manager.PictureCacheManager
import com.luck.picture.lib.style.PictureSelectorStyle
import com.vise.log.ViseLog
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import io.noties.markwon.Markwon
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import me.jessyan.autosize.utils.AutoSizeUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSource
import org.libpag.PAGFile
import org.libpag.PAGView
import top.zibin.luban.Checker
import top.zibin.luban.LubanUtils

/**
 * The dialog is its own touch, click, socket and recorder listener, so the hold button, the socket
 * and the recorder all report back into this one object and share its flags and builders.
 */
class GuideAiDialog : DialogFragment(), View.OnTouchListener, SocketClient.SocketCallback,
    AudioRecorderThread.AudioRecoRderListener, View.OnClickListener, AudioRecorderThread.AudioRecordIsVolume {

    /**
     * Holds the LiveData of paged chat rows that initView observes and pushes into aiChatAdapter.
     */
    private val pagingViewModel: GuidePagingViewModel by viewModels()
    private var aiInputView: AppCompatEditText? = null
    private var aiSend: ImageView? = null
    private var aiAudioInput: TextView? = null
    private var aiCheckInputType: ImageView? = null
    private var reKeybord: RelativeLayout? = null
    private var reAiVoiceInputing: RelativeLayout? = null
    private var reInputText: RelativeLayout? = null

    var aiChatList: RecyclerView? = null

    private var reRoot: RelativeLayout? = null
    private var tvGuideAiVoiceInputText: TextView? = null
    private var reGuideAiVoiceView: RelativeLayout? = null
    private var reGuideInputView: RelativeLayout? = null
    private var guideAiAudio: ImageView? = null
    private var guideAiPhoto: ImageView? = null
    /**
     * The running answer stream's Call; it is kept so onDismiss can cancel it, and each stream's
     * finally nulls it again.
     */
    var chatCall: Call? = null
    /**
     * While true, the pages listener skips its streaming auto-scroll; every stream's finally block
     * sets it back to false, so the next answer scrolls again.
     */
    var chatScrollIsTouch = false
    /**
     * Y position in pixels of the ACTION_DOWN that started a voice press; each ACTION_MOVE
     * compares against it.
     */
    private var mDy = 0
    /**
     * True while the finger is down on the hold button; startVoice's permission callback arrives
     * later and checks it, so nothing starts if the finger was already lifted.
     */
    private var isTouch = false
    /**
     * Name written into every reply placeholder row that createSse inserts.
     */
    var chatRobotName = "途途AI导游"
    /**
     * Set to GuideActivity.scenicId in initView; it scopes the chat query, each inserted row and
     * the key of the stored conversation id.
     */
    var chatRoleId = ""
    /**
     * Whole seconds counted since recording began; the loop launched in startVoice increments it
     * once per second while voiceRecorder is true.
     */
    var times = 0
    /**
     * Guard of the recording timer loop; ACTION_UP clears it, which ends that loop after its
     * current one-second delay.
     */
    var voiceRecorder = false
    /**
     * One-shot guard: the recommended question is sent at most once, on the first page update that
     * finds the list empty.
     */
    private var isCreate = true
    /**
     * One-shot scroll request that the next pages update consumes and resets.
     */
    var isScrollBottom = false

    /**
     * Sets the flag before refresh(), so the pages update caused by this refresh is the one that
     * scrolls to the bottom.
     */
    fun scrollBottom() {
        isScrollBottom = true
        aiChatAdapter.refresh()
    }

    companion object {

        /**
         * Launch arguments live in the companion, not in fragment arguments, and are read later by
         * onResume, createSse and the first page update.
         */
        private var aiRecommendQuestion: String? = null
        private var centerLatLng: LatLng? = null
        private var dialogHeigghtType: Int? = 1
        /**
         * The one live instance; it is cleared in onDismiss and onDestroyView so a new dialog can
         * be created.
         */
        private var dialogFragment: GuideAiDialog? = null

        /**
         * Returns a new dialog only when none is alive, else null. The three statics are
         * overwritten even when null is returned, so a dialog already showing uses the new
         * location and height type on its next request or resume.
         */
        fun getInstance(aiRecommendQuestion: String?, latLng: LatLng?, dialogHeigghtType: Int):GuideAiDialog?{
            this.aiRecommendQuestion = aiRecommendQuestion
            centerLatLng = latLng
            this.dialogHeigghtType = dialogHeigghtType
            return if (dialogFragment == null){
                dialogFragment = GuideAiDialog()
                dialogFragment
            }else{
                null
            }
        }
    }
    /**
     * Runs the caller's listener first, then stops every stream. Clearing a reading flag ends its
     * loop after the current read, and cancel() breaks a read that is still blocked, so both are
     * needed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dismissListener?.invoke()
        if (isReading) {
            isReading = false
            chatCall?.cancel()
            chatCall = null
        }
        if (isTextToAudioReading) {
            isTextToAudioReading = false
            aiTextToAudioCall?.cancel()
            aiTextToAudioCall = null
        }
        if (isReadingImg){
            isReadingImg = false
            imgCall?.cancel()
            imgCall = null
        }
        if (isTranslationReading){
            isTranslationReading = false
            translationChatCall?.cancel()
            translationChatCall = null
        }
        aiRecommendQuestion = null
        // Player, socket and recorder are released here because the streams and the voice
        // handshake feed them from background threads.
        aiAudioStreamPlayer.release()
        socketClient.close()
        audioRecorder.stopRecording()
        super.onDismiss(dialog)
        // Cleared only after super.onDismiss, which lets getInstance build a fresh dialog next
        // time.
        dialogFragment = null
    }

    override fun onDestroyView() {
        // Also cleared here, so a view destroyed without a dismiss does not leave getInstance
        // returning null forever.
        dialogFragment = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BooomDialog)
    }



    override fun onResume() {
        super.onResume()
        // Height choice: type 1 (or the default) is always 748dp. Any other type starts at 400dp
        // and grows to 748dp once isSelImgBack is set. Example: type 2 opens at 400dp; the user
        // picks a photo, the picker returns, onResume runs and the window becomes 748dp.
        if (dialogHeigghtType == null || dialogHeigghtType != 1) {
            if (isSelImgBack){
                dialog!!.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    AutoSizeUtils.dp2px(activity, 748F)
                )//设定显示的view占屏幕比例
            }else{
                dialog!!.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    AutoSizeUtils.dp2px(activity, 400F)
                )//设定显示的view占屏幕比例
            }
        } else {
            dialog!!.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AutoSizeUtils.dp2px(activity, 748F)
            )//设定显示的view占屏幕比例
        }
    }

    private var guideAiMorePop: GuideAiMorePop? = null
    private var guideAiTranslationPop: GuideAiTranslationPop? = null
    private var isSelImgBack = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_guide_ai, container, false)
        // Pins the window to the bottom; onResume then sets its width and height.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        aiInputView = view.findViewById(R.id.guide_ai_input_view)
        aiSend = view.findViewById(R.id.guide_ai_send)
        aiAudioInput = view.findViewById(R.id.guide_ai_audio_input)
        aiCheckInputType = view.findViewById(R.id.guide_ai_check_input_type)
        reKeybord = view.findViewById(R.id.re_guide_keybord)
        reAiVoiceInputing = view.findViewById(R.id.re_guide_ai_voice_inputing)
        pagVoiceInputingLeft = view.findViewById(R.id.guide_pag_voice_inputing_left)
        reInputText = view.findViewById(R.id.re_guide_input_text)
        reRoot = view.findViewById(R.id.re_root)
        aiChatList = view.findViewById(R.id.guide_ai_chat_list)
        tvGuideAiVoiceInputText = view.findViewById(R.id.tv_guide_ai_voice_input_text)
        reGuideAiVoiceView = view.findViewById(R.id.re_guide_ai_voice_view)
        reGuideInputView = view.findViewById(R.id.re_guide_input_view)
        guideAiAudio = view.findViewById(R.id.guide_ai_audio)
        guideAiPhoto = view.findViewById(R.id.guide_ai_photo)
        initView()
        val aiCheckClose = view.findViewById<ImageView>(R.id.guide_ai_close)
        // dismiss() leads to onDismiss, which cancels every stream and releases audio.
        aiCheckClose.setOnClickListener {
            dismiss()
        }
        return view
    }

    /**
     * Mode tag stored on each row and used in the chat query and in the key of the stored
     * conversation id.
     */
    var chatModel = "GUIDE_SCENIC"
    /**
     * Read once from key-value storage in initView and sent with each chat and image request.
     */
    var conversationId = ""
    val gson = Gson()
    private val chatDiffCallBack = ChatDiffCallBack()

    /**
     * Row kinds stored in chat_type: 1 greeting, 2 and 7 suggestion lists, 3 user question, 4 AI
     * reply, 5 empty card, 6 related images, 8 user photo; an unknown or null item is drawn as
     * type 1.
     */
    private val CHAT_TYPE1 = 1
    private val CHAT_TYPE2 = 2
    private val CHAT_TYPE3 = 3
    private val CHAT_TYPE4 = 4
    private val CHAT_TYPE5 = 5
    private val CHAT_TYPE6 = 6
    private val CHAT_TYPE7 = 7
    private val CHAT_TYPE8 = 8

    /**
     * Created on first use, which is in initView.
     */
    val aiChatAdapter by lazy {
        AiChatDataAdapter()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // The vibrator is set up before any hold press, since onTouch vibrates on every down and
        // up.
        VibratorUtil.init(requireContext())
        // Selected means voice mode: the hold-to-talk button shows and the text row hides;
        // setInputButtonStatue flips it.
        aiCheckInputType?.isSelected = true
        chatRoleId = GuideActivity.scenicId
        isCreate = true
        aiSend?.isSelected = true
        // The send button starts hidden and is shown only while the text box has content.
        aiSend?.gone()
        aiInputView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Swaps send and mode-switch buttons, so at most one of them is visible: typing "a"
            // shows send, deleting it brings back the switch.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (it.isNotEmpty()) {
                        aiSend?.setVisible(true)
                        aiCheckInputType?.setVisible(false)
                    } else {
                        aiSend?.setVisible(false)
                        aiCheckInputType?.setVisible(true)
                    }
                }
            }

        })

        // reverseLayout puts adapter position 0 at the bottom of the list. That
        // is why scrollToPosition(0) below means "scroll to the bottom".
        val chatLinearLayoutManager = ChatLayoutManager(requireActivity())
        chatLinearLayoutManager.stackFromEnd = false
        chatLinearLayoutManager.reverseLayout = true
        aiChatList?.layoutManager = chatLinearLayoutManager
        aiChatList?.adapter = aiChatAdapter
        (aiChatList?.itemAnimator as DefaultItemAnimator).supportsChangeAnimations =
            false
        // With the animator removed, rows rewritten on every streamed delta update in place
        // without change animations.
        aiChatList?.itemAnimator = null
        // Feeds list touches to the gesture listener without intercepting them, so the list still
        // scrolls.
        aiChatList?.addOnItemTouchListener(RecyclerViewItemTouchListener(requireContext()))

        // Re-arms the hold button for this dialog and asks the first page update to scroll to the
        // bottom.
        isVoiceTouch = true
        isScrollBottom = true
        // Key is mode plus role id, e.g. scenicId "12" gives "GUIDE_SCENIC_12"; a missing key
        // gives an empty id.
        conversationId = KVUtils.instance!!.getString(chatModel + "_" + chatRoleId, "")
        // Startup tidy-up off the main thread: upDataImgMessage runs every time, and
        // upDataChatRunning(false) runs only when this chat already holds more than two rows.
        lifecycleScope.launch(Dispatchers.IO) {
            val aiChatsData =
                DBHelp.instance!!.getDB().aiChatDao().getChatsData(userId(), chatModel, chatRoleId)
            DBHelp.instance!!.getDB().aiChatDao().upDataImgMessage()
            if (aiChatsData.size > 2){
                DBHelp.instance!!.getDB().aiChatDao().upDataChatRunning(false)
            }
        }
        // Each new PagingData is handed to AiChatPageSubmitter inside lifecycleScope, so
        // submission stops with the view.
        pagingViewModel.aiChatsData.observe(this) {
            lifecycleScope.launch {
                AiChatPageSubmitter(this@GuideAiDialog, it).run()
            }
        }
        // Runs after every page update. While a stream is running and the user has not touched the
        // list, a scroll by Integer.MAX_VALUE is clamped by the list at its end; otherwise it
        // jumps to position 0.
        aiChatAdapter.addOnPagesUpdatedListener {
            if (isScrollBottom) {
                isScrollBottom = false
                aiChatList?.post {
                    if (isReading || isReadingImg) {
                        if (!chatScrollIsTouch) {
                            aiChatList?.scrollBy(0, Integer.MAX_VALUE)
                        }
                    } else {
                        aiChatList?.scrollToPosition(0)
                    }
                }
            }
            // Fires only on the first update with zero items, so a chat that already has history
            // never gets the recommended question.
            if (isCreate && aiChatAdapter.itemCount == 0) {
                isCreate = false
                ViseLog.e("$aiRecommendQuestion")
                if (aiRecommendQuestion != null) {
                    sendRecommendMessage("猜你想问", aiRecommendQuestion!!)
                }
            }
        }
        // 24dp in pixels for this screen, handed to the scroll listener as its distance threshold.
        val scrollPxNum = AutoSizeUtils.dp2px(requireContext(), 24F)
        aiChatList?.addOnScrollListener(
            ChatScrollListener(chatLinearLayoutManager, this, scrollPxNum)
        )
        aiAudioInput?.setOnTouchListener(this)
        socketClient.setSocketCallback(this)
        guideAiAudio?.setOnClickListener(this)
        aiCheckInputType?.setOnClickListener(this)
        guideAiPhoto?.setOnClickListener(this)
        aiSend?.setOnClickListener(this)
        // Reflects the global voice-reply setting in LoadingApp, so it carries over between
        // dialogs.
        guideAiAudio!!.isSelected = LoadingApp.aiIsPlayVoice
    }

    /**
     * Flips voice and text mode: visibility of the text row and the hold button, the background,
     * and the soft keyboard, which is hidden on entering voice mode.
     */
    private fun setInputButtonStatue() {
        aiCheckInputType?.isSelected = !aiCheckInputType!!.isSelected
        reInputText?.setVisible(!aiCheckInputType!!.isSelected)
        aiAudioInput?.setVisible(aiCheckInputType!!.isSelected)
        if (aiCheckInputType!!.isSelected) {
            reGuideInputView?.setBackgroundResource(R.mipmap.home_ai_voice_input_bac)
        } else {
            reGuideInputView?.setBackgroundResource(R.mipmap.home_ai_voice_input_bac2)
        }
        if (aiCheckInputType!!.isSelected) {
            HideUtil.hideSoftKeyboard(requireContext(), aiInputView)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.guide_ai_check_input_type -> {
                // Microphone permission is requested on every switch, including switching back to
                // text; the mode changes only in onGranted.
                XXPermissions.with(this)
                    .permission(Permission.RECORD_AUDIO)
                    .interceptor(PermissionInterceptor("旅途随身听申请麦克风权限，用于提供录音功能"))
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            setInputButtonStatue()
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            if (never) {
                                ToastUtils.show("被永久拒绝授权，请手动授予录音权限")
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(requireContext(), permissions)
                            } else {
                                ToastUtils.show("获取权限失败")
                            }
                        }
                    })
            }

            R.id.guide_ai_send -> {
                // The box is cleared right after reading it; an empty box never shows send, since
                // the text watcher hides it.
                if (aiSend!!.isSelected) {
                    sendMessage(aiInputView?.text.toString())
                    aiInputView?.setText("")
                }
            }

            R.id.guide_ai_audio -> {
                // Flips the app-wide voice flag; turning it off releases the player, so audio
                // already playing stops.
                LoadingApp.aiIsPlayVoice = !guideAiAudio!!.isSelected
                guideAiAudio!!.isSelected = LoadingApp.aiIsPlayVoice
                if (!LoadingApp.aiIsPlayVoice) {
                    aiAudioStreamPlayer.release()
                }
                ViseLog.e("转语音：${LoadingApp.aiIsPlayVoice}")
            }

            R.id.guide_ai_photo -> {
                // Needs camera and all-files storage access; the gallery opens only when every
                // requested permission is granted, and a partial grant does nothing.
                XXPermissions.with(this)
                    .permission(Permission.CAMERA)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .interceptor(PermissionInterceptor("旅途随身听申请存储权限,相机权限，用于提供相册图片上传服务"))
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            if (all) {
                                openPictureSelector()
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            if (never) {
                                ToastUtils.show("被永久拒绝授权，请手动授予读写权限")
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(requireActivity(), permissions)
                            } else {
                                ToastUtils.show("获取权限失败")
                            }
                        }
                    })
            }
        }
    }

    /**
     * Inserts a type-7 row after a 500ms delay. ChatType2ViewHolder parses that row's from_message
     * as a JSON list of strings, so data must be one. It also sets LoadingApp.isFirstAppStart,
     * which the next voice submission reads.
     */
    private fun sendRecommendMessage(title: String, data: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            delay(500L)
            LoadingApp.isFirstAppStart = true
            DBHelp.instance!!.getDB().aiChatDao().insertChat(
                AiChatData(
                    0L, userId(), chatRoleId, "", 7, 0,
                    false, chatModel, "", data, title, "", System.currentTimeMillis()
                )
            )
            withContext(Dispatchers.Main) {
                scrollBottom()
            }
        }
    }

    /**
     * Reset to 0 when a chat or translation stream opens.
     */
    var messageLength = 0
    /**
     * True while a text-to-speech stream is being read; it is the loop guard of
     * processTextToAudioNextEvent.
     */
    private var isTextToAudioReading = false
    /**
     * True while an answer stream is read; the suggestion lists ignore taps while it is set.
     */
    var isReading = false

    /**
     * Stores the question first, then starts the stream. An image message is a type-8 row holding
     * the file path and goes to image recognition; text is a type-3 row and goes to
     * scenic/commonChat.
     */
    private fun sendMessage(message: String, isImgMessage: Boolean = false) {
        lifecycleScope.launch(Dispatchers.IO) {
            if (isImgMessage){
                DBHelp.instance!!.getDB().aiChatDao().insertChat(
                    AiChatData(
                        0L, userId(), chatRoleId, "", 8, 0, false,
                        chatModel, message, "", "我", "", System.currentTimeMillis()
                    )
                )
                withContext(Dispatchers.Main){
                    // The image path shows this toast and then the thinking toast below it.
                    ToastUtils.show("正在识别图片·")
                }
                createImgToTextSSE(message)
            }else{
                DBHelp.instance!!.getDB().aiChatDao().insertChat(
                    AiChatData(
                        0L, userId(), chatRoleId, "", 3, 0, false,
                        chatModel, message, "", "我", "", System.currentTimeMillis()
                    )
                )
                createSse("scenic/commonChat",message)
            }
            // createSse and createImgToTextSSE return once their request is enqueued, so this
            // toast appears as the stream begins, not after the answer.
            withContext(Dispatchers.Main){
                ToastUtils.show("正在思考中,请稍后哦")
            }
        }
    }

    /**
     * The running text-to-speech Call; createSse and createImgToTextSSE cancel it when voice
     * replies are on, and onDismiss cancels it too.
     */
    private var aiTextToAudioCall: Call? = null

    /**
     * Any text-to-speech stream still running is stopped first, so two answers never play over
     * each other. upDataChatRunning(false) is waited on before the request is built, and mMessage is
     * cleared because it accumulates this reply's deltas.
     */
    private suspend fun createSse(url:String,input: String) {
        if (LoadingApp.aiIsPlayVoice) {
            aiAudioStreamPlayer.stopPlay()
            isTextToAudioReading = false
            aiTextToAudioCall?.cancel()
            aiTextToAudioCall = null
        }

        runBlocking {
            val job = lifecycleScope.launch(Dispatchers.IO) {
                DBHelp.instance!!.getDB().aiChatDao().upDataChatRunning(false)
                // the reply's row, which the stream's updateChat fills in
                DBHelp.instance!!.getDB().aiChatDao().insertChat(
                    AiChatData(
                        0L, userId(), chatRoleId, "", CHAT_TYPE4, 0, true,
                        chatModel, "", "Loading...", chatRobotName, "", System.currentTimeMillis() + 1
                    )
                )
            }
            job.join()
        }
        mMessage.clear()
        // 用户输入需转义后再拼入JSON
        val requestBody = if (centerLatLng == null) {
            "{\"input\": {\"text\":${gson.toJson(input)}},\"scenicId\": \"${GuideActivity.scenicId}\",\"isOpenSound\": \"${
                if (LoadingApp.aiIsPlayVoice) "1" else "0"
            }\",\"conversationId\": \"${conversationId}\"}"
        } else {
            "{\"input\": {\"text\":${gson.toJson(input)}},\"conversationId\": \"${conversationId}\",\"scenicId\": \"${GuideActivity.scenicId}\",\"isOpenSound\": \"${
                if (LoadingApp.aiIsPlayVoice) "1" else "0"
            }\",\"location\": {\"lat\": ${centerLatLng?.latitude} ,\"lng\": ${centerLatLng?.longitude} }}"
        }

        // Two JSON shapes: location with lat and lng is added only when centerLatLng is set, and
        // isOpenSound is "1" or "0" from the global voice flag. The text goes through gson.toJson,
        // so quotes inside it are escaped.
        val requestbody =
            requestBody.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        // One-day connect and read timeouts keep a slow stream from being cut off between chunks.
        val client = OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.DAYS)
            .readTimeout(1, TimeUnit.DAYS)
            .build()
        // Authorization is the stored access token or an empty string. The ax header encrypts the
        // endpoint URL with AppUtilsLy.aiChatEncryptStr removed, plus the current time and a
        // random string, so it differs on every request.
        val request = Request.Builder().addHeader(
            "Authorization",
            SpfsUtils.readString(LoadingApp.context, "ACCESS_TOKEN")?: ""
        )
            .addHeader(
                "ax",
                AESUtils.encrypt(
                    "{${(AppUtilsLy.appAiHost() + url).replace(AppUtilsLy.aiChatEncryptStr,"")}}|{${System.currentTimeMillis()}}|{${AESUtils.generateRandomString()}}"
                )
            )
            .url(AppUtilsLy.appAiHost() + url)
            .post(requestbody)
            .build()

        ViseLog.e(requestBody)

        // Kept so onDismiss and the finally block below can cancel it.
        chatCall = client.newCall(request)
        chatCall?.enqueue(object : Callback {
            // The connection failed, so the reply placeholder is replaced by an error row, via
            // deleteLatestMessage.
            override fun onFailure(call: Call, e: IOException) {
                ViseLog.e("连接服务端时出现异常---${e.message}")
                isReading = false
                lifecycleScope.launch(Dispatchers.Main) {
                    ToastUtils.show("连接服务端时出现异常")
                }
                deleteLatestMessage("连接服务时出现异常")
            }

            @OptIn(ExperimentalUnsignedTypes::class)
            override fun onResponse(call: Call, response: Response) {
                // Runs on an OkHttp thread; processNextEvent blocks that thread until the stream
                // ends or isReading is cleared.
                if (response.isSuccessful) {
                    ViseLog.e("建立SSE连接")
                    // Set only after the server has accepted, so the loop guard and the pages
                    // listener see the stream as live.
                    isReading = true
                    messageLength = 0
                    val source: BufferedSource? = response.body?.source()
                    source?.let {
                        try {
                            processNextEvent(it)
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
                    }
                } else {
                    // A non-2xx reply has its body closed unread, and the placeholder becomes an
                    // error row.
                    response.close()
                    ViseLog.e("${response.message}")
                    lifecycleScope.launch(Dispatchers.Main) {
                        ToastUtils.show("连接服务端时出现异常")
                    }
                    deleteLatestMessage("连接服务时出现异常")
                }
            }

        })
    }

    /**
     * Full text of the answer so far. Each delta is appended and the whole string is written to
     * the row, so the row always shows the complete text.
     */
    val mMessage = StringBuilder()
    /**
     * Id taken from the most recent delta of an answer or image stream.
     */
    var messageId = ""

    @OptIn(ExperimentalUnsignedTypes::class)
    private fun processNextEvent(source: BufferedSource) {
        val buffer = Buffer()
        var message: String? = null
        while (isReading) {
            runBlocking {
                // A read broken by onDismiss's cancel ends the loop instead of crashing the app.
                val job = lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> isReading = false }) {
                    val result =
                        source.select(AppUtilsLy.options)
                    // Results 0..2 end an event and dispatch it, 3..4 begin a data line, 5..6
                    // begin an event-name line, -1 means nothing matched; any other value throws,
                    // and the coroutine handler stops the loop.
                    when (result) {
                        in 0..2 -> {
                            // The data branch puts '\n' before each line, so the payload starts
                            // with a newline; stripping every '\n' lets a multi-line JSON payload
                            // parse as one object.
                            val data = buffer.readUtf8()
                            // message holds this event's name and is cleared once it is dispatched.
                            // Only "message_delta" payloads are parsed. Any other payload is still
                            // drained from the buffer by readUtf8, so it can't leak into the next event.
                            when (message.also { message = null }) {
                                "message_delta" -> {
                                    val msgTemp: AiCommonDelta = gson.fromJson(
                                        data.replace("\n", ""),
                                        AiCommonDeltaTypeToken().type
                                    )
                                    ViseLog.e("${msgTemp.messageId}")
                                    messageId = msgTemp.messageId
                                    // Example: deltas "Hel" then "lo" write "Hel" and then "Hello"
                                    // to the row, never "lo" alone.
                                    mMessage.append(msgTemp.content)
                                    if (LoadingApp.aiIsPlayVoice) {
                                        // Speech gets only the new piece, unlike the database,
                                        // which gets the full text.
                                        aiAudioStreamPlayer.write(msgTemp.content)
                                    }
                                    DBHelp.instance!!.getDB().aiChatDao().updateChat(
                                        msgTemp.messageId,
                                        mMessage.toString(),
                                        false
                                    )
                                }
                            }
                        }

                        in 3..4 -> {
                            // Writes '\n', then the bytes up to the next CR or LF element, into
                            // buffer; the select after it reads past what follows, and its result
                            // is dropped.
                            buffer.writeByte('\n'.code)
                            val lf = source.indexOfElement(AppUtilsLy.CRLF)
                            source.readFully(buffer, lf)
                            source.select(AppUtilsLy.options)
                        }

                        in 5..6 -> {
                            // The rest of the line is the event name; a blank name is stored as
                            // null, so that event's payload is drained but not parsed.
                            val messageTemp = source.readUtf8LineStrict()
                            message = if (messageTemp.isNotEmpty()
                            ) {
                                messageTemp
                            } else {
                                null
                            }
                        }

                        -1 -> {
                            // With no CR or LF left in the source, the stream is over. Otherwise
                            // the unmatched line is skipped up to its terminator and reading goes
                            // on.
                            val lf = source.indexOfElement(AppUtilsLy.CRLF)
                            if (lf == -1L) {
                                isReading = false
                                // At the end, the first row of getLastChats is written back with
                                // its own id and text and true as the last argument, where each
                                // delta passed false.
                                val finishDBTemp = DBHelp.instance!!.getDB().aiChatDao().getLastChats()
                                if (finishDBTemp.isNotEmpty()) {
                                    ViseLog.e("刷新数据库")
                                    DBHelp.instance!!.getDB().aiChatDao().updateChat(
                                        finishDBTemp[0].messageId,
                                        finishDBTemp[0].from_message,
                                        true
                                    )
                                }
                            } else {
                                source.skip(lf)
                                source.select(AppUtilsLy.options)
                            }
                        }

                        else -> throw AssertionError()
                    }
                }
                job.join()
            }
        }
    }

    /**
     * Replaces the newest row instead of only deleting it. The new row keeps the same messageId
     * but has chat type 1 and the error text in me_message. If the table is empty, nothing
     * happens.
     */
    private fun deleteLatestMessage(message: String) {
        // Runs on IO and returns at once, so the OkHttp callbacks that call it do not wait for the
        // swap.
        lifecycleScope.launch(Dispatchers.IO) {
            val finishDB = DBHelp.instance!!.getDB().aiChatDao().getLastChats()
            if (finishDB.isNotEmpty()) {
                DBHelp.instance!!.getDB().aiChatDao().deleteChat(finishDB[0])
                DBHelp.instance!!.getDB().aiChatDao().insertChat(
                    AiChatData(
                        0L, userId(), chatRoleId, finishDB[0].messageId, 1, 0,
                        false, chatModel, message, "", "", "", System.currentTimeMillis()
                    )
                )
            }
        }
    }

    /**
     * Opens a speech stream for one stored answer, posting its messageId and scenicId; the deltas
     * are fed to the audio player by processTextToAudioNextEvent.
     */
    fun createTTSSse(messageId: String) {
        val requestBody =
            "{\"messageId\":\"${messageId}\",\"scenicId\": \"${GuideActivity.scenicId}\"}"
        val requestbody =
            requestBody.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        val client = OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.DAYS)
            .readTimeout(1, TimeUnit.DAYS)
            .build()
        val request =
            Request.Builder()
                .url(AppUtilsLy.appAiHost() + "scenic/streamTts")
                .addHeader("Authorization", SpfsUtils.readString(LoadingApp.context, "ACCESS_TOKEN").toString())
                .addHeader(
                    "ax",
                    AESUtils.encrypt(
                        "{${(AppUtilsLy.appAiHost() + "scenic/streamTts").replace(AppUtilsLy.aiChatEncryptStr,"")}}|{${System.currentTimeMillis()}}|{${AESUtils.generateRandomString()}}"
                    )
                )
                .post(requestbody)
                .build()

        ViseLog.e("body:${requestBody}")

        // Stored so createSse, createImgToTextSSE and onDismiss can cancel a stream still playing.
        aiTextToAudioCall = client.newCall(request)
        aiTextToAudioCall?.enqueue(object : Callback {
            // On failure no row changes; only the flag and Call are reset.
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                ViseLog.e("连接服务端时出现异常---${e.message}"+"--")
                isTextToAudioReading = false
                aiTextToAudioCall?.cancel()
                aiTextToAudioCall = null
            }

            @OptIn(ExperimentalUnsignedTypes::class)
            override fun onResponse(call: Call, response: Response) {
                // This blocks the OkHttp thread for the whole stream, as the answer stream does.
                if (response.isSuccessful) {
                    ViseLog.e("建立SSE连接")
                    isTextToAudioReading = true
                    val source: BufferedSource? = response.body?.source()
                    source?.let {
                        try {
                            processTextToAudioNextEvent(it, messageId)
                        } catch (e: Exception) {
                            isTextToAudioReading = false
                            aiTextToAudioCall?.cancel()
                            aiTextToAudioCall = null
                            ViseLog.e("连接服务端时出现异常---${e.message}")
                        } finally {
                            ViseLog.e("SSE连接关闭")
                            // socketIsStop is called before stop on every exit, normal or not, so
                            // the player learns that no more text is coming before it is stopped.
                            aiAudioStreamPlayer.socketIsStop()
                            isTextToAudioReading = false
                            aiTextToAudioCall?.cancel()
                            aiTextToAudioCall = null
                            aiAudioStreamPlayer.stop()
                        }
                    }
                } else {
                    response.close()
                    ViseLog.e("连接服务时出现异常")
                }
            }

        })
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    private fun processTextToAudioNextEvent(source: BufferedSource, messageId: String) {
        // Playback is started with the id and scenic before the first delta arrives, and write()
        // then feeds it text.
        aiAudioStreamPlayer.play(messageId, GuideActivity.scenicId)
        val buffer = Buffer()
        var message: String? = null
        while (isTextToAudioReading) {
            try {
                val result = source.select(
                    AppUtilsLy.options
                )
                when (result) {
                    in 0..2 -> {
                        isTextToAudioReading = true
                        val data = buffer.readUtf8()
                        // Only message_delta payloads reach the player; any other event is drained
                        // by readUtf8 and dropped.
                        if (message.also { message = null } == "message_delta") {
                            val msgTemp: AiCommonDelta = gson.fromJson(
                                data.replace("\n", ""),
                                AiCommonDeltaTypeToken().type
                            )
                            aiAudioStreamPlayer.write(msgTemp.content)
                        }
                    }

                    in 3..4 -> {
                        buffer.writeByte('\n'.code)
                        val lf = source.indexOfElement(AppUtilsLy.CRLF)
                        source.readFully(buffer, lf)
                        source.select(AppUtilsLy.options)
                    }

                    in 5..6 -> {
                        val messageTemp = source.readUtf8LineStrict()
                        message = if (messageTemp.isNotEmpty()
                        ) {
                            messageTemp
                        } else {
                            null
                        }
                    }

                    -1 -> {
                        // Same end rule as the answer loop: no CR or LF left ends reading;
                        // otherwise the line is skipped.
                        val lf = source.indexOfElement(AppUtilsLy.CRLF)
                        if (lf == -1L) {
                            isTextToAudioReading = false
                        } else {
                            source.skip(lf)
                            source.select(AppUtilsLy.options)
                        }
                    }

                    else -> throw AssertionError()
                }
            } catch (e: Exception) {
                ViseLog.e("异常推出${e.message}")
                isTextToAudioReading = false
                aiTextToAudioCall?.cancel()
                aiTextToAudioCall = null
            }
        }
    }

    /**
     * True once the finger has moved far enough during a hold that the spoken text should be
     * thrown away; FINISH_ACK reads it.
     */
    private var isDel = false

    /**
     * Hold-to-talk handler for aiAudioInput, and it always consumes the event. When isVoiceTouch
     * is false, the whole gesture is swallowed and ACTION_UP or ACTION_CANCEL arms it again for
     * the next press.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!isVoiceTouch) {
                    return true
                }
                isTouch = true
                // Example: down at y=500, then a move to y=380 on a screen where 30dp is 90px
                // gives |380-500| = 120 > 90, so isDel becomes true.
                mDy = event.y.toInt()
                VibratorUtil.vibrate(200)
                startVoice()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!isVoiceTouch) {
                    isVoiceTouch = true
                    return true
                }
                isTouch = false
                // Release hides the listening card and stops the timer loop.
                reGuideAiVoiceView?.gone()
                voiceRecorder = false
                VibratorUtil.vibrate(200)
            }

            MotionEvent.ACTION_MOVE -> {
                if (!isVoiceTouch) {
                    return true
                }
                val mly = event.y.toInt()
                isDel = abs(mly - mDy) > AutoSizeUtils.dp2px(requireContext(), 30F)
            }
        }
        return true
    }

    /**
     * Long-timeout client kept for the dialog's lifetime; only the image upload uses it.
     */
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(1, TimeUnit.DAYS)
        .readTimeout(1, TimeUnit.DAYS)
        .build()

    /**
     * Ends a voice question: UI back to idle, recorder stopped, and FINISH sent, to which the
     * server answers FINISH_ACK, which submits the text.
     */
    fun voiceStop() {
        reAiVoiceInputing?.gone()
        playVoiceAnim(true)
        aiAudioInput?.text = "按住提问"
        audioRecorder.stopRecording()
        socketClient.send("{\"event\":\"FINISH\"}")
    }

    /**
     * The permission answer is asynchronous, so setup runs only if the finger is still down when
     * it arrives.
     */
    private fun startVoice() {
        XXPermissions.with(this)
            .permission(Permission.RECORD_AUDIO)
            .interceptor(PermissionInterceptor("旅途随身听申请麦克风权限，用于提供录音功能"))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (isTouch) {
                        tvGuideAiVoiceInputText?.text = "您说,我在听..."
                        reGuideAiVoiceView?.visible()
                        isDel = false
                        // Any answer audio is stopped first, so playback does not sound over the
                        // recording.
                        aiAudioStreamPlayer.stopPlay()
                        reAiVoiceInputing?.visible()
                        playVoiceAnim()
                        aiAudioInput?.text = "松开发送"
                        times = 0
                        voiceRecorder = true
                        // Points the socket at the speech-recognition endpoint for this scenic
                        // spot. The handshake then runs through onOpen and onMessage: START,
                        // START_ACK, SEND_AUDIO chunks, FINISH, FINISH_ACK.
                        socketClient.setSocketUrl("scenic/streamAsr", GuideActivity.scenicId)
                        // Example: a hold of 3.5s leaves times at 3, since the count rises only
                        // after each full one-second delay.
                        lifecycleScope.launch {
                            // 录音计时
                            while (voiceRecorder) {
                                delay(1000L)
                                times++
                            }
                        }
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        ToastUtils.show("被永久拒绝授权，请手动授予录音权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(requireActivity(), permissions)
                    } else {
                        ToastUtils.show("获取权限失败")
                    }
                }
            })
    }

    /**
     * Created on first use and shared by the answer, speech and image paths; onDismiss releases
     * it.
     */
    val aiAudioStreamPlayer: AiAudioStreamPlayer by lazy {
        AiAudioStreamPlayer()
    }
    /**
     * Carries one voice question per hold; closed after FINISH_ACK, after ERROR and in onDismiss.
     */
    private val socketClient: SocketClient by lazy {
        SocketClient()
    }
    /**
     * Started only on START_ACK, so no audio is captured before the server is ready.
     */
    private val audioRecorder: AudioRecorderThread by lazy {
        AudioRecorderThread()
    }
    var pagVoiceInputingLeft: PAGView? = null
    /**
     * Loads the listening animation from assets on each start and loops it without end (repeat
     * count -1); a stop call only halts it.
     */
    private fun playVoiceAnim(isStop: Boolean = false) {
        if (isStop) {
            pagVoiceInputingLeft?.stop()
        } else {
            pagVoiceInputingLeft?.composition = PAGFile.Load(requireContext().assets, "ai_voice_white.pag");
            pagVoiceInputingLeft?.setRepeatCount(-1);
            pagVoiceInputingLeft?.play();
        }
    }

    /**
     * Sentences already confirmed by the recognizer; partial text is shown but is only stored here
     * once its sentence ends.
     */
    private val stringBuilder = StringBuilder()

    /**
     * Socket messages are parsed as AiSpeechData and routed by event; unknown events are ignored.
     */
    override fun onMessage(text: String?) {
        text?.let {
            val data: AiSpeechData = gson.fromJson(it, AiSpeechDataTypeToken().type)
            when (data.event) {
                "START_ACK" -> {
                    // Each new question starts from empty text, and only now does recording begin,
                    // with this dialog as chunk and volume listener.
                    stringBuilder.clear()
                    audioRecorder.setAudioRecoRderListener(this)
                    audioRecorder.setAudioRecordVolumeListener(this)
                    audioRecorder.startRecording()
                }

                "RECOGNIZED_TEXT" -> {
                    // A sentence end is appended for good; partial text is shown after the stored
                    // text without being kept. Example: stored "Hi. " plus partial "how" shows
                    // "Hi. how"; a final "how are you" makes the stored text "Hi. how are you".
                    val ly =
                        if (data.data.isSentenceEnd) stringBuilder.append(data.data.recognizedText)
                            .toString()
                        else stringBuilder.toString() + data.data.recognizedText
                    // Socket callbacks are not on the main thread, so text view updates are posted
                    // to Main.
                    lifecycleScope.launch(Dispatchers.Main) {
                        tvGuideAiVoiceInputText?.text = ly
                    }
                }

                "FINISH_ACK" -> {
                    // Submission runs on IO because it reads and writes the database before
                    // calling createSse.
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Nothing is sent for blank text or when the finger slid away during the
                        // hold.
                        if (stringBuilder.trim().isEmpty() || isDel) {
                            return@launch
                        }
                        val lastChats = DBHelp.instance!!.getDB().aiChatDao().getLastChats()
                        // A newest row still marked "Loading..." means an answer is still
                        // streaming, so this voice question is dropped after a toast.
                        if (lastChats.isNotEmpty() && lastChats[0].from_message == "Loading...") {
                            withContext(Dispatchers.Main) {
                                ToastUtils.show("正在为你生成戏曲，请稍后哦~")
                            }
                            return@launch
                        }
                        // The flag set by sendRecommendMessage causes one toast here and is reset;
                        // the question is still sent below.
                        if (LoadingApp.isFirstAppStart) {
                            LoadingApp.isFirstAppStart = false
                            withContext(Dispatchers.Main) {
                                ToastUtils.show("未提交成功，请稍等XX硬币后再试")
                            }
                        }
                        // The spoken text is stored as a type-3 question row, the same kind a
                        // typed question makes.
                        DBHelp.instance!!.getDB().aiChatDao().insertChat(
                            AiChatData(
                                0L, userId(), chatRoleId, "", 3, 0,
                                false, chatModel, stringBuilder.toString(), "", "我", "", System.currentTimeMillis()
                            )
                        )
                        withContext(Dispatchers.Main) {
                            reAiVoiceInputing?.gone()
                            playVoiceAnim(true)
                            aiAudioInput?.text = "按住提问"
                        }
                        createSse("scenic/commonChat",stringBuilder.toString())
                    }
                    // Closes the socket at once, without waiting for the submission coroutine
                    // above.
                    socketClient.close()
                }

                "ERROR" -> {
                    // The server's error message is shown, and the socket and recorder are stopped
                    // without sending anything.
                    socketClient.close()
                    audioRecorder.stopRecording()
                    lifecycleScope.launch(Dispatchers.Main) {
                        ToastUtils.show(data.data.message)
                    }
                }

                else -> {

                }
            }
        }

    }

    override fun onOpen() {
        // The first message on a new socket; the server answers START_ACK, which starts the
        // recorder.
        socketClient.send("{\"event\": \"START\",\"data\": {\"langHints\": [\"zh\"]}}")
    }

    override fun onClosed() {

    }

    override fun onFailure() {

    }

    override fun updateBase64Data(data: String) {
        // Each recorded chunk arrives as base64 and is sent inline as a SEND_AUDIO event.
        socketClient.send("{\"event\":\"SEND_AUDIO\",\"data\":{\"audioChunk\":\"${data}\"}}")
    }

    override fun recordIsVolume(isVolume: Boolean) {
        // Volume changes come from the recorder thread, so the update is posted to Main.
        lifecycleScope.launch(Dispatchers.Main) {
            recordVolumeUpdate(isVolume, this@GuideAiDialog)
        }
    }

    /**
     * Invoked first in onDismiss, before any stream is stopped.
     */
    private var dismissListener: (() -> Unit)? = null
    fun setConfirmListener(confirmListener: () -> Unit) {
        dismissListener = confirmListener
    }

    @SuppressLint("CheckResult")
    fun createImgToTextSSE(imgPath: String) {
        if (LoadingApp.aiIsPlayVoice) {
            aiAudioStreamPlayer.stopPlay()
            isTextToAudioReading = false
            aiTextToAudioCall?.cancel()
            aiTextToAudioCall = null
        }

        // Same blocking wait as createSse: upDataChatRunning(false) finishes before the upload is
        // built.
        runBlocking {
            val job = lifecycleScope.launch(Dispatchers.IO) {
                DBHelp.instance!!.getDB().aiChatDao().upDataChatRunning(false)
            }
            job.join()
        }
        mImgMessage.clear()
        val file = File(imgPath)
        val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("image", file.name, requestFile)
            .build()

        val data = AESUtils.encrypt("{${(AppUtilsLy.appAiHost()+"scenic/identification").replace(AppUtilsLy.aiChatEncryptStr,"")}}|{${System.currentTimeMillis()}}|{${AESUtils.generateRandomString()}}")

        // A multipart body has no JSON, so scenicId, the sound flag and conversationId travel as
        // headers.
        val request: Request = Request.Builder()
            .addHeader("Authorization", SpfsUtils.readString(LoadingApp.context, "ACCESS_TOKEN")?:"")
            .addHeader("ax", data)
            .addHeader("scenicId", GuideActivity.scenicId)
            .addHeader("isOpenSound", if (LoadingApp.aiIsPlayVoice) "1" else "0")
            .addHeader("conversationId", conversationId)
            .url(AppUtilsLy.appAiHost() + "scenic/identification")
            .post(body)
            .build()

        // Uses the shared long-timeout client, not a new one per call.
        imgCall = okHttpClient.newCall(request)
        imgCall?.enqueue(object : Callback {
            // Each failure path calls upDataImgMessage before turning the newest row into an error
            // row.
            override fun onFailure(call: Call, e: IOException) {
                ViseLog.e("连接服务端时出现异常---${e.message}")
                isReadingImg = false
                requireActivity().runOnUiThread {
                    ToastUtils.show("连接服务端时出现异常")
                }
                DBHelp.instance!!.getDB().aiChatDao().upDataImgMessage()
                deleteLatestMessage("连接服务时出现异常")
            }

            @OptIn(ExperimentalUnsignedTypes::class)
            override fun onResponse(call: Call, response: Response) {
                // Blocks this OkHttp thread until the image stream ends, as the answer stream
                // does.
                if (response.isSuccessful) {
                    ViseLog.e("建立SSE连接")
                    isReadingImg = true
                    val source: BufferedSource? = response.body?.source()

                    source?.let {
                        try {
                            processImgNextEvent(it)
                        } catch (e: Exception) {
                            isReadingImg = false
                            imgCall?.cancel()
                            imgCall = null
                            ViseLog.e("连接服务端时出现异常---${e.message}")
                            requireActivity().runOnUiThread {
                                ToastUtils.show("连接服务端时出现异常")
                            }
                            DBHelp.instance!!.getDB().aiChatDao().upDataImgMessage()
                            deleteLatestMessage("连接服务时出现异常")
                        } finally {
                            ViseLog.e("SSE连接关闭")
                            isReadingImg = false
                            imgCall?.cancel()
                            imgCall = null
                            chatScrollIsTouch = false
                        }
                    }
                } else {
                    response.close()
                    ViseLog.e("连接服务端时出现异常---${response.message}")
                    requireActivity().runOnUiThread {
                        ToastUtils.show("连接服务端时出现异常")
                    }
                    DBHelp.instance!!.getDB().aiChatDao().upDataImgMessage()
                    deleteLatestMessage("连接服务时出现异常")
                }
            }

        })
    }

    /**
     * Text of the image answer so far; cleared at each upload.
     */
    val mImgMessage = StringBuilder()
    var imgCall: Call? = null
    /**
     * Loop guard of processImgNextEvent; pages-listener auto-scroll also follows it.
     */
    var isReadingImg = false

    @OptIn(ExperimentalUnsignedTypes::class)
    private fun processImgNextEvent(source: BufferedSource) {
        val buffer = Buffer()
        var message: String? = null
        while (isReadingImg) {
            runBlocking {
                // A read broken by onDismiss's cancel ends the loop instead of crashing the app.
                val job = lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> isReadingImg = false }) {
                    val result =
                        source.select(AppUtilsLy.options)
                    when (result) {
                        in 0..2 -> {
                            val data = buffer.readUtf8()
                            when (message.also { message = null }) {
                                "message_delta" -> {
                                    val msgTemp: AiCommonImageDelta = gson.fromJson(
                                        data.replace("\n", ""),
                                        AiCommonImageDeltaTypeToken().type
                                    )
                                    messageId = msgTemp.messageId
                                    mImgMessage.append(msgTemp.content)
                                    // Each delta stores its messageId and "Loading..." through
                                    // upDataImgMessageOid; the appended text is not written to a
                                    // row here.
                                    DBHelp.instance!!.getDB().aiChatDao().upDataImgMessageOid(
                                        msgTemp.messageId,
                                        "Loading..."
                                    )
                                    withContext(Dispatchers.Main) {
                                        // A full refresh rebinds every holder, so the type-8 row
                                        // can switch its scan animation on or off.
                                        aiChatAdapter.notifyDataSetChanged()
                                    }
                                }
                            }
                        }

                        in 3..4 -> {
                            buffer.writeByte('\n'.code)
                            val lf = source.indexOfElement(AppUtilsLy.CRLF)
                            source.readFully(buffer, lf)
                            source.select(AppUtilsLy.options)
                        }

                        in 5..6 -> {
                            val messageTemp = source.readUtf8LineStrict()
                            message = if (messageTemp.isNotEmpty()
                            ) {
                                messageTemp
                            } else {
                                null
                            }
                        }

                        -1 -> {
                            // At stream end, upDataImgMessage runs and the list is refreshed once
                            // more.
                            val lf = source.indexOfElement(AppUtilsLy.CRLF)
                            if (lf == -1L) {
                                isReadingImg = false
                                DBHelp.instance!!.getDB().aiChatDao().upDataImgMessage()
                                withContext(Dispatchers.Main) { aiChatAdapter.notifyDataSetChanged() }
                            } else {
                                source.skip(lf)
                                source.select(AppUtilsLy.options)
                            }
                        }

                        else -> throw AssertionError()
                    }
                }
                job.join()
            }
        }
    }

    /**
     * Arms the hold button; when false, onTouch swallows one whole gesture and re-arms itself on
     * its up or cancel.
     */
    var isVoiceTouch = true
    /**
     * Opens the gallery with camera entry for one picked image, no GIFs, four per row, with
     * preview and the app's image and compress engines.
     */
    private fun openPictureSelector() {
        //删除缓存
        delPictureSelectorCache()
        //图片可选类型
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)//设置图片选择可选数量
            .setImageSpanCount(4)//列表每行显示个数
            .setSelectionMode(SelectModeConfig.MULTIPLE)//设置选择模式：多选模式
            .isPreviewImage(true)//图片预览是否开启
            //是否拍照功能
            .isDisplayCamera(true)
            //筛选不合法gif文件
            .isGif(false)
            .setSelectorUIStyle(PictureSelectorCustomStyel.setWhiteStyel(requireContext(), PictureSelectorStyle()))
            .setImageEngine(MyImageEngine())
            .setCompressEngine(MyCompressEngine())
            //返回结果回调
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    if (result.isNotEmpty()) {
                        ViseLog.e("path:${result.first()?.availablePath}")
                        // A content URI is turned into a file path with LubanUtils.getPath,
                        // because the upload opens the result with File(path); any other path is
                        // used as is, and a null one becomes empty.
                        val path = if (Checker.isContent(result.first()?.availablePath ?: "")) {
                            LubanUtils.getPath(
                                requireContext(),
                                Uri.parse(result.first()?.availablePath ?: "")
                            )
                        } else {
                            result.first()?.availablePath ?: ""
                        }
                        // Makes the next onResume use the tall 748dp window.
                        isSelImgBack = true
                        sendMessage(path,true)
                    }
                }
                override fun onCancel() {

                }
            })
    }

    /**
     * Clears the picker's image cache only when the storage group is granted.
     */
    private fun delPictureSelectorCache() {
        if (XXPermissions.isGranted(requireContext(), Permission.Group.STORAGE)) {
            PictureCacheManager.deleteCacheDirFile(requireContext(), SelectMimeType.ofImage())
        }
    }

    /**
     * Related-image cards; each card gets the full list of thumbnail URLs, so the photo browser
     * can page through all of them.
     */
    inner class AiScenicAdapter constructor(private val imageUrls:ArrayList<String>) :
        BaseViewBindingAdapter<AiImageData.AiCommonImageRecommend,
                ItemAiVideoInfoBinding>(ItemAiVideoInfoBinding::inflate) {
        override fun bindItem(
            binding: ItemAiVideoInfoBinding,
            item: AiImageData.AiCommonImageRecommend, position: Int) {
            // The name field is always set to empty.
            binding.guideAiVideoName.text = ""
            Glide.with(binding.aiVideoImg)
                .load(item.thumbnailUrl)
                .into(binding.aiVideoImg)
            // Tapping a card stops answer audio and sets isSelImgBack, so the dialog is tall when
            // it resumes, then opens the browser at this thumbnail.
            binding.reAiVideoPlay.setOnClickListener {
                aiAudioStreamPlayer.stopPlay()
                isSelImgBack = true
                val intent = Intent()
                intent.putStringArrayListExtra("imageUrls", imageUrls)
                intent.putExtra("curImageUrl", item.thumbnailUrl)
                intent.setClass(requireContext(), PhotoBrowserActivity::class.java)
                startActivity(intent)
            }
        }

    }

    /**
     * Diffs run on Main.immediate, so updates apply on the main thread without a hop to a worker.
     */
    inner class AiChatDataAdapter :
        PagingDataAdapter<AiChatData, RecyclerView.ViewHolder>(chatDiffCallBack, workerDispatcher = Dispatchers.Main.immediate) {
        /**
         * A null placeholder item is drawn as type 1.
         */
        override fun getItemViewType(position: Int): Int {
            return if (getItem(position) == null) {
                CHAT_TYPE1
            } else {
                getItem(position)!!.chat_type
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // Types 2 and 7 share one holder; any unknown type falls back to the greeting holder.
            return when (viewType) {
                CHAT_TYPE1 -> {
                    ChatType1ViewHolder(
                        ItemAiSayHelloBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }

                CHAT_TYPE2,CHAT_TYPE7 -> {
                    ChatType2ViewHolder(
                        ItemHomeChatAnswerBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }

                CHAT_TYPE3 -> {
                    ChatType3ViewHolder(
                        ItemHomeAiAskQuestionsBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )

                }

                CHAT_TYPE4 -> {
                    ChatType4ViewHolder(
                        ItemHomeAiRespondBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )

                }

                CHAT_TYPE5 -> {
                    ChatType5ViewHolder(
                        ItemAiNewConversationsBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )

                }

                CHAT_TYPE6 -> {
                    ChatType6ViewHolder(
                        ItemAiGuideBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }

                CHAT_TYPE8 -> {
                    ChatType8ViewHolder(
                        ItemAiImgBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )

                }

                else -> ChatType1ViewHolder(
                    ItemAiSayHelloBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }

        /**
         * Null items are left unbound, so a placeholder keeps whatever its holder last showed.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is ChatType1ViewHolder -> {
                    getItem(position)?.let { holder.bind(it, position) }
                }

                is ChatType2ViewHolder -> {
                    getItem(position)?.let { holder.bind(it, position) }
                }

                is ChatType3ViewHolder -> {
                    getItem(position)?.let { holder.bind(it, position) }
                }

                is ChatType4ViewHolder -> {
                    getItem(position)?.let { holder.bind(it, position) }
                }

                is ChatType5ViewHolder -> {
                    getItem(position)?.let { holder.bind(it, position) }
                }

                is ChatType6ViewHolder -> {
                    getItem(position)?.let { holder.bind(it, position) }
                }

                is ChatType8ViewHolder -> {
                    getItem(position)?.let { holder.bind(it, position) }
                }
            }
        }

    }

    /**
     * Greeting card: avatar, "你好，我是" followed by the row's name, and from_message as the body.
     */
    inner class ChatType1ViewHolder(private val binding: ItemAiSayHelloBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: AiChatData, position: Int) {
            Glide.with(binding.aiChatHelloHeard)
                .load(data.avatar)
                .into(binding.aiChatHelloHeard)
            binding.tvAiChatRobootTitle.text = "你好，我是${data.name}"
            binding.tvAiChatRobootContent.text = data.from_message
        }
    }

    /**
     * Suggestion chips for the full-width style; a tap sends the chip text as a new question.
     */
    inner class AiGuessAdapter : BaseRecyclerAdapter<String>() {
        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_ai_guide_guess
        }

        @SuppressLint("CheckResult")
        override fun setUpData(
            holder: BaseRecyclerAdapter.CommonHolder?,
            position: Int,
            viewType: Int,
            data: String
        ) {
            val view = getView<TextView>(holder, R.id.tv_ai_guess_str)
            view.text = data

            view.setOnClickListener {
                // Taps are ignored while an answer is streaming.
                if (isReading) {
                    return@setOnClickListener
                }
                sendMessage(data)
            }
        }
    }

    /**
     * Same behavior as AiGuessAdapter, with the compact chip layout.
     */
    inner class AiGuessTwoAdapter : BaseRecyclerAdapter<String>() {
        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_home_chat_guess
        }

        @SuppressLint("CheckResult")
        override fun setUpData(
            holder: BaseRecyclerAdapter.CommonHolder?,
            position: Int,
            viewType: Int,
            data: String
        ) {
            val view = getView<TextView>(holder, R.id.tv_ai_guess_str)
            view.text = data

            view.setOnClickListener {
                if (isReading) {
                    return@setOnClickListener
                }
                sendMessage(data)
            }
        }
    }


    /**
     * Renders a list of suggested questions whose from_message is a JSON array of strings.
     */
    inner class ChatType2ViewHolder(private val binding: ItemHomeChatAnswerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: AiChatData, position: Int) {
            val reRootParams = binding.reRoot.layoutParams as ViewGroup.MarginLayoutParams
            val tvAiGuessLayout =
                binding.tvAiGuessTitle.layoutParams as RelativeLayout.LayoutParams
            binding.tvAiGuessTitle.text = data.name
            val guessAdapter:BaseRecyclerAdapter<String>
            // Rows named "相关问答" get a 285dp bubble with a 62dp end margin and compact chips; every
            // other name gets a full-width card. Both branches set every property, so a recycled
            // holder never keeps the other style.
            if (data.name == "相关问答") {
                reRootParams.width = getDp(285F)
                reRootParams.marginEnd = getDp(62F)
                tvAiGuessLayout.topMargin = 0
                binding.tvAiGuessTitle.setPadding(getDp(38F), 0, 0, 0)
                binding.tvAiGuessTitle.setBackgroundResource(R.mipmap.home_ai_chat_answer_bac)
                binding.reRoot.setBackgroundResource(R.mipmap.home_ai_chat_answer_list_bac)
                guessAdapter = AiGuessTwoAdapter()
            } else {
                reRootParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
                reRootParams.marginEnd = 0
                tvAiGuessLayout.topMargin = getDp(14F)
                binding.tvAiGuessTitle.setPadding(getDp(14F), 0, 0, 0)
                binding.tvAiGuessTitle.setBackgroundResource(0)
                binding.reRoot.setBackgroundResource(R.drawable.ai_guide_question_bac)
                guessAdapter = AiGuessAdapter()
            }

            binding.reRoot.layoutParams = reRootParams
            binding.tvAiGuessTitle.layoutParams = tvAiGuessLayout
            binding.aiGuessList.adapter = guessAdapter
            // Parses the chips from from_message on each bind; a row whose text is not a JSON
            // string list fails here.
            val msgTemp: ArrayList<String> =
                gson.fromJson(data.from_message, RecommendListTypeToken().type)
            guessAdapter.setDatas(msgTemp)
        }
    }

    inner class ChatType3ViewHolder(private val binding: ItemHomeAiAskQuestionsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: AiChatData, position: Int) {
            binding.tvAiAskContent.text = data.me_message
        }
    }

    /**
     * AI reply row: a looping animation while the row is "Loading...", otherwise markdown text
     * with a menu row.
     */
    inner class ChatType4ViewHolder(val binding: ItemHomeAiRespondBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * One Markwon per holder, built on first bind.
         */
        private val markwon: Markwon by lazy { MarkwonFactory(this@GuideAiDialog) }
        fun bind(data: AiChatData, position: Int) {
            if (data.from_message == "Loading..."){
                binding.aiChatPagView.visible()
                binding.tvAiChatRespondContent.gone()
                playAnim(false,binding.aiChatPag,binding.tvAiChatRespondLoading)
            }else{
                playAnim(true,binding.aiChatPag,binding.tvAiChatRespondLoading)
                binding.aiChatPagView.gone()
                binding.tvAiChatRespondContent.visible()
            }
            // Example: from_message "Hello" and me_message "你好" render as "Hello", a blank line,
            // then "你好"; an empty me_message shows from_message alone.
            markwon.setMarkdown(binding.tvAiChatRespondContent,
                if (data.me_message.isEmpty())data.from_message else data.from_message+"\n\n"+data.me_message)
            binding.linAiPj.gone()
            binding.tvAiRespondStop.gone()
            // The menu shows only for finished rows, and for every row it hides while any
            // translation stream runs.
            binding.linAiMore.setVisible(data.chat_running == false && !isTranslationReading)
            // Stops playback and opens the translation popup for this row, anchored below the menu
            // row with a 7dp, 6dp offset.
            binding.guideAiPlay.setOnClickListener {
                aiAudioStreamPlayer.stopPlay()
                guideAiTranslationPop = GuideAiTranslationPop(
                    requireContext(), TranslateChoice(this@GuideAiDialog, data)
                )
                guideAiTranslationPop?.showAsDropDown(
                    binding.linAiMore, AutoSizeUtils.dp2px(requireContext(), 7F), AutoSizeUtils.dp2px(requireContext(), 6F)
                )
            }
            // The more popup gets this holder and the dialog, so its choices can act on both.
            binding.guideAiMore.setOnClickListener {
                guideAiMorePop = GuideAiMorePop(
                    requireContext(), MoreChoice(this@ChatType4ViewHolder,this@GuideAiDialog)
                )
                guideAiMorePop?.showAsDropDown(
                    binding.linAiMore, AutoSizeUtils.dp2px(requireContext(), 7F), AutoSizeUtils.dp2px(requireContext(), 6F)
                )
            }
        }


        /**
         * Starting loads the loading animation from assets and loops it forever; stopping only
         * halts it, and bind toggles the surrounding views.
         */
        private fun playAnim(isStop: Boolean = false, view: PAGView, tvAiChatRespondLoading: TextView) {
            if (isStop) {
                view.stop()
            } else {
                view.composition = PAGFile.Load(requireContext().assets, "ai_chat_loading.pag")
                view.setRepeatCount(-1)
                view.play()
            }
        }
    }


    inner class ChatType5ViewHolder(private val binding: ItemAiNewConversationsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: AiChatData, position: Int) {

        }
    }

    /**
     * Parses from_message as AiImageData and shows its images under a fixed title; a missing
     * imageList gives an empty list.
     */
    inner class ChatType6ViewHolder(private val binding: ItemAiGuideBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: AiChatData, position: Int) {
            binding.tvAiGuideTitle.text = "相关图片"
            val msgTemp: AiImageData =
                gson.fromJson(data.from_message, AiImageDataTypeToken().type)
            val imageUrls = arrayListOf<String>()
            // Thumbnail URLs are collected first, so each card can open the browser over all of
            // them.
            msgTemp.imageList?.forEach {
                imageUrls.add(it.thumbnailUrl)
            }
            val adapter = AiScenicAdapter(imageUrls)
            binding.aiScenicList.adapter = adapter
            adapter.setData(msgTemp.imageList?:ArrayList())
        }
    }

    /**
     * Shows the user's photo from the path in me_message; tapping opens it full screen as a
     * one-item list.
     */
    inner class ChatType8ViewHolder(private val binding: ItemAiImgBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: AiChatData, position: Int) {
            Glide.with(binding.aiImg)
                .load(data.me_message)
                .into(binding.aiImg)
            // Only the row at adapter position 1, second from the bottom under reverseLayout,
            // shows the scan overlay and animation, and only while its from_message is empty;
            // every other position shows the plain photo.
            if (position == 1){
                if (data.from_message.isEmpty()){
                    imgHideOrShow(true,binding.aiImg1,binding.aiImg2,
                        binding.aiImg3,binding.aiImg4)
                    playAnim(view = binding.aiLineAnim)
                }else{
                    imgHideOrShow(false,binding.aiImg1,binding.aiImg2,
                        binding.aiImg3,binding.aiImg4)
                    playAnim(true,binding.aiLineAnim)
                }
            }else{
                imgHideOrShow(false,binding.aiImg1,binding.aiImg2,
                    binding.aiImg3,binding.aiImg4)
                playAnim(true,binding.aiLineAnim)
            }
            binding.root.setOnClickListener {
                val intent = Intent()
                intent.putStringArrayListExtra("imageUrls", arrayListOf(data.me_message))
                intent.putExtra("curImageUrl", data.me_message)
                intent.setClass(requireContext(), PhotoBrowserActivity::class.java)
                startActivity(intent)
            }
        }

        /**
         * Sets the same visibility on each given image view.
         */
        private fun imgHideOrShow(isShow:Boolean = true,vararg view: ImageView){
            view.forEach {
                it.setVisible(isShow)
            }
        }

        /**
         * Stopping also hides the view, unlike the reply holder's version, which only halts it.
         */
        private fun playAnim(isStop: Boolean = false, view: PAGView) {
            if (isStop) {
                view.stop()
                view.gone()
            } else {
                view.visible()
                view.composition = PAGFile.Load(requireContext().assets, "guide_ai_photo_anim.pag")
                view.setRepeatCount(-1)
                view.play()
            }
        }
    }

    /**
     * True while a translation streams; reply rows hide their menu while it is set.
     */
    var isTranslationReading = false
    private var translationChatCall: Call? = null
    /**
     * Streams a translation of one stored answer into toLang. Every exit calls
     * upDataChatAvatarToMessageId for that message id.
     */
    fun createTranslationSse(messageId: String, toLang: String) {
        // Clears the same builder that the answer stream uses, though translation deltas are not
        // appended to it.
        mMessage.clear()
        val requestBody =
            "{\"messageId\": \"${messageId}\",\"scenicId\": \"${GuideActivity.scenicId}\",\"toLang\": \"${toLang}\"}"

        val requestbody =
            requestBody.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        val client = OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.DAYS)
            .readTimeout(1, TimeUnit.DAYS)
            .build()
        val request = Request.Builder().addHeader(
            "Authorization",
            SpfsUtils.readString(LoadingApp.context, "ACCESS_TOKEN")?: ""
        )
            .addHeader(
                "ax",
                AESUtils.encrypt("{${(AppUtilsLy.appAiHost()+"scenic/translation").replace(AppUtilsLy.aiChatEncryptStr,"")}}|{${System.currentTimeMillis()}}|{${AESUtils.generateRandomString()}}")
            )
            .url(AppUtilsLy.appAiHost() + "scenic/translation")
            .post(requestbody)
            .build()

        translationChatCall = client.newCall(request)
        translationChatCall?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                ViseLog.e("连接服务端时出现异常---${e.message}")
                isTranslationReading = false
                lifecycleScope.launch(Dispatchers.Main) {
                    ToastUtils.show("连接服务端时出现异常")
                }
            }

            @OptIn(ExperimentalUnsignedTypes::class)
            override fun onResponse(call: Call, response: Response) {
                // Blocks this OkHttp thread until the translation stream ends.
                if (response.isSuccessful) {
                    ViseLog.e("建立SSE连接")
                    isTranslationReading = true
                    messageLength = 0
                    val source: BufferedSource? = response.body?.source()
                    source?.let {
                        try {
                            processTranslationNextEvent(it, messageId)
                        } catch (e: Exception) {
                            isTranslationReading = false
                            DBHelp.instance!!.getDB().aiChatDao().upDataChatAvatarToMessageId(messageId)
                            translationChatCall?.cancel()
                            translationChatCall = null
                            ViseLog.e("连接服务端时出现异常---${e.message}")
                        } finally {
                            ViseLog.e("SSE连接关闭")
                            isTranslationReading = false
                            DBHelp.instance!!.getDB().aiChatDao().upDataChatAvatarToMessageId(messageId)
                            translationChatCall?.cancel()
                            translationChatCall = null
                            chatScrollIsTouch = false
                        }
                    }
                } else {
                    response.close()
                    ViseLog.e("${response.message}")
                    lifecycleScope.launch(Dispatchers.Main) {
                        ToastUtils.show("连接服务端时出现异常")
                    }
                }
            }

        })
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    private fun processTranslationNextEvent(source: BufferedSource, messageId: String) {
        val buffer = Buffer()
        var message: String? = null
        while (isTranslationReading) {
            runBlocking {
                // A read broken by onDismiss's cancel ends the loop instead of crashing the app.
                val job = lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> isTranslationReading = false }) {
                    val result =
                        source.select(AppUtilsLy.options)
                    when (result) {
                        in 0..2 -> {
                            val data = buffer.readUtf8()
                            when (message.also { message = null }) {
                                "message_delta" -> {
                                    val msgTemp: AiCommonTranslation = gson.fromJson(
                                        data.replace("\n", ""),
                                        AiCommonTranslationTypeToken().type
                                    )
                                    // Each delta's content is passed as is, not as an accumulated
                                    // string.
                                    DBHelp.instance!!.getDB().aiChatDao()
                                        .upDataChatToMessageId(msgTemp.content, messageId)
                                }
                            }
                        }

                        in 3..4 -> {
                            buffer.writeByte('\n'.code)
                            val lf = source.indexOfElement(AppUtilsLy.CRLF)
                            source.readFully(buffer, lf)
                            source.select(AppUtilsLy.options)
                        }

                        in 5..6 -> {
                            val messageTemp = source.readUtf8LineStrict()
                            message = if (messageTemp.isNotEmpty()
                            ) {
                                messageTemp
                            } else {
                                null
                            }
                        }

                        -1 -> {
                            // At the end, the row is marked through upDataChatAvatarToMessageId;
                            // onResponse's finally does the same again.
                            val lf = source.indexOfElement(AppUtilsLy.CRLF)
                            if (lf == -1L) {
                                isTranslationReading = false
                                DBHelp.instance!!.getDB().aiChatDao()
                                    .upDataChatAvatarToMessageId(messageId)
                            } else {
                                source.skip(lf)
                                source.select(AppUtilsLy.options)
                            }
                        }

                        else -> throw AssertionError()
                    }
                }
                job.join()
            }
        }
    }

    /**
     * Watches gestures on the chat list for GestureListener while leaving every touch to the list
     * itself.
     */
    inner class RecyclerViewItemTouchListener(context: Context) : RecyclerView.OnItemTouchListener {

        private val gestureDetector: GestureDetectorCompat = GestureDetectorCompat(context,
            GestureListener(
                this@GuideAiDialog
            )
        )

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Pass the event to the gesture detector.
            gestureDetector.onTouchEvent(e)
            // Do not intercept touch events for scrolling.
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            // Pass the event to the gesture detector.
            gestureDetector.onTouchEvent(e)
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }
    }

}
