/*
 * Shows a large map image as a pannable window, draws level markers on it, turns taps into level
 * and scene selections, and runs pan and hand-pointer animations. An image is loaded through Glide
 * into MyBigViewSetImageTarget, and onDraw decodes only the part of the image inside mRect through
 * mRegionDecoder and scales it by mCurrentScale. Scrolling, flinging, centring and the pan
 * animators all move mRect; the next draw then recomputes every marker and ImageView position from
 * that rectangle. The host must call setMarker, setLevelClick and setAnimatorStatue before taps or
 * pan animations reach code that unwraps those fields with !!, and it hands in the ImageViews this
 * view repositions. isAnimator and isDialogue are shared flags that gestures check before moving
 * the window.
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
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.Scroller

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.entity.DrawMarkerBean
import com.talmeren.walkman.lding.ui.research.ResearchLevelActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.ScreenSizeUtil
import com.vise.log.ViseLog

import java.net.HttpURLConnection

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import me.jessyan.autosize.utils.AutoSizeUtils

import org.greenrobot.eventbus.EventBus

/**
 * Custom View that acts as its own gesture, double-tap, scale and animator-update listener, so the
 * detectors built in init report straight back to the overrides below.
 */
class MyBigView : View, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener,
    ScaleGestureDetector.OnScaleGestureListener, ValueAnimator.AnimatorUpdateListener {

    /**
     * Multiplier from image pixels to screen pixels; mRect holds image pixels, so each screen
     * position is computed as an image coordinate times this value.
     */
    internal var mCurrentScale = 1f//图片放大倍数
    //图片需要放大的范围，，默认是 1.0 最有最小是最开始的1.0
    private val mMultiple = 1f //初始放大倍数
    /**
     * Neither this value nor mMultiple is read by any method shown here.
     */
    private val mMultipleMin = 1.0f
    /**
     * Visible window in image-pixel coordinates; it is the region handed to decodeRegion, and
     * every pan, fling and centring step moves it.
     */
    private val mRect = Rect()

    /**
     * Most recent decoded region; it is also handed back as inBitmap so the next decode can reuse
     * its memory.
     */
    private var mBitmap: Bitmap? = null
    private var mScroller: Scroller? = null
    private var mGestureDetector: GestureDetector? = null
    private var mScaleGestureDetector: ScaleGestureDetector? = null
    /**
     * Per-axis factors applied to each marker's pox and poy before scaling; this class only reads
     * them.
     */
    private var mImgCacleX = 1.0f
    private var mImgCacleY = 1.0f

    private var mMatrix: Matrix? = null

    private var drawMarkerBean: ArrayList<DrawMarkerBean>? = null

    //隐藏的关卡
    private var drawHideMarkerBean: ArrayList<DrawMarkerBean>? = null

    private var scrollLocationData: DrawMarkerBean? = null

    /**
     * Full image size in image pixels, the bound that handleBorder and the fling limits clamp
     * mRect against.
     */
    var mImageWidth = 0f
    internal var mImageHeight = 0f
    private var mViewWidth = 0f
    private var mViewHeight = 0f
    //以放大到的image的尺寸来换算滑动的尺寸
    private var distanceX: Int = 0
    /**
     * Last window offset in screen pixels, written by handleBorder after a drag and restored by
     * onMeasure on the next measure pass.
     */
    private var distanceY: Int = 0

    /**
     * Stays null until an image has been loaded; onDraw draws nothing while it is null.
     */
    internal var mRegionDecoder: BitmapRegionDecoder? = null
    internal var mOptions: BitmapFactory.Options? = null

    var conn: HttpURLConnection? = null

    /**
     * Screen size read once in init, used as the viewport size when centring a marker or clamping
     * a pan target.
     */
    private var sceenW: Int = 0
    private var sceenH:Int=0

    /**
     * When true, onScroll, onFling and computeScroll return early, so the window cannot be moved
     * by touch.
     */
    private var isDialogue = false

    private var levelClick: LevelClick? = null

    private var mContext: Context? = null

    private var hideLevelImageList: ArrayList<ImageView>? = null

    /**
     * Pointer view moved by setSmallMarker, startBeizerAnimation and handClickAnimator; it is
     * positioned in this view's screen coordinates.
     */
    private var image: ImageView? = null

    /**
     * Index of the last completed level; each redraw places the pointer at level po + 1, so the
     * default -1 points at the first marker.
     */
    private var po:Int = -1

    val paint = Paint()


    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Shared by all three constructors; sets up the dashed blue stroke paint, the scroller and
     * both gesture detectors, so the gesture callbacks and computeScroll can unwrap those fields
     * with !!.
     */
    private fun init(context: Context) {
        mContext = context
        sceenW = ScreenSizeUtil.getScreenWidth(context)
        sceenH = ScreenSizeUtil.getHeightWithoutStatusBar(context)
        path = Path()
        paintQ = Paint()
        paintQ!!.isAntiAlias = true
        paintQ!!.style = Paint.Style.STROKE
        paintQ!!.strokeWidth = 15f;
        paintQ!!.color = Color.BLUE;
        var effect:PathEffect  = DashPathEffect(floatArrayOf(15f, 15f), 15f);//虚线效果
        paintQ!!.pathEffect = effect;
        mOptions = BitmapFactory.Options()
        mScroller = Scroller(context)//滑动工具类，方便获取滑动距离
        mMatrix = Matrix()
        mGestureDetector = GestureDetector(context, this)
        mScaleGestureDetector = ScaleGestureDetector(context, this)
    }

    /**
     * Stores the ImageView used as the pointer; until this is called, the methods that position
     * the pointer skip it.
     */
    fun setMarkerViewId(image: ImageView){
        this.image = image
    }

    /**
     * Decodes the URL to a bitmap with Glide, skipping the memory cache and caching the decoded
     * resource on disk; the result is handed to MyBigViewSetImageTarget along with this view.
     */
    fun setImage(imgUrl: String?) {
        Glide.with(context).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(imgUrl)
            .into(MyBigViewSetImageTarget(imgUrl,this))
    }

    /**
     * On each measure the window is reset to the view size divided by the scale at the origin,
     * then either the saved drag offset is restored or the selected marker is centred.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

            // With scale 1 and a view 1080 by 1920, mRect becomes 0,0,1080,1920 before any offset
            // is applied.
            mViewWidth = measuredWidth.toFloat()
            mViewHeight = measuredHeight.toFloat()

            //初始化区域
            mRect.left = 0
            mRect.top = 0
            mRect.right = (mViewWidth / mCurrentScale).toInt()
            mRect.bottom = (mViewHeight / mCurrentScale).toInt()
        // Both offsets zero means no drag has been recorded since the last setScrollLocationData,
        // so the window is centred on the selected marker by scrollLocation.
        if (distanceX == 0&&distanceY == 0){
        }else{
            ViseLog.e("$distanceX-----------------$distanceY")
            if(distanceX < 0){
                distanceX = 0
            }else{
                if (distanceX+sceenW > mImageWidth*mCurrentScale){
                    distanceX = (mImageWidth*mCurrentScale-sceenW).toInt()
                }
            }
            if(distanceY < 0){
                distanceY = 0
            }else{
                if (distanceY+sceenH > mImageHeight*mCurrentScale){
                    distanceY = (mImageHeight*mCurrentScale-sceenH).toInt()
                }
            }

            // Example: image 3000 wide, scale 1, screen 1080 and a saved distanceX of 2500; 2500 +
            // 1080 exceeds 3000, so distanceX is clamped to 1920 and the window moves to left
            // 1920.
            mRect.offsetTo((distanceX/mCurrentScale).toInt(),(distanceY/mCurrentScale).toInt())
            postInvalidate()
            return
        }

            // Reached only when no drag offset was saved; does nothing if no marker was chosen
            // through setScrollLocationData.
            scrollLocation()

    }

    /**
     * Each frame decodes just the mRect region, scales it onto the canvas, draws the markers, then
     * moves the pointer and hidden-level ImageViews to match the new window.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //因为可能会从xml文件中实例化，这是View会被提前实例化，所以无法确保mRegionDecoder被赋值
        if (null == mRegionDecoder)
            return
        // decodeRegion works in image pixels, which is why mRect never holds screen coordinates.
        mBitmap = mRegionDecoder!!.decodeRegion(mRect, mOptions)
        // Passing the previous result as inBitmap lets BitmapFactory reuse that bitmap for the
        // next region of the same size rather than allocate a new one.
        mOptions!!.inBitmap = mBitmap
        // The matrix is rebuilt every frame from mCurrentScale, so a change to the scale shows on
        // the next draw.
        mMatrix!!.setScale(mCurrentScale, mCurrentScale)
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap!!, mMatrix!!,null)
        }
        drawMarkers(canvas)
        // Called on every draw so the pointer keeps its place on level po + 1 as the window moves.
        setSmallMarker(po)
        setHideSmallMarker()
    }



    /**
     * Outlines a 42dp white square from the given corner, the same size as the hit box in
     * isTouchPointInView.
     */
    private fun drawRectangle(canvas: Canvas, left: Float, top: Float) {
        val right =
            left + AutoSizeUtils.dp2px(context, 42f).toFloat()
        val bottom =
            top + AutoSizeUtils.dp2px(context, 42f).toFloat()
        paint.isAntiAlias = true
        paint.color = Color.parseColor("#ffffff")
        paint.style = Paint.Style.STROKE
        canvas.drawRect(left, top, right, bottom, paint)
    }

    /**
     * A marker's screen x reduces to pox*scale*mImgCacleX minus mRect.left*scale, minus half the
     * marker bitmap width so the bitmap is centred on the point; for example pox 500, scale 1,
     * factor 1, left 200 and a width of 80 give 500 - 200 - 40 = 260.
     */
    private fun drawMarkers(canvas: Canvas) {
        if (drawMarkerBean != null) {
            if (drawMarkerBean!!.size > 0) {
                for (i in 0 until drawMarkerBean!!.size) {
                    // Every marker needs a non-null mBitmap, pox and poy here, since each is
                    // unwrapped with !!.
                    canvas.drawBitmap(drawMarkerBean!![i].mBitmap!!,mImageWidth*mCurrentScale-mRect.left*mCurrentScale-(mImageWidth*mCurrentScale-drawMarkerBean!![i].pox!!*mCurrentScale*mImgCacleX)-drawMarkerBean!![i].mBitmap!!.width/2,mImageHeight*mCurrentScale-mRect.top*mCurrentScale-(mImageHeight*mCurrentScale-drawMarkerBean!![i].poy!!*mCurrentScale*mImgCacleY)-drawMarkerBean!![i].mBitmap!!.height/2,null)
                }
            }
        }
    }

    private var path:Path? = null
    private var paintQ: Paint? = null

    /**
     * Draws a dashed curve from each marker to the next one in list order; the mRect parameter
     * here shadows the field of the same name.
     */
    fun drawQpath(canvas: Canvas, mRect: Rect){
        for (i in drawMarkerBean!!.indices){
            // The last marker has no successor, so the loop stops before reading index i + 1.
            if (i == drawMarkerBean!!.size-1 ){
                break
            }
            // Unlike drawMarkers, half the bitmap size is added rather than subtracted, so each
            // curve starts and ends at the lower-right corner of a marker's drawn bitmap.
            val x1:Float = mImageWidth*mCurrentScale-mRect.left*mCurrentScale-(mImageWidth*mCurrentScale-drawMarkerBean!![i].pox!!*mCurrentScale*mImgCacleX)+drawMarkerBean!![i].mBitmap!!.width/2
            val y1:Float = mImageHeight*mCurrentScale-mRect.top*mCurrentScale-(mImageHeight*mCurrentScale-drawMarkerBean!![i].poy!!*mCurrentScale*mImgCacleY)+drawMarkerBean!![i].mBitmap!!.height/2

            val x2:Float = mImageWidth*mCurrentScale-mRect.left*mCurrentScale-(mImageWidth*mCurrentScale-drawMarkerBean!![i+1].pox!!*mCurrentScale*mImgCacleX)+drawMarkerBean!![i+1].mBitmap!!.width/2
            val y2:Float = mImageHeight*mCurrentScale-mRect.top*mCurrentScale-(mImageHeight*mCurrentScale-drawMarkerBean!![i+1].poy!!*mCurrentScale*mImgCacleY)+drawMarkerBean!![i+1].mBitmap!!.height/2

            //一定要重置，不然达不到效果
            path!!.reset()
            path!!.moveTo(x1, y1)
            // The control point sits midway in x and 30 percent of the way from y1 to y2; with y1
            // 100 and y2 300 it lies at y 160.
            path!!.quadTo(
                (x1 + x2) / 2, //控制点坐标
                (y1 + (y2 - y1) * 0.3).toFloat(),
                x2, //结束坐标
                y2
            )
            canvas.drawPath(path!!, paintQ!!)
        }

    }



    /**
     * Replaces the marker list used for drawing, tap hit tests and every animation that indexes
     * markers, and schedules a redraw.
     */
    fun setMarker(drawMarkerBean: ArrayList<DrawMarkerBean>?) {
        this.drawMarkerBean = drawMarkerBean

        postInvalidate()
    }

    /**
     * The hidden-level list is matched by index to the ImageViews from setHideLevelImageList, so
     * the two lists must line up.
     */
    fun setHideMarker(drawHideMarkerBean: ArrayList<DrawMarkerBean>?) {
        this.drawHideMarkerBean = drawHideMarkerBean

        postInvalidate()
    }


    /**
     * Press position in screen pixels; 0,0 marks the gesture as a drag, so the release is not
     * treated as a tap.
     */
    var touchX = 0
    var touchY = 0

    /**
     * Separates taps from drags by hand: a press that moves more than 20px in either axis is a
     * drag, and only a tap is hit-tested against the level scenes on release.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every event goes to the gesture detector first, which drives onScroll and onFling for
        // panning whatever the branches below decide.
        mGestureDetector!!.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                //计时器
                ResearchLevelActivity.countTimerView.cancel()
                ResearchLevelActivity.cancleHideAnimator()
                touchX = event.x.toInt() //触点x坐标
                touchY = event.y.toInt() //触点y坐标
            }
            MotionEvent.ACTION_MOVE -> {
                ResearchLevelActivity.cancleHideAnimator()
                // Example: pressed at 100,100 and now at 115,90, both differences are at most 20,
                // so the press still counts as a tap and the stored point is kept.
                if (event.y.toInt() - touchY <= 20 && touchY - event.y.toInt() <= 20){
                    if (event.x.toInt() - touchX <= 20 && touchX - event.x.toInt() <= 20){
                        return true
                    }
                }
                // Once the finger leaves the 20px box the stored point is cleared, and the release
                // branch then ignores the gesture.
                touchX = 0 //触点x坐标
                touchY = 0  //触点y坐标
                return true
            }
            MotionEvent.ACTION_UP -> {
                //计时器
                ResearchLevelActivity.countTimerView.start()
                // Posted on every release, whether or not the gesture was a tap.
                EventBus.getDefault().post(EventMessage(53.toShort()))
                ViseLog.d("抬起: $touchX --- $touchY")
                // A drag ends here, so no scene is hit-tested.
                if (touchX == 0 && touchY == 0)return true
                // Hit testing only runs when AppUtilsLy.isFastClick returns false.
                if (!AppUtilsLy.isFastClick()){
                    if (drawMarkerBean != null) {
                        if (drawMarkerBean!!.size > 0) {
                            // Markers are scanned from last to first, so where hit boxes overlap
                            // the later marker wins; the first hit calls levelClick and ends the
                            // coroutine.
                            touchJob = MainScope().launch {

                                for (i in drawMarkerBean!!.size-1 downTo 0) {
                                    if (drawMarkerBean!![i].scenList != null) {
                                        for (j in 0 until drawMarkerBean!![i].scenList!!.size) {
                                            val x = mImageWidth * mCurrentScale - mRect.left * mCurrentScale-(mImageWidth * mCurrentScale-drawMarkerBean!![i].pox!!*mCurrentScale*mImgCacleX) - drawMarkerBean!![i].mBitmap!!.width / 2
                                            val y = mImageHeight * mCurrentScale - mRect.top * mCurrentScale-(mImageHeight*mCurrentScale-drawMarkerBean!![i].poy!!*mCurrentScale*mImgCacleY) - drawMarkerBean!![i].mBitmap!!.height / 2

                                            var sceneNum = 0
                                            var finallyX:Float = x
                                            var finallyY:Float = y
                                            //重新校正场景点击区域
                                            when (drawMarkerBean!![i].scenList!!.size) {
                                                // Scene hit boxes sit beside the marker's top-left
                                                // corner: with two scenes the second is 50dp to the
                                                // right; with three, scene 0 is 28dp down, scene 1
                                                // is 42dp right and scene 2 is 84dp right and 28dp
                                                // down.
                                                2 -> {
                                                    if (j == 1) {
                                                        finallyX = finallyX + AutoSizeUtils.dp2px(context, 50f)
                                                        sceneNum = 1
                                                    }
                                                }
                                                // Example: for the third scene of a three-scene
                                                // level, j is 2, so the box starts 84dp right and
                                                // 28dp below the marker corner and sceneNum becomes
                                                // 2.
                                                3 -> {
                                                    if (j == 0) {
                                                        finallyY = finallyY + AutoSizeUtils.dp2px(context, 28f).toFloat()
                                                    }
                                                    if (j == 1) {
                                                        finallyX = finallyX + AutoSizeUtils.dp2px(context, 42f)
                                                        sceneNum = 1
                                                    }
                                                    if (j == 2) {
                                                        finallyX = finallyX + AutoSizeUtils.dp2px(context, 84f)
                                                        finallyY = finallyY + AutoSizeUtils.dp2px(context, 28f)
                                                        sceneNum = 2
                                                    }
                                                }
                                                else -> sceneNum=0
                                            }

                                            // Each candidate box is 42dp square from finallyX and
                                            // finallyY, checked against the stored press point.
                                            if (isTouchPointInView(finallyX, finallyY, touchX, touchY)) {
                                                ViseLog.e("点击了" + drawMarkerBean!![i].stageName + "的第" + sceneNum + " 个")
                                                // setLevelClick must have been called before a tap
                                                // lands on a scene, since the listener is unwrapped
                                                // with !!.
                                                levelClick!!.onLevelClick(drawMarkerBean!![i],sceneNum)
                                                // Cancelling its own job and returning stops the
                                                // scan, so at most one scene is reported per
                                                // release.
                                                touchJob!!.cancel()
                                                return@launch
                                            }
                                        }
                                    }
                                }


                            }

                        }
                    }
                }
            }
        }
        return true
    }

    fun setLevelClick(levelClick: LevelClick) {
        this.levelClick = levelClick
    }

    private var touchJob: Job? = null

    /**
     * Both edges are inclusive: with left 100 and 42dp at 3 pixels per dp (126px), x values 100 to
     * 226 count as inside.
     */
    private fun isTouchPointInView(
        left: Float,
        top: Float,
        x: Int,
        y: Int
    ): Boolean {
        val right =
            left + AutoSizeUtils.dp2px(context, 42f)
        val bottom =
            top + AutoSizeUtils.dp2px(context, 42f)

        return if (y.toFloat() in top..bottom && x.toFloat() in left..right) {
            true
        } else {
            false
        }
    }

    /**
     * A new press stops any running fling, so the window does not keep drifting under the finger.
     */
    override fun onDown(e: MotionEvent): Boolean {
        if (!mScroller!!.isFinished) {
            mScroller!!.forceFinished(true)
        }
        return true
    }


    /**
     * Kept in a field so a drag or fling can cancel the hand-pointer animation that
     * handClickAnimator starts.
     */
    private var handClickAnimator: ValueAnimator? = null
    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // Drags are ignored while isDialogue is set.
        if (isDialogue)return false
        // While an animation runs, a drag is dropped when no hand animation exists; otherwise it
        // cancels the hand animation and goes on to move the window.
        if (isAnimator){
            if (handClickAnimator == null)return false
            handClickAnimator!!.cancel()
        }
        //按一半的滑动距离移动
        mRect.offset(distanceX.toInt() / 2, distanceY.toInt() / 2)
        // The window moves by half the finger distance, in image pixels, and is then clamped and
        // the offset recorded.
        handleBorder()
        return false
    }

    /**
     * Keeps the window inside the image while keeping its width and height, then records the
     * offset in screen pixels so onMeasure can restore it.
     */
    private fun handleBorder() {
        if (mRect.left < 0) {//防止到顶

            mRect.left = 0
            mRect.right = (mViewWidth / mCurrentScale).toInt()
        }
        // Example: image 3000 wide, view 1080, scale 1 and mRect.right 3100; right becomes 3000
        // and left becomes 1920.
        if (mRect.right > mImageWidth) {//防止到底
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

        // These offsets are what onMeasure clamps and restores; setScrollLocationData resets them
        // to zero.
        distanceX = (mRect.left*mCurrentScale).toInt()
        distanceY = (mRect.top*mCurrentScale).toInt()



        postInvalidate()
    }

    override fun onShowPress(e: MotionEvent) {

    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        return true
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return false
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {

    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {

    }



    /**
     * Called by the framework while drawing; each step applies only the scroller's current y to
     * the window and clamps the bottom to the image height.
     */
    override fun computeScroll() {
        super.computeScroll()
        if (isDialogue)return
        if (isAnimator){
            if (handClickAnimator == null)return
            handClickAnimator!!.cancel()
        }
        // Returns before computeScrollOffset, so nothing moves once the fling ends or onDown stops
        // it.
        if (mScroller!!.isFinished) return
        if (mScroller!!.computeScrollOffset()) {
            // The top follows the scroller only while the window still fits above the image
            // bottom.
            if (mRect.top + mViewHeight / mCurrentScale <= mImageHeight) {
                mRect.top = mScroller!!.currY
                mRect.bottom = (mRect.top + mViewHeight / mCurrentScale).toInt()
            }
            // A window that runs past the bottom is pinned so its bottom equals mImageHeight.
            if (mRect.bottom > mImageHeight) {
                mRect.top = (mImageHeight - mViewHeight / mCurrentScale).toInt()
                mRect.bottom = mImageHeight.toInt()
            }
            postInvalidate()
        }
    }


    /**
     * Starts a scroller fling from the window's top-left corner, limited to the image size in
     * image pixels; computeScroll applies the result frame by frame.
     */
    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        if (isDialogue)return false
        if (isAnimator){
            if (handClickAnimator == null)return false
            handClickAnimator!!.cancel()
        }
        // Velocities are negated because the window must move opposite to the finger: a swipe up
        // brings lower parts of the image into view.
        mScroller!!.fling(
            mRect.left,
            mRect.top, //起点
            -velocityX.toInt(),
            -velocityY.toInt(), //初速度

            0,
            mImageWidth.toInt(),
            0,
            mImageHeight.toInt()//X和Y的取值范围
        )
        return false
    }

    /**
     * Throws if called before the first onDraw has decoded a region.
     */
    fun getBitMap() = mBitmap!!

    /**
     * Chooses the marker to centre on and clears the saved drag offset, so a later onMeasure
     * centres on this marker as well.
     */
    fun setScrollLocationData(
        drawMarkerBean: DrawMarkerBean
    ){
        distanceX = 0
        distanceY = 0
        scrollLocationData = drawMarkerBean
        scrollLocation()
    }



    /**
     * Centres the chosen marker on the screen, clamped so the window never shows past the image
     * edges, then converts the result back to image pixels.
     */
    private fun scrollLocation(){
        if (null == scrollLocationData)return
        // Example: pox 200, scale 1 and a screen width of 1080 give x = 200 - 540 = -340, which is
        // clamped to 0, so the window starts at the left edge.
        val x = scrollLocationData!!.pox!! *mCurrentScale*mImgCacleX-sceenW/2
        val y = scrollLocationData!!.poy!!*mCurrentScale*mImgCacleY-sceenH/2
        var finallyX = 0f
        var finallyY = 0f
        // Example of the upper clamp: image 3000 wide, screen 1080 and x 2500; 2500 + 1080 exceeds
        // 3000, so finallyX becomes 1920.
        if (x < 0){
            finallyX = 0f
        }else if (x+sceenW > mImageWidth*mCurrentScale){
            finallyX = mImageWidth*mCurrentScale-sceenW
        }else{
            finallyX = x
        }

        if (y < 0){
            finallyY = 0f
        }else if (y+sceenH > mImageHeight*mCurrentScale){
            finallyY = mImageHeight*mCurrentScale-sceenH
        }else{
            finallyY = y
        }

        // Positions are divided by the scale because mRect is kept in image pixels.
        mRect.offsetTo((finallyX/mCurrentScale).toInt(), (finallyY/mCurrentScale).toInt())
        //在post中调用onDraw方法，而不是invalidate方法
        postInvalidate()
    }

    /**
     * Reports the tapped level and the index of the scene within it, 0 to 2.
     */
    interface LevelClick{
        fun onLevelClick(drawMarkerBean: DrawMarkerBean,isClickScenIndex: Int)
    }

    fun setHideLevelImageList(hideLevelImageList: ArrayList<ImageView>) {
        this.hideLevelImageList = hideLevelImageList
    }

    /**
     * Places each hidden-level ImageView on its matching entry of drawHideMarkerBean, using the
     * same formula as drawMarkers; index i must exist in both lists.
     */
    private fun setHideSmallMarker() {
        if (drawHideMarkerBean != null){
            if (hideLevelImageList != null){
                for (i in 0 until hideLevelImageList!!.size){

                    hideLevelImageList!![i].y = mImageHeight * mCurrentScale-mRect.top*mCurrentScale-(mImageHeight*mCurrentScale-drawHideMarkerBean!![i].poy!!*mCurrentScale*mImgCacleY)-drawHideMarkerBean!![i].mBitmap!!.height/2
                    hideLevelImageList!![i].x = mImageWidth*mCurrentScale-mRect.left*mCurrentScale-(mImageWidth*mCurrentScale-drawHideMarkerBean!![i].pox!!*mCurrentScale*mImgCacleX)-drawHideMarkerBean!![i].mBitmap!!.width/2

                }
            }
        }

    }


    /**
     * Puts the pointer on level po + 1, so po must be at least -1 and po + 1 must be below the
     * marker count; with an empty list it only stores po.
     */
    fun setSmallMarker(po:Int){//标记 po+1 位置的关卡
        this.po = po
        if (drawMarkerBean == null || drawMarkerBean!!.isEmpty())return
        // Starts from the marker's drawn top-left corner; the scene offsets below move it to the
        // scene the pointer should mark.
        var y = mImageHeight*mCurrentScale-mRect.top*mCurrentScale-(mImageHeight*mCurrentScale-drawMarkerBean!![po+1].poy!!*mCurrentScale*mImgCacleY)-drawMarkerBean!![po+1].mBitmap!!.height/2
        var x = mImageWidth*mCurrentScale-mRect.left*mCurrentScale-(mImageWidth*mCurrentScale-drawMarkerBean!![po+1].pox!!*mCurrentScale*mImgCacleX)-drawMarkerBean!![po+1].mBitmap!!.width/2
        // A level with no scene list keeps the pointer on the marker corner.
        if (drawMarkerBean!![po + 1].scenList != null) {
            // For two or three scenes the first scene whose unlockStatus is 2 picks the offset; if
            // none has that status the corner position is kept.
            when (drawMarkerBean!![po + 1].scenList!!.size) {
                1 -> {
                    x = x + AutoSizeUtils.dp2px(context, 42f)
                    y = y + AutoSizeUtils.dp2px(context, 84f)
                }
                2 -> {
                    for (i in drawMarkerBean!![po+1].scenList!!.indices) {
                        // Example: three scenes where only scene 1 has unlockStatus 2 move the
                        // pointer 84dp right and 105dp down.
                        if (drawMarkerBean!![po+1].scenList!![i].unlockStatus == 2){
                            if (i == 0) {
                                x = x + AutoSizeUtils.dp2px(context, 42f)
                                y = y + AutoSizeUtils.dp2px(context, 84f)
                            } else {
                                x = x + AutoSizeUtils.dp2px(context, 92f)
                                y = y + AutoSizeUtils.dp2px(context, 84f)
                            }
                            break
                        }
                    }

                }
                3 -> {
                    for (i in drawMarkerBean!![po + 1].scenList!!.indices) {
                        if (drawMarkerBean!![po + 1].scenList!![i].unlockStatus == 2){
                            if (i == 0) {
                                x = x + AutoSizeUtils.dp2px(context, 42f)
                                y = y + AutoSizeUtils.dp2px(context, 112f)
                            }
                            if (i == 1) {
                                x = x + AutoSizeUtils.dp2px(context, 84f)
                                y = y + AutoSizeUtils.dp2px(context, 105f)
                            }
                            if (i == 2) {
                                x = x + AutoSizeUtils.dp2px(context, 126f)
                                y = y + AutoSizeUtils.dp2px(context, 112f)
                            }
                            break
                        }
                    }
                }
            }
        }
        if (image != null){
            // Subtracting the pointer's height puts its bottom edge on the computed point.
            image!!.y = y-image!!.height
            image!!.x = x
        }

    }

    private var isAnimator = false



    /**
     * True from the start to the end of the pointer, hand and level-to-level animations, and from
     * the start of the rightward pan.
     */
    fun getAnimStatues(): Boolean {
        return isAnimator
    }

    /**
     * Moves the pointer from marker po to marker po + 1 over 2.5 s along a curve; this view is the
     * update listener, so onAnimationUpdate moves the pointer.
     */
    fun startBeizerAnimation(po: Int) {
        this.po = po
        // Start and end are marker points without the half-bitmap correction, in screen pixels for
        // the current window.
        val bornX= mImageWidth*mCurrentScale-mRect.left*mCurrentScale-(mImageWidth*mCurrentScale-drawMarkerBean!![po].pox!!*mCurrentScale*mImgCacleX)
        val bornY= mImageHeight*mCurrentScale-mRect.top*mCurrentScale-(mImageHeight*mCurrentScale-drawMarkerBean!![po].poy!!*mCurrentScale*mImgCacleY)
        val endX= mImageWidth*mCurrentScale-mRect.left*mCurrentScale-(mImageWidth*mCurrentScale-drawMarkerBean!![po+1].pox!!*mCurrentScale*mImgCacleX)
        val endY= mImageHeight*mCurrentScale-mRect.top*mCurrentScale-(mImageHeight*mCurrentScale-drawMarkerBean!![po+1].poy!!*mCurrentScale*mImgCacleY)
        val centerX= mImageWidth*mCurrentScale-mRect.left*mCurrentScale-(mImageWidth*mCurrentScale-drawMarkerBean!![po].pox!!*mCurrentScale)
        val pointStart = Point(bornX.toInt(), bornY.toInt())
        val pointCenter = Point(centerX.toInt(), ((bornY+endY)/2).toInt())
        val pointEnd = Point(endX.toInt(), endY.toInt())

        // BezierEvaluator is given the control point and blends between the start and end Points
        // on each frame.
        var valueAnimator = ValueAnimator.ofObject(BezierEvaluator(pointCenter), pointStart, pointEnd)
        valueAnimator.addUpdateListener(this)
        valueAnimator.duration = 2500L
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                isAnimator = false
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                isAnimator = true
            }
        })
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator.start()

    }

    /**
     * Callbacks fired when each level-to-level pan ends.
     */
    interface AnimatorStatue{
        fun AnimatorOneEnd()
        fun AnimatorEnd()
        fun loadSuccess()
    }

    internal var animatorStatue: AnimatorStatue? = null

    /**
     * Receives frames only from startBeizerAnimation, the one animator that registers this view;
     * every frame's value is a Point in screen pixels.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val point = animation.animatedValue as Point
        if (image != null){
            image!!.x = point.x.toFloat()
            image!!.y = point.y.toFloat()
            image!!.invalidate()
        }
    }

    /**
     * Passing true freezes dragging and flinging, through isDialogue.
     */
    fun setEnbleTouch(enbleTouch: Boolean) {
        isDialogue = enbleTouch
    }

    /**
     * Kept so animatorCancel can stop the pan.
     */
    var scrollRightAnimator: ValueAnimator? = null


    fun startScrollRightAnim(){
        // Pans along the top edge from 0 to the scaled image width minus screen width over 3 s.
        // Example: image 3000 wide at scale 1, screen 1080 gives 0..1920 before dividing by scale.
        scrollRightAnimator = ValueAnimator.ofInt(0, (mImageWidth*mCurrentScale-sceenW).toInt())
        scrollRightAnimator!!.duration = 3000L
        scrollRightAnimator!!.interpolator = LinearInterpolator()
        scrollRightAnimator!!.addUpdateListener {
            val curX=it.animatedValue as Int
            // The animated value is in screen pixels and is divided by the scale, because mRect
            // holds image pixels.
            mRect.offsetTo((curX/mCurrentScale).toInt(), 0)
            postInvalidate()
        }
        scrollRightAnimator!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                scrollRightAnimator!!.cancel()
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                isAnimator = true
            }
        })
        scrollRightAnimator!!.start()

    }

    /**
     * Both level-to-level pans are stored so animatorCancel can stop them.
     */
    private var rightToActionLevelAnimator: ValueAnimator? = null
    private var actionLevelToScendLevelAnimator: ValueAnimator? = null

    /**
     * Pans from the window centred on the first marker to the window centred on the second over 3
     * s, then reports AnimatorOneEnd; needs setAnimatorStatue first.
     */
    fun actionLevelToScendLevel(){

        // With one marker or none there is nothing to pan to, so completion is reported at once.
        if (drawMarkerBean!!.size <= 1){
            animatorStatue!!.AnimatorOneEnd()
            return
        }

        var finallyX1 = 0f
        // Each end point is found the same way scrollLocation centres a marker: the marker minus
        // half the screen, clamped to the image edges.
        val x1= drawMarkerBean!![0].pox!! *mCurrentScale*mImgCacleX-sceenW/2
        if (x1 < 0){
            finallyX1 = 0f
        }else if (x1+sceenW > mImageWidth*mCurrentScale){
            finallyX1 = mImageWidth*mCurrentScale-sceenW
        }else{
            finallyX1 = x1
        }
        var finallyY1 = 0f
        val y1 = drawMarkerBean!![0].poy!!*mCurrentScale*mImgCacleY-sceenH/2
        if (y1 < 0){
            finallyY1 = 0f
        }else if (y1+sceenH > mImageHeight*mCurrentScale){
            finallyY1 = mImageHeight*mCurrentScale-sceenH
        }else{
            finallyY1 = y1
        }

        var finallyX2 = 0f
        val x2 = drawMarkerBean!![1].pox!! *mCurrentScale*mImgCacleX-sceenW/2
        if (x2 < 0){
            finallyX2 = 0f
        }else if (x2+sceenW > mImageWidth*mCurrentScale){
            finallyX2 = mImageWidth*mCurrentScale-sceenW
        }else{
            finallyX2 = x2
        }
        var finallyY2 = 0f
        val y2 = drawMarkerBean!![1].poy!!*mCurrentScale*mImgCacleY-sceenH/2
        if (y2 < 0){
            finallyY2 = 0f
        }else if (y2+sceenH > mImageHeight*mCurrentScale){
            finallyY2 = mImageHeight*mCurrentScale-sceenH
        }else{
            finallyY2 = y2
        }



        // Using the midpoint as the control point makes the path a straight line between the two
        // windows.
        val pointStart = Point(finallyX1.toInt(), finallyY1.toInt())
        val start2End = Point(((finallyX1+finallyX2)/2).toInt(), ((finallyY1+finallyY2)/2).toInt())
        val end = Point(finallyX2.toInt(), finallyY2.toInt())

        // Every frame shifts the window in image pixels and redraws, so the markers and pointer
        // follow the pan.
        actionLevelToScendLevelAnimator = ValueAnimator.ofObject(BezierEvaluator(start2End), pointStart, end)
        actionLevelToScendLevelAnimator!!.addUpdateListener {
            val point = it.animatedValue as Point
            mRect.offsetTo((point.x/mCurrentScale).toInt(), (point.y/mCurrentScale).toInt())
            postInvalidate()
        }
        actionLevelToScendLevelAnimator!!.duration = 3000L
        actionLevelToScendLevelAnimator!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                isAnimator = false
                animatorStatue!!.AnimatorOneEnd()
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                isAnimator = true
            }
        })
        actionLevelToScendLevelAnimator!!.interpolator = LinearInterpolator()
        actionLevelToScendLevelAnimator!!.start()
    }

    /**
     * The reverse pan, from the second marker back to the first, ending with AnimatorEnd; it reads
     * indices 0 and 1 without a size check.
     */
    fun scendLevelToActionLevel(){

        var finallyX1 = 0f
        val x1= drawMarkerBean!![1].pox!! *mCurrentScale*mImgCacleX-sceenW/2
        if (x1 < 0){
            finallyX1 = 0f
        }else if (x1+sceenW > mImageWidth*mCurrentScale){
            finallyX1 = mImageWidth*mCurrentScale-sceenW
        }else{
            finallyX1 = x1
        }
        var finallyY1 = 0f
        val y1 = drawMarkerBean!![1].poy!!*mCurrentScale*mImgCacleY-sceenH/2
        if (y1 < 0){
            finallyY1 = 0f
        }else if (y1+sceenH > mImageHeight*mCurrentScale){
            finallyY1 = mImageHeight*mCurrentScale-sceenH
        }else{
            finallyY1 = y1
        }

        var finallyX2 = 0f
        val x2 = drawMarkerBean!![0].pox!! *mCurrentScale*mImgCacleX-sceenW/2
        if (x2 < 0){
            finallyX2 = 0f
        }else if (x2+sceenW > mImageWidth*mCurrentScale){
            finallyX2 = mImageWidth*mCurrentScale-sceenW
        }else{
            finallyX2 = x2
        }
        var finallyY2 = 0f
        val y2 = drawMarkerBean!![0].poy!!*mCurrentScale*mImgCacleY-sceenH/2
        if (y2 < 0){
            finallyY2 = 0f
        }else if (y2+sceenH > mImageHeight*mCurrentScale){
            finallyY2 = mImageHeight*mCurrentScale-sceenH
        }else{
            finallyY2 = y2
        }


        val pointStart = Point(finallyX1.toInt(), finallyY1.toInt())
        val start2End = Point(((finallyX1+finallyX2)/2).toInt(), ((finallyY1+finallyY2)/2).toInt())
        val end = Point(finallyX2.toInt(), finallyY2.toInt())

        rightToActionLevelAnimator = ValueAnimator.ofObject(BezierEvaluator(start2End), pointStart, end)
        rightToActionLevelAnimator!!.addUpdateListener {
            val point = it.animatedValue as Point
            mRect.offsetTo((point.x/mCurrentScale).toInt(), (point.y/mCurrentScale).toInt())
            postInvalidate()
        }
        rightToActionLevelAnimator!!.duration = 3000L
        rightToActionLevelAnimator!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                isAnimator = false
                // AnimatorEnd is the callback for the return pan, while AnimatorOneEnd comes from
                // the outward one.
                animatorStatue!!.AnimatorEnd()
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                isAnimator = true
            }
        })
        rightToActionLevelAnimator!!.interpolator = LinearInterpolator()
        rightToActionLevelAnimator!!.start()
    }

    /**
     * Makes the pointer dart toward a scene of level clickPo and back, starting and ending at its
     * current position, with the scene position as the curve's control point.
     */
    fun handClickAnimator(clickPo: Int) {
        val startX = image!!.x
        val startY = image!!.y
        val endX = image!!.x
        val endY = image!!.y
        // Scene offsets here are smaller than in setSmallMarker; for three scenes with scene 2 at
        // unlockStatus 2 the point moves 105dp right and 49dp down.
        var x = mImageWidth*mCurrentScale-mRect.left*mCurrentScale-(mImageWidth*mCurrentScale-drawMarkerBean!![clickPo].pox!!*mCurrentScale*mImgCacleX)-drawMarkerBean!![clickPo].mBitmap!!.width/2
        var y = mImageHeight*mCurrentScale-mRect.top*mCurrentScale-(mImageHeight*mCurrentScale-drawMarkerBean!![clickPo].poy!!*mCurrentScale*mImgCacleY)-drawMarkerBean!![clickPo].mBitmap!!.height/2
        if (drawMarkerBean!![clickPo].scenList != null) {
            when (drawMarkerBean!![clickPo].scenList!!.size) {
                1 -> {
                    x = x + AutoSizeUtils.dp2px(context, 21f)
                    y = y + AutoSizeUtils.dp2px(context, 21f)
                }
                2 -> {
                    for (i in drawMarkerBean!![clickPo].scenList!!.indices) {
                        if (drawMarkerBean!![clickPo].scenList!![i].unlockStatus == 2){
                            if (i == 0) {
                                x = x + AutoSizeUtils.dp2px(context, 21f)
                                y = y + AutoSizeUtils.dp2px(context, 21f)
                            } else {
                                x = x + AutoSizeUtils.dp2px(context, 71f)
                                y = y + AutoSizeUtils.dp2px(context, 21f)
                            }
                            break
                        }
                    }
                }
                3 -> {
                    for (i in drawMarkerBean!![clickPo].scenList!!.indices) {
                        if (drawMarkerBean!![clickPo].scenList!![i].unlockStatus == 2){
                            if (i == 0) {
                                x = x + AutoSizeUtils.dp2px(context, 21f)
                                y = y + AutoSizeUtils.dp2px(context, 49f)
                            }
                            if (i == 1) {
                                x = x + AutoSizeUtils.dp2px(context, 63f)
                                y = y + AutoSizeUtils.dp2px(context, 21f)
                            }
                            if (i == 2) {
                                x = x + AutoSizeUtils.dp2px(context, 105f)
                                y = y + AutoSizeUtils.dp2px(context, 49f)
                            }
                            break
                        }
                    }
                }
            }
        }
        //控制点为点击的场景位置
        val pointCenter = Point((x - image!!.width).toInt(), (y - image!!.height).toInt())
        // Start and end are the same point, so the curve leaves the pointer's current place, bends
        // toward the scene and returns.
        val pointStart = Point(startX.toInt(), startY.toInt())
        val pointEnd = Point(endX.toInt(), endY.toInt())

        handClickAnimator = ValueAnimator.ofObject(BezierEvaluator(pointCenter), pointStart, pointEnd)
        handClickAnimator!!.addUpdateListener {
            val point = it.animatedValue as Point
            if (image != null){
                image!!.x = point.x.toFloat()
                image!!.y = point.y.toFloat()
                image!!.invalidate()
            }
        }
        handClickAnimator!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                isAnimator = false
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                isAnimator = true
            }
        })
        handClickAnimator!!.duration = 500L
        // One repeat plays the 500 ms curve twice, about one second in all.
        handClickAnimator!!.repeatCount = 1
        handClickAnimator!!.interpolator = LinearInterpolator()
        handClickAnimator!!.start()


    }

    /**
     * Clears isAnimator and stops the rightward pan and both level-to-level pans.
     */
    fun animatorCancel() {
        //取消
        isAnimator = false
        scrollRightAnimator?.cancel()
        rightToActionLevelAnimator?.cancel()
        actionLevelToScendLevelAnimator?.cancel()
    }


