/*
 * Subclassing Gson's TypeToken keeps AiCommonQuestionRecommend as a runtime type for
 * deserialization.
 */
package com.talmeren.walkman.lding.ui.ai

import com.talmeren.walkman.lding.net.ai.AiCommonQuestionRecommend
import com.google.gson.reflect.TypeToken

class QuestionRecommendEventTypeToken : TypeToken<AiCommonQuestionRecommend>()
