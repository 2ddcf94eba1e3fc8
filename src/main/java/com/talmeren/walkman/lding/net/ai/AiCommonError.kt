/*
 * Carries an integer error code with its message; neither can be null.
 */
package com.talmeren.walkman.lding.net.ai

data class AiCommonError(
    val code:Int,
    val errorMessage:String
)
