/*
 * Loads a subtitle file for an audio clip on the IO dispatcher, then on the main thread starts the
 * audio and registers a seek listener that drives the hide-explain screen. The listener keeps the
 * seek bar and its time labels in step with playback. It swaps tvHideContent to the subtitle line
 * whose start time equals the reported position. When loading finishes it lowers the background
 * audio, shows any line timed at zero and schedules the activity's runnable; when playback ends it
 * clears the bubbles, restores the background volume and asks the activity to update its data.
 */
package com.talmeren.walkman.lding.ui.research

import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.utils.DateUtil
import com.talmeren.walkman.lding.utils.SSLHttpsUtils
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.talmeren.walkman.lding.widget.research.LrcModel
import com.talmeren.walkman.lding.widget.research.LrcReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Returns the launched Job; the subtitle list is local to this call and is read only by the
 * listener closures below after getLrc has been handed it.
 */
fun ResearchStudyActivity.loadHideExplainLrc(content: StageSceneLinkContentRsp.ContentDTO.LearnLinkContent.LearnContent, activity: ResearchStudyActivity) = lifecycleScope.launch(Dispatchers.IO) {
    val lrcData = ArrayList<LrcModel>()//先读取lrc文件 进行加载
    SSLHttpsUtils.init()
    LrcReader.instance!!.getLrc(content.subtitleUrl!!, lrcData, activity)
    withContext(Dispatchers.Main) {
        ResearchStudyActivity.audio.initPlay(content.audioUrl!!)
        // Holds the last position handled, so repeated callbacks with an unchanged position skip
        // all UI work.
        var readTime = 0
        ResearchStudyActivity.audio.setOnSeekListener(object : DialogueAudioPlayerUtil.OnSeekListener {
            override fun OnSeek(per_100: Int) {

                if (per_100 == readTime) {
                    return
                }
                readTime = per_100 //更新播放进度
                guideHideSeek.progress = per_100
                guideHideSeek.setProgressTime(DateUtil.stringForTime(per_100 * 1000)!!, DateUtil.stringForTime(guideHideSeek.max * 1000)!!)
                for (i in lrcData.indices) {
                    // Zero is excluded because the line starting at zero is shown by loadComplete;
                    // only the first line matching the position is shown, then the loop stops.
                    if (per_100 != 0 && per_100 == lrcData[i].currentTime!!) {
                        tvHideContent.text = ""
                        tvHideContent.animation = AnimationUtils.loadAnimation(activity, R.anim.research_dialog_in_anim)
                        tvHideContent.text = lrcData[i].currentContent!!
                        break
                    }
                }
            }

            override fun onComplete() {
                for (i in bubbleViewList.indices) {
                    reLayout.removeView(bubbleViewList.get(i))
                }
                bubbleViewList.clear()
                ResearchStudyActivity.backAudio.setVolumeMax()
                activity.updataData()
                ResearchStudyActivity.isDilogueComplcome = true
            }

            override fun loadComplete() {
                handler.removeCallbacks(runnable)
                // nextShowSecond is in seconds, so a value of 5 reposts the runnable after 5000
                // ms; removing it first leaves only one pending copy.
                handler.postDelayed(runnable, content.nextShowSecond * 1000L)

                ResearchStudyActivity.isDilogueComplcome = false
                ResearchStudyActivity.backAudio.setVolumeMix()
                if (lrcData.size > 0 && lrcData[0].currentTime == 0) {
                    tvHideContent.text = ""
                    tvHideContent.animation = AnimationUtils.loadAnimation(activity, R.anim.research_dialog_in_anim)
                    tvHideContent.text = lrcData[0].currentContent!!
                }
            }
        })
    }
}
