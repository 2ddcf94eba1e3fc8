package com.talmeren.walkman.lding.widget.dialog

import androidx.recyclerview.widget.DiffUtil
import com.talmeren.walkman.lding.dao.AiChatData

/**
 * Chat rows are the same row when their database id is; their contents when they are equal.
 */
class ChatDiffCallBack : DiffUtil.ItemCallback<AiChatData>() {
    override fun areItemsTheSame(oldItem: AiChatData, newItem: AiChatData): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: AiChatData, newItem: AiChatData): Boolean {
        return oldItem == newItem
    }
}
