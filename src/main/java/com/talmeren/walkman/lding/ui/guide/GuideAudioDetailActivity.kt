/*
 * Runs the player screen for one guide audio track, in either a museum layout or a two-tab layout.
 * onCreate copies guide and scenic data from GuideActivity's static fields into a ViewModel.
 * initData then reuses or reloads the current MusicService song and draws the screen from it.
 * Commands reach the player as broadcasts on the "MusicService.ACTTION_CONTROL.MUSICWALK" action,
 * each carrying a command number; state comes back through a receiver on the update action and
 * through EventMessageThree progress events on EventBus. MusicService's static song,
 * current_number, current_status and save_progress, and LoadingApp.songList, are shared with other
 * code and are read and written here directly.
 */
package com.talmeren.walkman.lding.ui.guide

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityGuideAudioDetailBinding
import com.talmeren.walkman.lding.config.event.EventMessageThree
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.entity.GuideSpeedData
import com.talmeren.walkman.lding.entity.ScenicDetailsRsp
import com.talmeren.walkman.lding.music.entity.Song
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.music.utils.HistoryUtil
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.rerxmvp.view.GuideAudioDetailTabFragment
import com.talmeren.walkman.lding.ui.GuideActivity
import com.talmeren.walkman.lding.ui.UploadPictureActivity
import com.talmeren.walkman.lding.ui.utils.DownloadOfflineUtils
import com.talmeren.walkman.lding.ui.utils.MusicController
import com.talmeren.walkman.lding.ui.utils.RouterUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DateUtil
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.utils.isVIP
import com.talmeren.walkman.lding.utils.isVisitor
import com.talmeren.walkman.lding.utils.registerReceiverCompat
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.CustomFragmentPagerAdapter
import com.talmeren.walkman.lding.widget.DisplayUtils
import com.talmeren.walkman.lding.widget.dialog.LoginDialog
import com.talmeren.walkman.lding.widget.pop.MuseumMorePop
import com.talmeren.walkman.lding.widget.pop.SpeedPop
import com.talmeren.walkman.lding.widget.pop.VolumePopupWindow
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.android.material.tabs.TabLayout
import com.vise.log.ViseLog
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also acts as the TabLayout listener, so it restyles the custom tab views itself when the
 * selection changes.
 */
class GuideAudioDetailActivity : BaseActivity(), TabLayout.OnTabSelectedListener {

    companion object {
        const val SCENIC_DATA = "SCENIC_DATA"
        const val SCENIC_DETAIL = "SCENIC_DETAIL"

        /**
         * Starts the screen with only the isEn extra, which onCreate reads before base setup.
         * Guide and scenic data reach the screen through GuideActivity's static fields, read by
         * dataRsp and scenicDetailsRsp, not through the intent.
         */
        fun start(context: Context, rsp: GuideDataRsp?, dto: ScenicDetailsRsp.ContentDTO?, isEn: Boolean = false) {
            val intent = Intent(context, GuideAudioDetailActivity::class.java)
            intent.putExtra("isEn", isEn)
            context.startActivity(intent)
        }
    }

    override fun getContentViewLayoutId(): Int = R.layout.activity_guide_audio_detail
    /**
     * Tells the base class this screen takes EventBus events; myEventBusMessage2 is the
     * subscriber.
     */
    override fun isBindEventBus(): Boolean = true

    /**
     * Only setTabView assigns these, and it runs only outside museum mode, so the receiver checks
     * isInitialized before touching tabOneFragment.
     */
    private lateinit var tabOneFragment: GuideAudioDetailTabFragment
    private lateinit var tabTwoFragment: GuideAudioDetailTabFragment

    var speedPop: SpeedPop? = null
    var volumePW: VolumePopupWindow? = null
    var museumMorePop: MuseumMorePop? = null

    /**
     * Inflated lazily on first use; onCreate passes its root to setContentView, so every later
     * bind access hits the same view tree.
     */
    val bind: ActivityGuideAudioDetailBinding by lazy { ActivityGuideAudioDetailBinding.inflate(layoutInflater) }

    /**
     * Both values are read once, on first access, from GuideActivity's static fields; later
     * changes to those fields are not picked up by this screen.
     */
    val dataRsp: GuideDataRsp? by lazy { GuideActivity.dataRsp }
    val scenicDetailsRsp: ScenicDetailsRsp.ContentDTO? by lazy { GuideActivity.scenicDetailsRsp?.content }

