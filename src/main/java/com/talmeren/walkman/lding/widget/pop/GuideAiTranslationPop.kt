/*
 * Lets the user pick one of three target languages and passes its code to the callback as "en",
 * "ja" or "ko", the ISO 639-1 codes for English, Japanese and Korean. Clicks do not dismiss the
 * popup, so the callback owner handles closing.
 */
package com.talmeren.walkman.lding.widget.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.talmeren.walkman.databinding.GuideAiTranslationBinding

class GuideAiTranslationPop(context: Context, callback: (String) -> Unit) : PopupWindow(context) {
    val binding = GuideAiTranslationBinding.inflate(LayoutInflater.from(context))

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        isTouchable = true
        contentView = binding.root
        binding.tvAiTranslationEn.setOnClickListener {
            callback("en")
        }
        binding.tvAiTranslationJa.setOnClickListener {
            callback("ja")

        }
        binding.tvAiTranslationKo.setOnClickListener {
            callback("ko")
        }
    }
}
