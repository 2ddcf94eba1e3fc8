/*
 * Attaches progress callbacks to the shared audio player and mirrors subtitle lines into the
 * geography caption view. It does not start playback itself; it only listens. The subtitle request
 * is made before switching to the main thread. The three callbacks share the subtitle list, and
 * OnSeek also keeps the last-seen second.
 */
package com.talmeren.walkman.lding.ui.research

import android.view.animation.AnimationUtils
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.utils.SSLHttpsUtils
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.talmeren.walkman.lding.widget.research.LrcModel
import com.talmeren.walkman.lding.widget.research.LrcReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 读取地理讲解字幕后在主线程监听音频进度，并同步显示字幕。
 */
internal suspend fun loadGeographyLrc(
    activity: ResearchStudyActivity,
    content: StageSceneLinkContentRsp.ContentDTO.LearnLinkContent.LearnContent
) {
    val lrcList = ArrayList<LrcModel>()
    SSLHttpsUtils.init()
    LrcReader.instance!!.getLrc(content.subtitleUrl!!, lrcList, activity)
    withContext(Dispatchers.Main) {
        // Holds the last second handled. Because it starts at 0, a first tick of 0 is skipped.
        val length_second = intArrayOf(0)
        ResearchStudyActivity.audio.setOnSeekListener(object : DialogueAudioPlayerUtil.OnSeekListener {
            override fun OnSeek(per_100: Int) {
                // A repeated second returns early, so the same caption is not animated twice.
                if (per_100 == length_second[0]) return
                length_second[0] = per_100
                // Only an entry whose time equals the tick exactly is shown, e.g. an entry at 8
                // when the tick is 8. The first match returns, and a null time met before it
                // throws. Zero is left to loadComplete.
                for (i in lrcList.indices) {
                    if (per_100 != 0 && per_100 == lrcList[i].currentTime!!) {
                        activity.tvGeographyContent.setText("")
                        activity.tvGeographyContent.setAnimation(
                            AnimationUtils.loadAnimation(activity, R.anim.research_dialog_in_anim)
                        )
                        activity.tvGeographyContent.setText(lrcList[i].currentContent!!)
                        return
                    }
                }
            }

            override fun onComplete() {
                // Closes the exit dialog if it is open. Background volume is then restored and
                // completion flagged.
                val dialog = activity.exitStudyDialog
                if (dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
                ResearchStudyActivity.backAudio.setVolumeMax()
                activity.updataData()
                ResearchStudyActivity.isDilogueComplcome = true
            }

            override fun loadComplete() {
                // Clears the completion flag, then reschedules the runnable. Removing first keeps
                // one pending post, and a nextShowSecond of 3 gives 3000 ms.
                ResearchStudyActivity.isDilogueComplcome = false
                activity.handler.removeCallbacks(activity.runnable)
                activity.handler.postDelayed(activity.runnable, (1000 * content.nextShowSecond).toLong())
                ResearchStudyActivity.backAudio.setVolumeMix()
                // Shows a line timed at 0 at once, since OnSeek never matches zero.
                if (lrcList.size > 0
                    && lrcList[0].currentTime != null
                    && lrcList[0].currentTime == 0
                ) {
                    activity.tvGeographyContent.setText("")
                    activity.tvGeographyContent.setAnimation(
                        AnimationUtils.loadAnimation(activity, R.anim.research_dialog_in_anim)
                    )
                    activity.tvGeographyContent.setText(lrcList[0].currentContent!!)
                }
            }
        })
    }
}
