/*
 * Builds a light theme for the PictureSelector image picker. It fills a title bar style, a bottom
 * navigation bar style and a select style with app and library colours and drawables. It then
 * attaches all three to the given PictureSelectorStyle.
 */
package com.talmeren.walkman.lding.utils.glide

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.talmeren.walkman.R
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle

object PictureSelectorCustomStyel {

    /**
     * Mutates the passed selectorStyle and returns the same instance, so callers can chain it. Any
     * title, bottom bar or select style it held before is replaced.
     */
    fun setWhiteStyel(context: Context, selectorStyle: PictureSelectorStyle): PictureSelectorStyle {
        // 标题栏样式 TitleBar Style
        val titleBarStyle = TitleBarStyle()
        // The title bar, the status bar and the main list background below all use color_F9F9F9,
        // so the top of the screen reads as one surface.
        titleBarStyle.setTitleBackgroundColor(ContextCompat.getColor(context, R.color.color_F9F9F9))
        titleBarStyle.setTitleDrawableRightResource(R.mipmap.ai_free_dialogue_arrow)
        titleBarStyle.setTitleLeftBackResource(com.luck.picture.lib.R.drawable.ps_ic_black_back)
        titleBarStyle.setTitleTextColor(ContextCompat.getColor(context, R.color.color_4A4A4A))
        titleBarStyle.setTitleCancelTextColor(
            ContextCompat.getColor(context, com.luck.picture.lib.R.color.ps_color_53575e)
        )
        titleBarStyle.setDisplayTitleBarLine(true)

        // 底部导航栏样式 BottomNavBar Style
        val bottomNavBarStyle = BottomNavBarStyle()
        // This colour is a hex literal rather than a resource, so it does not vary with resource
        // configurations such as night mode.
        bottomNavBarStyle.setBottomNarBarBackgroundColor(Color.parseColor("#EEEEEE"))
        bottomNavBarStyle.setBottomPreviewSelectTextColor(
            ContextCompat.getColor(
                context,
                com.luck.picture.lib.R.color.ps_color_53575e
            )
        )
        bottomNavBarStyle.setBottomPreviewNormalTextColor(
            ContextCompat.getColor(
                context,
                R.color.color_757575
            )
        )
        bottomNavBarStyle.setBottomPreviewSelectTextColor(
            ContextCompat.getColor(
                context,
                R.color.color_1364D5
            )
        )
        bottomNavBarStyle.setCompleteCountTips(false)
        bottomNavBarStyle.setBottomEditorTextColor(
            ContextCompat.getColor(
                context,
                com.luck.picture.lib.R.color.ps_color_53575e
            )
        )
        bottomNavBarStyle.setBottomOriginalTextColor(
            ContextCompat.getColor(
                context,
                com.luck.picture.lib.R.color.ps_color_53575e
            )
        )

        // 选择按钮样式 Select Main Style
        val selectMainStyle = SelectMainStyle()
        selectMainStyle.statusBarColor = ContextCompat.getColor(context, R.color.color_F9F9F9)
        selectMainStyle.isDarkStatusBarBlack = true
        // The normal and selected text colours reuse the grey and blue given to the bottom bar's
        // preview text.
        selectMainStyle.selectNormalTextColor = ContextCompat.getColor(context, R.color.color_757575)
        selectMainStyle.selectTextColor = ContextCompat.getColor(context, R.color.color_1364D5)
        // Preview selection uses an app drawable, while the grid checkbox uses the library's own
        // selector.
        selectMainStyle.previewSelectBackground = R.drawable.ps_demo_white_preview_selector
        selectMainStyle.selectBackground = com.luck.picture.lib.R.drawable.ps_checkbox_selector
        selectMainStyle.setSelectText(com.luck.picture.lib.R.string.ps_done_front_num)
        selectMainStyle.mainListBackgroundColor = ContextCompat.getColor(context, R.color.color_F9F9F9)

        // 设置样式
        selectorStyle.titleBarStyle = titleBarStyle
        selectorStyle.bottomBarStyle = bottomNavBarStyle
        selectorStyle.selectMainStyle = selectMainStyle

        return selectorStyle
    }

}
