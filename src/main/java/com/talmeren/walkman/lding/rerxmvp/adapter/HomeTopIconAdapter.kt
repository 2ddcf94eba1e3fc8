/*
 * Binds each featured home item through view binding, loading its ext2 image and setting its
 * title.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talmeren.walkman.R
import com.talmeren.walkman.databinding.ItemHomeTopIconsBinding
import com.talmeren.walkman.lding.entity.home.HomeFeaturedContent
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter
import com.talmeren.walkman.lding.utils.AppUtilsLy

class HomeTopIconAdapter : BaseViewBindingAdapter<HomeFeaturedContent, ItemHomeTopIconsBinding>(
    ItemHomeTopIconsBinding::inflate
) {

    override fun bindItem(binding: ItemHomeTopIconsBinding, item: HomeFeaturedContent, position: Int) {
        // The request is tied to the image view, and a null ext2 is passed on as an empty string.
        // The placeholder shows while loading, and ALL caches both source and decoded data.
        Glide.with(binding.img)
            .load(AppUtilsLy.checkImgBaseRrl(item.ext2 ?: ""))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.mipmap.home_icon_empty)
            .into(binding.img)

        binding.title.text = item.title
    }
}
