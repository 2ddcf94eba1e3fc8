/*
 * Inflates an input panel and, on each global layout pass, measures how much of the root view lies
 * below the visible window frame. It then shows a spacer view at that height, or hides the spacer
 * when the value is zero.
 */
package com.talmeren.walkman.lding.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.talmeren.walkman.R
import com.vise.log.ViseLog

class InputPanelView : RelativeLayout {
    val rl_extra_view: RelativeLayout by lazy {
        findViewById<RelativeLayout>(R.id.rl_extra_view)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_iput_panel, this, true)
        viewTreeObserver.addOnGlobalLayoutListener {
            //获取rootView-可视区域的高度
            val rect = Rect()
            getWindowVisibleDisplayFrame(rect)  //计算出可用的屏幕高度
            // For example, a root view 2400 px tall with a visible frame ending at 1600 gives 800.
            val rootInvisibleHeight = rootView.height - rect.bottom  //键盘高度：总布局-当前可视区域高度
            ViseLog.d(TAG, "键盘高度：$rootInvisibleHeight  measuredHeight = $measuredHeight")
            resetHeight(
                rootInvisibleHeight
            )
        }
    }

    private fun resetHeight(rootInvisibleHeight: Int) {
        // Acting only when the visibility changes keeps the relayout this triggers from applying
        // itself again. A new height that arrives while the spacer is already visible is not
        // applied.
        if (rootInvisibleHeight == 0 && rl_extra_view?.visibility == View.VISIBLE) {
            rl_extra_view?.visibility = View.GONE
        } else if (rootInvisibleHeight > 0 && rl_extra_view?.visibility == View.GONE) {
            val layoutParams = rl_extra_view?.layoutParams
            layoutParams?.height = rootInvisibleHeight
            rl_extra_view?.setLayoutParams(layoutParams)
            rl_extra_view?.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val TAG = "InputPanelView"
    }
}
