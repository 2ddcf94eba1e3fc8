/*
 * Wraps a single AiBannerMes banner message in one holder object.
 */
package com.talmeren.walkman.lding.entity

data class AiBannerContent(val aiBannerMes: AiBannerMes)
