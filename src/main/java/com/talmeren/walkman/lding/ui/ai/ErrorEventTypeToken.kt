/*
 * Subclassing Gson's TypeToken keeps AiCommonError as a runtime type for deserialization.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiCommonError
import com.google.gson.reflect.TypeToken

class ErrorEventTypeToken : TypeToken<AiCommonError>()
