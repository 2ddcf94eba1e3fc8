/*
 * Draws the same overlay as ResearchSeekBar, but node icons are spread over the full measured view
 * width and scaled by the bar's own max. Each node's max is ignored here. The thumb and label
 * margins are 28dp, icons sit 25dp above the bottom and labels 5dp above it. As in the other bar,
 * the setters store data and request a redraw.
 */
package com.talmeren.walkman.lding.widget.research

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import com.talmeren.walkman.lding.utils.DensityUtil

class ResearchSeekBar2 : AppCompatSeekBar {
    private var mViewHeight: Int = 0
    private var mViewWeidge: Int = 0
    private var mBitMap: Bitmap? = null
    private var nodeData: ArrayList<ResearchSeekData>? = null
    private var paint: Paint? = null
    private var textWidget = 0f
    private var textH = 0f
    private var startTime = "00:00"
    private var endTime = "00:00"

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    fun init(context: Context) {
        paint = Paint()
        paint!!.textAlign = Paint.Align.CENTER
        paint!!.color = Color.parseColor("#ffffff")
        paint!!.textSize = DensityUtil.sp2px(context, 10f)
        val rect = Rect()
        paint!!.getTextBounds("00:00", 0, 5, rect)
        textWidget = rect.width().toFloat()
        textH = rect.height().toFloat()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // onDraw uses these; until the first measure all node icons fall at x = 0.
        mViewWeidge = measuredWidth
        mViewHeight = measuredHeight
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        val thumbRect = thumb.bounds
        nodeData?.let { nodeData ->
            for (index in nodeData.indices) {
                // For example, a width of 900, max 100 and progress 30 gives 270; the SeekBar max
                // is used, not the node's max.
                val seek = mViewWeidge.toFloat() / max * nodeData[index].progress
                // The icon is centred horizontally on the offset, and its top edge sits 25dp above
                // the bottom.
                canvas.drawBitmap(
                    nodeData[index].bitmap!!,
                    seek - nodeData[index].bitmap!!.width / 2 * 1.toFloat(),
                    (mViewHeight - DensityUtil.dp2px(context, 25f)).toFloat(),
                    null
                )
            }
        }
        mBitMap?.let {
            canvas.drawBitmap(
                it,
                thumbRect.left + DensityUtil.dp2px(context, 28f) - it.width / 2 + thumbRect.width() / 2.0f,
                thumbRect.top + thumbRect.height() / 2.0f,
                null
            )
            canvas.restore()
            // With centre alignment, adding half the measured label width puts the label's left
            // edge at 28dp.
            canvas.drawText(
                startTime,
                DensityUtil.dp2px(context, 28f) + textWidget / 2,
                (mViewHeight - DensityUtil.dp2px(context, 5f)).toFloat(),
                paint!!
            )
            // Subtracting half the label width puts the end label's right edge 28dp from the
            // view's right side.
            canvas.drawText(
                endTime,
                mViewWeidge - textWidget / 2 - DensityUtil.dp2px(context, 28f),
                (mViewHeight - DensityUtil.dp2px(context, 5f)).toFloat(),
                paint!!
            )
        }
    }

    /**
     * 添加滑块
     */
    fun setThumbBitmap(mBitMap: Bitmap) {
        this.mBitMap = mBitMap
        // Schedules a redraw, so it can be called from any thread.
        postInvalidate()
    }

    /**
     * 添加图标
     */
    fun setSeekLocationBitmap(nodeData: ArrayList<ResearchSeekData>) {
        this.nodeData = nodeData
        // The list is kept by reference; changes to it show on the next redraw.
        postInvalidate()
    }

    /**
     * 进度时间
     */
    fun setProgressTime(startTime: String, endTime: String) {
        this.startTime = startTime
        this.endTime = endTime
        postInvalidate()
    }

}
