/*
 * Shows a fixed-size card describing an anchor, 217 by 220 dp converted to pixels, with an action
 * button that runs the callback when tapped. Callers fill the card through setData, which loads
 * the avatar with Glide and sets the name, the title and the button label.
 */
package com.talmeren.walkman.lding.widget.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.bumptech.glide.Glide
import com.talmeren.walkman.databinding.AnchorAudioPopBinding
import com.talmeren.walkman.lding.utils.DensityUtil

class AnchorAudioPop(context: Context, callBack: () -> Unit) : PopupWindow(context) {

    val binding = AnchorAudioPopBinding.inflate(LayoutInflater.from(context))

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        width = DensityUtil.dp2px(context, 217f)
        height = DensityUtil.dp2px(context, 220f)
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        isTouchable = true
        contentView = binding.root
        // The listener only invokes the callback; it neither dismisses the popup nor changes the
        // button label.
        binding.tvAnchorCheck.setOnClickListener {
            callBack.invoke()
        }
    }

    fun setData(anchorHeard: String, anchorName: String, anchorTitle: String, isAnchor: Boolean) {
        Glide.with(binding.imAnchorHeard.context).load(anchorHeard).into(binding.imAnchorHeard)
        binding.tvAnchorName.text = anchorName
        binding.tvAnchorStr.text = anchorTitle
        // When isAnchor is true the button offers a return to the default voice, and when it is
        // false it offers the anchor's voice.
        binding.tvAnchorCheck.setText(if (isAnchor) "使用默认语音" else "使用主播语音")
    }
}
