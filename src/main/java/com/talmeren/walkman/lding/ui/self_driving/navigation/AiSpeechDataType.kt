/*
 * Subclassing TypeToken keeps AiSpeechData's full type readable at runtime for Gson.
 */
package com.talmeren.walkman.lding.ui.self_driving.navigation

import com.talmeren.walkman.lding.net.ai.AiSpeechData
import com.google.gson.reflect.TypeToken

internal class AiSpeechDataType : TypeToken<AiSpeechData>()
