/*
 * A low-pass FIR filter whose coefficients are a sinc shaped by a Hann window. filter runs them
 * over a circular history of the most recent inputs, one sample per call.
 */
package com.talmeren.walkman.lding.utils.ai

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class FIRFilter(order: Int, cutoffFreq: Int, sampleRate: Int) {
    private val coefficients: DoubleArray
    private val buffer: DoubleArray
    private var bufferIndex: Int = 0

    init {
        this.coefficients = designLowPassFIR(order, cutoffFreq, sampleRate)
        this.buffer = DoubleArray(coefficients.size)
    }

    // 窗函数设计低通FIR滤波器（汉宁窗）
    private fun designLowPassFIR(order: Int, cutoffFreq: Int, sampleRate: Int): DoubleArray {
        // The filter has order + 1 taps. For order 300, cutoff 3800 and rate 16000, wc is 0.475π
        // rad per sample and the centre tap at i = 150 is 0.475, where the window equals 1.
        val coeffs = DoubleArray(order + 1)
        val wc = 2.0 * PI * cutoffFreq / sampleRate

        for (i in 0..order) {
            if (i == order / 2) {
                coeffs[i] = wc / PI
            } else {
                coeffs[i] = sin(wc * (i - order / 2)) / (PI * (i - order / 2))
            }
            // 窗函数窗化（汉宁窗）
            coeffs[i] *= 0.5 * (1 - cos(2.0 * PI * i / order))
        }

        return coeffs
    }

    // 滤波函数
    fun filter(input: Double): Double {
        buffer[bufferIndex] = input

        var output = 0.0
        for (i in coefficients.indices) {
            // Tap i meets the input from i calls ago. Adding the size before the modulo keeps the
            // index non-negative.
            output += coefficients[i] * buffer[(bufferIndex - i + coefficients.size) % coefficients.size]
        }

        bufferIndex = (bufferIndex + 1) % coefficients.size

        return output
    }
}
