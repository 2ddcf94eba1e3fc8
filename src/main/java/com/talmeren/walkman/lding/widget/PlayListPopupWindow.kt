/*
 * Shows the player screen's playlist as a bottom popup, with a header for the current track and
 * one row per song in LoadingApp.songList. Playback state is read from MusicService's shared
 * current_number, current_status and song. Clicks, speed picks and seek-bar releases become
 * broadcasts to the control action (or a sendCmd call for speed), and the popup does not change
 * playback itself. The host pushes changes back in through setStatue, notifyPlay and scrollIndex,
 * which repaint the rows and the rotating header cover. Speed and volume pickers are separate
 * popups created fresh on each click.
 */
package com.talmeren.walkman.lding.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.PopupWindow
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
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
import com.talmeren.walkman.lding.music.entity.Song
import com.talmeren.walkman.lding.music.service.MusicService.current_number
import com.talmeren.walkman.lding.music.service.MusicService.current_status
import com.talmeren.walkman.lding.music.service.MusicService.song
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.view.RecommendAudioDetailFragment
import com.talmeren.walkman.lding.ui.utils.MusicController
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DateUtil
import com.talmeren.walkman.lding.utils.blur.UtilBitmap
import com.talmeren.walkman.lding.utils.sendCmd
import com.talmeren.walkman.lding.widget.dialog.SceneImgDetailDialog
import com.talmeren.walkman.lding.widget.pop.SpeedPop
import com.talmeren.walkman.lding.widget.pop.VolumePopupWindow
import com.talmeren.walkman.library.load.conn.LoadingApp

/**
 * 播放页播放列表popWindow
 */
