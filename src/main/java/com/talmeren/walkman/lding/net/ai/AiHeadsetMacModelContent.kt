/*
 * Wraps one AiHeadsetMacModel that may be null, so callers must check it.
 */
package com.talmeren.walkman.lding.net.ai

data class AiHeadsetMacModelContent(
    val aiHeadsetMacModel: AiHeadsetMacModel?
)
