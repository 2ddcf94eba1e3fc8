/*
 * Shows recommended scenic guides as ViewPager2 pages driven by RecommendViewModel LiveData, and
 * adds toJson helpers built on GsonUtils. Selecting a page updates the hosting activity, resets
 * the play list and may broadcast a music-service command. Reaching the last page asks the view
 * model for more. Adapter callbacks open the guide or map screens, and EventBus events feed
 * location updates and reloads into the view model.
 */
package com.talmeren.walkman.lding.rerxmvp.view.home

import com.blankj.utilcode.util.GsonUtils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.baidu.location.BDLocation
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.config.event.EventMessage
import com.talmeren.walkman.lding.config.event.EventMessageLocation
import com.talmeren.walkman.lding.entity.RecommendGuide
import com.talmeren.walkman.lding.music.service.MusicService
import com.talmeren.walkman.lding.rerxmvp.adapter.RecommendAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment
import com.talmeren.walkman.lding.ui.BeautifulSceneryListenActivity
import com.talmeren.walkman.lding.ui.MapGuideActivity
import com.talmeren.walkman.lding.ui.utils.MusicController
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.isChinaVIP
import com.talmeren.walkman.lding.utils.isVIP
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.widget.AppLoadingDialog
import com.talmeren.walkman.library.load.conn.LoadingApp
import com.vise.log.ViseLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serialises any value to a JSON string through GsonUtils on each access.
 */
val Any.toJson: String
    get() = GsonUtils.toJson(this)

// Function forms of toJson, as callers write them.
@JvmName("anyToJson")
fun getToJson(any: Any): String = any.toJson

/**
 * The distinct JvmName values keep this and the function above from sharing one JVM signature.
 */
@JvmName("receiverToJson")
fun Any.getToJson(): String = toJson

class RecommendFragment : BaseFragment() {
    /**
     * Scoped to this fragment's own ViewModelStore.
     */
    val vm by viewModels<RecommendViewModel>()

    /**
     * These views are looked up once, on first access, through requireView. They must not be
     * touched before the view exists.
     */
    val viewpager2 by lazy { requireView().findViewById<ViewPager2>(R.id.viewpage2) }

    val errorView by lazy { requireView().findViewById<View>(R.id.ll_error) }

    val retry by lazy { requireView().findViewById<View>(R.id.tv_retry) }

    /**
     * Holds the pending delayed scroll so that a newer request can cancel it.
     */
    private var currentJob: Job? = null

    var currentSceneData: RecommendGuide? = null
        private set

    var bdLocation: BDLocation? = null


    /**
     * Non-VIP users get recommendTenData and VIP users get recommendData. The pager itself is
     * filled from recommendData only.
     */
    val recommendData: List<RecommendGuide>?
        get() {
            val isVIP = isVIP()
            return if (!isVIP) vm.recommendTenData.value else vm.recommendData.value
        }


    /**
     * A null index does nothing. Each call cancels the pending scroll, so if 3 and then 5 are
     * requested within 500 ms, only 5 is applied, without animation. The job belongs to
     * lifecycleScope.
     */
    fun scrollToCurrent(index: Int?) {
        index?.let {
            currentJob?.cancel()
            currentJob = lifecycleScope.launch {
                delay(500)
                viewpager2.setCurrentItem(index, false)
                currentJob = null
            }
        }

    }

