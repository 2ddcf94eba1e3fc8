/*
 * Plays raw 16-bit PCM at 24 kHz through one AudioTrack that callers feed chunk by chunk.
 * initAudioComponents builds and starts the track, enqueueAudioData writes bytes straight into it,
 * and release stops and frees it. The track is a lateinit field, so the other two calls need
 * initAudioComponents to run first.
 */
package com.talmeren.walkman.lding.utils.ai

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Build

class AudioDecoderPlayer {

    private var mediaCodec: MediaCodec? = null
    /**
     * Set only by initAudioComponents; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var audioTrack: AudioTrack
    var isPlaying: Boolean = false

    fun initAudioComponents() {
        audioTrack = createAudioTrack()
        // Playback starts before any data arrives, so each later write is heard as soon as the
        // track's buffer takes it.
        audioTrack.play()
    }

    /**
     * Describes AAC at 24 kHz with two channels, the same rate and channel count that the
     * AudioTrack is given.
     */
    private fun createMediaFormat(): MediaFormat {
        return MediaFormat().apply {
            setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC)
            setInteger(MediaFormat.KEY_SAMPLE_RATE, 24000)
            setInteger(MediaFormat.KEY_CHANNEL_COUNT, 2)
        }
    }

    private fun createAudioTrack(): AudioTrack {
        val audioTrack: AudioTrack
        // On API 26 and above the builder adds a low-latency performance mode. Older versions use
        // the constructor with the same rate, mask, encoding and minimum buffer size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioTrack = AudioTrack.Builder()
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
                .setAudioFormat(
                    AudioFormat.Builder()
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setSampleRate(24000)
                        .setChannelMask(AudioFormat.CHANNEL_IN_STEREO) // 2 channels
                        .build()
                )
                .setBufferSizeInBytes(
                    AudioTrack.getMinBufferSize(
                        24000,
                        AudioFormat.CHANNEL_IN_STEREO,
                        AudioFormat.ENCODING_PCM_16BIT
                    )
                )
                .setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY)
                .build()
        } else {
            audioTrack = AudioTrack(
                AudioManager.STREAM_MUSIC,
                24000,
                AudioFormat.CHANNEL_IN_STEREO,
                AudioFormat.ENCODING_PCM_16BIT,
                AudioTrack.getMinBufferSize(
                    24000,
                    AudioFormat.CHANNEL_IN_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT
                ),
                AudioTrack.MODE_STREAM
            )
        }
        return audioTrack
    }

    fun enqueueAudioData(data: ByteArray) {
        processAudioData(data)
    }

    private fun processAudioData(data: ByteArray) {
        // The track streams (the builder's default mode), so this byte-array write blocks until
        // the whole chunk is queued and paces the caller's thread to playback.
        audioTrack.write(data, 0, data.size)

    }

    fun release() {
        // After release the track cannot be used again until initAudioComponents builds a new one.
        audioTrack.stop()
        audioTrack.release()
    }



}
