/*
 * Acts as the VIP sale dialog's callback and shows the VIP floating entry only when the returned
 * popup has isFloating equal to 1; the Boolean argument is ignored.
 */
package com.talmeren.walkman.lding.ui

import androidx.lifecycle.lifecycleScope
import com.talmeren.walkman.lding.entity.HomePopupData
import kotlinx.coroutines.launch

internal class VipFloatingCallback(
    private val fragment: VIPSaleDialogFragment,
    private val activity: ProgramActivity
) : (HomePopupData.PopupActivityDetail, Boolean) -> Unit {
    override fun invoke(it: HomePopupData.PopupActivityDetail, flag: Boolean) {
        if (it.isFloating == 1) {
            // The launch runs in the fragment's lifecycleScope, so it is cancelled if the
            // fragment's lifecycle is destroyed first.
            fragment.lifecycleScope.launch {
                activity.showVipFloating(it);
            }
        }
    }
}
