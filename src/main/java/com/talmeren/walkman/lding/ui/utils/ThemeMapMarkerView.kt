/*
 * Turns one scenic spot into a Baidu map marker image by filling a layout and drawing it to a
 * bitmap. The layout is inflated once in init and reused, so each makeIcon call overwrites the
 * text, image and colours left by the previous call. Each call then returns a new BitmapDescriptor
 * built by fromView.
 */
package com.talmeren.walkman.lding.ui.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.ThemeScenicData
import com.talmeren.walkman.lding.widget.sharpview.SharpRelativeLayout

class ThemeMapMarkerView(context: Context) {
    private val mContainer: View
    private val imScenic:ImageView
    private val reView:SharpRelativeLayout
    private val tvScenicName:TextView
    private val tvScenicAddress:TextView
    private val linMarker:LinearLayout
    init {

        mContainer = View.inflate(context, R.layout.theme_marker, null)
        imScenic = mContainer.findViewById(R.id.im_scenic)
        reView = mContainer.findViewById(R.id.re_view)
        tvScenicName = mContainer.findViewById(R.id.tv_scenic_name)
        tvScenicAddress = mContainer.findViewById(R.id.tv_scenic_address)
        linMarker = mContainer.findViewById(R.id.lin_marker)
    }

    /**
     * @param recommendScenicId 初始推荐景点Id 为空表示无推荐，与当前景点相同时高亮背景
     * */
    fun makeIcon(data:ThemeScenicData, resoure: Drawable?, recommendScenicId:String?): BitmapDescriptor? {
        // Colours are set on every call because the reused view keeps whatever the last call
        // applied. Only a recommendScenicId equal to data.scenicId gives a blue background with
        // white text; null or any other id gives white with dark text.
        tvScenicName.setTextColor(Color.parseColor("#262626"))
        if (recommendScenicId==null){
            reView.renderProxy.setBackgroundColor(Color.parseColor("#ffffff"))
            tvScenicName.setTextColor(Color.parseColor("#262626"))
            tvScenicAddress.setTextColor(Color.parseColor("#262626"))
        }else{
            if (recommendScenicId==data.scenicId){
                reView.renderProxy.setBackgroundColor(Color.parseColor("#0066FF"))
                tvScenicName.setTextColor(Color.parseColor("#ffffff"))
                tvScenicAddress.setTextColor(Color.parseColor("#ffffff"))
            }else{
                reView.renderProxy.setBackgroundColor(Color.parseColor("#ffffff"))
                tvScenicName.setTextColor(Color.parseColor("#262626"))
                tvScenicAddress.setTextColor(Color.parseColor("#262626"))
            }
        }

        // A null drawable falls back to the default image instead of keeping the previous marker's
        // picture.
        if (resoure==null){
            imScenic.setImageResource(R.drawable.default_image)
        }else{
            imScenic.setImageDrawable(resoure)
        }
        tvScenicName.text=data.scenicName
            tvScenicAddress.text=data.scenicAddr
        return fromView(mContainer)
    }

    private fun fromView(view: View?): BitmapDescriptor? {
        var bitmapDes:BitmapDescriptor?=null
        if (view != null) {
            // createBitmap throws for a zero width or height; that and any other exception are
            // caught, and the method then returns null.
            try {
                // Unspecified specs let the layout take its own content size, which then sets the
                // bitmap size; layout must run before draw so the children have positions.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                val bitmap = Bitmap.createBitmap(view.measuredWidth,
                    view.measuredHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                view.draw(canvas)
                bitmapDes = BitmapDescriptorFactory.fromBitmap(bitmap)
                // 释放内存
                bitmap.recycle()
            } catch (e: Exception) {
            }
        }
        return bitmapDes
    }
}
