/*
 * Restyles a TabLayout tab's custom view as the selection changes. The selected tab's name gets
 * one colour and bold weight, and its icon is marked selected. An unselected tab goes back to
 * another colour, normal weight and an unselected icon. Reselecting a tab does nothing.
 */
package com.talmeren.walkman.lding.ui.city_walk

import android.graphics.Color
import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import com.talmeren.walkman.R
import com.google.android.material.tabs.TabLayout

class CityWalkDetailTabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Each lookup is null-safe, so a tab with no custom view, or with no tab_name or tab_icon
        // child, is left unstyled without an error.
        tab.customView?.findViewById<TextView>(R.id.tab_name)
            ?.setTextColor(Color.parseColor("#10ADFF"))

        tab.customView?.findViewById<TextView>(R.id.tab_name)?.setTypeface(null, Typeface.BOLD)

        // The selected flag is what lets the icon's drawable show a selected look.
        tab.customView?.findViewById<ImageView>(R.id.tab_icon)?.isSelected = true
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView?.findViewById<TextView>(R.id.tab_name)
            ?.setTextColor(Color.parseColor("#43444C"))

        tab.customView?.findViewById<TextView>(R.id.tab_name)?.setTypeface(null, Typeface.NORMAL)

        tab.customView?.findViewById<ImageView>(R.id.tab_icon)?.isSelected = false
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

}
