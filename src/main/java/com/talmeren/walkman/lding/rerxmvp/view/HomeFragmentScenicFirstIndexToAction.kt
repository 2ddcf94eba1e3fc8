/*
 * Click action for a scenic item: a non-empty otherLabel is passed as guideId to open
 * NewCityGuideActivity.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import android.app.Activity
import android.os.Bundle

import com.talmeren.walkman.lding.entity.ScenicRsp
import com.talmeren.walkman.lding.ui.NewCityGuideActivity
import com.talmeren.walkman.library.router.UiPage

class HomeFragmentScenicFirstIndexToAction(
    private val data: ScenicRsp.ContentDTO.DataListDTO,
    private val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        // A null or empty label skips navigation entirely.
        if (!data.otherLabel.isNullOrEmpty()) {
            val bundle = Bundle()
            bundle.putString("guideId", data.otherLabel)
            // The cast assumes the fragment's context is an Activity; the !! throws if UiPage.init
            // returns null.
            UiPage.init(
                fragment.requireContext()
            )!!.withBunld(
                fragment.context as Activity,
                NewCityGuideActivity::class.java, bundle, false
            )
        }
    }
}
