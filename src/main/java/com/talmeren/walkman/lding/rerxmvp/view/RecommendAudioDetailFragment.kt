/*
 * Shows a dialog with details of the song held in MusicService.song and drives playback through
 * MusicController: play/pause, previous/next, seek and speed. Each time the activity-scoped
 * recommendCurrentData emits, it reads MusicService.song and copies it into
 * playInfoViewModel.playSongLiveData, but only when the audio ID differs from the stored one. It
 * also updates the play icon, the seek bar and the time labels on each emission. The isChanging
 * flag links the seek bar listener and setProgress, so updates do not move the thumb while the
 * user drags it. onViewCreated calls initView, then setTabView, then starts observing.
 * onDestroyView clears playSongLiveData and asks the host activity to refresh its recommend popup.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityGuideAudioDetailBinding
import com.talmeren.walkman.databinding.DialogRecommendDetailBinding
import com.talmeren.walkman.lding.entity.GuideSpeedData
import com.talmeren.walkman.lding.music.entity.Song
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.ui.BeautifulSceneryListenActivity
import com.talmeren.walkman.lding.ui.guide.GuideAudioDetailActivity
import com.talmeren.walkman.lding.ui.utils.MusicController
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DateUtil
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.CustomFragmentPagerAdapter
import com.talmeren.walkman.lding.widget.DisplayUtils
import com.talmeren.walkman.lding.widget.pop.SpeedPop
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.vise.log.ViseLog
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Implements the tab listener itself, so onTabSelected and onTabUnselected restyle the custom tab
 * views that setTabView attaches.
 */
class RecommendAudioDetailFragment : AppCompatDialogFragment(), TabLayout.OnTabSelectedListener {

    lateinit var bind: ActivityGuideAudioDetailBinding

    /**
     * Both view models are scoped to the host activity, so the values written here are shared with
     * its other fragments that request the same types.
     */
    val playInfoViewModel: GuideAudioDetailActivity.GuideAudioViewModel by activityViewModels()
    val viewModel: BeautifulSceneryListenActivity.RecommendAudioViewModel by activityViewModels()
    /**
     * Read once at construction, for the saved-speed check in initView; the observer later
     * replaces it with the playing song's scenicId, or an empty string when that is null.
     */
    var scenicId = MusicService.song?.scenicId ?: ""

    var speedPop: SpeedPop? = null

    private var customFragmentPagerAdapter: CustomFragmentPagerAdapter? = null
    private var tabOneFragment: GuideAudioDetailTabFragment? = null
    private var tabTwoFragment: GuideAudioDetailTabFragment? = null
    private val tabViewItem = ArrayList<View>()

    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch; while true, setProgress
     * leaves the thumb where the user holds it.
     */
    var isChanging = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.MyDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = ActivityGuideAudioDetailBinding.inflate(inflater, container, false)

        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //沉浸式状态栏
        ImmersionBar.with(this).statusBarDarkFont(true).init()

        // The observer is registered after both calls, so its tab and pager calls act on views
        // that already have their adapter and listeners.
        initView()
        setTabView()

