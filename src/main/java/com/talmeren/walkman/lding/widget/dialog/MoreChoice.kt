package com.talmeren.walkman.lding.widget.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.talmeren.walkman.lding.utils.ToastUtils

/**
 * The answer menu: 0 copies the answer as shown; the other two are feedback on it.
 */
internal class MoreChoice(
    private val holder: GuideAiDialog.ChatType4ViewHolder,
    private val dialog: GuideAiDialog
) : (Int) -> Unit {
    override fun invoke(choice: Int) {
        if (choice == 0) {
            val clipboard = dialog.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText(null, holder.binding.tvAiChatRespondContent.text))
        } else {
            ToastUtils.show("感谢您的反馈")
        }
    }
}
