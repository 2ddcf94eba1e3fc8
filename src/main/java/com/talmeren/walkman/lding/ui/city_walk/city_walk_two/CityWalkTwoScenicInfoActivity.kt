/*
 * Displays a scenic spot's name, opening hours and ticket details passed as intent extras. The
 * extras and the binding load lazily on first access, and initView sets the binding's root as the
 * content view, fills the texts and wires the back button to finish.
 */
package com.talmeren.walkman.lding.ui.city_walk.city_walk_two

import android.content.Context
import android.os.Bundle
import android.view.View

import com.talmeren.walkman.databinding.ActivityCityWalkTwoScenicInfoBinding
import com.talmeren.walkman.lding.rerxmvp.base.BaseActivity
import com.talmeren.walkman.lding.rerxmvp.base.BaseAppCompatActivity
import com.talmeren.walkman.lding.utils.setVisible

class CityWalkTwoScenicInfoActivity : BaseActivity() {

    /**
     * A missing extra yields an empty title.
     */
    private val scenicName by lazy {
        intent.getStringExtra("scenicName") ?: ""
    }
    private val ticketInfo by lazy {
        intent.getStringExtra("ticketInfo")
    }
    private val businessHours by lazy {
        intent.getStringExtra("businessHours")
    }
    private val binding: ActivityCityWalkTwoScenicInfoBinding by lazy {
        ActivityCityWalkTwoScenicInfoBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Returns -1, because the content view comes from the binding in initView.
     */
    override fun getContentViewLayoutId(): Int = -1

    override fun isBindEventBus(): Boolean = false

    override fun isApplyStatusBarTranslucency(): Boolean = false

    override fun isResultOK(): Boolean = false

    override fun isShowFloat(): Boolean = false

    override fun initBundleData(savedInstanceState: Bundle?) {

    }


    override fun onWidgetClick(view: View?) {

    }

    override fun getHttpData(context: Context?) {

    }

    override fun initView() {
        setContentView(binding.root)
        binding.tvTitle.text = scenicName
        // Each card shows only when its text is non-empty; for example, a null businessHours hides
        // cardTime, and tvTime gets an empty string.
        binding.cardTime.setVisible(!businessHours.isNullOrEmpty())
        binding.cardInfo.setVisible(!ticketInfo.isNullOrEmpty())
        binding.tvTime.text = businessHours ?: ""
        binding.tvInfo.text = ticketInfo ?: ""
        // The back icon closes just this screen.
        binding.imBack.setOnClickListener {
            finish()
        }
    }

    override fun toggleOverridePendingTransition(): Boolean = false

    override fun getOverridePendingTransitionType(): BaseAppCompatActivity.TransitionMode? {
        return null
    }

}
