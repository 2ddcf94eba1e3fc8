/*
 * Plays a whole raw PCM file synchronously. It reads every byte into memory, loads them into a
 * static AudioTrack sized to the file, starts it, and polls every 100 ms until playback ends
 * before releasing the track, so the caller's thread blocks for the length of the audio.
 */
package com.talmeren.walkman.lding.utils.ai

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import java.io.File
import java.io.RandomAccessFile

class PcmFilePlayer(
    private val sampleRate: Int = 16000,
    private val channel: Int = AudioFormat.CHANNEL_OUT_MONO,
    private val encoding: Int = AudioFormat.ENCODING_PCM_16BIT
) {
    fun playFile(filePath: String) {
        val file = File(filePath)
        if (!file.exists()) throw IllegalArgumentException("File not found: $filePath")

        // 一次性读取全部数据
        val (byteSize, audioData) = RandomAccessFile(file, "r").use { raf ->
            val fileLength = raf.length().toInt()
            ByteArray(fileLength).apply { raf.readFully(this) }
        }.let { it.size to it }

        // 配置静态模式播放器（适合完整数据播放）
        @Suppress("DEPRECATION")
        val audioTrack = AudioTrack(
            AudioManager.STREAM_MUSIC,
            sampleRate,
            channel,
            encoding,
            byteSize,
            AudioTrack.MODE_STATIC
        )

        // 检查写入完整性
        val written = audioTrack.write(audioData, 0, byteSize)
        // A short write would otherwise play only part of the file.
        if (written != byteSize) {
            throw RuntimeException("Failed to write full PCM data")
        }

        // 开始播放并等待完成
        audioTrack.play()
        // The wait ends when the play head reaches the buffer's frame count or the track stops
        // playing. A 32000-byte file at the 16 kHz mono 16-bit defaults holds 16000 frames, about
        // one second.
        while (audioTrack.playState == AudioTrack.PLAYSTATE_PLAYING && audioTrack.playbackHeadPosition < audioTrack.bufferSizeInFrames) {
            Thread.sleep(100)
        }
        audioTrack.release()
    }
}
