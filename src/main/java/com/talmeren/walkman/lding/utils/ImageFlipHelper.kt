/*
 * Flips an ImageView about its vertical axis to show a new image, given either a resource id or a
 * Drawable. Each flip chains two ObjectAnimators on rotationY. The first half's end listener swaps
 * the image and starts the second half, whose end listener clears the busy flag. Both entry points
 * share that flag, so a call made during any flip is dropped, not queued.
 */
package com.talmeren.walkman.lding.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView

class ImageFlipHelper(private val imageView: ImageView) {
    
    private val flipDuration = 300L
    /**
     * Cleared only by the second half's end listener.
     */
    private var isAnimRunning = false

    fun flipToNewImage(newRes: Int) {
        if (isAnimRunning) return
        isAnimRunning = true

        // Each half lasts 300 / 2 = 150 ms. At 90 degrees the view is edge-on, so the image swap
        // is not visible.
        val animOut = ObjectAnimator.ofFloat(imageView, "rotationY", 0f, 90f).apply {
            duration = flipDuration / 2
            interpolator = AccelerateDecelerateInterpolator()
        }

        // Starting at 270 rather than 90 avoids showing the new image mirrored, since 270 to 360
        // looks like -90 to 0.
        val animIn = ObjectAnimator.ofFloat(imageView, "rotationY", 270f, 360f).apply {
            duration = flipDuration / 2
            interpolator = AccelerateDecelerateInterpolator()
        }

        animOut.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                imageView.setImageResource(newRes)
                animIn.start()
            }
        })

        animIn.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                isAnimRunning = false
                // 360 degrees looks the same as 0, so this reset causes no visible jump, and the
                // next flip starts again from 0.
                imageView.rotationY = 0f
            }
        })

        animOut.start()
    }

    /**
     * Uses the same two-stage flip as flipToNewImage, but swaps in the given Drawable.
     */
    fun flipToDrawable(drawable: Drawable) {
        if (isAnimRunning) return
        isAnimRunning = true

        val animOut = ObjectAnimator.ofFloat(imageView, "rotationY", 0f, 90f).apply {
            duration = flipDuration / 2
            interpolator = AccelerateDecelerateInterpolator()
        }

        val animIn = ObjectAnimator.ofFloat(imageView, "rotationY", 270f, 360f).apply {
            duration = flipDuration / 2
            interpolator = AccelerateDecelerateInterpolator()
        }

        animOut.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                imageView.setImageDrawable(drawable)
                animIn.start()
            }
        })

        animIn.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                isAnimRunning = false
                imageView.rotationY = 0f
            }
        })

        animOut.start()
    }
}
