/*
 * Recycler adapter for a reading passage that grows one line at a time: addMyData appends a string
 * and notifies only the new row, while clearData empties the list. Rows are styled purely by
 * index: row 0 is a title, row 1 a name and every later row body text, each with its own max width
 * and top margin. If a local resource file is found at construction, its typeface replaces the
 * default font on every row.
 */
package com.talmeren.walkman.lding.rerxmvp.adapterresearch

import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.research.ResearchStudyReadRsp
import com.talmeren.walkman.lding.utils.DensityUtil
import com.talmeren.walkman.lding.utils.KVUtils
import com.talmeren.walkman.lding.widget.research.ResearchResourcesLocationUtil
import com.talmeren.walkman.lding.widget.research.ResearchTextView

import java.io.File

/**
 * 根据条目位置为文案设置不同的样式
 */
class ResearchSudyReadAdapter  (private val context: Context) : RecyclerView.Adapter<ResearchSudyReadAdapter.ViewHolder>() {
    private var readingList: ArrayList<ResearchStudyReadRsp> = arrayListOf()
    private var  typeFace : Typeface? = null
    private var  position = 0
    /**
     * Runs once per adapter: it reads the path saved under "Resources_Regular" and builds the
     * typeface only if a local file comes back; otherwise rows keep the layout's font.
     */
    init {
        val resourcesFromLocal: File? = ResearchResourcesLocationUtil.getResourcesFromLocal(KVUtils.getInstance()!!.getString("Resources_Regular", ""), context)
        if (resourcesFromLocal != null) {
            typeFace = Typeface.createFromFile(resourcesFromLocal)
        }
    }
    /**
     * The new item always lands at the end, so notifying index size - 1 animates just that row;
     * with two items already present, the new one is inserted at index 2.
     */
    fun addMyData(str: String) {
        Log.d("ceshi", "addMyData: $str")
        readingList.add(ResearchStudyReadRsp(str))
        notifyItemInserted(readingList.size - 1)
    }
    /**
     * Every row goes away at once, so a full data-set change is signalled instead of per-item
     * removals.
     */
    fun clearData(){
        readingList.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(parent.context).inflate(R.layout.item_study_read, parent, false)
        return ViewHolder(view)
    }
    override fun getItemCount() = readingList.size
    inner class ViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvPoetryContent: ResearchTextView = itemView.findViewById(R.id.tv_poetry_content)
        var reView: RelativeLayout = itemView.findViewById(R.id.re_view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        this.position = position
        // The animation is reloaded on every bind, so rows scrolled back into view fall down
        // again.
        holder.reView.animation = AnimationUtils.loadAnimation(context, R.anim.layout_animation_fall_down)
        val layoutParams: RelativeLayout.LayoutParams = holder.tvPoetryContent.layoutParams as RelativeLayout.LayoutParams
        holder.tvPoetryContent.typeface = holder.tvPoetryContent.typeface
        if (typeFace != null) holder.tvPoetryContent.typeface = typeFace!!
        // Every branch sets text appearance, max width and top margin together, so a recycled
        // holder never keeps the styling of its previous position; the edited params are set back
        // on the view so the new margin is applied.
        when(position){
            0 -> {
                holder.tvPoetryContent.setTextAppearance(context, R.style.research_study_read_title)
                // Row 0 is capped at 200dp wide with no top gap, while rows 1, 2 and later use
                // 370dp with gaps of 13dp, 25dp and 10dp.
                holder.tvPoetryContent.maxWidth = DensityUtil.dp2px(context, 200f)
                layoutParams.topMargin = 0
                holder.tvPoetryContent.layoutParams = layoutParams
            }
            1 -> {
                holder.tvPoetryContent.setTextAppearance(context, R.style.research_study_read_name)
                holder.tvPoetryContent.maxWidth = DensityUtil.dp2px(context, 370f)
                layoutParams.topMargin = DensityUtil.dp2px(context, 13f)
                holder.tvPoetryContent.layoutParams = layoutParams
            }
            2 -> {
                holder.tvPoetryContent.setTextAppearance(context, R.style.research_study_read_content)
                holder.tvPoetryContent.maxWidth = DensityUtil.dp2px(context, 370f)
                layoutParams.topMargin = DensityUtil.dp2px(context, 25f)
                holder.tvPoetryContent.layoutParams = layoutParams
            }
            else -> {
                holder.tvPoetryContent.setTextAppearance(context, R.style.research_study_read_content)
                holder.tvPoetryContent.maxWidth = DensityUtil.dp2px(context, 370f)
                layoutParams.topMargin = DensityUtil.dp2px(context, 10f)
                holder.tvPoetryContent.layoutParams = layoutParams
            }
        }
        // Leading and trailing whitespace is trimmed, so a blank string appended through addMyData
        // shows as an empty row.
        holder.tvPoetryContent.text = readingList[position].content.trim()

    }




}
