/*
 * Shows a guide's audio player as a full-screen dialog, with a two-page tab pager, a seek bar,
 * play/pause, previous/next, a playback-speed picker and a playlist sheet. The activity-scoped
 * CityGuideViewModel feeds city-marker data. The observer finds the first marker whose audio
 * playStatus is 0 or 1. It then copies MusicService's current song into the shared
 * GuideAudioViewModel and refreshes the play icon and seek bar. User actions go out as commands
 * through MusicController, and previous/next wrap around LoadingApp.songList. Clearing the shared
 * song in onDestroyView forces the next opening to push the song again.
 */
package com.talmeren.walkman.lding.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityGuideAudioDetailBinding
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.entity.GuideSpeedData
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.net.CityGuideViewModel
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.view.GuideAudioDetailTabFragment
import com.talmeren.walkman.lding.ui.guide.GuideAudioDetailActivity
import com.talmeren.walkman.lding.ui.utils.MusicController
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DateUtil
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.CustomFragmentPagerAdapter
import com.talmeren.walkman.lding.widget.DisplayUtils
import com.talmeren.walkman.lding.widget.pop.SpeedPop
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar

class CityGuideAudioDetailFragment : AppCompatDialogFragment(), TabLayout.OnTabSelectedListener {

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var bind: ActivityGuideAudioDetailBinding
    var speedPop: SpeedPop? = null
    /**
     * True from the start of a user drag on the seek bar until the thumb is released.
     */
    var isChanging: Boolean = false
    /**
     * Both view models are scoped to the host activity, so state is shared with the activity and
     * its other fragments.
     */
    val viewModel: CityGuideViewModel by activityViewModels()
    val playInfoViewModel: GuideAudioDetailActivity.GuideAudioViewModel by activityViewModels()
    /**
     * Read lazily from the host activity's intent on first access; null when the extra is absent,
     * which the speed picker's guideId!! does not allow.
     */
    val guideId: String? by lazy {
        requireActivity().intent.getStringExtra("guideId")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.MyDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bind = ActivityGuideAudioDetailBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()

        initView()
        setTabView()

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed.
        viewModel.guideCityMarkerLiveData.observe(viewLifecycleOwner) {
            it.scTabList ?: return@observe
            for (guideTab in it.scTabList!!) {

                // Tabs without a matching marker are skipped, and the break below stops at the
                // first match, so only the earliest tab's marker is used.
                val playingAudio =
                    guideTab.markers?.firstOrNull { it.audio?.playStatus == 0 || it.audio?.playStatus == 1 }
                        ?: continue

                // The displayed song comes from MusicService rather than from the marker; the
                // marker only supplies duration and progress.
                val song = MusicService.song!!
                // Pushing only on an audioId change keeps repeated emissions for the same song
                // from re-notifying observers. With an empty audioIntro the tab strip is hidden,
                // paging is disabled and page 0 is forced, so the "文稿" page cannot stay on screen.
                if (playInfoViewModel.playSongLiveData.value?.audioId != song.audioId) {


                    setVisible(bind.tabTitle, song.audioIntro.isNullOrEmpty().not())
                    bind.tabViewpage.setCanScroll(song.audioIntro.isNullOrEmpty().not())
                    if (song.audioIntro.isNullOrEmpty()) {
                        bind.tabViewpage.setCurrentItem(0, false)
                    }


                    playInfoViewModel.playSongLiveData.value = song
                }

                // Status 0 shows the "playing" image and every other status shows "pause".
                if (MusicService.current_status == 0) {
                    bind.imPlay.setImageResource(R.mipmap.university_audio_detail_playing)
                } else {
                    bind.imPlay.setImageResource(R.mipmap.university_audio_detail_pause)
                }

                // audio is non-null here because the firstOrNull predicate only matched markers
                // whose audio playStatus was 0 or 1.
                setProgress(playingAudio.audio!!)
                break
            }

        }
    }

