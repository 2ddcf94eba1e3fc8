/*
 * Builds a small menu popup with four rows and reports each tap to the caller as an index: 0 for
 * the find-chats row, 1 for clear-content, 2 for mute and 3 for chat-clear. Before the popup is
 * shown, the mute row's label and left icon follow the stored voice-playback flag; the popup
 * itself neither changes that flag nor dismisses itself.
 */
package com.talmeren.walkman.lding.widget.pop

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.AiChatMorePopBinding
import com.talmeren.walkman.lding.utils.KVUtils

class AiChatMorePop(context: Context, callback: (Int) -> Unit): PopupWindow(context) {

    val binding = AiChatMorePopBinding.inflate(LayoutInflater.from(context))
    init {
        this.setBackgroundDrawable(ColorDrawable(0))
        this.isFocusable = true
        this.isOutsideTouchable = true
        this.isClippingEnabled = false
        this.isTouchable = true
        this.contentView = binding.root

        var drawableLeft: Drawable

        // Voice playback defaults to on; if the stored flag is false or KVUtils returns no
        // instance, the comparison with true fails and the else branch offers to turn sound back
        // on.
        if (KVUtils.getInstance()?.getBoolean("AI_CHAT_PLAY_VOICE", true) == true) {
            binding.tvMute.text = "静音"
            drawableLeft = context.resources.getDrawable(R.mipmap.ai_mute_icon)
        } else {
            drawableLeft = context.resources.getDrawable(R.mipmap.ai_mute_open_icon)
            binding.tvMute.text = "开启声音"
        }

        binding.tvMute.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null)
        drawableLeft.setBounds(0, 0, drawableLeft.intrinsicWidth, drawableLeft.intrinsicHeight)

        binding.tvFindChats.setOnClickListener {
            callback(0)
        }
        binding.tvClearContent.setOnClickListener {
            callback(1)
        }
        binding.tvMute.setOnClickListener {
            callback(2)
        }
        binding.tvChatClear.setOnClickListener {
            callback(3)
        }
    }
}
