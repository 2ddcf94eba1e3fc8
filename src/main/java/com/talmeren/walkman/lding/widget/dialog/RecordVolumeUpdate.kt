/*
 * Hides the dialog's pagVoiceInputingLeft view when isVolume is true and shows it otherwise; a
 * null view is skipped.
 */
package com.talmeren.walkman.lding.widget.dialog

import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible

fun recordVolumeUpdate(isVolume: Boolean, dialog: GuideAiDialog) {
    if (isVolume) {
        dialog.pagVoiceInputingLeft?.gone()
    } else {
        dialog.pagVoiceInputingLeft?.visible()//显示和隐藏
    }
}
