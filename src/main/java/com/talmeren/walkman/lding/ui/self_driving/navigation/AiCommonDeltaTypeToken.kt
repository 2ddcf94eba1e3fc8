package com.talmeren.walkman.lding.ui.self_driving.navigation

import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.google.gson.reflect.TypeToken

/**
 * 扩展类继承 TypeToken 以捕获类型信息
 */
class AiCommonDeltaTypeToken : TypeToken<AiCommonDelta>()
