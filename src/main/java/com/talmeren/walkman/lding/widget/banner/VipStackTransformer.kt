/*
 * Gives ViewPager pages a stacked look. Pages up to one position away stay opaque and are pulled
 * toward the centre and shifted vertically. Pages further away are made fully transparent.
 */
package com.talmeren.walkman.lding.widget.banner

import android.view.View
import androidx.viewpager.widget.ViewPager
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * desc   : 层叠效果VipPageTransformer
 */

class VipStackTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width
        if (position < -1) {
            page.alpha = 0f
        } else if (position <= 1) {
            page.alpha = 1f
            // At position 1 a page moves left by its width minus 94dp and up by 8.6dp. For
            // example, width 1080px with 94dp = 282px at position 0.5 gives translationX −399px.
            page.translationX = (pageWidth - AutoSizeUtils.dp2px(page.context,94f))*(-position)
            page.translationY = (AutoSizeUtils.dp2px(page.context,8.6f)*(-position))
        } else {
            page.alpha = 0f
        }
    }
}
