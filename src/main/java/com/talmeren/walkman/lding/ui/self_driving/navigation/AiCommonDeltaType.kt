/*
 * Subclassing TypeToken keeps AiCommonDelta's full type readable at runtime for Gson.
 */
package com.talmeren.walkman.lding.ui.self_driving.navigation

import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.google.gson.reflect.TypeToken

internal class AiCommonDeltaType : TypeToken<AiCommonDelta>()
