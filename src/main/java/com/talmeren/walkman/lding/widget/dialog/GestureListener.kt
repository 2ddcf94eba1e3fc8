/*
 * Hides the soft keyboard on any fling, using the view focused inside the dialog, and returns true
 * so the fling counts as handled.
 */
package com.talmeren.walkman.lding.widget.dialog

import android.view.GestureDetector
import android.view.MotionEvent
import com.talmeren.walkman.lding.utils.HideUtil

/**
 * A fling over the chat list puts the keyboard away.
 */
internal class GestureListener(private val dialog: GuideAiDialog) : GestureDetector.SimpleOnGestureListener() {
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        HideUtil.hideSoftKeyboard(dialog.requireContext(), dialog.view?.findFocus())
        return true
    }
}
