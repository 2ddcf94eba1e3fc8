/*
 * After one second, switches the screen to the first tab when type is -1.
 */
package com.talmeren.walkman.lding.ui

import kotlinx.coroutines.delay

internal suspend fun NewCityGuideActivity.delayedTabSelect(type: Int){
    delay(1000)
    if (type == -1) {
        setTabSelect(0)
    }
}
