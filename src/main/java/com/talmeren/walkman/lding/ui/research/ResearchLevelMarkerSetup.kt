/*
 * Creates the location marker ImageView once and registers it with imBac, then shows imBac. Both
 * UI changes are posted through runOnUiThread, so run() may be called off the main thread.
 */
package com.talmeren.walkman.lding.ui.research

import android.view.View
import android.widget.ImageView
import com.talmeren.walkman.R

class ResearchLevelMarkerSetup(private val activity: ResearchLevelActivity) {
    fun run() {
        if (activity.image == null) {
            activity.runOnUiThread {
                activity.image = ImageView(activity)
                activity.image!!.setImageResource(R.mipmap.research_location)
                // The view is inserted just before the current last child of reLayout.
                activity.reLayout.addView(activity.image, activity.reLayout.childCount - 1)
                activity.imBac.setMarkerViewId(activity.image!!)
                activity.image!!.visibility = View.GONE
            }
        }
        activity.runOnUiThread {
            activity.imBac.visibility = View.VISIBLE
        }
    }
}
