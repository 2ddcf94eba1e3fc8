/*
 * Shows a headset connection screen that waits for a Bluetooth audio device, checks it with the
 * server through AiBotModel, and then swaps the connecting animation for a panel of AI tool
 * entries. On each resume, getBluetooth asks for the connect permission, registers a
 * BluetoothReceiver once, and publishes the connected device, or null, into
 * GlobalLiveData.currentBluetoothDevice. The observer set up in initView reacts to that value: it
 * either resets to the connecting state or requests the model-type check. A null device posts
 * ConvertMessage(4), which this activity's own subscriber turns into a 60-second timer that shows
 * a failure toast unless a positive check cancels it first. Tool entries are gated by the stored
 * login state and, for voice tools, by the microphone permission.
 */
package com.talmeren.walkman.lding.ui.ai

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ItemAiTopImgBinding
import com.talmeren.walkman.lding.config.convert.ConvertMessage
import com.talmeren.walkman.lding.dao.DBHelp
import com.talmeren.walkman.lding.entity.City
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.net.ai.AiBotModel
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.ui.ProgramActivity
import com.talmeren.walkman.lding.ui.self_driving.SelfDrivingListActivity
import com.talmeren.walkman.lding.ui.travel_itinerary.TravelItineraryCreateActivity
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.bluetooth.receiver.BluetoothReceiver
import com.talmeren.walkman.lding.utils.bluetooth.utils.checkBluetoothEnable
import com.talmeren.walkman.lding.utils.bluetooth.utils.checkBluetoothStateEnable
import com.talmeren.walkman.lding.utils.bluetooth.utils.fetchAlReadyConnection
import com.talmeren.walkman.lding.utils.bluetooth.utils.getConnectedBtDevice
import com.talmeren.walkman.lding.utils.bluetooth.utils.hasBluetoothAudioDevice
import com.talmeren.walkman.lding.utils.isChinaVIP
import com.talmeren.walkman.lding.utils.permission.PermissionInterceptor
import com.talmeren.walkman.lding.utils.registerReceiverCompat
import com.talmeren.walkman.lding.widget.dialog.DialogInputActivateAudition
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.vise.log.ViseLog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AiConnectHeadsetProductActivity : BaseActivity() {


    private val aiHeadsetProductView by lazy {
        findViewById<ImageView>(R.id.ai_headset_product_view)
    }
    private val tvHeadsetProductState by lazy {
        findViewById<TextView>(R.id.tv_headset_product_state)
    }
    private val tvConncetStr by lazy {
        findViewById<TextView>(R.id.tv_conncet_str)
    }
    private val reHeadsetConncet by lazy {
        findViewById<RelativeLayout>(R.id.re_headset_conncet)
    }
    private val reConnectSuccess by lazy {
        findViewById<RelativeLayout>(R.id.re_connect_success)
    }
    private val aiDeviceTopList by lazy {
        findViewById<RecyclerView>(R.id.ai_device_top_list)
    }
    private val aiModel: AiBotModel by viewModels()

    private var headsetProductType = ""
    /**
     * True only after aiHeadsetModelType delivers true. It is cleared on a null device, a false
     * check or a missing audio device, and the failure timer reads it to decide whether to toast.
     */
    private var isConnectSuccess = false

    /**
     * Set in onStop and cleared in onResume so the timer's failure toast is not shown while the
     * screen is in the background; the timer itself keeps counting, since it is not tied to the
     * started state.
     */
    private var activityIsStop = false
    /**
     * Read once in initView from KVUtils; it decides whether the chat tile with id 1 appears in
     * the top list.
     */
    private var homeLocationSwitch = false


    /**
     * Scroll indicator moved by setScrollBar; the width of iconBg bounds how far it can travel.
     */
    val barLine: View by lazy {
        findViewById(R.id.main_line)
    }
    val iconBg: View by lazy {
        findViewById(R.id.icon_bg)
    }

    private val getSelectCity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val result = it.data
                val city: City? = result?.getParcelableExtra("city")
                LoadingApp.setHomeSelCity(city)
                val intent = Intent(this, ProgramActivity::class.java)
                intent.putExtra("switchTabToHome", true)
                startActivity(intent)
                ActivityUtils.finishActivity(AiHeadsetProductActivity::class.java)
                finish()
            }
        }

    /**
     * 播放动画
     */
    private fun playAnim(isStop: Boolean = false) {
        // With isStop the view is only hidden. Otherwise the animated drawable is loaded into it
        // through Glide on every call and the view is shown, so each null device from the observer
        // reloads the image.
        if (isStop) {
            aiHeadsetProductView.gone()
        } else {
            Glide.with(this)
                .load(R.drawable.ai_headset_connect)
                .into(aiHeadsetProductView)
            aiHeadsetProductView.visible()
        }
    }

    override fun getContentViewLayoutId(): Int = R.layout.activity_ai_connect_headset_product
    override fun isApplyStatusBarTranslucency(): Boolean = false
    override fun isBindEventBus(): Boolean = true
    override fun initBundleData(bundle: Bundle?) {}
    override fun getHttpData(context: Context?) {}
    override fun isShowFloat(): Boolean = true
    override fun isResultOK(): Boolean = false

    override fun initView() {
        headsetProductType = intent.getStringExtra("headsetProductType") ?: ""

        // Starts in the connecting state; the success panel only appears after a positive
        // model-type check.
        reHeadsetConncet.visible()
        reConnectSuccess.gone()

        playAnim()
        aiDeviceTopList.adapter = aiTopListAdapter
        // If KVUtils.getInstance() is null, the switch counts as off.
        homeLocationSwitch = KVUtils.getInstance()?.getBoolean("home_location_switch", false) ?: false
        // Tiles are identified by id, not by position. With the switch off the list holds ids 0, 2
        // and 3, so the tile at position 1 opens the travel screen (id 2), not chat.
        val topData: ArrayList<HeadsetTopData> = if (homeLocationSwitch) {
            arrayListOf<HeadsetTopData>(
                HeadsetTopData(
                    0,
                    R.mipmap.ai_device_scenic
                ),
                HeadsetTopData(
                    1,
                    R.mipmap.ai_device_chat
                ),
                HeadsetTopData(
                    2,
                    R.mipmap.ai_device_line
                ),
                HeadsetTopData(
                    3,
                    R.mipmap.ai_device_drivce_car
                )
            )
        }else{
            arrayListOf<HeadsetTopData>(
                HeadsetTopData(
                    0,
                    R.mipmap.ai_device_scenic
                ),
                HeadsetTopData(
                    2,
                    R.mipmap.ai_device_line
                ),
                HeadsetTopData(
                    3,
                    R.mipmap.ai_device_drivce_car
                )
            )
        }
        aiTopListAdapter.setData(topData)

        /**
         * 蓝牙耳机登录成功语音介绍语
         */
        val dialog = KVUtils.getInstance()?.getString("AI_DIALOG_INFO", "")
        // The introduction text is read from KVUtils each time the view is built; a null instance
        // leaves the text view empty.
        tvConncetStr.text = dialog

        GlobalLiveData.currentBluetoothDevice.observe(this) {
            ViseLog.e("当前连接的蓝牙：$it")
            // A null device resets the screen to the connecting state and posts ConvertMessage(4),
            // which myEventBusMessage turns into a fresh 60-second failure timer that replaces any
            // running one.
            if (it == null) {
                tvHeadsetProductState.text = "连接中..."
                playAnim()
                reHeadsetConncet.visible()
                reConnectSuccess.gone()
                isConnectSuccess = false
                /*重新启动计时器*/
                EventBus.getDefault().post(ConvertMessage(4))
            }

            // A device counts only after the server check on the pair's second element; until
            // aiHeadsetModelType answers, the UI stays in the connecting state.
            if (it != null) {
                /*请求接口 校验耳机不合符*/
                aiModel.getAiHeadsetModelTypeByMac(it.second)
            }
        }
        aiModel.aiHeadsetModelType.observe(this) {
            // A null result is ignored, so the screen keeps whatever state it already had.
            if (it == null){
                return@observe
            }
            // A true result cancels the failure timer before it can toast and stores
            // AI_IS_CONNECT. A false result only clears the flag, leaving the connecting UI and
            // any timer running.
            if (it){
                isConnectSuccess = true
                timeJob?.cancel()
                tvHeadsetProductState.text = "连接成功"
                playAnim(true)
                reHeadsetConncet.gone()
                if (reConnectSuccess.visibility != View.VISIBLE) {
                    reConnectSuccess.visible()
                }
                KVUtils.getInstance()?.putBoolean("AI_IS_CONNECT", true)
            }else{
                isConnectSuccess = false
            }
        }


        // 删除指定时间的聊天记录
        lifecycleScope.launch(Dispatchers.IO) {
            // Deletes AI chat records older than the window on the IO dispatcher. The window is
            // 3600 * 1000 * 24 * 30L = 2,592,000,000 ms, which is 30 days. The trailing L makes
            // the last multiplication Long, because the product is above Int's maximum of
            // 2,147,483,647.
            DBHelp.getInstance()!!.db
                .aiChatDao()
                .deleteThirtyDayChat(System.currentTimeMillis(),3600 * 1000 * 24 * 30L)
        }
        setScrollBar()
        // Every id listed here is routed to onWidgetClick; a view id left out of this list gets no
        // click handling.
        addOnClickListeners(
            R.id.ai_find_back,
            R.id.ai_device_music_one,
            R.id.ai_device_music_two,
            R.id.ai_device_free_dialogue,
            R.id.ai_device_ibid,
            R.id.ai_device_voice_translation,
            R.id.ai_device_text_translation,
            R.id.ai_device_chat_translation,
            R.id.tv_connect
        )

    }


    /**
     * The indicator's travel is scaled by how far the list is scrolled. Example: extent 300, range
     * 900, offset 300, iconBg 100 px and barLine 40 px give barWidth 60 and translationX = 60 *
     * (300 / 600) = 30.
     */
    private fun setScrollBar() {
        aiDeviceTopList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val extent = recyclerView.computeHorizontalScrollExtent() //滚动条滑块的水平范围
                val range = recyclerView.computeHorizontalScrollRange()   //整个水平可滚动范围
                val offset = recyclerView.computeHorizontalScrollOffset() //实际位置
                // When the content fits, extent equals range and there is nothing to scroll, so
                // the indicator is hidden; this also keeps range - extent from being zero in the
                // division below.
                if (extent == range) {
                    barLine.gone()
                } else {
                    barLine.visible()
                    // This is the free space left on the track once the indicator's own width is
                    // subtracted, so at full offset the indicator's right edge meets the track's
                    // end.
                    val barWidth = iconBg.width - barLine.width//滚动条滑块前后两次移动的总距离
                    barLine.translationX = barWidth * (offset / (range - extent).toFloat())
                }
            }
        })
    }


    private val aiTopListAdapter by lazy {
        AiTopListAdapter()
    }

    /**
     * Declared inner so its click listeners can call the activity's startActivity, toAiChat and
     * toTravel.
     */
    inner class AiTopListAdapter :
        BaseViewBindingAdapter<HeadsetTopData, ItemAiTopImgBinding>(ItemAiTopImgBinding::inflate) {
        override fun bindItem(binding: ItemAiTopImgBinding, item: HeadsetTopData, position: Int) {
            binding.imTopListImg.setImageResource(item.resId)

            binding.root.setOnClickListener {

                // Dispatch is on item.id; an id outside 0..3 does nothing.
                when (item.id) {
                    0->{
                        /*智慧语音导游*/
                        startActivity(Intent(this@AiConnectHeadsetProductActivity,AiGuideActivity::class.java))
                    }
                    1->{
                        /*AI智能对话*/
                        this@AiConnectHeadsetProductActivity.toAiChat()
                    }
                    2->{
                        /*路线行程*/
                        this@AiConnectHeadsetProductActivity.toTravel()
                    }
                    3->{
                        /*车机路线*/
                        startActivity(Intent(this@AiConnectHeadsetProductActivity,SelfDrivingListActivity::class.java))
                    }
                }
            }
        }

    }

    /**
     * Gated by the LOGIN_STATE_K value. When not activated, only isChinaVIP() users reach the
     * itinerary creator and everyone else gets the activation dialog; when activated, it opens
     * directly. Any other value, including the empty default, does nothing.
     */
    private fun toTravel() {
        val s = KVUtils.getInstance()!!.getString("LOGIN_STATE_K", "")
        if (s == "USE_STATE_UN_ACTIVATE") {
            if (isChinaVIP()) {
                startActivity(Intent(this, TravelItineraryCreateActivity::class.java))
            } else {
                DialogInputActivateAudition.getInstance()?.show(supportFragmentManager, "DialogInput")
            }
        } else if (s == "USE_STATE_ACTIVATE") {
            startActivity(Intent(this, TravelItineraryCreateActivity::class.java))
        }
    }

    /**
     * AI智能对话
     */
    private fun toAiChat() {

        // When MusicService.current_status is 0 or 1, play_view is cleared and command 7 is
        // broadcast before leaving for chat; the same login gating as in toTravel then applies.
        if (MusicService.current_status == 0 || MusicService.current_status == 1) {
            KVUtils.getInstance()!!.putString("play_view", "")
            sendBroadcastOnCommand(this, 7)
        }

        val s = KVUtils.getInstance()!!.getString("LOGIN_STATE_K", "")
        if (s == "USE_STATE_UN_ACTIVATE") {
            if (isChinaVIP()) {
                startActivity(Intent(this, AiChatActivity::class.java))
            } else {
                DialogInputActivateAudition.getInstance()?.show(supportFragmentManager, "DialogInput")
            }
        } else if (s == "USE_STATE_ACTIVATE") {
            startActivity(Intent(this, AiChatActivity::class.java))
        }
    }

    /**
     * Holds the single running failure timer, so a new code-4 message or a positive check can
     * cancel it.
     */
    private var timeJob: Job? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(convertMessage: ConvertMessage) {
        // Only code 4 is handled. Each message cancels the previous timer and starts a new one, so
        // repeated null devices restart the countdown instead of stacking it; 60 one-second delays
        // come to about 60 seconds before the check.
        if (convertMessage.code == 4) {
            ViseLog.e("dialog刷新")
            timeJob?.cancel()
            timeJob = lifecycleScope.launch {
                for (i in 0 until 60) {
                    delay(1000L)
                }
                // The toast appears only if no positive check has arrived and the activity is not
                // stopped at that moment.
                if (!isConnectSuccess && !activityIsStop) {
                    ToastUtils.show("连接失败 请按提示操作")
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        activityIsStop = true
    }

    override fun onResume() {
        super.onResume()
        activityIsStop = false
        // Runs on every resume, so coming back from the system Bluetooth settings re-checks the
        // permission and the connected device.
        getBluetooth()
    }



    private var mBluetoothReceiver: BluetoothReceiver? = null

    /***
     * 获取蓝牙权限
     */
    private fun getBluetooth() {
        XXPermissions.with(this)
            .permission("android.permission.BLUETOOTH_CONNECT")
            .interceptor(PermissionInterceptor("旅途随身听申请蓝牙，用于提供专属蓝牙耳机服务"))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // Continues only when every requested permission was granted.
                    if (!all) {
                        return
                    }
                    if (checkBluetoothEnable()) {
                        return
                    }
                    ViseLog.e("----> 当前设备支持蓝牙")
                    // Registers the receiver at most once, however many resumes call this path.
                    initBluetooth()
                    // With Bluetooth off, null is published; the observer turns that into the
                    // connecting state and a restarted timer.
                    if (!checkBluetoothStateEnable()) {
                        GlobalLiveData.currentBluetoothDevice.value = null
                        return
                    } else {
                        if (hasBluetoothAudioDevice()) {
                            ViseLog.e("----> 蓝牙已打开且已连接")
                            ViseLog.e("----> 输出已配对成功蓝牙列表")
                            fetchAlReadyConnection()
                            // Null name or address parts become empty strings. If
                            // getConnectedBtDevice() returns null, the published value is null and
                            // the observer resets the screen.
                            GlobalLiveData.currentBluetoothDevice.value = getConnectedBtDevice()?.let { Pair(it.first ?: "", it.second ?: "") }
                        } else {
                            GlobalLiveData.currentBluetoothDevice.value = null
                            isConnectSuccess = false
                            // isFirstConnectBlu defaults to true, so on the first pass with no
                            // audio device it is only flipped to false. On later passes a
                            // ConvertMessage(4) is also posted here.
                            if (KVUtils.getInstance()!!.getBoolean("isFirstConnectBlu", true)) {
                                KVUtils.getInstance()!!.putBoolean("isFirstConnectBlu", false)
                            } else {
                                EventBus.getDefault().post(ConvertMessage(4))
                            }
                        }
                    }

                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // Both branches publish null. A permanent denial also opens the permission
                    // settings page so the user can grant access there.
                    if (never) {
                        GlobalLiveData.currentBluetoothDevice.value = null
                        ToastUtils.show("被永久拒绝授权，请手动授予读写权限")
                        XXPermissions.startPermissionActivity(
                            this@AiConnectHeadsetProductActivity,
                            permissions
                        )
                    } else {
                        GlobalLiveData.currentBluetoothDevice.value = null
                        ToastUtils.show("获取权限失败")
                    }
                }
            })
    }

    /**
     * 蓝牙的状态监听
     */
    private fun initBluetooth() {
        // The null check keeps the receiver from being registered twice, since onResume reaches
        // this repeatedly; unregisterReceiver resets the field so a later call can register again.
        if (mBluetoothReceiver == null) {
            mBluetoothReceiver = BluetoothReceiver()
            registerReceiverCompat(
                mBluetoothReceiver as BluetoothReceiver,
                BluetoothReceiver.registerIntentFilter()
            )
        }
    }

    /*销毁receiver*/
    private fun unregisterReceiver() {
        // Only a registered receiver is unregistered, and the field is cleared so a second call is
        // a no-op.
        if (mBluetoothReceiver != null) {
            this.unregisterReceiver(mBluetoothReceiver)
            mBluetoothReceiver = null
        }
    }

    override fun onDestroy() {
        // Clears the shared device value and hides the animation before unregistering the receiver
        // and calling super.
        GlobalLiveData.currentBluetoothDevice.value = null
        playAnim(true)
        unregisterReceiver()
        super.onDestroy()
    }

    override fun toggleOverridePendingTransition(): Boolean = false
    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = null



    override fun onWidgetClick(view: View?) {
        when (view?.id) {
            R.id.ai_find_back -> {
                finish()
            }

            R.id.ai_device_music_one -> {
                toActivity(1)
            }

            R.id.ai_device_music_two -> {
                toActivity(2)
            }

            R.id.ai_device_free_dialogue -> {
                toActivity(3)

            }

            R.id.ai_device_ibid -> {
                toActivity(4)
            }

            R.id.ai_device_voice_translation -> {
                toActivity(5)
            }

            R.id.ai_device_text_translation -> {
                toActivity(6)
            }

            R.id.ai_device_chat_translation -> {
                toActivity(7)
            }

            R.id.tv_connect -> {
                // The settings screen starts only if some activity can handle the intent;
                // otherwise the tap is ignored.
                val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * 蓝牙耳机登录成功点击事件
     *
     * @param type
     */
    private fun toActivity(type: Int) {

        // Types 1 and 2 open AiMusicActivity with musicData 0 or 1, but only when aiBotMusicData
        // already holds a value; otherwise the tap does nothing. Types 3 to 7 apply the same music
        // command and login gating as toAiChat, then pass the type to startAiTools.
        when (type) {

            1 -> {
                if (GlobalLiveData.aiBotMusicData.value != null) {
                    val intent = Intent(this, AiMusicActivity::class.java)
                    intent.putExtra("musicData", 0)
                    startActivity(intent)
                }
            }
            2 -> {
                if (GlobalLiveData.aiBotMusicData.value != null) {
                    val intent = Intent(this, AiMusicActivity::class.java)
                    intent.putExtra("musicData", 1)
                    startActivity(intent)
                }
            }

            3, 4, 5, 6, 7 -> {

                if (MusicService.current_status == 0 || MusicService.current_status == 1) {
                    KVUtils.getInstance()!!.putString("play_view", "")
                    sendBroadcastOnCommand(this, 7)
                }
                val s =
                    KVUtils.getInstance()!!.getString("LOGIN_STATE_K", "")
                if (s == "USE_STATE_UN_ACTIVATE") {
                    if (isChinaVIP()) {
                        startAiTools(type)
                    } else {
                        DialogInputActivateAudition.getInstance()?.show(supportFragmentManager, "DialogInput")
                    }
                } else if (s == "USE_STATE_ACTIVATE") {
                    startAiTools(type)
                }
            }
        }
    }

    /**
     * 开启智能工具
     *
     * @param type
     */
    private fun startAiTools(type: Int) {
        // Every tool needs RECORD_AUDIO. Once it is granted, the type picks the screen: 3 free
        // dialogue, 4 AiIbidActivity, 5 voice, 6 text, 7 talk translation. Any other type starts
        // nothing.
        XXPermissions.with(this)
            .permission("android.permission.RECORD_AUDIO")
            .interceptor(PermissionInterceptor("旅途随身听申请麦克风权限，用于提供录音功能"))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (type == 3) {
                        startActivity(
                            Intent(
                                this@AiConnectHeadsetProductActivity,
                                AiFreeDialogueActivity::class.java
                            )
                        )
                    } else if (type == 4) {
                        startActivity(
                            Intent(
                                this@AiConnectHeadsetProductActivity,
                                AiIbidActivity::class.java
                            )
                        )
                    } else if (type == 5) {
                        startActivity(
                            Intent(
                                this@AiConnectHeadsetProductActivity,
                                AiVoiceTranslationActivity::class.java
                            )
                        )
                    } else if (type == 6) {
                        // Before the text-translation screen opens, the files under the app's
                        // external ai/chatAudio/TextTranslation directory are deleted in a
                        // coroutine on lifecycleScope.
                        lifecycleScope.launch {
                            FileUtils.deleteFilesInDir(File(PathUtils.getExternalAppFilesPath() + "/" + "ai" + "/chatAudio" + "/" + "TextTranslation"))
                        }
                        startActivity(
                            Intent(
                                this@AiConnectHeadsetProductActivity,
                                AiTextTranslationActivity::class.java
                            )
                        )
                    } else if (type == 7) {
                        startActivity(
                            Intent(
                                this@AiConnectHeadsetProductActivity,
                                AiTalksTranslationActivity::class.java
                            )
                        )
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // A denied request starts no tool; a permanent denial also opens the
                    // permission settings page.
                    if (never) {
                        ToastUtils.show("被永久拒绝授权，请手动授予录音权限")
                        XXPermissions.startPermissionActivity(
                            this@AiConnectHeadsetProductActivity,
                            permissions
                        )
                    } else {
                        ToastUtils.show("获取权限失败")
                    }
                }
            })
    }


}