    override fun initView() {
        viewpager2.offscreenPageLimit = 1
        viewpager2.adapter = RecommendAdapter(requireActivity())
        viewpager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // State 0 is idle. When the pager rests on the last loaded item, the following
                // page is requested: with 10 items it rests on 9 and asks for 10. The request runs
                // through userStateActivate.
                if (state == 0) {
                    AppUtilsLy.userStateActivate("首页精选",requireActivity()) {
                        val value = vm.recommendData.value!!
                        if (value.lastIndex == viewpager2.currentItem)
                            vm.loadNextPage(value.lastIndex + 1)
                    }
                }

            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                firstVisible = false
                Log.d(TAG, "onPageSelected: $position")
                // recommendData must already hold a list here. Otherwise currentSceneData stays
                // null and the !! on the next line throws.
                currentSceneData = vm.recommendData.value?.let {
                    it[position]
                }
                (requireActivity() as BeautifulSceneryListenActivity).updatePlayingData(currentSceneData!!)
                // True with an empty song list, and true when the first song has resourceType 0
                // and this page's scenicId. It is false otherwise, including when resourceType is
                // null.
                var anewPlay = if (LoadingApp.songList.size > 0) {
                    val resourceType = LoadingApp.songList[0].resourceType
                    if (resourceType != null && resourceType == 0) {
                        LoadingApp.songList[0].scenicId == currentSceneData!!.scenicId

                    } else false
                } else true
                // The play list is reset for this page before any broadcast below.
                vm.resetPlayList(currentSceneData!!)
                // When neither anewPlay nor a page change applies, only current_number is reset,
                // and only for current_status 0 or 1. viewPagePrePosition starts at 0, so a first
                // selection of page 0 depends on anewPlay alone.
                if (anewPlay || viewPagePrePosition != position) {//  是否重新设置播放数据
                    val bcIntent = Intent("MusicService.ACTTION_CONTROL.MUSICWALK")
                    bcIntent.putExtra("command", 0)
                    bcIntent.putExtra("number", 0)
                    LoadingApp.context.sendBroadcast(bcIntent)
                } else { //   不重新设置播放数据
                    if (MusicService.current_status == 1 || MusicService.current_status == 0) {
                        MusicService.current_number = 0
                    }
                }
                // Updated after the comparison, so the next selection compares against this page.
                viewPagePrePosition = position
                val mKv = KVUtils.instance!!
                val locaState = mKv.getString("LOGIN_STATE_K", "")
                // Visitors and not-activated users never page from here. Others load more when
                // they select the last item of a non-empty list.
                if (locaState != "USE_STATE_VISITOR" && locaState != "USE_STATE_UN_ACTIVATE") {
                    if (vm.recommendData.value!!.size != 0)
                        if (position==vm.recommendData.value!!.lastIndex) vm.loadNextPage()
                }

            }
        })

        // A non-empty list hides the error view and the loading dialog. Any list, including an
        // empty one, replaces the adapter data.
        vm.recommendData.observe(this) {
            ViseLog.e("数据加载成功-------------------------------")
            if (!it.isNullOrEmpty()) {
                errorView.gone()
                AppLoadingDialog.getInstance().dismiss()
            }
            (viewpager2.adapter as RecommendAdapter).setData(it!!)
        }
        vm.pagePosition.observe(this) {
            viewpager2.setCurrentItem(it!!)
        }
        (viewpager2.adapter as RecommendAdapter).addOnItemClick(object : RecommendAdapter.OnItemClick {
            override fun enterGuideView(recommendGuide: RecommendGuide) {
                // Both branches do the same thing, so play_view is cleared and command 7 is sent
                // whenever isVIP() or isChinaVIP() is false.
                if (!isVIP()){
                    KVUtils.instance!!.putString("play_view","")
                    MusicController.sendBroadcastOnCommand(7)
                }else if (!isChinaVIP()){
                    KVUtils.instance!!.putString("play_view","")
                    MusicController.sendBroadcastOnCommand(7)
                }
                LoadingApp.setBuriedPointSource("fine_view_look")
                AppUtilsLy.goToTheNavigationPage(requireContext(),
                    recommendGuide.scenicId,
                    recommendGuide.scenicName,
                    recommendGuide.showType.toString(),
                    false,
                    null,
                    true)
            }

            override fun enterLocationView(recommendGuide: RecommendGuide) {
                // Type 1 guides use the city as the location name; all others use the country.
                checkMapTab(if (recommendGuide.type == 1) recommendGuide.city else recommendGuide.country,
                    recommendGuide.lat.toDouble(),
                    recommendGuide.lng.toDouble(), recommendGuide.scenicId,recommendGuide.scenicName)
            }

            override fun clickLabel(sceneID: String) {
                AppUtilsLy.userStateActivate("首页精选",requireActivity()) {
                    // Clicking the label of the scene already on the current page does nothing.
                    // Otherwise the view model is asked for that scene at the current position.
                    if((viewpager2.adapter as RecommendAdapter).dataList.get(viewpager2.currentItem).scenicId==sceneID) return@userStateActivate
                    vm.getSceneById(viewpager2.currentItem,sceneID)
                }
            }

            override fun clickTypeLabel(execute: () -> Unit) {
                AppUtilsLy.userStateActivate("首页精选",requireActivity()) {
                   execute()
                }
            }

        })

        retry.setOnClickListener {
            vm.loadData(1)
        }

        // 1 shows the error view, 0 shows the loading dialog, and any other value shows a
        // load-error toast. The error view is hidden again only when non-empty data arrives.
        vm.netWorkError.observe(this) {
            if (it == 1) showNetWorkError()
            else if (it == 0) {
                ViseLog.e("初始化")
                AppLoadingDialog.getInstance().show(requireContext())
            } else Toast.makeText(requireContext(), getString(R.string.load_error), Toast.LENGTH_SHORT).show()
        }
    }

    var firstVisible = true

    var viewPagePrePosition = 0

    override fun isBindEventBusHere(): Boolean = true

    /**
     * Does nothing while the fragment has no activity. Otherwise it opens MapGuideActivity with
     * the location, scenic name and coordinates under the recommend* keys.
     */
    fun checkMapTab(
        locationName: String,
        lat: Double,
        lng: Double,
        scenicId: String,
        scenicName: String
    ) {

        activity?.apply {
            startActivity(Intent(this, MapGuideActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putString("recommendLocationName", locationName)
                bundle.putString("recommendScenicName", scenicName)
                bundle.putDouble("recommendLat", lat)
                bundle.putDouble("recommendLng", lng)
                bundle.putString("recommendGoScenicId", scenicId)
                putExtras(bundle)
            })
        }
    }

    private fun showNetWorkError() {
        errorView.visible()
    }

    override fun getHttpData(context: Context) {

    }

    override fun onWidgetClick(view: View) {

    }

    override fun initBundleData(bundle: Bundle?) {

    }

    override fun getContentViewLayoutId() = R.layout.fragment_recommend

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage(location: EventMessageLocation) {
        // Only code 51 is handled. The location goes to the adapter, the current page is redrawn,
        // and the coordinates go to the view model as strings.
        if (location.code == 51) {
            bdLocation = location.location
            (viewpager2.adapter as RecommendAdapter).setLocation(bdLocation)
            (viewpager2.adapter as RecommendAdapter).notifyItemChanged(viewpager2.currentItem)
            vm.updateLocation(bdLocation!!.latitude.toString(), bdLocation!!.longitude.toString())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun myEventBusMessage2(eventMessage: EventMessage) {
        // Code 81 reloads data and tells the view model whether the fragment is currently resumed.
        if (eventMessage.code == 81) {
            vm.loadData(0, null,isResumed)
        }
    }

    companion object {
        const val TAG = "RecommendFragment"
    }

}
