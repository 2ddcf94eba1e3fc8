/*
 * Shows an information popup as wide as the screen, with a title, body text and an OK button that
 * closes it; callers fill in the text through setContentText.
 */
package com.talmeren.walkman.lding.widget.pop

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.talmeren.walkman.databinding.PopAiMoreBinding
import me.jessyan.autosize.AutoSizeConfig

class AiMorePop(context: Context, callback: (Int) -> Unit): PopupWindow(context) {

    val binding = PopAiMoreBinding.inflate(LayoutInflater.from(context))
    init {
        this.setBackgroundDrawable(ColorDrawable(0))
        this.width = AutoSizeConfig.getInstance().screenWidth
        this.isFocusable = true
        this.isOutsideTouchable = true
        this.isClippingEnabled = false
        this.isTouchable = true
        this.contentView = binding.root
        binding.tvAiOk.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Either argument may be null, and that view then keeps its current text from the layout or an
     * earlier call.
     */
    fun setContentText(title: String? = null, content: String? = null) {
        title?.run {
            binding.tvAiTitle.text = this
        }
        content?.run {
            binding.tvAiContent.text = this
        }
    }
}
