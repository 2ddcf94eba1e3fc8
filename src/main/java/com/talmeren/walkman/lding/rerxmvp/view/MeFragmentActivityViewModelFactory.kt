/*
 * Yields the host activity's default view model factory. The fragment must be attached when this
 * is invoked, because requireActivity throws otherwise.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class MeFragmentActivityViewModelFactory(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
