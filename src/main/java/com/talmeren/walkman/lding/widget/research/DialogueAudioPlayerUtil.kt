/*
 * Plays one audio url at a time through a single MediaPlayer and reports progress to an
 * OnSeekListener. initPlay stops any current playback and then, in a main-scope coroutine, resets
 * or creates the player, sets a source url obtained from LoadingApp's proxy, and prepares it
 * asynchronously. When preparation finishes it starts playback, starts a progress poll and calls
 * loadComplete. The poll reads the position every 500 ms while isStart is true. stop and pause
 * cancel the poll; onDestroyed releases the player, so the next initPlay builds a new one.
 */
package com.talmeren.walkman.lding.widget.research

import android.media.MediaPlayer
import android.os.Handler
import com.talmeren.walkman.lding.utils.SSLHttpsUtils
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.vise.log.ViseLog
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DialogueAudioPlayerUtil {
    private var mPlayer: MediaPlayer? = null
    private val mHandler = Handler()
    private var mOnSeekListener: OnSeekListener? = null
    /**
     * Set true once playback starts and false only by stop or onDestroyed; it gates seekTo and
     * keeps the poll loop alive.
     */
    var isStart = false
    private var job: Job? = null
    private var job2: Job? = null
    fun initPlay(url: String?) {
        ViseLog.e("---------------------------")
        if (isPlaying()) {
            stop()
        }
        job = MainScope().launch {
            if (mPlayer != null) {
                mPlayer!!.reset()
            } else {
                mPlayer = MediaPlayer()
            }
            try {
                val cacheProxy = LoadingApp.getProxy()
                SSLHttpsUtils.init()
                val proxyUrl = cacheProxy!!.getProxyUrl(url.toString())
                mPlayer!!.setDataSource(proxyUrl)
            } catch (e: IOException) {
                e.printStackTrace()
                // Like a playback error (see the error listener below), the caller learns of it
                // through onComplete.
                mOnSeekListener?.onComplete()
                return@launch
            }
            mPlayer!!.prepareAsync()
            // Returning false leaves the error unhandled, so MediaPlayer then calls the completion
            // listener and the caller receives onComplete.
            mPlayer!!.setOnErrorListener { mediaPlayer, i, i2 -> false }
            mPlayer!!.setOnCompletionListener {
                if (mOnSeekListener != null)
                    mOnSeekListener!!.onComplete()
            }

            mPlayer!!.setOnPreparedListener {
                start()
                isStart = true
                updateProgress() // 更新歌曲的播放时间
                if (mOnSeekListener != null)
                    mOnSeekListener!!.loadComplete()
            }
        }
    }

    fun seekTo(seekProgress: Int){
        // Before the prepared callback has run, isStart is false, so an early seek is ignored
        // rather than sent to an unprepared player.
        if(isStart){
            mPlayer!!.seekTo(seekProgress)
        }
    }

    private fun updateProgress() {
        // Cancels the earlier poll so that only one loop posts progress at a time.
        if (job2 != null)
            job2!!.cancel()
        job2 = MainScope().launch {
            while (isStart) {
                if (isPlaying()) {
                    val currentPosition = mPlayer!!.getCurrentPosition()
                    mHandler.post {
                        if (mOnSeekListener != null)
                            // toSeconds truncates, so a position of 61500 ms is reported as 61.
                            mOnSeekListener!!.OnSeek(TimeUnit.MILLISECONDS.toSeconds(currentPosition.toLong()).toInt())
                    }
                }
                delay(500L)
            }
        }
    }

    fun start() {
        if (mPlayer == null || mPlayer!!.isPlaying) {
            return
        }
        mPlayer!!.start()
        isStart = true
        updateProgress()
    }

    fun isPlaying(): Boolean = if (mPlayer == null) false else mPlayer!!.isPlaying

    fun onDestroyed() {
        isStart = false
        if (mPlayer != null) {
            mPlayer!!.stop()
            mPlayer!!.release()
            mPlayer = null
        }
        if (job != null)
            job!!.cancel()
        if (job2 != null)
            job2!!.cancel()
    }

    fun stop() {
        if (job2 != null)
            job2!!.cancel()
        if (mPlayer != null && mPlayer!!.isPlaying) {
            mPlayer!!.stop()
        }
        isStart = false
    }

    /**
     * Leaves isStart true, so seekTo still works and a later start() resumes both playback and the
     * poll.
     */
    fun pause() {
        if (job2 != null)
            job2!!.cancel()
        if (mPlayer != null && mPlayer!!.isPlaying) {
            mPlayer!!.pause()
        }
    }

    fun setOnSeekListener(onSeekListener: OnSeekListener?) {
        mOnSeekListener = onSeekListener
    }

    interface OnSeekListener {
        /**
         * Receives the elapsed playback position in whole seconds.
         */
        fun OnSeek(per_100: Int)
        fun onComplete()
        fun loadComplete()
    }


}
