package com.talmeren.walkman.lding.ui.city_raiders

import com.talmeren.walkman.lding.net.ai.AiCommonCreate
import com.google.gson.reflect.TypeToken

/**
 * This subclass lets Gson's TypeToken capture AiCommonCreate as the fromJson target type.
 */
class AiCommonCreateTypeToken : TypeToken<AiCommonCreate>()
