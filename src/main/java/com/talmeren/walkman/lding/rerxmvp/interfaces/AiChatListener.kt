/*
 * Listener interface for guide-question taps and stopping responses.
 */
package com.talmeren.walkman.lding.rerxmvp.interfaces

/**
 * Callbacks from the AI chat screen.
 */
interface AiChatListener {
    /**
     * 点击引导问句
     */
    fun guessClick(content: String?)
    fun stopRespond()
}
