/*
 * Wraps the owner's scrollBottom call as a single show step.
 */
package com.talmeren.walkman.lding.widget.dialog

internal class ScrollBottomTask(private val owner: GuideAiDialog) {
    fun show() = owner.scrollBottom()
}
