package com.talmeren.walkman.lding.ui.city_raiders

import com.talmeren.walkman.lding.net.ai.AiCommonCreate
import com.google.gson.reflect.TypeToken

//Gson 解析 AiCommonCreate 时使用的 TypeToken
class AiCommonCreateTypeToken : TypeToken<AiCommonCreate>()
