/*
 * Declares a private Gson type token that captures the AiCommonError type.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiCommonError
import com.google.gson.reflect.TypeToken

private class TranslationErrorTypeToken : TypeToken<AiCommonError>()
