/*
 * Shows a list of scenic labels, each with a Glide-loaded image, a name and a place line, and
 * reports the scenicId of a tapped row to one optional callback. Binding and clicks both read the
 * same list passed in, so the id sent on a tap comes from the entry the row was bound from.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talmeren.walkman.databinding.ItemSceneTypeBinding
import com.talmeren.walkman.lding.entity.LabelGuideScenic

class SceneChildAdapter(val labelList: ArrayList<LabelGuideScenic>) :
    RecyclerView.Adapter<SceneChildAdapter.ViewHolder>() {

    /**
     * Null until a caller sets it, either directly or through onClickItemListener; taps before
     * then do nothing.
     */
    var listener: ((scenicId: String) -> Unit)? = null

    inner class ViewHolder(val binding: ItemSceneTypeBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Installed once per holder. The row is looked up at tap time, and NO_POSITION, such
            // as an item removed before layout, skips the callback.
            binding.root.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listener?.invoke(labelList[position].scenicId)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemSceneTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = labelList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = labelList[position]
        Glide.with(holder.itemView)
            .load(data.imgUrl)
            .into(holder.binding.ivScene)
        holder.binding.tvScene.text = data.scenicName
        // Type "1" shows the city; any other value, including null, shows the country.
        if (data.type == "1") {
            holder.binding.tvPosition.text = data.city
        } else {
            holder.binding.tvPosition.text = data.country
        }
    }

    fun onClickItemListener(listener: (scenicId: String) -> Unit) {
        this.listener = listener
    }
}
