/*
 * A horizontal list layout that allows horizontal scrolling only while the activity's isTouch flag
 * is true.
 */
package com.talmeren.walkman.lding.ui.ai

import androidx.recyclerview.widget.LinearLayoutManager

class AiHorizontalLayoutManager(private val activity: AiQuestionActivity) : LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false) {
    override fun canScrollHorizontally(): Boolean {
        return activity.isTouch
    }
}
