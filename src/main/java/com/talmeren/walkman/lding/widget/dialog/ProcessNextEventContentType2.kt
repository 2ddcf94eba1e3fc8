/*
 * Gson TypeToken object that captures MuseumAiContent for parsing.
 */
package com.talmeren.walkman.lding.widget.dialog

import com.talmeren.walkman.lding.net.ai.MuseumAiContent
import com.google.gson.reflect.TypeToken

object ProcessNextEventContentType2 : TypeToken<MuseumAiContent>()
