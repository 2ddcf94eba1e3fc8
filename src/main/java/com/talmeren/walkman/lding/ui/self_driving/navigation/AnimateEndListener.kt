/*
 * Wraps a lambda so it runs each time an animator ends, which also happens after a cancel.
 */
package com.talmeren.walkman.lding.ui.self_driving.navigation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimateEndListener(
    private val onEnd: () -> Unit
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        onEnd()
    }
}
