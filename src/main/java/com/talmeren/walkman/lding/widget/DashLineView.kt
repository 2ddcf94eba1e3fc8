/*
 * Draws a single 1 dp white diagonal line across the view, with its direction picked by an integer
 * read from the view's styled attributes when it is created.
 */
package com.talmeren.walkman.lding.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.talmeren.walkman.R

import me.jessyan.autosize.utils.AutoSizeUtils

class DashLineView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    private val mPaint = run {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.run {
            color = Color.WHITE/*the color of the dash line*/
            // 设置画笔样式，这里把画笔样式设为了空心
            style = Paint.Style.STROKE

            //设置空心边框宽度
            strokeWidth = AutoSizeUtils.dp2px(context, 1f).toFloat()
        }
        return@run paint
    }

    private val type: Int

    init {
        val a = getContext().obtainStyledAttributes(attrs, R.styleable.main)
        // Index 0 of the attribute set, defaulting to 0; the value is fixed for the life of the
        // view.
        type = a.getInteger(0, 0)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // Type 0 runs from bottom-left to top-right, any other value from top-left to
        // bottom-right.
        if (type == 0) {
            canvas.drawLine(0f, height.toFloat(), width.toFloat(), 0f, mPaint)
        } else {
            canvas.drawLine(0f, 0f, width.toFloat(), height.toFloat(), mPaint)
        }
    }
}
