/*
 * Holds a nullable list of recommended images, each with a name, a content URL and a thumbnail
 * URL.
 */
package com.talmeren.walkman.lding.net.ai

class AiImageData {
    var imageList: List<AiCommonImageRecommend>? = null
    inner class AiCommonImageRecommend {
        var name: String = ""
        var contentUrl: String = ""
        var thumbnailUrl: String = ""
    }
}
