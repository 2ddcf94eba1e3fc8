package com.talmeren.walkman.lding.rerxmvp.view

class HomeFragmentRefRecommendSearchTask(private val fragment: HomeFragment) {
    fun run() {
        // switchCount must be a valid index into announceData.
        fragment.tvSight?.setText(fragment.announceData[fragment.switchCount].title);
    }
}
