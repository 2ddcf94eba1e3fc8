/*
 * Shows one of two tabs of a red-route audio detail. Type 0 shows a scroll view with an image
 * banner, indicator dots, title, brief, a related-scenic list and a seek bar; type 1 shows a
 * title, intro paragraphs and a second seek bar. newInstance stores the type and content in
 * arguments, onViewCreated reads them back, and initViews shows the matching layout and fills it.
 * The controls never call the player directly: they read and write the static
 * MusicService.current_status and current_number, and send broadcasts whose integer "command"
 * extra selects the action. The host pushes playback position through upDateProgress and the
 * button icon through setPlayBuState.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.music.MusicEvent
import com.talmeren.walkman.lding.entity.redline.RedLineAudioDetailRsp
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.rerxmvp.adapterfunny.FunnyJdAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.ui.funny.FunnyDetailActivity
import com.talmeren.walkman.lding.ui.funny.PhotoBrowserActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DateUtil
import com.talmeren.walkman.lding.widget.banner.FunnyViewHolder
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.ms.banner.Banner
import com.ms.banner.Transformer

import java.io.Serializable

import me.jessyan.autosize.internal.CustomAdapt

import org.greenrobot.eventbus.EventBus

/**
 * 红色路线详情
 */
class RedLineTabFragment : BaseFragment(), CustomAdapt {
    /**
     * tab 内容 0 左边支线 1 右边支线
     */
    private var type: Int = 0
    /**
     * Null until onViewCreated or setDatas runs; initViews and the im_look click dereference it
     * with !!, so it must be set before either runs.
     */
    private var data: RedLineAudioDetailRsp.ContentDto? = null
    private var jdAdapter: FunnyJdAdapter? = null
    /**
     * Every view getter looks the view up again through requireView(), and no view is cached.
     * Touching any of them before the view exists, or after it is destroyed, throws
     * IllegalStateException.
     */
    private val reTabOne get() = requireView().findViewById<NestedScrollView>(R.id.re_tab_one)

    //第一个子栏目
    private val funnyXbanner get() = requireView().findViewById<Banner>(R.id.funny_xbanner)
    private val indicator get() = requireView().findViewById<LinearLayout>(R.id.indicator) //指示器控件
    private val imLook get() = requireView().findViewById<ImageView>(R.id.im_look) //查看大图
    private val tvTitle get() = requireView().findViewById<TextView>(R.id.tv_title) //标题
    private val tvStartTime get() = requireView().findViewById<TextView>(R.id.tv_start_time) //进度
    private val seekbarFunny get() = requireView().findViewById<SeekBar>(R.id.seekbar_funny) //进度.
    private val tvEndTime get() = requireView().findViewById<TextView>(R.id.tv_end_time)

    private val imAudioSys get() = requireView().findViewById<ImageView>(R.id.im_audio_sys) //上一首
    private val imPlay get() = requireView().findViewById<ImageView>(R.id.im_play) // 暂停和播放
    private val imNext get() = requireView().findViewById<ImageView>(R.id.im_next) //下一首
    private val imAudioList get() = requireView().findViewById<ImageView>(R.id.im_audio_list) //列表

    private val tvContent get() = requireView().findViewById<TextView>(R.id.tv_content) //简介

    private val recycleJd get() = requireView().findViewById<RecyclerView>(R.id.recycle_jd)
    private val tvGuide get() = requireView().findViewById<TextView>(R.id.tv_guide)
    private val viewGuide get() = requireView().findViewById<View>(R.id.view_guide)


    //第二个子栏目
    private val reTabTwo get() = requireView().findViewById<RelativeLayout>(R.id.re_tab_two)
    private val tvTabTwoTitle get() = requireView().findViewById<TextView>(R.id.tv_tab_two_title)
    private val tvTabTwoContent get() = requireView().findViewById<TextView>(R.id.tv_tab_two_content)
    private val tvStartTimeTwo get() = requireView().findViewById<TextView>(R.id.tv_start_time_two)
    private val seekbarFunnyTwo get() = requireView().findViewById<SeekBar>(R.id.seekbar_funny_two)
    private val tvEndTimeTwo get() = requireView().findViewById<TextView>(R.id.tv_end_time_two)
    private val imAudioSysTwo get() = requireView().findViewById<ImageView>(R.id.im_audio_sys_two)
    private val imPlayTwo get() = requireView().findViewById<ImageView>(R.id.im_play_two)
    private val imNextTwo get() = requireView().findViewById<ImageView>(R.id.im_next_two)
    private val imAudioListTwo get() = requireView().findViewById<ImageView>(R.id.im_audio_list_two)

