/*
 * Builds a top tab from a layout holding a text view, an underline view and a red dot view, taking
 * its label and its normal and selected text colors from the HomeTopTab attributes. selectTab and
 * unSelectTab switch the text color and the underline and record isSelect. setTabTextColor reads
 * isSelect, so a change of color scheme keeps the current state.
 */
package com.talmeren.walkman.lding.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.utils.setInvisible
import com.talmeren.walkman.lding.utils.setVisible

class WalkmanTopTab(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var tvTabText: TextView? = null
    private var lineTab: View? = null
    private var redCircle: View? = null
    private var tvNormal = 0
    private var tvSelect = 0
    var isSelect = false
        private set
    var fragment: Fragment? = null

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet) {
        inflate(context, R.layout.layout_walkman_top_tab, this)
        tvTabText = findViewById(R.id.tv_tab_text)
        lineTab = findViewById(R.id.line_tab)
        redCircle = findViewById(R.id.red_circle)
        // The attributes are read by index: 0 is the label, 1 the normal color and 2 the selected
        // color, with both colors defaulting to white.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeTopTab)
        val text = typedArray.getString(0)
        tvTabText?.text = text
        tvNormal = typedArray.getColor(1, ContextCompat.getColor(context, R.color.white))
        tvSelect = typedArray.getColor(2, ContextCompat.getColor(context, R.color.white))
        typedArray.recycle()
        tvTabText?.setTextColor(tvNormal)
    }


    fun setTabTextColor(isWhilte: Boolean) {
        // The light scheme uses near-white for normal and pure white for selected; the dark scheme
        // uses two grays, the darker one for selected.
        tvNormal = Color.parseColor(if (isWhilte) "#e6e6e6" else "#4d4d4d")
        tvSelect = Color.parseColor(if (isWhilte) "#ffffff" else "#262626")
        tvTabText?.setTextColor(if (isSelect) tvSelect else tvNormal)
    }

    fun isShowRedCircle(isShow: Boolean) {
        redCircle!!.setVisible(isShow)
    }

    fun getRedCircleState(): Boolean {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both count as hidden.
        return redCircle!!.visibility == View.VISIBLE
    }

    fun selectTab(currentIndex: Int) {
        isSelect = true
        tvTabText?.setTextColor(tvSelect)
        lineTab?.setInvisible(true)
    }

    fun unSelectTab() {
        isSelect = false
        tvTabText?.setTextColor(tvNormal)
        lineTab?.setInvisible(false)
    }
}
