/*
 * Binds each StageRecord to a row showing a circular image with a white border and the stage
 * number. Records with finished == 1 also show the name and a wrapping list of scene names, with a
 * 25dp image. All other records, including null ones, get a 40dp image and a lock image. Rows are
 * recycled, so every bind resets sizes, scene children and visibility.
 */
package com.talmeren.walkman.lding.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.StageRecord
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.DisplayUtils
import com.talmeren.walkman.lding.widget.GlideCircleWithBorder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

/*
* 阶段记录
* */
class RecordAdapter : BaseRecyclerAdapter<StageRecord>() {
    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_state_record

    override fun setUpData(holder: BaseRecyclerAdapter.CommonHolder, position: Int, viewType: Int, data: StageRecord?) {
        // The lock is visible only when finished == 0. A null record or any other value hides it,
        // even though the else branch still loads the lock image.
        holder.itemView.findViewById<View>(R.id.iv_scene_lock).setVisible(data != null && data.finished == 0)

        if (data != null && data.finished == 1) {
            holder.itemView.findViewById<ImageView>(R.id.iv_scene).let {
                val size = it.layoutParams
                size.width = DisplayUtils.dip2px(it.context, 25f)
                size.height = DisplayUtils.dip2px(it.context, 25f)
                // Reassigning layoutParams makes the new size take effect on a recycled view.
                it.layoutParams = size
                Glide.with(it).load(data.tgImg).transform(GlideCircleWithBorder(1, Color.parseColor("#ffffff"))).into(it)
            }
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_scene).let {
                val size = it.layoutParams
                size.width = DisplayUtils.dip2px(it.context, 40f)
                size.height = DisplayUtils.dip2px(it.context, 40f)
                it.layoutParams = size
                Glide.with(it).load(data?.tgImg).transform(GlideCircleWithBorder(1, Color.parseColor("#ffffff"))).into(it)
            }
            holder.itemView.findViewById<ImageView>(R.id.iv_scene_lock).let {
                Glide.with(it).load(R.mipmap.ic_lock).transform(CircleCrop()).into(it)
            }
        }
        holder.itemView.findViewById<TextView>(R.id.tv_num).text = data?.tgNoStr
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = data?.tgName

        val menuLayout = holder.itemView.findViewById<FlexboxLayout>(R.id.flex_layout)
        // Clears the scene views left from this recycled row's previous binding before this
        // record's scenes are added.
        menuLayout.removeAllViews()
        menuLayout.flexDirection = FlexDirection.ROW
        menuLayout.flexWrap = FlexWrap.WRAP
        data?.scenc?.forEach {
            // Inflating with a null parent drops the root layout params from the XML, so addView
            // gives the child default params.
            val poseView = LayoutInflater.from(menuLayout.context).inflate(R.layout.textview_poetry, null)//子项布局
            poseView.findViewById<TextView>(R.id.tv_name).text = it.tcName
            menuLayout.addView(poseView)
        }
        // The name and scene list appear only when finished == 1, so the text set above stays
        // hidden for all other records.
        holder.itemView.findViewById<View>(R.id.tv_name).setVisible(data != null && data.finished == 1)
        holder.itemView.findViewById<View>(R.id.flex_layout).setVisible(data != null && data.finished == 1)
    }
}
