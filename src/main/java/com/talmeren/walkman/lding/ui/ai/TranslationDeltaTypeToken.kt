/*
 * Declares a private Gson type token that captures the AiCommonDelta type.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.google.gson.reflect.TypeToken

private class TranslationDeltaTypeToken : TypeToken<AiCommonDelta>()
