package com.talmeren.walkman.lding.widget.gradienttext

import kotlin.annotation.AnnotationRetention

/**
 * 渐变动画方向
 */
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class AnimateDirection
