/*
 * Subclassing Gson's TypeToken keeps AiCommonDelta as a runtime type for deserialization.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.google.gson.reflect.TypeToken

class DeltaEventTypeToken : TypeToken<AiCommonDelta>()
