/*
 * Builds each page of the hand-drawing banner. It loads the preview image with Glide, and a tap
 * opens ShowHandDrawingActivity with the drawing's original image and name as extras.
 */
package com.talmeren.walkman.lding.widget.banner

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.HandDrawing
import com.talmeren.walkman.lding.ui.ShowHandDrawingActivity
import com.ms.banner.holder.BannerViewHolder

/**
 * desc   : 手绘
 */

class VipTrialDrawHandsHoder : BannerViewHolder<HandDrawing> {
    override fun createView(context: Context, position: Int, data: HandDrawing): View {
        val view = LayoutInflater.from(context).inflate(R.layout.banner_vip_trial_draw_hands, null) as View
        //这里使用了glide
        val imageView = view.findViewById(R.id.vip_trial_img) as ImageView
        // Only the preview is loaded for the banner. The original image is never loaded here and
        // is only handed to the viewer.
        Glide.with(imageView.context)
            .load(data.preview)
            .into(imageView)
        imageView.setOnClickListener {
            Intent(context, ShowHandDrawingActivity::class.java).apply {
                // The viewer receives the original under handDrawing and the name under
                // handDrawingTitle.
                putExtra("handDrawing",data.original)
                putExtra("handDrawingTitle",data.name)
            }.run(context::startActivity)
        }
        return view
    }
}
