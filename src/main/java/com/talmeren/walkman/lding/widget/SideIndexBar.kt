/*
 * Draws a column of text entries and turns touches on it into a selected entry. setIndexData
 * replaces the entries and clears the selection, and updateCurrentIndex moves the highlight from
 * outside. onTouchEvent maps the finger's y to an entry, highlights it and reports it through
 * onTouching and the listener. itemHeight and top are shared by drawing and touch, so a touch
 * lands on the entry drawn there.
 */
package com.talmeren.walkman.lding.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.talmeren.walkman.R

/**
 * The letter index beside a list: the entries stand one under another; touching or dragging over
 * them selects one and tells the listener its text and position. The list tells it, as it
 * scrolls, which entry is current.
 */
open class SideIndexBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    protected var items: List<String> = emptyList()
    /**
     * -1 means no entry is highlighted.
     */
    private var current = -1
    private val normalColor: Int
    private val selectedColor: Int
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private var listener: ((String?, Int) -> Unit)? = null

    /** Height at the bottom that the entries leave free. */
    protected var bottomSpace = 0

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SideIndexBar)
        normalColor = a.getColor(R.styleable.SideIndexBar_cpIndexBarNormalTextColor, Color.parseColor("#666666"))
        selectedColor = a.getColor(R.styleable.SideIndexBar_cpIndexBarSelectedTextColor, Color.parseColor("#0066FF"))
        paint.textSize = a.getDimension(R.styleable.SideIndexBar_cpIndexBarTextSize, 11 * resources.displayMetrics.scaledDensity)
        a.recycle()
    }

    fun setIndexData(data: List<String>) {
        items = data
        current = -1
        invalidate()
    }

    /**
     * Out-of-range indices and the already current index are ignored without a redraw, and the
     * listener is never called from here.
     */
    fun updateCurrentIndex(index: Int) {
        if (index != current && index in items.indices) {
            current = index
            invalidate()
        }
    }

    fun setOnIndexChangedListener(listener: (String?, Int) -> Unit) {
        this.listener = listener
    }

    private fun itemHeight(): Float {
        if (items.isEmpty()) return 0f
        // Each entry gets an equal share of the free height, capped at 1.8 times the text size.
        // For example, 260 px free for 26 entries gives 10 px each, while for 5 entries the cap
        // applies.
        return minOf((height - bottomSpace - paddingTop - paddingBottom).toFloat() / items.size, paint.textSize * 1.8f)
    }

    /**
     * Centres the block of entries in the free height; when the cap applies, the leftover is split
     * above and below.
     */
    private fun top(): Float = paddingTop + ((height - bottomSpace - paddingTop - paddingBottom) - itemHeight() * items.size) / 2

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = itemHeight()
        val top = top()
        val metrics = paint.fontMetrics
        items.forEachIndexed { i, text ->
            paint.color = if (i == current) selectedColor else normalColor
            // ascent is negative, so subtracting the mean of ascent and descent puts the glyphs'
            // visual middle on the row's centre.
            val baseline = top + h * i + h / 2 - (metrics.ascent + metrics.descent) / 2
            canvas.drawText(text, width / 2f, baseline, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (items.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Touches above or below the entries are clamped to the first or last one.
                val index = ((event.y - top()) / itemHeight()).toInt().coerceIn(0, items.size - 1)
                // DOWN always reports, even on the current entry; MOVE reports only when the
                // finger crosses into another entry.
                if (index != current || event.actionMasked == MotionEvent.ACTION_DOWN) {
                    current = index
                    invalidate()
                    onTouching(items[index])
                    listener?.invoke(items[index], index)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onTouching(null)
        }
        // Consuming every event once entries exist keeps the gesture's later MOVE and UP events
        // coming here.
        return true
    }

    /** The entry under the finger, or null once the finger is lifted. */
    protected open fun onTouching(text: String?) {}
}
