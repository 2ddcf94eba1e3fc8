/*
 * Supplies the fragment itself as the ViewModel owner.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import androidx.fragment.app.Fragment

class HomeFragmentViewModelOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
