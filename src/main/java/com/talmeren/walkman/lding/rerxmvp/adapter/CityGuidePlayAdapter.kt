/*
 * Keeps a RecyclerView of city-guide audio markers in step with a music service that is driven
 * only by broadcasts. A row tap or a seek-bar release goes through playVoiceMusic or
 * sendSeekBroadcastOnCommand. These rewrite each row's playStatus and playProgress, then send a
 * control intent carrying a numeric command. The service answers on the update action, and
 * StatusChangedReceiver stores the status in current_status, rewrites the rows, posts EventBus
 * events and rebinds the list. The adapter shares the playing index through the static
 * MusicService.current_number and reads the companion's playerDuration and playerCurrentProgress.
 * The receiver is registered in init, so the owner must call unregistReceiver when the adapter is
 * discarded.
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

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.config.music.MusicEvent
import com.talmeren.walkman.lding.entity.CityGuideDetailRsp
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.ui.CityGuideActivity
import com.talmeren.walkman.lding.ui.utils.RouterUtils
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DateUtil
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.registerReceiverCompat
import com.talmeren.walkman.lding.widget.LoadingDialog
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.vise.log.ViseLog

import org.greenrobot.eventbus.EventBus

/**
 * Row playStatus codes are drawn by refreshBindView: 0 shows the ic_playering icon with the seek
 * bar and countdown, 1 shows ic_pause_mark with the same, and 2 or 3 hides both. playerList is
 * mutated in place, so the caller's list objects carry these statuses too.
 */
