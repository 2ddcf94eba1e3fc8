/*
 * Syncs lyric lines with dialogue audio playback and drives the activity's controls from the
 * player's callbacks. loadComplete lowers the background audio to mix level, clears the completion
 * flag, shows a line timed at 0 and reveals imNext. OnSeek swaps in the line whose time exactly
 * equals the reported progress. onComplete restores full background volume, sets the shared
 * completion flag, and then either clicks imNext when auto-play is selected or pulses imNext every
 * two seconds.
 */
package com.talmeren.walkman.lding.ui.research

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.talmeren.walkman.lding.widget.research.LrcModel
import com.talmeren.walkman.lding.widget.research.ResearchUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ResearchLevelActivityShowDialogueListener(
    private val lrcData: ArrayList<LrcModel>,
    private val activity: ResearchLevelActivity
) :
    DialogueAudioPlayerUtil.OnSeekListener {
    override fun OnSeek(per_100: Int) {
        for (ii in lrcData.indices) {
            // Matching needs exact equality, so a progress value the player never reports skips
            // that line. Zero is excluded because loadComplete shows the time-0 line. Only the
            // first matching line is shown.
            if (per_100 != 0 && per_100 == lrcData[ii].currentTime!!) {
                activity.tvContent.text = ""
                activity.tvContent.text = lrcData[ii].currentContent!!
                break
            }
        }
    }
    override fun onComplete() {
        ResearchLevelActivity.backAudio.setVolumeMax()
        ResearchLevelActivity.isDilogueComplcome = true

        if (activity.ivAutoPlay.isSelected) {
            activity.imNext.performClick()
        }else{
                // The loop never ends by itself. It runs until dialogAnimJob is cancelled or the
                // activity's lifecycle scope ends.
                activity.dialogAnimJob= activity.lifecycleScope.launch {
                    while (true){
                        ResearchUtils.startDialogAnim(activity.imNext as View)
                        delay(2000)
                    }
                }

        }
    }
    override fun loadComplete() {
        ResearchLevelActivity.isDilogueComplcome = false
        ResearchLevelActivity.backAudio.setVolumeMix()
        if (lrcData.size > 0) {
            // Only a first line timed exactly at 0 is shown here, and later lines wait for OnSeek.
            if (lrcData[0].currentTime != null && lrcData[0].currentTime==0) {
                activity.tvContent.text = ""
                activity.tvContent.text = lrcData[0].currentContent!!
            }
        }
         activity.lifecycleScope.launch(Dispatchers.Main)
          {
              activity.imNext.visibility = View.VISIBLE
          }
    }
}
