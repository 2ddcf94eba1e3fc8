/*
 * Wraps a fixed Fragment as a function that always returns it.
 */
package com.talmeren.walkman.lding.widget.dialog

import androidx.fragment.app.Fragment

 class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
