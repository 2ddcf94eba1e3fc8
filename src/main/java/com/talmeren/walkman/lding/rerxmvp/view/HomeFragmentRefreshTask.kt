/*
 * Reloads home data by calling getGreetings(2) on the fragment's model, then requesting icons for
 * tempCityName through HomeIconPresenter.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import com.talmeren.walkman.lding.rerxmvp.contract.VMContract
import com.talmeren.walkman.lding.rerxmvp.presenter.HomeIconPresenter

class HomeFragmentRefreshTask(private val fragment: HomeFragment) {
    fun run() {
        fragment.playingScenicFirstModel.getGreetings(2)
        // The cast fails unless the fragment implements VMContract.HomeIconView, and !! throws if
        // no presenter is returned.
        HomeIconPresenter.getPresenter(
            fragment as VMContract.HomeIconView,
            fragment.requireActivity()
        )!!.getJGQIcon(fragment.requireActivity(), fragment.tempCityName)
    }
}
