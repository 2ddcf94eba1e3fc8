/*
 * Shows the sale floating entry on ProgramActivity with the image taken from the first popup and
 * the countdown settings taken from the second.
 */
package com.talmeren.walkman.lding.ui

import com.bumptech.glide.Glide
import com.talmeren.walkman.lding.entity.HomePopupData
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.utils.setVisible

internal fun ProgramActivity.showVipSaleFloating(
    it: HomePopupData.PopupActivityDetail,
    it2: HomePopupData.PopupActivityDetail
) {
    Glide.with(this).load(it.floatingImg ?: "").into(vipBuIcon);
    reVipView.visible()
    homeVipTime.setVisible(it2.isShowCountdown == 1)

    if (it2.isShowCountdown == 1) {
        // The countdown hours are stored in seconds under home_popup_time before the refresh runs,
        // so 2 hours is saved as 7200. The !! throws if KVUtils has no instance.
        KVUtils.instance!!.putInt("home_popup_time",it2.countdownHour*60*60)
        updateHomePopupTime();
    }
}
