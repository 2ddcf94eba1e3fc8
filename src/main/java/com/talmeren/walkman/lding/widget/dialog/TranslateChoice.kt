package com.talmeren.walkman.lding.widget.dialog

import com.talmeren.walkman.lding.dao.AiChatData

/**
 * The language picked in the translation menu: the answer is translated into it, unless a
 * translation is still streaming.
 */
internal class TranslateChoice(
    private val dialog: GuideAiDialog,
    private val data: AiChatData
) : (String) -> Unit {
    override fun invoke(toLang: String) {
        if (!dialog.isTranslationReading) {
            dialog.createTranslationSse(data.messageId, toLang)
        }
    }
}
