/*
 * Hosts the AI headphone home screen: it loads the bot configuration through AiBotModel, fills
 * three card lists from it and routes button and card taps to the AI feature activities. initView
 * does all the wiring in one pass. It starts the looping robot animation, registers the
 * configuration observer before triggering the fetch, attaches the three adapters, purges old chat
 * rows on a background thread and prepares a shared MediaPlayer. Configuration data is kept in
 * aiRoleList and aiGreetingAudioUrl for later taps, and the first role is saved to KVUtils once.
 * Feature taps pass their launch block through the isConnect helper with the current isConnect
 * flag, and the microphone features request RECORD_AUDIO first.
 */
package com.talmeren.walkman.lding.ui.ai

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ItemMobilityAssistantBinding
import com.talmeren.walkman.databinding.ItemMoodMusicBinding
import com.talmeren.walkman.databinding.ItemScenicAssistantBinding
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.entity.AiBotMoodMusic
import com.talmeren.walkman.lding.entity.AiBotRole
import com.talmeren.walkman.lding.entity.AiBotTravelAsst
import com.talmeren.walkman.lding.entity.AiLanguages
import com.talmeren.walkman.lding.music.utils.MediaPlayerEqualizer
import com.talmeren.walkman.lding.net.ai.AiBotModel
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.base.RouteUtils
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.isConnect
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.userId
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.talmeren.walkman.lding.widget.dialog.AiConnectBlueDialog
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.vise.log.ViseLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * Extends BaseActivity, so layout, transitions, status bar handling and event bus binding come
 * from the overridden hooks, and the click ids registered in initView are handled in
 * onWidgetClick.
 */
class AieHeadphonesActivity : BaseActivity() {

    /**
     * Tallest mobility card height in pixels measured so far. It is shared by every row of
     * MobilityAssistantAdapter and only grows, so rows are stretched to it.
     */
    private var itemMaxHeight = 0

    /**
     * Views are resolved lazily with findViewById, so they must not be touched before the layout
     * from getContentViewLayoutId is set.
     */
    private val aiConnectedStr: TextView by lazy { findViewById(R.id.ai_connected_str) }
    private val aiConnectedIcon: ImageView by lazy { findViewById(R.id.ai_connected_icon) }
    private val aiConnected: TextView by lazy { findViewById(R.id.ai_connected) }
    private val aiCxzlList: RecyclerView by lazy { findViewById(R.id.ai_cxzl_list) }
    private val aiJqzlList: RecyclerView by lazy { findViewById(R.id.ai_jqzl_list) }
    private val aiMusicList: RecyclerView by lazy { findViewById(R.id.ai_music_list) }
    private val aiPag: PAGView by lazy { findViewById(R.id.ai_pag) }
    private val iCxzl: ImageView by lazy { findViewById(R.id.i_cxzl) }
    private val iJqzl: ImageView by lazy { findViewById(R.id.i_jqzl) }
    private val iTools: ImageView by lazy { findViewById(R.id.i_tools) }
    private val iMusic: ImageView by lazy { findViewById(R.id.i_music) }

    /**
     * Connection flag passed to the isConnect helper before each feature launch and checked
     * directly by the ai_connected button; it starts as true.
     */
    private var isConnect = true
    /**
     * Roles from the latest configuration response. It is null until the first response arrives,
     * and in that case the settings and role screens open without the aiRoleList extra.
     */
    private var aiRoleList: ArrayList<AiBotRole>? = null
    /**
     * Greeting audio URL from the configuration; empty until a response arrives.
     */
    private var aiGreetingAudioUrl = ""

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_ai_headphones
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun initBundleData(bundle: Bundle?) {

    }

    /**
     * Activity-scoped ViewModel from viewModels(), so its configuration LiveData outlives
     * configuration changes such as rotation.
     */
    private val aiBotModel: AiBotModel by viewModels()

    /**
     * Applies one visibility flag to all four lock icons; headphoneIsConnect calls it with the
     * default false.
     */
    private fun lockOrUnLock(isLock: Boolean = false) {
        setVisible(iCxzl, isLock)
        setVisible(iJqzl, isLock)
        setVisible(iTools, isLock)
        setVisible(iMusic, isLock)
    }

