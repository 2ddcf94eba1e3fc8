/*
 * Seek bar that draws extra bitmaps on top of the standard bar: node icons placed along the track
 * by each node's own progress out of its max, a custom thumb image that follows the platform
 * thumb, and start and end time labels near the bottom corners. init measures the "00:00" label
 * once and computes the track length from the screen width minus a 43.5dp margin on each side.
 * onMeasure stores the view size that onDraw uses. Each setter stores its data and calls
 * postInvalidate to request a redraw.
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
import com.talmeren.walkman.lding.utils.ScreenSizeUtil
import me.jessyan.autosize.AutoSizeConfig

class ResearchSeekBar : AppCompatSeekBar {
    private var sceneW: Int = 0
    private var mViewHeight: Int = 0
    private var mViewWeidge: Int = 0
    private var mBitMap: Bitmap? = null
    private var nodeData: ArrayList<ResearchSeekData>? = null
    private var paint: Paint? = null
    private var textWidget = 0f
    private var textH = 0f
    private var startTime = "00:00"
    private var endTime = "00:00"
    private var progressData = 0f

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
        sceneW = ScreenSizeUtil.getScreenWidth(context)
        paint = Paint()
        paint!!.textAlign = Paint.Align.CENTER
        paint!!.color = Color.parseColor("#ffffff")
        paint!!.textSize = DensityUtil.sp2px(context, 10f)
        val rect = Rect()
        // The width of "00:00" is used to place every label, whatever text it holds.
        paint!!.getTextBounds("00:00", 0, 5, rect)
        textWidget = rect.width().toFloat()
        textH = rect.height().toFloat()
        // Track length in pixels, for example a 1080 width with 43.5dp = 130.5px gives 1080 - 261
        // = 819.
        progressData = AutoSizeConfig.getInstance().screenWidth - DensityUtil.dp2pxF(context, 43.5f) * 2
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // onDraw reads these sizes; before the first measure both are 0.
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
                // Float division, so with a track of 819, max 100 and progress 25 the offset is
                // 204.75; a max of 0 gives Infinity instead of an exception.
                val seek = progressData / nodeData[index].max * nodeData[index].progress
                // The icon is centred on the offset from the 43.5dp left margin, and its top sits
                // 29.5dp above the bottom; each node bitmap must be non-null.
                canvas.drawBitmap(
                    nodeData[index].bitmap!!,
                    DensityUtil.dp2pxF(context, 43.5f) + seek - nodeData[index].bitmap!!.width / 2,
                    (mViewHeight - DensityUtil.dp2px(context, 29.5f)).toFloat(),
                    null
                )
            }
        }
        // The thumb image and both time labels are drawn only after setThumbBitmap has been
        // called.
        mBitMap?.let {
            // Centred horizontally on the platform thumb shifted by 43.5dp, with the image's top
            // edge at the thumb's vertical centre.
            canvas.drawBitmap(
                it,
                thumbRect.left + DensityUtil.dp2px(context, 43.5f) - it.width / 2 + thumbRect.width() / 2.0f,
                thumbRect.top + thumbRect.height() / 2.0f,
                null
            )
            canvas.restore()
            // The paint is centre-aligned, so x is the label's centre, half a label width left of
            // the 43.5dp margin; the baseline sits 8dp above the bottom.
            canvas.drawText(
                startTime,
                DensityUtil.dp2px(context, 43.5f) - textWidget / 2,
                (mViewHeight - DensityUtil.dp2px(context, 8f)).toFloat(),
                paint!!
            )
            // Mirrors the start label, with its centre half a label width right of the 43.5dp
            // right margin.
            canvas.drawText(
                endTime,
                mViewWeidge - DensityUtil.dp2px(context, 43.5f) + textWidget / 2,
                (mViewHeight - DensityUtil.dp2px(context, 8f)).toFloat(),
                paint!!
            )
        }
    }

    /**
     * 添加滑块
     */
    fun setThumbBitmap(mBitMap: Bitmap) {
        this.mBitMap = mBitMap
        // postInvalidate only schedules a redraw, so it can be called off the UI thread.
        postInvalidate()
    }

    /**
     * 添加图标
     */
    fun setSeekLocationBitmap(nodeData: ArrayList<ResearchSeekData>) {
        // The list is kept by reference, so later changes to it appear on the next redraw.
        this.nodeData = nodeData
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
