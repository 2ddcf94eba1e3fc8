/*
 * Builds each page of the home banner. It inflates banner_item, passes bannerUrl through
 * AppUtilsLy.checkImgBaseRrl and loads the result into the image with Glide, then attaches a tap
 * handler. A tap first records a click for the banner id, then branches on bannerType. Types 1, 5
 * and 8 open a page through UiPage with a bundle, type 2 uses the navigation helper, types 6, 9
 * and 10 start intents directly, and type 7 uses UiPage without extras. Any other bannerType only
 * records the click. Types 1, 5, 7 and 8 cast context to Activity, so the view needs an Activity
 * context.
 */
package com.talmeren.walkman.lding.widget.banner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.convert.ConvertMessage
import com.talmeren.walkman.lding.entity.BannelByCityRsp
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.ui.BannerH5Activity
import com.talmeren.walkman.lding.ui.CityRaidersListActivity
import com.talmeren.walkman.lding.ui.EnScenicActivity
import com.talmeren.walkman.lding.ui.HotScenicActivity
import com.talmeren.walkman.lding.ui.NewCityGuideActivity
import com.talmeren.walkman.lding.ui.city_raiders.CityThematicActivity
import com.talmeren.walkman.lding.ui.special.SpecialActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DeviceUtils
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.SpManager
import com.talmeren.walkman.lding.utils.SpfsUtils
import com.talmeren.walkman.lding.utils.isChinaVIP
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.router.UiPage
import com.ms.banner.holder.BannerViewHolder
import com.vise.log.ViseLog
import org.greenrobot.eventbus.EventBus

