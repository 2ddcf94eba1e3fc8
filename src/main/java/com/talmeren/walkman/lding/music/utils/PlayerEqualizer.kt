/*
 * Attaches one of three Android audio effects to an ExoPlayer session as an auxiliary effect,
 * chosen by the stored GLOBAL_SOUNDS value and applied only while the headphone flag in
 * GlobalLiveData is true. The singleton keeps each created effect in its own nullable field.
 * setGlobalSounds first calls releaseGlobalSounds, which disables, releases and nulls each held
 * effect and clears the player's aux effect info, and then builds the selected effect. Each setter
 * creates its effect at priority 0 on the given session, passes its id to the player with send
 * level 1, and logs any exception instead of throwing.
 */
package com.talmeren.walkman.lding.music.utils

import android.media.audiofx.Equalizer
import android.media.audiofx.PresetReverb
import android.media.audiofx.Virtualizer
import androidx.media3.common.AuxEffectInfo
import androidx.media3.exoplayer.ExoPlayer
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.utils.KVUtils
import com.vise.log.ViseLog

object PlayerEqualizer {

    private var equalizer: Equalizer? = null        //均衡器
    private var mReverb: PresetReverb? = null       //预设混响
    private var reverb2: Virtualizer? = null       //虚拟环绕

    fun setGlobalSounds(player: ExoPlayer,audioSessionId: Int) {
        //释放
        releaseGlobalSounds(player)
        //设置
        if (GlobalLiveData.isTuTuAiHeadphones.value == true) {
            // Values 1, 2 and 3 select the virtualizer, the equalizer and the large-hall reverb;
            // 0, the default when nothing is stored, or any other value leaves every effect
            // released.
            val int = KVUtils.getInstance()!!.getInt("GLOBAL_SOUNDS", 0)
            when (int) {
                1 -> {
                    set3DPresetReverb(player,audioSessionId) //3D音效
                }
                2 -> {
                    setEqualizer(player,audioSessionId) //立体声
                }
                3 -> {
                    setPresetReverb(player,audioSessionId) //明亮
                }
                else -> {

                }
            }
        }
    }

    /**
     * Frees every held effect, whatever GLOBAL_SOUNDS or the headphone flag now hold.
     */
    fun releaseGlobalSounds(mediaPlayer: ExoPlayer) {
        release3DPresetReverb(mediaPlayer)
        releaseEqualizer(mediaPlayer)
        releasePresetReverb(mediaPlayer)
    }

    private fun setEqualizer(mediaPlayer: ExoPlayer,audioSessionId:Int) {
        try {
            //音频播放控制 均衡器
            equalizer = Equalizer(0, audioSessionId)
            val id = equalizer!!.id
            mediaPlayer.setAuxEffectInfo(AuxEffectInfo(id, 1f))
            //打开均衡控制
            equalizer!!.enabled = true
            //逐个设置各频段
            val ba = equalizer!!.numberOfBands
            // Band levels are in millibels, so each shift of 200 moves a band by 2 dB from its
            // current level; for example, a band at 0 becomes 200 for bands 0 and 1 and -200 for
            // the rest.
            for (i in 0 until ba) {
                var c = equalizer!!.getBandLevel(i.toShort()).toInt()
                if (i == 0 || i == 1) {
                    c += 200//前两个频段调高，其余调低
                }else{
                    c -= 200
                }
                equalizer!!.setBandLevel(i.toShort(), c.toShort())
            }
        } catch (e: Exception) {
            ViseLog.e("音效加载失败")
        }
    }

    private fun releaseEqualizer(mediaPlayer: ExoPlayer) {
        try {
            if (equalizer != null) {
                equalizer!!.enabled = false
                equalizer!!.release()
                equalizer = null
            }
            // This runs even when no equalizer was held, so releasing any one effect detaches
            // whatever aux effect the player had.
            mediaPlayer.clearAuxEffectInfo()
        } catch (e: Exception) {
        }
    }

    private fun setPresetReverb(mediaPlayer: ExoPlayer,audioSessionId:Int) {
        try {
            //音频播放控制 预设混响
            mReverb = PresetReverb(0, audioSessionId) //创建预设混响
            mediaPlayer.setAuxEffectInfo(AuxEffectInfo(mReverb!!.id, 1f))
            mReverb!!.preset = PresetReverb.PRESET_LARGEHALL
            mReverb!!.enabled = true
        } catch (e: Exception) {
            ViseLog.e("音效加载失败")
        }
    }

    private fun releasePresetReverb(mediaPlayer: ExoPlayer) {
        try {
            if (mReverb != null) {
                mReverb!!.enabled = false
                mReverb!!.release()
                mReverb = null
            }
            mediaPlayer.clearAuxEffectInfo()
        } catch (e: Exception) {
        }
    }

    private fun set3DPresetReverb(mediaPlayer: ExoPlayer,audioSessionId:Int) {
        try {
            reverb2 = Virtualizer(0, audioSessionId)
            mediaPlayer.setAuxEffectInfo(AuxEffectInfo(reverb2!!.id, 1f))
            reverb2!!.enabled = true
            // Virtualizer strength ranges from 0 to 1000, so 800 is a strong setting below the
            // maximum.
            reverb2!!.setStrength(800.toShort())
        } catch (e: Exception) {
            ViseLog.e("音效加载失败")
        }
    }

    private fun release3DPresetReverb(mediaPlayer: ExoPlayer) {
        try {
            if (reverb2 != null) {
                reverb2!!.enabled = false
                reverb2!!.release()
                reverb2 = null
            }
            mediaPlayer.clearAuxEffectInfo()
        } catch (e: Exception) {
        }
    }

}
