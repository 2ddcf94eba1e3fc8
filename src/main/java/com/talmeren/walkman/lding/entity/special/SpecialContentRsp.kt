/*
 * Nested response for a special topic: content splits into hot cities, a strategy reference, and
 * the topic resource with its audio.
 */
package com.talmeren.walkman.lding.entity.special

/**
 * A special (country or city) topic: its overview with audio, its hot cities and its travel
 * strategy.
 */
class SpecialContentRsp {
    var state = 0
    var message: String? = null
    var success = false
    var content: ContentDto? = null

    class ContentDto {
        /**
         * cityCount arrives apart from specialHotCity; nothing here ties it to that list's size.
         */
        var cityCount = 0
        var specialHotCity: List<SpecialHotCity>? = null
        var specialStrategy: SpecialStrategy? = null
        var specialRes: SpecialRes? = null

        class SpecialHotCity {
            var specialId: String? = null
            var name: String? = null
            var imgUrl: String? = null
        }

        class SpecialStrategy {
            /**
             * Holds only the id; the strategy's name and blocks come in SpecialStrategyDetailsRsp.
             */
            var strategyId: String? = null
        }

        class SpecialRes {
            var name: String? = null
            var imgUrl: String? = null
            var bannerUrl: String? = null
            var survey: String? = null
            /**
             * audioIntro is a list of plain strings, separate from the single Audio item below.
             */
            var audioIntro: List<String>? = null
            var audio: Audio? = null

            class Audio {
                var audioName: String? = null
                var audioImg: String? = null
                var audioUrl: String? = null
                /** In seconds. */
                var duration = 0
            }
        }
    }
}
