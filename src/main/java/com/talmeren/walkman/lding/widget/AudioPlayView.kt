/*
 * Switches between a static play image and a looping PAG sound-wave animation inside one
 * FrameLayout. pagViewVisible starts the animation and hides the image; pagViewGone pauses the
 * animation, hides it and shows the image with the given resource.
 */
package com.talmeren.walkman.lding.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talmeren.walkman.databinding.ViewAudioPlayViewBinding
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible

/**
 * 展示音频播放中的音波，通过PAGView实现
 */
class AudioPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
    var binding: ViewAudioPlayViewBinding = ViewAudioPlayViewBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
        binding.ivPagView.apply {
            setPath("assets://university_playing_anim.pag")
            // A repeat count of -1 loops the animation without end. It stays paused until
            // pagViewVisible plays it.
            setRepeatCount(-1)
            pause()
        }
    }

    /**
     *Description  展示音波PAGView
     **/
    fun pagViewVisible(isMuseum:Boolean = false) {
        // The museum path replaces the default one and stays in place for later calls, since
        // nothing switches back.
        if (isMuseum){
            binding.ivPagView.apply {
                setPath("assets://museum_play.pag")
                setRepeatCount(-1)
                pause()
            }
        }
        if (!binding.ivPagView.isPlaying) binding.ivPagView.play()
        visible(binding.ivPagView)
        gone(binding.ivPlay)
    }

    /**
     *Description  隐藏PAGView，还原播放内容
     **/
    fun pagViewGone(imgResource:Int) {
        binding.ivPagView.pause()
        gone(binding.ivPagView)
        visible(binding.ivPlay)
        binding.ivPlay.setImageResource(imgResource)
    }

}