/**
 * Compares the window's right edge with the image width; multiplying both sides by the same scale
 * leaves the result unchanged.
 */
fun isWidthEnd():Boolean{//是否到最右边了
    return mRect.right.toFloat()*mCurrentScale>=mImageWidth*mCurrentScale
}

    fun isWidthStart():Boolean{//是否是到最左边了
        return mRect.left*mCurrentScale<=0f
    }

    /**
     * True once the window's left edge passes half the image minus half the screen; with an image
     * 3000 wide at scale 1 and a screen 1080 wide the threshold is 960.
     */
    fun isWidthCurrent():Boolean{//是否过了水平中间位置
        return mRect.left.toFloat()*mCurrentScale>=(mImageWidth*mCurrentScale)/2-sceenW/2
    }
    /**
     * Vertical counterpart of isWidthEnd, true once the window's bottom reaches the image bottom.
     */
    fun isWidthBottom(): Boolean {
        return mRect.bottom.toFloat() * mCurrentScale >= mImageHeight * mCurrentScale
    }
    fun isWidthTop():Boolean{//是否是到最上边了
        return mRect.top*mCurrentScale<=0f
    }
    /**
     * With an image 4000 high at scale 1 and a screen 1920 high, this turns true once mRect.top
     * reaches 1040.
     */
    fun isWidthCurrentH():Boolean{//是否过了垂直中间位置
        return mRect.top.toFloat()*mCurrentScale>=(mImageHeight*mCurrentScale)/2-sceenH/2
    }

    /**
     * Needed before actionLevelToScendLevel or scendLevelToActionLevel, whose completion handlers
     * unwrap this listener.
     */
    fun setAnimatorStatue(animatorStatue: AnimatorStatue) {
        this.animatorStatue = animatorStatue
    }
}
