package com.talmeren.walkman.lding.widget.dialog

import com.google.gson.reflect.TypeToken
import com.talmeren.walkman.lding.net.ai.AiImageData

/**
 * Gson type of the related pictures stored in a chat row.
 */
class AiImageDataTypeToken : TypeToken<AiImageData>()
