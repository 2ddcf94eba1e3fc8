/*
 * Calls setUpMapBd(false) on the activity and then sets its isFirstChecks flag.
 */
package com.talmeren.walkman.lding.ui

internal class LocationSuccessTask(private val activity: GuideActivity) {
    fun run() {
        activity.setUpMapBd(false)
        activity.isFirstChecks = true
    }
}
