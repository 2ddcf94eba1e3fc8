/*
 * Callback for choosing a floor in guided tours.
 */
package com.talmeren.walkman.lding.rerxmvp.interfaces

import com.talmeren.walkman.lding.ui.guided_tours.GuideScendData

/**
 * 选择楼层方向
 */
interface GuideFloorCheck {
    /**
     * Receives the chosen floor data, which may be null.
     */
    fun checkFloor(data: GuideScendData?)
}
