/*
 * Wraps Android BLE scanning and a single GATT connection in a process-wide singleton that
 * forwards events to one registered BleCallback. A caller registers the callback and starts a
 * scan, which stops itself after ten seconds. The caller then passes a found device to connect,
 * which ends the scan and replaces any earlier GATT. Once connected, service discovery starts on
 * its own, and a disconnect closes and clears the GATT, so read, write and subscribe return false
 * until the next connect. Reads, writes and discovery reach the callback only on GATT_SUCCESS, and
 * onError is raised only when Bluetooth is off or missing at scan start.
 */
package com.talmeren.walkman.lding.utils.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Handler
import java.util.UUID

/**
 * 蓝牙管理器
 * 单例模式，用于管理蓝牙连接、设备搜索等功能
 */
class BleManager private constructor(context: Context) {
    
    /**
     * Holds the application context, not whatever context the first caller passed in.
     */
    private val context: Context = context.applicationContext
    /**
     * Null when the device has no Bluetooth adapter; startScan checks for this before scanning.
     */
    private val bluetoothAdapter: BluetoothAdapter?
    private var bluetoothGatt: BluetoothGatt? = null
    /**
     * A single listener; each call to setBleCallback replaces the previous one.
     */
    private var bleCallback: BleCallback? = null
    /**
     * Guards startScan against starting twice and stopScan against stopping a scan that is not
     * running.
     */
    private var isScanning = false
    private var scanTimeoutHandler: Handler? = null
    /**
     * The same Runnable instance is posted and later removed, so stopScan can cancel a pending
     * timeout.
     */
    private val scanTimeout = Runnable { stopScan() }
    
    companion object {
        private const val TAG = "BleManager"
        private const val SCAN_TIMEOUT = 10000L // 扫描超时时间
        
        private var instance: BleManager? = null
        
        /**
         * Only the context from the first call builds the instance; contexts passed on later calls
         * are ignored.
         */
        fun getInstance(context: Context): BleManager? {
            if (instance == null) {
                synchronized(BleManager::class.java) {
                    if (instance == null) {
                        instance = BleManager(context)
                    }
                }
            }
            return instance
        }
    }
    
    init {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothAdapter = bluetoothManager.adapter
    }
    
    /**
     * 蓝牙回调接口
     */
    interface BleCallback {
        fun onScanResult(device: BluetoothDevice)
        fun onConnected()
        fun onDisconnected()
        fun onServicesDiscovered(services: List<BluetoothGattService>)
        fun onCharacteristicRead(characteristic: BluetoothGattCharacteristic)
        fun onCharacteristicWrite(characteristic: BluetoothGattCharacteristic)
        fun onCharacteristicChanged(characteristic: BluetoothGattCharacteristic)
        fun onError(message: String)
    }
    
    /**
     * 设置蓝牙回调
     */
    fun setBleCallback(callback: BleCallback?) {
        this.bleCallback = callback
    }
    
    /**
     * 开始扫描设备
     */
    fun startScan() {
        // A repeat call during a scan is ignored and does not restart the 10000 ms timeout.
        if (isScanning) return
        
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) {
            bleCallback?.onError("Bluetooth not enabled")
            return
        }
        
        // If no LE scanner is returned, nothing starts and no error is reported, so isScanning
        // stays false.
        val scanner = bluetoothAdapter.bluetoothLeScanner
        if (scanner != null) {
            isScanning = true
            scanner.startScan(scanCallback)
            
            // 设置超时自动停止扫描
            scanTimeoutHandler = Handler().also { it.postDelayed(scanTimeout, SCAN_TIMEOUT) }
        }
    }
    
    /**
     * 停止扫描
     */
    fun stopScan() {
        // Lets connect and the timeout both call this whether or not a scan is running.
        if (!isScanning) return
        
        isScanning = false
        // Cancels the pending timeout when the scan is stopped early.
        scanTimeoutHandler?.removeCallbacks(scanTimeout)
        val scanner = bluetoothAdapter!!.bluetoothLeScanner
        scanner?.stopScan(scanCallback)
    }
    
    /**
     * 连接到设备
     */
    fun connect(device: BluetoothDevice?) {
        if (device == null) return
        
        // Scanning ends before connecting, and any old GATT is closed so only one connection
        // object is held.
        stopScan()
        
        closeGatt()
        // With autoConnect false this is a direct attempt; the outcome arrives through
        // gattCallback.
        bluetoothGatt = device.connectGatt(context, false, gattCallback)
    }
    
    /**
     * 断开连接
     */
    fun disconnect() {
        // Only requests a disconnect; the GATT is closed later, when STATE_DISCONNECTED arrives.
        bluetoothGatt?.disconnect()
    }
    
    /**
     * 关闭连接
     */
    private fun closeGatt() {
        bluetoothGatt?.close()
        bluetoothGatt = null
    }
    
    /**
     * 订阅特征通知
     */
    fun subscribeCharacteristic(characteristic: BluetoothGattCharacteristic?): Boolean {
        val gatt = bluetoothGatt
        if (gatt == null || characteristic == null) return false
        
        val descriptor = characteristic.getDescriptor(
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        ) ?: return false
        
        // Notifications are enabled locally first, then the descriptor write asks the remote
        // device to send them.
        gatt.setCharacteristicNotification(characteristic, true)
        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        
        // True only means the write was queued; its completion is not forwarded, since
        // onDescriptorWrite is not overridden.
        return gatt.writeDescriptor(descriptor)
    }
    
    /**
     * 写入特征
     */
    fun writeCharacteristic(characteristic: BluetoothGattCharacteristic?, value: ByteArray?): Boolean {
        val gatt = bluetoothGatt
        if (gatt == null || characteristic == null) return false
        
        // The value is set on the characteristic object itself, then that object is written.
        characteristic.value = value
        return gatt.writeCharacteristic(characteristic)
    }
    
    /**
     * 读取特征
     */
    fun readCharacteristic(characteristic: BluetoothGattCharacteristic?): Boolean {
        val gatt = bluetoothGatt
        if (gatt == null || characteristic == null) return false
        // The read's result arrives later through onCharacteristicRead.
        return gatt.readCharacteristic(characteristic)
    }
    
    /**
     * 扫描回调
     */
    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            // Every result is forwarded, so the same device can be reported many times.
            bleCallback?.onScanResult(result.device)
        }
    }
    
    /**
     * GATT 回调
     */
    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    bleCallback?.onConnected()
                    // Discovery starts right after connecting; results come back through
                    // onServicesDiscovered.
                    gatt.discoverServices()
                }
                BluetoothProfile.STATE_DISCONNECTED -> {
                    bleCallback?.onDisconnected()
                    // The listener is told first, then the GATT is closed and cleared, which also
                    // covers disconnects the remote device starts.
                    closeGatt()
                }
            }
        }
        
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            // A failed discovery is dropped without telling the listener.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                bleCallback?.onServicesDiscovered(gatt.services)
            }
        }
        
        @Deprecated("Deprecated in Java")
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                bleCallback?.onCharacteristicRead(characteristic)
            }
        }
        
        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                bleCallback?.onCharacteristicWrite(characteristic)
            }
        }
        
        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            // No status comes with a notification, so every change is forwarded.
            bleCallback?.onCharacteristicChanged(characteristic)
        }
    }
}
