/*
 * Runs an AI chat screen whose messages live as AiChatData rows in a local database and are paged
 * into a bottom-anchored RecyclerView, with one view holder per chat_type. Typed or tapped text is
 * first inserted as a question row. createSse then posts it to the chat endpoint with OkHttp, and
 * processNextEvent reads the streamed reply on the callback thread until isReading turns false.
 * Hold-to-talk input runs over SocketClient: startVoice opens it, onMessage reacts to the server's
 * acknowledgements, and updateBase64Data streams the recorder's audio. createTTSSse streams speech
 * for a reply into AiAudioStreamPlayer. The flags isReading and isTextToAudioReading, the two Call
 * fields and conversationId are shared by all of these paths, and onDestroy stores conversationId
 * under the same key that initView reads.
 */
package com.talmeren.walkman.lding.ui.ai

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ItemAiAskQuestionsBinding
import com.talmeren.walkman.databinding.ItemAiGuessYouWantToAskBinding
import com.talmeren.walkman.databinding.ItemAiGuideBinding
import com.talmeren.walkman.databinding.ItemAiNewConversationsBinding
import com.talmeren.walkman.databinding.ItemAiRespondBinding
import com.talmeren.walkman.databinding.ItemAiSayHelloBinding
import com.talmeren.walkman.databinding.ItemAiScenicInfoBinding
import com.talmeren.walkman.lding.dao.AiChatData
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.dao.PagingViewModel
import com.talmeren.walkman.lding.entity.AiBotTravelAsst
import com.talmeren.walkman.lding.net.ai.AiBotModel
import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.talmeren.walkman.lding.net.ai.AiCommonScenicRecommend
import com.talmeren.walkman.lding.net.ai.AiSpeechData
import com.talmeren.walkman.lding.net.ai.SocketClient
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.HideUtil
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.SpfsUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.ai.AESUtils
import com.talmeren.walkman.lding.utils.ai.AiAudioStreamPlayer
import com.talmeren.walkman.lding.utils.ai.AudioRecorderThread
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.userId
import com.talmeren.walkman.lding.widget.dialog.DialogMapRoute
import com.talmeren.walkman.lding.widget.dialog.ChatDiffCallBack
import com.talmeren.walkman.lding.widget.pop.AiChatMorePop
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.vise.log.ViseLog
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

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
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import okio.Buffer
import okio.BufferedSource

import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * The activity is its own touch listener for the hold-to-talk button, its own socket callback and
 * its own recorder listener, so all voice events arrive as methods of this one instance.
 */
