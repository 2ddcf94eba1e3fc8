/*
 * Appends audio byte chunks to a .pcm file under the app's external files directory at ai/test/,
 * then plays that file back. The first write after a stop opens a new file named by the current
 * milliseconds and keeps its stream for later writes. stop closes the stream and starts playback.
 */
package com.talmeren.walkman.lding.utils.ai

import com.blankj.utilcode.util.PathUtils
import com.vise.log.ViseLog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object WriteFileUtils {
    private var audioFilePath: String = PathUtils.getExternalAppFilesPath()
    private var outputStream: FileOutputStream? = null
    private fun getPath(): String {
        return "$audioFilePath/ai/test/"
    }

    private var pcmPath: String

    init {
        val folder = File(getPath())
        if (!folder.exists()) {
            folder.mkdirs()
        }
        pcmPath = ""
    }

    @Throws(InterruptedException::class)
    fun write(stream: ByteArray) {
        // runBlocking with join makes write wait until the IO coroutine has written the chunk, so
        // chunks land in call order.
        runBlocking {
            MainScope().launch(Dispatchers.IO) {
                try {
                    if (outputStream == null) {
                        val currentTimeMillis = System.currentTimeMillis()
                        pcmPath = getPath() + currentTimeMillis + ".pcm"
                        outputStream = FileOutputStream(File(pcmPath), true)
                    }
                    outputStream?.write(stream)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }.join()
        }

    }

    fun stop() {
        try {
            outputStream?.close()
            outputStream = null
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Playback is in finally so it starts even when closing fails, and it runs on its own
            // thread so stop returns at once.
            playPCM()
        }
    }

    private fun playPCM() {
        ViseLog.e("播放PCM")
        Thread { try { PcmFilePlayer(16000).playFile(pcmPath) } catch (e: Exception) { e.printStackTrace() } }.start()
    }
}
