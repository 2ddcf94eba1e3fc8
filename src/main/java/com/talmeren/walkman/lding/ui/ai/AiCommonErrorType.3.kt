package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiCommonError
import com.google.gson.reflect.TypeToken

/**
 * Gson type token for parsing "error" event data into AiCommonError.
 */
class AiCommonErrorType:TypeToken<AiCommonError>()
