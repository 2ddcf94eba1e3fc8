/*
 * Ties an id and a MAC address to a model type, all strings.
 */
package com.talmeren.walkman.lding.net.ai

data class AiHeadsetMacModel(
    val id: String,
    val macAddress: String,
    val modelType: String
)
