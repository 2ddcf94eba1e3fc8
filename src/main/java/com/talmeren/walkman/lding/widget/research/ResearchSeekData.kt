/*
 * Holds one seek-bar node: an icon bitmap, its position as progress out of max, and reward details
 * carried alongside it.
 */
package com.talmeren.walkman.lding.widget.research

import android.graphics.Bitmap
import com.talmeren.walkman.lding.entity.research.StageSceneLinkContentRsp

class ResearchSeekData(
    var bitmap: Bitmap?,
    var progress: Int,
    var rewardType: String,
    var rewardId: String,
    var learnValue: String?,
    var card: StageSceneLinkContentRsp.ContentDTO.LearnLinkContent.LearnContent.Rewards.Card?,
    var max:Int
) {
}
