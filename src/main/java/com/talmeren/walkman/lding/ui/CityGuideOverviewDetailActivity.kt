/*
 * Shows one city guide survey fetched by id, in one of two layouts chosen by the "showType" intent
 * extra. Layout "1" shows a single audio with a header image, seek bar and intro text, and layout
 * "2" shows a RecyclerView of child audios. Playback is driven by broadcasts carrying a "command"
 * extra. Status broadcasts come back through StatusChangedReceiver, which updates the shared
 * companion playerList and posts EventBus events that the subscriber methods turn into icon, seek
 * bar and list changes. initView must run first, because it sets showType and ivPlayerIcon, which
 * the receiver and handlers read, and it registers the receiver before starting the fetch whose
 * success callback fills playerList.
 */
package com.talmeren.walkman.lding.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.config.event.EventMessageThree
import com.talmeren.walkman.lding.config.music.MusicEvent
import com.talmeren.walkman.lding.entity.CityGuideSurveryDetailRsp
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.music.utils.HistoryUtil
import com.talmeren.walkman.lding.rerxmvp.adapter.CityGuideDetailPlayAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.CityGuideSurveryByIdPresenter
import com.talmeren.walkman.lding.ui.utils.RouterUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DateUtil
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.registerReceiverCompat
import com.talmeren.walkman.lding.widget.CircleImageView
import com.talmeren.walkman.lding.widget.LoadingDialog
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.vise.log.ViseLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the presenter's view contract, so the fetch result arrives at
 * updateCityGuideSurveryByIdSuccess or updateCityGuideSurveryByIdError.
 */
class CityGuideOverviewDetailActivity : BaseActivity(), VMContract.CityGuideSurveryByIdView {
    /**
     * Read from the intent and force-unwrapped in many places: it is the request key, the adapter
     * argument and the key for the saved continuous-play state, so it must be present.
     */
    private var surveryId: String? = null
    private var surveryName: String? = null

    /**
     * Each view is looked up on first access, so none may be touched before the content view is
     * set.
     */
    val reDetailType by lazy { findViewById<RelativeLayout>(R.id.re_detail_type) }
    val titleNumber by lazy { findViewById<TextView>(R.id.title_number) }
    val playRecyclerView by lazy { findViewById<RecyclerView>(R.id.play_recyclerView) }
    val reDetailType2 by lazy { findViewById<RelativeLayout>(R.id.re_detail_type2) }
    val imHeard by lazy { findViewById<CircleImageView>(R.id.im_heard) }
    val imPlayer by lazy { findViewById<ImageView>(R.id.im_player) }
    val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    val seekBar by lazy { findViewById<SeekBar>(R.id.seekBar) }
    val tvStartTime by lazy { findViewById<TextView>(R.id.tv_start_time) }
    val tvEndTime by lazy { findViewById<TextView>(R.id.tv_end_time) }
    val tvContentTitle by lazy { findViewById<TextView>(R.id.tv_content_title) }
    val tvContent by lazy { findViewById<TextView>(R.id.tv_content) }
    val tvTitles by lazy { findViewById<TextView>(R.id.tv_title_map) }

