/*
 * Draws a text view over a sheared rounded-rectangle background that has a vertical gradient fill
 * and a thin outline, then draws the text unsheared on top. The gradient is rebuilt whenever the
 * size changes. onDraw applies the shear only between save and restore.
 */
package com.talmeren.walkman.lding.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.talmeren.walkman.lding.utils.dp

class HotCityTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    val backgroundPaint = Paint()
    val borderPaint = Paint()
    val backgroundRect = RectF()
    val radius = 8f.dp.toFloat() // 圆角半径
    val customMatrix = Matrix()
    val offset = 5f.dp.toFloat()

    init {
        // 初始化背景画笔
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.isAntiAlias = true
        // 设置渐变色
        backgroundPaint.shader = LinearGradient(
            0f,
            0f,
            0f,
            height.toFloat(),
            Color.parseColor("#FF4E4E4E"), // 渐变起始颜色
            Color.parseColor("#FF262626"), // 渐变结束颜色
            Shader.TileMode.CLAMP
        )

        // 初始化边框画笔
        borderPaint.color = Color.parseColor("#fef3bf") // 边框颜色
        borderPaint.style = Paint.Style.STROKE // 设置为描边模式
        borderPaint.strokeWidth = 1f.dp.toFloat() // 边框线宽
        borderPaint.isAntiAlias = true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 按实际高度重新设置渐变色
        backgroundPaint.shader = LinearGradient(
            0f,
            0f,
            0f,
            h.toFloat(),
            Color.parseColor("#FF4E4E4E"), // 渐变起始颜色
            Color.parseColor("#FF262626"), // 渐变结束颜色
            Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // 定义原始三点坐标 (源点坐标)
        val src = floatArrayOf(
            0f, 0f, // 左上角
            width.toFloat(), 0f, // 右上角
            width.toFloat(), height.toFloat() // 右下角
        )
        // 定义目标三点坐标（右侧偏移）
        val dst = floatArrayOf(
            offset, 0f, // 左上角
            width + offset, 0f, // 右上角
            width.toFloat(), height.toFloat() // 右下角
        )
        // 设置矩阵为四边形变换 (从源点到目标点)
        customMatrix.setPolyToPoly(src, 0, dst, 0, 3)
        // 应用变换矩阵
        canvas.setMatrix(customMatrix)
        // 绘制整体四边形背景
        backgroundRect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(backgroundRect, radius, radius, backgroundPaint)   // 绘制背景
        canvas.drawRoundRect(backgroundRect, radius, radius, borderPaint)       // 绘制描边
        // Restoring before super.onDraw keeps the text out of the shear. Drawing the background
        // first keeps it under the text.
        canvas.restore()
        super.onDraw(canvas)
    }
}
