/*
 * Holds one parsed lyric line: time in seconds and text.
 */
package com.talmeren.walkman.lding.widget.research

class LrcModel {
    var currentTime: Int? = null//封装当前行歌词的时间
    var currentContent: String? = null//封装当前行歌词的文本
}
