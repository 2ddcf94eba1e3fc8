/*
 * Floats one of three randomly chosen bubble bitmaps up the screen along a path computed by
 * BezierEvaluator, lets a tap burst it with a five-frame animation, and can then fly a number
 * bitmap to the top centre. mState tells onDraw which bitmap to draw, and mBlastRect's left and
 * top give the drawing origin that every animator moves. Call setBubbleStatues and setDatas before
 * a burst or number flight can finish, because their lateinit fields are read in the animator
 * callbacks. After startBubbleAnim, the next onDraw starts the flight. A burst reports
 * bubbleClick, and startNumberAnim later ends with bubbleEnd and an empty canvas.
 */
package com.talmeren.walkman.lding.widget.research

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.utils.DensityUtil
import com.talmeren.walkman.lding.utils.ScreenSizeUtil
import com.vise.log.ViseLog

import java.util.Random

class BubbleView : View {
    /**
     * Five burst frames, whose count is also the bound that onDraw checks mBlastIndex against.
     */
    private val mBlastDrawablesArray = intArrayOf(R.mipmap.burst_1, R.mipmap.burst_2, R.mipmap.burst_3, R.mipmap.burst_4, R.mipmap.burst_5)


    private lateinit var paint: Paint
    private lateinit var mBlastBitmapsArray: ArrayList<Bitmap>
    private lateinit var bubbleBitmap: Bitmap
    private lateinit var addNumBitmap: Bitmap
    private lateinit var mBlastRect: RectF
    /**
     * Frame index written by blastAnimator in the range 0..5; the final value 5 equals the frame
     * count, so onDraw draws nothing on that last step.
     */
    private var mBlastIndex: Int = 0
    private var mBubbleIndex: Int = 0
    private var bubbleAnim: ValueAnimator? = null
    var bubbleAnimator: ValueAnimator? = null
    var blastAnimator: ValueAnimator? = null
    private var numberAnimator: ValueAnimator? = null
    /**
     * Set by startBubbleAnim and read in onDraw, so the flight starts on the next draw rather than
     * inside the call.
     */
    private var isAnim: Boolean = false
    var location: Int = 0
    var isCard: Boolean = false

    var deviceWidth = 0f
    var deviceHeight = 0f

    /**
     * Only the value of mState picks what onDraw draws; CLEAR_CANVAS draws nothing.
     */
    private val BUBBLE_STATE_BREAK = 3
    private val BUBBLE_STATE_BLAST = 4
    private val BUBBLE_STATE_BUBBLE = 1
    private val BUBBLE_STATE_TEXT = 5
    private val BUBBLE_STATE_CARD = 2
    private val CLEAR_CANVAS = 6

    private var mState = CLEAR_CANVAS   //控制绘画的状态

    constructor(context: Context?) : super(context) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Decodes every bitmap and caches the screen size once, so context must be non-null here
     * because of the !! on it.
     */
    fun init(context: Context?) {
        paint = Paint()
        paint.textAlign = Paint.Align.CENTER
        paint.color = Color.parseColor("#FFEDB1")
        paint.textSize = DensityUtil.sp2px(context!!, 13f).toFloat()

        mBlastBitmapsArray = ArrayList()
        val mDrawablesCount = mBlastDrawablesArray.size
        for (i in 0 until mDrawablesCount) {
            mBlastBitmapsArray.add(BitmapFactory.decodeResource(resources, mBlastDrawablesArray[i]))
        }

        //泡泡正在飞的图片
        bubbleBitmap = BitmapFactory.decodeResource(resources, R.mipmap.research_guide_bubble3)
        deviceWidth = ScreenSizeUtil.getScreenWidth(context).toFloat()
        deviceHeight = ScreenSizeUtil.getScreenHeight(context).toFloat()
        mBlastRect = RectF()
    }

