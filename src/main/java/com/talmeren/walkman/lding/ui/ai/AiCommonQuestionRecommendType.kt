/*
 * Gson type token supplying the reified AiCommonQuestionRecommend type for deserialization.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiCommonQuestionRecommend
import com.google.gson.reflect.TypeToken

class AiCommonQuestionRecommendType :TypeToken<AiCommonQuestionRecommend>()
