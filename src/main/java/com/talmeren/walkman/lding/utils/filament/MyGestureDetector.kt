/*
 * Turns raw touches on a view into camera moves on a Filament Manipulator. While no gesture is
 * active, move events are buffered until one finger commits to an orbit or two fingers to a zoom.
 * After that they feed grabBegin/grabUpdate or scroll until the finger count changes or the touch
 * ends. The vertical orbit input is an offset kept in -360..0 and carried from one orbit to the
 * next. reSetState must be called whenever the Manipulator is replaced.
 */
package com.talmeren.walkman.lding.utils.filament

import android.view.MotionEvent
import android.view.View
import com.talmeren.walkman.lding.config.music.MusicEvent
import com.talmeren.walkman.lding.utils.filament.MyGestureDetector.Gesture.*
import com.google.android.filament.utils.Manipulator
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs

// An event handler that implements two kinds of gestures: orbiting and zooming.
class MyGestureDetector(private val view: View, private var manipulator: Manipulator) {
    /**
     * Vertical orbit offset, kept between -360 and 0 by checkYDistance. endGesture does not clear
     * it, so a new orbit resumes from the last tilt.
     */
    private var touchYDistance: Int = 0

    /**
     * Anchor Y: the offset is touch.y minus this value. checkYDistance moves it when the offset
     * hits a limit, so reversing the finger responds at once.
     */
    private var touchYTempe: Int = 0

    private var touchYClamped: Int = 0

    /**
     * Running sum of separation decreases during zooms; pinching further in stops at 500,
     * spreading further out at -900.
     */
    private var zoomDistance: Float = 0f

    enum class Gesture {
        NONE, ORBIT, ZOOM
    }

    var currentGesture: Gesture = NONE

    fun reSetState(manipulator: Manipulator) {
        this.manipulator = manipulator
        zoomDistance = 0f
        touchYDistance = 0
        touchYTempe = 0
        touchYClamped = 0
        pointerCount = 1
    }

    fun onTouchEvent(event: MotionEvent) {
        val touch = TouchPair(event, view.height)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // A change in finger count ends the current gesture, and the following moves start
                // detection over.
                if ((event.pointerCount != 1 && currentGesture == ORBIT) || (event.pointerCount != 2 && currentGesture == ZOOM)) {
                    endGesture()
                    return
                }
                if (currentGesture == ZOOM) {
                    val previousSeparation = previousTouch.separation
                    val separation = touch.separation
                    pointerCount = 2
                    // Example: with a total of 495 and a separation that shrinks by 20, the step
                    // is allowed and the total becomes 515. The next shrink is refused, but a
                    // spread still passes.
                    if ((zoomDistance < 500 && previousSeparation - separation > 0) ||
                        (zoomDistance > -900 && previousSeparation - separation < 0)) {
                        zoomDistance += previousSeparation - separation
                        //第一个参数为屏幕坐标的 X，第二个为屏幕坐标的 Y，第三个为滚动的距离。
                        manipulator.scroll(
                            touch.x,
                            touchYClamped,
                            previousSeparation - separation
                        )
                    }
                    previousTouch = touch
                } else if (currentGesture != NONE) {
                    touchYDistance = touch.y - touchYTempe
                    checkYDistance(touch)
                    manipulator.grabUpdate(touch.x, touchYClamped)
                } else {
                    if (event.pointerCount == 1) {
                        tentativeOrbitEvents.add(touch)
                    }
                    if (event.pointerCount == 2) {
                        tentativeZoomEvents.add(touch)
                    }
                    if (isOrbitGesture()) {
                        // Sets the anchor so this first grab keeps the offset left by the previous
                        // orbit.
                        touchYTempe = touch.y - touchYDistance
                        checkYDistance(touch)
                        manipulator.grabBegin(touch.x, touchYClamped, false)
                        currentGesture = ORBIT
                    } else if (isZoomGesture()) {
                        currentGesture = ZOOM
                        previousTouch = touch
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A single-finger touch that never became a gesture counts as a tap
                if (currentGesture == NONE && pointerCount == 1) {
                    EventBus.getDefault()
                        .post(MusicEvent(23))
                }
                // Only zoom steps set this to 2, so a touch that zoomed posts no tap at its end,
                // even if the zoom ended earlier.
                pointerCount = 1
                endGesture()
            }
        }
    }

    private var previousTouch: TouchPair = TouchPair()
    private val tentativeOrbitEvents: MutableList<TouchPair> = mutableListOf()
    private val tentativeZoomEvents: MutableList<TouchPair> = mutableListOf()
    /**
     * More than 10 buffered moves are needed before a gesture is chosen. A zoom also needs the
     * separation to change by more than 10 pixels between the first and last buffered event.
     */
    private val kGestureConfidenceCount = 10
    private val kZoomConfidenceDistance = 10

    private var pointerCount = 1

    /**
     * Clamps the offset to -360..0. Example: anchor 400 and touch.y 20 give -380, which is stored
     * as -360 with the anchor moved to 380.
     */
    private fun checkYDistance(touch: TouchPair) {
        if (touchYDistance >= 0) {
            touchYDistance = 0
            touchYTempe = touch.y
        }

        if (touchYDistance <= -360) {
            touchYDistance = -360
            touchYTempe = (touch.y + 360)
        }

        touchYClamped = touchYDistance
    }

    /**
     * Clears both buffers so detection restarts; grabEnd is called whatever the gesture was.
     */
    private fun endGesture() {
        tentativeOrbitEvents.clear()
        tentativeZoomEvents.clear()
        currentGesture = NONE
        manipulator.grabEnd()
    }

    private fun isOrbitGesture(): Boolean {
        return tentativeOrbitEvents.size > kGestureConfidenceCount
    }

    private fun isZoomGesture(): Boolean {
        if (tentativeZoomEvents.size <= kGestureConfidenceCount) return false
        val firstEvent = tentativeZoomEvents.first().separation
        val lastEvent = tentativeZoomEvents.last().separation
        return abs(lastEvent - firstEvent) > kZoomConfidenceDistance
    }

    /**
     * Snapshot of up to two pointers in Y-up view coordinates; count records how many were read.
     */
    private data class TouchPair(
        var pt0: Float2 = Float2(),
        var pt1: Float2 = Float2(),
        var count: Int = 0
    ) {
        // The view's height is passed in order to flip Y from Android to Filament convention.
        constructor(me: MotionEvent, height: Int) : this() {
            if (me.pointerCount >= 1) {
                pt0 = Float2(me.getX(0), height - me.getY(0))
                // With one finger both points coincide, so separation is 0 and the midpoint is
                // that finger.
                pt1 = pt0
                count++
            }
            if (me.pointerCount >= 2) {
                pt1 = Float2(me.getX(1), height - me.getY(1))
                count++
            }
        }

        val separation get() = distance(pt0, pt1)
        val midpoint get() = mix(pt0, pt1, 0.5f)
        /**
         * Midpoint coordinates are truncated to whole pixels for the Manipulator's Int parameters.
         */
        val x get() = midpoint.x.toInt()
        val y get() = midpoint.y.toInt()
    }
}