    /**
     * @param isAnim   是否启动动画
     * @param location 气泡起始的横坐标
     */
    fun startBubbleAnim(isAnim: Boolean, location: Int, isCard: Boolean) {
        this.isAnim = isAnim
        this.location = location
        this.isCard = isCard
        // Only left and top are drawn from. The start top leaves the bubble and a 120dp margin
        // above the screen bottom: with a 1920 px height, a 150 px bitmap and 120dp = 360 px, top
        // is 1410.
        mBlastRect.left = location.toFloat()
        mBlastRect.top = deviceHeight - bubbleBitmap.height - DensityUtil.dp2px(context, 120f)
        mBlastRect.right = 0f
        mBlastRect.bottom = 0f

        // nextInt(3) + 1 yields 1 to 3, so one of the when branches always replaces bubbleBitmap.
        val aa = Random().nextInt(3) + 1   //随机出3种类型
        ViseLog.e(aa)

        when (aa) {
            1 -> {
                bubbleBitmap = BitmapFactory.decodeResource(resources, R.mipmap.research_guide_bubble3)
            }
            2 -> {
                bubbleBitmap = BitmapFactory.decodeResource(resources, R.mipmap.research_guide_bubble_qq)
            }
            3 -> {
                bubbleBitmap = BitmapFactory.decodeResource(resources, R.mipmap.research_guide_bubble_star)
            }
        }
        // Invalidating lets onDraw start the flight when isAnim is true; with isAnim false the
        // bubble is drawn still at its start point.
        mState = BUBBLE_STATE_BUBBLE
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // isAnim is cleared before the animator starts so that the redraws it triggers do not
        // start it again.
        if (isAnim) {
            isAnim = false
            startBubbleAnimation()
        }

        if (mState == BUBBLE_STATE_BUBBLE) {
            canvas.drawBitmap(bubbleBitmap, mBlastRect.left, mBlastRect.top, null)
        }

        // BREAK draws the same bubble as BUBBLE; the only difference is that onTouchEvent will
        // accept a tap in this state.
        if (mState == BUBBLE_STATE_BREAK) {
            canvas.drawBitmap(bubbleBitmap, mBlastRect.left, mBlastRect.top, null)
        }

        // The bounds check skips the animator's final value 5, which would otherwise index past
        // the last frame.
        if (mState == BUBBLE_STATE_BLAST && mBlastIndex < mBlastDrawablesArray.size) {
            canvas.drawBitmap(mBlastBitmapsArray[mBlastIndex], mBlastRect.left, mBlastRect.top, null)
        }

        if (mState == BUBBLE_STATE_TEXT) {
            canvas.drawBitmap(addNumBitmap, mBlastRect.left, mBlastRect.top, null)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Hit-testing uses bubbleBitmap's size at the current origin. Returning true for every
        // event inside it, including ACTION_DOWN, is what lets the matching ACTION_UP reach this
        // view, and touches outside it pass through.
        if (isTouchPointInView(mBlastRect.left, mBlastRect.top, event.x.toInt(), event.y.toInt(), bubbleBitmap)) {
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    ViseLog.e("2抬起: " + event.x + " --- " + event.y)
                    if (mBlastRect != null && mState == BUBBLE_STATE_BREAK) {
                        mState = BUBBLE_STATE_BLAST
                        startBlastAnim()
                    }
                }
            }
            return true
        }
        return false
    }


    /**
     * Edges are inclusive: with left 100 and width 150, x = 250 hits and x = 251 misses.
     */
    private fun isTouchPointInView(left: Float, top: Float, x: Int, y: Int, view: Bitmap): Boolean {
        val right = left + view.width
        val bottom = top + view.height
        return if (y.toFloat() in top..bottom && x >= left && x <= right) {
            true
        } else
            false
    }


    private lateinit var bubbleStatues: BubbleStatues
    private lateinit var datas: ResearchSeekData

    fun setDatas(datas: ResearchSeekData) {
        this.datas = datas
    }


    /**
     * Steps 0 to 5 linearly over 500 ms, about 100 ms per frame. The end callback reads the
     * lateinit bubbleStatues and datas.
     */
    private fun startBlastAnim() {
        blastAnimator = ValueAnimator.ofInt(0, 5)
        blastAnimator!!.duration = 500
        blastAnimator!!.interpolator = LinearInterpolator()
        blastAnimator!!.addUpdateListener { animation ->
            mBlastIndex = animation.animatedValue as Int
            postInvalidate()
        }

        blastAnimator!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // Stops the flight so the burst plays where the bubble was hit; this needs
                // bubbleAnim to have been started already.
                bubbleAnim!!.cancel()
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                isAnim = false
                if (isCard) {
                    bubbleStatues.bubbleClick(datas)
                } else {
                    bubbleStatues.bubbleClick(datas)
                }
            }
        })
        blastAnimator!!.start()
    }


    fun startNumberAnim() {
        // Needs datas.learnValue to be non-null. The number starts from wherever the bubble burst.
        addNumBitmap = ResearchUtils.getResearchAddNum(context, datas.learnValue!!)
        numberAnim(mBlastRect)
    }


    /**
     * An 800 ms timer started with the flight; only after it ends does the bubble become tappable.
     */
    private fun startBubbleAnim() {
        bubbleAnimator = ValueAnimator.ofInt(0, 3)
        bubbleAnimator!!.duration = 800
        bubbleAnimator!!.interpolator = LinearInterpolator()
        bubbleAnimator!!.addUpdateListener { animation ->
            mBubbleIndex = animation.animatedValue as Int
            postInvalidate()
        }
        bubbleAnimator!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                mState = BUBBLE_STATE_BREAK
            }
        })
        bubbleAnimator!!.start()
    }

    /**
     * Moves the bubble from its start point to the mirrored x just above the top edge. With width
     * 1080 and location 200 it ends at x = 880, y = -bitmap height. The control point sits at one
     * third of the width and height, and the move takes 20 s at constant speed.
     */
    private fun startBubbleAnimation() {
        val id = location.toFloat()
        val ye = deviceHeight - bubbleBitmap.height - DensityUtil.dp2px(context, 120f)
        val id1 = deviceWidth - location
        val ye2 = 0 - bubbleBitmap.height

        val point1 = Point((deviceWidth / 3).toInt(), (deviceHeight / 3).toInt())   //控制点 1
        val point2 = Point((deviceWidth / 2).toInt(), (deviceHeight / 3 * 2).toInt())
        val point3 = Point(id.toInt(), ye.toInt())
        val point4 = Point(id1.toInt(), ye2)


        bubbleAnim = ValueAnimator.ofObject(BezierEvaluator(point1), point3, point4)
        bubbleAnim!!.addUpdateListener { animation ->
            val pointF = animation.animatedValue as Point

            // onDraw reads only left and top; right and bottom are stored but not drawn from.
            mBlastRect.left = pointF.x.toFloat()
            mBlastRect.top = pointF.y.toFloat()
            mBlastRect.right = deviceWidth - pointF.x
            mBlastRect.bottom = deviceHeight - pointF.y

            postInvalidate()
        }
        bubbleAnim!!.duration = 20000
        bubbleAnim!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // Starting the timer here keeps the tap delay aligned with the moment the flight
                // actually begins.
                startBubbleAnim()
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // mState stays BREAK, so the bubble is still drawn at its last position just off
                // the top edge.
                isAnim = false
            }
        })
        bubbleAnim!!.interpolator = LinearInterpolator()
        bubbleAnim!!.start()
    }


    /**
     * 返回数字的动画
     * @param rectF
     */
    private fun numberAnim(rectF: RectF) {
        mState = BUBBLE_STATE_TEXT    //开启 显示数字


        // The path runs from the burst point to the horizontal centre at 39dp. The control point
        // keeps the start x at half the height left above that target: with top 900 and 39dp = 117
        // px, its y is 391.
        val id = rectF.left
        val ye = rectF.top

        val id1 = deviceWidth / 2
        val ye1 = DensityUtil.dp2px(context, 39f)

        val id2 = rectF.left
        val ye2 = (rectF.top - DensityUtil.dp2px(context, 39f)) / 2

        val point1 = Point(id2.toInt(), ye2.toInt())


        val pointFAnimator = ValueAnimator.ofObject(BezierEvaluator(point1), Point(id.toInt(), ye.toInt()), Point(id1.toInt(), ye1))
        pointFAnimator.addUpdateListener { animation ->
            val pointF = animation.animatedValue as Point

            mBlastRect.left = pointF.x.toFloat()
            mBlastRect.top = pointF.y.toFloat()
            mBlastRect.right = deviceWidth - pointF.x
            mBlastRect.bottom = deviceHeight - pointF.y
            postInvalidate()
        }
        pointFAnimator.duration = 2000
        pointFAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                isAnim = false
                // Clearing the state before invalidating leaves the canvas empty once bubbleEnd is
                // reported.
                mState = CLEAR_CANVAS
                bubbleStatues.bubbleEnd(datas)
                postInvalidate()
            }
        })
        pointFAnimator.interpolator = AccelerateDecelerateInterpolator()
        // Kept so onDetachedFromWindow can cancel it.
        numberAnimator = pointFAnimator
        pointFAnimator.start()
    }


    /**
     * bubbleClick fires when the burst frames finish, and bubbleEnd fires when the number flight
     * finishes.
     */
    interface BubbleStatues {
        fun bubbleClick(data: ResearchSeekData)
        fun bubbleEnd(data: ResearchSeekData)
    }

    fun setBubbleStatues(bubbleStatues: BubbleStatues) {
        this.bubbleStatues = bubbleStatues
    }

    /**
     * Cancels every animator so none keeps posting invalidates to a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnim(blastAnimator)
        cancelAnim(bubbleAnimator)
        cancelAnim(bubbleAnim)
        cancelAnim(numberAnimator)
    }

    private fun cancelAnim(anim: ValueAnimator?) {
        // Listeners are removed before cancel, because ValueAnimator.cancel calls onAnimationEnd
        // and would otherwise fire the host callbacks during detach.
        anim?.removeAllUpdateListeners()
        anim?.removeAllListeners()
        anim?.cancel()
    }

}
