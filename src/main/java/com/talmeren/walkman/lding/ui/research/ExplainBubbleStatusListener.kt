/*
 * Handles one bubble's events. When the bubble expires, a sound plays, its learnValue is added to
 * the star count and the bubble leaves both bubbleViewList and reLayout. When it is tapped, a
 * sound plays and the reward is saved through UserRewardPresenter for the current content. The
 * data and the bubble are kept on the activity.
 */
package com.talmeren.walkman.lding.ui.research

import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp
import com.talmeren.walkman.lding.rerxmvp.presenter.UserRewardPresenter
import com.talmeren.walkman.lding.widget.research.BubbleView
import com.talmeren.walkman.lding.widget.research.ResearchSeekData

class ExplainBubbleStatusListener(private val activity: ResearchStudyActivity, val bubble: BubbleView) : BubbleView.BubbleStatues {

    override fun bubbleEnd(data: ResearchSeekData) {
        // 泡泡失效时, 学习星星更新
        val id1 = ResearchStudyActivity.soundPool!!.soundIds[1]
        ResearchStudyActivity.soundPool!!.loopPlay(id1)
        // The count is stored padded with spaces, so it is trimmed before parsing and padded
        // again; " 12 " plus 3 gives " 15 ".
        activity.tvStudyXs.text = " " + (activity.tvStudyXs.text.toString().trim().toInt() + data.learnValue!!.toInt()) + " "
        // 从list中删除泡泡, 同时删除相应的View
        activity.bubbleViewList.remove(bubble)
        activity.reLayout.removeView(bubble)
    }

    override fun bubbleClick(data: ResearchSeekData) {
        val id1 = ResearchStudyActivity.soundPool!!.soundIds[4]
        ResearchStudyActivity.soundPool!!.loopPlay(id1)
        // 点击泡泡，保存奖励
        val rewardId = data.rewardId // 泡泡奖励id
        // The item at studyCountNum must be a LearnLinkContent, or this cast throws.
        val learnContentId = (activity.learnContentList!!
                [activity.studyCountNum] as StageSceneLinkContentRsp.ContentDTO.LearnLinkContent).sceneContentId!! // 所在学习环节id
        activity.dataReward = data
        activity.bubbleReward = bubble
        val presenter = UserRewardPresenter.getPresenter(activity, activity)
        presenter!!.saveUserReward(activity, rewardId, learnContentId)
    }
}