    /**
     * Puts the header into its ready state: it sets the status text, gives the connect button the
     * success background and clears its text, then passes false to the lock icons.
     */
    private fun headphoneIsConnect() {
        aiConnectedStr.text = "(已准备就绪 "
        aiConnected.setBackgroundResource(R.mipmap.ai_connected_success_bu_icon)
        aiConnected.text = ""

        lockOrUnLock()
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getHttpData(context: Context) {

    }

    override fun initView() {
        playAnim()
        headphoneIsConnect()
        // Null payloads are ignored. A non-null payload refreshes the language list, the role
        // cache and all three adapters.
        aiBotModel.aiBotConfigInfo.observe(this) { data ->
            if (data != null) {
                val aiLauncherList = ArrayList<AiLanguages>()

                run breakLoop@{
                    // Every translation language except the one whose hint is "zh" is published to
                    // GlobalLiveData.aiLauncherList.
                    data.transLanguage.forEach {
                        if (it.hint != "zh") {
                            aiLauncherList.add(it)
                        }
                    }
                    GlobalLiveData.aiLauncherList.value = aiLauncherList
                }


                // The role cache is written only when the key is absent or empty, so an existing
                // value is kept on every later response. The value joins the first role's id,
                // name, avatar URL, greeting and JSON question list with semicolons, and first()
                // throws if the role list is empty.
                if (KVUtils.getInstance()?.getString("AI_ROLE_INFO", "").isNullOrEmpty()) {
                    KVUtils.getInstance()?.putString(
                        "AI_ROLE_INFO", "" +
                                "${data.role.first().id};" +
                                "${data.role.first().name};" +
                                "${data.role.first().interactAvatarUrl};" +
                                "${data.role.first().greeting};" +
                                "${Gson().toJson(data.role.first().recommendQuestionList)}"
                    )
                }


                aiGreetingAudioUrl = data.aiGreetingAudioUrl
                aiRoleList = data.role
                // After setData, all mobility cards are rebound on a posted frame. This lets rows
                // bound before the tallest card was measured pick up itemMaxHeight.
                mobilityAssistantAdapter.setData(data.travelAsst)
                aiCxzlList.post {
                    mobilityAssistantAdapter.notifyDataSetChanged()
                }
                scenicAssistantAdapter.setData(data.scenicSpotAsst)
                moodMusicAdapter.setData(data.moodMusic)
            }
        }
        // The fetch starts only after the observer is registered, and the result reaches the block
        // above through LiveData.
        aiBotModel.getAiBotConfigInfo()
        aiCxzlList.adapter = mobilityAssistantAdapter
        aiJqzlList.adapter = scenicAssistantAdapter
        aiMusicList.adapter = moodMusicAdapter


        // Chat cleanup runs on the IO dispatcher. The window is 30 * 24 * 60 * 60 * 1000L =
        // 2,592,000,000 ms. The Long literal is needed because that value is larger than
        // Int.MAX_VALUE (2,147,483,647).
        lifecycleScope.launch(Dispatchers.IO) {
            DBHelp.getInstance()!!.db.aiChatDao().deleteThirtyDayChat(System.currentTimeMillis(), 30 * 24 * 60 * 60 * 1000L)
        }

        // 开启音乐播放
        mediaPlayer = MediaPlayer()
        mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)

        // Playback begins only after asynchronous preparation finishes. The equalizer is attached
        // to this player's audio session before start is called.
        mediaPlayer?.setOnPreparedListener {
            MediaPlayerEqualizer.setGlobalSounds(it, it.audioSessionId)
            mediaPlayer?.start()
        }

        // Releases the global sound effects when a clip finishes, pairing with setGlobalSounds in
        // the prepared listener.
        mediaPlayer?.setOnCompletionListener {
            MediaPlayerEqualizer.releaseGlobalSounds()
        }

        // Only these ids are dispatched to onWidgetClick, and each one needs a branch there.
        addOnClickListeners(
            R.id.ai_back,
            R.id.ai_setting,
            R.id.ai_connected,
            R.id.ai_speech_to_text,

            R.id.ai_translation,
            R.id.ai_identification_of_cultural_relics,
            R.id.ai_pictures_to_text
        )


    }

    /**
     * Plays the robot animation once. The end listener then waits 3000 ms and plays it again,
     * which gives an endless loop with a three-second pause. The delay runs in lifecycleScope, so
     * it is cancelled when the activity is destroyed.
     */
    private fun playAnim() {
        aiPag.setComposition(PAGFile.Load(this.assets, "ai_robot.pag"))
        aiPag.setRepeatCount(1)
        aiPag.addListener(object : PAGView.PAGViewListener {
            override fun onAnimationEnd(pagView: PAGView?) {
                lifecycleScope.launch {
                    delay(3000L)
                    aiPag.play()
                }
            }

            override fun onAnimationCancel(pagView: PAGView?) {

            }

            override fun onAnimationRepeat(pagView: PAGView?) {

            }

            override fun onAnimationStart(pagView: PAGView?) {

            }

            override fun onAnimationUpdate(pagView: PAGView?) {

            }
        })
        aiPag.play()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, not only on first creation.
        deleteUselessMessages()
    }

