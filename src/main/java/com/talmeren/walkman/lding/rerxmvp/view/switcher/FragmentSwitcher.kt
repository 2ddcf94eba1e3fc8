package com.talmeren.walkman.lding.rerxmvp.view.switcher

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows one of several fragments in one container. A fragment is added the first time it is
 * shown; switching away hides it, so it keeps its state.
 */
class FragmentSwitcher(private val fragmentManager: FragmentManager, private val containerId: Int) {

    private val fragments = ArrayList<Pair<Fragment, String>>()
    private var current: Fragment? = null

    fun addFragment(fragment: Fragment, tag: String) {
        fragments.add(fragment to tag)
    }

    fun switchToFragment(index: Int) {
        if (index !in fragments.indices) return
        val (target, tag) = fragments[index]
        if (target === current) return
        val transaction = fragmentManager.beginTransaction()
        current?.let { transaction.hide(it) }
        val existing = fragmentManager.findFragmentByTag(tag)
        if (target.isAdded || existing === target) {
            transaction.show(target)
        } else {
            transaction.add(containerId, target, tag)
        }
        transaction.commitAllowingStateLoss()
        current = target
    }
}
