/*
 * Applies a two-pole recursive low-pass to a byte array, treating each signed byte as one sample.
 * The last two inputs and outputs stay in fields, so consecutive calls continue one filtered
 * stream.
 */
package com.talmeren.walkman.lding.utils.ai

class ButterworthLowPassFilter(private val sampleRate: Int, private val cutoffFrequency: Int) {
    // 计算滤波器的参数
    private val rc: Double = 1.0 / (2 * Math.PI * cutoffFrequency)
    private val dt: Double = 1.0 / sampleRate
    /**
     * With a 16000 Hz rate and a 3800 Hz cutoff, rc is about 4.19e-5 s, dt is 6.25e-5 s and alpha
     * is about 0.60.
     */
    private val alpha: Double = dt / (rc + dt)

    private var prevInput1 = 0.0
    private var prevInput2 = 0.0
    private var prevOutput1 = 0.0
    private var prevOutput2 = 0.0

    fun filter(audioData: ByteArray): ByteArray {
        val filteredData = ByteArray(audioData.size)

        for (i in audioData.indices) {
            val input = audioData[i].toDouble()

            val output = alpha * alpha / 4 * input + alpha * alpha / 2 * prevInput1 + alpha * alpha / 4 * prevInput2 -
                    2 * (alpha - 1) * prevOutput1 - (alpha - 1) * (alpha - 1) * prevOutput2

            // toInt drops the fraction and toByte keeps only the low 8 bits.
            filteredData[i] = output.toInt().toByte()

            prevInput2 = prevInput1
            prevInput1 = input
            prevOutput2 = prevOutput1
            prevOutput1 = output
        }

        return filteredData
    }
}
