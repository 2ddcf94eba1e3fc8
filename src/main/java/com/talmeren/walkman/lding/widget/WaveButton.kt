/*
 * Draws a filled centre disc with an outlined rim, surrounded by numberOfCircle rings that spread
 * outward and fade as they grow. onMeasure makes the view square and derives mRadius, gapSize and
 * firstRadius from the side length, so it must run before onDraw. Each onDraw moves the rings 3 px
 * outward. startAnimation runs a coroutine that posts an invalidate every 50 ms while isPlayer is
 * true. The attach and detach hooks restart or cancel that loop.
 */
package com.talmeren.walkman.lding.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.talmeren.walkman.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WaveButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    private lateinit var mPaint: Paint
    private lateinit var mContext: Context


    private var mWidth = 0
    private var mRadius = 0
    var gapSize = 0


    private var numberOfCircle = 0
    /**
     * The radius of ring 0. It grows by 3 on every frame and wraps at half the width.
     */
    private var firstRadius = 0
    var strokeWidth = 0


    var textSize = 0


    /**
     * Stays true until firstRadius first wraps below mRadius. While it is true, rings that have
     * not wrapped yet are hidden, so the rings appear one after another.
     */
    private var isFirstTime = true


    var fillColor: Int
    var lineColor: Int
    private val mCircleStrokeColor: Int


    private var isPlayer = false

    private var animScope: CoroutineScope? = null

    init {
        // The colours are read by index: 0 is the fill, 1 is the rim stroke (defaulting to the
        // fill colour) and 2 is the ring line colour (defaulting to opaque black).
        val array = context.obtainStyledAttributes(attrs, R.styleable.WaveButton)
        fillColor = array.getColor(0, -1)
        lineColor = array.getColor(2, 0XFF000000.toInt())
        mCircleStrokeColor =
            array.getColor(1, fillColor)
        array.recycle()
        init(context)
    }

    private fun init(context: Context) {

        mContext = context
        // This runs in init, after mContext is set, because dip2px reads the display density
        // through mContext.
        mWidth = dip2px(400f)

        strokeWidth = 24
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.strokeCap = Paint.Cap.ROUND
        mPaint.style = Paint.Style.STROKE
        numberOfCircle = 4


    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize
        } else {
            mWidth = dip2px(400f)
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            // Taking the smaller exact dimension keeps the square inside both bounds. For example,
            // an exact 400×300 gives mWidth 300, mRadius 75, gapSize (150−75)/4 = 18 and
            // firstRadius 93.
            mWidth = Math.min(mWidth.toDouble(), heightSize.toDouble()).toInt()
        }


        // 宽度的四分之一为中间圆的半径
        mRadius = mWidth / 4
        gapSize = (mWidth / 2 - mRadius) / numberOfCircle
        firstRadius = gapSize + mRadius
        // 更改宽高
        setMeasuredDimension(mWidth, mWidth)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.translate((mWidth / 2).toFloat(), (mWidth / 2).toFloat())


        // 画中间实心圆
        mPaint.alpha = 255
        mPaint.color = fillColor
        mPaint.style = Paint.Style.FILL
        canvas.drawCircle(0f, 0f, mRadius.toFloat(), mPaint)
        // 画线圆
        mPaint.strokeWidth = strokeWidth.toFloat()
        mPaint.color = mCircleStrokeColor
        mPaint.style = Paint.Style.STROKE
        canvas.drawCircle(0f, 0f, mRadius.toFloat(), mPaint)

        // 一开始让中间的第一个圆按顺序扩大到宽度的一半
        firstRadius += 3
        firstRadius %= mWidth / 2
        // The modulo just wrapped the radius past the edge, so the startup phase has ended for
        // good.
        if (firstRadius < mRadius) {
            isFirstTime = false
        }
        firstRadius = checkRadius(firstRadius)
        // 扩散圆的画笔属性
        mPaint.color = lineColor
        mPaint.style = Paint.Style.STROKE


        for (i in 0 until numberOfCircle) {
            var radius: Int
            // Ring i sits i gaps outside ring 0, wrapped at half the width. With firstRadius 140,
            // gap 18 and half 150, ring 1 is at 158 % 150 = 8.
            radius = (firstRadius + gapSize * i) % (mWidth / 2)

            // 控制不要有突变
            if (isFirstTime) {
                // 后面圆的半径小于前面的则不重画
                if (radius > firstRadius) {
                    continue
                }
            }
            radius = checkRadius(radius)
            //透明度为 (小圆半径到大圆半径) 255 -> 0
            // 把中间实心圆当作透明圆
            val alpha = (mWidth / 2 - radius) * 1.0 / (mWidth / 2 - mRadius)
            mPaint.alpha = (255 * alpha).toInt()
            canvas.drawCircle(0f, 0f, radius.toFloat(), mPaint)
        }


    }

    /**
     * Pushes a radius that lies inside the disc out by mRadius + gapSize. With 75 and 18, a radius
     * of 8 becomes 101.
     */
    private fun checkRadius(radius: Int): Int {
        var radius = radius
        if (radius < mRadius) { // 防止在中间实心圆里面
            radius += mRadius + gapSize
        }
        return radius
    }


    fun dip2px(dpValue: Float): Int {
        val scale = mContext.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel. At density 2.0, 400 dp gives 800.5, which
        // becomes 800.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Redraws every 50ms until stopAnimation. Each call cancels the previous loop and starts its
     * own in a new MainScope.
     */
    fun startAnimation() {
        isPlayer = true
        animScope?.cancel()
        var scop = MainScope()
        animScope = scop
        scop.launch {
            while (isPlayer) {
                delay(50)
                postInvalidate()
            }
        }
    }

    /**
     * Only the flag is cleared. The running loop exits after its current 50 ms delay, and the
     * scope is kept.
     */
    fun stopAnimation() {
        isPlayer = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A view detached while still playing resumes its loop when it is reattached.
        if (isPlayer) {
            startAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling the scope stops redraws, but isPlayer is kept so that onAttachedToWindow can
        // resume.
        animScope?.cancel()
        animScope = null
        super.onDetachedFromWindow()
    }

    private fun checkIsInCircle(x: Int, y: Int): Boolean {
        val centerY = (top + bottom) / 2
        val centerX = (left + right) / 2
        return Math.pow((x - centerX).toDouble(), 2.0) + Math.pow(
            (y - centerY).toDouble(),
            2.0
        ) < Math.pow(
            mRadius.toDouble(),
            2.0
        )

    }


}
