/*
 * Gson type token that captures AiCommonError, so parsing can target that type.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiCommonError
import com.google.gson.reflect.TypeToken

internal class AiCommonErrorType : TypeToken<AiCommonError>()
