package com.talmeren.walkman.lding.ui.city_raiders

import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.google.gson.reflect.TypeToken

//Gson 解析 AiCommonDelta 时使用的 TypeToken
class AiCommonDeltaTypeToken : TypeToken<AiCommonDelta>()
