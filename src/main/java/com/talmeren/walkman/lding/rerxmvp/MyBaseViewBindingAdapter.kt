/*
 * Adapts a mutable list to a RecyclerView: each row is inflated through a caller-supplied binding
 * factory, and the binding, item, position and holder go to the subclass's bindItem. The items
 * list is shared, since the constructor caller may pass its own list, setData rewrites it in place
 * and click handling reads it by position, so outside changes need a notify call.
 */
package com.talmeren.walkman.lding.rerxmvp

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class MyBaseViewBindingAdapter<T, VB : ViewBinding>(
    val bindingBlock: (LayoutInflater, ViewGroup, Boolean) -> VB,
    val items: MutableList<T> = mutableListOf()
) : RecyclerView.Adapter<MyBaseViewBindingAdapter<T, VB>.ViewHolder>() {

    // 重写 RecyclerView.Adapter 的 onCreateViewHolder() 方法
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // False is passed because RecyclerView attaches the row itself; the parent is still given
        // so layout params are resolved from it.
        val binding = bindingBlock(inflater, parent, false)
        return ViewHolder(binding)
    }

    // RecyclerView 在每次绑定数据时会调用此方法
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder.binding, items[position], position,holder)
    }

    // 用于将数据与视图进行绑定
    abstract fun bindItem(binding: VB, item: T, position: Int , holder: ViewHolder)

    // 定义外部设置的视图项点击监听
    private var onItemClickListener: OnItemClickListener<T>? = null

    inner class ViewHolder(val binding: VB) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                val position = adapterPosition
                // NO_POSITION appears while the row is being removed or the adapter is mid-update;
                // returning here avoids indexing items with -1.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onItemClick(items[position], position)
            }
        }
    }
    // 函数式接口：定义点击监听逻辑
    fun interface OnItemClickListener<T> { // 用于定义item点击事件的函数式接口，提供数据和位置信息
        fun onItemClick(item: T, position: Int)
    }

    fun getOnItemClickListener(): OnItemClickListener<T>? = onItemClickListener

    fun setOnItemClickListener(listener: OnItemClickListener<T>?) {
        onItemClickListener = listener // 为外部OnItemClickListener赋值
    }

    // RecyclerView 在需要知道数据项数量时调用此方法
    override fun getItemCount(): Int = items.size

    // 提供方法设置新的数据集合
    fun setData(data: List<T>) {
            items.clear()
            items.addAll(data)
        notifyDataSetChanged() // 通知 RecyclerView 数据已更新
    }
}
