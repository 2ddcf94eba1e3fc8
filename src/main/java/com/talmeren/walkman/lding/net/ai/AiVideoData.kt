/*
 * Holds a nullable list of recommended videos, each with link, cover and title strings.
 */
package com.talmeren.walkman.lding.net.ai

class AiVideoData {

    var videoList: List<AiCommonVideoRecommend>? = null

    inner class AiCommonVideoRecommend {
        var link: String = ""
        var cover: String = ""
        var title: String = ""
    }
}