class HomeBannerViewHoder : BannerViewHolder<BannelByCityRsp.ContentDTO> {
    override fun createView(context: Context, position: Int, data: BannelByCityRsp.ContentDTO): View {
        // Inflated with a null parent, so layout params set on the root in XML are not applied.
        val view = LayoutInflater.from(context).inflate(R.layout.banner_item, null) as View
        //这里使用了glide
        val imageView = view.findViewById(R.id.banner_image) as ImageView
        Glide.with(context)
            .load(AppUtilsLy.checkImgBaseRrl(data.bannerUrl!!))
            .dontAnimate()
            .into(imageView)
        imageView.setOnClickListener {
            // The click is recorded before the branch, so unhandled bannerTypes still count as
            // clicks.
            AppUtilsLy.positionClickBuriedPoint(16,data.id)
            when(data.bannerType){
                1->{ //体验体验
                    val bundle = Bundle()
                    bundle.putString("HotImg",data.bannerUrl)
                    // Passes the banner's own image URL to HotScenicActivity as HotImg.
                    UiPage.init(context)!!.withBunld(context as Activity, HotScenicActivity::class.java,bundle,false)
                }
                //景区导览
                2->{
                   //记录地图来源
                    LoadingApp.setBuriedPointSource("banner")
                    // The map source is set to banner before navigating. scenicId, title and
                    // showType are forced non-null, and isSeparateUnlock is true only when the
                    // field equals 1.
                    AppUtilsLy.goToTheNavigationPage(context,data.scenicId!!, data.title!!,data.showType!!,isSeparateUnlock = data.isSeparateUnlock==1)

                }
                //专题
                5->{
                    val content = data.ext1
                    // An absent or empty ext1 ends the tap without navigation.
                    if (content.isNullOrEmpty()){ return@setOnClickListener}
                    // ext1 is read as name,id. For "Old Town,17" the split gives specialName "Old
                    // Town" and specialId "17". Both boolean flags are always false here.
                    val arr = content!!.split(",")
                    val bundle = Bundle()
                    bundle.putString("specialName", arr[0])
                    bundle.putString("specialId", arr[1])
                    bundle.putBoolean("isSpecials", false)
                    bundle.putBoolean("hotCityGo", false)
                    UiPage.init(context)!!.withBunld(context as Activity, SpecialActivity::class.java, bundle, false)
                }
                6->{
                    // The stored access token decides how the H5 link starts.
                    val token = SpfsUtils.readString(LoadingApp.context,"ACCESS_TOKEN")
                    // With no token the query starts "?&st=3". With token t it starts
                    // "?at=t&st=3". Both forms then add att, ap (version code), di (device id),
                    // isSwitchNetwork (1 when SpManager reports the cloud switch), isAnchor (0
                    // while no user info is loaded, else the user's value) and isGnEquity (1 when
                    // isChinaVIP).
                    val toUrl :String = if(token.isNullOrEmpty()){//未登录
                        (data.jumpGuideUrl + "?&st=3&att=${data.activityTopicType}&ap=${AppUtilsLy.getVersionCode(LoadingApp.context)}" + "&di=" + DeviceUtils.getDeviceId()+ "&isSwitchNetwork=" +
                                (if (SpManager.getInstance()!!.isSwitchToTencentCloud(LoadingApp.context)) 1 else 0) + "&isAnchor=" +
                                (if (GlobalLiveData.userInfoLiveData.value == null) 0 else GlobalLiveData.userInfoLiveData.value!!.isAnchor) + "&isGnEquity=" +
                                (if (isChinaVIP()) 1 else 0))
                    }else{
                        (data.jumpGuideUrl + "?at=${token}&st=3&att=${data.activityTopicType}&ap=${AppUtilsLy.getVersionCode(LoadingApp.context)}" + "&di=" + DeviceUtils.getDeviceId()+ "&isSwitchNetwork=" +
                                (if (SpManager.getInstance()!!.isSwitchToTencentCloud(LoadingApp.context)) 1 else 0) + "&isAnchor=" +
                                (if (GlobalLiveData.userInfoLiveData.value == null) 0 else GlobalLiveData.userInfoLiveData.value!!.isAnchor) + "&isGnEquity=" +
                                (if (isChinaVIP()) 1 else 0))

                    }
                    // The token is replaced by *** before logging. Without a token the link is
                    // logged whole.
                    ViseLog.e("链接："+ if (token.isNullOrEmpty()) toUrl else toUrl.replace(token, "***"))
                    Intent(context, BannerH5Activity::class.java).apply {
                        putExtra("url", toUrl)
                    }.run(context::startActivity)
                }
                //城市漫游
                7->{
                    // UiPage.init is called with ?. here, so a null result skips navigation
                    // silently.
                    UiPage.init(context)?.with(context as Activity, EnScenicActivity::class.java,false)
                }
                //处理不同的攻略类型
                8->{
                    // If the KV store or the stored value is null, the let block is skipped and
                    // the tap does nothing further.
                    val loginState = KVUtils.getInstance()?.getString("LOGIN_STATE_K","")
                    loginState?.let {
                        if(it=="USE_STATE_VISITOR"){
                            // Visitors get a ConvertMessage(0) event on EventBus instead of any
                            // navigation.
                            EventBus.getDefault().post(ConvertMessage(0))
                            return@setOnClickListener
                        }else{
                            if (data.ext1.isNullOrEmpty()){
                                return@setOnClickListener
                            }else{
                                val bundle = Bundle()
                                // ext1 is passed as guideId to NewCityGuideActivity.
                                bundle.putString("guideId", data.ext1)
                                UiPage.init(context)!!.withBunld(context as Activity, NewCityGuideActivity::class.java,bundle,false)
                            }
                        }
                    }
                }
                //前往专属定制页
                9->{
                    // Opens the list page with no extras.
                    Intent(context, CityRaidersListActivity::class.java).apply {
                    }.run(context::startActivity)
                }
                //必去非去不可合辑
                10->{
                    Intent(context, CityThematicActivity::class.java).apply {
                        // ext1 is passed as it is under cityMustVisit, null included.
                        putExtra("cityMustVisit", data.ext1)
                    }.run(context::startActivity)
                }
            }
        }
        return view
    }

}
