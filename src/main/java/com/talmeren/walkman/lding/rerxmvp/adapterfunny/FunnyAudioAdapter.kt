/*
 * Shows a list of funny audio items and keeps each row's play icon and title color in step with
 * MusicService by exchanging broadcasts. On construction the adapter registers an inner receiver
 * for the update action. That receiver reads a status code and, when the stored resource type and
 * the current song's type are both 5, rewrites the playStatus of the rows and redraws. A row tap
 * goes through playVoiceMusic, which picks a command from MusicService.current_status and
 * current_number, updates the rows and sends the command on the control action. The row items and
 * MusicService's static fields are state shared with the service side, and the receiver stays
 * registered until unregistReceiver is called.
 */
package com.talmeren.walkman.lding.rerxmvp.adapterfunny

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.funny.FunnyAllListRsp
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DensityUtil
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.registerReceiverCompat
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.vise.log.ViseLog

/**
 * updateDataSet replaces playerList. Its items are changed in place, so the caller's objects carry
 * the playStatus and playProgress values written here.
 */
class FunnyAudioAdapter(
    private val context: Context,
    var playerList: List<FunnyAllListRsp.ContentDto.FunnyAudioList>
) :
    RecyclerView.Adapter<FunnyAudioAdapter.ListItemViewHolder>() {
    /**
     * Only while this is set do rows with status 0 or 1 request focus for their title.
     * setMarqueeState sets it and updateDataSet clears it, so it must be set again after each new
     * data set.
     */
    private var isMarquee = false
    /**
     * When this is null, a tap still changes playback but no callback is made.
     */
    private var onPlayClickListener: OnPlayClickListener? = null
    fun setOnPlayClickListener(onPlayClickListener: OnPlayClickListener?) {
        this.onPlayClickListener = onPlayClickListener
    }

    /**
     * Declared above the init block so that both objects exist before bindBroadcastReceiver uses
     * them, because Kotlin runs initializers in declaration order.
     */
    val statusChangedReceiver: StatusChangedReceiver = StatusChangedReceiver()
    /**
     * Only broadcasts with exactly this action string reach the receiver.
     */
    val intentFilter: IntentFilter = IntentFilter("MusicService.ACTTION_UPDATE.MUSICWALK")

    /**
     * Registration happens as soon as the adapter is built, so the owner must call
     * unregistReceiver to stop updates.
     */
    init {
        bindBroadcastReceiver()
    }

    private fun bindBroadcastReceiver() {
        context.registerReceiverCompat(statusChangedReceiver, intentFilter)

    }

    /**
     * Call this at most once per registration, because Context.unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    fun unregistReceiver() {
        statusChangedReceiver.clearAbortBroadcast()
        context.unregisterReceiver(statusChangedReceiver)

    }

    inner class StatusChangedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing status extra reads as -1. That value is still stored in
            // MusicService.current_status below, but it matches no branch.
            val status = intent.getIntExtra("status", -1)
            val spUtils: KVUtils? = KVUtils.getInstance()
            if (spUtils != null) {
                // If KVUtils has no instance or RESOURCE_TYPE is unset (-1), the broadcast changes
                // nothing.
                val enum_type: Int? = spUtils.getInt("RESOURCE_TYPE", -1)
                if (enum_type != null) {
                    // 只处理资源类型为5的播放状态
                    if (enum_type == 5) {
                        // Status 6 is never recorded as the current status. Every other value
                        // overwrites it, including values that have no branch below.
                        if (status != 6) {
                            MusicService.current_status = status
                        }
                        // Each branch first checks the current song's resourceType, with a null
                        // song or type counting as -1, so updates for other types leave the list
                        // alone.
                        when (status) {
                            // Every row, the current one included, ends at 2. Only the current
                            // row's progress is set back to 0.
                            2 -> {
                                if (MusicService.song == null) return
                                if ((MusicService.song?.resourceType?:-1) == 5) {
                                    for (i in playerList.indices) {
                                        playerList[i].playStatus = 2
                                        if (playerList.size>0) playerList[MusicService.current_number].playProgress =
                                            0
                                    }
                                    if (playerList.size > 0) playerList[MusicService.current_number].playStatus =
                                        2

                                    notifyDataSetChanged()
                                }
                            }
                            // All rows go to 2 and only the current row gets 1, which binds as the
                            // playok icon. Progress is kept.
                            1 -> {
                                if ((MusicService.song?.resourceType?:-1) == 5) {
                                    for (i in playerList.indices) {
                                        playerList[i].playStatus = 2
                                    }
                                    if (playerList.size>0) playerList[MusicService.current_number].playStatus =
                                        1

                                    notifyDataSetChanged()
                                }
                            }
                            // Works like status 2, but the current row is marked 3.
                            // onBindViewHolder draws 3 the same way as 2.
                            3 -> {
                                if ((MusicService.song?.resourceType?:-1) == 5) {
                                    for (i in playerList.indices) {
                                        playerList[i].playStatus = 2
                                        if (playerList.size>0) playerList[MusicService.current_number].playProgress =
                                            0
                                    }
                                    if (playerList.size>0) playerList[MusicService.current_number].playStatus =
                                        3

                                    notifyDataSetChanged()
                                }
                            }
                            7 -> {
                                if ((MusicService.song?.resourceType?:-1) == 5) {
                                    // The new index comes from next_number and is stored before
                                    // the rows are reset. The range check means a missing extra
                                    // (-1) or an index past the end leaves every row at 2. For
                                    // example, next_number 4 in a 3-item list leaves all rows at 2
                                    // while current_number becomes 4.
                                    MusicService.current_number = intent.getIntExtra("next_number", -1)
                                    for (i in playerList.indices) {
                                        playerList[i].playStatus = 2
                                    }
                                    if (MusicService.current_number in playerList.indices) {
                                        playerList[MusicService.current_number].playStatus = 0
                                        playerList[MusicService.current_number].playProgress = 0
                                    }
                                    notifyDataSetChanged()
                                }
                            }
                            // Works like status 7, but every row's progress is cleared, not only
                            // the new current row's.
                            9 -> {
                                if ((MusicService.song?.resourceType?:-1) == 5) {
                                    MusicService.current_number = intent.getIntExtra("next_number", -1)
                                    for (i in playerList.indices) {
                                        playerList[i].playStatus = 2
                                        playerList[i].playProgress = 0
                                    }
                                    if (MusicService.current_number in playerList.indices) {
                                        playerList[MusicService.current_number].playStatus = 0
                                        playerList[MusicService.current_number].playProgress = 0
                                    }
                                    notifyDataSetChanged()
                                }
                            }
                            // Only the current row gets 0, which binds as the pause icon with the
                            // highlighted title color.
                            0 ->
                                if ((MusicService.song?.resourceType?:-1) == 5) {
                                    for (i in playerList.indices) {
                                        playerList[i].playStatus = 2
                                    }
                                    if (playerList.size>0) playerList[MusicService.current_number].playStatus =
                                        0
                                    notifyDataSetChanged()
                                }
                        }
                    }
                }
            }
        }
    }


    /**
     * Rebuilds row state from the service's static fields: the row at current_number takes
     * current_status and every other row takes 2. For example, current_number 1 and current_status
     * 1 on three items give the statuses 2, 1, 2.
     */
    fun updateDataSet(playerList: List<FunnyAllListRsp.ContentDto.FunnyAudioList>) {
        this.playerList = playerList
        //进来就要判断一下状态
        for (i in 0 until playerList.size) {
            playerList[i].playStatus = 2
            if (MusicService.current_number == i) playerList[i].playStatus =
                MusicService.current_status
        }
        isMarquee = false
        notifyDataSetChanged()
    }

    fun setMarqueeState() {
        isMarquee = true
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ListItemViewHolder {
        return ListItemViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_funny_audio_dialog, viewGroup, false)
        )
    }

    /**
     * The default look (play icon, dark title) is set first, so a recycled holder never keeps an
     * earlier row's icon or color. The when block then overrides it by playStatus, and any status
     * outside 0 to 3 keeps the default.
     */
    override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
        holder.imPlay.setImageResource(R.mipmap.funny_dialog_audio_play)
        holder.tvDialogTitle.setTextColor(Color.parseColor("#383838"))
        holder.tvDialogTitle.text = playerList[position].audioName
        // Concatenating with an empty string turns a null audioImg into the text "null" instead of
        // passing null. The corner radius is 0 dp.
        AppUtilsLy.loadRoundImage(context, "" + playerList[position].audioImg, DensityUtil.dp2pxF(context, 0f), holder.imBac)
        when (playerList[position].playStatus) {
            3 -> try {
                holder.imPlay.setImageResource(R.mipmap.funny_dialog_audio_play)
                holder.tvDialogTitle.setTextColor(Color.parseColor("#383838"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            1 -> try {
                holder.imPlay.setImageResource(R.mipmap.funny_dialog_audio_playok)
                holder.tvDialogTitle.setTextColor(Color.parseColor("#383838"))
                if (isMarquee) {
                    holder.tvDialogTitle.requestFocus()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            0 -> try {
                holder.imPlay.setImageResource(R.mipmap.funny_dialog_audio_pause)
                holder.tvDialogTitle.setTextColor(Color.parseColor("#1B7489"))
                if (isMarquee) { //使view获得焦点，标题才会滚动
                    holder.tvDialogTitle.requestFocus()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            2 -> try {
                holder.imPlay.setImageResource(R.mipmap.funny_dialog_audio_play)
                holder.tvDialogTitle.setTextColor(Color.parseColor("#383838"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // On a tap, every other row is reset to 2 and the tapped row keeps its status before
        // playVoiceMusic decides the command. Here position is the value captured when the row was
        // bound.
        holder.reV.setOnClickListener { v ->
            for (i in 0 until playerList.size) {
                if (i != position) {
                    playerList[i].playStatus = 2
                }
            }
            notifyDataSetChanged()
            playVoiceMusic(position)
            // The listener is called after the command broadcast is sent. audioId must be non-null
            // here, or the !! throws.
            if (onPlayClickListener != null) onPlayClickListener!!.onPlayClick(
                playerList[position].audioId!!,
                position
            )
        }
    }

    override fun getItemCount(): Int {
        return playerList.size
    }

    /**
     * The four views are looked up once per holder, so the item layout must contain all four ids.
     */
    inner class ListItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvDialogTitle: TextView = view.findViewById(R.id.tv_dialog_title)
        var imBac: ImageView = view.findViewById(R.id.im_bac)
        var imPlay: ImageView = view.findViewById(R.id.im_play)
        var reV: RelativeLayout = view.findViewById(R.id.re_v)

    }

    interface OnPlayClickListener {
        /**
         * Receives the tapped item's audioId and its adapter position.
         */
        fun onPlayClick(id: String, position: Int)
    }

    /**
     * The command depends on current_status and the tapped position. Status 0 on the same row
     * sends 1 and marks the row 1. Status 1 on the same row sends 3 and marks it 0. Any other case
     * resets all rows, makes the tapped row current with status 0 and sends 0. For example,
     * current_status 1, current_number 2 and a tap on row 2 send command 3.
     */
    private fun playVoiceMusic(position: Int) {
        ViseLog.e("$position --------------" + MusicService.current_number)
        if (MusicService.current_status == 0) {
            if (MusicService.current_number == position) {
                playerList[MusicService.current_number].playStatus =
                    1
                sendBroadcastOnCommand(1)
            } else {
                for (i in playerList.indices) {
                    playerList[i].playStatus = 2
                    playerList[i].playProgress = 0
                }
                // current_number is updated before sendBroadcastOnCommand, so the number extra
                // carries the newly tapped row.
                MusicService.current_number = position
                playerList[MusicService.current_number].playStatus =
                    0
                playerList[MusicService.current_number].playProgress = 0
                sendBroadcastOnCommand(0)
            }
        } else if (MusicService.current_status == 1) {
            //按下的还是之前那首
            if (MusicService.current_number == position) {
                sendBroadcastOnCommand(3)
                playerList[MusicService.current_number].playStatus =
                    0
            } else {
                for (i in playerList.indices) {
                    playerList[i].playStatus = 2
                    playerList[i].playProgress = 0
                }
                MusicService.current_number = position
                playerList[MusicService.current_number].playStatus =
                    0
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
        // A single redraw follows every branch.
        notifyDataSetChanged()
    }

    /**
     * Every command carries a command extra. Commands 0 to 4 and 6 also carry
     * MusicService.current_number as number, while 5 or any other value is sent without it.
     */
    private fun sendBroadcastOnCommand(command: Int) {
        val intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        when (command) {
            0 -> {
                intent.putExtra("number", MusicService.current_number)
            }
            1 -> {
                intent.putExtra("number", MusicService.current_number)
            }
            2 -> {
                intent.putExtra("number", MusicService.current_number)
            }
            3 -> {
                intent.putExtra("number", MusicService.current_number)
            }
            4 -> {
                intent.putExtra("number", MusicService.current_number)
            }
            6 -> {
                intent.putExtra("number", MusicService.current_number)
            }
        }
        // Sent through LoadingApp's context rather than the adapter's context.
        LoadingApp.getContext().sendBroadcast(intent)
    }
}
