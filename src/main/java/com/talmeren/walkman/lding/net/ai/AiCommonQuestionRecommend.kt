/*
 * Wraps question strings in a java.util.ArrayList, which callers can change.
 */
package com.talmeren.walkman.lding.net.ai

import java.util.ArrayList

data class AiCommonQuestionRecommend(
    val questions:ArrayList<String>
)
