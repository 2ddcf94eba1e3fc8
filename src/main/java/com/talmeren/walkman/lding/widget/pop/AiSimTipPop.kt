/*
 * Shows a tip popup that closes itself five seconds after construction, through a coroutine on
 * MainScope so that dismiss runs on the main thread.
 */
package com.talmeren.walkman.lding.widget.pop

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.talmeren.walkman.databinding.AiSimTipPopBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AiSimTipPop(val context: Context) : PopupWindow(context) {

    val binding = AiSimTipPopBinding.inflate(LayoutInflater.from(context))

    init {
        this.setBackgroundDrawable(ColorDrawable(0))
        this.isFocusable = true
        this.isOutsideTouchable = true
        this.isClippingEnabled = false
        this.isTouchable = true
        this.contentView = binding.root
        MainScope().launch {
            // The countdown starts in init, not when the popup is shown, so a popup shown late
            // stays on screen for less than 5000 ms.
            delay(5000)
            dismiss()
        }
    }
}
