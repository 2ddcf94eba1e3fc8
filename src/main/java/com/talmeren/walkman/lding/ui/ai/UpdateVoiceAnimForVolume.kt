/*
 * Hides pagVoiceInputingLeft when isVolume is true and shows it otherwise. A null view is skipped.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible

internal fun HomeAiChatActivity.updateVoiceAnimForVolume(isVolume: Boolean) {
    if (isVolume) {
        pagVoiceInputingLeft?.gone()
    } else {
        pagVoiceInputingLeft?.visible()
    }
}
