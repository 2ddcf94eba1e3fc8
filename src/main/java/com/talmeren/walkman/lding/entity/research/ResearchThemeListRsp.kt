/*
 * Status envelope around a nullable list of themes, each holding snake_case id, name and thumbnail
 * fields.
 */
package com.talmeren.walkman.lding.entity.research

class ResearchThemeListRsp {

    var state: Int = 0
    var message: String? = null
    var content: List<ContentDTO>? = null
    var success: Boolean = false

    inner class ContentDTO {

        var theme_id: String? = null
        var theme_name: String? = null
        var thumbnail: String? = null
    }
}
