/*
 * An ImageView that clips its drawing to an outline with a separate radius for each corner, taken
 * from XML attributes. The four radii are read once at construction. Each onDraw builds a path of
 * straight edges joined by curved corners, clips the canvas to it, and then lets
 * AppCompatImageView draw the image inside that clip.
 */
package com.talmeren.walkman.lding.widget.img

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.talmeren.walkman.R

class RoundImageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attributeSet, defStyleAttr) {

    // 四个圆角半径
    private var leftTopRadius = 0
    private var rightTopRadius = 0
    private var leftBottomRadius = 0
    private var rightBottomRadius = 0

    init{
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RoundImageView)
        // Each radius is converted to whole pixels; a missing attribute leaves 0, which gives a
        // square corner.
        leftTopRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundImageView_leftTopRadius, 0)
        rightTopRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundImageView_rightTopRadius, 0)
        leftBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundImageView_leftBottomRadius, 0)
        rightBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundImageView_rightBottomRadius, 0)
        // Recycled only after all four values are read, since the TypedArray cannot be used once
        // it is returned.
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // 四个圆角都预留在绘制宽或高，所以最小宽和高都要比圆角值要大
        val minWidth = Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius)
        val minHeight = Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius)

        // 对于设置的任意一个圆角之和大于对应方向的边长，都不对该View进行裁剪
        if (width > minWidth &&
            height > minHeight) {
            // Each corner is a quadratic curve whose control point is the sharp corner itself, so
            // it bends from one edge to the next without reaching the view's bounds.
            val path = Path().apply {
                // 移动到左上角圆角
                moveTo(leftTopRadius.toFloat(), 0f)
                // 顶部
                lineTo(width.toFloat() - rightTopRadius, 0f)
                // 右上角圆角
                quadTo(width.toFloat(), 0f, width.toFloat(), rightTopRadius.toFloat())
                // 右侧
                lineTo(width.toFloat(), height.toFloat() - rightBottomRadius)
                // 右下角圆角
                quadTo(width.toFloat(), height.toFloat(), width.toFloat() - rightBottomRadius, height.toFloat())
                // 底部
                lineTo(leftBottomRadius.toFloat(), height.toFloat())
                // 左下角圆角
                quadTo(0f, height.toFloat(), 0f, height.toFloat() - leftBottomRadius)
                // 左侧
                lineTo(0f, leftTopRadius.toFloat())
                // 左上角圆角
                quadTo(0f, 0f, leftTopRadius.toFloat(), 0f)
            }
            canvas.clipPath(path)
        }

        // Called after clipPath so that the image is drawn only inside the rounded outline.
        super.onDraw(canvas)
    }

}