    /**
     * Calls deleteLatestLoadingChat on the IO dispatcher for the current userId(), with the
     * literal text "Loading..." and the fixed arguments 4 and true.
     */
    private fun deleteUselessMessages() {
        lifecycleScope.launch(Dispatchers.IO) {
            DBHelp.getInstance()!!.db.aiChatDao().deleteLatestLoadingChat(
                userId(),
                4,
                "Loading...",
                true
            )
        }
    }

    /**
     * Stops the header animation and frees the player before super.onDestroy. mediaPlayer is then
     * set to null, so later safe calls through ?. do nothing.
     */
    override fun onDestroy() {
        aiPag.stop()
        mediaPlayer?.apply {
            if (isPlaying) {
                stop()
            }
            release()
        }
        mediaPlayer = null
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // Playback is stopped and the player released only when a clip is still playing as the
        // screen leaves the foreground.
        mediaPlayer?.apply {
            if (isPlaying) {
                stop()
                release()
            }
        }

    }

    override fun isResultOK(): Boolean {
        return false
    }

    /**
     * Handles the ids registered in initView. Apart from back and the connect button, each branch
     * runs its launch code as the block given to isConnect.
     */
    override fun onWidgetClick(view: View?) {
        when (view?.id) {
            R.id.ai_back -> {
                finish()
            }

            R.id.ai_setting -> {
                isConnect(isConnect, this) {
                    val intent = Intent(this, AiSettingActivity::class.java)
                    // The role list is attached only when the configuration has already loaded.
                    aiRoleList?.apply {
                        intent.putParcelableArrayListExtra("aiRoleList", aiRoleList)
                    }
                    startActivity(intent)
                }
            }

            R.id.ai_connected -> {
                if (isConnect) {
                    // AI_CHAT_FIRST_OPEN defaults to true. On the first tap the flag is cleared
                    // before AiRoleActivity opens with toInteraction, so every later tap goes
                    // straight to AiInteractionActivity, even if role selection was left
                    // unfinished.
                    if (!KVUtils.getInstance()!!.getBoolean("AI_CHAT_FIRST_OPEN", true)) {
                        val intent = Intent(this, AiInteractionActivity::class.java)
                        startActivity(intent)
                    } else {
                        KVUtils.getInstance()!!.putBoolean("AI_CHAT_FIRST_OPEN", false)
                        val intent = Intent(this, AiRoleActivity::class.java)
                        aiRoleList?.apply {
                            intent.putParcelableArrayListExtra("aiRoleList", aiRoleList)
                            intent.putExtra("toInteraction", true)
                        }
                        startActivity(intent)
                    }
                } else {
                    // When the flag is false, the Bluetooth connect dialog is shown instead of
                    // opening a chat screen.
                    AiConnectBlueDialog.getInstance()?.show(
                        supportFragmentManager,
                        ""
                    )
                }
            }

            R.id.ai_speech_to_text -> {
                // The microphone permission is requested with a rationale shown by
                // PermissionInterceptor, and speech-to-text opens only after it is granted.
                isConnect(isConnect, this) {
                    // 请求权限
                    XXPermissions.with(this)
                        .permission(Permission.RECORD_AUDIO)
                        .interceptor(PermissionInterceptor("旅途随身听申请麦克风权限，用于提供录音功能"))
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                val intent = Intent(this@AieHeadphonesActivity, AiSpeechToTextActivity::class.java)
                                this@AieHeadphonesActivity.startActivity(intent)
                            }

                            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                // never is true when the denial is permanent. In that case the
                                // user is sent to the app's system permission page, because the
                                // request can no longer be shown.
                                if (never) {
                                    ToastUtils.show("被永久拒绝授权，请手动授予录音权限")
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(this@AieHeadphonesActivity, permissions)
                                } else {
                                    ToastUtils.show("获取权限失败")
                                }
                            }
                        })

                }
            }

            // Both photo features use AiPhotoToTextActivity and differ only in aiType: 1 here and
            // 0 for pictures-to-text.
            R.id.ai_identification_of_cultural_relics -> {
                isConnect(isConnect, this) {
                    val intent = Intent(this, AiPhotoToTextActivity::class.java)
                    intent.putExtra("aiType",1)
                    startActivity(intent)
                }
            }
            R.id.ai_pictures_to_text -> {
                isConnect(isConnect, this) {
                    val intent = Intent(this, AiPhotoToTextActivity::class.java)
                    intent.putExtra("aiType",0)
                    startActivity(intent)
                }

            }

            R.id.ai_translation -> {
                // Uses the same microphone permission flow as speech-to-text but opens real-time
                // translation.
                isConnect(isConnect, this) {
                    // 请求权限
                    XXPermissions.with(this)
                        .permission(Permission.RECORD_AUDIO)
                        .interceptor(PermissionInterceptor("旅途随身听申请麦克风权限，用于提供录音功能"))
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                val intent = Intent(this@AieHeadphonesActivity, AiRealTimeTranslationActivity::class.java)
                                this@AieHeadphonesActivity.startActivity(intent)
                            }

                            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                if (never) {
                                    ToastUtils.show("被永久拒绝授权，请手动授予录音权限")
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(this@AieHeadphonesActivity, permissions)
                                } else {
                                    ToastUtils.show("获取权限失败")
                                }
                            }
                        })

                }
            }

        }
    }

    /**
     * Shared player created in initView and set to null in onDestroy.
     */
    private var mediaPlayer: MediaPlayer? = null

    private val aiDes: View by lazy { findViewById(R.id.ai_des) }
    private val aiDesClose: ImageView by lazy { findViewById(R.id.ai_des_close) }
    private val aiDesInteractiveMode: TextView by lazy { findViewById(R.id.ai_des_interactive_mode) }
    private val aiDesPlanning: TextView by lazy { findViewById(R.id.ai_des_planning) }
    private val aiDesPag: PAGView by lazy { findViewById(R.id.ai_des_pag) }


    private fun showAiDialog() {
        aiDesInteractiveMode.setBackgroundResource(R.mipmap.ai_des_bu_big_bac)
        aiDesInteractiveMode.text = "听听他跟你打招呼吧~"

        aiDesPlanning.text = "耳机音效设置"

        if (aiDes.visibility != View.VISIBLE) {
            RouteUtils.startAIAnim(this, aiDes)
            playDialogAnim()
        }
        aiDesClose.setOnClickListener {
            RouteUtils.startAiAnimDismiss(this, aiDes)
            playDialogAnim(true)
        }
        aiDesInteractiveMode.setOnClickListener {
            gone(aiDes)
            playDialogAnim(true)
            if (aiGreetingAudioUrl.length > 0) {
                mediaPlayer?.reset()
                mediaPlayer?.setDataSource(this, Uri.parse(aiGreetingAudioUrl))
                mediaPlayer?.prepareAsync()
            }
        }
        aiDesPlanning.setOnClickListener {
            gone(aiDes)
            playDialogAnim(true)
            startActivity(Intent(this, AiSoundEffectActivity::class.java))
        }
    }

    private fun playDialogAnim(isStop: Boolean = false) {
        if (isStop) {
            aiDesPag.stop()
        } else {
            aiDesPag.setComposition(PAGFile.Load(this.assets, "ai_robot.pag"))
            aiDesPag.setRepeatCount(1)
            aiDesPag.addListener(object : PAGView.PAGViewListener {
                override fun onAnimationEnd(pagView: PAGView?) {
                    lifecycleScope.launch {
                        delay(3000L)
                        if (!isStop) {
                            aiDesPag.play()
                        }
                    }
                }

                override fun onAnimationCancel(pagView: PAGView?) {

                }

                override fun onAnimationRepeat(pagView: PAGView?) {

                }

                override fun onAnimationStart(pagView: PAGView?) {

                }

                override fun onAnimationUpdate(pagView: PAGView?) {

                }
            })
            aiDesPag.play()
        }

    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    /**
     * The adapters are created on first use. They are inner classes so they can read isConnect and
     * itemMaxHeight from the activity.
     */
    private val mobilityAssistantAdapter: MobilityAssistantAdapter by lazy {
        MobilityAssistantAdapter()
    }
    private val scenicAssistantAdapter: ScenicAssistantAdapter by lazy {
        ScenicAssistantAdapter()
    }
    private val moodMusicAdapter: MoodMusicAdapter by lazy {
        MoodMusicAdapter()
    }

    /**
     * Mobility cards choose an icon from the service type and are stretched to a common height.
     */
    inner class MobilityAssistantAdapter :
        BaseViewBindingAdapter<AiBotTravelAsst, ItemMobilityAssistantBinding>(ItemMobilityAssistantBinding::inflate) {

        override fun bindItem(
            binding: ItemMobilityAssistantBinding,
            item: AiBotTravelAsst,
            position: Int
        ) {
            binding.apply {
                tvMobilityName.text = item.title
                // Shows description when questionExample is null.
                tvMobilityContent.text = item.questionExample ?: item.description
                imMobilityIcon.setImageResource(
                    when {
                        item.serviceType == "commonChat" -> {
                            when (item.chatSceneEnum) {
                                "travel_plan" -> {
                                    R.mipmap.ai_travel_plan_icon
                                }
                                else -> {
                                    R.mipmap.ai_nearby_events_icon
                                }
                            }
                        }
                        item.serviceType == "si" -> {
                            R.mipmap.ai_si_icon
                        }
                        else -> {
                            R.mipmap.default_img
                        }
                    }
                )

                root.setOnClickListener {
                    isConnect(isConnect, this@AieHeadphonesActivity) {
                        // "si" cards need the microphone and open simultaneous interpretation. All
                        // other cards open AiInteractionActivity with the item passed as
                        // aiBotData.
                        if (item.serviceType == "si") {
                            XXPermissions.with(this@AieHeadphonesActivity)
                                .permission(Permission.RECORD_AUDIO)
                                .interceptor(PermissionInterceptor("旅途随身听申请麦克风权限，用于提供录音功能"))
                                .request(object : OnPermissionCallback {
                                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                        val intent = Intent(this@AieHeadphonesActivity, AiSimultaneousInterpretationActivity::class.java)
                                        this@AieHeadphonesActivity.startActivity(intent)
                                    }

                                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                        if (never) {
                                            ToastUtils.show("被永久拒绝授权，请手动授予录音权限")
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(this@AieHeadphonesActivity, permissions)
                                        } else {
                                            ToastUtils.show("获取权限失败")
                                        }
                                    }
                                })
                        } else {
                            val intent = Intent(this@AieHeadphonesActivity, AiInteractionActivity::class.java)
                            intent.putExtra("aiBotData", item)
                            startActivity(intent)
                        }
                    }
                }
                // Give every item the height of the tallest one measured so far
                root.post {
                    // Runs after layout, so root.height has been measured. For example, rows of
                    // height 120, 150 and 130 bound in that order get 120, then 150, then 130
                    // raised to 150; the first row stays at 120 until it is rebound. The > 0 check
                    // skips the case where nothing has been measured yet.
                    if (root.height > itemMaxHeight) {
                        itemMaxHeight = root.height
                    }
                    if (itemMaxHeight > 0) {
                        val layoutParams = root.layoutParams
                        layoutParams.height = itemMaxHeight
                        root.layoutParams = layoutParams
                    }
                }
            }
        }
    }


    /**
     * Scenic cards show a title and an example question and open AiInteractionActivity with the
     * whole item. Unlike mobility cards they have no icon and no height equalizing.
     */
    inner class ScenicAssistantAdapter :
        BaseViewBindingAdapter<AiBotTravelAsst, ItemScenicAssistantBinding>(ItemScenicAssistantBinding::inflate) {

        override fun bindItem(
            binding: ItemScenicAssistantBinding,
            item: AiBotTravelAsst,
            position: Int
        ) {
            binding.apply {
                tvAssistantName.text = item.title
                // The string template turns a null questionExample into the text "null"; there is
                // no fallback to description as the mobility cards have.
                tvAssistantContent.text = "${item.questionExample}"

                root.setOnClickListener {
                    isConnect(isConnect, this@AieHeadphonesActivity) {
                        val intent = Intent(this@AieHeadphonesActivity, AiInteractionActivity::class.java)
                        intent.putExtra("aiBotData", item)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Mood music cards load their cover image with Glide and open AiMusicActivity.
     */
    inner class MoodMusicAdapter :
        BaseViewBindingAdapter<AiBotMoodMusic, ItemMoodMusicBinding>(ItemMoodMusicBinding::inflate) {

        override fun bindItem(
            binding: ItemMoodMusicBinding,
            item: AiBotMoodMusic,
            position: Int
        ) {
            binding.apply {
                tvMoodMusicTitle.text = item.title
                tvMoodMusicContent.text = item.introduction
                // Glide.with(view) ties the request to the host's lifecycle. Calling into() on a
                // recycled view replaces that view's earlier request, so old covers do not land on
                // new rows.
                Glide.with(imMoodMusicImg)
                    .load("${item.cover}")
                    .into(imMoodMusicImg)
                root.setOnClickListener {
                    isConnect(isConnect, this@AieHeadphonesActivity) {
                        val intent = Intent(this@AieHeadphonesActivity, AiMusicActivity::class.java)
                        // Passes the adapter position as musicData, not the item, so the extra is
                        // an index into this adapter's mood music list.
                        intent.putExtra("musicData", position)
                        startActivity(intent)
                    }
                }
            }
        }
    }
}
