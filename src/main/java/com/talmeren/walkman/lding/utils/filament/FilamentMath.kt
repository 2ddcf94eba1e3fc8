package com.talmeren.walkman.lding.utils.filament

import kotlin.math.sqrt

// The two-component vector math MyGestureDetector takes from filament-utils
// (com.google.android.filament.utils: Float2, distance, mix). Those are Kotlin top-level
// declarations there, which the Java stand-ins of the build cannot provide, so the few used here
// live in this package.

data class Float2(var x: Float = 0f, var y: Float = 0f) {
    operator fun plus(v: Float2) = Float2(x + v.x, y + v.y)
    operator fun minus(v: Float2) = Float2(x - v.x, y - v.y)
    operator fun times(v: Float) = Float2(x * v, y * v)
}

fun length(v: Float2): Float = sqrt(v.x * v.x + v.y * v.y)

fun distance(a: Float2, b: Float2): Float = length(a - b)

/** Linear interpolation: x = 0 gives a, x = 1 gives b. */
fun mix(a: Float2, b: Float2, x: Float): Float2 = a * (1f - x) + b * x
