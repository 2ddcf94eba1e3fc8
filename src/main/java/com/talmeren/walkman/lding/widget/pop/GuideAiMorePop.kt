/*
 * Offers three actions in a focusable popup that closes on outside touches, and each action view
 * reports a fixed code to the callback: tvAiCopy gives 0, tvAiFk 1 and tvAiGy 2. The popup does
 * not dismiss itself, so the caller decides what each code does and when to close it.
 */
package com.talmeren.walkman.lding.widget.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.talmeren.walkman.databinding.GuideAiMoreBinding

class GuideAiMorePop(context: Context, callback: (Int) -> Unit) : PopupWindow(context) {

    val binding = GuideAiMoreBinding.inflate(LayoutInflater.from(context))

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        isTouchable = true
        contentView = binding.root
        binding.tvAiCopy.setOnClickListener {
            callback.invoke(0)
        }
        binding.tvAiFk.setOnClickListener {
            callback.invoke(1)
        }
        binding.tvAiGy.setOnClickListener {
            callback.invoke(2)
        }
    }
}