        // The song comes from MusicService.song, not from the emitted value; the emitted data is
        // only searched for the entry with the matching audio ID, and a null song skips the whole
        // update.
        viewModel.recommendCurrentData.observe(viewLifecycleOwner) {
            MusicService.song?.let { song ->
                val markerAudio = it.markerAudios.firstOrNull { item ->
                    item.audio!!.audioId == song.audioId
                }
                // Tab visibility, paging and playSongLiveData change only when the audio ID
                // differs, so repeated emissions for one song do not re-emit. Example: a new song
                // with an empty intro hides the tab bar, disables swiping and forces page 0.
                if (playInfoViewModel.playSongLiveData.value?.audioId != song.audioId) {
                    val hasIntro = !song.audioIntro.isNullOrEmpty()
                    bind.tabTitle.setVisible(hasIntro)
                    bind.tabViewpage.setCanScroll(hasIntro)
                    if (song.audioIntro.isNullOrEmpty()) {
                        bind.tabViewpage.setCurrentItem(0, false)
                    }
                    playInfoViewModel.playSongLiveData.value = song
                }
                // Status 0 shows the image named university_audio_detail_playing; any other status
                // shows the one named university_audio_detail_pause.
                when (MusicService.current_status) {
                    0 -> bind.imPlay.setImageResource(R.mipmap.university_audio_detail_playing)
                    else -> bind.imPlay.setImageResource(R.mipmap.university_audio_detail_pause)
                }
                this.scenicId = song.scenicId ?: ""
                setProgress(song)
            }
        }
    }

    /**
     * duration is scaled by 1000 to match progress; for example, 180 gives a max of 180000. The
     * time labels still update during a drag, so the start label shows the playback position, not
     * the thumb position.
     */
    private fun setProgress(audio: Song) {
        val duration = audio.duration * 1000
        val currentPosition = audio.progress
        bind.seekbarUniversity.max = duration
        if (!isChanging) bind.seekbarUniversity.progress = currentPosition
        bind.tvStartTime.text = DateUtil.stringForTime(currentPosition)
        bind.tvEndTime.text = DateUtil.stringForTime(duration)
    }

    fun initView() {
        bind.imBack.setOnClickListener { dismiss() }
        bind.ivVolume.gone()
        bind.tvChangeSpeed.setOnClickListener {
            // A new popup is built on each click and kept in speedPop so the item callback can
            // dismiss it.
            speedPop = SpeedPop(requireContext(), false, object : BaseViewBindingAdapter.OnItemClickListener<GuideSpeedData> {
                override fun onItemClick(data: GuideSpeedData, position: Int) {
                    val speed = data.scenicSpeed
                    // The speed is stored under the current scenicId before command 15 is
                    // broadcast. The label shows the default text for "1.0" and the value plus "x"
                    // otherwise, for example "1.5x".
                    AppUtilsLy.saveSpeed(speed, scenicId)
                    MusicController.sendBroadcastOnCommand(15)
                    speedPop!!.dismiss()
                    if (data.scenicSpeed != "1.0") {
                        bind.tvChangeSpeed.text = data.scenicSpeed + "x"
                    } else {
                        bind.tvChangeSpeed.text = "倍速"
                    }
                    viewModel.recommendAudioNotifyData.value = false
                }
            })

            // The negative 76dp y-offset lifts the popup above its default position below the
            // anchor.
            speedPop?.showAsDropDown(
                bind.tvChangeSpeed,
                0,
                -DisplayUtils.dip2px(
                    requireContext(),
                    76F
                )
            )
        }

        bind.seekbarUniversity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isChanging = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isChanging = false
                // The seek is sent only for status 0 or 1; for any other status the thumb stays
                // where it was released, but nothing is sent.
                if (MusicService.current_status == 0 || MusicService.current_status == 1) {
                    MusicController.seekTo(seekBar.progress)
                }
            }
        })

        // The label is restored only when the saved speed belongs to the same scenicId; otherwise
        // it keeps its layout text.
        val speed = AppUtilsLy.getSpeed()
        if (speed.scenicId == scenicId) {
            if (speed.scenicSpeed != "1.0") {
                bind.tvChangeSpeed.text = speed.scenicSpeed + "x"
            }
        }

        bind.imNext.setOnClickListener {
            if (!LoadingApp.songList.isEmpty()) {
                // Wraps around the list: with 5 songs, next from index 4 plays 0, and previous
                // from 0 plays 4.
                var number = MusicService.current_number + 1
                if (number > LoadingApp.songList.size - 1) {
                    number = 0
                }
                MusicController.play(number)
            }
        }

        bind.imAudioPre.setOnClickListener {
            if (!LoadingApp.songList.isEmpty()) {
                var number = MusicService.current_number - 1
                if (number < 0) {
                    number = LoadingApp.songList.size - 1
                }
                MusicController.play(number)
            }
        }

        bind.imPlay.setOnClickListener {
            playButton()
        }

        bind.imAudioList.setOnClickListener {
            val audioListFragment = RecommendBottomDialogFragment()
            audioListFragment.show(childFragmentManager, "")
        }

        // Same intro check as in the observer, applied once before the first emission arrives.
        val song = MusicService.song
        val hasIntro = !song?.audioIntro.isNullOrEmpty()
        bind.tabTitle.setVisible(hasIntro)
        bind.tabViewpage.setCanScroll(hasIntro)
        if (song?.audioIntro.isNullOrEmpty()) {
            bind.tabViewpage.setCurrentItem(0, false)
        }
    }

    /**
     * Page order and tabViewItem order must match, because the loop below pairs tabs and custom
     * views by index: type 1 is first and type 2 second.
     */
    private fun setTabView() {
        customFragmentPagerAdapter = CustomFragmentPagerAdapter(childFragmentManager)
        customFragmentPagerAdapter!!.cleanFrag()
        tabOneFragment = GuideAudioDetailTabFragment().newInstance(1)
        customFragmentPagerAdapter!!.addFrag(tabOneFragment!!, "播放")
        tabViewItem.add(tabIcon("播放", R.style.university_tab_text_sel, 1))
        tabTwoFragment = GuideAudioDetailTabFragment().newInstance(2)
        customFragmentPagerAdapter!!.addFrag(tabTwoFragment!!, "文稿")
        tabViewItem.add(tabIcon("文稿", R.style.university_tab_text_ensel, 2))
        bind.tabViewpage.adapter = customFragmentPagerAdapter
        // With the limit equal to the page count (2), both pages stay alive, so tabOneFragment can
        // take animation calls while the other page is shown.
        bind.tabViewpage.offscreenPageLimit = customFragmentPagerAdapter!!.count

        //viewpage监听
        bind.tabViewpage.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val tab = bind.tabTitle.getTabAt(position)!!
                tab.select()
            }
        })
        // setupWithViewPager rebuilds the tabs from the adapter titles, so the custom views can
        // only be attached after this call.
        bind.tabTitle.setupWithViewPager(bind.tabViewpage)
        bind.tabTitle.addOnTabSelectedListener(this@RecommendAudioDetailFragment)
        //补齐Tab的原布局
        for (i in 0 until tabViewItem.size) {
            val tab = bind.tabTitle.getTabAt(i)!!
            tab.customView = tabViewItem[i]
        }
    }

    /**
     * Type 1 starts with its underline visible; any other type starts with it hidden.
     */
    private fun tabIcon(name: String, styleId: Int, type: Int): View {
        val tabItem = LayoutInflater.from(requireContext()).inflate(R.layout.university_tab_view2, null)
        val tv = tabItem.findViewById<TextView>(R.id.tab_text)
        tv.text = name
        tv.setTextAppearance(requireContext(), styleId)
        val line = tabItem.findViewById<View>(R.id.tab_line)
        line.gone()
        if (type == 1) {
            line.visible()
        }
        return tabItem
    }

    /**
     * Status 0 sends command 1, shows the pause image and pauses the animation. Status 1 sends 3,
     * shows the playing image and starts the animation. Status 2 or 3 sends 0. Any other status
     * does nothing. The icon changes at once, without waiting for the service.
     */
    private fun playButton() {
        when (MusicService.current_status) {
            0 -> {
                MusicController.sendBroadcastOnCommand(1)
                bind.imPlay.setImageResource(R.mipmap.university_audio_detail_pause)
                tabOneFragment?.pausePlayAnim()
            }
            1 -> {
                MusicController.sendBroadcastOnCommand(3)
                bind.imPlay.setImageResource(R.mipmap.university_audio_detail_playing)
                tabOneFragment?.playImgAnim()
            }
            2,
            3 -> {
                MusicController.sendBroadcastOnCommand(0)
                bind.imPlay.setImageResource(R.mipmap.university_audio_detail_playing)
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Relies on every tab having a custom view, which setTabView attaches.
        bind.tabViewpage.setCurrentItem(tab!!.position)
        val view = tab.customView!!
        val tv = view.findViewById<TextView>(R.id.tab_text)
        val line = view.findViewById<View>(R.id.tab_line)
        line.visible()
        tv.setTextAppearance(requireContext(), R.style.university_tab_text_sel)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val view = tab!!.customView!!
        val tv = view.findViewById<TextView>(R.id.tab_text)
        val line = view.findViewById<View>(R.id.tab_line)
        line.gone()
        tv.setTextAppearance(requireContext(), R.style.university_tab_text_ensel)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onDestroyView() {
        // Clearing the value means the next dialog's first emission sees a differing audio ID, so
        // the song is pushed again.
        playInfoViewModel.playSongLiveData.value = null
        // The cast fails when the host is another activity; the exception is caught and only
        // logged.
        try {
            (requireActivity() as BeautifulSceneryListenActivity).refreshRecommendPop()
        } catch (e: Exception) {
            ViseLog.e("刷新失败")
        }
        super.onDestroyView()
    }

    /**
     * 推荐窗
     *
     */
    class RecommendBottomDialogFragment : BottomSheetDialogFragment() {

        lateinit var binding: DialogRecommendDetailBinding

        /**
         * The dialog already exists when onCreateView runs, so its behavior can be set here: it
         * opens expanded, can be swiped away, skips the collapsed state and is at most 630dp tall.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            binding = DialogRecommendDetailBinding.inflate(inflater, container, false)
            (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED // 弹出状态
            (dialog as BottomSheetDialog).behavior.isHideable = true //下滑可隐藏
            (dialog as BottomSheetDialog).behavior.skipCollapsed = true //跳过收起状态
            (dialog as BottomSheetDialog).behavior.maxHeight = AutoSizeUtils.dp2px(
                requireContext(),
                630F
            )
            return binding.root
        }

        /**
         * Runs at construction, before the dialog is created, so the style applies to it.
         */
        init {
            setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialog)
        }

        /**
         * Setting STATE_HIDDEN works because isHideable is set to true in onCreateView.
         */
        fun hideDialog() {
            (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val mFragmentManager = childFragmentManager
            val transaction = mFragmentManager.beginTransaction()
            // A new list fragment is added to the container each time the view is created; the
            // false argument is passed on unchanged.
            val mListenAudioListFragment = RecommendAudioListFragment.newInstance(false)
            transaction.add(binding.fragmentContainer.id, mListenAudioListFragment, "")
            transaction.commit()
        }

    }
}
