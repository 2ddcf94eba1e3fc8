/*
 * Plays the read-aloud role of the seek listener: each new position appends the subtitle lines
 * starting at that time to the activity's read adapter and scrolls listPoetry to the newest row.
 * readTime and stringBuilder are Ref holders, so the caller and this listener share and change the
 * same values. loadComplete clears the shared string and adds the zero-time lines, while
 * onComplete reveals the next and replay controls and reposts the activity's runnable.
 */
package com.talmeren.walkman.lding.ui.research

import android.util.Log
import android.view.View
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.widget.research.DialogueAudioPlayerUtil
import com.talmeren.walkman.lding.widget.research.LrcModel
import kotlin.jvm.internal.Ref

 class ReadingAloudSeekListener( private val readTime:Ref.IntRef,private val lrcData:ArrayList<LrcModel>,private val activity: ResearchStudyActivity,private val content: StageSceneLinkContentRsp.ContentDTO.LearnLinkContent.LearnContent,private val stringBuilder:Ref.ObjectRef<String>) : DialogueAudioPlayerUtil.OnSeekListener {


    override fun OnSeek(per_100: Int) {

        if (per_100 == readTime.element) {
            return
        }
        readTime.element = per_100 //更新播放进度
        // With no break, every line that shares the matched time is appended, in list order.
        for (i in lrcData.indices) {
            if (per_100 != 0 && per_100 == lrcData[i].currentTime!!) {
                activity.researchStudyReadAdapter!!.addMyData(lrcData[i].currentContent!!)
                if (activity.researchStudyReadAdapter!!.itemCount > 1) {
                    activity.listPoetry.scrollToPosition(activity.researchStudyReadAdapter!!.itemCount - 1)
                    if (activity.researchStudyReadAdapter!!.itemCount > 1) {
                        activity.listPoetry.scrollToPosition(activity.researchStudyReadAdapter!!.itemCount - 1)
                    }
                }
            }
        }
    }

    override fun onComplete() {
        ResearchStudyActivity.backAudio.setVolumeMax()
        activity.imDialogutNext. setVisibility(View.VISIBLE)
        activity.readingAloudType = 2
        activity.imPoetryReplay.visibility = View.VISIBLE
        activity.imPoetryReplay.setImageResource(R.mipmap.research_study_replay)
        activity.handler.removeCallbacks(activity.runnable)
        activity.handler.postDelayed(activity.runnable, content.nextShowSecond * 1000L)
        ResearchStudyActivity.isDilogueComplcome = true

        // isReUpdata guards the data update, so repeated completions call updataData only once
        // until the flag is reset elsewhere.
        if (!activity.isReUpdata) {
            activity.isReUpdata = true
            activity.updataData()
        }
    }

    override fun loadComplete() {
        Log.d("ceshi", "loadComplete: ${lrcData.firstOrNull()?.currentContent}")
        ResearchStudyActivity.isDilogueComplcome = false
        stringBuilder.element = ""
        ResearchStudyActivity.backAudio.setVolumeMix()
        // Lines at time zero are added here because OnSeek skips position zero.
        for (i in lrcData.indices) {
            if (lrcData[i].currentTime == 0) {
                activity.researchStudyReadAdapter!!.addMyData(lrcData[i].currentContent!!)
                if (activity.researchStudyReadAdapter!!.itemCount > 1) {
                    activity.listPoetry.scrollToPosition(activity.researchStudyReadAdapter!!.itemCount - 1)
                }
            }
        }
    }

}
