/*
 * Displays one hand-drawn map image with pinch zoom up to 5x, under a title taken from the intent.
 * initView shows a shared loading indicator and asks Glide to load the URL from the "handDrawing"
 * extra into a custom target. That target converts the drawable to a bitmap for the zoom view, and
 * each way the load can end dismisses the indicator. The close button finishes the activity. The
 * remaining base-class hooks switch off the event bus, the translucent status bar, the floating
 * view and transition overrides.
 */
package com.talmeren.walkman.lding.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityHandDrawingBinding
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.widget.GuideLoading
import com.talmeren.walkman.lding.widget.marker.Mark

/**
 * 展示手绘地图的activity
 */
class ShowHandDrawingActivity : BaseActivity() {

    /**
     * Created lazily on first access, which is the setContentView call in initView.
     */
    private val binding: ActivityHandDrawingBinding by lazy {
        ActivityHandDrawingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setContentView(binding.root)
        binding.handDrawingImg.enable()
        binding.handDrawingImg.maxScale = 5f
        binding.handDrawingImg.scaleType = ImageView.ScaleType.CENTER_CROP
        // A missing extra leaves the title empty instead of null.
        binding.tvHandTitle.text = intent.getStringExtra("handDrawingTitle") ?: ""
        // The loading indicator is hidden again when the image is ready, fails to load or the target is cleared.
        GuideLoading.getInstance()?.show(this)
        Glide.with(this)
            .load(intent.getStringExtra("handDrawing") ?: "")
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(object : CustomTarget<Drawable>(){
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // The zoom view is given a Bitmap, so the drawable is converted first with
                    // Mark's helper.
                    val curBitmap = Mark.drawableToBitamp(resource)
                    binding.handDrawingImg.setImageBitmap(curBitmap)
                    GuideLoading.getInstance()?.dismiss()
                }
                // Glide calls this when the request is cleared, for example as the activity goes
                // away. Here it only hides the indicator and keeps no reference to the image.
                override fun onLoadCleared(placeholder: Drawable?) {
                    GuideLoading.getInstance()?.dismiss()
                }
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    GuideLoading.getInstance()?.dismiss()
                }
            })
        binding.handDrawingClose.setOnClickListener { finish() }
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }

    /**
     * Null goes with toggleOverridePendingTransition() returning false: no transition type is
     * supplied.
     */
    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_hand_drawing
    }

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun getHttpData(context: Context) {
    }

    override fun onWidgetClick(view: View) {
    }

    override fun isResultOK(): Boolean {
        return false
    }

}
