/*
 * Shows the details of one audio item with resource type 5, and keeps its tabs in step with
 * playback in MusicService. initView stores the activity and its ids, then asks
 * FunnyDetailsByFunnyIdPresenter for the details. A successful detail load builds or refreshes two
 * FunnyTabFragment pages and then requests the full audio list. The list handler decides whether
 * to rebuild the song list and broadcast a play command. Companion state (context, mView, the two
 * fragments, funnyId) lets StatusChangedReceiver reload details through refData when the service
 * switches tracks. EventBus events update progress and play-button state, and back navigation
 * either saves a PlayViewData JSON under "play_view" or clears it and sends command 7.
 */
package com.talmeren.walkman.lding.ui.funny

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
import com.talmeren.walkman.lding.entity.funny.FunnyAllListRsp
import com.talmeren.walkman.lding.entity.funny.FunnyDetailsByFunnyIdRsp
import com.talmeren.walkman.lding.music.entity.Song
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.music.utils.HistoryUtil
import com.talmeren.walkman.lding.rerxmvp.adapterfunny.FunnyAudioAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.FunnyAllListPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.FunnyDetailsByFunnyIdPresenter
import com.talmeren.walkman.lding.rerxmvp.view.FunnyTabFragment
import com.talmeren.walkman.lding.ui.utils.RouterUtils
import com.talmeren.walkman.lding.utils.KVUtils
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

