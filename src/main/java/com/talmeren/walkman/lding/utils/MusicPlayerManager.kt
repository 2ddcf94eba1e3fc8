/*
 * Wraps a single shared MediaPlayer. Each playUrl call releases the previous player and starts an
 * asynchronous prepare, and the player only starts once preparation finishes. pause and resume can
 * be called before that point: they set pauseWhenPrepared so the prepared callback knows whether
 * to start. Once prepared, a Runnable on the main looper sends position and duration to
 * onProgressListener every 100 ms. Completion, error, stop and release all cancel it. The listener
 * fields are plain callbacks that callers replace, and each status callback receives the
 * isInfoPlay flag given to the call that fired it.
 */
package com.talmeren.walkman.lding.utils

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import java.io.IOException

object MusicPlayerManager {
    private var mediaPlayer: MediaPlayer? = null

    /**
     * True only from the prepared callback until stop, an error or release. seekTo, resume and
     * isPlaying check it, so none of them touch a player that isn't ready.
     */
    private var isPrepared: Boolean = false

    /**
     * Set when pause arrives before preparation finishes, so the prepared callback leaves the
     * player prepared but not started.
     */
    private var pauseWhenPrepared: Boolean = false

    /**
     * Records the intended play state rather than the player's own state. For example, resume
     * before preparation already sets it to true.
     */
    var isPlayerStatues : Boolean = false

    var onProgressListener: ((currentPosition: Int, duration: Int) -> Unit)? = null
    var onPlayPreparedListener : (() -> Unit)? = null
    var onPlayCompleteListener : (() -> Unit)? = null

    var onStatueChange : ((isInfoPlay:Boolean) -> Unit)? = null
    var onStatueChangeDetail : ((isInfoPlay:Boolean) -> Unit)? = null
    var onErrorListener: ((String) -> Unit)? = null

    var onRadioPlayListener : (() -> Unit)? = null
    var onRadioPlayCompleteListener : (() -> Unit)? = null
    var onTuTuRadioListener : (() -> Unit)? = null

    var onPlayCompleteListenerSearch : (() -> Unit)? = null
    var onPlayCompleteListenerDetail : (() -> Unit)? = null

    /**
     * Progress updates are posted here, so onProgressListener always runs on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper()) // 主线程 Handler

    private var progressRunnable: Runnable? = null

    /** 播放音频 */
    fun playUrl(url: String, isInfoPlay: Boolean = false, isAdoutPlay: Boolean = false, isTutuRadio : Boolean = false) {
        // Drops the old player and its progress loop, so at most one player exists at a time.
        release() // 每次新建播放前先释放旧资源

        // Fires on every play that isn't marked as radio.
        if (!isTutuRadio) {
            onTuTuRadioListener?.invoke()
        }

        mediaPlayer = MediaPlayer().apply {
            try {
                setDataSource(url)
                isPrepared = false
                pauseWhenPrepared = false
                // Returns at once; preparation finishes later, in the listener below.
                prepareAsync()

                setOnPreparedListener {
                    isPrepared = true
                    // If pause was called while preparing, the player stays prepared but idle, and
                    // a later resume starts it, since isPrepared is now true.
                    if (!pauseWhenPrepared) {
                        start()
                        isPlayerStatues = true
                    }
                    onStatueChange?.invoke(isInfoPlay)
                    onStatueChangeDetail?.invoke(isInfoPlay)
                    // isAdoutPlay suppresses only onPlayPreparedListener; the status and radio
                    // callbacks still fire.
                    if (!isAdoutPlay) {
                        onPlayPreparedListener?.invoke()
                    }
                    onRadioPlayListener?.invoke()
                    startProgressUpdate()
                }

                setOnCompletionListener {
                    isPlayerStatues = false
                    onStatueChange?.invoke(isInfoPlay)
                    onPlayCompleteListener?.invoke()
                    onPlayCompleteListenerSearch?.invoke()
                    onPlayCompleteListenerDetail?.invoke()
                    if (isTutuRadio) {
                        onRadioPlayCompleteListener?.invoke()
                    }
                    onStatueChangeDetail?.invoke(isInfoPlay)
                    stopProgressUpdate()
                }

                setOnErrorListener { _, what, extra ->
                    onErrorListener?.invoke("播放出错：$what | $extra")
                    isPrepared = false
                    isPlayerStatues = false
                    stopProgressUpdate()
                    onStatueChange?.invoke(isInfoPlay)
                    onStatueChangeDetail?.invoke(isInfoPlay)
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    true
                }

            } catch (e: IOException) {
                e.printStackTrace()
                // Thrown by setDataSource before prepareAsync runs. The unprepared player is still
                // assigned to mediaPlayer, and isPrepared stays false.
                onErrorListener?.invoke("地址错误：${e.message}")
            }
        }
    }

