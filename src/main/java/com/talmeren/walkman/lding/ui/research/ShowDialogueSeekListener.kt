/*
 * Drives the subtitle display for dialogue audio. loadComplete lowers the background audio, shows
 * a line timed at zero and reveals the next button. OnSeek swaps in the line whose time equals the
 * reported progress. onComplete restores the background volume and pulses the next button. The
 * shared flag isDilogueComplcome is false while a dialogue plays and true once it ends.
 */
package com.talmeren.walkman.lding.ui.research

import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.talmeren.walkman.lding.widget.research.LrcModel
import com.talmeren.walkman.lding.widget.research.ResearchUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ShowDialogueSeekListener(private val lrcData: ArrayList<LrcModel>, private val activity: ResearchAnswerActivity) : DialogueAudioPlayerUtil.OnSeekListener {

    override fun onComplete() {
        ResearchAnswerActivity.backAudio.setVolumeMax()
        ResearchAnswerActivity.isDilogueComplcome = true
        // Pulse the "next" button until the job is cancelled
        activity.dialogAnimJob = activity.lifecycleScope.launch {
            while (true) {
                ResearchUtils.startDialogAnim(activity.imNext)
                delay(2000)
            }
        }
    }

    override fun OnSeek(per_100: Int) {
        val len = lrcData.size
        for (i in 0 until len) {
            // A progress of 0 is skipped because loadComplete already shows the line timed at
            // zero. For example, progress 12 matches only an entry with currentTime 12, and the
            // first match wins.
            if (per_100 != 0 && per_100 == lrcData[i].currentTime!!) {
                activity.tvContent.text = ""
                activity.tvContent.animation = AnimationUtils.loadAnimation(activity, R.anim.research_dialog_in_anim)
                activity.tvContent.text = lrcData[i].currentContent!!
                return
            }
        }
    }


    override fun loadComplete() {
        ResearchAnswerActivity.isDilogueComplcome = false
        ResearchAnswerActivity.backAudio.setVolumeMix()
        if (lrcData.size > 0) {
            val temp: Int? = lrcData[0].currentTime
            // Only a line that starts at time 0 is shown before any seek.
            if (temp != null && temp == 0) {
                activity.tvContent.text = ""
                activity.tvContent.animation = AnimationUtils.loadAnimation(activity, R.anim.research_dialog_in_anim)
                activity.tvContent.text = lrcData[0].currentContent!!
            }
        }

        activity.lifecycleScope.launch(Dispatchers.Main) {
            delay(500)
            activity.imNext.visibility = View.VISIBLE
        }
    }
}
