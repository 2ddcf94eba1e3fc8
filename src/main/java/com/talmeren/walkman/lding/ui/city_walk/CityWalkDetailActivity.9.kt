package com.talmeren.walkman.lding.ui.city_walk

import android.content.Context
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ItemCityWalkRecommendBinding
import com.talmeren.walkman.lding.entity.RadioStationStationList
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailMarker
import com.talmeren.walkman.lding.net.city_walk.CityWalkRecommendScenic
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.ui.city_walk.city_walk_two.CityWalkTwoDetailFragment
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.setVisible
import kotlin.math.abs

class CityWalkDetailActivity : BaseActivity(), BaiduMap.OnMapLoadedCallback, BaiduMap.OnMarkerClickListener,
    BaiduMap.OnMapClickListener {

    private var mCurrentDirection = 0f
    private var lastX = 0f
    val fragmentList = ArrayList<Fragment>()
    private var pageIndex: Int = 0
    private var isScaledUp = false


    /**
     * Companion members are static. They are shared by every instance of this screen and keep
     * their values after it is destroyed.
     */
    companion object {
        val radioAudioData = MutableLiveData<RadioStationStationList>()
        val drawableMarkerData = MutableLiveData<ArrayList<CityWalkDetailMarker>>()
        val infoWindowData = MutableLiveData<CityWalkDetailMarker>()
        val allMarkerList = MutableLiveData<ArrayList<CityWalkDetailMarker>>()
        val routeDetailData = MutableLiveData<ArrayList<CityWalkDetailMarker>>()
        var tutuRecommendAudio = ""
        val titleStatueView = MutableLiveData<Int>()
        var cityWalkCityName = ""
        var isCurrectCity = false
    }

    override fun onWidgetClick(view: View) {

    }


    override fun onMapPoiClick(mapPoi: MapPoi?) {
    }


    inner class MySensorEventListener :
        SensorEventListener {
        override fun onSensorChanged(sensorEvent: SensorEvent?) {
            // 通过旋转矩阵获取方向
            val rotationMatrix = FloatArray(9)
            val orientation = FloatArray(3)
            // Throws if the event is null.
            SensorManager.getRotationMatrixFromVector(
                rotationMatrix, sensorEvent!!.values
            )
            SensorManager.getOrientation(
                rotationMatrix, orientation
            )// 水平方向的角度（方位角）
            // The azimuth is in radians from -π to π, so x runs from -180 to 180. Crossing south
            // jumps by about 360, which always passes the threshold.
            val x = Math.toDegrees(orientation[0].toDouble()).toFloat()
            // Only a change of more than 1 degree from the previous reading moves the heading.
            // lastX still updates on every event, so a slow turn of 0.5 degrees per event never
            // reaches the threshold: 10 to 10.5 is ignored, while 10 to 12 sets 12.
            if (abs(x - lastX) > 1.0) {
                mCurrentDirection = x
            }
            lastX = x
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

        }

    }

    /**
     * Codes outside 1–6, 11 and 12 give null, which leaves the type label empty.
     */
    private fun getType(markerType: Int): String? {
        var type: String? = null
        when (markerType) {
            1 -> {
                type = "景点"
            }

            2 -> {
                type = "博物馆"
            }

            3 -> {
                type = "美食"
            }

            4 -> {
                type = "公园"
            }

            5 -> {
                type = "文艺街区"
            }

            6 -> {
                type = "其他"
            }

            11 -> {
                type = "城市活动"
            }

            12 -> {
                type = "游玩线路"
            }
        }

        return type
    }

    /**
     * Unlike getType, 0 maps to the "all" tab, and unknown codes give an empty string.
     */
    fun getTbaName(tabType: Int): String {
        var type = ""
        when (tabType) {
            0 -> {
                type = "全部"
            }

            1 -> {
                type = "景点"
            }

            2 -> {
                type = "博物馆"
            }

            3 -> {
                type = "美食"
            }

            4 -> {
                type = "公园"
            }

            5 -> {
                type = "文艺街区"
            }

            6 -> {
                type = "其他"
            }
            11 -> {
                type = "城市活动"
            }

            12 -> {
                type = "游玩线路"
            }
        }

        return type
    }


    private fun getTypeRes(markerType: Int): Int {
        // Unknown codes fall back to the scenic-spot icon.
        var res = R.mipmap.city_walk_marker_jd
        when (markerType) {
            1 -> {
                res = R.mipmap.city_walk_marker_jd
            }

            2 -> {
                res = R.mipmap.city_walk_marker_bwg
            }

            3 -> {
                res = R.mipmap.city_walk_marker_ms
            }

            4 -> {
                res = R.mipmap.city_walk_marker_gy
            }

            5 -> {
                res = R.mipmap.city_walk_marker_wyjq
            }

            6 -> {
                res = R.mipmap.city_walk_marker_qt
            }

            11 -> {
                res = R.mipmap.city_walk_marker_cshd
            }

            12 -> {
                res = R.mipmap.city_walk_marker_ywlx
            }

        }

        return res
    }

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_city_walk_detail
    }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun isBindEventBus(): Boolean {
        return false
    }

    override fun isShowFloat(): Boolean {
        return false
    }

    override fun toggleOverridePendingTransition(): Boolean {
        return false
    }


    override fun initBundleData(extras: Bundle?) {

    }

    override fun getHttpData(context: Context?) {

    }

    class CityWalkPagerAdapter(
        fa: FragmentActivity,
        private val fragments: ArrayList<Fragment>,
        val size: Int
    ) : FragmentStateAdapter(fa) {

        /**
         * The item count is the given size, not fragments.size. Any size above the list length
         * throws when that position is created.
         */
        override fun getItemCount(): Int = size

        override fun createFragment(position: Int): Fragment {
            // Returns the same instance held in the list rather than a new Fragment.
            return fragments[position]
        }
    }


    inner class CityWalkRecommendAdapter() :
        BaseViewBindingAdapter<CityWalkRecommendScenic, ItemCityWalkRecommendBinding>(
            ItemCityWalkRecommendBinding::inflate
        ) {


        override fun bindItem(
            binding: ItemCityWalkRecommendBinding,
            item: CityWalkRecommendScenic,
            position: Int
        ) {
            // Resets the image first, because a recycled row may still show the previous item's
            // picture. Only internal items load a remote image.
            binding.recommendIm.setImageResource(R.mipmap.city_recommend_holder)
            val markerList = allMarkerList.value?.filter {
                it.markerId == item.markerId
            }
            binding.recommendType.text = getType(item.markerType)
            if (item.source == "internal") {
                // 内库数据
                if (!markerList.isNullOrEmpty()) {
                    // For internal items, the type comes from the matching marker rather than the
                    // recommendation itself.
                    binding.recommendType.text = getType(markerList.first().markerType)
                    Glide.with(binding.recommendIm.context)
                        .load(markerList.first().pictureUrl?.firstOrNull() ?: "")
                        .placeholder(R.mipmap.city_recommend_holder)
                        .into(binding.recommendIm
                        )
                }

            }

            binding.tvAiRecommend.setVisible(item.source == "ai")
            binding.recommendName.text = item.markerName
            val userInterest =
                cityWalkModel.cityWalkRecommendData.value?.userInterestTags ?: arrayListOf()
            val highColor = "#10ADFF"

            // Wraps the shared tags in a prefix and a suffix. For example, item tags [a, b] and
            // user tags [b] give ["与您的兴趣 ", "b", " 相关"], and only b is coloured.
            val str = item.interestTags.intersect(userInterest.toSet()).toMutableList() as ArrayList<String>
            str.add(0, "与您的兴趣 ")
            str.add(" 相关")
            AppUtilsLy.setHighLightText(
                binding.recommendTips,
                str,
                userInterest,
                Color.parseColor(highColor)
            )
            // Marquee scrolling on a TextView needs the selected state.
            binding.recommendTips.isSelected = true
            binding.root.setOnClickListener {
                this@CityWalkDetailActivity.showOrHideRecommend(false)
                this@CityWalkDetailActivity.isScaledUp = false
                //用户点击到某个marker
                if (item.source == "internal") {
                    if (!markerList.isNullOrEmpty()) {
                        this@CityWalkDetailActivity.setMapLatLngStatus(
                            LatLng(
                                markerList.first().baiduCoor!![0],
                                markerList.first().baiduCoor!![1]
                            )
                        )
                        infoWindowData.value = markerList.first()
                    }
                } else {
                    this@CityWalkDetailActivity.setMapLatLngStatus(
                        LatLng(
                            item.baiduCoor[0], item.baiduCoor[1]
                        )
                    )
                    // A non-internal item has no entry in allMarkerList, so the info window gets a
                    // marker built from the item's own id, name, coordinates, type and distance.
                    infoWindowData.value = CityWalkDetailMarker(
                        "",
                        item.markerId,
                        item.markerName,
                        -1,
                        null,
                        null,
                        item.baiduCoor,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        0,
                        getType(item.markerType),
                        distanceKm = item.distanceKm
                    )
                }

            }
        }
    }


    override fun onMarkerClick(marker: Marker): Boolean {
        val markerList = allMarkerList.value?.filter {
            // A map marker's title holds its markerId.
            it.markerId == marker.title
        }
        if (!markerList.isNullOrEmpty()) {
            infoWindowData.value = markerList.first()
            // pageIndex must be a valid index into fragmentList, or this throws.
            if (fragmentList[pageIndex] is CityWalkTwoDetailFragment) {
                (fragmentList[pageIndex] as CityWalkTwoDetailFragment).refAdoutPlayStatue(true)
            }
        }
        return true
    }

    override fun onMapClick(latLng: LatLng) {
        hideInfoWindow(6)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clears the bundle that super just filled, so nothing is restored on recreation,
        // including Fragment state; the pager then builds its pages fresh from fragmentList.
        outState.clear()  // 清空保存的状态，包括所有Fragment状态
    }

}
