package com.talmeren.walkman.lding.ui.city_raiders

import com.talmeren.walkman.lding.net.ai.AiCommonError
import com.google.gson.reflect.TypeToken

//Gson 解析 AiCommonError 时使用的 TypeToken
class AiCommonErrorTypeToken : TypeToken<AiCommonError>()
