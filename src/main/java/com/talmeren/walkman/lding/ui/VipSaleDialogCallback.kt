/*
 * Acts as the VIP sale dialog's callback and, when the returned popup has isFloating equal to 1,
 * shows the sale floating entry together with the popup it2 that was fixed at construction; the
 * Boolean argument is ignored.
 */
package com.talmeren.walkman.lding.ui

import androidx.lifecycle.lifecycleScope
import com.talmeren.walkman.lding.entity.HomePopupData
import kotlinx.coroutines.launch

internal class VipSaleDialogCallback(
    private val fragment: VIPSaleDialogFragment,
    private val activity: ProgramActivity,
    private val it2: HomePopupData.PopupActivityDetail
) : (HomePopupData.PopupActivityDetail, Boolean) -> Unit {
    override fun invoke(it: HomePopupData.PopupActivityDetail, flag: Boolean) {
        if (it.isFloating == 1) {
            fragment.lifecycleScope.launch {
                // The argument order matters: the callback's popup supplies only the image, while
                // it2 decides the countdown.
                activity.showVipSaleFloating(it2,it);
            }
        }
    }

}
