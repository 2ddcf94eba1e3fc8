/*
 * Captures AiSpeechData as a Gson TypeToken so Gson parsing code receives the full type.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiSpeechData
import com.google.gson.reflect.TypeToken

class AiSpeechDataType : TypeToken<AiSpeechData>()
