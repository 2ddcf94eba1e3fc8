/*
 * Writes Base64 audio chunks to an MP3 file and plays that file while it is still growing. play()
 * resets state for a new message, and the first write() opens the file and starts asynchronous
 * preparation. After that, onCompletion records how far playback got and reloads the file.
 * onPrepared then seeks to that point and keeps playing, so audio appended in between gets heard.
 * When a reload shows no new length, the listener is told playback is complete. The companion
 * keeps one shared instance until release().
 */
package com.talmeren.walkman.lding.utils.ai

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.util.Base64
import com.blankj.utilcode.util.PathUtils
import com.vise.log.ViseLog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class AIWriteAudioPlayUtils(val pathName: String = "") : MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    /**
     * Ensures write() starts preparation only once per message; setPlayTime clears it so a later
     * write can prepare again.
     */
    private var isPlaying = false
    private var mediaPlayer: MediaPlayer? = null
    private var outputStream: FileOutputStream? = null
    /**
     * Length captured at the last completion; onPrepared uses it as the seek position.
     */
    private var duration = 0
    /**
     * Last position seeked to; it starts at 1 so the first prepare, with duration 0, differs and
     * begins playback from 0.
     */
    private var tempDuration = 1

    var messageId: String? = null
        private set
    private var scenicId: String? = null

    private var audioFilePath = PathUtils.getExternalAppFilesPath()
    private var mp3Path = ""
    /**
     * Each non-empty pathName gets its own subfolder under ai/chatAudio.
     */
    private val path = if (pathName.isEmpty()) {
        "$audioFilePath/ai/chatAudio/"
    } else {
        "$audioFilePath/ai/chatAudio/$pathName/"
    }



    private var audioPlayListener: AudioPlayListener? = null
    fun setAudioPlayListener(audioPlayListener: AudioPlayListener) {
        this.audioPlayListener = audioPlayListener
    }


    init {
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        mediaPlayer = MediaPlayer()
        mediaPlayer!!.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        )
        mp3Path = ""
    }

    /**
     * Unless play() cleared mp3Path, reloads the file so newly appended data can be played from
     * where playback ended.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        duration = mediaPlayer?.duration ?: 0
        if (mp3Path.isNotEmpty()) {
            mediaPlayer?.reset()
            mediaPlayer?.setDataSource(mp3Path)
            mediaPlayer?.prepareAsync()
        }
    }

    /**
     * Example: the first prepare seeks to 0 and plays. Completion at 5000 ms reloads, and 0
     * differs from 5000, so it seeks to 5000 and plays on. If the next completion again reports
     * 5000, the two match and completion is reported.
     */
    override fun onPrepared(mp: MediaPlayer?) {
        ViseLog.e("$tempDuration-------$duration")
        if (tempDuration != duration) {
            tempDuration = duration
            mediaPlayer?.seekTo(duration)
            mediaPlayer?.start()
        } else {
            audioPlayListener?.audioPlayComplete()
        }
    }

    /**
     * Lowering tempDuration by one makes it differ from duration. With both at 5000 it becomes
     * 4999, so the next prepare plays from 5000 instead of reporting completion.
     */
    fun setPlayTime() {
        isPlaying = false
        tempDuration -= 1
    }

    fun write(stream: String) {
        // runBlocking plus join blocks the caller until this chunk is written, while the work
        // itself runs on the IO dispatcher.
        runBlocking {
            MainScope().launch(Dispatchers.IO) {
                val decodedBytes = Base64.decode(stream, Base64.DEFAULT)
                try {
                    if (outputStream == null) {
                        // If either id is set, the name is scenicId_messageId, with a null id
                        // shown as "null"; otherwise the current time in milliseconds is used.
                        val newPath = if (scenicId != null || messageId != null) {
                            "$path${scenicId}_$messageId.mp3"
                        } else {
                            "$path${System.currentTimeMillis()}.mp3"
                        }
                        // Opened in append mode, so an existing file of the same name is extended.
                        outputStream = FileOutputStream(File(newPath), true)
                        mp3Path = newPath
                    }
                    outputStream?.write(decodedBytes)
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    try {
                        // Runs in finally, so preparation starts even after a failed write, as
                        // long as a file path exists.
                        if (!isPlaying && mp3Path.isNotEmpty()) {
                            isPlaying = true
                            mediaPlayer?.stop()
                            mediaPlayer?.reset()
                            mediaPlayer?.setDataSource(mp3Path)
                            mediaPlayer?.prepareAsync()
                            mediaPlayer?.setOnCompletionListener(this@AIWriteAudioPlayUtils)
                            mediaPlayer?.setOnPreparedListener(this@AIWriteAudioPlayUtils)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }.join()
        }
    }

    fun play(messageId: String? = null, scenicId: String? = null) {

        this.messageId = messageId
        this.scenicId = scenicId

        try {
            // Clearing mp3Path and the listeners stops reloads of the previous file; closing the
            // stream makes the next write open a new one. Playback itself begins only on that
            // write.
            mp3Path = ""
            mediaPlayer?.setOnCompletionListener(null)
            mediaPlayer?.setOnPreparedListener(null)
            isPlaying = false
            outputStream?.close()
            outputStream = null
            duration = 0
            tempDuration = 1
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun stop() {
        // Closes only the file; playback goes on, and a later write opens a file again by the same
        // naming rule.
        try {
            outputStream?.close()
            outputStream = null
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Detaching the listeners prevents any further reload or completion callback; the file stays
     * open.
     */
    fun stopPlay() {
        mediaPlayer?.stop()
        mediaPlayer?.setOnCompletionListener(null)
        mediaPlayer?.setOnPreparedListener(null)
    }

    fun mediaIsPlay(): Boolean {
        return mediaPlayer?.isPlaying ?: false
    }

    fun release() {
        // After release this instance cannot play again.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        try {
            outputStream?.close()
            outputStream = null
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Clearing the cache makes getStreamPlayer build a fresh instance.
        aiAudioStreamPlayer = null
    }

    /**
     * Called from onPrepared when a reload brings no length beyond the last completion.
     */
    interface AudioPlayListener {
        fun audioPlayComplete()
    }

    companion object {
        private var aiAudioStreamPlayer: AIWriteAudioPlayUtils? = null
        /**
         * pathName only takes effect when the instance is first created; later calls return the
         * cached one unchanged.
         */
        fun getStreamPlayer(pathName: String = ""): AIWriteAudioPlayUtils {
            if (aiAudioStreamPlayer == null) {
                aiAudioStreamPlayer = AIWriteAudioPlayUtils(pathName)
            }
            return aiAudioStreamPlayer!!
        }
    }
}
