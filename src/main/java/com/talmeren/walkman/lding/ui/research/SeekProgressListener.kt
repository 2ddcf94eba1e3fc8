/*
 * Turns seek bar progress into reward bubbles. When the progress equals a pending
 * ResearchSeekData's progress, a BubbleView is created, tracked in the activity's bubbleViewList
 * and reLayout, and animated from an x position proportional to that progress. The matched entry
 * is then removed and the seek bar markers are redrawn, so each reward point fires once. A
 * finished bubble adds its learnValue to the tvStudyXs counter and removes itself. A clicked
 * bubble stores itself and its data on the activity and asks the reward presenter to save the
 * reward.
 */
package com.talmeren.walkman.lding.ui.research

import android.widget.SeekBar
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.UserRewardPresenter
import com.talmeren.walkman.lding.utils.DensityUtil
import com.talmeren.walkman.lding.widget.research.BubbleView
import com.talmeren.walkman.lding.widget.research.ResearchSeekData
import java.util.ArrayList

 class SeekProgressListener(private val seekProgress: ArrayList<ResearchSeekData>, private val activity: ResearchStudyActivity) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        for (j in seekProgress.indices) {
            if (progress == seekProgress[j].progress) {
                // The screen width less 38 dp, converted to pixels, is the span that the bubble's
                // x is mapped onto.
                val width = ResearchStudyActivity.deviceWidth - DensityUtil.dp2px(activity, 38f)
                // The multiply comes before the integer division. For example, width 1000 and max
                // 300 put progress 150 at x 500.
                val x = width * progress / seekBar!!.max
                val bubbleView = BubbleView(activity)
                bubbleView.setDatas(seekProgress[j])
                activity.bubbleViewList.add(bubbleView)
                activity.reLayout.addView(bubbleView)
                // rewardType "0" starts the animation with a false last flag; any other value,
                // null included, passes true.
                if (seekProgress[j].rewardType == "0") {
                    bubbleView.startBubbleAnim(true, x, false)
                } else {
                    bubbleView.startBubbleAnim(true, x, true)
                } //泡泡的状态
                bubbleView.setBubbleStatues(object : BubbleView.BubbleStatues {
                    override fun bubbleEnd(data: ResearchSeekData) { //结束
                        ResearchStudyActivity.soundPool!!.loopPlay(ResearchStudyActivity.soundPool!!.soundIds[1])
                        // Parses the shown count and learnValue as integers, so text " 12 " with
                        // learnValue "3" becomes " 15 "; either non-integer string throws
                        // NumberFormatException.
                        activity.tvStudyXs.text = " ${Integer.parseInt(activity.tvStudyXs.text.toString().trim()) + Integer.parseInt(data.learnValue!!)} "
                        activity.bubbleViewList.remove(bubbleView)
                        activity.reLayout.removeView(bubbleView)
                    }

                    override fun bubbleClick(data: ResearchSeekData) { //点击

                        ResearchStudyActivity.soundPool!!.loopPlay(ResearchStudyActivity.soundPool!!.soundIds[4])
                        val sceneContentId = (activity.learnContentList!![activity.studyCountNum] as StageSceneLinkContentRsp.ContentDTO.LearnLinkContent).sceneContentId!!

                        activity.dataReward = data
                        activity.bubbleReward = bubbleView
                        val rewardId = data.rewardId

                        val presenter = UserRewardPresenter.getPresenter(activity as VMContract.UserRewardView, activity)!!
                        presenter.saveUserReward(activity, rewardId, sceneContentId)
                    }
                })
                // The entry is removed inside the index loop, which is why the loop breaks right
                // after, so no later index is read from the shifted list.
                seekProgress.removeAt(j)
                activity.guideHideSeek.setSeekLocationBitmap(seekProgress)
                break
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }

}
