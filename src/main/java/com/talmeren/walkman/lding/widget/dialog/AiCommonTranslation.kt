package com.talmeren.walkman.lding.widget.dialog

import com.google.gson.reflect.TypeToken

/**
 * A piece of the translation of an answer.
 */
data class AiCommonTranslation(
    val content: String
)

class AiCommonTranslationTypeToken : TypeToken<AiCommonTranslation>()
