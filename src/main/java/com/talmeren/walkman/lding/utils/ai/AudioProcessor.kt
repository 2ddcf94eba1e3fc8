/*
 * Low-pass filters 16-bit PCM at 3.8 kHz by scaling each sample to a double, passing it through
 * one 301-tap FIR filter and scaling it back to a short.
 */
package com.talmeren.walkman.lding.utils.ai

class AudioProcessor {
    private val firFilter: FIRFilter

    init {
        // This single filter keeps its history between calls to processAudio, so successive arrays
        // are filtered as one continuous stream.
        firFilter = FIRFilter(FILTER_ORDER, CUTOFF_FREQ, SAMPLE_RATE)
    }

    fun processAudio(audioData: ShortArray): ShortArray {
        val filteredAudioData = ShortArray(audioData.size)
        // 将音频数据转换为浮点数以便过滤
        for (i in audioData.indices) {
            // Dividing by 32768 maps -32768..32767 onto [-1, 1).
            val sample = audioData[i] / 32768.0 // 将16位音频转换为[-1,1]范围
            val filteredSample = firFilter.filter(sample)
            filteredAudioData[i] =
                (filteredSample * 32768.0).toInt().toShort() // 将浮点数转换回短整型
        }
        return filteredAudioData
    }

    companion object {
        private const val SAMPLE_RATE = 16000 // 采样率为16kHz
        private const val FILTER_ORDER = 300 // FIR滤波器阶数
        private const val CUTOFF_FREQ = 3800 // 低通滤波器截止频率（3.8kHz）
    }
}
