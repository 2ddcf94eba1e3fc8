/*
 * Returns the same fragment given at construction on every call.
 */
package com.talmeren.walkman.lding.rerxmvp.view.home

import androidx.fragment.app.Fragment

class FragmentSupplier(private val fragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment = fragment

}
