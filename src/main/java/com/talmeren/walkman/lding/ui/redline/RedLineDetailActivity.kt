/*
 * Shows the detail screen for one audio item of a red-line route and keeps it in step with the
 * music service. initView reads the route id, image and audio id from the intent, and a presenter
 * loads the item's details. The success callback builds two RedLineTabFragment pages, or refreshes
 * them in place, from the same content. Status broadcasts from the service are turned by a nested
 * receiver into MusicEvent posts on EventBus, and the subscribers here then redraw the play
 * buttons and progress, or load the next track's details. Playback commands go out as broadcasts
 * carrying a "command" extra. The ids, the fragment references and the context live in the
 * companion object, and the playback state lives in MusicService and LoadingApp statics, so this
 * state is shared beyond any single instance.
 */
package com.talmeren.walkman.lding.ui.redline

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.event.EventMessageThree
import com.talmeren.walkman.lding.config.music.MusicEvent
import com.talmeren.walkman.lding.entity.PlayViewData
import com.talmeren.walkman.lding.entity.redline.RedLineAudioDetailRsp
import com.talmeren.walkman.lding.entity.redline.RedLineDetailRsp
import com.talmeren.walkman.lding.music.entity.PlayContinuouslyData
import com.talmeren.walkman.lding.music.entity.Song
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.music.utils.HistoryUtil
import com.talmeren.walkman.lding.rerxmvp.adapterredline.RedLineItemListAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.RedLineAudioDetailPresenter
import com.talmeren.walkman.lding.rerxmvp.view.RedLineTabFragment
import com.talmeren.walkman.lding.ui.utils.RouterUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.registerReceiverCompat
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.lding.widget.TitledFragmentPagerAdapter
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.gson.Gson
import com.het.smarttab.SmartTabLayout
import com.vise.log.ViseLog

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.jessyan.autosize.internal.CustomAdapt
import me.jessyan.autosize.utils.AutoSizeUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RedLineDetailActivity : BaseActivity(), VMContract.RedLineAudioDetailsView, CustomAdapt {

    /**
     * Set when a code-7 MusicEvent arrives; onResume acts on it and then clears it.
     */
    private var isJumpToGuide = false
    /**
     * The route's audio list from the last successful load, handed to audioDialog on event 6; it
     * is null until the first load succeeds.
     */
    private var audioList: MutableList<RedLineDetailRsp.ContentDto.RedScenicAudioList>? = null
    /**
     * The page last chosen in the ViewPager; each reload scrolls back to it.
     */
    private var tabPo = 0

    private var customFragmentPagerAdapter: TitledFragmentPagerAdapter? = null

    private var dialogAudioAdapter: RedLineItemListAdapter? = null

    private var removeAllOnlylast: List<Song>? = null

    /**
     * The audio id that was in effect before refData replaced it; the error callback restores it,
     * and both callbacks clear it.
     */
    private var previousAudioId: String? = null

    val tabTitle: SmartTabLayout by lazy { findViewById(R.id.tab_title) }
    val slidingViewPager: ViewPager by lazy { findViewById(R.id.slidingViewPager) }
    /**
     * The progress-bar maximum, equal to the audio duration times 1000, so a duration of 180 gives
     * 180000.
     */
    private var maxProgress = 0
    /**
     * The highest progress seen in code-65 events; this instance never lowers it.
     */
    var redlinProgress = 0
    /**
     * Set to 1 in onResume and to 2 in onStop.
     */
    private var isStop = 0

    /**
     * Listens for the service's update action; the matching unregisterReceiver call is in
     * onDestroy.
     */
    private fun bindBroadcastReceiver() {
        val myIntentFilter = IntentFilter()
        myIntentFilter.addAction("MusicService.ACTTION_UPDATE.MUSICWALK")
        registerReceiverCompat(this@RedLineDetailActivity, statusChangedReceiver, myIntentFilter)
    }

    private fun refData(id: String) {
        // redAudioId is also a companion field, so it keeps its value across instances. It is set
        // before the request is made, so a repeat of the same id does nothing while that request
        // runs; a failed request puts the previous id back.
        if (redAudioId == id) {
            return
        }
        previousAudioId = redAudioId
        redAudioId = id
        // Both presenter callbacks dismiss this loading dialog.
        AppLoadingDialog.getInstance().show(context)
        // The refresh flag is false here, so on success only the non-refresh branch can touch
        // playback: it restarts at index 0 when the status is 2 or 3.
        RedLineAudioDetailPresenter.getPresenter(this, this)!!
            .getRedLineAudioDetails(this, redAudioId, false)
    }

    /**
     * The receiver is declared inside the companion, so it holds no reference to the activity and
     * reaches this screen only through EventBus posts.
     */
    private val statusChangedReceiver = Companion.StatusChangedReceiver()

    /**
     * Clearing the companion fragment references makes the next instance build fresh tabs instead
     * of updating these fragments. The shared context is cleared only if it still points to this
     * instance, since a newer instance may have replaced it.
     */
    override fun onDestroy() {
        tabOneFragment = null
        tabTwoFragment = null
        if (context === this) context = null
        statusChangedReceiver.clearAbortBroadcast()
        unregisterReceiver(statusChangedReceiver)
        // The dialog adapter registered a receiver of its own, so it is released here as well.
        if (dialogAudioAdapter != null) {
            dialogAudioAdapter!!.unregistReceiver()
        }
        super.onDestroy()
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = null

    override fun initBundleData(savedInstanceState: Bundle?) {

    }

    /**
     * Each of the three intent extras is forced with !!, so a missing extra throws here. The KV
     * keys and resource type 6 are written before the first detail request starts.
     */
    override fun initView() {
        LoadingApp.isRedLineToGuideIsPlayGuideAudio = false
        LoadingApp.isRedLineOpen = true
        context = this
        redlineId = intent.getStringExtra("redlineId")!!
        redlineImg = intent.getStringExtra("redlineImg")!!
        redAudioId = intent.getStringExtra("redAudioId")!!
        KVUtils.getInstance()?.putInt("RESOURCE_TYPE", 6)
        bindBroadcastReceiver()
        removeAllOnlylast = HistoryUtil.ins()!!.removeAllOnlylastIndex()
        KVUtils.getInstance()?.putString("SCENICID", redlineId)
        KVUtils.getInstance()?.putString("SCENICNAME", redlineImg)
        KVUtils.getInstance()?.putString("SHOWTYPE", "6")
        // The adapter is created once with an empty list; audioDialog fills it each time the sheet
        // opens.
        dialogAudioAdapter = RedLineItemListAdapter(context!!, ArrayList(), true)

        AppLoadingDialog.getInstance().show(context)
        RedLineAudioDetailPresenter.getPresenter(this, this)!!
            .getRedLineAudioDetails(this, redAudioId, false)

        addOnClickListeners(R.id.im_back)
    }

    override fun onWidgetClick(v: View?) {
        // Both back paths call savePlay before finish so the last state is stored.
        if (v?.id == R.id.im_back) {
            savePlay()
            finish()
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key-down is consumed here, so super never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            savePlay()
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    //设置需要保存的状态
    private fun savePlay() {
        // For any service status other than 2 or 3, the route, audio and image are stored as JSON
        // under play_view; for 2 or 3 the key is blanked. Note that scenicName receives the audio
        // id and scenicId receives the route id.
        if (MusicService.current_status != 2 && MusicService.current_status != 3) {
            val playViewData = PlayViewData()
            playViewData.scenicName = redAudioId
            playViewData.scenicId = redlineId
            playViewData.showType = "6"
            playViewData.img = redlineImg
            KVUtils.getInstance()!!.putString("play_view", Gson().toJson(playViewData))
        } else {
            KVUtils.getInstance()!!.putString("play_view", "")
        }
    }

    private fun sendBroadcastOnCommand(command: Int) {
        val musicIntent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        musicIntent.putExtra("command", command)
        // Commands 0, 2 and 4 also carry the current track index as "number"; any other command
        // sends only the command value.
        when (command) {
            0 ->
                musicIntent.putExtra("number", MusicService.current_number)
            2 ->
                musicIntent.putExtra("number", MusicService.current_number)
            4 ->
                musicIntent.putExtra("number", MusicService.current_number)
        }
        // The broadcast goes through the application context rather than this activity.
        LoadingApp.context.sendBroadcast(musicIntent)
    }

    companion object {
        /**
         * Companion state is shared across instances: the last created activity, both tab
         * fragments and the current route and audio ids.
         */
        private var context: Activity? = null
        var tabOneFragment: RedLineTabFragment? = null
        var tabTwoFragment: RedLineTabFragment? = null
        /**
         * onResume compares this with 2; nothing in this class assigns it.
         */
        var isRedLinePlayStatus = 1
        private var redlineId = ""
        private var redlineImg = ""
        private var redAudioId = ""

        /**
         * Copies each incoming status into MusicService.current_status, except status 6, and maps
         * statuses to MusicEvent codes: 0 to 0, 1 to 1, 3 to 2, 2 to 3, 7 to 8 and 9 to 9. For
         * example, status 3 posts MusicEvent(2), which resets both progress bars to 0 in
         * myEventBusMessage.
         */
        class StatusChangedReceiver : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val state = intent.getIntExtra("status", -1)
                if (state != 6) {
                    MusicService.current_status = state
                }
                when (state) {

                    0 -> {
                        EventBus.getDefault().post(MusicEvent(0))
                    }
                    1 -> {
                        EventBus.getDefault().post(MusicEvent(1))
                    }
                    3 -> {
                        EventBus.getDefault().post(MusicEvent(2))
                        MusicService.current_status = 3
                        Intent("MusicService.ACTTION_CONTROL.MUSICWALK").putExtra("command", 2)
                    }

                    2 -> {
                        EventBus.getDefault().post(MusicEvent(3))
                    }
                    7 -> { // 播放下一首
                        // Next-track statuses are forwarded only while the current song has
                        // resource type 6. They carry next_number, which is -1 when the extra is
                        // absent.
                        if (MusicService.song!!.resourceType!! == 6) {
                            val number = intent.getIntExtra("next_number", -1)
                            EventBus.getDefault().post(MusicEvent(8, number))
                        }
                    }
                    9 -> {
                        if (MusicService.song!!.resourceType!! == 6) {
                            val number = intent.getIntExtra("next_number", -1)
                            EventBus.getDefault().post(MusicEvent(9, number))
                        }
                    }

                }
            }
        }
    }

    override fun getRedLineAudioDetailsSuccess(dataRsp: RedLineAudioDetailRsp, isRefData: Boolean) {
        AppLoadingDialog.getInstance().dismiss()
        previousAudioId = null

        dataRsp.content?.let { content ->
            maxProgress = content.redLineScenicAudioDetail!!.audio!!.duration * 1000

            // A new pager adapter is created on every call, but it is attached to the ViewPager
            // only on the first build. Later loads update the existing fragments through setDatas
            // and initViews.
            customFragmentPagerAdapter = TitledFragmentPagerAdapter(supportFragmentManager)
            customFragmentPagerAdapter?.cleanFrag()
            // Both references are null only on the first load after onDestroy has cleared them, or
            // on the first load ever.
            if (tabOneFragment == null && tabTwoFragment == null) {
                tabOneFragment = RedLineTabFragment().newInstance(0, content)
                customFragmentPagerAdapter?.addFrag(tabOneFragment!!, "播放")
                tabTwoFragment = RedLineTabFragment().newInstance(1, content)
                customFragmentPagerAdapter?.addFrag(tabTwoFragment!!, "文稿")
                slidingViewPager.adapter = customFragmentPagerAdapter
                // Setting the offscreen limit to the page count (2) keeps both fragments alive, so
                // both receive progress and button updates.
                slidingViewPager.offscreenPageLimit = customFragmentPagerAdapter!!.count
                slidingViewPager.addOnPageChangeListener(object :
                    ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        tabPo = position
                    }
                })
                tabTitle.setViewPager(slidingViewPager)
            } else {
                tabOneFragment!!.setDatas(0, content)
                tabOneFragment!!.initViews()
                tabTwoFragment!!.setDatas(1, content)
                tabTwoFragment!!.initViews()
            }

            // The route image is replaced by this audio's image, which is then written to KV as
            // SCENICNAME and used later by savePlay.
            redlineImg = content.redLineScenicAudioDetail!!.audio!!.audioImg!!
            slidingViewPager.setCurrentItem(tabPo, true)

            KVUtils.getInstance()?.putString("SCENICID", redlineId)
            KVUtils.getInstance()?.putString("SCENICNAME", redlineImg)
            KVUtils.getInstance()?.putString(
                "SHOWTYPE",
                "6"
            )

            tabOneFragment!!.setPlayBuState()
            tabTwoFragment!!.setPlayBuState()
            audioList = content.redScenicAudioList

            ViseLog.e("是否刷新数据: $isRefData")
            // The refresh path comes from onResume after a guide jump. When the status is 0 or 1
            // and the service's current song is already this audio, nothing restarts. Otherwise
            // the playlist is rebuilt and command 0 starts the matching index. For example, with
            // ids [a, b, c] and redAudioId b, current_number becomes 1 and "number" is 1. If no id
            // matches, no command is sent.
            if (isRefData) {
                if (MusicService.current_status == 0 || MusicService.current_status == 1) {
                    if (LoadingApp.songList.size <= 0) {
                        RouterUtils.flushRedLineSong(
                            content.redScenicAudioList!!,
                            redlineId
                        )
                        for (i in 0 until content.redScenicAudioList!!.size) {
                            if (redAudioId == content.redScenicAudioList!![i].audioId) {
                                MusicService.current_number = i
                                sendBroadcastOnCommand(0)
                                break
                            }
                        }
                    } else {
                        // This looks up songList by MusicService.current_number, so that index
                        // must lie inside the list.
                        if (redAudioId != LoadingApp.songList[MusicService.current_number].audioId) {
                            RouterUtils.flushRedLineSong(
                                content.redScenicAudioList!!,
                                redlineId
                            )
                            for (i in 0 until content.redScenicAudioList!!.size) {
                                if (redAudioId == content.redScenicAudioList!![i].audioId) {
                                    MusicService.current_number = i
                                    sendBroadcastOnCommand(0)
                                    break
                                }
                            }
                        }
                    }
                } else {
                    RouterUtils.flushRedLineSong(
                        content.redScenicAudioList!!,
                        redlineId
                    )
                    for (i in 0 until content.redScenicAudioList!!.size) {
                        if (redAudioId == content.redScenicAudioList!![i].audioId) {
                            MusicService.current_number = i
                            sendBroadcastOnCommand(0)
                            break
                        }
                    }
                }
            } else {
                // Without refresh the playlist is not rebuilt; only when the status is 3 or 2 does
                // it jump back to the first track.
                if (MusicService.current_status == 3 || MusicService.current_status == 2) {
                    MusicService.current_number = 0
                    sendBroadcastOnCommand(0)
                }
            }

            // Saved progress is restored only when the service's current track is this audio;
            // otherwise both bars start at 0 against maxProgress.
            if (LoadingApp.songList.size > 0 && LoadingApp.songList[MusicService.current_number].audioId == redAudioId) {
                tabOneFragment!!.upDateProgress(maxProgress, MusicService.recline_progress)
                tabTwoFragment!!.upDateProgress(maxProgress, MusicService.recline_progress)
            } else {
                tabOneFragment!!.upDateProgress(maxProgress, 0)
                tabTwoFragment!!.upDateProgress(maxProgress, 0)
            }
        }
    }

    override fun getRedLineAudioDetailsError(throwable: Throwable?) {
        AppLoadingDialog.getInstance().dismiss()
        // Putting the old id back lets a later refData call with the failed id pass its equality
        // check and retry.
        previousAudioId?.let { redAudioId = it }
        previousAudioId = null
    }

    /**
     * Opens a bottom sheet listing the route's audios. Tapping an item reloads the details through
     * refData and posts MusicEvent(16, 0, id). The icon toggles continuous play, which is saved
     * with type 6 and this route's id.
     */
    private fun audioDialog(audioList: MutableList<RedLineDetailRsp.ContentDto.RedScenicAudioList>?) {
        val dialog = Dialog(this, R.style.single_dialog)
        val view =
            LayoutInflater.from(this).inflate(R.layout.dialog_redline_audio, null)

        val tvDialogNum: TextView = view.findViewById(R.id.tv_dialog_num)
        val dialogList: RecyclerView = view.findViewById(R.id.xre_dialog_list)
        val close: ImageView = view.findViewById(R.id.im_dialog_close)
        val ivPlayerIcon: ImageView = view.findViewById(R.id.iv_player_icon)

        val playContinuouslyData: PlayContinuouslyData = AppUtilsLy.getContinuouslyStatue()
        // The icon starts selected only when continuous play is on, the saved type is 6 and the
        // saved id is this route.
        if (playContinuouslyData.isContinuous && playContinuouslyData.type ==
            6 && playContinuouslyData.id==redlineId) {
            ivPlayerIcon.isSelected=true
            ivPlayerIcon.setBackgroundResource(R.mipmap.ic_exchange)
        }else{
            ivPlayerIcon.isSelected=false
            ivPlayerIcon.setBackgroundResource(R.mipmap.ic_exchange_black)
        }

        tvDialogNum.text = "游精品线路，听红色故事 (" + audioList!!.size + ")"
        // A one-column vertical grid acts as a plain list, and the smooth scroller below runs
        // through it.
        val linearLayoutManager =
            GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
        dialogList.layoutManager = linearLayoutManager
        dialogList.adapter = dialogAudioAdapter
        dialogAudioAdapter!!.updateDataSet(audioList)
        dialogAudioAdapter!!.setOnPlayClickListener(object :
            RedLineItemListAdapter.OnPlayClickListener {
            override fun onPlayClick(id: String, position: Int, goDetail: Boolean) {
                refData(id)
                EventBus.getDefault().post(
                    MusicEvent(
                        16,
                        0,
                        id
                    )
                )
            }
        })
        ivPlayerIcon.setOnClickListener {
            if( ivPlayerIcon.isSelected){
                ivPlayerIcon.isSelected=false
                ivPlayerIcon.setBackgroundResource(R.mipmap.ic_exchange_black)
                ToastUtils.show("已关闭连续播放")
                AppUtilsLy.saveContinuouslyStatue(6,false,redlineId)
            }else{
                ivPlayerIcon.isSelected=true
                ivPlayerIcon.setBackgroundResource(R.mipmap.ic_exchange)
                ToastUtils.show("已开启连续播放")
                AppUtilsLy.saveContinuouslyStatue(6,true,redlineId)
            }
        }
        //滑动到指定位置
        val smoothScroller: RecyclerView.SmoothScroller =
            object : LinearSmoothScroller(this) {
                override fun getHorizontalSnapPreference(): Int {
                    return SNAP_TO_START
                }

                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START // 将要滑动到目标位置与视图顶部对齐
                }
            }
        // Scrolls so that the currently playing index sits at the top of the list.
        smoothScroller.targetPosition = MusicService.current_number
        linearLayoutManager.startSmoothScroll(smoothScroller)
        // After a 500 ms delay the adapter switches on its marquee state and redraws only the
        // playing row.
        lifecycleScope.launch {
            delay(500)
            dialogAudioAdapter!!.setMarqueeState()
            dialogAudioAdapter!!.notifyItemChanged(MusicService.current_number)

        }
        close.setOnClickListener {
            dialog.dismiss()
        }

        // Window settings are applied after show(): bottom gravity, full width, a height of 453 dp
        // converted by AutoSizeUtils, and then the content view.
        dialog.show()

        val dialogWindow = dialog.window
        val lp = dialogWindow!!.attributes


        dialogWindow.setGravity(Gravity.BOTTOM)
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = AutoSizeUtils.dp2px(this, 453F)
        dialogWindow.attributes = lp
        dialogWindow.setWindowAnimations(R.style.LoadingDialog)
        dialogWindow.setContentView(view)
    }

    override fun getHttpData(context: Context?) {}


    override fun onStop() {
        super.onStop()
        isStop = 2
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun myEventBusMessage2(eventMessage: EventMessageThree) {
        lifecycleScope.launch {
            if (eventMessage.code == 65) {
                val max = eventMessage.max
                val progress = eventMessage.progress

                if (MusicService.current_status == 0) {
                    if (tabOneFragment != null || tabTwoFragment != null) {
                        // The bar length comes from the event's max.
                        tabOneFragment!!.upDateProgress(max, progress)
                        tabTwoFragment!!.upDateProgress(max, progress)
                    }
                }

                if(progress > redlinProgress){
                    redlinProgress=progress
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(musicEvent: MusicEvent) {
        when (musicEvent.code) {
            3 -> {
                if (tabOneFragment != null || tabTwoFragment != null) {
                    tabOneFragment!!.setPlayBuState()
                    tabTwoFragment!!.setPlayBuState()
                }
            }
            2 -> {
                if (tabOneFragment != null || tabTwoFragment != null) {
                    tabOneFragment!!.setPlayBuState()
                    tabTwoFragment!!.setPlayBuState()
                }
                if (tabOneFragment != null || tabTwoFragment != null) {
                    tabOneFragment!!.upDateProgress(maxProgress, 0)
                    tabTwoFragment!!.upDateProgress(maxProgress, 0)
                }
            }
            1 -> {
                if (tabOneFragment != null || tabTwoFragment != null) {
                    tabOneFragment!!.setPlayBuState()
                    tabTwoFragment!!.setPlayBuState()
                }
            }
            0 -> {
                if (tabOneFragment != null || tabTwoFragment != null) {
                    tabOneFragment!!.setPlayBuState()
                    tabTwoFragment!!.setPlayBuState()
                }
            }
            6 -> {
                audioDialog(audioList)
            }
            7 -> {
                isJumpToGuide = true
                if (tabOneFragment != null || tabTwoFragment != null) {
                    tabOneFragment!!.setPlayBuState()
                    tabTwoFragment!!.setPlayBuState()
                }
            }
            9 -> {
                if (tabOneFragment != null || tabTwoFragment != null) {
                    tabOneFragment!!.upDateProgress(maxProgress, 0) //刷新进度
                    tabTwoFragment!!.upDateProgress(maxProgress, 0) //刷新进度
                }
                // With next_number 2 this loads the details for songList[2]. refData ignores the
                // call if that id is already current.
                refData(LoadingApp.songList[musicEvent.next_number].audioId!!)

            }
            8 -> {
                if (tabOneFragment != null || tabTwoFragment != null) {
                    tabOneFragment!!.upDateProgress(maxProgress, 0) //刷新进度
                    tabTwoFragment!!.upDateProgress(maxProgress, 0) //刷新进度
                }
                refData(LoadingApp.songList[musicEvent.next_number].audioId!!)
            }
        }
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun onResume() {
        // Runs only after a code-7 event.
        super.onResume()
        isStop = 1

        // When LoadingApp.isFunnyToGuideIsPlayGuideAudio is also set, the flag is cleared, command
        // 2 is sent if the status is 0 or 1, the KV keys are rewritten, and the details are
        // reloaded with refresh true so the success callback picks the playlist again.
        if (isJumpToGuide && LoadingApp.isFunnyToGuideIsPlayGuideAudio) {
            LoadingApp.isFunnyToGuideIsPlayGuideAudio = false
            if (MusicService.current_status == 0 || MusicService.current_status == 1) {
                sendBroadcastOnCommand(2)
            }
            KVUtils.getInstance()?.putString("SCENICID", redlineId)
            KVUtils.getInstance()?.putString("SCENICNAME", redlineImg)
            KVUtils.getInstance()?.putString(
                "SHOWTYPE",
                "6"
            )
            AppLoadingDialog.getInstance().show(this)
            RedLineAudioDetailPresenter.getPresenter(this, this)!!
                .getRedLineAudioDetails(this, redAudioId, true)
            EventBus.getDefault().post(MusicEvent(17))
        }

        // On any return after a guide jump: if the status is 1 and isRedLinePlayStatus is 2, the
        // bars resume from MusicService.funny_progress. Then command 0 and MusicEvent(17) are
        // sent, even when the block above has already posted 17.
        if (isJumpToGuide) {
            if (MusicService.current_status == 1 && isRedLinePlayStatus == 2) {
                if (tabOneFragment != null || tabTwoFragment != null) {
                    tabOneFragment!!.upDateProgress(
                        maxProgress,
                        MusicService.funny_progress
                    )
                    tabTwoFragment!!.upDateProgress(maxProgress, MusicService.funny_progress)
                }
            }
            sendBroadcastOnCommand(0)
            EventBus.getDefault().post(MusicEvent(17))
        }
        isJumpToGuide = false
    }

    // 如果要适配的设计图是按照宽度为标准的，请将此方法返回true
    override fun isBaseOnWidth(): Boolean {
        return false
    }

    // 返回以设计图哪种单位为主
    override fun getSizeInDp(): Float {
        // Since isBaseOnWidth returns false, AutoSize scales this screen against a design height
        // of 862 dp.
        return 862f
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun getContentViewLayoutId(): Int = R.layout.activity_redline_detail

    override fun isResultOK(): Boolean = false

    override fun isApplyStatusBarTranslucency(): Boolean = false

    override fun toggleOverridePendingTransition(): Boolean = false
}
