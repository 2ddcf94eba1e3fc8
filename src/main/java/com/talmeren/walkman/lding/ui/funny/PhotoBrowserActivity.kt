/*
 * A full-screen image browser: it reads a list of image URLs and the tapped URL from the launching
 * intent, shows each image as a zoomable PhotoView in a ViewPager, and keeps a row of dots and an
 * "n/total" label in step with the selected page. initView builds the per-page slot array and the
 * dots before attaching the adapter, then selects the starting page and registers a page listener
 * that repeats the same label and dot updates. The view fields call findViewById on first access.
 * Tapping an image or either close control finishes the activity, and onDestroy cancels animations
 * and empties the pager.
 */
package com.talmeren.walkman.lding.ui.funny

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bm.library.PhotoView
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.widget.MutipleTouchViewPager
import com.talmeren.walkman.lding.widget.sharpview.SharpTextView

@Suppress("IMPLICIT_CAST_TO_ANY")
class PhotoBrowserActivity : BaseActivity() {
    val mPager by lazy{findViewById<MutipleTouchViewPager>(R.id.pager)}
    val mIndicatorContainer by lazy{findViewById<LinearLayout>(R.id.banner_indicator_container)}
    val centerIv by lazy{findViewById<ImageView>(R.id.centerIv)}
    val ivClose by lazy{findViewById<ImageView>(R.id.iv_close)}
    val tvTitle by lazy{findViewById<SharpTextView>(R.id.tv_title)}
    val photoOrderTv by lazy{findViewById<TextView>(R.id.photoOrderTv)}

    private var objectAnimator: ObjectAnimator? = null
    /**
     * One slot per URL, sized in initView; slot i holds i while occupied and -1 once released.
     */
    private  lateinit var initialedPositions: IntArray
    private var curPage: View? = null
    private val mIndicators = ArrayList<ImageView>()


    private var curImageUrl = ""
    private var imageUrls = ArrayList<String>()

    /** 当前一组切换 indicator */
    private val mIndicatorRes = intArrayOf(R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused)

    /**
     * Stays -1 until initView picks the starting page, so initIndicator runs with this value.
     */
    private var curPosition = -1



    protected override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun getHttpData(context: Context?) {
    }

    override fun isApplyStatusBarTranslucency()=  false

    public override fun initView() {
        // Both extras are required: the !! throws NullPointerException if either is absent.
        imageUrls  = intent.getStringArrayListExtra("imageUrls")!!
        curImageUrl = intent.getStringExtra("curImageUrl")!!
        var cityGuideTitle = intent.getStringExtra("cityGuideTitle") ?: ""
        // The title and the close icon are shown only when the launching intent sets isCityGuide
        // to true.
        if (intent.getBooleanExtra("isCityGuide",false)){
            visible(tvTitle)
            tvTitle.text = cityGuideTitle
            visible(ivClose)
        }



        // Must be sized before the adapter is attached, because destroyItem writes into it by page
        // index.
        initialedPositions = IntArray(imageUrls.size)
        // 填充 position
        initInitialedPositions()

        initIndicator()

        //添加页间距
        mPager.pageMargin = (resources.displayMetrics.density * 15).toInt()
        mPager.adapter = object : PagerAdapter() {

            override fun getCount(): Int {
                return imageUrls.size
            }

            // Each call builds a new PhotoView and returns the view itself as the page key, which
            // isViewFromObject matches by identity.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {

                val img = PhotoView(this@PhotoBrowserActivity)

                img.enable()

                img.scaleType = ImageView.ScaleType.FIT_CENTER
                img.setOnClickListener { finish() }
                val contentUrl = imageUrls[position]
                // The URL first passes through AppUtilsLy.checkImgBaseRrl, then Glide loads it
                // asynchronously into the view.
                Glide.with(this@PhotoBrowserActivity).load(AppUtilsLy.checkImgBaseRrl(contentUrl)).into(img)
                container.addView(img)

                return img
            }

            // Marks the slot free before detaching the page view.
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                //释放该位置
                releaseOnePosition(position)
                container.removeView(`object` as View)
            }

