package com.talmeren.walkman.lding.ui.city_raiders

import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.google.gson.reflect.TypeToken

/**
 * This subclass lets Gson's TypeToken capture AiCommonDelta as the fromJson target type.
 */
class AiCommonDeltaTypeToken : TypeToken<AiCommonDelta>()