class PlayListPopupWindow(var sceneName:String,var currentSceneID:String,val context: AppCompatActivity) :
    PopupWindow(context) {

    /**
     * Inflated with no parent, because the popup's content view is set to this root in init.
     */
    val binding: FragmentPlayListBinding =
        FragmentPlayListBinding.inflate(LayoutInflater.from(context));

    /**
     * Lazy, so the animator is built on first use and reused after that. It turns the header
     * background through a full circle every 20000 ms, without stopping and at constant speed, so
     * that pause() and resume() can hold and continue its angle.
     */
    private val playAnimator by lazy {
        ObjectAnimator.ofFloat(binding.playingScenicBg, "rotation", 0f, 360f).apply {
            duration = 20000
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
    }

    /**
     * Sizes the popup to the full width and a fixed 630 dp height, converted to pixels, before
     * initView wires the views.
     */
    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = DisplayUtils.dip2px(context, 630f)
        isFocusable = true
        animationStyle = R.style.BottomDialog

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        initView()
    }

    override fun dismiss() {
        // A dismissed popup no longer turns its cover. cancel() leaves the animator not started,
        // so the next play starts it again.
        playAnimator.cancel()
        super.dismiss()
    }

    val dataList = ArrayList<Song>()

    private var playAdapter: Adapter? = null

    var speedPop: SpeedPop? = null

    var volumePW: VolumePopupWindow? = null

    /**
     * Stores the track's max and progress on the current_number row, then posts a rebind of that
     * row to the list's message queue. A current_number outside songList throws, and the call does
     * nothing while playAdapter is null.
     */
    fun setStatue(max: Int, progress: Int) {
        if (playAdapter == null) {
            return
        }
        // These values are read back in onBindViewHolder for the row's seek bar and progress text.
        playAdapter!!.songList[current_number].max = max
        playAdapter!!.songList[current_number].progress = progress
        binding.playListRecyclerView.post {
            playAdapter!!.notifyItemChanged(current_number)
        }
    }

    /**
     * Passing isAll rebinds every row and is posted. Otherwise the current row is rebound at once
     * and the header is redrawn from the service's song.
     */
    fun notifyPlay(isAll: Boolean = true) {
        if (playAdapter == null) {
            return
        }
        if (isAll) {
            binding.playListRecyclerView.post {
                playAdapter!!.notifyDataSetChanged()
            }
        } else {
            playAdapter!!.notifyItemChanged(current_number)
            updatePlayingMarkerAudio()
        }
    }

    /**
     * Reads picture, name and picShowType from the service's song. Any field may be null, and
     * Glide then shows the placeholder.
     */
    private fun updatePlayingMarkerAudio() {
        val (marker, title, showType) = Triple(song?.pictureUrl, song?.markerName, song?.picShowType)
        // Types other than 3 get a circular crop with the logo as placeholder. Type 3 loads a
        // bitmap sized to a 40 dp target and hands it to UtilBitmap.cropBitmap with a 20 dp
        // argument.
        if (showType != 3) {
            Glide.with(binding.ivPlayingScenic).load(marker).circleCrop()
                .placeholder(R.mipmap.ic_logo_play_bg).into(binding.ivPlayingScenic)
        } else {
            Glide.with(binding.ivPlayingScenic).asBitmap().load(marker).into(object : CustomTarget<Bitmap>(DisplayUtils.dip2px(context, 40f), DisplayUtils.dip2px(context, 40f)) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val bitmap = UtilBitmap.cropBitmap(resource, DisplayUtils.dip2px(context, 20f))
                    binding.ivPlayingScenic.setImageBitmap(bitmap)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    binding.ivPlayingScenic.setImageResource(R.mipmap.ic_logo_play_bg)
                }

                // Left empty, so a cleared request keeps whatever bitmap was last set.
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
        }
        binding.tvPlayingScenicName.text = title
        // Status 0 sets the pause icon and spins the cover, 1 holds the cover at its angle, and
        // any other value ends the animation and sets the stop icon.
        when (current_status) {
            //播放状态
            0 -> {
                binding.tvPlayingScenicName.requestFocus()
                binding.audioStateView.setImageResource(R.mipmap.ic_pause_circle)
                // The first play, and the first after a dismiss, starts the rotation. Later plays
                // resume from the paused angle instead of snapping back to 0.
                if (!playAnimator.isStarted) {
                    playAnimator.start()
                } else
                    playAnimator.resume()
            }
            //暂停状态
            1 -> {
                playAnimator.pause()
                binding.audioStateView.setImageResource(R.mipmap.university_dialog_pause)
            }
            else -> {
                playAnimator.end()
                binding.audioStateView.setImageResource(R.mipmap.university_dialog_stop)
            }
        }
    }


    /**
     * Records the new scene name and ID, refreshes the header, then smooth-scrolls so the
     * current_number row lines up with the top edge. A full rebind is posted afterwards. The list
     * must already have a layout manager, since it is dereferenced with !!.
     */
    fun scrollIndex(title: String, sceneID: String) {
        if (playAdapter == null) {
            return
        }
        currentSceneID = sceneID
        sceneName = title
        updateSceneInfo()
        val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
            override fun getHorizontalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        smoothScroller.targetPosition = current_number
        binding.playListRecyclerView.layoutManager!!.startSmoothScroll(smoothScroller)
        binding.playListRecyclerView.post {
            playAdapter!!.notifyDataSetChanged()
        }
    }


    /**
     * Disabling change animations makes the frequent notifyItemChanged calls from progress updates
     * rebind rows in place, with no cross-fade.
     */
    private fun initView() {
        updateSceneInfo()
        playAdapter = Adapter(LoadingApp.songList)
        (binding.playListRecyclerView.itemAnimator as DefaultItemAnimator).setSupportsChangeAnimations(false)
        binding.playListRecyclerView.adapter = playAdapter
        binding.imPlayPopClose.setOnClickListener {
            dismiss()
        }
        binding.ivVolume.setOnClickListener {
            // Each click builds a new volume popup. The callback passes the chosen gain to
            // MusicController, and the negative offsets place the popup 70 dp left of and 62 dp
            // above the icon's bottom.
            volumePW = VolumePopupWindow(context) { newVolume ->
                MusicController.setVolumeGain(newVolume)
            }
            volumePW!!.showAsDropDown(
                binding.ivVolume,
                -DisplayUtils.dip2px(context, 70f),
                -DisplayUtils.dip2px(context, 62f)
            )
        }
        binding.audioStateView.setOnClickListener {
            // Sends command 1 while status is 0 and 3 while status is 1. Any other status sends 0,
            // which also carries current_number.
            when (current_status) {
                //播放状态
                0 -> {
                    sendBroadcastOnCommand(context, 1)
                }
                //暂停状态
                1 -> {
                    sendBroadcastOnCommand(context, 3)
                }
                else -> {
                    sendBroadcastOnCommand(context, 0)
                }
            }
        }

        binding.clPlayingInfo.setOnClickListener {
            val audioDetailFragment = RecommendAudioDetailFragment()
            // An empty tag is passed, so the fragment cannot be found again by tag.
            audioDetailFragment.show(context.supportFragmentManager, "")
        }

        binding.tvPlaySpeed.setOnClickListener {
            // On a pick, the speed is stored globally and saved for currentSceneID, command 15 is
            // sent and the picker closes. The label then shows the value with an x, for example
            // "1.5" becomes "1.5x", unless the value is exactly "1.0".
            speedPop =
                SpeedPop(context, false, object : BaseViewBindingAdapter.OnItemClickListener<GuideSpeedData> {
                    override fun onItemClick(data: GuideSpeedData, position: Int) {
                        LoadingApp.recommendSpeed = data.scenicSpeed
                        AppUtilsLy.saveSpeed(data.scenicSpeed, currentSceneID)
                        sendCmd(context, 15)
                        speedPop!!.dismiss()
                        //播放暂停都生效
                        if (data.scenicSpeed != "1.0") {
                            binding.tvPlaySpeed.text = "".plus(data.scenicSpeed).plus("x")
                        } else {
                            binding.tvPlaySpeed.text = context.resources.getString(R.string.text_speed)
                        }
                    }
                })
            speedPop!!.showAsDropDown(
                binding.tvPlaySpeed,
                -DisplayUtils.dip2px(context, 154f),
                -DisplayUtils.dip2px(context, 76f)
            )
        }

    }


    /**
     * The title is formatted from sceneName and the size of LoadingApp.songList. A saved speed is
     * shown only when it belongs to currentSceneID. The test is an exact string compare, so "1.00"
     * would show as "1.00x".
     */
    fun updateSceneInfo() {
        binding.tvSceneName.text =
            context.getString(R.string.text_scene_name, sceneName, LoadingApp.songList.size)
        val speed = AppUtilsLy.speed
        if (speed.scenicId == currentSceneID) {
            if (speed.scenicSpeed == "1.0") {
                binding.tvPlaySpeed.setText("倍速")
            } else {
                binding.tvPlaySpeed.setText("".plus(speed.scenicSpeed).plus("x"))
            }
        } else {
            binding.tvPlaySpeed.setText("倍速")
        }
    }



    /**
     * 发送进度广播
     *
     * @param command 命令
     * @param seekBar_progress 进度
     */
    internal fun sendSeekBroadcastOnCommand(command: Int, seekBar_progress: Int) {
        val intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        if (command == 11) {
            intent.putExtra("seekBar_progress", seekBar_progress)
            if (current_status == 2) {
                sendBroadcastOnCommand(context, 0)
            } else if (current_status == 1) {
                sendBroadcastOnCommand(context, 3)
            }
        }
        LoadingApp.context.sendBroadcast(intent)
    }

    /**
     * 发送广播
     *
     * @param context 上下文对象
     * @param command 命令
     */
    private fun sendBroadcastOnCommand(context: Context, command: Int) {
        val intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        when (command) {
            0, 4 -> {
                //number(点击的音频Position)
                intent.putExtra("number", current_number)
            }
            else -> {
            }
        }
        context.sendBroadcast(intent)
    }

    /**
     * Rows show the shared current_number and current_status, so any change to them needs a rebind
     * to appear here.
     */
    inner class Adapter(val songList: ArrayList<Song>) :
        RecyclerView.Adapter<Adapter.ViewHolder>() {
        /**
         * True while a seek bar is being dragged, so rebinds triggered by setStatue do not move
         * the thumb under the finger.
         */
        var isChanging = false

        inner class ViewHolder(val binding: ItemPlayAudioBinding) :
            RecyclerView.ViewHolder(binding.root) {
            init {
                // Opens the image detail for the tapped song. The position is checked first
                // because a row being removed or moved reports NO_POSITION. The song's scenicId,
                // markerId, markerName and pictureUrl must all be non-null, because of the !!
                // operators.
                binding.ivScene.setOnClickListener {
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    val song = songList[adapterPosition]
                    val imgDialog = SceneImgDetailDialog.newInstance(song.scenicId!!,song.markerId!!, song.markerName!!,song.pictureUrl!!)
                    imgDialog.show((context as FragmentActivity).supportFragmentManager,"SceneImgDetailDialog")
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemPlayAudioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return songList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
            val song = songList[position]
            holder.binding.apply {
                //播放列表的名字
                if(position <9){
                    tvSceneName.text="0"+(position+1)+"."+song.markerName
                }else{
                    tvSceneName.text=""+(position+1)+"."+song.markerName
                }

                //播放列表的图片
                Glide.with(holder.itemView).load(song.pictureUrl).centerCrop()
                    .into(holder.binding.ivScene)

                // Holders are recycled, so every row is first reset to the hidden, stopped look,
                // and only the current row is opened up again below.
                playSeekBar.gone()
                tvProgress.gone()
                tvDuration.gone()
                ivPlay.pagViewGone(R.mipmap.university_dialog_stop)

                if (current_number == position) {
                    when (current_status) {
                        //播放状态
                        0 -> {
                            // The text holds the number prefix plus the name, so it differs from
                            // the bare name and the row is marked selected.
                            if (song.markerName != tvSceneName.text) {
                                tvSceneName.isSelected = true
                            }
                        }
                        //暂停状态
                        1 -> {
                            tvSceneName.isSelected = true
                        }
                    }
                    playSeekBar.visible()
                    tvProgress.visible()
                    tvDuration.visible()
                    val duration = song.duration
                    //时间
                    tvDuration.text = DateUtil.stringForTime(duration * 1000)
                    val progress = song.progress
                    tvProgress.text = DateUtil.stringForTime(progress)

                    ivPlay.pagViewVisible()
                    when (current_status) {
                        //播放状态
                        0 -> {
                            ivPlay.pagViewVisible()
                        }
                        //暂停状态
                        1 -> {
                            ivPlay.pagViewGone(R.mipmap.university_dialog_pause)
                        }
                        else -> {
                            ivPlay.pagViewGone(R.mipmap.university_dialog_stop)
                        }
                    }
                } else {
                    playSeekBar.gone()
                    tvProgress.gone()
                    tvDuration.gone()
                    ivPlay.pagViewGone(R.mipmap.university_dialog_stop)
                }

                // The listener captures this bind's position, so the row must be rebound after a
                // move. Clicking the playing row sends 1, clicking the paused row sends 3, and
                // clicking any other row, or any row when stopped, makes it current and sends 0.
                // Each path ends with a full rebind.
                ivPlay.setOnClickListener {
                    when (current_status) {
                        //播放状态
                        0 -> {
                            if (current_number == position) {
                                sendBroadcastOnCommand(
                                    context,
                                    1
                                )
                                ivPlay.pagViewGone(R.mipmap.university_dialog_stop)
                            } else {
                                current_number = position
                                sendBroadcastOnCommand(context, 0)
                                ivPlay.pagViewVisible()
                            }
                            notifyDataSetChanged()
                        }
                        //暂停状态
                        1 -> {
                            if (current_number == position) {
                                sendBroadcastOnCommand(
                                    context,
                                    3
                                )
                                ivPlay.pagViewVisible()
                            } else {
                                current_number = position
                                sendBroadcastOnCommand(context, 0)
                                ivPlay.pagViewVisible()
                            }
                            notifyDataSetChanged()
                        }
                        else -> {
                            current_number = position
                            sendBroadcastOnCommand(
                                context,
                                0
                            )
                            //重设为播放
                            ivPlay.pagViewVisible()
                            notifyDataSetChanged()
                        }
                    }
                }

                // max is set before progress so the progress value is not clamped to an old max.
                holder.binding.playSeekBar.max = song.max
                if (!isChanging) {
                    holder.binding.playSeekBar.progress = song.progress
                }
                //seekBar
                if (current_status == 2 ||
                    current_status == 3
                ) {
                    holder.binding.playSeekBar.setOnTouchListener { v, event -> true }
                } else {
                    holder.binding.playSeekBar.setOnTouchListener { v, event -> false }
                }
                holder.binding.playSeekBar.setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar?,
                        progress: Int,
                        fromUser: Boolean
                    ) {

                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                        isChanging = true
                    }

                    // A seek is sent only when status is 0 or 1, and it uses the bar's final
                    // position when released.
                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                        isChanging = false
                        //发送进度条改变的广播
                        if ((current_status == 0 || current_status == 1)
                        ) {
                            sendSeekBroadcastOnCommand(
                                11,
                                seekBar!!.progress
                            )
                        }
                    }
                })
            }
        }
    }
}
