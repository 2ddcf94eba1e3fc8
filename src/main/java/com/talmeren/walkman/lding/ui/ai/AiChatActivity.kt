/*
 * Runs a chat screen where typed, spoken and picked-image questions are stored as rows through the
 * chat DAO and shown in a paged RecyclerView keyed by each row's chat_type. Sending inserts the
 * question, then createSse or createImgToTextSSE inserts a "Loading..." placeholder and parses the
 * server's event stream, writing the growing reply through the DAO and adding suggestion rows. A
 * finished reply can start a speech stream fed to the audio player. Push-to-talk runs a socket
 * session whose transcript is sent like typed text. Four reading flags keep the stream loops
 * alive; onDestroy clears them and cancels the calls.
 */
package com.talmeren.walkman.lding.ui.ai

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.UnderlineSpan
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
import com.talmeren.walkman.databinding.ItemAiGuessYouWantToAskBinding
import com.talmeren.walkman.databinding.ItemAiGuideBinding
import com.talmeren.walkman.databinding.ItemAiImgBinding
import com.talmeren.walkman.databinding.ItemAiNewConversationsBinding
import com.talmeren.walkman.databinding.ItemAiRespondBinding
import com.talmeren.walkman.databinding.ItemAiSayHelloBinding
import com.talmeren.walkman.databinding.ItemAiVideoInfoBinding
import com.talmeren.walkman.lding.dao.AiChatData
import com.talmeren.walkman.lding.dao.AiChatPagingViewModel
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.talmeren.walkman.lding.net.ai.AiCommonMessageEnd
import com.talmeren.walkman.lding.net.ai.AiCommonTips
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
import io.noties.markwon.image.glide.GlideImagesPlugin
import java.io.File
import java.io.IOException
import java.util.ArrayList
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
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import org.json.JSONObject
import org.libpag.PAGFile
import org.libpag.PAGView
import top.zibin.luban.Checker
import top.zibin.luban.LubanUtils

/**
 * Acts as the push-to-talk touch handler, the speech socket callback and the recorder's chunk and
 * volume listener, so all these callbacks share the activity's fields such as stringBuilder,
 * voiceRecorder and times.
 */
