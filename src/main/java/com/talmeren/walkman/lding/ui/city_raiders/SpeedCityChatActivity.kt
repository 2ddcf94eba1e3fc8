/*
 * Runs a scene-specific AI chat screen where typed text, held-to-talk speech and picked photos
 * become rows in a local database, and a paged, reverse-laid-out list renders those rows by their
 * chat_type. Sending inserts the user's row, then a "Loading..." placeholder row, then opens a
 * long-lived streaming POST whose events are parsed on OkHttp's callback thread and written into
 * the newest row, so the screen updates through Paging rather than through direct adapter calls.
 * Speech goes through a socket: opening it sends START, START_ACK starts the recorder, each audio
 * chunk is sent as it arrives, release plus silence sends FINISH, and FINISH_ACK turns the
 * recognized text into a normal chat request. Translation and text-to-speech reuse the same
 * line-by-line event parsing on their own calls, each guarded by its own reading flag that ends
 * its loop and that onDestroy clears.
 */
package com.talmeren.walkman.lding.ui.city_raiders

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ItemAiAskQuestionsBinding
import com.talmeren.walkman.databinding.ItemAiGuideBinding
import com.talmeren.walkman.databinding.ItemAiImgBinding
import com.talmeren.walkman.databinding.ItemAiNewConversationsBinding
import com.talmeren.walkman.databinding.ItemAiRespondBinding
import com.talmeren.walkman.databinding.ItemAiSayHelloBinding
import com.talmeren.walkman.databinding.ItemAiVideoInfoBinding
import com.talmeren.walkman.databinding.ItemSpeedCityChatTypeTwoBinding
import com.talmeren.walkman.lding.dao.AiChatData
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.dao.SpeedCityChatViewModel
import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.talmeren.walkman.lding.net.ai.AiImageData
import com.talmeren.walkman.lding.net.ai.AiSpeechData
import com.talmeren.walkman.lding.net.ai.SocketClient
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.ui.funny.PhotoBrowserActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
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
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.userId
import com.talmeren.walkman.lding.widget.pop.AiMorePop
import com.talmeren.walkman.lding.widget.pop.GuideAiMorePop
import com.talmeren.walkman.lding.widget.pop.GuideAiTranslationPop
import com.talmeren.walkman.lding.widget.pop.SpeedCitySettingPop
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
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

import kotlin.jvm.internal.Ref

import okio.Buffer
import okio.BufferedSource

import org.libpag.PAGFile
import org.libpag.PAGView

import top.zibin.luban.Checker
import top.zibin.luban.LubanUtils

/**
 * Acts as its own touch listener for the hold-to-talk button, its own socket callback for speech
 * recognition and its own recorder listener for audio chunks and volume, so all of those events
 * arrive in the methods of this class.
 */
