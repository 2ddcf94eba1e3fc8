package com.talmeren.walkman.lding.widget.dialog

import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.google.gson.reflect.TypeToken

// Gson 解析 AiCommonDelta 用的类型
class ProcessTextToAudioDataType : TypeToken<AiCommonDelta>()
