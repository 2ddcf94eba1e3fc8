/*
 * Shows a list of city-guide audio tracks in a RecyclerView and keeps each row's play state in
 * step with a background music service through broadcasts. Row taps and seek-bar drags send
 * control intents on one action. Status intents from the service arrive on another action at
 * StatusChangedReceiver, which rewrites every row's playStatus and playProgress and then rebinds
 * the list. MusicService.current_number is the shared index of the active row, and current_status
 * caches the last status the service reported; that cached status decides what a tap does. The
 * receiver is registered in the constructor, so unregistReceiver must be called when the screen
 * goes away.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.config.music.MusicEvent
import com.talmeren.walkman.lding.entity.CityGuideSurveryDetailRsp
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.ui.CityGuideOverviewDetailActivity
import com.talmeren.walkman.lding.ui.utils.RouterUtils
import com.talmeren.walkman.lding.utils.DateUtil
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.registerReceiverCompat
import com.talmeren.walkman.lding.widget.LoadingDialog
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.vise.log.ViseLog

import org.greenrobot.eventbus.EventBus

import java.util.ArrayList

/**
 * playerList and lxid are replaced together by updateDataSet. Every value stored in
 * MusicService.current_number is used as an index into playerList, so it must stay within
 * playerList's size.
 */
class CityGuideDetailPlayAdapter(private val context: Context, var playerList: ArrayList<CityGuideSurveryDetailRsp.ContentDTO.CityGuideAudios>, var lxid: String) :
    RecyclerView.Adapter<CityGuideDetailPlayAdapter.ListItemViewHolder>() {
    private var onPlayClickListener: OnPlayClickListener? = null
    /**
     * Holds the last holder passed to refreshBindView, which is the most recently bound row and
     * not necessarily the active one.
     */
    private var holder: ListItemViewHolder? = null
    /**
     * Kept between startLoading and stopLoading so that one drag shows a single dialog.
     */
    private var loadingDialog: LoadingDialog? = null
    fun setOnPlayClickListener(listener: OnPlayClickListener?) {
        onPlayClickListener = listener
    }


    /**
     * Creates the dialog lazily under a class-wide lock and then shows it only if it is hidden. A
     * second call while the dialog is showing therefore does nothing more.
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
     * Dismisses the dialog and drops it, so the next startLoading builds a fresh one. With no
     * dialog present, the call does nothing.
     */
    private fun stopLoading() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
    }

    /**
     * Marks a row from the cached service status without asking the service to play. See
     * playVoiceDefSelectMusic for how position -1 is handled.
     */
    fun setDefSelectFromItem(position: Int) {
        playVoiceDefSelectMusic(position)
    }

    //接口
    interface OnPlayClickListener {
        fun onPlayClick(view: View?, position: Int)
    }

    /**
     * Property initializers and init blocks run in declaration order, so these two properties are
     * set before the init block below registers them. If the init block were moved above them,
     * registration would receive unset values.
     */
    val statusChangedReceiver = StatusChangedReceiver()
    val intentFilter: IntentFilter = IntentFilter("MusicService.ACTTION_UPDATE.MUSICWALK")
    //监听后台音乐播放状态的广播
    inner class StatusChangedReceiver : BroadcastReceiver() {
        // Status 6 leaves current_status unchanged, so it never alters what the next tap does. If
        // the extra is missing, the value is -1, and playVoiceMusic treats -1 like the idle case.
        override fun onReceive(context: Context, intent: Intent) {
            val playStatus = intent.getIntExtra("status", -1)
            if (playStatus != 6) {
                current_status = playStatus
            }
            // Each branch first resets every row to 2 and then marks one row. For statuses 0, 1
            // and 3 that row is MusicService.current_number, which must already be a valid index
            // into playerList.
            when (playStatus) {
                0 -> {
                    EventBus.getDefault().post(MusicEvent(0))//将事件发出
                    ViseLog.e("发送播放中消息")
                    for (n in playerList.indices) {
                        playerList[n].playStatus = 2
                        MusicService.current_number
                    }
                    // Status 0 marks the active row 0, which refreshBindView draws with the
                    // playing icon and a visible seek bar. All other rows stay at 2.
                    playerList[MusicService.current_number].playStatus = 0
                    notifyDataSetChanged()
                }
                1 -> {
                    EventBus.getDefault().post(MusicEvent(1))//将事件发出
                    for (n in playerList.indices) {
                        playerList[n].playStatus = 2
                        MusicService.current_number
                    }
                    playerList[MusicService.current_number].playStatus = 1
                    notifyDataSetChanged()
                }
                2 -> {
                    // Status 2 posts MusicEvent(3) rather than MusicEvent(2), and it clears every
                    // row's progress, including the active row's.
                    EventBus.getDefault().post(MusicEvent(3))//将事件发出
                    for (n in playerList.indices) {
                        playerList[n].playStatus = 2
                        playerList[n].playProgress = 0
                    }
                    playerList[MusicService.current_number].playStatus = 2
                    notifyDataSetChanged()
                }
                3 -> {
                    // EventMessage(6) is posted only while the detail screen's player icon is not
                    // selected.
                    if (!CityGuideOverviewDetailActivity.ivPlayerIcon.isSelected ) {
                        EventBus.getDefault().post(EventMessage(6))//将事件发出
                    }
                    for (n in playerList.indices) {
                        playerList[n].playStatus = 2
                        playerList[n].playProgress = 0
                    }
                    MusicService.current_status
                    playerList[MusicService.current_number].playStatus = 3
                    playerList[MusicService.current_number].playProgress = 0
                    // The active row's seek-bar range is taken from the shared playerDuration as
                    // it stands when this broadcast arrives.
                    playerList[MusicService.current_number].maxProgress = playerDuration
                    notifyDataSetChanged()
                }
                7 -> {
                    // The broadcast should carry "next_number". An index outside this list, such
                    // as the -1 default, marks no row.
                    val next_number = intent.getIntExtra("next_number", -1)
                    for (n in playerList.indices) {
                        playerList[n].playStatus = 2
                        playerList[n].playProgress = 0
                    }
                    // current_number takes the broadcast index as it is, including -1. Only the
                    // row update below is guarded by the range check.
                    MusicService.current_number = next_number
                    EventBus.getDefault().post(EventMessage(25))//将事件发出
                    if (next_number in playerList.indices) {
                        playerList[next_number].playStatus = 0
                        playerList[next_number].playProgress = 0
                    }
                    notifyDataSetChanged()
                    ViseLog.d("music-----: StatusChangedReceiver: " + "播放下一曲 更新UI")
                }
                9 -> {
                    // Reads the same next_number extra as case 7; here it carries the previous
                    // track's index.
                    val prew_number = intent.getIntExtra("next_number", -1)
                    for (n in playerList.indices) {
                        playerList[n].playStatus = 2
                        playerList[n].playProgress = 0
                    }
                    MusicService.current_number = prew_number
                    if (prew_number in playerList.indices) {
                        playerList[prew_number].playStatus = 0
                        playerList[prew_number].playProgress = 0
                    }
                    notifyDataSetChanged()
                    ViseLog.d("music-----: StatusChangedReceiver: " + "播放上一曲 更新UI")
                }
            }
        }
    }

    //设置广播接收
    private fun bindBroadcastReceiver() {
        context.registerReceiverCompat(statusChangedReceiver, intentFilter)
    }

    fun unregistReceiver() {
        // Call this once after construction. Android throws IllegalArgumentException when the
        // receiver is not registered, for example on a second call.
        context.unregisterReceiver(statusChangedReceiver)
    }

    fun updateDataSet(
        upplayerList: ArrayList<CityGuideSurveryDetailRsp.ContentDTO.CityGuideAudios>,
        lxid:String
    ) {
        // Keeps the caller's list object itself and resets every row to 2 with zero progress.
        // MusicService.current_number is left unchanged, so it must still fit the new list.
        playerList = upplayerList
        this.lxid = lxid
        for (n in upplayerList.indices) {
            playerList[n].playStatus = 2
            playerList[n].playProgress = 0
        }
        notifyDataSetChanged()
    }

    inner class ListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ll_layout: LinearLayout
        var rlSearchResult: RelativeLayout
        var tvStartTime: TextView
        var tv_number: TextView
        var tvEndTime: TextView
        var tvTime: TextView
        var tvPlayerTitle: TextView
        var llPlay: LinearLayout
        var ivPlay: ImageView
        /**
         * Declared nullable, but refreshBindView dereferences it without a check outside its try
         * blocks. Every row layout must therefore provide R.id.seekBar.
         */
        var seekBar: SeekBar? = null

        init {
            rlSearchResult = itemView.findViewById(R.id.rl_search_result)
            tvPlayerTitle = itemView.findViewById(R.id.tv_player_title)
            tvTime = itemView.findViewById(R.id.tv_time)
            llPlay = itemView.findViewById(R.id.ll_play)
            ivPlay = itemView.findViewById(R.id.iv_play)
            tvEndTime = itemView.findViewById(R.id.tv_end_time)
            tvStartTime = itemView.findViewById(R.id.tv_start_time)
            seekBar = itemView.findViewById(R.id.seekBar)
            tv_number = itemView.findViewById(R.id.tv_number)
            ll_layout = itemView.findViewById(R.id.ll_layout)
        }
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ListItemViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_city_guide_detail_player, viewGroup, false)
        return ListItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
        refreshBindView(holder, position)
    }


    private var isChanging = false

    override fun getItemCount(): Int {
        return playerList.size
    }

    var isHasPermission :Boolean= false

    var lastposition:Int = -1

    /**
     * Last status reported by the service, starting at 2. The init block replaces it with
     * MusicService.current_status when the stored RESOURCE_TYPE is 3.
     */
    private var current_status = 2

    init {
        val type = KVUtils.instance?.getInt("RESOURCE_TYPE", -1)
        if (type != null) {
            if (type == 3) {
                current_status = MusicService.current_status
            }
        }
        bindBroadcastReceiver()
    }

    fun getHolder(): ListItemViewHolder? {
        return holder
    }

    fun setHolder(holder: ListItemViewHolder?) {
        this.holder = holder
    }

    /**
     * 刷新View
     */
    private fun refreshBindView(holder: ListItemViewHolder, position: Int) {
        this.holder = holder
        holder.tvPlayerTitle.text = playerList[position].audioName
        // Row numbers are shown 1-based, so position 0 displays as 1.
        holder.tv_number.text = (position + 1).toString() + ""
        holder.tvPlayerTitle.textSize = 15f
        holder.ivPlay.setBackgroundResource(R.mipmap.ic_pause_grey)
        // These defaults apply to every row before the playStatus branch overrides them. They
        // matter because holders are recycled and may still show another row's seek bar or text
        // size.
        holder.seekBar!!.visibility = View.GONE
        holder.tvTime.visibility = View.GONE
        if (playerList[position].description == null) {
            holder.tvTime.visibility = View.GONE
        } else {
            holder.tvTime.visibility = View.VISIBLE
        }
        holder.tvTime.text =
            if (playerList[position].description == null) "" else playerList[position].description
        when (playerList[position].playStatus) {
            0 -> try {
                holder.tvPlayerTitle.textSize = 13f
                holder.ivPlay.setBackgroundResource(R.mipmap.ic_playering)
                holder.tvTime.visibility = View.GONE
                if (holder.seekBar != null) {
                    holder.seekBar!!.max = playerList[position].maxProgress
                    holder.seekBar!!.visibility = View.VISIBLE
                    holder.seekBar!!.progress = playerList[position].playProgress
                    holder.tvEndTime.visibility = View.VISIBLE
                    // The remaining-time label uses the shared playerCurrentProgress, not this
                    // row's playProgress. For example, maxProgress 300 with current progress 120
                    // shows stringForTime(180); if the difference is zero or less, the label falls
                    // back to endTime.
                    if (playerList[position].maxProgress - playerCurrentProgress > 0) {
                        holder.tvEndTime.text =
                            DateUtil.stringForTime(
                                playerList[position].maxProgress -
                                        playerCurrentProgress
                            )
                    } else {
                        holder.tvEndTime.text = playerList[position].endTime
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            1 -> {
                try {
                    holder.tvTime.visibility = View.GONE
                    holder.tvPlayerTitle.textSize = 13f
                    holder.ivPlay.setBackgroundResource(R.mipmap.ic_pause_mark)
                    holder.seekBar!!.visibility = View.VISIBLE
                    holder.seekBar!!.max = playerList[position].maxProgress
                    holder.seekBar!!.progress = playerList[position].playProgress
                    holder.tvEndTime.visibility = View.VISIBLE

                    if (playerList[position].maxProgress - playerCurrentProgress > 0) {
                        holder.tvEndTime.text = DateUtil.stringForTime(
                            playerList[position].maxProgress -
                                    playerCurrentProgress
                        )
                    } else {
                        holder.tvEndTime.text = playerList[position].endTime
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Statuses 2 and 3 draw the same way: grey icon, larger title, and the seek bar reset
            // and hidden.
            2 -> try {
                holder.tvPlayerTitle.textSize = 15f
                holder.ivPlay.setBackgroundResource(R.mipmap.ic_pause_grey)
                holder.seekBar!!.progress = 0
                holder.seekBar!!.visibility = View.GONE
                holder.tvEndTime.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
            3 -> try {
                holder.tvPlayerTitle.textSize = 15f
                holder.ivPlay.setBackgroundResource(R.mipmap.ic_pause_grey)
                holder.seekBar!!.progress = 0
                holder.seekBar!!.visibility = View.GONE
                holder.tvEndTime.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Every other row is set to 2 before playVoiceMusic runs. The clicked row keeps its status
        // until playVoiceMusic decides the new one from current_status.
        holder.rlSearchResult.setOnClickListener { view ->
            RouterUtils.flushCityGuideDetailSong(playerList,"2",lxid)
            for (i in playerList.indices) {
                if (i != position) {
                    playerList[i].playStatus = 2
                }
            }
            notifyDataSetChanged()
            playVoiceMusic(position)
            // RESOURCE_TYPE is written only after playVoiceMusic has run. A first tap coming from
            // another resource type therefore sends command 2 before the play command, and later
            // taps skip it.
            KVUtils.instance?.putInt("RESOURCE_TYPE", 3)
            val clickListener = onPlayClickListener
            clickListener?.onPlayClick(view, position)
        }


        // 停止或播放结束时屏蔽拖动
        if (current_status == 2 ||
            current_status == 3
            ) {
            holder.seekBar!!.setOnTouchListener { _, _ ->
                true
            }
        } else {
            // Returning false lets the SeekBar handle the touch itself. The listener is chosen at
            // bind time, so it changes only when a status broadcast triggers a rebind.
            holder.seekBar!!.setOnTouchListener { _, _ ->

                false
            }
        }
        holder.seekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                i: Int,
                b: Boolean
            ) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isChanging = true
                startLoading(context)
            }

            // A seek is sent only while the cached status is 0 or 1. The loading dialog is
            // dismissed in every case.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isChanging = false
                if (current_status == 0 || current_status == 1) {
                    sendSeekBroadcastOnCommand(
                        11,
                        seekBar.progress
                    )
                }


                stopLoading()
            }
        })
    }

    /**
     * 1.设置当前播放的状态
     * 2.设置其他的状态为等待状态,重置其他音频的progress为0
     */
    private fun playVoiceDefSelectMusic(position: Int) {
        // Position -1 resets every row and returns without calling notifyDataSetChanged, so the
        // caller must refresh the list itself.
        if (position == -1) {
            for (i in playerList.indices) {
                playerList[i].playStatus = 2
                playerList[i].playProgress = 0
            }
            return
        } else {
            // When RESOURCE_TYPE is not 3, command 2 is sent before the rows are marked. No play
            // command follows here.
            if (KVUtils.instance?.getInt("RESOURCE_TYPE", -1) == 3) {
                for (i in playerList.indices) {
                    playerList[i].playStatus = 2
                    playerList[i].playProgress = 0
                }
            } else {
                for (i in playerList.indices) {
                    playerList[i].playStatus = 2
                    playerList[i].playProgress = 0
                }
                sendBroadcastOnCommand(2)
            }
            ViseLog.e("播放装填 " + current_status)
            // Marks the given position from the cached status: 0 stays 0, 1 stays 1, and any other
            // status gives 2. Position must be a valid index into playerList.
            when (current_status) {
                0 -> {
                    for (i in playerList.indices) {
                        playerList[i].playStatus = 2
                        playerList[i].playProgress = 0
                    }
                    MusicService.current_number = position
                    //当前为播放状态则更新当前选中为播放状态
                    playerList[MusicService.current_number].playStatus = 0
                }
                1 -> {
                    for (i in playerList.indices) {
                        playerList[i].playStatus = 2
                        playerList[i].playProgress = 0
                    }
                    MusicService.current_number = position
                    //当前为暂停状态则更新当前选中为暂停即可
                    playerList[MusicService.current_number].playStatus = 1
                }
                else -> {
                    for (i in playerList.indices) {
                        playerList[i].playStatus = 2
                        playerList[i].playProgress = 0
                    }
                    //当前为初始状态和其他状态则更新当前选中为等待状态
                    MusicService.current_number = position
                    playerList[MusicService.current_number].playStatus = 2
                }
            }
            notifyDataSetChanged()
        }
    }

    private fun playVoiceMusic(position: Int) {
        // An empty branch means RESOURCE_TYPE 3 sends nothing at this step; any other value,
        // including the -1 default, sends command 2 first.
        if (KVUtils.instance?.getInt("RESOURCE_TYPE", -1) == 3) {

        } else {
            sendBroadcastOnCommand(2)
        }

        // current_status is not changed here and moves only when the service broadcasts back. For
        // example, with status 0 and current_number 4, tapping row 4 marks it 1 and sends command
        // 1, while tapping row 2 resets all rows, sets current_number to 2 and sends command 0
        // with number 2.
        if (current_status == 0) {
            if (MusicService.current_number == position) {
                //点击的是当前的位置 则暂停当前位置
                playerList[MusicService.current_number].playStatus = 1
                sendBroadcastOnCommand(1)
            } else {
                for (i in playerList.indices) {
                    playerList[i].playStatus = 2
                    playerList[i].playProgress = 0
                }
                //设置当前的位置为点击的位置
                MusicService.current_number = position
                //设置所选位置为播放中
                playerList[MusicService.current_number].playStatus = 0
                playerList[MusicService.current_number].playProgress = 0
                sendBroadcastOnCommand(0)
            }
        } else if (current_status == 1) {
            // With status 1, tapping the same row sends command 3 and marks the row 0. Tapping
            // another row switches to that row with command 0.
            if (MusicService.current_number == position) {

                //点击的是当前的位置 则设置当前位置为播放中
                sendBroadcastOnCommand(3)
                playerList[MusicService.current_number].playStatus = 0
            } else {
                for (i in playerList.indices) {
                    playerList[i].playStatus = 2
                    playerList[i].playProgress = 0
                }
                //设置当前的位置为点击的位置
                MusicService.current_number = position
                //设置所选位置为播放中
                playerList[MusicService.current_number].playStatus = 0
                sendBroadcastOnCommand(0)
            }
        } else {
            // Any other cached status, such as the starting 2 or a -1 from a missing extra, always
            // starts the tapped row with command 0.
            for (i in playerList.indices) {
                playerList[i].playStatus = 2
                playerList[i].playProgress = 0
            }
            MusicService.current_number = position
            //当前状态为无状态，则设置当前位置的播放状态为播放中同时并播放音乐
            playerList[MusicService.current_number].playStatus = 0
            playerList[MusicService.current_number].playProgress = 0
            sendBroadcastOnCommand(0)
        }


        notifyDataSetChanged()
    }

    private fun sendBroadcastOnCommand(command: Int) {
        // The number extra is attached only for commands 0 and 4 and is always read from
        // MusicService.current_number. Callers must therefore set that index before sending.
        val intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        if (command == 0 || command == 4) {
            intent.putExtra("number", MusicService.current_number)
        }
        // Sent through LoadingApp.context rather than the adapter's context, so sending does not
        // depend on the context passed to the constructor.
        LoadingApp.context.sendBroadcast(intent)
    }


    private fun sendSeekBroadcastOnCommand(command: Int, seekBar_progress: Int) {
        val intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        // Before the seek intent is sent, a row at 2 is set to 0 with command 0, and a row at 1 is
        // set to 0 with command 3. The service receives that command first and the seek second.
        if (command == 11) {
            intent.putExtra("seekBar_progress", seekBar_progress)
            if (playerList[MusicService.current_number].playStatus == 2) {
                playerList[MusicService.current_number].playStatus = 0
                sendBroadcastOnCommand(0)
            } else if (playerList[MusicService.current_number].playStatus == 1) {
                playerList[MusicService.current_number].playStatus = 0
                sendBroadcastOnCommand(3)
            }
        }

        LoadingApp.context.sendBroadcast(intent)
    }

    companion object {
         /**
          * Shared by every adapter instance. This class only reads them: playerCurrentProgress for
          * the remaining-time label and playerDuration for the seek-bar max in status 3.
          */
         var playerCurrentProgress = 0
         var playerDuration = 0
    }
}
