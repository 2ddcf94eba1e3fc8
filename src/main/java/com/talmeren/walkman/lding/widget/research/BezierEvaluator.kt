/*
 * Gives an animator the point on a quadratic Bézier curve that runs from the start point to the
 * end point, bent toward the fixed control point.
 */
package com.talmeren.walkman.lding.widget.research

import android.animation.TypeEvaluator
import android.graphics.Point

/**
 * 二阶贝塞尔曲线估值器
 */
class BezierEvaluator(private val controllPoint: Point) : TypeEvaluator<Point> {

    override fun evaluate(t: Float, startValue: Point, endValue: Point): Point {
        val temp: Float = 1 - t
        // With start x 0, control x 100 and end x 0 at t 0.5, x is 0.25·0 + 0.5·100 + 0.25·0 = 50;
        // toInt then drops any fraction.
        val x = temp * temp * startValue.x + 2 * t * temp * controllPoint.x + t * t * endValue.x
        val y = temp * temp * startValue.y + 2 * t * temp * controllPoint.y + t * t * endValue.y
        return Point(x.toInt(),y.toInt())
    }
}
