/*
 * A vertical list layout that allows vertical scrolling only while the activity's isTouch flag is
 * true.
 */
package com.talmeren.walkman.lding.ui.ai

import androidx.recyclerview.widget.LinearLayoutManager

class AiVerticalLayoutManager(private val activity: AiQuestionActivity) :
    LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false) {
    override fun canScrollVertically(): Boolean {
        return activity.isTouch
    }
}
