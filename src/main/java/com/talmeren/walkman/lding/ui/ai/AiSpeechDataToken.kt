/*
 * Declares a Gson type token capturing AiSpeechData for generic deserialization.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiSpeechData
import com.google.gson.reflect.TypeToken

private class AiSpeechDataToken : TypeToken<AiSpeechData>() {

}