    /**
     * Holds what the screen has chosen: onCreate seeds scenicDetail and scenicAudioData, initData
     * sets playSongLiveData, and the museum "more" menu reads that song with !!.
     */
    val viewModel: GuideAudioViewModel by viewModels()

    override fun toggleOverridePendingTransition(): Boolean = false
    private var overridePendingTransitionType: BaseAppCompatActivity.TransitionMode? = null
    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = overridePendingTransitionType
    override fun isShowFloat(): Boolean = false
    override fun isApplyStatusBarTranslucency(): Boolean = false
    override fun isResultOK(): Boolean = false
    override fun initBundleData(bundle: Bundle?) {
    }

    // 各類fragment 的pageradapter
    private var customFragmentPagerAdapter: CustomFragmentPagerAdapter? = null
    /**
     * Custom tab views in tab order; setTabView puts entry i onto tab i after the tabs are built.
     */
    private val tabViewItem = ArrayList<View>()

    override fun getHttpData(context: Context?) {
    }

    override fun initView() {
    }

    /**
     * Plain holder of three LiveData values; it has no loading logic of its own, and the activity
     * fills every value.
     */
    class GuideAudioViewModel : ViewModel() {
        val playSongLiveData = MutableLiveData<Song>()
        val scenicAudioData = MutableLiveData<GuideDataRsp>()
        val scenicDetail = MutableLiveData<ScenicDetailsRsp.ContentDTO?>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // isEn is set ahead of super.onCreate, so it already holds the intent's value during
        // the base setup and in initData.
        isEn = intent?.getBooleanExtra("isEn", false)!!
        super.onCreate(savedInstanceState)
        setContentView(bind.root)
        // Seed the ViewModel before initData runs, so anything observing it sees the scenic and
        // guide data first.
        viewModel.scenicDetail.value = scenicDetailsRsp
        viewModel.scenicAudioData.value = dataRsp

        // Museum styling comes first, because initData then writes the museum title, picture and
        // text into the views it reveals.
        if (GuideActivity.isMuseum) initMuseumView()
        initData()
        // Tabs are built only after initData, which may already have hidden the tab bar and
        // disabled paging for a song without intro text.
        if (!GuideActivity.isMuseum) setTabView()
        bindBroadcastReceiver()
        // Clicks on these ids are routed to onWidgetClick.
        addOnClickListeners(R.id.im_audio_pre, R.id.tv_change_speed, R.id.im_next, R.id.im_play, R.id.im_audio_list, R.id.im_back, R.id.iv_volume, R.id.tv_museum_more)

