/*
 * Settings menu for the home AI chat, reporting its voice toggle, new-chat and clear actions to
 * the callback as 0, 1 and 2. Only the voice toggle touches stored state, through the
 * HOME_AI_CHAT_PLAY_VOICE key.
 */
package com.talmeren.walkman.lding.widget.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.talmeren.walkman.databinding.HomeAiChatSettingPopBinding
import com.talmeren.walkman.lding.utils.KVUtils

class HomeAiChatSettingPop(context: Context, callback: (Int) -> Unit) : PopupWindow(context) {

    val binding = HomeAiChatSettingPopBinding.inflate(LayoutInflater.from(context))

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        isTouchable = true
        contentView = binding.root
        // Voice playback counts as on when the key is missing or KVUtils has no instance. The
        // value is read only once here, so the label shows the state at the moment the popup was
        // built.
        var isVisible = KVUtils.getInstance()?.getBoolean("HOME_AI_CHAT_PLAY_VOICE", true) ?: true
        if (isVisible) {
            binding.tvVoiceOpen.text = "关闭语音播放"
        } else {
            binding.tvVoiceOpen.text = "开启语音播放"
        }
        binding.tvVoiceOpen.setOnClickListener {
            // Stores the inverse of the value read at construction, so true becomes false, and
            // then reports code 0 so the caller can react. The label text is not updated here.
            KVUtils.getInstance()?.putBoolean("HOME_AI_CHAT_PLAY_VOICE", !isVisible)
            callback.invoke(0)
        }
        binding.tvNewChat.setOnClickListener {
            callback.invoke(1)
        }
        binding.tvChatClear.setOnClickListener {
            callback.invoke(2)
        }
    }
}
