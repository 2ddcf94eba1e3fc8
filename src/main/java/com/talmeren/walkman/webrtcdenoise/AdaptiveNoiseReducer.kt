/*
 * Smooths 16-bit PCM with a one-pole low-pass filter and scales each sample by a gain chosen from
 * a running signal-to-noise ratio. Each sample updates either a slow noise floor or a faster
 * signal envelope, and their ratio picks one of five gains for the filtered sample. The estimates
 * and filter state carry over between process calls, so reset is needed before an unrelated
 * stream.
 */
package com.talmeren.walkman.webrtcdenoise

import kotlin.math.PI
import kotlin.math.abs

class AdaptiveNoiseReducer(
    private val sampleRate: Int = 16000,
    private val cutoffFrequency: Float = 4000f,
    private val adaptiveFactor: Float = 0.95f
) {
    private var noiseEstimate = 0f
    private var signalEstimate = 0f
    private val alpha: Float
    private var previousSample = 0f
    private val beta: Float

    init {
        // One-pole low-pass filter coefficients
        val deltaT = 1f / sampleRate
        val rc = 1f / (2 * PI.toFloat() * cutoffFrequency)
        // With the defaults, deltaT is 6.25e-5 and rc about 3.98e-5, giving alpha about 0.61 and
        // beta about 0.39.
        alpha = deltaT / (rc + deltaT)
        beta = 1 - alpha
    }

    fun process(audioFrame: ShortArray): ShortArray {
        val processed = ShortArray(audioFrame.size)

        for ((i, value) in audioFrame.withIndex()) {
            // Samples are scaled into roughly -1 to 1 by dividing by 32768.
            val sample = value.toFloat() / 32768f

            val absSample = abs(sample)
            // Quieter samples (or any sample while the floor is still zero) pull the noise floor
            // toward them, and all others feed the signal envelope, which moves 10% per sample.
            if (noiseEstimate == 0f || absSample < noiseEstimate) {
                noiseEstimate = adaptiveFactor * noiseEstimate + (1 - adaptiveFactor) * absSample
            } else {
                signalEstimate = 0.9f * signalEstimate + 0.1f * absSample
            }

            // A floor at or below 0.001 yields ratio 10, which maps to gain 0.9; an envelope of
            // 0.3 over a floor of 0.05 gives 6, also gain 0.9.
            val snr = if (noiseEstimate > 0.001f) signalEstimate / noiseEstimate else 10f
            val adaptiveGain = calculateAdaptiveGain(snr)

            // Filter state persists across samples and calls, so each output depends on all
            // earlier input.
            previousSample = alpha * sample + beta * previousSample

            val result = previousSample * adaptiveGain

            val clippedResult = kotlin.math.max(-1f, kotlin.math.min(1f, result))
            processed[i] = (clippedResult * 32768f).toInt().toShort()
        }

        return processed
    }

    private fun calculateAdaptiveGain(snr: Float): Float {
        return when {
            snr > 10f -> 1.0f
            snr > 5f -> 0.9f
            snr > 2f -> 0.7f
            snr > 1f -> 0.5f
            else -> 0.3f
        }
    }

    fun reset() {
        noiseEstimate = 0f
        signalEstimate = 0f
        previousSample = 0f
    }
}
