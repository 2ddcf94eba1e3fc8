/*
 * Wraps the permission library's request so that a text banner explaining it is shown at the top
 * of the activity's window while the system dialog is up. launchPermissionRequest opens the banner
 * first. It then hands the request to the default implementation with a callback that dismisses
 * the banner before passing the result on to the caller's callback.
 */
package com.talmeren.walkman.lding.utils.permission

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionInterceptor

/**
 * Shows why the permissions are asked for (description) at the top of the screen while the
 * system request is open, and takes it away when the answer comes back.
 */
class PermissionInterceptor(private val description: String) : OnPermissionInterceptor {

    override fun launchPermissionRequest(activity: Activity, allPermissions: List<String>, callback: OnPermissionCallback) {
        val popup = showDescription(activity)
        super.launchPermissionRequest(activity, allPermissions, object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, all: Boolean) {
                popup?.dismiss()
                callback.onGranted(permissions, all)
            }

            override fun onDenied(permissions: List<String>, never: Boolean) {
                popup?.dismiss()
                callback.onDenied(permissions, never)
            }
        })
    }

    private fun showDescription(activity: Activity): PopupWindow? {
        // A finishing or destroyed activity gets no banner, but the request still goes ahead; the
        // null return makes the dismiss calls do nothing.
        if (activity.isFinishing || activity.isDestroyed) return null
        // 16 dp turned into pixels, e.g. 48 px on a density of 3.
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        val text = TextView(activity).apply {
            text = description
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#CC333333"))
            setPadding(padding, padding, padding, padding)
        }
        val popup = PopupWindow(text, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return try {
            popup.showAtLocation(activity.window.decorView, Gravity.TOP, 0, 0)
            popup
        } catch (e: Exception) {
            null
        }
    }
}
