/*
 * Pages a list of fragments with their tab titles, kept in two parallel lists that addFrag,
 * cleanFrag and setPageTitle change together. FragmentStatePagerAdapter asks getItem and getCount
 * for pages and getPageTitle for labels. Both getters index the lists directly, so a position
 * outside them throws.
 */
package com.talmeren.walkman.lding.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class TitledFragmentPagerAdapter(manager: FragmentManager) :
  FragmentStatePagerAdapter(manager) {
    private val mFragmentList: MutableList<Fragment> = mutableListOf()
    /**
     * Titles are kept index-aligned with mFragmentList.
     */
    private val mFragmentTitleList: MutableList<CharSequence> = mutableListOf()

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    fun addFrag(fragment: Fragment, title: CharSequence) {
        mFragmentList.add(fragment)
        mFragmentTitleList.add(title)
    }

    fun cleanFrag() {
        mFragmentList.clear()
        mFragmentTitleList.clear()
    }

    override fun getPageTitle(position: Int): CharSequence {
        return mFragmentTitleList[position]
    }

    fun setPageTitle(position: Int, title:String){
        // Out-of-range positions are ignored silently.
        if (position>=0 && position< mFragmentTitleList.size){
            mFragmentTitleList[position] = title
        }
    }
}
