/*
 * A Glide target that prepares a MyBigView for region decoding after the full bitmap has loaded.
 * It runs off the main thread, converts the bitmap into a stream and decodes only its bounds to
 * record the image size. It then sets mutable RGB_565 options and builds a BitmapRegionDecoder
 * from a second stream. Finally it returns to the main thread to relayout the view and report
 * success.
 */
package com.talmeren.walkman.lding.widget.research

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.talmeren.walkman.lding.utils.AppUtilsLy
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.jessyan.autosize.AutoSizeConfig

internal class MyBigViewSetImageTarget(imgUrl : String?, bigView: MyBigView) : SimpleTarget<Bitmap>(){
    private var imgUrl : String ?= null
    private var bigView : MyBigView ?= null
    init {
        this.imgUrl = imgUrl
        this.bigView = bigView
    }
    /**
     * Also sets the view's scale to the screen height divided by the design height, so a
     * 1920-pixel screen with a 640 dp design gives 3.0.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        MainScope().launch(Dispatchers.IO) {
            var inputStream: InputStream? = null
            inputStream = AppUtilsLy.bitmapToInputStream(resource,imgUrl!!)
            try {
                //计算适配比例
                bigView?.mCurrentScale = AutoSizeConfig.getInstance().screenHeight * 1.0f / AutoSizeConfig.getInstance().designHeightInDp;

                //获取图片的宽高
                //1. 拿到图片的宽高，不用加载他本身
                bigView?.mOptions!!.inJustDecodeBounds = true
                //第一个参数就是输入流 第二个Rect 图片的内边距
                BitmapFactory.decodeStream(inputStream, null, bigView?.mOptions)
                // outWidth and outHeight are set by the bounds-only decode, which reads no pixels.
                bigView!!.mImageWidth  = bigView!!.mOptions!!.outWidth.toFloat()
                bigView!!.mImageHeight = bigView!!.mOptions!!.outHeight.toFloat()
                //复用内存(内存复用)： 等一下，再去解析内容区域时候，内存复用
                bigView!!.mOptions!!.inMutable = true
                // These options take effect only on later region decodes, which can then reuse a
                // mutable bitmap at two bytes per pixel.
                bigView!!.mOptions!!.inPreferredConfig = Bitmap.Config.RGB_565
                //上面拿到宽高之后就可以真正的加载了
                bigView!!.mOptions!!.inJustDecodeBounds = false
                //只能采用InputStream   造型刷新，刚才已经流提高到了尽头了


                //这种是很耗内存的一种做法 ,优化(内存复用)可以考虑,但是在这里不合适。
                inputStream = AppUtilsLy.bitmapToInputStream(resource,imgUrl!!)
                // A fresh stream is needed because the bounds decode already consumed the first
                // one.
                bigView!!.mRegionDecoder = BitmapRegionDecoder.newInstance(inputStream, false)
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // requestLayout and loadSuccess touch the view, so they must run on the main thread.
            withContext(Dispatchers.Main){
                //请求重新布局
                bigView!!.requestLayout()
                bigView!!.animatorStatue!!.loadSuccess()
            }
        }
    }
}
