/*
 * Builds map marker icons for nearby scenic spots by styling one inflated home_marker layout and
 * drawing it into a Baidu BitmapDescriptor. The layout and its child views are created once per
 * instance and reused by every makeIcon call. Each call therefore resets the label visibility,
 * width and colors that an earlier call may have changed. makeIcon fills the views from the scenic
 * data, then fromView measures, lays out and draws the container into a bitmap.
 */
package com.talmeren.walkman.lding.ui.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.NearScenicListToMapRsp
import com.talmeren.walkman.lding.widget.sharpview.SharpRelativeLayout

import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * description:组装生成Marker view
 *
 */
class HomeMapMarkerView(context: Context) {

    /**
     * Inflated without a parent, so the container is never attached to a window and is only drawn
     * offscreen by fromView.
     */
    private val mContainer: View = View.inflate(context, R.layout.home_marker, null);

    private val imScenic: ImageView = mContainer.findViewById(R.id.im_scenic);
    private val reView: SharpRelativeLayout = mContainer.findViewById(R.id.re_view);
    private val tvScenicName: TextView = mContainer.findViewById(R.id.tv_scenic_name);
    private val reStar: RelativeLayout = mContainer.findViewById(R.id.re_star);
    private val tvMarkerTop: TextView = mContainer.findViewById(R.id.tv_marker_top);
    private val linMarker: LinearLayout = mContainer.findViewById(R.id.lin_marker);
    private val tvStar: TextView = mContainer.findViewById(R.id.tv_star);

    var distance: String? = null;

    fun makeIcon(
        data: NearScenicListToMapRsp.Content.MapGuideScenic,
        resoure: Drawable?,
        context: Context,
        recommendScenicId: String?
    ): BitmapDescriptor? {
        tvScenicName.setTextColor(Color.parseColor("#262626"));
        // Only a non-null recommendScenicId equal to data.scenicId gets the blue background with
        // white text. A null or different id gives a white background with dark text.
        if (recommendScenicId == null) {
            reView.renderProxy.setBackgroundColor(Color.parseColor("#ffffff"));
            tvScenicName.setTextColor(Color.parseColor("#262626"));
        } else {
            if (recommendScenicId == data.scenicId) {
                reView.renderProxy.setBackgroundColor(Color.parseColor("#0066FF"));
                tvScenicName.setTextColor(Color.parseColor("#ffffff"));
            } else {
                reView.renderProxy.setBackgroundColor(Color.parseColor("#ffffff"));
                tvScenicName.setTextColor(Color.parseColor("#262626"));
            }
        }

        // Hidden first so that a label from a previous call does not remain on a spot without
        // labels. Only the first label's name is shown.
        tvMarkerTop.visibility = View.GONE;
        data.labels?.let {
            if (it.size > 0) {
                tvMarkerTop.visibility = View.VISIBLE;
                tvMarkerTop.text = it[0].labelName;
            }
        };

        // The cast requires lin_marker to sit inside a RelativeLayout in home_marker.
        val layParams = linMarker.layoutParams as RelativeLayout.LayoutParams;

        if (resoure == null) {
            imScenic.setImageResource(R.drawable.default_image);
        } else {
            imScenic.setImageDrawable(resoure);
        }

        tvScenicName.text = data.scenicName

        layParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Names of five or more characters get a fixed 119dp width, while a four-character name
        // stays WRAP_CONTENT. scenicName must be non-null, or the !! throws.
        if (data.scenicName!!.length >= 5) {
            layParams.width = AutoSizeUtils.dp2px(context, 119f);
        }

        layParams.height = AutoSizeUtils.dp2px(context, 42f);

        linMarker.layoutParams = layParams;

        return fromView(mContainer);
    }

    /**
     * The UNSPECIFIED specs let the view take its natural size. A zero width or height makes
     * createBitmap throw, and any exception yields null, so callers must handle a null icon.
     */
    private fun fromView(view: View?): BitmapDescriptor? {
        if (view == null) return null
        return try {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            //构建Bitmap对象
            val bitmap = Bitmap.createBitmap(
                view.measuredWidth, view.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            //创建画布，准备手绘
            val canvas = Canvas(bitmap)
            //设置view的布局
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            //渲染view
            view.draw(canvas)
            val descriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
            //释放bitmap对象占有的资源
            bitmap.recycle()
            descriptor
        } catch (e: Exception) {
            null
        }
    }

    fun setDistanceStr(toDistance: String?) {
        //设置距离相关
        distance = toDistance
    }

}
