package com.talmeren.walkman.lding.rerxmvp.view

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.lding.config.convert.ConvertMessageTwo
import com.talmeren.walkman.lding.entity.BannelByCityRsp
import com.talmeren.walkman.lding.entity.HomeIconsData
import com.talmeren.walkman.lding.entity.NearlyScenicRsp
import com.talmeren.walkman.lding.entity.PublicParamRsp
import com.talmeren.walkman.lding.entity.funny.HomeIconRsp
import com.talmeren.walkman.lding.entity.home.LeftListData
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.BannelByCityRspPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.HomeIconPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.NearlyScenicRspPresenter
import com.talmeren.walkman.lding.rerxmvp.presenter.WeatherRspPresenter
import com.talmeren.walkman.lding.ui.GuideActivity
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.widget.banner.HomeBannerViewHoder
import com.talmeren.walkman.lding.widget.banner.HomeHotRecommendViewHolder
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.talmeren.walkman.library.router.UiPage
import com.hjq.gson.factory.GsonFactory
import com.ms.banner.Banner
import com.ms.banner.Transformer
import com.vise.log.ViseLog
import org.greenrobot.eventbus.EventBus

class HomeFragment : BaseFragment(),
    VMContract.CityRspView,
    VMContract.BannelByCityRspView,
    VMContract.ScenicRspView,
    VMContract.WeatherRspView,
    VMContract.RecentlyScenicRspView,
    VMContract.NearlyScenicRspView,
    VMContract.PublicParamRspView,
    VMContract.HomeIconView {

    companion object {
        const val NEARLY_SCENICID: String = "NEARLY_SCENICID" //当前在哪个景区
        const val NEARLY_GOON: String = "NEARLY_GOON"
        const val PUBLICPARAM_GUGONG: String = "PUBLICPARAM_GUGONG"
    }

    private var tempCityName: String? = null
    private val bannerDataAll = ArrayList<LeftListData>()

    private var tvWeather: TextView? = null
    private var isShow = false

    private var homeHeardRecommendHot: Banner? = null
    private var homeHeardBanner: Banner? = null

    private var homeHeardJgqIcons: RecyclerView? = null

    private var iconBg: View? = null
    private var mainLine: View? = null

    override fun updateNearlyScenicRspSuccess(nearlyScenicRsp: NearlyScenicRsp) {
        // Responses that arrive while isShow is false are dropped, not queued.
        if (!isShow) return
        if (nearlyScenicRsp.content != null) {
            if (nearlyScenicRsp.content!!.isNearlyScenics == "1") {
                val scenicId: String? = nearlyScenicRsp.content!!.scenicId
                val scenicName: String? = nearlyScenicRsp.content!!.scenicName
                val showType: String = nearlyScenicRsp.content!!.showType.toString()

                ViseLog.e("到达新景区")

                // On the first arrival in this process, the event is always posted. Later arrivals
                // post only when the stored scenic id differs, or when the id matches and
                // AppUtilsLy.showNearlyScenic() allows it. Each post first writes the current time
                // under NEARLY_GOON and then stores the new scenic id.
                if (LoadingApp.isFirstNearlyStart) {
                    KVUtils.getInstance()!!.putString(
                        HomeFragment.NEARLY_GOON,
                        System.currentTimeMillis().toString()
                    )
                    ViseLog.e("第一次到新景区")
                    LoadingApp.isFirstNearlyStart = false
                    EventBus.getDefault().post(
                        ConvertMessageTwo(
                            1,
                            scenicId!!,
                            scenicName!!,
                            showType,
                            nearlyScenicRsp.content!!.isSeparateUnlock,
                            nearlyScenicRsp.content!!.audioNum
                        )
                    )
                    KVUtils.getInstance()
                        ?.putString(NEARLY_SCENICID, nearlyScenicRsp.content!!.scenicId)

                } else {
                    val scenicId0 = KVUtils.getInstance()?.getString(NEARLY_SCENICID, "")
                    // If no scenic id has been stored yet, a later arrival does nothing. The !!
                    // throws if KVUtils.getInstance() returns null.
                    if (KVUtils.getInstance()?.containsKey(NEARLY_SCENICID)!!) {
                        if (scenicId0 != scenicId) {

                            KVUtils.getInstance()!!.putString(
                                NEARLY_GOON,
                                System.currentTimeMillis().toString()
                            )
                            ViseLog.e("到达不同景区景区")

                            EventBus.getDefault().post(
                                ConvertMessageTwo(
                                    1,
                                    scenicId!!,
                                    scenicName!!,
                                    showType,
                                    nearlyScenicRsp.content!!.isSeparateUnlock,
                                    nearlyScenicRsp.content!!.audioNum
                                )
                            )
                            KVUtils.getInstance()
                                ?.putString(NEARLY_SCENICID, nearlyScenicRsp.content!!.scenicId)
                        } else {
                            if (AppUtilsLy.showNearlyScenic()) {
                                KVUtils.getInstance()!!.putString(
                                    NEARLY_GOON,
                                    System.currentTimeMillis().toString()
                                )
                                ViseLog.e("到达不同景区景区")

                                EventBus.getDefault().post(
                                    ConvertMessageTwo(
                                        1,
                                        scenicId!!,
                                        scenicName!!,
                                        showType,
                                        nearlyScenicRsp.content!!.isSeparateUnlock,
                                        nearlyScenicRsp.content!!.audioNum
                                    )
                                )
                                KVUtils.getInstance()
                                    ?.putString(NEARLY_SCENICID, nearlyScenicRsp.content!!.scenicId)
                            }

                        }
                    }
                }
            }
        }
    }

    override fun updatePublicParamRspSuccess(publicParamRsp: PublicParamRsp) {
        // Only state 200 opens GuideActivity. On that path, content and auditionScenic must be
        // non-null or the !! throws. The opened scenic id is then kept under PUBLICPARAM_GUGONG.
        if (publicParamRsp.state == 200) {
            val bundle = Bundle()
            bundle.putString("scenicId", publicParamRsp.content!!.auditionScenic!!.scenicId)
            bundle.putString("scenicName", publicParamRsp.content!!.auditionScenic!!.scenicName)
            bundle.putString("showType", publicParamRsp.content!!.auditionScenic!!.showType)
            UiPage.init(requireContext())!!
                .withBunld(requireActivity() as Activity?, GuideActivity::class.java, bundle, false)
            KVUtils.getInstance()
                ?.putString(PUBLICPARAM_GUGONG, publicParamRsp.content!!.auditionScenic!!.scenicId)
        }
    }

    private fun xBannerView(bannerData: List<BannelByCityRsp.ContentDTO>) {
        homeHeardBanner?.setPages(
            bannerData,
            HomeBannerViewHoder()
        )
            ?.setBannerAnimation(Transformer.Default)
            ?.setIndicatorGravity(5)
            ?.setBannerStyle(6)
            ?.setDelayTime(4000)
            ?.setAutoPlay(true)
            ?.start()

    }

    private fun recommendBanner(bannerData: ArrayList<LeftListData>) {
        // The pages are copied into the field, replacing any earlier ones.
        bannerDataAll.clear()
        bannerDataAll.addAll(bannerData)
        homeHeardRecommendHot?.setPages(
            bannerDataAll,
            HomeHotRecommendViewHolder()
        )
            ?.setBannerAnimation(Transformer.Default)
            ?.setIndicatorGravity(0)
            ?.setDelayTime(4000)
            ?.setAutoPlay(if (bannerDataAll.size > 1) true else false)
            ?.start()

    }

    private fun takeScreenshot(view: View): Bitmap {
        // Both width and height must be above zero, or createBitmap throws. That means the view
        // must already be laid out.
        val bitmap: Bitmap =
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }


    override fun homeIconSuccess(dataRsp: HomeIconRsp) {
        // The raw response is cached as JSON before rendering, so the stored copy is updated even
        // if rendering finds nothing to show.
        KVUtils.getInstance()!!
            .putString("home_icon_jsonData", GsonFactory.getSingletonGson().toJson(dataRsp))
        setHomeIconData(dataRsp)
    }

    private fun setHomeIconData(dataRsp: HomeIconRsp) {
        // A null content or jgqIconList leaves the icon list and adapter untouched.
        dataRsp.content?.let { iconRsp ->
            setMapGuideName(iconRsp.mapGuideName)
            iconRsp.jgqIconList?.let { iconsData ->
                // Split the icons into pages of five, keeping a shorter last page
                val datas: Iterator<List<HomeIconRsp.ContentDto.JGQIconLists>> =
                    iconsData.windowed(5, 5, true).iterator()
                // Each page becomes one adapter item. For example, 12 icons give pages of 5, 5 and
                // 2.
                val newIcons = ArrayList<HomeIconsData>()
                while (datas.hasNext()) {
                    val jData =
                        HomeIconsData(datas.next().toCollection(ArrayList<HomeIconRsp.ContentDto.JGQIconLists>()))
                    newIcons.add(jData)
                }
                setScrollBar(newIcons)
            }
        }

    }

    private fun setScrollBar(newIcons: ArrayList<HomeIconsData>) {
        homeHeardJgqIcons?.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        homeHeardJgqIcons?.adapter = getHomeIconsAdapter()
        getHomeIconsAdapter().setDatas(newIcons)
        // Every call adds one more scroll listener to the same RecyclerView.
        homeHeardJgqIcons?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A value of 1 is RecyclerView.SCROLL_STATE_DRAGGING. Once a drag starts, the
                // parent is asked not to intercept touches, so an enclosing scroller does not take
                // over the horizontal swipe.
                if (newState == 1) {
                    homeHeardJgqIcons!!.parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val extent =
                    recyclerView.computeHorizontalScrollExtent()
                val range =
                    recyclerView.computeHorizontalScrollRange()
                val offset =
                    recyclerView.computeHorizontalScrollOffset()
                // When the content fits the viewport (extent equals range), there is nothing to
                // scroll and the indicator line is hidden. Otherwise it slides across iconBg in
                // proportion to the scroll. For example, with a background of 100 px, a line of 40
                // px, range 1000, extent 400 and offset 300, it moves 60 * 300/600 = 30 px.
                if (extent == range) {
                    mainLine?.let { gone(it) }
                } else {
                    mainLine?.let { visible(it) }
                    mainLine!!.translationX =
                        ((iconBg!!.width - mainLine!!.width) * (offset.toFloat() / (range - extent))).toFloat()

                }

            }
        })

    }

    private fun checkNearlyScenic(locationCity: String, cityLat: String, cityLng: String) {
        // The flag is cleared before the request, so the nearby-scenic lookup runs at most once
        // per process, even if the request fails.
        if (LoadingApp.isFirstApp) {
            LoadingApp.isFirstApp = false
            var tempCityLat = cityLat
            var tempCityLng = cityLng

            if (tempCityLat.isEmpty())
                tempCityLat = "0.0"
            if (tempCityLng.isEmpty())
                tempCityLng = "0.0"
            NearlyScenicRspPresenter.getPresenter(this, requireContext())
                ?.requestNearlyScenicRspList(
                    requireContext(),
                    tempCityLat.toDouble(),
                    tempCityLng.toDouble(),
                    checkCityEnd(locationCity)
                )
        }

    }

    private fun checkCity(locationCity: String) {
        tempCityName = locationCity
        BannelByCityRspPresenter.getPresenter(this, requireContext())
            ?.requestBannelByCityRspList(
                requireContext(),
                locationCity
            )

        HomeIconPresenter.getPresenter(this, requireActivity())!!.getJGQIcon(requireActivity(), locationCity)
        // The old weather text is cleared before requesting weather for the new city, so the
        // previous city's value does not stay on screen.
        tvWeather?.text = ""

        WeatherRspPresenter.getPresenter(this, requireContext())
            ?.requestWeatherRspList(
                requireContext(),
                locationCity
            )

    }

}
