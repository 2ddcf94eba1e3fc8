/*
 * Reacts to dialogue audio events. On load it lowers the background music to mix level and shows a
 * subtitle that starts at time zero. On each seek tick it swaps tvContent to the line whose
 * currentTime matches. On completion it restores the background volume and either advances through
 * imNext or starts a repeating hint animation. readTime carries the last tick handled between
 * calls.
 */
package com.talmeren.walkman.lding.ui.research

import android.view.animation.AnimationUtils

import androidx.lifecycle.lifecycleScope

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.talmeren.walkman.lding.widget.research.LrcModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogueSeekListener(
    private val readTime: Ref.IntRef,
    private val lrcData: ArrayList<LrcModel>,
    private val activity: ResearchStudyActivity
) : DialogueAudioPlayerUtil.OnSeekListener {

    override fun OnSeek(per_100: Int) {
        // Repeated ticks are ignored, so two reports of 35 in a row update the text only once.
        if (per_100 == readTime.element) return
        readTime.element = per_100
        for (i in lrcData.indices) {
            // 更新当前文本显示
            if (per_100 != 0 && per_100 == lrcData[i].currentTime!!) {
                activity.tvContent.text = ""
                activity.tvContent.animation =
                    AnimationUtils.loadAnimation(activity, R.anim.research_dialog_in_anim)
                activity.tvContent.text = lrcData[i].currentContent!!
                // Only the first line matching this tick is shown.
                break
            }
        }
    }

    override fun onComplete() {
        //播放完成, 设置背景音乐音量
        ResearchStudyActivity.backAudio.setVolumeMax()
        ResearchStudyActivity.isDilogueComplcome = true
        if (activity.ivAutoPlay.isSelected) {
            // With auto-play the next item starts at once; otherwise the looping hint job is kept
            // in dialogAnimJob.
            activity.imNext.performClick()
        } else {
            activity.dialogAnimJob = activity.lifecycleScope.launch { dialogueOnComplete(activity) }
        }
    }

    override fun loadComplete() {
        ResearchStudyActivity.isDilogueComplcome = false
        //加载完成, 设置背景音乐音量
        ResearchStudyActivity.backAudio.setVolumeMix()
        // OnSeek never shows a line at tick 0, so a first line timed at 0 is shown here instead.
        if (lrcData.isNotEmpty() && lrcData[0].currentTime == 0) {
            activity.tvContent.text = ""
            activity.tvContent.animation =
                AnimationUtils.loadAnimation(activity, R.anim.research_dialog_in_anim)
            activity.tvContent.text = lrcData[0].currentContent!!
        }
        activity.lifecycleScope.launch(Dispatchers.Main) { dialogueLoadComplete(activity) }
    }
}
