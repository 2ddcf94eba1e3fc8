package com.talmeren.walkman.lding.utils

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Binder
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.talmeren.walkman.library.load.conn.LoadingApp

/**
 * Location permission and location service checks.
 */
object Permissionly {

    /**
     * Whether the app may use permission: granted at runtime and, where the system keeps an app
     * operation for it, not refused there. op is the app-op code (2 is fine location).
     */
    fun checkOp(context: Context, op: Int, permission: String): Boolean {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
        val opName = AppOpsManager.permissionToOp(permission) ?: return true
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appOps.unsafeCheckOpNoThrow(opName, Binder.getCallingUid(), context.packageName)
        } else {
            @Suppress("DEPRECATION")
            appOps.checkOpNoThrow(opName, Binder.getCallingUid(), context.packageName)
        }
        return mode == AppOpsManager.MODE_ALLOWED || mode == AppOpsManager.MODE_FOREGROUND
    }

    /**
     * Whether the device's location service (GPS or network positioning) is switched on.
     */
    fun isLocationEnabledService(): Boolean {
        val manager = LoadingApp.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Opens the system page where the location service is switched on.
     */
    fun getLocationServicePage(context: Context) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
