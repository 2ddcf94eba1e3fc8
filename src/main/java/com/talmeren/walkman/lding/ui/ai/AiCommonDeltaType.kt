/*
 * Gson type token that captures AiCommonDelta, so parsing can target that type.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.google.gson.reflect.TypeToken

internal class AiCommonDeltaType : TypeToken<AiCommonDelta>()
