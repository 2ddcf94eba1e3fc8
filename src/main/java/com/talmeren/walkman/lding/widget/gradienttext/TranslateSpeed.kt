package com.talmeren.walkman.lding.widget.gradienttext

import kotlin.annotation.AnnotationRetention

/**
 * 渐变的速度
 */
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class TranslateSpeed
