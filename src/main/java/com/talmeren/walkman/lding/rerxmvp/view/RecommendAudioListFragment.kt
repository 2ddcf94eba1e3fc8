/*
 * Shows the current scenic spot's audio playlist in a list, with a bottom "now playing" bar in
 * detail mode, and drives playback by sending broadcasts. The song list and the current index and
 * status are read from the shared static state in LoadingApp and MusicService, never from local
 * copies. Two activity-scoped view models feed it: recommendCurrentData syncs the playing song,
 * the progress and a one-time scroll, and recommendAudioNotifyData asks for a full or partial
 * redraw. Play, pause, seek, speed and volume actions each send a command or call a controller,
 * then redraw the rows.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.FragmentPlayListBinding
import com.talmeren.walkman.databinding.ItemPlayAudioBinding
import com.talmeren.walkman.lding.entity.GuideSpeedData
import com.talmeren.walkman.lding.entity.MarkerAudio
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
import com.talmeren.walkman.lding.utils.sendCmd
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.blur.UtilBitmap
import com.talmeren.walkman.lding.widget.DisplayUtils
import com.talmeren.walkman.lding.widget.dialog.SceneImgDetailDialog
import com.talmeren.walkman.lding.widget.pop.SpeedPop
import com.talmeren.walkman.lding.widget.pop.VolumePopupWindow
import com.talmeren.walkman.library.load.conn.LoadingApp
import me.jessyan.autosize.utils.AutoSizeUtils

class RecommendAudioListFragment : Fragment() {
    lateinit var binding: FragmentPlayListBinding
    val playInfoViewModel: GuideAudioDetailActivity.GuideAudioViewModel by activityViewModels()
    val viewModel: BeautifulSceneryListenActivity.RecommendAudioViewModel by activityViewModels()
    /**
     * Not read by the list rows; the adapter keeps its own flag of the same name, which guards the
     * seek bars.
     */
    var isChanging = false//SeekBar正在拖动时为true
    private var playAdapter: Adapter? = null
    var volumePW: VolumePopupWindow? = null
    var speedPop: SpeedPop? = null
    private var isDetail: Boolean = false
    /**
     * Entry from the latest recommendCurrentData whose audioId matches MusicService.song. A row
     * only shows its expanded playing state when it matches this entry, so no row expands until
     * the observer has run.
     */
    private var currentAudioData: MarkerAudio? = null
    /**
     * Taken from the playing song when the fragment object is built ("" if none), and refreshed by
     * each recommendCurrentData emission. updateSceneInfo compares it with the saved speed's
     * scenicId.
     */
    var scenicId = MusicService.song?.scenicId ?: ""
    var sceneName: String = ""

    /**
     * Created on first use and kept for the fragment's lifetime, so it can outlive a view. One
     * full turn takes 20000 ms at constant speed and repeats forever, restarting from 0°.
     */
    private val playAnimator: ObjectAnimator by lazy {
        val anim = ObjectAnimator.ofFloat(binding.playingScenicBg, "rotation", 0f, 360f)
        anim.duration = 20000 // 20s
        anim.interpolator = LinearInterpolator()
        anim.repeatCount = ObjectAnimator.INFINITE
        anim.repeatMode = ObjectAnimator.RESTART
        anim
    }


    val dataList = arrayListOf<Song>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlayListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments default to false, which hides the bottom playing bar and picks the
        // list-mode parent dialog for the close button.
        isDetail = arguments?.getBoolean("isDetail", false) ?: false
        binding.clPlayingInfo.setVisible(isDetail)
        initView()
        // Re-targets the animator to the current view's image, because the lazy instance may still
        // point at a view destroyed in an earlier onDestroyView.
        playAnimator.setTarget(binding.playingScenicBg)


        viewModel.recommendCurrentData.observe(viewLifecycleOwner) {
            // sceneName is empty only on the first emission after the view was created
            // (onDestroyView clears it), so the list scrolls to the playing item once per view,
            // not on every update.
            if (sceneName.isEmpty()) {
                sceneName = it.scenicName
                scrollIndex()
            }
            sceneName = it.scenicName
            val song = MusicService.song
            if (song != null) {
                currentAudioData = it.markerAudios.firstOrNull { data ->
                    data.audio!!.audioId == song.audioId
                }
                // Writes the activity-level LiveData only when the audioId changes, so observers
                // are not re-notified for the same song.
                if (playInfoViewModel.playSongLiveData.value?.audioId != song.audioId) {
                    playInfoViewModel.playSongLiveData.value = song
                }
                scenicId = song.scenicId ?: ""
                // duration is scaled by 1000 to match the units of progress, as onBindViewHolder
                // does; a duration of 180 gives a seek bar max of 180000.
                setStatue(song.duration.times(1000), song.progress)
            }
        }

        viewModel.recommendAudioNotifyData.observe(viewLifecycleOwner) {
            notifyPlay(it)
        }

    }

    override fun onResume() {
        super.onResume()
        // Redraws every row each time the fragment resumes, so the rows reflect MusicService's
        // state at that moment.
        notifyPlay()
    }

    /**
     * Stores max and progress on the list entry at MusicService.current_number. The adapter holds
     * LoadingApp.songList itself, so this changes the shared Song object. The row refresh is
     * posted, so it runs on a later turn of the main loop.
     */
    fun setStatue(max: Int, progress: Int) {
        playAdapter?.apply {
            songList[MusicService.current_number].max = max
            songList[MusicService.current_number].progress = progress
            binding.playListRecyclerView.post {
                notifyItemChanged(MusicService.current_number)
            }
        }
    }

    /**
     * With true (the default) it posts a full redraw. With false it redraws only the playing row
     * and, in detail mode, the bottom bar, which is the path the speed picker triggers.
     */
    fun notifyPlay(isAll: Boolean = true) {
        playAdapter?.apply {
            if (isAll) {
                binding.playListRecyclerView.post {
                    notifyDataSetChanged()
                }
            } else {
                notifyItemChanged(MusicService.current_number)
                if (isDetail) {
                    updatePlayingMarkerAudio()
                }
            }

        }
    }

    //更新底部播放的ui
    private fun updatePlayingMarkerAudio() {
        updateSceneInfo()
        // Reads the three values from MusicService.song at once; if there is no song, all are null
        // and Glide gets a null URL.
        val (bgUrl, markerName, picShowType) = Triple(
            MusicService.song?.pictureUrl,
            MusicService.song?.markerName,
            MusicService.song?.picShowType
        )
        // For picShowType 3 the image is loaded as a 40dp bitmap and passed to
        // UtilBitmap.cropBitmap with 20dp. Any other type gets Glide's circle crop with the logo
        // as placeholder.
        if (picShowType == 3) {
            Glide.with(binding.ivPlayingScenic).asBitmap()
                .load(bgUrl)
                .into(object : CustomTarget<Bitmap>(
                    DisplayUtils.dip2px(requireContext(), 40f),
                    DisplayUtils.dip2px(requireContext(), 40f),
                ) {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val resBitmap = UtilBitmap.cropBitmap(
                            resource,
                            DisplayUtils.dip2px(requireContext(), 20f)
                        )
                        binding.ivPlayingScenic.setImageBitmap(resBitmap)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        binding.ivPlayingScenic.setImageResource(R.mipmap.ic_logo_play_bg)
                    }

                    // Left empty, so the image view keeps its current bitmap when Glide clears the
                    // request.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        } else {
            Glide.with(binding.ivPlayingScenic)
                .load(bgUrl)
                .circleCrop()
                .placeholder(R.mipmap.ic_logo_play_bg)
                .into(binding.ivPlayingScenic)
        }
        binding.tvPlayingScenicName.text = markerName
        // Status 0 is the only case that keeps the disc spinning. isStarted stays true after
        // pause(), so a later status 0 resumes from the paused angle instead of restarting. Any
        // status other than 0 or 1 calls end(), which jumps to the final 360°, the same look as
        // 0°.
        when (MusicService.current_status) {
            0 -> {
                binding.tvPlayingScenicName.requestFocus()
                binding.audioStateView.setImageResource(R.mipmap.ic_pause_circle)
                if (!playAnimator.isStarted) {
                    playAnimator.start()
                } else {
                    playAnimator.resume()
                }
            }
            1 -> {
                playAnimator.pause()
                binding.audioStateView.setImageResource(R.mipmap.audio_detail_control_pause)
            }
            else -> {
                playAnimator.end()
                binding.audioStateView.setImageResource(R.mipmap.audio_detail_control_pause)

            }
        }
    }

    /**
     * Does nothing until initView has created the adapter. Snapping to start puts the item at
     * MusicService.current_number at the top of the list, not merely on screen. A full redraw
     * follows so the playing row shows its expanded state.
     */
    fun scrollIndex() {
        playAdapter ?: return
        updateSceneInfo()
        val smoothScroller: LinearSmoothScroller =
            object : LinearSmoothScroller(context) {
                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START
                }

                override fun getHorizontalSnapPreference(): Int {
                    return SNAP_TO_START
                }
            }
        smoothScroller.targetPosition = MusicService.current_number
        binding.playListRecyclerView.layoutManager!!.startSmoothScroll(smoothScroller)
        binding.playListRecyclerView.post {
            playAdapter!!.notifyDataSetChanged()
        }
    }

    fun initView() {
        updateSceneInfo()
        // Passes LoadingApp.songList by reference, so the rows always show the shared list and its
        // size.
        playAdapter = Adapter(LoadingApp.songList)
        (binding.playListRecyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations =
            false
        binding.playListRecyclerView.adapter = playAdapter
        binding.imPlayPopClose.setOnClickListener {
            if (parentFragment != null) {
                // The parent type depends on isDetail: detail mode sits in
                // ProgramBottomDialogFragment, list mode in RecommendBottomDialogFragment.
                if (isDetail) {
                    (parentFragment as BeautifulSceneryListenActivity.ProgramBottomDialogFragment).hideDialog()
                } else {
                    (parentFragment as RecommendAudioDetailFragment.RecommendBottomDialogFragment).hideDialog()
                }
            }
        }
        binding.ivVolume.setOnClickListener {
            volumePW = VolumePopupWindow(requireContext()) {
                MusicController.setVolumeGain(it)
            }.apply {
                showAsDropDown(
                    this@RecommendAudioListFragment.binding.ivVolume,
                    -DisplayUtils.dip2px(requireContext(), 70F),
                    -DisplayUtils.dip2px(requireContext(), 62F)
                )
            }
        }
        binding.audioStateView.setOnClickListener {
            // Maps the current status to a command: 0 sends 1, 1 sends 3, any other status sends
            // 0, which also carries the current index.
            when (MusicService.current_status) {
                0 -> {
                    sendBroadcastOnCommand(requireContext(), 1)
                }
                1 -> {
                    sendBroadcastOnCommand(requireContext(), 3)
                }
                else -> {
                    sendBroadcastOnCommand(requireContext(), 0)
                }
            }
        }
        binding.clPlayingInfo.setOnClickListener {
            val fragment = RecommendAudioDetailFragment()
            fragment.show(requireActivity().supportFragmentManager,"")
        }
        binding.tvPlaySpeed.setOnClickListener {
            speedPop = SpeedPop(requireContext(), false, object : BaseViewBindingAdapter.OnItemClickListener<GuideSpeedData>{
                override fun onItemClick(data: GuideSpeedData, position: Int) {
                    // Stores the speed globally and under scenicId, so updateSceneInfo shows it
                    // only while the same scenic spot is playing. Command 15 is sent after the
                    // value is saved.
                    LoadingApp.setRecommendSpeed(data.scenicSpeed)
                    AppUtilsLy.saveSpeed(data.scenicSpeed,scenicId)
                    sendCmd(requireActivity(), 15)
                    speedPop!!.dismiss()
                    if (data.scenicSpeed!="1.0"){
                        binding.tvPlaySpeed.text = data.scenicSpeed + "x"
                    }else{
                        binding.tvPlaySpeed.text = requireContext().resources.getString(R.string.text_speed)
                    }
                    // Posting false asks the observer for the partial redraw: the playing row and
                    // the bottom bar, which also re-reads the speed label.
                    viewModel.recommendAudioNotifyData.value = false
                }
            })
            speedPop!!.showAsDropDown(
                binding.tvPlaySpeed,
                -DisplayUtils.dip2px(requireContext(), 154f),
                -DisplayUtils.dip2px(requireContext(), 76F)
            )
        }
    }
    /**
     * Title shows sceneName and the shared list's size. Example: a saved speed of "1.5" for
     * scenicId "A" shows "1.5x" while scenicId is "A", and the plain label for any other scenicId
     * or for "1.0".
     */
    fun updateSceneInfo() {
        binding.tvSceneName.text =
            requireContext().getString(R.string.text_scene_name, sceneName, LoadingApp.songList.size)

        val speed = AppUtilsLy.getSpeed()
        if (speed.scenicId == scenicId){
            if (speed.scenicSpeed == "1.0"){
                binding.tvPlaySpeed.text = "倍速"
            }else{
                binding.tvPlaySpeed.text = speed.scenicSpeed + "x"

            }
        }else {
            binding.tvPlaySpeed.text = "倍速"

        }

    }
    /**
     * Only command 11 attaches seekBar_progress. Before the seek broadcast, status 2 sends command
     * 0 and status 1 sends command 3, so those separate commands are sent ahead of the seek
     * intent.
     */
    internal fun sendSeekBroadcastOnCommand(command: Int, seekBar_progress: Int) {
        var intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        if (command==11){
            intent.putExtra("seekBar_progress", seekBar_progress)
            if (MusicService.current_status == 2) { //进行一次暂停或继续的操作
                sendBroadcastOnCommand(requireContext(),0)
            } else if (MusicService.current_status == 1) {
                sendBroadcastOnCommand(requireContext(),3)
            }
        }
        LoadingApp.context.sendBroadcast(intent)
    }
    /**
     * Only commands 0 and 4 attach the "number" extra, filled from MusicService.current_number at
     * send time. Callers that switch songs therefore set current_number first.
     */
    private fun sendBroadcastOnCommand(context: Context, command: Int) {
        val intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        if (command == 0 || command == 4) {
            intent.putExtra("number", MusicService.current_number)
        }
        LoadingApp.context.sendBroadcast(intent)
    }
    //自定义POP内嵌音频的适配器
    inner class Adapter(val songList: ArrayList<Song>) :
        RecyclerView.Adapter<Adapter.ViewHolder>() {
        /**
         * True while the user drags a seek bar. Rebinding then skips writing progress, so the
         * thumb does not jump under the finger.
         */
        var isChanging = false//SeekBar正在拖动时为true
        inner class ViewHolder(val binding: ItemPlayAudioBinding) :
            RecyclerView.ViewHolder(binding.root) {
            init {
                // The listener is set once per holder and reads adapterPosition at click time, so
                // a recycled holder opens its current row. NO_POSITION is returned for a holder
                // with no current adapter position, and the click is then ignored.
                binding.ivScene.setOnClickListener {
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    val markerAudio = songList[adapterPosition]
                    val dialog = SceneImgDetailDialog.newInstance(
                        markerAudio.scenicId!!, markerAudio.markerId!!,
                        markerAudio.markerName!!, markerAudio.pictureUrl!!
                    )
                    // The context here is the fragment's, so the dialog goes into the host
                    // activity's fragment manager.
                    dialog.show((context as FragmentActivity).supportFragmentManager, "SceneImgDetailDialog")
                }
            }



        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            return ViewHolder(
                ItemPlayAudioBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        /*的适配器中添加SeekBar滑动条，实现拖动*/
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Each bind resets the title, image, margins, seek bar, time labels and icon, because
            // holders are reused for other rows.
            val song = songList[position]
            val binding = holder.binding
            binding.tvSceneName.text = "${position + 1}.${song.markerName}"
            binding.cardIm.setVisible( song.isShowMarkerImg == 1)
            val itemParams = binding.constrainViewPlay.layoutParams as ViewGroup.MarginLayoutParams
            // Default top margin is 30dp. It drops to 18dp when the row shows an image or is the
            // playing row.
            itemParams.apply {
                topMargin=AutoSizeUtils.dp2px(requireContext(), 30f)
            }
            if (song.isShowMarkerImg==1){
                itemParams.apply {
                    topMargin=AutoSizeUtils.dp2px(requireContext(), 18f)
                }
                Glide.with(holder.itemView).load(song.pictureUrl).centerCrop().into(binding.ivScene)
            }
            binding.playSeekBar.gone()
            binding.tvProgress.gone()
            binding.tvDuration.gone()
            binding.ivPlay.pagViewGone(R.mipmap.university_dialog_stop)

            // A row is treated as playing only when both its index equals current_number and its
            // audioId matches currentAudioData.
            if (MusicService.current_number == position && currentAudioData?.audio?.audioId==song.audioId) {
                itemParams.apply {
                    topMargin=AutoSizeUtils.dp2px(requireContext(), 18f)
                }
                if (MusicService.current_status == 0) {
                    if (song.markerName != binding.tvSceneName.text) {
                        binding.tvSceneName.isSelected = true
                    }
                } else if (MusicService.current_status == 1) {
                    binding.tvSceneName.isSelected = true
                }
                binding.playSeekBar.visible()
                binding.tvProgress.visible()
                binding.tvDuration.visible()
                binding.tvDuration.text = DateUtil.stringForTime(song.duration * 1000)
                binding.tvProgress.text = DateUtil.stringForTime(song.progress)
                binding.ivPlay.pagViewVisible()
                when (MusicService.current_status) {
                    0 -> {
                        binding.ivPlay.pagViewVisible()
                    }
                    1 -> {
                        binding.ivPlay.pagViewGone(R.mipmap.university_dialog_pause)
                    }
                    else -> {
                        binding.ivPlay.pagViewGone(R.mipmap.university_dialog_stop)
                    }
                }
            }
            binding.constrainViewPlay.layoutParams = itemParams
            // The click uses the position captured at bind time. Same row: status 0 sends 1 and
            // status 1 sends 3. Another row, or any other status: it sets current_number to this
            // position and sends 0 with that index. Every branch then redraws all rows.
            binding.ivPlay.setOnClickListener {
                when (MusicService.current_status) {
                    0 -> {
                        if (MusicService.current_number == position) {
                            sendBroadcastOnCommand(requireContext(), 1)
                            binding.ivPlay.pagViewGone(R.mipmap.university_dialog_stop)
                        } else {
                            MusicService.current_number = position
                            sendBroadcastOnCommand(requireContext(), 0)
                            binding.ivPlay.pagViewVisible()
                        }
                        notifyDataSetChanged()
                    }
                    1 -> {
                        if (MusicService.current_number == position) {
                            sendBroadcastOnCommand(requireContext(), 3)
                            binding.ivPlay.pagViewVisible()
                        } else {
                            MusicService.current_number = position
                            sendBroadcastOnCommand(requireContext(), 0)
                            binding.ivPlay.pagViewVisible()
                        }
                        notifyDataSetChanged()
                    }
                    else -> {
                        MusicService.current_number = position
                        sendBroadcastOnCommand(requireContext(), 0)
                        binding.ivPlay.pagViewVisible()
                        notifyDataSetChanged()

                    }
                }
            }
            // max comes from the value setStatue stored, and stays at whatever the Song holds for
            // rows that setStatue never reached.
            binding.playSeekBar.max = song.max
            if (!isChanging) {
                binding.playSeekBar.progress = song.progress
            }

            // A touch listener that returns true consumes every touch, so in statuses 2 and 3 the
            // bar cannot be dragged. Returning false passes touches on to the seek bar.
            if (MusicService.current_status == 2 || MusicService.current_status == 3) {
                binding.playSeekBar.setOnTouchListener { v, event -> true } //手动滑动SeekBar不能点击
            } else {
                binding.playSeekBar.setOnTouchListener { v, event -> false } //手动滑动SeekBar可以点击
            }
            binding.playSeekBar.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    //当开始滑动时处于true
                    isChanging = true
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    //停止滑动时处于false
                    isChanging = false
                    // The new position is sent only in status 0 or 1, and only when the drag ends,
                    // not during it.
                    if (MusicService.current_status == 0 || MusicService.current_status==1) {
                        sendSeekBroadcastOnCommand(11,seekBar!!.progress)
                    }
                }

                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {

                }
            })
        }

        override fun getItemCount(): Int {
            return songList.size
        }
    }

    companion object {
        /**
         * The isDetail flag goes into the arguments so onViewCreated can read it back, including
         * after the fragment is recreated.
         */
        fun newInstance(isDetail: Boolean): RecommendAudioListFragment {
            val bundle = Bundle()
            bundle.putBoolean("isDetail", isDetail)
            return RecommendAudioListFragment().apply {
                arguments = bundle
            }
        }

    }

    override fun onDestroyView() {
        // The view models outlive the view, so clearing the song here lets the next view set it
        // afresh. Clearing sceneName makes the next view scroll to the playing item again.
        playInfoViewModel.playSongLiveData.value=null
        playAnimator.cancel()
        sceneName = ""
        super.onDestroyView()

    }
}
