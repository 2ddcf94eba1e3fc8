/*
 * Sizes the surface to the largest box with the video's proportions that fits the measured space.
 * adjustSize stores the video size and asks for a new layout pass.
 */
package com.talmeren.walkman.lding.widget

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView

/**
 * A video surface that keeps the video's aspect ratio inside the space it is given.
 */
class VideoSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr) {

    private var videoWidth = 0
    private var videoHeight = 0

    fun adjustSize(videoWidth: Int, videoHeight: Int) {
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = getDefaultSize(videoWidth, widthMeasureSpec)
        var height = getDefaultSize(videoHeight, heightMeasureSpec)
        // Until both video sizes are positive, the default measured size is used unchanged.
        if (videoWidth > 0 && videoHeight > 0) {
            // Compares the two ratios by cross-multiplying instead of dividing. A video wider than
            // the space shrinks the height, otherwise the width; for example, 1920x1080 in
            // 1080x1080 gives a height of 607.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth
            } else {
                width = height * videoWidth / videoHeight
            }
        }
        setMeasuredDimension(width, height)
    }
}
