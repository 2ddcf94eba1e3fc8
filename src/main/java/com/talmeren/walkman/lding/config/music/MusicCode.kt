/*
 * Defines Short codes for music and playback events, running from the player states 0 to 3 through
 * actions up to 24. The numbering skips 10 to 15, jumping from 9 to 16, so the codes are not
 * contiguous. MusicEvent accepts these directly through its Short constructors, which widen them
 * to Int. Each value is unique within this object.
 */
package com.talmeren.walkman.lding.config.music

object MusicCode {

    // 播放中
    const val SYN_CODE_MUSIC_PLAYING_DATA: Short = 0

    // 暂停中
    const val SYN_CODE_MUSIC_PAUSED_DATA: Short = 1

    // 播放完成
    const val SYN_CODE_MUSIC_COMPLETED_DATA: Short = 2

    // 停止
    const val SYN_CODE_MUSIC_STOP_DATA: Short = 3

    // 播放语音后读百度
    const val MESSAGE_PLAY_VOICE_MUSIC_BAIDU: Short = 4

    // 播放语音后读音频
    const val MESSAGE_PLAY_VOICE_MUSIC_ITEM: Short = 5

    // 趣味音频弹窗
    const val MESSAGE_FUNNY_AUDIO_DIALOG: Short = 6

    // 趣味音频跳转指南
    const val MESSAGE_FUNNY_GO_GUIDE: Short = 7

    // 红色之旅跳转下一个
    const val MESSAGE_REDLINE_NEXT: Short = 8

    // 红色之旅上一个
    const val MESSAGE_REDLINE_PREVIOU: Short = 9

    // 红色之旅列表点击
    const val MESSAGE_REDLINE_ITEMCLICK: Short = 16

    // 红色之旅背景音频播放
    const val MESSAGE_REDLINE_BACAUDIO_PLAY: Short = 17

    // 红色之旅背景音频暂停
    const val MESSAGE_REDLINE_BACAUDIO_PAUSE: Short = 18

    // 音频完成
    const val COMPLE_OKK: Short = 19

    // 信息窗口显示或隐藏
    const val INFORWINDOWS_SHOW_OR_HIDE: Short = 20

    // 音频播放刷新悬浮图片
    const val MUSIC_PLAYING_REF_FLOATIMG: Short = 21

    // 旋转角度
    const val MAP_ANGLE_CODE: Short = 22

    // 播放收起展开
    const val MODEL_HIDE_SHOW: Short = 23

    // 检查播放器
    const val CHECK_PLAYER: Short = 24

}
