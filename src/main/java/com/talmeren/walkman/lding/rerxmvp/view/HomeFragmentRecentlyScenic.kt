/*
 * Collects recent scenic names into the fragment's shared menuContentDTO buffer, then shows them
 * as one sentence in the header text view on the main thread.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import android.text.Spannable
import android.text.SpannableStringBuilder
import com.talmeren.walkman.lding.entity.RecentlyScenicRsp
import com.talmeren.walkman.lding.rerxmvp.adapter.visible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * HomeFragment扩展：最近景区展示逻辑
 */
internal suspend fun HomeFragment.updateRecentlyScenicNames(rsp: RecentlyScenicRsp) {
    // Appends without clearing the buffer first, so names from earlier calls stay in it.
    rsp.content!!.forEach { dto ->
        menuContentDTO.append(dto.name).append(", ")
    }
    withContext(Dispatchers.Main) {
        // Cuts the trailing ", " and adds a full stop, so names A and B give "A, B。".
        val menuTxt: Spannable = SpannableStringBuilder(
            menuContentDTO.substring(
                0,
                menuContentDTO.length - 2
            ) + "。"
        )
        tvHomeHeardUpdata?.text = menuTxt
        reUpdataView?.visible()
        tvHomeHeardUpdata?.isSelected = true
    }
}
