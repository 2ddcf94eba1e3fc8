package com.talmeren.walkman.lding.rerxmvp.view

import com.talmeren.walkman.lding.widget.scroll_textview.Announce

class HomeFragmentRefRecommendSearchTask(private val fragment: HomeFragment) {
    fun run() {
        // switchCount must be a valid index into announceData, and that entry must be an Announce.
        fragment.tvSight?.setText((fragment.announceData[fragment.switchCount] as Announce).title);
    }
}
