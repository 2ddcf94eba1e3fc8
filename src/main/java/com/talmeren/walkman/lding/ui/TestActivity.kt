/*
 * Test screen that registers a callback on a BleManager obtained through getInstance. The callback
 * logs scan results, connection changes and errors under the BLE tag, and takes no action on
 * services or characteristic data. startScan and connectDevice forward straight to the manager,
 * and onDestroy disconnects it. testEventFlow and sendEvent show how to collect and emit on
 * EventFlow inside lifecycleScope, which ties both to the activity's lifecycle. The base-class
 * hooks return false or null or do nothing.
 */
package com.talmeren.walkman.lding.ui

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.config.event.EventMessageLocation
import com.talmeren.walkman.lding.config.music.MusicEvent
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.EventFlow
import com.talmeren.walkman.lding.utils.bluetooth.BleManager
import com.vise.log.ViseLog
import kotlinx.coroutines.launch

class TestActivity : BaseActivity() {



    private val tvNumber: TextView by lazy { findViewById(R.id.tv_number) }
    private var bleManager:BleManager?=null


    override fun initView() {
        // Safe calls on bleManager throughout mean a null result from getInstance turns every BLE
        // call into a no-op instead of a crash.
        bleManager = BleManager.getInstance(this);
        bleManager?.setBleCallback(object : BleManager.BleCallback {
            override fun onScanResult(device: BluetoothDevice) {
                // The device name can be null when the device advertises none, in which case
                // "null" is logged.
                ViseLog.d("BLE", "Found device: ${device!!.name}")
            }

            override fun onConnected() {
                ViseLog.d("BLE", "Connected")
            }

            override fun onDisconnected() {
                ViseLog.d("BLE", "Disconnected")
            }

            override fun onServicesDiscovered(services: List<BluetoothGattService>) {
                services!!.forEach { service ->
                }
            }

            override fun onCharacteristicRead(characteristic: BluetoothGattCharacteristic) {
                characteristic!!.value
            }

            override fun onCharacteristicWrite(characteristic: BluetoothGattCharacteristic) {
            }

            override fun onCharacteristicChanged(characteristic: BluetoothGattCharacteristic) {
                characteristic!!.value
            }

            override fun onError(message: String) {
                ViseLog.e("BLE", "Error: $message")
            }
        })
    }


    private fun startScan() {
        bleManager?.startScan()
    }

    private fun connectDevice(device: BluetoothDevice) {
        bleManager?.connect(device)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disconnect runs after super.onDestroy, and the safe call skips it when no manager was
        // obtained.
        bleManager?.disconnect()
    }

    fun testEventFlow() {
        // 监听事件
        lifecycleScope.launch {
            // collect suspends for as long as the coroutine lives, and lifecycleScope cancels it
            // when the activity is destroyed. Each call to testEventFlow starts another collector,
            // so an event reaches every collector started so far.
            EventFlow.events.collect { event ->
                when (event) {
                    is EventMessage -> {
                    }

                    is MusicEvent -> {
                    }

                    is EventMessageLocation -> {
                    }
                }
            }
        }
    }

    // 发送事件
    private fun sendEvent(event: Any) {
        // emit is a suspend call, so it needs a coroutine. Because it runs in lifecycleScope, an
        // emission still pending when the activity is destroyed is cancelled.
        lifecycleScope.launch {
            EventFlow.emit(event)
        }
    }

    override fun isBindEventBus(): Boolean = false

    override fun getContentViewLayoutId(): Int = R.layout.activity_test

    override fun getHttpData(activityContext: Context) {

    }

    override fun onWidgetClick(view: View?) {

    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = null

    override fun isApplyStatusBarTranslucency(): Boolean = false

    override fun isResultOK(): Boolean = false

    override fun initBundleData(mBundle: Bundle?) {
    }

    override fun toggleOverridePendingTransition(): Boolean = false

    override fun isShowFloat(): Boolean = false
}
