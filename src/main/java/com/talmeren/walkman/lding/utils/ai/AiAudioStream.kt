/*
 * Decodes Base64 audio chunks and appends them to ai/chatAudio/<pathName>/<messageId>.mp3 under
 * the app's external files directory. getStream hands out one shared instance. play sets the
 * message id and closes any open file, each write opens that file on demand and appends to it,
 * stop closes it, and release also drops the shared instance.
 */
package com.talmeren.walkman.lding.utils.ai

import android.util.Base64
import com.blankj.utilcode.util.PathUtils
import com.talmeren.walkman.lding.music.utils.MediaPlayerEqualizer
import com.vise.log.ViseLog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class AiAudioStream  constructor(val pathName: String) {

    private var audioFilePath = PathUtils.getExternalAppFilesPath()

    init {
        // This is the same directory that getPath returns, created up front so the first write can
        // open a file in it.
        val file = File(audioFilePath + "/ai/chatAudio/" + pathName + "/")
        if (!file.exists()) {
            file.mkdirs()
        }
    }

    private var isPlaying = false

    private var socketIsStop = false

    private var outputStream: FileOutputStream? = null

    private var messageId: String? = null


    fun write(data: String) {
        // Decoding and file I/O run on the IO dispatcher, but the runBlocking join below holds the
        // caller until they finish, so chunks reach the file in call order.
        val jib: Job = MainScope().launch(Dispatchers.IO) {
            val audioData = Base64.decode(data, Base64.DEFAULT)
            try {
                if (outputStream == null) {
                    // The file is opened in append mode, so a later play with the same messageId
                    // adds to the existing file instead of replacing it.
                    outputStream = FileOutputStream(File(getPath() + messageId + ".mp3"), true)
                }
                outputStream?.write(audioData)
            } catch (e: IOException) {
                e.printStackTrace()
                ViseLog.e(e.message)
            }
        }
        runBlocking {
            jib.join()
        }
    }

    companion object {
        private var aiAudioStream: AiAudioStream? = null
        /**
         * pathName is used only when no instance exists yet, and later calls get the existing
         * instance whatever they pass.
         */
        fun getStream(pathName: String): AiAudioStream {
            if (null == aiAudioStream) {
                aiAudioStream = AiAudioStream(pathName)
            }
            return aiAudioStream!!
        }
    }

    fun socketIsStop() {
        this.socketIsStop = true
    }

    fun setMessageId(messageId: String) {
        this.messageId = messageId
    }

    fun getPath(): String =  audioFilePath + "/ai/chatAudio/" + pathName + "/"

    /**
     * @param messageId 消息id
     */
    fun play( messageId: String? = null) {
        this.messageId = messageId
        MediaPlayerEqualizer.releaseGlobalSounds()
        socketIsStop = false
        isPlaying = false
        stop()
    }

    fun stop() {
        try {
            outputStream?.close()
            outputStream = null
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun release() {
        // The open stream is closed and the shared reference is dropped. The next getStream builds a new instance.
        stop()
        aiAudioStream = null
    }
}
