package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiCommonError
import com.google.gson.reflect.TypeToken

/**
 * 异常model类
 */
class ProcessImgErrorType : TypeToken<AiCommonError>()
