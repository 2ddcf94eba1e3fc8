/*
 * Thin wrapper that only calls scrollBottom on the given dialog.
 */
package com.talmeren.walkman.lding.widget.dialog

fun scrollBottomAfterSend(dialog: GuideAiDialog) {
    //滚动到最底部
    dialog.scrollBottom()
}
