/*
 * Shows a list of audio entries and keeps each entry's playStatus in step with a music service
 * through broadcasts. Taps go through playVoiceMusic, which reads the shared
 * MusicService.current_status and current_number, rewrites statuses, sends a command on the
 * control action and redraws the list. Status broadcasts from the service arrive at
 * StatusChangedReceiver, which rewrites statuses around current_number. The receiver is registered
 * in init, so the owner must call unregistReceiver when finished. In bound rows, playStatus 0 and
 * 1 draw a highlighted row, while 2 and 3 draw the plain look.
 */
package com.talmeren.walkman.lding.rerxmvp.adapterredline

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.redline.RedLineDetailRsp
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DensityUtil
import com.talmeren.walkman.lding.utils.registerReceiverCompat
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.vise.log.ViseLog

/**
 * isItemClick picks both the row layout and how taps behave. The playerList items have their
 * playStatus and playProgress changed in place by taps and broadcasts, and updateDataSet replaces
 * the list.
 */
class RedLineItemListAdapter(
    private val context: Context,
    var playerList: List<RedLineDetailRsp.ContentDto.RedScenicAudioList>,
    private var isItemClick: Boolean
) :
    RecyclerView.Adapter<RedLineItemListAdapter.ListItemViewHolder>() {

    private var onPlayClickListener: OnPlayClickListener? = null
    /**
     * The receiver is created and registered while the adapter is being constructed.
     */
    val statusChangedReceiver: StatusChangedReceiver =
        StatusChangedReceiver()
    /**
     * Only broadcasts with exactly this action reach statusChangedReceiver.
     */
    val intentFilter: IntentFilter = IntentFilter("MusicService.ACTTION_UPDATE.MUSICWALK")
    /**
     * When true, bound rows in states 0 and 1 request focus on their title; updateDataSet sets it
     * back to false.
     */
    private var isMarquee = false

    init {
        // Because registration happens here, every constructed adapter holds a registered receiver
        // until unregistReceiver runs.
        bindBroadcastReceiver()
    }

    fun setOnPlayClickListener(listener: OnPlayClickListener?) {
        onPlayClickListener = listener
    }

    private fun bindBroadcastReceiver() {
        context.registerReceiverCompat(
            statusChangedReceiver, intentFilter
        )
    }

    /**
     * The owner calls this once before dropping the adapter; unregistering a receiver that is not
     * registered makes the platform throw IllegalArgumentException.
     */
    fun unregistReceiver() {
        statusChangedReceiver.clearAbortBroadcast()
        context.unregisterReceiver(statusChangedReceiver)
    }

    /**
     * Rebuilds statuses from the service. Every item becomes 2, then the item at
     * MusicService.current_number takes current_status. For example, current_number 1 with status
     * 0 gives [2, 0, 2]. If current_number is outside the list, all items stay 2.
     */
    fun updateDataSet(playerList: List<RedLineDetailRsp.ContentDto.RedScenicAudioList>) {
        this.playerList = playerList
        for (i in playerList.indices) {
            playerList[i].playStatus = 2
            if (MusicService.current_number == i) {
                playerList[i].playStatus = MusicService.current_status.toInt()
            }
        }
        isMarquee = false
        notifyDataSetChanged()
    }

    fun setMarqueeState() {
        isMarquee = true
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ListItemViewHolder {
        // item_redline_dialog_list is used when isItemClick is true and item_redline_dialog_list2
        // otherwise; both must contain the four ids read by ListItemViewHolder.
        return if (isItemClick) {
            val v = LayoutInflater.from(viewGroup.context).inflate(
                R.layout.item_redline_dialog_list,
                viewGroup, false
            )
            ListItemViewHolder(
                v
            )
        } else {
            val v = LayoutInflater.from(viewGroup.context).inflate(
                R.layout.item_redline_dialog_list2,
                viewGroup, false
            )
            ListItemViewHolder(
                v
            )
        }

    }

    override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
        // Icon and color are reset first so a recycled row does not keep an earlier highlight; a
        // status outside 0 to 3 keeps these defaults.
        holder.imPlay.setImageResource(R.mipmap.redline_pause)
        holder.tvDialogTitle.setTextColor(Color.parseColor("#383838"))
        holder.tvDialogTitle.text = playerList[position].audioName
        AppUtilsLy.loadRoundImage(
            context,
            playerList[position].audioImg.toString() + "",
            DensityUtil.dp2pxF(context, 0.0f).toFloat(),
            holder.imBac
        )
        // 0 shows the selected play icon and 1 the selected pause icon, both in the highlight
        // color; 2 and 3 fall back to the plain icon and color.
        when (playerList[position].playStatus) {
            0 -> {
                try {
                    holder.imPlay.setImageResource(R.mipmap.redline_sel_play)
                    holder.tvDialogTitle.setTextColor(Color.parseColor("#E94939"))
                    if (isMarquee) {
                        holder.tvDialogTitle.requestFocus()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                try {
                    holder.imPlay.setImageResource(R.mipmap.redline_pause)
                    holder.tvDialogTitle.setTextColor(Color.parseColor("#383838"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            1 -> {
                try {
                    holder.imPlay.setImageResource(R.mipmap.redline_sel_pause)
                    holder.tvDialogTitle.setTextColor(Color.parseColor("#E94939"))
                    if (isMarquee) {
                        holder.tvDialogTitle.requestFocus()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            3 -> {
                try {
                    holder.imPlay.setImageResource(R.mipmap.redline_pause)
                    holder.tvDialogTitle.setTextColor(Color.parseColor("#383838"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Both branches set every other row to 2, toggle or start this row through playVoiceMusic,
        // then report to the listener with isGoDetail equal to isItemClick. A null audioId throws
        // at the !!.
        holder.imPlay.setOnClickListener(View.OnClickListener {
            if (this.isItemClick) {
                for (i in playerList.indices) {
                    if (i != position) {
                        playerList[i].playStatus = 2
                    }
                }
                playVoiceMusic(position)
                if (onPlayClickListener != null) {
                    onPlayClickListener!!.onPlayClick(
                        playerList[position].audioId!!,
                        position, true
                    )
                }
            } else {
                for (i in playerList.indices) {
                    if (i != position) {
                        playerList[i].playStatus = 2
                    }
                }
                playVoiceMusic(position)
                if (onPlayClickListener != null) {
                    onPlayClickListener!!.onPlayClick(
                        playerList[position].audioId!!,
                        position, false
                    )
                }
            }
        })
        // With isItemClick true, a card tap toggles playback like the icon does. Otherwise it
        // calls playVoiceMusic only when this row is at status 2, so taps on a row at 0, 1 or 3
        // change nothing. The listener is always called, with isGoDetail true.
        holder.reV.setOnClickListener {
            ViseLog.e(isItemClick)
            if (this.isItemClick) {
                for (i in playerList.indices) {
                    if (i != position) {
                        playerList[i].playStatus = 2
                    }
                }
                playVoiceMusic(position)
            } else {
                if (playerList[position].playStatus == 2) {
                    for (i in playerList.indices) {
                        if (i != position) {
                            playerList[i].playStatus = 2
                        }
                    }
                    playVoiceMusic(position)
                }
            }
            if (onPlayClickListener != null) {
                onPlayClickListener!!.onPlayClick(
                    playerList[position].audioId!!,
                    position, true
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return playerList.size
    }

    /**
     * Chooses a command from the shared MusicService.current_status and current_number, updates
     * statuses to match, broadcasts the command and redraws every row.
     */
    private fun playVoiceMusic(position: Int) {
        ViseLog.e(position.toString() + " --------------" + MusicService.current_number)
        // Status 0 on the same row marks it 1 and sends command 1: with current_number 2, tapping
        // row 2 sends command 1 with number 2. Tapping row 4 instead clears all rows, moves
        // current_number to 4, marks that row 0 and sends command 0 with number 4.
        if (MusicService.current_status.toInt() == 0) {
            if (MusicService.current_number == position) {
                playerList[MusicService.current_number].playStatus = 1
                sendBroadcastOnCommand(1)
            } else {
                for (i in playerList.indices) {
                    playerList[i].playStatus = 2
                    playerList[i].playProgress = 0
                }
                MusicService.current_number = position
                playerList[MusicService.current_number].playStatus = 0
                playerList[MusicService.current_number].playProgress = 0
                sendBroadcastOnCommand(0)
            }
        } else if (MusicService.current_status.toInt() == 1) {
            if (MusicService.current_number == position) {
                sendBroadcastOnCommand(3)
                playerList[MusicService.current_number].playStatus = 0
            } else {
                for (i in playerList.indices) {
                    playerList[i].playStatus = 2
                    playerList[i].playProgress = 0
                }
                MusicService.current_number = position
                playerList[MusicService.current_number].playStatus = 0
                sendBroadcastOnCommand(0)
            }
        } else {
            for (i in playerList.indices) {
                playerList[i].playStatus = 2
                playerList[i].playProgress = 0
            }
            MusicService.current_number = position
            playerList[MusicService.current_number].playStatus = 0
            playerList[MusicService.current_number].playProgress = 0
            sendBroadcastOnCommand(0)
        }
        // A full refresh is used because several rows' statuses may have changed.
        notifyDataSetChanged()
    }

    /**
     * id is the tapped item's audioId and position is its index; isGoDetail comes from the tap
     * rules in onBindViewHolder.
     */
    interface OnPlayClickListener {
        fun onPlayClick(id: String, position: Int, isGoDetail: Boolean)
    }


    /**
     * Each row looks up its four views once. A lookup throws when the layout lacks the id or holds
     * another view type there.
     */
    inner class ListItemViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var tvDialogTitle: TextView = v.findViewById<View>(R.id.tv_title) as TextView
        var imBac: ImageView = v.findViewById<View>(R.id.im_bac) as ImageView
        var imPlay: ImageView = v.findViewById<View>(R.id.im_statue) as ImageView
        var reV: CardView = v.findViewById<View>(R.id.card_view) as CardView
    }

    /**
     * Sets "number" to current_number for commands 0 to 4 and 6; any other command carries only
     * "command". The broadcast goes out through LoadingApp.getContext(), not the adapter's
     * context.
     */
    private fun sendBroadcastOnCommand(command: Int) {
        val intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        when (command) {
            0 -> {
                intent.putExtra("number", MusicService.current_number)
            }
            1, 2, 3 -> {
                intent.putExtra("number", MusicService.current_number)
            }
            4 -> intent.putExtra("number", MusicService.current_number)
            6 -> intent.putExtra("number", MusicService.current_number)
        }
        LoadingApp.getContext().sendBroadcast(intent)
    }


    /**
     * These statuses mirror the adapter's: 0 and 1 highlight the current item, 2 resets it to 2,
     * and 3 marks it 3. Statuses 7 and 9 first move current_number to the "next_number" extra,
     * and do nothing when that extra does not index this list. A
     * missing "status" extra gives -1, which does nothing.
     */
    inner class StatusChangedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val status = intent.getIntExtra("status", -1)
            // These two guards stop the index lookups below when the list is empty or
            // current_number is past its end.
            if (playerList.isEmpty()) {
                return
            }
            if (MusicService.current_number >= playerList.size) {
                return
            }
            when (status) {
                0 -> {
                    for (i in playerList.indices) {
                        playerList[i].playStatus = 2
                    }
                    playerList[MusicService.current_number].playStatus = 0
                    notifyDataSetChanged()
                }
                1 -> {
                    for (i in playerList.indices) {
                        playerList[i].playStatus = 2
                    }
                    playerList[MusicService.current_number].playStatus = 1
                    notifyDataSetChanged()
                }
                2 -> {
                    // Status 2 is ignored while MusicService.song is null.
                    if (MusicService.song == null) {
                        return
                    }
                    // Every item returns to 2, but only the current item's progress is zeroed; the
                    // other rows keep their progress.
                    for (songPlayList in playerList) {
                        songPlayList.playStatus = 2
                        playerList[MusicService.current_number].playProgress = 0
                    }
                    if (playerList.isNotEmpty()) {
                        playerList[MusicService.current_number].playStatus = 2
                    }
                    notifyDataSetChanged()
                }
                3 -> {
                    for (songPlayList in playerList) {
                        songPlayList.playStatus = 2
                        playerList[MusicService.current_number].playProgress = 0
                    }
                    playerList[MusicService.current_number].playStatus = 3
                    notifyDataSetChanged()
                }
                7 -> {
                    // After the move, 7 zeroes progress only for the new current item, whereas 9
                    // zeroes progress on every row. With three items, next_number 3 fails the
                    // check and current_number stays unchanged.
                    val next_number = intent.getIntExtra("next_number", -1)
                    if (next_number !in playerList.indices) {
                        return
                    }
                    MusicService.current_number = next_number
                    for (songPlayList in playerList) {
                        songPlayList.playStatus = 2
                        playerList[MusicService.current_number].playProgress = 0
                    }
                    if (playerList.isNotEmpty()) {
                        playerList[MusicService.current_number].playStatus = 0
                        playerList[MusicService.current_number].playProgress = 0
                    }
                    notifyDataSetChanged()
                }
                9 -> {
                    val next_number = intent.getIntExtra("next_number", -1)
                    if (next_number !in playerList.indices) {
                        return
                    }
                    MusicService.current_number = next_number
                    for (i in playerList.indices) {
                        playerList[i].playStatus = 2
                        playerList[i].playProgress = 0
                    }
                    playerList[MusicService.current_number].playStatus = 0
                    playerList[MusicService.current_number].playProgress = 0
                    notifyDataSetChanged()
                }
                else -> {

                }
            }
        }
    }
}
