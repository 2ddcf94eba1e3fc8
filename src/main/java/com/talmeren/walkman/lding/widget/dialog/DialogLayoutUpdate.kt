/*
 * Sizes the guide dialog's window to full parent width and 748 dp height, converted to pixels.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.view.ViewGroup

import me.jessyan.autosize.utils.AutoSizeUtils

//dialog 高度修改
fun dialogLayoutUpdate(dialog: GuideAiDialog) {
    dialog.dialog!!.window?.setLayout(
        ViewGroup.LayoutParams.MATCH_PARENT,
        AutoSizeUtils.dp2px(dialog.activity, 748f)
    )
}
