package com.talmeren.walkman.lding.ui.city_raiders

import com.talmeren.walkman.lding.net.ai.AiSpeechData
import com.google.gson.reflect.TypeToken

//Gson 解析 AiSpeechData 时使用的 TypeToken
class AiSpeechDataTypeToken : TypeToken<AiSpeechData>()
