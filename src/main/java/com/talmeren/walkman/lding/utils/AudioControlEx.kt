/*
 * Broadcasts a music control command as an int extra on a fixed action string; commands 0 and 4
 * also carry MusicService.current_number.
 */
package com.talmeren.walkman.lding.utils

import android.content.Context
import android.content.Intent
import com.talmeren.walkman.lding.music.service.MusicService

fun Context.sendCmd(command:Int){
    val intent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
    intent.putExtra("command", command);
    if (command==0||command==4){
        intent.putExtra("number", MusicService.current_number);
    }
    this.sendBroadcast(intent)
}
