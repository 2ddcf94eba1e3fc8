/*
 * Handles a tap on one voice-introduction item: non-members get the VIP dialog unless the item
 * allows audition, otherwise playback toggles on the activity's shared mediaPlayer. The activity's
 * auditionStatue holds the id of the voice now playing, or -1 when none.
 */
package com.talmeren.walkman.lding.ui.self_driving

import android.net.Uri
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.net.self_driving.SelfDrivingRouteMarker
import com.talmeren.walkman.lding.utils.isChinaVIP
import com.talmeren.walkman.lding.utils.isVIP
import com.talmeren.walkman.lding.widget.dialog.VipEquityDialog

/**
 * 路线详情-语音介绍/试听Click
 * */
internal class DrivingVoicePlayClick(
    private val item: SelfDrivingRouteMarker,
    private val activity: SelfDrivingDetailActivity,
    private val adapter: SelfDrivingDetailActivity.DrivingVoicePlayAdapter
) : () -> Unit {

    override fun invoke() {
        // Only isAudition equal to 1 lets a non-member play; any other value shows the dialog.
        if (!isVIP() && !isChinaVIP() && item.isAudition != 1) {
            //判断是否是vip用户/非试听
            VipEquityDialog.getInstance("路线详情")
                ?.show(activity.supportFragmentManager, "VipEquityDialog")
        } else {
            //VIP用户/试听
            activity.binding.imDrivingPlay.setImageResource(R.mipmap.driving_play_icon)
            //判断是否是同一条语音 同一条表示暂停，否则表示播放当前
            activity.auditionStatue = if (activity.auditionStatue == item.id) {
                // Tapping the item already playing stops it and clears the state to -1; the play
                // icon is restored in both branches.
                activity.mediaPlayer?.stop()
                -1
            } else {
                // Reset returns the player to idle so a new source can be set; prepareAsync
                // returns before the audio is ready, and nothing here calls start.
                activity.mediaPlayer?.reset()
                activity.mediaPlayer?.setDataSource(activity, Uri.parse(item.audioUrl))
                activity.mediaPlayer?.prepareAsync()
                item.id
            }
            // Redraws every row so rows bound from auditionStatue reflect the new state.
            adapter.notifyDataSetChanged()
        }
    }
}
