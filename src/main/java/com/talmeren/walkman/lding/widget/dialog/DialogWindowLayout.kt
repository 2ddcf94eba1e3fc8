/*
 * Sizes the dialog window to full width and a 748 dp height via AutoSizeUtils; owner.dialog must
 * already exist.
 */
package com.talmeren.walkman.lding.widget.dialog

import me.jessyan.autosize.utils.AutoSizeUtils

internal class DialogWindowLayout(private val owner: GuideAiDialog) {
    fun show() {
        owner.dialog!!.window?.setLayout(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            AutoSizeUtils.dp2px(owner.activity, 748f),
        )
    }
}
