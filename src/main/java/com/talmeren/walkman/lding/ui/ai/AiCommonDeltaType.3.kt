package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.google.gson.reflect.TypeToken

/**
 * Gson type token for parsing "message_delta" event data into AiCommonDelta.
 */
class AiCommonDeltaType:TypeToken<AiCommonDelta>()
