/*
 * Records 16 kHz mono 16-bit microphone audio on an IO coroutine and hands each chunk to a
 * listener as Base64 text. startRecording builds the AudioRecord and launches the loop.
 * stopRecording clears a flag so the loop ends, and the loop's finally block then stops and
 * releases the recorder and empties the audio folder. The first chunk of a session is saved as a
 * timestamped WAV file and sent as that file's Base64, and later chunks are sent as raw PCM
 * Base64. A second, optional listener is told for each chunk whether its level passes a threshold.
 */
package com.talmeren.walkman.lding.utils.ai

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.talmeren.walkman.lding.utils.encodeBase64
import com.talmeren.walkman.lding.utils.encodeBase64File
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AudioRecorderThread {
    /**
     * Counts chunks handled in the current session, where zero marks the chunk that gets a WAV
     * header. It is reset when the loop starts and in stopRecording.
     */
    private var recordCount = 0
    private var audioRecoRderListener: AudioRecoRderListener? = null
    private var audioRecordIsVolume: AudioRecordIsVolume? = null
    private val basePath: String = PathUtils.getExternalAppFilesPath()
    private var isRecording = false
    private var isRecordingPause = false
    private var audioRecord: AudioRecord? = null
    /**
     * Compared with the RMS of a chunk's samples, in raw 16-bit units.
     */
    private val THRESHOLD = 100.0 // 设定一个阈值，可以根据实际情况调整
    private val path: String
        get() = "$basePath/ai/audio/"

    init {
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        isRecording = false
        isRecordingPause = false
    }

    fun startRecording() {
        isRecording = true
        isRecordingPause = false
        audioRecord = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            SAMPLE_RATE_IN_HZ,
            CHANNEL_CONFIG,
            AUDIO_FORMAT,
            BUFFER_SIZE
        )
        this.start()
    }

    fun stopRecording() {
        // This only clears flags. The loop's finally block stops and releases the recorder once it
        // sees isRecording is false.
        isRecording = false
        isRecordingPause = false
        recordCount = 0
    }

    val isPause: Boolean
        get() = isRecordingPause

    fun pauseRecording() {
        isRecordingPause = true
    }

    fun resumeRecording() {
        isRecordingPause = false
    }

    private fun start() {
        MainScope().launch(Dispatchers.IO) {
            // A local copy lets the finally block still reach the recorder after the field is set
            // to null.
            val audioRecord = audioRecord ?: return@launch
            recordCount = 0
            audioRecord.startRecording()
            try {
                val buffer = ByteArray(BUFFER_SIZE)
                while (isRecording) {
                    // While paused the loop goes round without reading, so no data reaches either
                    // listener until resumeRecording clears the flag.
                    if (isRecordingPause) {
                        continue
                    }
                    val bytesRead = audioRecord.read(buffer, 0, BUFFER_SIZE)
                    if (bytesRead > 0) {
                        if (audioRecordIsVolume != null)
                            audioRecordIsVolume!!.recordIsVolume(isVoiceInputPresent(buffer, bytesRead))
                        writeFile(buffer, bytesRead)
                    }
                }
            } finally {
                audioRecord.stop()
                audioRecord.release()
                this@AudioRecorderThread.audioRecord = null
                // Removes the WAV files written during the session once recording ends.
                FileUtils.deleteFilesInDir(File(path))
            }
        }
    }

    // 检测是否有声音输入
    private fun isVoiceInputPresent(buffer: ByteArray, bufferSizeInBytes: Int): Boolean {
        // 计算音频信号的能量
        var energy = 0.0
        for (i in 0 until bufferSizeInBytes step 2) {
            // Joins two bytes as a little-endian sample: the low byte is masked to 0..255 and the
            // high byte keeps its sign, so 0x38 followed by 0xFF gives -200.
            val sample = (buffer[i].toInt() and 0xFF or (buffer[i + 1].toInt() shl 8)).toShort()
            energy += (sample * sample).toDouble()
        }
        // Root mean square over bytesRead / 2 samples. A 16384-byte chunk holding a steady ±200
        // signal gives 8192 samples and an RMS of 200, which is above the threshold of 100.
        energy = sqrt(energy / (bufferSizeInBytes / 2.0))

        return energy > THRESHOLD
    }

    private fun writeFile(bytes: ByteArray, bytesRead: Int) {
        try {
            val fileName = System.currentTimeMillis().toString() + ".wav"
            val filePath = "${path}${fileName}"
            // Only the first chunk of a session is written to disk, behind a 44-byte header
            // declaring bytesRead bytes of mono 16-bit data at 16 kHz.
            if (recordCount == 0) {
                val os: BufferedOutputStream = BufferedOutputStream(FileOutputStream(filePath))
                writeWavHeader(os, bytesRead, SAMPLE_RATE_IN_HZ, 1, 16)
                os.write(bytes)
                os.close()
            }
            // After stopRecording a chunk is still counted but not sent.
            if (isRecording) {
                if (recordCount == 0)
                    audioRecoRderListener?.updateBase64Data(filePath.encodeBase64File())
                else
                    audioRecoRderListener?.updateBase64Data(bytes.encodeBase64())
            }
            // An exception above skips this increment, so a failed first write is retried with the
            // next chunk.
            recordCount++
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun writeWavHeader(
        os: BufferedOutputStream, pcmDataSize: Int, sampleRate: Int,
        numChannels: Int, bitsPerSample: Int
    ) {
        os.write("RIFF".toByteArray())
        // The RIFF size is the data size plus the 36 header bytes that follow this field.
        os.write(intToBytes(pcmDataSize + 36, 4))
        os.write("WAVE".toByteArray())
        os.write("fmt ".toByteArray())
        os.write(intToBytes(16, 4)) // Subchunk size
        os.write(shortToBytes(1.toShort(), 2)) // Audio format (1 = PCM)
        os.write(shortToBytes(numChannels.toShort(), 2)) // Number of channels
        os.write(intToBytes(sampleRate, 4)) // Sample rate
        // For 16 kHz mono 16-bit audio this gives 32000 bytes per second and a block align of 2.
        os.write(intToBytes(sampleRate * numChannels * bitsPerSample / 8, 4)) // Byte rate
        os.write(shortToBytes((numChannels * bitsPerSample / 8).toShort(), 2)) // Block align
        os.write(shortToBytes(bitsPerSample.toShort(), 2)) // Bits per sample
        os.write("data".toByteArray())
        os.write(intToBytes(pcmDataSize, 4))
    }

    private fun intToBytes(value: Int, numBytes: Int): ByteArray {
        val bytes = ByteArray(numBytes)
        for (i in 0 until numBytes) {
            // Writes the lowest byte first, as WAV requires, so 0x12345678 becomes 78 56 34 12.
            bytes[i] = (value ushr (i * 8)).toByte()
        }
        return bytes
    }

    private fun shortToBytes(value: Short, numBytes: Int): ByteArray {
        val bytes = ByteArray(numBytes)
        for (i in 0 until numBytes) {
            bytes[i] = (value.toInt() ushr (i * 8)).toByte()
        }
        return bytes
    }

    fun setAudioRecoRderListener(audioRecoRderListener: AudioRecoRderListener) {
        this@AudioRecorderThread.audioRecoRderListener = audioRecoRderListener
    }

    fun setAudioRecordVolumeListener(audioRecordIsVolume: AudioRecordIsVolume) {
        this@AudioRecorderThread.audioRecordIsVolume = audioRecordIsVolume
    }

    interface AudioRecoRderListener {
        fun updateBase64Data(data: String)
    }

    interface AudioRecordIsVolume {
        fun recordIsVolume(isVolume: Boolean)
    }

    companion object {
        private const val SAMPLE_RATE_IN_HZ = 16000 // 采样率
        private const val CHANNEL_CONFIG: Int = AudioFormat.CHANNEL_IN_MONO // 单声道
        private const val AUDIO_FORMAT: Int = AudioFormat.ENCODING_PCM_16BIT // 16位
        private const val BUFFER_SIZE: Int = 16 * 1024 // 16KB缓冲区
    }
}
