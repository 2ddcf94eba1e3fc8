/*
 * Gives Gson a reusable type token for decoding AiCommonDelta payloads.
 */
package com.talmeren.walkman.lding.ui.city_raiders

import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.google.gson.reflect.TypeToken

class TextToAudioDeltaType : TypeToken<AiCommonDelta>()
