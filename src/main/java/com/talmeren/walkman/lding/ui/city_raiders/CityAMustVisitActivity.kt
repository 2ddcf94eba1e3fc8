/*
 * Shows the must-visit places handed over in the launching Intent. A selector row lists the
 * places, and for the selected place two lists show its restaurants and its numbered
 * recommendation reasons, each reason with its own image strip. The selected index starts from the
 * "bdkPosition" extra and is kept in SpeedCityBdkAdapter.selPo. Tapping a different place refills
 * both detail adapters from that place and rebinds the selector. Tapping an image copies that
 * strip's URLs into the shared images list and opens PhotoBrowserActivity.
 */
package com.talmeren.walkman.lding.ui.city_raiders

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityCityAmustVisitBinding
import com.talmeren.walkman.databinding.ItemBdkImgBinding
import com.talmeren.walkman.databinding.ItemReasonForRecommendBinding
import com.talmeren.walkman.databinding.ItemRecommendHotelBinding
import com.talmeren.walkman.databinding.ItemSpeedCityBdkBinding
import com.talmeren.walkman.lding.entity.CityRecommendData
import com.talmeren.walkman.lding.entity.RecommendReasonData
import com.talmeren.walkman.lding.entity.RestaurantData
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.ui.funny.PhotoBrowserActivity
import com.talmeren.walkman.lding.utils.setGone
import com.talmeren.walkman.lding.utils.setVisible
import me.jessyan.autosize.utils.AutoSizeUtils

class CityAMustVisitActivity : BaseActivity() {

    private val binding by lazy {
        ActivityCityAmustVisitBinding.inflate(layoutInflater)
    }

    private val bdkList by lazy {
        // Falls back to an empty list when the extra is absent, so the selector shows nothing and
        // initView leaves the detail lists unfilled.
        intent.getParcelableArrayListExtra<CityRecommendData>("bdkList") ?: ArrayList()
    }

    private val bdkPosition by lazy {
        // Defaults to 0, the first place. Whenever bdkList is non-empty, this value is used
        // directly as an index into it.
        intent.getIntExtra("bdkPosition", 0)
    }

