package com.talmeren.walkman.lding.ui.city_walk

import android.graphics.drawable.StateListDrawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.CityWalkTwoTab
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailMarker
import com.talmeren.walkman.lding.net.city_walk.CityWalkTwoDetailBody
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.ui.city_walk.city_walk_two.CityWalkTwoAudioDialogFragment
import com.talmeren.walkman.lding.ui.city_walk.city_walk_two.CityWalkTwoDetailFragment
import com.talmeren.walkman.lding.ui.city_walk.city_walk_two.CityWalkTwoOtherFragment
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.utils.ToastUtils
import com.vise.log.ViseLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.libpag.PAGFile
import org.libpag.PAGView

class CityWalkDetailActivity : BaseActivity(), BaiduMap.OnMapLoadedCallback, BaiduMap.OnMarkerClickListener,
    BaiduMap.OnMapClickListener {

    private var mBaiduMap: BaiduMap? = null

    /**
     * tab数据
     */
    internal val tabData = ArrayList<Pair<StateListDrawable, String>>()
    internal val fragmentList = ArrayList<Fragment>()
    internal val tabTypeList = ArrayList<Int>()

    /**
     * Held in the companion object, so every instance of this activity shares one marker list, and
     * it outlives any single activity.
     */
    companion object {
        //所有的marker列表
        val allMarkerList = MutableLiveData<ArrayList<CityWalkDetailMarker>>()
    }



    /**
     * 显示电台选择dialog
     */
    private fun showRadioDialog() {
        //数据为空时先提示，再请求数据
        val isEmpty = cityWalkModel.citywalkRadioStationData.value.isNullOrEmpty()
        // With no data, only a request is sent and the dialog is not shown; the user has to open
        // it again once data arrives.
        if (isEmpty) {
            ToastUtils.show("途途电台数据获取中")
            // Falls back to cityDetailBody's cityId, then to an empty string.
            cityWalkModel.getCitywalkRadioStation(cityWalkCityId ?: cityDetailBody?.cityId ?: "")
        } else {
            CityWalkTwoAudioDialogFragment.getInstance(cityWalkModel.citywalkRadioStationData.value)
                ?.apply {
                    setConfirmListener {
                        //根据播放状态切换播放动画
                        radioAudioControlAnim(binding.pagPlay, binding.imPlay, it == 1)
                    }
                    this.show(supportFragmentManager, "")
                }
        }
    }

    /**
     * 设置电台面板收缩还是展开
     */
    private fun setRadioViewStatue(isFull: Boolean = false, isAutoHide: Boolean = false) {
        binding.linRadioInfo.setVisible(isFull)
        binding.cityWalkTwoRadioTran.setImageResource(if (isFull) R.mipmap.city_walk_detail_recommend_tran_full else R.mipmap.city_walk_detail_recommend_tran)
        val layoutParams = binding.reRadio.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = if (isFull) ViewGroup.LayoutParams.MATCH_PARENT else getDp(108f)
        // Reassigning layoutParams makes the new width take effect.
        binding.reRadio.layoutParams = layoutParams
        if (isAutoHide) {
            //5秒后自动收起
            this.lifecycleScope.launch {
                repeat(5) {
                    delay(1000)
                }
                // Both flags false, so collapsing does not schedule another timer.
                setRadioViewStatue(false, false)
            }
        }
    }

    /**
     * 设置电台播放状态
     */
    private fun radioAudioControlAnim(
        pagPlayViewAudio: PAGView,
        pauseImg: ImageView,
        isAnim: Boolean = false
    ) {
        pagPlayViewAudio.setVisible(isAnim)
        pauseImg.setVisible(!isAnim)
        if (isAnim) {
            // The PAG file is loaded from assets each time playback starts.
            val pagFile: PAGFile = PAGFile.Load(this.assets, "city_walk_two_tab_audio_play.pag")
            //设置播放的pag内容
            pagPlayViewAudio.setComposition(pagFile)
            //设置pag重复播放的次数
            pagPlayViewAudio.setRepeatCount(-1)
            //设置pag开始播放
            pagPlayViewAudio.play()
        } else {
            pagPlayViewAudio.stop()
        }
    }

    /**
     * 设置下方弹窗相关的数据
     */
    private fun setBottomSheetData() {
        if (isV2) {
            cityWalkModel.cityWalkTwoTabDetail.observe(this) {
                initV2TabRes(it.tabs)
                //显示所有marker
                allMarkerList.value = it.allMarkers
                val value = allMarkerList.value
                // first() expects a non-empty marker list.
                val marker = value?.first()
                // The camera only moves when no cityWalkCityId is set; baiduCoor is read as [0]
                // latitude, [1] longitude.
                if (cityWalkCityId == null && marker != null) {
                    marker.baiduCoor?.let {
                        val ll = LatLng(it[0], it[1])
                        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(ll, 19f))
                    }
                }
            }
            cityDetailBody?.let {
                cityWalkModel.getCityWalkTabDetail(
                    CityWalkTwoDetailBody(
                        it.cityId,
                        it.lat,
                        it.lng
                    )
                )
            }

            cityWalkModel.cityWalkTwoTabData.observe(this) {
                // tabTypeList and fragmentList are filled in the same order, so this index picks
                // the matching fragment; if a tab type repeats, the last one gets the data.
                val indexOf = tabTypeList.lastIndexOf(it.tabType)
                ViseLog.e("获取到数据tabType=${it.tabType}---index=${indexOf}")
                // Any fragment that is not CityWalkTwoDetailFragment must be
                // CityWalkTwoOtherFragment, or the cast below throws.
                val fragment = fragmentList[indexOf]
                if (fragment is CityWalkTwoDetailFragment) {
                    fragment.setFragmentTabData(it)
                } else {
                    (fragment as CityWalkTwoOtherFragment).setFragmentTabData(it)
                }
            }
        } else {
            cityWalkModel.cityWalkDetailContentData.observe(this) {
                initTabRes(it.tabs)
                //显示第一组tabType为0的数据的marker
                allMarkerList.value = it.tabs.filter { it.tabType == 0 }.first().markers!!
                //设置途途推荐音频
                tutuRecommendAudio = it.tutuRecommendAudio
                val marker = allMarkerList.value?.first()
                infoWindowData.value = marker
                if (cityWalkCityId == null && marker != null) {
                    marker.baiduCoor?.let {
                        val ll = LatLng(it[0], it[1])
                        mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(ll, 19f))
                    }
                }
            }
            cityDetailBody?.let { cityWalkModel.getCityWalkDetail(it) }
        }

    }

    /**
     * All three lists are cleared together so their indices stay aligned when loadV2ImageInOrder
     * rebuilds them from index 0.
     */
    private fun initV2TabRes(tabs: ArrayList<CityWalkTwoTab>) {
        tabData.clear()
        fragmentList.clear()
        tabTypeList.clear()
        loadV2ImageInOrder(0, tabs)
    }
}
