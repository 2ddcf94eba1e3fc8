/*
 * Captures AiSpeechData as a Gson TypeToken for generic deserialization calls.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiSpeechData
import com.google.gson.reflect.TypeToken

class AiInteractionSpeechDataType: TypeToken<AiSpeechData>() {}
