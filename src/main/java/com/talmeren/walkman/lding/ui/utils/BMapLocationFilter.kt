/*
 * Smooths incoming Baidu location fixes and provides geometry helpers for moving and orienting
 * along a line between two points. calculateTheOptimalLocation stores the fix, rejects it when its
 * coordinates, speed or altitude are out of range, passes it through a Kalman filter, keeps the
 * result in a history of at most five points and returns their weighted average. The filter,
 * history and last fix live in this object, so every caller shares them and each call shapes later
 * results. The slope, angle and move-distance helpers keep no state, and a separate helper copies
 * an asset file out to external app storage.
 */
package com.talmeren.walkman.lding.ui.utils

import android.content.Context
import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.PathUtils
import com.vise.log.ViseLog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.sqrt

object BMapLocationFilter {

        /**
         * Its estimates start at 0,0, so the first output lands slightly short of the first fix:
         * for longitude 116.0 the gain is about 0.999 and X becomes about 115.88.
         */
        private val kalmanFilter=KalmanFilter()
        /**
         * The constructor argument is only an initial capacity; calculateTheOptimalLocation trims
         * the deque to five entries itself.
         */
        private val locationHistory = ArrayDeque<LatLng>(5)
        /**
         * Set before validation, so isValidLocation reads speed and altitude from the fix being
         * checked, even when that fix is then rejected.
         */
        private var bestLocation: BDLocation?=null
        /**
         * Length of one move step in degrees, split into its x and y parts by the move-distance
         * helpers.
         */
        private const val DISTANCE=0.00002

         /**
          * Copies the named asset into the external app files directory and returns the copy's
          * path, or null after logging an IOException.
          */
         fun getCustomGIFFilePath(context: Context, GIFFileName: String): String? {
            var distFile: File
            val dataOrg: ByteArray
            var ins: InputStream? = null
            var targetFout: FileOutputStream? = null
            try {
                ins = context.assets.open(GIFFileName)
                val length = ins.available()
                dataOrg = ByteArray(length)
                ins.read(dataOrg)
                val customStyleFilePath = PathUtils.getExternalAppFilesPath()
                distFile = File("$customStyleFilePath/$GIFFileName")
                // An existing copy is deleted first so the asset's current contents replace it.
                if (distFile.exists()) {
                    distFile.delete()
                }
                distFile.createNewFile()
                targetFout = FileOutputStream(distFile)
                targetFout.write(dataOrg)
                return "$customStyleFilePath/$GIFFileName"
            } catch (e: IOException) {
                ViseLog.e("Copy custom style file failed", e)
            } finally {
                try {
                    ins?.close()
                    targetFout?.close()
                } catch (e: IOException) {
                    ViseLog.e("Close stream failed", e)
                }
            }
            return null
        }

        /**
         * A scalar filter that applies one gain to both longitude and latitude and keeps one
         * shared error covariance P.
         */
        class KalmanFilter {
            private var Q = 0.00001 // 过程噪声协方差
            private var R = 0.001 // 测量噪声协方差
            private var X = 0.0 // 经度估计值
            private var Y = 0.0 // 纬度估计值
            private var P = 1.0 // 估计误差协方差

            fun filter(newPoint: LatLng): LatLng {
                // 状态更新方程
                val lastX = X
                // The prediction step grows the uncertainty by the process noise before the gain
                // is computed.
                P += Q
                val K = P / (P + R) // 卡尔曼增益
                // The estimate moves the fraction K of the way toward the measured longitude.
                X = lastX + K * (newPoint.longitude - lastX)
                // 纬度也类似地进行卡尔曼滤波（沿用同一协方差，不再叠加过程噪声）

                val lastLatitude = Y
                // This gain equals the longitude gain because P is reduced only once, after both
                // updates.
                val K_latitude = P / (P + R) // 卡尔曼增益
                Y = lastLatitude + K_latitude * (newPoint.latitude - lastLatitude)
                // P shrinks once per call, so the gain falls over repeated calls and new fixes
                // pull the estimate less.
                P *= (1 - K_latitude)

                // LatLng takes latitude first, so Y comes before X.
                return LatLng(Y, X)
            }
        }

         /**
          * Returns null for a rejected fix and then leaves the filter and history unchanged.
          */
         fun calculateTheOptimalLocation(bdLocation: BDLocation): LatLng? {
            bestLocation = bdLocation
            // 将新的位置数据转换为滤波器输入的格式
            val latLng = LatLng(
                bdLocation.latitude,bdLocation.longitude
            )

            // 执行异常值检测
            if (!isValidLocation(latLng)) {
                // 如果数据异常，不更新位置
                return null
            }

            // 卡尔曼滤波处理
            val filtered = kalmanFilter.filter(latLng)

            // 将过滤后的数据添加到队列中
            locationHistory.addLast(filtered)
            // 如果历史数据超过5条，移除最老的数据
            if (locationHistory.size > 5) {
                locationHistory.removeFirst()
            }

            // 根据历史数据计算最佳位置
            return calculateBestLocation()
        }

