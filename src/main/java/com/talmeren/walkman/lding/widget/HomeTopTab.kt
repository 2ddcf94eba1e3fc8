/*
 * Draws a home-screen tab with a text label, a static icon and a PAG animation view that stands in
 * for the icon while it plays. Construction inflates the layout and reads the label, the two text
 * colors and the two icon resources from XML attributes. selectTab and unSelectTab then swap the
 * color and icon, and selectTab may also play a one-shot PAG animation. changeColor only rewrites
 * the stored colors, so its effect shows on the next select or unselect call. setTabText picks the
 * label from the same flags that selectTab uses.
 */
package com.talmeren.walkman.lding.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.rerxmvp.adapter.gone
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView

class HomeTopTab(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var tvTabText: TextView? = null
    private var imTabIcon: ImageView? = null
    private var pagTabIcon: PAGView? = null
    private var tvNormal = 0
    private var tvSelect = 0
    private var iconNormal = 0
    private var iconSecected = 0
    var isSelect = false
        private set

    init {
        init(context, attrs)
    }

    var fragment: Fragment? = null

    private fun init(context: Context, attrs: AttributeSet) {
        val view = inflate(context, R.layout.layout_home_top_tab, this)
        tvTabText = view.findViewById<TextView>(R.id.tv_tab_text)
        imTabIcon = view.findViewById<ImageView>(R.id.im_tab_icon)
        pagTabIcon = view.findViewById<PAGView>(R.id.pag_tab_icon)
        // Attributes are read by raw index, so positions 0 to 4 follow the order of the HomeTopTab
        // styleable array, and a missing icon falls back to resource id 0.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeTopTab)
        val text = typedArray.getString(0)
        tvTabText?.text = text
        iconSecected = typedArray.getResourceId(4, 0)
        iconNormal = typedArray.getResourceId(3, 0)
        tvNormal = typedArray.getColor(1, ContextCompat.getColor(context, R.color.white))
        tvSelect = typedArray.getColor(
            2,
            ContextCompat.getColor(context, R.color.white)
        )
        typedArray.recycle()
        tvTabText?.setTextColor(tvNormal)
        // The static icon is hidden while an animation runs and shown again at its end, so only
        // one of the two views is visible at a time.
        pagTabIcon?.addListener(object : PAGView.PAGViewListener {
            override fun onAnimationStart(p0: PAGView?) {
                imTabIcon?.gone()
                pagTabIcon?.visible()
            }

            override fun onAnimationEnd(p0: PAGView?) {
                imTabIcon?.visible()
                pagTabIcon?.gone()
            }

            override fun onAnimationCancel(p0: PAGView?) {
            }

            override fun onAnimationRepeat(p0: PAGView?) {
            }

            override fun onAnimationUpdate(p0: PAGView?) {
            }
        })
    }

    fun changeColor(isWhith: Boolean) {
        if (isWhith) {
            tvSelect = Color.parseColor("#262626")
            tvNormal = Color.parseColor("#999999")
        } else {
            tvSelect = Color.parseColor("#ffffff")
            tvNormal = Color.parseColor("#999999")
        }
    }

    fun setTabText(currentIndex: Int, isShowScenicScrollTop: Boolean = false, isRecommend: Boolean = false) {
        // The alternate label appears only for index 0 with the scroll-top flag set outside
        // recommend mode. Any other combination restores the default label.
        if (isShowScenicScrollTop && currentIndex == 0 && !isRecommend) {
            tvTabText?.text = "回顶部"
        } else {
            tvTabText?.text = "首页"
        }
    }

    fun selectTab(currentIndex: Int, isShowScenicScrollTop: Boolean = false, animStop: Boolean = false, isRecommend: Boolean = false) {
        isSelect = true
        tvTabText?.setTextColor(tvSelect)
        // Later branches can overwrite this icon. For example, selectTab(0) with no flags ends on
        // tab_home_icon_selected, and the scroll-top flag overrides both unless isRecommend is
        // set.
        imTabIcon?.setImageResource(iconSecected)
        if (isRecommend) {
            imTabIcon?.setImageResource(R.mipmap.tab_home_icon_recommend_selected)
        } else if (currentIndex == 0) {
            imTabIcon?.setImageResource(R.mipmap.tab_home_icon_selected)
        }
        if (isShowScenicScrollTop && !isRecommend) {
            imTabIcon?.visible()
            imTabIcon?.setImageResource(R.mipmap.home_tab_scroll_top_icon)
        }
        // Playback happens only when none of the three flags is set. A running animation is
        // stopped first so the new composition restarts. Index 0 loads the home asset, every other
        // index loads the me asset, and the animation plays once.
        if (!isShowScenicScrollTop && !animStop && !isRecommend) {
            if (pagTabIcon?.isPlaying == true) {
                pagTabIcon?.stop()
            }
            val pagComposition: PAGComposition = when (currentIndex) {
                0 -> PAGFile.Load(context.assets, "tab_home_anim.pag")
                1 -> PAGFile.Load(context.assets, "tab_me_anim.pag")
                else -> PAGFile.Load(context.assets, "tab_me_anim.pag")
            }
            pagTabIcon?.composition = pagComposition
            pagTabIcon?.setRepeatCount(1)
            pagTabIcon?.play()
        }
    }

    fun unSelectTab() {
        isSelect = false
        tvTabText?.setTextColor(tvNormal)
        imTabIcon?.setImageResource(iconNormal)
    }
}
