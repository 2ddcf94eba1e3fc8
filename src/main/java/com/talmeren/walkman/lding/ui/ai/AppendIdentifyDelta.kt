/*
 * Appends one delta's content to mMessage, then renders the whole accumulated buffer again as
 * Markdown into tvAiRelicsIdentifyText.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiCommonDelta

internal fun AiPhotoToTextActivity.appendIdentifyDelta(data: AiCommonDelta) {
    mMessage.append(data.content)
    markwon.setMarkdown(tvAiRelicsIdentifyText, mMessage.toString())
}
