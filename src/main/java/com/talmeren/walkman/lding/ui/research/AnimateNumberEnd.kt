/*
 * Hides the view, waits one second, moves it to the given coordinates, then hides the activity's
 * reCj view.
 */
package com.talmeren.walkman.lding.ui.research

import android.view.View

import kotlinx.coroutines.delay

suspend fun animateNumberEnd(view: View, actionX: Float, actionY: Float, activity: ResearchStudyActivity) {
    view.visibility = View.GONE //隐藏此控件
    delay(1000) //延时1s

    view.x = actionX
    view.y = actionY

    activity.reCj.visibility = View.GONE
}
