/*
 * Callback with the flipper view and the index of the announcement it shows.
 */
package com.talmeren.walkman.lding.widget.scroll_textview

import android.view.View

interface MarqueeTextViewClickListener {
    fun onClick(view: View?, position: Int)
}
