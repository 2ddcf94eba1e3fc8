/*
 * Shows a drop-down list of age groups in a popup whose height grows with the number of entries.
 * The constructor sets up the window, inflates the layout holding the list and then calls
 * initData, which attaches a vertical layout manager and an AgeGroupAdapter filled with the given
 * list. Row taps go straight to the caller's listener, which handles the choice and the closing.
 */
package com.talmeren.walkman.lding.widget.pop

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.research.AgeGroupListRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.AgeGroupAdapter
import com.talmeren.walkman.lding.utils.DensityUtil
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter
import com.meltavio.gui.pullrecyclerview.PullRecyclerView

class AgeGroupPop(private val context: Context, width: Int, private val onItemClickListener: BaseRecyclerAdapter.OnItemClickListener<AgeGroupListRsp.ContentDTO>?, private val ageGroupList: List<AgeGroupListRsp.ContentDTO>) : PopupWindow(context) {

    private var view: View
    private var adapter: AgeGroupAdapter? = null
    private var ageList: PullRecyclerView

    init {
        this.setBackgroundDrawable(ColorDrawable(0))
        this.width = width
        // One 36 dp row per entry: if dp2px turns 36 dp into 72 px, four groups give a 288 px tall
        // window, and an empty list gives height 0.
        this.height = DensityUtil.dp2px(context, 36f) * ageGroupList.size
        this.isFocusable = true
        this.isOutsideTouchable = true
        this.isClippingEnabled = false
        this.isTouchable = true
        view = LayoutInflater.from(context).inflate(R.layout.pop_age_group, null)
        ageList = view.findViewById(R.id.age_list)
        this.contentView = view
        initData()
    }

    private fun initData() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        layoutManager.setStackFromEnd(true)
        ageList.setLayoutManager(layoutManager)
        ageList.setIsLoadMoreEnabled(false)
        ageList.setIsRefreshEnabled(false)
        adapter = AgeGroupAdapter(context)
        ageList.setAdapter(adapter!!)
        adapter!!.setDatas(ageGroupList)
        // Runs after setDatas so that position 0 exists when the layout manager is asked to scroll
        // to it.
        layoutManager.scrollToPositionWithOffset(0, Integer.MIN_VALUE)
        ageList.setOnItemClickListener(onItemClickListener)
    }
}
