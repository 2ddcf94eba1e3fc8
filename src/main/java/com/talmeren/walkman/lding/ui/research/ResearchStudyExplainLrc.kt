/*
 * Loads the subtitle list for a clip, starts that clip's audio on the main thread, and drives the
 * activity's seek bar and caption text from the player's callbacks. The subtitle request is made
 * on the caller's dispatcher before switching to Main. All three callbacks share the same subtitle
 * list. loadComplete shows any time-zero line and schedules the activity runnable. OnSeek updates
 * progress and shows the line whose time matches the current second. onComplete clears bubbles and
 * restores the background audio.
 */
package com.talmeren.walkman.lding.ui.research

import android.view.animation.AnimationUtils
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.utils.DateUtil
import com.talmeren.walkman.lding.utils.SSLHttpsUtils
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.talmeren.walkman.lding.widget.research.LrcModel
import com.talmeren.walkman.lding.widget.research.LrcReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 读取精讲字幕后在主线程开始播放音频，并按播放进度同步进度条和字幕。
 */
internal suspend fun loadExplainLrc(
    activity: ResearchStudyActivity,
    content: StageSceneLinkContentRsp.ContentDTO.LearnLinkContent.LearnContent
) {
    // getLrc receives this list, and the listener below only reads it.
    val lrcList = ArrayList<LrcModel>()
    SSLHttpsUtils.init()
    LrcReader.instance!!.getLrc(content.subtitleUrl!!, lrcList, activity)
    withContext(Dispatchers.Main) {
        ResearchStudyActivity.audio.initPlay(content.audioUrl!!)
        // Holds the last second OnSeek handled, in a one-element array so the callback can change
        // it. It starts at 0, so a first tick of 0 is skipped.
        val length_second = intArrayOf(0)
        ResearchStudyActivity.audio.setOnSeekListener(object : DialogueAudioPlayerUtil.OnSeekListener {
            override fun OnSeek(per_100: Int) {
                // Repeated ticks for the same second return early, so the caption animation is not
                // restarted.
                if (per_100 == length_second[0]) return
                length_second[0] = per_100
                activity.guideSeek.setProgress(per_100)
                // Progress is treated as seconds: a tick of 75 becomes 75000 ms for the formatter.
                // The bar maximum is converted the same way.
                activity.guideSeek.setProgressTime(
                    DateUtil.stringForTime(per_100 * 1000)!!,
                    DateUtil.stringForTime(activity.guideSeek.getMax() * 1000)!!
                )
                // The scan needs an exact match: an entry at 12 shows only when a tick equals 12.
                // The first match wins, and a null time met before it throws. Zero is excluded
                // because loadComplete shows the time-zero line.
                for (i in lrcList.indices) {
                    if (per_100 != 0 && per_100 == lrcList[i].currentTime!!) {
                        activity.tvContentSeek.setText("")
                        activity.tvContentSeek.setAnimation(
                            AnimationUtils.loadAnimation(activity, R.anim.research_dialog_in_anim)
                        )
                        activity.tvContentSeek.setText(lrcList[i].currentContent!!)
                        return
                    }
                }
            }

            // Removes every bubble view and empties the list, so the next round starts with none.
            // It then restores background volume and marks the dialogue finished.
            override fun onComplete() {
                for (i in activity.bubbleViewList.indices) {
                    activity.reLayout.removeView(activity.bubbleViewList[i])
                }
                activity.bubbleViewList.clear()
                ResearchStudyActivity.backAudio.setVolumeMax()
                activity.updataData()
                ResearchStudyActivity.isDilogueComplcome = true
            }

            override fun loadComplete() {
                // Removing before posting leaves one pending runnable. A nextShowSecond of 5 gives
                // a 5000 ms delay.
                activity.handler.removeCallbacks(activity.runnable)
                activity.handler.postDelayed(activity.runnable, (1000 * content.nextShowSecond).toLong())
                ResearchStudyActivity.isDilogueComplcome = false
                ResearchStudyActivity.backAudio.setVolumeMix()
                // OnSeek never matches zero, so a line timed at 0 is shown here as soon as loading
                // ends.
                if (lrcList.size > 0
                    && lrcList[0].currentTime != null
                    && lrcList[0].currentTime == 0
                ) {
                    activity.tvContentSeek.setText("")
                    activity.tvContentSeek.setAnimation(
                        AnimationUtils.loadAnimation(activity, R.anim.research_dialog_in_anim)
                    )
                    activity.tvContentSeek.setText(lrcList[0].currentContent!!)
                }
            }
        })
    }
}
