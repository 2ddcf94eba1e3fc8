/*
 * Shows one tab of a detail screen in one of two layouts, picked by an integer type. Type 0 shows
 * an image banner with dot indicators, a title, a brief text and a list of related scenic items.
 * Type 1 shows a title and audio intro paragraphs. Both layouts have playback controls that send
 * integer commands as broadcasts to the music service action and read the shared static
 * MusicService.current_status. The type and the data come from the arguments in onViewCreated,
 * then initViews builds the screen, and upDateProgress is pushed progress from outside, guarded by
 * viewIsCreate.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import android.annotation.SuppressLint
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
import com.talmeren.walkman.lding.entity.funny.FunnyDetailsByFunnyIdRsp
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

import me.jessyan.autosize.internal.CustomAdapt

import org.greenrobot.eventbus.EventBus

/**
 * Implementing CustomAdapt lets the autosize library scale this screen with the values returned by
 * isBaseOnWidth and getSizeInDp.
 */
class FunnyTabFragment : BaseFragment(), CustomAdapt {
    /**
     * Picks the layout: 0 shows re_tab_one, 1 shows re_tab_two, and any other value leaves both
     * hidden.
     */
    private var type = 0
    /**
     * Set from the arguments or from setDatas; initViews and the im_look click force it non-null
     * with !!, so it must be present before either runs.
     */
    private var data: FunnyDetailsByFunnyIdRsp.ContentDto? = null
    /**
     * True only between onViewCreated and onDestroyView; upDateProgress checks it because every
     * view getter calls requireView.
     */
    private var viewIsCreate = false
    /**
     * Each lookup runs on every access against the current view, so none may be read while no
     * view exists.
     */
    val reTabOne get() = requireView().findViewById<NestedScrollView>(R.id.re_tab_one)
    val funnyXbanner get() = requireView().findViewById<Banner>(R.id.funny_xbanner)
    val indicator get() = requireView().findViewById<LinearLayout>(R.id.indicator)
    val imLook get() = requireView().findViewById<ImageView>(R.id.im_look)
    val tvTitle get() = requireView().findViewById<TextView>(R.id.tv_title)
    val tvStartTime get() = requireView().findViewById<TextView>(R.id.tv_start_time)
    val seekbarFunny get() = requireView().findViewById<SeekBar>(R.id.seekbar_funny)
    val tvEndTime get() = requireView().findViewById<TextView>(R.id.tv_end_time)
    val imAudioSys get() = requireView().findViewById<ImageView>(R.id.im_audio_sys)
    val imPlay get() = requireView().findViewById<ImageView>(R.id.im_play)
    val imNext get() = requireView().findViewById<ImageView>(R.id.im_next)
    val imAudioList get() = requireView().findViewById<ImageView>(R.id.im_audio_list)
    val tvContent get() = requireView().findViewById<TextView>(R.id.tv_content)
    val recycleJd get() = requireView().findViewById<RecyclerView>(R.id.recycle_jd)
    val tvGuide get() = requireView().findViewById<TextView>(R.id.tv_guide)
    val viewGuide get() = requireView().findViewById<View>(R.id.view_guide)
    val reTabTwo get() = requireView().findViewById<RelativeLayout>(R.id.re_tab_two)
    val tvTabTwoTitle get() = requireView().findViewById<TextView>(R.id.tv_tab_two_title)
    val tvTabTwoContent get() = requireView().findViewById<TextView>(R.id.tv_tab_two_content)
    val tvStartTimeTwo get() = requireView().findViewById<TextView>(R.id.tv_start_time_two)
    val seekbarFunnyTwo get() = requireView().findViewById<SeekBar>(R.id.seekbar_funny_two)
    val tvEndTimeTwo get() = requireView().findViewById<TextView>(R.id.tv_end_time_two)
    val imAudioSysTwo get() = requireView().findViewById<ImageView>(R.id.im_audio_sys_two)
    val imPlayTwo get() = requireView().findViewById<ImageView>(R.id.im_play_two)
    val imNextTwo get() = requireView().findViewById<ImageView>(R.id.im_next_two)
    val imAudioListTwo get() = requireView().findViewById<ImageView>(R.id.im_audio_list_two)
    /**
     * A new adapter is built each time initViews runs with a non-null relationScenic list.
     */
    private var jdAdapter: FunnyJdAdapter? = null
    /**
     * Holds one dot per banner page, in page order, so a page index can address its dot.
     */
    private val indicatorImages = ArrayList<ImageView>()
    private val mIndicatorUnselectedResId = R.mipmap.indicator
    private val mIndicatorSelectedResId = R.mipmap.indicator2
    private var imageUrls = ArrayList<String>()
    /**
     * The last page reported by onPageSelected; it is used to reset the previous dot and to pick
     * the image opened in the photo browser.
     */
    private var lastPosition = 0
    /**
     * True while the user drags either seek bar, so upDateProgress does not move the thumb under
     * the finger.
     */
    private var isChanging = false
    private var imgItem = ""


    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_funny_tab
    }

    override fun getHttpData(context: Context) {

    }


    /**
     * Puts type and data in a Bundle under the keys "type" and "data", which onViewCreated reads
     * back; the keys must match on both sides.
     */
    fun newInstance(type: Int, data: FunnyDetailsByFunnyIdRsp.ContentDto): FunnyTabFragment {
        val fragment = FunnyTabFragment()
        val bundle = Bundle()
        bundle.putInt("type", type)
        bundle.putSerializable("data", data)
        fragment.arguments = bundle
        return fragment
    }

    override fun isBindEventBusHere(): Boolean {
        return false
    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun initView() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must be set, as newInstance does; a missing "type" key falls back to 0, which
        // is the banner layout.
        type = arguments?.getInt("type", 0)!!
        data = arguments?.getSerializable("data") as FunnyDetailsByFunnyIdRsp.ContentDto?
        viewIsCreate = true
        initViews()
    }

    /**
     * Only replaces the fields and does not touch views, so the new values show only when
     * initViews runs again.
     */
    fun setDatas(dataType: Int, tabData: FunnyDetailsByFunnyIdRsp.ContentDto) {
        this.type = dataType
        data = tabData

    }

    /**
     * 初始化界面
     */
    @SuppressLint("SetTextI18n")
    fun initViews() {
        // Both tabs are hidden first, so only the branch for the current type turns one on.
        reTabOne.visibility = View.GONE
        reTabTwo.visibility = View.GONE
        if (type == 0) {
            reTabOne.visibility = View.VISIBLE
            reTabTwo.visibility = View.GONE
            val item = data!!
            val tuTuFunnyDetail = item.tuTuFunnyDetail
            if (tuTuFunnyDetail != null) {
                // Hidden here and shown again only by xBannerView, so the photo button appears
                // only when drawings exist.
                imLook.visibility = View.GONE
                val detailDrawing = tuTuFunnyDetail.detailDrawing
                if (detailDrawing != null) {
                    xBannerView(detailDrawing)
                } else {
                    // With no drawings, clears the dots and the pages and drops the page listener,
                    // so no old callback reads the emptied indicatorImages.
                    indicatorImages.clear()
                    indicator.removeAllViews()
                    funnyXbanner.update(ArrayList())
                    funnyXbanner.setOnPageChangeListener(null)
                }
                tvTitle.text = tuTuFunnyDetail.title
                tvContent.text = tuTuFunnyDetail.brief
            }
            val scenic = item.relationScenic
            if (scenic != null) {
                // An empty list hides the header, the divider and the list, but an adapter with
                // the empty data is still installed.
                if (scenic.isNotEmpty()) {
                    tvGuide.visibility = View.VISIBLE
                    viewGuide.visibility = View.VISIBLE
                    recycleJd.visibility = View.VISIBLE
                } else {
                    tvGuide.visibility = View.GONE
                    viewGuide.visibility = View.GONE
                    recycleJd.visibility = View.GONE
                }
                jdAdapter = FunnyJdAdapter(requireActivity())
                val gridLayoutManager = GridLayoutManager(requireActivity(), 1, GridLayoutManager.VERTICAL, false)
                recycleJd.layoutManager = gridLayoutManager
                recycleJd.adapter = jdAdapter
                jdAdapter!!.setDatas(scenic)
                // Posts MusicEvent(7) before leaving for the navigation page; scenicId and
                // scenicName must be non-null, and isSeparateUnlock equal to 1 is passed as true.
                jdAdapter!!.setOnItemClickListener { view, position, data ->
                    EventBus.getDefault().post(MusicEvent(7))
                    LoadingApp.setBuriedPointSource("tutu_qushuo")
                    AppUtilsLy.goToTheNavigationPage(requireActivity(),
                            data?.scenicId!!, data.scenicName!!, data.showType.toString(),
                            false, null, false, data.isSeparateUnlock == 1,
                            null, false, false, false)
                }
            }
            // Only the release of the thumb sends a seek, and only when the service status is 0 or
            // 1; other statuses drop the drag.
            seekbarFunny.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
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
        } else if (type == 1) {
            reTabOne.visibility = View.GONE
            reTabTwo.visibility = View.VISIBLE
            val item = data!!
            val funnyDetail = item.tuTuFunnyDetail
            if (funnyDetail != null) {
                tvTabTwoTitle.text = funnyDetail.title
                val audioIntro = funnyDetail.audioIntro
                if (audioIntro != null) {
                    // Each intro entry becomes its own line, indented four spaces; for example
                    // ["a","b"] gives "    a\n    b\n".
                    val tv = StringBuilder()
                    for (i in audioIntro.indices) {
                        tv.append("    ").append(audioIntro[i]).append("\n")
                    }
                    tvTabTwoContent.text = tv.toString()
                }
            }
            seekbarFunnyTwo.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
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
        // Listeners for both layouts are set whatever the type, and all clicks go to onWidgetClick
        // through this.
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
     * @param command  指令，11 代表 seekbar 改变
     * @param progress the progress to set
     */
    private fun sendSeekBroadcastOnCommand(command: Int, progress: Int) {
        // Builds the seek intent with the progress; when the status is 1 it first sets the status
        // to 0 and sends command 3, so that broadcast goes out before the seek itself.
        val actionName = "MusicService.ACTTION_CONTROL.MUSICWALK"
        val intent = Intent(actionName)
        intent.putExtra("command", command)
        if (command == 11) {
            intent.putExtra("seekBar_progress", progress)
            if (MusicService.current_status == 2) {
                MusicService.current_status = 0
                sendBroadcastOnCommand(0)
            } else if (MusicService.current_status == 1) {
                MusicService.current_status = 0
                sendBroadcastOnCommand(3)
            }
        }
        // Sends through the application context from LoadingApp rather than the fragment's
        // activity.
        LoadingApp.getContext().sendBroadcast(intent)
    }

    /**
     * 设置 xbanner 里面内容
     */
    private fun xBannerView(bannerData: List<String>) {
        // Clearing first stops repeated calls from adding a second set of dots next to the old
        // ones.
        indicatorImages.clear()
        indicator.removeAllViews()

        /*初始化小圆点指示器*/
        initIndicator(bannerData)
        // Pages are bound with FunnyViewHolder, style 0 and the default transformer, and advance
        // on their own every 5000 ms.
        funnyXbanner
                .setPages(bannerData, FunnyViewHolder())
                .setBannerStyle(0)
                .setBannerAnimation(Transformer.Default)
                .setDelayTime(5000)
                .setAutoPlay(true)
                .start()
        imLook.visibility = View.VISIBLE
        funnyXbanner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                try {
                    // The modulo folds a page position onto a dot index; for example, with 3
                    // images, position 4 gives (4 + 3) % 3 = 1. Errors are caught and printed, and
                    // lastPosition is updated either way.
                    indicatorImages[(lastPosition + bannerData.size) % bannerData.size].setImageResource(mIndicatorUnselectedResId)
                    indicatorImages[(position + bannerData.size) % bannerData.size].setImageResource(mIndicatorSelectedResId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                lastPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })


    }

    /**
     * 初始化圆点指示器
     */
    private fun initIndicator(bannerData: List<String>) {
        // Adds one dot per image with 8-pixel side margins, and marks the first dot selected to
        // match the starting page.
        for (i in bannerData.indices) {

            val imageView = ImageView(requireContext())
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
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

    /**
     * Resumes auto-scrolling only if the banner is prepared and not already running; onStop undoes
     * this, so the banner does not scroll while the fragment is stopped.
     */
    override fun onStart() {
        super.onStart()
        //开始轮播
        if (funnyXbanner.isPrepare() && !funnyXbanner.isStart()) {
            funnyXbanner.startAutoPlay() // 开始滚动
        }
    }

    override fun onStop() {
        super.onStop()
        //结束轮播
        if (funnyXbanner.isPrepare() && funnyXbanner.isStart()) {
            funnyXbanner.stopAutoPlay()
        }
    }

    override fun onDestroyView() {
        // Cleared before the view is torn down, so upDateProgress stops reaching for views that
        // are going away.
        viewIsCreate = false
        super.onDestroyView()
    }

    override fun onWidgetClick(view: View?) {
        when (view?.id) {
            // Copies the drawings into imageUrls and opens PhotoBrowserActivity at
            // imageUrls[lastPosition % size]; with 3 images and lastPosition 4 that is index 1.
            // tuTuFunnyDetail must be non-null.
            R.id.im_look -> {
                val item = data!!
                val tuTuFunnyDetail = item.tuTuFunnyDetail!!
                val detailDrawing = tuTuFunnyDetail.detailDrawing

                if (detailDrawing != null) {
                    imageUrls.clear()
                    for (i in detailDrawing.indices) {
                        if (i == 0) {
                            imgItem = detailDrawing[i]
                        }
                        imageUrls.add(detailDrawing[i])
                    }
                }

                val intent = Intent()
                intent.putStringArrayListExtra("imageUrls", imageUrls)
                intent.putExtra("curImageUrl", imageUrls[lastPosition % imageUrls.size])
                intent.setClass(requireActivity(), PhotoBrowserActivity::class.java)
                requireActivity().startActivity(intent)
            }
            // The buttons of both layouts map to the same actions: command 4, playButton, command
            // 5, or MusicEvent(6).
            R.id.im_audio_sys_two, R.id.im_audio_sys -> sendBroadcastOnCommand(4)
            R.id.im_play -> playButton()
            R.id.im_next -> sendBroadcastOnCommand(5)
            R.id.im_audio_list -> EventBus.getDefault().post(MusicEvent(6))
            R.id.im_play_two -> playButton()
            R.id.im_next_two -> sendBroadcastOnCommand(5)
            R.id.im_audio_list_two -> EventBus.getDefault().post(MusicEvent(6))
        }
    }

    /**
     * Returning false makes autosize adapt by screen height, with getSizeInDp giving a design
     * height of 862 dp.
     */
    override fun isBaseOnWidth(): Boolean {
        return false
    }

    override fun getSizeInDp(): Float {
        return 862F
    }

    /**
     * 通知进度条件更新
     */
    fun upDateProgress(max: Int, progress: Int) {
        // Returns at once when no view exists, because every getter below calls requireView.
        if (!viewIsCreate) return
        // While a drag is in progress, max and progress are left alone, but the time labels below
        // still update.
        if (!isChanging) {
            seekbarFunny.max = max
            seekbarFunny.progress = progress
            seekbarFunnyTwo.max = max
            seekbarFunnyTwo.progress = progress
        }
        // Both layouts get the same labels, built by DateUtil.stringForTime from the raw progress
        // and max values.
        tvStartTime.text = DateUtil.stringForTime(progress)
        tvEndTime.text = DateUtil.stringForTime(max)
        tvStartTimeTwo.text = DateUtil.stringForTime(progress)
        tvEndTimeTwo.text = DateUtil.stringForTime(max)
    }


    /**
     * Status 0 sets isFunnyPlayStatus to 2, sends command 1 and shows funny_audio_play. Status 1
     * sets it to 1, sends command 3 and shows funny_audio_pause. Any other status does nothing.
     */
    private fun playButton() {
        when (MusicService.current_status) {
            0 -> {
                FunnyDetailActivity.isFunnyPlayStatus = 2
                sendBroadcastOnCommand(1)
                imPlay.setImageResource(R.mipmap.funny_audio_play)
                imPlayTwo.setImageResource(R.mipmap.funny_audio_play)
            }
            1 -> {
                FunnyDetailActivity.isFunnyPlayStatus = 1
                sendBroadcastOnCommand(3)
                imPlay.setImageResource(R.mipmap.funny_audio_pause)
                imPlayTwo.setImageResource(R.mipmap.funny_audio_pause)
            }
        }
    }

    /**
     * Sets the play icon in both layouts from the service status: 0 gives funny_audio_pause, and
     * 1, 2 or 3 give funny_audio_play. Other values leave the icons as they are.
     */
    fun setPlayBuState() {
        when (MusicService.current_status) {
            0 -> {
                imPlay.setImageResource(R.mipmap.funny_audio_pause)
                imPlayTwo.setImageResource(R.mipmap.funny_audio_pause)
            }
            1, 2, 3 -> {
                imPlay.setImageResource(R.mipmap.funny_audio_play)
                imPlayTwo.setImageResource(R.mipmap.funny_audio_play)
            }
        }
    }

    /**
     * 给 MusicService 发送指令，控制音乐播放
     *
     * @param command 指令
     */
    private fun sendBroadcastOnCommand(command: Int) {
        // Every intent carries "command"; commands 0, 2, 4, 5 and 55 also carry
        // MusicService.current_number under "number".
        val actionName = "MusicService.ACTTION_CONTROL.MUSICWALK"
        val intent = Intent(actionName)
        intent.putExtra("command", command)
        when (command) {
            0 -> intent.putExtra("number", MusicService.current_number)
            2 -> intent.putExtra("number", MusicService.current_number)
            55, 4, 5 -> intent.putExtra("number", MusicService.current_number)
        }
        LoadingApp.getContext().sendBroadcast(intent)
    }

}
