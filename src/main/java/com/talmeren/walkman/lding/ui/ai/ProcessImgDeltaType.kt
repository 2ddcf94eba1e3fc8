package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiCommonDelta
import com.google.gson.reflect.TypeToken

/**
 * 增加回答
 */
class ProcessImgDeltaType : TypeToken<AiCommonDelta>()
