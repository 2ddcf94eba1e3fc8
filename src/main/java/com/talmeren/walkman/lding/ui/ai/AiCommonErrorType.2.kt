package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiCommonError
import com.google.gson.reflect.TypeToken

/**
 * The subclass keeps AiCommonError as the runtime type for Gson parsing.
 */
class AiCommonErrorType : TypeToken<AiCommonError>()
