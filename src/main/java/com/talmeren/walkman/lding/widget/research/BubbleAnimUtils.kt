/*
 * Builds view animations for a floating bubble effect. bubbleAnmin starts two short shaking
 * animators on translation right away. bubbleFloat returns an animator that has not been started,
 * and the caller must start it. Its four keyframe holders, translation X and Y and rotation X and
 * Y, share one duration and repeat count. A linear interpolator is used, so the evenly spaced
 * keyframes alone shape the motion.
 */
package com.talmeren.walkman.lding.widget.research

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.LinearInterpolator
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.math.sqrt

object BubbleAnimUtils {

    /**
     * CycleInterpolator(4f) gives sin(2π·4·t), from -1 to 1, so each axis shakes between -8 and 8
     * px four times in 1000 ms and ends at 0. Only the X animator is launched in a coroutine; the
     * Y animator starts on the calling thread.
     */
    fun bubbleAnmin(view:View){
        MainScope().launch {
            val animate = ObjectAnimator.ofFloat(view, View.TRANSLATION_X.name, 0f, 8f).apply {
                duration = 1000
                interpolator = CycleInterpolator(4f)
            }
            animate.start()
        }

        val animate = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y.name, 0f, 8f).apply {
            duration = 1000
            interpolator = CycleInterpolator(4f)
        }
        animate.start()
    }


    /**
     * 实现气泡浮动效果
     *
     * @param duration    动画时长（单位：ms）
     * @param offset      浮动角度(平移距离，单位：px)
     * @param repeatCount 重复次数
     * @return 返回ObjectAnimator
     */
    fun bubbleFloat(view: View,duration: Int, offset: Int, repeatCount : Int): ObjectAnimator{
        // Sqrt(3)/2 = sin60°
        val distance_3 = (sqrt(3.0) / 2 * offset).toFloat()
        // The keyframes are spaced every 1/12 of the duration and give offset·sin(30°·k). With
        // offset 10 they are 0, 5, 8.66, 10, 8.66, 5, 0, then the same values negated, and back to
        // 0. offset / 2 is integer division, so an offset of 9 gives 4, not 4.5.
        val pvhX = PropertyValuesHolder.ofKeyframe(
            View.TRANSLATION_X,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat((1f / 12), (offset / 2).toFloat()),
            Keyframe.ofFloat((2f / 12), (distance_3)),
            Keyframe.ofFloat((3f / 12), offset.toFloat()),
            Keyframe.ofFloat((4f / 12), (distance_3)),
            Keyframe.ofFloat((5f / 12), (offset / 2).toFloat()),
            Keyframe.ofFloat((0.5f), 0f),
            Keyframe.ofFloat((7f / 12), -(offset / 2).toFloat()),
            Keyframe.ofFloat((8f / 12), -(distance_3)),
            Keyframe.ofFloat((9f / 12), -offset.toFloat()),
            Keyframe.ofFloat((10f / 12), -(distance_3)),
            Keyframe.ofFloat((11f / 12), -(offset / 2).toFloat()),
            Keyframe.ofFloat((1f), 0f)
        )
        // Y rises from 0 to 2·offset at the midpoint and falls back. With offset 10 the values are
        // 0, 1.34, 5, 10, 15, 18.66, 20, and then the same values in reverse.
        val pvhY = PropertyValuesHolder.ofKeyframe(
            View.TRANSLATION_Y,
            Keyframe.ofFloat(0f,0f),
            Keyframe.ofFloat(1f/12,(offset - distance_3).toFloat()),
            Keyframe.ofFloat(2f/12,(offset/2).toFloat()),
            Keyframe.ofFloat(3f/12,(offset).toFloat()),
            Keyframe.ofFloat(4f/12,(offset*3/2).toFloat()),
            Keyframe.ofFloat(5f/12,(offset + distance_3).toFloat()),
            Keyframe.ofFloat(6f/12,(offset*2).toFloat()),
            Keyframe.ofFloat(7f/12,(offset + distance_3).toFloat()),
            Keyframe.ofFloat(8f/12,(offset*3/2).toFloat()),
            Keyframe.ofFloat(9f/12,(offset).toFloat()),
            Keyframe.ofFloat(10f/12,(offset/2).toFloat()),
            Keyframe.ofFloat(11f/12,offset-distance_3),
            Keyframe.ofFloat(1f,0f))

        // Uses the same values as translation X, read as degrees, so with offset 10 the view tilts
        // up to 10° each way.
        val pvhR1 = PropertyValuesHolder.ofKeyframe(
            View.ROTATION_X,
            Keyframe.ofFloat(0f,0f),
            Keyframe.ofFloat(1f/12,(offset / 2).toFloat()),
            Keyframe.ofFloat(2f/12,(distance_3)),
            Keyframe.ofFloat(3f/12,(offset).toFloat()),
            Keyframe.ofFloat(4f/12,(distance_3)),
            Keyframe.ofFloat(5f/12,(offset / 2).toFloat()),
            Keyframe.ofFloat(0.5f,0f),
            Keyframe.ofFloat(7f/12,-(offset / 2).toFloat()),
            Keyframe.ofFloat(8f/12,-(distance_3)),
            Keyframe.ofFloat(9f/12,-(offset).toFloat()),
            Keyframe.ofFloat(10f/12,-(distance_3)),
            Keyframe.ofFloat(11f/12,-(offset / 2).toFloat()),
            Keyframe.ofFloat(1f,0f))

        // Repeats the ROTATION_X values, so both tilts stay in step with the horizontal sway.
        val pvhR2 = PropertyValuesHolder.ofKeyframe(
            View.ROTATION_Y,
            Keyframe.ofFloat(0f,0f),
            Keyframe.ofFloat(1f/12,(offset / 2).toFloat()),
            Keyframe.ofFloat(2f/12,(distance_3)),
            Keyframe.ofFloat(3f/12,(offset).toFloat()),
            Keyframe.ofFloat(4f/12,(distance_3)),
            Keyframe.ofFloat(5f/12,(offset / 2).toFloat()),
            Keyframe.ofFloat(0.5f,0f),
            Keyframe.ofFloat(7f/12,-(offset / 2).toFloat()),
            Keyframe.ofFloat(8f/12,-(distance_3)),
            Keyframe.ofFloat(9f/12,-(offset).toFloat()),
            Keyframe.ofFloat(10f/12,-(distance_3)),
            Keyframe.ofFloat(11f/12,-(offset / 2).toFloat()),
            Keyframe.ofFloat(1f,0f))

        // duration is in milliseconds, and repeatCount is passed straight to the animator, where
        // ValueAnimator.INFINITE means repeat without end.
        return ObjectAnimator.ofPropertyValuesHolder(
            view,
            pvhX,pvhY,pvhR1,pvhR2).setDuration(duration.toLong()).apply {
                this.repeatCount = repeatCount
                interpolator = LinearInterpolator()
        }
    }


}
