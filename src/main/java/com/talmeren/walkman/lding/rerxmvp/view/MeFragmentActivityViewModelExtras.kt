/*
 * Supplies creation extras for an activity-scoped view model. It uses the caller's producer result
 * when that is non-null and otherwise the host activity's defaults.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class MeFragmentActivityViewModelExtras(private val extrasProducer: (() -> CreationExtras?)?, private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
