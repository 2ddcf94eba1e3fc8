/*
 * Dispatches a tapped home icon on its jumpType, either calling a HomeFragment helper or building
 * an Intent or Bundle and starting a screen; a jumpType with no branch does nothing, and the
 * position argument is unused. The listener holds only the fragment and reads its activity,
 * context and view state, such as tvLocation, isCityPicker and selCity, at click time. It must
 * only fire while the fragment is attached, because requireActivity and requireContext throw
 * otherwise. Several branches first report the click through positionClickBuriedPoint with a
 * branch-specific code, and visitor checks post ConvertMessage(0) on EventBus instead of opening
 * the target.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.talmeren.walkman.lding.config.convert.ConvertMessage
import com.talmeren.walkman.lding.entity.funny.HomeIconRsp.ContentDto.JGQIconLists
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.view.home.PoetryGuideActivity
import com.talmeren.walkman.lding.ui.BannerH5Activity
import com.talmeren.walkman.lding.ui.ChineseAndForeignAttractionsActivity
import com.talmeren.walkman.lding.ui.CityRaidersListActivity
import com.talmeren.walkman.lding.ui.EnScenicActivity
import com.talmeren.walkman.lding.ui.MapActivateActivity
import com.talmeren.walkman.lding.ui.MapGuideActivity
import com.talmeren.walkman.lding.ui.VipTrialActivity
import com.talmeren.walkman.lding.ui.museum.MuseumListActivity
import com.talmeren.walkman.lding.ui.self_driving.SelfDrivingListActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.DeviceUtils
import com.talmeren.walkman.lding.utils.isChinaVIP
import com.talmeren.walkman.lding.utils.isVisitor
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.SpManager
import com.talmeren.walkman.lding.utils.SpfsUtils
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.router.UiPage
import com.vise.log.ViseLog

import org.greenrobot.eventbus.EventBus

// 首页图标点击：按图标的 jumpType 分发跳转
internal class HomeIconItemClickListener(
    private val homeFragment: HomeFragment
) : BaseViewBindingAdapter.OnItemClickListener<JGQIconLists> {

    override fun onItemClick(item: JGQIconLists, position: Int) {
        when (item.jumpType) {
            0 -> homeFragment.goTutu()
            1 -> {
                AppUtilsLy.positionClickBuriedPoint(8)
                // jumpType 1 passes JGtype 2 and jumpType 2 passes JGtype 1, so both icons open
                // the same activity and differ only in this extra.
                val bundle = Bundle().apply { putInt("JGtype", 2) }
                // The !! throws a NullPointerException if UiPage.init returns null, whereas
                // branches 13 and 14 use ?. and simply open nothing.
                UiPage.init(homeFragment.requireActivity())!!.withBunld(
                    homeFragment.requireActivity(),
                    ChineseAndForeignAttractionsActivity::class.java,
                    bundle,
                    false
                )
            }
            2 -> {
                AppUtilsLy.positionClickBuriedPoint(8)
                val bundle = Bundle().apply { putInt("JGtype", 1) }
                UiPage.init(homeFragment.requireActivity())!!.withBunld(
                    homeFragment.requireActivity(),
                    ChineseAndForeignAttractionsActivity::class.java,
                    bundle,
                    false
                )
            }
            3 -> {
                AppUtilsLy.positionClickBuriedPoint(6)
                // The command 1 broadcast is sent only when current_status is 0, and it is sent
                // before the visitor check, so visitors trigger it too.
                if (MusicService.current_status == 0) {
                    homeFragment.sendBroadcastOnCommand(homeFragment.requireActivity(), 1)
                }
                // Visitors get ConvertMessage(0) posted on EventBus instead of
                // PoetryGuideActivity.
                if (isVisitor()) {
                    EventBus.getDefault().post(ConvertMessage(0))
                } else {
                    homeFragment.requireContext().startActivity(
                        Intent(homeFragment.requireContext(), PoetryGuideActivity::class.java)
                    )
                }
            }
            4 -> homeFragment.goBeijingGuide()
            6 -> homeFragment.goRedLine()
            9 -> homeFragment.toWordSchool()
            10 -> {
                // A null or empty ACCESS_TOKEN selects the first URL shape, and any other value
                // selects the second; the two shapes differ only in the leading at= parameter.
                val ua = SpfsUtils.readString(LoadingApp.getContext(), "ACCESS_TOKEN")
                // For example, with token abc the URL becomes jumpUrl +
                // "?at=abc&st=3&ap=<versionCode>&di=<deviceId>...", and without a token it becomes
                // jumpUrl + "?&st=3&ap=...". isSwitchNetwork and isGnEquity are each 1 or 0, and
                // isAnchor is 0 when no user info is loaded.
                val jumUrl = if (ua.isNullOrEmpty()) {
                    item.jumpUrl +
                        "?&st=3&ap=" + AppUtilsLy.getVersionCode(LoadingApp.getContext()) +
                        "&di=" + DeviceUtils.getDeviceId() +
                        "&isSwitchNetwork=" +
                        (if (SpManager.getInstance()!!.isSwitchToTencentCloud(LoadingApp.getContext())) 1 else 0) +
                        "&isAnchor=" +
                        (if (GlobalLiveData.userInfoLiveData.value == null) 0 else GlobalLiveData.userInfoLiveData.value!!.isAnchor) +
                        "&isGnEquity=" +
                        (if (isChinaVIP()) 1 else 0)
                } else {
                    item.jumpUrl +
                        "?at=" + ua +
                        "&st=3&ap=" + AppUtilsLy.getVersionCode(LoadingApp.getContext()) +
                        "&di=" + DeviceUtils.getDeviceId() +
                        "&isSwitchNetwork=" +
                        (if (SpManager.getInstance()!!.isSwitchToTencentCloud(LoadingApp.getContext())) 1 else 0) +
                        "&isAnchor=" +
                        (if (GlobalLiveData.userInfoLiveData.value == null) 0 else GlobalLiveData.userInfoLiveData.value!!.isAnchor) +
                        "&isGnEquity=" +
                        (if (isChinaVIP()) 1 else 0)
                }
                AppUtilsLy.positionClickBuriedPoint(7)
                val intent = Intent(homeFragment.requireActivity(), BannerH5Activity::class.java)
                intent.putExtra("url", jumUrl)
                // isMustVisit is always true for this icon, while isShowUpdateTip is added only
                // when the item's flag equals 1 and is otherwise absent from the Intent.
                intent.putExtra("isMustVisit", true)
                if (item.isShowUpdateTip == 1) {
                    intent.putExtra("isShowUpdateTip", true)
                }
                homeFragment.requireActivity().startActivity(intent)
            }
            11 -> {
                homeFragment.requireActivity().startActivity(
                    Intent(homeFragment.requireActivity(), CityRaidersListActivity::class.java)
                )
            }
            13 -> {
                val bundle = Bundle()
                // If tvLocation is null, text.toString() yields the string "null", and that string
                // is passed both here and as recommendLocationName.
                val recommendDataEntity = homeFragment.checkLocationCity(homeFragment.tvLocation?.text.toString())
                bundle.putString("recommendLocationName", homeFragment.tvLocation?.text.toString())
                if (homeFragment.isCityPicker) {
                    if (homeFragment.selCity != null) {
                        bundle.putDouble("recommendLat", homeFragment.selCity!!.lat.toDouble())
                        bundle.putDouble("recommendLng", homeFragment.selCity!!.lng.toDouble())
                    }
                } else {
                    if (recommendDataEntity.userLat.isNotEmpty()) {
                        bundle.putDouble("recommendLat", recommendDataEntity.userLat.toDouble())
                    }
                    if (recommendDataEntity.userLng.isNotEmpty()) {
                        bundle.putDouble("recommendLng", recommendDataEntity.userLng.toDouble())
                    }
                }
                // An empty scenic id is always sent from this entry point.
                bundle.putString("recommendGoScenicId", "")
                AppUtilsLy.positionClickBuriedPoint(13)
                val page = UiPage.init(homeFragment.requireContext())
                page?.withBunld(
                    homeFragment.requireActivity(),
                    MapGuideActivity::class.java,
                    bundle,
                    false
                )
            }
            14 -> {
                val page = UiPage.init(homeFragment.requireContext())
                // The cast throws if the fragment's context is null or is not an Activity.
                page?.with(homeFragment.context as Activity, EnScenicActivity::class.java, false)
            }
            15 -> {
                AppUtilsLy.positionClickBuriedPoint(2)
                homeFragment.requireActivity().startActivity(
                    Intent(homeFragment.requireActivity(), MuseumListActivity::class.java)
                )
            }
            16 -> {
                // A null KVUtils instance makes status null, and then nothing happens.
                val status: String? =
                    KVUtils.getInstance()?.getString("LOGIN_STATE_K", "")
                if (status != null) {
                    ViseLog.e(status)
                    // Only the exact value USE_STATE_VISITOR opens the login prompt; any other
                    // value, including the empty default, opens VipTrialActivity with triggerPage
                    // set.
                    if (status == "USE_STATE_VISITOR") {
                        ViseLog.e("登录弹层")
                        EventBus.getDefault().post(ConvertMessage(0))
                    } else {
                        val intent = Intent(homeFragment.requireActivity(), VipTrialActivity::class.java)
                        intent.putExtra("triggerPage", "首页")
                        homeFragment.requireActivity().startActivity(intent)
                    }
                }
            }
            18 -> {
                AppUtilsLy.positionClickBuriedPoint(4)
                val intent = Intent(homeFragment.requireActivity(), SelfDrivingListActivity::class.java)
                homeFragment.requireActivity().startActivity(intent)
            }
            19 -> homeFragment.toTravelItinerary()
            20 -> {
                AppUtilsLy.positionClickBuriedPoint(9)
                // Inside the block passed to userStateActivate, activateState is set to true
                // before MapActivateActivity is started.
                AppUtilsLy.userStateActivate("首页", homeFragment.requireActivity()) {
                    homeFragment.activateState = true
                    homeFragment.startActivity(Intent(homeFragment.context, MapActivateActivity::class.java))
                }
            }
        }
    }
}
