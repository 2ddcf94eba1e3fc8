/*
 * Shows a scenic area's header, with its name, cover image, address, Markdown travel and ticket
 * guides and up to six must-visit audio markers, above a paged list of user comments. Comments
 * come from ScenicEvaluationViewModel: onViewCreated asks for page 1, the scroll listener asks for
 * later pages, and the LiveData observer replaces or appends rows. pageSize and isNoMore are
 * shared by the scroll listener, the observer and the EventBus handler, so only one page request
 * is open at a time. Header data is read from static state: the companion's scenicIntroData and
 * GuideActivity's scenicDetailsRsp and playerList. Tapping a marker sends commands through
 * MusicController and moves GuideActivity's map.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.FragmentScenicReaEvaluationBinding
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.config.music.MusicEvent
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.entity.ScenicCommentListData
import com.talmeren.walkman.lding.entity.ScenicDetailsRsp
import com.talmeren.walkman.lding.entity.ScenicIntroData
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.net.ScenicEvaluationViewModel
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.ui.GuideActivity
import com.talmeren.walkman.lding.ui.ScenicEvaluationSubmitActivity
import com.talmeren.walkman.lding.ui.utils.MusicController
import com.talmeren.walkman.lding.ui.utils.RouterUtils
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.TextEllipsizeSpanUtil
import com.talmeren.walkman.lding.utils.blur.UtilBitmap
import com.talmeren.walkman.lding.utils.isVisitor
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.AudioPlayView
import com.talmeren.walkman.lding.widget.CircleImageView
import com.talmeren.walkman.lding.widget.StarBarView
import com.talmeren.walkman.lding.widget.dialog.LoginDialog
import com.talmeren.walkman.lding.widget.dialog.VipEquityDialog
import com.vise.log.ViseLog
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import io.noties.markwon.Markwon
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Must be hosted in a GuideActivity, because toMarkerPoint and the address click cast
 * requireActivity() to it.
 */
class ScenicAreaEvaluationFragment : Fragment() {

    lateinit var binding: FragmentScenicReaEvaluationBinding
    /**
     * Last measured header height in pixels. Each scroll callback refreshes it, and
     * scrollToEvaluationListTop measures it if it is still 0.
     */
    private var heardHeight = 0;
    /**
     * Holds "" when the key is absent and null when the fragment has no arguments; callers pass
     * scenicId.toString().
     */
    private val scenicId by lazy { arguments?.getString("scenicId", "") }

    private val scenicEvaluationViewModel by viewModels<ScenicEvaluationViewModel>()

    // 列表适配器
    private val adapter: EvaluationAdapter by lazy {
        EvaluationAdapter()
    }

