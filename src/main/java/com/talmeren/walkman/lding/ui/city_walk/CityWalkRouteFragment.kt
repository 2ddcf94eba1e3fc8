/*
 * Shows one route's details in a non-modal bottom sheet. It loads the route by id through
 * CityWalkModel, fills an audio-marker list and an overview list, and autoplays the first audio
 * marker through the shared MusicPlayerManager. Playback state lives in audioPlayId, playMarkerId
 * and each marker's isPlayer flag. Row taps and the player's completion, status and error
 * callbacks all rewrite that state and then redraw the audio list. Closing by button, back key,
 * onStop or dismiss runs the same teardown: it resets the activity's title state and route data,
 * releases the player and clears the static instance so getInstance can build a new sheet.
 */
package com.talmeren.walkman.lding.ui.city_walk

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.DialogCityWalkRouteBinding
import com.talmeren.walkman.databinding.ItemRouteAudioBinding
import com.talmeren.walkman.databinding.ItemRouteOverviewBinding
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailMarker
import com.talmeren.walkman.lding.net.city_walk.CityWalkModel
import com.talmeren.walkman.lding.net.city_walk.RouteOverviewData
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DateUtil
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.utils.MusicPlayerManager
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.utils.setVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vise.log.ViseLog
import me.jessyan.autosize.utils.AutoSizeUtils
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * 步游城市路线信息
 */
class CityWalkRouteFragment : BottomSheetDialogFragment() {
    /**
     * Holds the one live instance and the route id it was created with; both are static, so they
     * outlive any single fragment object.
     */
    companion object {
        private var dialogFragment: CityWalkRouteFragment? = null
        private var routeId: String? = null
        fun getInstance(
            routeId: String,
        ): CityWalkRouteFragment? {
            // Only the first call after a teardown creates a fragment and stores routeId. While
            // dialogFragment is set, every further call returns null and leaves routeId unchanged,
            // so callers must handle null.
            if (dialogFragment == null) {
                dialogFragment = CityWalkRouteFragment()
                this.routeId = routeId
                return dialogFragment
            }
            return null
        }
    }

    /**
     * Full physical display height from getRealSize, system bars included; onSlide uses it to
     * measure how much of the sheet shows above the screen's bottom edge.
     */
    val realScreenHeight: Int
        get() {
            val display = requireActivity().windowManager.defaultDisplay
            val size = Point()
            display.getRealSize(size)
            return size.y
        }

    lateinit var binding: DialogCityWalkRouteBinding
    /**
     * Set through setOnBottomSheetStateChange; while it is null, state changes are only logged.
     */
    private var onBottomSheetStateChangeListener: OnBottomSheetStateChangeListener? = null

