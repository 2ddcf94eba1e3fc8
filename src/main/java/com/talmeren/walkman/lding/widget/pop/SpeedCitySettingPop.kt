/*
 * Chat settings menu whose three options report 1, 2 and 3 to the callback, with 2 coming from the
 * voice label. The label reflects SPEED_CITY_AI_CHAT_PLAY_VOICE, but this popup never writes that
 * key, so the caller handles the actual toggle.
 */
package com.talmeren.walkman.lding.widget.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.talmeren.walkman.databinding.SpeedCitySettingPopBinding
import com.talmeren.walkman.lding.utils.KVUtils

class SpeedCitySettingPop(context: Context, callback: (Int) -> Unit) : PopupWindow(context) {
    val binding = SpeedCitySettingPopBinding.inflate(LayoutInflater.from(context))

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        isTouchable = true
        contentView = binding.root
        // Unlike the home chat setting, this key counts as off by default. A missing key or a null
        // KVUtils instance therefore shows the enable-voice label.
        if (KVUtils.getInstance()?.getBoolean("SPEED_CITY_AI_CHAT_PLAY_VOICE", false) == true) {
            binding.tvMute.text = "关闭语音播放"
        } else {
            binding.tvMute.text = "开启语音播放"
        }
        binding.tvClearContent.setOnClickListener {
            callback.invoke(1)
        }
        binding.tvMute.setOnClickListener {
            callback.invoke(2)
        }
        binding.tvChatClear.setOnClickListener {
            callback.invoke(3)
        }
    }
}
