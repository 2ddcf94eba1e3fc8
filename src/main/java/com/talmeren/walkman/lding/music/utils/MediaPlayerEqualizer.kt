package com.talmeren.walkman.lding.music.utils

import android.media.MediaPlayer
import android.media.audiofx.Equalizer
import android.media.audiofx.PresetReverb
import android.media.audiofx.Virtualizer
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.utils.KVUtils
import com.vise.log.ViseLog

/**
 * The MediaPlayer counterpart of PlayerEqualizer: the effects are attached to the player's own
 * audio session. An audition applies the effect it names; otherwise the stored GLOBAL_SOUNDS
 * effect applies while the headphones are connected (1 3D surround, 2 voice, 3 reverb).
 */
object MediaPlayerEqualizer {

    private var equalizer: Equalizer? = null        //均衡器
    private var mReverb: PresetReverb? = null       //预设混响
    private var reverb2: Virtualizer? = null       //虚拟环绕

    private fun soundType(isAudition: Boolean, auditionType: Int): Int = when {
        isAudition -> auditionType
        GlobalLiveData.isTuTuAiHeadphones.value == true -> KVUtils.getInstance()!!.getInt("GLOBAL_SOUNDS", 0)
        else -> 0
    }

    fun setGlobalSounds(mediaPlayer: MediaPlayer, audioSessionId: Int, isAudition: Boolean = false, auditionType: Int = -1) {
        releaseGlobalSounds(isAudition, auditionType)
        try {
            when (soundType(isAudition, auditionType)) {
                1 -> reverb2 = Virtualizer(0, audioSessionId).apply {
                    enabled = true
                    setStrength(800.toShort())
                }
                2 -> equalizer = Equalizer(0, audioSessionId).apply {
                    enabled = true
                    for (i in 0 until numberOfBands) {
                        val level = getBandLevel(i.toShort()) + if (i == 0 || i == 1) 200 else -200
                        setBandLevel(i.toShort(), level.toShort())
                    }
                }
                3 -> mReverb = PresetReverb(0, audioSessionId).apply {
                    preset = PresetReverb.PRESET_LARGEHALL
                    enabled = true
                }
                else -> {}
            }
        } catch (e: Exception) {
            ViseLog.e("音效加载失败")
        }
    }

    /**
     * Frees every effect held, whichever one the arguments name.
     */
    @Suppress("UNUSED_PARAMETER")
    fun releaseGlobalSounds(isAudition: Boolean = false, auditionType: Int = -1) {
        try {
            reverb2?.release()
            equalizer?.release()
            mReverb?.release()
        } catch (e: Exception) {
        }
        reverb2 = null
        equalizer = null
        mReverb = null
    }
}
