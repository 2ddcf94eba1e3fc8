/*
 * Computes points on quadratic and cubic Bezier curves, either one point for a given t or a fixed
 * series of samples along a quadratic curve. The methods are independent and share no state.
 */
package com.talmeren.walkman.lding.utils.map

import android.graphics.Point
import android.graphics.PointF
import kotlin.math.pow

/*
使用二阶/三阶贝塞尔曲线，绘制曲线
 */
class TravelLineBezierUtil {
    /**
     * 二阶贝塞尔曲线方式
     * @param t 取值0-1之间
     * @param p0 起点坐标
     * @param p1 控制点
     * @param p2 终点坐标
     */
    fun calculateBezierPointForQuadratic(t: Float, p0: Point, p1: Point, p2: Point): Point {
        val point = Point()
        val temp = 1 - t
        // The weights (1-t)², 2t(1-t) and t² sum to 1. For t=0.5, p0=(0,0), p1=(10,20), p2=(20,0):
        // x = 0+5+5 = 10 and y = 0+10+0 = 10. toInt truncates toward zero.
        point.x = (temp * temp * p0.x + 2 * t * temp * p1.x + t * t * p2.x).toInt()
        point.y = (temp * temp * p0.y + 2 * t * temp * p1.y + t * t * p2.y).toInt()
        return point
    }

    /**
     * 三阶贝塞尔曲线
     * @param t 取值0-1之间
     * @param p0 起点坐标
     * @param p1 控制点坐标
     * @param p2 控制点坐标
     * @param p3 终点坐标
     */
    fun calculateBezierPointForCubic(t: Float, p0: PointF, p1: PointF, p2: PointF, p3: PointF): PointF {
        val point = PointF()
        val temp = 1 - t
        // The cubic weights are (1-t)³, 3t(1-t)², 3t²(1-t) and t³; coordinates stay Float with no
        // rounding.
        point.x = p0.x * temp * temp * temp + p1.x * 3 * t * temp * temp + p2.x * 3 * t * t * temp + p3.x * t * t * t
        point.y = p0.y * temp * temp * temp + p1.y * 3 * t * temp * temp + 3 * p2.y * t * t * temp + p3.y * t * t * t
        return point
    }

    /*
    获取二阶贝塞尔曲线的点坐标
     */
    fun getBezierPoints(p0: Point, p1: Point, p2: Point): ArrayList<Point> {
        val pointList = ArrayList<Point>()
        // 曲线上取点的t值
        val tList = mutableListOf(
            0.0, 0.05, 0.1, 0.15, 0.2, 0.25, 0.3, 0.35, 0.4, 0.45, 0.5,
            0.55, 0.6, 0.65, 0.7, 0.75, 0.8, 0.85, 0.9, 0.95, 1.0
        )
        for (t in tList) {
            val point = Point()
            point.x = ((1 - t).pow(2) * p0.x + 2 * t * (1 - t) * p1.x + t.pow(2) * p2.x).toInt()
            point.y = ((1 - t).pow(2) * p0.y + 2 * t * (1 - t) * p1.y + t.pow(2) * p2.y).toInt()
            pointList.add(point)
        }
        return pointList
    }
}
