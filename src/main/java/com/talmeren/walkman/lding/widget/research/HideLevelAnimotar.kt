/*
 * Makes a view bob in place. A ValueAnimator moves it from its current spot through three points
 * offset by 4 px and back to the start, with a BezierEvaluator built on a control point offset by
 * (+4, +4). One run plays the path three times at 330 ms each. When a run ends, a main-scope
 * coroutine waits 2 s and starts the same animator again, so the motion repeats until
 * cancelBubbleFloat cancels and clears both the pending coroutine and the animator.
 */
package com.talmeren.walkman.lding.widget.research

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Point
import android.view.View
import android.view.animation.LinearInterpolator
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HideLevelAnimotar {
    private var bubbleFloatJob: Job? = null
    private var bubbleFloatAnimator: ValueAnimator? = null
    public fun cancelBubbleFloat() {
        if (bubbleFloatJob != null) {
            //取消该协程
            bubbleFloatJob?.cancel()
            bubbleFloatJob = null
        }
        if (bubbleFloatAnimator != null) {
            //取消该动画
            bubbleFloatAnimator?.cancel()
            bubbleFloatAnimator = null
        }

    }

    fun bubbleFloat(view: View) {
        var x = view.x
        var y = view.y

        // The end point equals the start point, so after each run the view is back in its original
        // place.
        var ox = view.x
        var oy = view.y
        var controlPoint = Point((view.getX() + 4).toInt(), (view.getY() + 4).toInt())
        bubbleFloatAnimator = ValueAnimator.ofObject(
            BezierEvaluator(controlPoint),
            Point(x.toInt(), y.toInt()), //起点坐标
            Point(
                (view.x - 4).toInt(),
                (view.y + 4).toInt()
            ),  //途经点
            Point(
                (view.x - 4).toInt(),
                (view.y - 4).toInt()
            ),  //途经点
            Point(
                (view.x + 4).toInt(),
                (view.y - 4).toInt()
            ),  //途经点
            Point(ox.toInt(), oy.toInt())  //终点坐标
        )

        bubbleFloatAnimator?.let {
            it.addUpdateListener { animation ->
                var point: Point = animation.animatedValue as Point
                // 更新view的位置
                view.setX(point.x.toFloat())
                view.setY(point.y.toFloat())
                view.invalidate()
            }

            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    //消息起泡效果
                    bubbleFloatJob = MainScope().launch {
                        delay(2000)  //2s后，重新开始动画
                        // Cancelling the animator also fires onAnimationEnd, which launches this
                        // coroutine. When the 2 s delay ends, cancelBubbleFloat has already set
                        // the animator field to null, so this branch ends the coroutine instead of
                        // restarting the animation.
                        bubbleFloatAnimator?.run {
                            start()
                        } ?: run {
                            //取消该协程
                            bubbleFloatJob?.cancel()
                            bubbleFloatJob = null
                        }
                    }
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                }

            })
            it.setDuration(330)  //0.33秒
            it.setRepeatCount(2) //路径循环两遍
            it.setInterpolator(LinearInterpolator())
            it.start()
        }
    }
}
