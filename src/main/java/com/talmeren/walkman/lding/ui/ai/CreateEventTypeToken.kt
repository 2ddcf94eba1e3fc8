/*
 * Subclassing Gson's TypeToken keeps AiCommonCreate as a runtime type for deserialization.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiCommonCreate
import com.google.gson.reflect.TypeToken

class CreateEventTypeToken : TypeToken<AiCommonCreate>()
