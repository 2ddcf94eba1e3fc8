package com.talmeren.walkman.lding.utils.ai

import android.content.Context
import com.talmeren.walkman.webrtcdenoise.EnhancedAudioRecorder
import com.vise.log.ViseLog

/**
 * Records 16 kHz mono PCM from the microphone and hands each chunk and its loudness to the
 * registered callback. recordModel picks the noise handling chosen in RecordSwitchModelDialog:
 * 1 none, 2 the local adaptive reducer, 3 the combined reducer (the place of the cloud one).
 */
class AudioRecorderManager private constructor(recordModel: Int) {

    interface AudioDataCallback {
        fun onAudioData(bs: ByteArray?, size: Int)
        fun onAudioVolume(db: Double, volume: Int)
    }

    companion object {
        fun getInstance(context: Context, recordModel: Int): AudioRecorderManager {
            return AudioRecorderManager(recordModel)
        }
    }

    private val recorder = EnhancedAudioRecorder(
        denoiseMode = when (recordModel) {
            2 -> EnhancedAudioRecorder.DenoiseMode.ADAPTIVE
            3 -> EnhancedAudioRecorder.DenoiseMode.HYBRID
            else -> EnhancedAudioRecorder.DenoiseMode.NONE
        }
    )

    fun registerCallBack(callback: AudioDataCallback) {
        recorder.registerCallback(object : EnhancedAudioRecorder.AudioDataCallback {
            override fun onAudioData(data: ByteArray, size: Int) = callback.onAudioData(data, size)

            override fun onAudioVolume(db: Double, level: Int) = callback.onAudioVolume(db, level)

            override fun onError(message: String) {
                ViseLog.e(message)
            }
        })
    }

    fun startRecord() {
        recorder.startRecording()
    }

    fun stopRecord() {
        try {
            recorder.stopRecording()
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
    }
}
