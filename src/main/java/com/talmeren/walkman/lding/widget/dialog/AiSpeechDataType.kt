/*
 * Captures the generic type AiSpeechData so Gson can deserialize responses into it.
 */
package com.talmeren.walkman.lding.widget.dialog

import com.talmeren.walkman.lding.net.ai.AiSpeechData
import com.google.gson.reflect.TypeToken

class AiSpeechDataType : TypeToken<AiSpeechData>()
