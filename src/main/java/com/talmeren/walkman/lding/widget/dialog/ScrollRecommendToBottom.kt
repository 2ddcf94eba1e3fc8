/*
 * Forwards to the dialog's scrollBottom with no further logic.
 */
package com.talmeren.walkman.lding.widget.dialog

private fun GuideAiDialog.scrollRecommendToBottom() {
    scrollBottom()
}
