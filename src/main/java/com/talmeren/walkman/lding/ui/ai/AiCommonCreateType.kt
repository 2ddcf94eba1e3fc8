/*
 * Captures AiCommonCreate as a Gson TypeToken so Gson parsing code receives the full type.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiCommonCreate
import com.google.gson.reflect.TypeToken

class AiCommonCreateType : TypeToken<AiCommonCreate>()
