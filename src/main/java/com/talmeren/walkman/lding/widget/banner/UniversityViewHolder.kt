/*
 * Builds each page of an image banner from a URL string. Tapping any page opens
 * PhotoBrowserActivity with the whole imgs list and the tapped image's URL.
 */
package com.talmeren.walkman.lding.widget.banner

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.ui.funny.PhotoBrowserActivity
import com.ms.banner.holder.BannerViewHolder
import java.util.ArrayList

/**
 * imgs is shared by every page and is sent whole to the photo browser.
 */
class UniversityViewHolder (val imgs :ArrayList<String>): BannerViewHolder<String> {
    override fun createView(context: Context, position: Int, data: String): View {
        val view = LayoutInflater.from(context).inflate(R.layout.banner_university, null) as View
        //这里使用了glide
        val imageView = view.findViewById(R.id.im_university) as ImageView
        Glide.with(context).load("" + data).into(imageView)
        imageView.setOnClickListener {
            var intent = Intent()
            intent.putStringArrayListExtra("imageUrls", imgs)
                // The current URL is taken from imgs by position rather than from data, so imgs
                // must match the banner's data in order and length.
                intent.putExtra("curImageUrl", imgs.get(position))
            intent.setClass(context, PhotoBrowserActivity::class.java)
            context.startActivity(intent)
        }
        return view
    }
}
