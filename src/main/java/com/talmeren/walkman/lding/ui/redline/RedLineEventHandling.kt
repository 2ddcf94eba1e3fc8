/*
 * Checks an EventMessageThree for code 65 and, on a match, reads its max and progress values.
 */
package com.talmeren.walkman.lding.ui.redline

import com.talmeren.walkman.lding.config.event.EventMessageThree

/**
 * 处理 EventMessageThree 事件
 */
fun handleEventMessageTwo(eventMessage: EventMessageThree) {
    // 检查事件代码是否匹配
    if (eventMessage.code==65) {
        eventMessage.max

        eventMessage.progress
    }
}
