/*
 * Extension on AiInteractionActivity that only delegates to its scrollBottom call.
 */
package com.talmeren.walkman.lding.ui.ai

fun AiInteractionActivity.scrollBottomSecond() {
    scrollBottom()
}