        // isChanging marks a drag in progress. On release, a seek with command 11 and the bar's
        // progress is sent only when current_status is 0 or 1; in other states the drag moves only
        // the bar.
        bind.seekbarUniversity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isChanging = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isChanging = false
                if (MusicService.current_status == 0 || MusicService.current_status == 1) {
                    sendSeekBroadcastOnCommand(11, seekBar.progress)
                }
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
        })
        // Restores the speed label only when the saved speed belongs to this scenic and isn't
        // "1.0". For example, a saved "1.5" for this scenic shows "1.5x"; otherwise the layout's
        // default text stays.
        val data = AppUtilsLy.getSpeed()
        if (data.scenicId == GuideActivity.scenicId && data.scenicSpeed != "1.0") {
            bind.tvChangeSpeed.text = data.scenicSpeed + "x"
        }
    }

    /**
     * Switches the shared layout to museum style: name bar and background shown, tab bar hidden,
     * museum icons and seek bar drawables applied. The "more" button is hidden for English
     * content.
     */
    private fun initMuseumView() {
        bind.tvMuseumName.visible()
        bind.linGuideDetailMuseumBac.visible()
        if (isEn) {
            bind.tvMuseumMore.gone()
        } else {
            bind.tvMuseumMore.visible()
        }
        bind.imBack.setImageResource(R.mipmap.ic_back_left)
        bind.tabTitle.gone()
        bind.seekbarUniversity.progressDrawable = resources.getDrawable(R.drawable.seek_museum_progress, null)
        bind.seekbarUniversity.thumb = resources.getDrawable(R.drawable.museum_seek, null)
        bind.seekbarUniversity.setThumbOffset(0)
        bind.ivVolume.setImageResource(R.mipmap.guide_museum_volum_icon)
        bind.imAudioPre.setImageResource(R.mipmap.guide_museum_detail_prev_icon)
        bind.imPlay.setImageResource(R.mipmap.guide_museum_detail_pause_icon)
        bind.imNext.setImageResource(R.mipmap.guide_museum_detail_next_icon)
        bind.imAudioList.setImageResource(R.mipmap.guide_museum_detail_gd_icon)

        // The cast requires tvMuseumName to sit in a RelativeLayout; the same params object is
        // changed later inside post.
        val params: RelativeLayout.LayoutParams = bind.tvMuseumName.layoutParams as RelativeLayout.LayoutParams

        // post runs after layout, so linRightIcon has a measured width. Both margins get that
        // width plus 18dp, which keeps the name clear of the right-hand icons and equal on both
        // sides.
        bind.linRightIcon.post {
            params.marginEnd = bind.linRightIcon.measuredWidth + AutoSizeUtils.dp2px(this, 18f)
            params.marginStart = bind.linRightIcon.measuredWidth + AutoSizeUtils.dp2px(this, 18f)
            bind.tvMuseumName.setLayoutParams(params)
        }
    }


    /**
     * Most playback buttons first send visitors to the login dialog, then check VIP access on the
     * affected song, and only then broadcast a command.
     */
    override fun onWidgetClick(view: View?) {
        when (view?.id) {
            R.id.im_back -> finish()
            R.id.iv_volume -> {
                // Each tap builds a new popup whose callback forwards the chosen volume to
                // MusicController.setVolumeGain. The x offset, view width minus 168dp, places it
                // under the volume icon.
                volumePW = VolumePopupWindow(this, GuideActivity.isMuseum) { volume -> MusicController.setVolumeGain(volume) }.also { popWindow ->
                    popWindow.showAsDropDown(bind.ivVolume, bind.ivVolume.width - getDp(168f), getDp(8f))
                }
            }
            R.id.tv_museum_more -> {
                if (isVisitor()) {
                    LoginDialog.getInstance()?.show(supportFragmentManager, "LoginDialog")
                    return
                }
                // Requires initData to have set playSongLiveData; if it returned early, this !!
                // throws.
                val song = viewModel.playSongLiveData.value!!
                museumMorePop = MuseumMorePop(this) {
                    when (it) {
                        // Choice 0 opens the picture upload screen for the current marker; any
                        // other choice opens error correction. Either way, the popup is dismissed
                        // after the launch.
                        0 -> {
                            Intent(this, UploadPictureActivity::class.java).apply {
                                putExtra("scenicId", GuideActivity.scenicId)
                                putExtra("markerId", song.markerId)
                                putExtra("markerName", song.markerName)
                                startActivity(this)
                            }
                        }
                        else -> {
                            Intent(this, GuideErrorCorrectionActivity::class.java).apply {
                                putExtra("scenic_name", GuideActivity.scenicName)
                                putExtra("scenic_id", song.scenicId)
                                // Falls back to the song's audioId when markerId is null or empty,
                                // so single-audio entries without a marker still send an id.
                                putExtra("marker_id", if (song.markerId.isNullOrEmpty()) song.audioId else song.markerId)
                                putExtra("marker_name", song.markerName)
                                startActivity(this)
                            }
                        }
                    }
                    museumMorePop?.dismiss()
                }.apply { showAsDropDown(bind.ivVolume, getDp(-10f), getDp(6f)) }
            }
            R.id.tv_change_speed -> {
                speedPop = SpeedPop(this,
                    GuideActivity.isMuseum,
                    object : BaseViewBindingAdapter.OnItemClickListener<GuideSpeedData> {
                        override fun onItemClick(data: GuideSpeedData, position: Int) {
                            // Saves the speed per scenic, and also updates the recommended-guide
                            // speed when that guide is for this scenic. It then broadcasts command
                            // 15, closes the popup and relabels the button, using the default text
                            // for "1.0".
                            val scenicSpeed = data.scenicSpeed
                            AppUtilsLy.saveSpeed(scenicSpeed, GuideActivity.scenicId)
                            LoadingApp.recommendGuide?.let {
                                if (it.scenicId == GuideActivity.scenicId) {
                                    LoadingApp.setRecommendSpeed(scenicSpeed)
                                }
                            }
                            sendBroadcastOnCommand(this@GuideAudioDetailActivity, 15)
                            speedPop!!.dismiss()

                            if (data.scenicSpeed != "1.0") {
                                bind.tvChangeSpeed.text = data.scenicSpeed + "x"
                            } else {
                                bind.tvChangeSpeed.text = (getString(R.string.text_speed))
                            }
                        }
                    })
                // The negative y offset of 76dp lifts the popup up over the speed button instead
                // of dropping it below.
                speedPop!!.showAsDropDown(bind.tvChangeSpeed, 0, -DisplayUtils.dip2px(this, 76f))
            }
            R.id.im_audio_pre -> {
                if (isVisitor()) {
                    LoginDialog.getInstance()?.show(supportFragmentManager, "LoginDialog")
                    return
                }
                // The VIP check runs on the song the player would move to, not the current one. It
                // wraps backwards: with 5 songs and current_number 0, index becomes 4. The move
                // itself is left to the player through command 4.
                if (LoadingApp.songList.isNotEmpty()) {//判断数据加载完
                    var index = MusicService.current_number
                    index--
                    if (index < 0) {
                        index = LoadingApp.songList.lastIndex
                    }
                    val song = LoadingApp.songList[index]
                    if (song.isAudition == 0 && !isVIP()) {
                        ToastUtils.show("开通会员可解锁全部讲解和功能哦!")
                        return
                    }
                    sendBroadcastOnCommand(this, 4)
                }
            }
            R.id.im_next -> {
                if (isVisitor()) {
                    LoginDialog.getInstance()?.show(supportFragmentManager, "LoginDialog")
                    return
                }
                if (LoadingApp.songList.isNotEmpty()) {
                    // Same check forwards with wraparound: with 5 songs and current_number 4,
                    // index becomes 0. Command 5 is sent only if that song is open to this user.
                    var index = MusicService.current_number
                    index++
                    if (index > LoadingApp.songList.lastIndex) {
                        index = 0
                    }
                    val song = LoadingApp.songList[index]
                    if (song.isAudition == 0 && !isVIP()) {
                        ToastUtils.show("开通会员可解锁全部讲解和功能哦!")
                        return
                    }
                    sendBroadcastOnCommand(this, 5)
                }
            }
            R.id.im_play -> {
                if (isVisitor()) {
                    LoginDialog.getInstance()?.show(supportFragmentManager, "LoginDialog")
                    return
                }
                // An empty list ends the tap here; otherwise current_number has to be a valid
                // index into songList, or the lookup below throws.
                if (LoadingApp.songList.isEmpty()) return
                if (LoadingApp.songList[MusicService.current_number].isAudition == 0 && !isVIP()) {
                    ToastUtils.show("开通会员可解锁全部讲解和功能哦!")
                    return
                }
                playButton()
            }
            R.id.im_audio_list -> {
                GuideAudioDialogFragment.instance().show(supportFragmentManager, "")
            }
        }
    }

    /**
     * Maps the player state to a command and icon: status 0 sends 1 and shows playicon, 1 sends 3
     * and shows pauseicon, 2 or 3 sends 0 and shows pauseicon. Any other status does nothing.
     */
    private fun playButton() {
        val playicon = if (GuideActivity.isMuseum) R.mipmap.guide_museum_detail_pause_icon else R.mipmap.university_audio_detail_pause
        val pauseicon = if (GuideActivity.isMuseum) R.mipmap.guide_museum_detail_play_icon else R.mipmap.university_audio_detail_playing
        when (MusicService.current_status) {
            0 -> {
                sendBroadcastOnCommand(this, 1)
                bind.imPlay.setImageResource(playicon)
            }
            1 -> {
                sendBroadcastOnCommand(this, 3)
                bind.imPlay.setImageResource(pauseicon)
            }
            2, 3 -> {
                sendBroadcastOnCommand(this, 0)
                if (LoadingApp.songList.isEmpty()) {
                    RouterUtils.flushScenicSongBd(GuideActivity.playerList, "0")
                }
                bind.imPlay.setImageResource(pauseicon)
            }
        }
    }

    /**
     * Builds the two-page pager, with fragment types 1 and 2, and keeps the adapter in
     * customFragmentPagerAdapter. cleanFrag runs first, so the adapter starts without fragments.
     */
    private fun setTabView() {
        (CustomFragmentPagerAdapter(supportFragmentManager).apply { customFragmentPagerAdapter = this }).apply {
            cleanFrag()
            tabOneFragment = GuideAudioDetailTabFragment().newInstance(1).apply {
                addFrag(this, "播放")
                // The first tab is created in the selected style with its underline shown; the
                // second starts unselected.
                tabViewItem.add(tabIcon(this@GuideAudioDetailActivity.getString(R.string.text_play), R.style.university_tab_text_sel, 1))
            }
            tabTwoFragment = GuideAudioDetailTabFragment().newInstance(2).apply {
                addFrag(this, "文稿")
                tabViewItem.add(tabIcon(this@GuideAudioDetailActivity.getString(R.string.text_play_info), R.style.university_tab_text_ensel, 2))
            }

            bind.tabViewpage.adapter = this
            // The page limit equals the page count, so both fragments stay alive while swiping and
            // keep their state.
            bind.tabViewpage.offscreenPageLimit = count

            bind.tabViewpage.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Keeps the tab bar in step when the page changes by swipe; the !! assumes a
                    // tab exists for every page.
                    bind.tabTitle.getTabAt(position)!!.select()
                }
            })
            bind.tabTitle.setupWithViewPager(bind.tabViewpage)
            bind.tabTitle.addOnTabSelectedListener(this@GuideAudioDetailActivity)

            // Custom views are set after setupWithViewPager, because that call rebuilds the tabs
            // from the adapter and would discard views set earlier.
            for (i in 0 until tabViewItem.size) {
                bind.tabTitle.getTabAt(i)!!.customView = tabViewItem[i]
            }
        }
    }

    /**
     * The song list is rebuilt only when there is no current song, the song belongs to another
     * scenic, or its language differs from isEn; otherwise the playing song is reused. The screen
     * is then drawn from MusicService.song.
     */
    fun initData() {
        if (MusicService.song == null ||
            MusicService.song?.scenicId != scenicDetailsRsp?.scenicId ||
            MusicService.song?.isEn != isEn
        ) {
            if (GuideActivity.playerList.isNotEmpty()) {
                // A non-empty playerList is reloaded through RouterUtils with the current tab
                // type.
                RouterUtils.flushScenicSongBd(GuideActivity.playerList, GuideActivity.tabType)
            } else if (GuideActivity.playerList.isEmpty()) {//以下为 点击单个音频进入播放器 的情况
                dataRsp ?: return
                dataRsp?.content ?: return
                dataRsp?.content?.tabs ?: return
                // Takes the first tab whose tabType isn't "0" and that has audio. For tabs of
                // types "0", "2" and "3", where only "2" and "3" have audio, type "2" is loaded.
                // Any null along the chain returns without a change.
                val list0 = dataRsp!!.content!!.tabs!!.filter { it.tabType != "0" && !it.childAudio.isNullOrEmpty() }
                val tabData = list0.firstOrNull() ?: return
                RouterUtils.flushStorySong(
                    tabData.childAudio?.toMutableList() as ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideAudio>,
                    tabData.tabType!!,
                    tabData.markerId ?: ""
                )
            }
            // A freshly loaded list always starts at index 0.
            MusicService.current_number = 0

            if (!isVisitor()) {
                // For signed-in users, first() requires LoadingApp.songList to be non-empty here
                // and throws on an empty list. When the first song's isAudition isn't 0, command 0
                // is sent and the method returns before the views are filled, leaving that to a
                // later initData call, such as the receiver's status 0 branch.
                if (LoadingApp.songList.first().isAudition != 0) {
                    sendBroadcastOnCommand(this, 0)
                    return
                }
                MusicService.song = LoadingApp.songList.first()
            } else
                MusicService.song = LoadingApp.songList.first()
        }

        // Nothing to show without a song; the views keep their layout defaults.
        MusicService.song ?: return

        viewModel.playSongLiveData.value = MusicService.song!!

        val item = viewModel.playSongLiveData.value!!
        ViseLog.e(MusicService.song?.markerName)
        // Outside museum mode, a song without intro text hides the tab bar, locks paging and
        // forces the first page, because the second page would have nothing to show.
        if (!GuideActivity.isMuseum) {
            bind.tabTitle.setVisible(!item.audioIntro.isNullOrEmpty())
            bind.tabViewpage.setCanScroll(!item.audioIntro.isNullOrEmpty())
            if (item.audioIntro.isNullOrEmpty()) {
                bind.tabViewpage.setCurrentItem(0, false)
            }
        }

        val playicon = if (GuideActivity.isMuseum) R.mipmap.guide_museum_detail_pause_icon else R.mipmap.university_audio_detail_pause
        val pauseicon = if (GuideActivity.isMuseum) R.mipmap.guide_museum_detail_play_icon else R.mipmap.university_audio_detail_playing
        // Only status 0 gets pauseicon; every other status shows playicon.
        if (MusicService.current_status == 0) {
            bind.imPlay.setImageResource(pauseicon)
        } else {
            bind.imPlay.setImageResource(playicon)
        }

        // Duration comes from the last history entry and is in seconds; the seek bar works in
        // milliseconds. Anchor duration is used only when the scenic uses anchor audio, the
        // content isn't English and anchorAudioUrl is non-empty. For example, 90 seconds gives a
        // max of 90000.
        HistoryUtil.getList().lastOrNull()?.apply {
            val durationSecond =
                if (AppUtilsLy.getAnchorAudioByScenic(GuideActivity.scenicId) && !GuideActivity.isEn)
                    if (anchorAudioUrl.isNullOrEmpty()) duration else anchorDuration
                else duration
            bind.seekbarUniversity.max = durationSecond * 1000
            bind.seekbarUniversity.progress = MusicService.save_progress
            bind.tvStartTime.text = DateUtil.stringForTime(MusicService.save_progress)
            bind.tvEndTime.text = DateUtil.stringForTime(durationSecond * 1000)
        }

        if (GuideActivity.isMuseum) {
            // Image source order: without a pictureUrl, the offline scenic image and then the
            // scenic's imgUrl. With a pictureUrl, an offline image is tried first, found by
            // tabType and audioId when resourceType isn't 0, or by markerId when it is 0, and then
            // the URL itself. The !! fields must be set in those cases.
            Glide.with(this)
                .load(
                    if (item.pictureUrl.isNullOrEmpty()) {
                        DownloadOfflineUtils.getScenicImg(GuideActivity.scenicId) ?: scenicDetailsRsp?.imgUrl
                    } else {
                        if (item.resourceType != 0) {
                            DownloadOfflineUtils.getScenicOtherImg(item.tabType!!, GuideActivity.scenicId, item.audioId!!)
                                ?: AppUtilsLy.checkImgBaseRrl(item.pictureUrl ?: "")
                        } else {
                            DownloadOfflineUtils.getScenicMarkerImg(GuideActivity.scenicId, item.markerId!!)
                                ?: AppUtilsLy.checkImgBaseRrl(item.pictureUrl ?: "")
                        }
                    }
                )
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(bind.imMuseumPic)

            var content = ""
            // Each intro paragraph is followed by a blank line: ["A", "B"] becomes "A\n\nB\n\n".
            item.audioIntro?.forEach { item -> content += "$item\n\n" }
            bind.tvMuseumName.text = (item.markerName ?: "")
            setMuseumData(item.markerName, content)
        }
    }

    /**
     * Sets the museum title and text, and loads the font from the app assets on every call, once
     * for each of the two views.
     */
    private fun setMuseumData(title: String?, content: String) {
        bind.tvMuseumName.text = title
        bind.tvMuseumName.requestFocus()
        bind.tvMuseumInfo.text = content
        bind.tvMuseumName.typeface = Typeface.createFromAsset(assets, "guide_text.OTF")
        bind.tvMuseumInfo.typeface = Typeface.createFromAsset(assets, "guide_text.OTF")
    }

    /**
     * Inflates a tab view without a parent and applies the given text style. The underline is
     * shown only for type 1, matching the tab that starts selected.
     */
    private fun tabIcon(name: String, styleId: Int, type: Int): View {
        val tab = LayoutInflater.from(this@GuideAudioDetailActivity).inflate(R.layout.university_tab_view2, null)!!
        val textView = tab.findViewById<View>(R.id.tab_text) as TextView
        textView.text = name
        textView.setTextAppearance(this, styleId)
        (tab.findViewById<View>(R.id.tab_line) as View).apply {
            gone()
            if (type == 1) visible()
        }
        return tab
    }

    /**
     * Moves the pager to the chosen tab, then gives that tab's custom view the selected style and
     * underline.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        bind.tabViewpage.currentItem = tab?.position ?: 0
        val tabView = tab!!.customView as View
        val textView = tabView.findViewById<TextView>(R.id.tab_text)
        val line = tabView.findViewById<View>(R.id.tab_line)
        line.visible()
        textView.setTextAppearance(this, R.style.university_tab_text_sel)
    }

    /**
     * Undoes onTabSelected's styling: underline hidden and text set to the unselected style.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val tabView = tab!!.customView as View
        val textView = tabView.findViewById<TextView>(R.id.tab_text)
        val line = tabView.findViewById<View>(R.id.tab_line)
        line.gone()
        textView.setTextAppearance(this, R.style.university_tab_text_ensel)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * POSTING delivers on the poster's thread. The lifecycleScope launch moves the view work onto
     * the main thread and drops it once the activity is destroyed. Only codes 23, 24 and 41 update
     * the seek bar and both time labels; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun myEventBusMessage2(eventMessage: EventMessageThree) {
        lifecycleScope.launch {
            when (eventMessage.code) {
                23, 24, 41 -> { // 播放中，更新进度视图
                    val max = eventMessage.max
                    val progress = eventMessage.progress
                    bind.seekbarUniversity.max = max
                    bind.seekbarUniversity.progress = progress
                    bind.tvStartTime.text = DateUtil.stringForTime(progress)
                    bind.tvEndTime.text = DateUtil.stringForTime(max)
                }
            }
        }
    }

    /**
     * True from the start of a seek bar drag until the finger lifts.
     */
    var isChanging: Boolean = false
    override fun onResume() {
        super.onResume()
        LoadingApp.setLookModelView(false)
    }

    /** 接收播放状态变化的 BroadcastReceiver */
    private val statusChangedReceiver: StatusChangedReceiver = StatusChangedReceiver()

    /**
     * Ignores broadcasts when there is no current song or the song's scenic differs from this
     * screen's. A missing status extra reads as -1 and matches no branch.
     */
    inner class StatusChangedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            MusicService.song ?: return
            if (MusicService.song?.scenicId != scenicDetailsRsp?.scenicId) {
                return
            }
            val action = intent.getIntExtra("status", -1)
            ViseLog.e("播放模式: $action")

            val playicon = if (GuideActivity.isMuseum) R.mipmap.guide_museum_detail_pause_icon else R.mipmap.university_audio_detail_pause
            val pauseicon = if (GuideActivity.isMuseum) R.mipmap.guide_museum_detail_play_icon else R.mipmap.university_audio_detail_playing
            when (action) {
                0 -> {
                    bind.imPlay.setImageResource(pauseicon)
                    // Status 0 redraws the whole screen through initData, since the current song
                    // may have changed.
                    initData()
                }
                1, 2 -> {
                    bind.imPlay.setImageResource(playicon)
                    if (this@GuideAudioDetailActivity::tabOneFragment.isInitialized)
                        tabOneFragment.canclePlayAnim()
                }
                3 -> {
                    // Status 3 resets the start label and seek bar to zero and pauses the first
                    // tab's animation, if that tab exists.
                    bind.tvStartTime.text = "00:00"
                    bind.seekbarUniversity.progress = 0
                    bind.imPlay.setImageResource(playicon)
                    if (this@GuideAudioDetailActivity::tabOneFragment.isInitialized)
                        tabOneFragment.pausePlayAnim()
                }
            }
        }
    }

    private fun bindBroadcastReceiver() {
        // Listens on the player's update action; the matching registration is undone in onDestroy.
        val intentFilter = IntentFilter("MusicService.ACTTION_UPDATE.MUSICWALK")
        registerReceiverCompat(this, statusChangedReceiver, intentFilter)
    }

    /** 发送控制广播 */
    private fun sendSeekBroadcastOnCommand(command: Int, seekBar_progress: Int) {
        val intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        // 音乐拖动状态
        if (command == 11) {
            intent.putExtra("seekBar_progress", seekBar_progress)
            if (MusicService.current_status == 2) {
                MusicService.current_status = 0
                sendBroadcastOnCommand(this, 0)
            } else if (MusicService.current_status == 1) {
                MusicService.current_status = 0
                sendBroadcastOnCommand(this, 3)
            }
        }
        LoadingApp.getContext().sendBroadcast(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver from bindBroadcastReceiver so it isn't left registered after
        // the activity is gone.
        unregisterReceiver(statusChangedReceiver)
    }
}