    /** 暂停 */
    fun pause(isInfoPlay: Boolean = false) {
        // Pauses a running player. While still preparing, it only sets the flag. A prepared but
        // idle player is left as it is.
        if (isPlaying()) {
            mediaPlayer?.pause()
        } else if (!isPrepared) {
            pauseWhenPrepared = true
        }
        isPlayerStatues = false
        onStatueChange?.invoke(isInfoPlay)
        onStatueChangeDetail?.invoke(isInfoPlay)
    }

    /** 继续播放 */
    fun resume(isInfoPlay: Boolean = false) {
        pauseWhenPrepared = false
        // Before preparation, clearing the flag is enough, because the prepared callback then
        // starts playback.
        if (isPrepared && !isPlaying()) {
            mediaPlayer?.start()
        }
        isPlayerStatues = true
        onStatueChange?.invoke(isInfoPlay)
        onStatueChangeDetail?.invoke(isInfoPlay)
    }

    /** 停止播放 */
    fun stop(isInfoPlay: Boolean = false) {
        mediaPlayer?.apply {
            // After stop, the player needs another prepare before it can play again. Clearing
            // isPrepared below keeps resume and seekTo from using it.
            stop()
        }
        isPrepared = false
        isPlayerStatues = false
        stopProgressUpdate()
        onStatueChange?.invoke(isInfoPlay)
        onStatueChangeDetail?.invoke(isInfoPlay)
        // Unlike release, stop also fires the completion listeners, just as a natural end would.
        onPlayCompleteListener?.invoke()
        onPlayCompleteListenerSearch?.invoke()
        onPlayCompleteListenerDetail?.invoke()
    }

    /** 跳转进度 */
    fun seekTo(position: Int) {
        if (isPrepared) {
            mediaPlayer?.seekTo(position)
        }
    }

    /**
     * A player that exists but is unprepared reports false, whatever MediaPlayer says.
     */
    fun isPlaying(): Boolean = mediaPlayer?.isPlaying == true && isPrepared
    fun getCurrentPosition(): Int = mediaPlayer?.currentPosition ?: 0
    fun getDuration(): Int = mediaPlayer?.duration ?: 0

    /** 开始刷新进度（每100ms） */
    private fun startProgressUpdate() {
        // Cancels any earlier loop first, so only one chain of posts runs at a time.
        stopProgressUpdate()
        progressRunnable = object : Runnable {
            override fun run() {
                val currentPosition = getCurrentPosition()
                val totalDuration = getDuration()
                onProgressListener?.invoke(currentPosition, totalDuration)
                // 继续下一次刷新
                mainHandler.postDelayed(this, 100L)
            }
        }
        // The first tick runs at once; each run then reposts itself 100 ms later until removed.
        mainHandler.post(progressRunnable!!)
    }

    /** 停止进度刷新 */
    private fun stopProgressUpdate() {
        // Removes the pending post, which ends the loop; the Runnable reference itself is kept.
        progressRunnable?.let {
            mainHandler.removeCallbacks(it)
        }
    }

    /** 释放资源 */
    fun release() {
        stopProgressUpdate()
        isPlayerStatues = false
        mediaPlayer?.apply {
            try {
                // Guarded because isPlaying and stop throw IllegalStateException in some player
                // states.
                if (isPlaying) {
                    stop()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            reset()
            try {
                release()
            } catch (e: NoSuchMethodError) {
                // 释放失败时直接丢弃引用
            }
        }
        // With no player, getCurrentPosition and getDuration return 0 and isPlaying returns false.
        mediaPlayer = null
        isPrepared = false
    }
}