    /**
     * Holds the 1-based page number sent to getScenicComments. The observer replaces the list when
     * it is 1 and appends for any higher value.
     */
    private var pageSize = 1
    /**
     * Starts true, so scrolling requests nothing before the first response arrives; the observer
     * reopens paging only after a page of at least 20 comments.
     */
    private var isNoMore = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays registered until onDestroyView; onViewCreated registers again when a new view is
        // built without onCreate running.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    companion object {
        /**
         * Kept in the companion, so every instance shares it and the latest newInstance call wins;
         * it is not stored in the arguments bundle.
         */
        var scenicIntroData: ScenicIntroData? = null
        fun newInstance(scenicId: String, intro: ScenicIntroData?): ScenicAreaEvaluationFragment {
            scenicIntroData = intro
            val fragment = ScenicAreaEvaluationFragment()
            val args = Bundle()
            args.putString("scenicId", scenicId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentScenicReaEvaluationBinding.inflate(inflater,container,false)
        return binding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(eventMessage: EventMessage) {
        // Code 86 restarts paging at page 1, so the observer replaces the whole list instead of
        // appending.
        when (eventMessage.code) {
            86 -> {
                isNoMore = false
                pageSize = 1
                ViseLog.e("myEventBusMessage景区评论")
                scenicEvaluationViewModel.getScenicComments(scenicId.toString(), pageSize)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(musicEvent: MusicEvent) {
        // Codes 0 to 3 all redraw the audio marker rows; any other code is ignored.
        when (musicEvent.code.toInt()) {

            3 -> {
                audioAdapter.notifyDataSetChanged()
            }

            2 -> {
                audioAdapter.notifyDataSetChanged()
            }

            1 -> {
                audioAdapter.notifyDataSetChanged()
            }

            0 -> {
                audioAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Title and cover come from GuideActivity's static response when it is set; setScenicInfo
        // below may overwrite the title.
        if (GuideActivity.scenicDetailsRsp != null) {
            val scenicDetailsRsp: ScenicDetailsRsp? = GuideActivity.scenicDetailsRsp
            binding.evaluationName.text = scenicDetailsRsp?.content?.scenicName
            Glide.with(requireContext()).load(scenicDetailsRsp?.content?.imgUrl).into(binding.imTopImg)
        }

        binding.apply {
            // The widget's own refresh and load-more are off. Paging runs in the scroll listener
            // below, and header views are found later through headerLayout.
            recycleEvaluation.setIsRefreshEnabled(false)
            recycleEvaluation.setIsLoadMoreEnabled(false)
            recycleEvaluation.addHeaderView(requireContext(), R.layout.heard_scenic_area_evaluation)
            recycleEvaluation.adapter = adapter
            adapter.setDatas(arrayListOf())
            val listTieleImg = recycleEvaluation.headerLayout.findViewById<ImageView>(R.id.im_evualation_list)
            // One Rect is reused by every scroll callback for getGlobalVisibleRect.
            val rect = Rect()

            recycleEvaluation.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // The header's top is 0 or negative once the list scrolls, so -valueY is how
                    // far the header has moved up.
                    heardHeight = recycleEvaluation.headerLayout.measuredHeight
                    val valueY = recycleEvaluation.headerLayout.top;

                    // 根据头部高度与滚动位置决定是否显示写评价按钮
                    if (heardHeight < AutoSizeUtils.dp2px(requireContext(), 580F)) {
                        evaluationEdit.visible()
                    } else {
                        // With no comments, the button follows whether the list title image is on
                        // screen at all.
                        if (adapter.getDatas() == null || adapter.getDatas().isEmpty()) {
                            evaluationEdit.setVisible(
                                listTieleImg.getGlobalVisibleRect(rect) && rect.width() > 0 && rect.height() > 0
                            )
                        } else {
                            // At 1px per dp, a header of 800 with top -300 gives 300 > 800 - 545 =
                            // 255, so the button shows.
                            evaluationEdit.setVisible((-valueY) > (heardHeight - AutoSizeUtils.dp2px(requireContext(), 545F)))
                        }
                    }

                    //下滑加载判断
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        // findLastCompletelyVisibleItemPosition returns -1 when nothing is fully
                        // visible, so an empty list (-1 >= -1) also counts as reaching the end.
                        if (layoutManager.findLastCompletelyVisibleItemPosition() >= layoutManager.itemCount - 1) {
                            // Another page is requested only while the last response left paging
                            // open. Each request raises the page number by one and closes
                            // paging until its response arrives.
                            if (!isNoMore) {
                                isNoMore = true
                                pageSize++
                                ViseLog.e("上拉加载景区评论")
                                scenicEvaluationViewModel.getScenicComments(scenicId.toString(), pageSize)
                            }
                        }
                    }
                }
            })

            if (!EventBus.getDefault().isRegistered(this@ScenicAreaEvaluationFragment)) {
                EventBus.getDefault().register(this@ScenicAreaEvaluationFragment)
            }

            // Hides itself before scrolling back to the top.
            evaluationToTop.setOnClickListener {
                evaluationToTop.setVisible(false)
                recycleEvaluation.scrollToTop()
            }
        }

        if (scenicIntroData != null) {
            setScenicInfo(scenicIntroData as ScenicIntroData)
        }

        // Only markers with isMustVisit "1" and a picture qualify, and at most the first six are
        // shown. The card is hidden when none qualify.
        val list = GuideActivity.playerList.filter { it.isMustVisit == "1" && !it.pictureUrl.isNullOrEmpty() }
        binding.recycleEvaluation.headerLayout.findViewById<CardView>(R.id.card_bdk).setVisible(list.isNotEmpty())
        binding.recycleEvaluation.headerLayout.findViewById<RecyclerView>(R.id.recycle_evaluation_bdk).adapter = audioAdapter
        audioAdapter.setDatas(if (list.size > 6) list.subList(0, 6)  else list)
        audioAdapter.setOnItemClickListener { itemView, position, data ->
            if (isVisitor()) {
                (ActivityUtils.getTopActivity() as FragmentActivity?)?.let {
                    LoginDialog.getInstance()?.show(it.supportFragmentManager, "LoginDialog")
                }
                return@setOnItemClickListener
            }

            // A true result means activateTimeFinish has already shown its dialog, so playback is
            // skipped.
            if (activateTimeFinish(data.isAudition)) return@setOnItemClickListener
                RouterUtils.flushScenicSongBd(GuideActivity.playerList, "0")
                // With nothing loaded, or a song from another scenic area, it selects this
                // marker's playCurrent and sends command 0. For the same audio it sends command 3
                // unless current_status is 0. For other audio in this area it acts like the first
                // case. Each branch then centres the map on audioCoorBaidu, with index 0 as
                // latitude and index 1 as longitude.
                if (MusicService.song == null) {
                    MusicService.current_number = data.playCurrent
                    MusicController.sendBroadcastOnCommand(0)
                    toMarkerPoint(LatLng(data.audioCoorBaidu!![0], data.audioCoorBaidu!![1]))
                } else {
                    MusicService.song?.let { song ->
                    if (song.scenicId != scenicId) {
                        MusicService.current_number = data.playCurrent
                        MusicController.sendBroadcastOnCommand(0)
                        toMarkerPoint(LatLng(data.audioCoorBaidu!![0], data.audioCoorBaidu!![1]))
                    } else {
                        if (song.audioId == data.audio!!.audioId) {
                                if (MusicService.current_status != 0) {
                                    MusicController.sendBroadcastOnCommand(3)
                                }
                            toMarkerPoint(LatLng(data.audioCoorBaidu!![0], data.audioCoorBaidu!![1]))
                            } else {
                                MusicService.current_number = data.playCurrent
                                MusicController.sendBroadcastOnCommand(0)
                            toMarkerPoint(LatLng(data.audioCoorBaidu!![0], data.audioCoorBaidu!![1]))
                        }
                    }
                    }
                }
            // Redraws the marker rows after the command has been sent.
            audioAdapter.notifyDataSetChanged()
        }

        scenicEvaluationViewModel.scenicCommentData.observe(viewLifecycleOwner) {
            binding.recycleEvaluation.setPullLoadMoreCompleted()
            // A page under 20 closes paging and a page of 20 or more keeps it open. When the last
            // page has exactly 20 comments, one more request returns empty.
            if (it.commentList.size < 20) {
                isNoMore = true
            } else {
                isNoMore = false
            }

            // Page 1 replaces the rows and toggles the empty hint. A later page appends and
            // notifies only the new range; for example, 20 existing plus 20 new inserts positions
            // 20 to 39.
            if (pageSize == 1) {
                binding.recycleEvaluation.headerLayout.findViewById<View>(R.id.evaluation_empty).setVisible(it.commentList.isEmpty())
                adapter.setDatas(it.commentList)
            } else {
                if (it.commentList.isEmpty()) {
                    isNoMore = true
                } else {
                    val size = adapter.getDatas().size
                    adapter.getDatas().addAll(it.commentList)
                    adapter.notifyItemRangeInserted(size, it.commentList.size)
                }
            }
        }
        // First request: pageSize is still 1 here, or back at 1 after an event 86.
        scenicEvaluationViewModel.getScenicComments(scenicId.toString(), pageSize)

        binding.evaluationEdit.setOnClickListener {
            // When isVisitor() is true, it shows only the login dialog and never opens the submit
            // screen.
            if (isVisitor()) {
                (ActivityUtils.getTopActivity() as FragmentActivity?)?.let {
                    LoginDialog.getInstance()?.show(it.supportFragmentManager, "LoginDialog")
                }
                return@setOnClickListener
            }
            val bundle = Bundle().apply {
                // The submit screen gets the id under the key "scenic_id", not the "scenicId" key
                // used in this fragment's arguments.
                putString("scenic_id", scenicId)
            }
            val context: Context = requireActivity()
            val intent = Intent(context, ScenicEvaluationSubmitActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    // 未激活用户点击不可试听的音频时弹出会员权益弹窗，返回 true 表示已拦截
    private fun activateTimeFinish(isAudition: Int): Boolean {
        // Only "USE_STATE_UN_ACTIVATE" can block playback, and only for isAudition -1 or 0. Any
        // other state or value, including a null KVUtils instance, returns false.
        when (KVUtils.getInstance()?.getString("LOGIN_STATE_K", "")) {
            "USE_STATE_UN_ACTIVATE" -> {
                if (isAudition == -1) {
                    (ActivityUtils.getTopActivity() as FragmentActivity?)?.let {
                        // The dialog is shown on whichever FragmentActivity is on top, not
                        // necessarily this fragment's host.
                        VipEquityDialog.getInstance("导览页")?.show(
                            it.supportFragmentManager,
                            "VipEquityDialog"
                        )
                    }
                    return true
                } else if (isAudition == 0) {
                    (ActivityUtils.getTopActivity() as FragmentActivity?)?.let {
                        VipEquityDialog.getInstance("导览页")?.show(
                            it.supportFragmentManager,
                            "VipEquityDialog"
                        )
                    }
                    return true
                }
            }
            "USE_STATE_ACTIVATE" -> {}
            else -> {}
        }
        return false
    }


    /**
     * Hands the coordinate to the hosting GuideActivity, which moves its map.
     */
    private fun toMarkerPoint(latLng: LatLng) {
        (requireActivity() as GuideActivity).evaluationToMarkerPoint(latLng)
    }

    /**
     * Scrolls until the header's bottom sits 35dp below the list top. It runs only when there are
     * comments and the header has not already moved that far. At 1px per dp, a header of 600 with
     * top -100 gives 100 < 565, so it scrolls by 600 - 100 - 35 = 465.
     */
    private fun scrollToEvaluationListTop() {
        if (heardHeight == 0) {
            heardHeight = binding.recycleEvaluation.headerLayout.measuredHeight
        }

        val valueY = binding.recycleEvaluation.headerLayout.top;
        if (adapter.itemCount > 0 && ((0 - valueY) < (heardHeight - AutoSizeUtils.dp2px(requireContext(), 35F)))) {
            binding.recycleEvaluation.scrollBy(0, heardHeight + valueY - AutoSizeUtils.dp2px(requireContext(), 35F))
        }
    }

    private fun setScenicInfo(intorData: ScenicIntroData) {
        binding.apply {
            evaluationName.text = intorData.scenicName
            tvEvaluationLocation.apply {
                setVisible(!intorData.scenicAddr.isNullOrEmpty())
                // A null address turns into the text "null", but the line above has hidden the
                // view in that case.
                text = "${intorData.scenicAddr.toString()}"
                // Caps the address width at the screen width minus 104dp.
                maxWidth = AutoSizeConfig.getInstance().screenWidth - AutoSizeUtils.dp2px(requireContext(),104F)
                setOnClickListener {
                    (requireActivity() as GuideActivity).toMapAppDialog()
                }
            }

            // Each guide section is hidden when its text is null or empty. The Markdown is still
            // set, with a null guide rendered as "null" in the hidden view.
            recycleEvaluation.headerLayout.findViewById<RelativeLayout>(R.id.re_evaluation_tutorial).setVisible(!intorData.travelGuide.isNullOrEmpty())
            val markwon = Markwon.create(requireContext())
            // Replacing "##" with "###" moves each level-2 heading down one level, and "###"
            // becomes "####".
            markwon.setMarkdown(recycleEvaluation.headerLayout.findViewById<TextView>(R.id.tv_evaluation_tutorial), intorData.travelGuide?.replace("##", "###").toString())
            recycleEvaluation.headerLayout.findViewById<CardView>(R.id.card_buyTickets).setVisible(!intorData.ticketGuide.isNullOrEmpty())
            markwon.setMarkdown(recycleEvaluation.headerLayout.findViewById<TextView>(R.id.tv_evaluation_buyTickets), intorData.ticketGuide?.replace("##", "###").toString())
        }
    }


    /**
     * Lazy, so the EventBus handler and onViewCreated share one instance even though it is
     * declared after them.
     */
    private val audioAdapter: EvaluationAudioAdapter by lazy {
        EvaluationAudioAdapter()
    }

    /**
     * Binds each must-visit marker to a row with its picture, its name and an audio view that is
     * always drawn stopped.
     */
    inner class EvaluationAudioAdapter: BaseRecyclerAdapter<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>() {
        override fun setUpData(
            holder: CommonHolder?,
            position: Int,
            viewType: Int,
            data: GuideDataRsp.ContentDTO.GuideTab.GuideMarker
        ) {
            val bdImg = getView(holder, R.id.audio_im) as ImageView
            val bdName = getView(holder, R.id.tv_audio_name) as TextView
            val bdPagPlay = getView(holder, R.id.evaluation_audio_view) as AudioPlayView

            data.pictureUrl?.let {
                // Loads a bitmap rather than a drawable, so picShowType 3 can crop it before
                // display; only the transformed resource is kept in the disk cache.
                Glide.with(bdImg.context).asBitmap().load(it).diskCacheStrategy(
                    DiskCacheStrategy.RESOURCE).into(object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        // picShowType 3 passes one third of the width to cropSecondStrip, for example
                        // 300 for a 900px-wide image. All other types show the bitmap as loaded.
                        if (data.picShowType != 3) {
                            bdImg.setImageBitmap(resource)
                        } else {
                            val bitmapSecond = UtilBitmap.cropSecondStrip(resource, resource.width / 3)
                            bdImg.setImageBitmap(bitmapSecond)
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // A failed load shows the default image instead of leaving the view blank.
                        bdImg.setImageResource(R.drawable.default_image)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
            }
            bdName.text = data.markerName

                // Every row gets the evaluation_audio_stop icon through pagViewGone, whatever the
                // playback state.
                bdPagPlay.pagViewGone(R.mipmap.evaluation_audio_stop)
        }

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_evaluation_audio
        }

    }

    /**
     * Binds one comment per row, with text, star rating, numeric score, time, avatar, user name
     * and a quality badge.
     */
    inner class EvaluationAdapter: BaseRecyclerAdapter<ScenicCommentListData>() {
        override fun setUpData(
            holder: CommonHolder?,
            position: Int,
            viewType: Int,
            data: ScenicCommentListData
        ) {
            val tvEvaluationContent = getView(holder, R.id.tv_evaluation_content) as TextView
            val tvEvaluationScore = getView(holder, R.id.tv_evaluation_num) as TextView
            val tvEvaluationTime = getView(holder, R.id.tv_evaluation_time) as TextView
            val tvEvaluationName = getView(holder, R.id.tv_evaluation_name) as TextView
            val imEvaluationHead = getView(holder, R.id.im_evaluation_heard) as CircleImageView
            val imEvaluationTop = getView(holder, R.id.evaluation_top) as ImageView
            val starBar = getView(holder, R.id.star_view) as StarBarView



            // Sets the comment text with the "全部" suffix text through TextEllipsizeSpanUtil.
            TextEllipsizeSpanUtil.setTextEndTextSpan(tvEvaluationContent, data.comment, "全部")

            // A null score counts as "0". The score must parse as a float, so "4" shows 4.0 stars
            // and the text "4.0", and non-numeric text throws NumberFormatException.
            starBar.setStarRating((data.score ?: "0").toFloat())
            tvEvaluationScore.text = (data.score ?: "0").toFloat().toString()
            tvEvaluationTime.text = data.createTime

            Glide.with(imEvaluationHead.context).load("${data.headUrl}").into(imEvaluationHead)
            tvEvaluationName.text = data.userName

            // The badge shows only when isHighQuality is exactly 1.
            imEvaluationTop.setVisible(data.isHighQuality == 1)
        }

        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_evaluation_view
        }

    }
}
