package com.talmeren.walkman.lding.entity.special

/**
 * A special topic's travel strategy: its name and its content blocks, text or image.
 */
class SpecialStrategyDetailsRsp {
    var state = 0
    var message: String? = null
    var success = false
    var content: ContentDto? = null

    class ContentDto {
        var strategyDetails: StrategyDetails? = null

        class StrategyDetails {
            var strategyName: String? = null
            var strategyContent: ArrayList<StrategyContent>? = null

            class StrategyContent {
                /** "img" for an image block, otherwise text. */
                var type: String? = null
                var title: String? = null
                var content: ArrayList<String>? = null
                var imgUrl: String? = null
            }
        }
    }
}
