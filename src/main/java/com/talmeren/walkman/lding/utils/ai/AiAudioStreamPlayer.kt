/*
 * Decodes Base64 audio chunks into an mp3 file and plays that file while it is still being
 * written, using one MediaPlayer and one shared instance from getStreamPlayer. The first write
 * after play opens the file, records its path in mp3Paths and starts preparing it. Each time
 * playback completes, the same file is prepared again and resumed from the previous end, so newly
 * appended audio gets played. Callers reset with play, feed write, call socketIsStop when no more
 * chunks will come, and finish with release.
 */
package com.talmeren.walkman.lding.utils.ai

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.util.Base64
import com.blankj.utilcode.util.FileUtils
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

class AiAudioStreamPlayer constructor(val pathName: String = "") {

    private var audioFilePath = PathUtils.getExternalAppFilesPath()

    init {
        val file = File(getPath())
        if (!file.exists()) {
            file.mkdirs()
        }
    }

    var isPlaying = false

    private var socketIsStop = false

    private var mediaPlayer: MediaPlayer? = null

    var outputStream: FileOutputStream? = null

    private var messageId: String? = null
    var scenicId: String? = null

    //音频时长（毫秒）
    private var duration = 0
    /**
     * This starts at 1 so that it differs from duration 0, which makes the first prepare always
     * start playback even if socketIsStop is already set.
     */
    private var tempDuration = 1
    var mp3Paths = arrayListOf<String>()

    init {
        mediaPlayer = MediaPlayer()
        mediaPlayer?.setAudioAttributes(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
        )
        mediaPlayer?.setOnPreparedListener { mp ->
            if (tempDuration != duration || !socketIsStop) {
                tempDuration = duration
                MediaPlayerEqualizer.setGlobalSounds(mp, mp.audioSessionId)
                mediaPlayer?.seekTo(duration)
                mediaPlayer?.start()
            }else {
                ViseLog.e("播放完成")
                audioPlayListener?.audioPlayComplete()
            }

        }

        mediaPlayer?.setOnCompletionListener {
            //当前播放到的位置（毫秒）
            duration = mediaPlayer?.duration ?: 0
            if (mp3Paths.isNotEmpty()) {
                // Only the first recorded path is ever replayed here, so audio from a later file
                // in the list is not reached by this loop.
                val path = mp3Paths[0]
                MediaPlayerEqualizer.releaseGlobalSounds()
                mediaPlayer?.reset()
                mediaPlayer?.setDataSource(path)
                mediaPlayer?.prepareAsync()
            }

        }


    }

    fun write(data: String) {
        val jib: Job = MainScope().launch(Dispatchers.IO) {
            val audioData = Base64.decode(data, Base64.DEFAULT)
            try {
                if (outputStream == null) {
                    val timestamp = System.currentTimeMillis()
                    // The file is named by time when both ids are null, and otherwise as
                    // scenicId_messageId, where a missing id is written as the text "null".
                    val path = if (scenicId == null && messageId == null) {
                        getPath() + timestamp + ".mp3"
                    } else {
                        getPath() + scenicId + "_" + messageId + ".mp3"
                    }

                    outputStream = FileOutputStream(File(path), true)
                    mp3Paths.add(path)
                }

                outputStream?.write(audioData)
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    // This runs in finally so that playback can start even after a failed write.
                    // isPlaying ensures that only the first chunk after play starts it, and the
                    // completion listener drives all later prepares.
                    if (!isPlaying && mp3Paths.isNotEmpty()) {
                        isPlaying = true
                        mediaPlayer?.reset()
                        mediaPlayer?.setDataSource(mp3Paths[0])
                        mediaPlayer?.prepareAsync()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        runBlocking {
            jib.join()
        }
    }

    companion object {
        private var aiAudioStreamPlayer: AiAudioStreamPlayer? = null

        fun getStreamPlayer(pathName: String = ""): AiAudioStreamPlayer {
            if (null == aiAudioStreamPlayer) {
                aiAudioStreamPlayer = AiAudioStreamPlayer(pathName)
            }
            return aiAudioStreamPlayer!!
        }
    }

    fun socketIsStop() {
        this.socketIsStop = true
    }

    fun setMessageId(messageId: String) {
        this.messageId = messageId
    }

    fun getMessageId(): String? = messageId

    fun getPath(): String {
        // With an empty pathName, files go straight into the chatAudio directory, which is also
        // what release empties.
        return if (pathName.isEmpty()) {
            audioFilePath+ "/ai/chatAudio/"
        }else  audioFilePath + "/ai/chatAudio/" + pathName + "/"
    }

    /**
     * @param messageId //消息id
     * @param scenicId //景点Id
     */
    fun play(messageId: String? = null, scenicId: String? = null) {
        this.messageId = messageId
        this.scenicId = scenicId
        MediaPlayerEqualizer.releaseGlobalSounds()
        // The old paths are cleared so that the next write's file becomes mp3Paths[0], the one the
        // player loops over.
        mp3Paths.clear()
        socketIsStop = false
        isPlaying = false
        stop()
        duration = 0
        tempDuration = 1
    }

    fun stop() {
        try {
            outputStream?.close()
            outputStream = null
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun stopPlay() {
        mediaPlayer?.stop()
    }

    fun mediaIsPlay(): Boolean {
        return mediaPlayer?.isPlaying ?: false
    }

    /**
     * The MediaPlayer is released and nulled, so this instance cannot play again. Clearing the
     * shared reference makes getStreamPlayer build a fresh one.
     */
    fun release(isDelFile: Boolean = true) {
        stop()
        MediaPlayerEqualizer.releaseGlobalSounds()
        mediaPlayer?.stop()
        mediaPlayer?.release()
        if (isDelFile){
            FileUtils.deleteFilesInDir(File(getPath()))
        }
        mediaPlayer = null
        aiAudioStreamPlayer = null
    }

    interface AudioPlayListener {
        fun audioPlayComplete()
    }
    private var audioPlayListener: AudioPlayListener? = null

    fun setAudioPlayListener(audioPlayListener: AudioPlayListener) {
        this.audioPlayListener = audioPlayListener
    }
}
