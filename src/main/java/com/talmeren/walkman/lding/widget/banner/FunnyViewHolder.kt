/*
 * Builds each funny banner page from a plain image address, loading it into the image view with
 * corners rounded by 5 dp converted to pixels.
 */
package com.talmeren.walkman.lding.widget.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DensityUtil
import com.ms.banner.holder.BannerViewHolder

class FunnyViewHolder : BannerViewHolder<String> {

    override fun createView(context: Context, position: Int, data: String): View {
        val view: View = LayoutInflater.from(context).inflate(R.layout.banner_funny, null)
        val banner = view.findViewById<ImageView>(R.id.im_funny)
        // Appending "" yields a String for the loader.
        AppUtilsLy.loadRoundImage(context, data + "", DensityUtil.dp2pxF(context, 5f), banner)
        return view
    }
}
