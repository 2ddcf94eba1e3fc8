/*
 * A function object that builds a new MeTopIconsAdapter on each call.
 */
package com.talmeren.walkman.lding.rerxmvp.view

private object MeFragmentMeTopIconsAdapterFactory:()->MeFragment.MeTopIconsAdapter{
    override fun invoke(): MeFragment.MeTopIconsAdapter {
        return MeFragment.MeTopIconsAdapter()
    }
}