        // 坐标过小、速度过快或海拔异常的数据视为无效
        private fun isValidLocation(location: LatLng): Boolean {
            // Any coordinate below 0.1, including any negative one, counts as invalid.
            if (location.latitude < 0.1 || location.longitude < 0.1) {
                return false
            }
            // A missing last fix counts as speed 0 and altitude 0, so it passes both checks.
            if ((bestLocation?.speed ?: 0f) > 150f) {
                return false
            }
            return !(abs(bestLocation?.altitude ?: 0.0) > 10000.0)
        }

        // 计算最佳位置
        private fun calculateBestLocation(): LatLng {
            // 对最多5条历史数据按权重累加
            val weights = arrayOf(0.4, 0.3, 0.2, 0.08, 0.02)
            var latitude = 0.0
            var longitude = 0.0
            var weightSum = 0.0
            // Weights follow reverse insertion order, so 0.4 applies to the newest entry. The sum
            // is divided by the weights used, so fewer than five entries still average correctly.
            for ((i, loc) in locationHistory.withIndex()) {
                // With three entries, the oldest gets weights[2]=0.2, the middle 0.3 and the
                // newest 0.4, giving a weightSum of 0.9.
                val weight = weights[locationHistory.size - 1 - i]
                latitude += loc.latitude * weight
                longitude += loc.longitude * weight
                weightSum += weight
            }

            // weightSum is never zero because a point is always added to the history before this
            // runs.
            return LatLng(latitude / weightSum, longitude / weightSum)
        }

        /**
         * Returns a heading in degrees: due north gives 0, due south 180, east -90 and west 90.
         */
        fun getAngle(fromPoint: LatLng, toPoint: LatLng): Double {
            val slope = getSlope(fromPoint, toPoint)

            // The MAX_VALUE sentinel from getSlope marks equal longitudes; identical points also
            // land here and give 180.
            if (slope == Double.MAX_VALUE) {
                return if (toPoint.latitude > fromPoint.latitude) 0.0 else 180.0
            }

            var offset = 0f
            if (slope == 0.0) {
                return if (toPoint.longitude > fromPoint.longitude) -90.0 else 90.0
            }
            // The product is negative only when the longitude decreases, so 180 is added: (0,0) to
            // (1,1) gives 45-90=-45, and (0,0) to (-1,-1) gives 45+180-90=135.
            if ((toPoint.latitude - fromPoint.latitude) * slope < 0) {
                offset = 180f
            }

            val angle = atan(slope)
            return 180 * (angle / Math.PI) + offset - 90
        }

        /**
         * Slope is latitude change per longitude change, with Double.MAX_VALUE standing in for a
         * vertical line.
         */
        fun getSlope(fromPoint: LatLng, toPoint: LatLng): Double {
            return if ((toPoint.longitude == fromPoint.longitude)) Double.MAX_VALUE else ((toPoint.latitude -  fromPoint.latitude
                    ) / (toPoint.longitude - fromPoint.longitude))
        }

        /**
         * 获得截距
         * @param slope
         * @param point
         * @return
         */
        fun getInterception(slope: Double, point: LatLng): Double {
            // Solves latitude = slope * longitude + b for b.
            return point.latitude - slope * point.longitude
        }

        /**
         * 计算需要移动的x轴距离
         * @param slope
         * @return
         */
        fun getXMoveDistance(slope: Double): Double {
            // For the sentinel or zero slope, the full step is returned on this axis and also by
            // getYMoveDistance.
            if (slope == Double.MAX_VALUE || slope == 0.0) {
                return DISTANCE
            }
            // This reduces to DISTANCE/sqrt(1+slope²), the x part of a DISTANCE-long step along
            // the line; slope 1 gives about 0.0000141.
            return abs((DISTANCE / slope / sqrt(1 + 1 / (slope * slope))))
        }

        fun getYMoveDistance(slope: Double): Double {
            if (slope == Double.MAX_VALUE || slope == 0.0) {
                return DISTANCE
            }

            // This is the y part of the same step, so for a nonzero finite slope the squares of
            // both parts add up to DISTANCE².
            return abs((DISTANCE * slope) / sqrt(1 + slope * slope))
        }

}
