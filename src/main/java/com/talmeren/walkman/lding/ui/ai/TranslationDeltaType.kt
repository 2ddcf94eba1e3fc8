/*
 * Gson type token for parsing translation deltas into AiCommonDelta.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.google.gson.reflect.TypeToken

class TranslationDeltaType : TypeToken<AiCommonDelta>()
