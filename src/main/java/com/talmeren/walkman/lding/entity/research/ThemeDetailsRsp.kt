/*
 * Response model for a theme detail request. An envelope of state, message and success flag wraps
 * a content object. That object nests the theme's cover and map media, its name, id and
 * introduction, the research user's profile flags, and an identity level image.
 */
package com.talmeren.walkman.lding.entity.research

import java.io.Serializable

class ThemeDetailsRsp : Serializable {
    var state = 0
    var message: String? = null
    var content: ContentDTO? = null
    var success = false

    inner class ContentDTO : Serializable {
        var themeDetail: ThemeDetail? = null
        var isIntoMap = 0
        var researchUser: ResearchUser? = null
        var identityLevelImg: String? = null

        inner class ThemeDetail : Serializable {
            var coverImg: String? = null
            var coverBackgroundMusic: String? = null
            var mapImg: String? = null
            var mapBackgroundMusic: String? = null
            var themeName: String? = null
            var themeId: String? = null
            /**
             * The introduction is held as a list of strings, not as one text block. It is null
             * when absent.
             */
            var introduction: List<String>? = null
        }

        inner class ResearchUser : Serializable {
            var nickname: String? = null
            var gender: Int? = null
            var ageId: Int? = null
            var identityLevel = 0
            var isOpenAcousticsInside = 0
            var isOpenAcousticsOperation = 0
            var isOpenAcousticsOutside = 0
        }
    }
}
