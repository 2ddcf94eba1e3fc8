/*
 * Plays one looping background track through a single MediaPlayer that is reused across calls.
 * initPlay is gated by one of two AppConfig flags, chosen by type, and stops current playback. It
 * then resets or creates the player on the main scope, passes the URL through LoadingApp's proxy
 * and prepares it asynchronously. The prepared listener starts playback and reports loadComplete
 * to the listener, and completion reports onComplete. onDestroyed releases the player, cancels the
 * launched job and clears isInitialized, so a later initPlay builds a fresh player.
 */
package com.talmeren.walkman.lding.widget.research

import android.media.MediaPlayer
import com.talmeren.walkman.lding.config.AppConfig
import com.talmeren.walkman.lding.utils.SSLHttpsUtils
import com.talmeren.walkman.library.load.conn.LoadingApp
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * 背景音乐播放器
 */
class BackgroundAudioPlayUtil {

    /**
     * Kept between initPlay calls and reset there; only onDestroyed releases it and sets it to
     * null.
     */
    private var mPlayer: MediaPlayer? = null

    private var mOnSeekListener: OnPlayListener? = null
    /**
     * Set as soon as prepareAsync is requested, before preparation finishes, so it does not by
     * itself mean the track is ready to play.
     */
    private var isInitialized = false

    /**
     * Holds only the most recent initPlay coroutine; onDestroyed cancels it.
     */
    private var job: Job? = null

    //初始化播放器
    fun initPlay(url: String, type: Int) {
        // type 0 checks one flag and type 1 the other; any other type passes both checks and
        // always loads.
        if (!AppConfig.RESEARCH_BACKGEOUND_PLAYER && type == 0) return
        if (!AppConfig.RESEARCH_BACKGEOUND_INNER_PLAYER && type == 1) return
        if (isPlaying()) stop()
        // The player work runs on the main dispatcher, so the listeners set below are called on
        // the main thread as well.
        this.job= MainScope().launch {
            try {
                if (mPlayer != null) {
                    mPlayer!!.reset()
                } else {
                    mPlayer = MediaPlayer()
                }
                val proxy = LoadingApp.proxy
                SSLHttpsUtils.init()
                val proxyUrl = proxy!!.getProxyUrl(url)
                // 播放的内容地址
                mPlayer!!.setDataSource(proxyUrl)
                // Returns at once; playback begins in the prepared listener, not here.
                mPlayer!!.prepareAsync()
                mPlayer!!.isLooping = true
                isInitialized = true //成功后置为true
                // Returning false means the error is not marked handled by this listener.
                mPlayer!!.setOnErrorListener(MediaPlayer.OnErrorListener { mp, what, extra -> false })
                mPlayer!!.setOnCompletionListener {
                    if (mOnSeekListener != null) mOnSeekListener!!.onComplete()
                }
                mPlayer!!.setOnPreparedListener {
                    start()
                    if (mOnSeekListener != null) mOnSeekListener!!.loadComplete()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

    }

    //开始
    fun start() {
        if (mPlayer == null) return
        // The early return applies only while isInitialized is false; once it is true, start is
        // called even if the player is already playing.
        if (!isInitialized) if (mPlayer!!.isPlaying) return
        mPlayer!!.start()
    }


    //混音模式
    fun setVolumeMix() {
        if (mPlayer == null) return
        if (!isInitialized) return
        // The volume changes only while the player is playing, so a call made before preparation
        // finishes has no effect.
        if (mPlayer!!.isPlaying) {
            mPlayer!!.setVolume(0.5f, 0.5f)
        }
    }

    //全音量
    fun setVolumeMax() {
        if (mPlayer == null) return
        if (!isInitialized) return
        if (mPlayer!!.isPlaying) {
            mPlayer!!.setVolume(1.0f, 1.0f)
        }
    }


    fun isPlaying(): Boolean {
        return isInitialized && mPlayer != null && mPlayer!!.isPlaying
    }

    /**
     * The player is released and set to null before the job is cancelled, and isInitialized is
     * reset last.
     */
    fun onDestroyed() {
        if (mPlayer != null) {
            mPlayer!!.stop()
            mPlayer!!.release()
            mPlayer = null
        }
        if (job != null)
            job!!.cancel()
        isInitialized = false
    }

    /**
     * The player is not reset or released here; the next initPlay resets it before setting a new
     * source.
     */
    fun stop() {
        if (mPlayer != null) {
            if (mPlayer!!.isPlaying) mPlayer!!.stop()
        }
    }

    fun pause() {
        if (mPlayer != null) {
            if (mPlayer!!.isPlaying) mPlayer!!.pause()
        }
    }

    fun setOnSeekListener(onSeekListener: OnPlayListener?) {
        mOnSeekListener = onSeekListener
    }

    interface OnPlayListener {
        fun onComplete()
        fun loadComplete()
    }
}
