package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.google.gson.reflect.TypeToken

/**
 * The subclass keeps AiCommonDelta as the runtime type for Gson parsing.
 */
class AiCommonDeltaType : TypeToken<AiCommonDelta>()
