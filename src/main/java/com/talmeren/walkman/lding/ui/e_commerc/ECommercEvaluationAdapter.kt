/*
 * Binds one product review per row: the avatar is loaded with Glide, the name, time and text are
 * filled in, and any review images go into a nested grid that gets a fresh EvalImgAdapter. When
 * ismy is true, a delete button is shown that passes the review id and row position to
 * retryListener. A status label is also shown in that mode when isShowStatus is 0. Tapping a row
 * opens ECommercEvaluationActivity for productId, if one was given.
 */
package com.talmeren.walkman.lding.ui.e_commerc

import android.content.Context
import android.content.Intent
import com.bumptech.glide.Glide
import com.talmeren.walkman.databinding.ItemECommercEvaluationBinding
import com.talmeren.walkman.lding.net.e_commerc.TopReviewsData
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import com.talmeren.walkman.lding.utils.getDp
import com.talmeren.walkman.lding.utils.setVisible
import com.talmeren.walkman.lding.widget.GridSpaceItemDecoration

class ECommercEvaluationAdapter constructor(
    private var ismy: Boolean = false,
    private var productId: String? = null,
    var context: Context
) : BaseViewBindingAdapter<TopReviewsData, ItemECommercEvaluationBinding>(ItemECommercEvaluationBinding::inflate) {
    /**
     * Gets the review id and adapter position on a delete tap; it can be assigned directly or
     * through setConfirmListener.
     */
    var retryListener: ((String, Int) -> Unit)? = null
    fun setConfirmListener(confirmListener: (String, Int) -> Unit) {
        retryListener = confirmListener
    }

    override fun bindItem(binding: ItemECommercEvaluationBinding, item: TopReviewsData, position: Int) {
        // When ismy is false, this method does not touch delEv, tvState or the delete listener.
        if (ismy) {
            binding.delEv.visible()
            binding.tvState.setVisible(item.isShowStatus == 0)

            binding.delEv.setOnClickListener {
                retryListener?.invoke(item.id, position)
            }
        }

        Glide.with(binding.imHeard.context)
            .load(item.userAvatar)
            .into(binding.imHeard)
        binding.tvName.text = item.userNickname
        binding.tvTime.text = item.createTime
        binding.tvContent.text = item.content
        binding.imgList.setVisible(!item.images.isNullOrEmpty())
        item.images?.let {
            // bindItem runs again on every rebind of a recycled view, so the spacing decoration is
            // added only when none exists; otherwise the gaps would stack up.
            if (binding.imgList.itemDecorationCount == 0) {
                binding.imgList.addItemDecoration(GridSpaceItemDecoration(getDp(0f), getDp(6f)))
            }
            val albumAdapter = EvalImgAdapter(productId,context)
            binding.imgList.adapter = albumAdapter
            //添加数据
            albumAdapter.setData(it)
        }
        binding.root.setOnClickListener {
            // A null productId makes the row tap do nothing.
            productId?.let {
                val intent = Intent(context, ECommercEvaluationActivity::class.java)
                intent.putExtra("productId", it)
                context.startActivity(intent)
            }
        }

    }
}
