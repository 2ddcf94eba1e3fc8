package com.talmeren.walkman.lding.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

/**
 * The area-code list's letter index: while a finger is on it, the letter under the finger is also
 * shown large in the overlay view.
 */
class AreaCodeSideIndexBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SideIndexBar(context, attrs, defStyleAttr) {

    private var overlay: TextView? = null

    var indexItems: List<String>
        get() = items
        set(value) = setIndexData(value)

    fun setNavigationBarHeight(height: Int) {
        bottomSpace = height
        invalidate()
    }

    fun setOverlayTextView(view: TextView?): AreaCodeSideIndexBar {
        overlay = view
        return this
    }

    override fun onTouching(text: String?) {
        overlay?.apply {
            visibility = if (text == null) View.GONE else View.VISIBLE
            this.text = text
        }
    }
}
