/*
 * Builds each page of the home hot-recommend banner. It inflates hot_recommend_banner and loads
 * imgUrl through checkImgBaseRrl and Glide, with null treated as an empty string. A tap records a
 * click for the item id, then branches on jumpType. jumpType 1 opens ThemeTravelActivity with
 * themeId. jumpType 2 opens BannerH5Activity with a link built from jumpUrl plus the user's and
 * the device's state. Any other jumpType only records the click.
 */
package com.talmeren.walkman.lding.widget.banner

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.home.LeftListData
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.ui.BannerH5Activity
import com.talmeren.walkman.lding.ui.ThemeTravelActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DeviceUtils
import com.talmeren.walkman.lding.utils.SpManager
import com.talmeren.walkman.lding.utils.SpfsUtils
import com.talmeren.walkman.lding.utils.isChinaVIP
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.ms.banner.holder.BannerViewHolder
import com.vise.log.ViseLog

class HomeHotRecommendViewHolder : BannerViewHolder<LeftListData> {
    override fun createView(context: Context, position: Int, data: LeftListData): View {
        val view = LayoutInflater.from(context).inflate(R.layout.hot_recommend_banner, null) as View
        //这里使用了glide
        val imageView = view.findViewById(R.id.banner_image) as ImageView
        Glide.with(context)
            .load(AppUtilsLy.checkImgBaseRrl(data.imgUrl?:""))
            .dontAnimate().into(imageView)
        imageView.setOnClickListener {
            // Recorded before the jumpType branch, so every tap is counted, whatever its type.
            AppUtilsLy.positionClickBuriedPoint(21,data.id)
            when(data.jumpType){
                //1 跳转主题游
                1->{
                    Intent(context, ThemeTravelActivity::class.java).apply {
                        putExtra("themeId", data.themeId)
                    }.run(context::startActivity)
                }
                //2 跳转链接
                2->{
                    // Follows the same scheme as the home banner's type 6, but without att. No
                    // token gives "?&st=3&ap=…", and token t gives "?at=t&st=3&ap=…". Both are
                    // followed by di, isSwitchNetwork, isAnchor (0 while no user info is loaded)
                    // and isGnEquity.
                    val token = SpfsUtils.readString(LoadingApp.context,"ACCESS_TOKEN")
                    val toUrl :String = if(token.isNullOrEmpty()){//未登录
                        (data.jumpUrl + "?&st=3&ap=${AppUtilsLy.getVersionCode(LoadingApp.context)}" + "&di=" + DeviceUtils.getDeviceId()+ "&isSwitchNetwork=" +
                                (if (SpManager.getInstance()!!.isSwitchToTencentCloud(LoadingApp.context)) 1 else 0) + "&isAnchor=" +
                                (if (GlobalLiveData.userInfoLiveData.value == null) 0 else GlobalLiveData.userInfoLiveData.value!!.isAnchor) + "&isGnEquity=" +
                                (if (isChinaVIP()) 1 else 0))
                    }else{
                        (data.jumpUrl + "?at=${token}&st=3&ap=${AppUtilsLy.getVersionCode(LoadingApp.context)}" + "&di=" + DeviceUtils.getDeviceId()+ "&isSwitchNetwork=" +
                                (if (SpManager.getInstance()!!.isSwitchToTencentCloud(LoadingApp.context)) 1 else 0) + "&isAnchor=" +
                                (if (GlobalLiveData.userInfoLiveData.value == null) 0 else GlobalLiveData.userInfoLiveData.value!!.isAnchor) + "&isGnEquity=" +
                                (if (isChinaVIP()) 1 else 0))

                    }
                    // The token is masked as *** in the log. Without a token the link is logged
                    // whole.
                    ViseLog.e("链接："+ if (token.isNullOrEmpty()) toUrl else toUrl.replace(token, "***"))
                    Intent(context, BannerH5Activity::class.java).apply {
                        putExtra("url", toUrl)
                    }.run(context::startActivity)
                }
            }
        }
        return view
    }

}