class AiInteractionActivity : BaseActivity(), View.OnTouchListener, SocketClient.SocketCallback,
    AudioRecorderThread.AudioRecoRderListener {

    /**
     * Because chatModel sits in the companion object, it is shared by every instance. It is sent
     * as the request's scene, written into every inserted row and used in the conversation key.
     * initView resets it to "default" each time, and bot data can then override it.
     */
    companion object {
        var chatModel = "default"
    }

    /**
     * 输入框输入文字
     */
    private val aiInputView: AppCompatEditText by lazy { findViewById(R.id.ai_input_view) }

    /**
     * 发送
     */
    private val aiSend: ImageView by lazy { findViewById(R.id.ai_send) }

    /**
     * 更多功能
     */
    private val aiMoreIcon: ImageView by lazy { findViewById(R.id.ai_more_icon) }

    /**
     * 标题
     */
    private val aiChatStr: TextView by lazy { findViewById(R.id.ai_chat_str) }

    /**
     * 语音输入
     */
    private val aiAudioInput: TextView by lazy { findViewById(R.id.ai_audio_input) }

    /**
     * 键盘功能切换
     */
    private val aiCheckInputType: ImageView by lazy { findViewById(R.id.ai_check_input_type) }
    /**
     * reKeybord is a spacer whose height resetInPutHeight sets to the measured keyboard height, so
     * the input bar sits above the keyboard.
     */
    private val reKeybord: RelativeLayout by lazy { findViewById(R.id.re_keybord) }
    /**
     * reAiVoiceInputing is the overlay shown while recording, with its two looping PAG animations
     * below it.
     */
    private val reAiVoiceInputing: RelativeLayout by lazy { findViewById(R.id.re_ai_voice_inputing) }
    private val pagVoiceInputingLeft: PAGView by lazy { findViewById(R.id.pag_voice_inputing_left) }
    private val pagVoiceInputingRight: PAGView by lazy { findViewById(R.id.pag_voice_inputing_right) }
    private val reInputText: RelativeLayout by lazy { findViewById(R.id.re_input_text) }
    private val reRoot: RelativeLayout by lazy { findViewById(R.id.re_root) }
    /**
     * The popup is rebuilt on every tap of the more icon, so the dismiss call in its callback
     * always refers to the popup most recently shown.
     */
    private lateinit var aiChatMorePop: AiChatMorePop

    /**
     * 聊天列表相关信息
     */
    val aiChatList: RecyclerView by lazy { findViewById(R.id.ai_chat_list) }
    /**
     * The diff callback is handed to AiChatDataAdapter's constructor. The adapter is created
     * lazily, so this field is already set by then.
     */
    private val chatDiffCallBack = ChatDiffCallBack()

    //获取聊天记录
    private val pagingViewModel: PagingViewModel by viewModels()
    /**
     * isCreate lets the greeting be sent at most once per empty list. initView and clearChats set
     * it, and the pages-updated listener clears it when it finds the list empty.
     */
    private var isCreate = true
    /**
     * conversationId is sent with every chat request. initView loads it from KVUtils, clearChats
     * empties it, and onDestroy writes it back.
     */
    var conversationId = ""
    var chatRoleId = ""
    var chatRobotName = ""
    /**
     * These constants equal the chat_type values stored in rows. In the code shown, sendMessage
     * writes 3, clearContent writes 5 and sendRecommendMessage writes 7. The adapter uses
     * chat_type directly as the view type.
     */
    private val CHAT_TYPE1 = 1
    private val CHAT_TYPE2 = 2
    private val CHAT_TYPE3 = 3
    private val CHAT_TYPE4 = 4
    private val CHAT_TYPE5 = 5
    private val CHAT_TYPE6 = 6
    private val CHAT_TYPE7 = 7 //与CHAT_TYPE2使用同一布局
    private val aiBotModel: AiBotModel by viewModels()
    /**
     * aiTextToAudioCall and isTextToAudioReading hold the speech stream's state. The read loop
     * runs while the flag is true, and sending a new message, pressing stop or onDestroy clears
     * both.
     */
    private var aiTextToAudioCall: Call? = null
    private var isTextToAudioReading = false
    /**
     * chatCall is kept so that the stop button, onDestroy and the error paths can cancel the
     * running reply stream.
     */
    var chatCall: Call? = null
    val aiChatAdapter: AiChatDataAdapter by lazy { AiChatDataAdapter() }
    /**
     * isReading is true while a reply streams. It ends the processNextEvent loop when it turns
     * false, and while it is true it blocks feedback taps, suggestion taps, scenic card taps and
     * the two clear options.
     */
    var isReading = false
    var messageId = ""
    /**
     * mMessage is emptied at the start of every chat request.
     */
    val mMessage: StringBuilder = StringBuilder()

    /**
     * While isVoiceTouch is false, a press is swallowed and the next release sets it back to true
     * without touching the recording.
     */
    private var isVoiceTouch = true

    //自动播放消息语音
    private var isPlayVoice = true
    private val aiAudioStreamPlayer: AiAudioStreamPlayer by lazy { AiAudioStreamPlayer() }

    //获取聊天头部数据
    var aiBotData: AiBotTravelAsst? = null

    //websocket
    private val socketClient: SocketClient by lazy { SocketClient() }

    //录音
    private val audioRecorder: AudioRecorderThread by lazy { AudioRecorderThread() }
    /**
     * times counts whole seconds of the current recording. startVoice stops recording once it
     * reaches 60.
     */
    private var times = 0
    private var isScrollBottom = false
    var chatScrollIsTouch = false
    /**
     * The recording loop polls voiceRecorder. A release clears it, and so does the 60-second cap.
     */
    private var voiceRecorder = false
    /**
     * voiceJob is the recording timer coroutine. startVoice cancels it if it is still active, so
     * only one recording session runs at a time.
     */
    private var voiceJob: Job? = null

    /**
     * Saves conversationId under chatModel + "_" + chatRoleId, for example "default_12", which is
     * the key initView reads. Calls are cancelled only when their flags show them running. The
     * player, socket and recorder are then released before the base class tears down.
     */
    override fun onDestroy() {
        //缓存起来用来下次进入当前页面时，进行关联
        KVUtils.getInstance()?.putString(chatModel+"_"+chatRoleId, conversationId)
        if (isReading) {
            chatCall?.cancel()
            chatCall = null
        }
        if (isTextToAudioReading) {
            isTextToAudioReading = false
            aiTextToAudioCall?.cancel()
            aiTextToAudioCall = null
        }
        aiAudioStreamPlayer.release()
        socketClient.close()
        audioRecorder.stopRecording()
        super.onDestroy()
    }

    override fun initView() {
        isCreate = true
        // aiBotData is optional. When it is present, it overrides the title and chatModel further
        // down.
        aiBotData = intent.getParcelableExtra("aiBotData")
        // AI_ROLE_INFO is ';'-separated: field 0 is the role id and field 1 is the robot name. Five
        // fields are read in all; until a role is stored, each of them is empty.
        val aiRoleInfo = KVUtils.getInstance()?.getString("AI_ROLE_INFO", ";;;;[]")!!
        // With the default value, split gives five fields: "", "", "", "" and "[]". The role id
        // and robot name are then empty, and field 4 holds an empty JSON list. A stored value
        // without any ';' would make index 1 throw.
        chatRobotName = aiRoleInfo.split(";")[1]
        chatRoleId = aiRoleInfo.split(";")[0]
        aiCheckInputType.isSelected = false
        aiSend.isSelected = false
        // The send icon's selected state follows whether the text is non-empty, and ai_send only
        // sends while it is selected, so an empty box is never sent. Whitespace-only text still
        // counts as non-empty.
        aiInputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.apply {
                    aiSend.isSelected = s.isNotEmpty()
                }
            }

        })
        val chatLinearLayoutManager = AiInteractionLayoutManager(this)
        chatLinearLayoutManager.stackFromEnd = false
        // With reverseLayout, adapter position 0 is drawn at the bottom. That is why
        // scrollToPosition(0) shows the bottom of the list, and why the stop button is offered
        // only on the row at position 0.
        chatLinearLayoutManager.reverseLayout = true
        aiChatList.layoutManager = chatLinearLayoutManager
        aiChatList.adapter = aiChatAdapter
        (aiChatList.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        aiChatList.itemAnimator = null
        // Gestures on list items are passed to ChatGestureListener. The listener never consumes
        // them.
        aiChatList.addOnItemTouchListener(RecyclerViewItemTouchListener(this))
        isVoiceTouch = true
        // isScrollBottom starts true so that the first page load scrolls to the bottom.
        isScrollBottom = true
        chatModel = "default"
        aiChatStr.text = "互动模式"
        aiBotData?.apply {
            aiChatStr.text = this.title
            chatModel = this.chatSceneEnum!!
        }
        //校验localDB中是否存在和chatRoleId 相关的聊天id
        conversationId = KVUtils.getInstance()!!.getString(chatModel+"_"+chatRoleId, "")

        lifecycleScope.launch(Dispatchers.IO) {
            updateAiInteractionGreeting(aiRoleInfo, this@AiInteractionActivity)
        }

        // Each PagingData emission is handled in a coroutine launched on the lifecycle scope's
        // main dispatcher, so the call may suspend without blocking the observer.
        pagingViewModel.aiChatsData.observe(this) { pagingData ->
            lifecycleScope.launch {
                submitAiInteractionChatData(this@AiInteractionActivity, pagingData)
            }
        }


        // 监听键盘弹出/收起
        aiInputView.viewTreeObserver.addOnGlobalLayoutListener {
            // The keyboard height is the root height minus the bottom of the visible frame. For
            // example, a 2200 px root with a visible bottom of 1400 gives 800. With no keyboard
            // the two values match, which gives 0.
            val rect = Rect()
            reRoot.getWindowVisibleDisplayFrame(rect)
            val screenHeight = reRoot.height
            val keyboardHeight = screenHeight - rect.bottom

            // 键盘高度大于 0 表示键盘显示，为 0 表示键盘隐藏
            resetInPutHeight(keyboardHeight)
        }

        // Feedback results from aiBotModel.aiFeedback arrive here and are stored on an IO thread.
        aiBotModel.aiFeedbackData.observe(this) { obj ->
            lifecycleScope.launch(Dispatchers.IO) {
                saveAiInteractionFeedback(obj, this@AiInteractionActivity)
            }
        }
        // Each scroll request set by scrollBottom is used up by the first page update after it.
        // While a reply streams, the list scrolls by a huge offset only if the user is not
        // touching it. Otherwise it jumps to position 0.
        aiChatAdapter.addOnPagesUpdatedListener {
            if (isScrollBottom) {
                isScrollBottom = false
                aiChatList.post {
                    if (isReading) {
                        if (!chatScrollIsTouch) {
                            aiChatList.scrollBy(0, Integer.MAX_VALUE)
                        }
                    } else {
                        aiChatList.scrollToPosition(0)
                    }
                }
            }
            // The greeting is sent only if the first page update shows an empty list. If the list
            // already has rows, isCreate stays true until clearChats empties it and a later update
            // finds no items.
            if (isCreate) {
                if (aiChatAdapter.itemCount == 0) {
                    isCreate = false
                    sendGreetMessage(aiBotData)
                }
            }
        }
        // The scroll listener gets the layout manager, the activity and 24 dp converted to pixels
        // for the current screen.
        aiChatList.addOnScrollListener(
            AiInteractionChatScrollListener(
                chatLinearLayoutManager,
                this,
                AutoSizeUtils.dp2px(this, 24f)
            )
        )
        aiAudioInput.setOnTouchListener(this)
        // The stored voice setting is read once here. setVoicePlay keeps the field in step
        // afterwards.
        isPlayVoice = KVUtils.getInstance()?.getBoolean("AI_CHAT_PLAY_VOICE", true)!!
        socketClient.setSocketCallback(this)
        // Clicks on these ids are dispatched to onWidgetClick.
        addOnClickListeners(
            R.id.ai_check_input_type,
            R.id.ai_send,
            R.id.ai_close_icon,
            R.id.ai_more_icon,
            R.id.re_input_view
        )
    }

    /**
     * Acts only on transitions: a height of 0 hides a visible spacer, and a positive height shows
     * a hidden spacer at that height. A height change while the spacer is already visible is not
     * applied, and negative values change nothing.
     */
    private fun resetInPutHeight(keyboardHeight: Int) {
        with(reKeybord) {
            if (keyboardHeight == 0) {
                if (visibility == View.VISIBLE) {
                    visibility = View.GONE // 键盘收起
                }
            } else if (keyboardHeight > 0) {
                if (visibility == View.GONE) {
                    val layoutParams = layoutParams
                    layoutParams.height = keyboardHeight
                    setLayoutParams(layoutParams)
                    visibility = View.VISIBLE // 键盘弹出
                    lifecycleScope.launch {
                        // Focus is requested after a 100 ms delay, once the spacer has been laid
                        // out.
                        delay(100)
                        aiInputView.requestFocus()
                    }
                    aiChatList.post {
                        aiChatList.scrollBy(0, Integer.MAX_VALUE) //打开输入框后，让最后一条数据显示在输入框上方
                    }

                }
            }
        }
    }

    /**
     * Every database write path calls this on the main thread. refresh reloads the pages, and the
     * pages-updated listener then uses up the flag set here.
     */
    fun scrollBottom() {
        isScrollBottom = true
        aiChatAdapter.refresh()
    }


    /**
     * The launcher is registered as a field initializer because registerForActivityResult has to
     * be called before the activity starts. The history screen returns the chosen row under
     * "aiChat".
     */
    private val getFindChatData =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val aiChatData = result.data?.getParcelableExtra("aiChat") as AiChatData?
                if (aiChatData != null) {
                    scrollToIndex(aiChatData)
                }
            }
        }

    /**
     * Searches only the rows currently loaded in the paging snapshot. A row that has not been
     * paged in gives -1, and the list does not move.
     */
    private fun scrollToIndex(aiChatData: AiChatData) {
        val index = aiChatAdapter.snapshot().items.let { items ->
            items.indexOfFirst { aiChatData.id == it.id } //查询聊天记录匹配到的index
        }
        if (index >= 0) {
            aiChatList.post {
                aiChatList.scrollToPosition(index)
            }
        }
    }

    override fun onWidgetClick(view: View?) {
        when (view?.id) {
            R.id.ai_check_input_type -> {
                // The microphone permission is requested on every tap before switching. Each grant
                // flips between the text box and the hold-to-talk button, and hides the keyboard
                // when switching to voice.
                XXPermissions.with(this)
                    .permission("android.permission.RECORD_AUDIO")
                    .interceptor(PermissionInterceptor("旅途随身听申请麦克风权限，用于提供录音功能"))
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: List<String?>, all: Boolean) {
                            aiCheckInputType.isSelected = !aiCheckInputType.isSelected
                            setVisible(reInputText, !aiCheckInputType.isSelected)
                            setVisible(aiAudioInput, aiCheckInputType.isSelected)
                            if (aiCheckInputType.isSelected) {
                                HideUtil.hideSoftKeyboard(this@AiInteractionActivity, aiInputView)
                            }
                        }

                        override fun onDenied(permissions: List<String?>, never: Boolean) {
                            // When the permission is permanently denied, the app's permission
                            // settings are opened so it can be granted by hand.
                            if (never) {
                                ToastUtils.show("被永久拒绝授权，请手动授予录音权限")
                                XXPermissions.startPermissionActivity(
                                    this@AiInteractionActivity as Activity?, permissions
                                )
                            } else {
                                ToastUtils.show("获取权限失败")
                            }
                        }
                    })
            }

            R.id.re_input_view -> {
                if (aiCheckInputType.isSelected) {
                    //语音输入
                } else {
                    //手动输入
                }
            }

            R.id.ai_send -> {
                if (aiSend.isSelected) {
                    // The box is cleared right after the send is queued. sendMessage has already
                    // captured the text as a String.
                    sendMessage(aiInputView.text.toString())
                    aiInputView.setText("")
                }
            }

            R.id.ai_close_icon -> {
                finish()
            }

            R.id.ai_more_icon -> {
                // The popup reports positions 0 to 3. Both clear options are ignored while a reply
                // is streaming, and the popup is dismissed after any choice.
                aiChatMorePop = AiChatMorePop(this) { pos: Int ->
                    when (pos) {
                        0 -> {
                            //查找聊天记录
                            HideUtil.hideSoftKeyboard(this, aiInputView)
                            getFindChatData.launch(
                                Intent(this, FindYourChatHistoryActivity::class.java)
                            )

                        }

                        1 -> {
                            //清除模式
                            if (!isReading) {
                                clearContent()
                            }
                        }

                        2 -> {
                            //自动播放语音
                            setVoicePlay()
                        }

                        3 -> {
                            //清除聊天数据
                            if (!isReading) {
                                clearChats()
                            }
                        }
                    }
                    aiChatMorePop.dismiss()
                }
                // The popup is shifted 47 dp to the left and 8 dp down from the more icon.
                aiChatMorePop.showAsDropDown(aiMoreIcon, -AutoSizeUtils.dp2px(this, 47f), AutoSizeUtils.dp2px(this, 8f))
            }
        }
    }

    /**
     * 设置语音播放功能信息
     */
    private fun setVoicePlay() {
        // Flips the stored setting by reading it, negating it and writing it back, then rereads it
        // into isPlayVoice. For example, a stored true becomes false and the player is released.
        // Turning the setting back on does not restart any playback.
        KVUtils.getInstance()
            ?.putBoolean(
                "AI_CHAT_PLAY_VOICE",
                !KVUtils.getInstance()?.getBoolean("AI_CHAT_PLAY_VOICE", true)!!
            )
        isPlayVoice = KVUtils.getInstance()?.getBoolean("AI_CHAT_PLAY_VOICE", true)!!
        if (!isPlayVoice) {
            aiAudioStreamPlayer.release()
        }

    }

    /**
     * 推荐数据信息
     */
    private fun sendRecommendMessage(guessStr: String, data: String) {
        // The 500 ms delay sets this row's timestamp at least half a second after the call. The
        // row has type 7, and its from_message is the JSON list that ChatType2ViewHolder parses.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(500)
            DBHelp.getInstance()!!.db.aiChatDao().insertChat(
                AiChatData(
                    userId = userId(), roleId = chatRoleId,
                    chat_type = 7, name = guessStr, me_message = "", from_message = data,
                    timestamp = System.currentTimeMillis(), chat_model = chatModel, avatar = ""
                )
            )
            withContext(Dispatchers.Main) {
                scrollBottom()
            }
        }
    }

    /**
     * 发送打招呼消息
     */
    private fun sendGreetMessage(greeting: AiBotTravelAsst?) {
        // Role info is read fresh here rather than taken from initView. sendGreetCoroutine runs on
        // an IO thread at the same time as the suggestion row below, so the two finish in no fixed
        // order.
        val aiRoleInfo = KVUtils.getInstance()?.getString("AI_ROLE_INFO", ";;;;[]")!!
        var robotData = aiRoleInfo.split(";")
        lifecycleScope.launch(Dispatchers.IO) {
            sendGreetCoroutine(greeting, robotData, this@AiInteractionActivity)
        }
        sendGreetFirstMessage(greeting)
    }

    /**
     * 发送你可以这样说消息
     */
    private fun sendGreetFirstMessage(aiBotTravelAsst: AiBotTravelAsst?) {
        val aiRoleInfo = KVUtils.getInstance()?.getString("AI_ROLE_INFO", ";;;;[]")!!
        var robotData = aiRoleInfo.split(";")
        // Without bot data, the suggestions come from field 4 of AI_ROLE_INFO, which is "[]" under
        // the default. With bot data, recommendQuestionList is serialized to JSON. Field 4
        // requires at least four ';' in the stored value.
        if (aiBotTravelAsst == null) {
            sendRecommendMessage("你可以这样说", robotData[4])
        } else {
            val json = Gson().toJson(aiBotTravelAsst.recommendQuestionList)
            sendRecommendMessage("你可以这样说", json)
        }
    }


    /**
     * 清除聊天数据
     */
    private fun clearChats() {
        // Setting isCreate back to true makes the refresh after the delete find an empty list and
        // send a fresh greeting. The empty conversationId also reaches the next request and the
        // value saved in onDestroy.
        isCreate = true
        lifecycleScope.launch(Dispatchers.IO) {
            conversationId = ""
            // The delete is limited to the current user, chatModel and chatRoleId, so rows for
            // other roles or scenes stay.
            DBHelp.getInstance()!!.db.aiChatDao()
                .deleteAllByUserId(userId(), chatModel, chatRoleId)
            withContext(Dispatchers.Main) {
                scrollBottom()
            }
        }
    }

    /**
     * 清除记忆
     */
    private fun clearContent() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Inserts a type-5 marker row with no text. ChatType5ViewHolder binds nothing from it,
            // and conversationId is left unchanged.
            DBHelp.getInstance()!!.db.aiChatDao().insertChat(
                AiChatData(
                    userId = userId(), roleId = chatRoleId,
                    chat_type = 5, name = chatRobotName, me_message = "", from_message = "",
                    timestamp = System.currentTimeMillis(), chat_model = chatModel, avatar = ""
                )
            )
            withContext(Dispatchers.Main) {
                scrollBottom()
            }
        }
    }

    /**
     * 发送消息
     */
    private fun sendMessage(message: String) {
        // The question row is inserted before the request starts. createSse returns once the call
        // is enqueued, not when the reply ends, so scrollBottom runs while the reply may still be
        // streaming.
        lifecycleScope.launch(Dispatchers.IO) {
            //先向数据库插入消息
            DBHelp.getInstance()!!.db.aiChatDao().insertChat(
                AiChatData(
                    userId = userId(), roleId = chatRoleId,
                    chat_type = 3, name = "我", me_message = message, from_message = "",
                    timestamp = System.currentTimeMillis(), chat_model = chatModel, avatar = ""
                )
            )
            createSse("scenic/commonChat", message)
            withContext(Dispatchers.Main) {
                scrollBottom()
            }
        }
    }

    /**
     * 与服务端建立链接
     */
    private suspend fun createSse(url: String, input: String) {
        // Any speech playback for an earlier reply is stopped and its stream cancelled before the
        // new request starts.
        if (isPlayVoice) {
            aiAudioStreamPlayer.stopPlay()
            isTextToAudioReading = false
            aiTextToAudioCall?.cancel()
            aiTextToAudioCall = null
        }
        // runBlocking holds this IO thread until createSseJobTask has finished, so its work is
        // complete before mMessage is cleared and the request is built.
        runBlocking {
            lifecycleScope.launch(Dispatchers.IO) {
                createSseJobTask(this@AiInteractionActivity)
            }.join()
        }
        mMessage.clear()
        // 输入内容转为带转义的json字符串
        val inputJson = Gson().toJson(input)
        var jsonBody =
            "{\"input\": {\"text\":$inputJson},\"roleId\": \"$chatRoleId\"," + "\"conversationId\": \"$conversationId\",\"scene\": \"$chatModel\"}"
        // When a location is known, a location object with lat and lng is added. Otherwise the
        // body carries only input, roleId, conversationId and scene.
        if (LoadingApp.bdLocation != null) {
            jsonBody =
                "{\"input\": {\"text\":$inputJson},\"roleId\": \"$chatRoleId\"," + "\"conversationId\": \"$conversationId\",\"scene\": \"$chatModel\",\"location\": {\"lat\": ${LoadingApp.bdLocation?.latitude} ,\"lng\": ${LoadingApp.bdLocation?.longitude} }}"
        }
        val body =
            jsonBody.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // A new client is built for each request. The timeouts of one day keep a long stream from
        // being cut off while it waits for data.
        val client = OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.DAYS)
            .readTimeout(1, TimeUnit.DAYS)
            .build()
        val request =
            Request.Builder()
                .addHeader("Authorization", SpfsUtils.readString(LoadingApp.context, "ACCESS_TOKEN") ?: "")
                .addHeader("ax", AESUtils.encrypt("{${(AppUtilsLy.appAiHost()+url).replace(AppUtilsLy.aiChatEncryptStr, "")}}|{${System.currentTimeMillis()}}|{${AESUtils.generateRandomString()}}"))
                .url(AppUtilsLy.appAiHost() + url)
                .post(body)
                .build()
        ViseLog.e(jsonBody)
        chatCall = client.newCall(request)
        chatCall?.enqueue(object : Callback {

            // A connection failure ends reading and passes the error text to
            // deleteLatestChatMessage.
            override fun onFailure(call: Call, e: IOException) {
                ViseLog.e("连接服务端时出现异常---" + e.message)
                isReading = false
                deleteLatestMessage("连接服务时出现异常")
            }

            // This runs on an OkHttp thread, which processNextEvent blocks for the whole reply. If
            // the stream throws, the latest message is removed. Either way, finally clears the
            // reading state and chatScrollIsTouch, so the next reply scrolls automatically again.
            // A non-success response only closes the body and removes the latest message.
            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    ViseLog.e("建立SSE连接")
                    isReading = true
                    messageLength = 0
                    val source = response.body?.source()
                    try {
                        source?.let {
                            processNextEvent(it)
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
                        chatCall = null
                        chatScrollIsTouch = false
                    }
                } else {
                    ViseLog.e(response.message)
                    response.close()
                    deleteLatestMessage("连接服务时出现异常")
                }
            }

        })
    }

    /**
     * messageLength is reset to 0 each time a reply stream opens.
     */
    var messageLength = 0
    /**
     * Blocks the OkHttp callback thread for the whole reply. Each round runs one
     * processNextEventStep on IO and waits for it to finish. The buffer and the message ref live
     * outside the loop, so partial event data and the current event name carry over between
     * rounds. The only way out is for isReading to become false.
     */
    private fun processNextEvent(source: BufferedSource) {
        val buffer = Buffer()
        val message = Ref.ObjectRef<String?>()
        while (isReading) {
            runBlocking {
                // If the lifecycle scope is already cancelled, launch gives back a cancelled job
                // whose step never runs, and the check below turns that into the end of reading.
                val job = lifecycleScope.launch(Dispatchers.IO) {
                    processNextEventStep(source, this@AiInteractionActivity, buffer, message)
                }
                job.join()
                // The scope is cancelled when the screen is destroyed, which ends reading.
                if (job.isCancelled) isReading = false
            }
        }
    }

    /**
     * This is called from OkHttp threads, so the removal is moved onto a lifecycle coroutine on an
     * IO thread.
     */
    private fun deleteLatestMessage(errorMessage: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            deleteLatestChatMessage(errorMessage)
        }
    }

    /**
     * 根据消息id建立语音播放
     */
    fun createTTSSse(messageId: String) {
        // The body carries only the messageId. Unlike the chat request, the token goes through
        // toString(), so a null token is sent as the text null.
        val json = "{\"messageId\":\"${messageId}\"}"
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val client = OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.DAYS)
            .readTimeout(1, TimeUnit.DAYS)
            .build()
        val request =
            Request.Builder()
                .url(AppUtilsLy.appAiHost() + "audio/streamTts")
                .addHeader("Authorization", SpfsUtils.readString(LoadingApp.context, "ACCESS_TOKEN").toString())
                .addHeader("ax", AESUtils.encrypt("{${(AppUtilsLy.appAiHost()+"audio/streamTts").replace(AppUtilsLy.aiChatEncryptStr, "")}}|{${System.currentTimeMillis()}}|{${AESUtils.generateRandomString()}}"))
                .post(body)
                .build()
        ViseLog.e("body:$json")
        aiTextToAudioCall = client.newCall(request)
        // Speech data is handled by processTextToAudioNextEvent on the OkHttp thread. In finally,
        // when voice is enabled, socketIsStop is called before the state is cleared and stop after
        // it. A non-success response only closes the body.
        aiTextToAudioCall?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                ViseLog.e("连接服务端时出现异常---" + e.message + "--")
                isTextToAudioReading = false
                aiTextToAudioCall?.cancel()
                aiTextToAudioCall = null
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    ViseLog.e("建立SSE连接")
                    isTextToAudioReading = true
                    val source = response.body?.source()
                    try {
                        source?.let {
                            processTextToAudioNextEvent(it)
                        }
                    } catch (e: Exception) {
                        isTextToAudioReading = false
                        aiTextToAudioCall?.cancel()
                        aiTextToAudioCall = null
                        ViseLog.e("连接服务端时出现异常---" + e.message)
                    } finally {
                        ViseLog.e("SSE连接关闭")
                        if (isPlayVoice) {
                            aiAudioStreamPlayer.socketIsStop()
                        }
                        isTextToAudioReading = false
                        aiTextToAudioCall?.cancel()
                        aiTextToAudioCall = null
                        if (isPlayVoice) {
                            aiAudioStreamPlayer.stop()
                        }
                    }
                } else {
                    ViseLog.e("连接服务时出现异常")
                    response.close()
                }
            }

        })
    }

    /**
     * Reads the speech stream line by line by matching each line's start against
     * AppUtilsLy.options. Indices 0 to 2 flush the buffered data as one event. Indices 3 and 4 add
     * a data line to the buffer, indices 5 and 6 set the event name, and -1 skips an unmatched
     * line. Playback starts before the first read when voice is enabled.
     */
    private fun processTextToAudioNextEvent(source: BufferedSource) {
        // message holds the name of the current event. An empty name line resets it to null, so
        // the next flush writes nothing to the player.
        var message: String? = null
        if (isPlayVoice) {
            aiAudioStreamPlayer.play()
        }
        val buffer = Buffer()
        while (isTextToAudioReading) {
            try {
                when (source.select(AppUtilsLy.options)) {
                    in 0..2 -> {
                        isTextToAudioReading = true
                        // readUtf8 empties the buffer, so each flush starts the next event with no
                        // data.
                        var mess = buffer.readUtf8()
                        ViseLog.e("收到消息：${message}---$mess")
                        if (message == "message_delta") {
                            //去掉换行符后再反序列化
                            val data: AiCommonDelta = Gson().fromJson(
                                mess.replace("\n", ""),
                                TextToAudioDeltaType().type
                            )
                            if (isPlayVoice) {
                                aiAudioStreamPlayer.write(data.content)
                            }
                        }
                    }

                    in 3..4 -> {
                        // Each data line is preceded by a newline in the buffer. readFully copies
                        // the bytes up to the next CR or LF, and the select that follows consumes
                        // the line break. Its result is not used.
                        buffer.writeByte('\n'.code) // LF
                        source.readFully(buffer, source.indexOfElement(AppUtilsLy.CRLF))
                        source.select(AppUtilsLy.options)
                    }

                    in 5..6 -> {
                        var initMessage = source.readUtf8LineStrict() // event: message
                        message = if (initMessage.isNotEmpty()) {
                            initMessage
                        } else {
                            null
                        }
                    }

                    -1 -> {
                        // An unmatched line is skipped up to its line break. If no CR or LF is
                        // left in the stream, reading ends.
                        val crlf = source.indexOfElement(AppUtilsLy.CRLF)
                        if (crlf != -1L) {
                            source.skip(crlf)
                            source.select(AppUtilsLy.options)
                        } else {
                            isTextToAudioReading = false
                        }

                    }

                    else -> throw AssertionError()
                }
            } catch (e: Exception) {
                // Any exception ends the loop by clearing the flag and cancelling the call.
                ViseLog.e("异常推出" + e.message)
                isTextToAudioReading = false
                aiTextToAudioCall?.cancel()
                aiTextToAudioCall = null
            }

        }

    }

    /**
     * 聊天数据类型处理
     */
    inner class AiChatDataAdapter :
        PagingDataAdapter<AiChatData, RecyclerView.ViewHolder>(chatDiffCallBack, workerDispatcher = Dispatchers.Main.immediate) {

        // 创建 ViewHolder
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                CHAT_TYPE1 -> {
                    val binding = ItemAiSayHelloBinding.inflate(inflater, parent, false)
                    ChatType1ViewHolder(binding)
                }

                // Type 7 rows reuse the type-2 layout and holder. Any unknown type falls back to
                // the greeting holder.
                CHAT_TYPE2, CHAT_TYPE7 -> {
                    val binding = ItemAiGuessYouWantToAskBinding.inflate(inflater, parent, false)
                    ChatType2ViewHolder(binding)
                }

                CHAT_TYPE3 -> {
                    val binding = ItemAiAskQuestionsBinding.inflate(inflater, parent, false)
                    ChatType3ViewHolder(binding)
                }

                CHAT_TYPE4 -> {
                    val binding = ItemAiRespondBinding.inflate(inflater, parent, false)
                    ChatType4ViewHolder(binding)
                }

                CHAT_TYPE5 -> {
                    val binding = ItemAiNewConversationsBinding.inflate(inflater, parent, false)
                    ChatType5ViewHolder(binding)
                }

                CHAT_TYPE6 -> {
                    val binding = ItemAiGuideBinding.inflate(inflater, parent, false)
                    ChatType6ViewHolder(binding)
                }

                else -> {
                    val binding = ItemAiSayHelloBinding.inflate(inflater, parent, false)
                    ChatType1ViewHolder(binding) // 默认情况返回一个默认 ViewHolder
                }
            }
        }

        // 绑定数据
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Null placeholder items bind nothing and keep whatever the holder showed before.
            val item = getItem(position)
            when (holder) {
                is ChatType1ViewHolder -> item?.let { holder.bind(it, position) }
                is ChatType2ViewHolder -> item?.let { holder.bind(it, position) }
                is ChatType3ViewHolder -> item?.let { holder.bind(it, position) }
                is ChatType4ViewHolder -> item?.let { holder.bind(it, position) }
                is ChatType5ViewHolder -> item?.let { holder.bind(it, position) }
                is ChatType6ViewHolder -> item?.let { holder.bind(it, position) }
            }
        }

        override fun getItemViewType(position: Int): Int {
            var item = getItem(position)
            // The stored chat_type is returned as is. A new type value must also be handled in
            // onCreateViewHolder, or it is shown with the greeting layout.
            return if (item == null) CHAT_TYPE1 else item.chat_type
        }



    }


    /**
     * 打招呼
     */
    inner class ChatType1ViewHolder constructor(private val binding: ItemAiSayHelloBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: AiChatData, position: Int) {
            Glide.with(binding.aiChatHelloHeard).load(data.avatar).into(binding.aiChatHelloHeard)
            // The robot name is shown after the fixed greeting prefix, and the greeting text comes
            // from from_message.
            binding.tvAiChatRobootTitle.text = "你好，我是" + data.name
            binding.tvAiChatRobootContent.text = data.from_message
        }
    }

    inner class ChatType2ViewHolder constructor(private val binding: ItemAiGuessYouWantToAskBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: AiChatData, position: Int) {
            binding.tvAiGuessTitle.text = data.name
            // A new suggestions adapter is created on every bind. from_message must be a JSON list
            // of strings, and the default "[]" gives an empty list.
            val guessAdapter = AiGuessAdapter()
            binding.aiGuessList.setAdapter(guessAdapter)
            ViseLog.e(data.from_message)
            guessAdapter.setDatas(Gson().fromJson(data.from_message, GuessListType().type))
        }
    }


    inner class ChatType3ViewHolder constructor(private val binding: ItemAiAskQuestionsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: AiChatData, position: Int) {
            // Voice questions start as rows whose text is empty.
            binding.tvAiAskContent.text = data.me_message
        }
    }


    inner class ChatType4ViewHolder constructor(private val binding: ItemAiRespondBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder builds its Markdown renderer once, on first bind, and reuses it for the rows
         * it binds later.
         */
        private val markwon by lazy { createMarkwon(this@AiInteractionActivity) }

        fun bind(data: AiChatData, position: Int) {
            // The "Loading..." text marks a reply with no content yet. It shows the looping
            // animation instead of the text, and any other value stops the animation and shows the
            // text.
            if (data.from_message == "Loading...") {
                visible(binding.aiChatPagView)
                gone(binding.tvAiChatRespondContent)
                playAnim(false, binding.aiChatPag)
            } else {
                playAnim(true, binding.aiChatPag)
                gone(binding.aiChatPagView)
                visible(binding.tvAiChatRespondContent)
            }
            binding.tvAiChatRespondName.text = data.name
            // from_message must be non-null here, or the !! throws.
            markwon.setMarkdown(binding.tvAiChatRespondContent, data.from_message!!)

            //状态变化时，动态操作赞/踩/停止按钮
            setVisible(binding.linAiPj, !data.chat_running)
            setVisible(
                binding.tvAiRespondStop,
                data.chat_running && position == 0 && data.from_message != "Loading..."
            )
            // chat_appraise 1 shows the aiChatZ button's selected image, and 2 shows the aiChatC
            // one. Any other value shows both unselected.
            binding.aiChatZ.setImageResource(if (data.chat_appraise == 1) R.mipmap.ai_chat_z_s else R.mipmap.ai_chat_z)
            binding.aiChatC.setImageResource(if (data.chat_appraise == 2) R.mipmap.ai_chat_c_s else R.mipmap.ai_chat_c)
            // Taps are ignored if the row already has this rating or a reply is streaming. The
            // result comes back through the aiFeedbackData observer set up in initView.
            binding.aiChatZ.setOnClickListener {
                if (data.chat_appraise == 1) return@setOnClickListener
                if (isReading) return@setOnClickListener
                aiBotModel.aiFeedback(data.messageId, 1)
            }
            binding.aiChatC.setOnClickListener {
                if (data.chat_appraise == 2) return@setOnClickListener
                if (isReading) return@setOnClickListener
                aiBotModel.aiFeedback(data.messageId, 2)
            }
            // Clearing isReading ends the processNextEvent loop. The same speech shutdown as in
            // createSse follows, and then stopReplyTask runs on an IO thread.
            binding.tvAiRespondStop.setOnClickListener {
                isReading = false
                chatCall?.cancel()
                chatCall = null
                if (isPlayVoice) {
                    aiAudioStreamPlayer.stopPlay()
                    isTextToAudioReading = false
                    aiTextToAudioCall?.cancel()
                    aiTextToAudioCall = null
                }
                lifecycleScope.launch(Dispatchers.IO) {
                    stopReplyTask(this@AiInteractionActivity)
                }
            }
        }

        /**
         * A repeat count of -1 loops the animation without end. The asset is loaded again on every
         * bind that shows the loading state.
         */
        private fun playAnim(isStop: Boolean, view: PAGView) {
            if (isStop) {
                view.stop()
            } else {
                view.composition =
                    PAGFile.Load(assets, "ai_chat_loading.pag")
                view.setRepeatCount(-1)
                view.play()
            }
        }
    }

    /**
     * Collects the sentence-final recognized text for the current voice turn. START_ACK clears it
     * and FINISH_ACK sends it.
     */
    private val stringBuilder: StringBuilder = StringBuilder()

    /**
     * 新会话
     */
    inner class ChatType5ViewHolder constructor(private val binding: ItemAiNewConversationsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Type-5 marker rows show only their layout, and no row data is bound.
        fun bind(data: AiChatData, position: Int) {

        }
    }

    /**
     * 指南列表
     */
    inner class ChatType6ViewHolder constructor(private val binding: ItemAiGuideBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: AiChatData, position: Int) {
            // A new adapter is created on every bind. from_message must be a JSON list of scenic
            // recommendations, which is copied into an ArrayList.
            val aiCommonAdapter = AiScenicAdapter()
            binding.aiScenicList.setAdapter(aiCommonAdapter)
            val aiList = ArrayList<AiCommonScenicRecommend>()
            aiList.addAll(
                Gson().fromJson(
                    data.from_message,
                    ScenicListType().type
                )
            )
            aiCommonAdapter.setData(aiList)
        }
    }

    /**
     * A press starts a recording, and a release clears voiceRecorder, which the timer loop in
     * startVoice notices within one second. Other actions, such as a cancel, are ignored, so the
     * 60-second cap then ends the recording. Returning true consumes every event.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!isVoiceTouch) {
                    return true
                }
                startVoice()
            }

            MotionEvent.ACTION_UP -> {
                if (!isVoiceTouch) {
                    isVoiceTouch = true
                    return true
                }
                voiceRecorder = false
            }
        }
        return true
    }


    /**
     * Stops the local recording and sends FINISH. The server's FINISH_ACK, handled in onMessage,
     * then decides whether anything is sent.
     */
    private fun voiceStop() {
        gone(reAiVoiceInputing)
        playVoiceAnim(true)
        aiAudioInput.text = "按住说话"
        audioRecorder.stopRecording()
        socketClient.send("{\"event\":\"FINISH\"}")
    }

    /**
     * Cancelling an active job stops its loop without running its own voiceStop, because delay
     * throws on cancel, so voiceStop is called here instead. For example, a release at 3.4 s is
     * seen at the check after the fourth one-second tick, and the recording ends at about 4 s.
     */
    private fun startVoice() {
        voiceJob?.let {
            if (it.isActive) {
                it.cancel()
                voiceStop()
            }
        }
        visible(reAiVoiceInputing)
        playVoiceAnim()
        aiAudioInput.text = "松开结束"
        times = 0
        voiceRecorder = true
        socketClient.setSocketUrl("scenic/streamAsr")
        voiceJob = lifecycleScope.launch {
            while (voiceRecorder) {
                ViseLog.e("正在录音")
                delay(1000)
                times++
                if (times >= 60) {
                    voiceRecorder = false
                }
            }
            ViseLog.e("录音超时结束录音根据是否需要发送来进行对应操作")
            voiceStop()
        }
    }

    /**
     * Both side animations load the same asset and loop without end. Stopping leaves their
     * composition loaded.
     */
    private fun playVoiceAnim(isStop: Boolean = false) {
        if (isStop) {
            pagVoiceInputingLeft.stop()
            pagVoiceInputingRight.stop()
        } else {
            pagVoiceInputingLeft.composition =
                PAGFile.Load(assets, "ai_voice_inputing_anim.pag")
            pagVoiceInputingRight.composition =
                PAGFile.Load(assets, "ai_voice_inputing_anim.pag")
            pagVoiceInputingLeft.setRepeatCount(-1)
            pagVoiceInputingRight.setRepeatCount(-1)
            pagVoiceInputingLeft.play()
            pagVoiceInputingRight.play()
        }
    }

    //语音输入处理结果
    override fun onMessage(text: String?) {
        text?.run {
            // Every socket text message is parsed as AiSpeechData. A null text is ignored.
            val data: AiSpeechData = Gson().fromJson(
                this,
                AiInteractionSpeechDataType().type
            )
            // Voice flow: startVoice sets the socket URL, and onOpen sends START. START_ACK starts
            // the recorder and inserts an empty type-3 row, and updateBase64Data streams the audio
            // chunks. voiceStop sends FINISH. FINISH_ACK then either sends the committed text as a
            // chat message or deletes the empty question row when nothing was recognized.
            when (data.event) {
                "START_ACK" -> {
                    stringBuilder.clear()
                    audioRecorder.setAudioRecoRderListener(this@AiInteractionActivity)
                    // A release that came before the acknowledgement skips the recording.
                    if (voiceRecorder) audioRecorder.startRecording()
                    // This empty question row is the one that FINISH_ACK or ERROR removes when no
                    // text arrives.
                    lifecycleScope.launch(Dispatchers.IO) {
                        //先向数据库插入消息
                        DBHelp.getInstance()!!.db.aiChatDao().insertChat(
                            AiChatData(
                                userId = userId(), roleId = chatRoleId,
                                chat_type = 3, name = "我", me_message = "", from_message = "",
                                timestamp = System.currentTimeMillis(), chat_model = chatModel, avatar = ""
                            )
                        )
                        withContext(Dispatchers.Main) {
                            scrollBottom()
                        }
                    }
                }

                "FINISH_ACK" -> {
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Only text that reached a sentence end is in the builder, so a trailing
                        // partial result is not sent. The socket is closed right after these
                        // coroutines are launched.
                        if (stringBuilder.isNotEmpty()) {
                            createSse("scenic/commonChat", stringBuilder.toString())
                        } else {
                            lifecycleScope.launch(Dispatchers.IO) {
                                deleteLatestAiInteractionChat()
                            }
                        }
                    }
                    socketClient.close()
                }

                "RECOGNIZED_TEXT" -> {
                    // Partial results are shown on top of the committed text without being stored,
                    // and a sentence end commits them. For example, with "Hello. " committed, a
                    // partial "how" shows "Hello. how", and a final "how are you" makes the
                    // builder "Hello. how are you".
                    val engineStr = if (data.data.isSentenceEnd) {
                        stringBuilder.append(data.data.recognizedText)
                        stringBuilder.toString()
                    } else {
                        stringBuilder.toString() + data.data.recognizedText
                    }
                    lifecycleScope.launch(Dispatchers.IO) {
                        saveRecognizedVoiceText(engineStr, this@AiInteractionActivity)
                    }
                }

                "ERROR" -> {
                    // On an error, the socket and recorder are stopped and the empty question row
                    // is removed. runOnUiThread puts the toast on the main thread, whichever
                    // thread delivers the callback.
                    socketClient.close()
                    audioRecorder.stopRecording()
                    lifecycleScope.launch(Dispatchers.IO) {
                        deleteLatestAiInteractionChat()
                    }
                    runOnUiThread {
                        ToastUtils.show(data.data.message)
                    }
                }

                else -> {}
            }
        }

    }

    override fun onOpen() {
        // Sent as soon as the socket opens. The server answers with START_ACK, and only then does
        // recording start.
        socketClient.send("{\"event\": \"START\",\"data\": {\"langHints\": [\"zh\"]}}")
    }

    override fun onClosed() {

    }

    override fun onFailure() {

    }

    override fun updateBase64Data(data: String) {
        // Each recorder chunk is placed into the SEND_AUDIO message as it arrives, without further
        // escaping.
        socketClient.send("{\"event\":\"SEND_AUDIO\",\"data\":{\"audioChunk\":\"$data\"}}")
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_ai_interaction;
    }

    override fun getHttpData(context: Context?) {
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun initBundleData(bundle: Bundle?) {}
    override fun isApplyStatusBarTranslucency(): Boolean {
        return false;
    }

    override fun isBindEventBus(): Boolean {
        return false;
    }

    override fun isResultOK(): Boolean {
        return false;
    }

    override fun isShowFloat(): Boolean {
        return false;
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false;
    }


    /**
     * Each suggestion is underlined along its full length. A tap sends it as a user message unless
     * a reply is streaming.
     */
    inner class AiGuessAdapter : BaseRecyclerAdapter<String>() {
        override fun setUpData(
            commonHolder: BaseRecyclerAdapter.CommonHolder?,
            position: Int,
            viewType: Int,
            data: String
        ) {
            val aiGuess = getView<View?>(commonHolder, R.id.tv_ai_guess_str) as TextView
            val spannableString = SpannableString(data)
            spannableString.setSpan(UnderlineSpan(), 0, data.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            aiGuess.text = spannableString
            aiGuess.setOnClickListener {
                if (isReading) return@setOnClickListener
                sendMessage(data)
            }
        }

        override fun getItemLayoutId(viewType: Int): Int {
            return  R.layout.item_ai_chat_guess
        }
    }

    inner class AiScenicAdapter :
        BaseViewBindingAdapter<AiCommonScenicRecommend, ItemAiScenicInfoBinding>(
            ItemAiScenicInfoBinding::inflate
        ) {
        override fun bindItem(
            binding: ItemAiScenicInfoBinding,
            item: AiCommonScenicRecommend,
            position: Int
        ) {
            Glide.with(binding.aiGuideImg.context).load(item.img_url)
                .into(binding.aiGuideImg)
            binding.aiGuideName.text = item.scenic_name
            // region_type "2" shows the country, and any other value shows the city.
            binding.aiGuideLocation.text = if (item.region_type == "2") item.country else item.city
            // The evaluation button and the card itself open the same navigation page for the
            // scenic spot, with different values in the third-from-last flag.
            binding.aiGuideEvaluation.setOnClickListener {
                if (isReading) return@setOnClickListener
                LoadingApp.setBuriedPointSource("ai_recommend")
                AppUtilsLy.goToTheNavigationPage(
                    this@AiInteractionActivity, item.scenic_id, item.scenic_name, "1",
                    false, null, false, true, null, false
                    , true, false
                )
            }
            binding.root.setOnClickListener {
                if (isReading) return@setOnClickListener
                LoadingApp.setBuriedPointSource("ai_recommend")
                AppUtilsLy.goToTheNavigationPage(
                    this@AiInteractionActivity, item.scenic_id, item.scenic_name,
                    "1", false, null, false, true, null
                    , false, false, false
                )
            }
            binding.imAiNavigate.setOnClickListener {
                if (isReading) return@setOnClickListener
                DialogMapRoute.getInstance()?.apply {
                    this.setMapRouteData(
                        null, LatLng(item.lat.toDouble(), item.lng.toDouble()), item.scenic_name
                    )
                    this.show(this@AiInteractionActivity.supportFragmentManager, "")
                }
            }

        }

    }
    /**
     * Passes every touch on the list to the gesture detector. Returning false from the intercept
     * leaves scrolling and item clicks to the list.
     */
    inner class RecyclerViewItemTouchListener(context: Context) :
        RecyclerView.OnItemTouchListener {
        private val gestureDetector: GestureDetectorCompat

        init {
            this.gestureDetector = GestureDetectorCompat(context, ChatGestureListener(this@AiInteractionActivity))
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
