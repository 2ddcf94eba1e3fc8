/*
 * Shows a very large remote image by decoding only the part currently on screen, and overlays
 * tappable marker bitmaps on it. setImage loads the image with Glide, builds a BitmapRegionDecoder
 * off the main thread, then sets the scale and image size on the main thread. mRect holds the
 * visible window in source-image pixels. Measuring, dragging, flinging and setScrollLocationData
 * move that window, and each onDraw decodes just that region and scales it by mCurrentScale. Touch
 * handling checks taps against the same marker positions that drawMarkers draws, so the two
 * position formulas must change together.
 */
package com.talmeren.walkman.lding.widget.redline

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.RelativeLayout
import android.widget.Scroller
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.lding.entity.redline.RedLineMarker
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.ScreenSizeUtil
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Gesture callbacks come from mGestureDetector and mScaleGestureDetector, which onTouchEvent
 * feeds. Only onDown, onScroll and onFling change the view; the scale callbacks do nothing.
 */
class RedLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int = 0): View(context, attrs, defStyleAttr),
    GestureDetector.OnGestureListener,
    GestureDetector.OnDoubleTapListener,
    ScaleGestureDetector.OnScaleGestureListener {

    /**
     * 定义图片需要加载的开始位置点，
     */
    private var distanceX = 0;
    /**
     * Both offsets are in screen pixels (image pixels times mCurrentScale), unlike mRect. A value
     * of 0 in both makes onMeasure re-centre on scrollLocationData instead of restoring this
     * position.
     */
    private var distanceY = 0
    /**
     * Full source size in pixels, read from the bounds-only decode in setImage. It stays 0 until
     * then.
     */
    var mImageWidth = 0f
    private var mImageHeight = 0f

    //需要展示的图片
    private var mBitmap: Bitmap? = null
    /**
     * Measured view size. Dividing by mCurrentScale gives the width and height of mRect in image
     * pixels.
     */
    private var mViewWidth = 0f
    private var mViewHeight = 0f
    //图片上下文
    private lateinit var mContext: Context
    //定义局部放大镜对象
    private lateinit var mScaleGestureDetector : ScaleGestureDetector
    private lateinit var mGestureDetector: GestureDetector

    //定义对于自定义区域的对象
    private val mRect = Rect()
    /**
     * Replaced only when a new decoder was created. onDraw draws nothing while this is null.
     */
    private var mRegionDecoder: BitmapRegionDecoder? = null
    private lateinit var mOptions : BitmapFactory.Options

    /**
     * Screen size used for centring and clamping. sceenH is usable height minus 243 dp, so it can
     * differ from mViewHeight.
     */
    private var sceenW = 0
    private var sceenH =0
    /**
     * Position of ACTION_DOWN. Both are reset to 0 once the finger moves more than 20 px, which
     * ACTION_UP reads as a drag rather than a tap.
     */
    var touchX = 0
    var touchY = 0

    private lateinit var mScroller : Scroller
    private var po = 0
    /**
     * Image-to-screen scale. It is 1 until setImage finishes, then screenHeight / designHeightInDp
     * from AutoSizeConfig.
     */
    private var mCurrentScale = 1f
    private val mMultiple = 1f
    private val mMultipleMin = 1f
    private var image  :RelativeLayout? = null
    private lateinit var path : Path
    fun setMarkerViewId(image :RelativeLayout){
        this.image = image
    }
    private var loadStatue : LoadStatue? = null
    var conn:HttpURLConnection? = null
    //放大缩小
    private lateinit var mMatrix: Matrix
    init {
        init(context)
    }

    /**
     * Reads screen sizes once and creates the detectors, scroller and matrix that the other
     * methods use without null checks.
     */
    private fun init(context: Context) {
        this.mContext = context
        sceenW = ScreenSizeUtil.getScreenWidth(mContext)
        // Usable height is the value from getHeightWithoutStatusBar minus 243 dp. Vertical centring and clamping use
        // this instead of the view height.
        sceenH = ScreenSizeUtil.getHeightWithoutStatusBar(mContext) - AutoSizeUtils.dp2px(mContext, 243f)
        path = Path()
        mOptions = BitmapFactory.Options()
        mScroller = Scroller(context)
        mMatrix = Matrix()
        mGestureDetector = GestureDetector(context,this)
        mScaleGestureDetector = ScaleGestureDetector(context, this)
    }

    /**
     * Uses Glide only to fetch the image. Its bitmap is turned back into streams so a region
     * decoder can be built, and the decoded Bitmap itself is never drawn.
     */
    fun setImage(imgUrl:String?) {
        Glide.with(context)
            .asBitmap()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .load(imgUrl)
            .into(object : SimpleTarget<Bitmap>() {

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Stream conversion and decoding run on IO. Fields are only touched inside the
                    // later withContext(Main) block, so drawing never sees half-set state.
                    MainScope().launch(Dispatchers.IO) {
                        var inputStream : InputStream? = AppUtilsLy.bitmapToInputStream(resource,imgUrl!!)
                        val boundsOptions = BitmapFactory.Options()
                        var decoder: BitmapRegionDecoder? = null
                        try {
                            boundsOptions.inJustDecodeBounds = true
                            // With inJustDecodeBounds, only outWidth and outHeight are filled. The
                            // stream is consumed, which is why a second stream is requested for
                            // the region decoder.
                            BitmapFactory.decodeStream(inputStream,null,boundsOptions)
                            // 解码尺寸时流已被读完，重新获取一个流用于区域解码
                            inputStream = AppUtilsLy.bitmapToInputStream(resource,imgUrl)
                            decoder = BitmapRegionDecoder.newInstance(inputStream,false)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } finally {
                            try {
                                inputStream?.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                        withContext(Dispatchers.Main){
                            // Example: screenHeight 1920 and designHeightInDp 640 give a scale of
                            // 3.0, so one image pixel covers three screen pixels.
                            mCurrentScale = AutoSizeConfig.getInstance().screenHeight *1.0f/ AutoSizeConfig.getInstance().designHeightInDp
                            mImageWidth = boundsOptions.outWidth.toFloat()
                            mImageHeight = boundsOptions.outHeight.toFloat()
                            mOptions.inMutable = true
                            // RGB_565 uses 2 bytes per pixel and has no alpha. inMutable lets
                            // onDraw reuse the previous region bitmap through inBitmap.
                            mOptions.inPreferredConfig = Bitmap.Config.RGB_565
                            mOptions.inJustDecodeBounds = false
                            decoder?.let {
                                // Frees the native resources of the previous decoder before a
                                // newly loaded image replaces it.
                                mRegionDecoder?.recycle()
                                mRegionDecoder = it
                            }
                            requestLayout()
                            postInvalidate()
                            if (loadStatue != null ){
                                // onLoadSuccess fires 500 ms after the layout and redraw requests,
                                // so a listener can act after the first frame is likely drawn.
                                delay(500)
                                loadStatue!!.onLoadSuccess()
                            }
                        }
                    }
                }
            })
    }

    /**
     * 测量view的大小
     * @param widthMeasureSpec Int
     * @param heightMeasureSpec Int
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Resets mRect to one view's worth of image pixels at the origin, then re-positions it
        // from distanceX/distanceY or from scrollLocationData.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mViewWidth = measuredWidth.toFloat()
        mViewHeight = measuredHeight.toFloat()

        mRect.left = 0
        mRect.top = 0
        mRect.right = (mViewWidth / mCurrentScale).toInt()
        mRect.bottom = (mViewHeight / mCurrentScale).toInt()
        //图片移动
        if (distanceX == 0 && distanceY == 0) {
            // Both offsets are zero, so any marker set through setScrollLocationData is centred
            // again.
            scrollLocation()
        } else {

            // Clamps the screen-pixel offset so the screen-sized window stays inside the scaled
            // image. Example: scaled width 2400 and sceenW 1080 cap distanceX at 1320.
            if(distanceX < 0){
                distanceX = 0
            }else if(distanceX + sceenW > mImageWidth*mCurrentScale){
                distanceX = (mImageWidth*mCurrentScale - sceenW).toInt()
            }
            if(distanceY < 0){
                distanceY = 0
            }else if(distanceY + sceenH > mImageHeight*mCurrentScale){
                distanceY =(mImageHeight*mCurrentScale - sceenH).toInt()
            }

            // Converts back to image pixels. Example: 1320 / 2.0 gives a mRect.left of 660.
            mRect.offsetTo((distanceX/mCurrentScale).toInt(),(distanceY/mCurrentScale).toInt())
            postInvalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The local copy avoids repeated null checks on the mutable field during the draw.
        val mRegionDecoder = mRegionDecoder?:return
        // Passes the last region bitmap for reuse. decodeRegion can reuse it when the region size
        // is unchanged.
        mOptions.inBitmap = mBitmap
        mBitmap = mRegionDecoder.decodeRegion(mRect, mOptions)
        // The region is decoded at 1:1, so the matrix alone enlarges it to screen size.
        mMatrix!!.setScale(mCurrentScale, mCurrentScale)
        if (mBitmap != null){
            canvas.drawBitmap(mBitmap!!, mMatrix, null)
        }
        drawMarkers(canvas)
    }

    private var drawMarkerBean :ArrayList<RedLineMarker>? = null
    /**
     * The x formula reduces to (pox − mRect.left)·scale − dp(100.5). The y formula reduces to (poy
     * − mRect.top)·scale, minus dp(20) when singLine is set. Example: scale 2, pox 300 and left
     * 100 give 400 − dp(100.5).
     */
    private fun drawMarkers(canvas: Canvas) {
        if (null != drawMarkerBean){
            if (drawMarkerBean!!.size > 0){
                for (i in 0 until drawMarkerBean!!.size) {
                    val bitmap: Bitmap = drawMarkerBean!!.get(i).redLineMarker!!
                    canvas.drawBitmap(
                        bitmap, (mImageWidth * mCurrentScale)
                                - mRect.left.toFloat() * mCurrentScale - ((mImageWidth * mCurrentScale) - drawMarkerBean!!.get(i).pox * mCurrentScale + AutoSizeUtils.dp2px(context,100.5f))
                        , ((mImageHeight * mCurrentScale) - (mRect.top.toFloat() * mCurrentScale)) - (((mImageHeight * mCurrentScale) - drawMarkerBean!!.get(i).poy * mCurrentScale)+(if (drawMarkerBean!!.get(i).singLine)AutoSizeUtils.dp2px(context,20f).toFloat() else 0f))
                        , null
                    )
                }
            }
        }
    }

    fun setMarker(drawMarkerBean : ArrayList<RedLineMarker>?){
        this.drawMarkerBean = drawMarkerBean
        postInvalidate()
    }

    /**
     * Both detectors see every event first. The action handling below then decides between a tap
     * and a drag and runs the marker hit test.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        mGestureDetector.onTouchEvent(event)
        mScaleGestureDetector.onTouchEvent(event)
        when(event.action){
            MotionEvent.ACTION_DOWN -> {
                touchX = event.x.toInt()
                touchY = event.y.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                // Within 20 px on both axes the press still counts as a tap. Any larger move
                // zeroes touchX and touchY.
                if (event.y.toInt() - touchY <= 20 && touchY - event.y.toInt() <= 20
                    && event.x.toInt() - touchX <= 20 && touchX - event.x.toInt() <= 20
                    ) {
                } else {
                    touchX = 0
                    touchY = 0
                }
            }
            MotionEvent.ACTION_UP -> {
                // onTochClick fires on every ACTION_UP, before it is known whether a marker was
                // hit.
                levelClick?.onTochClick()
                // A drag was detected during ACTION_MOVE, so no marker is hit-tested.
                if (touchX == 0 && touchY == 0){
                    return true;
                }
                if (null != drawMarkerBean){
                    if (drawMarkerBean!!.size > 0){
                        // Walks the markers from last to first, so the last-drawn marker on top
                        // wins when markers overlap. Each marker is tested with the same position
                        // formula as drawMarkers.
                        for (i in drawMarkerBean!!.size-1 downTo 0) {
                            if(isTouchPointInView((mImageWidth * mCurrentScale)
                                    - mRect.left.toFloat() * mCurrentScale - ((mImageWidth * mCurrentScale) - drawMarkerBean!!.get(i).pox * mCurrentScale + AutoSizeUtils.dp2px(context,100.5f)),
                                 (((mImageHeight * mCurrentScale) - mRect.top.toFloat() * mCurrentScale)) - (((mImageHeight * mCurrentScale) - drawMarkerBean!!.get(i).poy * mCurrentScale)+(if (drawMarkerBean!!.get(i).singLine)AutoSizeUtils.dp2px(context,20f).toFloat() else 0f)), touchX, touchY ,drawMarkerBean!!.get(i).redLineMarker!!)){
                                levelClick?.onLevelClick(drawMarkerBean!!.get(i))
                                return true
                            }
                            if (isTouchPointInView2((mImageWidth * mCurrentScale)
                                    - mRect.left.toFloat() * mCurrentScale - ((mImageWidth * mCurrentScale) - drawMarkerBean!!.get(i).pox * mCurrentScale + AutoSizeUtils.dp2px(context,100.5f)),
                                    (((mImageHeight * mCurrentScale) - mRect.top.toFloat() * mCurrentScale)) - (((mImageHeight * mCurrentScale) - drawMarkerBean!!.get(i).poy * mCurrentScale)+(if (drawMarkerBean!!.get(i).singLine)AutoSizeUtils.dp2px(context,20f).toFloat() else 0f)), touchX, touchY, drawMarkerBean!!.get(i).redLineMarker!!)){
                                levelClick?.onLevelClick2(drawMarkerBean!!.get(i))
                                return true
                            }
                        }
                    }
                }
            }
            else -> {

                return true
            }
        }
        return true
    }

    private var levelClick:LevelClick? = null

    fun setLevelClick(levelClick:LevelClick){
        this.levelClick = levelClick
    }

    interface LevelClick{
        fun onLevelClick(drawMarkerBean :RedLineMarker)
        fun onLevelClick2(drawMarkerBean :RedLineMarker)
        fun onTochClick()
    }



    fun setLoadStatue(loadStatue :LoadStatue){
        this.loadStatue = loadStatue
    }

    interface LoadStatue{
        fun onLoadSuccess()
    }

    private fun isTouchPointInView(
        left :Float,
         top: Float,
        x: Int,
        y: Int,
        marker :Bitmap
    ) :Boolean{
        // Hit box is 50 × 47 image pixels scaled to the screen from the marker's drawn top-left.
        // Example: at scale 2 it covers 100 × 94 screen pixels.
        val right =  left + (50) * mCurrentScale
        val bottom =  top + (47) * mCurrentScale // view的底部坐标
        if (y.toFloat() in top..bottom) {
            if (x.toFloat() in left..right) {
                return true
            }
        }
        return false
    }

    private fun isTouchPointInView2(
        left :Float,
        top: Float,
        x: Int,
        y: Int,
        marker :Bitmap
    ) :Boolean{
        // Second hit box sits right after the first. It starts at left + 50·scale and is 123·scale
        // wide, with the same height, and reports through onLevelClick2.
        val rightLeft = left + (50) * mCurrentScale
        val right =  rightLeft + (123) * mCurrentScale
        val bottom =  top + (47) * mCurrentScale // view的底部坐标
        if (y.toFloat() in top..bottom) {
            if (x.toFloat() in rightLeft..right) {
                return true
            }
        }
        return false
    }

    override fun onDown(e: MotionEvent): Boolean {
        // A press during an ongoing fling stops it, so the image stays where the finger landed.
        if(!mScroller.isFinished) { // 惯性滑动时，按住图片 可停下
            mScroller.forceFinished(true)
        }
        return true
    }

    override fun onShowPress(e: MotionEvent) {

    }



    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        //绘制的矩形在图片上不断移动，即局部移动图片
        mRect.offset((distanceX / mCurrentScale).toInt(), (distanceY / mCurrentScale).toInt())
        // onScroll distances are in screen pixels, so dividing by the scale moves mRect in image
        // pixels. Clamping happens afterwards.
        handleBorder()
        postInvalidate()
        return false
    }

    /**
     * 处理边界情况
     */
    private fun handleBorder() {
        // Each edge clamp keeps the window size fixed and shifts the opposite edge with it.
        if (mRect.left < 0) {
            mRect.left = 0
            mRect.right = (mViewWidth / mCurrentScale).toInt()
        }
        if (mRect.right > mImageWidth) {
            mRect.right = mImageWidth.toInt()
            mRect.left = (mImageWidth - mViewWidth / mCurrentScale).toInt()
        }
        if (mRect.top < 0) {
            mRect.top = 0
            mRect.bottom = (mViewHeight / mCurrentScale).toInt()
        }
        if (mRect.bottom > mImageHeight) {
            mRect.bottom = mImageHeight.toInt()
            mRect.top = (mImageHeight - mViewHeight / mCurrentScale).toInt()
        }
        // Saves the clamped position in screen pixels so the next onMeasure restores it instead of
        // resetting to the origin.
        distanceX = (mRect.left * mCurrentScale).toInt()
        distanceY = (mRect.top * mCurrentScale).toInt()
    }

    override fun computeScroll() {
        super.computeScroll()
        if (!mScroller.isFinished) { // scroller的滑动未结束
            if (mScroller.computeScrollOffset()) {
                //不滑到底部，防止上下滑动时出现 空白页面
                if (mRect.top + (mViewHeight / mCurrentScale) <= mImageHeight) {
                    // Only the scroller's vertical position is applied, and only while the
                    // window's bottom stays within the image height.
                    mRect.top = mScroller.currY
                    mRect.bottom = (mRect.top + (mViewHeight / mCurrentScale)).toInt()
                }
                if (mRect.bottom > mImageHeight) {
                    // Pins the window to the image's bottom edge if it ran past it.
                    mRect.top = (mImageHeight - mViewHeight / mCurrentScale).toInt()
                    mRect.bottom = mImageHeight.toInt()
                }
                postInvalidate()
            }
        }
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // Flings from the window's top-left in image pixels. The velocity is negated because
        // content moves opposite to the window, and the end position is bounded by the image size.
        mScroller.fling(
            mRect.left, mRect.top, -velocityX.toInt(), -velocityY.toInt(), 0, mImageWidth.toInt(),
            0, mImageHeight.toInt()
        )
        return false
    }

    override fun onLongPress(e: MotionEvent) {

    }

    /**
     * Returning true lets the scale detector keep tracking the gesture, though onScale changes
     * nothing.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return false
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return false
    }

    /**
     * Returns the last decoded visible region, not the whole image. It throws NullPointerException
     * if nothing has been drawn yet.
     */
    fun getBitMap() = mBitmap!!

    /**
     * Resets the saved offsets so the next onMeasure re-centres on this marker rather than
     * restoring the old drag position.
     */
    fun setScrollLocationData(drawMarkerBean :RedLineMarker){
        distanceX = 0;
        distanceY = 0
        this.scrollLocationData = drawMarkerBean
        scrollLocation()
    }

    private var scrollLocationData : RedLineMarker? = null
    /*** 移动指定位置*/
    private fun scrollLocation() {
        if (null == scrollLocationData){
            return
        }
        // Places the marker at the centre of the screen area. Example: scale 2, pox 1000 and
        // sceenW 1080 give 2000 − 540 = 1460. With image width 1200, the scaled width is 2400, and
        // 1460 + 1080 exceeds it, so the value is clamped to 1320.
        var scrollAXis = (scrollLocationData!!.pox * mCurrentScale)-(sceenW/2) // 当前图片宽度 *当前图片居中
        var scrollAYis = (scrollLocationData!!.poy * mCurrentScale)-(sceenH/2)
        when{
            scrollAXis <0f ->   scrollAXis = 0f
            sceenW + scrollAXis > mImageWidth*mCurrentScale -> scrollAXis = mImageWidth*mCurrentScale - sceenW
        }
        when{
            scrollAYis <0f ->  scrollAYis = 0f
            sceenH + scrollAYis > mImageHeight*mCurrentScale  ->scrollAYis = mImageHeight*mCurrentScale - sceenH
        }
        // Converts the screen offset to image pixels. distanceX/Y are left unchanged, so later
        // measures centre again.
        mRect.offsetTo(
            (scrollAXis/mCurrentScale).toInt(),(scrollAYis/mCurrentScale).toInt()
        )
        postInvalidate()
    }

    fun setSmallMarker(po :Int){

    }
}
