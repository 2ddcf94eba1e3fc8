/*
 * Shows a large network image inside a View by scaling it to cover the screen, re-encoding it to a
 * stream and decoding only the visible window through a BitmapRegionDecoder on each draw. setImage
 * loads the picture through Glide, scales it and builds the decoder on an IO coroutine, then swaps
 * the decoder and options in on Main and notifies the listener. mRect is the shared window:
 * onMeasure sizes it to the view, the scroll animators move it, and onDraw decodes that region and
 * draws markers offset by its corner. The scroll methods read mImageWidth, mImageHeight and
 * socalMove, so they need a finished setImage first.
 */
package com.talmeren.walkman.lding.widget.research

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.lding.entity.DrawMarkerBean
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.ScreenSizeUtil
import com.vise.log.ViseLog

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResearchBackgroudView : View {

    /**
     * Last region decoded in onDraw; onDraw then also hands it to mOptions as inBitmap so the next
     * decode writes into it.
     */
    var mBitmap: Bitmap? = null
    /**
     * Window into the scaled image, in its pixels; left and top are the scroll position and the
     * size matches the view.
     */
    lateinit var mRect: Rect
    /**
     * Size of the scaled image, not the downloaded one, taken from the bounds pass in setImage.
     */
    var mImageWidth = 0f
    var mImageHeight = 0f
    var mViewWidth = 0f
    var mViewHeight = 0f
    var conn: HttpURLConnection? = null
    /**
     * Screen size without the status bar, read once in init; scaling and scroll limits use these
     * rather than the view size.
     */
    var sceenW = 0
    var sceenH = 0
    lateinit var mOptions: BitmapFactory.Options
    var mRegionDecoder: BitmapRegionDecoder? = null
    private lateinit var mMatrix: Matrix
    private var scrollTopAnimator: ValueAnimator? = null
    private var scrollRightAnimator: ValueAnimator? = null
    private var scrollTopAnimator2: ValueAnimator? = null
    private var scrollRightAnimator2: ValueAnimator? = null


    var blastAnimator: ValueAnimator? = null
    /**
     * Scale last applied in setImage; the scroll starters multiply source coordinates by it to
     * reach scaled-image coordinates.
     */
    var socalMove = 1f
    private var drawMarkerBean: ArrayList<DrawMarkerBean>? = null
    var imageSuccess: ImgeLoadSuccess? = null
    private var netUrl = ""


    constructor(context: Context) : super(context) {
        init(context)

    }


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * The matrix stays at identity because scaling is already baked into the decoded image, so
     * each region is drawn unscaled at the view's top-left.
     */
    private fun init(context: Context) {
        sceenW = ScreenSizeUtil.getScreenWidth(context)
        sceenH = ScreenSizeUtil.getHeightWithoutStatusBar(context)
        mMatrix = Matrix()
        mMatrix.setScale(1f, 1f)
        mRect = Rect()
        mOptions = BitmapFactory.Options()

    }

    /**
     * Releases the decoder and bitmap and clears inBitmap first, so a recycled bitmap is not
     * offered to a later decode; the window's corner goes back to the origin.
     */
    fun reSetView() {
        mRegionDecoder?.run {
            recycle()
            mRegionDecoder = null
        }
        mOptions?.run {
            inBitmap = null
            mRect.left = 0
            mRect.top = 0
            mRect.right = mImageWidth.coerceAtMost(mViewWidth).toInt()
            mRect.bottom = mViewHeight.coerceAtMost(mViewHeight).toInt()
        }
        mBitmap?.run {
            recycle()
            mBitmap = null
        }

    }

    /**
     * imgUrl must not be null, since the !! throws before any loading starts.
     */
    fun setImage(imgUrl: String?) {
        netUrl = imgUrl!!
        ViseLog.e(imgUrl)
        Glide.with(context).asBitmap()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .load(imgUrl).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    MainScope().launch(Dispatchers.IO) {
                        var stream2: InputStream? = null
                        val tempW = resource.width.toFloat()
                        val tempH = resource.height.toFloat()
                        val tMatrix = Matrix()
                        // Scale so the shorter side of the image fills the screen
                        socalMove = if (tempH > tempW) {
                            sceenW / tempW
                        } else {
                            sceenH / tempH
                        }
                        // Example: a 1000x2000 image on a 1080x2200 screen first gets 1.08, whose
                        // height 2160 falls short of 2200, so the scale becomes max(1.08, 1.1) =
                        // 1.1, giving 1100x2200.
                        if (socalMove * tempH < sceenH || socalMove * tempW < sceenW) {
                            socalMove = if (tempH > tempW) {
                                maxOf(socalMove, sceenH / tempH)
                            } else {
                                maxOf(socalMove, sceenW / tempW)
                            }
                        }
                        // createBitmap with this matrix returns a scaled copy of the Glide bitmap,
                        // which is what the decoder is later built from.
                        tMatrix.setScale(socalMove, socalMove)
                        val bmp =
                            Bitmap.createBitmap(
                                resource,
                                0,
                                0,
                                tempW.toInt(),
                                tempH.toInt(),
                                tMatrix,
                                true
                            )
                        // This first stream is consumed by the bounds-only pass below.
                        stream2 = AppUtilsLy.bitmapToInputStream(bmp, imgUrl)
                        // The new picture's options and decoder are made here and swapped in on
                        // Main, where onDraw decodes into and draws mBitmap with them.
                        val options = BitmapFactory.Options()
                        var decoder: BitmapRegionDecoder? = null
                        try {
                            options.run {
                                // The bounds pass fills outWidth and outHeight without allocating
                                // pixels; the flags set after it apply to later decodeRegion
                                // calls, where inMutable is needed for inBitmap reuse and RGB_565
                                // uses two bytes per pixel.
                                inJustDecodeBounds = true
                                BitmapFactory.decodeStream(stream2, null, this)
                                mImageWidth = outWidth.toFloat()
                                mImageHeight = outHeight.toFloat()
                                inMutable = true
                                inPreferredConfig = Bitmap.Config.RGB_565
                                inJustDecodeBounds = false
                            }
                            // A fresh stream is needed because the bounds pass already read the
                            // first one.
                            stream2 = AppUtilsLy.bitmapToInputStream(bmp, imgUrl)
                            decoder = BitmapRegionDecoder.newInstance(stream2, false)
                            bmp.recycle()
                        } catch (e: IOException) {
                            // On failure decoder stays null, the Main block installs null, and
                            // onDraw returns early without drawing the image.
                            e.printStackTrace()
                        } finally {
                            try {
                                stream2?.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                        // The old bitmap and decoder are released before the new pair is swapped
                        // in; requestLayout leads to onMeasure, which resizes the window again.
                        withContext(Dispatchers.Main) {
                            mRect.left = 0
                            mRect.top = 0
                            mRect.right = mViewWidth.toInt()
                            mRect.bottom = mViewHeight.toInt()
                            mBitmap?.run {
                                recycle()
                                mBitmap = null
                            }
                            mRegionDecoder?.recycle()
                            mOptions = options
                            mRegionDecoder = decoder
                            requestLayout()
                            postInvalidate()
                            // A listener must be set through setImageLoad before the load
                            // completes, otherwise this !! throws.
                            imageSuccess!!.loadSuccess()
                        }
                    }

                }
            })


    }

    fun setImageLoad(imageSuccess: ImgeLoadSuccess) {
        this.imageSuccess = imageSuccess
    }

    /**
     * Keeping the window equal to the measured size makes each draw decode exactly one view-sized
     * region.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
         mViewWidth = measuredWidth.toFloat()
         mViewHeight = measuredHeight.toFloat()
        mRect.left = 0
        mRect.top = 0
        mRect.right = mViewWidth.toInt()
        mRect.bottom = mViewHeight.toInt()
    }


    /**
     * Returns early until setImage has installed a decoder; every frame decodes the current window
     * again, reusing the previous bitmap through inBitmap.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mRegionDecoder == null) {
            return
        }
        mBitmap = mRegionDecoder!!.decodeRegion(mRect, mOptions)
        mOptions?.run {
            inBitmap = mBitmap
        }
        mBitmap?.run {
            canvas.drawBitmap(this, mMatrix, null)
        }
        drawMarkers(canvas)
    }

    /**
     * The x expression reduces to pox - mRect.left, so marker positions are in scaled-image pixels
     * and move with the window; with pox 1500 and left 1000 the marker is drawn at x 500. Each
     * bean needs a non-null bitmap, pox and poy.
     */
    private fun drawMarkers(canvas: Canvas) {
        drawMarkerBean?.run {
            if (size > 0) {
                for (refreshBean in this) {
                    canvas.drawBitmap(
                        refreshBean.mBitmap!!,
                        mImageWidth - mRect.left - (mImageWidth - refreshBean.pox!!),
                        mImageHeight - mRect.top - (mImageHeight - refreshBean.poy!!),
                        null
                    )
                }
            }
        }
    }

    /**
     * Keeps the list by reference and asks for a redraw so the markers appear.
     */
    fun setMarker(drawMarkerBean: ArrayList<DrawMarkerBean>?) {
        this.drawMarkerBean = drawMarkerBean
        postInvalidate()
    }

    /**
     * Centres the screen on a source x, scaled by socalMove and clamped to the scroll range; with
     * xxx 1000, socalMove 1.1 and sceenW 1080 the start is 1100 - 540 = 560. The top is fixed at
     * 0, and when the run reaches the right edge the endless phase starts.
     */
    fun startScrollRightAnim(xxx: Int) {
        val xx = xxx * socalMove
        var startPoxX = xx - sceenW / 2
        when {
            startPoxX < 0f -> {
                startPoxX = 0f
            }
            sceenW + startPoxX > mImageWidth -> {
                startPoxX = mImageWidth - sceenW
            }
        }
        scrollRightAnimator = ValueAnimator.ofFloat(startPoxX, mImageWidth - sceenW).apply {
            addUpdateListener { animation ->
                mRect.offsetTo((animation.animatedValue as Float).toInt(), 0)
                postInvalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    startScrollRightAnim2()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            // Example: start 460, sceenW 1080 and mImageWidth 3840 give (3840 - 1080 - 460) /
            // 3840 * 45000, about 26953 ms.
            duration = ((mImageWidth - sceenW - startPoxX) / mImageWidth * 45000).toLong()
            interpolator = LinearInterpolator()
            start()
        }
    }

    /**
     * Swings the window from the right edge to 0 and back, 90 seconds per cycle, repeating until
     * animatorCancel.
     */
    fun startScrollRightAnim2() {
        scrollRightAnimator2 =
            ValueAnimator.ofFloat(mImageWidth - sceenW, 0f, mImageWidth - sceenW).apply {
                addUpdateListener { animation ->
                    mRect.offsetTo((animation.animatedValue as Float).toInt(), 0)
                    postInvalidate()
                }
                duration = 90000
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                start()
            }
    }

    /**
     * Uses offset, not offsetTo, so each call shifts the window by the full scroll range again
     * from wherever it is.
     */
    fun test() {
        mRect.offset((mImageWidth - sceenW).toInt(), (mImageHeight - sceenH).toInt())
        postInvalidate()
    }

    /**
     * Vertical counterpart of startScrollRightAnim with int values, so positions truncate.
     * Example: mImageHeight 4000, sceenH 2200 and start 300 give (4000 - 2200 - 300) / 4000 *
     * 25000 = 9375 ms.
     */
    fun startScrollAnim(yyy: Int) {
        val yy = yyy * socalMove
        var startPoxY = yy - sceenH / 2
        when {
            startPoxY < 0f -> {
                startPoxY = 0f
            }
            sceenH + startPoxY > mImageHeight -> {
                startPoxY = mImageHeight - sceenH
            }
        }
        scrollTopAnimator =
            ValueAnimator.ofInt(startPoxY.toInt(), (mImageHeight - sceenH).toInt()).apply {

                addUpdateListener { animation ->
                    mRect.offsetTo(0, (animation.animatedValue as Int).toInt())
                    postInvalidate()
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        startScrollAnim2()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {}
                })
                startDelay = 100
                duration = ((mImageHeight - sceenH - startPoxY) / mImageHeight * 25000).toLong()
                interpolator = LinearInterpolator()
                start()
            }


    }


    /**
     * Swings the window from the bottom to the top and back, 50 seconds per cycle, repeating until
     * animatorCancel.
     */
    fun startScrollAnim2() {
        scrollTopAnimator2 =
            ValueAnimator.ofInt((mImageHeight - sceenH).toInt(), 0, (mImageHeight - sceenH).toInt())
                .apply {
                    addUpdateListener { animation ->
                        mRect.offsetTo(0, (animation.animatedValue as Int).toInt())
                        postInvalidate()
                    }
                    duration = 50000
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = LinearInterpolator()
                    start()
                }

    }

    /**
     * Fades the whole view's alpha from 0.1 to 1.0 over 2 seconds in ten integer steps;
     * animatorCancel does not stop this animator.
     */
    fun startBlastAnim() {
        blastAnimator = ValueAnimator.ofInt(1, 10).apply {
            duration = 2000
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->

                alpha = (animation.animatedValue as Int) / 10f
                postInvalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)

                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)

                }
            })
            start()
        }

    }

    /**
     * Cancels only the four scroll animators.
     */
    fun animatorCancel(isStop: Boolean = false) {
        scrollTopAnimator?.cancel()
        scrollRightAnimator?.cancel()
        scrollTopAnimator2?.cancel()
        scrollRightAnimator2?.cancel()
    }

    /**
     * Called on the main thread once the new decoder and options are installed.
     */
    interface ImgeLoadSuccess {
        fun loadSuccess()
    }
}
