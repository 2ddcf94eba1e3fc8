package com.talmeren.walkman.lding.widget.city_walk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import me.jessyan.autosize.utils.AutoSizeUtils

class ThreeStageBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    private var parentHeight = 0
    private var initialStateApplied = false
    val context : Context

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context = context
    }


    /**
     * Runs on every layout pass. Each pass reapplies this fixed setup; the state is set to collapsed
     * only on the first pass.
     */
    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        parentHeight = parent.height
        setHideable(false)
        setSkipCollapsed(false)
        setFitToContents(false)
        // The 220 dp peek is converted to px with AutoSizeUtils.
        peekHeight = AutoSizeUtils.dp2px(context,220f) // 收起
        if (!initialStateApplied) {
            state = STATE_COLLAPSED // 默认状态
            initialStateApplied = true
        }
        return super.onLayoutChild(parent, child, layoutDirection)
    }


}
