/*
 * Binds university rows in a pull-to-refresh list, loading each logo into a circular image with
 * Glide, showing the name and toggling a new-content marker.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.net.GnUniversity
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.CircleImageView
import com.meltavio.gui.pullrecyclerview.BaseRecyclerAdapter

class UniversityAdapter(val context: Context, private val type: Int) : BaseRecyclerAdapter<GnUniversity>() {
    override fun setUpData(
        holder: BaseRecyclerAdapter.CommonHolder?,
        position: Int,
        viewType: Int,
        data: GnUniversity?
    ) {
        val ivUniversity = getView(holder, R.id.im_university) as CircleImageView
        val tvUniversity = getView(holder, R.id.tv_university) as TextView
        val imNewData = getView(holder, R.id.im_new_data) as ImageView
        // data must be non-null; the !! throws otherwise.
        Glide.with(context).load("${data!!.logoUrl}").into(ivUniversity)
        tvUniversity.text = data.name
        // Only isUpdate == 1 shows the marker; every other value hides it, which also clears it on
        // recycled rows.
        setVisible(imNewData,data.isUpdate == 1)
    }

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_university_list
}
