package com.talmeren.walkman.lding.widget.dialog

import com.google.gson.reflect.TypeToken

/**
 * A piece of the answer about a picture the user sent, with the answer's id.
 */
data class AiCommonImageDelta(
    val messageId: String,
    val content: String
)

class AiCommonImageDeltaTypeToken : TypeToken<AiCommonImageDelta>()
