package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.google.gson.reflect.TypeToken

/**
 * Keeps the nullable AiCommonDelta type for Gson, because generic types are erased at runtime.
 */
class TextToAudioDeltaType : TypeToken<AiCommonDelta?>()
