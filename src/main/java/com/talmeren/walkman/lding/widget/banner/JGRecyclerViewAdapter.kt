/*
 * Binds each icon-grid entry of HomeIconRsp to an ItemJingangBinding. BaseViewBindingAdapter
 * inflates each binding through the constructor lambda and calls bindItem for every position.
 */
package com.talmeren.walkman.lding.widget.banner

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ItemJingangBinding
import com.talmeren.walkman.lding.entity.funny.HomeIconRsp
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.setVisible

/**
 * desc   : 金刚区适配器
 */

class JGRecyclerViewAdapter : BaseViewBindingAdapter<HomeIconRsp.ContentDto.JGQIconLists, ItemJingangBinding>({ inflater, parent, attachToParent ->
    ItemJingangBinding.inflate(inflater, parent, attachToParent)
}) {
    override fun bindItem(binding: ItemJingangBinding, item: HomeIconRsp.ContentDto.JGQIconLists, position: Int) {
         // Glide caches both original and transformed images on disk and shows home_icon_empty
         // until the image arrives. A null imgUrl is passed on as an empty string.
         Glide.with(binding.img)
            .load(AppUtilsLy.checkImgBaseRrl(item.imgUrl?:""))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.mipmap.home_icon_empty)
            .into(binding.img)
        binding.title.text = item.title
        // The red dot shows only when isShowUpdateTip is exactly 1. Null or any other value hides
        // it.
        binding.redCircle.setVisible(item.isShowUpdateTip == 1)
    }

}
