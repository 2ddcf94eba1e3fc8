package com.talmeren.walkman.library.map.clusterutil.ui

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.widget.CityLineCustomTextView

import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * One inflated view is reused for every icon, so each makeIcon call overwrites the previous name,
 * image and colors.
 */
class IconJuHeCityGuide(
    private val mContext: Context
) {
    private val mContainer: View


    private val iv_small: ImageView
    private val tv_small_context: CityLineCustomTextView

    init {
        mContainer = View.inflate(mContext, R.layout.layout_city_guide_marker, null)
        iv_small = mContainer.findViewById(R.id.iv_img)
        tv_small_context = mContainer.findViewById(R.id.tv_text)
        iv_small.visibility = View.VISIBLE
    }

    /**
     * @param name 地标名称
     * @param playStatus 播放情况 0:播放 1:暂停 2未播放
     * @param icon 图标 关联 playStatus
     */

    fun makeIcon(name: String?, playStatus: Int, icon: String?,playingResource:Int): BitmapDescriptor? {
        // playStatus 0 shows playingResource and 1 the pause icon. Any other value shows icon, or
        // the default image when icon is null or empty.
        tv_small_context.text = name
        if (playStatus == 0) {
            iv_small.setImageResource(playingResource)
        } else if (playStatus == 1) {
            iv_small.setImageResource(R.mipmap.city_guide_audio_pause)
        } else {
            if(TextUtils.isEmpty(icon)){
                iv_small.setImageResource(R.mipmap.ic_line_location) // 默认图标
            }
            else{
                // The cast requires mContext to be an Activity. The remote icon is loaded only
                // while that activity is not destroyed. It is asked for at its original size and
                // untransformed, as the map screen preloads it, so the icon already in memory is
                // set at once, before the view is drawn below.
                if((mContext as Activity).isDestroyed){
                    //Activity已经销毁
                }
                else{
                    Glide.with(mContext)
                        .load(icon)
                        .override(Target.SIZE_ORIGINAL)
                        .dontTransform()
                        .into(iv_small)
                }
            }
        }


        // Playing and paused share one outline color; the not-played state uses another.
        if(playStatus == 0 || playStatus == 1){
            tv_small_context.setColor(Color.WHITE,Color.parseColor("#FF7732"))
        }else{
            tv_small_context.setColor(Color.WHITE,Color.parseColor("#FF734900"))
        }

        return fromView(mContainer)
    }

    /* Util */
    fun fromView(view: View?): BitmapDescriptor? {
        var bitmapDescripter: BitmapDescriptor? = null
        try {
            if (view != null) {
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                // The bitmap is 5dp wider than the measured view, leaving an empty strip on the
                // right.
                val bitmap =
                    Bitmap.createBitmap(view.measuredWidth+ AutoSizeUtils.dp2px(view.context,5f), view.measuredHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // 把一个View转换成图片
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                view.draw(canvas)
                bitmapDescripter = BitmapDescriptorFactory.fromBitmap(bitmap)
                // 使用完后recycle
                bitmap.recycle()
                view.destroyDrawingCache()
            }
        } catch (e: java.lang.Exception) {
        }
        // Null when the view is null or any step above throws.
        return bitmapDescripter
    }
}
