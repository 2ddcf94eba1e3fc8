/*
 * Subclassing TypeToken keeps AiCommonCreate's full type readable at runtime for Gson.
 */
package com.talmeren.walkman.lding.ui.self_driving.navigation

import com.talmeren.walkman.lding.net.ai.AiCommonCreate
import com.google.gson.reflect.TypeToken

internal class AiCommonCreateType : TypeToken<AiCommonCreate>()