class SpeedCityChatActivity : BaseActivity(), View.OnTouchListener,
    SocketClient.SocketCallback, AudioRecorderThread.AudioRecoRderListener, View.OnClickListener, AudioRecorderThread.AudioRecordIsVolume {
    /**
     * Allows one automatic recommendation row when the list first reports zero items; the
     * pages-updated listener clears it when it fires, and init and clearChats set it again.
     */
    private var isCreate = true
    private val pagingViewModel: SpeedCityChatViewModel by viewModels()

    /**
     * Each of these intent extras falls back to an empty string when absent, so later string
     * building never sees null.
     */
    private val aiName: String by lazy {
        intent.getStringExtra("ai_name") ?: ""
    }
    private val sceneLabel: String by lazy {
        intent.getStringExtra("sceneLabel") ?: ""
    }
    private val heardImg: String by lazy {
        intent.getStringExtra("heard_img") ?: ""
    }
    private var heardImgView: ImageView? = null
    private val guideId: String by lazy {
        intent.getStringExtra("guideId") ?: ""
    }
    private var aiAudioInput: TextView? = null
    private var guideAiPhoto: ImageView? = null
    private var aiSend: ImageView? = null
    private var aiInputView: AppCompatEditText? = null
    private var aiCheckInputType: ImageView? = null
    private var reKeybord: RelativeLayout? = null
    var reRoot: RelativeLayout? = null
    private var reAiVoiceInputing: RelativeLayout? = null
    var pagVoiceInputingRight: PAGView? = null
    var pagVoiceInputingLeft: PAGView? = null
    private var reInputText: RelativeLayout? = null
    var aiChatList: RecyclerView? = null
    private var tvGuideAiVoiceInputText: TextView? = null
    private var reGuideAiVoiceView: RelativeLayout? = null
    private var reGuideInputView: RelativeLayout? = null
    private var chatSetting: TextView? = null
    var aiMorePop: AiMorePop? = null
    /**
     * Stored as the name of every reply placeholder row, and shown by ChatType4ViewHolder once
     * that row is no longer the running newest row.
     */
    var chatRobotName = "途途AI导游"
    /**
     * One-shot request set by scrollBottom and consumed by the first pages-updated callback after
     * it.
     */
    private var isScrollBottom = false
    private var isSelImgBack = false;
    /**
     * Loaded from the key-value store in init, sent with every chat and image request, and emptied
     * by clearChats so the next request carries an empty id.
     */
    var conversationId =""
    val gson = Gson()
    /**
     * Rows match by id and rebind when equals reports a change, so a streaming update to the same
     * row's from_message redraws that row instead of inserting a new one.
     */
    private val chatDiffCallBack = object : DiffUtil.ItemCallback<AiChatData>() {
        override fun areItemsTheSame(oldItem: AiChatData, newItem: AiChatData): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: AiChatData, newItem: AiChatData): Boolean {
            return oldItem == newItem
        }
    }
    /**
     * View types equal the stored chat_type values: 3 is the user's text, 8 the user's image, 4 an
     * AI reply, 2 and 7 a recommendation list, 5 the row inserted by clearContent, 6 an image set,
     * and 1 the fallback.
     */
    private val CHAT_TYPE1 = 1
    private val CHAT_TYPE2 = 2
    private val CHAT_TYPE3 = 3
    private val CHAT_TYPE4 = 4
    private val CHAT_TYPE5 = 5
    private val CHAT_TYPE6 = 6
    private val CHAT_TYPE7 = 7
    private val CHAT_TYPE8 = 8
    val aiChatAdapter by lazy {
        AiChatDataAdapter()
    }

    /**
     * Also gates sending, clearing and the scrolling mode; it turns true only after a successful
     * chat response and false on failure, at end of stream or in onDestroy.
     */
    var isReading = false  //流是否打开

    /**
     * Emptied at the start of every chat request.
     */
    val mMessage = StringBuilder();

    /**
     * Collects translation deltas so each database write carries the whole translated text so far.
     */
    private val mTranslationMessage = StringBuilder()

    /**
     * Reset to zero when a chat stream or a translation stream opens.
     */
    var messageLength = 0
    var messageId = ""
    /**
     * Held so the streaming loop's error path and onDestroy can cancel the running chat request.
     */
    var chatCall: Call? = null


    val aiAudioStreamPlayer: AiAudioStreamPlayer by lazy {
        AiAudioStreamPlayer()
    }

    /**
     * Nothing is read from the bundle; every input comes from the intent extras read in initView
     * and the lazy properties.
     */
    override fun initBundleData(bundle: Bundle?) {

    }

    override fun getContentViewLayoutId(): Int = R.layout.activity_speed_city_chat

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        chatRoleId = intent.getStringExtra("roleId")?:""
        sceneType = intent.getStringExtra("sceneType")?:""
        // For example sceneType "2" and guideId "g1" give "SPEED_CITY_AI_CHAT2_g1"; this model
        // name scopes every row this screen inserts, queries or deletes.
        chatModel = "SPEED_CITY_AI_CHAT${sceneType}_${guideId}"
        heardImgView = findViewById(R.id.im_city_thematic_ai_head)
        aiInputView = findViewById(R.id.guide_ai_input_view)
        aiSend = findViewById(R.id.guide_ai_send)
        aiAudioInput = findViewById(R.id.guide_ai_audio_input)
        aiCheckInputType = findViewById(R.id.guide_ai_check_input_type)
        reKeybord = findViewById(R.id.re_guide_keybord)
        reAiVoiceInputing = findViewById(R.id.re_guide_ai_voice_inputing)
        pagVoiceInputingLeft = findViewById(R.id.guide_pag_voice_inputing_left)
        pagVoiceInputingRight = findViewById(R.id.guide_pag_voice_inputing_right)
        reInputText = findViewById(R.id.re_guide_input_text)
        reRoot = findViewById(R.id.re_root)
        aiChatList = findViewById(R.id.guide_ai_chat_list)
        tvGuideAiVoiceInputText = findViewById(R.id.tv_guide_ai_voice_input_text)
        reGuideAiVoiceView = findViewById(R.id.re_guide_ai_voice_view)
        reGuideInputView = findViewById(R.id.re_guide_input_view)
        guideAiPhoto = findViewById(R.id.guide_ai_photo)
        chatSetting = findViewById(R.id.chat_setting)
        findViewById<TextView>(R.id.tv_city_thematic_ai_name).text = aiName
        findViewById<TextView>(R.id.tv_city_thematic_ai_label).text = sceneLabel
        Glide.with(this).load(heardImg).into(heardImgView!!)
        init()
        // The voice-reply setting defaults to false when never stored; the !! assumes the
        // key-value store instance exists.
        val b = KVUtils.getInstance()?.getBoolean("SPEED_CITY_AI_CHAT_PLAY_VOICE", false)
        aiIsPlayVoice = b!!
        // These are the ids onWidgetClick branches on.
        addOnClickListeners(R.id.guide_ai_close,R.id.guide_ai_check_input_type,R.id.guide_ai_send,R.id.chat_setting,R.id.guide_ai_photo)
    }

    /**
     * Holds the finished sentences of the current speech recognition; START_ACK empties it and
     * FINISH_ACK sends its contents.
     */
    private val stringBuilder: StringBuilder = StringBuilder()
    private val audioRecorder: AudioRecorderThread by lazy {
        AudioRecorderThread()
    }
    private val socketClient: SocketClient by lazy {
        SocketClient()
    }

    /**
     * Wires the input row, the list, paging, scrolling, the talk button and the keyboard watcher;
     * it runs once from initView after every view reference is found.
     */
    private fun init() {
        VibratorUtil.init(this)
        // Selected means voice mode in setInputButtonStatue, so the screen starts in voice mode.
        aiCheckInputType?.isSelected = true
        isCreate = true
        // Selected is what onWidgetClick requires before it sends; the button stays hidden until
        // the input holds text.
        aiSend?.isSelected = true
        aiSend?.gone()
        aiInputView?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Non-empty text shows the send button and hides the voice toggle; clearing the
                // input swaps them back.
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        aiSend?.setVisible(it.isNotEmpty())
                        aiCheckInputType?.setVisible(if (it.isNotEmpty()) false else true)
                    }
                }

            })
        // Index errors thrown during layout are caught and logged so a layout pass can finish.
        val managerLinearManager = object : LinearLayoutManager(this) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                // paging updates can leave stale positions behind while laying out
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            }
        }
        // reverseLayout puts adapter position 0 at the bottom. Code here treats
        // position 0 as the newest row.
        managerLinearManager.stackFromEnd = false
        managerLinearManager.reverseLayout = true
        aiChatList?.layoutManager = managerLinearManager
        // Change animations are turned off on the default animator and then the animator is
        // removed, so rows rewritten on every streamed delta redraw in place without fading.
        aiChatList?.adapter = aiChatAdapter
        (aiChatList?.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false;
        aiChatList?.itemAnimator = null
        // Only watches gestures to record that the user scrolled by hand; see
        // RecyclerViewItemTouchListener.
        aiChatList?.addOnItemTouchListener(RecyclerViewItemTouchListener(this))
        isVoiceTouch = true
        isScrollBottom = true
        // The conversation id is stored under the model name plus role, for example
        // "SPEED_CITY_AI_CHAT2_g1_r9"; missing keys yield an empty id.
        conversationId  = KVUtils.getInstance()!!.getString("${chatModel}_${chatRoleId}","")
        lifecycleScope.launch(Dispatchers.IO){
            // clear image messages that were left waiting for a reply
            DBHelp.getInstance()!!.getDB().aiChatDao().upDataImgMessage()
        }
        // Each new PagingData is submitted from a coroutine because submitData suspends until the
        // next submission replaces it.
        pagingViewModel.aiChatsData.observe(this) { pagingData ->
            lifecycleScope.launch {
                aiChatAdapter.submitData(pagingData)
            }
        }
        // Runs after every page update, including those caused by database writes during
        // streaming.
        aiChatAdapter.addOnPagesUpdatedListener {
            if (isScrollBottom) {
                isScrollBottom = false
                aiChatList?.post {
                    // With no reply streaming, position 0 is the newest row and sits at the
                    // bottom; while streaming, the list is pushed fully to the bottom so a growing
                    // reply stays in view unless the user has scrolled by hand.
                    if (!isReading&&!isReadingImg) {
                        aiChatList?.scrollToPosition(0)
                    } else {
                        if (!chatScrollIsTouch) {
                            aiChatList?.scrollBy(0, Int.MAX_VALUE)
                        }
                    }
                }
            }
            // The recommendation is sent only once per empty state: the first update that finds
            // zero items clears isCreate before calling sendRecommendMessage.
            if (isCreate) {
                if (aiChatAdapter.itemCount == 0){
                    isCreate = false
                    sendRecommendMessage()
                }
            }
        }
        // Tolerance for treating the newest row as back at the bottom; at 3 pixels per dp this is
        // 72 px.
        val dp2px = AutoSizeUtils.dp2px(this, 24f)
        aiChatList?.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // back at the newest message: let a streaming reply keep the list at the bottom
                    if (managerLinearManager.findFirstVisibleItemPosition() == 0) {
                        val bottomView = managerLinearManager.findViewByPosition(0)
                        // Example: newest row bottom at 1850 px in a 1800 px list gives 50, below
                        // 72, so auto-scroll is allowed again.
                        if (bottomView != null && bottomView.bottom - recyclerView.height < dp2px) {
                            chatScrollIsTouch = false
                        }
                    }
                }
            }
        )
        // Touches on the talk button go to onTouch, which consumes every event.
        aiAudioInput?.setOnTouchListener(this)
        socketClient.setSocketCallback(this)
        // Recomputes the keyboard height after every layout pass of the window.
        aiInputView!!.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            reRoot!!.getWindowVisibleDisplayFrame(r)
            val statusBarH = reRoot!!.height
            // Example: root height 2000 and visible frame bottom 1200 give a keyboard height of
            // 800; a fully visible frame gives 0.
            val keyBordH = statusBarH - r.bottom
            resetInPutHeight(keyBordH)
        }
    }

    /**
     * Keeps a spacer under the input the same height as the keyboard; each branch acts only when
     * the spacer's visibility must change, so repeated layout callbacks with the same state do
     * nothing, and a negative height matches neither branch.
     */
    private fun resetInPutHeight(keyBordH: Int) {
        if (keyBordH == 0) {
            if (reKeybord!!.visibility == View.VISIBLE) {
                reKeybord!!.visibility = View.GONE
                return
            }
        }
        if (keyBordH > 0) {
            if (reKeybord!!.visibility == View.GONE) {
                val layoutParams = reKeybord!!.layoutParams
                layoutParams.height = keyBordH
                reKeybord!!.layoutParams = layoutParams
                reKeybord!!.visibility = View.VISIBLE
               // Focus is requested after a short delay so it lands after the spacer has resized
               // the layout.
               lifecycleScope.launch {
                   delay(100)
                   aiInputView!!.requestFocus()
               }
                // The scroll is posted so it runs after the list has been re-measured above the
                // spacer.
                aiChatList!!.post {
                    aiChatList!!.scrollBy(0, Int.MAX_VALUE)
                }
            }
        }
    }

    /**
     * Refreshing reloads the pages so new database rows appear; the flag makes the following
     * pages-updated callback scroll to the newest row.
     */
    fun scrollBottom() {
        isScrollBottom = true
        aiChatAdapter.refresh()
    }

    override fun getHttpData(context: Context?) {

    }

    override fun isResultOK(): Boolean = false

    /**
     * Flips between voice mode (selected: talk button shown, text row hidden, dark input
     * background, keyboard hidden) and text mode (the reverse).
     */
    private fun setInputButtonStatue() {
        aiCheckInputType?.let {
            it.isSelected = !it.isSelected
        }
        reInputText?.setVisible(!aiCheckInputType!!.isSelected)
        aiAudioInput?.setVisible(aiCheckInputType!!.isSelected)
        if (aiCheckInputType!!.isSelected) {
            reGuideInputView?.setBackgroundResource(R.drawable.speed_city_chat_input_bac)
            guideAiPhoto?.setImageResource(R.mipmap.speed_city_chat_add_white)
        } else {
            reGuideInputView?.setBackgroundResource(R.drawable.speed_city_chat_input_bac_white)
            guideAiPhoto?.setImageResource(R.mipmap.speed_city_chat_add)
        }
        if (aiCheckInputType!!.isSelected) {
            HideUtil.hideSoftKeyboard(this, aiInputView)
        }
    }

    /**
     * Inserts a type-2 row whose from_message is the recommendation extra; ChatType2ViewHolder
     * parses that text as a JSON array of strings. An empty extra inserts nothing, but the list is
     * still refreshed.
     */
    private fun sendRecommendMessage(){
        val recommendData  = intent.getStringExtra("chat_recommend")?:""
        lifecycleScope.launch(Dispatchers.IO) {
            if (recommendData.isNotEmpty()) {
                DBHelp.getInstance()!!.getDB().aiChatDao().insertChat(
                    AiChatData(userId = userId(), roleId = chatRoleId, chat_type = CHAT_TYPE2, chat_model = chatModel, me_message = "", from_message = recommendData, name = "", avatar = "", timestamp = System.currentTimeMillis())
                )
            }
            withContext(Dispatchers.Main) {
                scrollBottom()
            }
        }
    }


    override fun onWidgetClick(view: View?) {
        when (view?.id) {
            R.id.guide_ai_close -> {
                finish()
            }
            // The input mode toggles only after microphone permission is granted; denial leaves
            // the mode unchanged.
            R.id.guide_ai_check_input_type -> {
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
                                XXPermissions.startPermissionActivity(
                                    this@SpeedCityChatActivity,
                                    permissions
                                )
                            } else {
                                ToastUtils.show("获取权限失败")
                            }
                        }
                    })
            }
            R.id.guide_ai_send -> {
                // Sending is refused while a chat reply streams; the input is cleared only when a
                // message was actually sent.
                if (aiSend!!.isSelected && !isReading) {
                    sendMessage(aiInputView?.text.toString())
                    aiInputView?.setText("")
                }
            }
            R.id.guide_ai_photo -> {
                // Camera and file-management permission are both requested, and the picture
                // selector opens only when every one of them is granted.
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
                                XXPermissions.startPermissionActivity(
                                    this@SpeedCityChatActivity,
                                    permissions
                                )
                            } else {
                                ToastUtils.show("获取权限失败")
                            }
                        }
                    })
            }
            // The settings popup reports an index: 1 inserts a new-conversation row, 2 toggles
            // voice replies, 3 deletes this chat's rows; 1 and 3 are ignored while a reply
            // streams, and the popup closes after any index.
            R.id.chat_setting->{
                aiChatMorePop = SpeedCitySettingPop(this){index->
                    when(index){
                        1->{
                            if (!isReading){
                                clearContent()
                            }
                        }
                        2->{
                            setVoicePlay()
                        }
                        3->{
                            if (!isReading){
                                clearChats()
                            }
                        }
                    }
                    aiChatMorePop?.dismiss()
                }
                // Offsets are converted from dp so the popup sits in the same place on any screen
                // density.
                aiChatMorePop?.showAsDropDown(chatSetting,-AutoSizeUtils.dp2px(this, 25f), AutoSizeUtils.dp2px(this, 4f))
            }
        }
    }


    private  var aiChatMorePop : SpeedCitySettingPop?= null

    /**
     * Inverts the stored voice flag and reads it back, so aiIsPlayVoice always matches what was
     * written; turning voice off releases the audio player at once.
     */
    private fun setVoicePlay(){
        val b = KVUtils.getInstance()?.getBoolean("SPEED_CITY_AI_CHAT_PLAY_VOICE", false)
        KVUtils.getInstance()?.putBoolean("SPEED_CITY_AI_CHAT_PLAY_VOICE",!b!!)
        val b2 = KVUtils.getInstance()?.getBoolean("SPEED_CITY_AI_CHAT_PLAY_VOICE", false)
        aiIsPlayVoice = b2!!
        if (!aiIsPlayVoice) {
            this.aiAudioStreamPlayer.release()
        }
    }

    /**
     * Inserts a type-5 row for this user, model and role, then refreshes and scrolls to it.
     */
    private fun clearContent(){
        lifecycleScope.launch (Dispatchers.IO){
            DBHelp.getInstance()!!.getDB().aiChatDao().insertChat(AiChatData(userId = userId(), roleId = chatRoleId, chat_type = 5, chat_model = chatModel, me_message = "", from_message = "", name = "", avatar = "", timestamp = System.currentTimeMillis()))
            withContext(Dispatchers.Main){
                scrollBottom()
            }
        }
    }

    /**
     * Deletes every row for this user, model and role and empties conversationId; setting isCreate
     * first lets the empty list trigger the recommendation row again.
     */
    private fun clearChats(){
        isCreate = true
        lifecycleScope.launch(Dispatchers.IO){
            conversationId = ""
            DBHelp.getInstance()!!.getDB().aiChatDao().deleteAllByUserId(userId(), chatModel, chatRoleId)
            withContext(Dispatchers.Main){
                scrollBottom()
            }
        }
    }

    /**
     * The user's row is inserted before the request starts on the same IO coroutine, so the reply
     * placeholder that the request inserts always follows it. Image messages store the file path
     * in me_message and use type 8.
     */
    private fun sendMessage(content: String, isImgMessage: Boolean = false) {
        lifecycleScope.launch(Dispatchers.IO) {
            DBHelp.getInstance()!!.getDB().aiChatDao().insertChat(
                AiChatData(userId = userId(), roleId = chatRoleId, chat_type = if (isImgMessage) CHAT_TYPE8 else CHAT_TYPE3, chat_model = chatModel, me_message = content, from_message = "", name = "我", avatar = "", timestamp = System.currentTimeMillis())
            )
            withContext(Dispatchers.Main) {
                scrollBottom()
            }
            if (isImgMessage) {
                createImgToTextSSE(content)
            } else {
                createSse("chat/commonChat", content)
            }
        }
    }

    /**
     * Lets a new chat request or onDestroy cancel audio that is still streaming.
     */
    private var aiTextToAudioCall: Call? = null

    private var isTextToAudioReading = false
    /**
     * Mirrors the stored voice setting; it controls whether requests ask for sound and whether
     * running audio is stopped before a new request.
     */
    var aiIsPlayVoice = false
    /**
     * Inserts a running "Loading..." reply row, then starts the chat POST; the response callback
     * reads the stream on OkHttp's thread until isReading turns false.
     */
    suspend fun  createSse(url: String, input: String) {
        // Any audio from the previous reply is stopped and its call cancelled before the new
        // request begins.
        if (aiIsPlayVoice) {
            aiAudioStreamPlayer.stopPlay()
            isTextToAudioReading = false
            aiTextToAudioCall?.cancel()
            aiTextToAudioCall = null
        }
        // runBlocking with join holds this method until the placeholder row is stored, so the
        // stream's updates and deleteLatestMessage find it as the newest row.
        runBlocking {
            lifecycleScope.launch(Dispatchers.IO){
                DBHelp.getInstance()!!.getDB().aiChatDao().insertChat(
                    AiChatData(userId = userId(), roleId = chatRoleId, chat_type = CHAT_TYPE4, chat_model = chatModel, me_message = "", from_message = "Loading...", name = chatRobotName, avatar = "", timestamp = System.currentTimeMillis()).apply {
                        chat_running = true
                    }
                )
                withContext(Dispatchers.Main) {
                    scrollBottom()
                }
            }.join()
        }
        mMessage.clear()
        // Only the user text goes through gson.toJson, which adds the quotes and escapes; for
        // input hi the text field becomes "hi" with quotes. The other values are inserted as they
        // are.
        val json =
            "{\"input\": {\"text\":${gson.toJson(input)}},\"scene\": \"$sceneType\",\"roleId\": \"$chatRoleId\",\"isOpenSound\": \"${if (aiIsPlayVoice) 1 else 0}\",\"conversationId\": \"${conversationId}\"}"
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // Day-long timeouts keep a slow streaming reply from being cut off by connect or read
        // limits.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.DAYS)
            .readTimeout(1, TimeUnit.DAYS)
            .build()
      val request: Request = Request.Builder()
            .addHeader("Authorization", SpfsUtils.readString(LoadingApp.getContext(), "ACCESS_TOKEN")?:"")
            .addHeader("ax", AESUtils.encrypt("{${(AppUtilsLy.appAiHost() + url).replace(AppUtilsLy.aiChatEncryptStr, "")}}|{${System.currentTimeMillis()}}|{${AESUtils.generateRandomString()}}"))
            .url(AppUtilsLy.appAiHost() + url)
            .post(body)
            .build()
        ViseLog.e(json)
        chatCall = okHttpClient.newCall(request)
        if (chatCall != null) {
            chatCall!!.enqueue(object : Callback {
                // Runs on OkHttp's thread: the toast is posted to the main thread and the
                // placeholder text is replaced with the error text.
                override fun onFailure(call: Call, e: IOException) {
                    ViseLog.e("连接服务端时出现异常---" + e.message)
                    isReading = false
                    lifecycleScope.launch(Dispatchers.Main) {
                        ToastUtils.show("连接服务时出现异常")
                    }
                    deleteLatestMessage("连接服务时出现异常")

                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        ViseLog.e("建立SSE连接")
                        // The reading flag turns true only here, so the send button and settings
                        // stay usable until the server actually answers.
                        isReading = true
                        messageLength = 0
                        val source = response.body?.source()
                        try {
                            if (source != null) {
                                processNextEvent(source)
                            }
                        } catch (e: Exception) {
                            isReading = false
                            chatCall?.cancel()
                            chatCall = null
                            deleteLatestMessage("连接服务时出现异常")
                            ViseLog.e("连接服务端时出现异常---" + e.message)
                        } finally {
                            ViseLog.e("SSE连接关闭")
                            isReading = false
                            chatCall?.cancel()
                        }
                        chatCall = null
                        // Resetting the manual-scroll flag lets the next reply auto-scroll again.
                        chatScrollIsTouch = false
                    } else {
                        ViseLog.e(response.message)
                        lifecycleScope.launch(Dispatchers.Main) {
                            ToastUtils.show("连接服务时出现异常")
                        }
                        deleteLatestMessage("连接服务时出现异常")
                    }
                }
            })
        }
    }

    /**
     * Reads one streamed reply, one event per pass through processNextSseEvent, which keeps the
     * conversation and message ids, writes the text received so far into the newest row and ends
     * its running state. Each pass waits for its own IO coroutine through join(), so only one
     * select runs at a time. The loop ends only when isReading turns false: at "done", at end of
     * input, on any error inside the pass, or when onDestroy cancels the call.
     */
    private fun processNextEvent(source: BufferedSource) {
        // The buffer and event name live outside the loop so an event spread over several passes
        // keeps its partial data and its name.
        val buffer = Buffer()
        val eventName = Ref.ObjectRef<String?>()
        while (isReading) {
            runBlocking {
                lifecycleScope.launch(Dispatchers.IO) {
                    processNextSseEvent(source, buffer, eventName)
                }.join()
            }
        }
    }

    /**
     * Replaces the newest row's text only while it is still the "Loading..." placeholder, so a
     * reply that already received text keeps it; it also marks the row as no longer running. An
     * empty table does nothing.
     */
    private  fun deleteLatestMessage(message : String){
        lifecycleScope.launch(Dispatchers.IO) {
            val dao = DBHelp.getInstance()!!.getDB().aiChatDao()
            val list = dao.getLastChats()
            if (list.isNotEmpty() && list[0].from_message == "Loading...") {
                list[0].from_message = message
                list[0].chat_running = false
                dao.updateChat(list[0])
            }
        }
    }

    /**
     * mDy is the y position where the press began; isDel records whether the finger has moved far
     * enough to cancel sending.
     */
    private var mDy = 0;
    private var isDel = false
    /**
     * Always returns true, so the talk button consumes every touch event itself.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!isVoiceTouch) {
                    return true
                }
                // isTouch is checked again when permission arrives, so a press released before the
                // grant starts nothing.
                isTouch = true
                mDy = event.y.toInt()
                VibratorUtil.vibrate(200)
                startVoice()
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isVoiceTouch) {
                    return true
                }
                // Example: at 3 pixels per dp the limit is 90 px; moving from y 500 to 380 is 120
                // px, so the recognized text will not be sent.
                isDel =
                    abs(event.y.toInt() - mDy) > AutoSizeUtils.dp2px(this@SpeedCityChatActivity, 30f)
            }
            // Release ends the second counter and hides the voice overlay; the recognition itself
            // ends later in recordIsVolume once no volume is reported.
            MotionEvent.ACTION_UP -> {
                if (!isVoiceTouch) {
                    isVoiceTouch = true
                    return true
                }
                isTouch = false
                reGuideAiVoiceView?.gone()
                voiceRecorder = false
                VibratorUtil.vibrate(200)
            }
        }
        return true
    }

    /**
     * Stops the animations and the recorder and sends FINISH; the server's FINISH_ACK then decides
     * whether the text is sent.
     */
    fun voiceStop() {
        reAiVoiceInputing?.gone()
        playVoiceAnim(true)
        aiAudioInput?.text = "点我开始说话"
        audioRecorder.stopRecording()
        socketClient.send("{\"event\":\"FINISH\"}")
    }

    /**
     * Seconds held, counted while voiceRecorder stays true.
     */
    var times = 0
    var voiceRecorder = false
    /**
     * On grant, shows the listening overlay, stops reply audio and points the socket at the speech
     * endpoint; recording starts only after the server answers START with START_ACK.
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
                        isDel = false;
                        aiAudioStreamPlayer.stopPlay()
                        reAiVoiceInputing?.visible()
                        playVoiceAnim()
                        aiAudioInput?.text = "松开发送"
                        times = 0
                        voiceRecorder = true
                        socketClient.setSocketUrl("audio/streamAsr")
                        lifecycleScope.launch {
                            // count the recording seconds while the button is held
                            while (voiceRecorder) {
                                delay(1000)
                                times++
                            }
                        }
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        ToastUtils.show("被永久拒绝授权，请手动授予录音权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(
                            this@SpeedCityChatActivity,
                            permissions
                        )
                    } else {
                        ToastUtils.show("获取权限失败")
                    }
                }
            })
    }

    private var isTouch = false

    private var isVoiceTouch = true

    /**
     * Stopping only halts both animations; starting hides the right view, loads both compositions
     * from assets and plays them in a loop.
     */
    private fun playVoiceAnim(isStop: Boolean = false) {
        if (isStop) {
            pagVoiceInputingLeft?.stop()
            pagVoiceInputingRight?.stop()
        } else {
            pagVoiceInputingRight!!.gone()
            pagVoiceInputingLeft?.setComposition(
                PAGFile.Load(
                    assets,
                    "guide_ai_voice_no_anim.pag"
                )
            )
            pagVoiceInputingRight?.setComposition(
                PAGFile.Load(
                    assets,
                    "guide_ai_voiceing_anim.pag"
                )
            )
            pagVoiceInputingLeft?.setRepeatCount(-1)
            pagVoiceInputingRight?.setRepeatCount(-1)
            pagVoiceInputingLeft?.play()
            pagVoiceInputingRight?.play()
        }
    }


    /**
     * Shared client used by createImgToTextSSE; the other request methods build local clients with
     * the same day-long timeouts.
     */
    private val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(1, TimeUnit.DAYS)
        .readTimeout(1, TimeUnit.DAYS)
        .build()
    var translationChatCall: Call? = null
    /**
     * Ends the translation loop when false, and hides the more-actions row of every reply while
     * true.
     */
    var isTranslationReading = false
    /**
     * Streams a translation of the reply with the given message id into that row;
     * ChatType4ViewHolder calls it only when no translation is running.
     */
    fun createTranslationSse(
        messageId: String,
        toLang: String
    ) {
        // Cleared first because translation deltas are appended here.
        mTranslationMessage.clear()
        // Both values are inserted without escaping.
        val json =
            "{\"messageId\": \"${messageId}\",\"toLang\": \"$toLang\"}"
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.DAYS)
            .readTimeout(1, TimeUnit.DAYS)
            .build()
        val request: Request = Request.Builder()
            .addHeader("Authorization", SpfsUtils.readString(LoadingApp.getContext(), "ACCESS_TOKEN")?:"")
            .addHeader("ax", AESUtils.encrypt("{${(AppUtilsLy.appAiHost() + "chat/translation").replace(AppUtilsLy.aiChatEncryptStr, "")}}|{${System.currentTimeMillis()}}|{${AESUtils.generateRandomString()}}"))
            .url(AppUtilsLy.appAiHost() + "chat/translation")
            .post(body)
            .build()
        translationChatCall = okHttpClient.newCall(request)
        if (translationChatCall != null) {
            translationChatCall!!.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    ViseLog.e("连接服务端时出现异常---" + e.message)
                    isTranslationReading = false
                    lifecycleScope.launch(Dispatchers.Main) {
                        ToastUtils.show("连接服务时出现异常")
                    }

                }

                // Runs on OkHttp's thread; processTranslationNextEvent blocks it until the
                // translation stream ends.
                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        ViseLog.e("建立SSE连接")
                        isTranslationReading = true
                        // Shares messageLength with the chat stream, so opening a translation
                        // resets it too.
                        messageLength = 0
                        val source = response.body?.source()
                        try {
                            if (source != null) {
                                processTranslationNextEvent(source,messageId)
                            }
                        } catch (e: Exception) {
                            isTranslationReading = false
                            val instance = DBHelp.getInstance()
                            instance!!.getDB().aiChatDao().upDataChatAvatarToMessageId(messageId)
                            translationChatCall?.cancel()
                            translationChatCall = null
                            ViseLog.e("连接服务端时出现异常---" + e.message)
                        } finally {
                            ViseLog.e("SSE连接关闭")
                            isTranslationReading = false
                            val instance = DBHelp.getInstance()
                            instance!!.getDB().aiChatDao().upDataChatAvatarToMessageId(messageId)
                            translationChatCall?.cancel()
                        }
                        translationChatCall = null
                        // Resetting the manual-scroll flag lets the next reply auto-scroll again.
                        chatScrollIsTouch = false
                    } else {
                        // A non-2xx response shows a toast and leaves the row as it was.
                        ViseLog.e(response.message)
                        lifecycleScope.launch(Dispatchers.Main) {
                            ToastUtils.show("连接服务端时出现异常")
                        }
                    }
                }
            })
        }
    }

    /**
     * Parses the translation stream one select per pass; each pass runs on IO and is joined, so
     * passes never overlap and the reading flag is checked between them.
     */
    private fun processTranslationNextEvent(source: BufferedSource, messageId: String) {
        val buffer = Buffer()
        var eventName : String?= null
        while (isTranslationReading) {
            runBlocking {
                lifecycleScope.launch(Dispatchers.IO){
                    try {
                        val selected = source.select(AppUtilsLy.options)
                        // Indices 0 to 2 take everything buffered so far as one event's data;
                        // indices 3 to 4 add a data segment; 5 to 6 set the event name; -1 skips
                        // an unmatched line.
                        if (selected in 0..2) {
                            val data = buffer.readUtf8()
                            // The name is compared and cleared in one step, so data with no name
                            // line before it is read and dropped. Example: name "message_delta"
                            // plus data parses a delta; the next data block without a new name is
                            // ignored.
                            if (eventName.also { eventName = null } == "message_delta") {
                                val delta = gson.fromJson<AiCommonDelta>(
                                    data.replace("\n", ""),
                                    object : TypeToken<AiCommonDelta>() {}.type
                                )
                                // The full text is written on every delta: deltas "Bon" then
                                // "jour" store "Bon" and then "Bonjour".
                                mTranslationMessage.append(delta.content)
                                DBHelp.getInstance()!!.getDB().aiChatDao()
                                    .upDataChatTranslationToMessageId(messageId, mTranslationMessage.toString())
                            }
                        } else if (selected in 3..4) {
                            // A newline goes in front of each data segment, then bytes up to the
                            // next CRLF element are read into the buffer; the result of the second
                            // select is ignored.
                            buffer.writeByte('\n'.code)
                            source.readFully(buffer, source.indexOfElement(AppUtilsLy.CRLF))
                            source.select(AppUtilsLy.options)
                        } else if (selected in 5..6) {
                            // readUtf8LineStrict throws at end of input without a line break,
                            // which the catch below turns into the end of the loop.
                            val line = source.readUtf8LineStrict()
                            eventName = if (line.isNotEmpty()) line else null
                        } else if (selected == -1) {
                            val skip = source.indexOfElement(AppUtilsLy.CRLF)
                            if (skip != -1L) {
                                source.skip(skip)
                                source.select(AppUtilsLy.options)
                            } else {
                                isTranslationReading = false
                            }
                        } else {
                            // AssertionError is not an Exception, so the catch below does not
                            // handle it.
                            throw AssertionError()
                        }
                    } catch (e: Exception) {
                        ViseLog.e("异常推出" + e.message)
                        isTranslationReading = false
                    }
                }.join()
            }
        }
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    /**
     * Clearing each reading flag ends its loop at the next check, and cancelling the call closes
     * the stream under it; player, socket and recorder are then released.
     */
    override fun onDestroy() {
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
        if (isReadingImg) {
            isReadingImg = false
            imgCall?.cancel()
            imgCall = null
        }
        if (isTranslationReading) {
            isTranslationReading = false
            translationChatCall?.cancel()
            translationChatCall = null
        }
        aiAudioStreamPlayer.release()
        socketClient.close()
        audioRecorder.stopRecording()
        super.onDestroy()
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    /**
     * Socket failure and close leave the screen as it is; ERROR messages are handled in onMessage.
     */
    override fun onFailure() {

    }

    override fun onClosed() {

    }

    /**
     * Collects the image reply text; cleared before every image request.
     */
    val mImgMessage = StringBuilder()
    /**
     * Handles the speech socket's JSON events; it may run off the main thread, so every view
     * change is posted to Main.
     */
    override fun onMessage(text: String?) {
        text?.let {
            val data = gson.fromJson<AiSpeechData>(
                it,
                object : TypeToken<AiSpeechData>() {}.type
            )
            when (data.event) {
                "RECOGNIZED_TEXT" -> {
                    // Finished sentences are kept and a partial result is only shown. Example:
                    // with "Hello. " stored, partial "how are" shows "Hello. how are"; the
                    // sentence end "how are you." is appended and stored.
                    val content = if (data.data.isSentenceEnd) {
                        stringBuilder.append(data.data.recognizedText)
                        stringBuilder.toString()
                    } else {
                        stringBuilder.toString() + data.data.recognizedText
                    }
                    lifecycleScope.launch(Dispatchers.Main) {
                        tvGuideAiVoiceInputText?.text = content
                    }
                }
                "START_ACK" -> {
                    // The server has accepted START, so the previous text is dropped and the
                    // recorder begins sending chunks to updateBase64Data.
                    stringBuilder.clear()
                    this@SpeedCityChatActivity.audioRecorder.setAudioRecoRderListener(
                        this@SpeedCityChatActivity
                    )
                    this@SpeedCityChatActivity.audioRecorder.setAudioRecordVolumeListener(
                        this@SpeedCityChatActivity
                    )
                    this@SpeedCityChatActivity.audioRecorder.startRecording()
                }
                "FINISH_ACK" -> {
                    // Runs on IO and returns early for blank text, for a swipe-cancelled press, or
                    // while the newest row is still "Loading...", in which case a toast explains
                    // it.
                    lifecycleScope.launch (Dispatchers.IO){
                        if (stringBuilder.trim().isEmpty()) {
                            return@launch
                        }
                        if (isDel) {
                            return@launch
                        }
                        val list = DBHelp.getInstance()!!.getDB().aiChatDao().getLastChats()
                        if (list.isNotEmpty() && list[0].from_message == "Loading...") {
                            withContext(Dispatchers.Main){
                                ToastUtils.show("正在回复中，请稍后")
                            }
                            return@launch
                        }
                        // Inserts the recognized text as an ordinary type-3 user row before the
                        // chat request, like sendMessage does.
                        DBHelp.getInstance()!!.getDB().aiChatDao().insertChat(AiChatData(userId = userId(), roleId = chatRoleId, chat_type = 3, chat_model = chatModel, me_message = stringBuilder.toString(), from_message = "", name = "我", avatar = "", timestamp = System.currentTimeMillis()))
                        withContext(Dispatchers.Main){
                            scrollBottom()
                        }
                        createSse("chat/commonChat",stringBuilder.toString())
                    }
                    // The socket is closed as soon as the coroutine is launched, without waiting
                    // for it.
                    this@SpeedCityChatActivity.socketClient.close()
                }
                "ERROR" -> {
                    this@SpeedCityChatActivity.socketClient.close()
                    // Recognition errors close the socket and stop recording; the recognized text
                    // is not sent.
                    this@SpeedCityChatActivity.audioRecorder.stopRecording()
                    lifecycleScope.launch(Dispatchers.Main) {
                        ToastUtils.show("语音识别出错")
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * START asks for recognition with a Chinese language hint; the recorder waits for START_ACK.
     */
    override fun onOpen() {
        this@SpeedCityChatActivity.socketClient.send("{\"event\": \"START\",\"data\": {\"langHints\": [\"zh\"]}}")
    }


    /**
     * The base64 chunk is inserted into the JSON as it is.
     */
    override fun updateBase64Data(data: String) {
        this@SpeedCityChatActivity.socketClient.send("{\"event\":\"SEND_AUDIO\",\"data\":{\"audioChunk\":\"$data\"}}")
    }

    /**
     * Called from the recorder; the check runs on Main and stops recognition only once the button
     * is released and the recorder reports no volume.
     */
    override fun recordIsVolume(isVolume: Boolean) {
         lifecycleScope.launch(Dispatchers.Main) {
             // button released and no more voice: finish the recognition
             if (!isTouch && !isVolume) {
                 voiceStop()
             }
         }
    }


    /**
     * Streams speech for the reply with this id into aiAudioStreamPlayer;
     * processTextToAudioNextEvent runs until isTextToAudioReading turns false.
     */
    fun createTTSSse(msgId: String){
        val json = "{\"messageId\":\"$msgId\"}"
        val body =json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.DAYS)
            .readTimeout(1, TimeUnit.DAYS)
            .build()
        val request: Request = Request.Builder()
            .url(AppUtilsLy.appAiHost() + "audio/streamTts")
            .addHeader("Authorization", SpfsUtils.readString(LoadingApp.getContext(), "ACCESS_TOKEN")?:"")
            .addHeader("ax", AESUtils.encrypt("{${(AppUtilsLy.appAiHost() + "audio/streamTts").replace(AppUtilsLy.aiChatEncryptStr, "")}}|{${System.currentTimeMillis()}}|{${AESUtils.generateRandomString()}}"))
            .post(body)
            .build()
        ViseLog.e("body:$json")
        aiTextToAudioCall = okHttpClient.newCall(request)
        if (aiTextToAudioCall != null) {
            aiTextToAudioCall!!.enqueue(object : Callback {

                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                    ViseLog.e("连接服务端时出现异常---" + e.message+"--")
                    isTextToAudioReading = false
                    aiTextToAudioCall?.cancel()
                    aiTextToAudioCall = null
                }

                // Runs on OkHttp's thread; the player is told the source stopped and then stopped
                // after the loop ends, on success or error.
                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        ViseLog.e("建立SSE连接")
                        isTextToAudioReading = true
                        val source = response.body?.source()
                        try {
                            if (source != null) {
                                processTextToAudioNextEvent(source,msgId)
                            }
                        } catch (e: Exception) {
                            isTextToAudioReading = false
                            aiTextToAudioCall?.cancel()
                            aiTextToAudioCall = null
                            ViseLog.e("连接服务端时出现异常---" + e.message)
                        } finally {
                            ViseLog.e("SSE连接关闭")
                            aiAudioStreamPlayer.socketIsStop()
                            isTextToAudioReading = false
                            aiTextToAudioCall?.cancel()
                        }
                        aiTextToAudioCall = null
                        aiAudioStreamPlayer.stop()
                    } else {
                        ViseLog.e("连接服务时出现异常")
                    }
                }
            })
        }
    }

    /**
     * Unlike the other readers, this loop parses directly on the callback thread with no
     * coroutine, and playback starts for msgId before any data arrives.
     */
    private fun processTextToAudioNextEvent(source: BufferedSource, msgId: String) {
        aiAudioStreamPlayer.play(msgId)
        val buffer = Buffer()
        var eventName : String? = null
        while (isTextToAudioReading) {
            try {
                val selected = source.select(AppUtilsLy.options)
                if (selected in 0..2) {
                    isTextToAudioReading = true
                    val data = buffer.readUtf8()
                    if (eventName.also { eventName = null } == "message_delta") {
                        val data1 = gson.fromJson<AiCommonDelta>(
                            data.replace("\n", ""),
                            object : TypeToken<AiCommonDelta>() {}.type
                        )
                        // Each delta's content goes to the player in arrival order.
                        aiAudioStreamPlayer.write(data1.content)
                    }
                } else if (selected in 3..4) {
                    buffer.writeByte('\n'.code)
                    source.readFully(buffer, source.indexOfElement(AppUtilsLy.CRLF))
                    source.select(AppUtilsLy.options)
                } else if (selected in 5..6) {
                    val readUtf8LineStrict = source.readUtf8LineStrict()
                    // an empty line ends the event, so the event name is reset
                    eventName = if (readUtf8LineStrict.isNotEmpty()) readUtf8LineStrict else null
                } else if (selected == -1) {
                    val skip = source.indexOfElement(AppUtilsLy.CRLF)
                    if (skip != -1L) {
                        source.skip(skip)
                        source.select(AppUtilsLy.options)
                    } else {
                        isTextToAudioReading = false
                    }
                } else {
                    throw AssertionError()
                }
            } catch (e: Exception) {
                ViseLog.e("异常推出" + e.message)
                isTextToAudioReading = false
                aiTextToAudioCall?.cancel()
                aiTextToAudioCall = null
            }
        }

    }

    var guideAiTranslationPop : GuideAiTranslationPop? = null
    var guideAiMorePop: GuideAiMorePop?  = null

    /**
     * Stores the callback in dismissListener.
     */
    fun setConfirmListener(confirmListener: () -> Unit) {
        this.dismissListener = confirmListener
    }

    private var dismissListener: (() -> Unit)? = null


    /**
     * Same order as createSse: stop running audio, insert a running placeholder and wait for it,
     * then upload the image and stream the answer on the callback thread.
     */
    fun createImgToTextSSE(imgPath: String) {
        if (aiIsPlayVoice) {
            aiAudioStreamPlayer.stopPlay()
            isTextToAudioReading = false
            aiTextToAudioCall?.cancel()
            aiTextToAudioCall = null
        }
        runBlocking {
            lifecycleScope.launch(Dispatchers.IO){
                DBHelp.getInstance()!!.getDB().aiChatDao().insertChat(
                    AiChatData(userId = userId(), roleId = chatRoleId, chat_type = CHAT_TYPE4, chat_model = chatModel, me_message = "", from_message = "Loading...", name = chatRobotName, avatar = "", timestamp = System.currentTimeMillis()).apply {
                        chat_running = true
                    }
                )
                withContext(Dispatchers.Main) {
                    scrollBottom()
                }
            }.join()
        }
        mImgMessage.clear()
        val file = File(imgPath)
        // The file is sent as the "image" form part under its own file name.
        val fileBody = file.asRequestBody("image/*".toMediaTypeOrNull())
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("image", file.name, fileBody)
            .build()
        val url = AppUtilsLy.appAiHost() + "multimodal/identification"
        // Built like the chat ax header; here the voice flag and conversation id travel as headers
        // because the body is a multipart form.
        val ax = AESUtils.encrypt("{${(url).replace(AppUtilsLy.aiChatEncryptStr, "")}}|{${System.currentTimeMillis()}}|{${AESUtils.generateRandomString()}}")
        val request = Request.Builder()
            .addHeader("Authorization", SpfsUtils.readString(LoadingApp.getContext(), "ACCESS_TOKEN")?:"")
            .addHeader("ax", ax)
            .addHeader("isOpenSound", if (aiIsPlayVoice) "1" else "0")
            .addHeader("conversationId", conversationId)
            .url(url)
            .post(requestBody)
            .build()
        imgCall = okHttpClient.newCall(request)

        if (imgCall != null) {
            imgCall!!.enqueue(object : Callback {
                // Runs upDataImgMessage for the image rows and puts the error text into a
                // still-loading placeholder.
                override fun onFailure(call: Call, e: IOException) {
                    ViseLog.e("连接服务端时出现异常---" + e.message)
                    isReadingImg = false
                    runOnUiThread{
                        ToastUtils.show("连接服务端时出现异常")
                    }
                    val instance = DBHelp.getInstance()
                    instance!!.getDB().aiChatDao().upDataImgMessage()
                    deleteLatestMessage("连接服务时出现异常")
                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        ViseLog.e("建立SSE连接")
                        // Like isReading, this flag makes the pages-updated listener scroll by the
                        // maximum while true.
                        isReadingImg = true
                        val source = response.body?.source()
                        try {
                            if (source != null) {
                                processImgNextEvent(source)
                            }
                        } catch (e: Exception) {
                            isReadingImg = false
                            imgCall?.cancel()
                            imgCall = null
                            ViseLog.e("连接服务端时出现异常---" + e.message)
                            runOnUiThread{
                                ToastUtils.show("连接服务端时出现异常")
                            }
                            val instance = DBHelp.getInstance()
                            instance!!.getDB().aiChatDao().upDataImgMessage()
                           deleteLatestMessage("连接服务时出现异常")
                        } finally {
                            ViseLog.e("SSE连接关闭")
                            isReadingImg = false
                            imgCall?.cancel()
                        }
                        imgCall = null
                        chatScrollIsTouch = false
                    } else {
                        ViseLog.e("连接服务端时出现异常---" + response.message)
                        runOnUiThread{
                            ToastUtils.show("连接服务端时出现异常")
                        }
                        val instance = DBHelp.getInstance()
                        instance!!.getDB().aiChatDao().upDataImgMessage()
                        deleteLatestMessage("连接服务时出现异常")
                    }
                }
            })
        }
    }
    var isReadingImg = false
    var imgCall: Call? = null
    /**
     * Same select-based parsing as the translation reader, but each delta rewrites the newest row.
     */
    private fun processImgNextEvent(source: BufferedSource) {
        val buffer = Buffer()
        var eventName : String?= null
        while (isReadingImg) {
            runBlocking {
                lifecycleScope.launch(Dispatchers.IO){
                    try {
                        val selected = source.select(AppUtilsLy.options)
                        if (selected in 0..2) {
                            val data = buffer.readUtf8()
                            if (eventName.also { eventName = null } == "message_delta") {
                                val delta = gson.fromJson<AiCommonDelta>(
                                    data.replace("\n", ""),
                                    object : TypeToken<AiCommonDelta>() {}.type
                                )
                                val dao = DBHelp.getInstance()!!.getDB().aiChatDao()
                                if (mImgMessage.isEmpty()) {
                                    // first answer text: the picture is no longer being scanned
                                    dao.upDataImgMessage()
                                }
                                mImgMessage.append(delta.content)
                                // The newest row is taken to be the reply placeholder and gets the
                                // whole text so far, for example "A bridge" then "A bridge at
                                // night".
                                val list = dao.getLastChats()
                                if (list.isNotEmpty()) {
                                    list[0].from_message = mImgMessage.toString()
                                    dao.updateChat(list[0])
                                }
                            }
                        } else if (selected in 3..4) {
                            buffer.writeByte('\n'.code)
                            source.readFully(buffer, source.indexOfElement(AppUtilsLy.CRLF))
                            source.select(AppUtilsLy.options)
                        } else if (selected in 5..6) {
                            val line = source.readUtf8LineStrict()
                            eventName = if (line.isNotEmpty()) line else null
                        } else if (selected == -1) {
                            val skip = source.indexOfElement(AppUtilsLy.CRLF)
                            if (skip != -1L) {
                                source.skip(skip)
                                source.select(AppUtilsLy.options)
                            } else {
                                isReadingImg = false
                            }
                        } else {
                            throw AssertionError()
                        }
                    } catch (e: Exception) {
                        ViseLog.e("异常推出" + e.message)
                        isReadingImg = false
                    }
                }.join()
            }
        }
    }

    /**
     * True after the user scrolls by hand; it stops the streaming auto-scroll until the newest row
     * is near the bottom again or a stream ends.
     */
    var chatScrollIsTouch = false

    /**
     * Clears the selector's old image cache, then opens a single-image gallery with a camera tile
     * and no GIFs.
     */
    private fun openPictureSelector(){
        delPictureSelectorCache()
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(2)
            .isPreviewImage(true)
            .isDisplayCamera(true)
            .isGif(false)
            .setSelectorUIStyle(PictureSelectorCustomStyel.setWhiteStyel(this, PictureSelectorStyle()))
            .setImageEngine(MyImageEngine())
            .setCompressEngine(MyCompressEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    if (result.isNotEmpty()) {
                        ViseLog.e("path:"+ result.first().availablePath)
                        var imgPath = result.first().availablePath;
                        // Content URIs are turned into a file path because sendMessage and the
                        // upload need a File path; the !! assumes that lookup returns one.
                        if (Checker.isContent(imgPath)) {
                            imgPath = LubanUtils.getPath(this@SpeedCityChatActivity, Uri.parse(imgPath))
                        }
                        isSelImgBack = true
                        sendMessage(imgPath!!, isImgMessage = true)
                    }
                }

                override fun onCancel() {

                }
            })
    }

    /**
     * The cache is only cleared when storage permission is granted.
     */
    private fun delPictureSelectorCache() {
        if (XXPermissions.isGranted(
                this,
                Permission.Group.STORAGE
            )
        ) {
            PictureCacheManager.deleteCacheDirFile(this, SelectMimeType.ofImage())
        }
    }

    /**
     * Diffing runs on Main.immediate, so list updates from streaming writes land on the main
     * thread without a dispatch hop.
     */
    inner class AiChatDataAdapter : PagingDataAdapter<AiChatData, RecyclerView.ViewHolder>(chatDiffCallBack, workerDispatcher = Dispatchers.Main.immediate) {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Placeholder (null) items are bound to nothing.
            val item = getItem(position)
            when (holder) {
                is ChatType1ViewHolder -> item?.let { holder.bind(it, position) }
                is ChatType2ViewHolder -> item?.let { holder.bind(it, position) }
                is ChatType3ViewHolder -> item?.let { holder.bind(it, position) }
                is ChatType4ViewHolder -> item?.let { holder.bind(it, position) }
                is ChatType5ViewHolder -> item?.let { holder.bind(it, position) }
                is ChatType6ViewHolder -> item?.let { holder.bind(it, position) }
                is ChatType8ViewHolder -> item?.let { holder.bind(it, position) }
            }
        }

        /**
         * A null placeholder uses type 1; otherwise the stored chat_type is the view type.
         */
        override fun getItemViewType(position: Int): Int {
            return if (getItem(position) == null) 1 else getItem(position)!!.chat_type
        }

        /**
         * Types 2 and 7 share a layout, and any type not listed, including null placeholders,
         * falls back to the type-1 layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                CHAT_TYPE1 -> ChatType1ViewHolder(ItemAiSayHelloBinding.inflate(inflater, parent, false))
                CHAT_TYPE2, CHAT_TYPE7 -> ChatType2ViewHolder(ItemSpeedCityChatTypeTwoBinding.inflate(inflater, parent, false))
                CHAT_TYPE3 -> ChatType3ViewHolder(ItemAiAskQuestionsBinding.inflate(inflater, parent, false))
                CHAT_TYPE4 -> ChatType4ViewHolder(ItemAiRespondBinding.inflate(inflater, parent, false))
                CHAT_TYPE5 -> ChatType5ViewHolder(ItemAiNewConversationsBinding.inflate(inflater, parent, false))
                CHAT_TYPE6 -> ChatType6ViewHolder(ItemAiGuideBinding.inflate(inflater, parent, false))
                CHAT_TYPE8 -> ChatType8ViewHolder(ItemAiImgBinding.inflate(inflater, parent, false))
                else -> ChatType1ViewHolder(ItemAiSayHelloBinding.inflate(inflater, parent, false))
            }
        }
    }

    /**
     * Each recommendation string is a button that sends itself as a chat message when no reply is
     * streaming.
     */
    inner class AiGuessAdapter : BaseRecyclerAdapter<String>() {
        override fun setUpData(holder: BaseRecyclerAdapter.CommonHolder?, position: Int, viewType: Int, data: String) {
            val textView = getView<TextView>(holder, R.id.tv_speed_city_ai_guess_str)
            textView.text = data
            textView.setOnClickListener {
                if (!isReading) {
                    sendMessage(data)
                }
            }
        }

        override fun getItemLayoutId(viewType: Int): Int = R.layout.item_speed_city_ai_chat_guess
    }

    /**
     * Shows each recommended thumbnail; a tap stops reply audio and opens the photo browser on the
     * full URL list, starting at the tapped one.
     */
    inner class AiScenicAdapter(private val imageUrls: ArrayList<String>) :
        BaseViewBindingAdapter<AiImageData.AiCommonImageRecommend, ItemAiVideoInfoBinding>(ItemAiVideoInfoBinding::inflate) {

        override fun bindItem(binding: ItemAiVideoInfoBinding, item: AiImageData.AiCommonImageRecommend, position: Int) {
            // The name text is always blank.
            binding.guideAiVideoName.text = ""
            Glide.with(binding.aiVideoImg).load(item.thumbnailUrl).into(binding.aiVideoImg)
            binding.reAiVideoPlay.setOnClickListener {
                aiAudioStreamPlayer.stopPlay()
                isSelImgBack = true
                val intent = Intent()
                intent.putStringArrayListExtra("imageUrls", imageUrls)
                intent.putExtra("curImageUrl", item.thumbnailUrl)
                intent.setClass(this@SpeedCityChatActivity, PhotoBrowserActivity::class.java)
                startActivity(intent)
            }
        }
    }

    inner class ChatType1ViewHolder(private val binding: ItemAiSayHelloBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: AiChatData, position: Int) {
            binding.tvAiChatRobootContent.text = data.from_message
        }
    }

    /**
     * Builds a new list adapter on every bind and fills it by parsing from_message as a JSON array
     * of strings.
     */
    inner class ChatType2ViewHolder(private val binding: ItemSpeedCityChatTypeTwoBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: AiChatData, position: Int) {
            binding.tvAiGuessTitle.text = data.name
            val adapter = AiGuessAdapter()
            binding.aiGuessList.adapter = adapter
            val recommendData = gson.fromJson<ArrayList<String>>(
                data.from_message,
                object : TypeToken<ArrayList<String>>() {}.type
            )
            adapter.setDatas(recommendData)
        }
    }

    inner class ChatType3ViewHolder(private val binding: ItemAiAskQuestionsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: AiChatData, position: Int) {
            binding.tvAiAskContent.setBackgroundResource(R.drawable.speed_city_chat_ask_bac)
            // -1 as an ARGB int is opaque white.
            binding.tvAiAskContent.setTextColor(-1)
            binding.tvAiAskContent.text = data.me_message
        }
    }

    /**
     * Renders an AI reply as Markdown with a loading animation while its text is still the
     * "Loading..." marker.
     */
    inner class ChatType4ViewHolder(val binding: ItemAiRespondBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * One Markwon instance per view holder, created on the first bind that uses it.
         */
        private val markwon: Markwon by lazy {
            Markwon.create(this@SpeedCityChatActivity)
        }

        private fun playAnim(isStop: Boolean = false, view: PAGView) {
            if (isStop) {
                view.stop()
            } else {
                view.setComposition(PAGFile.Load(assets, "ai_chat_loading.pag"))
                view.setRepeatCount(-1)
                view.play()
            }
        }

        fun bind(data: AiChatData, position: Int) {
            binding.linChatRespondTop.gone()
            if (data.from_message == "Loading...") {
                binding.aiChatPagView.visible()
                binding.tvAiChatRespondContent.gone()
                playAnim(false, binding.aiChatPag)
            } else {
                playAnim(true, binding.aiChatPag)
                binding.aiChatPagView.gone()
                binding.tvAiChatRespondContent.visible()
            }
            // Only the newest row shows the thinking label while it runs; older running rows show
            // their stored name.
            binding.tvAiChatRespondName.text =
                if (data.chat_running && position == 0) "途途正在思考中..." else data.name
            // A translation stored in me_message is shown under the reply after a blank line; when
            // me_message is empty only the reply is shown.
            markwon.setMarkdown(
                binding.tvAiChatRespondContent,
                if (data.me_message.isEmpty()) data.from_message else data.from_message + "\n\n" + data.me_message
            )
            binding.linAiPj.gone()
            binding.tvAiRespondStop.gone()
            // Actions are hidden while the reply runs or any translation streams, so a second
            // translation cannot start through them.
            binding.linAiMore.setVisible(!data.chat_running && !isTranslationReading)
            // The play button stops reply audio and opens the language popup; the chosen language
            // starts a translation of this row's message id.
            binding.guideAiPlay.setOnClickListener {
                aiAudioStreamPlayer.stopPlay()
                guideAiTranslationPop = GuideAiTranslationPop(this@SpeedCityChatActivity) { toLang ->
                    guideAiTranslationPop?.dismiss()
                    if (!isTranslationReading) {
                        createTranslationSse(data.messageId, toLang)
                    }
                }
                guideAiTranslationPop?.showAsDropDown(
                    binding.linAiMore,
                    -AutoSizeUtils.dp2px(this@SpeedCityChatActivity, 1f),
                    AutoSizeUtils.dp2px(this@SpeedCityChatActivity, 1f)
                )
            }
            // The more popup copies the rendered reply text to the clipboard whichever option is
            // chosen.
            binding.guideAiMore.setOnClickListener {
                guideAiMorePop = GuideAiMorePop(this@SpeedCityChatActivity) { _ ->
                    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, binding.tvAiChatRespondContent.text))
                    guideAiMorePop?.dismiss()
                }
                guideAiMorePop?.showAsDropDown(
                    binding.guideAiMore,
                    -AutoSizeUtils.dp2px(this@SpeedCityChatActivity, 1f),
                    AutoSizeUtils.dp2px(this@SpeedCityChatActivity, 6f)
                )
            }
        }
    }

    /**
     * Binds nothing; the row shows only its layout.
     */
    inner class ChatType5ViewHolder(private val binding: ItemAiNewConversationsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: AiChatData, position: Int) {
        }
    }

    /**
     * Parses from_message as AiImageData; a null image list gives an empty list and no thumbnails.
     */
    inner class ChatType6ViewHolder(private val binding: ItemAiGuideBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: AiChatData, position: Int) {
            binding.tvAiGuideTitle.text = "相关图片"
            val recommendData = gson.fromJson<AiImageData>(
                data.from_message,
                object : TypeToken<AiImageData>() {}.type
            )
            val list = ArrayList<String>()
            recommendData.imageList?.let { imageList ->
                for (recommend in imageList) {
                    list.add(recommend.thumbnailUrl)
                }
            }
            val adapter = AiScenicAdapter(list)
            binding.aiScenicList.adapter = adapter
            adapter.setData(recommendData.imageList ?: ArrayList())
        }
    }

    /**
     * Shows the user's picked image from its stored path; a tap opens it alone in the photo
     * browser.
     */
    inner class ChatType8ViewHolder(private val binding: ItemAiImgBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: AiChatData, position: Int) {
            Glide.with(binding.aiImg).load(data.me_message).into(binding.aiImg)
            // With the reply placeholder at position 0, the user's image sits at position 1; it
            // shows the scanning overlay only there and only while its from_message is still
            // empty.
            if (position == 1) {
                if (data.from_message.isEmpty()) {
                    imgHideOrShow(true, binding.aiImg1, binding.aiImg2, binding.aiImg3, binding.aiImg4)
                    playAnim(view = binding.aiLineAnim)
                } else {
                    imgHideOrShow(false, binding.aiImg1, binding.aiImg2, binding.aiImg3, binding.aiImg4)
                    playAnim(true, binding.aiLineAnim)
                }
            } else {
                imgHideOrShow(false, binding.aiImg1, binding.aiImg2, binding.aiImg3, binding.aiImg4)
                playAnim(true, binding.aiLineAnim)
            }
            binding.root.setOnClickListener {
                val intent = Intent()
                intent.putStringArrayListExtra("imageUrls", arrayListOf(data.me_message))
                intent.putExtra("curImageUrl", data.me_message)
                intent.setClass(this@SpeedCityChatActivity, PhotoBrowserActivity::class.java)
                startActivity(intent)
            }
        }

        /**
         * Shows or hides the four overlay images together.
         */
        private fun imgHideOrShow(isShow: Boolean = true, view1: ImageView, view2: ImageView, view3: ImageView, view4: ImageView) {
            view1.setVisible(isShow)
            view2.setVisible(isShow)
            view3.setVisible(isShow)
            view4.setVisible(isShow)
        }

        /**
         * Stopping also hides the view; starting shows it and loops the scanning animation loaded
         * from assets.
         */
        private fun playAnim(isStop: Boolean = false, view: PAGView) {
            if (isStop) {
                view.stop()
                view.gone()
            } else {
                view.visible()
                view.setComposition(PAGFile.Load(assets, "guide_ai_photo_anim.pag"))
                view.setRepeatCount(-1)
                view.play()
            }
        }
    }

    /**
     * Watches list gestures without taking them: both touch methods pass events to the detector,
     * and interception is always refused.
     */
    inner class RecyclerViewItemTouchListener(context: Context) : RecyclerView.OnItemTouchListener {
        private val gestureDetector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                // the user moved the list by hand: stop auto-scrolling to new text
                chatScrollIsTouch = true
                return false
            }
        })

        override fun onInterceptTouchEvent(
            rv: RecyclerView,
            e: MotionEvent
        ): Boolean {
            gestureDetector.onTouchEvent(e)
            return false
        }

        override fun onTouchEvent(
            rv: RecyclerView,
            e: MotionEvent
        ) {
            gestureDetector.onTouchEvent(e)
        }

        override fun onRequestDisallowInterceptTouchEvent(
            disallowIntercept: Boolean
        ) {

        }
    }

    /**
     * Shared by every instance of this screen: initView overwrites them, and insert and delete
     * calls read them to scope rows to one role and model.
     */
    companion object{
        var chatRoleId = ""
        var sceneType = ""
        var chatModel = ""
    }



}