            override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
                // Tracks the page view currently shown; onDestroy sets it back to null.
                curPage = `object` as View
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view === `object`
            }
        }
        // Falls back to page 0 when the tapped URL is not in the list; for example, with [a, b, c]
        // and curImageUrl b the start page is 1.
        curPosition = if (returnClickedPosition() == -1) 0 else returnClickedPosition()

        // imageUrls must be non-empty: with no dots, mIndicators.size is 0 and this remainder
        // throws ArithmeticException.
        val curIndicator = curPosition % mIndicators.size

        for (i in imageUrls.indices) {
            if (i == curIndicator)
                mIndicators[i].setImageResource(mIndicatorRes[1])
            else
                mIndicators[i].setImageResource(mIndicatorRes[0])
        }

        mPager.currentItem = curPosition
        ((mPager.adapter)!!).notifyDataSetChanged()
        mPager.tag = curPosition
        val okPosition = initialedPositions[curPosition]


        // The label is 1-based, so page index 2 of 5 shows "3/5".
        val  number = "${curPosition+1}/${imageUrls.size}"
        photoOrderTv.text = number
        mPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Repeats the initial setup for each newly selected page: it stores the index,
            // rewrites the label and the pager tag, and moves the focused dot.
            override fun onPageSelected(position: Int) {
                val okPosition = initialedPositions[position]
                //保存当前的position
                curPosition = position




                val  number = "${curPosition+1}/${imageUrls.size}"
                photoOrderTv.text = number










                mPager.tag = position

                val curIndicator = curPosition % mIndicators.size

                for (i in imageUrls.indices) {
                    if (i == curIndicator)
                        mIndicators[i].setImageResource(mIndicatorRes[1])
                    else
                        mIndicators[i].setImageResource(mIndicatorRes[0])
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
        })

        // Both ids end up in onWidgetClick, which finishes the activity.
        addOnClickListeners(R.id.crossIv,R.id.iv_close)
    }

    /** 初始化滚动条点 */
    private fun initIndicator() {

        mIndicatorContainer.removeAllViews()
        mIndicators.clear()

        // One dot per URL in page order, so a dot's index in mIndicators equals its page index.
        for (i in imageUrls.indices) {
            val imageView = ImageView(this)
            imageView.setPadding(9, 0, 9, 0)
            // Called while curPosition is still -1, and Kotlin's -1 % size is -1, so every dot
            // starts unfocused until initView marks the start page.
            if (i == curPosition % imageUrls.size)
                imageView.setImageResource(mIndicatorRes[1])
            else
                imageView.setImageResource(mIndicatorRes[0])
            mIndicators.add(imageView)
            mIndicatorContainer.addView(imageView)
        }
    }



    /**
     * Returns the index of the first URL equal to curImageUrl, so duplicate URLs always resolve to
     * their earliest page, or -1 if there is no match.
     */
    private fun returnClickedPosition(): Int {
        imageUrls.forEachIndexed {
            index, s ->
            if(curImageUrl == s){
                return  index
            }
        }

        return -1

    }


    /**
     * Cancels the animator and any animation attached to centerIv, each only if one is present.
     */
    private fun releaseResource() {
        if (null != objectAnimator)
            objectAnimator!!.cancel()
        if (null != centerIv.animation)
            centerIv.animation.cancel()
    }



    /** 占用该位置 */
    private fun occupyOnePosition(position: Int) {
        initialedPositions[position] = position
    }

    /** 释放该位置 */
    private fun releaseOnePosition(position: Int) {
        initialedPositions[position] = -1
    }

    /** 填充 initialedPositions 数组为 -1  */
    private fun initInitialedPositions() {
        for (i in initialedPositions.indices) {
            initialedPositions[i] = -1
        }
    }

    override fun initBundleData(bundle: Bundle?) {

    }

    /**
     * Releases animations and pager pages before handing off to the base class teardown.
     */
    override fun onDestroy() {
        releaseResource()
        curPage = null
        mPager.removeAllViews()
        super.onDestroy()
    }



    override fun toggleOverridePendingTransition() = false
    override fun isBindEventBus() = false
    override fun isResultOK() = false
    override fun isShowFloat() = false
    override fun onWidgetClick(v: View?) {
        when(v?.id){
            R.id.crossIv,R.id.iv_close->finish()

        }
    }
    override fun getContentViewLayoutId() = R.layout.activity_photo_browser
}