class CityGuidePlayAdapter(
    private val context: Context,
    var playerList: ArrayList<CityGuideDetailRsp.ContentDTO.CityGuideMarkers>,
    private var uuid: String
) : RecyclerView.Adapter<CityGuidePlayAdapter.ListItemViewHolder>() {
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch of a row's seek bar.
     */
    private var isChanging = false

    /**
     * 绑定广播接收器
     */
    val statusChangedReceiver = StatusChangedReceiver()
    /**
     * The receiver hears only this action, which is the one the service uses for status updates;
     * control intents go out on a different action.
     */
    val intentFilter = IntentFilter("MusicService.ACTTION_UPDATE.MUSICWALK")

    //播放的条目
    var lastposition = -1

    //当前播放是什么状态  停止播放
    private var current_status = 2

    /**
     * Holds whichever holder was bound last, because each bind overwrites it.
     */
    var holder: ListItemViewHolder? = null

    //是否有权限播放
    var isHasPermission = false

    /**
     * When RESOURCE_TYPE is 2, the starting status is copied from the service's static status so
     * rows drawn before the first broadcast match it; otherwise it stays 2.
     */
    init {
        val type: Int? = KVUtils.getInstance()?.getInt("RESOURCE_TYPE", -1)
        if (type == 2) current_status = MusicService.current_status
        bindBroadcastReceiver()
    }


    //设置默认选中项
    fun setDefSelectFromItem(position: Int) {
        // Marks a row without tapping it; -1 clears every row instead (see
        // playVoiceDefSelectMusic).
        playVoiceDefSelectMusic(position)
    }

    private var loadingDialog: LoadingDialog? = null
    /**
     * The dialog is created lazily under a class-level lock, and show() is skipped when it is
     * already visible, so repeated drag starts do not stack dialogs.
     */
    private fun startLoading(context: Context) {
        synchronized(LoadingDialog::class.java) {
            if (loadingDialog == null) loadingDialog = LoadingDialog(context)
        }
        if (!loadingDialog!!.isShowing) loadingDialog!!.show()
    }

    /**
     * The reference is dropped after dismiss, so the next startLoading builds a fresh dialog on
     * the context it is given.
     */
    private fun stopLoading() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
    }

    private fun bindBroadcastReceiver() {
        context.registerReceiverCompat(statusChangedReceiver, intentFilter)
    }

    fun unregistReceiver() {
        // Android throws IllegalArgumentException if the receiver is not registered, so call this
        // once per adapter.
        context.unregisterReceiver(statusChangedReceiver)
    }


    /**
     * 适配器中update数据
     */
    fun updateDataSet(
        upplayerList: ArrayList<CityGuideDetailRsp.ContentDTO.CityGuideMarkers>,
        uuid: String
    ) {
        // The list reference is swapped rather than copied, and every incoming row is reset to
        // status 2 with progress 0 before the full rebind.
        playerList = upplayerList
        this.uuid = uuid
        val size = upplayerList.size
        //更新数据播放状态为停止播放
        for (i in 0 until size) {
            playerList[i].playStatus = 2
            playerList[i].playProgress = 0
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ListItemViewHolder {
        val itemView: View = LayoutInflater.from(viewGroup.context).inflate(
            R.layout.item_city_guide_player, viewGroup, false
        )
        return ListItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
        refreshBindView(holder, position)
    }

    /**
     * Title size, icon and seek-bar visibility are reset first because recycled holders keep the
     * last row's look. Any playStatus outside 0–3 keeps these defaults.
     */
    private fun refreshBindView(holder: ListItemViewHolder, position: Int) {
        this.holder = holder

        holder.tv_number.text = (position + 1).toString()
        holder.tvPlayerTitle.text = playerList[position].audioName
        holder.tvPlayerTitle.textSize = 15f
        holder.ivPlay.setBackgroundResource(R.mipmap.ic_pause_grey)
        holder.seekBar!!.visibility = View.GONE

        when (playerList[position].playStatus) {
            2, 3 -> {
                try {
                    holder.tvPlayerTitle.textSize = 15f
                    holder.ivPlay.setBackgroundResource(R.mipmap.ic_pause_grey)
                    holder.seekBar!!.progress = 0
                    holder.seekBar!!.visibility = View.GONE
                    holder.tvEndTime.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Countdown example: maxProgress 180 and playerCurrentProgress 60 gives
            // stringForTime(120). When the difference is 0 or less, the row's own endTime text is
            // shown instead.
            0 -> {
                try {
                    holder.tvPlayerTitle.textSize = 13f
                    holder.ivPlay.setBackgroundResource(R.mipmap.ic_playering)
                    if (null != holder.seekBar) {
                        holder.seekBar?.apply {
                            max = playerList[position].maxProgress
                            visibility = View.VISIBLE
                            progress = playerList[position].playProgress
                            holder.tvEndTime.visibility = View.VISIBLE
                            //播放时间倒数计时初始时间
                            if (playerList[position].maxProgress - playerCurrentProgress > 0) {
                                holder.tvEndTime.text = DateUtil.stringForTime(
                                    playerList[position].maxProgress - playerCurrentProgress
                                )
                            } else {
                                holder.tvEndTime.text = playerList[position].endTime
                            }
                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                try {
                    holder.tvPlayerTitle.textSize = 13f
                    holder.ivPlay.setBackgroundResource(R.mipmap.ic_pause_mark)
                    holder.seekBar!!.visibility = View.VISIBLE
                    holder.seekBar!!.max = playerList[position].maxProgress
                    holder.seekBar!!.progress = playerList[position].playProgress
                    holder.tvEndTime.visibility = View.VISIBLE
                    //播放时间倒数计时初始时间
                    if (playerList[position].maxProgress - playerCurrentProgress > 0) {
                        holder.tvEndTime.text = DateUtil.stringForTime(
                            playerList[position].maxProgress - playerCurrentProgress
                        )
                    } else {
                        holder.tvEndTime.text = playerList[position].endTime
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        // `position` is the one captured at bind time. The whole action runs only inside the
        // userStateActivate callback, and the other rows are set to 2 before playVoiceMusic
        // decides this row's status.
        holder.rlSearchResult.setOnClickListener {
            AppUtilsLy.userStateActivate("北京城市导览", context as FragmentActivity) {
                RouterUtils.flushCityGuideSong(CityGuideActivity.playerList, uuid)
                val size = playerList.size
                for (i in 0 until size) {
                    if (i != position) playerList[i].playStatus = 2
                }
                notifyDataSetChanged()
                playVoiceMusic(position)
                if (onPlayClickListener != null) {
                    onPlayClickListener!!.onPlayClick(it, position)
                }
            }
        }

        // current_status is read at bind time, so this lock only follows a status change after a
        // rebind, which every receiver branch triggers. Returning true consumes touches, so the
        // bar cannot be dragged while the status is 2 or 3.
        if (current_status == 2 || current_status == 3) {
            holder.seekBar!!.setOnTouchListener { _, _ -> true }
        } else {
            holder.seekBar!!.setOnTouchListener { _, _ -> false }
        }

        //更新SeekBar
        holder.seekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isChanging = true
                startLoading(context)
            }

            // Command 11 with the released progress is sent only while current_status is 0 or 1.
            // The loading dialog is closed either way.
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

            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {}
        })
    }

    override fun getItemCount(): Int {
        return playerList.size
    }

    /**
     * Each lookup is cast without a null check, so the item layout must contain every one of these
     * ids or inflation of a holder throws.
     */
    inner class ListItemViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        var ll_layout = view.findViewById<View>(R.id.ll_layout) as LinearLayout
        var rlSearchResult = view.findViewById<View>(R.id.rl_search_result) as RelativeLayout
        var tvStartTime = view.findViewById<View>(R.id.tv_start_time) as TextView
        var tvEndTime = view.findViewById<View>(R.id.tv_end_time) as TextView
        var tv_number = view.findViewById<View>(R.id.tv_number) as TextView
        var tvPlayerTitle =
            view.findViewById<View>(R.id.tv_player_title) as TextView


        //播放停止
        var llPlay = view.findViewById<View>(R.id.ll_play) as LinearLayout
        var ivPlay = view.findViewById<View>(R.id.iv_play) as ImageView
        var seekBar: SeekBar? = view.findViewById<View>(R.id.seekBar) as SeekBar
    }

    /**
     * The -1 path resets the rows but does not call notifyDataSetChanged. Any other position must
     * be a valid index. The row then copies current_status: for example, status 1 with position 3
     * leaves row 3 at 1 and every other row at 2.
     */
    private fun playVoiceDefSelectMusic(position: Int) {
        if (position == -1) {
            val size = playerList.size
            //更新数据，播放状态停止
            for (i in 0 until size) {
                playerList[i].playStatus = 2
                playerList[i].playProgress = 0
            }
            return
        }

        // Command 2 is broadcast only when RESOURCE_TYPE is not 2; the row reset happens in both
        // branches.
        val brandId: Int? = KVUtils.getInstance()?.getInt("RESOURCE_TYPE", -1)
        if (brandId == 2) {
            val size = playerList.size
            //更新数据，播放状态停止
            for (i in 0 until size) {
                playerList[i].playStatus = 2
                playerList[i].playProgress = 0
            }
        } else {
            val size = playerList.size
            for (i in 0 until size) {
                playerList[i].playStatus = 2
                playerList[i].playProgress = 0
            }
            sendBroadcastOnCommand(2)
        }

        ViseLog.e("播放装填 $current_status")
        when (current_status) {
            0 -> {
                val size = playerList.size
                for (i in 0 until size) {
                    playerList[i].playStatus = 2
                    playerList[i].playProgress = 0
                }
                MusicService.current_number = position
                playerList[MusicService.current_number].playStatus = 0
            }

            1 -> {
                val size = playerList.size
                for (i in 0 until size) {
                    playerList[i].playStatus = 2
                    playerList[i].playProgress = 0
                }
                MusicService.current_number = position
                playerList[MusicService.current_number].playStatus = 1
            }

            else -> {
                val size = playerList.size
                for (i in 0 until size) {
                    playerList[i].playStatus = 2
                    playerList[i].playProgress = 0
                }
                MusicService.current_number = position
                playerList[MusicService.current_number].playStatus = 2
            }
        }

        notifyDataSetChanged()
    }

    //播放音乐
    fun playVoiceMusic(
        position: Int
    ) {
        // When RESOURCE_TYPE is not 2, command 2 is sent before the command chosen below, so the
        // service gets two intents in that order.
        val brandId: Int? = KVUtils.getInstance()?.getInt("RESOURCE_TYPE", -1)
        if (brandId != 2) {
            sendBroadcastOnCommand(2)
        }

        // Outcome by current_status. With 0 and the same row, the row gets 1 and command 1 is
        // sent. With 1 and the same row, command 3 is sent and the row gets 0. With a different
        // row or any other status, all rows reset, current_number moves, the row gets 0 and
        // command 0 is sent.
        when (current_status) {
            0 -> {
                //再次点击当前列表
                if (MusicService.current_number == position) {
                    playerList[MusicService.current_number].playStatus = 1
                    sendBroadcastOnCommand(1)
                } else { //点击了别的列表
                    val size = playerList.size
                    for (i in 0 until size) {
                        playerList[i].playStatus = 2
                        playerList[i].playProgress = 0
                    }
                    MusicService.current_number = position
                    playerList[MusicService.current_number].playStatus = 0
                    playerList[MusicService.current_number].playProgress = 0
                    //播放
                    sendBroadcastOnCommand(0)
                }
            }
            1 -> {
                //再次点击当前列表
                if (MusicService.current_number == position) { //音乐开始暂停状态
                    sendBroadcastOnCommand(3)
                    playerList[MusicService.current_number].playStatus =
                        0
                } else { //点击了别的列表
                    val size = playerList.size
                    for (i in 0 until size) {
                        playerList[i].playStatus = 2
                        playerList[i].playProgress = 0
                    }
                    MusicService.current_number = position
                    playerList[MusicService.current_number].playStatus =
                        0
                    //播放
                    sendBroadcastOnCommand(0)
                }
            }
            else -> {
                val size = playerList.size
                for (i in 0 until size) {
                    playerList[i].playStatus = 2
                    playerList[i].playProgress = 0
                }
                //播放初始状态为、图片为播放状态
                MusicService.current_number = position
                playerList[MusicService.current_number].playStatus = 0
                playerList[MusicService.current_number].playProgress = 0
                //播放
                sendBroadcastOnCommand(0)
            }
        }
        notifyDataSetChanged()
    }


    //发广播控制播放器
    private fun sendBroadcastOnCommand(command: Int) {
        // Sent through the application-wide LoadingApp.context, not the adapter's context. Only
        // commands 0 and 4 carry the "number" extra taken from current_number, so current_number
        // must be set before calling with those.
        val intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        if (command == 0 || command == 4) {
            intent.putExtra("number", MusicService.current_number)
        }
        LoadingApp.context.sendBroadcast(intent)
    }

    //发广播控制播放器
    private fun sendSeekBroadcastOnCommand(
        command: Int,
        seekBar_progress: Int
    ) {
        // current_number is indexed directly here, so it must be a valid row before a seek is
        // sent.
        val intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        if (command == 11) {
            intent.putExtra(
                "seekBar_progress",
                seekBar_progress
            )
            // A status-2 row is first restarted with command 0, and a status-1 row is sent command
            // 3. Both become 0, and these intents go out before the seek intent below.
            if (playerList[MusicService.current_number].playStatus == 2) {
                playerList[MusicService.current_number].playStatus =
                    0
                sendBroadcastOnCommand(0)
            } else if (playerList[MusicService.current_number].playStatus == 1) {
                playerList[MusicService.current_number].playStatus =
                    0
                sendBroadcastOnCommand(3)
            }
        }
        LoadingApp.context.sendBroadcast(intent)
    }

    interface OnPlayClickListener {

        fun onPlayClick(view: View?, position: Int)
    }

    /**
     * Called after a row tap has updated statuses and sent its commands.
     */
    var onPlayClickListener: OnPlayClickListener? = null

    inner class StatusChangedReceiver : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            // A missing extra yields -1. Every value except 6 replaces current_status, including
            // -1 and values with no branch below, which change no rows.
            val status = intent.getIntExtra("status", -1)
            if (status != 6) {
                current_status = status
            }
            when (status) {
                // Only status changes here; playProgress of the current row is kept. getOrNull
                // skips marking when current_number is outside the list.
                0 -> {
                    EventBus.getDefault().post(MusicEvent(0))
                    val size = playerList.size
                    for (i in 0 until size) {
                        playerList[i].playStatus = 2
                    }
                    //播放初始状态为、图片为播放状态
                    playerList.getOrNull(MusicService.current_number)?.playStatus = 0
                    notifyDataSetChanged()
                }
                1 -> {
                    EventBus.getDefault().post(MusicEvent(1))
                    val size = playerList.size
                    for (i in 0 until size) {
                        playerList[i].playStatus = 2
                    }
                    //播放初始状态为、图片为暂停状态
                    playerList.getOrNull(MusicService.current_number)?.playStatus = 1
                    notifyDataSetChanged()
                }
                2 -> {
                    // The posted event code is 3, not 2.
                    EventBus.getDefault().post(MusicEvent(3))
                    // Like the other branches, a current_number outside the list marks no row.
                    if (playerList.isNotEmpty()) {
                        val size = playerList.size
                        for (i in 0 until size) {
                            playerList[i].playStatus = 2
                            playerList[i].playProgress = 0
                        }
                        //播放初始状态为、图片为停止状态
                        playerList.getOrNull(MusicService.current_number)?.playStatus = 2
                        notifyDataSetChanged()
                    }
                }
                3 -> {
                    // EventMessage(6) is posted only when the continuity toggle is not selected.
                    if (!CityGuideActivity.ivContinuityPlayer.isSelected) {
                        EventBus.getDefault().post(EventMessage(6))
                    }
                    val size = playerList.size
                    for (i in 0 until size) {
                        playerList[i].playStatus = 2
                        playerList[i].playProgress = 0
                    }
                    // The current row gets status 3 with maxProgress taken from the shared
                    // playerDuration, so a later countdown for that row starts from that value.
                    playerList.getOrNull(MusicService.current_number)?.let {
                        it.playStatus = 3
                        it.playProgress = 0
                        it.maxProgress = playerDuration
                    }
                    notifyDataSetChanged()
                }
                7 -> {
                    // next_number defaults to -1 when the extra is absent. An index outside this
                    // list marks no row, though current_number has already been overwritten.
                    val next_number = intent.getIntExtra("next_number", -1)
                    val size = playerList.size
                    for (i in 0 until size) {
                        playerList[i].playStatus = 2
                        playerList[i].playProgress = 0

                    }
                    //播放下一曲 更新UI
                    MusicService.current_number = next_number
                    EventBus.getDefault().post(EventMessage(25))
                    if (next_number in playerList.indices) {
                        playerList[next_number].playStatus = 0
                        playerList[next_number].playProgress = 0
                    }
                    notifyDataSetChanged()
                    ViseLog.d("music-----: StatusChangedReceiver: 播放下一曲 更新UI")
                }
                9 -> {
                    // Mirrors status 7 but posts no EventBus event. A missing next_number also
                    // sets current_number to -1.
                    val next_number = intent.getIntExtra("next_number", -1)
                    val size = playerList.size
                    for (i in 0 until size) {
                        playerList[i].playStatus = 2
                        playerList[i].playProgress = 0

                    }
                    //播放上一曲 更新UI
                    MusicService.current_number = next_number
                    if (next_number in playerList.indices) {
                        playerList[next_number].playStatus =
                            0
                        playerList[next_number].playProgress = 0
                    }
                    notifyDataSetChanged()
                    ViseLog.d("music-----: StatusChangedReceiver: 播放上一曲 更新UI")
                }
            }
        }
    }

    /**
     * Both values are static, so every adapter instance reads the same numbers. playerDuration
     * becomes a row's maxProgress on status 3, and playerCurrentProgress is subtracted for the
     * countdown text.
     */
    companion object Companion {
        //当前播放时长
        var playerDuration = 0

        //播放时间倒数计时初始时间
        var playerCurrentProgress = 0
    }
}
