/*
 * Gson type token for deserializing AiCommonDelta.
 */
package com.talmeren.walkman.lding.widget.dialog

import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.google.gson.reflect.TypeToken

class ProcessTextToAudioDeltaType : TypeToken<AiCommonDelta>()
