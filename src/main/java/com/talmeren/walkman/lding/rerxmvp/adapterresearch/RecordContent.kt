/*
 * Holds a poem-search record: theme name, theme id, sort value and description.
 */
package com.talmeren.walkman.lding.rerxmvp.adapterresearch

data class RecordContent(
    var themeName:String,
    var themeId:String,
    var sort:Int,
    var desc:String
) {
}
