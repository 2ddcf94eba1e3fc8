/*
 * Wraps one SoundPool for short effect sounds. Construction preloads ten raw resources and records
 * their sound IDs in order, and the other methods forward to the pool. The stop, pause and resume
 * calls take the stream ID that play returns, not a sound ID. After release the pool field is
 * null, so any later call on the same instance throws NullPointerException through the !! access.
 */
package com.talmeren.walkman.lding.widget.research

import android.content.Context
import android.media.SoundPool
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.AppConfig

class SoundPoolUtils(private val context: Context) {

    private var soundPool: SoundPool? = null

    /**
     * Sound IDs in load order, so index 0 is click and index 9 is specialClick. Loading finishes
     * asynchronously, so a play issued right after construction may not sound yet.
     */
    val soundIds = ArrayList<Int>()

    companion object{
        // At most five streams play at once in this pool.
        private const val MAX_SREAMS = 5
    }

    init {
        soundIds.clear()
        soundPool =
            SoundPool.Builder().setMaxStreams(SoundPoolUtils.MAX_SREAMS).build()

        val click = soundPool!!.load(context, R.raw.click, 1)
        val addFraction = soundPool!!.load(context, R.raw.add_fraction, 1)
        val answerError = soundPool!!.load(context, R.raw.answer_error, 1)
        val answerSuccess = soundPool!!.load(context, R.raw.answer_success, 1)
        val bubbleClick = soundPool!!.load(context, R.raw.bubble_click, 1)
        val cardClick = soundPool!!.load(context, R.raw.card_click, 1)
        val commentOnStars = soundPool!!.load(context, R.raw.comment_on_stars, 1)
        val identityUpgrade = soundPool!!.load(context, R.raw.identity_upgrade, 1)
        val medal = soundPool!!.load(context, R.raw.medal, 1)
        val specialClick = soundPool!!.load(context, R.raw.special_click, 1)

        soundIds.add(click)
        soundIds.add(addFraction)
        soundIds.add(answerError)
        soundIds.add(answerSuccess)
        soundIds.add(bubbleClick)
        soundIds.add(cardClick)
        soundIds.add(commentOnStars)
        soundIds.add(identityUpgrade)
        soundIds.add(medal)
        soundIds.add(specialClick)
    }

    fun load(resId: Int) {
        // The returned sound ID is dropped and is not added to soundIds.
        soundPool!!.load(context, resId, 1)
    }

    fun unload(soundID: Int) {
        soundPool!!.unload(soundID)
    }

    /**
     * 播放硬件提示音（非循环）
     * @param soundID
     * @param leftVolume 左耳机声道
     * @param rightVolume 右耳机声道
     * @param priority 优先级
     * @param loop 是否循环
     * @param rate 播放速率
     */
    @JvmOverloads
    fun play(
        soundID: Int,
        leftVolume: Float = 1f,
        rightVolume: Float = 1f,
        priority: Int = 0,
        loop: Int = 0,
        rate: Float = 1f
    ): Int {
        // Returns the stream ID that stop, pausea and resume expect; SoundPool returns 0 when
        // playing fails.
        return soundPool!!.play(soundID, leftVolume, rightVolume, priority, loop, rate)
    }

    /**
     * 播放硬件提示音（受配置开关控制，关闭时返回 -1）
     * @param soundID
     */
    fun loopPlay(soundID: Int): Int {
        // When the AppConfig switch is off, nothing plays and -1 comes back instead of a stream
        // ID. Otherwise the sound plays once at full volume, because loop is 0.
        if (!AppConfig.RESEARCH_SOUNDPOOL_PLAYER) {
            return -1
        }
        return play(soundID, 1f, 1f, 0, 0, 1f)
    }

    /**
     * 停止硬件提示音
     *
     * @param streamId
     */
    fun stop(streamId: Int) {
        soundPool!!.stop(streamId)
    }

    /**
     * 暂停硬件提示音
     *
     * @param streamId
     */
    fun pausea(streamId: Int) {
        soundPool!!.pause(streamId)
    }

    /**
     * 恢复硬件提示音
     *
     * @param streamId
     */
    fun resume(streamId: Int) {
        soundPool!!.resume(streamId)
    }

    /**
     * 暂停所有硬件提示音
     */
    fun pauseAll() {
        // autoPause pauses every active stream, and the autoResume in resumeAll restarts the ones
        // it paused.
        soundPool!!.autoPause()
    }

    /**
     * 恢复所有硬件提示音
     */
    fun resumeAll() {
        soundPool!!.autoResume()
    }

    /**
     * 释放资源
     *
     */
    fun release() {
        // The null check makes a second release a no-op.
        if (soundPool != null) {
            soundPool!!.release()
            soundPool = null
        }
    }
}
