/*
 * Copies max and progress from EventMessageThree onto the activity's progressBar for codes 23, 24
 * and 41, and ignores every other code. Code 23 also stores both values on the first playerList
 * entry whose audio playStatus is 0.
 */
package com.talmeren.walkman.lding.ui

import com.talmeren.walkman.lding.config.event.EventMessageThree

private fun GuideActivity.myEventBusMessage2(eventMessage: EventMessageThree) {
    when (eventMessage.code.toInt()) {
        23 -> {
            progressBar.max = eventMessage.max
            progressBar.progress = eventMessage.progress

            // 排除掉暂停的歌曲
            GuideActivity.playerList.firstOrNull { it.audio?.playStatus == 0 }?.let { AudioBeanCopy ->
                with(AudioBeanCopy) {
                    // The audio!! assertions hold because the filter matched only entries whose
                    // audio is non-null with playStatus 0.
                    audio!!.playProgress = eventMessage.progress
                    audio!!.maxProgress = eventMessage.max
                }
            }
        }

        24 -> {
            progressBar.max = eventMessage.max
            progressBar.progress = eventMessage.progress
        }

        41 -> {
            progressBar.max = eventMessage.max
            progressBar.progress = eventMessage.progress
        }

        else -> Unit
    }
}
