/*
 * Receives the adapter-state broadcast and the link (ACL) connect and disconnect broadcasts, and
 * stores the last connected device in a shared LiveData as a name and address pair.
 * registerIntentFilter supplies the three actions the receiver must be registered for, and
 * onReceive handles each of them.
 */
package com.talmeren.walkman.lding.utils.bluetooth.receiver

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.vise.log.ViseLog

/**
 * Keeps GlobalLiveData.currentBluetoothDevice (name, address) in step with the Bluetooth device
 * that connects or disconnects; switching Bluetooth off clears it.
 */
class BluetoothReceiver : BroadcastReceiver() {

    companion object {
        /**
         * onReceive sees these three actions only through this filter; any other action falls
         * through the when and changes nothing.
         */
        fun registerIntentFilter(): IntentFilter {
            return IntentFilter().apply {
                addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
                addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
                addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context, intent: Intent) {
        ViseLog.e("蓝牙状态：${intent.action}")
        when (intent.action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                // Only STATE_OFF clears the device; turning on and the in-between turning states
                // leave it alone.
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                if (state == BluetoothAdapter.STATE_OFF) {
                    GlobalLiveData.currentBluetoothDevice.value = null
                }
            }
            BluetoothDevice.ACTION_ACL_CONNECTED -> {
                @Suppress("DEPRECATION")
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
                // Each new connection overwrites the earlier one, so with two devices linked only
                // the last is kept; a device without a name is stored with an empty name.
                GlobalLiveData.currentBluetoothDevice.value = Pair(device.name ?: "", device.address)
            }
            BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                @Suppress("DEPRECATION")
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                // A disconnect clears the value only for the held device (matched by address) or
                // when the broadcast carries no device; disconnecting some other device keeps the
                // current one.
                if (device == null || GlobalLiveData.currentBluetoothDevice.value?.second == device.address) {
                    GlobalLiveData.currentBluetoothDevice.value = null
                }
            }
        }
    }
}
