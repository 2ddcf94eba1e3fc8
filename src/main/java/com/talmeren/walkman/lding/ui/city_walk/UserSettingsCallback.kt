/*
 * Acts on a boolean outcome using the settings held in GlobalLiveData.cityWalkUserSettings. On
 * true, it saves those settings when present, closes this screen and opens CityWalkTipsActivity
 * with the same city body, city id and V2 flag. On false, it applies the settings to the map, may
 * cancel the recommendation job on the non-V2 path, and then saves.
 */
package com.talmeren.walkman.lding.ui.city_walk

import android.content.Intent
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData

internal class UserSettingsCallback(private val activity: CityWalkDetailActivity) :
    (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val value = GlobalLiveData.cityWalkUserSettings.value
        if (p1) {
            value?.also {
                activity.cityWalkModel.saveUserSettings(
                    it.interestTags, it.mapStyle, it.autoAudioMode, it.isOpenAiRecommend
                )
            }
            // Calling finish before startActivity still lets the new screen open, because finish
            // only schedules closing.
            activity.finish()
            Intent(activity, CityWalkTipsActivity::class.java).apply {
                putExtra("cityDetailBody", activity.cityDetailBody)
                putExtra("cityWalkCityId", activity.cityWalkCityId)
                putExtra("isV2", activity.isV2)
            }.let(activity::startActivity)
        } else {
            activity.setMapUserSetting(value, true)
            // The V2 path leaves the recommendation job untouched.
            if (!activity.isV2)
                // For example, isOpenAiRecommend 1 with tags keeps the job, while a value of 0 or
                // null settings cancels it.
                if (value != null && value.isOpenAiRecommend == 1) {// 已开启AI推荐
                    if (value.interestTags.isEmpty()) {// 没有兴趣标签时取消推荐任务
                        activity.showRecommendJob?.cancel()
                        activity.showRecommendJob = null
                    }
                } else {// 取消推荐任务
                    activity.showRecommendJob?.cancel()
                    activity.showRecommendJob = null
                }
            // Saving happens on both the V2 and non-V2 paths, after any change to the job.
            activity.saveSetting()
        }
    }
}
