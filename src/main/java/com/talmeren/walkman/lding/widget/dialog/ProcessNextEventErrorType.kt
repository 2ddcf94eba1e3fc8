/*
 * Gson TypeToken object that captures MuseumAiError for parsing.
 */
package com.talmeren.walkman.lding.widget.dialog

import com.talmeren.walkman.lding.net.ai.MuseumAiError
import com.google.gson.reflect.TypeToken

object ProcessNextEventErrorType : TypeToken<MuseumAiError>()
