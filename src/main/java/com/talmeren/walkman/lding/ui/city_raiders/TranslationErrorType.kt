/*
 * Gives Gson a reusable type token for decoding AiCommonError payloads.
 */
package com.talmeren.walkman.lding.ui.city_raiders

import com.talmeren.walkman.lding.net.ai.AiCommonError
import com.google.gson.reflect.TypeToken

class TranslationErrorType : TypeToken<AiCommonError>()