class AiChatActivity : BaseActivity(), View.OnTouchListener, SocketClient.SocketCallback,
    AudioRecorderThread.AudioRecoRderListener, View.OnClickListener,
    AudioRecorderThread.AudioRecordIsVolume {


    /**
     * Supplies aiChatsData, the paged chat rows observed in init and submitted to aiChatAdapter;
     * the query behind them lives in the view model.
     */
    private val pagingViewModel by viewModels<AiChatPagingViewModel>()
    private var aiInputView: AppCompatEditText? = null
    private var aiSend: ImageView? = null
    private var aiCheckInputType: ImageView? = null
    private var aiAudioInput: TextView? = null
    private var reKeybord: RelativeLayout? = null
    private var reAiVoiceInputing: RelativeLayout? = null
    var pagVoiceInputingLeft: PAGView? = null
    var pagVoiceInputingRight: PAGView? = null
    private var reInputText: RelativeLayout? = null
    private var reRoot: RelativeLayout? = null
    var aiChatList: RecyclerView? = null
    private var tvGuideAiVoiceInputText: TextView? = null
    private var reGuideAiVoiceView: RelativeLayout? = null
    private var pagVoiceBu: PAGView? = null
    private var reGuideInputView: RelativeLayout? = null
    private var guideAiPhoto: ImageView? = null
    /**
     * Stored as the name of every reply placeholder row, and as the title of suggestion rows that
     * come from image replies.
     */
    var chatRobotName = "途途AI导游"

    //服务端的角色ID
    var chatRoleId = "chat_ai_headset_product"
    /**
     * Arms the one-time greeting: the pages-updated listener sends it only while this is true and
     * clears it when it fires.
     */
    private var isCreate = true

    //服务端的大模型
    var chatModel = "AI_CHAT"


    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_ai_chat
    }

    override fun initView() {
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
        pagVoiceBu = findViewById(R.id.pag_voice_bu)
        reGuideInputView = findViewById(R.id.re_guide_input_view)
        guideAiPhoto = findViewById(R.id.guide_ai_photo)

        // Runs only after every lookup above, because the listeners it installs dereference these
        // view fields, several of them with !!.
        init()

        addOnClickListeners(
            R.id.guide_ai_close,
            R.id.guide_ai_check_input_type,
            R.id.guide_ai_send,
            R.id.guide_ai_photo
        )
    }

    /**
     * Wires the input row, the chat list and its paging, scroll and keyboard listeners, and reads
     * the stored conversation id.
     */
    private fun init() {
        VibratorUtil.init(this)
        // Selected means voice mode, so the screen opens with the hold-to-talk button;
        // setInputButtonStatue flips this state.
        aiCheckInputType?.isSelected = true
        playVoiceBuAnim()

        isCreate = true

        //消息发送框输入监听
        aiSend?.isSelected = true
        // Hidden until the text box has content; afterTextChanged below decides its visibility
        // from then on.
        aiSend?.gone()
        aiInputView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Send and the mode toggle swap places: typing one character shows send and hides the
            // toggle, and deleting the last character reverses both.
            override fun afterTextChanged(s: Editable?) {
                s?.apply {
                    aiSend?.setVisible(s.isNotEmpty())
                    aiCheckInputType?.setVisible(isEmpty())
                }

            }

        })

        //聊天记录列表设置
        val linearLayoutManager = object : LinearLayoutManager(this) {

        }
        // With reverseLayout, adapter position 0 is drawn at the bottom, so scrollToPosition(0)
        // shows the bottom end and checks such as position == 0 in the reply holder refer to the
        // bottom row.
        linearLayoutManager.setStackFromEnd(false)
        linearLayoutManager.reverseLayout = true
        aiChatList?.layoutManager = linearLayoutManager
        aiChatList?.adapter = aiChatAdapter
        (aiChatList?.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        // With no item animator, the many refreshes during a streamed reply redraw rows in place
        // instead of animating each change.
        aiChatList?.itemAnimator = null
        // Only watches gestures, so that a fling over the list hides the soft keyboard; see
        // RecyclerViewItemTouchListener.
        aiChatList?.addOnItemTouchListener(RecyclerViewItemTouchListener(this))

        isVoiceTouch = true
        // Starts true so the first page load is followed by a jump to the bottom row.
        isScrollBottom = true


        // The key is built from the model and role, e.g. "AI_CHAT_chat_ai_headset_product" with
        // the defaults; when nothing is stored the first request carries an empty conversationId.
        conversationId = KVUtils.getInstance()!!.getString("$chatModel" + "_" + "$chatRoleId", "")
        // DAO maintenance off the main thread: upDataImgMessage always runs, and
        // upDataChatRunning(false) only when getChatsData returns more than one row for this user,
        // model and role; the rows themselves are not used.
        lifecycleScope.launch(Dispatchers.IO) {
            val data1 =
                DBHelp.getInstance()!!.getDB().aiChatDao()
                    .getChatsData(userId(), chatModel, chatRoleId)
            DBHelp.getInstance()!!.getDB().aiChatDao().upDataImgMessage()
            if (data1.size > 1) {
                DBHelp.getInstance()!!.getDB().aiChatDao().upDataChatRunning(false)
            }
        }


        // Each new PagingData is submitted inside a coroutine because submitData suspends until
        // that generation is replaced.
        val aiChatsData = pagingViewModel.aiChatsData
        aiChatsData.observe(this, { data1 ->
            lifecycleScope.launch {
                aiChatAdapter.submitData(data1)
            }
        })
        // Runs after each page update. A pending scrollBottom request is consumed once: with no
        // reply or image stream active it jumps to position 0, otherwise it scrolls fully toward
        // the bottom unless the user has scrolled away (chatScrollIsTouch).
        aiChatAdapter.addOnPagesUpdatedListener {
            if (isScrollBottom) {
                isScrollBottom = false
                // Posted so the scroll runs after the list has laid out the new page.
                aiChatList?.post {
                    if (!isReading && !isReadingImg) {
                        aiChatList?.scrollToPosition(0)
                    } else {
                        if (!chatScrollIsTouch) {
                            aiChatList?.scrollBy(0, Int.MAX_VALUE)
                        }
                    }
                }
            }
            // The greeting is inserted at most once, on the first update that finds the list
            // empty; an update that already has rows leaves isCreate set.
            if (isCreate) {
                if (aiChatAdapter.itemCount == 0) {
                    isCreate = false
                    sendGreetMessage()
                }
            }
        }

        // This local mDy shadows the field of the same name that onTouch uses; here it is 24dp in
        // pixels, e.g. 72 px at a density of 3.
        var mDy = AutoSizeUtils.dp2px(this, 24f)

        aiChatList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    // States 0, 1 and 2 are RecyclerView's idle, dragging and settling states, so
                    // every state change recomputes the flag: it is true whenever the bottom row
                    // (position 0) is not the first visible item, which stops the streaming
                    // auto-scroll.
                    0,1,2 -> {
                        chatScrollIsTouch = linearLayoutManager.findFirstVisibleItemPosition() != 0
                    }
                }

            }

            // Skipped while a scrollBottom is pending, so the programmatic scroll does not close
            // the keyboard. A scroll step with dy below -mDy, e.g. dy = -90 against mDy = 72,
            // hides the keyboard; smaller steps are ignored.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (isScrollBottom){
                    return
                }
                when {
                    dy == 0 -> return
                    dy < -mDy -> {
                        HideUtil.hideSoftKeyboard(this@AiChatActivity,aiInputView)
                    }
                }

            }
        })

        //按住说话
        aiAudioInput?.setOnTouchListener(this)
        // The activity receives onOpen, onMessage and the other socket callbacks of the speech
        // session.
        socketClient.setSocketCallback(this)

        //监听软键盘高度
        aiInputView!!.apply {
            // The global layout listener fires on every layout pass, so resetInPutHeight is called
            // repeatedly with the same height and has to tolerate that.
            viewTreeObserver.addOnGlobalLayoutListener {
                val rect = Rect()
                reRoot!!.getWindowVisibleDisplayFrame(rect)
                // Keyboard height is the root's height minus the bottom of the visible window
                // frame: with a 2200 px root and a frame ending at 1400 the keyboard takes 800 px;
                // with no keyboard the frame reaches 2200 and the result is 0.
                val keyboardHeight = reRoot!!.height - rect.bottom
                resetInPutHeight(keyboardHeight)
            }
        }
    }

    /**
     * roleInfo is split on ';' and needs at least four fields: field 3 becomes the greeting text
     * and field 2 avatar. With fewer fields the index throws inside the coroutine.
     */
    private fun sendGreetMessage() {
        val roleInfo = KVUtils.getInstance()?.getString("AI_ROLE_INFO", "")
        val roleInfoArr = roleInfo!!.split(";")
        lifecycleScope.launch(Dispatchers.IO) {
            // The greeting is a chat_type 1 row that ChatType1ViewHolder renders from
            // from_message; scrollBottom on the main thread then refreshes the adapter so it
            // appears.
            DBHelp.getInstance()!!.getDB().aiChatDao().insertChat(
                AiChatData(
                    userId = userId(),
                    chat_model = chatModel,
                    me_message = "",
                    from_message = roleInfoArr[3],
                    name = "",
                    avatar = roleInfoArr[2],
                    chat_type = 1,
                    roleId = chatRoleId,
                    timestamp = System.currentTimeMillis()
                )
            )
            withContext(Dispatchers.Main) {
                scrollBottom()
            }
        }
    }

    /**
     * 重置底部显示高度
     */
    private fun resetInPutHeight(keyboardHeight: Int) {
        // Both checks compare against the current visibility, so the spacer only changes on a
        // transition between keyboard shown and hidden, not on every layout pass.
        if (keyboardHeight == 0 && reKeybord!!.visibility == View.VISIBLE) {
            reKeybord?.visibility = View.GONE
        }
        // The spacer under the input row takes the keyboard's height, e.g. 800 px from the example
        // above, which keeps the input row above the keyboard.
        if (keyboardHeight > 0 && reKeybord!!.visibility == View.GONE) {
            reKeybord!!.layoutParams = reKeybord?.layoutParams?.apply {
                height = keyboardHeight
            }
            reKeybord?.visibility = View.VISIBLE
            // Focus is requested 100 ms later, after the spacer has been made visible.
            lifecycleScope.launch {
                delay(100)
                aiInputView!!.requestFocus()
            }
            // Posted so the scroll toward the bottom runs after the list has been resized by the
            // spacer.
            aiChatList?.post {
                aiChatList?.scrollBy(0, Int.MAX_VALUE)
            }
        }

    }


    /**
     * One-shot request set by scrollBottom and cleared by the pages-updated listener; while set it
     * also silences onScrolled.
     */
    private var isScrollBottom = false

    /**
     * Requests a jump to the bottom after the next page update; the refresh reloads the rows so a
     * freshly inserted row is included.
     */
    fun scrollBottom() {
        isScrollBottom = true
        getAiChatAdapter().refresh()
    }

    //键盘按钮状态设置
    private fun setInputButtonStatue() {
        // Flips between voice mode (selected) and text mode; the text row, the hold-to-talk label
        // and the button animation follow the new state.
        aiCheckInputType?.apply {
            isSelected = !isSelected
        }

        reInputText?.setVisible(!aiCheckInputType!!.isSelected)
        aiAudioInput?.setVisible(aiCheckInputType!!.isSelected)
        pagVoiceBu?.setVisible(aiCheckInputType!!.isSelected)
        // Voice mode restarts the button animation and uses the voice background; text mode stops
        // it and uses the input background.
        if (aiCheckInputType!!.isSelected) {
            playVoiceBuAnim()
            reGuideInputView?.setBackgroundResource(R.mipmap.guide_ai_voice_bu_icon)
        } else {
            playVoiceBuAnim(true)
            reGuideInputView?.setBackgroundResource(R.drawable.ai_input_bac)
        }

        // Entering voice mode closes the keyboard, since there is no text box to type into.
        if (aiCheckInputType!!.isSelected) {
            HideUtil.hideSoftKeyboard(this, aiInputView)
        }
    }


    /**
     * 发送预设消息
     */
    private fun sendRecommendMessage(title: String, s: String) {
        // Inserts a chat_type 7 row after a 500 ms wait; type 7 shares the suggestion layout with
        // type 2, so from_message is read as a JSON array of strings and name as the title.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(500)
            LoadingApp.setFirstAppStart(true)
            DBHelp.getInstance()!!.getDB().aiChatDao().insertChat(
                AiChatData(
                    userId = userId(),
                    chat_model = chatModel,
                    roleId = chatRoleId,
                    chat_type = 7,
                    me_message = "",
                    from_message = s,
                    name = title,
                    avatar = "",
                    timestamp = System.currentTimeMillis()
                )
            )
            withContext(Dispatchers.Main) {
                getAiChatAdapter().refresh()
            }
        }

    }


    /**
     * 点击监听
     */
    override fun onWidgetClick(view: View?) {
        // Dispatches clicks for the ids registered in initView.
        when (view?.id) {
            //关闭页面
            R.id.guide_ai_close -> {
                finish()
            }
            //检查输入类型
            R.id.guide_ai_check_input_type -> {
                //获取麦克权限
                XXPermissions.with(this)
                    .permission(android.Manifest.permission.RECORD_AUDIO)
                    .interceptor(PermissionInterceptor("旅途随身听申请麦克风权限，用于提供录音功能"))
                    .request(object : OnPermissionCallback {
                        override fun onGranted(
                            permissions: MutableList<String>?,
                            allGranted: Boolean
                        ) {
                            // Switching mode in either direction needs the microphone permission
                            // first; a denial leaves the mode unchanged.
                            setInputButtonStatue()
                        }

                        override fun onDenied(
                            permissions: MutableList<String>?,
                            doNotAskAgain: Boolean
                        ) {
                            if (doNotAskAgain) {
                                ToastUtils.show("被永久拒绝授权，请手动授予录音权限")
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(
                                    this@AiChatActivity,
                                    permissions!!
                                )
                            } else {
                                ToastUtils.show("获取权限失败")
                            }
                        }
                    })

            }
            //发送聊天信息
            R.id.guide_ai_send -> {
                // The text is read into a String before the box is cleared, so clearing cannot
                // change what is sent; sendMessage ignores an empty string.
                if (aiSend!!.isSelected) {
                    sendMessage(aiInputView?.text.toString())
                    aiInputView?.setText("")
                }
            }
            //打开相册、拍照
            R.id.guide_ai_photo -> {
                //获取相机、存储权限
                XXPermissions.with(this)
                    .permission(android.Manifest.permission.CAMERA)
                    .permission(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    .interceptor(
                        PermissionInterceptor(
                            "旅途随身听申请存储权限,相机" +
                                    "权限，用于提供相册图片上传服务"
                        )
                    )
                    .request(object : OnPermissionCallback {
                        override fun onGranted(
                            permissions: MutableList<String>?,
                            allGranted: Boolean
                        ) {
                            // The gallery opens only when camera and storage are both granted; a
                            // partial grant does nothing.
                            if (allGranted) {
                                openPictureSelector()
                            }
                        }

                        override fun onDenied(
                            permissions: MutableList<String>?,
                            doNotAskAgain: Boolean
                        ) {
                            if (doNotAskAgain) {
                                ToastUtils.show("被永久拒绝授权，请手动授予读写权限")
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(
                                    this@AiChatActivity,
                                    permissions!!
                                )
                            } else {
                                ToastUtils.show("获取权限失败")
                            }
                        }
                    })
            }
        }

    }


    /**
     * 发送消息
     */
    private fun sendMessage(message: String, isImgMessage: Boolean = false) {
        // All steps run on one IO coroutine: the question row is inserted, then the stream call
        // inserts its placeholder and enqueues the request, and only then is the adapter
        // refreshed, so one refresh shows both rows.
        lifecycleScope.launch(Dispatchers.IO) {
            // An empty message inserts nothing and starts no request.
            if (message.isNotEmpty()) {
                DBHelp.getInstance()!!.getDB().aiChatDao().insertChat(
                    AiChatData(
                        userId = userId(),
                        chat_model = chatModel,
                        roleId = chatRoleId,
                        chat_type = if (isImgMessage) {
                            // Image questions are type 8 rows whose me_message is the local file
                            // path that ChatType8ViewHolder loads; text questions are type 3 rows.
                            8
                        } else {
                            3
                        },
                        me_message = message,
                        from_message = "",
                        name = "我",
                        avatar = "",
                        timestamp = System.currentTimeMillis()
                    )
                )
                // Image questions go to the image endpoint with the path; text goes to
                // chat/commonChat.
                if (isImgMessage) {
                    createImgToTextSSE(message)
                } else {
                    createSse("chat/commonChat", message)
                }

                withContext(Dispatchers.Main) {
                    getAiChatAdapter().refresh()
                }


            }
        }
    }


    //输入信息数据适配
    private val chatDiffCallBack = object : DiffUtil.ItemCallback<AiChatData>() {
        // Rows are matched by database id, so a row whose text changes during streaming counts as
        // the same item and is rebound rather than replaced.
        override fun areItemsTheSame(oldItem: AiChatData, newItem: AiChatData): Boolean {
            return oldItem.id == newItem.id
        }

        // Content equality uses AiChatData's equals, so any changed field rebinds the row.
        override fun areContentsTheSame(oldItem: AiChatData, newItem: AiChatData): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * True while the bottom row is not the first visible item; it stops auto-scrolling during
     * streams and is reset when a reply, image or translation stream ends.
     */
    var chatScrollIsTouch = false
    /**
     * Reset to 0 when a reply or translation stream opens.
     */
    var messageLength = 0
    /**
     * These chat_type values double as RecyclerView view types: each constant selects a holder in
     * onCreateViewHolder.
     */
    private val CHAT_TYPE1 = 1 //打招呼
    private val CHAT_TYPE2 = 2 //你可能想问
    private val CHAT_TYPE3 = 3 //用户显示的提问
    private val CHAT_TYPE4 = 4 //回复内容
    private val CHAT_TYPE5 = 5 //新会话
    private val CHAT_TYPE6 = 6 //推荐内容
    private val CHAT_TYPE7 = 7 //预设问题回复
    private val CHAT_TYPE8 = 8 //图片显示
    /**
     * Accessor used by the stream parsers and holders for refresh, snapshot and notify calls.
     */
    fun getAiChatAdapter(): AiChatDataAdapter = aiChatAdapter
    /**
     * Created on first use, which is in init when it is set on the list.
     */
    internal val aiChatAdapter: AiChatDataAdapter by lazy {
        AiChatDataAdapter()
    }

    // The diff runs on the main thread: one run in the background could be cancelled by the next
    // refresh after the new list was taken, and the rows above then kept an older question.
    inner class AiChatDataAdapter : PagingDataAdapter<AiChatData, RecyclerView.ViewHolder>(
        chatDiffCallBack, workerDispatcher = Dispatchers.Main.immediate
    ) {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // The view type is the row's chat_type, so a new type needs a holder here and a
            // matching case in onBindViewHolder.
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
                // Types 2 and 7 share one holder: both keep a JSON array of strings in
                // from_message and a title in name.
                CHAT_TYPE2, CHAT_TYPE7 -> {
                    ChatType2ViewHolder(
                        ItemAiGuessYouWantToAskBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }
                CHAT_TYPE3 -> {
                    ChatType3ViewHolder(
                        ItemAiAskQuestionsBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }
                CHAT_TYPE4 -> {
                    ChatType4ViewHolder(
                        ItemAiRespondBinding.inflate(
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
                CHAT_TYPE8 ->{
                    ChatType8ViewHolder(
                        ItemAiImgBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }
                else -> {
                    // Unknown types fall back to the greeting layout and are then bound as
                    // greetings, showing from_message.
                    ChatType1ViewHolder(
                        ItemAiSayHelloBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }
            }

        }

        /**
         * getItem can return null, e.g. for a paging placeholder; such a position gets the
         * greeting type and is left unbound, since onBindViewHolder skips null data.
         */
        override fun getItemViewType(position: Int): Int {
            return if (getItem(position) == null) {
                CHAT_TYPE1
            } else {
                getItem(position)!!.chat_type
            }
        }

        /**
         * Every branch binds only non-null data, so a holder reused for a null item keeps whatever
         * it showed before.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val data = getItem(position)
            when (holder) {
                is ChatType1ViewHolder -> if (data != null) {
                    holder.bind(data, position)
                }
                is ChatType2ViewHolder -> if (data != null) {
                    holder.bind(data, position)
                }
                is ChatType3ViewHolder -> if (data != null) {
                    holder.bind(data, position)
                }
                is ChatType4ViewHolder -> if (data != null) {
                    holder.bind(data, position)
                }
                is ChatType5ViewHolder -> if (data != null) {
                    holder.bind(data, position)
                }
                is ChatType6ViewHolder -> if (data != null) {
                    holder.bind(data, position)
                }
                is ChatType8ViewHolder -> if (data != null) {
                    holder.bind(data, position)
                }
            }
        }
    }

    /**
     * Greeting row: shows from_message, which sendGreetMessage fills from the role info.
     */
    inner class ChatType1ViewHolder(private val binding: ItemAiSayHelloBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: AiChatData, position: Int) {
            binding.apply {
                tvAiChatRobootContent.text = data.from_message

            }

        }
    }


    inner class ChatType2ViewHolder(private val binding: ItemAiGuessYouWantToAskBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * A fresh suggestion adapter is made on each bind, so a recycled holder never shows the
         * previous row's list.
         */
        fun bind(data: AiChatData, position: Int) {
            binding.tvAiGuessTitle.text = data.name
            val aiGuessAdapter = AiGuessAdapter()
            binding.aiGuessList.adapter = aiGuessAdapter
            val type = object : TypeToken<ArrayList<String>>() {}.type
            // from_message must be a JSON array of strings, as the tips handlers and
            // sendRecommendMessage write it, e.g. ["Opening hours","Tickets"].
            val recommendData = gson.fromJson<ArrayList<String>>(data.from_message, type)
            aiGuessAdapter.setDatas(recommendData)

        }
    }


    /**
     * Lists suggestion strings; tapping one sends it as a new question.
     */
    inner class AiGuessAdapter : BaseRecyclerAdapter<String>() {
        override fun setUpData(
            holder: BaseRecyclerAdapter.CommonHolder?,
            position: Int,
            viewType: Int,
            title: String
        ) {
            val tvAiGuessStr = getView(holder, R.id.tv_ai_guess_str) as TextView
            val content = SpannableString(title)
            // The underline covers the whole title, from index 0 to its length.
            content.setSpan(UnderlineSpan(), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvAiGuessStr.text = content
            tvAiGuessStr.setOnClickListener {
                // Taps are ignored while a text reply is streaming (isReading); an active image
                // stream does not block them.
                if (!isReading) {
                    sendMessage(title)
                }
            }
        }

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_ai_chat_guess
        }
    }


    inner class ChatType3ViewHolder(private val binding: ItemAiAskQuestionsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: AiChatData, position: Int) {
            binding.apply {
                tvAiAskContent.text = data.me_message
            }
        }
    }

    inner class ChatType8ViewHolder(private val binding: ItemAiImgBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * me_message holds the image path that Glide loads.
         */
        fun bind(data: AiChatData, position: Int) {
            Glide.with(binding.aiImg)
                .load(data.me_message)
                .into(binding.aiImg)
            // The pending overlay (four images and the scanning animation) shows only while this
            // row is at position 1, just above the bottom row, and its from_message is still
            // empty; at any other position, or once text is present, it is hidden and the
            // animation stopped.
            if (position == 1) {
                if (data.from_message.isEmpty()) {
                    imgHideOrShow(true, binding.aiImg1, binding.aiImg2, binding.aiImg3, binding.aiImg4)
                    playAnim(false, binding.aiLineAnim)
                } else {
                    imgHideOrShow(false, binding.aiImg1, binding.aiImg2, binding.aiImg3, binding.aiImg4)
                    playAnim(true, binding.aiLineAnim)
                }
            } else {
                imgHideOrShow(false, binding.aiImg1, binding.aiImg2, binding.aiImg3, binding.aiImg4)
                playAnim(true, binding.aiLineAnim)
            }
            // Tapping opens PhotoBrowserActivity with a one-item list holding this image, which is
            // also the current image.
            binding.root.setOnClickListener {
                Intent().apply {
                    putStringArrayListExtra("imageUrls", arrayListOf(data.me_message))
                    putExtra("curImageUrl", data.me_message)
                    setClass(
                        this@AiChatActivity,
                        PhotoBrowserActivity::class.java
                    )
                }.also {
                    startActivity(it)
                }
            }
        }

        /**
         * Applies the same visibility to each view passed in.
         */
        private fun imgHideOrShow(
            isShow: Boolean = true,
            vararg aiAvatarLeftPag: ImageView
        ) {
            aiAvatarLeftPag.forEach {
                it.setVisible(isShow)
            }
        }

        /**
         * isStop stops and hides the animation; otherwise it shows the view, loads the asset and
         * plays it with a repeat count of -1.
         */
        private fun playAnim(isStop: Boolean = false, view: PAGView) {
            if (isStop) {
                view.stop()
                view.gone()
            } else {
                view.visible()
                view.composition = PAGFile.Load(
                    resources.assets, "guide_ai_photo_anim.pag"
                )
                view.setRepeatCount(-1)
                view.play()
            }
        }
    }


    /**
     * 提问气泡聊天
     */
    inner class ChatType4ViewHolder(val binding: ItemAiRespondBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Built lazily, once per holder, and reused for every row that holder binds; the Glide
         * plugin lets markdown images load.
         */
        private val markwon: Markwon by lazy {
            Markwon.builder(this@AiChatActivity)
                .usePlugin(GlideImagesPlugin.create(this@AiChatActivity)) // Enable image rendering by glide
                .build()
        }

        /**
         * Unlike the image holder's version, stopping here does not hide the view; bind hides its
         * container instead.
         */
        private fun playAnim(isStop: Boolean = false, view: PAGView) {
            if (isStop) {
                view.stop()
            } else {
                view.composition = PAGFile.Load(
                    resources.assets, "ai_chat_loading.pag"
                )
                view.setRepeatCount(-1)
                view.play()
            }
        }

        fun bind(data: AiChatData, position: Int) {
            // "Loading..." is the sentinel text of the placeholder inserted before a request;
            // while it is there, the loading animation replaces the reply text.
            if (data.from_message == "Loading...") {
                binding.aiChatPagView.visible()
                binding.tvAiChatRespondContent.gone()
                playAnim(false, binding.aiChatPag)
            } else {
                playAnim(true, binding.aiChatPag)
                binding.aiChatPagView.gone()
                binding.tvAiChatRespondContent.visible()
            }

            // The thinking label shows only for a running row at position 0, the bottom row; every
            // other row shows its stored name.
            binding.tvAiChatRespondName.text = if (data.chat_running && position == 0) {
                "途途正在思考中..."
            } else {
                data.name
            }
            // The markdown shown is the reply in from_message, followed after a blank line by
            // me_message when that is not empty; translations write into me_message, so a
            // translated reply shows both texts.
            markwon.setMarkdown(
                binding.tvAiChatRespondContent,
                if (data.me_message.isEmpty()) {
                    data.from_message
                } else {
                    "${data.from_message}\n\n${data.me_message}"
                }
            )
            binding.linAiPj.gone()
            binding.tvAiRespondStop.gone()

            // The action row is hidden while this reply is still running or while any translation
            // is streaming.
            binding.linAiMore.setVisible(!data.chat_running && !isTranslationReading)
            //翻译、朗读
            binding.guideAiPlay.setOnClickListener {
                // Any speech playing is stopped before the language choice appears.
                getAiAudioStreamPlayer().stopPlay()
                guideAiTranslationPop = GuideAiTranslationPop(this@AiChatActivity) {
                    // The pop gives the language code to translate the reply into.
                    when (it) {
                        "en" -> {
                            createTranslationSse(data.messageId, "en")
                        }
                        "ru" -> {
                            getAiAudioStreamPlayer().stopPlay()
                            createTranslationSse(data.messageId, "ru")
                        }
                        "ja" -> {
                            getAiAudioStreamPlayer().stopPlay()
                            createTranslationSse(data.messageId, "ja")
                        }
                        "ko" -> {
                            getAiAudioStreamPlayer().stopPlay()
                            createTranslationSse(data.messageId, "ko")
                        }
                    }
                }
                guideAiTranslationPop?.showAsDropDown(
                    binding.linAiMore,
                    -AutoSizeUtils.dp2px(this@AiChatActivity, 1f),
                    AutoSizeUtils.dp2px(this@AiChatActivity, 1f)
                )
            }

            //更多功能
            binding.guideAiMore.setOnClickListener {
                // The pop reports the chosen action as an index from 0 to 3; the like and dislike
                // actions only show a toast.
                guideAiMorePop = GuideAiMorePop(this@AiChatActivity) {
                    when (it) {
                        0 -> {
                            // Sends the stored question again. Image replies have an empty
                            // avatar, which sendMessage ignores.
                            sendMessage(data.avatar)
                        }
                        1 -> {
                            //复制内容
                            val clipboard =
                                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            // Copies the rendered text of the TextView rather than the markdown
                            // source; a translated reply copies both texts.
                            clipboard.setPrimaryClip(
                                ClipData.newPlainText(null, binding.tvAiChatRespondContent.text)
                            )
                        }
                        2 -> {
                            ToastUtils.show("点赞成功")
                        }
                        3 -> {
                            ToastUtils.show("点踩成功")
                        }

                    }

                }
                guideAiMorePop?.showAsDropDown(
                    binding.guideAiMore,
                    -AutoSizeUtils.dp2px(this@AiChatActivity, 1f),
                    AutoSizeUtils.dp2px(this@AiChatActivity, 6f)
                )
            }
        }
    }


    inner class ChatType5ViewHolder(private val binding: ItemAiNewConversationsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The new-conversation row binds no data; its layout is static.
         */
        fun bind(data: AiChatData, position: Int) {
        }
    }


    inner class ChatType6ViewHolder(private val binding: ItemAiGuideBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Image recommendation row: from_message holds JSON for AiImageData.
         */
        fun bind(data: AiChatData, position: Int) {
            binding.tvAiGuideTitle.text = "相关图片"
            val type = object : TypeToken<AiImageData>() {}.type
            val recommendData = gson.fromJson<AiImageData>(data.from_message, type)
            // The thumbnail URLs are collected up front so a tap can hand the whole list to the
            // photo browser; a null imageList gives an empty list and an empty grid.
            val aiGuessAdapter = AiScenicAdapter(ArrayList<String>().apply {
                recommendData.imageList?.forEach {
                    add(it.thumbnailUrl)
                }
            })
            binding.aiScenicList.adapter = aiGuessAdapter
            // setData receives the AiImageData items while the browser list holds only their
            // thumbnail URLs; both come from the same imageList in the same order.
            aiGuessAdapter.setData(recommendData.imageList ?: arrayListOf())

        }
    }


    inner class AiScenicAdapter(private val imageUrls: ArrayList<String>) :
        BaseViewBindingAdapter<AiImageData.AiCommonImageRecommend, ItemAiVideoInfoBinding>(
            ItemAiVideoInfoBinding::inflate
        ) {
        @SuppressLint("SetTextI18n")
        override fun bindItem(
            binding: ItemAiVideoInfoBinding,
            item: AiImageData.AiCommonImageRecommend,
            position: Int
        ) {
            // The name label is cleared on every bind, so a recycled item never shows old text.
            binding.guideAiVideoName.text = ""
            Glide.with(binding.aiVideoImg)
                .load(item.thumbnailUrl)
                .into(binding.aiVideoImg)
            // A tap stops speech, marks isSelImgBack and opens the browser at the tapped thumbnail
            // within all of this row's thumbnails.
            binding.reAiVideoPlay.setOnClickListener {
                getAiAudioStreamPlayer().stopPlay()
                isSelImgBack = true
                Intent().apply {
                    putStringArrayListExtra("imageUrls", imageUrls)
                    putExtra("curImageUrl", item.thumbnailUrl)
                    setClass(
                        this@AiChatActivity,
                        PhotoBrowserActivity::class.java
                    )
                }.also {
                    startActivity(it)
                }
            }
        }
    }


    /**
     * Created on first use; plays the speech stream for a message and is released in onDestroy.
     */
    internal val aiAudioStreamPlayer: AiAudioStreamPlayer by lazy {
        AiAudioStreamPlayer()
    }
    /**
     * Client for the speech socket; init sets the activity as its callback.
     */
    private val socketClient: SocketClient by lazy {
        SocketClient()
    }
    /**
     * Recorder that reports base64 chunks through updateBase64Data and volume through
     * recordIsVolume once START_ACK has set the listeners.
     */
    private val audioRecorder: AudioRecorderThread by lazy {
        AudioRecorderThread()
    }
    /**
     * Kept so each pop stays referenced after showAsDropDown; the bind handlers assign a new one
     * on every tap.
     */
    var guideAiMorePop: GuideAiMorePop? = null
    var aiMorePop: AiMorePop? = null
    var guideAiTranslationPop: GuideAiTranslationPop? = null


    @JvmName("socketClientOf")
    private fun getSocketClient() = socketClient
    @JvmName("audioRecorderOf")
    private fun getAudioRecorder() = audioRecorder
    /**
     * Whether the finger is still on the talk button; startVoice checks it when the permission
     * result arrives, so lifting before the grant starts nothing.
     */
    private var isTouch = false
    /**
     * Counts volume callbacks for one recording; startVoice resets it and recordIsVolume ends the
     * recording past 100.
     */
    internal var times = 0
    /**
     * Set when the finger drifts more than 30dp vertically from the press point; FINISH_ACK then
     * discards the transcript.
     */
    private var isDel = false
    /**
     * Y position of ACTION_DOWN, used by ACTION_MOVE to measure drift; distinct from the local mDy
     * in init.
     */
    private var mDy = 0
    /**
     * When false, the current gesture is swallowed and ACTION_UP re-arms it.
     */
    private var isVoiceTouch: Boolean = true
    /**
     * Finished sentences of the current transcript; cleared on START_ACK and sent as the question
     * at FINISH_ACK.
     */
    private val stringBuilder = StringBuilder()
    /**
     * Push-to-talk: pressing starts a session, moving away marks it for discard, releasing ends
     * it. Returning true consumes every event for the button.
     */
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!isVoiceTouch) {
                    return true
                }
                isTouch = true
                // Saved so later moves are measured against the press point.
                mDy = event.y.toInt()
                VibratorUtil.vibrate(200)
                startVoice()
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isVoiceTouch) {
                    return true
                }
                // Drift counts in either direction: at a density of 3, 30dp is 90 px, so moving
                // from y 500 to y 380 (120 px) marks the recording for discard, and moving back
                // within 90 px clears the mark.
                isDel = abs(event.y.toInt() - mDy) > AutoSizeUtils.dp2px(this, 30f)

            }
            MotionEvent.ACTION_UP -> {
                if (!isVoiceTouch) {
                    isVoiceTouch = true
                    return true
                }
                // Releasing only clears voiceRecorder; the polling coroutine started in startVoice
                // sees that within 100 ms and calls voiceStop.
                isTouch = false
                reGuideAiVoiceView?.gone()
                voiceRecorder = false
                VibratorUtil.vibrate(200)
            }
        }
        return true
    }

    /**
     * True while recording; cleared by release or by the volume-callback limit, which ends the
     * polling loop.
     */
    internal var voiceRecorder = false
    /**
     * Ends a recording: stops the recorder and sends FINISH; the transcript is handled when
     * FINISH_ACK arrives in onMessage.
     */
    fun voiceStop() {
        reAiVoiceInputing?.gone()
        playVoiceAnim(true)
        aiAudioInput?.text = "按住提问"
        getAudioRecorder().stopRecording()
        getSocketClient().send("{\"event\":\"FINISH\"}")
    }


    /**
     * 开始录音
     */
    private fun startVoice() {
        //判断录音权限
        XXPermissions.with(this)
            .permission(android.Manifest.permission.RECORD_AUDIO)
            .interceptor(PermissionInterceptor("旅途随身听申请麦克风权限，用于提供录音功能"))
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<String>?,
                    allGranted: Boolean
                ) {
                    // The finger may already be up when the permission result arrives; then
                    // nothing starts.
                    if (isTouch) {
                        tvGuideAiVoiceInputText?.text = "您说,我在听..."
                        reGuideAiVoiceView?.visible()
                        isDel = false
                        //停止其它播放
                        getAiAudioStreamPlayer().stopPlay()
                        reAiVoiceInputing?.visible()
                        playVoiceAnim()
                        aiAudioInput?.text = "松开发送"
                        times = 0
                        voiceRecorder = true
                        // Points the socket at the speech endpoint; once it opens, onOpen sends
                        // START, and recording starts only on START_ACK.
                        getSocketClient().setSocketUrl("audio/streamAsr")

                        // 录音结束后停止识别
                        lifecycleScope.launch {
                            // Polls every 100 ms until release or the volume-callback limit clears
                            // voiceRecorder.
                            while (voiceRecorder) {
                                delay(100)
                            }
                            voiceStop()
                        }

                    }
                }

                override fun onDenied(
                    permissions: MutableList<String>?,
                    doNotAskAgain: Boolean
                ) {
                    if (doNotAskAgain) {
                        ToastUtils.show("被永久拒绝授权，请手动授予录音权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(
                            this@AiChatActivity,
                            permissions!!
                        )
                    } else {
                        ToastUtils.show("获取权限失败")
                    }
                }
            })
    }

    /**
     * Loops the hold-to-talk button animation, or stops it when isStop is set.
     */
    private fun playVoiceBuAnim(isStop: Boolean = false) {
        if (isStop) {
            pagVoiceBu?.stop()
        } else {
            pagVoiceBu?.composition = PAGFile.Load(
                resources.assets, "guide_ai_voice_bu_anim.pag"
            )
            pagVoiceBu?.setRepeatCount(-1)
            pagVoiceBu?.setScaleMode(1)
            pagVoiceBu?.play()
        }

    }


    //加载播放语音动画
    private fun playVoiceAnim(isStop: Boolean = false) {
        // Stopping leaves both recording animations on their last frame and shows the button
        // animation again.
        if (isStop) {
            pagVoiceInputingLeft?.stop()
            pagVoiceInputingRight?.stop()

            pagVoiceBu?.visible()
        } else {
            // Starting hides the button animation and loads both recording animations.
            pagVoiceBu?.gone()
            pagVoiceInputingRight!!.gone()
            pagVoiceInputingLeft?.composition = PAGFile.Load(
                resources.assets, "guide_ai_voice_no_anim.pag"
            )
            pagVoiceInputingRight?.composition = PAGFile.Load(
                resources.assets, "guide_ai_voiceing_anim.pag"
            )
            pagVoiceInputingLeft?.setRepeatCount(-1)
            pagVoiceInputingRight?.setRepeatCount(-1)

            pagVoiceInputingLeft?.play()
            pagVoiceInputingRight?.play()

        }
    }


    /**
     * Handles the speech socket's JSON events by their event field; every branch that touches
     * views switches to the main thread.
     */
    override fun onMessage(text: String?) {
        text?.apply {
            val type = object : TypeToken<AiSpeechData>() {}.type
            val data = gson.fromJson<AiSpeechData>(text, type)
            when (data.event) {
                "RECOGNIZED_TEXT" -> {
                    // Finished sentences are appended to stringBuilder; a partial result is only
                    // displayed after them. With "Hello. " stored and partial "how are", the label
                    // shows "Hello. how are"; when that sentence ends as "how are you", the stored
                    // text becomes "Hello. how are you".
                    val message = if (data.data.isSentenceEnd) {
                        stringBuilder.append(data.data.recognizedText)
                        stringBuilder.toString()
                    } else {
                        "${stringBuilder}${data.data.recognizedText}"
                    }
                    lifecycleScope.launch(Dispatchers.Main) {
                        tvGuideAiVoiceInputText?.text = message
                    }

                }
                "START_ACK" -> {
                    // A new session starts with an empty transcript, and the recorder starts only
                    // after the server acknowledges START, so no audio chunk is sent before that.
                    stringBuilder.clear()
                    getAudioRecorder().setAudioRecoRderListener(this@AiChatActivity)
                    getAudioRecorder().setAudioRecordVolumeListener(this@AiChatActivity)
                    getAudioRecorder().startRecording()
                }
                "FINISH_ACK" -> {
                    // A blank transcript or a dragged-away release sends nothing; otherwise the
                    // latest row decides: if it is still a "Loading..." placeholder, a reply is in
                    // progress and the question is refused with a toast.
                    lifecycleScope.launch(Dispatchers.IO) {
                        if (stringBuilder.trim().isNotEmpty() && !isDel) {
                            val lastChats = DBHelp.getInstance()!!.getDB().aiChatDao().getLastChats()
                            if (lastChats.isNotEmpty() && lastChats[0].from_message == "Loading...") {
                                withContext(Dispatchers.Main) {
                                    ToastUtils.show("当前有会话在进行中")
                                }
                            } else {
                                // The transcript becomes a type 3 question row, the same as typed
                                // text.
                                DBHelp.getInstance()!!.getDB().aiChatDao().insertChat(
                                    AiChatData(
                                        userId = userId(),
                                        chat_model = chatModel,
                                        roleId = chatRoleId,
                                        chat_type = 3,
                                        me_message = stringBuilder.toString(),
                                        from_message = "",
                                        name = "我",
                                        avatar = "",
                                        timestamp = System.currentTimeMillis()
                                    )
                                )
                                withContext(Dispatchers.Main) {
                                    scrollBottom()
                                }
                                // The request starts after the insert and scrollBottom on the same
                                // IO coroutine, so the question row exists before the placeholder.
                                createSse("chat/commonChat", stringBuilder.toString())
                            }

                        }
                    }
                    // The socket is closed right after the insert coroutine is launched, without
                    // waiting for it.
                    getSocketClient().close()
                }
                "ERROR" -> {
                    // A server error ends the session and stops the recorder without sending a
                    // question.
                    getSocketClient().close()
                    getAudioRecorder().stopRecording()
                    lifecycleScope.launch(Dispatchers.Main) {
                        ToastUtils.show("网络错误，语音识别失败,\n请检查网络设置")
                    }
                }
            }

        }

    }

    override fun onOpen() {
        // Opens the session with START; Chinese is the only language hint.
        getSocketClient().send("{\"event\": \"START\",\"data\": {\"langHints\": [\"zh\"]}}")
    }

    override fun onFailure() {

    }

    override fun onClosed() {

    }

    /**
     * Each base64 chunk from the recorder is inserted into a SEND_AUDIO event as is.
     */
    override fun updateBase64Data(data: String) {
        getSocketClient().send("{\"event\":\"SEND_AUDIO\",\"data\":{\"audioChunk\":\"$data\"}}")
    }

    /**
     * Called for each volume report. A call with isVolume set vibrates briefly, and every call is
     * counted; once the count passes 100, e.g. on the 101st call, a recording that is not marked
     * for discard is ended by clearing voiceRecorder.
     */
    override fun recordIsVolume(isVolume: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (isVolume) {
                VibratorUtil.vibrate(100)
            }
            times++
            if (times > 100 && !isDel && voiceRecorder) {
                voiceRecorder = false
            }
        }
    }

    /**
     * Accumulates the current text reply; createSse clears it and the parser writes its full value
     * on each delta.
     */
    internal var mMessage: StringBuilder = StringBuilder()
    /**
     * Id of the last finished reply, set at message_end and passed to the speech stream.
     */
    var messageId = ""
    internal val gson = Gson()
    /**
     * Set at message_end of each reply or image stream and sent with the next request, so
     * follow-up questions stay in the same conversation.
     */
    var conversationId = ""
    /**
     * Current text reply call; cancelled at stream end, on a parse error and in onDestroy.
     */
    var chatCall: Call? = null
    /**
     * Keeps processNextEvent looping; cleared at end of stream, on failure and in onDestroy, and
     * checked by suggestion taps and the scroll logic.
     */
    var isReading = false
    /**
     * When true, requests ask for sound (isOpenSound 1), speech still playing is stopped before a
     * new question, and each finished reply starts a speech stream.
     */
    var aiIsPlayVoice = true


    private lateinit var dismissListener: () -> Unit
    fun setConfirmListener(confirmListener: () -> Unit) {
        this.dismissListener = confirmListener
    }

    /**
     * 创建SSE
     */
    suspend fun createSse(url: String, message: String) {

        // With voice on, speech still playing or streaming for an earlier reply is stopped before
        // the new question.
        if (aiIsPlayVoice) {
            getAiAudioStreamPlayer().stopPlay()
            isTextToAudioReading = false
            aiTextToAudioCall?.cancel()
            aiTextToAudioCall = null
        }

        // 插入等待回复的占位消息
        runBlocking {
            // runBlocking with join makes the placeholder insert finish before the request is
            // sent, so the row exists before any delta arrives; the question text is kept in its
            // avatar field.
            lifecycleScope.launch(Dispatchers.IO) {
                DBHelp.getInstance()!!.getDB().aiChatDao().insertChat(
                    AiChatData(
                        userId = userId(),
                        chat_model = chatModel,
                        roleId = chatRoleId,
                        chat_type = 4,
                        chat_running = true,
                        me_message = "",
                        from_message = "Loading...",
                        name = chatRobotName,
                        avatar = message,
                        timestamp = System.currentTimeMillis() + 1
                    )
                )
            }.join()
        }

        // The reply buffer is cleared only here, so a new request drops any text left from the
        // previous reply.
        mMessage.clear()
        // JSONObject.quote escapes the question, so the question He said "hi" is sent as "He said
        // \"hi\"" and cannot break the body; the location object is added only when one is known.
        val contentText = if (LoadingApp.getBdLocation() == null) {
            "{\"input\": {\"text\":${JSONObject.quote(message)}},\"isOpenSound\": \"${if (aiIsPlayVoice) 1 else 0}\",\"conversationId\": \"${conversationId}\"}"
        } else {
            "{\"input\": {\"text\":${JSONObject.quote(message)}},\"conversationId\": \"${conversationId}\",\"isOpenSound\": \"${if (aiIsPlayVoice) 1 else 0}\",\"location\": {\"lat\": ${LoadingApp.getBdLocation()?.latitude} ,\"lng\": ${LoadingApp.getBdLocation()?.longitude} }}"
        }
        val requestBody = contentText.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // One-day connect and read timeouts keep long replies from being cut off by the client's
        // defaults.
        val client = OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.DAYS)
            .readTimeout(1, TimeUnit.DAYS)
            .build()

        val token = SpfsUtils.readString(LoadingApp.getContext(), "ACCESS_TOKEN")

        // The ax header is an encrypted string of three brace-wrapped parts joined by |: the
        // request URL with getAiChatEncryptStr() removed, the current time in milliseconds and a
        // random string.
        val request = Request.Builder()
            .addHeader("Authorization", token ?: "")
            .addHeader(
                "ax",
                AESUtils.encrypt("{${(AppUtilsLy.appAiHost() + url).replace(AppUtilsLy.getAiChatEncryptStr(), "")}}|{${System.currentTimeMillis()}}|{${AESUtils.generateRandomString()}}")
            )
            .url(AppUtilsLy.appAiHost() + url)
            .post(requestBody)
            .build()
        ViseLog.e(contentText)
        chatCall = client.newCall(request)
        // enqueue runs the callback on an OkHttp background thread, which reads the whole stream
        // inside onResponse.
        chatCall?.enqueue(object : Callback {
            // A connection failure clears the streaming flag and reports the error on the
            // placeholder through deleteLatestMessage.
            override fun onFailure(call: Call, e: IOException) {
                ViseLog.e("连接服务端时出现异常---${e.message}")
                isReading = false
                lifecycleScope.launch(Dispatchers.Main) {
                    ToastUtils.show("连接服务端时出现异常")
                }
                deleteLatestMessage("连接服务时出现异常")
            }

            override fun onResponse(call: Call, response: Response) {
                // A successful response is parsed event by event until the stream ends; the
                // finally block resets the call and the scroll-away flag whatever the outcome.
                if (response.isSuccessful) {
                    ViseLog.e("建立SSE连接")
                    isReading = true
                    messageLength = 0
                    val body: ResponseBody? = response.body
                    val responseString = body?.source()
                    try {
                        if (responseString != null) {
                            processNextEvent(responseString)
                        }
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
                    // A non-success status reports the error on the placeholder row.
                    ViseLog.e(response.message)
                    lifecycleScope.launch(Dispatchers.Main) {
                        ToastUtils.show("连接服务端时出现异常")
                    }
                    deleteLatestMessage("连接服务时出现异常")
                }
            }
        })


    }

    /**
     * Parses the server's event stream: event-name lines set eventType, data lines collect in
     * buffer, and a boundary dispatches the collected data by event name.
     */
    private fun processNextEvent(source: BufferedSource) {
        var eventType: String? = null
        val buffer = Buffer()
        // Each pass handles exactly one select() step. The step runs on an IO coroutine and this
        // reader thread blocks until it returns, so steps stay strictly in order. The loop ends when
        // isReading turns false: at end of stream, or when the call is cancelled elsewhere.
        while (isReading) {
            runBlocking {
                withContext<Unit>(Dispatchers.IO) {
                    // select returns the index of the option matched at the current position; the
                    // branches group them as 0..2 dispatch, 3..4 data line, 5..6 event name and -1
                    // for no match.
                    when (source.select(AppUtilsLy.getOptions())) {
                        in 0..2 -> {
                            isReading = true
                            // Reading the buffer empties it, so the next event starts with no
                            // data.
                            val jsonStr = buffer.readUtf8()
                            // also returns the previous event name and clears it, so each name
                            // applies to exactly one dispatch; data with no name is read and
                            // dropped.
                            when (eventType.also { eventType = null }) {
                                "message_delta" -> {
                                    val type = object : TypeToken<AiCommonDelta>() {}.type
                                    // Newlines are stripped because the 3..4 branch prefixed each
                                    // data line with one; two lines {"content": and "hi"} join
                                    // back into one JSON object.
                                    val result = gson.fromJson<AiCommonDelta>(jsonStr.replace("\n", ""), type)
                                    // A content of the four characters backslash n backslash n
                                    // becomes a real blank line; other content is appended as is.
                                    mMessage.append(if (result.content == "\\n\\n") "\n\n" else result.content)
                                    // Each delta writes the whole reply so far, not just the new
                                    // part; the DAO update is skipped while the table has no rows.
                                    aiChatList?.post {
                                        lifecycleScope.launch(Dispatchers.IO) {
                                            val lastChats = DBHelp.getInstance()!!.getDB().aiChatDao().getLastChats()
                                            if (lastChats.isNotEmpty()) {
                                                DBHelp.getInstance()!!.getDB().aiChatDao().upDataChat(mMessage.toString())
                                            }
                                        }

                                    }
                                }
                                "message_end" -> {
                                    val type = object : TypeToken<AiCommonMessageEnd>() {}.type
                                    val result = gson.fromJson<AiCommonMessageEnd>(jsonStr.replace("\n", ""), type)
                                    // message_end supplies the ids: conversationId is reused by
                                    // the next request and messageId is the key for speech and
                                    // translation.
                                    conversationId = result.conversation.id
                                    messageId = result.conversion.id
                                    // The final text is stored with the message id; later speech
                                    // and translation requests refer to that id.
                                    DBHelp.getInstance()!!.getDB().aiChatDao().updateChat(messageId, mMessage.toString(), true)
                                    withContext(Dispatchers.Main) {
                                        scrollBottom()
                                    }
                                    // With voice on, each finished reply starts a speech stream
                                    // for its message id.
                                    if (aiIsPlayVoice) {
                                        if (isTextToAudioReading) {
                                            createTTSSse(messageId)
                                        } else {
                                            createTTSSse(messageId)
                                        }
                                    }
                                }
                                "tips" -> {
                                    //记录推荐id
                                    val type = object : TypeToken<AiCommonTips>() {}.type
                                    val result = gson.fromJson<AiCommonTips>(jsonStr.replace("\n", ""), type)
                                    // Braces are stripped from each suggestion, e.g. {Museum
                                    // hours} becomes Museum hours; the list is stored as JSON for
                                    // the suggestion row.
                                    val data = arrayListOf<String>().apply {
                                        result.content.forEach {
                                            add(it.replace("{", "").replace("}", ""))
                                        }
                                    }
                                    // The suggestion row gets the current time plus 5 ms, later
                                    // than any row inserted in the same millisecond.
                                    DBHelp.getInstance()!!.getDB().aiChatDao().insertChat(
                                        AiChatData(
                                            userId = userId(),
                                            chat_model = chatModel,
                                            me_message = "",
                                            from_message = gson.toJson(data),
                                            name = "为你优选内容（你可能关心）",
                                            avatar = "",
                                            chat_type = 2,
                                            roleId = chatRoleId,
                                            timestamp = System.currentTimeMillis() + 5
                                        )
                                    )


                                }
                            }
                        }
                        in 3..4 -> {
                            // Each data line is prefixed with a newline before its bytes up to the
                            // next line break are copied, and the following select consumes that
                            // line break, so multi-line data collects in buffer.
                            buffer.writeByte('\n'.code)
                            source.readFully(buffer, source.indexOfElement(AppUtilsLy.getCRLF()))
                            source.select(AppUtilsLy.getOptions())
                        }
                        in 5..6 -> {
                            // The rest of the line is the event name; an empty name clears
                            // eventType.
                            val line: String = source.readUtf8LineStrict()
                            eventType = if (line.isNotEmpty()) {
                                line
                            } else {
                                null
                            }
                        }
                        -1 -> {
                            // We can't make progress on the source due to unfavorable Options.
                            val indexOfElement = source.indexOfElement(AppUtilsLy.getCRLF())
                            // indexOfElement reads ahead until a line break is found or the stream
                            // is exhausted, so -1 means the stream ended and the loop stops.
                            if (indexOfElement != -1L) {
                                // Skip the current data line.
                                source.skip(indexOfElement)

                                // Drop a trailing line delimiter if present.
                                source.select(AppUtilsLy.getOptions())
                            } else {

                                isReading = false
                            }
                        }
                        else -> throw AssertionError()
                    }
                }
            }

        }

    }

    /**
     * Reports a failed request on the latest row: a row with empty from_message is deleted, and a
     * "Loading..." placeholder gets the error text through upDataChat, the call the delta handler
     * uses for reply text; any other latest row is left alone.
     */
    private fun deleteLatestMessage(message: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            val lastChats = DBHelp.getInstance()!!.getDB().aiChatDao().getLastChats()

            // lastChats[0] is taken as the latest row; an empty result changes nothing.
            if (lastChats.isNotEmpty() && lastChats[0].from_message.isEmpty()) {
                DBHelp.getInstance()!!.getDB().aiChatDao()
                    .deleteChat(lastChats[0])
            } else if (lastChats.isNotEmpty() && lastChats[0].from_message == "Loading...") {
                DBHelp.getInstance()!!.getDB().aiChatDao().upDataChat(message)
            }


        }
    }


    fun getAiAudioStreamPlayer() = aiAudioStreamPlayer
    /**
     * Keeps processTextToAudioNextEvent looping; cleared at stream end, on error, when a new
     * question starts with voice on, and in onDestroy.
     */
    private var isTextToAudioReading = false
    private var aiTextToAudioCall: Call? = null
    /**
     * Requests speech for a finished reply by its message id and streams the audio chunks to the
     * player.
     */
    fun createTTSSse(messageId: String) {
        // The body carries only the message id, e.g. {"messageId":"42"}.
        val contentText = "{\"messageId\":\"$messageId\"}"
        val requestBody = contentText.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val client = OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.DAYS)
            .readTimeout(1, TimeUnit.DAYS)
            .build()
        val request = Request.Builder()
            .url(AppUtilsLy.appAiHost() + "audio/streamTts")
            .addHeader(
                "Authorization",
                SpfsUtils.readString(
                    LoadingApp.getContext(),
                    "ACCESS_TOKEN"
                ).toString()
            )
            .addHeader(
                "ax",
                AESUtils.encrypt(
                    "{${
                        (AppUtilsLy.appAiHost() + "audio/streamTts")
                            .replace(AppUtilsLy.getAiChatEncryptStr(), "")
                    }}|{${System.currentTimeMillis()}}|{${AESUtils.generateRandomString()}}"
                )
            )
            .post(requestBody)
            .build()
        ViseLog.e("body:$contentText")
        // Kept so a new question or onDestroy can cancel this speech stream.
        aiTextToAudioCall = client.newCall(request)
        aiTextToAudioCall?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
               e.printStackTrace()
                ViseLog.e("连接服务端时出现异常---${e.message}--")
                isTextToAudioReading = false
                aiTextToAudioCall?.cancel()
                aiTextToAudioCall = null
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    ViseLog.e("建立SSE连接")
                    // The flag is set before parsing so the read loop runs; the finally block then
                    // calls the player's socketIsStop and stop and clears the call, whatever the
                    // outcome.
                    isTextToAudioReading = true
                    val body: ResponseBody? = response.body
                    val responseString = body?.source()
                    try {
                        if (responseString != null) {
                            processTextToAudioNextEvent(responseString, messageId)
                        }
                    } catch (e: Exception) {
                        isTextToAudioReading = false
                        aiTextToAudioCall?.cancel()
                        aiTextToAudioCall = null
                        ViseLog.e("连接服务端时出现异常---${e.message}")
                    } finally {
                        ViseLog.e("SSE连接关闭")
                        getAiAudioStreamPlayer().socketIsStop()
                        isTextToAudioReading = false
                        aiTextToAudioCall?.cancel()
                        aiTextToAudioCall = null
                        getAiAudioStreamPlayer().stop()
                    }

                } else {
                    // A non-success status is only logged; the player is not started.
                    ViseLog.e("连接服务时出现异常")
                }

            }
        })

    }

    /**
     * Same event parsing as processNextEvent, but run directly on the caller's thread;
     * message_delta content goes to the player and other events are ignored.
     */
    private fun processTextToAudioNextEvent(source: BufferedSource, messageId: String) {
        var eventType: String? = null
        // The player is started for this message before the first chunk is read.
        getAiAudioStreamPlayer().play(messageId)
        val buffer = Buffer()
        while (isTextToAudioReading) {
            // The try sits inside the loop, so any exception clears the flag and cancels the call,
            // and the loop ends on its next check.
            try {
                when (source.select(AppUtilsLy.getOptions())) {
                    in 0..2 -> {
                        isTextToAudioReading = true
                        val jsonStr = buffer.readUtf8()
                        if (eventType.also { eventType = null } == "message_delta") {
                            val type = object : TypeToken<AiCommonDelta>() {}.type
                            val result = gson.fromJson<AiCommonDelta>(jsonStr.replace("\n", ""), type)
                            getAiAudioStreamPlayer().write((result.content))
                        }
                    }
                    in 3..4 -> {
                        buffer.writeByte('\n'.code)
                        source.readFully(buffer, source.indexOfElement(AppUtilsLy.getCRLF()))
                        source.select(AppUtilsLy.getOptions())
                    }
                    in 5..6 -> {
                        val line: String = source.readUtf8LineStrict()
                        eventType = if (line.isNotEmpty()) {
                            line
                        } else {
                            null
                        }
                    }
                    -1 -> {
                        // We can't make progress on the source due to unfavorable Options.
                        val indexOfElement = source.indexOfElement(AppUtilsLy.getCRLF())
                        if (indexOfElement != -1L) {
                            // Skip the current data line.
                            source.skip(indexOfElement)

                            // Drop a trailing line delimiter if present.
                            source.select(AppUtilsLy.getOptions())
                        } else {
                            isTextToAudioReading = false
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
     * Shared client for image uploads, with the same one-day timeouts as the per-call clients.
     */
    private val okHttpClient: OkHttpClient = OkHttpClient().newBuilder()
        .connectTimeout(1, TimeUnit.DAYS)
        .readTimeout(1, TimeUnit.DAYS)
        .build()
    /**
     * Set when an image is picked or a recommended image is opened.
     */
    private var isSelImgBack: Boolean = false

    /**
     * Keeps processImgNextEvent looping; together with isReading it decides whether a pending
     * scrollBottom jumps or scrolls.
     */
    var isReadingImg = false
    /**
     * Accumulates the image reply; cleared when an image request starts.
     */
    var mImgMessage = StringBuilder()

    /**
     * Uploads a local image for recognition and streams the text reply into the latest row, the
     * same way createSse does for text.
     */
    fun createImgToTextSSE(imgPath: String) {
        if (aiIsPlayVoice) {
            getAiAudioStreamPlayer().stopPlay()
            isTextToAudioReading = false
            aiTextToAudioCall?.cancel()
            aiTextToAudioCall = null
        }
        // 插入等待回复的占位消息
        runBlocking {
            // Same awaited placeholder as createSse, with an empty avatar since there is no
            // question text.
            lifecycleScope.launch(Dispatchers.IO) {
                DBHelp.getInstance()!!.getDB().aiChatDao().insertChat(
                    AiChatData(
                        userId = userId(),
                        chat_model = chatModel,
                        roleId = chatRoleId,
                        chat_type = 4,
                        chat_running = true,
                        me_message = "",
                        from_message = "Loading...",
                        name = chatRobotName,
                        avatar = "",
                        timestamp = System.currentTimeMillis() + 1
                    )
                )
            }.join()
        }
        mImgMessage.clear()
        val file = File(imgPath)
        // The file is read as the request body is written, so it has to still exist when OkHttp
        // sends the request.
        val body: RequestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
        val requestBody: RequestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("image", file.name, body)
            .build()

        val ax = AESUtils.encrypt("{${(AppUtilsLy.appAiHost() + "multimodal/identification").replace(AppUtilsLy.getAiChatEncryptStr(), "")}}|{${System.currentTimeMillis()}}|{${AESUtils.generateRandomString()}}")
        val token = SpfsUtils.readString(
            LoadingApp.getContext(),
            "ACCESS_TOKEN"
        )
        // For images, the sound and conversation settings go in headers instead of a JSON body.
        val request: Request = Request.Builder()
            .addHeader("Authorization", token ?: "")
            .addHeader("ax", ax)
            .addHeader(
                "isOpenSound",
                if (aiIsPlayVoice) {
                    "1"
                } else {
                    "0"
                }
            )
            .addHeader("conversationId", conversationId)
            .url(AppUtilsLy.appAiHost() + "multimodal/identification")
            .post(requestBody)
            .build()

        imgCall = okHttpClient.newCall(request)
        imgCall?.enqueue(object : Callback {
            // Failure clears the image flag, shows a toast on the UI thread, calls
            // upDataImgMessage and then reports on the latest row.
            override fun onFailure(call: Call, e: IOException) {
                ViseLog.e("连接服务端时出现异常---${e.message}")
                isReadingImg = false
                runOnUiThread {
                    ToastUtils.show("连接服务端时出现异常")
                }
                DBHelp.getInstance()!!.getDB().aiChatDao().upDataImgMessage()
                deleteLatestMessage("连接服务时出现异常")
            }

            override fun onResponse(call: Call, response: Response) {
                // As in createSse, the whole stream is read on the OkHttp thread and the finally
                // block clears the flag, the call and the scroll-away flag.
                if (response.isSuccessful) {
                    ViseLog.e("建立SSE连接")
                    isReadingImg = true
                    val body: ResponseBody? = response.body
                    val responseString = body?.source()
                    try {
                        if (responseString != null) {
                            processImgNextEvent(responseString)
                        }
                    } catch (e: Exception) {
                        isReadingImg = false
                        imgCall?.cancel()
                        imgCall = null
                        ViseLog.e("连接服务端时出现异常---${e.message}")
                        runOnUiThread {
                            ToastUtils.show("连接服务端时出现异常")
                        }
                        DBHelp.getInstance()!!.getDB().aiChatDao().upDataImgMessage()
                        deleteLatestMessage("连接服务时出现异常")
                    } finally {
                        ViseLog.e("SSE连接关闭")
                        isReadingImg = false
                        imgCall?.cancel()
                        imgCall = null
                        chatScrollIsTouch = false
                    }
                } else {
                    ViseLog.e("连接服务端时出现异常---${response.message}")
                    runOnUiThread {
                        ToastUtils.show("连接服务端时出现异常")
                    }
                    DBHelp.getInstance()!!.getDB().aiChatDao().upDataImgMessage()
                    deleteLatestMessage("连接服务时出现异常")

                }
            }
        })
    }

    /**
     * Same event parsing as processNextEvent for the image reply, with its own Gson instance and
     * reply buffer.
     */
    private fun processImgNextEvent(source: BufferedSource) {
        var eventType: String? = null
        val gson = Gson()
        val buffer = Buffer()
        while (isReadingImg) {
            runBlocking {
                withContext<Unit>(Dispatchers.IO) {
                    when (source.select(AppUtilsLy.getOptions())) {
                        in 0..2 -> {
                            isReadingImg = true
                            val jsonStr = buffer.readUtf8()
                            when (eventType.also { eventType = null }) {
                                "message_delta" -> {
                                    val type = object : TypeToken<AiCommonDelta>() {}.type
                                    val result =
                                        gson.fromJson<AiCommonDelta>(jsonStr.replace("\n", ""), type)
                                    // Image deltas are appended as received, without the
                                    // blank-line conversion of the text parser.
                                    mImgMessage.append(result.content)
                                    aiChatList?.post {
                                        lifecycleScope.launch(Dispatchers.IO) {
                                            val lastChats =
                                                DBHelp.getInstance()!!.getDB().aiChatDao()
                                                    .getLastChats()
                                            if (lastChats.isNotEmpty()) {
                                                DBHelp.getInstance()!!.getDB().aiChatDao()
                                                    .upDataChat(mImgMessage.toString())
                                            }
                                        }

                                    }
                                }
                                "message_end" -> {
                                    // message_end updates the same conversation and message ids as
                                    // a text reply, so the next question continues this
                                    // conversation.
                                    val type = object : TypeToken<AiCommonMessageEnd>() {}.type
                                    val result =
                                        gson.fromJson<AiCommonMessageEnd>(jsonStr.replace("\n", ""), type)
                                    conversationId = result.conversation.id
                                    messageId = result.conversion.id
                                    DBHelp.getInstance()!!.getDB().aiChatDao()
                                        .updateChat(messageId, mImgMessage.toString(), true)
                                    withContext(Dispatchers.Main) {
                                        scrollBottom()
                                    }
                                    if (aiIsPlayVoice) {
                                        if (isTextToAudioReading) {
                                            createTTSSse(messageId)
                                        } else {
                                            createTTSSse(messageId)
                                        }
                                    }
                                }
                                "tips" -> {
                                    //记录推荐id
                                    val type = object : TypeToken<AiCommonTips>() {}.type
                                    val result =
                                        gson.fromJson<AiCommonTips>(jsonStr.replace("\n", ""), type)
                                    val data = arrayListOf<String>().apply {
                                        result.content.forEach {
                                            add(it.replace("{", "").replace("}", ""))
                                        }
                                    }
                                    // Suggestion rows from an image reply take chatRobotName as
                                    // their title and a 2 ms offset.
                                    DBHelp.getInstance()!!.getDB().aiChatDao().insertChat(
                                        AiChatData(
                                            userId = userId(),
                                            chat_model = chatModel,
                                            me_message = "",
                                            from_message = gson.toJson(data),
                                            name = chatRobotName,
                                            avatar = "",
                                            chat_type = 2,
                                            roleId = chatRoleId,
                                            timestamp = System.currentTimeMillis() + 2
                                        )
                                    )
                                }
                            }
                        }
                        in 3..4 -> {
                            buffer.writeByte('\n'.code)
                            source.readFully(buffer, source.indexOfElement(AppUtilsLy.getCRLF()))
                            source.select(AppUtilsLy.getOptions())
                        }
                        in 5..6 -> {
                            val line: String = source.readUtf8LineStrict()
                            eventType = if (line.isNotEmpty()) {
                                line
                            } else {
                                null
                            }
                        }
                        -1 -> {
                            // We can't make progress on the source due to unfavorable Options.
                            val indexOfElement = source.indexOfElement(AppUtilsLy.getCRLF())
                            if (indexOfElement != -1L) {
                                // Skip the current data line.
                                source.skip(indexOfElement)

                                // Drop a trailing line delimiter if present.
                                source.select(AppUtilsLy.getOptions())
                            } else {
                                isReadingImg = false
                            }
                        }
                        else -> throw AssertionError()
                    }
                }
            }
        }
    }


    /**
     * Opens the gallery for a single image with the camera allowed; the chosen path is sent as an
     * image question.
     */
    private fun openPictureSelector() {
        // Old selector cache is removed first, when storage access is granted.
        delPictureSelectorCache()
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(2)
            .isPreviewImage(true)
            .isDisplayCamera(true)
            .isGif(false)
            .setSelectorUIStyle(
                PictureSelectorCustomStyel.setWhiteStyel(
                    this,
                    PictureSelectorStyle()
                )
            )
            .setImageEngine(MyImageEngine())
            .setCompressEngine(MyCompressEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    if (result.isNotEmpty()) {
                        ViseLog.e("path:${result.first().availablePath}")
                        // A content URI is turned into a file path through LubanUtils, since
                        // createImgToTextSSE builds a File from the path; a plain path is used as
                        // is.
                        val availablePath =
                            if (Checker.isContent(result.first().availablePath)) {
                                LubanUtils.getPath(
                                    this@AiChatActivity,
                                    Uri.parse(result.first().availablePath)
                                )
                            } else {
                                result.first().availablePath
                            }
                        isSelImgBack = true
                        sendMessage(availablePath!!, true)

                    }

                }

                override fun onCancel() = Unit

            })
    }


    /**
     * 删除缓存
     */
    private fun delPictureSelectorCache() {
        // Deletion needs the storage permission group; without it the cache is kept.
        if (XXPermissions.isGranted(this@AiChatActivity, Permission.Group.STORAGE)) {
            PictureCacheManager.deleteCacheDirFile(this, SelectMimeType.ofImage())
        }
    }


    /**
     * Streams a translation of the reply for messageId into toLang ("en", "ru", "ja" or "ko" from
     * the translation pop). The translation text is collected in its own buffer, which is
     * cleared here.
     */
    fun createTranslationSse(messageId: String, toLang: String) {
        mTranslationMessage.clear()
        // The body carries the reply's message id and the target language, e.g. {"messageId":
        // "42","toLang": "ja"}.
        val contentText =
            "{\"messageId\": \"$messageId\",\"toLang\": \"$toLang\"}"
        val requestBody =
            contentText.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val client = OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.DAYS)
            .readTimeout(1, TimeUnit.DAYS)
            .build()
        val token = SpfsUtils.readString(
            LoadingApp.getContext(),
            "ACCESS_TOKEN"
        )
        val request = Request.Builder()
            .addHeader("Authorization", token ?: "")
            .addHeader(
                "ax",
                AESUtils.encrypt("{${(AppUtilsLy.appAiHost() + "chat/translation").replace(
                    AppUtilsLy.getAiChatEncryptStr(), "")}}|{${System.currentTimeMillis()}}|{${AESUtils.generateRandomString()}}")
            )
            .url(AppUtilsLy.appAiHost() + "chat/translation")
            .post(requestBody)
            .build()
        translationChatCall = client.newCall(request)
        translationChatCall?.enqueue(object : Callback {
            // Failure only resets the flag and shows a toast; no row changes.
            override fun onFailure(call: Call, e: IOException) {
                ViseLog.e("连接服务端时出现异常---${e.message}")
                isTranslationReading = false
                lifecycleScope.launch(Dispatchers.Main) {
                    ToastUtils.show("连接服务端时出现异常")
                }
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    ViseLog.e("建立SSE连接")
                    // While this flag is set, reply holders bound afterwards hide their action
                    // row.
                    isTranslationReading = true
                    messageLength = 0
                    val body: ResponseBody? = response.body
                    val responseString = body?.source()
                    try {
                        if (responseString != null) {
                            processTranslationNextEvent(responseString, messageId)
                        }
                    } catch (e: Exception) {
                        isTranslationReading = false
                        DBHelp.getInstance()!!.getDB().aiChatDao()
                            .upDataChatAvatarToMessageId(messageId)
                        translationChatCall?.cancel()
                        translationChatCall = null
                        ViseLog.e("连接服务端时出现异常---${e.message}")
                    } finally {
                        ViseLog.e("SSE连接关闭")
                        isTranslationReading = false
                        // After the stream, successful or not, upDataChatAvatarToMessageId is
                        // called for this message id.
                        DBHelp.getInstance()!!.getDB().aiChatDao()
                            .upDataChatAvatarToMessageId(messageId)
                        translationChatCall?.cancel()
                        translationChatCall = null
                        chatScrollIsTouch = false
                    }
                } else {
                    ViseLog.e(response.message)
                    lifecycleScope.launch(Dispatchers.Main) {
                        ToastUtils.show("连接服务端时出现异常")
                    }
                }
            }
        })
    }

    //获取数据并处理
    private fun processTranslationNextEvent(source: BufferedSource, messageId: String) {
        // Same event parsing as processNextEvent; deltas go into the adapter item instead of the
        // DAO, and there is no message_end branch.
        var eventType: String? = null
        val gson = Gson()
        val buffer = Buffer()
        while (isTranslationReading) {
            runBlocking {
                withContext<Unit>(Dispatchers.IO) {
                    when (source.select(AppUtilsLy.getOptions())) {
                        in 0..2 -> {
                            isTranslationReading = true
                            val jsonStr = buffer.readUtf8()
                            when (eventType.also { eventType = null }) {
                                "message_delta" -> {
                                    val type = object : TypeToken<AiCommonDelta>() {}.type
                                    val result = gson.fromJson<AiCommonDelta>(jsonStr.replace("\n", ""), type)
                                    // The translation buffer holds all text so far, and each delta
                                    // replaces the item's me_message with it.
                                    mTranslationMessage.append(result.content)
                                    aiChatList?.post {
                                        runOnUiThread {
                                            // Finds the row with this message id: the last
                                            // matching index wins and i stays 0 when none matches.
                                            // The text is set on the in-memory item and the row is
                                            // redrawn with notifyItemChanged; nothing is written
                                            // through the DAO here.
                                            var i = 0
                                            for (j in getAiChatAdapter().snapshot().indices) {
                                                val item = getAiChatAdapter().snapshot()[j]
                                                if (item?.messageId == messageId) {
                                                    i = j
                                                }
                                            }
                                            getAiChatAdapter().let {
                                                it.snapshot()[i]!!.let {
                                                    it.me_message = mTranslationMessage.toString()
                                                }
                                                it.notifyItemChanged(i)
                                            }

                                        }
                                    }

                                }
                                "tips" -> {
                                    //推荐信息记录
                                    val type = object : TypeToken<AiCommonTips>() {}.type
                                    // Suggestions that arrive during a translation are stored like
                                    // those of a text reply.
                                    val result =
                                        gson.fromJson<AiCommonTips>(jsonStr.replace("\n", ""), type)
                                    val data = arrayListOf<String>().apply {
                                        result.content.forEach {
                                            add(it.replace("{", "").replace("}", ""))
                                        }
                                    }
                                    DBHelp.getInstance()!!.getDB().aiChatDao().insertChat(
                                        AiChatData(
                                            userId = userId(),
                                            chat_model = chatModel,
                                            me_message = "",
                                            from_message = gson.toJson(data),
                                            name = "为你优选内容（你可能关心）",
                                            avatar = "",
                                            chat_type = 2,
                                            roleId = chatRoleId,
                                            timestamp = System.currentTimeMillis() + 5
                                        )
                                    )
                                }
                            }
                        }
                        in 3..4 -> {
                            buffer.writeByte('\n'.code)
                            source.readFully(buffer, source.indexOfElement(AppUtilsLy.getCRLF()))
                            source.select(AppUtilsLy.getOptions())
                        }
                        in 5..6 -> {
                            val line: String = source.readUtf8LineStrict()
                            eventType = if (line.isNotEmpty()) {
                                line
                            } else {
                                null
                            }
                        }
                        -1 -> {
                            // We can't make progress on the source due to unfavorable Options.
                            val indexOfElement = source.indexOfElement(AppUtilsLy.getCRLF())
                            if (indexOfElement != -1L) {
                                // Skip the current data line.
                                source.skip(indexOfElement)

                                // Drop a trailing line delimiter if present.
                                source.select(AppUtilsLy.getOptions())
                            } else {
                                isTranslationReading = false
                            }
                        }
                        else -> throw AssertionError()
                    }
                }
            }
        }
    }


    /**
     * Current image call; cancelled when the image stream ends and in onDestroy.
     */
    private var imgCall: Call? = null
    /**
     * Current translation call; cancelled when the translation stream ends and in onDestroy.
     */
    private var translationChatCall: Call? = null
    /**
     * Accumulates translated text; cleared by createTranslationSse.
     */
    private val mTranslationMessage = StringBuilder()
    /**
     * Keeps processTranslationNextEvent looping and hides reply action rows while set.
     */
    var isTranslationReading = false

    /**
     * Each active stream's flag is cleared before its call is cancelled, so its read loop stops on
     * its next check; then the player, the socket and the recorder are released before
     * super.onDestroy.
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
        getAiAudioStreamPlayer().release()
        getSocketClient().close()
        getAudioRecorder().stopRecording()
        super.onDestroy()
    }


    /**
     * Nothing is read from the bundle; the chat loads through the paging view model in init.
     */
    override fun initBundleData(savedInstanceState: Bundle?) {

    }

    override fun getHttpData(context: Context?) {
    }

    // 控制Activity切换动画
    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    /**
     * 是否绑定eventbus
     */
    override fun isBindEventBus(): Boolean {
        return false
    }

    /**
     * 是否需要监听返回结果
     */
    override fun isResultOK(): Boolean {
        return false
    }

    /**
     * 是否显示悬浮窗
     */
    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    // 手势滑动监听
    inner class RecyclerViewItemTouchListener(context: Context) : RecyclerView.OnItemTouchListener {
        // 手势识别器
        private val gestureDetector: GestureDetectorCompat

        /**
         * Returning false lets the list and its children keep every touch; the detector only
         * observes.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            gestureDetector.onTouchEvent(e)
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            gestureDetector.onTouchEvent(e)
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            // 不处理
        }

        init {
            // 初始化手势识别器
            gestureDetector = GestureDetectorCompat(
                context,
                object : GestureDetector.SimpleOnGestureListener() {
                    // A fling over the list in any direction hides the soft keyboard; returning
                    // true only tells the detector that the fling was handled.
                    override fun onFling(
                        e1: MotionEvent?,
                        e2: MotionEvent,
                        velocityX: Float,
                        velocityY: Float
                    ): Boolean {
                        // 滑动时收起软键盘，返回 true 表示事件已处理
                        HideUtil.hideSoftKeyboard(this@AiChatActivity, aiInputView)
                        return true
                    }
                })
        }
    }
}
