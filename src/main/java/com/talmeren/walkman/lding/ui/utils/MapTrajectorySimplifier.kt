/*
 * Reduces a map track to fewer points with the Douglas-Peucker method: simplify handles short
 * inputs and starts one recursive pass, douglasPeucker splits an index range at the point farthest
 * from its chord, and pointToLineDistance supplies that distance in raw degrees of longitude and
 * latitude. The recursion appends into one shared list, left half before right, so the output
 * keeps the input order.
 */
package com.talmeren.walkman.lding.ui.utils

import com.baidu.mapapi.model.LatLng

object MapTrajectorySimplifier {
    /**
     * 使用Douglas-Peucker算法简化轨迹
     * @param originPoints 原始轨迹点集合
     * @param epsilon 距离阈值（经纬度单位）
     * @return 简化后的轨迹点集合
     */
    fun simplify(originPoints: ArrayList<LatLng>, epsilon: Double): ArrayList<LatLng> {
        // Filled in place by the recursion; each final segment appends only its start point, and
        // only the segment ending at the last index also appends its end, so a split point shared
        // by two halves appears once.
        val simplified = ArrayList<LatLng>()

        // 如果点集合不超过两个点，直接返回副本
        if (originPoints.size <= 2) {
            return ArrayList(originPoints)
        }

        // 调用递归简化函数
        douglasPeucker(originPoints, 0, originPoints.size - 1, epsilon, simplified)

        return simplified
    }

    /**
     * Douglas-Peucker 递归算法
     */
    private fun douglasPeucker(
        points: ArrayList<LatLng>,
        start: Int,
        end: Int,
        epsilon: Double,
        result: ArrayList<LatLng>
    ) {
        val startPoint = points[start]
        val endPoint = points[end]

        // 如果两点相邻（中间没有点），直接添加起点
        if (end - start <= 1) {
            result.add(startPoint)
            // 如果是最后一段，添加终点
            if (end == points.size - 1) {
                result.add(endPoint)
            }
            return
        }

        // 找到起点和终点之间距离最远的点
        var maxDist = 0.0
        var farthestIndex = start

        for (i in start + 1 until end) {
            val currentPoint = points[i]
            val dist = pointToLineDistance(currentPoint, startPoint, endPoint)

            // The strict comparison keeps the first index on ties; if every inner point lies on
            // the chord, maxDist stays 0 and, for any non-negative epsilon, the range keeps only
            // its start (and end if last).
            if (dist > maxDist) {
                maxDist = dist
                farthestIndex = i
            }
        }

        // 如果最远点距离大于阈值，则递归简化
        if (maxDist > epsilon) {
            // 递归处理左侧
            douglasPeucker(points, start, farthestIndex, epsilon, result)
            // 递归处理右侧
            douglasPeucker(points, farthestIndex, end, epsilon, result)
        } else {
            // 距离都小于阈值，只保留起点（最后一段同时保留终点）
            result.add(startPoint)
            if (end == points.size - 1) {
                result.add(endPoint)
            }
        }
    }

    /**
     * 计算点到直线的垂直距离（经纬度单位）
     * @param p 待计算点
     * @param lineStart 直线起点
     * @param lineEnd 直线终点
     * @return 垂直距离
     */
    private fun pointToLineDistance(p: LatLng, lineStart: LatLng, lineEnd: LatLng): Double {
        val x = p.longitude      // 点的经度
        val y = p.latitude       // 点的纬度
        val x1 = lineStart.longitude // 起点经度
        val y1 = lineStart.latitude  // 起点纬度
        val x2 = lineEnd.longitude   // 终点经度
        val y2 = lineEnd.latitude    // 终点纬度

        // 直线方程: Ax + By + C = 0
        val A = y2 - y1
        val B = x1 - x2
        val C = x2 * y1 - x1 * y2

        // 点到直线距离公式: |Ax + By + C| / sqrt(A² + B²)
        val numerator = Math.abs(A * x + B * y + C)
        // Example: p at (lon 1, lat 1) against a chord from (0,0) to (2,0) gives A=0, B=-2, C=0,
        // so the distance is |-2| / 2 = 1 degree.
        val denominator = Math.sqrt(A * A + B * B)

        // 如果分母为0（起点和终点重合），返回点到起点的距离
        return if (denominator == 0.0) {
            // The denominator is zero only when both chord ends coincide; the plain distance in
            // degrees to that shared point is used instead.
            Math.sqrt((x - x1) * (x - x1) + (y - y1) * (y - y1))
        } else {
            numerator / denominator
        }
    }
}
