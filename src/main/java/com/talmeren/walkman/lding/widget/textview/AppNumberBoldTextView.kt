/*
 * Text view that loads the app_text_bold.otf asset font during construction and applies it, but
 * only when it is given an attribute set. With null attrs the default typeface is kept.
 */
package com.talmeren.walkman.lding.widget.textview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class AppNumberBoldTextView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    AppCompatTextView(context!!, attrs) {

    init {
        changeTypeFace(this.context, attrs)
    }

    private fun changeTypeFace(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val mFont = Typeface.createFromAsset(context.assets, "app_text_bold.otf")
            setTypeface(mFont)
        }
    }
}