class FunnyDetailActivity : BaseActivity(), CustomAdapt, VMContract.FunnyDetailsByFunnyIdView,
    VMContract.FunnyAllListView {

    /**
     * Resolved on first access through findViewById, so it is only usable once the layout from
     * getContentViewLayoutId is in place.
     */
    val tabTitle: SmartTabLayout by lazy {
        findViewById<SmartTabLayout>(R.id.tab_title)
    }

    val slidingViewPager: ViewPager by lazy {
        findViewById<ViewPager>(R.id.slidingViewPager)
    }

    private var customFragmentPagerAdapter: TitledFragmentPagerAdapter? = null

    /**
     * Set on every successful detail load and reused by onResume and getFunnyAllListSuccess as the
     * fragments' progress maximum.
     */
    private var maxProgress: Int = 0
    /**
     * Only grows: code-64 events raise it to the largest progress seen so far.
     */
    private var funnyProgress: Int = 0
    /**
     * Stays null until the audio list loads, and audioDialog returns early while it is null.
     */
    private var funnyAudioList: List<FunnyAllListRsp.ContentDto.FunnyAudioList>? = null
    private var isStop = 0
    private var funnyDialogAudioAdapter: FunnyAudioAdapter? = null
    private var removeAllOnlylast: List<Song>? = null
    /**
     * Set by MusicEvent code 7; onResume reads it and then resets it to false.
     */
    private var isJumpToGuide = false
    /**
     * Index of the last selected page, which each detail load restores through setCurrentItem.
     */
    private var tabPo: Int = 0

    /**
     * Holds state statically so StatusChangedReceiver, which has no activity reference, can call
     * refData against the live activity.
     */
    companion object {

        private var context: Activity? = null

        private var mView: VMContract.FunnyDetailsByFunnyIdView? = null

        /**
         * Both fragments stay null until the first detail load builds the pager, and the success
         * handler branches on that.
         */
        private var tabOneFragment: FunnyTabFragment? = null

        private var tabTwoFragment: FunnyTabFragment? = null


        /**
         * onResume compares this against 2, together with service status 1, before restoring
         * progress from MusicService.funny_progress.
         */
        var isFunnyPlayStatus = 1

        /**
         * Current item id; refData compares against it, and the list handler looks it up in the
         * audio list.
         */
        private var funnyId: String = ""

        private var funnyImg: String = ""

        /**
         * Reloads details for another item and shows the loading dialog while it waits. Passing
         * the current id returns at once, so repeated track-change broadcasts for the same item
         * send no request. mView and context must be non-null, which holds from initView until
         * onDestroy clears them.
         */
        fun refData(funnyId: String) {
            if (this.funnyId == funnyId) {
                return
            }
            this.funnyId = funnyId
            AppLoadingDialog.getInstance().show(context)
            FunnyDetailsByFunnyIdPresenter.getPresenter(mView!!, context!!)!!.getFunnyDetailsByFunnyId(context!!, funnyId)
        }

        /**
         * Turns service status broadcasts into MusicEvent codes. Statuses 0 and 1 keep their
         * codes, but status 2 posts code 3 and status 3 posts code 2. Statuses 7 and 9 reload
         * details for the song at "next_number" in LoadingApp.songList. For example, next_number 2
         * gives refData(songList[2].audioId).
         */
        class StatusChangedReceiver : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val status = intent.getIntExtra("status", -1)
                // Status 6 leaves current_status unchanged. Any other value is stored, including
                // -1 when the extra is absent.
                if (status != 6) {
                    MusicService.current_status = status
                }
                when (status) {
                    0 -> EventBus.getDefault()
                        .post(MusicEvent(0.toShort()))
                    1 -> EventBus.getDefault()
                        .post(MusicEvent(1.toShort()))
                    2 -> EventBus.getDefault()
                        .post(MusicEvent(3.toShort()))
                    3 -> {
                        EventBus.getDefault()
                            .post(MusicEvent(2.toShort()))
                        MusicService.current_status = 3
                        val intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
                        intent.putExtra("command", 2)
                    }
                    7 -> {
                        val song = MusicService.song
                        // Only a current song with resource type 5 triggers a reload; songs of
                        // other types are ignored here.
                        if (song!!.resourceType!! == 5) {
                            val anInt = intent.getIntExtra("next_number", -1)
                            if (LoadingApp.songList.size > 0) {
                                refData(LoadingApp.songList[anInt].audioId!!)
                            }
                        }
                    }
                    9 -> {
                        val song = MusicService.song
                        if (song!!.resourceType!! == 5) {
                            val anInt = intent.getIntExtra("next_number", -1)
                            if (LoadingApp.songList.size > 0) {
                                refData(LoadingApp.songList[anInt].audioId!!)
                            }
                        }
                    }
                }
            }


        }
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_funny_detail
    }

    override fun initBundleData(savedInstanceState: Bundle?) {}

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun getHttpData(context: Context?) {}

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }

    /**
     * With isBaseOnWidth false, AutoSize scales this screen against a design height of 862 dp.
     */
    override fun getSizeInDp(): Float {
        return 862.0f
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    /**
     * context and mView are set first because refData and the presenter calls dereference them.
     * The key-value writes record resource type 5 plus this item's id, image and show type before
     * the first detail request goes out.
     */
    override fun initView() {
        LoadingApp.isFunnyToGuideIsPlayGuideAudio = false
        LoadingApp.isFunnyDetailOpen = true
        context = this
        mView = this
        // Both extras are required; a missing one throws at the !!.
        funnyId = intent.getStringExtra("funnyId")!!
        funnyImg = intent.getStringExtra("funnyImg")!!
        KVUtils.getInstance()?.run {
            putInt("RESOURCE_TYPE", 5)
        }
        // The receiver registered here is unregistered in onDestroy, so it lives exactly as long
        // as this activity.
        bindBroadcastReceiver()
        // Keeps the songs returned by removeAllOnlylastIndex in removeAllOnlylast.
        removeAllOnlylast = HistoryUtil.ins()!!.removeAllOnlylastIndex()
        KVUtils.getInstance()?.run {
            putString("SCENICID", funnyId)
        }
        KVUtils.getInstance()?.run {
            putString("SCENICNAME", funnyImg)
        }
        KVUtils.getInstance()?.run {
            putString("SHOWTYPE", "5")
        }
        AppLoadingDialog.getInstance().show(context)
        FunnyDetailsByFunnyIdPresenter.getPresenter(this, context!!)!!.getFunnyDetailsByFunnyId(context!!, funnyId)
        addOnClickListeners(R.id.im_back)
    }

    /**
     * The back icon runs the same save-or-stop branch as the hardware back key in onKeyDown.
     */
    override fun onWidgetClick(view: View?) {
        when (view?.id) {
            R.id.im_back -> {
                // Statuses 0 and 1 keep a resumable PlayViewData. Any other status clears
                // "play_view" and broadcasts command 7.
                if (MusicService.current_status == 0 || MusicService.current_status == 1) {
                    savePlay()
                } else {
                    KVUtils.getInstance()!!.putString("play_view", "")
                    sendBroadcastOnCommand(7)
                }
                finish()
            }
        }
    }

    /**
     * The loading dialog is dismissed first, so a null content still closes it before returning.
     */
    override fun getFunnyDetailsByFunnyIdSuccess(dataRsp: FunnyDetailsByFunnyIdRsp) {
        AppLoadingDialog.getInstance().dismiss()
        val contentDto = dataRsp.content ?: return
        // Duration is scaled by 1000, e.g. 95 becomes 95000, and this is the max passed to every
        // upDateProgress call except the progress event's, which carries its own max.
        maxProgress = contentDto.tuTuFunnyDetail!!.audio!!.duration * 1000
        customFragmentPagerAdapter = TitledFragmentPagerAdapter(supportFragmentManager)
        customFragmentPagerAdapter!!.cleanFrag()
        // The first load creates the fragments and attaches the pager. Later loads from refData or
        // onResume reuse the static fragments and refresh them with setDatas and initViews.
        if (tabOneFragment == null && tabTwoFragment == null) {
            tabOneFragment = FunnyTabFragment().newInstance(0, contentDto)
            customFragmentPagerAdapter!!.addFrag(tabOneFragment!!, "播放")
            tabTwoFragment = FunnyTabFragment().newInstance(1, contentDto)
            customFragmentPagerAdapter!!.addFrag(tabTwoFragment!!, "文稿")
            slidingViewPager.adapter = customFragmentPagerAdapter
            // The limit equals the page count, so both fragments stay alive, which matters because
            // events update both at once.
            slidingViewPager.offscreenPageLimit = customFragmentPagerAdapter!!.count
            slidingViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    tabPo = position //改变索引
                }
            })
            tabTitle.setViewPager(slidingViewPager)
        } else {
            tabOneFragment!!.setDatas(0, contentDto)
            tabOneFragment!!.initViews()
            tabTwoFragment!!.setDatas(1, contentDto)
            tabTwoFragment!!.initViews()
        }
        // The image from the response replaces the one from the intent, so the key-value writes
        // below and savePlay use the server value.
        funnyImg = contentDto.tuTuFunnyDetail!!.audio!!.audioImg!!
        slidingViewPager.setCurrentItem(tabPo, true)
        KVUtils.getInstance()?.run {
            putString("SCENICID", funnyId)
        }
        KVUtils.getInstance()?.run {
            putString("SCENICNAME", funnyImg)
        }
        KVUtils.getInstance()?.run {
            putString("SHOWTYPE", "5")
        }

        // The list is requested only after details succeed, because its handler calls methods on
        // the fragments created above.
        FunnyAllListPresenter.getPresenter(this, context!!)!!.getFunnyAllList(context!!)
    }

    override fun getFunnyDetailsByFunnyIdError(throwable: Throwable?) {
        AppLoadingDialog.getInstance().dismiss()
    }

    override fun onStop() {
        super.onStop()
        isStop = 2
    }

    /**
     * Clearing the static fragments makes the next instance build a fresh pager. context and mView
     * are cleared only while they still point at this instance, so a newer activity that already
     * ran initView keeps its references.
     */
    override fun onDestroy() {
        tabOneFragment = null
        tabTwoFragment = null
        if (context === this) {
            context = null
            mView = null
        }
        LoadingApp.isFunnyDetailOpen = false
        statusChangedReceiver.clearAbortBroadcast()
        unregisterReceiver(statusChangedReceiver)
        funnyDialogAudioAdapter?.unregistReceiver()
        super.onDestroy()
    }

    /**
     * Posted on the sender's thread. lifecycleScope.launch moves the work onto the main dispatcher
     * and ties it to this activity's lifecycle.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun myEventBusMessage2(eventMessage: EventMessageThree) {
        lifecycleScope.launch {
            if (eventMessage.code == 64) {
                val max = eventMessage.max
                val progress = eventMessage.progress
                if (tabOneFragment != null || tabTwoFragment != null) {
                    // The fragments get the bar length from the event's max.
                    tabOneFragment!!.upDateProgress(max, progress)
                    tabTwoFragment!!.upDateProgress(max, progress)
                }
                // For example, events with progress 3000 and then 2000 leave funnyProgress at
                // 3000.
                if (progress > funnyProgress) {
                    funnyProgress = progress
                }
            }
        }
    }

    /**
     * Delivered on the main thread. Codes 0 to 3 and 7 refresh both play buttons, code 7 first
     * marks a jump to the guide, and code 6 opens the audio list dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(musicEvent: MusicEvent) {
        if (musicEvent.code == 3) {
            if (tabOneFragment != null || tabTwoFragment != null) {
                tabOneFragment!!.setPlayBuState()
                tabTwoFragment!!.setPlayBuState()
            }
        } else if (musicEvent.code == 2) {
            if (tabOneFragment != null || tabTwoFragment != null) {
                tabOneFragment!!.setPlayBuState()
                tabTwoFragment!!.setPlayBuState()
            }
        } else if (musicEvent.code == 1) {
            if (tabOneFragment != null || tabTwoFragment != null) {
                tabOneFragment!!.setPlayBuState()
                tabTwoFragment!!.setPlayBuState()
            }
        } else if (musicEvent.code == 0) {
            if (tabOneFragment != null || tabTwoFragment != null) {
                tabOneFragment!!.setPlayBuState()
                tabTwoFragment!!.setPlayBuState()
            }
        } else if (musicEvent.code == 6) {
            audioDialog(funnyAudioList)
        } else if (musicEvent.code == 7) {
            isJumpToGuide = true
            if (tabOneFragment != null || tabTwoFragment != null) {
                tabOneFragment!!.setPlayBuState()
                tabTwoFragment!!.setPlayBuState()
            }
        }
    }

    /**
     * Runs after a guide jump. If guide audio was flagged, it sends command 2 while the status is
     * 0 or 1 and rewrites the key-value data. It then requests details directly, not through
     * refData, so the same id is fetched again. If playback is at status 1 and isFunnyPlayStatus
     * is 2, the fragments get the service's saved progress.
     */
    override fun onResume() {
        super.onResume()
        isStop = 1
        if (isJumpToGuide && LoadingApp.isFunnyToGuideIsPlayGuideAudio) {
            LoadingApp.isFunnyToGuideIsPlayGuideAudio = false
            if (MusicService.current_status == 0 || MusicService.current_status == 1) {
                sendBroadcastOnCommand(2)
            }
            KVUtils.getInstance()?.run {
                putString("SCENICID", funnyId)
            }
            KVUtils.getInstance()?.run {
                putString("SCENICNAME", funnyImg)
            }
            KVUtils.getInstance()?.run {
                putString("SHOWTYPE", "5")
            }
            AppLoadingDialog.getInstance().show(context)
            FunnyDetailsByFunnyIdPresenter.getPresenter(this, context!!)!!.getFunnyDetailsByFunnyId(context!!, funnyId)
        }
        if (isJumpToGuide && MusicService.current_status == 1 && isFunnyPlayStatus == 2) {
            if (tabOneFragment != null || tabTwoFragment != null) {
                tabOneFragment!!.upDateProgress(maxProgress, MusicService.funny_progress)
                tabTwoFragment!!.upDateProgress(maxProgress, MusicService.funny_progress)
            }
        }
        // 还原状态
        isJumpToGuide = false
    }


    /**
     * The action must equal the one the service broadcasts status updates on, or
     * StatusChangedReceiver never fires.
     */
    private fun bindBroadcastReceiver() {
        val intentFilter = IntentFilter("MusicService.ACTTION_UPDATE.MUSICWALK")
        registerReceiverCompat(this, statusChangedReceiver, intentFilter)
    }

    /**
     * Created when the activity is constructed, so it exists before initView registers it.
     */
    private val statusChangedReceiver = Companion.StatusChangedReceiver()

    /**
     * Acts only on ACTION_DOWN of the back key and returns true to consume it. All other keys go
     * to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (MusicService.current_status == 0 || MusicService.current_status == 1) {
                savePlay()
            } else {
                KVUtils.getInstance()!!.putString("play_view", "")
                sendBroadcastOnCommand(7)
            }
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Stores an empty scenic name, the item id, show type "5" and the current image as Gson JSON
     * under "play_view".
     */
    private fun savePlay() {
        //保存当前页面UI信息
        val playViewData = PlayViewData()
        playViewData.scenicName = ""
        playViewData.scenicId = funnyId
        playViewData.showType = "5"
        playViewData.img = funnyImg
        KVUtils.getInstance()!!.putString("play_view", Gson().toJson(playViewData))
    }

    /**
     * Commands 0, 2 and 4 also carry MusicService.current_number as "number", while other commands
     * send only "command". The broadcast goes through the application context in LoadingApp.
     */
    private fun sendBroadcastOnCommand(command: Int) {
        val intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        when (command) {
            0 -> intent.putExtra(
                "number",
                MusicService.current_number
            )
            2 -> intent.putExtra(
                "number",
                MusicService.current_number
            )
            4 ->
                intent.putExtra(
                    "number",
                    MusicService.current_number
                )
        }
        LoadingApp.context.sendBroadcast(intent)
    }

    /**
     * Refreshes the song list and broadcasts command 0 in three cases: the service is not at
     * status 0 or 1, the song list is empty, or the current song has another id. In each case the
     * index of funnyId becomes current_number. For example, ids [a, b, c] with funnyId b set
     * current_number to 1. If funnyId is not in the list, no command is sent.
     */
    override fun getFunnyAllListSuccess(dataRsp: FunnyAllListRsp) {
        val allListBean = dataRsp.content ?: return
        tabOneFragment!!.setPlayBuState()
        tabTwoFragment!!.setPlayBuState()
        funnyAudioList = allListBean.funnyAudioList
        funnyDialogAudioAdapter = FunnyAudioAdapter(context!!, funnyAudioList!!)

        if (MusicService.current_status != 0 && MusicService.current_status != 1) {
            RouterUtils.flushFunnySong(allListBean.funnyAudioList!!, funnyId)

            for (i in allListBean.funnyAudioList!!.indices) {
                if (funnyId == allListBean.funnyAudioList!![i].audioId) {
                    MusicService.current_number = i
                    sendBroadcastOnCommand(0)
                    break
                }
            }
        } else if (LoadingApp.songList.size <= 0) {
            RouterUtils.flushFunnySong(allListBean.funnyAudioList!!, funnyId)

            for (i in allListBean.funnyAudioList!!.indices) {
                if (funnyId == allListBean.funnyAudioList!![i].audioId) {
                    MusicService.current_number = i
                    sendBroadcastOnCommand(0)
                    break
                }
            }
        } else if (funnyId != LoadingApp.songList[MusicService.current_number].audioId) {
            RouterUtils.flushFunnySong(allListBean.funnyAudioList!!, funnyId)
            for (i in allListBean.funnyAudioList!!.indices) {
                if (funnyId == allListBean.funnyAudioList!![i].audioId) {
                    MusicService.current_number = i
                    sendBroadcastOnCommand(0)
                    break
                }
            }
        }

        // When the playing song is this item, the fragments show the service's saved progress;
        // otherwise they start from 0 against maxProgress.
        if (LoadingApp.songList.size > 0 && LoadingApp.songList[MusicService.current_number].audioId == funnyId) {
            tabOneFragment!!.upDateProgress(maxProgress, MusicService.funny_progress)
            tabTwoFragment!!.upDateProgress(maxProgress, MusicService.funny_progress)
        } else {
            tabOneFragment!!.upDateProgress(
                maxProgress,
                0
            )
            tabTwoFragment!!.upDateProgress(
                maxProgress,
                0
            )
        }
    }

    override fun getFunnyAllListError(throwable: Throwable?) {
    }

    //音频详情dialog
    private fun audioDialog(
        audioList: List<FunnyAllListRsp.ContentDto.FunnyAudioList>?
    ) {
        // Opens only after the list has loaded, since both the list and the adapter come from
        // getFunnyAllListSuccess. Tapping a row calls refData, which ignores the item already
        // shown.
        if (audioList == null || funnyDialogAudioAdapter == null) {
            return
        }
        val dialog = Dialog(context!!, R.style.single_dialog)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_funny_audio, null)
        val list8 = view.findViewById<TextView>(R.id.tv_dialog_num)
        val listDialog2 = view.findViewById<RecyclerView>(R.id.xre_dialog_list)
        val close = view.findViewById<ImageView>(R.id.im_dialog_close)
        list8.text = "趣说内容(" + audioList!!.size + ")"
        val layoutManager2 = GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
        listDialog2.layoutManager = layoutManager2
        listDialog2.adapter = funnyDialogAudioAdapter
        funnyDialogAudioAdapter!!.updateDataSet(audioList)
        funnyDialogAudioAdapter!!.setOnPlayClickListener(object :
            FunnyAudioAdapter.OnPlayClickListener {
            override fun onPlayClick(id: String, position: Int) {
                refData(id)
            }
        })
        val linearSmoothScroller: LinearSmoothScroller =
            object : LinearSmoothScroller(this@FunnyDetailActivity) {
                override fun getHorizontalSnapPreference(): Int {
                    return SNAP_TO_START

                }

                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START
                }
            }
        // Scrolls the current track's row to the top of the list, because both snap preferences
        // are SNAP_TO_START.
        linearSmoothScroller.targetPosition = MusicService.current_number
        layoutManager2.startSmoothScroll(linearSmoothScroller)
        // After 500 ms the adapter enables its marquee and rebinds the current row.
        lifecycleScope.launch {
            delay(500)
            funnyDialogAudioAdapter!!.setMarqueeState()
            funnyDialogAudioAdapter!!.notifyItemChanged(MusicService.current_number)
        }
        //设置关闭事件
        close.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
        val window = dialog.window
        // The window attributes are set after show(): a bottom-anchored sheet of full width and
        // 453 dp height.
        val layoutParams = window!!.attributes
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = AutoSizeUtils.dp2px(context, 453.0f)
        dialog.window!!.attributes = layoutParams
        dialog.window!!.setContentView(view)
        dialog.window!!.setWindowAnimations(R.style.LoadingDialog)
    }

    //发送seekbar 播放暂停
    private fun sendSeekBroadcastOnCommand(command: Int, seekBar_progress: Int) {
        // Command 11 attaches the seek position and first sends command 0 from status 2, or
        // command 3 from status 1, setting the status to 0 either way. Command 14 attaches the
        // position and first sends command 1. In both cases the seek intent is broadcast last,
        // after those commands.
        ViseLog.e("seek: $command")
        val intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        when (command) {
            11 -> {
                intent.putExtra(
                    "seekBar_progress",
                    seekBar_progress
                )
                if (MusicService.current_status == 2) {
                    MusicService.current_status = 0
                    sendBroadcastOnCommand(0)
                } else if (MusicService.current_status == 1) {
                    MusicService.current_status = 0
                    sendBroadcastOnCommand(3)
                }
            }
            14 -> {
                intent.putExtra(
                    "seekBar_progress",
                    seekBar_progress
                )
                sendBroadcastOnCommand(1)
            }
        }
        LoadingApp.context.sendBroadcast(intent)
    }
}
