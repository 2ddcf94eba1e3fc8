/*
 * Shows two pairs of choices in a popup, headphone or speaker output and normal or face-to-face
 * mode, and marks the active choice in each pair with a trailing check icon and the theme colour.
 * The output comes from AppUtilsLy.isSpeaker and the mode from the isMirrored argument, both read
 * only once at construction. Tapping an output row switches speakerphone mode through AppUtilsLy
 * and calls back with null. Tapping a mode row calls back with false for normal or true for
 * face-to-face, and the caller applies the mirroring and closes the popup.
 */
package com.talmeren.walkman.lding.widget.pop

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.AiSimSettingPopBinding
import com.talmeren.walkman.lding.utils.AppUtilsLy

class AiSimSettingPop(
    context: Context,
    isMirrored: Boolean,
    callback: (Boolean?) -> Unit
) :
    PopupWindow(context) {

    val binding = AiSimSettingPopBinding.inflate(LayoutInflater.from(context))
    init {
        this.setBackgroundDrawable(ColorDrawable(0))
        this.isFocusable = true
        this.isOutsideTouchable = true
        this.isClippingEnabled = false
        this.isTouchable = true
        this.contentView = binding.root
        // All four rows start unmarked in the plain text colour, so the branches below mark
        // exactly one row in each pair.
        binding.tvHeadphone.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        binding.tvSpeaker.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        binding.tvNormalMode.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        binding.tvFaceToFaceMode.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        binding.tvHeadphone.setTextColor(context.resources.getColor(R.color.app_text_color))
        binding.tvSpeaker.setTextColor(context.resources.getColor(R.color.app_text_color))
        binding.tvNormalMode.setTextColor(context.resources.getColor(R.color.app_text_color))
        binding.tvFaceToFaceMode.setTextColor(context.resources.getColor(R.color.app_text_color))

        // The same drawable instance goes into the end position of both marked rows.
        val drawableLeft = context.resources.getDrawable(R.mipmap.ai_tr_pop_sel)
        val isSpeaker = AppUtilsLy.isSpeaker()
        if (!isSpeaker) {
            binding.tvHeadphone.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableLeft, null)
            binding.tvHeadphone.setTextColor(context.resources.getColor(R.color.app_theme_color))
        } else if (isSpeaker) {
            binding.tvSpeaker.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableLeft, null)
            binding.tvSpeaker.setTextColor(context.resources.getColor(R.color.app_theme_color))
        }
        if (!isMirrored) {
            binding.tvNormalMode.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableLeft, null)
            binding.tvNormalMode.setTextColor(context.resources.getColor(R.color.app_theme_color))
        } else if (isMirrored) {
            binding.tvFaceToFaceMode.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableLeft, null)
            binding.tvFaceToFaceMode.setTextColor(context.resources.getColor(R.color.app_theme_color))
        }
        drawableLeft.setBounds(0, 0, drawableLeft.intrinsicWidth, drawableLeft.intrinsicHeight)

        // The audio route changes here at once, and null tells the caller that the mode choice is
        // unchanged.
        binding.tvHeadphone.setOnClickListener {
            AppUtilsLy.setSpeakerphoneMode(context, false)
            callback(null)
        }
        binding.tvSpeaker.setOnClickListener {
            AppUtilsLy.setSpeakerphoneMode(context, true)
            callback(null)
        }
        binding.tvNormalMode.setOnClickListener {
            callback(false)
        }
        binding.tvFaceToFaceMode.setOnClickListener {
            callback(true)
        }
    }
}
