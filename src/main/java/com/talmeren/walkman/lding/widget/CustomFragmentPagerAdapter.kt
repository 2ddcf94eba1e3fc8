/*
 * Keeps fragments and their tab ids in two parallel lists indexed by pager position. A map from
 * non-empty tags to fragments supports lookup by tag.
 */
package com.talmeren.walkman.lding.widget

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class CustomFragmentPagerAdapter(val manager: FragmentManager) :
  FragmentStatePagerAdapter(manager) {
  private val mFragmentList: MutableList<Fragment> = mutableListOf()
  private val tabIdList: MutableList<String> = mutableListOf()
  private val tag2Fragment = hashMapOf<String, Fragment>()

  override fun getItem(position: Int): Fragment {
    return mFragmentList[position]
  }

  override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    super.destroyItem(container, position, obj)
  }

  override fun getCount(): Int {
    return mFragmentList.size
  }

  fun addFrag(fragment: Fragment, title: CharSequence, tag: String? = null) {
    mFragmentList.add(fragment)
    // A null tag is stored as the text "null", which keeps both lists the same length.
    tabIdList.add("$tag")
    if (tag?.isNotEmpty() == true) {
      // A repeated tag points the map at the most recent fragment.
      tag2Fragment[tag] = fragment
    }
  }

  fun getTabId(position: Int): String {
    return tabIdList[position]
  }
  fun cleanFrag() {
    mFragmentList.clear()
    tabIdList.clear()
    tag2Fragment.clear()
  }

  fun findFragmentByTag(id: String): Int {
    // Returns -1 when the tag is unknown.
    return mFragmentList.indexOf(tag2Fragment[id])
  }
}
