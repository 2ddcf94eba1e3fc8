/*
 * Shows a non-cancelable bottom sheet for one city-walk route, with its name, intro, narrated
 * markers, scenic spots and images, and plays marker audio through the shared MusicPlayerManager.
 * A companion field holds the single live instance. getInstance hands one out only when none is
 * held, and the close button, back key, onStop, dismiss and onDestroy all clear it. Once the view
 * exists, a detail request fills the adapters through the model's LiveData, auto-plays the first
 * narrated marker and publishes the marker list to CityWalkDetailActivity. Player callbacks
 * installed in onViewCreated keep each row's isPlayer flag in step with playback, and onDestroy
 * removes them.
 */
package com.talmeren.walkman.lding.ui.city_walk.city_walk_two

import android.app.Dialog
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.talmeren.walkman.databinding.DialogCityWalkTwoRouteViewBinding
import com.talmeren.walkman.databinding.ItemCityWalkTwoLinesBinding
import com.talmeren.walkman.databinding.ItemCityWalkTwoRouteImgBinding
import com.talmeren.walkman.databinding.ItemRouteAudioTwoBinding
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailMarker
import com.talmeren.walkman.lding.net.city_walk.CityWalkModel
import com.talmeren.walkman.lding.net.city_walk.ScenicData
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.ui.city_walk.CityWalkDetailActivity
import com.talmeren.walkman.lding.ui.city_walk.CityWalkRouteFragment
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DateUtil
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.utils.MusicPlayerManager
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.GridSpaceItemDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import me.jessyan.autosize.utils.AutoSizeUtils
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * Touches outside the sheet content are passed to the activity underneath, and settled sheet
 * states are reported as numbers to an optional listener.
 */
class CityWalkTwoRouteDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: DialogCityWalkTwoRouteViewBinding
    /**
     * Set through setOnBottomSheetStateChange; it receives 1 for collapsed, 2 for half expanded
     * and 3 for expanded.
     */
    private var onBottomSheetStateChangeListener: CityWalkRouteFragment.OnBottomSheetStateChangeListener? =
        null
    /**
     * Public, so a caller can read or replace it; setConfirmListener writes the same field.
     */
    var retryListener: (() -> Unit)? = null

    private val cityWalkModel: CityWalkModel by viewModels()

    private val routeAudioAdapter: RouteTwoAudioAdapter by lazy {
        RouteTwoAudioAdapter()
    }

    /**
     * Marker id whose audio is loaded in the player; a row click with this id resumes instead of
     * restarting, and completion or error resets it to empty.
     */
    private var audioPlayId = ""
    /**
     * Marker id last picked by a click or by auto-play; onStatueChange flags only the row with
     * this id as playing.
     */
    private var playMarkerId = ""

    private val cityWalkTwoRouteScenicAdapter: CityWalkTwoRouteScenicAdapter by lazy {
        CityWalkTwoRouteScenicAdapter()
    }

    private val cityWalkTwoRouteImgAdapter: CityWalkTwoRouteImgAdapter by lazy {
        CityWalkTwoRouteImgAdapter()
    }

    /**
     * Both fields are static, so the instance and route id outlive the fragment until a close path
     * clears dialogFragment; routeId is never cleared, only replaced by the next successful
     * getInstance.
     */
    companion object {
        private var dialogFragment: CityWalkTwoRouteDialogFragment? = null
        private var routeId: String? = null

        /**
         * Creates a fragment and records routeId only when none is held; while one is live it
         * returns null and ignores the id, so callers must check for null, and a second sheet is
         * never opened.
         */
        fun getInstance(routeId: String): CityWalkTwoRouteDialogFragment? {
            if (dialogFragment == null) {
                dialogFragment = CityWalkTwoRouteDialogFragment()
                this.routeId = routeId
                return dialogFragment
            }
            return null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCityWalkTwoRouteViewBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.routeAudioList.adapter = routeAudioAdapter
        binding.routeScenicList.adapter = cityWalkTwoRouteScenicAdapter
        binding.routeImgList.adapter = cityWalkTwoRouteImgAdapter

        binding.routeScenicList.addItemDecoration(
            GridSpaceItemDecoration(
                9f.getDp(),
                14f.getDp()
            )
        )

        // Runs on each new route detail. It fills the header and lists, auto-plays the first
        // audio marker's audio, and publishes the marker list to the activity.
        cityWalkModel.routeTwoDetailContent.observe(this) {
            binding.tvRouteName.text = it.routeDetail.routeName
            binding.tvRouteContent.text = it.routeDetail.routeIntro
            // The waypoint count is the number of route markers minus one, clamped at zero: 5
            // markers give 4, an empty list gives -1 and then 0, and a null list counts as 1,
            // which also gives 0.
            binding.routeWaypointCount.text =
                "${((it.routeDetail.routeMarkerAudio?.size ?: 1) - 1).coerceAtLeast(0)}个途经点"

            // The scenic title and grid are hidden when the route passes no scenic spots.
            if (it.routeDetail.throughScenic.isNullOrEmpty()) {
                binding.tvRouteScenicTitle.gone()
                binding.routeScenicList.gone()
            }

            // The image strip appears only with two or more images; with one or none it is hidden,
            // though the adapter still receives the list.
            binding.routeImgList.setVisible(!it.routeDetail.sceneryImages.isNullOrEmpty() && it.routeDetail.sceneryImages.size > 1)

            // The audio list shows only markers with isMarkerAudio == 1, and auto-play below takes
            // the first of them.
            routeAudioAdapter.setData(it.routeDetail.routeMarkerAudio?.filter { marker ->
                marker.isMarkerAudio == 1
            } ?: ArrayList())
            cityWalkTwoRouteScenicAdapter.setData(it.routeDetail.throughScenic ?: ArrayList())
            cityWalkTwoRouteImgAdapter.setData(it.routeDetail.sceneryImages ?: ArrayList())
            // Searches the unfiltered list with the same isMarkerAudio test, so it finds the
            // marker that heads the audio list.
            val marker = it.routeDetail.routeMarkerAudio?.firstOrNull { m -> m.isMarkerAudio == 1 }
            marker?.let { m ->
                audioPlayId = m.markerId
                playMarkerId = m.markerId
                // A null audioUrl is passed to playUrl as an empty string.
                MusicPlayerManager.playUrl(m.audioUrl ?: "")
                // Flags the shown row of that marker as playing so its highlight and animation
                // match the auto-played audio.
                routeAudioAdapter.items.forEach { row -> row.isPlayer = row.markerId == m.markerId }
                routeAudioAdapter.notifyDataSetChanged()
            }
            // The global drawer data and the activity's routeDetailData both get the full
            // unfiltered marker list, including markers without audio.
            GlobalLiveData.cityWalkRouteDrawerData.value = it.routeDetail.routeMarkerAudio
            CityWalkDetailActivity.routeDetailData.value = it.routeDetail.routeMarkerAudio
        }

        // The request is sent after the observer is registered; a null routeId is sent as an empty
        // string.
        cityWalkModel.getCityWalkTwoRouteDetail(routeId ?: "")

        // Tears down in the same order as the back key, onStop and dismiss: reset the activity
        // title state, dismiss, release the player, remove this fragment, clear the static
        // instance and clear routeDetailData.
        binding.imClose.setOnClickListener {
            CityWalkDetailActivity.titleStatueView.value = 0
            dismissAllowingStateLoss()
            MusicPlayerManager.release()
            dialogFragment?.let { dialog ->
                parentFragmentManager.beginTransaction().apply {
                    remove(dialog)
                    commitAllowingStateLoss()
                }
            }
            // Clearing the static instance makes the player callbacks below stop acting and lets
            // getInstance create a new sheet.
            dialogFragment = null
            CityWalkDetailActivity.routeDetailData.value = null
        }

        // On completion, both ids and every row flag are reset and the activity's info window is
        // cleared; the dialogFragment check makes this a no-op after any close path.
        MusicPlayerManager.onPlayCompleteListener = {
            if (dialogFragment != null) {
                routeAudioAdapter.items.forEach { marker ->
                    audioPlayId = ""
                    playMarkerId = ""
                    marker.isPlayer = false
                }

                CityWalkDetailActivity.infoWindowData.value = null
                routeAudioAdapter.notifyDataSetChanged()
            }
        }

        // Only status updates of true are handled: a row is flagged only if the player reports
        // playing and its markerId equals playMarkerId, otherwise every row is cleared.
        MusicPlayerManager.onStatueChange = { status ->
            if (dialogFragment != null && status) {
                routeAudioAdapter.items.forEach { marker ->
                    marker.isPlayer =
                        if (MusicPlayerManager.isPlayerStatues) marker.markerId == playMarkerId else false
                }
                routeAudioAdapter.notifyDataSetChanged()
            }
        }

        // On failure it shows a toast and clears both ids and all row flags, but unlike completion
        // it leaves infoWindowData unchanged.
        MusicPlayerManager.onErrorListener = { _ ->
            if (dialogFragment != null) {
                ToastUtils.show("播放失败！")
                routeAudioAdapter.items.forEach { marker ->
                    audioPlayId = ""
                    playMarkerId = ""
                    marker.isPlayer = false
                }
                routeAudioAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {
            override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
                val x = ev.x.toInt()
                val y = ev.y.toInt()
                val rect = Rect()

                // The root's visible on-screen bounds are tested against the event's x and y; a
                // point outside is handed to the activity and reported as consumed, so the dialog
                // itself ignores it.
                binding.root.getGlobalVisibleRect(rect)

                return if (rect.contains(x, y)) {
                    super.dispatchTouchEvent(ev)
                } else {
                    requireActivity().dispatchTouchEvent(ev)
                    true
                }
            }
        }.apply {
            // Only the release of the back key runs the close sequence and returns true; the press
            // returns false.
            this.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    CityWalkDetailActivity.titleStatueView.value = 0
                    dismissAllowingStateLoss()
                    MusicPlayerManager.release()
                    dialogFragment?.let { dialog ->
                        parentFragmentManager.beginTransaction().apply {
                            remove(dialog)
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
            // The sheet behavior is configured once the dialog is shown, when the container view
            // can be looked up; if it is not found, the sheet keeps its defaults.
            this.setOnShowListener { dialog ->
                val bottomSheetDialog = dialog as BottomSheetDialog
                val bottomSheet =
                    bottomSheetDialog.findViewById<View>(com.blankj.utilcode.R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheet)

                    // Maps the three settled states to numbers for the listener; dragging,
                    // settling and hidden send nothing, and hiding is turned off below.
                    behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            when (newState) {
                                BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                                    onBottomSheetStateChangeListener?.onBottomSheetStateChange(2)
                                }

                                BottomSheetBehavior.STATE_COLLAPSED -> {
                                    onBottomSheetStateChangeListener?.onBottomSheetStateChange(1)
                                }

                                BottomSheetBehavior.STATE_EXPANDED -> {
                                    onBottomSheetStateChangeListener?.onBottomSheetStateChange(3)
                                }
                            }
                        }

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        }
                    })
                    // The fully expanded sheet stops 89dp below the top, and maxHeight subtracts
                    // the same 89dp from the visible frame bottom: with a bottom of 2340px at a
                    // density where 89dp is 267px, the cap is 2073px.
                    behavior.setExpandedOffset(89f.getDp())
                    behavior.maxHeight = currentVisibleAppHeight - 89f.getDp()
                    behavior.isHideable = false
                    behavior.setSkipCollapsed(false)
                    // With isFitToContents false the sheet can rest half expanded, here at 70% of
                    // the parent height.
                    behavior.isFitToContents = false
                    behavior.halfExpandedRatio = 0.7f
                    // The sheet starts collapsed with a 384dp peek converted through
                    // AutoSizeUtils, and can be dragged between collapsed, half expanded and
                    // expanded.
                    behavior.peekHeight = AutoSizeUtils.dp2px(this@CityWalkTwoRouteDialogFragment.context, 384f)

                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    behavior.isDraggable = true
                    bottomSheet.setBackgroundColor(Color.TRANSPARENT)
                    // The sheet fills the parent height; with the transparent background and no
                    // dim, only the inflated content shows over the activity.
                    bottomSheet.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

                    bottomSheetDialog.window?.setDimAmount(0F)
                    bottomSheetDialog.window?.setBackgroundDrawableResource(android.R.color.transparent) // 设置背景透明
                }
            }
        }.also {
            // Set here as well as in onCreate.
            isCancelable = false
        }
    }


    /**
     * Bottom edge, in pixels, of the activity window's visible display frame; requireActivity
     * throws if the fragment is detached.
     */
    val currentVisibleAppHeight: Int
        get() {
            val r = Rect()
            requireActivity().window.decorView.getWindowVisibleDisplayFrame(r)
            return r.bottom
        }

    fun setOnBottomSheetStateChange(onBottomSheetStateChangeListener: CityWalkRouteFragment.OnBottomSheetStateChangeListener) {
        this.onBottomSheetStateChangeListener = onBottomSheetStateChangeListener
    }

    /**
     * Being stopped closes the sheet entirely and releases the player, so the sheet does not
     * survive going to the background.
     */
    override fun onStop() {
        super.onStop()
        CityWalkDetailActivity.titleStatueView.value = 0
        dismissAllowingStateLoss()
        MusicPlayerManager.release()
        dialogFragment?.let { dialog ->
            parentFragmentManager.beginTransaction().apply {
                remove(dialog)
                commitAllowingStateLoss()
            }
        }
        dialogFragment = null
        CityWalkDetailActivity.routeDetailData.value = null
    }

    /**
     * Each start reapplies the given window flags and layout, plus a transparent, undimmed
     * background.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setFlags(32, 32)
            setFlags(262144, 262144)
            setFlags(512, 512)
            setLayout(-1, -1)
            setBackgroundDrawableResource(android.R.color.transparent) // 设置背景透明
            setDimAmount(0F)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 禁止点击外部或返回键取消弹窗
        isCancelable = false
    }

    /**
     * Drops the global player callbacks so the player no longer holds lambdas that reach this
     * fragment's views.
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
     * Runs the same teardown as the close button; a later call finds dialogFragment null and skips
     * the removal transaction.
     */
    override fun dismiss() {
        super.dismiss()
        CityWalkDetailActivity.titleStatueView.value = 0
        MusicPlayerManager.release()
        dialogFragment?.let { dialog ->
            parentFragmentManager.beginTransaction().apply {
                remove(dialog)
                commitAllowingStateLoss()
            }
        }
        dialogFragment = null
        CityWalkDetailActivity.routeDetailData.value = null
    }

    /**
     * Inner, so rows can read and set the fragment's audioPlayId and playMarkerId and reach the
     * activity.
     */
    inner class RouteTwoAudioAdapter :
        BaseViewBindingAdapter<CityWalkDetailMarker, ItemRouteAudioTwoBinding>(
            ItemRouteAudioTwoBinding::inflate
        ) {
        override fun bindItem(
            binding: ItemRouteAudioTwoBinding,
            item: CityWalkDetailMarker,
            position: Int
        ) {
            binding.tvName.text = "${getItemIndex(position)} ${item.markerName}"

            // The marker duration is multiplied by 1000 before it is formatted as the static time
            // label.
            binding.tvTime.text = DateUtil.stringForTime(item.duration * 1000)

            // The playing row's name and time take the highlight color, and other rows take the
            // plain one.
            binding.tvName.setTextColor(if (item.isPlayer) Color.parseColor("#FFFE00") else Color.parseColor("#FFFFFF"))
            binding.tvTime.setTextColor(if (item.isPlayer) Color.parseColor("#FFFE00") else Color.parseColor("#FFFFFF"))

            audioControlAnim(
                binding.pagView,
                binding.audioPlay,
                item.isPlayer
            )
            // Tagging the time view with the marker id lets the progress callback ignore a row
            // view that has been rebound to another marker.
            binding.tvTime.tag = item.markerId
            if (item.isPlayer) {
                // Only a playing row installs the global progress listener, replacing any earlier
                // one; the label shows the time left, so a duration of 180000 at position 30000
                // gives stringForTime(150000).
                MusicPlayerManager.onProgressListener = { cP, dur ->
                    if (binding.tvTime.tag == item.markerId) {
                        val progress = cP
                        binding.tvTime.text = DateUtil.stringForTime(
                            dur - progress
                        )
                    }
                }
            }

            // A click pauses this marker if it is the loaded and playing audio; otherwise it
            // resumes or starts the marker. Every row is then rebound.
            binding.root.setOnClickListener {
                playMarkerId = item.markerId
                // The pause path clears the flags but keeps audioPlayId, so the next click on the
                // same row resumes instead of reloading.
                if (item.isPlayer && (audioPlayId == item.markerId)) {
                    if (position > 0) {
                        CityWalkDetailActivity.infoWindowData.value = null
                    }
                    MusicPlayerManager.pause()
                    routeAudioAdapter.items.forEach { marker ->
                        marker.isPlayer = false
                    }
                } else {
                    // Rows after the first point the activity's info window at the last marker in
                    // allMarkerList with the same id, or at null if none matches; the first row
                    // leaves it unchanged.
                    if (position > 0) {
                        val marker = CityWalkDetailActivity.allMarkerList.value?.lastOrNull { marker ->
                            marker.markerId == item.markerId
                        }
                        CityWalkDetailActivity.infoWindowData.value = marker
                    }
                    // The same loaded id resumes; a different id loads the new URL, with a null
                    // URL turned into an empty string.
                    if (audioPlayId == item.markerId) {
                        MusicPlayerManager.resume()
                    } else {
                        MusicPlayerManager.playUrl(item.audioUrl ?: "")
                    }
                    audioPlayId = item.markerId
                    routeAudioAdapter.items.forEach { marker ->
                        marker.isPlayer = marker.markerId == item.markerId
                    }
                }
                // For rows after the first, the list is republished so the activity picks up the
                // new isPlayer flags.
                if (position > 0) {
                    CityWalkDetailActivity.routeDetailData.value = items as ArrayList<CityWalkDetailMarker>
                }
                notifyDataSetChanged()
            }
        }

        /**
         * 语音播放动画
         */
        private fun audioControlAnim(
            pagPlayViewAudio: PAGView,
            audioPlay: ImageView,
            isPlay: Boolean = false
        ) {
            // The animation view and the static icon swap visibility; for a playing row the PAG
            // file is loaded from assets on every bind, set to repeat and played, and for other
            // rows it is stopped.
            pagPlayViewAudio.setVisible(isPlay)
            audioPlay.setVisible(!isPlay)
            if (isPlay) {
                val pagFile =
                    PAGFile.Load(
                        requireActivity().assets,
                        "city_walk_two_audio_play.pag"
                    )
                pagPlayViewAudio.composition = pagFile
                pagPlayViewAudio.setRepeatCount(-1)
                pagPlayViewAudio.play()
            } else {
                pagPlayViewAudio.stop()
            }
        }

        /**
         * Numbers rows from one with at least two digits: position 0 gives 01, position 9 gives 10
         * and position 99 gives 100.
         */
        private fun getItemIndex(position: Int): String {
            return if (position + 1 > 9) {
                "${position + 1}"
            } else {
                "0${position + 1}"
            }
        }
    }

    /**
     * Inner, because the click handler needs the fragment's activity to open navigation.
     */
    inner class CityWalkTwoRouteScenicAdapter :
        BaseViewBindingAdapter<ScenicData, ItemCityWalkTwoLinesBinding>(
            ItemCityWalkTwoLinesBinding::inflate
        ) {
        override fun bindItem(
            binding: ItemCityWalkTwoLinesBinding,
            item: ScenicData,
            position: Int
        ) {
            Glide.with(binding.imLines.context).load(item.imgUrl ?: "").into(binding.imLines)
            binding.tvName.text = item.scenicName ?: ""

            // Opens the navigation page for the spot with its id, its name and showType as text; a
            // null id or name becomes an empty string, and the remaining arguments are fixed.
            binding.root.setOnClickListener {
                AppUtilsLy.goToTheNavigationPage(
                    requireActivity(),
                    item.scenicId ?: "", item.scenicName ?: "", item.showType.toString(),
                    false, null, false, true, null, false, false
                )
            }
        }
    }

    /**
     * Nested rather than inner, since it only loads each image URL into its row with Glide.
     */
    class CityWalkTwoRouteImgAdapter :
        BaseViewBindingAdapter<String, ItemCityWalkTwoRouteImgBinding>(
            ItemCityWalkTwoRouteImgBinding::inflate
        ) {
        override fun bindItem(
            binding: ItemCityWalkTwoRouteImgBinding,
            item: String,
            position: Int
        ) {
            Glide.with(binding.imScenic.context).load(item).into(binding.imScenic)
        }
    }

    /**
     * Stores the callback in retryListener, replacing any earlier one.
     */
    fun setConfirmListener(confirmListener: () -> Unit) {
        retryListener = confirmListener
    }
}
