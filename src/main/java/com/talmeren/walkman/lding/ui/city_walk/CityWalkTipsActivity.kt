/*
 * Lets the user pick up to five interest tags before a city walk, then opens
 * CityWalkDetailActivity. The tag list comes from CityWalkModel's interestTags and each tag's
 * selected flag lives on its adapter item. Tapping a tag toggles that flag and restyles the next
 * button from the current selection count. The next button saves the selection through the model
 * and only navigates once a success result arrives. Skip navigates straight away without saving.
 */
package com.talmeren.walkman.lding.ui.city_walk

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ActivityCityWalkTipsBinding
import com.talmeren.walkman.databinding.ItemCityWalkTipsBinding
import com.talmeren.walkman.lding.net.city_walk.CityWalkDetailBody
import com.talmeren.walkman.lding.net.city_walk.CityWalkModel
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.GlobalLiveData
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.dp
import com.talmeren.walkman.lding.utils.ToastUtils
import com.talmeren.walkman.lding.widget.GridSpaceItemDecoration

class CityWalkTipsActivity : BaseActivity() {

    /**
     * These extras are read once from the launching intent and passed unchanged to
     * CityWalkDetailActivity on both the save and skip paths.
     */
    private val cityDetailBody: CityWalkDetailBody? by lazy {
        intent.getParcelableExtra("cityDetailBody")
    }
    private val cityWalkCityId: String? by lazy {
        intent.getStringExtra("cityWalkCityId")
    }
    private val isV2: Boolean by lazy {
        intent.getBooleanExtra("isV2", false)
    }

    private val binding: ActivityCityWalkTipsBinding by lazy {
        ActivityCityWalkTipsBinding.inflate(layoutInflater)
    }

    private val cityWalkModel: CityWalkModel by viewModels()
    /**
     * Filled when the next button is tapped and read again by the save-result observer, so the
     * global settings get the same list that was sent.
     */
    private val tags = ArrayList<String>()

    override fun isBindEventBus() = true
    override fun getContentViewLayoutId() = R.layout.activity_city_walk_tips

    override fun toggleOverridePendingTransition() = false

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? = null

    override fun isShowFloat() = false

    override fun isApplyStatusBarTranslucency(): Boolean {
        return false
    }

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun initView() {
        setContentView(binding.root)
        binding.tipsList.addItemDecoration(
            GridSpaceItemDecoration(15f.dp, 20f.dp)
        )
        binding.tipsList.adapter = tipsAdapter

        cityWalkModel.interestTags.observe(this) {
            // Every emitted tag list replaces the items, and each tag starts unselected.
            tipsAdapter.setData(it.interestTagList.map { TipsAdapterData(it, false) })
        }
        cityWalkModel.getInterestTags()
        //请求保存用户设置的结果
        cityWalkModel.saveUserSettingsRequest.observe(this) {
            // The pair holds a message and a success flag. On failure only the message is shown,
            // the screen stays open and the selection is kept.
            if (it.second) {
                val cwus = GlobalLiveData.cityWalkUserSettings.value
                // If no global settings value exists yet, cwus is null and nothing is written
                // back, but navigation still goes ahead.
                cwus?.interestTags = tags
                GlobalLiveData.cityWalkUserSettings.value = cwus
                val intent = Intent(this, CityWalkDetailActivity::class.java)
                intent.putExtra("cityDetailBody", cityDetailBody)
                intent.putExtra("cityWalkCityId", cityWalkCityId)
                intent.putExtra("isV2", isV2)
                startActivity(intent)
                finish()
            } else {
                ToastUtils.show(it.first)
            }
        }
        // This starting state matches the zero-selection styling that the tag click handler
        // applies, so the button stays disabled until at least one tag is picked.
        binding.tvTipsNum.isEnabled = false
        binding.tvTipsNum.setTextColor(
            Color.parseColor("#222222"))
        binding.cardTips.setCardBackgroundColor(
           Color.parseColor(  "#F5F6FA"))
        binding.tvTipsNum.setOnClickListener {
            tags.clear()
            for (data in tipsAdapter.items.filter { it.isSel }) {
                tags.add(data.tipStr)
            }
            val cwus = GlobalLiveData.cityWalkUserSettings.value
            // Only the tags come from this screen. The other settings are taken from the cached
            // global value, or default to 2, 1 and 1 when none is cached.
            cityWalkModel.saveUserSettings(
                tags,
                cwus?.mapStyle ?: 2,
                cwus?.autoAudioMode ?: 1,
                cwus?.isOpenAiRecommend ?: 1
            )
        }
        binding.tipsBack.setOnClickListener {
            finish()
        }
        binding.tipsSkip.setOnClickListener {
            // Unlike the success path, this path leaves the global interest tags untouched.
            val intent = Intent(this, CityWalkDetailActivity::class.java)
            intent.putExtra("cityDetailBody", cityDetailBody)
            intent.putExtra("cityWalkCityId", cityWalkCityId)
            intent.putExtra("isV2", isV2)
            startActivity(intent)
            finish()
        }
    }
    /**
     * An inner class, so it can update the activity's button and card directly from a tag tap.
     */
    inner class TipsAdapter :
        BaseViewBindingAdapter<TipsAdapterData, ItemCityWalkTipsBinding>(
            ItemCityWalkTipsBinding::inflate
        ) {

        override fun bindItem(
            binding: ItemCityWalkTipsBinding,
            item: TipsAdapterData,
            position: Int
        ) {
            binding.tvTips.text = item.tipStr
            binding.tvTips.setTextColor(
                if (item.isSel) Color.parseColor("#10ADFF") else Color.parseColor(
                    "#222222"
                )
            )
            binding.tvTips.setBackgroundResource(
                if (item.isSel) R.drawable.tips_sel_bac else R.drawable.tips_unsel_bac
            )
            binding.tvTips.setOnClickListener {
                // 最多可选 5 个标签，已满时只允许取消选中
                if (items.filter { it.isSel }.size >= 5){
                    if (item.isSel){
                        item.isSel = false
                    }else{
                        ToastUtils.show("\u6700\u591a\u9009\u62e95\u4e2a\u5174\u8da3\u6807\u7b7e\u54e6!")
                    }
                }else{
                    item.isSel = !item.isSel
                }
                // The count is recomputed after the toggle. For example, three selected tags put 3
                // into the button text, enable the button and switch it to the blue card with
                // white text.
                val selects = items.filter { it.isSel }
                this@CityWalkTipsActivity.binding.tvTipsNum.text =
                    "\u4e0b\u4e00\u6b65(${selects.size}/5)"
                this@CityWalkTipsActivity.binding.tvTipsNum.isEnabled = selects.isNotEmpty()
                this@CityWalkTipsActivity.binding.tvTipsNum.setTextColor(
                    Color.parseColor(if (selects.isNotEmpty()) "#ffffff" else "#222222")
                )
                this@CityWalkTipsActivity.binding.cardTips.setCardBackgroundColor(
                    Color.parseColor(if (selects.isNotEmpty()) "#10ADFF" else "#F5F6FA")
                )
                // A full refresh reruns bindItem for every row, so the tapped tag picks up its new
                // text colour and background.
                this@TipsAdapter.notifyDataSetChanged()
            }
        }
    }
    /**
     * Lazy, so the adapter is first built when initView assigns it to the list.
     */
    private val tipsAdapter by lazy { TipsAdapter() }

    override fun isResultOK(): Boolean {
        return false
    }

    override fun getHttpData(context: Context?) {
    }

    override fun onWidgetClick(v: View?) {
    }
}
