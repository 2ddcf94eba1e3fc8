/*
 * Copies the finished buffer into summarizeText, stops the line animation and shows
 * tvAiRelicsCopy. The buffer is cleared only after the copy, so the summary is kept.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.rerxmvp.adapter.visible

/**
 * 文物识别结果完成
 */
internal fun AiPhotoToTextActivity.finishIdentify() {
    summarizeText = mMessage.toString()
    startLineAnim(false)
    tvAiRelicsCopy.visible()
    mMessage.clear()
}
