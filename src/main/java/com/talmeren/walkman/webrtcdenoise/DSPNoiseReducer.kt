/*
 * Removes steady background noise from 512-sample frames by spectral subtraction with windowed
 * overlap-add. learnNoiseProfile first averages the power spectra of 30 frames. process then
 * splits each frame into two half-frame hops and runs a direct DFT on the latest full frame of
 * history. It lowers each bin's magnitude by the scaled noise power while keeping its phase,
 * inverts the spectrum, and overlap-adds the result into a buffer shared across calls. Subtraction
 * stays off until the profile is complete.
 */
package com.talmeren.walkman.webrtcdenoise

import kotlin.math.PI
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class DSPNoiseReducer(
    private val sampleRate: Int = 16000,
    private val frameSize: Int = 512,
    private val noiseReductionFactor: Float = 2.0f
) {
    /**
     * Holds summed power per bin while learning, and holds the mean only once noiseProfileFrames
     * reaches 30.
     */
    private var noiseProfile: FloatArray? = null
    private var noiseProfileFrames = 0
    private val maxNoiseProfileFrames = 30
    /**
     * Sized at twice the frame, but the transforms read and write only the first frameSize
     * entries.
     */
    private val fftSize = frameSize * 2
    private val fftReal = FloatArray(fftSize)
    private val fftImag = FloatArray(fftSize)
    private val magnitude = FloatArray(frameSize)
    private val phase = FloatArray(frameSize)
    private val window = FloatArray(frameSize)
    /**
     * 256 samples by default, so each process call covers two hops.
     */
    private val hopSize = frameSize / 2
    /**
     * The last frameSize input samples, oldest first; each hop shifts out the oldest half.
     */
    private val inputHistory = FloatArray(frameSize)
    /**
     * Pending overlap-add sums; after each hop its first hopSize entries are complete and emitted.
     */
    private val overlapBuffer = FloatArray(frameSize)

    init {
        // Square-root Hann window
        for (i in 0 until frameSize) {
            // Dividing by frameSize makes the window periodic, so analysis times synthesis window
            // sums to one at half-frame overlap.
            window[i] = sqrt(0.5 * (1 - kotlin.math.cos(2 * PI * i / frameSize))).toFloat()
        }
    }

    fun learnNoiseProfile(audioFrame: ShortArray) {
        // Once 30 frames are in, further calls change nothing until resetNoiseProfile.
        if (noiseProfileFrames >= maxNoiseProfileFrames) return

        // Shorter input is zero-padded and longer input is truncated to frameSize.
        val frameFloat = FloatArray(frameSize) { i ->
            if (i < audioFrame.size) audioFrame[i] / 32768f else 0f
        }

        for (i in 0 until frameSize) {
            frameFloat[i] *= window[i]
        }

        performFFT(frameFloat)

        for (i in 0 until frameSize) {
            magnitude[i] = sqrt(fftReal[i] * fftReal[i] + fftImag[i] * fftImag[i])
        }

        // Accumulate power spectrum, averaged once enough frames are collected
        if (noiseProfile == null) {
            noiseProfile = FloatArray(frameSize) { magnitude[it] * magnitude[it] }
        } else {
            for (i in 0 until frameSize) {
                noiseProfile!![i] += magnitude[i] * magnitude[i]
            }
        }

        noiseProfileFrames++
        if (noiseProfileFrames == maxNoiseProfileFrames) {
            // Dividing the 30-frame sum once turns it into the mean noise power per bin.
            for (i in 0 until frameSize) {
                noiseProfile!![i] /= noiseProfileFrames.toFloat()
            }
        }
    }

    fun process(audioFrame: ShortArray): ShortArray {
        // Frames of any other length come back as the same array, unprocessed.
        if (audioFrame.size != frameSize) return audioFrame

        val output = ShortArray(frameSize)

        // Each call is handled as two half-frame hops with overlap-add across calls.
        for (step in 0 until 2) {
            inputHistory.copyInto(inputHistory, 0, hopSize, frameSize)
            for (i in 0 until hopSize) {
                inputHistory[frameSize - hopSize + i] = audioFrame[step * hopSize + i] / 32768f
            }

            val frameFloat = FloatArray(frameSize) { i -> inputHistory[i] }

            for (i in 0 until frameSize) {
                frameFloat[i] *= window[i]
            }

            performFFT(frameFloat)

            for (i in 0 until frameSize) {
                magnitude[i] = sqrt(fftReal[i] * fftReal[i] + fftImag[i] * fftImag[i])
                phase[i] = kotlin.math.atan2(fftImag[i].toDouble(), fftReal[i].toDouble()).toFloat()
            }

            // Spectral subtraction with a floor of 10% of the original magnitude
            if (noiseProfile != null && noiseProfileFrames >= maxNoiseProfileFrames) {
                for (i in 0 until frameSize) {
                    // With magnitude 1.0, noise power 0.3 and factor 2, 1 − 0.6 leaves 0.4, so the
                    // new magnitude is about 0.63; with noise power 0.6 the power clamps to 0 and
                    // the 0.1 floor wins.
                    val signalPower = max(0f, magnitude[i] * magnitude[i] - noiseProfile!![i] * noiseReductionFactor)
                    magnitude[i] = max(magnitude[i] * 0.1f, sqrt(signalPower))
                }
            }

            for (i in 0 until frameSize) {
                fftReal[i] = magnitude[i] * kotlin.math.cos(phase[i]).toFloat()
                fftImag[i] = magnitude[i] * kotlin.math.sin(phase[i]).toFloat()
            }

            // Writes the real time-domain result back into frameFloat, replacing the windowed
            // input.
            performIFFT(frameFloat)

            for (i in 0 until frameSize) {
                // Second pass of the root-Hann window, this time for synthesis.
                frameFloat[i] *= window[i]
            }

            overlapBuffer.copyInto(overlapBuffer, 0, hopSize, frameSize)
            // Shifting drops the hop just emitted and clears the slot that the new frame's tail is
            // added into.
            overlapBuffer.fill(0f, frameSize - hopSize, frameSize)
            for (i in 0 until frameSize) {
                overlapBuffer[i] += frameFloat[i]
            }

            // These samples sum two overlapping frames and correspond to input from one hop
            // earlier, so output lags input by 256 samples.
            for (i in 0 until hopSize) {
                output[step * hopSize + i] =
                    max(-32768, min(32767, (overlapBuffer[i] * 32768f).toInt())).toShort()
            }
        }

        return output
    }

    // Direct DFT over the first frameSize bins
    private fun performFFT(input: FloatArray) {
        for (i in 0 until fftSize) {
            fftReal[i] = if (i < frameSize) input[i] else 0f
            fftImag[i] = 0f
        }

        // Each transform costs frameSize squared trigonometric evaluations, and a process call
        // runs four transforms.
        for (i in 0 until frameSize) {
            var realSum = 0f
            var imagSum = 0f
            for (j in 0 until frameSize) {
                val angle = -2 * PI * i * j / frameSize
                realSum += input[j] * kotlin.math.cos(angle).toFloat()
                imagSum += input[j] * kotlin.math.sin(angle).toFloat()
            }
            fftReal[i] = realSum
            fftImag[i] = imagSum
        }
    }

    // Inverse DFT keeping only the real part
    private fun performIFFT(output: FloatArray) {
        for (i in 0 until frameSize) {
            var sum = 0f
            for (j in 0 until frameSize) {
                val angle = 2 * PI * j * i / frameSize
                sum += fftReal[j] * kotlin.math.cos(angle).toFloat() -
                        fftImag[j] * kotlin.math.sin(angle).toFloat()
            }
            // Dividing by frameSize makes the inverse undo the forward transform's scaling.
            output[i] = sum / frameSize
        }
    }

    /**
     * Clears only the profile; history and overlap buffers keep earlier audio.
     */
    fun resetNoiseProfile() {
        noiseProfile = null
        noiseProfileFrames = 0
    }

    fun isNoiseProfileReady(): Boolean {
        return noiseProfileFrames >= maxNoiseProfileFrames
    }
}