    /**
     * banner动画与指示器
     */
    private val indicatorImages = ArrayList<ImageView?>() //指示器集合
    /**
     * Last page reported by onPageSelected. It is used to un-highlight the previous dot and to
     * choose which image im_look opens; it starts at 0 to match the first dot, which initIndicator
     * selects.
     */
    private var lastPosition = 0 //上次滚动的位置
    private val mIndicatorUnselectedResId = R.mipmap.indicator //未选中状态
    private val mIndicatorSelectedResId = R.mipmap.indicator2 //选中状态
    private var imageUrls = ArrayList<String>()
    private var imgItem: String = ""
    /**
     * Shared by both seek bars. It is true from onStartTrackingTouch to onStopTrackingTouch, and
     * while true upDateProgress leaves both bars alone so the thumb does not jump under the
     * finger.
     */
    private var isChanging = false //手指是否按在拖动条上
    /**
     * Declared as a member, so it needs an existing instance to be called, and it returns a fresh
     * fragment. The "type" and "data" keys must match what onViewCreated reads; the cast throws
     * ClassCastException if the DTO is not Serializable.
     */
    public fun newInstance(
        type: Int,
        data: RedLineAudioDetailRsp.ContentDto
    ): RedLineTabFragment {
        var fragment = RedLineTabFragment()
        var bundle = Bundle()
        bundle.putInt("type", type)
        bundle.putSerializable("data", data as Serializable)
        fragment.arguments = bundle
        return fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null arguments make the !! throw a NullPointerException. A missing "type" key yields 0,
        // which is the left-branch tab.
        type = arguments?.getInt("type", 0)!!
        // Overwrites whatever setDatas stored before the view was created, so arguments win at
        // creation time.
        data = (arguments?.getSerializable("data")) as RedLineAudioDetailRsp.ContentDto?
        initViews()
    }

