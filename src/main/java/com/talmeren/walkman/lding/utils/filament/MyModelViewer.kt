package com.talmeren.walkman.lding.utils.filament

/**
 * Camera exposure values: f/16 aperture, 1/125 s shutter, ISO 100.
 */
private const val kAperture = 16f
private const val kShutterSpeed = 1.0f / 125.0f
private const val kSensitivity = 100.0f
/**
 * Near and far clipping distances for the projection.
 */
private const val kNearPlane = 0.05
private const val kFarPlane = 1000.0
