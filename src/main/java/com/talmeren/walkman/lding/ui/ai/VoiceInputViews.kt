/*
 * Shows the right voice-input view when isVolume is true and the left one otherwise, hiding the
 * other; a null view is skipped.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible

internal fun AiChatActivity.updateVoiceInputViews(isVolume: Boolean) {
    if (isVolume) {
        pagVoiceInputingRight?.visible()
        pagVoiceInputingLeft?.gone()
    } else {
        pagVoiceInputingRight?.gone()
        pagVoiceInputingLeft?.visible()
    }
}
