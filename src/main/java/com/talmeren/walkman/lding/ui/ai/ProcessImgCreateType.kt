package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiCommonCreate
import com.google.gson.reflect.TypeToken

/**
 * create事件的类型
 */
class ProcessImgCreateType : TypeToken<AiCommonCreate>()
