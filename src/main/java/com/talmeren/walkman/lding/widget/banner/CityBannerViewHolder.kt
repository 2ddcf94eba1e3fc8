/*
 * Builds each city banner page by inflating the city banner item layout for the banner library,
 * which calls createView once per item. The page is returned as inflated, and the data and
 * position are not applied to it.
 */
package com.talmeren.walkman.lding.widget.banner

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.funny.HomeIconRsp
import com.ms.banner.holder.BannerViewHolder

class CityBannerViewHolder : BannerViewHolder<HomeIconRsp.ContentDto> {

    override fun createView(
        context: Context, position: Int,
        data: HomeIconRsp.ContentDto
    ): View {
        // The layout is inflated with a null parent, so the library attaches the view itself.
        val view: View = LayoutInflater.from(context).inflate(R.layout.city_banner_item, null)
        val banner = view.findViewById<ImageView>(R.id.city_banner_img)


        return view
    }

    private fun sendBroadcastOnCommand(context: Context, command: Int) {

        val service = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")

        service.putExtra("command", command)

        context.sendBroadcast(service)
    }
}
