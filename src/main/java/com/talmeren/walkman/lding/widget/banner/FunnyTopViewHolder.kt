/*
 * Builds the top banner pages for the funny section. Each page loads its item's bannerImg with no
 * corner rounding, and a tap opens FunnyDetailActivity with the item's funnyId and an empty
 * funnyImg through UiPage.
 */
package com.talmeren.walkman.lding.widget.banner

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.funny.FunnyBannerRsp
import com.talmeren.walkman.lding.ui.funny.FunnyDetailActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DensityUtil
import com.talmeren.walkman.library.router.UiPage
import com.ms.banner.holder.BannerViewHolder

class FunnyTopViewHolder : BannerViewHolder<FunnyBannerRsp.ContentDto.FunnyBannerList> {

    override fun createView(
        context: Context,
        position: Int,
        data: FunnyBannerRsp.ContentDto.FunnyBannerList
    ): View {
        val view: View = LayoutInflater.from(context).inflate(R.layout.banner_funny_top, null)
        val banner = view.findViewById<ImageView>(R.id.im_funny_top)
        AppUtilsLy.loadRoundImage(
            context, data.bannerImg + "",
            DensityUtil.dp2pxF(context, 0f), banner
        )
        banner.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("funnyId", data.funnyId)
            bundle.putString("funnyImg", "")
            val page = UiPage.init(context)
            // This requires the banner's context to be an Activity, or the cast throws. The !!
            // throws if UiPage.init returns null.
            page!!.withBunld(
                context as Activity, FunnyDetailActivity::class.java, bundle,
                false
            )
        }
        return view
    }
}
