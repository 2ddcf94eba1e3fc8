/*
 * Runs an AI chat screen where the user can type, speak or pick a photo. Each input goes to the
 * server as a streamed HTTP request, and the list shows rows read from the local chat database
 * through a Paging adapter. Voice input uses a websocket: START is sent on open, audio chunks are
 * sent while recording and FINISH is sent on release, after which the recognised text is asked as
 * a chat question. Replies can be read aloud by a second stream that feeds an audio player, or
 * translated by a third. Four flags (isReading, isReadingImg, isTextToAudioReading and
 * isTranslationReading) keep the blocking read loops running, and the callbacks and onDestroy
 * clear them. initView must run before any click or touch because it wires the views, the adapter
 * and the socket callback.
 */
package com.talmeren.walkman.lding.ui.ai

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ItemAiGuideBinding
import com.talmeren.walkman.databinding.ItemAiSayHelloBinding
import com.talmeren.walkman.databinding.ItemAiVideoInfoBinding
import com.talmeren.walkman.databinding.ItemHomeAiAskQuestionsBinding
import com.talmeren.walkman.databinding.ItemHomeAiImgBinding
import com.talmeren.walkman.databinding.ItemHomeAiNewConversationsBinding
import com.talmeren.walkman.databinding.ItemHomeAiRespondBinding
import com.talmeren.walkman.databinding.ItemHomeChatAnswerBinding
import com.talmeren.walkman.lding.dao.AiChatData
import com.talmeren.walkman.lding.dao.CityWalkAiChatPagingViewModel
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.dao.HomeAiChatPagingViewModel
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
import com.talmeren.walkman.lding.widget.dialog.ChatDiffCallBack
import com.talmeren.walkman.lding.widget.pop.GuideAiMorePop
import com.talmeren.walkman.lding.widget.pop.GuideAiTranslationPop
import com.talmeren.walkman.lding.widget.pop.HomeAiChatSettingPop
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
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
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref
import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import me.jessyan.autosize.AutoSizeConfig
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

import org.json.JSONObject
import org.libpag.PAGFile
import org.libpag.PAGView

import top.zibin.luban.Checker
import top.zibin.luban.LubanUtils

class HomeAiChatActivity : BaseActivity(), View.OnTouchListener, SocketClient.SocketCallback, AudioRecorderThread.AudioRecoRderListener, View.OnClickListener, AudioRecorderThread.AudioRecordIsVolume {

    private var aiChatList: RecyclerView? = null//聊天列表
    /**
     * Lazily found. initView moves its top margin down according to the screen width.
     */
    private val emptyText: LinearLayout by lazy { findViewById(R.id.empty_text) }

    /**
     * Only one of these two view models is observed, chosen by cityWalkAiChat in init. The other
     * is never read here.
     */
    private val pagingViewModel: HomeAiChatPagingViewModel by viewModels()
    private val cityWalkPagingViewModel: CityWalkAiChatPagingViewModel by viewModels()


    /**
     * chatModel and chatRoleId together key the conversation. They are passed to every row insert
     * and DB query and form the KV key that stores conversationId.
     */
    var chatRobotName = "途途AI导游"
    var chatRoleId = "home_chat_ai_tutu"
    /**
     * When true, the next page update sets the empty and top-fade backgrounds from the item count
     * and then clears this flag. clearChats sets it again.
     */
    private var isCreate = true
    var chatModel = "HOME_AI_CHAT"
    /**
     * Loaded from KV in init, defaulting to true. It decides the isOpenSound value sent with chat
     * and image requests, and whether playback is stopped before a new request.
     */
    var aiIsPlayVoice = true//是不是播放文字转音频

    /**
     * Read once from the launching intent. It is false when the extra is absent.
     */
    private val cityWalkAiChat by lazy { intent.getBooleanExtra("cityWalkAiChat", false) }


    /**
     * Restored from KV in init and sent with every chat and image request. clearChats empties it
     * in memory only.
     */
    var conversationId = ""//会话id

    //接收参数布局
    private var aiInputView: AppCompatEditText? = null//输入框
    private var aiSend: ImageView? = null//发送
    private var aiAudioInput: TextView? = null//按住说话
    private var aiCheckInputType: ImageView? = null//切换语音输入和文字输入
    private var reKeybord: RelativeLayout? = null//键盘view
    private var reAiVoiceInputing: RelativeLayout? = null//语音输入动画布局
    var pagVoiceInputingLeft: PAGView? = null
    private var reGuideInputView: RelativeLayout? = null
    private var reInputText: RelativeLayout? = null//输入框
    private var guideAiPhoto: ImageView? = null//图片选择
    var reRoot: RelativeLayout? = null
    private var tvGuideAiVoiceInputText: TextView? = null//语音输入中文字
    private var reGuideAiVoiceView: RelativeLayout? = null//语音输入中布局
    private val tvAiTips: TextView by lazy { findViewById(R.id.tv_ai_tips) }

    private val homeAiChatTopTranBac: ImageView by lazy { findViewById(R.id.home_ai_chat_top_tran_bac) }
    internal val homeAiChatEmptyBac: RelativeLayout by lazy { findViewById(R.id.home_ai_chat_empty_bac) }
    private val homeAiSetting: ImageView by lazy { findViewById(R.id.home_ai_setting) }
    private var homeAiChatSettingPop: HomeAiChatSettingPop? = null

