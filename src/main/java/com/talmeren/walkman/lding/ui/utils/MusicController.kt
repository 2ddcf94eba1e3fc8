/*
 * Controls playback by broadcasting Intents with one shared action string and an integer "command"
 * extra, reading and sometimes writing MusicService's static playback fields before sending. Each
 * helper sends a fixed code (play 0, pause 1, resume 3, seek 11, speed 15, volume 16), and
 * scenicVolume keeps the last gain set for each scenic id.
 */
package com.talmeren.walkman.lding.ui.utils

import android.content.Intent
import android.util.Log
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.vise.log.ViseLog

/**
 * 音乐播放器控制
 *
 */
object MusicController {
    val scenicVolume=HashMap<String,Int>()
    /**
     * 发送广播
     *
     * @param command
     */
    fun sendBroadcastOnCommand(command: Int) {
        val intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        intent.putExtra("command", command)
        // Codes 0 to 4, 6 and 30 also carry the current track index as "number"; any other code is
        // sent with only the command extra.
        when (command) {
            1, 2, 3 -> {
                intent.putExtra("number", MusicService.current_number)
                LoadingApp.getContext().sendBroadcast(intent)
            }
            0, 4 -> {
                intent.putExtra("number", MusicService.current_number)
                Log.d("", "music-----:: sendBroadcast:下一首 number: ${MusicService.current_number}")
                LoadingApp.getContext().sendBroadcast(intent)
            }
            6, 30 -> {
                intent.putExtra("number", MusicService.current_number)
                LoadingApp.getContext().sendBroadcast(intent)
            }
            else -> LoadingApp.getContext().sendBroadcast(intent)
        }
    }
    fun speed(speed:String,id:String){
        AppUtilsLy.saveSpeed(speed,id)
        MusicController.sendBroadcastOnCommand(15)
    }
    fun play(position:Int){
        // The index is stored first so that command 0 carries the new position in its "number"
        // extra.
        MusicService.current_number=position
        MusicController.sendBroadcastOnCommand(0)
    }
    fun pause(){
        MusicController.sendBroadcastOnCommand(1)
    }
    fun resume(){
        MusicController.sendBroadcastOnCommand(3)
    }
    /**
     * 跳转播放进度，并按当前状态恢复播放
     */
    fun seekTo(progress:Int){
        val broadcastIntent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
        broadcastIntent.putExtra("command",11)
        broadcastIntent.putExtra("seekBar_progress",progress)
        LoadingApp.getContext().sendBroadcast(broadcastIntent)
        // After the seek broadcast, status 2 is reset to 0 and followed by command 0, and status 1
        // is reset to 0 and followed by command 3; any other status sends nothing more.
        if (MusicService.current_status==2){
            MusicService.current_status=0
            sendBroadcastOnCommand(0)
        }else if (MusicService.current_status==1){
            MusicService.current_status=0
            sendBroadcastOnCommand(3)
        }
    }

    fun setVolumeGain(value:Int) {
        ViseLog.e(value)
        MusicService.song?.let {
            // Runs only while a song is loaded; its scenicId must be non-null, or the !! throws
            // before anything is broadcast.
            scenicVolume[it.scenicId!!]=value
            val intent=Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
            intent.putExtra("command", 16)
            intent.putExtra("value",value)
            LoadingApp.getContext().sendBroadcast(intent)
        }
    }
}
