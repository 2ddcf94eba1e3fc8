/*
 * Shows one university audio with a play button, a seek bar, two tabs (cover and transcript) and
 * an optional linked scenic spot card, and controls a separate music service only through
 * broadcasts. Commands go out on the control action with a command code and usually
 * MusicService.current_number. Status comes back on the update action to StatusChangedReceiver,
 * which writes MusicService.current_status and re-posts the status as a MusicEvent so the EventBus
 * handlers here can refresh the button, the bar, the cover animation and the playlist dialog. The
 * detail text and the scenic card come through UniversityModel: refData requests them and the
 * LiveData observer set up in initView applies them. State is shared through static fields of
 * MusicService, LoadingApp and the companion's universityCurrent, and initView runs its steps in a
 * fixed order: receiver, tabs, observer, detail request, then the first play command.
 */
package com.talmeren.walkman.lding.ui.university

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ItemUniversityAudioBinding
import com.talmeren.walkman.lding.config.event.EventMessageThree
import com.talmeren.walkman.lding.config.music.MusicEvent
import com.talmeren.walkman.lding.entity.PlayViewData
import com.talmeren.walkman.lding.music.entity.Song
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.net.UniversityAudioList
import com.talmeren.walkman.lding.net.UniversityModel
import com.talmeren.walkman.lding.net.UniversityRelationScenic
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.view.UniversityDetailTabFragment
import com.talmeren.walkman.lding.ui.funny.FunnyDetailActivity
import com.talmeren.walkman.lding.ui.utils.RouterUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DateUtil
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.isChinaVIP
import com.talmeren.walkman.lding.utils.registerReceiverCompat
import com.talmeren.walkman.lding.widget.CustomFragmentPagerAdapter
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.vise.log.ViseLog

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.jessyan.autosize.utils.AutoSizeUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UniversityAudioDetailActivity : BaseActivity(), TabLayout.OnTabSelectedListener {
    /**
     * Views are looked up on first access, so none of these may be touched before the activity's
     * layout has been set.
     */
    private val tabTitle: TabLayout by lazy {
        findViewById(R.id.tab_title)
    }
    private val tabViewpage: ViewPager by lazy {
        findViewById(R.id.tab_viewpage)
    }
    private val tvStartTime: TextView by lazy {
        findViewById(R.id.tv_start_time)
    }
    private val tvEndTime: TextView by lazy {
        findViewById(R.id.tv_end_time)
    }
    private val imPlay: ImageView by lazy {
        findViewById(R.id.im_play)
    }
    private val seekbarUniversity: SeekBar by lazy {
        findViewById(R.id.seekbar_university)
    }
    private val reScenic: RelativeLayout by lazy {
        findViewById(R.id.re_scenic)
    }
    private val scenicImg: ImageView by lazy {
        findViewById(R.id.scenic_img)
    }
    private val scenicNum: TextView by lazy {
        findViewById(R.id.scenic_num)
    }
    private val scenicName: TextView by lazy {
        findViewById(R.id.scenic_name)
    }
    private val scenicLookNum: TextView by lazy {
        findViewById(R.id.scenic_look_num)
    }
    /**
     * Created on first access and scoped to this activity; its universityAudioDetail LiveData is
     * what refData fills.
     */
    private val universityModel: UniversityModel by viewModels()
    private var universityId: String = ""
    private var audioId: String = ""
    /**
     * Holds the scenic spot from the last detail received; while it is null the card is hidden and
     * a tap on it returns before navigating.
     */
    private var relationScenic: UniversityRelationScenic? = null


    /**
     * Left empty: this screen requests its data through refData and the view model instead.
     */
    override fun getHttpData(mContext: Context?) {
        // 不实现
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_university_audio_detail
    }

    override fun initView() {
        // Raised here and cleared in onDestroy, so it is true only while this activity exists.
        LoadingApp.universityAudioDetailOPen = true
        // getStringExtra returns null when the extra is absent, and toString() then turns it into
        // the text "null", which matches no audio id.
        universityId = intent.getStringExtra("universityId").toString()
        audioId = intent.getStringExtra("audioId").toString()
        // Shares the list object held statically by UniversityDetailActivity; the later !! uses
        // require it to be filled before this screen opens.
        audioList = UniversityDetailActivity.audioList
        // A new pager adapter is built on each launch and emptied, together with tabViewItem,
        // before setTabView adds the two pages.
        customFragmentPagerAdapter = CustomFragmentPagerAdapter(supportFragmentManager)
        customFragmentPagerAdapter!!.cleanFrag()
        tabViewItem.clear()
        // Registered before any play command is sent, so status replies to that command reach this
        // screen; onDestroy unregisters it.
        bindBroadcastReceiver()
        setTabView()
        // isChanging marks a drag in progress; a seek is sent only when the finger lifts, and only
        // while the service status is 0 or 1.
        seekbarUniversity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isChanging = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isChanging = false
                if (MusicService.current_status == 0 || MusicService.current_status == 1) {
                    sendSeekBroadcastOnCommand(11, seekBar.progress)
                }
            }

            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
            }
        })
        // Runs each time a detail requested by refData arrives; the code requires content to be
        // non-null.
        universityModel.universityAudioDetail.observe(this) {
            ViseLog.e("收到更新数据")
            //刷新关联景点数据
            if (it.content!!.relationScenic == null) {
                gone(reScenic)
                relationScenic = null
            } else {
                visible(reScenic)
                val reScenic = it.content!!.relationScenic
                reScenic?.apply {
                    relationScenic = this
                    Glide.with(this@UniversityAudioDetailActivity).load(this.imgUrl)
                        .into(scenicImg)
                    // Shown as the count followed by a fixed suffix, e.g. 12 gives "12处讲解".
                    scenicNum.text = "${this.audioNum}处讲解"
                    // The qualified this is needed because, inside apply, scenicName would
                    // otherwise resolve to the scenic data's own field.
                    this@UniversityAudioDetailActivity.scenicName.text = this.scenicName
                    scenicLookNum.text = this.browseAmountString
                }
            }

            // 刷新文稿数据
            it.content!!.universityAudiosRes.apply {
                this@UniversityAudioDetailActivity.universityName = this.universityName
                // The duration is multiplied by 1000, e.g. 180 gives 180000; onRestart compares
                // redlinProgress against this bound.
                maxProgress = this.audio.duration * 1000
                universityImg = this.audio.audioImg
                tabOneFragment?.setTabOneData(universityImg, this.audio.audioName)
                // The transcript tab first gets the title with empty text, then, if paragraphs
                // exist, the joined text; each paragraph gets four leading spaces and a blank line
                // after it, so ["a","b"] becomes two indented paragraphs.
                tabTwoFragment?.let { fragment ->
                    fragment.setTabTwoData(this.audio.audioName, "")
                    this.audioIntro?.let {
                        val sb = StringBuilder()
                        for (i in 0 until it.size) {
                            sb.append("    ").append(it[i]).append("\n\n")
                        }
                        fragment.setTabTwoData(this.audio.audioName, sb.toString())
                    }
                }
            }
        }
        // Also stores the id in floatAudioId, which savePlay writes out when the screen is left.
        refData(audioId)

        // Fills the shared LoadingApp.songList from audioList before the playlist adapter wraps
        // that same list.
        RouterUtils.flushUniversitySong(audioList!!, universityId)
        adapter = Adapter(LoadingApp.songList, this)

        // Decides how to start. In status 0 or 1 with a different song loaded, or in any other
        // status, the index of audioId is looked up and command 0 starts it. If the same song is
        // already loaded, only the bar and the button are synced to the service.
        if (MusicService.current_status == 1 || MusicService.current_status == 0) {
            if (MusicService.song!!.audioId != audioId) {
                // If audioId is not in the list, current_number keeps its previous value and
                // command 0 plays that index.
                for (i in audioList!!.indices) {
                    if (audioId == audioList!![i].audioId) {
                        MusicService.current_number = i
                        universityCurrent = i
                        break
                    }
                }
                sendBroadcastOnCommand(0)
            } else {
                if (MusicService.current_status == 3
                    || MusicService.current_status == 2
                ) {
                    for (i in audioList!!.indices) {
                        if (audioId == audioList!![i].audioId) {
                            MusicService.current_number = i
                            universityCurrent = i
                            break
                        }
                    }
                    sendBroadcastOnCommand(0)
                }
                // Copies the service's stored max and progress, so the bar matches before the next
                // progress event arrives.
                upDateProgress(MusicService.recline_max, MusicService.recline_progress)
                setPlayBuState()
            }
        } else {
            for (i in audioList!!.indices) {
                if (audioId == audioList!![i].audioId) {
                    MusicService.current_number = i
                    universityCurrent = i
                    break
                }
            }
            sendBroadcastOnCommand(0)
        }
        // All six views route their taps through onWidgetClick.
        addOnClickListeners(
            R.id.im_audio_pre,
            R.id.im_next,
            R.id.im_play,
            R.id.im_audio_list,
            R.id.re_scenic,
            R.id.im_back
        )
    }

    /**
     * Single entry point for loading a detail; it is used at start, on track changes from events
     * and on playlist taps.
     */
    private fun refData(audioIds: String) {
        floatAudioId = audioIds
        universityModel.getUniversityAudioDetail(audioIds)
    }

    private fun setTabView() {
        // Stores show type 7 whenever this screen builds its tabs; onRestart writes the same
        // value.
        KVUtils.getInstance()?.putString("SHOWTYPE", "7")
        // The first tab starts in the selected style with its underline shown and the second in
        // the unselected style, which matches the pager's first page.
        tabOneFragment = UniversityDetailTabFragment().newInstance(1)
        customFragmentPagerAdapter!!.addFrag(tabOneFragment!!, "播放")
        tabViewItem.add(
            tabIcon(
                "播放",
                R.style.university_tab_text_sel,
                1
            )
        )
        tabTwoFragment = UniversityDetailTabFragment().newInstance(2)
        customFragmentPagerAdapter!!.addFrag(tabTwoFragment!!, "文稿")
        tabViewItem.add(
            tabIcon(
                "文稿",
                R.style.university_tab_text_ensel,
                2
            )
        )
        tabViewpage.adapter = customFragmentPagerAdapter
        // Keeping every page alive lets the observer reach both fragments through setTabOneData
        // and setTabTwoData even when one of them is not showing.
        tabViewpage.offscreenPageLimit = customFragmentPagerAdapter!!.count
        // Mirrors swipes onto the tab strip; onTabSelected then restyles the new tab.
        tabViewpage.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                tabTitle.getTabAt(position)!!.select()
            }
        })
        tabTitle.setupWithViewPager(tabViewpage)
        tabTitle.addOnTabSelectedListener(this)
        // The custom views replace the default tab labels, so they are set after
        // setupWithViewPager has created the tabs.
        for (i in 0 until tabViewItem.size) {
            tabTitle.getTabAt(i)!!.setCustomView(tabViewItem[i])
        }
    }

    private var customFragmentPagerAdapter: CustomFragmentPagerAdapter? = null
    private var tabOneFragment: UniversityDetailTabFragment? = null
    private var tabTwoFragment: UniversityDetailTabFragment? = null
    private val tabViewItem: ArrayList<View> = ArrayList()
    /**
     * Inflates one tab label with the name in the given text style; the underline is visible only
     * when type is 1.
     */
    private fun tabIcon(name: String, styleId: Int, type: Int): View {
        val relativeLayout: View =
            LayoutInflater.from(this).inflate(R.layout.university_tab_view2, null)
        val tabName = relativeLayout.findViewById<TextView>(R.id.tab_text)
        val tabLine = relativeLayout.findViewById<View>(R.id.tab_line)
        tabName.text = name
        tabName.setTextAppearance(this, styleId)
        gone(tabLine)
        if (type == 1) {
            visible(tabLine)
        }
        return relativeLayout
    }

    /**
     * Moves the pager to the tab and gives its label the selected style and underline;
     * onTabUnselected reverses this for the tab being left.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tabViewpage.currentItem = tab!!.position
        val tabName = tab.customView!!.findViewById<TextView>(R.id.tab_text)
        val tabLine = tab.customView!!.findViewById<View>(R.id.tab_line)
        visible(tabLine)
        tabName.setTextAppearance(this, R.style.university_tab_text_sel)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val tabName = tab!!.customView!!.findViewById<TextView>(R.id.tab_text)
        val tabLine = tab.customView!!.findViewById<View>(R.id.tab_line)
        gone(tabLine)
        tabName.setTextAppearance(this, R.style.university_tab_text_ensel)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}
    /**
     * Acts only after the user left through the scenic card. If no song is loaded or the loaded
     * song has resource type 7, the button is toggled, and outside status 1 the furthest progress
     * is applied again after 500 ms. If a song of another type is loaded, universityCurrent is
     * played again and sought back to redlinProgress.
     */
    override fun onRestart() {
        super.onRestart()
        //关联景点后返回当前页面
        if (isJumpToGuide) {
            isJumpToGuide = false
            RouterUtils.flushUniversitySong(audioList!!, universityId)
            // 判断播放歌曲是否是当前页面的
            if (MusicService.song == null
                || MusicService.song!!.resourceType == 7
            ) {
                // 如果跳转前是播放状态
                if (MusicService.current_status == 1) {
                    playButton()
                } else {
                    //重置播放状态
                    playButton()
                    lifecycleScope.launch {
                        delay(500)
                        // Seeks only when progress lies strictly inside the track, e.g. with
                        // maxProgress 180000 a value of 0 or 180000 is skipped.
                        if (redlinProgress in 1 until maxProgress) {
                            sendSeekBroadcastOnCommand(
                                11,
                                redlinProgress
                            )
                        }
                        setPlayBuState()
                    }
                }
            } else {
                KVUtils.getInstance()?.putString("SHOWTYPE", "7")
                //更新进度条
                upDateProgress(maxProgress, redlinProgress)
                // universityCurrent is kept current by StatusChangedReceiver while songs of
                // resource type 7 play.
                MusicService.current_number = universityCurrent
                sendBroadcastOnCommand(0)
                // The seek and the button refresh are sent 500 ms after command 0 rather than
                // together with it.
                lifecycleScope.launch {
                    delay(500)
                    val aa = maxProgress
                    val progress = redlinProgress
                    if (progress in 1 until aa) {
                        sendSeekBroadcastOnCommand(
                            11,
                            redlinProgress
                        )
                    }
                    setPlayBuState()
                }
            }
        }


    }

    /**
     * The transport buttons only send command codes; the service replies through
     * StatusChangedReceiver, and that reply is what updates the screen.
     */
    override fun onWidgetClick(view: View?) {
        when (view?.id) {
            R.id.im_back -> {
                // savePlay runs before finish, so the last audio is stored.
                savePlay()
                finish()
            }

            R.id.im_next -> {
                sendBroadcastOnCommand(5)
            }

            R.id.im_play -> {
                playButton()
            }
            R.id.im_audio_pre -> {
                sendBroadcastOnCommand(4)
            }

            R.id.im_audio_list -> {
                audioDialog(audioList!!)
            }
            R.id.re_scenic -> {
                //立即导览
                isJumpToGuide = true
                setPlayBuState()
                if (relationScenic == null) {
                    return
                }
                // In status 0, playButton sends command 1 before leaving, the same as a tap on the
                // play button.
                if (MusicService.current_status == 0) {
                    playButton()
                }
                LoadingApp.buriedPointSource = "college_detail"
                // Separate unlock is passed as true when the scenic spot has isSeparateUnlock 1 or
                // isChinaVIP() returns true.
                AppUtilsLy.goToTheNavigationPage(
                    this, relationScenic?.scenicId!!,
                    relationScenic!!.scenicName, relationScenic!!.showType,
                    isSeparateUnlock = relationScenic?.isSeparateUnlock == 1 || isChinaVIP()
                )
            }
        }
    }

    private var audioView: View? = null
    private var reUniversityDialog: RelativeLayout? = null
    private var xreDialogList: RecyclerView? = null
    private var imDialogClose: ImageView? = null
    var redlinProgress: Int = 0
    private var audioDialog: BottomSheetDialog? = null
    private var audioList: ArrayList<UniversityAudioList>? = null
    private var tvDialogNum: TextView? = null
    private var ivPlayerIcon: ImageView? = null
    private var adapter: Adapter? = null
    private var universityName: String = ""
    private var universityImg: String = ""
    private var isJumpToGuide = false
    private var floatAudioId: String = ""
    /**
     * Builds a new bottom sheet on each call; the list reuses the activity's single Adapter, whose
     * rows read MusicService state when they are bound.
     */
    private fun audioDialog(redLineAudioList: List<UniversityAudioList>) {
        audioDialog = BottomSheetDialog(this, R.style.single_dialog)
        audioView =
            LayoutInflater.from(this).inflate(R.layout.dialog_university_audio, null)
        reUniversityDialog = audioView?.findViewById(R.id.re_university_dialog)
        tvDialogNum = audioView?.findViewById(R.id.dialog_university_name)
        xreDialogList = audioView?.findViewById(R.id.recycle_jd)
        imDialogClose = audioView?.findViewById(R.id.university_dialog_close)
        ivPlayerIcon = audioView?.findViewById(R.id.iv_player_icon)
        val mDialogBehavior: BottomSheetBehavior<*> =
            BottomSheetBehavior.from<View>(reUniversityDialog!!)
        // The sheet opens fully expanded, pinned to the bottom at full width and a fixed height of
        // 438 dp.
        mDialogBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        audioDialog!!.setContentView(audioView!!)
        val dialogWindow: Window? = audioDialog!!.window
        val lp: WindowManager.LayoutParams = dialogWindow!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = AutoSizeUtils.dp2px(this, 438f)
        audioDialog!!.window!!.attributes = lp
        audioDialog!!.window!!.setWindowAnimations(R.style.BottomDialog)
        // 判断是否开启连续播放
        val continuouslyStatue = AppUtilsLy.getContinuouslyStatue()
        // The toggle shows as on only when the saved setting is continuous, for type 7 and for
        // this exact universityId; a setting saved for another university shows as off.
        if (continuouslyStatue.isContinuous && continuouslyStatue.type == 7 && continuouslyStatue.id == universityId) {
            ivPlayerIcon!!.isSelected = true
            ivPlayerIcon!!.setBackgroundResource(R.mipmap.university_dialog_lx_open)
        } else {
            ivPlayerIcon!!.isSelected = false
            ivPlayerIcon!!.setBackgroundResource(R.mipmap.university_dialog_lx_close)
        }
        // For example, a university named X with 12 audios gives "X(12)".
        tvDialogNum!!.text = universityName + "(" + redLineAudioList.size + ")"
        val gridLayoutManager = GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
        xreDialogList!!.layoutManager = gridLayoutManager
        xreDialogList!!.adapter = adapter
        // Flips the toggle and saves the new value for type 7 and this universityId.
        ivPlayerIcon!!.setOnClickListener {
            if (ivPlayerIcon!!.isSelected) {
                ivPlayerIcon!!.isSelected = false
                ivPlayerIcon!!.setBackgroundResource(R.mipmap.university_dialog_lx_close)
                ToastUtils.show("已关闭连续播放")
                AppUtilsLy.saveContinuouslyStatue(7, false, universityId)
            } else {
                ivPlayerIcon!!.isSelected = true
                ivPlayerIcon!!.setBackgroundResource(R.mipmap.university_dialog_lx_open)
                ToastUtils.show("已开启连续播放")
                AppUtilsLy.saveContinuouslyStatue(7, true, universityId)
            }
        }
        imDialogClose!!.setOnClickListener {
            audioDialog!!.dismiss()
        }
        // SNAP_TO_START scrolls the current track to the top of the list, not merely into view.
        val linearSmoothScroller: RecyclerView.SmoothScroller =
            object : LinearSmoothScroller(this) {
                override fun getHorizontalSnapPreference(): Int {
                    return SNAP_TO_START
                }

                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START
                }
            }
        linearSmoothScroller.targetPosition = MusicService.current_number
        gridLayoutManager.startSmoothScroll(linearSmoothScroller)
        // Rebinds the current row 500 ms after the sheet opens.
        lifecycleScope.launch {
            delay(500)
            adapter!!.notifyItemChanged(MusicService.current_number)
        }
        audioDialog!!.show()
    }

    /**
     * Toggles by the current status. Status 0 sends command 1 and shows the pause image. Status 1
     * sends command 3 and shows the playing image. Status 2 or 3 sends command 0 to start
     * current_number again, and other values do nothing. The icon changes at once, before any
     * status reply.
     */
    private fun playButton() {
        when (MusicService.current_status) {
            0 -> {
                //点击暂停按钮
                FunnyDetailActivity.isFunnyPlayStatus = 2
                sendBroadcastOnCommand(1)
                imPlay.setImageResource(R.mipmap.university_audio_detail_pause)
            }

            1 -> {
                //点击播放按钮
                FunnyDetailActivity.isFunnyPlayStatus = 1
                sendBroadcastOnCommand(3)
                imPlay.setImageResource(R.mipmap.university_audio_detail_playing)
            }

            2, 3 -> {
                sendBroadcastOnCommand(0)
            }

            else -> {}
        }
    }

    /**
     * Sets the button image from the status alone: 0 shows the playing image, 1 to 3 show the
     * pause image, and other values leave the image unchanged.
     */
    private fun setPlayBuState() {
        when (MusicService.current_status) {
            1, 2, 3 -> imPlay.setImageResource(
                R.mipmap.university_audio_detail_pause
            )

            0 -> imPlay.setImageResource(R.mipmap.university_audio_detail_playing)
            else -> {}
        }
    }

    /**
     * Fed by StatusChangedReceiver. Codes 0 to 3 refresh the button and start or stop the cover
     * animation, and code 2 also empties the bar. Codes 8 and 9 move current_number to the next
     * index, empty the bar and load that song's detail. Every event ends by rebinding the
     * playlist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(event: MusicEvent) {
        if (event.code == 3) {
            setPlayBuState()
            tabOneFragment?.canclePlayAnim()
        } else if (event.code == 2) {
            setPlayBuState()
            upDateProgress(maxProgress, 0)
            tabOneFragment?.canclePlayAnim()
        } else if (event.code == 1) {
            setPlayBuState()
            tabOneFragment?.canclePlayAnim()
        } else if (event.code == 0) {
            setPlayBuState()
            tabOneFragment?.playImgAnim()
        } else if (event.code == 9) {
            //切换歌曲重置进度条
            MusicService.current_number = event.next_number
            upDateProgress(maxProgress, 0)
            // The new audio id is read from LoadingApp.songList, the list the playlist shows;
            // maxProgress keeps the old track's value until the observer replaces it.
            refData(LoadingApp.songList[event.next_number].audioId!!)
        } else if (event.code == 8) {
            //切换歌曲重置进度条
            MusicService.current_number = event.next_number
            upDateProgress(maxProgress, 0)
            refData(LoadingApp.songList[event.next_number].audioId!!)
        }
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Set while the user drags the seek bar.
     */
    private var isChanging = false

    /**
     * Delivered on the posting thread; lifecycleScope moves the work to the main thread and drops
     * it once the activity is destroyed.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun myEventBusMessage2(eventMessage: EventMessageThree) {
        lifecycleScope.launch {
            // 播放进度更新
            if (eventMessage.code == 65) {
                val max = eventMessage.max
                val progress = eventMessage.progress
                // The bar follows progress only in status 0, but redlinProgress is raised in every
                // status.
                if (MusicService.current_status == 0) {
                    upDateProgress(max, progress)
                }
                // Keeps the furthest progress reached, e.g. reports of 30000 then 20000 leave it
                // at 30000; onRestart seeks back to this value.
                if (progress > redlinProgress) {
                    redlinProgress = progress
                }
            }
        }
    }

    /**
     * Undoes initView's setup: it clears the open flag, unregisters the receiver and stops the
     * cover animation before the base teardown.
     */
    override fun onDestroy() {
        LoadingApp.universityAudioDetailOPen = false
        statusChangedReceiver.clearAbortBroadcast()
        unregisterReceiver(statusChangedReceiver)
        tabOneFragment?.canclePlayAnim()
        super.onDestroy()

    }

    /**
     * Back is handled like the back icon and consumed by returning true; other keys get the
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && KeyEvent.ACTION_DOWN == event.action) {
            savePlay()
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * In status 2 or 3 the stored play_view entry is blanked. Otherwise a PlayViewData is saved as
     * JSON, with the last loaded audio id in scenicName, the university id in scenicId, show type
     * 7 and the cover image.
     */
    private fun savePlay() {
        if (MusicService.current_status == 2
            || MusicService.current_status == 3
        ) {
            KVUtils.getInstance()!!.putString("play_view", "")
        } else {
            val playBean = PlayViewData()
            playBean.scenicName = floatAudioId
            playBean.scenicId = universityId
            playBean.showType = "7"
            playBean.img = universityImg
            KVUtils.getInstance()!!.putString("play_view", Gson().toJson(playBean))
        }
    }

    override fun isBindEventBus(): Boolean = true

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun initBundleData(bundle: Bundle?) {}
    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun isResultOK(): Boolean {
        return false
    }

    /**
     * Set by the detail observer from the track duration; it is zero until the first detail
     * arrives, which makes onRestart's range check skip any seek.
     */
    private var maxProgress = 0
    /**
     * Sets the bar's max and position and shows both as time text; callers pass either the
     * service's values or 0 to clear the bar.
     */
    fun upDateProgress(max: Int, progress: Int) {
        seekbarUniversity.max = max
        seekbarUniversity.progress = progress
        seekbarUniversity.max = max
        seekbarUniversity.progress = progress
        tvStartTime.text = DateUtil.stringForTime(progress)
        tvEndTime.text = DateUtil.stringForTime(max)
    }

    /**
     * Commands go out as an app-wide broadcast on the control action. Commands 0, 2, 4, 5 and 55
     * also carry MusicService.current_number as number, so current_number is set before the call,
     * as initView and the adapter do.
     */
    private fun sendBroadcastOnCommand(command: Int) {
        val intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        when (command) {
            0 -> intent.putExtra("number", MusicService.current_number)
            2 -> intent.putExtra(
                "number",
                MusicService.current_number
            )

            55, 4, 5 -> intent.putExtra(
                "number",
                MusicService.current_number
            )

            else -> {}
        }
        LoadingApp.context.sendBroadcast(intent)
    }

    /**
     * Builds a seek command that carries the position. In status 2 or 1 it first sets the status
     * to 0 and sends command 0 or 3, so that command goes out before the seek.
     */
    private fun sendSeekBroadcastOnCommand(command: Int, seekBar_progress: Int) {
        val intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        when (command) {
            11 -> {
                intent.putExtra("seekBar_progress", seekBar_progress)
                if (MusicService.current_status == 2) {
                    MusicService.current_status = 0
                    sendBroadcastOnCommand(0)
                } else if (MusicService.current_status == 1) {
                    MusicService.current_status = 0
                    sendBroadcastOnCommand(3)
                }
            }

            else -> {}
        }
        LoadingApp.context.sendBroadcast(intent)
    }

    /**
     * Listens on the update action that the service replies on; onDestroy undoes the registration.
     */
    private fun bindBroadcastReceiver() {
        var intentFilter = IntentFilter("MusicService.ACTTION_UPDATE.MUSICWALK")
        registerReceiverCompat(this, statusChangedReceiver, intentFilter)
    }

    private val statusChangedReceiver: StatusChangedReceiver = StatusChangedReceiver()

    companion object {
        // Static, so the receiver, which holds no reference to the activity, can record the index
        // that is playing; onRestart plays it again.
        var universityCurrent = 0

        // 更新播放状态receiver
        class StatusChangedReceiver : BroadcastReceiver() {
            /**
             * Nested in the companion, this receiver reaches the screen only through static fields
             * and EventBus posts.
             */
            override fun onReceive(context: Context, intent: Intent) {
                // Ignores updates unless a song is loaded and its resource type is 7, so playback
                // of other content never changes this screen.
                if (MusicService.song == null) {
                    return
                }
                if (MusicService.song!!.resourceType!! != 7) {
                    return
                }
                universityCurrent = MusicService.current_number
                val status = intent.getIntExtra("status", -1)
                ViseLog.e("播放模式: $status")
                // Every status except 6 is written to MusicService.current_status; a missing extra
                // stores -1.
                if (status != 6) {
                    MusicService.current_status = status
                }
                // Each status is re-posted with the same code, except that 2 and 3 swap, e.g.
                // status 3 posts MusicEvent(2), which empties the bar; 7 and 9 post codes 8 and 9
                // with the next index.
                when (status) {
                    0 -> EventBus.getDefault()
                        .post(MusicEvent(0))

                    1 -> EventBus.getDefault()
                        .post(MusicEvent(1))

                    2 -> EventBus.getDefault()
                        .post(MusicEvent(3))

                    3 -> {
                        EventBus.getDefault()
                            .post(MusicEvent(2))
                        Intent("MusicService.ACTTION_CONTROL.MUSICWALK").putExtra("command", 2)
                    }
                    7 -> {
                        val next_number: Int =
                            intent.getIntExtra("next_number", -1)
                        EventBus.getDefault()
                            .post(MusicEvent(8, next_number))
                    }

                    9 -> {
                        val next_number_auto: Int =
                            intent.getIntExtra("next_number", -1)
                        EventBus.getDefault()
                            .post(
                                MusicEvent(
                                    9,
                                    next_number_auto
                                )
                            )
                    }

                    else -> {}
                }
            }
        }
    }

    //adapter
    inner class Adapter(val songList: ArrayList<Song>, val context: Context) :
        RecyclerView.Adapter<Adapter.ViewHolder>() {

        /**
         * Rows are bound from the songList given at creation, which initView sets to
         * LoadingApp.songList.
         */
        inner class ViewHolder(val binding: ItemUniversityAudioBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding =
                ItemUniversityAudioBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return ViewHolder(binding)
        }

        override fun getItemCount() = songList.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            // Every bind first resets the row to the idle look, because holders are reused, and
            // only then applies the current track's state.
            val song = songList[position]
            val binding = holder.binding
            binding.tvSceneName.text = song.markerName
            binding.tvSceneName.setTextColor(Color.parseColor("#4d4d4d"))

            Glide.with(holder.itemView)
                .load(song.pictureUrl)
                .centerCrop()
                .into(binding.ivScene)
            binding.ivPagView.path = "assets://university_playing_anim.pag"
            binding.ivPagView.setRepeatCount(-1)
            binding.ivPlay.setImageResource(R.mipmap.university_dialog_stop)
            visible(binding.ivPlay)
            gone(binding.ivPagView)
            binding.ivPagView.pause()
            // Only the row at current_number shows state: status 0 shows the looping animation in
            // blue, status 1 shows the pause image in blue, and other statuses show the stop
            // image.
            if (MusicService.current_number == position) {
                if (MusicService.current_status == 0) {
                    if (song.markerName != binding.tvSceneName.text) {
                        binding.tvSceneName.isSelected = true
                    }
                } else if (MusicService.current_status == 1) {
                    binding.tvSceneName.isSelected = true
                }
                when (MusicService.current_status) {
                    0 -> {
                        gone(binding.ivPlay)
                        visible(binding.ivPagView)
                        binding.ivPagView.play()
                        binding.tvSceneName.setTextColor(Color.parseColor("#0066FF"))
                    }

                    1 -> {
                        visible(binding.ivPlay)
                        gone(binding.ivPagView)
                        binding.ivPlay.setImageResource(R.mipmap.university_dialog_pause)
                        binding.tvSceneName.setTextColor(Color.parseColor("#0066FF"))
                    }

                    else -> {
                        visible(binding.ivPlay)
                        gone(binding.ivPagView)
                        binding.ivPlay.setImageResource(R.mipmap.university_dialog_stop)
                    }
                }
            } else {
                visible(binding.ivPlay)
                gone(binding.ivPagView)
                binding.ivPlay.setImageResource(R.mipmap.university_dialog_stop)
            }

            // A tap on the current row sends command 1 in status 0 and command 3 in status 1. A
            // tap on another row, or on any row in other statuses, loads that row's detail, moves
            // current_number there and sends command 0. The row changes here are immediate, and
            // notifyDataSetChanged then rebinds every row from MusicService state.
            binding.rePlayView.setOnClickListener {
                binding.tvSceneName.setTextColor(Color.parseColor("#0066FF"))
                ViseLog.e("点击第几个$position")
                when (MusicService.current_status) {
                    0 -> {
                        if (MusicService.current_number == position) {
                            visible(binding.ivPlay)
                            gone(binding.ivPagView)
                            binding.ivPagView.pause()
                            sendBroadcastOnCommand(1)
                            binding.ivPlay.setImageResource(R.mipmap.university_dialog_pause)
                        } else {
                            gone(binding.ivPlay)
                            visible(binding.ivPagView)
                            binding.ivPagView.play()
                            refData(song.audioId!!)
                            MusicService.current_number = position
                            this@UniversityAudioDetailActivity.sendBroadcastOnCommand(
                                0
                            )
                        }
                    }

                    1 -> {
                        if (MusicService.current_number == position) {
                            sendBroadcastOnCommand(3)
                            gone(binding.ivPlay)
                            visible(binding.ivPagView)
                            binding.ivPagView.play()
                        } else {
                            gone(binding.ivPlay)
                            visible(binding.ivPagView)
                            binding.ivPagView.play()
                            refData(song.audioId!!)
                            MusicService.current_number = position
                            sendBroadcastOnCommand(0)
                        }
                    }

                    else -> {
                        gone(binding.ivPlay)
                        visible(binding.ivPagView)
                        binding.ivPagView.play()
                        refData(song.audioId!!)
                        MusicService.current_number = position
                        sendBroadcastOnCommand(0)
                    }
                }
                notifyDataSetChanged()
            }
        }
    }
}
