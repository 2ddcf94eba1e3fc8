/*
 * Toggles playback of the route's whole voice introduction on the activity's shared mediaPlayer,
 * using detailPlayVoiceId as the auditionStatue value that marks it as playing. Nothing happens
 * while routePlanMarker is null.
 */
package com.talmeren.walkman.lding.ui.self_driving

import android.net.Uri
import com.talmeren.walkman.R

/**
 * 路线详情/试听全部语音介绍
 * */
internal class PlayRouteVoiceClick(
    private val activity: SelfDrivingDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.routePlanMarker?.let {
            activity.drivingVoicePlayAdapter.notifyDataSetChanged()
            // If the route-wide voice is playing, stop and set -1; any other state, including an
            // item voice, switches to this audio.
            if (activity.auditionStatue == activity.detailPlayVoiceId) {
                activity.mediaPlayer?.stop()
                activity.auditionStatue = -1
                activity.binding.imDrivingPlay.setImageResource(R.mipmap.driving_play_icon)
            } else {
                activity.auditionStatue = activity.detailPlayVoiceId
                activity.mediaPlayer?.reset()
                // Uses the audio of the first marker in routePlanMarker.
                activity.mediaPlayer?.setDataSource(
                    activity,
                    Uri.parse(it.first().audioUrl ?: "")
                )
                activity.mediaPlayer?.prepareAsync()
                activity.binding.imDrivingPlay.setImageResource(R.mipmap.driving_pause_icon)
            }
        }
    }
}
