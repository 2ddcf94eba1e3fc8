/*
 * Shows a volume slider popup whose start position is the volume stored for the scenic spot of the
 * song now playing, and reports each slider change through progressCallback. The drag flag is true
 * between the start and stop of a touch drag, which keeps the popup open while the user drags. Any
 * other change closes the popup at once, and letting go of a drag also closes it.
 */
package com.talmeren.walkman.lding.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import android.widget.SeekBar
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.PopVolumeBinding
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.ui.utils.MusicController

@SuppressLint("ClickableViewAccessibility")
class VolumePopupWindow(context: Context, isMuseum: Boolean = false, progressCallback: (progress : Int) -> Unit) : PopupWindow(context) {
    val binding = PopVolumeBinding.inflate(LayoutInflater.from(context))
    var drag = false;
    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        isTouchable = true
        contentView = binding.root
        if (isMuseum) {
            binding.seekBar.progressDrawable =context.resources.getDrawable(R.drawable.progressbar_guide_museum_play,null)
        binding.seekBar.thumb =context.resources.getDrawable(R.drawable.seek_thumb_guide_museum_play,null)
        }
        // 默认读取当前景点的音量
         val scenicVolumes = MusicController.scenicVolume
         val musicEntity = MusicService.getSong()
         // With no current song the key is null, and if no volume is stored for that key, the seek
         // bar keeps its layout default.
         val volumes = scenicVolumes[musicEntity?.scenicId]
        if (volumes != null) {
            binding.seekBar.progress = volumes
        }
        // The listener is attached after the start value is set, so setting that value neither
        // calls progressCallback nor dismisses the popup.
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if(!drag){
                    dismiss()
                }
                progressCallback(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                drag = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                drag = false
                dismiss()
            }

        })

    }
}