    private val cityWalkModel by viewModels<CityWalkModel>()
    var retryListener: (() -> Unit)? = null
    private val routeAudioAdapter by lazy { RouteAudioAdapter() }
    /**
     * Id of the marker whose audio is loaded in the player; a tap on a row with the same id
     * resumes playback instead of reloading the url.
     */
    private var audioPlayId = ""
    /**
     * Id of the marker last tapped or autoplayed; onStatueChange highlights only the row with this
     * id.
     */
    private var playMarkerId = ""
    private val routeOverViewAdapter by lazy { RouteOverViewAdapter() }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCityWalkRouteBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.routeAudioList.adapter = routeAudioAdapter
        binding.routeList.adapter = routeOverViewAdapter
        // audioPlayId and playMarkerId are both set to the first audio marker, the first row. A tap
        // on that row then pauses it rather than starting it again.
        cityWalkModel.routeDetailContent.observe(this) {
            binding.routeName.text = it.routeDetail.routeName
            binding.routeWaypointCount.text = "${it.routeDetail.waypointCount}个途经点"
            // Only markers with isMarkerAudio == 1 are listed, and a null marker list becomes an
            // empty list.
            routeAudioAdapter.setData(
                it.routeDetail.routeMarkerAudio?.filter {
                    it.isMarkerAudio == 1
                } ?: arrayListOf()
            )
            routeOverViewAdapter.setData(it.routeDetail.routeOverview ?: arrayListOf())
            //拿到第一个顶点去播放
            it.routeDetail.routeMarkerAudio?.firstOrNull { marker -> marker.isMarkerAudio == 1 }?.also { audioData ->
                audioPlayId = audioData.markerId
                playMarkerId = audioData.markerId
                MusicPlayerManager.playUrl(audioData.audioUrl ?: "")
                // Row 0 is the right row to mark because the filtered list starts with the same
                // marker that firstOrNull found.
                routeAudioAdapter.items.firstOrNull()?.isPlayer = true
                routeAudioAdapter.notifyDataSetChanged()
            }
            // Both shared holders get the full unfiltered marker list, not only the audio markers
            // shown here.
            GlobalLiveData.cityWalkRouteDrawerData.value = it.routeDetail.routeMarkerAudio
            CityWalkDetailActivity.routeDetailData.value = it.routeDetail.routeMarkerAudio
        }
        // A missing routeId is sent as an empty string; the observer above fills the views once
        // the model posts a result.
        cityWalkModel.getCityWalkRouteDetail(routeId ?: "")
        //关闭
        binding.imClose.setOnClickListener {
            // This teardown is repeated for the back key, onStop and dismiss. It sets title state
            // 0, releases the player, removes the static instance and nulls the shared route data.
            // Clearing dialogFragment is what lets getInstance create a fresh sheet later.
            CityWalkDetailActivity.titleStatueView.value = 0
            dismissAllowingStateLoss()
            MusicPlayerManager.release()
            dialogFragment?.let {
                parentFragmentManager.beginTransaction().apply {
                    remove(it)
                    commitAllowingStateLoss()
                }
            }
            dialogFragment = null
            CityWalkDetailActivity.routeDetailData.value = null
        }
        binding.routeActionNavi.setOnClickListener {
            // The close paths null this LiveData, so a tap after teardown does nothing.
            val data = CityWalkDetailActivity.routeDetailData.value ?: return@setOnClickListener
            val dataList = data.filter {
                it.isMarkerAudio == 1
            }
            // Navigation runs only with more than two audio markers. It starts at index 1 and ends
            // at the last, so markers A, B, C give B to C. Both markers need a baiduCoor, or the
            // !! throws.
            if (dataList.size > 2) {
                MusicPlayerManager.stop(true)
                AppUtilsLy.startCityWalkNavigate(
                    CityWalkDetailActivity.isCurrectCity,
                    dataList[1].markerName,
                    dataList[dataList.size - 1].markerName,
                    dataList[1].baiduCoor!!, dataList[dataList.size - 1].baiduCoor!!,
                    true, CityWalkDetailActivity.cityWalkCityName, requireActivity()
                )
            }
        }

        // The three player callbacks live on a shared object and are cleared in onDestroy. Each
        // checks dialogFragment, so it does nothing once the instance is cleared.
        MusicPlayerManager.onPlayCompleteListener = {
            if (dialogFragment != null) {
                // After completion no row is highlighted and both ids are empty, so the next tap
                // on any row reloads that row's url instead of resuming.
                routeAudioAdapter.items.run {
                    forEach { marker ->
                        audioPlayId = ""
                        playMarkerId = ""
                        marker.isPlayer = false
                    }
                }
                CityWalkDetailActivity.infoWindowData.value = null
                routeAudioAdapter.notifyDataSetChanged()
            }
        }

        MusicPlayerManager.onStatueChange = {
            if (dialogFragment != null) {
                // A false status causes no redraw. On true, only the row matching playMarkerId is
                // highlighted while the player reports playing; otherwise every row is cleared.
                if (it) {
                    routeAudioAdapter.items.run {
                        forEach { marker ->
                            marker.isPlayer =
                                if (MusicPlayerManager.isPlayerStatues) marker.markerId == playMarkerId else false
                        }
                    }
                    routeAudioAdapter.notifyDataSetChanged()
                }
            }
        }

