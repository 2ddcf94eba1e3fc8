/*
 * Captures mono 16-bit microphone audio on a background thread and denoises each read with the
 * reducer chosen by denoiseMode. The result and its loudness go to a registered callback, with the
 * audio as little-endian bytes. startRecording builds the AudioRecord if needed and, in
 * DSP_SPECTRAL mode, blocks the caller while it learns a noise profile before starting the thread.
 * stopRecording clears the shared flag, waits for that thread, releases the recorder and resets
 * the reducers. Data and volume callbacks run on the recording thread, and onError runs on the
 * caller's.
 */
package com.talmeren.walkman.webrtcdenoise

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Process
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.log10
import kotlin.math.sqrt

class EnhancedAudioRecorder(
    private val sampleRate: Int = 16000,
    private val audioFormat: Int = AudioFormat.ENCODING_PCM_16BIT,
    private val channels: Int = AudioFormat.CHANNEL_IN_MONO,
    private val denoiseMode: DenoiseMode = DenoiseMode.ADAPTIVE
) {
    enum class DenoiseMode {
        NONE,
        MOVING_AVERAGE,
        ADAPTIVE,
        DSP_SPECTRAL,
        HYBRID
    }

    /**
     * onAudioData receives a byte count of twice the sample count, and onError is raised only when
     * the recorder cannot be initialized.
     */
    interface AudioDataCallback {
        fun onAudioData(data: ByteArray, size: Int)
        fun onAudioVolume(db: Double, level: Int)
        fun onError(message: String)
    }

    private var audioRecord: AudioRecord? = null
    /**
     * Atomic because startRecording and stopRecording set it on the caller's thread while the
     * recording loop polls it.
     */
    private val isRecording = AtomicBoolean(false)
    private var recordThread: Thread? = null
    private var callback: AudioDataCallback? = null
    /**
     * Minimum buffer size the platform reports for these settings; the same number is used as the
     * sample count of every read buffer.
     */
    private val bufferSize = AudioRecord.getMinBufferSize(sampleRate, channels, audioFormat)

    private val movingAverageReducer = MovingAverageNoiseReducer()
    private val adaptiveReducer = AdaptiveNoiseReducer(sampleRate)
    private val dspReducer = DSPNoiseReducer(sampleRate)

    fun initialize() {
        try {
            // A throwing constructor is only logged, and startRecording detects the failure by
            // checking the recorder state afterwards.
            audioRecord = AudioRecord(
                MediaRecorder.AudioSource.VOICE_RECOGNITION,
                sampleRate,
                channels,
                audioFormat,
                bufferSize
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun registerCallback(callback: AudioDataCallback) {
        this.callback = callback
    }

    fun startRecording() {
        // A second start while already recording is ignored.
        if (isRecording.get()) {
            return
        }

        // A missing or uninitialized recorder is released and rebuilt once; if it still fails, the
        // error callback fires and no thread starts.
        if (audioRecord == null || audioRecord!!.state != AudioRecord.STATE_INITIALIZED) {
            audioRecord?.release()
            initialize()
            if (audioRecord == null || audioRecord!!.state != AudioRecord.STATE_INITIALIZED) {
                callback?.onError("音频录制初始化失败")
                return
            }
        }

        // Runs before the thread starts and blocks the caller until learning ends; since
        // stopRecording resets the profile, each session learns it again.
        if (denoiseMode == DenoiseMode.DSP_SPECTRAL) {
            learnNoiseProfile()
        }

        isRecording.set(true)
        recordThread = Thread(recordRunnable)
        recordThread?.start()
    }

    // Records until 30 frames of 512 samples have been fed to the spectral reducer
    private fun learnNoiseProfile() {
        // The first 15360 samples, about 0.96 s at 16 kHz, become the noise estimate, so any
        // speech in that span is treated as noise.
        val learningBuffer = ShortArray(bufferSize)
        audioRecord?.startRecording()

        var framesLearned = 0
        val maxFrames = 30

        while (framesLearned < maxFrames && audioRecord != null) {
            val readSize = audioRecord?.read(learningBuffer, 0, bufferSize) ?: 0
            if (readSize <= 0) break

            if (readSize > 0) {
                val frameSize = 512
                // Samples past the last whole 512-sample chunk of each read are discarded.
                for (i in 0 until readSize step frameSize) {
                    if (i + frameSize <= readSize) {
                        val frame = learningBuffer.sliceArray(i until i + frameSize)
                        dspReducer.learnNoiseProfile(frame)
                        framesLearned++
                        if (framesLearned >= maxFrames) break
                    }
                }
            }
        }

        // Capture is stopped here and started again by the recording thread.
        audioRecord?.stop()
    }

    private val recordRunnable = Runnable {
        // Raises this thread to the platform's urgent-audio priority.
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)
        val audioBuffer = ShortArray(bufferSize)

        audioRecord?.startRecording()

        // Reads that return zero or a negative code are skipped and the loop tries again.
        while (isRecording.get() && audioRecord != null) {
            val readSize = audioRecord?.read(audioBuffer, 0, bufferSize) ?: 0

            if (readSize > 0) {
                val processedData = when (denoiseMode) {
                    DenoiseMode.NONE -> {
                        audioBuffer.sliceArray(0 until readSize)
                    }
                    DenoiseMode.MOVING_AVERAGE -> {
                        val data = audioBuffer.sliceArray(0 until readSize)
                        movingAverageReducer.process(data)
                    }
                    DenoiseMode.ADAPTIVE -> {
                        val data = audioBuffer.sliceArray(0 until readSize)
                        adaptiveReducer.process(data)
                    }
                    DenoiseMode.DSP_SPECTRAL -> {
                        // DSPNoiseReducer works on exactly 512 samples; each whole 512-sample
                        // chunk is processed and a trailing partial chunk passes through unprocessed.
                        val data = audioBuffer.sliceArray(0 until readSize)
                        var offset = 0
                        while (offset + 512 <= readSize) {
                            val frame = dspReducer.process(data.sliceArray(offset until offset + 512))
                            frame.copyInto(data, offset)
                            offset += 512
                        }
                        data
                    }
                    DenoiseMode.HYBRID -> {
                        val data = audioBuffer.sliceArray(0 until readSize)
                        // The adaptive reducer's output feeds the moving-average reducer.
                        movingAverageReducer.process(adaptiveReducer.process(data))
                    }
                }

                // Volume is measured after denoising, so it reflects the processed signal.
                val volumeInfo = calculateVolume(processedData)
                val byteData = shortArrayToByteArray(processedData)

                callback?.onAudioData(byteData, byteData.size)
                callback?.onAudioVolume(volumeInfo.db, volumeInfo.level)
            }
        }

        audioRecord?.stop()
    }

    @Throws(InterruptedException::class)
    fun stopRecording() {
        // The loop sees the cleared flag after its current read returns, and join waits at most
        // one second for it.
        isRecording.set(false)
        recordThread?.join(1000)
        recordThread = null

        audioRecord?.stop()
        // After release, the next startRecording builds a new recorder through initialize.
        audioRecord?.release()
        audioRecord = null

        // Clears reducer state so that a new session starts without carry-over.
        movingAverageReducer.reset()
        adaptiveReducer.reset()
        dspReducer.resetNoiseProfile()
    }

    private fun calculateVolume(audio: ShortArray): VolumeInfo {
        var sum = 0.0
        for (sample in audio) {
            // The square is computed in Int; the largest, (-32768)² = 1073741824, still fits.
            sum += (sample * sample).toDouble()
        }
        val rms = sqrt(sum / audio.size)
        // dB is relative to full scale 32767; for example, rms 100 gives about -50.3 dB and level
        // 5, and a full-scale rms gives 0 dB and level 9.
        val db = if (rms > 1e-10) 20 * log10(rms / 32767.0) else -120.0
        val level = when {
            db > -20.0 -> 9
            db > -30.0 -> 8
            db > -40.0 -> 7
            db > -50.0 -> 6
            db > -60.0 -> 5
            db > -70.0 -> 4
            db > -80.0 -> 3
            db > -90.0 -> 2
            db > -100.0 -> 1
            else -> 0
        }
        return VolumeInfo(db, level)
    }

    data class VolumeInfo(val db: Double, val level: Int)

    // Little-endian 16-bit PCM
    private fun shortArrayToByteArray(data: ShortArray): ByteArray {
        val bytes = ByteArray(data.size * 2)
        for (i in data.indices) {
            // For example, -2 (0xFFFE) becomes 0xFE followed by 0xFF.
            bytes[i * 2] = (data[i].toInt() and 0xFF).toByte()
            bytes[i * 2 + 1] = ((data[i].toInt() shr 8) and 0xFF).toByte()
        }
        return bytes
    }
}
