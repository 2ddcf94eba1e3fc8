/*
 * Binds a list of guide markers, each carrying an audio track, into tappable rows and keeps each
 * row's playStatus and playProgress in step with MusicService through broadcasts. A row click
 * passes through activateTimeFinish and then playVoiceMusic, which picks a control command from
 * current_status and MusicService.current_number, updates the list and broadcasts on the MUSICWALK
 * control action. A receiver registered in init listens on the MUSICWALK update action and
 * rewrites the same list fields from incoming status codes, so both paths share that state and
 * refreshBindView only renders it. Dragging a row's SeekBar sends command 11 with the new
 * progress. The receiver stays registered until unregistReceiver is called.
 */
package com.talmeren.walkman.lding.rerxmvp.adaptermusic

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.music.MusicEvent
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.music.utils.HistoryUtil
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.ui.GuideActivity
import com.talmeren.walkman.lding.ui.utils.DownloadOfflineUtils
import com.talmeren.walkman.lding.ui.utils.RouterUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DateUtil
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.isChinaVIP
import com.talmeren.walkman.lding.utils.isVIP
import com.talmeren.walkman.lding.utils.isVisitor
import com.talmeren.walkman.lding.utils.registerReceiverCompat
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.AudioPlayView
import com.talmeren.walkman.lding.widget.LoadingDialog
import com.talmeren.walkman.lding.widget.dialog.LoginDialog
import com.talmeren.walkman.lding.widget.dialog.VipEquityDialog
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.vise.log.ViseLog
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus

/**
 * Each entry of playerList is rendered and mutated in place, and many paths use audio!!, so every
 * marker needs a non-null audio. When po is 0, titles get a 1-based number. When explainShowImg is
 * "1", each row shows a thumbnail. tabType is passed to the history flush and to the offline image
 * lookup.
 */
