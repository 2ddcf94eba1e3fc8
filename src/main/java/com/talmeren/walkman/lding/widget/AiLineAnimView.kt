/*
 * Draws one bitmap at a vertical offset that moves down 5 pixels on each startAnim call, then
 * redraws. The caller must call startAnim repeatedly to get motion.
 */
package com.talmeren.walkman.lding.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.talmeren.walkman.R

class AiLineAnimView (context: Context, attrs: AttributeSet):View(context, attrs) {

    private var drawBitmap:Bitmap? = BitmapFactory.decodeResource(context.resources,R.mipmap.ai_line_anim)
    /**
     * Starts half the bitmap above the top, and wraps to a full bitmap height above once past the
     * view's height: a 40 px bitmap starts at -20 and restarts at -40.
     */
    private var lineY = -(drawBitmap!!.height/2).toFloat()   // 绘制水波纹的位置
    private var paint:Paint? = Paint()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawBitmap(drawBitmap!!,0f,lineY,paint!!)
    }

    //设置动画
    fun startAnim(){
        updateLinePosition()
        invalidate()
    }

    /*更新波纹的位置*/
    private fun updateLinePosition(){
        //更新波纹线的位置
        lineY += 5f

        //判断波纹的位置是否超出控件高度
        if(lineY > height) lineY = -(drawBitmap!!.height).toFloat()

    }

}
