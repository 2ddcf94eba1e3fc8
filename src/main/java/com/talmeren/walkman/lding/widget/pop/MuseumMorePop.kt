/*
 * Menu with two actions that are reported to the callback as 0 for tvAddImg and 1 for tvError.
 * Which actions are visible depends on the song currently held by MusicService.
 */
package com.talmeren.walkman.lding.widget.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.talmeren.walkman.databinding.MuseumMorePopBinding
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.utils.setVisible

class MuseumMorePop(context: Context, callback: (Int) -> Unit) : PopupWindow(context) {

    val binding = MuseumMorePopBinding.inflate(LayoutInflater.from(context))

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        isTouchable = true
        contentView = binding.root
        // The add action is shown only when the current song has resourceType 0. A null song makes
        // the comparison false, so the check fails.
        binding.tvAddImg.setVisible(MusicService.song?.resourceType == 0)
        binding.tvAddImg.setOnClickListener {
            callback.invoke(0)
        }
        binding.tvError.setOnClickListener {
            callback.invoke(1)
        }
    }
}
