/*
 * Shows the home floating entry on ProgramActivity by loading the popup's floating image into
 * vipBuIcon and making reVipView visible.
 */
package com.talmeren.walkman.lding.ui

import com.bumptech.glide.Glide
import com.talmeren.walkman.lding.entity.HomePopupData
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.utils.setVisible

internal fun ProgramActivity.showHomePopup(it: HomePopupData.PopupActivityDetail) {
    Glide.with(this).load(it.floatingImg ?: "").into(vipBuIcon);
    reVipView.visible()
    homeVipTime.setVisible(it.isShowCountdown == 1)

    // The countdown view is shown and refreshed only when isShowCountdown is 1; any other value
    // keeps it hidden.
    if (it.isShowCountdown == 1) {
        updateHomePopupTime();
    }
}