    /**
     * duration is scaled by 1000 while playProgress is used as is. For example, duration 90 gives
     * max 90000, and playProgress 45000 puts the thumb halfway and formats both labels from those
     * same numbers.
     */
    private fun setProgress(audio: GuideDataRsp.ContentDTO.GuideTab.GuideAudio) {
        val duration = audio.duration
        val progress = audio.playProgress
        bind.seekbarUniversity.max = duration * 1000
        bind.seekbarUniversity.progress = progress
        bind.tvStartTime.text = DateUtil.stringForTime(progress)
        bind.tvEndTime.text = DateUtil.stringForTime(duration * 1000)
    }

    fun initView() {
        bind.imBack.setOnClickListener {
            dismiss()
        }


        gone(bind.ivVolume)

        //更改语速
        bind.tvChangeSpeed.setOnClickListener {
            // A new popup is created on every tap, replacing the previous reference.
            speedPop = SpeedPop(requireContext(), false, object :
                BaseViewBindingAdapter.OnItemClickListener<GuideSpeedData> {
                override fun onItemClick(data: GuideSpeedData, position: Int) {
                    val scenicSpeed = data.scenicSpeed
                    // The speed is saved against this guide's id before command 15 is sent. The
                    // label then shows e.g. "1.5x", or resets to "倍速" when "1.0" is picked.
                    AppUtilsLy.saveSpeed(scenicSpeed, guideId!!)
                    MusicController.sendBroadcastOnCommand(15)
                    speedPop!!.dismiss()

                    if (data.scenicSpeed != "1.0") {

                        bind.tvChangeSpeed.text =
                            (data.scenicSpeed + "x")
                    } else {
                        bind.tvChangeSpeed.text = "倍速"
                    }
                }
            })


            // Anchored below the speed button but shifted up by 76dp.
            speedPop!!.showAsDropDown(
                bind.tvChangeSpeed,
                0,
                -DisplayUtils.dip2px(requireContext(), 76f)
            )
        }


        bind.seekbarUniversity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isChanging = true
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isChanging = false
                // Seeks are forwarded only in status 0 or 1; in any other status the released
                // position is not sent.
                if (MusicService.current_status == 0 || MusicService.current_status == 1) {
                    MusicController.seekTo(seekBar.progress)
                }
            }
        })



        // The saved speed label is restored only when it was stored for this same guide id.
        val speed = AppUtilsLy.speed
        if (speed.scenicId == guideId && speed.scenicSpeed != "1.0") {
            bind.tvChangeSpeed.text =
                (speed.scenicSpeed + "x")
        }

        bind.imNext.setOnClickListener {
            //下一曲
            if (LoadingApp.songList.isNotEmpty()) {
                // Wraps around: with 3 songs and current_number 2, next becomes 0; with
                // current_number 0, previous below becomes 2.
                var nextNum: Int = MusicService.current_number + 1
                if (nextNum > (LoadingApp.songList.lastIndex)) {
                    nextNum = 0
                }
                MusicController.play(nextNum)
            }
        }
        bind.imAudioPre.setOnClickListener {
            //上一曲
            if (LoadingApp.songList.isNotEmpty()) {
                var preNum: Int = MusicService.current_number - 1
                if (preNum < 0) {
                    preNum = LoadingApp.songList.lastIndex
                }
                MusicController.play(preNum)
            }
        }
        bind.imPlay.setOnClickListener {
            playButton()
        }

        bind.imAudioList.setOnClickListener {
            // Opens the playlist sheet in the child fragment manager with an empty tag.
            BottomDialogFragment().show(childFragmentManager, "")

        }
    }

    /**
     * Custom tab views in tab order; index i is applied to tab i in setTabView.
     */
    private val tabViewItem: ArrayList<View> = ArrayList()

    private var customFragmentPagerAdapter: CustomFragmentPagerAdapter? = null

    private var tabOneFragment: GuideAudioDetailTabFragment? = null
    private var tabTwoFragment: GuideAudioDetailTabFragment? = null

    private fun setTabView() {
        // cleanFrag and clear reset the adapter and views, so the tabs start empty each time this
        // runs.
        customFragmentPagerAdapter = CustomFragmentPagerAdapter(childFragmentManager);

        customFragmentPagerAdapter!!.cleanFrag()
        tabViewItem.clear()


        // tabOneFragment is kept so playButton can start or stop its animation.
        tabOneFragment = GuideAudioDetailTabFragment().newInstance(1);
        customFragmentPagerAdapter!!.addFrag(tabOneFragment!!, "播放")
        // Only the first tab starts with the selected text style and visible underline.
        tabViewItem.add(tabIcon("播放", R.style.university_tab_text_sel, 1))

        tabTwoFragment = GuideAudioDetailTabFragment().newInstance(2);
        customFragmentPagerAdapter!!.addFrag(tabTwoFragment!!, "文稿")
        tabViewItem.add(tabIcon("文稿", R.style.university_tab_text_ensel, 2));


        bind.tabViewpage.adapter = customFragmentPagerAdapter
        // Limit equals the page count (2), so both pages stay alive while switching.
        bind.tabViewpage.offscreenPageLimit = customFragmentPagerAdapter!!.count



        bind.tabViewpage.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                bind.tabTitle.getTabAt(position)!!.select()
            }
        })

        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views must be
        // attached afterwards, as in the loop below.
        bind.tabTitle.setupWithViewPager(bind.tabViewpage)

        bind.tabTitle.addOnTabSelectedListener(this);


        for (i in 0 until tabViewItem.size) {
            val tabAt = bind.tabTitle.getTabAt(i)
            tabAt!!.customView = tabViewItem[i]

        }

    }

    /***
     * @param type 1代表选中
     */
    private fun tabIcon(
        name: String,
        @StyleRes styleId: Int,
        type: Int
    ): View {
        val view: View =
            LayoutInflater.from(requireContext()).inflate(R.layout.university_tab_view2, null)
        val name1: TextView = view.findViewById(R.id.tab_text)
        val vline: View = view.findViewById(R.id.tab_line)
        name1.text = name

        // The styleId passed in sets the tab text appearance.
        name1.setTextAppearance(requireContext(), styleId)
        gone(vline)
        // type 1 shows the underline; any other value leaves it hidden.
        if (type == 1) {
            visible(vline)
        }


        return view
    }

    private fun playButton() {

        // Sends a playback command depending on the current player status
        when (MusicService.current_status) {
            // Each handled status sends a different command. 0 sends 1 and 1 sends 3, each also
            // updating the icon and tab animation; 2 or 3 sends 0. Any other status does nothing.
            // The icon set here is the opposite of what the observer shows for the same status.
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
            2, 3 -> {
                MusicController.sendBroadcastOnCommand(0)
                bind.imPlay.setImageResource(R.mipmap.university_audio_detail_playing)
            }

        }
    }


    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Keeps the pager in step with the tab and restyles the tab's custom view as selected.
        bind.tabViewpage.currentItem = tab!!.position
        val customView = tab.customView!!
        val name = customView.findViewById<TextView>(R.id.tab_text)
        val vline = customView.findViewById<View>(R.id.tab_line)
        visible(vline)

        name.setTextAppearance(requireContext(), R.style.university_tab_text_sel)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val customView = tab!!.customView!!
        val name = customView.findViewById<TextView>(R.id.tab_text)
        val vline = customView.findViewById<View>(R.id.tab_line)
        gone(vline)
        // Mirror of onTabSelected: hides the underline and restores the unselected text style.
        name.setTextAppearance(requireContext(), R.style.university_tab_text_ensel)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the shared song makes the audioId check in the observer push the current song
        // again the next time the view is created.
        playInfoViewModel.playSongLiveData.value = null;
    }
}