    /**
     * Shared by every JSON parse in this class, including the view holders and the socket handler.
     */
    val gson = Gson()

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_home_ai_chat
    }

    override fun isShowFloat(): Boolean = false

    override fun getHttpData(context: Context) {
    }

    /**
     * Switches role and model before anything reads them, binds the views, places the empty-state
     * text and runs init. It then registers the click ids that onWidgetClick switches on.
     */
    override fun initView() {
        // This must come before init, because init builds the KV key and the DB queries from
        // chatModel and chatRoleId.
        if (cityWalkAiChat) {
            chatRoleId = "city_walk_chat_ai_tutu"
            chatModel = "CITY_WALK_AI_CHAT"
        }
        aiInputView = findViewById(R.id.guide_ai_input_view)
        aiSend = findViewById(R.id.guide_ai_send)
        aiAudioInput = findViewById(R.id.guide_ai_audio_input)
        aiCheckInputType = findViewById(R.id.guide_ai_check_input_type)
        reKeybord = findViewById(R.id.re_guide_keybord)
        reAiVoiceInputing = findViewById(R.id.re_guide_ai_voice_inputing)
        pagVoiceInputingLeft = findViewById(R.id.guide_pag_voice_inputing_left)
        reInputText = findViewById(R.id.re_guide_input_text)
        reRoot = findViewById(R.id.re_root)
        aiChatList = findViewById(R.id.guide_ai_chat_list)
        tvGuideAiVoiceInputText = findViewById(R.id.tv_guide_ai_voice_input_text)
        reGuideAiVoiceView = findViewById(R.id.re_guide_ai_voice_view)
        reGuideInputView = findViewById(R.id.re_guide_input_view)
        guideAiPhoto = findViewById(R.id.guide_ai_photo)
        // topMargin = dp2px(373) + (screenWidth × 1.6453 − dp2px(617)). For example, at 3 px per
        // dp on a 1080 px wide screen: 1080 × 1.6453 = 1776.9, which toInt makes 1776. Then 1776 −
        // 1851 = −75, and 1119 − 75 gives a margin of 1044. The second term is negative on narrow
        // screens.
        val layoutParams: RelativeLayout.LayoutParams = emptyText.layoutParams as RelativeLayout.LayoutParams
        val dp2px = AutoSizeUtils.dp2px(this, 373f)
        val dpHeight = (AutoSizeConfig.getInstance().screenWidth * 1.6453).toInt() - AutoSizeUtils.dp2px(this, 617f)
        layoutParams.topMargin = dp2px + dpHeight
        emptyText.layoutParams = layoutParams
        init()

        addOnClickListeners(
            *intArrayOf(
                R.id.guide_ai_close,//X
                R.id.guide_ai_check_input_type,//切换语音输入和文字输入
                R.id.guide_ai_send,//发送
                R.id.guide_ai_photo,//拍摄或者选择图片
                R.id.home_ai_setting,
            )
        )
    }

    private fun init() {
        // Must be initialised before onTouch calls VibratorUtil.vibrate on a press.
        VibratorUtil.init(this)
        // Falls back to true both when the key is missing and when KVUtils.instance is null.
        aiIsPlayVoice = KVUtils.instance?.getBoolean("HOME_AI_CHAT_PLAY_VOICE", true) ?: true
        // setInputButtonStatue reads the selected state of this toggle as voice mode: selected
        // shows the hold-to-talk button and hides the text box.
        aiCheckInputType?.isSelected = true
        isCreate = true
        // The send click handler only sends while this flag is set. This is the only place in the
        // class that sets it.
        aiSend?.isSelected = true
        aiSend?.gone()
        aiInputView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Keeps exactly one of send and the voice toggle visible. For example, typing "a"
            // shows send and hides the toggle, and deleting it back to empty reverses that.
            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                aiSend?.setVisible(s.isNotEmpty())
                aiCheckInputType?.setVisible(s.isEmpty())
            }

        })

        // The layout manager and adapter must be attached before the observers below submit data
        // or scroll the list.
        val linearLayoutManager = HomeAiChatLayoutManager(this)
        // With reverseLayout, adapter position 0 is drawn at the bottom, so
        // scrollToPosition(0) shows the bottom row.
        linearLayoutManager.stackFromEnd = false
        linearLayoutManager.reverseLayout = true
        aiChatList?.layoutManager = linearLayoutManager
        aiChatList?.adapter = aiChatAdapter
        (aiChatList?.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        // Removing the animator means rows that change many times while a reply streams in redraw
        // in place with no fade.
        aiChatList?.itemAnimator = null
        // 设置 RecyclerView 的手势监听
        aiChatList?.addOnItemTouchListener(RecyclerViewItemTouchListener(this))

        // isVoiceTouch lets onTouch handle the first press. isScrollBottom makes the first page
        // update scroll to the newest row.
        isVoiceTouch = true
        isScrollBottom = true
        // For example, with the default values the key is "HOME_AI_CHAT_home_chat_ai_tutu". An
        // empty string means no conversation has been stored yet.
        conversationId = KVUtils.instance!!.getString("$chatModel" + "_" + chatRoleId, "")

        // The DB work here runs off the main thread, and each UI change switches to Main. The
        // empty background is shown first and hidden again only when more than one row exists, so
        // 0 or 1 stored row keeps it visible.
        lifecycleScope.launch(Dispatchers.IO) {
            val aiChatsDataList = DBHelp.instance!!.db.aiChatDao().getChatsData(userId(), chatModel, chatRoleId)
            DBHelp.instance!!.db.aiChatDao().upDataImgMessage()
            withContext(Dispatchers.Main) { homeAiChatEmptyBac.visible() }
            if (aiChatsDataList.size > 1) {//有数据
                withContext(Dispatchers.Main) { homeAiChatEmptyBac.gone() }
                // Clears the running mark on old rows, so ChatType4ViewHolder shows the
                // more-actions bar on replies left over from an earlier session.
                DBHelp.instance!!.db.aiChatDao().upDataChatRunning(false)
                val lastChats = DBHelp.instance!!.db.aiChatDao().getLastChats()
                // A "Loading..." placeholder left as the newest row would make every later voice
                // question hit the busy check in onMessage, so it is removed at startup.
                if (lastChats.isNotEmpty() && lastChats[0].from_message == "Loading...") {
                    DBHelp.instance!!.db.aiChatDao().deleteLatestChat()
                }
            }
        }
        if (cityWalkAiChat) {
            // submitData suspends until the next PagingData arrives, so each emission is submitted
            // in its own lifecycle coroutine.
            cityWalkPagingViewModel.aiChatsData.observe(this) { aiChatsDataList ->
                lifecycleScope.launch {
                    aiChatAdapter.submitData(aiChatsDataList)
                }
            }
        } else {
            pagingViewModel.aiChatsData.observe(this) { aiChatsDataList ->
                lifecycleScope.launch {
                    aiChatAdapter.submitData(aiChatsDataList)
                }
            }
        }

        // 监听列表数据更新
        aiChatAdapter.addOnPagesUpdatedListener {
            // isScrollBottom is consumed once per scrollBottom call, so ordinary page loads while
            // paging do not jump the list.
            if (isScrollBottom) {
                isScrollBottom = false
                aiChatList?.post {
                    // While a stream is running, scrollBy(0, Int.MAX_VALUE) scrolls as far as the
                    // list allows, which reaches the bottom edge of a reply that is still growing.
                    // This is skipped while chatScrollIsTouch is set. Otherwise
                    // scrollToPosition(0) brings the newest row into view.
                    if (isReading || isReadingImg) {
                        if (!chatScrollIsTouch) {
                            aiChatList?.scrollBy(0, Int.MAX_VALUE)
                        }
                    } else {
                        aiChatList?.scrollToPosition(0)
                    }
                }
            }
            if (isCreate) {
                isCreate = false
                homeAiChatEmptyBac.setVisible(aiChatAdapter.itemCount == 0)
                // The top fade starts visible only when there are at least two rows. After that,
                // onScrolled drives it.
                homeAiChatTopTranBac.setVisible(aiChatAdapter.itemCount > 1)
            }
        }
        // This 24 dp gap is the distance below row 0 that counts as being at the bottom when
        // deciding whether the user has scrolled back down.
        val listMar = AutoSizeUtils.dp2px(this, 24f)
        aiChatList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The fade shows only while there is content above to scroll to.
                homeAiChatTopTranBac.setVisible(recyclerView.canScrollVertically(-1))
                linearLayoutManager.findViewByPosition(0)?.let {
                    if (!chatScrollIsTouch) return
                    // gap = list height − (row 0 bottom + 24 dp). For example, with a height of
                    // 2000, a row bottom of 1920 and a gap allowance of 72 px, the gap is 8. That
                    // falls in 0..10, so autoscroll resumes. A row bottom of 1930 gives −2 and
                    // leaves the flag set.
                    val measuredHeight = aiChatList!!.measuredHeight - (it.bottom + listMar)
                    if (measuredHeight in 0..10) {
                        chatScrollIsTouch = false
                    }
                }

            }
        })

        aiAudioInput?.setOnTouchListener(this)
        // The activity receives onOpen and onMessage from the speech socket through this callback.
        socketClient.setSocketCallback(this)

        // keyboard height = root height − visible frame bottom. For example, 2340 − 1500 passes
        // 840, and a hidden keyboard gives 0. This runs on every layout pass.
        aiInputView!!.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            reRoot!!.getWindowVisibleDisplayFrame(rect)
            val measuredHeight = reRoot!!.height - rect.bottom
            resetInPutHeight(measuredHeight)
        }
    }

    private fun sendGreetMessage() {
        // AI_ROLE_INFO must hold at least four ';'-separated segments. An empty value splits into
        // a single segment, so strings[3] would throw.
        val strings = KVUtils.instance?.getString("AI_ROLE_INFO", "")!!.split(";")
        lifecycleScope.launch(Dispatchers.IO) {
            // The fourth segment becomes from_message, which ChatType1ViewHolder shows as the
            // greeting.
            DBHelp.instance!!.db.aiChatDao().insertChat(
                AiChatData(
                    0L,
                    userId(),
                    chatRoleId,
                    "",
                    CHAT_TYPE1,
                    0,
                    false,
                    chatModel,
                    "",
                    strings[3],
                    "",
                    strings[2],
                    System.currentTimeMillis()
                )
            )
            withContext(Dispatchers.Main) {
                scrollBottom()
            }
        }
    }

    /**
     * The keyboard spacer only reacts to transitions. A height of 0 while it is visible hides it.
     * A positive height while it is gone sizes it, shows it, refocuses the input after 100 ms and
     * scrolls to the newest content. Repeated layout passes in the same state do nothing, so the
     * height is set only when the spacer turns visible.
     */
    private fun resetInPutHeight(measuredHeight: Int) {
        if (measuredHeight == 0 && reKeybord!!.visibility == View.VISIBLE) {
            reKeybord!!.visibility = View.GONE
            return
        }
        if (measuredHeight > 0 && reKeybord!!.visibility == View.GONE) {
            //重设键盘高度
            val layoutParams = reKeybord!!.layoutParams
            layoutParams.height = measuredHeight
            reKeybord!!.layoutParams = layoutParams
            reKeybord!!.visibility = View.VISIBLE
            lifecycleScope.launch {
                delay(100)
                aiInputView!!.requestFocus()
            }
            aiChatList!!.post {
                aiChatList!!.scrollBy(0, Int.MAX_VALUE)
            }
        }
    }

    /**
     * A one-shot request, set by scrollBottom and consumed by the pages-updated listener in init.
     */
    private var isScrollBottom = false
    /**
     * The y of the ACTION_DOWN that started a voice press, used to measure vertical drift.
     */
    private var mDy = 0

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun onClosed() {
    }

    override fun onFailure() {
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }


    /**
     * The flag must be set before refresh(), because the reload triggers the pages-updated
     * listener that reads it and does the scroll.
     */
    fun scrollBottom() {
        isScrollBottom = true
        aiChatAdapter.refresh()
    }

    /**
     * 切换输入状态
     */
    private fun setInputButtonStatue() {
        // Flips between voice mode (selected) and text mode. The visibility of the text box and
        // the hold button, the background and the keyboard all follow that single selected state.
        aiCheckInputType?.isSelected = !aiCheckInputType!!.isSelected
        reInputText?.setVisible(!aiCheckInputType!!.isSelected)
        aiAudioInput?.setVisible(aiCheckInputType!!.isSelected)
        if (aiCheckInputType!!.isSelected) {
            reGuideInputView?.setBackgroundResource(R.mipmap.home_ai_voice_input_bac)
        } else {
            reGuideInputView?.setBackgroundResource(R.mipmap.home_ai_voice_input_bac2)
        }
        if (aiCheckInputType!!.isSelected) {
            HideUtil.hideSoftKeyboard(this, aiInputView)
        }
    }

    /**
     * 消息长度
     */
    var messageLength = 0
    /**
     * Waits 500 ms and then inserts a CHAT_TYPE7 row with data as from_message and title as its
     * name. Type 7 is drawn by ChatType2ViewHolder, so data must be a JSON array of strings.
     */
    private fun sendRecommendMessage(title: String, data: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            delay(500)
            LoadingApp.isFirstAppStart = true
            DBHelp.instance!!.db.aiChatDao().insertChat(
                AiChatData(
                    0L,
                    userId(),
                    chatRoleId,
                    "",
                    CHAT_TYPE7,
                    0,
                    false,
                    chatModel,
                    "",
                    data,
                    title,
                    "",
                    System.currentTimeMillis()
                )
            )
            withContext(Dispatchers.Main) {
                scrollBottom()
            }
        }
    }

    /**
     * Clicks registered in initView arrive here. Ids not in this when block are ignored.
     */
    override fun onWidgetClick(view: View?) {
        when (view?.id) {
            R.id.home_ai_setting -> {//对话设置
                // The popup reports 0, 1 or 2. Every code dismisses the popup afterwards.
                homeAiChatSettingPop = HomeAiChatSettingPop(this) {
                    when (it) {
                        //语音语言
                        0 -> {
                            // The popup stores the voice setting in KV, so it is re-read here.
                            // Switching it off stops the player and cancels any text-to-speech
                            // stream at once.
                            aiIsPlayVoice = KVUtils.instance?.getBoolean("HOME_AI_CHAT_PLAY_VOICE", true) ?: true
                            if (!aiIsPlayVoice) {
                                aiAudioStreamPlayer.stopPlay()
                                isTextToAudioReading = false
                                aiTextToAudioCall?.cancel()
                                aiTextToAudioCall = null
                            }
                        }
                        //清空内容
                        1 -> if (!isReading) {
                            clearContent()
                        }
                        //清除聊天
                        2 -> if (!isReading) {
                            clearChats()
                        }
                    }
                    homeAiChatSettingPop?.dismiss()
                }
                // Anchored under the settings icon, shifted 65 dp left and 10 dp up.
                homeAiChatSettingPop?.showAsDropDown(homeAiSetting, -AutoSizeUtils.dp2px(this, 65f), -AutoSizeUtils.dp2px(this, 10f))
            }

            R.id.guide_ai_close -> finish()
            R.id.guide_ai_check_input_type -> {
                // Switching to voice mode is allowed only once RECORD_AUDIO is granted. A
                // permanent denial sends the user to the system settings page.
                XXPermissions.with(this)
                    // 申请单个权限
                    .permission(Permission.RECORD_AUDIO)
                    .interceptor(
                        PermissionInterceptor(
                            "旅途随身听申请麦克风权限，用于提供录音功能"
                        )
                    )
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            setInputButtonStatue()
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            if (never) {
                                ToastUtils.show("被永久拒绝授权，请手动授予录音权限")
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(this@HomeAiChatActivity, permissions)
                            } else {
                                ToastUtils.show("获取权限失败")
                            }
                        }
                    })
            }

            R.id.guide_ai_send -> {//发送
                // The text is read before the box is cleared. Clearing it then hides send again
                // through the TextWatcher.
                if (aiSend!!.isSelected) {
                    sendMessage(aiInputView?.text.toString())
                    aiInputView?.setText("")
                }
            }

            R.id.guide_ai_photo -> {//选择图片
                // Both CAMERA and MANAGE_EXTERNAL_STORAGE are requested, and the picker opens only
                // when all of them are granted.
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

                        override fun onDenied(permissions: List<String>, never: Boolean) {
                            if (never) {
                                ToastUtils.show("被永久拒绝授权，请手动授予读写权限")
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(this@HomeAiChatActivity, permissions)
                            } else {
                                ToastUtils.show("获取权限失败")
                            }
                        }
                    })
            }
        }
    }

    /**清空内容*/
    private fun clearContent() {
        // Inserts a CHAT_TYPE5 row as a visual divider. ChatType5ViewHolder binds nothing from it,
        // and conversationId is left unchanged here.
        lifecycleScope.launch(Dispatchers.IO) {
            DBHelp.instance!!.db.aiChatDao().insertChat(
                AiChatData(
                    0L,
                    userId(),
                    chatRoleId,
                    "",
                    CHAT_TYPE5,
                    0,
                    false,
                    chatModel,
                    "",
                    "",
                    chatRobotName,
                    "",
                    System.currentTimeMillis()
                )
            )
            withContext(Dispatchers.Main) {
                scrollBottom()
            }
        }
    }

    /**清除聊天*/
    private fun clearChats() {
        // Setting isCreate makes the next page update recompute the empty background for the now
        // empty list.
        isCreate = true
        lifecycleScope.launch(Dispatchers.IO) {
            // Only the in-memory id is cleared. The stored KV value is not written by this method.
            conversationId = ""
            DBHelp.instance!!.db.aiChatDao().deleteAllByUserId(userId(), chatModel, chatRoleId)
            withContext(Dispatchers.Main) {
                scrollBottom()
            }

        }
    }

    /**向服务端发送请求*/
    private fun sendMessage(message: String, isImgMessage: Boolean = false) {
        // The empty background is hidden on the calling main thread before the request work moves
        // to IO. isImgMessage is true for picked photos, in which case message is a file path.
        homeAiChatEmptyBac.gone()
        lifecycleScope.launch(Dispatchers.IO) {
            sendMessageLogic(isImgMessage, message)
        }
    }

    /**
     * 记录sseID
     */
    var messageId = ""
    /**
     * Cleared at the start of every chat stream and every translation stream, so both share this
     * builder.
     */
    val mMessage = StringBuilder()//创建StringBuilder对象
    //发起连接
    var chatCall: Call? = null
    /**
     * While true, page updates skip autoscrolling during a stream. It is cleared when the user
     * scrolls back to the bottom or when a stream ends.
     */
    var chatScrollIsTouch = false
    /**
     * True while the chat reply stream is being read. It keeps processNextEvent looping and blocks
     * the clear actions and guess taps.
     */
    var isReading = false
    /**
     * Runs on a background thread. It stops any text-to-speech, waits for the chat reset, builds
     * the JSON query and enqueues the stream. The response is then read synchronously inside the
     * OkHttp callback.
     */
    suspend fun createSse(url: String, input: String) {
        if (aiIsPlayVoice) {
            aiAudioStreamPlayer.stopPlay()
            isTextToAudioReading = false
            aiTextToAudioCall?.cancel()
            aiTextToAudioCall = null
        }
        // runBlocking waits until resetChatAndInsertLoading has finished before mMessage is cleared
        // and the request is built. That step therefore always completes before the new stream starts.
        runBlocking {
            val dispatchChatStream = lifecycleScope.launch(Dispatchers.IO) {
                resetChatAndInsertLoading()
            }
            dispatchChatStream.join()
        }
        // Cleared only after the reset job has joined, so the new reply starts from an empty
        // builder.
        mMessage.clear()
        val addressUrl = url
        val userQuery =
            if (LoadingApp.bdLocation == null) "{\"input\": {\"text\":${JSONObject.quote(input)}},\"isOpenSound\": \"${if (aiIsPlayVoice) 1 else 0}\",\"conversationId\": \"$conversationId\"}"
            else "{\"input\": {\"text\":${JSONObject.quote(input)}},\"conversationId\": \"${conversationId}\",\"isOpenSound\": \"${if (aiIsPlayVoice) 1 else 0}\",\"location\": {\"lat\": ${LoadingApp.bdLocation?.latitude} ,\"lng\": ${LoadingApp.bdLocation?.longitude} }}"
        // JSONObject.quote escapes the input. For example, input hi with voice on gives {"input":
        // {"text":"hi"},"isOpenSound": "1","conversationId": "<id>"}. When a location exists, a
        // location object with lat and lng is added.
        val requestBody = userQuery.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        // The one-day timeouts keep a long reply stream from timing out mid-read. A new client is
        // built for every request.
        val client: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.DAYS)
            .readTimeout(1, TimeUnit.DAYS)
            .build()

        // Authorization is the stored access token, or empty when none exists. The ax header is
        // AESUtils.encrypt of "{url with aiChatEncryptStr removed}|{current millis}|{random
        // string}".
        val request: Request = Request.Builder().addHeader("Authorization", SpfsUtils.readString(LoadingApp.context, "ACCESS_TOKEN") ?: "")
            .addHeader(
                "ax",
                AESUtils.encrypt(
                    "{${
                        (AppUtilsLy.appAiHost() + addressUrl).replace(AppUtilsLy.aiChatEncryptStr, "")
                    }}|{${System.currentTimeMillis()}}|{${AESUtils.generateRandomString()}}"
                )
            )
            .url(AppUtilsLy.appAiHost() + addressUrl).post(requestBody).build()
        ViseLog.e(userQuery)
        // The call is kept in chatCall so onDestroy and the stream's own error paths can cancel
        // it.
        val call = client.newCall(request)
        chatCall = call
        call.enqueue(object : Callback {
            // Runs on an OkHttp thread. The toast hops to Main, and the newest row is replaced or
            // removed through deleteLatestChatMessage with the error text.
            override fun onFailure(call: Call, e: IOException) {
                ViseLog.e("连接服务端时出现异常---${e.message}")
                isReading = false
                lifecycleScope.launch(Dispatchers.Main) {
                    createSseNetworkToast()
                }
                deleteLatestMessage("连接服务时出现异常")
            }

            // On success the whole stream is read on this OkHttp thread before the callback
            // returns. The finally block then clears isReading, the call and chatScrollIsTouch
            // whether reading ended normally or threw.
            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    // SSE连接建立成功
                    ViseLog.e("建立SSE连接")
                    // 在这里处理接收到的数据流
                    isReading = true
                    messageLength = 0
                    val responseBody = response.body
                    val bufferedSource = responseBody?.source()
                    if (bufferedSource != null) {
                        try {
                            processNextEvent(bufferedSource)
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
                    // SSE连接建立失败
                    ViseLog.e("${response.message}")
                    // The body of a failed response is closed, then the user is told and the
                    // placeholder is cleaned up.
                    response.close()
                    lifecycleScope.launch(Dispatchers.Main) {
                        createSseNetworkToast()
                    }
                    deleteLatestMessage("连接服务时出现异常")
                }
            }
        })

    }

    /**
     * buffer and field are created once per stream and passed to every processAiChatEvent call, so
     * a payload and its event name can arrive in different turns. The loop stops once isReading is
     * set to false or the activity's lifecycleScope is cancelled.
     */
    private fun processNextEvent(source: BufferedSource) {
        // Created once here so that partial data and the current event name carry over between
        // processAiChatEvent turns.
        val buffer = Buffer()
        val field = Ref.ObjectRef<String?>()
        // lifecycleScope stops being active once the activity is destroyed. That ends this loop
        // even though onDestroy only cancels the call.
        while (isReading && lifecycleScope.isActive) {
            // Each turn blocks the OkHttp thread until that processAiChatEvent job finishes, so
            // events are handled strictly one after another.
            runBlocking {
                val dispatchChatData = lifecycleScope.launch(Dispatchers.IO) {
                    processAiChatEvent(source, buffer, field)
                }
                dispatchChatData.join()
            }
        }
    }

    /**
     * Hands the cleanup to IO so that OkHttp callback threads do not wait on the DB.
     */
    private fun deleteLatestMessage(errorMessage: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            deleteLatestChatMessage(errorMessage)
        }
    }

    /**
     * Created on first use and released in onDestroy. Every new request calls stopPlay on it
     * before starting.
     */
    val aiAudioStreamPlayer by lazy { AiAudioStreamPlayer() }

    //发起连接
    var aiTextToAudioCall: Call? = null
    /**
     * Streams speech audio for one reply: the body is {"messageId":"<id>"} posted to
     * audio/streamTts, and the decoded chunks go to aiAudioStreamPlayer.
     */
    fun createTTSSse(messageId: String) {
        val userQuery = "{\"messageId\":\"$messageId\"}"
        val requestBody = userQuery.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        val client: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.DAYS)
            .readTimeout(1, TimeUnit.DAYS)
            .build()

        // Unlike the other requests, toString() turns a missing token into the text null instead
        // of an empty header.
        val request: Request = Request.Builder().url(AppUtilsLy.appAiHost() + "audio/streamTts")
            .addHeader("Authorization", SpfsUtils.readString(LoadingApp.context, "ACCESS_TOKEN").toString())
            .addHeader(
                "ax",
                AESUtils.encrypt(
                    "{${
                        (AppUtilsLy.appAiHost() + "audio/streamTts").replace(AppUtilsLy.aiChatEncryptStr, "")
                    }}|{${System.currentTimeMillis()}}|{${AESUtils.generateRandomString()}}"
                )
            ).post(requestBody).build()
        ViseLog.e("body:$userQuery")
        val call = client.newCall(request)
        // Stored so that a new chat request, the voice setting or onDestroy can cancel this
        // stream.
        aiTextToAudioCall = call
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                ViseLog.e("连接服务端时出现异常---${e.message}--")
                isTextToAudioReading = false
                aiTextToAudioCall?.cancel()
                aiTextToAudioCall = null
            }

            // The finally block tells the player the socket stopped and then stops it, for normal
            // ends and for exceptions alike.
            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    // SSE连接建立成功
                    ViseLog.e("建立SSE连接")
                    isTextToAudioReading = true
                    val responseBody = response.body
                    val bufferedSource = responseBody?.source()
                    if (bufferedSource != null) {
                        try {
                            processTextToAudioNextEvent(bufferedSource, messageId)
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
                        }
                    } else {
                        ViseLog.e("SSE连接关闭")
                        aiAudioStreamPlayer.socketIsStop()
                        isTextToAudioReading = false
                        aiTextToAudioCall?.cancel()
                        aiTextToAudioCall = null
                        aiAudioStreamPlayer.stop()
                    }
                } else {
                    // SSE连接建立失败
                    ViseLog.e("连接服务时出现异常")
                    // A failed response only closes the body. No toast is shown and
                    // isTextToAudioReading stays as it was.
                    response.close()
                }
            }
        })

    }

    private fun processTextToAudioNextEvent(source: BufferedSource, messageId: String) {
        // Playback is started for this messageId before any audio arrives. write then feeds the
        // player chunk by chunk.
        aiAudioStreamPlayer.play(messageId)
        val buffer = Buffer()
        // Holds the last non-empty line read in the 5..6 branch, and is reset to null by an empty
        // line. Only "message_delta" payloads are turned into audio.
        var field: String? = null
        while (isTextToAudioReading) {
            try {
                when (source.select(AppUtilsLy.options)) {
                    in 0..2 -> {
                        // event, id, or data was encountered
                        isTextToAudioReading = true
                        // The buffer is filled only by the 3..4 branch, which writes a newline and
                        // then the bytes up to the next crlf element. This branch drains it.
                        val contentValue = buffer.readUtf8()
                        if (field == "message_delta") {
                            // Newlines are stripped because the 3..4 branch prefixed one. The
                            // parsed content is written to the player as received.
                            val aiSpeechData = gson.fromJson<AiCommonDelta>(contentValue.replace("\n", ""), object : TypeToken<AiCommonDelta>() {}.type)
                            aiAudioStreamPlayer.write(aiSpeechData.content)
                        }
                    }

                    in 3..4 -> {
                        // comment was encountered; skip it
                        buffer.writeByte('\n'.toInt())
                        source.readFully(
                            buffer, source.indexOfElement(
                                AppUtilsLy.crlf
                            )
                        )
                        source.select(AppUtilsLy.options)
                    }

                    in 5..6 -> {
                        // line was encountered with unrecognized field name
                        val fieldString = source.readUtf8LineStrict()
                        if (fieldString.isNotEmpty()) {
                            field = fieldString
                        } else {
                            // 空行表示事件结束，重置事件类型
                            field = null
                        }
                    }

                    -1 -> {
                        // An unmatched prefix is skipped up to the next line break. With no line
                        // break left, the stream is treated as finished.
                        val foundCrlfIdx = source.indexOfElement(AppUtilsLy.crlf)
                        if (foundCrlfIdx != -1L) {
                            source.skip(foundCrlfIdx)
                            source.select(AppUtilsLy.options)
                        } else {
                            isTextToAudioReading = false
                        }
                    }

                    else -> throw AssertionError()
                }
            } catch (e: Exception) {
                // Any parse or read error ends the loop and cancels the call instead of
                // propagating to the OkHttp callback.
                ViseLog.e("异常推出" + e.message)
                isTextToAudioReading = false
                aiTextToAudioCall?.cancel()
                aiTextToAudioCall = null
            }

        }
    }

    /**
     * Always returns true so the hold-to-talk button consumes the whole gesture. When isVoiceTouch
     * is false, the gesture is swallowed and handling is re-armed on release.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!isVoiceTouch) return true
                isTouch = true
                // Saves the press height. ACTION_MOVE compares later positions with it.
                mDy = event.y.toInt()
                VibratorUtil.vibrate(200L)
                startVoice()
            }

            MotionEvent.ACTION_MOVE -> {//上下滑动超出距离时取消发送
                if (!isVoiceTouch) return true
                // For example, if 30 dp is 90 px, pressing at y 1000 and dragging to 880 gives 120
                // > 90, so the recording is marked as cancelled. Moving back within range clears
                // the mark.
                isDel = abs(event.y.toInt() - mDy) > AutoSizeUtils.dp2px(this, 30f)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!isVoiceTouch) {
                    isVoiceTouch = true
                    return true
                }
                // Releasing clears voiceRecorder. A START_ACK that arrives after this does not
                // start the recorder.
                isTouch = false
                reGuideAiVoiceView?.gone()//语音输入结束后页面
                voiceRecorder = false
                VibratorUtil.vibrate(200L)
            }
        }
        return true
    }

    /**
     * Resets the voice UI, stops recording and sends FINISH. The server's FINISH_ACK is then
     * handled in onMessage, which sends the text.
     */
    fun voiceStop() {
        reAiVoiceInputing?.gone()
        playVoiceAnim(true)
        aiAudioInput?.text = "点我开始说话"
        tvAiTips.setTextColor(Color.parseColor("#A0A4B4"))
        audioRecorder.stopRecording()
        socketClient.send("{\"event\":\"FINISH\"}")
    }

    //开始 socket和录音
    private fun startVoice() {
        // Runs the permission check on every press. The grant callback can arrive after the finger
        // has lifted, so isTouch is checked first.
        XXPermissions.with(this)
            // 申请单个权限
            .permission(Permission.RECORD_AUDIO)
            .interceptor(
                PermissionInterceptor(
                    "旅途随身听申请麦克风权限，用于提供录音功能"
                )
            )
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (!isTouch) return

                    tvGuideAiVoiceInputText?.text = "您说,我在听..."
                    reGuideAiVoiceView?.visible()
                    isDel = false
                    aiAudioStreamPlayer.stopPlay()
                    reAiVoiceInputing?.visible()//显示语音输入动画
                    playVoiceAnim()//开始语音输入动画
                    aiAudioInput?.text = "松开发送"
                    tvAiTips.setTextColor(Color.parseColor("#B1E3FE"))
                    // times and isDel are reset so each recording starts fresh.
                    times = 0
                    voiceRecorder = true
                    // Points the socket at audio/streamAsr. onOpen then sends START, and START_ACK
                    // starts the recorder.
                    socketClient.setSocketUrl("audio/streamAsr")
                    // Runs recordVoiceTimeout in the lifecycle scope alongside the recording.
                    lifecycleScope.launch {
                        recordVoiceTimeout()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        ToastUtils.show("被永久拒绝授权，请手动授予录音权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(this@HomeAiChatActivity, permissions)
                    } else {
                        ToastUtils.show("获取权限失败")
                    }
                }
            })
    }

    /**
     * A repeat count of −1 loops the animation until stop is called.
     */
    private fun playVoiceAnim(isStop: Boolean = false) {
        if (isStop) {
            pagVoiceInputingLeft?.stop()
        } else {
            pagVoiceInputingLeft?.setComposition(PAGFile.Load(assets, "ai_voice_white.pag"))
            pagVoiceInputingLeft?.setRepeatCount(-1)
            pagVoiceInputingLeft?.play()
        }
    }

    /**
     * Collects finished sentences for one recording. It is cleared on START_ACK.
     */
    private val stringBuilder = StringBuilder()
    /**
     * Handles speech-socket events parsed as AiSpeechData. Unknown events are ignored, and a null
     * text does nothing.
     */
    override fun onMessage(text: String?) {
        text?.let {
            val aiSpeechData = gson.fromJson<AiSpeechData>(text, object : TypeToken<AiSpeechData>() {}.type)
            when (aiSpeechData.event) {
                "START_ACK" -> {
                    stringBuilder.clear()
                    audioRecorder.setAudioRecoRderListener(this)
                    audioRecorder.setAudioRecordVolumeListener(this)
                    // A release that came before the acknowledgement skips the recording.
                    if (voiceRecorder) audioRecorder.startRecording()
                }

                "FINISH_ACK" -> {//结束
                    lifecycleScope.launch(Dispatchers.IO) {
                        // An empty recognition or a cancelled drag sends nothing. The socket is
                        // still closed below.
                        if (stringBuilder.trim().isEmpty() || isDel) return@launch
                        val lastChats = DBHelp.instance!!.db.aiChatDao().getLastChats()
                        // While a reply placeholder is still pending, the recognised text is
                        // discarded and the busy toast is shown instead of a second question
                        // being sent.
                        if (lastChats.isNotEmpty() && lastChats[0].from_message == "Loading...") {
                            withContext(Dispatchers.Main) {
                                showBusyToast()
                            }
                            return@launch
                        }
                        // The question row is a CHAT_TYPE3 row with the recognised text as
                        // me_message, so ChatType3ViewHolder shows it.
                        DBHelp.instance!!.db.aiChatDao().insertChat(
                            AiChatData(
                                0L,
                                userId(),
                                chatRoleId,
                                "",
                                CHAT_TYPE3,
                                0,
                                false,
                                chatModel,
                                stringBuilder.toString(),
                                "",
                                "我",
                                "",
                                System.currentTimeMillis()
                            )
                        )
                        withContext(Dispatchers.Main) {
                            scrollBottom()
                        }
                        // createSse runs in this IO coroutine, and its runBlocking holds this
                        // thread until the chat reset finishes.
                        createSse("chat/commonChat", stringBuilder.toString())
                    }
                    // The close runs right away on the socket thread, while the insert and the
                    // request continue in the coroutine.
                    socketClient.close()
                }

                "RECOGNIZED_TEXT" -> {
                    // For example, with "Hello " stored and a partial result "wor", the text shows
                    // "Hello wor". A sentence-end result "world." is appended and shows "Hello
                    // world.".
                    val content = if (aiSpeechData.data.isSentenceEnd) {
                        stringBuilder.append(aiSpeechData.data.recognizedText)
                        stringBuilder.toString()
                    } else {
                        stringBuilder.toString() + aiSpeechData.data.recognizedText
                    }
                    lifecycleScope.launch(Dispatchers.Main) {
                        //更新UI
                        tvGuideAiVoiceInputText?.text = content
                    }
                }

                "ERROR" -> {
                    // A server error ends both the socket and the recording. The message is shown
                    // on Main.
                    socketClient.close()
                    audioRecorder.stopRecording()
                    lifecycleScope.launch(Dispatchers.Main) {
                        showMessageToast(aiSpeechData)
                    }
                }
            }
        }
    }

    override fun onOpen() {
        // Sent on every open. The server's START_ACK replies to it.
        socketClient.send("{\"event\": \"START\",\"data\": {\"langHints\": [\"zh\"]}}")//发送开始
    }


    /**
     * Created on first use through SocketClientProvider. onDestroy closes it.
     */
    private val socketClient by lazy(SocketClientProvider)
    private val audioRecorder by lazy { AudioRecorderThread() }
    private var isVoiceTouch = true
    override fun updateBase64Data(data: String) {
        // Each recorded chunk is wrapped into a SEND_AUDIO event as given, with no escaping.
        socketClient.send("{\"event\":\"SEND_AUDIO\",\"data\":{\"audioChunk\":\"${data}\"}}")
    }

    override fun recordIsVolume(isVolume: Boolean) {
        // The recorder reports volume from its own thread, so the animation update is moved to
        // Main.
        lifecycleScope.launch(Dispatchers.Main) {
            updateVoiceAnimForVolume(isVolume)
        }
    }

    /**
     * isTouch is true from press to release. voiceRecorder is true from permission grant to
     * release. isDel is set by vertical drift.
     */
    private var isTouch = false
    var voiceRecorder = false
    private var isDel = false

    private var dismissListener: (() -> Unit)? = null

    fun setConfirmListener(confirmListener: () -> Unit) {
        dismissListener = confirmListener
    }

    var times = 0
    private val chatDiffCallBack = ChatDiffCallBack()

    /**
     * These values match AiChatData.chat_type. Types 2 and 7 share one view holder, and unknown
     * types fall back to the greeting layout.
     */
    private val CHAT_TYPE1 = 1
    private val CHAT_TYPE2 = 2
    private val CHAT_TYPE3 = 3
    private val CHAT_TYPE4 = 4
    private val CHAT_TYPE5 = 5
    private val CHAT_TYPE6 = 6
    private val CHAT_TYPE7 = 7
    private val CHAT_TYPE8 = 8

    val aiChatAdapter by lazy { AiChatDataAdapter() }

    inner class ChatType1ViewHolder(private val binding: ItemAiSayHelloBinding) : RecyclerView.ViewHolder(binding.root) {//欢迎语
        fun bind(data: AiChatData, position: Int) {
            // Only from_message is shown. Other fields of the row are ignored.
            binding.tvAiChatRobootContent.text = data.from_message
        }
    }

    inner class ChatType2ViewHolder(private val binding: ItemHomeChatAnswerBinding) : RecyclerView.ViewHolder(binding.root) {//猜你想问
        fun bind(data: AiChatData, position: Int) {
            binding.tvAiGuessTitle.text = data.name
            val questionAdapter = AiGuessAdapter()
            // A new AiGuessAdapter is made on every bind. from_message must be a JSON array of
            // strings, and each entry becomes a tappable question.
            binding.aiGuessList.adapter = questionAdapter
            questionAdapter.setDatas(gson.fromJson<ArrayList<String>>(data.from_message, object : TypeToken<ArrayList<String>>() {}.type))
        }
    }

    inner class ChatType3ViewHolder(private val binding: ItemHomeAiAskQuestionsBinding) : RecyclerView.ViewHolder(binding.root) {//用户问题
        fun bind(data: AiChatData, position: Int) {
            binding.tvAiAskContent.text = data.me_message
        }
    }

    /**
     * Binds an AI reply row. The "Loading..." placeholder shows a looping animation in place of
     * text, and any other value shows the rendered markdown.
     */
    inner class ChatType4ViewHolder(val binding: ItemHomeAiRespondBinding) : RecyclerView.ViewHolder(binding.root) {//用户回答

        private fun playAnim(isStop: Boolean = false, view: PAGView) {
            if (isStop) {
                view.stop()
            } else {
                view.setComposition(PAGFile.Load(assets, "ai_chat_loading.pag"))
                view.setRepeatCount(-1)
                view.play()
            }
        }

        /**
         * Built lazily once per holder and reused across binds.
         */
        private val markwon: Markwon by lazy { createMarkwon(this@HomeAiChatActivity) }

        fun bind(data: AiChatData, position: Int) {
            if (data.from_message == "Loading...") {
                binding.aiChatPagView.visible()
                binding.tvAiChatRespondContent.gone()
                playAnim(false, binding.aiChatPag)
            } else {
                playAnim(true, binding.aiChatPag)
                binding.aiChatPagView.gone()//加载动画布局
                binding.tvAiChatRespondContent.visible()
            }


            // For example, from "Answer" and me "Extra", the view renders "Answer\n\nExtra". An
            // empty me_message renders only from_message.
            markwon.setMarkdown(binding.tvAiChatRespondContent, if (data.me_message.isEmpty()) data.from_message else "${data.from_message}\n\n${data.me_message}")
            binding.linAiPj.gone()
            binding.tvAiRespondStop.gone()
            // The action bar appears only on rows that are no longer marked running, and only
            // while no translation stream is being read.
            binding.linAiMore.setVisible(!data.chat_running && !isTranslationReading)

            binding.guideAiPlay.setOnClickListener {
                // Playback stops before the popup opens. Its callback receives this row's data.
                aiAudioStreamPlayer.stopPlay()
                guideAiTranslationPop = GuideAiTranslationPop(this@HomeAiChatActivity, translationPopCallback(this@HomeAiChatActivity, data))
                guideAiTranslationPop?.showAsDropDown(binding.linAiMore, -AutoSizeUtils.dp2px(this@HomeAiChatActivity, 1f), AutoSizeUtils.dp2px(this@HomeAiChatActivity, 1f))
            }
            binding.guideAiMore.setOnClickListener {
                guideAiMorePop = GuideAiMorePop(this@HomeAiChatActivity, guideMoreCallback(this, this@HomeAiChatActivity))
                guideAiMorePop?.showAsDropDown(binding.guideAiMore, -AutoSizeUtils.dp2px(this@HomeAiChatActivity, 1f), AutoSizeUtils.dp2px(this@HomeAiChatActivity, 6f))
            }
        }
    }

    inner class ChatType5ViewHolder(private val binding: ItemHomeAiNewConversationsBinding) : RecyclerView.ViewHolder(binding.root) {//新会话
        fun bind(data: AiChatData, position: Int) {
        }
    }

    inner class ChatType6ViewHolder(private val binding: ItemAiGuideBinding) : RecyclerView.ViewHolder(binding.root) {//相关图片
        fun bind(data: AiChatData, position: Int) {
            binding.tvAiGuideTitle.text = "相关图片"
            val aiImageData = gson.fromJson<AiImageData>(data.from_message, object : TypeToken<AiImageData>() {}.type)
            val imageUrls = arrayListOf<String>()
            // Thumbnails are collected in list order so the photo browser can page through all of
            // them. A null imageList gives an empty row.
            aiImageData.imageList?.forEach {
                imageUrls.add(it.thumbnailUrl)
            }
            val aiScenicAdapter = AiScenicAdapter(imageUrls)
            binding.aiScenicList.adapter = aiScenicAdapter
            aiScenicAdapter.setData(aiImageData.imageList ?: arrayListOf())
        }
    }

    inner class ChatType8ViewHolder(private val binding: ItemHomeAiImgBinding) : RecyclerView.ViewHolder(binding.root) {//我发送的图片
        fun bind(data: AiChatData, position: Int) {
            // me_message holds the local path or URL of the sent image.
            Glide.with(binding.aiImg).load(data.me_message).into(binding.aiImg)
            // With reverseLayout, position 1 is the row just above the newest one. Only that image
            // shows the spinner, and only while from_message is still empty.
            if (position == 1) {
                if (data.from_message.isEmpty()) {
                    binding.aiImgLoading.visible()
                } else {
                    binding.aiImgLoading.gone()
                }
            } else {
                binding.aiImgLoading.gone()
            }
            binding.root.setOnClickListener {
                val intent = Intent()
                // Opens the browser with just this one image.
                intent.putStringArrayListExtra("imageUrls", arrayListOf(data.me_message))
                intent.putExtra("curImageUrl", data.me_message)
                intent.setClass(this@HomeAiChatActivity, PhotoBrowserActivity::class.java)
                startActivity(intent)
            }
        }
    }


    /**
     * True while the text-to-speech stream is being read. Clearing it ends
     * processTextToAudioNextEvent.
     */
    private var isTextToAudioReading = false
    inner class AiGuessAdapter() : BaseRecyclerAdapter<String>() {

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_home_chat_guess
        }

        override fun setUpData(holder: BaseRecyclerAdapter.CommonHolder?, position: Int, viewType: Int, data: String) {
            val tvAiGuessStr = getView<TextView>(holder, R.id.tv_ai_guess_str)
            (tvAiGuessStr as TextView).text = data

            tvAiGuessStr.setOnClickListener {
                // A tap is ignored while a chat reply is still streaming.
                if (!isReading) {
                    sendMessage(data)
                }
            }
        }
    }

    inner class AiScenicAdapter(private val imageUrls: ArrayList<String>) : BaseViewBindingAdapter<AiImageData.AiCommonImageRecommend, ItemAiVideoInfoBinding>(ItemAiVideoInfoBinding::inflate) {

        override fun bindItem(binding: ItemAiVideoInfoBinding, item: AiImageData.AiCommonImageRecommend, position: Int) {
            // The name is blanked, so only the thumbnail is shown.
            binding.guideAiVideoName.text = ""
            Glide.with(binding.aiVideoImg).load(item.thumbnailUrl).into(binding.aiVideoImg)
            // Stops playback, then opens the browser on all thumbnails from this row, starting at
            // the tapped one.
            binding.reAiVideoPlay.setOnClickListener {
                aiAudioStreamPlayer.stopPlay()
                isSelImgBack = true
                val intent = Intent()
                intent.putStringArrayListExtra("imageUrls", imageUrls)
                intent.putExtra("curImageUrl", item.thumbnailUrl)
                intent.setClass(this@HomeAiChatActivity, PhotoBrowserActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * The diff work runs on Main.immediate, so list updates are computed on the main thread. Items
     * may be null while pages load.
     */
    inner class AiChatDataAdapter : PagingDataAdapter<AiChatData, RecyclerView.ViewHolder>(chatDiffCallBack, workerDispatcher = Dispatchers.Main.immediate) {

        override fun getItemViewType(position: Int): Int {
            // A null placeholder item reports CHAT_TYPE1 and is left unbound in onBindViewHolder.
            return getItem(position)?.chat_type ?: CHAT_TYPE1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                CHAT_TYPE1 -> ChatType1ViewHolder(ItemAiSayHelloBinding.inflate(inflater, parent, false))

                CHAT_TYPE2, CHAT_TYPE7 -> ChatType2ViewHolder(ItemHomeChatAnswerBinding.inflate(inflater, parent, false))

                CHAT_TYPE3 -> ChatType3ViewHolder(ItemHomeAiAskQuestionsBinding.inflate(inflater, parent, false))

                CHAT_TYPE4 -> ChatType4ViewHolder(ItemHomeAiRespondBinding.inflate(inflater, parent, false))

                CHAT_TYPE5 -> ChatType5ViewHolder(ItemHomeAiNewConversationsBinding.inflate(inflater, parent, false))

                CHAT_TYPE6 -> ChatType6ViewHolder(ItemAiGuideBinding.inflate(inflater, parent, false))

                CHAT_TYPE8 -> ChatType8ViewHolder(ItemHomeAiImgBinding.inflate(inflater, parent, false))

                else -> ChatType1ViewHolder(ItemAiSayHelloBinding.inflate(inflater, parent, false))
            }
        }

        /**
         * Each holder is bound only with a non-null item. Null placeholders keep the holder's
         * previous views.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)
            when (holder) {
                is ChatType1ViewHolder -> {
                    if (item != null) {
                        holder.bind(item, position)
                    }
                }

                is ChatType2ViewHolder -> {
                    if (item != null) {
                        holder.bind(item, position)
                    }
                }

                is ChatType3ViewHolder -> {
                    if (item != null) {
                        holder.bind(item, position)
                    }
                }

                is ChatType4ViewHolder -> {
                    if (item != null) {
                        holder.bind(item, position)
                    }
                }

                is ChatType5ViewHolder -> {
                    if (item != null) {
                        holder.bind(item, position)
                    }
                }

                is ChatType6ViewHolder -> {
                    if (item != null) {
                        holder.bind(item, position)
                    }
                }

                is ChatType8ViewHolder -> {
                    if (item != null) {
                        holder.bind(item, position)

                    }
                }
            }
        }
    }

    /**
     * Passes every list touch to the gesture detector but never intercepts, so child rows still
     * get their clicks.
     */
    inner class RecyclerViewItemTouchListener(context: Context) : RecyclerView.OnItemTouchListener {
        private val gestureDetector = GestureDetectorCompat(context, gestureListener(this@HomeAiChatActivity))

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            gestureDetector.onTouchEvent(e)
            return false // 返回 false 表示不拦截子视图的事件
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            gestureDetector.onTouchEvent(e)
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }


    // -------------------------------------------------------------------------------------------
    //region 拍摄或者相册选择图片
    private val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(1, TimeUnit.DAYS)
        .readTimeout(1, TimeUnit.DAYS)
        .build()
    /**
     * The image upload stream is tracked apart from the chat stream so each can be cancelled on
     * its own.
     */
    var imgCall: Call? = null
    var isReadingImg = false
    val mImgMessage = java.lang.StringBuilder()
    private var isSelImgBack = false
    /**
     * Uploads the picked image as multipart field "image" and reads the reply stream on the OkHttp
     * thread. isOpenSound and conversationId travel as headers here rather than in a JSON body.
     */
    fun createImgToTextSSE(imgPath: String) {
        if (aiIsPlayVoice) {
            aiAudioStreamPlayer.stopPlay()
            isTextToAudioReading = false
            aiTextToAudioCall?.cancel()
            aiTextToAudioCall = null
        }
        // As in createSse, this waits for resetChatAndInsertLoading before mImgMessage is cleared.
        runBlocking {
            // As in createSse, the join ensures the placeholder reset is done before mImgMessage
            // is cleared and the upload starts.
            val dispatchImgStream = lifecycleScope.launch(Dispatchers.IO) {
                resetChatAndInsertLoading()
            }
            dispatchImgStream.join()
        }
        mImgMessage.clear()
        val addressUrl = "multimodal/identification"
        val imgFile = File(imgPath)
        val requestUploadFile = imgFile.asRequestBody("image/*".toMediaTypeOrNull())
        // 构建上传图片的MultipartBody
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("image", imgFile.name, requestUploadFile)
            .build()
        val axHeader = AESUtils.encrypt("{${(AppUtilsLy.appAiHost() + addressUrl).replace(AppUtilsLy.aiChatEncryptStr, "")}}|{${System.currentTimeMillis()}}|{${AESUtils.generateRandomString()}}")
        val request =
            Request.Builder().addHeader("Authorization", SpfsUtils.readString(LoadingApp.context, "ACCESS_TOKEN") ?: "").addHeader("ax", axHeader).addHeader("isOpenSound", if (aiIsPlayVoice) "1" else "0")
                .addHeader("conversationId", conversationId).url(AppUtilsLy.appAiHost() + addressUrl).post(requestBody).build()
        // Reuses the shared okHttpClient instead of building a new client for each request.
        val call = okHttpClient.newCall(request)
        imgCall = call
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                ViseLog.e("连接服务端时出现异常---${e.message}")
                isReadingImg = false
                runOnUiThread {
                    ToastUtils.show("连接服务端时出现异常")
                }
                // Runs the DB update directly on the OkHttp thread before the placeholder cleanup
                // is handed to IO.
                DBHelp.instance!!.db.aiChatDao().upDataImgMessage()
                deleteLatestMessage("连接服务时出现异常")
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    ViseLog.e("建立SSE连接")
                    // 在这里处理接收到的数据流
                    isReadingImg = true
                    val responseBody = response.body
                    val bufferedSource = responseBody?.source()
                    if (bufferedSource != null) {
                        try {
                            // Blocks this callback until the read loop ends. The finally block
                            // then clears isReadingImg, the call and chatScrollIsTouch.
                            processImgNextEvent(bufferedSource)
                        } catch (e: Exception) {
                            isReadingImg = false
                            imgCall?.cancel()
                            imgCall = null
                            ViseLog.e("连接服务端时出现异常---${e.message}")
                            runOnUiThread {
                                ToastUtils.show("连接服务端时出现异常")
                            }
                            DBHelp.instance!!.db.aiChatDao().upDataImgMessage()
                            deleteLatestMessage("连接服务时出现异常")
                        } finally {
                            ViseLog.e("SSE连接关闭")
                            isReadingImg = false
                            imgCall?.cancel()
                            imgCall = null
                            chatScrollIsTouch = false
                        }
                    } else {
                        ViseLog.e("SSE连接关闭")
                        isReadingImg = false
                        imgCall?.cancel()
                        imgCall = null
                        chatScrollIsTouch = false
                    }
                } else {
                    ViseLog.e("连接服务端时出现异常---${response.message}")
                    response.close()
                    runOnUiThread {
                        ToastUtils.show("连接服务端时出现异常")
                    }
                    DBHelp.instance!!.db.aiChatDao().upDataImgMessage()
                    deleteLatestMessage("连接服务时出现异常")
                }
            }
        })
    }

    private fun processImgNextEvent(source: BufferedSource) {
        // Delegates each event to the four-argument processImgNextEvent on IO. Only isReadingImg
        // ends this loop, which onDestroy clears.
        val buffer = Buffer()
        val field = Ref.ObjectRef<String>()
        while (isReadingImg) {
            runBlocking {
                val dispatchImgData = lifecycleScope.launch(Dispatchers.IO) {
                    processImgNextEvent(source, this@HomeAiChatActivity, buffer, field)
                }
                dispatchImgData.join()
            }
        }
    }

    private fun openPictureSelector() {
        // The old picker cache is cleared before every pick.
        delPictureSelectorCache()
        // At most one image can be chosen, with a camera tile, previews and no GIFs.
        PictureSelector.create(this@HomeAiChatActivity).openGallery(SelectMimeType.TYPE_IMAGE).setMaxSelectNum(1).setImageSpanCount(4).setSelectionMode(SelectModeConfig.MULTIPLE).isPreviewImage(true)
            .isDisplayCamera(true).isGif(false).setSelectorUIStyle(PictureSelectorCustomStyel.setWhiteStyel(this@HomeAiChatActivity, PictureSelectorStyle())).setImageEngine(MyImageEngine())
            .setCompressEngine(MyCompressEngine()).forResult(object : OnResultCallbackListener<LocalMedia> {

                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    if (result.isNotEmpty()) {
                        ViseLog.e("path:${result.first().availablePath}")
                        // A content URI is turned into a file path with LubanUtils, because the
                        // upload builds a File from the path.
                        val path = if (Checker.isContent(result.first().availablePath)) {
                            LubanUtils.getPath(this@HomeAiChatActivity, Uri.parse(result.first().availablePath))
                        } else {
                            result.first().availablePath
                        }
                        isSelImgBack = true
                        sendMessage(path, true)
                    }
                }

                override fun onCancel() {

                }

            })
    }

    /**
     * 删除 pictureSelector 缓存文件
     */
    private fun delPictureSelectorCache() {
        // The cache is deleted only when the storage group is granted. Otherwise nothing happens.
        if (XXPermissions.isGranted(this, Permission.Group.STORAGE)) PictureCacheManager.deleteCacheDirFile(this, SelectMimeType.ofImage())
    }

    //endregion
    // -------------------------------------------------------------------------------------------

    //region 翻译

    var guideAiTranslationPop: GuideAiTranslationPop? = null
    /**
     * These popups are kept as fields so the reply rows' callbacks can reach them.
     */
    var guideAiMorePop: GuideAiMorePop? = null
    var aiMorePop: AiMorePop? = null

    var translationChatCall: Call? = null
    var isTranslationReading = false
    fun createTranslationSse(messageId: String, toLang: String) {
        // Clears the same mMessage builder that the chat stream uses. The body is {"messageId":
        // "<id>","toLang": "<lang>"} posted to chat/translation.
        mMessage.clear()
        val addressUrl = "chat/translation"
        val userQuery = "{\"messageId\": \"$messageId\",\"toLang\": \"$toLang\"}"
        val requestBody = userQuery.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val client: OkHttpClient = OkHttpClient.Builder().connectTimeout(1, TimeUnit.DAYS).readTimeout(1, TimeUnit.DAYS).build()

        val request: Request = Request.Builder().addHeader("Authorization", SpfsUtils.readString(LoadingApp.context, "ACCESS_TOKEN") ?: "")
            .addHeader(
                "ax",
                AESUtils.encrypt(
                    "{${
                        (AppUtilsLy.appAiHost() + addressUrl).replace(AppUtilsLy.aiChatEncryptStr, "")
                    }}|{${System.currentTimeMillis()}}|{${AESUtils.generateRandomString()}}"
                )
            )
            .url(AppUtilsLy.appAiHost() + addressUrl).post(requestBody).build()
        val call = client.newCall(request)
        translationChatCall = call
        call.enqueue(object : Callback {
            // A failure only clears the flag and shows a toast. Rows in the DB are left unchanged.
            override fun onFailure(call: Call, e: IOException) {
                ViseLog.e("连接服务端时出现异常---${e.message}")
                isTranslationReading = false
                lifecycleScope.launch(Dispatchers.Main) {
                    translationSseFailureToast()
                }

            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    // SSE连接建立成功
                    ViseLog.e("建立SSE连接")
                    // 在这里处理接收到的数据流
                    isTranslationReading = true
                    // Set before reading. While isTranslationReading is true, reply rows hide
                    // their action bar.
                    messageLength = 0
                    val responseBody = response.body
                    val bufferedSource = responseBody?.source()
                    if (bufferedSource != null) {
                        try {
                            processTranslationNextEvent(bufferedSource, messageId)
                        } catch (e: Exception) {
                            isTranslationReading = false
                            DBHelp.instance!!.db.aiChatDao().upDataChatAvatarToMessageId(messageId)
                            translationChatCall?.cancel()
                            translationChatCall = null
                            ViseLog.e("连接服务端时出现异常---${e.message}")
                        } finally {
                            ViseLog.e("SSE连接关闭")
                            isTranslationReading = false
                            // upDataChatAvatarToMessageId runs for this messageId on every end of
                            // a successful response, whether the read finished or threw.
                            DBHelp.instance!!.db.aiChatDao().upDataChatAvatarToMessageId(messageId)
                            translationChatCall?.cancel()
                            translationChatCall = null
                            chatScrollIsTouch = false
                        }
                    } else {
                        ViseLog.e("SSE连接关闭")
                        isTranslationReading = false
                        DBHelp.instance!!.db.aiChatDao().upDataChatAvatarToMessageId(messageId)
                        translationChatCall?.cancel()
                        translationChatCall = null
                        chatScrollIsTouch = false
                    }
                } else {
                    // SSE连接建立失败
                    ViseLog.e(response.message)
                    // A non-success response is closed and the failure toast is shown on Main.
                    response.close()
                    lifecycleScope.launch(Dispatchers.Main) {
                        translationSseResponseToast()
                    }
                }
            }
        })
    }

    private fun processTranslationNextEvent(source: BufferedSource, messageId: String) {
        // Reads translation events until isTranslationReading is cleared. Each turn blocks until
        // its IO job finishes.
        val buffer = Buffer()
        val field = Ref.ObjectRef<String>()
        while (isTranslationReading) {
            runBlocking {
                val dispatchTranslationData = lifecycleScope.launch(Dispatchers.IO) {
                    processTranslationNextEvent(source, buffer, field, messageId)
                }
                dispatchTranslationData.join()
            }
        }
    }

    //endregion

    override fun onDestroy() {
        // For the chat stream only the call is cancelled. isReading is cleared by the finally
        // block in createSse once the read loop ends with the cancelled scope.
        if (isReading) {
            // Only the call is cancelled here. The read loop sees the lifecycle scope is no longer
            // active.
            chatCall?.cancel()
            chatCall = null
        }
        if (isTextToAudioReading) {
            // The other three streams have their flags cleared here, so their read loops end at
            // the next check.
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
        // The player, socket and recorder are shut down before super.onDestroy cancels the
        // lifecycle scope.
        aiAudioStreamPlayer.release()
        socketClient.close()
        audioRecorder.stopRecording()
        super.onDestroy()
    }
    // -------------------------------------------------------------------------------------------
}
