package com.talmeren.walkman.lding.rerxmvp

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * 基础视图绑定适配器抽象类
 * 继承自RecyclerView.Adapter，封装了ViewBinding视图绑定机制
 * 提供了通用的数据适配、视图复用和事件处理能力
 * @param <T> 数据项的泛型类型
 * @param <VB> 视图绑定的泛型类型，必须继承自ViewBinding
 */
abstract class BaseViewBindingAdapter<T, VB : ViewBinding>(
    val bindingBlock: (LayoutInflater, ViewGroup, Boolean) -> VB, // 视图绑定块，用于创建对应的视图绑定
    val items: MutableList<T> = mutableListOf() // 数据项列表，存储要展示的数据
) : RecyclerView.Adapter<BaseViewBindingAdapter<T, VB>.ViewHolder>() {

    // 定义视图项类，继承自RecyclerView.ViewHolder
    inner class ViewHolder(val binding: VB) : RecyclerView.ViewHolder(binding.root) { // 视图持有者，继承自RecyclerView.ViewHolder
        init { // 初始化视图项点击事件
            // The listener is attached once per holder rather than on every bind.
            // onItemClickListener is looked up at click time, so a listener set after rows exist
            // still receives clicks.
            binding.root.setOnClickListener { // 为视图根布局添加点击监听器
                // adapterPosition is read when the click happens, so a recycled holder reports the
                // item it currently shows, not the one it was created for.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClickListener?.onItemClick(items[position], position) // 调用外部点击监听器，传递数据和位置
            }
        }
    }

    /**
     * 抽象方法：绑定数据到视图
     * 由子类实现具体的绑定逻辑，将数据与视图进行绑定
     * @param binding 视图绑定对象
     * @param item 数据项对象
     * @param position 列表索引位置
     */
    abstract fun bindItem(binding: VB, item: T, position: Int) // 绑定数据到视图的抽象方法，由子类实现具体的视图绑定逻辑

    // 定义外部设置的视图项点击监听
    private var onItemClickListener: OnItemClickListener<T>? = null // 声明一个可为空的外部OnItemClickListener对象

    fun getOnItemClickListener(): OnItemClickListener<T>? = onItemClickListener

    // 设置外部点击监听的方法
    fun setOnItemClickListener(listener: OnItemClickListener<T>?) {
        onItemClickListener = listener // 为外部OnItemClickListener赋值
    }

    // 函数式接口：定义点击监听逻辑
    fun interface OnItemClickListener<T> { // 用于定义item点击事件的函数式接口，提供数据和位置信息
        /**
         * 列表项点击事件回调方法
         * @param item 被点击的数据项
         * @param position 被点击项的索引位置
         */
        fun onItemClick(item: T, position: Int) // 点击事件处理方法，传递被点击项的数据和位置
    }

    /**
     * 创建视图持有者对象
     * 由RecyclerView调用，用于创建新的视图项
     * @param parent 父容器，通常是RecyclerView
     * @param viewType 视图类型，用于区分不同类型的视图项
     * @return 创建好的视图持有者对象
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder { //重写 RecyclerView.Adapter 的 onCreateViewHolder() 方法，用于创建自定义的视图项
        // Inflating with the parent's context keeps the RecyclerView's theme. Passing false with
        // the parent lets layout params come from it while RecyclerView attaches the view itself.
        val inflater = LayoutInflater.from(parent.context) // 获取父视图上下文的布局加载器
        // 调用 bindingBlock，获取 ViewBinding 实例，并创建 ViewHolder
        val binding = bindingBlock(inflater, parent, false) // 通过绑定块创建视图绑定对象，参数：布局加载器、父容器、是否立即附加
        return ViewHolder(binding) // 创建并返回视图持有者对象，封装视图绑定对象
    }

    /**
     * RecyclerView 在每次绑定数据时会调用此方法
     * 负责将数据与视图进行绑定
     * @param holder 视图持有者对象，包含视图绑定对象
     * @param position 当前绑定项的索引位置
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) { // RecyclerView 在每次绑定数据时会调用此方法，用于将数据与视图进行绑定
        bindItem(holder.binding, items[position], position) // 调用子类实现的绑定方法，传递视图绑定对象、数据项和位置
    }

    /**
     * RecyclerView 在需要知道数据项数量时调用此方法
     * @return 列表项的总数量
     */
    override fun getItemCount(): Int { // RecyclerView 在需要知道数据项数量时调用此方法，返回要展示的数据项总数
        return items.size // 返回数据项列表的大小，即视图项的总数
    }
    /**
     * 设置新的数据集合
     * 清空原有数据并添加新数据，然后刷新视图
     * @param data 新的数据集合
     */
    // 提供方法设置新的数据集合
    fun setData(data: List<T>) { // 提供方法设置新的数据集合，参数：新的数据项列表
        // items is the same list given to the constructor, so clearing it also empties any list
        // the caller passed in.
        items.clear() // 清空原有数据，避免数据重复
        items.addAll(data) // 将新数据添加到数据列表中
        // Every row may move or change, so the whole list is rebound with no item animations.
        notifyDataSetChanged() // 通知 RecyclerView 数据已更新，刷新视图
    }

    fun addData(data: List<T>?) { // 提供方法添加新的数据集合，参数：新的数据项列表
        // A null list adds nothing, but the whole list is still refreshed below.
        if (data != null) {
            items.addAll(data) // 将新数据添加到数据列表中
        }
        notifyDataSetChanged() // 通知 RecyclerView 数据已更新，刷新视图
    }
}