    /**
     * Only stores the values; nothing on screen changes until initViews runs again.
     */
    fun setDatas(dataType: Int, tabData: RedLineAudioDetailRsp.ContentDto) {
        this.type = dataType
        this.data = tabData
    }
    /**
     * 初始化界面
     */
    fun initViews() {
        // Both layouts are hidden first and the matching branch shows one. Any type other than 0
        // or 1 leaves both hidden, but the click listeners at the end are still attached.
        reTabOne.visibility = View.GONE
        reTabTwo.visibility = View.GONE
        when (type) {
            0 ->{ //表示左支线

                reTabOne.visibility = View.VISIBLE
                reTabTwo.visibility = View.GONE
                data!!.apply {
                    var tempRedLineScenicAudioDetail = redLineScenicAudioDetail
                    if (tempRedLineScenicAudioDetail != null){
                        // Hidden by default; xBannerView shows it again only when drawings exist,
                        // so the photo browser can only be opened with a non-null drawing list.
                        imLook.visibility = View.GONE
                        if (tempRedLineScenicAudioDetail.detailDrawing != null) {
                            xBannerView(tempRedLineScenicAudioDetail.detailDrawing!!)
                        } else {
                            // With no drawings, this clears the old dots, empties the banner and
                            // detaches the page listener. Otherwise the old listener, still
                            // holding the previous list, would keep recoloring dots that are gone.
                            indicatorImages.clear()
                            indicator.removeAllViews()
                            funnyXbanner.update(ArrayList<String>())
                            funnyXbanner.setOnPageChangeListener(null)
                        }
                        tvTitle.text = tempRedLineScenicAudioDetail.audioName
                        tvContent.text =  tempRedLineScenicAudioDetail.brief

                    }
                    // When relationScenic is null, this whole block is skipped: guide visibility
                    // stays as the layout sets it and no adapter is attached.
                    val relationScenic = relationScenic
                    if (relationScenic != null) {
                        if (relationScenic.isNotEmpty()) {
                            tvGuide.visibility = View.VISIBLE
                            viewGuide.visibility = View.VISIBLE
                            recycleJd.visibility = View.VISIBLE
                        } else {
                            tvGuide.visibility = View.GONE
                            viewGuide.visibility = View.GONE
                            recycleJd.visibility = View.GONE
                        }
                        var markerId = ""
                        // markerId comes from the redScenicAudioList entry at the current track
                        // index. Index 0 is skipped and leaves markerId empty; a non-zero index
                        // requires the list to be non-null and longer than current_number.
                        if (MusicService.current_number != 0) {
                            val relationGuide =
                                redScenicAudioList!![MusicService.current_number].relationGuideScenic
                            if (relationGuide != null && relationGuide.markerId != null) {
                                markerId = relationGuide.markerId!!
                            }
                        }

                        // Each initViews call builds a new adapter with a one-column vertical
                        // grid.
                        jdAdapter = FunnyJdAdapter(
                            requireActivity()
                        )
                        val gridLayoutManager = GridLayoutManager(
                            requireActivity(), 1, GridLayoutManager.VERTICAL, false
                        )

                        recycleJd.setLayoutManager(gridLayoutManager)
                        recycleJd.setAdapter(jdAdapter)
                        jdAdapter!!.setDatas(relationScenic)

                        // markerId is captured when initViews runs, not when the item is clicked.
                        // MusicEvent 18 and 7 are posted before navigation starts, and the int
                        // flag isSeparateUnlock is turned into a boolean by comparing it with 1.
                        jdAdapter!!.setOnItemClickListener { _, _, result ->
                            EventBus.getDefault().post(
                                MusicEvent(
                                    18
                                )
                            )
                            EventBus.getDefault().post(MusicEvent(7))
                            //标示出发点为红色路线
                            LoadingApp.setBuriedPointSource("red_route")
                            //开启导航
                            AppUtilsLy.goToTheNavigationPage(
                                requireActivity(), result?.scenicId!!,
                                result.scenicName!!,
                                result.showType.toString(), true,
                                markerId, isSeparateUnlock = result.isSeparateUnlock == 1
                            )
                        }
                    }
                    // onProgressChanged is empty, so dragging only seeks on release. The seek is
                    // sent only when current_status is 0 or 1; otherwise the dragged position is
                    // not sent.
                    seekbarFunny.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
                        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar) {
                            isChanging = true
                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar) {
                            isChanging = false
                            if (MusicService.current_status == 0 || MusicService.current_status == 1) {
                                sendSeekBroadcastOnCommand(11, seekBar.progress)
                            }
                        }

                    })
                }

            }
            1 ->{ //表示右侧支线
                reTabOne.visibility = View.GONE
                reTabTwo.visibility = View.VISIBLE
                data!!.apply {
                    val redLineScenicAudioDetail = redLineScenicAudioDetail
                    if (redLineScenicAudioDetail != null){
                        tvTabTwoTitle.text = redLineScenicAudioDetail.audioName
                        // Each intro entry becomes one line indented by four spaces, e.g.
                        // ["A","B"] gives "    A\n    B\n". A null audioIntro leaves the earlier
                        // text in place.
                        if(redLineScenicAudioDetail.audioIntro != null){
                            val stringBuilder = StringBuilder()
                            val audioIntro = redLineScenicAudioDetail.audioIntro
                            for (i in 0 until audioIntro!!.size){
                                stringBuilder.append("    ").append(audioIntro.get(i)).append("\n")
                            }
                            tvTabTwoContent.text = stringBuilder.toString()
                        }
                    }
                    seekbarFunnyTwo.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
                        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar) {
                            isChanging = true
                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar) {
                            isChanging = false
                            if (MusicService.current_status == 0 || MusicService.current_status == 1) {
                                sendSeekBroadcastOnCommand(11, seekBar.progress)
                            }
                        }

                    })
                }

            }
        }
        // The controls of both tabs get this fragment as their listener whichever tab is visible;
        // onWidgetClick handles both ids of each pair the same way.
        imAudioSysTwo.setOnClickListener(this)
        imPlayTwo.setOnClickListener(this)
        imNextTwo.setOnClickListener(this)
        imAudioListTwo.setOnClickListener(this)
        imLook.setOnClickListener(this)
        imAudioSys.setOnClickListener(this)
        imPlay.setOnClickListener(this)
        imNext.setOnClickListener(this)
        imAudioList.setOnClickListener(this)

    }

    /**
     * Command 11 carries the progress under "seekBar_progress". If status is 2 or 1, the status is
     * first set to 0 and command 0 (with the track number) or command 3 is broadcast. This happens
     * before the seek broadcast itself, so the state change is sent first.
     */
    private fun sendSeekBroadcastOnCommand(command: Int, seekBar_progress: Int) {
        val intent: Intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        if (command == 11) {
            intent.putExtra("seekBar_progress", seekBar_progress)
            if (MusicService.current_status == 2) {
                MusicService.current_status = 0
                sendBroadcastOnCommand(0)
            } else if (MusicService.current_status == 1) {
                MusicService.current_status = 0
                sendBroadcastOnCommand(3)
            }
        }
        // Sent through LoadingApp.getContext() rather than the fragment's own context, using the
        // same action string as sendBroadcastOnCommand.
        LoadingApp.getContext().sendBroadcast(intent)

    }
    /**
     * 用于banner
     */
    private fun xBannerView(bannerDatas: List<String>) {
        //清空上次的指示器
        indicatorImages.clear()
        // The dots are rebuilt on each call so their count equals bannerDatas.size.
        indicator.removeAllViews()
        initIndicator(bannerDatas)
        //设置数据
        funnyXbanner.setPages(bannerDatas, FunnyViewHolder())
            .setBannerStyle(0)
            .setBannerAnimation(Transformer.Default).setDelayTime(5000).setAutoPlay(true).start()
        imLook.visibility = View.VISIBLE
        // The modulo wraps the page position into the list range; e.g. with 3 images, position 4
        // gives (4+3)%3 = 1. Any exception from the indexing, including modulo by zero on an empty
        // list, is printed and ignored, and lastPosition is still updated.
        funnyXbanner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                try {
                    indicatorImages[(lastPosition + bannerDatas.size) % bannerDatas.size]!!.setImageResource(
                        mIndicatorUnselectedResId
                    )
                    indicatorImages[(position + bannerDatas.size) % bannerDatas.size]!!.setImageResource(
                        mIndicatorSelectedResId
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                lastPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * 添加指示器
     */
    private fun initIndicator(bannerDatas: List<String>) {
        // Creates one dot per image, with only the first shown as selected. The margins are set in
        // raw pixels, since LayoutParams margins are pixel values.
        for (i in bannerDatas.indices) { //根据图片来创建对应数量的指示器
            val imageView = ImageView(requireContext())
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            //设置指示器的左右外边距
            params.leftMargin = 8
            params.rightMargin = 8
            if (i == 0) {
                imageView.setImageResource(mIndicatorSelectedResId)
            } else {
                imageView.setImageResource(mIndicatorUnselectedResId)
            }
            indicatorImages.add(imageView)
            indicator.addView(imageView, params)
        }
    }

    override fun onStart() {
        super.onStart()
        // Resumes banner auto-scroll when the fragment becomes visible again, but only if the
        // banner reports it is prepared and not already running; onStop does the reverse.
        if (funnyXbanner.isPrepare() && !funnyXbanner.isStart()) {
            funnyXbanner.startAutoPlay()
        }
    }

    override fun onStop() {
        super.onStop()
        if (funnyXbanner.isPrepare() && funnyXbanner.isStart()) {
            funnyXbanner.stopAutoPlay()
        }
    }

    /**
     * Each case matches the ids from both tabs, so either tab's buttons trigger the same action.
     */
    override fun onWidgetClick(view: View?) {
        when (view?.id) {
            R.id.im_audio_sys_two, R.id.im_audio_sys -> {//上一曲
                sendBroadcastOnCommand(4)
            }
            R.id.im_play_two, R.id.im_play -> {//播放或暂停
                playButton()
            }
            R.id.im_next_two, R.id.im_next -> {//下一曲
                sendBroadcastOnCommand(5)
            }
            R.id.im_audio_list_two, R.id.im_audio_list -> { //播放列表
                EventBus.getDefault().post(MusicEvent(6))
            }
            R.id.im_look -> { //查看图片
                // Refills imageUrls from detailDrawing and opens PhotoBrowserActivity with the
                // whole list. curImageUrl is imageUrls[lastPosition % size]; e.g. with 4 images
                // and lastPosition 5 it is index 1. If detailDrawing is null the previous URLs are
                // reused, and an empty list makes the modulo throw.
                data!!.apply {
                    val red = redLineScenicAudioDetail!!
                    if (red.detailDrawing != null) {
                        imageUrls.clear()
                        for (i in 0 until red.detailDrawing!!.size) {
                            if (i == 0) {
                                imgItem = red.detailDrawing!!.get(i)
                            }
                            imageUrls.add(red.detailDrawing!!.get(i))
                        }
                    }
                    val intent = Intent()
                    intent.putStringArrayListExtra("imageUrls", imageUrls)
                    intent.putExtra("curImageUrl", imageUrls[lastPosition % imageUrls.size])
                    intent.setClass(requireActivity(), PhotoBrowserActivity::class.java)
                    requireActivity().startActivity(intent)

                }
            }
        }
    }

    /**
     * 更新音频进度
     */
    fun upDateProgress(max: Int, progress: Int){
        // Only the bars are frozen while dragging; the four time labels keep updating from the
        // player's values.
        if (!isChanging) {
            seekbarFunny.max = max
            seekbarFunny.progress = progress
            seekbarFunnyTwo.max = max
            seekbarFunnyTwo.progress = progress
        }
        tvStartTime.text = DateUtil.stringForTime(progress)
        tvEndTime.text =  DateUtil.stringForTime(max)
        tvStartTimeTwo.text = DateUtil.stringForTime(progress)
        tvEndTimeTwo.text =  DateUtil.stringForTime(max)
    }

    /**
     * Status 0 sends command 1, sets isFunnyPlayStatus to 2 and shows the play icon. Status 1
     * sends command 3, sets it to 1 and shows the pause icon. Status 2 or 3 sends command 0 with
     * current_number and leaves the icons alone. current_status itself is not changed here.
     */
    private fun playButton() {
        when (MusicService.current_status) {
            0 -> {
                FunnyDetailActivity.isFunnyPlayStatus = 2
                sendBroadcastOnCommand(1)// 播放中-暂停
                imPlay.setImageResource(R.mipmap.funny_audio_play)
                imPlayTwo.setImageResource(R.mipmap.funny_audio_play)
            }
            1 ->{
                FunnyDetailActivity.isFunnyPlayStatus = 1
                sendBroadcastOnCommand(3)
                imPlay.setImageResource(R.mipmap.funny_audio_pause)// 恢复播放
                imPlayTwo.setImageResource(R.mipmap.funny_audio_pause)// 恢复播放
            }
            2, 3 -> sendBroadcastOnCommand(0)
        }
    }

    /**
     * 设置暂停或者播放状态
     */
    fun setPlayBuState() {
        // Status 0 shows the pause icon and 1 to 3 show the play icon; any other value leaves both
        // icons unchanged.
        when (MusicService.current_status) {
            0 -> {
                imPlay.setImageResource(R.mipmap.funny_audio_pause)
                imPlayTwo.setImageResource(R.mipmap.funny_audio_pause)
            }
            1, 2, 3 -> {
                imPlay.setImageResource(R.mipmap.funny_audio_play)// 播放
                imPlayTwo.setImageResource(R.mipmap.funny_audio_play)// 播放
            }
        }
    }

    /**
     * Commands 0, 2, 4, 5 and 55 also carry "number" set to current_number; every other command
     * sends only "command".
     */
    private fun sendBroadcastOnCommand(command: Int) {
        val intent: Intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        when (command) {
            0 -> intent.putExtra("number", MusicService.current_number)
            2 -> intent.putExtra("number", MusicService.current_number)
            55, 4, 5 -> intent.putExtra("number", MusicService.current_number)
        }
        LoadingApp.getContext().sendBroadcast(intent)
    }
    /**
     * The layout must contain every id the getters look up for both tabs, because initViews
     * attaches listeners to both sets regardless of type.
     */
    override fun getContentViewLayoutId() = R.layout.fragment_redlint_tab
    override fun initView() {

    }

    override fun initBundleData(bundle: Bundle?) {

    }

    /**
     * Returning false keeps the fragment from being registered on EventBus in BaseFragment; it
     * only posts events.
     */
    override fun isBindEventBusHere() = false
    override fun getHttpData(context: Context?) {
    }

    /**
     * With isBaseOnWidth false, AndroidAutoSize scales this fragment against a design height of
     * 862dp instead of a width.
     */
    override fun getSizeInDp(): Float {
        return 862f

    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }
}
