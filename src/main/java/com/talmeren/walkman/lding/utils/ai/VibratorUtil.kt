/*
 * Keeps one process-wide Vibrator, fetched once by init. It plays a single pulse or a waveform,
 * using VibrationEffect from Android O on and the older overloads below it. Calls made before
 * init, or on a device without a vibrator, do nothing.
 */
package com.talmeren.walkman.lding.utils.ai

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

object VibratorUtil {
    private var vibrator: Vibrator? = null

    fun init(context: Context) {
        if (vibrator == null) {
            vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    fun vibrate(duration: Long) {
        if (vibrator?.hasVibrator() == true) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator?.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator?.vibrate(duration)
            }
        }
    }

    /**
     * pattern alternates off and on durations in milliseconds; repeat is the index to loop from,
     * or -1 to play once.
     */
    fun vibrate(pattern: LongArray, repeat: Int) {
        if (vibrator?.hasVibrator() == true) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator?.vibrate(VibrationEffect.createWaveform(pattern, repeat))
            } else {
                vibrator?.vibrate(pattern, repeat)
            }
        }
    }

    fun cancel() {
        vibrator?.cancel()
    }
}
