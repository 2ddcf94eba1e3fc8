/*
 * A dialog holding an 80 dp box with the loading background and a spinner of half that size
 * centred in it, e.g. a 240 px box with a 120 px spinner at density 3. Back presses and outside
 * touches cannot close it, so it stays until it is dismissed from code.
 */
package com.talmeren.walkman.lding.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.talmeren.walkman.R

/**
 * A small modal spinner shown while a request runs.
 */
class LoadingDialog(context: Context?) : Dialog(context!!, R.style.custom_loading_dialog) {
    init {
        val size = (context!!.resources.displayMetrics.density * 80).toInt()
        val box = FrameLayout(context)
        box.setBackgroundResource(R.drawable.bg_loading_dialog)
        box.addView(ProgressBar(context), FrameLayout.LayoutParams(size / 2, size / 2, Gravity.CENTER))
        setContentView(box, FrameLayout.LayoutParams(size, size))
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
