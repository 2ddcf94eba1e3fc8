/*
 * Top-level helpers for Bluetooth and audio checks, most sharing one lazily cached default
 * adapter. Through getInstance, a device without Bluetooth gives false, null or no output instead
 * of a crash. hasBluetoothAudioDevice fetches its own adapter and relies on its catch for that
 * case.
 */
package com.talmeren.walkman.lding.utils.bluetooth.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.media.AudioManager
import com.vise.log.ViseLog
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Set by the first successful getInstance call and reused afterwards; without Bluetooth hardware
 * it stays null and is requested again on every call.
 */
private var mBluetoothAdapter: BluetoothAdapter? = null
private

fun getInstance(): BluetoothAdapter? {
    if (mBluetoothAdapter == null) {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    }
    return mBluetoothAdapter
}

/**
 * 检查设备是否没有蓝牙适配器
 * @return 没有蓝牙适配器时返回 true
 */
fun checkBluetoothEnable(): Boolean {
    return getInstance() == null
}

/**
 * 判断本地蓝牙是否已开起
 * @return boolean
 */
fun checkBluetoothStateEnable(): Boolean {
    return (getInstance() != null && getInstance()!!.isEnabled)
}

private fun isWiredHeadsetConnected(context: Context?): Boolean {
    return try {
        // A null context throws here and, like any service failure, ends up as false.
        val mAudioManager = context!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        mAudioManager.isWiredHeadsetOn
    } catch (e: Exception) {
        // 如果发生异常，返回false
        false
    }
}

fun hasBluetoothAudioDevice(): Boolean {
    val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    var isA2dpConnected = false
    var isHeadsetConnected = false

    // A null adapter or a failing query throws and leaves both flags false.
    try {
        // Any state other than disconnected counts, so a profile still connecting or disconnecting
        // also makes the result true.
        isA2dpConnected =
            bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP) != BluetoothProfile.STATE_DISCONNECTED
        isHeadsetConnected =
            bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) != BluetoothProfile.STATE_DISCONNECTED
    } catch (e: Throwable) {
    }

    return isA2dpConnected || isHeadsetConnected
}

fun fetchAlReadyConnection() {
    if (null != getInstance()) {
        // Only bonded devices are listed, each logged at error level.
        val devices = getInstance()!!.bondedDevices
        for (device in devices) {
            ViseLog.e("----> name " + device.name + "   address " + device.address + " ")
        }
    }
}

fun getConnectedBtDevice(): Pair<String?,String?>? {
    if (null != getInstance()) {
        val devices = getInstance()?.bondedDevices
        if (null != devices && devices.size > 0) {
            for (device in devices) {
                val isConnected: Boolean
                try {
                    // A device whose reflective check throws is logged and skipped; the first one
                    // reporting true supplies its name and address.
                    val isConnectedMethod: Method =
                        BluetoothDevice::class.java.getDeclaredMethod("isConnected")
                    isConnectedMethod.setAccessible(true)
                    isConnected = isConnectedMethod.invoke(device) as Boolean
                    if (isConnected) {
                        return Pair<String?,String?>(device.name,device.address)
                    }
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                }
            }
        }
    }
    // Reached with no adapter, no bonded devices or none reporting connected.
    return null
}
