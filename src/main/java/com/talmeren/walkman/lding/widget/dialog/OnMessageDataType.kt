/*
 * Gson TypeToken object that captures the AiSpeechData type for parsing.
 */
package com.talmeren.walkman.lding.widget.dialog

import com.talmeren.walkman.lding.net.ai.AiSpeechData
import com.google.gson.reflect.TypeToken

object OnMessageDataType : TypeToken<AiSpeechData>()