class PlayerScenicAdapter(private val context: Context,
                          var playerList: ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>,
                          var po: Int,
                          var tabType: String,
                          val explainShowImg: String) : RecyclerView.Adapter<PlayerScenicAdapter.ListItemViewHolder>() {
    /**
     * Set to true while the user drags a row's SeekBar and back to false on release.
     */
    private var isChanging = false
    val statusChangedReceiver: StatusChangedReceiver
    val intentFilter: IntentFilter
    var lastposition = 0
    var isHasPermission=false
    private var onPlayClickListener: OnPlayClickListener? = null
    /**
     * Created lazily on the first drag and set to null again by stopLoading, so each drag after a
     * dismissal builds a new dialog.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Holds the views of one item_guide_scenic_play row. refreshBindView rewrites all of them on
     * every bind because RecyclerView reuses holders across positions.
     */
    inner class ListItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvStartTime: TextView = view.findViewById(R.id.tv_start_time)
        var tvAudition: ImageView = view.findViewById(R.id.tv_audition)
        var tvVipType: ImageView = view.findViewById(R.id.tv_vip_type)
        var tvEndTime: TextView = view.findViewById(R.id.tv_end_time)
        var tvPlayerTitle: TextView = view.findViewById(R.id.tv_player_title)
        var audioStateView: AudioPlayView = view.findViewById(R.id.audio_state_view)
        var im_bdk: ImageView = view.findViewById(R.id.im_bdk)
        var seekBar: SeekBar = view.findViewById(R.id.seekBar)
        var imGuide: ImageView = view.findViewById(R.id.im_guide)
        var cardGuideView: CardView = view.findViewById(R.id.card_guide_view)
        var linTime: LinearLayout = view.findViewById(R.id.lin_time)
        /**
         * The Glide target of the thumbnail request last started for this holder, kept so that the
         * next bind can clear it before loading another image.
         */
        var guideTarget: CustomTarget<Drawable>? = null

    }

    /**
     * Overwritten by every refreshBindView call, so it refers to whichever row was bound most
     * recently, not to the current track's row.
     */
    var holder: ListItemViewHolder? = null

    fun setOnPlayClickListener(listener: OnPlayClickListener?) {
        onPlayClickListener = listener
    }

    /**
     * The null check keeps a single dialog instance, and the isShowing check keeps repeated drag
     * starts from calling show again while it is already visible.
     */
    private fun startLoading(context: Context) {
        synchronized(LoadingDialog::class.java) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(context)
            }
        }
        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    /**
     * Does nothing when no dialog exists. Otherwise it dismisses the dialog and drops the
     * instance, so startLoading will build a fresh one.
     */
    private fun stopLoading() {
        loadingDialog?.run {
            dismiss()
            loadingDialog = null
        }

    }

    companion object {
        /**
         * Shared by every adapter instance. It is copied into the finished row's maxProgress on
         * status 3 and is not assigned anywhere in this class.
         */
        var playerDuration = 0 //歌曲长度
    }

    /**
     * Negative positions are ignored, for example -1 from a failed lookup. Other positions are
     * marked from current_status by playVoiceDefSelectMusic.
     */
    fun setDefSelectFromItem(position: Int) {
        if (position < 0) return
        playVoiceDefSelectMusic(position)
    }

    /**
     * The adapter's own copy of the player status. The receiver updates it for every status except
     * 6. playVoiceMusic forces it to 2 before switching sources, and the seek bar's touch gate
     * reads it.
     */
    private var current_status = -1
    /**
     * Registered once, from init, using the filter built there.
     */
    private fun bindBroadcastReceiver() {
        context.registerReceiverCompat(statusChangedReceiver, intentFilter)
    }

    /**
     * The owner must call this once when the list is discarded, because init registers the
     * receiver. Unregistering a receiver that is not registered makes Android throw
     * IllegalArgumentException.
     */
    fun unregistReceiver() {
        context.unregisterReceiver(statusChangedReceiver)
    }

    /**
     * current_status defaults to 2. It takes MusicService's value only when the stored
     * RESOURCE_TYPE is 0, matching the receiver's rule that other resource types show every row as
     * stopped. The receiver and filter are assigned before bindBroadcastReceiver uses them.
     */
    init {
        lastposition = -1
        current_status = 2
        if (KVUtils.getInstance()?.getInt("RESOURCE_TYPE", -1) == 0) {
            current_status = MusicService.current_status
        }

        statusChangedReceiver = StatusChangedReceiver()
        intentFilter = IntentFilter("MusicService.ACTTION_UPDATE.MUSICWALK")
        bindBroadcastReceiver()
    }

    /**
     * Translates service status broadcasts into playStatus, playProgress and maxProgress on
     * playerList, then redraws the affected rows.
     */
    inner class StatusChangedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // An intent without a status extra yields -1. That value is stored in current_status
            // and matches no branch below, so playVoiceMusic later treats it like the first-play
            // case.
            val status = intent.getIntExtra("status", -1)
            // 非景区音频时全部置为停止
            if (KVUtils.getInstance()?.getInt("RESOURCE_TYPE", -1) != 0) {
                for (marker in playerList) {
                    marker.audio?.playStatus = 2
                }
                notifyDataSetChanged()
                // Returning here also skips the current_status update below, so the adapter keeps
                // its last status while other audio plays.
                return
            }
            // Status 6 only reports a play-mode change, so it is kept out of current_status to
            // avoid overwriting the real playing state.
            if (status != 6) {
                current_status = status
            }
            when (status) {
                0 -> {
                    // The index is looked up by audioId. A song missing from this list gives -1,
                    // which playVoiceDefSelectMusic ignores. A song from another scenic is dropped
                    // by the check on the next line.
                    val currentPo = playerList.indexOfFirst { it.audio?.audioId == MusicService.song?.audioId }
                    if (MusicService.song?.scenicId != GuideActivity.scenicId) return
                    playVoiceDefSelectMusic(currentPo)
                    Log.d("StatusChangedReceiver", "music-----:: StatusChangedReceiver: 更改为正在播放current_number" + MusicService.current_number)

                }

                // Resets every row, but only the current row is redrawn. Other rows show the reset
                // at their next bind.
                2 -> {
                    for (i in playerList.indices) {
                        playerList[i].audio!!.playStatus = 2
                        playerList[i].audio!!.playProgress = 0
                    }
                    // current_number may have been set from a longer list, so it is range-checked
                    // before indexing. Only the upper bound is checked.
                    if (MusicService.current_number < playerList.size) {
                        playerList[MusicService.current_number].audio!!.playStatus = 2
                        notifyItemChanged(MusicService.current_number)
                    }
                }

                // Besides resetting the rows, this writes 3 straight into
                // MusicService.current_status. It gives the current row maxProgress =
                // playerDuration, which refreshBindView uses as a fallback length when duration is
                // 0.
                3 -> {
                    for (i in playerList.indices) {
                        playerList[i].audio!!.playStatus = 2
                        playerList[i].audio!!.playProgress = 0
                    }
                    MusicService.current_status = 3
                    if (MusicService.current_number < playerList.size) {
                        playerList[MusicService.current_number].audio!!.playStatus = 3
                        playerList[MusicService.current_number].audio!!.playProgress = 0
                        playerList[MusicService.current_number].audio!!.maxProgress = playerDuration
                        notifyItemChanged(MusicService.current_number)
                    }
                    Log.d("StatusChangedReceiver", "music-----:: StatusChangedReceiver: 播放完成")
                }

                // Every row is cleared to 2 before the current row is set to 1, so at most one row
                // shows the status-1 state.
                1 -> {

                    for (i in playerList.indices) {
                        playerList[i].audio!!.playStatus = 2
                        if (i == MusicService.current_number) {
                        }
                    }
                    if (MusicService.current_number < playerList.size) {
                        playerList[MusicService.current_number].audio!!.playStatus = 1
                        notifyItemChanged(MusicService.current_number)
                    }
                    Log.d("StatusChangedReceiver", "music-----:: StatusChangedReceiver: 暂停")
                }

                6 -> {
                    ViseLog.d("music-----: StatusChangedReceiver: 播放模式已更新play_mode:${intent.getIntExtra("play_mode", -1)}")
                }

                // A missing or negative next_number wraps to the last row. For example, with 5
                // rows, -1 becomes 4. With an empty list, -1 stays out of range and the branch
                // returns.
                9 -> { // 上一首
                    var position = intent.getIntExtra("next_number", -1)

                    for (i in playerList.indices) {
                        playerList[i].audio!!.playStatus = 2
                        playerList[i].audio!!.playProgress = 0
                    }
                    if (position < 0) position = playerList.size - 1
                    // The rows were already reset above, so an out-of-range position returns with
                    // that reset applied but not yet redrawn.
                    if (position !in playerList.indices) return
                    MusicService.current_number = position
                    playerList[position].audio!!.playStatus = 0
                    playerList[position].audio!!.playProgress = 0
                    notifyDataSetChanged()
                    ViseLog.d("music-----: StatusChangedReceiver: 播放上一曲 更新UI")
                }

                // A next_number at or past the end wraps to the first row. For example, with 5
                // rows, 5 becomes 0. A missing extra (-1) does not wrap and returns at the range
                // check.
                7 -> { //下一首
                    var position = intent.getIntExtra("next_number", -1)
                    for (i in playerList.indices) {
                        playerList[i].audio!!.playStatus = 2
                        playerList[i].audio!!.playProgress = 0
                    }
                    if (position >= playerList.size) position = 0
                    if (position !in playerList.indices) return
                    MusicService.current_number = position
                    playerList[position].audio!!.playStatus = 0
                    playerList[position].audio!!.playProgress = 0
                    notifyDataSetChanged()
                    ViseLog.d("music-----: StatusChangedReceiver: 播放下一曲 更新UI")
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ListItemViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_guide_scenic_play, viewGroup, false)
        return ListItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
        refreshBindView(holder, position)
    }

    /**
     * When the last history entry belongs to the current scenic, the new list is flushed through
     * RouterUtils and current_number moves to the row holding that entry's audioId. If no row
     * matches, current_number keeps its old value. The given list becomes playerList itself and is
     * later mutated in place.
     */
    fun updateDataSet(upplayerList: ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideMarker>, tabType: String) {
        val song = HistoryUtil.getList().lastOrNull()
        if (song?.scenicId == GuideActivity.scenicId) {
            RouterUtils.flushScenicSongBd(upplayerList,tabType)
            val findIndex = upplayerList.indexOfFirst { return@indexOfFirst it.audio?.audioId == HistoryUtil.getList().lastOrNull()?.audioId }
            if (findIndex != -1) {
                MusicService.current_number = findIndex
            }
        }
        this.playerList = upplayerList
        this.tabType = tabType
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshBindView(holder: ListItemViewHolder, position: Int) {
        this.holder = holder
        // In museum mode only audition rows get a background here. Outside museum mode,
        // non-audition rows are set to white.
        if (GuideActivity.isMuseum) {
            if (playerList[position].isAudition == 1)
            {
                holder.itemView.setBackgroundResource(R.drawable.guide_play_audition_bac2)
            }
        }else
        {
            holder.itemView.setBackgroundResource(if (playerList[position].isAudition == 1) R.drawable.guide_play_audition_bac else R.color.white)

        }
        holder.linTime.visibility = View.GONE
        gone(holder.tvAudition)
        gone(holder.tvVipType)
        gone(holder.im_bdk)
        gone(holder.tvVipType)

        // The VIP badge is shown only on rows with isAudition 0 when the user lacks VIP. On a
        // China scenic, China VIP also hides it. For example, with isChinaVIP true and isVIP
        // false, the badge is hidden on a China scenic and shown elsewhere.
        if (GuideActivity.isChinaScenic) {
            holder.tvVipType.setVisible(playerList[position].isAudition == 0 && !isChinaVIP() && !isVIP())
        } else {
            holder.tvVipType.setVisible(playerList[position].isAudition == 0 && !isVIP())
        }
        holder.tvAudition.setVisible(playerList[position].isAudition == 1)
        // The must-visit badge appears only on non-audition rows whose isMustVisit is "1".
        // Audition rows keep it hidden from the reset above.
        if (playerList[position].isAudition != 1) {
            holder.im_bdk.setVisible(playerList[position].isMustVisit == "1")
        }
        // The drawables are reassigned on every bind so that a recycled bar never keeps a style
        // set for the other mode. Museum mode then overrides both.
        holder.seekBar.progressDrawable = context.resources.getDrawable(R.drawable.progressbar_guide_play, null)
        holder.seekBar.thumb = context.resources.getDrawable(R.drawable.seek_thumb_guide_play,null)
        if (GuideActivity.isMuseum) {
            holder.seekBar.progressDrawable = context.resources.getDrawable(R.drawable.progressbar_guide_museum_play, null)
            holder.seekBar.thumb = context.resources.getDrawable(R.drawable.seek_thumb_guide_museum_play,null)
        }
        // Titles are numbered from 1. For example, position 2 with markerName "Gate" shows "3.
        // Gate".
        if (po == 0) {

            val s = playerList[position].markerName
            holder.tvPlayerTitle.text = "${position + 1}. $s"

        } else {
            holder.tvPlayerTitle.text = playerList[position].markerName
        }
        // The thumbnail is cleared before loading, so a recycled row does not show the previous
        // row's image while the new one loads.
        holder.cardGuideView.visibility = View.GONE
        holder.imGuide.setImageDrawable(null)
        if (explainShowImg == "1") {
            holder.cardGuideView.visibility = View.VISIBLE
            var url =""
            // For an offline scenic, a locally stored image found by tabType, scenicId and audioId
            // is preferred. When that lookup returns null, the code falls back to the pictureUrl
            // passed through checkImgBaseRrl.
            if (DownloadOfflineUtils.isScenicOffline(GuideActivity.scenicId)) {
                url = DownloadOfflineUtils.getScenicOtherImg(tabType,GuideActivity.scenicId, playerList[position].audio?.audioId!!)?:
                AppUtilsLy.checkImgBaseRrl(playerList[position].pictureUrl)
            }else
            {
                url = AppUtilsLy.checkImgBaseRrl(playerList[position].pictureUrl)

            }



            // Cancels the row's pending request so a late result from its previous binding cannot
            // land in it.
            holder.guideTarget?.let { Glide.with(context).clear(it) }
            // The image is decoded at 64×54 dp converted to pixels. A GIF shows only its first
            // frame as a still bitmap. onLoadCleared leaves the image in place; the next bind
            // clears it instead.
            holder.guideTarget = Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL).override(AutoSizeUtils.dp2px(context, 64f), AutoSizeUtils.dp2px(context, 54f)).into(object :
                    CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        if (resource is GifDrawable) {
                            holder.imGuide.setImageBitmap(resource.getFirstFrame())
                        } else {
                            holder.imGuide.setImageDrawable(resource)

                        }

                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        } else {
            holder.cardGuideView.visibility = View.GONE
        }
        // maxProgress is in milliseconds: a duration in seconds times 1000, for example 95
        // becoming 95000. A zero duration falls back to audio.maxProgress. For scenics with anchor
        // audio, outside English, the entry whose anchorId matches GuideActivity.anchorId supplies
        // audioLength instead, for example 120 becoming 120000.
        var maxProgress = -1
        if (AppUtilsLy.getAnchorAudioByScenic(GuideActivity.scenicId) && !GuideActivity.isEn) {
            if (playerList[position].audio!!.anchorAudioList.isNullOrEmpty()) {
                if (playerList[position].audio!!.duration == 0) {
                    maxProgress = playerList[position].audio!!.maxProgress
                } else {
                    maxProgress = playerList[position].audio!!.duration * 1000

                }
            } else {
                var findProgressById =
                    playerList[position].audio!!.anchorAudioList?.find { return@find GuideActivity.anchorId == it.anchorId }
                if (findProgressById == null) {
                    if (playerList[position].audio!!.duration == 0) {
                        maxProgress = playerList[position].audio!!.maxProgress
                    } else {
                        maxProgress = playerList[position].audio!!.duration * 1000

                    }
                } else {
                    if (findProgressById?.audioLength == 0) {
                        maxProgress = playerList[position].audio!!.maxProgress
                    } else {
                        maxProgress = findProgressById.audioLength * 1000
                    }
                }

            }
        } else {
            if (playerList[position].audio!!.duration == 0) {
                maxProgress = playerList[position].audio!!.maxProgress
            } else {
                maxProgress = playerList[position].audio!!.duration * 1000

            }
        }
        // Statuses 0 and 1 get the highlight color, with a different shade in museum mode. All
        // other statuses use the dark default.
        when (playerList[position].audio!!.playStatus) {
            0, 1 -> {
                holder.tvPlayerTitle.setTextColor(if (GuideActivity.isMuseum) Color.parseColor("#99481F") else Color.parseColor("#0066FF"))
            }
            else -> {
                holder.tvPlayerTitle.setTextColor(Color.parseColor("#FF262626"))
            }
        }
        // Statuses 2 and 3 show a static icon, an empty bar and hidden times. Status 0 shows the
        // animated view. Status 1 shows a play icon. Both 0 and 1 show the times, which are
        // updated only while progress is below maxProgress, so at the end the labels keep their
        // earlier text.
        when (playerList[position].audio!!.playStatus) {
            2, 3 -> { //完成播放
                try {
                    holder.audioStateView.pagViewGone(if (playerList[position].isAudition == 1) {
                        R.mipmap.guide_audition_stop_icon
                    } else if (GuideActivity.isMuseum) {
                        R.mipmap.guide_museum_play_list_pause_icon
                    } else {
                        R.mipmap.guide_stop_icon
                    })

                    holder.seekBar.progress = 0
                    holder.linTime.visibility = View.GONE

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            0 -> { //正在播放
                try {
                    // With po 0 the title carries a number prefix, so it differs from markerName
                    // and the title is selected.
                    if (holder.tvPlayerTitle.text !=  playerList[position].markerName) {
                        holder.tvPlayerTitle.isSelected = true
                    }
                    holder.audioStateView.pagViewVisible(GuideActivity.isMuseum)
                    holder.seekBar.max = maxProgress
                    holder.linTime.visibility = View.VISIBLE
                    holder.seekBar.progress = playerList[position].audio!!.playProgress
                    if (maxProgress - playerList[position].audio!!.playProgress > 0) {
                        holder.tvEndTime.text = DateUtil.stringForTime(maxProgress)
                        holder.tvStartTime.text = DateUtil.stringForTime(playerList[position].audio!!.playProgress)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> { //暂停
                try {
                    holder.tvPlayerTitle.isSelected = true
                    holder.audioStateView.pagViewGone( if (playerList[position].isAudition == 1) {
                        R.mipmap.guide_audition_stop_icon
                    } else if (GuideActivity.isMuseum) {
                        R.mipmap.guide_museum_list_play_icon
                    } else {
                        R.mipmap.guide_play_icon
                    })
                    holder.linTime.visibility = View.VISIBLE
                    holder.seekBar.max = maxProgress
                    holder.seekBar.progress = playerList[position].audio!!.playProgress
                    if (maxProgress - playerList[position].audio!!.playProgress > 0) {
                        holder.tvEndTime.text = DateUtil.stringForTime(maxProgress)
                        holder.tvStartTime.text = DateUtil.stringForTime(playerList[position].audio!!.playProgress)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // The listener captures the position of this bind. The clicked row keeps its playStatus
        // while the others are cleared, so playVoiceMusic can tell a repeated click on the current
        // row apart from a switch.
        holder.itemView.setOnClickListener {
            if (activateTimeFinish(playerList[position].isAudition)) {
                return@setOnClickListener
            }
            //存ListHistory
            RouterUtils.flushScenicSongBd(playerList,tabType)
            for (index in 0 until playerList.size) {
                if (index != position) {
                    playerList[index].audio!!.playStatus = 2
                }
            }
            notifyDataSetChanged()
            playVoiceMusic(position)
            Log.d("zzz", "music-----ivTitle:: : 点击了按钮")
            if (playerList[position].audio != null) {
                // Stores the formatted length computed for this row at bind time.
                playerList[position].audio!!.endTime = DateUtil.stringForTime(maxProgress)!!
            }

            // Runs after the command broadcast, then posts MusicEvent(20) to EventBus.
            onPlayClickListener?.onPlayClick(it, position)
            EventBus.getDefault().post(MusicEvent(20))
        }
        // Returning true consumes touches, so the bar cannot be dragged while nothing is playing
        // or paused, nor on any row other than the current track.
        if (current_status == 2 || current_status == 3 || position != MusicService.current_number) {
            holder.seekBar.setOnTouchListener { _, _ -> true }
        } else {
            holder.seekBar.setOnTouchListener { _, _ -> false }
        }
        // A drag shows the loading dialog until release. The seek is sent only while
        // current_status is 0 or 1, which the touch gate above already requires.
        holder.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isChanging = true
                startLoading(this@PlayerScenicAdapter.context)

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isChanging = false
                if (current_status == 0 || current_status == 1) {
                    sendSeekBroadcastOnCommand(11, seekBar.progress)
                }
                stopLoading()
            }
        })
    }

    /**
     * Returns true when the click must be blocked, after showing a dialog. Visitors get the login
     * dialog. In the USE_STATE_UN_ACTIVATE login state, rows with isAudition -1 or 0 open the VIP
     * dialog, while isAudition 1 passes. Every other state passes.
     */
    private fun activateTimeFinish(isAudition:Int): Boolean {


        if (isVisitor()) {
            // context must be a FragmentActivity for this cast to succeed.
            LoginDialog.getInstance()?.show((context as FragmentActivity).supportFragmentManager, "LoginDialog")
            return true
        }
        val loginState = KVUtils.getInstance()?.getString("LOGIN_STATE_K", "")
        if (loginState == "USE_STATE_UN_ACTIVATE") {
            when (isAudition) {
                -1 -> {
                    ViseLog.e("弹窗--------22222----------")
                    VipEquityDialog.getInstance("导览页")?.show((context as FragmentActivity).supportFragmentManager, "VipEquityDialog")
                    return true
                }

                0 -> {
                    ViseLog.e("弹窗--------111111----------")
                    VipEquityDialog.getInstance("导览页")?.show((this.context as FragmentActivity).supportFragmentManager, "VipEquityDialog")
                    return true
                }
            }
        } else if (loginState == "USE_STATE_ACTIVATE") {
        }


        return false
    }

    /**
     * Notified after a permitted click has been handled, with the clicked row's view and position.
     */
    interface OnPlayClickListener {
        fun onPlayClick(view: View?, position: Int)

    }

    override fun getItemCount(): Int {
        return playerList.size
    }

    /**
     * Marks one row from current_status without sending any command. Rows with a nonzero
     * isAudition are skipped. The row gets MusicService.save_progress with status 0 or 1, or 2 for
     * any other status. RESOURCE_TYPE is set to 0 first. Only that row is redrawn.
     */
    private fun playVoiceDefSelectMusic(position: Int) {
        if (position == -1) {
            return
        }
        if (playerList[position].isAudition != 0) return //试听的不播放
        KVUtils.getInstance()?.putInt("RESOURCE_TYPE", 0)
        when (current_status) {
            0 -> {
                for (i in playerList.indices) {
                    playerList[i].audio!!.playStatus = 2
                    playerList[i].audio!!.playProgress = 0
                }
                playerList[position].audio!!.playProgress = MusicService.save_progress
                playerList[position].audio!!.playStatus = 0
                //播放
            }
            1 -> {
                for (i in playerList.indices) {
                    playerList[i].audio!!.playStatus = 2
                    playerList[i].audio!!.playProgress = 0
                }
                playerList[position].audio!!.playProgress = MusicService.save_progress
                playerList[position].audio!!.playStatus = 1
            }
            else -> {
                for (i in playerList.indices) {
                    playerList[i].audio!!.playStatus = 2
                    playerList[i].audio!!.playProgress = 0
                }
                playerList[position].audio!!.playStatus = 2
            }
        }
        notifyItemChanged(position)
    }

    /**
     * The first two checks stop the service (command 2) and set current_status to 2 when the last
     * history entry is another resource type, when RESOURCE_TYPE is not 0, or when the service
     * song belongs to another scenic or language. After a stop, the click always falls into the
     * first-play branch.
     */
    private fun playVoiceMusic(position: Int) {
        if (KVUtils.getInstance()?.getInt("RESOURCE_TYPE", -1) == 0) {
            if (HistoryUtil.getList().lastIndex != -1) {
                if (HistoryUtil.getList()[HistoryUtil.getList().lastIndex].resourceType != 0) {
                    sendBroadcastOnCommand(2)
                  current_status=2
                }
            }
        } else {
            sendBroadcastOnCommand(2)
            current_status=2
        }
        if (ActivityUtils.getActivityByContext(context) is GuideActivity && MusicService.song != null) {
            if (MusicService.song!!.scenicId != GuideActivity.scenicId || MusicService.song!!.isEn != GuideActivity.isEn) {
                sendBroadcastOnCommand(2)
                current_status=2
            }
        }
        // current_status 0 on the same row sends 1 and marks the row 1. Status 1 on the same row
        // sends 3. Otherwise current_number moves to the clicked row, which starts at 0 progress,
        // and command 0 is sent. For example, with status 1 and current_number 4, clicking 2 sends
        // 0 with number 2.
        when (current_status) {
            0 -> {
                if (MusicService.current_number == position) {

                    //相同点击 暂停
                    //更新list数据
                    playerList[MusicService.current_number].audio!!.playStatus = 1
                    sendBroadcastOnCommand(1)
                    Log.d("11", "music-----:music-----: 暂停:")
                } else {
                    for (i in playerList.indices) {
                        playerList[i].audio!!.playStatus = 2
                        playerList[i].audio!!.playProgress = 0
                    }
                    // current_number must be updated before sendBroadcastOnCommand(0), because
                    // that intent reads current_number as its number extra.
                    MusicService.current_number = position
                    playerList[MusicService.current_number].audio!!.playStatus = 0
                    playerList[MusicService.current_number].audio!!.playProgress = 0
                    sendBroadcastOnCommand(0)
                    addBuried(playerList[MusicService.current_number].audio?.audioId
                        ?: "",
                        playerList[MusicService.current_number].audio?.audioName ?: "",
                        playerList[MusicService.current_number].markerId, playerList[MusicService.current_number].markerName)
                    Log.d("11", "music-----:music-----: 点击其他:")
                    //不同点击 切歌曲
                }
            }
            1 -> {
                if (MusicService.current_number == position) {

                    //相同点击 恢复播放
                    //更新list数据
                    sendBroadcastOnCommand(3)
                    playerList[MusicService.current_number].audio!!.playStatus = 0

                    Log.d("11", "music-----:music-----: 暂停-恢复播放:")
                } else {
                    for (i in playerList.indices) {
                        playerList[i].audio!!.playStatus = 2
                        playerList[i].audio!!.playProgress = 0
                    }
                    MusicService.current_number = position
                    playerList[MusicService.current_number].audio!!.playStatus = 0
                    sendBroadcastOnCommand(0)
                    addBuried(playerList[MusicService.current_number].audio?.audioId
                        ?: "",
                        playerList[MusicService.current_number].audio?.audioName ?: "",
                        playerList[MusicService.current_number].markerId, playerList[MusicService.current_number].markerName)
                    Log.d("11", "music-----:music-----: 暂停-点击其他:")
                    //不同点击 切歌曲
                }
            }
            else -> { //首次点击播放
                for (i in playerList.indices) {
                    playerList[i].audio!!.playStatus = 2
                    playerList[i].audio!!.playProgress = 0
                }
                MusicService.current_number = position
                playerList[MusicService.current_number].audio!!.playStatus = 0
                playerList[MusicService.current_number].audio!!.playProgress = 0
                sendBroadcastOnCommand(0)
                addBuried(playerList[MusicService.current_number].audio?.audioId
                    ?: "",
                    playerList[MusicService.current_number].audio?.audioName ?: "",
                    playerList[MusicService.current_number].markerId, playerList[MusicService.current_number].markerName)
                Log.d("11", "music-----:music-----: 开始播放:")
            }
        }
        // Only the clicked row is redrawn here. The click handler already redrew every row before
        // this call.
        notifyItemChanged(position)
    }

    /**
     * Reports the started track to GuideActivity only when the context resolves to that activity.
     * The cast then uses the context directly.
     */
    private fun addBuried(id: String, name: String, markerId: String?, markerName: String?) {
        if (ActivityUtils.getActivityByContext(context) is GuideActivity) {
            (context as GuideActivity).guidePlayBuriedPoint(id, name, false, markerId, markerName)
        }
    }

    /**
     * Every intent carries command. Commands 0 to 4, 6 and 30 also carry number, read from
     * current_number at the moment of the call. Other commands carry only command. All of them are
     * sent through LoadingApp.context, not the adapter's context.
     */
    private fun sendBroadcastOnCommand(command: Int) {

        val intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        when (command) {
            1, 2, 3 -> {
                intent.putExtra("number", MusicService.current_number)
                LoadingApp.context.sendBroadcast(intent)
            }
            0, 4 -> {
                intent.putExtra("number", MusicService.current_number)
                Log.d("", "music-----:: sendBroadcast:下一首 number: ${MusicService.current_number}")
                LoadingApp.context.sendBroadcast(intent)
            }
            6, 30 -> {
                intent.putExtra("number", MusicService.current_number)
                LoadingApp.context.sendBroadcast(intent)
            }

            else -> LoadingApp.context.sendBroadcast(intent)
        }

    }

    /**
     * Ignores the seek when current_number lies outside this list. A stopped current row (2) is
     * started with command 0, and a row in status 1 is resumed with command 3. That command goes
     * out before the seek intent, and the row is set to 0 without being redrawn.
     */
    private fun sendSeekBroadcastOnCommand(command: Int, seekBar_progress: Int) {
        if (MusicService.current_number !in playerList.indices) return

        val intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        if (command == 11) {
            intent.putExtra("seekBar_progress", seekBar_progress)
            if (playerList[MusicService.current_number].audio!!.playStatus == 2) {
                playerList[MusicService.current_number].audio!!.playStatus = 0

                sendBroadcastOnCommand(0)
            } else if (playerList[MusicService.current_number].audio!!.playStatus == 1) {
                playerList[MusicService.current_number].audio!!.playStatus = 0

                sendBroadcastOnCommand(3)

            }

        }
        LoadingApp.context.sendBroadcast(intent)
    }


}
