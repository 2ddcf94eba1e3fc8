/*
 * Spawns a reward bubble when the seek bar reaches a preset position. The matching
 * ResearchSeekData gets a BubbleView that is tracked, added to reLayout, animated at the matching
 * offset and wired to an ExplainBubbleStatusListener. The entry is then removed so it fires once,
 * and the guide markers are redrawn from the entries that remain.
 */
package com.talmeren.walkman.lding.ui.research

import android.widget.SeekBar

import com.talmeren.walkman.lding.utils.DensityUtil
import com.talmeren.walkman.lding.widget.research.BubbleView
import com.talmeren.walkman.lding.widget.research.ResearchSeekData

class ExplainSeekBarListener(private val seekProgress: ArrayList<ResearchSeekData>, private val activity: ResearchStudyActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        for (i in seekProgress.indices) {
            if (progress == seekProgress[i].progress) {
                val width = ResearchStudyActivity.deviceWidth - DensityUtil.dp2px(activity, 38f) // 实际宽度
                // Maps progress onto the usable width; a width of 1000 px with max 100 and
                // progress 30 gives 300.
                val widths = width * progress / seekBar!!.max
                val bubble = BubbleView(activity)
                        .also { activity.bubbleViewList.add(element = it) }
                        .also {
                            it.setDatas(seekProgress[i])
                            activity.reLayout.addView(it)
                            if (seekProgress[i].rewardType == "0") {
                                it.startBubbleAnim(true, widths, false)
                            } else {
                                it.startBubbleAnim(true, widths, true)
                            }
                            it.setBubbleStatues(ExplainBubbleStatusListener(activity, it))
                        }
                // Removing during the index loop works only because the loop breaks right after.
                seekProgress.removeAt(i)
                activity.guideSeek.setSeekLocationBitmap(seekProgress)
                break
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