    companion object {
        /**
         * Companion state shared with StatusChangedReceiver and all handlers; it must be assigned
         * by initView before any status broadcast or event reads it, or the lateinit access
         * throws.
         */
        lateinit var showType: String

        /**
         * Shared list addressed by MusicService.current_number; after a fetch it holds exactly one
         * entry in layout "1" and the child audios in layout "2".
         */
        var playerList = ArrayList<CityGuideSurveryDetailRsp.ContentDTO.CityGuideAudios>()
        /**
         * Read by the receiver in status 3, so it must be assigned in initView before that
         * broadcast arrives.
         */
        lateinit var ivPlayerIcon: ImageView

        /**
         * Declared inside the companion, so it can reach only the static fields above, not the
         * activity's views.
         */
        class StatusChangedReceiver : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A missing extra gives -1; status 6 is not copied into
                // MusicService.current_status and, having no branch below, changes nothing else.
                val status = intent.getIntExtra("status", -1)
                if (status != 6) {
                    MusicService.current_status = status
                }
                // The list is only updated when the stored resource type is 3; a null store or any
                // other value leaves it alone.
                val resource_type = KVUtils.instance?.getInt("RESOURCE_TYPE", -1)
                // Each branch posts its MusicEvent before the showType check, so the layout "1"
                // subscribers still react even though the list update returns early; status 0, 1,
                // 2 and 3 post MusicEvent 0, 1, 3 and 2.
                when (status) {
                    0 -> {
                        EventBus.getDefault().post(MusicEvent(0))
                        if (resource_type != null && resource_type == 3) {
                            // Layout "1" keeps its single entry's status through playVoiceMusic
                            // and refushStuts instead.
                            if (showType == "1") return
                            // Resets every row to 2, then marks the current row; with three rows
                            // and current_number 1 the statuses become 2, 0, 2.
                            for (i in playerList.indices) {
                                playerList[i].playStatus = 2
                            }
                            playerList[MusicService.current_number].playStatus = 0
                        }
                    }

                    1 -> {
                        EventBus.getDefault().post(MusicEvent(1))
                        if (resource_type != null && resource_type == 3) {
                            if (showType == "1") return
                            for (i in playerList.indices) {
                                playerList[i].playStatus = 2
                            }
                            playerList[MusicService.current_number].playStatus = 1
                        }
                    }

                    2 -> {
                        EventBus.getDefault().post(MusicEvent(3))
                        if (resource_type != null && resource_type == 3) {
                            if (showType == "1") return
                            for (i in playerList.indices) {
                                playerList[i].playStatus = 2
                                playerList[MusicService.current_number].playProgress = 0
                            }
                            playerList[MusicService.current_number].playStatus = 2
                        }
                    }

                    3 -> {
                        // EventMessage(6) is posted only while the continuous-play toggle is off.
                        if (!ivPlayerIcon.isSelected) {
                            EventBus.getDefault().post(EventMessage(6))
                        }
                        EventBus.getDefault().post(MusicEvent(2))
                        if (resource_type != null && resource_type == 3) {
                            if (showType == "1") return
                            // Only the current row changes here; the others keep their previous
                            // status.
                            playerList[MusicService.current_number].playStatus = 3
                            playerList[MusicService.current_number].playProgress = 0
                        }
                        run {
                            val intent1 = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
                            intent1.putExtra("command", 2)
                        }
                    }
                }
            }
        }
    }

    /**
     * Set while the user drags the seek bar in layout "1" and cleared on release.
     */
    private var isChanging = false
    private var loadingDialog: LoadingDialog? = null

    /**
     * One receiver per activity, registered in initView and unregistered in onDestroy.
     */
    private val statusChangedReceiver: StatusChangedReceiver = StatusChangedReceiver()
    private fun bindBroadcastReceiver() {
        // This update action differs from the control action used when sending commands.
        val intentFilter = IntentFilter("MusicService.ACTTION_UPDATE.MUSICWALK")
        registerReceiverCompat(this, statusChangedReceiver, intentFilter)
    }

    override fun initBundleData(bundle: Bundle) {}
    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_city_guide_overview_detail
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun initView() {
        // The !! throws if the launching intent carries no "showType".
        showType = intent.getStringExtra("showType")!!
        surveryId = intent.getStringExtra("surveryId")
        surveryName = intent.getStringExtra("surveryName")
        //底部
        ivPlayerIcon = findViewById<View>(R.id.iv_player_icon) as ImageView
        tvTitles.setText(surveryName)
        // Layout "2" also builds the list and stores -1 as the list position, so notiftList clears
        // the selection unless refushStuts later finds a matching row.
        if (showType == "1") {
            reDetailType2.visibility = View.VISIBLE
            reDetailType.visibility = View.GONE
        } else if (showType == "2") {
            reDetailType.visibility = View.VISIBLE
            reDetailType2.visibility = View.GONE
            initPlayer()
            KVUtils.instance?.putInt("AUDIO_CITYDETAILPLAYER_POSITION", -1)
        }
        // Order matters: ivPlayerIcon is assigned before initEvent reads it, and the fetch runs
        // last so its callbacks find the receiver and views ready.
        initEvent()
        bindBroadcastReceiver()
        CityGuideSurveryByIdPresenter.getPresenter(this, this)!!.getCityGuideSurveryById(this, surveryId!!)
    }


    private fun initEvent() {
        // Restores the toggle: it is selected only when the saved state is continuous with type 3
        // and the same survey id.
        AppUtilsLy.getContinuouslyStatue().apply {
            if (isContinuous && type == 3 && id == surveryId) {
                ivPlayerIcon.isSelected = true
                ivPlayerIcon.setBackgroundResource(R.mipmap.ic_exchange)
            } else {
                ivPlayerIcon.isSelected = false
                ivPlayerIcon.setBackgroundResource(R.mipmap.ic_exchange_black)
            }
        }

        addOnClickListeners(R.id.im_player)
        addOnClickListeners(R.id.lin_back)
        addOnClickListeners(R.id.iv_player_icon)
        // The seek listener exists only in layout "1", whose single entry sits at index 0.
        if (showType == "1") {
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    // A drag shows the loading dialog only while the entry's status is 0 or 1;
                    // other statuses ignore the touch.
                    if (playerList[0].playStatus == 0 || playerList[0].playStatus == 1) {
                        isChanging = true
                        startLoading(this@CityGuideOverviewDetailActivity)
                    }
                }

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
                // On release, command 11 goes out with the final progress, and the dialog is then
                // dismissed.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    if (playerList[0].playStatus == 0 || playerList[0].playStatus == 1) {
                        isChanging = false
                        sendSeekBroadcastOnCommand(11, seekBar.progress)
                        stopLoading()
                    }
                }
            })
        }
    }

    lateinit var playerLayoutManager: LinearLayoutManager
    var playerAdapter: CityGuideDetailPlayAdapter? = null
    /**
     * Builds the layout "2" list over the shared playerList; the adapter is created once and only
     * refreshed on later calls.
     */
    private fun initPlayer() {
        //播放音频的列表
        playerLayoutManager = LinearLayoutManager(this)
        playRecyclerView.layoutManager = playerLayoutManager
        (playRecyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        playRecyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        if (playerAdapter == null) {
            playerAdapter = CityGuideDetailPlayAdapter(this, playerList, surveryId!!)
            playRecyclerView.adapter = playerAdapter
        } else {
            playerAdapter!!.notifyDataSetChanged()
        }
        playerAdapter!!.setOnPlayClickListener(object : CityGuideDetailPlayAdapter.OnPlayClickListener {
            override fun onPlayClick(view: View?, position: Int) {
            }

        })
    }

    /**
     * Creates the adapter if it does not exist yet; otherwise it hands the new rows and survey id
     * to updateDataSet.
     */
    fun notifyData(list: ArrayList<CityGuideSurveryDetailRsp.ContentDTO.CityGuideAudios>) {
        if (playerAdapter == null) {
            playerAdapter = CityGuideDetailPlayAdapter(this, list, surveryId!!)
            playerAdapter!!.updateDataSet(list, surveryId!!)
            playRecyclerView.adapter = playerAdapter
        } else {
            playerAdapter!!.updateDataSet(list, surveryId!!)
        }
    }

    override fun onWidgetClick(view: View?) {
        when (view!!.id) {
            R.id.lin_back -> finish()
            R.id.im_player -> playVoiceMusic(0)
            // Flips the toggle and its icon, shows a toast, and saves type 3, the flag and
            // surveryId, the same triple that initEvent reads back.
            R.id.iv_player_icon -> if (ivPlayerIcon.isSelected) {
                ivPlayerIcon.isSelected = false
                ivPlayerIcon.setBackgroundResource(R.mipmap.ic_exchange_black)
                ToastUtils.show("已关闭连续播放")
                AppUtilsLy.saveContinuouslyStatue(3,false,surveryId!!)
                this.checkMode(false)
            } else {
                ivPlayerIcon.isSelected = true
                ivPlayerIcon.setBackgroundResource(R.mipmap.ic_exchange)
                ToastUtils.show("已开启连续播放")
                AppUtilsLy.saveContinuouslyStatue(3,true,surveryId!!)
                this.checkMode(true)
            }
            else -> {}
        }
    }

    private fun checkMode(checked: Boolean) {

    }

    /**
     * Chooses the action from playerList[0] only, so it assumes the fetch has already filled the
     * list. Status 1 becomes 0 and sends command 3; status 0 becomes 1 and sends command 1. Any
     * other status, such as the initial 2, resets progress to 0, becomes 0 and sends command 0
     * with the position.
     */
    private fun playVoiceMusic(position: Int) {
        MusicService.current_number = position
        //判断当前的播放状态，如果是停止和暂停状态那么就播放，否则暂停
        ViseLog.e("当前状态" + playerList[0].playStatus)
        when (playerList[0].playStatus) {
            1 -> {
                MusicService.current_number = position
                playerList[0].playStatus = 0
                sendBroadcastOnCommand(3)
                imPlayer.setImageResource(R.mipmap.icon_city_guide_pause)
            }

            0 -> {
                playerList[0].playStatus = 1
                sendBroadcastOnCommand(1)
                imPlayer.setImageResource(R.mipmap.icon_city_guide_play)
            }

            else -> {
                MusicService.current_number = position
                playerList[0].playStatus = 0
                playerList[0].playProgress = 0
                sendBroadcastOnCommand(0)
                imPlayer.setImageResource(R.mipmap.icon_city_guide_pause)
            }
        }
    }


    /**
     * Unregisters this receiver, and in layout "2" the adapter's receiver, before the base class
     * is destroyed.
     */
    override fun onDestroy() {
        disLPlay()
        unregisterReceiver(statusChangedReceiver)
        if (showType=="2"){
            playerAdapter!!.unregistReceiver()
        }
        super.onDestroy()
    }

    /**
     * 发送播放控制指令和歌曲位置
     *
     * @param command
     */
    private fun sendBroadcastOnCommand(command: Int) {
        // Uses the same control action as the seek broadcast; only commands 0, 2 and 4 carry the
        // "number" extra, taken from MusicService.current_number.
        val intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        when (command) {
            2, 4 -> intent.putExtra("number", MusicService.current_number)
            0 -> intent.putExtra("number", MusicService.current_number)
        }
        // Sent through the application context rather than this activity.
        LoadingApp.context.sendBroadcast(intent)
    }

    override fun updateCityGuideSurveryByIdSuccess(data: CityGuideSurveryDetailRsp) {
        // The shared list is cleared first, so entries from an earlier screen do not survive the
        // new result.
        playerList.clear()
        if (showType == "1") {
            if (data.content !=null) {
                // The single audio starts at status 2; refushStuts may raise it to 0 or 1 if the
                // last history entry matches.
                playerList.add(data.content!!.audio!!)
                playerList[0].playStatus = 2
                ViseLog.e("初始化状态: " + playerList[0].playStatus)
                RouterUtils.flushCityGuideDetailSong(playerList, "1",surveryId!!)
                if (AppUtilsLy.isValidContextForGlide(this))
                    Glide.with(this)
                        .load(AppUtilsLy.checkImgBaseRrl(data.content!!.imgUrl!!))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imHeard)
                tvTitle.text = data.content!!.surveryName ?: ""
                // The first intro entry becomes the title and the rest are joined by blank lines;
                // for A, B and C the title is "A" and the content is "B\n\nC\n\n".
                if (data.content!!.introDetail != null && !data.content!!.introDetail!!.isEmpty()) {
                    val sb = StringBuffer()
                    for (i in data.content!!.introDetail!!.indices) {
                        if (i == 0) {
                            tvContentTitle.text = data.content!!.introDetail!![i]
                        } else {
                            sb.append(data.content!!.introDetail!![i])
                            sb.append("\n\n")
                        }
                    }
                    tvContent.text = sb.toString()
                }
                // The duration is multiplied by 1000 before formatting, so a value of 90 is passed
                // as 90000.
                tvEndTime.text = DateUtil.stringForTime(data.content!!.duration!!.toInt() * 1000)
                refushStuts()
            }
        } else if (showType == "2") {
            if (data.content !=null) {
                // Layout "2" takes all child audios, shows their count such as "(5)", and then
                // lets refushStuts store a position for notiftList to read.
                playerList.addAll(data.content!!.childAudio!!)
                RouterUtils.flushCityGuideDetailSong(playerList, "2",surveryId!!)
                titleNumber.text = "(" + playerList.size + ")"
                notifyData(playerList)
                refushStuts()
                notiftList()
            }
        }
    }

    /**
     * 发送播放控制指令和歌曲位置
     *
     * @param command
     */
    private fun sendSeekBroadcastOnCommand(command: Int, seekBar_progress: Int) {
        // Builds command 11 carrying the progress. Status 2 first sends command 0 and status 1
        // first sends command 3, both moving the entry to 0; status 0 sends only the seek.
        val intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        when (command) {
            11 -> {
                intent.putExtra("seekBar_progress", seekBar_progress)
                if (playerList[0].playStatus == 2) {
                    playerList[0].playStatus = 0
                    sendBroadcastOnCommand(0)
                } else if (playerList[0].playStatus == 1) {
                    playerList[0].playStatus = 0
                    sendBroadcastOnCommand(3)
                }
            }
        }
        LoadingApp.context.sendBroadcast(intent)
    }

    /**
     * The dialog is created lazily under a lock on the dialog class, and shown only if it is not
     * already showing.
     */
    private fun startLoading(context: Context) {
        run {
            synchronized(LoadingDialog::class.java) {
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog(context)
                }
            }
            if (!loadingDialog!!.isShowing) {
                loadingDialog!!.show()
            }
        }
    }

    /**
     * Dropping the reference makes the next drag create a fresh dialog.
     */
    private fun stopLoading() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
    }

    /**
     * Syncs state from the newest history entry and does nothing when history is empty or that
     * entry's resource type is not 3.
     */
    private fun refushStuts() {
          if (HistoryUtil.list.size==0){
            return
        }
        val resource_type = HistoryUtil.list[HistoryUtil.list.size-1].resourceType
        if (resource_type == null || resource_type != 3) {
            return
        }
        // In layout "1", a matching markerId copies the service status 0 into the entry with the
        // pause icon; otherwise the entry gets 2. In layout "2", any match stores
        // MusicService.current_number, not the loop index, as the list position.
        if (MusicService.current_status == 0) {
            if (showType == "1") {
                if (HistoryUtil.list[HistoryUtil.list.size-1].markerId == playerList[0].audioId) {
                    playerList[0].playStatus = 0
                    imPlayer.setImageResource(R.mipmap.icon_city_guide_pause)
                } else {
                    playerList[0].playStatus = 2
                    imPlayer.setImageResource(R.mipmap.icon_city_guide_play)
                }
            } else if (showType == "2") {
                for (i in playerList.indices) {
                    if (HistoryUtil.list[HistoryUtil.list.size-1].markerId == playerList[i].audioId) {
                            KVUtils.instance?.putInt(
                                "AUDIO_CITYDETAILPLAYER_POSITION",
                                MusicService.current_number
                            )
                        break
                    }
                }
            }
        }
        // Same matching for service status 1, except that both outcomes in layout "1" show the
        // play icon.
        if (MusicService.current_status == 1) {
            if (showType == "1") {
                if (HistoryUtil.list[HistoryUtil.list.size-1].markerId == playerList[0].audioId) {
                    playerList[0].playStatus = 1
                    imPlayer.setImageResource(R.mipmap.icon_city_guide_play)
                } else {
                    playerList[0].playStatus = 2
                    imPlayer.setImageResource(R.mipmap.icon_city_guide_play)
                }
            } else if (showType == "2") {
                for (i in playerList.indices) {
                    if (HistoryUtil.list[HistoryUtil.list.size-1].markerId == playerList[i].audioId) {
                            KVUtils.instance?.putInt(
                                "AUDIO_CITYDETAILPLAYER_POSITION",
                                MusicService.current_number
                            )
                        break
                    }
                }
            }
        }
    }

    /**
     * After 500 ms on the main thread, reads the stored position, defaulting to 0. Position -1
     * scrolls to the top and clears the selection, and -2 only scrolls to the top. Any other
     * value, when the current song's resource type is 3, jumps there, selects that row and
     * smooth-scrolls it to the top.
     */
    fun notiftList() {
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                delay(500)
                val position = KVUtils.instance?.getInt("AUDIO_CITYDETAILPLAYER_POSITION", 0)
                val smoothScroller = object : LinearSmoothScroller(this@CityGuideOverviewDetailActivity) {
                    override fun getVerticalSnapPreference(): Int {
                        return SNAP_TO_START
                    }

                    override fun getHorizontalSnapPreference(): Int {
                        // -1 is the value of SNAP_TO_START.
                        return -1
                    }

                }
                if (position != -1) {
                    if (position != -2) {
                        val resource_type = LoadingApp.songList[MusicService.current_number].resourceType
                        if (resource_type != null && resource_type == 3) {
                            playRecyclerView.scrollToPosition(position!!)
                            playerAdapter!!.setDefSelectFromItem(position)
                            smoothScroller.targetPosition = position
                            playerLayoutManager.startSmoothScroll(smoothScroller)
                        }
                    } else {
                        playRecyclerView.scrollToPosition(0)
                    }
                } else {
                    playRecyclerView.scrollToPosition(0)
                    playerAdapter!!.setDefSelectFromItem(-1)
                }
            }
        }
    }

    /**
     * Errors are only logged, leaving the views and list as they were.
     */
    override fun updateCityGuideSurveryByIdError(throwable: Throwable?) {
        ViseLog.e(throwable!!.message)
    }

    /**
     * Delivered on the posting thread; lifecycleScope.launch moves the view updates onto the main
     * dispatcher and drops them once the activity is destroyed.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun myEventBusMessage2(eventMessage: EventMessageThree) {
        lifecycleScope.launch {
            // In layout "1", code 39 moves the seek bar and start time only when the newest
            // history entry has scenicId "1" and matches the single audio.
            if (eventMessage.code == 39) {
                if (showType == "1") {
                    if (HistoryUtil.list[HistoryUtil.list.size-1].scenicId == "1") {
                        if (HistoryUtil.list[HistoryUtil.list.size-1].markerId == playerList[0].audioId) {
                            seekBar.max = eventMessage.max
                            seekBar.progress = eventMessage.progress
                            tvStartTime.text = DateUtil.stringForTime(eventMessage.progress)
                        }
                    }
                }
                // In layout "2", the progress is written into the current row and the adapter's
                // static fields, and only that row is redrawn.
                if (playerList.size > 0) {
                    if (showType == "2") {
                        playerList[MusicService.current_number].maxProgress = eventMessage.max
                        playerList[MusicService.current_number].playProgress = eventMessage.progress
                        CityGuideDetailPlayAdapter.playerDuration = eventMessage.max
                        CityGuideDetailPlayAdapter.playerCurrentProgress = eventMessage.progress
                        playerAdapter!!.notifyItemChanged(MusicService.current_number)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage2(eventMessage: EventMessage) {
        // Code 24 in layout "2" scrolls the list back to the top when the current song's resource
        // type is 3.
        if (eventMessage.code == 24 && showType=="2") {
            val smoothScroller = object : LinearSmoothScroller(this@CityGuideOverviewDetailActivity) {
                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START
                }

                override fun getHorizontalSnapPreference(): Int {
                    return -1
                }

            }
            val resource_type = LoadingApp.songList[MusicService.current_number].resourceType!!
            if (resource_type == 3) {
                playRecyclerView.scrollToPosition(0)
                smoothScroller.targetPosition = 0
                playerLayoutManager.startSmoothScroll(smoothScroller)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(musicEvent: MusicEvent) {
        // Only layout "1" reacts, and only when its audio matches the first song in
        // LoadingApp.songList; code 2 also resets the seek bar to 0 and the start time to "00:00".
        if (playerList.isEmpty()) return
        when (musicEvent.code.toInt()) {
            3 -> if (showType == "1") {
                if (playerList[0].audioId == LoadingApp.songList[0].markerId) {
                    imPlayer.setImageResource(R.mipmap.icon_city_guide_play)
                }
            }

            2 -> if (showType == "1") {
                if (playerList[0].audioId == LoadingApp.songList[0].markerId) {
                    seekBar.progress = 0
                    tvStartTime.text = "00:00"
                    imPlayer.setImageResource(R.mipmap.icon_city_guide_play)
                }
            }

            1 -> if (showType == "1") {
                if (playerList[0].audioId == LoadingApp.songList[0].markerId) {
                    imPlayer.setImageResource(R.mipmap.icon_city_guide_play)
                }
            }

            0 -> if (showType == "1") {
                if (playerList[0].audioId == LoadingApp.songList[0].markerId) {
                    imPlayer.setImageResource(R.mipmap.icon_city_guide_pause)
                }
            }
        }
    }

    override fun getHttpData(context: Context) {}
    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        //判断触发点击事件
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun isResultOK(): Boolean {
        return false
    }

}