        // An error shows a toast and resets the same state as completion, so a retry tap reloads
        // the url.
        MusicPlayerManager.onErrorListener = {
            if (dialogFragment != null) {
                ToastUtils.show("播放失败！")
                routeAudioAdapter.items.run {
                    forEach { marker ->
                        audioPlayId = ""
                        playMarkerId = ""
                        marker.isPlayer = false
                    }
                }
                routeAudioAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : BottomSheetDialog(requireContext(), theme) {
            override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
                // Compares the event's coordinates with the root view's visible rectangle on
                // screen to decide whether the touch belongs to the sheet.
                val x = ev.x.toInt()
                val y = ev.y.toInt()
                val rect = Rect()
                binding.root.getGlobalVisibleRect(rect)
                val inRect = rect.contains(x, y)
                // A touch outside the sheet goes to the activity and is reported as handled here,
                // so the screen behind keeps taking gestures while the sheet stays open.
                return if (!inRect) {
                    requireActivity().dispatchTouchEvent(ev)
                    true
                } else {
                    super.dispatchTouchEvent(ev)
                }
            }
        }
        // Acts only on ACTION_UP, so one press runs the teardown once; returning true consumes the
        // key, and other keys fall through.
        dialog.setOnKeyListener { _, keyCode, event -> // 监听返回键
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // 返回键处理逻辑
                CityWalkDetailActivity.titleStatueView.value = 0
                dismissAllowingStateLoss()
                MusicPlayerManager.release()
                dialogFragment?.let {
                    parentFragmentManager.beginTransaction().apply {
                        remove(it)
                        commitAllowingStateLoss()
                    }
                }
                dialogFragment = null
                CityWalkDetailActivity.routeDetailData.value = null
                true
            } else {
                false
            }
        }
        dialog.setOnShowListener { dialogInterface ->
            val d = dialogInterface as BottomSheetDialog
            // The sheet container exists only after the dialog is shown, which is why setup waits
            // for this listener; if it is not found, none of the behavior settings apply.
            val bottomSheet = d.findViewById<View>(com.blankj.utilcode.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            BottomSheetBehavior.STATE_EXPANDED -> {
                                // Expanded passes the library constant (3), collapsed passes 1 and
                                // half-expanded passes 2; other states, such as dragging or
                                // settling, are not reported.
                                onBottomSheetStateChangeListener?.onBottomSheetStateChange(BottomSheetBehavior.STATE_EXPANDED)
                                ViseLog.e("展开")
                            }

                            BottomSheetBehavior.STATE_COLLAPSED -> {
                                onBottomSheetStateChangeListener?.onBottomSheetStateChange(1)
                                ViseLog.e("最小")
                            }

                            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                                onBottomSheetStateChangeListener?.onBottomSheetStateChange(2)
                                ViseLog.e("中间")
                            }
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // sheetOutHeight is the visible height of the sheet, and the bottom view
                        // moves down by that minus 160dp. Example: screen 2400px, sheet top 1600
                        // gives 800px; at 3px per dp 160dp is 480px, so translationY is 320.
                        val sheetFirstTop = bottomSheet.top
                        val realScreenHeight = realScreenHeight
                        val sheetOutHeight = realScreenHeight - sheetFirstTop
                        binding.reBottomView.translationY =
                            (sheetOutHeight.toFloat() - AutoSizeUtils.dp2px(
                                context,
                                160f
                            ))
                    }
                })
                // Fully expanded, the sheet's top stops 89dp below the top of the screen;
                // maxHeight takes the same 89dp off the display height.
                behavior.expandedOffset = getDp(89f)
                //设置当全部展开的时候，距离顶部的距离
                behavior.maxHeight = resources.displayMetrics.heightPixels - getDp(89f)
                behavior.isHideable = false
                behavior.skipCollapsed = false
                // With isFitToContents false the sheet has three stops: collapsed at the 384dp
                // peek, half-expanded at 70% of the parent height, and expanded at the 89dp
                // offset.
                behavior.isFitToContents = false
                behavior.halfExpandedRatio = 0.7f

                behavior.peekHeight = AutoSizeUtils.dp2px(context, 384f)
                //设置当前状态
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                //可不可以拖拽
                behavior.isDraggable = true
                // A transparent container and window with no dim leave only the layout's own
                // background visible, so the content behind stays undarkened.
                bottomSheet.setBackgroundColor(Color.TRANSPARENT)
                d.window?.setDimAmount(0f)
                d.window?.setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
        // Also set in onCreate. As a non-cancelable dialog, neither an outside touch nor the
        // default back handling dismisses it, which leaves the key listener above as the back
        // path.
        isCancelable = false;
        return dialog
    }

    override fun onStop() {
        //关闭
        super.onStop()
        // Leaving the screen, even to the background, tears the sheet down fully and does not keep
        // it for the user's return.
        CityWalkDetailActivity.titleStatueView.value = 0
        dismissAllowingStateLoss()
        MusicPlayerManager.release()
        dialogFragment?.let {
            parentFragmentManager.beginTransaction().apply {
                remove(it)
                commitAllowingStateLoss()
            }
        }
        dialogFragment = null
        CityWalkDetailActivity.routeDetailData.value = null
    }

    /**
     * 状态改变接口
     */
    interface OnBottomSheetStateChangeListener {
        fun onBottomSheetStateChange(state: Int)
    }

    /**
     * 设置Fragment监听
     */
    fun setOnBottomSheetStateChange(onBottomSheetStateChangeListener: OnBottomSheetStateChangeListener) {
        this.onBottomSheetStateChangeListener = onBottomSheetStateChangeListener
    }

    @SuppressLint("PrivateResource")
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            window?.let {
                // FLAG_NOT_TOUCH_MODAL lets touches outside the window go to windows behind it,
                // and WATCH_OUTSIDE_TOUCH still sends this window an outside event for them.
                it.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                )
                it.setFlags(
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                )
                it.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
                //这里可以调整弹出窗口的大小
                it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                // Applied again here so the full-screen window keeps a transparent, undimmed
                // background.
                it.setBackgroundDrawableResource(android.R.color.transparent)
                it.setDimAmount(0f)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.isCancelable = false
    }

    /**
     * Nulls the four player callbacks so the shared player stops calling into this fragment;
     * dialogFragment is cleared again in case no close path ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissAllowingStateLoss()
        dialogFragment = null
        MusicPlayerManager.onPlayCompleteListener = null
        MusicPlayerManager.onStatueChange = null
        MusicPlayerManager.onErrorListener = null
        MusicPlayerManager.onProgressListener = null
    }

    /**
     * Repeats the close-button teardown after the normal dismiss, so a dismiss started from
     * outside also releases the player and frees the static slot.
     */
    override fun dismiss() {
        super.dismiss()
        CityWalkDetailActivity.titleStatueView.value = 0
        MusicPlayerManager.release()
        dialogFragment?.let {
            parentFragmentManager.beginTransaction().apply {
                remove(it)
                commitAllowingStateLoss()
            }
        }
        dialogFragment = null
        CityWalkDetailActivity.routeDetailData.value = null
    }

    /**
     * 设置确认按钮监听
     */
    fun setConfirmListener(confirmListener: () -> Unit) {
        this.retryListener = confirmListener
    }

    inner class RouteAudioAdapter :
        BaseViewBindingAdapter<CityWalkDetailMarker, ItemRouteAudioBinding>(ItemRouteAudioBinding::inflate) {
        override fun bindItem(
            binding: ItemRouteAudioBinding,
            item: CityWalkDetailMarker,
            position: Int,
        ) {
            // The row shows a two-digit number and the marker name, e.g. 03 plus the name for
            // position 2.
            binding.tvName.text =
                "${getItemIndex(position)} ${item.markerName}"
            // duration is multiplied by 1000 before formatting, the same scale as the duration -
            // current value the progress callback below passes.
            binding.tvTime.text = DateUtil.stringForTime(item.duration * 1000)
            binding.tvName.setTextColor(
                if (item.isPlayer) Color.parseColor("#FC6E07") else Color.parseColor(
                    "#43444C"
                )
            )
            binding.tvTime.setTextColor(
                if (item.isPlayer) Color.parseColor("#FC6E07") else Color.parseColor(
                    "#43444C"
                )
            )
            audioControlAnim(binding.pagView, item.isPlayer)
            // RecyclerView reuses row views, so the tag ties this text view to the marker it now
            // shows; the progress callback checks it so a reused view never counts down another
            // marker.
            binding.tvTime.tag = item.markerId
            if (item.isPlayer) {
                // Only a highlighted row installs the progress callback, replacing any earlier
                // one; it shows the time that remains.
                MusicPlayerManager.onProgressListener = { current, duration ->
                    if (binding.tvTime.tag == item.markerId) {
                        binding.tvTime.text = DateUtil.stringForTime(duration - current)
                    }
                }
            }
            binding.root.setOnClickListener {
                playMarkerId = item.markerId
                // A tap on the row that is both highlighted and loaded pauses playback and clears
                // every highlight. audioPlayId keeps its value, so the next tap on this row
                // resumes.
                if (item.isPlayer && audioPlayId == item.markerId) {
                    // Row 0 never changes the map's info window. For later rows, pausing closes it
                    // and playing opens it on the last marker in allMarkerList with a matching id.
                    if (position > 0) {
                        CityWalkDetailActivity.infoWindowData.value = null
                    }
                    MusicPlayerManager.pause()
                    //当前为暂停时
                    routeAudioAdapter.items.run {
                        forEach { marker ->
                            marker.isPlayer = false
                        }
                    }
                } else {
                    if (position > 0) {
                        CityWalkDetailActivity.infoWindowData.value =
                            CityWalkDetailActivity.allMarkerList.value?.findLast {
                                it.markerId == item.markerId
                            }
                    }
                    // Resumes when this marker's audio is already loaded, for example after a
                    // pause; otherwise it loads the url from the start.
                    if (audioPlayId == item.markerId) {
                        //当前为播放时
                        MusicPlayerManager.resume()
                    } else {
                        MusicPlayerManager.playUrl(item.audioUrl ?: "")
                    }
                    audioPlayId = item.markerId
                    routeAudioAdapter.items.run {
                        forEach { marker ->
                            marker.isPlayer = marker.markerId == item.markerId
                        }
                    }
                }
                //刷新选中顶点
                if (position > 0) {
                    // For rows after the first, the activity's route data becomes this adapter's
                    // filtered audio list, so the navigation button then picks its start and end
                    // from the audio markers only.
                    CityWalkDetailActivity.routeDetailData.value =
                        items as ArrayList<CityWalkDetailMarker>
                }
                notifyDataSetChanged()
            }
        }

        private fun audioControlAnim(
            pagPlayViewAudio: PAGView,
            isAnim: Boolean = false,
        ) {
            // Playing rows show the animation and other rows hide it and stop it, so only
            // highlighted rows animate.
            pagPlayViewAudio.setVisible(isAnim)
            if (isAnim) {
                // The PAG file is loaded from assets again on every bind of a playing row, then
                // set as the view's composition and started.
                val pagFile =
                    PAGFile.Load(
                        requireActivity().assets,
                        "city_walk_audio_play.pag"
                    )
                pagPlayViewAudio.composition = pagFile
                pagPlayViewAudio.setRepeatCount(-1)
                pagPlayViewAudio.play()
                return
            }
            pagPlayViewAudio.stop()
        }

        /**
         * Pads to two digits: position 0 gives 01, position 8 gives 09 and position 9 gives 10.
         */
        private fun getItemIndex(position: Int): String =
            if (position + 1 > 9) "${position + 1}" else "0${position + 1}"
    }

    inner class RouteOverViewAdapter :
        BaseViewBindingAdapter<RouteOverviewData, ItemRouteOverviewBinding>(ItemRouteOverviewBinding::inflate) {
        override fun bindItem(
            binding: ItemRouteOverviewBinding,
            item: RouteOverviewData,
            position: Int,
        ) {
            // The travel segment label is shown on every row except the last one.
            binding.tvType.setVisible(position < items.size - 1)
            binding.tvName.text = item.markerName
            // Only the first picture url is loaded; Glide gets null when pictureUrl is null or
            // empty.
            Glide.with(binding.itemImg.context).load(item.pictureUrl?.firstOrNull())
                .into(binding.itemImg)
            val modeStr = getModeStr(item.transportMode)
            // Example: mode 3 with estimatedTime 12 shows 地铁｜12min, and the subway icon goes on
            // its left.
            binding.tvType.text = "${modeStr.first}｜${item.estimatedTime}min"
            binding.tvType.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(modeStr.second),
                null,
                null,
                null
            )
            // The guide label appears only on rows that have a scenic entry, the same rows whose
            // tap opens navigation.
            binding.tvGuide.setVisible(item.scenic != null)
            binding.root.setOnClickListener {
                // Only rows with a scenic entry react to a tap. The tap pauses audio and clears
                // the highlight flags before it opens navigation, and it requires a non-null
                // scenicId.
                item.scenic?.also { data ->
                    MusicPlayerManager.pause()
                    routeAudioAdapter.items.run {
                        forEach {
                            it.isPlayer = false
                        }
                    }
                    routeAudioAdapter.notifyDataSetChanged()
                    AppUtilsLy.goToTheNavigationPage(
                        requireActivity(),
                        data.scenicId!!,
                        data.scenicName ?: "",
                        data.showType.toString(), isActive = false, isRouteGuide = true
                    )
                }
            }
        }

        /**
         * Codes 2 to 6 map to bus, subway, car, bike and boat, each with its label and icon; any
         * other code falls back to walking.
         */
        private fun getModeStr(model: Int): Pair<String, Int> = when (model) {
            2 -> Pair("公交", R.mipmap.city_walk_route_mode_bus)
            3 -> Pair("地铁", R.mipmap.city_walk_route_mode_way)
            4 -> Pair("驾车", R.mipmap.city_walk_route_mode_car)
            5 -> Pair("骑行", R.mipmap.city_walk_route_mode_bike)
            6 -> Pair("游船", R.mipmap.city_walk_route_mode_yc)
            else -> Pair("步行", R.mipmap.city_walk_route_mode_one)
        }
    }
}
