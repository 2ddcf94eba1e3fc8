/*
 * Smooths 16-bit PCM frames with a moving average and scales the output by a gain chosen from a
 * running signal-to-noise estimate. Each process call stores a copy of the frame and folds its RMS
 * energy into either the noise level or the signal level. reset empties the history and zeroes
 * both levels.
 */
package com.talmeren.walkman.webrtcdenoise

import kotlin.math.sqrt

// 基础的移动平均滤波器
class MovingAverageNoiseReducer(
    private val windowSize: Int = 5,
    private val noiseThreshold: Float = 0.1f,
    private val smoothingFactor: Float = 0.3f
) {
    private val history = mutableListOf<ShortArray>()
    private var noiseLevel = 0f
    private var signalLevel = 0f

    fun process(audioFrame: ShortArray): ShortArray {
        // 将当前帧加入历史
        history.add(audioFrame.clone())
        // Keeps at most windowSize frames, and the copy of the current frame is always the last
        // entry.
        if (history.size > windowSize) {
            history.removeAt(0)
        }

        // 计算当前信号能量
        val currentEnergy = calculateEnergy(audioFrame)

        // 更新噪音和信号水平
        if (currentEnergy < noiseThreshold) {
            // 噪音期间 - 更新噪音模型
            noiseLevel = noiseLevel * (1 - smoothingFactor) + currentEnergy * smoothingFactor
        } else {
            // 包含语音期间 - 更新信号模型
            signalLevel = signalLevel * (1 - smoothingFactor) + currentEnergy * smoothingFactor
        }

        // 计算信噪比
        val snr = if (noiseLevel > 0) signalLevel / noiseLevel else 10.0f

        // 应用自适应移动平均
        val result = ShortArray(audioFrame.size)
        if (history.size >= windowSize) {
            for (i in audioFrame.indices) {
                var sum = 0f
                for (k in 0 until windowSize) {
                    val j = i - k
                    // Indices before the frame start read the previous frame's tail: with
                    // windowSize 5 and i = 1, the sum takes samples 1 and 0, then the last three
                    // samples of the previous frame.
                    sum += if (j >= 0) audioFrame[j] else history[history.size - 2].let { it[(it.size + j).coerceAtLeast(0)] }
                }
                result[i] = (sum / windowSize).toInt().toShort()
            }

            // 根据信噪比调整增益
            val gain = when {
                snr > 5.0f -> 1.0f      // 高信噪比，不衰减
                snr > 2.0f -> 0.8f      // 中等信噪比，轻度衰减
                else -> 0.5f            // 低信噪比，较强衰减
            }

            // 应用增益调整
            for (i in result.indices) {
                result[i] = (result[i] * gain).toInt()
                    .coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt()).toShort()
            }

            return result
        }

        // The first windowSize - 1 frames come back unchanged, as the same array that was passed
        // in.
        return audioFrame // 历史不足时直接返回原始帧
    }

    private fun calculateEnergy(frame: ShortArray): Float {
        var sum = 0.0
        for (sample in frame) {
            // Dividing by 32768 maps each sample into [-1, 1), so the RMS result lies in [0, 1]
            // and is compared with noiseThreshold on that scale.
            val normalized = sample / 32768f
            sum += (normalized * normalized)
        }
        return sqrt(sum / frame.size).toFloat()
    }

    fun reset() {
        history.clear()
        noiseLevel = 0f
        signalLevel = 0f
    }
}
