/*
 * A RecyclerView adapter that lists the guide audio tracks of one tab and keeps each row's look in
 * step with playback run by MusicService. A row tap passes the activateTimeFinish gate, and then
 * playVoiceMusic compares the tap with current_status. It sends numbered commands as
 * "MusicService.ACTTION_CONTROL.MUSICWALK" broadcasts. The service answers with update broadcasts,
 * which StatusChangedReceiver turns into per-item playStatus values before rebinding. State is
 * shared through current_status, the static MusicService.current_number and the persisted
 * "RESOURCE_TYPE" key. The receiver is registered at construction, so the owner must call
 * unregistReceiver once when the list is discarded.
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
import android.view.MotionEvent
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
import com.talmeren.walkman.lding.entity.GuideDataRsp
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.music.utils.HistoryUtil
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.ui.GuideActivity
import com.talmeren.walkman.lding.ui.utils.DownloadOfflineUtils
import com.talmeren.walkman.lding.ui.utils.RouterUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DateUtil
import com.talmeren.walkman.lding.utils.isChinaVIP
import com.talmeren.walkman.lding.utils.isVIP
import com.talmeren.walkman.lding.utils.isVisitor
import com.talmeren.walkman.lding.utils.registerReceiverCompat
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.widget.AudioPlayView
import com.talmeren.walkman.lding.widget.LoadingDialog
import com.talmeren.walkman.lding.widget.dialog.LoginDialog
import com.talmeren.walkman.lding.widget.dialog.VipEquityDialog
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.vise.log.ViseLog
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Holds one tab's tracks. playerList is replaced wholesale by updateDataSet. tabType must equal
 * the "tabType" extra of update broadcasts for them to apply. An explainShowImg of exactly "1"
 * turns on the per-row thumbnail.
 */
