package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiCommonCreate
import com.google.gson.reflect.TypeToken

/**
 * Gson type token for parsing "create" event data into AiCommonCreate.
 */
class AiCommonCreateType:TypeToken<AiCommonCreate>()
