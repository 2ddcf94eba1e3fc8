/*
 * Shows short messages as toasts through the app-wide LoadingApp context, either in the inflated
 * custom_toast_v layout or as a plain system toast. All three entry points pass through isShow,
 * which keeps one shared timestamp. A message arriving within two seconds of the last shown one is
 * therefore dropped, not queued, whichever method sent it.
 */
package com.talmeren.walkman.lding.utils

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.talmeren.walkman.R
import com.talmeren.walkman.library.load.conn.LoadingApp

object ToastUtils {
    private var mStartTime: Long = 0
    private var mEndTime: Long = 0
    /**
     * Returns true only when more than 2000 ms have passed since the last accepted call, and only
     * then moves the window start. For example, after a call accepted at 10000, a call at 11500 is
     * refused and leaves the start at 10000, so a call at 12001 passes.
     */
    private fun isShow(): Boolean {
        mEndTime = System.currentTimeMillis()
        if ((mEndTime - mStartTime) > 2 * 1000) {
            mStartTime = mEndTime
            return true
        }
        return false
    }

    fun show(message: String, time: Int = 0) {
        if (isShow()) {
            val contentView =
                LayoutInflater.from(LoadingApp.context)
                    .inflate(R.layout.custom_toast_v, null)
            val textView = contentView.findViewById<View>(R.id.tv_content) as TextView
            textView.text = message
            val toast = Toast(LoadingApp.context)
            toast.view = contentView
            toast.setGravity(Gravity.CENTER, 0, 0)
            // 0 is the value of Toast.LENGTH_SHORT.
            toast.duration = 0
            toast.show()
        }
    }
    fun showSim(message: String) {
        if (isShow()) {
            val contentView =
                LayoutInflater.from(LoadingApp.context).inflate(R.layout.custom_toast_v, null)
            // Unlike show, this variant replaces the layout's background and darkens the text
            // color before showing.
            val conLay = contentView.findViewById<ConstraintLayout>(R.id.toast_bac)
            conLay.setBackgroundResource(R.drawable.toast_custom_bac)
            val textView = contentView.findViewById<View>(R.id.tv_content) as TextView
            textView.setTextColor(Color.parseColor("#262626"))
            textView.text = message
            val toast = Toast(LoadingApp.context)
            toast.view = contentView
            // Centered horizontally near the bottom, lifted by a y-offset of 380 pixels.
            toast.setGravity(Gravity.BOTTOM, 0, 380)
            toast.duration = 0
            toast.show()
        }
    }
    fun longToast(message: String) {
        if (isShow()) {
            Toast.makeText(LoadingApp.context, message, Toast.LENGTH_LONG).show()
        }
    }
}
