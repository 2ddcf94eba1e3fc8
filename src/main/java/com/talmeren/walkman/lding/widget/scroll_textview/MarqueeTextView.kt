/*
 * A compound layout that inflates a view holding a ViewFlipper and turns a list of Announce items
 * into single-line TextViews that flip every 3000 ms. setTextArraysAndClickListener supplies the
 * list and the listener and rebuilds the children. pause and start stop and restart flipping, and
 * a click on the flipper reports the index currently shown.
 */
package com.talmeren.walkman.lding.widget.scroll_textview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import com.talmeren.walkman.R

class MarqueeTextView : LinearLayout {
    /**
     * The last list passed in; isStart reports whether it holds any items.
     */
    private var textArrays: List<Announce>? = null
    private var marqueeTextView: View? = null
    private var viewFlipper: ViewFlipper? = null
    private var marqueeTextViewClickListener: MarqueeTextViewClickListener? = null
    /**
     * The size parts of the last measure specs, recorded in onMeasure whatever the spec mode.
     */
    var mWidth: Int = 0
    var mHeight: Int = 0
    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        this.mContext = context
        initBasicView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        this.mContext = context
        initBasicView()
    }

    fun setTextArraysAndClickListener(
        textArrays: List<Announce>,
        marqueeTextViewClickListener: MarqueeTextViewClickListener?
    ) {
        this.textArrays = textArrays
        this.marqueeTextViewClickListener = marqueeTextViewClickListener
        initMarqueeTextView(textArrays)
    }

    private fun initBasicView() {
        // Inflated with a null parent, so the layout's own root params are ignored and the
        // MATCH_PARENT by WRAP_CONTENT params below apply.
        marqueeTextView = LayoutInflater.from(mContext).inflate(R.layout.marquee_textview_layout, null)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(marqueeTextView, params)
        viewFlipper = marqueeTextView!!.findViewById<View>(R.id.viewFlipper) as ViewFlipper?
        if (viewFlipper != null) {
            viewFlipper!!.flipInterval = 3000
        }
        viewFlipper?.setOnClickListener { v: View? ->
            val index = viewFlipper!!.getDisplayedChild()
            if (marqueeTextViewClickListener != null) marqueeTextViewClickListener!!.onClick(
                viewFlipper,
                index
            )
        }
    }

    private fun initMarqueeTextView(textArrays: List<Announce>) {
        // An empty list still replaces textArrays in the caller, but the flipper keeps its current
        // children and keeps flipping.
        if (textArrays.isEmpty()) return
        this.setDatas(textArrays)
    }

    private fun setDatas(datas: List<Announce>?) {
            this.textArrays = datas
            if (!datas.isNullOrEmpty()) {
                // Old children are cleared first, so repeated calls do not stack TextViews.
                if (viewFlipper != null) viewFlipper!!.removeAllViews()
                for (i in textArrays!!.indices) {
                    val textView = TextView(mContext)
                    textView.text = textArrays!![i].title
                    textView.isSingleLine = true
                    textView.setTextColor(Color.parseColor("#383838"))
                    textView.textSize = 13f
                    textView.gravity = Gravity.CENTER_VERTICAL
                    if (viewFlipper != null) viewFlipper!!.addView(textView, i)
                }
                if (viewFlipper != null) viewFlipper!!.startFlipping()
            }
    }

    fun isStart(): Boolean {
        return !(textArrays == null || textArrays!!.isEmpty())
    }

    fun pause() {
        if (viewFlipper != null) viewFlipper!!.stopFlipping()
    }

    fun start() {
        if (viewFlipper != null) viewFlipper!!.startFlipping()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = MeasureSpec.getSize(widthMeasureSpec)
        mHeight = MeasureSpec.getSize(heightMeasureSpec)
    }
}