class StoryScenicAdapter(
    private val context: Context,
    var playerList: ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideAudio>,
    var tabType: String,
    var explainShowImg: String,
) :
    RecyclerView.Adapter<StoryScenicAdapter.ListItemViewHolder>() {

    /**
     * This is the adapter's copy of the player state. The receiver labels 0 as playing, 1 as
     * paused and 3 as finished. It starts at 2, and both 2 and 3 block seeking in
     * onBindViewHolder.
     */
    private var current_status = 2
    /**
     * Invoked at the end of a row click, after the play command has been sent and the rows
     * rebound.
     */
    private var onPlayClickListener: OnPlayClickListener? = null
    private var loadingDialog: LoadingDialog? = null
    private var isMarquee = false
    /**
     * Set true when a seek drag starts and false when it ends.
     */
    private var isChanging = false
    /**
     * Registered in init through bindBroadcastReceiver and removed only by unregistReceiver.
     */
    val statusChangedReceiver =
        StatusChangedReceiver()
    /**
     * Only the update action is listened for. Control commands go out under the separate
     * ACTTION_CONTROL action.
     */
    val intentFilter = IntentFilter("MusicService.ACTTION_UPDATE.MUSICWALK")
    var isHasPermission: Boolean = false

    /**
     * The service's status is adopted only when the last stored resource type is 1. For any other
     * type current_status stays 2, so seeking is blocked until a play is started from this list.
     */
    init {
        var type = KVUtils.getInstance()?.getInt("RESOURCE_TYPE", -1)
        if (type == 1) {
            current_status = MusicService.current_status
        }
        bindBroadcastReceiver()
    }

    /**
     * The view and adapter position of the tapped row are passed through as received by the click
     * listener.
     */
    interface OnPlayClickListener {
        fun onPlayClick(view: View?, position: Int)
    }

    fun setOnPlayClickListener(listener: OnPlayClickListener?) {
        onPlayClickListener = listener
    }

    /**
     * Caches the row views. defaultBackground is captured from the freshly inflated layout, so a
     * recycled museum row that had the audition background can be restored. imageTarget keeps the
     * pending Glide target so the next bind can cancel it.
     */
    inner class ListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvStartTime: TextView = itemView.findViewById<View>(R.id.tv_start_time) as TextView
        var tvAudition: ImageView = itemView.findViewById<View>(R.id.tv_audition) as ImageView
        var tvEndTime: TextView = itemView.findViewById<View>(R.id.tv_end_time) as TextView
        var tvPlayerTitle: TextView =
            itemView.findViewById<View>(R.id.tv_player_title) as TextView
        var audioStateView: AudioPlayView = itemView.findViewById<View>(R.id.audio_state_view) as AudioPlayView
        var seekBar: SeekBar = itemView.findViewById<View>(R.id.seekBar) as SeekBar
        var tvVipType: ImageView = itemView.findViewById<View>(R.id.tv_vip_type) as ImageView
        var imGuide: ImageView = itemView.findViewById<View>(R.id.im_guide) as ImageView
        var cardGuideView: CardView = itemView.findViewById<View>(R.id.card_guide_view) as CardView
        var im_bdk: ImageView = itemView.findViewById<View>(R.id.im_bdk) as ImageView
        var linTime: LinearLayout = itemView.findViewById<View>(R.id.lin_time) as LinearLayout
        val defaultBackground: Drawable? = itemView.background
        var imageTarget: CustomTarget<Drawable>? = null
    }

    /**
     * Creates the dialog lazily, with creation synchronized on the LoadingDialog class, and shows
     * it only if it is not already showing. Called when a seek drag starts.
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
     * Dismisses the dialog and drops the reference, so the next drag builds a fresh dialog.
     */
    private fun stopLoading() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
    }

    private var markerId = ""
    /**
     * The new list is used before it is stored. If the last history entry belongs to the current
     * scenic, flushStorySong receives it and MusicService.current_number is re-pointed to that
     * entry's audioId in it. For example, a match on the third item sets current_number to 2. With
     * no match (-1) the index is left as it was. Every row is then rebound.
     */
    fun updateDataSet(
        playerList: ArrayList<GuideDataRsp.ContentDTO.GuideTab.GuideAudio>,
        markerId: String
    ) {
        this.markerId = markerId
        var song = HistoryUtil.getList().lastOrNull()
        // With empty history the safe call yields null, so this branch runs only if
        // GuideActivity.scenicId is null too.
        if (song?.scenicId == GuideActivity.scenicId) {
            RouterUtils.flushStorySong(playerList, tabType, markerId)
            // index of the last played history entry within this list
            val number = playerList.indexOfFirst {
                it.audioId == HistoryUtil.getList().lastOrNull()?.audioId
            }
            if (number != -1) {
                MusicService.current_number = number
            }
        }
        this.playerList = playerList
        this.notifyDataSetChanged()
    }

    /**
     * Marks a row's state from the service's current status without sending any command.
     */
    fun setDefSelectFromItem(position: Int) {
        playVoiceDefSelectMusic(position)
    }

    companion object {
        /**
         * Shared by every adapter instance. It is copied into the finished item's maxProgress when
         * status 3 arrives, so a later bind of an item with zero duration uses it as the seek bar
         * length.
         */
        var storyDuration = 0
    }

    /**
     * Every row uses one layout, and viewType is ignored.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ListItemViewHolder = ListItemViewHolder(
        LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_guide_scenic_play, viewGroup, false)
    )

    fun setMarqueeState() {
        isMarquee = true
    }

    /**
     * Holders are recycled, so every view property is reset before being set from the item. The
     * order is background, badges, seek length, seek drawables, title colour, thumbnail,
     * state-specific widgets, then listeners.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: ListItemViewHolder,
        position: Int,
    ) {
        // Museum rows restore the inflated background for non-audition items. Other rows fall back
        // to plain white.
        if (GuideActivity.isMuseum) {
            if (playerList[position].isAudition == 1) {
                holder.itemView.setBackgroundResource(R.drawable.guide_play_audition_bac2)
            } else {
                holder.itemView.background = holder.defaultBackground
            }
        } else {
            holder.itemView.setBackgroundResource(
                when (playerList[position].isAudition == 1) {
                    true -> {
                        R.drawable.guide_play_audition_bac
                    }
                    else -> {
                        R.color.white
                    }
                }
            )
        }
        // The marker icon is hidden first and then shown only for non-audition items flagged
        // isMustListen == 1.
        holder.im_bdk.visibility = View.GONE
        holder.im_bdk.setImageResource(R.mipmap.guide_marker_bt)
        if (playerList[position].isAudition != 1) {
            holder.im_bdk.setVisible(playerList[position].isMustListen == 1)
        }
        holder.tvAudition.gone()
        holder.linTime.visibility = View.GONE
        holder.cardGuideView.visibility = View.GONE
        holder.tvVipType.gone()
        // The VIP badge shows only for isAudition == 0, not for -1 or 1. In China scenics either
        // VIP check hides it; elsewhere only isVIP does.
        if (GuideActivity.isChinaScenic) {
            holder.tvVipType.setVisible(
                playerList[position].isAudition == 0 && !isChinaVIP() && !isVIP()
            )
        } else {
            holder.tvVipType.setVisible(
                playerList[position].isAudition == 0 && !isVIP()
            )
        }
        holder.tvAudition.setVisible(playerList[position].isAudition == 1)
        // Seek bar length in milliseconds is the duration in seconds times 1000, or maxProgress
        // when the duration is 0. For example, a duration of 95 gives 95000. When anchor audio is
        // enabled for the scenic and the guide is not English, a matching anchor's audioLength is
        // used instead; a length of 120 gives 120000.
        val progress: Int = if (AppUtilsLy.getAnchorAudioByScenic(GuideActivity.scenicId)
            && !GuideActivity.isEn
        ) {
            val anchorAudioList = playerList[position]
                .anchorAudioList
            if (anchorAudioList == null || anchorAudioList.isEmpty()) {
                if (playerList[position].duration == 0) playerList[position].maxProgress else 1000 * playerList[position].duration
            } else {

                // Picks the anchor variant whose anchorId equals the one selected in
                // GuideActivity, and falls back to the item's own duration if none matches.
                var findAnchorAudio = playerList[position].anchorAudioList?.find {
                    GuideActivity.anchorId == it.anchorId
                }
                if (findAnchorAudio == null) {
                    if (playerList[position].duration == 0) playerList[position].maxProgress else 1000 * playerList[position].duration
                } else {
                    // A matching anchor with zero length falls back to the item's maxProgress, not
                    // to its duration.
                    if (findAnchorAudio.audioLength == 0) playerList[position].maxProgress else 1000 * findAnchorAudio.audioLength
                }
            }
        } else {
            if (playerList[position].duration == 0) playerList[position].maxProgress else 1000 * playerList[position].duration
        }

        // Drawables are reassigned on every bind so a recycled row that had museum styling returns
        // to the default ones.
        holder.seekBar.progressDrawable =
            context.resources.getDrawable(R.drawable.progressbar_guide_play, null)
        holder.seekBar.thumb = context.resources.getDrawable(R.drawable.seek_thumb_guide_play, null)
        if (GuideActivity.isMuseum) {
            holder.seekBar.progressDrawable =
                context.resources.getDrawable(R.drawable.progressbar_guide_museum_play, null)
            holder.seekBar.thumb =
                context.resources.getDrawable(R.drawable.seek_thumb_guide_museum_play, null)
        }

        // Playing or paused rows get the highlight colour, museum or regular. All other states use
        // the dark grey.
        when (playerList[position].playStatus) {
            0, 1 -> {
                holder.tvPlayerTitle.setTextColor(
                    (if (GuideActivity.isMuseum) Color.parseColor(
                        "#99481F"
                    ) else Color.parseColor("#0066FF")),
                )
            }
            else -> {
                holder.tvPlayerTitle.setTextColor(Color.parseColor("#FF262626"))
            }
        }

        // The title is numbered from 1, so position 0 shows "1. " followed by the name.
        holder.tvPlayerTitle.text = "${1 + position}. ${playerList[position].audioName}"
        holder.cardGuideView.visibility = View.GONE
        // Clearing the old target stops a late load for the row's previous item from painting into
        // this row. The image is also nulled before a new load starts.
        Glide.with(context).clear(holder.imageTarget)
        holder.imageTarget = null
        holder.imGuide.setImageDrawable(null)
        if (explainShowImg == "1") {
            holder.cardGuideView.visibility = View.VISIBLE
            // When the scenic is downloaded offline, a local image is looked up by tab, scenic and
            // audioId. If that returns null, or the scenic is online, the item's audioImg goes
            // through checkImgBaseRrl.
            val imageUrl = if (DownloadOfflineUtils.isScenicOffline(GuideActivity.scenicId)) {
                DownloadOfflineUtils.getScenicOtherImg(tabType, GuideActivity.scenicId, playerList[position].audioId ?: "") ?: AppUtilsLy.checkImgBaseRrl(playerList[position].audioImg ?: "")

            } else {
                AppUtilsLy.checkImgBaseRrl(playerList[position].audioImg)
            }
            // The load is fetched at a fixed 64 by 54 dp converted to pixels, with all disk
            // caching. The target is stored on the holder so the next bind can clear it.
            holder.imageTarget = Glide.with(context)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(AutoSizeUtils.dp2px(context, 64f), AutoSizeUtils.dp2px(context, 54f))
                .into(object : CustomTarget<Drawable>() {
                    // Nothing is done on clear. The next bind nulls the image itself before
                    // loading.
                    override fun onLoadCleared(placeholder: Drawable?) {}

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // animated images only show their first frame
                        if (resource is GifDrawable) {
                            holder.imGuide.setImageBitmap(resource.firstFrame)
                        } else {
                            holder.imGuide.setImageDrawable(resource)
                        }
                    }

                })
        } else {
            holder.cardGuideView.visibility = View.GONE
        }

        // The item's playStatus decides the state icon, the seek bar and whether the time row
        // shows.
        when (playerList[position].playStatus) {
            0 -> {
                try {
                    // The playing state shows the animated indicator, with museum styling when
                    // GuideActivity.isMuseum is set.
                    holder.audioStateView.pagViewVisible(GuideActivity.isMuseum)
                    if (holder.tvPlayerTitle.text != playerList[position].audioName) {
                        holder.tvPlayerTitle.isSelected = true
                    }
                    // Times are written only while time remains. For example, a length of 95000
                    // with playProgress 30000 writes both labels, while at or past the end the
                    // labels keep their earlier text.
                    holder.seekBar.max = progress
                    holder.linTime.visibility = View.VISIBLE
                    holder.seekBar.progress = playerList[position].playProgress
                    if (progress - playerList[position].playProgress > 0) {
                        holder.tvEndTime.text = DateUtil.stringForTime(progress)
                        holder.tvStartTime.text =
                            DateUtil.stringForTime(playerList[position].playProgress)
                    }
                    Log.d("zzzz", "music-----:: currentProgress: ${playerList[position].playProgress}")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Log.d("zzzz", "music-----:: StatusChangedReceiver: 更改为正在播放")
            }

            // The paused state shows a static play icon chosen by audition flag and museum mode,
            // and keeps the progress and time row visible.
            1 -> {
                try {
                    holder.tvPlayerTitle.isSelected = true
                    holder.audioStateView.pagViewGone(
                        if (playerList[position].isAudition == 1) {
                            R.mipmap.guide_audition_stop_icon
                        } else {
                            if (GuideActivity.isMuseum) R.mipmap.guide_museum_list_play_icon else R.mipmap.guide_play_icon
                        }
                    )
                    holder.linTime.visibility = View.VISIBLE
                    holder.seekBar.max = progress
                    holder.seekBar.progress = playerList[position].playProgress
                    if (progress - playerList[position].playProgress > 0) {
                        holder.tvEndTime.text = DateUtil.stringForTime(progress)
                        holder.tvStartTime.text =
                            DateUtil.stringForTime(playerList[position].playProgress)
                    }
                    Log.d("zzzz", "music-----:: currentProgress: $playerList[position].playProgress")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Log.d("zzzzz", "music-----:: StatusChangedReceiver: 暂停")
            }

            // The stopped state resets progress to 0 and hides the time row. The icon depends on
            // the audition flag and museum mode.
            2 -> {
                try {
                    holder.audioStateView.pagViewGone(
                        if (playerList[position].isAudition == 1) {
                            R.mipmap.guide_audition_stop_icon
                        } else {
                            if (GuideActivity.isMuseum) R.mipmap.guide_museum_play_list_pause_icon else R.mipmap.guide_stop_icon
                        }
                    )
                    holder.seekBar.progress = 0
                    holder.linTime.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The finished state looks the same as the stopped state.
            3 -> {
                try {
                    holder.audioStateView.pagViewGone(
                        if (playerList[position].isAudition == 1) {
                            R.mipmap.guide_audition_stop_icon
                        } else {
                            if (GuideActivity.isMuseum) R.mipmap.guide_museum_play_list_pause_icon else R.mipmap.guide_stop_icon
                        }
                    )
                    holder.seekBar.progress = 0
                    holder.linTime.visibility = View.GONE
                    Log.d("zzz", "music-----:: currentProgress: $playerList[position].playProgress")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Log.d("zzz", "music-----:: StatusChangedReceiver: 播放完成")
            }

            else -> {}
        }

        // seeking is blocked while nothing is playing or paused
        when (current_status) {
            // While current_status is 2 or 3, the listener consumes every touch so the SeekBar
            // never sees a drag. In other states it returns false and the default handling runs.
            2, 3 -> {
                holder.seekBar.setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                        return true
                    }
                })
            }

            else -> {
                holder.seekBar.setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                        return false
                    }
                })
            }
        }

        // A loading dialog covers the drag. Nothing is sent while the thumb moves, only on
        // release.
        holder.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
            ) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isChanging = true
                startLoading(context)
            }

            // The seek command 11 is sent only while playing or paused. The dialog is dismissed
            // whatever the status.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isChanging = false
                when (current_status) {
                    0, 1 -> {
                        sendSeekBroadcastOnCommand(11, seekBar.progress)
                    }

                    else -> {
                    }
                }
                stopLoading()
            }
        })

        // position is the value captured at bind time. Blocked users get a dialog and nothing else
        // happens. Every other row is reset to 2, while the tapped row keeps its status so
        // playVoiceMusic can tell pause or resume from a new play. The row's endTime is then
        // stored, formatted from the seek length computed in this bind.
        holder.itemView.setOnClickListener { view ->
            if (activateTimeFinish(playerList[position].isAudition)) return@setOnClickListener

            RouterUtils.flushStorySong(playerList, tabType, markerId)
            Log.d("zzz", "music-----ivTitle:: : 点击了按钮")
            for (i in playerList.indices) {
                if (i == position) continue
                playerList[i].playStatus = 2
            }
            this.notifyDataSetChanged()
            playVoiceMusic(position)
            if (playerList[position].audioName != null) {
                playerList[position].endTime = DateUtil.stringForTime(progress)!!
            }
            onPlayClickListener?.onPlayClick(view, position)
        }

    }

    /**
     * Returns true when the tap must be ignored. Visitors get the login dialog. An un-activated
     * login state blocks items with isAudition -1 or 0 behind the VIP dialog, while audition items
     * (1) pass. The activated state, an empty value or any other value passes. The dialogs need
     * context to be a FragmentActivity.
     */
    private fun activateTimeFinish(isAudition: Int): Boolean {
        if (isVisitor()) {
            LoginDialog.getInstance()
                ?.show((context as FragmentActivity).supportFragmentManager, "LoginDialog")
            return true
        }
        // A missing key reads as "", which matches neither state and so allows the tap.
        val loginState =
            KVUtils.getInstance()?.getString("LOGIN_STATE_K", "")
        when (loginState) {
            "USE_STATE_UN_ACTIVATE" -> {
                if (isAudition == -1) {
                    VipEquityDialog.getInstance("导览页")
                        ?.show((context as FragmentActivity).supportFragmentManager, "VipEquityDialog")
                    return true
                } else if (isAudition == 0) {
                    VipEquityDialog.getInstance("导览页")?.show((context as FragmentActivity).supportFragmentManager, "VipEquityDialog")
                    return true
                }
            }
            "USE_STATE_ACTIVATE" -> {
            }
        }
        return false
    }

    override fun getItemCount(): Int {
        return playerList.size
    }

    /**
     * Runs only for isAudition == 0. Every item is reset to 2 with progress 0, and the chosen row
     * mirrors current_status: 0 or 1 copy MusicService.save_progress, anything else leaves it
     * stopped. No broadcast is sent.
     */
    private fun playVoiceDefSelectMusic(position: Int) {
        if (playerList[position].isAudition != 0) return

        // Storing resource type 1 makes the receiver and playVoiceMusic treat this list as the
        // owner of playback.
        KVUtils.getInstance()?.putInt("RESOURCE_TYPE", 1)

        if (current_status == 0) {
            for (i in playerList.indices) {
                playerList[i].playStatus = 2
                playerList[i].playProgress = 0
            }
            playerList[position].playStatus = 0
            playerList[position].playProgress = MusicService.save_progress
        } else if (current_status == 1) {
            for (i in playerList.indices) {
                playerList[i].playStatus = 2
                playerList[i].playProgress = 0
            }
            playerList[position].playProgress = MusicService.save_progress
            playerList[position].playStatus = 1
        } else {
            for (i in playerList.indices) {
                playerList[i].playStatus = 2
                playerList[i].playProgress = 0
            }
            playerList[position].playStatus = 2
        }
        this.notifyDataSetChanged()
    }

    /**
     * Decides a command from current_status after checking that the service's current track
     * belongs to this list. If it does not, stop (2) is sent and the list is treated as idle. The
     * cases are: same row while playing sends pause (1); same row while paused sends resume (3);
     * any other row, or idle, resets all rows and sends play (0) for the new index.
     */
    private fun playVoiceMusic(position: Int) {
        if (activateTimeFinish(playerList[position].isAudition)) return
        var type = KVUtils.getInstance()?.getInt("RESOURCE_TYPE", -1)
        ViseLog.e("type: $type")
        // Type 1 means the last resource came from a list like this one. A different tabType in
        // the last history entry, or a song from another scenic or language, forces a stop.
        if (type == 1) {
            ViseLog.e("HistoryUtil: ${HistoryUtil.getList().size}")
            if (HistoryUtil.getList().isNotEmpty()) {
                ViseLog.e("$tabType HistoryUtil > 0: ${HistoryUtil.getList()[HistoryUtil.getList().lastIndex].tabType}")
                if (HistoryUtil.getList()[HistoryUtil.getList().lastIndex].tabType != tabType) {
                    sendBroadcastOnCommand(2)
                    current_status = 2
                }
            }
            if (ActivityUtils.getActivityByContext(context) is GuideActivity) {
                if (MusicService.song != null && (MusicService.song?.scenicId != GuideActivity.scenicId || MusicService.song?.isEn != GuideActivity.isEn)) {
                    sendBroadcastOnCommand(2)
                    current_status = 2
                }
            }
        } else {
            sendBroadcastOnCommand(2)
            current_status = 2
        }
        when (current_status) {
            0 -> {
                // For example, with current_number 2, tapping row 2 while playing pauses it.
                // Tapping row 4 moves current_number to 4 and starts it from 0.
                if (MusicService.current_number == position) {
                    playerList[MusicService.current_number].playStatus = 1
                    sendBroadcastOnCommand(1)
                    ViseLog.e("11", "music-----:music-----: 暂停:")
                } else {
                    for (i in playerList.indices) {
                        playerList[i].playStatus = 2
                        playerList[i].playProgress = 0
                    }
                    MusicService.current_number = position
                    playerList[MusicService.current_number].playStatus = 0
                    playerList[MusicService.current_number].playProgress = 0
                    sendBroadcastOnCommand(0)
                    addBuried(
                        playerList[MusicService.current_number].audioId ?: "",
                        playerList[MusicService.current_number].audioName ?: "",
                    )
                    ViseLog.e("11", "music-----:music-----: 点击其他:")
                }
            }

            1 -> {
                if (MusicService.current_number == position) {
                    sendBroadcastOnCommand(3)
                    playerList[MusicService.current_number].playStatus = 0
                    ViseLog.e("11", "music-----:music-----: 暂停-恢复播放:")
                } else {
                    for (i in playerList.indices) {
                        playerList[i].playStatus = 2
                        playerList[i].playProgress = 0
                    }
                    MusicService.current_number = position
                    playerList[MusicService.current_number].playStatus = 0
                    sendBroadcastOnCommand(0)
                    addBuried(
                        playerList[MusicService.current_number].audioId ?: "",
                        playerList[MusicService.current_number].audioName ?: "",
                    )
                    ViseLog.e("11", "music-----:music-----: 暂停-点击其他:")
                }
            }

            else -> {
                for (i in playerList.indices) {
                    playerList[i].playStatus = 2
                    playerList[i].playProgress = 0
                }
                MusicService.current_number = position
                playerList[MusicService.current_number].playStatus = 0
                playerList[MusicService.current_number].playProgress = 0
                sendBroadcastOnCommand(0)
                addBuried(playerList[MusicService.current_number].audioId ?: "", playerList[MusicService.current_number].audioName ?: "")
                current_status = 0
                ViseLog.e("11", "music-----:music-----: 开始播放:")
            }
        }
        this.notifyDataSetChanged()
    }

    /**
     * Reports a play event to GuideActivity, and only when the context resolves to that activity.
     */
    private fun addBuried(id: String, name: String) {
        if (ActivityUtils.getActivityByContext(context) is GuideActivity) {
            (context as GuideActivity).guidePlayBuriedPoint(id, name, true)
        }
    }

    /**
     * Sends seek command 11 with the target progress. Beforehand, a stopped current item (2) is
     * marked playing and play (0) is sent, while a paused one (1) is marked playing and resume (3)
     * is sent. Those broadcasts leave before the seek intent.
     */
    private fun sendSeekBroadcastOnCommand(command: Int, seekBar_progress: Int) {
        var intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        when (command) {
            11 -> {
                intent.putExtra("seekBar_progress", seekBar_progress)
                when (playerList[MusicService.current_number].playStatus) {
                    2 -> {
                        playerList[MusicService.current_number].playStatus = 0
                        sendBroadcastOnCommand(0)
                    }

                    1 -> {
                        playerList[MusicService.current_number].playStatus = 0
                        sendBroadcastOnCommand(3)
                    }
                }
            }
        }
        // Sent through the application context returned by LoadingApp.getContext() rather than the
        // adapter's context.
        LoadingApp.getContext().sendBroadcast(intent)
    }

    /**
     * Commands 0 to 4 and 6 carry the shared current_number as "number". Any other command goes
     * out with only its code.
     */
    private fun sendBroadcastOnCommand(command: Int) {
        var intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        when (command) {
            0, 4 -> {
                intent.putExtra("number", MusicService.current_number)
                Log.d("", "music-----:: sendBroadcast:下一首 number: ${MusicService.current_number}")
                LoadingApp.getContext().sendBroadcast(intent)
            }

            1, 2, 3 -> {
                intent.putExtra("number", MusicService.current_number)
                LoadingApp.getContext().sendBroadcast(intent)
            }

            6 -> {
                intent.putExtra("number", MusicService.current_number)
                LoadingApp.getContext().sendBroadcast(intent)
            }

            else -> {
                LoadingApp.getContext().sendBroadcast(intent)
            }
        }

    }

    /**
     * Called once from init, so each adapter instance registers exactly one receiver.
     */
    private fun bindBroadcastReceiver() {
        context.registerReceiverCompat(statusChangedReceiver, intentFilter)
    }

    /**
     * Context.unregisterReceiver throws IllegalArgumentException if the receiver is not
     * registered, so this must run exactly once per adapter.
     */
    fun unregistReceiver() {
        context.unregisterReceiver(statusChangedReceiver)
    }

    /**
     * Applies an update only when the stored resource type is 1 and the broadcast's tabType
     * matches this adapter. Any other update marks every row stopped, because playback then
     * belongs to something else.
     */
    inner class StatusChangedReceiver : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent,
        ) {
            // A missing status reads as -1 and falls through to the empty branch, though
            // current_status still becomes -1.
            val status = intent.getIntExtra("status", -1)
            val type = intent.getStringExtra("tabType")
            val currentType = KVUtils.getInstance()?.getInt("RESOURCE_TYPE", -1)
            if (currentType == 1 && this@StoryScenicAdapter.tabType == type) {
                // Status 6 only reports a play mode change, so the last known playing state is
                // kept.
                if (status != 6) {
                    this@StoryScenicAdapter.current_status = status
                }
                when (status) {
                    // playing
                    0 -> {
                        Log.d("StatusChangedReceiver", "music-----:: StatusChangedReceiver: 更改为正在播放")
                        // Rows change only when the service's song has resourceType 1. A null song
                        // counts as -1 and leaves rows untouched.
                        if (MusicService.song?.resourceType ?: -1 == 1) {
                            for (i in playerList.indices) {
                                playerList[i].playStatus = 2
                                if (MusicService.current_number <= playerList.size - 1) MusicService.current_number
                            }
                            // An index past the end falls back to row 0. For example, with 5 items
                            // and current_number 7 the first row is marked playing.
                            playerList[if (MusicService.current_number > playerList.size - 1) 0 else MusicService.current_number].playStatus =
                                0
                            this@StoryScenicAdapter.notifyDataSetChanged()
                        }
                    }

                    // paused
                    1 -> {
                        Log.d("StatusChangedReceiver", "music-----:: StatusChangedReceiver: 暂停")
                        if (MusicService.song?.resourceType ?: -1 == 1) {
                            for (i in playerList.indices) {
                                playerList[i].playStatus = 2
                                if (MusicService.current_number <= playerList.size - 1) MusicService.current_number
                            }
                            playerList[if (MusicService.current_number > playerList.size - 1) 0 else MusicService.current_number].playStatus =
                                1
                            this@StoryScenicAdapter.notifyDataSetChanged()
                        }
                    }

                    2 -> {
                        // With no song there is nothing to mark. Unlike the other branches, this
                        // returns without rebinding.
                        if (MusicService.song == null) return
                        if (MusicService.song?.resourceType ?: -1 == 1) {
                            for (i in playerList.indices) {
                                playerList[i].playStatus = 2
                                playerList[if (MusicService.current_number > playerList.size - 1) 0 else MusicService.current_number].playProgress =
                                    0
                            }
                            playerList[if (MusicService.current_number > playerList.size - 1) 0 else MusicService.current_number].playStatus =
                                2
                            this@StoryScenicAdapter.notifyDataSetChanged()
                        }
                    }

                    // playback finished
                    3 -> {
                        Log.d("StatusChangedReceiver", "music-----:: StatusChangedReceiver: 播放完成")
                        if (MusicService.song?.resourceType ?: -1 == 1) {
                            for (i in playerList.indices) {
                                playerList[i].playStatus = 2
                                playerList[if (MusicService.current_number > playerList.size - 1) 0 else MusicService.current_number].playProgress =
                                    0
                            }
                            // The finished row also receives the shared storyDuration as its
                            // maxProgress, so a later bind of a zero-duration item uses it as the
                            // seek bar length.
                            playerList[if (MusicService.current_number > playerList.size - 1) 0 else MusicService.current_number].playStatus =
                                3
                            playerList[if (MusicService.current_number > playerList.size - 1) 0 else MusicService.current_number].maxProgress =
                                storyDuration
                            this@StoryScenicAdapter.notifyDataSetChanged()
                        }
                    }

                    // next track
                    7 -> {
                        if (MusicService.song?.resourceType ?: -1 == 1) {
                            // The new index comes from the "next_number" extra, defaulting to -1,
                            // and is written to the shared current_number before the rows are
                            // reset.
                            val next_number = intent.getIntExtra("next_number", -1)
                            MusicService.current_number = next_number
                            for (i in playerList.indices) {
                                playerList[i].playStatus = 2
                                playerList[if (MusicService.current_number > playerList.size - 1) 0 else MusicService.current_number].playProgress =
                                    0
                            }
                            playerList[if (MusicService.current_number > playerList.size - 1) 0 else MusicService.current_number].playStatus =
                                0
                            playerList[if (MusicService.current_number > playerList.size - 1) 0 else MusicService.current_number].playProgress =
                                0
                            this@StoryScenicAdapter.notifyDataSetChanged()
                        }
                        ViseLog.d("music-----: StatusChangedReceiver: 播放下一曲 更新UI")
                    }

                    // previous track
                    9 -> {
                        if (MusicService.song?.resourceType ?: -1 == 1) {
                            // Previous-track moves are handled like next-track ones. The index is
                            // taken from the same "next_number" extra and the chosen row starts at
                            // progress 0.
                            val next_number = intent.getIntExtra("next_number", -1)
                            MusicService.current_number = next_number
                            for (i in playerList.indices) {
                                playerList[i].playStatus = 2
                                playerList[i].playProgress = 0
                            }
                            playerList[if (MusicService.current_number > playerList.size - 1) 0 else MusicService.current_number].playStatus =
                                0
                            playerList[if (MusicService.current_number > playerList.size - 1) 0 else MusicService.current_number].playProgress =
                                0
                            this@StoryScenicAdapter.notifyDataSetChanged()
                        }
                        ViseLog.d("music-----: StatusChangedReceiver: 播放上一曲 更新UI")
                    }

                    // play mode changed
                    6 -> {
                        ViseLog.d("music-----: StatusChangedReceiver: 播放模式已更新play_mode:${intent.getIntExtra("play_mode", -1)}")
                    }
                    else -> {
                    }
                }
            } else {
                // This list does not own playback, so every row shows stopped. Per-item progress
                // values are left as they were.
                for (i in playerList) {
                    i.playStatus = 2
                }
                this@StoryScenicAdapter.notifyDataSetChanged()
            }
        }

    }
}