    private val speedCityBdkAdapter by lazy {
        SpeedCityBdkAdapter()
    }
    private val recommendedHotelAdapter by lazy {
        RecommendedHotelAdapter()
    }
    private val reasonForRecommendationAdapter by lazy {
        ReasonForRecommendationAdapter()
    }
    /**
     * One buffer is shared by every HotelImgAdapter click. It is cleared and refilled with the
     * tapped strip's URLs just before it goes into the Intent.
     */
    private val images = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is lazy, so this first access inflates it, and initView uses the same view
        // tree.
        setContentView(binding.root)
    }

    override fun initView() {
        binding.speedCityBdkList.adapter = speedCityBdkAdapter
        binding.speedCityRecommendFdList.adapter = recommendedHotelAdapter
        binding.speedCityRecommendLyList.adapter = reasonForRecommendationAdapter

        // Seeds the highlight with the incoming index, and the detail lists below are filled from
        // that same index, so both views start on one place.
        speedCityBdkAdapter.selPo = bdkPosition
        speedCityBdkAdapter.setData(bdkList)
        // Detail adapters are filled only when at least one place exists. With an empty list they
        // keep no data.
        if (!bdkList.isEmpty()) {
            // imTjfd is hidden when the place's restaurant list is null or empty.
            binding.imTjfd.setGone(bdkList[bdkPosition].restaurant.isNullOrEmpty())
            recommendedHotelAdapter.setData(bdkList[bdkPosition].restaurant ?: arrayListOf())
            reasonForRecommendationAdapter.setData(bdkList[bdkPosition].recommendReason ?: arrayListOf())
        }

        binding.speedCityBdkBack.setOnClickListener { v: View -> finish() }
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_city_amust_visit
    }
    
    override fun isShowFloat(): Boolean {
        return true
    }

    override fun initBundleData(savedInstanceState: Bundle?) {

    }

    override fun getHttpData(context: Context?) {

    }

    override fun isBindEventBus(): Boolean = false

    override fun isResultOK(): Boolean = false

    override fun toggleOverridePendingTransition(): Boolean = false
    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

    override fun onWidgetClick(view: View?) {

    }

    override fun isApplyStatusBarTranslucency(): Boolean = false

    inner class SpeedCityBdkAdapter :
        BaseViewBindingAdapter<CityRecommendData, ItemSpeedCityBdkBinding>(ItemSpeedCityBdkBinding::inflate) {
        /**
         * Index of the highlighted place. After start-up it changes only through item clicks.
         */
        var selPo = 0
        override fun bindItem(binding: ItemSpeedCityBdkBinding, item: CityRecommendData, position: Int) {
            // Every bind first applies the unselected look: background hidden, 2dp border and
            // black title. This matters because a reused row view may still carry the selected
            // styling. The selected row then overrides that look.
            binding.bdkBac.gone()
            binding.bdkImg.setBorderWidth(AutoSizeUtils.dp2px(this@CityAMustVisitActivity, 2f))
            binding.tvBdkTitle.setTextColor(Color.parseColor("#000000"))
            if (selPo == position) {
                binding.bdkBac.visible()
                binding.bdkImg.setBorderWidth(0)
                binding.tvBdkTitle.setTextColor(Color.parseColor("#568FF0"))
            }

            Glide.with(binding.bdkImg.context).load(item.recUrlSmall?:"").into(binding.bdkImg)
            binding.tvBdkTitle.text = item.recName ?:""
            binding.root.setOnClickListener({
                // A tap on the already selected place does nothing. Otherwise, with selPo 0 and a
                // tap on position 2, selPo becomes 2 and both detail adapters get place 2's lists.
                // notifyDataSetChanged then rebinds, so row 0 loses the highlight and row 2 gains
                // it.
                if (selPo != position) {
                    selPo = position
                    this@CityAMustVisitActivity.binding.imTjfd.setGone(item.restaurant.isNullOrEmpty())
                    recommendedHotelAdapter.setData(item.restaurant ?: arrayListOf())
                    reasonForRecommendationAdapter.setData(item.recommendReason ?: arrayListOf())
                    notifyDataSetChanged()
                }

            })
        }

    }

    /**
     * Binds one restaurant per row, with null fields shown as empty text. Note that score is shown
     * in the type view and eferrals in the label view.
     */
    inner class RecommendedHotelAdapter :
        BaseViewBindingAdapter<RestaurantData, ItemRecommendHotelBinding>(ItemRecommendHotelBinding::inflate) {
        override fun bindItem(binding: ItemRecommendHotelBinding, item: RestaurantData, position: Int) {


            Glide.with(binding.imRecommendHotel.context).load(item.url?:"").into(binding.imRecommendHotel)
            binding.tvRecommendHotelName.text = item.name ?: ""
            binding.tvRecommendHotelAddr.text = item.addr ?: ""
            binding.tvRecommendHotelType.text = item.score ?: ""
            binding.tvRecommendHotelLabel.text = item.eferrals ?: ""
        }

    }

    inner class ReasonForRecommendationAdapter :
        BaseViewBindingAdapter<RecommendReasonData, ItemReasonForRecommendBinding>(ItemReasonForRecommendBinding::inflate) {
        override fun bindItem(binding: ItemReasonForRecommendBinding, item: RecommendReasonData, position: Int) {


            // Numbered from 1, so position 0 shows as "1. " followed by the name.
            binding.tvReasonTitle.text = "${position + 1}. ${item.name}"
            binding.tvReasonTd.text = "• ${item.feature}"
            // The image strip is hidden when the reason's URL list is null or empty.
            binding.imReasonList.setVisible(!item.url.isNullOrEmpty())
            // A new nested adapter is made on each bind, so every reason row shows only its own
            // URLs.
            val hotelImgAdapter = HotelImgAdapter()
            binding.imReasonList.adapter = hotelImgAdapter

            hotelImgAdapter.setData(item.url ?: arrayListOf())
        }

    }

    inner class HotelImgAdapter :
        BaseViewBindingAdapter<String, ItemBdkImgBinding>(ItemBdkImgBinding::inflate) {
        override fun bindItem(binding: ItemBdkImgBinding, item: String, position: Int) {

            Glide.with(binding.imBdkMs.context).load(item).into(binding.imBdkMs)
            binding.root.setOnClickListener {
                // items holds the URLs of this strip only. The tapped URL is sent alongside them
                // as curImageUrl.
                images.clear()
                images.addAll(items)
                val intent = Intent(this@CityAMustVisitActivity, PhotoBrowserActivity::class.java).apply {
                    putStringArrayListExtra("imageUrls", images)
                    putExtra("curImageUrl", item)
                }
                startActivity(intent)
            }
        }

    }

}
