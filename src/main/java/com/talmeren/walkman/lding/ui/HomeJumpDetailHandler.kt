/*
 * Handles a tap on a home popup's detail by passing the popup data to the activity's
 * pushAppInsetIntent and then dismissing the dialog fragment.
 */
package com.talmeren.walkman.lding.ui

import com.talmeren.walkman.lding.entity.HomePopupData

internal class HomeJumpDetailHandler(
    private val activity: ProgramActivity,
    private val fragment: HomeJumpPageDialogFragment
) : (HomePopupData.PopupActivityDetail) -> Unit {
    override fun invoke(popupActivityDetail: HomePopupData.PopupActivityDetail) {
        activity.pushAppInsetIntent(popupActivityDetail);
        // A dismiss that allows state loss still works after the activity has saved its state,
        // where a plain dismiss would throw.
        fragment.dismissAllowingStateLoss();
    }

}
