/*
 * Wraps a non-wrapping NumberPicker whose positions index the data list. Setting data resets the
 * wheel to the first entry. timeData reads the entry at the current position, or an empty string
 * when there is none.
 */
package com.talmeren.walkman.lding.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.NumberPicker

/**
 * A scrolling wheel of text choices; [timeData] is the one in the middle.
 */
class WheelPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val picker = NumberPicker(context).apply {
        descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        wrapSelectorWheel = false
    }

    init {
        addView(picker, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    var data: List<String>? = null
        set(value) {
            field = value
            val items = value.orEmpty()
            // Cleared first because NumberPicker rejects a displayed array shorter than the range
            // being set.
            picker.displayedValues = null
            picker.minValue = 0
            // An empty list still leaves one position, 0, shown as a number since no labels are
            // set.
            picker.maxValue = maxOf(0, items.size - 1)
            picker.displayedValues = if (items.isEmpty()) null else items.toTypedArray()
            picker.value = 0
        }

    val timeData: String
        get() = data?.getOrNull(picker.value) ?: ""
}
